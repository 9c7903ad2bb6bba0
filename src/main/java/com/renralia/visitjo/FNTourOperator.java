/*
 * Lists the tour operators on the shared blurred-list base. onCreate fills the base class's title
 * and image fields, reads the entries from R.array.tour_operators and sets an ArrayAdapter whose
 * rows split each entry into a name and a details line.
 */
package com.renralia.visitjo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renralia.visitjo.library.SuperBaseActivity;

/**
 * The tour operators from R.array.tour_operators, one "name:details" entry per row.
 */
public class FNTourOperator extends SuperBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_blur_listview_main);
		HEADER_TITLE = getResources().getString(R.string.tour_operators_title);
		BLURRED_IMG_NAME = getResources().getString(R.string.tour_operators_background);
		BACKGROUND_IMG_ID = getResources().getIdentifier(BLURRED_IMG_NAME, "drawable", getPackageName());
		BLURRED_IMG_ID = getResources().getIdentifier("blured_" + BLURRED_IMG_NAME, "drawable", getPackageName());
		addBackgroundImages();
		LIST_VIEW_ITEM_TEXT = getResources().getStringArray(R.array.tour_operators);
		_TitlePrevious = "";
		addListHeaders();
		mList.setAdapter(new ArrayAdapter<String>(this, R.layout.base_foods_adapter_list_row, R.id.food_name, LIST_VIEW_ITEM_TEXT) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The super call writes the whole entry into food_name. The lines below replace it
				// with the part before the first colon and put the next part in food_description,
				// so in "A:B:C" the "C" is not shown.
				View vi = super.getView(position, convertView, parent);
				// each entry is "name:details"
				String[] label = getItem(position).split(":");
				((TextView) vi.findViewById(R.id.food_name)).setText(label[0]);
				((TextView) vi.findViewById(R.id.food_description)).setText(label[1]);
				return vi;
			}
		});
		scrollEventChange();
	}
}
