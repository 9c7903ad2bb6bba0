/*
 * Shows the first list of the experiences section. onCreate sets the base class's shared fields
 * (title, background names and ids, row texts and images) from resources before calling
 * addListViewWithScrollListener and scrollEventChange. onPostCreate then calls
 * addBackgroundImages, and a row click opens Experiences_level2.
 */
package com.renralia.visitjo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renralia.visitjo.library.SuperBaseActivity;

public class Experiences_level1 extends SuperBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_blur_listview_main);
		HEADER_TITLE = getResources().getString(R.string.experiences);
		BLURRED_IMG_NAME = getResources().getString(R.string.exp_bg_level1);
		BACKGROUND_IMG_ID = getResources().getIdentifier(BLURRED_IMG_NAME,
				"drawable", getPackageName());
		// The blurred copy is looked up by prefixing the image name with blured_, and
		// getIdentifier returns 0 when no drawable has that name.
		BLURRED_IMG_ID = getResources().getIdentifier(
				"blured_" + BLURRED_IMG_NAME, "drawable", getPackageName());
		LIST_VIEW_ITEM_TEXT = getResources().getStringArray(
				R.array.experiences_level1_items);
		LIST_VIEW_ITEM_IMAGE = getResources().getStringArray(
				R.array.experiences_level1_images);
		_TitlePrevious = "Jordanian";
		addListViewWithScrollListener();
		scrollEventChange();
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(Experiences_level1.this,
						Experiences_level2.class);
				// The row position is shifted down by one and sent as a String, which
				// Experiences_level2 parses back with Integer.parseInt; for example, a click at
				// position 3 sends "2".
				i.putExtra("experience_id", "" + (position - 1));
				startActivity(i);

			}
		});
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		addBackgroundImages();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
