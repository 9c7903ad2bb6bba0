/*
 * Adapter for a list that mixes header rows and entry rows. It tells the ListView there are two
 * view types and which type each position is, so a recycled view passed back always comes from the
 * same kind of layout. Headers are marked disabled, so taps go only to entries.
 */
package com.renralia.visitjo.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renralia.visitjo.R;

import java.util.ArrayList;

/**
 * Sectioned list: a SectionItem shows its title and stars as a header row, an EntryItem its name,
 * phone and speciality. Header rows cannot be tapped.
 */
public class EntryAdapter extends ArrayAdapter<Item> {

	/**
	 * View type values must lie in 0..getViewTypeCount()-1, here 0 and 1.
	 */
	private static final int TYPE_ENTRY = 0;
	private static final int TYPE_SECTION = 1;

	private ArrayList<Item> items;
	private LayoutInflater inflater;

	public EntryAdapter(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Decides the type with isSection, the same test getView uses, so a reused convertView
		// always matches the layout getView expects.
		return items.get(position).isSection() ? TYPE_SECTION : TYPE_ENTRY;
	}

	@Override
	public boolean isEnabled(int position) {
		return !items.get(position).isSection();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		Item item = items.get(position);
		if (item.isSection()) {
			// The cast relies on isSection() being true only for SectionItem objects; entries are
			// cast to EntryItem the same way below.
			SectionItem section = (SectionItem) item;
			if (vi == null)
				vi = inflater.inflate(R.layout.base_section_list_row, null);
			((TextView) vi.findViewById(R.id.section_title)).setText(section.getTitle());
			((TextView) vi.findViewById(R.id.section_stars)).setText(section.getStars());
		} else {
			EntryItem entry = (EntryItem) item;
			if (vi == null)
				vi = inflater.inflate(R.layout.base_entry_list_row, null);
			((TextView) vi.findViewById(R.id.entry_name)).setText(entry.Name);
			((TextView) vi.findViewById(R.id.entry_phone)).setText(entry.Phone);
			((TextView) vi.findViewById(R.id.entry_speciality)).setText(entry.Speciality);
		}
		return vi;
	}
}
