/*
 * Adapter like LazyAdapter but with images already decoded. Each row uses the same row layout and
 * shows titles[position] with the Bitmap at the same index.
 */
package com.renralia.visitjo.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renralia.visitjo.R;

/**
 * Rows of a title and a ready-made icon. Both arrays must line up index for index.
 */
public class LazyAdapterEvents extends BaseAdapter {

	private Activity activity;
	private String[] data;
	private Bitmap[] icons;
	private LayoutInflater inflater = null;

	public LazyAdapterEvents(Activity a, String[] titles, Bitmap[] bitmaps) {
		activity = a;
		data = titles;
		icons = bitmaps;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// Counted from titles only; bitmaps must hold at least as many entries, because getView
		// indexes both arrays by the same position.
		return data.length;
	}

	public Object getItem(int position) {
		// Returns the position, not the title.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Recycled rows keep their views; both the text and the bitmap are set again for each
		// position.
		if (convertView == null)
			vi = inflater.inflate(R.layout.base_lazy_adapter_list_row, null);

		TextView name = (TextView) vi.findViewById(R.id.name);
		ImageView thumb_image = (ImageView) vi.findViewById(R.id.list_image);

		name.setText(data[position]);
		thumb_image.setImageBitmap(icons[position]);
		return vi;
	}
}
