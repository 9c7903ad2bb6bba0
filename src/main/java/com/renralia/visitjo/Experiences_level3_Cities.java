/*
 * Shows one city of the experiences section. onCreate takes city_id and TitlePrevious from the
 * launching intent, loads the city's fields from GetResourcesExp3.getCityarray, and loads row
 * texts and images that are the same for every city from resources. It builds a ListView with a
 * screen-tall spacer header and a title-and-description header above the rows. The same scroll
 * listener as the level-2 screen fades in the blurred background. A row click opens either the
 * directions screen (Experiences_level4_getThere) or a map (Exp_map), passing the city's fields as
 * extras.
 */
package com.renralia.visitjo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renralia.visitjo.blurEffects.ImageUtils;
import com.renralia.visitjo.data.GetResourcesExp3;
import com.renralia.visitjo.library.Config;
import com.renralia.visitjo.library.LazyAdapter;
import com.renralia.visitjo.library.SuperBaseActivity;

public class Experiences_level3_Cities extends SuperBaseActivity {
	String[] Cityarr;
	LazyAdapter adapter;
	private String GetThereText;
	private String lat;
	private String lon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_blur_listview_main);
		TOP_HEIGHT = Config.getScreenHeight(this);
		screenWidth = ImageUtils.getScreenWidth(this);
		mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
		mNormalImage = (ImageView) findViewById(R.id.normal_image);
		Bundle bundle = getIntent().getExtras();
		// getInt returns 0 when the extra is missing; Experiences_level2 sends an int built from
		// the experience and row numbers.
		city_id = bundle.getInt("city_id");
		_TitlePrevious = bundle.getString("TitlePrevious");
		// The returned array needs at least six entries in this order: title, image name,
		// description, directions text, latitude and longitude.
		Cityarr = GetResourcesExp3.getCityarray(city_id, this);
		HEADER_TITLE = Cityarr[0];
		HEADER_TEXT = Cityarr[2];
		BLURRED_IMG_NAME = Cityarr[1];
		GetThereText = Cityarr[3];
		lat = Cityarr[4];
		lon = Cityarr[5];
		LIST_VIEW_ITEM_IMAGE = getResources().getStringArray(
				R.array.city_list_items_image);
		LIST_VIEW_ITEM_TEXT = getResources().getStringArray(
				R.array.city_list_items_text);

		mNormalImage.setImageResource(BACKGROUND_IMG_ID);
		mBlurredImage.setAlpha(0.0f);

		mList = (ListView) findViewById(R.id.list);

		BACKGROUND_IMG_ID = getResources().getIdentifier(BLURRED_IMG_NAME,
				"drawable", getPackageName());
		BLURRED_IMG_ID = getResources().getIdentifier(
				"blured_" + BLURRED_IMG_NAME, "drawable", getPackageName());
		mNormalImage.setImageDrawable(getResources().getDrawable(
				BACKGROUND_IMG_ID));
		mBlurredImage
				.setImageDrawable(getResources().getDrawable(BLURRED_IMG_ID));
		headerView = new View(this);
		headerView
				.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
		// Unlike the text header below, the spacer is added with the one-argument call, so it
		// stays selectable and a tap on it reaches the item listener as position 0, which
		// GoToDetails receives as -1.
		mList.addHeaderView(headerView);
		final LayoutInflater inflater = getLayoutInflater();
		final ViewGroup header = (ViewGroup) inflater.inflate(
				R.layout.base_lzaylist_header_and_text_cities, mList, false);
		final TextView ExpDescription = (TextView) header
				.findViewById(R.id.header_list_text);
		final TextView TableTitleSelf = (TextView) header
				.findViewById(R.id.titleSelf);
		final TextView TableTitlePrevious = (TextView) header
				.findViewById(R.id.titlePrevious);
		downArrow = (ImageView) header.findViewById(R.id.downArrow);
		TableTitleSelf.setText(HEADER_TITLE);
		ExpDescription.setText(HEADER_TEXT);
		TableTitlePrevious.setText(_TitlePrevious);
		if (HEADER_TITLE.equals("Bethany Beyond the Jordan")
				|| HEADER_TITLE.equals("Mujib Biosphere Reserve")
				|| HEADER_TITLE.equals("Dana Biosphere Reserve")) {
			// These three longer titles are set to 22 sp, the default unit of setTextSize(float);
			// every other title keeps the size given by the layout.
			TableTitleSelf.setTextSize(22);
		}
		mList.addHeaderView(header, null, false);
		adapter = new LazyAdapter(this, LIST_VIEW_ITEM_TEXT,
				LIST_VIEW_ITEM_IMAGE);
		mList.setAdapter(adapter);
		mList.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				alpha = -headerView.getTop() / ((float) TOP_HEIGHT);

				if (alpha > 1) {
					alpha = 1;
				}
				if (headerView.getTop() * -1 > 0)
					downArrow.setVisibility(View.INVISIBLE);
				else if (headerView.getTop() * -1 <= 1
						&& !downArrow.isShown()) {
					downArrow.setVisibility(View.VISIBLE);
				}

				mBlurredImage.setAlpha(alpha);

			}
		});

		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GoToDetails(position - 1);

			}
		});

	}

	/* Handle Clicks */

	public void GoToDetails(int position) {
		Intent i = null;
		// With the spacer at position 0 and the text header at 1, the first list row arrives here
		// as 1 and the second as 2.
		if (position == 1) {
			i = new Intent(this, Experiences_level4_getThere.class);
			i.putExtra("title", HEADER_TITLE);
			i.putExtra("bgID", BACKGROUND_IMG_ID);
			i.putExtra("BLURRED_IMG_NAME", BLURRED_IMG_NAME);
			i.putExtra("getThereText", GetThereText);
		} else if (position == 2) {
			i = new Intent(this, Exp_map.class);
			// The coordinates travel as the Strings read from the city array, so Exp_map receives
			// them without any parsing.
			i.putExtra("lat",lat);
			i.putExtra("lon",lon);
			i.putExtra("title",HEADER_TITLE);
		}
		// other rows (including the top spacer) have no target screen
		if (i != null)
			startActivity(i);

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
