/*
 * Shows one experience. onCreate reads the experience_id extra, loads the title, text, item images
 * and background name from GetResourcesExp2, and builds a ListView headed by an empty spacer one
 * screen tall and a title-and-description block. Scrolling fades a blurred copy of the background
 * in over the sharp one. A row click opens Experiences_level3_Cities with a city id built from the
 * experience id and the row.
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

import com.renralia.visitjo.data.GetResourcesExp2;
import com.renralia.visitjo.library.Config;
import com.renralia.visitjo.library.ExperiencesLevel2LazyAdapter;
import com.renralia.visitjo.library.SuperBaseActivity;

public class Experiences_level2 extends SuperBaseActivity {
	private ExperiencesLevel2LazyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_blur_listview_main);
		TOP_HEIGHT = Config.getScreenHeight(this);
		Bundle bundle = getIntent().getExtras();
		// The extra must be present as a String holding an integer, as Experiences_level1 sends
		// it; otherwise parseInt throws NumberFormatException.
		exp_id = Integer.parseInt(bundle.getString("experience_id"));
		final GetResourcesExp2 myRecource = new GetResourcesExp2(
				getApplicationContext(), exp_id);
		HEADER_TITLE = myRecource.getHeaderTitle();
		HEADER_TEXT = myRecource.getHeaderText();
		LIST_VIEW_ITEM_IMAGE = myRecource.getListItemImages();
		BLURRED_IMG_NAME = myRecource.getBlureImage();
		BACKGROUND_IMG_ID = getResources().getIdentifier(BLURRED_IMG_NAME,
				"drawable", getPackageName());
		BLURRED_IMG_ID = getResources().getIdentifier(
				"blured_" + BLURRED_IMG_NAME, "drawable", getPackageName());
		mNormalImage.setImageDrawable(getResources().getDrawable(
				BACKGROUND_IMG_ID));
		mBlurredImage
				.setImageDrawable(getResources().getDrawable(BLURRED_IMG_ID));
		mBlurredImage.setAlpha(0.0f);
		
		mList = (ListView) findViewById(R.id.list);
		headerView = new View(this);
		headerView
				.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
		// Passing false makes the spacer non-selectable, so taps on it never reach the item
		// listener, but it still takes list position 0.
		mList.addHeaderView(headerView, null, false);

		final LayoutInflater inflater = getLayoutInflater();
		final ViewGroup header = (ViewGroup) inflater.inflate(
				R.layout.base_lzaylist_header_and_text, mList, false);
		final TextView ExpDescription = (TextView) header
				.findViewById(R.id.header_list_text);
		final TextView TableTitleSelf = (TextView) header
				.findViewById(R.id.titleSelf);
		final TextView TableTitlePrevious = (TextView) header
				.findViewById(R.id.titlePrevious);
		downArrow = (ImageView) header.findViewById(R.id.downArrow);
		TableTitleSelf.setText(HEADER_TITLE);
		ExpDescription.setText(HEADER_TEXT);
		TableTitlePrevious.setText("Experiences");
		mList.addHeaderView(header, null, false);
		adapter = new ExperiencesLevel2LazyAdapter(this, LIST_VIEW_ITEM_IMAGE);
		mList.setAdapter(adapter);
		mList.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// This is the fraction of the spacer scrolled out of view: with TOP_HEIGHT 1200
				// and the spacer's top at -300 it gives 0.25, and the clamp below caps it at 1
				// once the spacer is fully gone.
				alpha = -headerView.getTop() / ((float) TOP_HEIGHT);

				if (alpha > 1) {
					alpha = 1;
				}
				// The arrow hides as soon as the spacer moves up at all, and it shows again only
				// once the spacer's top is back at 0 or more and the arrow is not already shown.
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
				// The two headers take positions 0 and 1, so the first real row arrives as 2 and
				// is passed on as 1.
				GoToCityDetails(position - 1);

			}
		});

	}

	/* Handle Clicks */

	public void GoToCityDetails(int city_number) {

		Intent i = new Intent(this, Experiences_level3_Cities.class);
		// The id joins the two numbers as decimal text rather than adding them: exp_id 3 and
		// city_number 1 give "31", so 31, while city_number 12 would give 312.
		i.putExtra("city_id", Integer.parseInt("" + exp_id + city_number));
		i.putExtra("TitlePrevious", HEADER_TITLE);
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
