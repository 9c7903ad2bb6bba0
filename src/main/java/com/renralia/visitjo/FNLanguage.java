/*
 * Shows a language information screen: a background image, a header inflated from
 * base_language_header, and a blurred copy of the image that fades in as the list scrolls up. The
 * title and the background's drawable name are read from string resources. The blurred image is
 * found by adding "blured_" to that name. The list holds a screen-tall transparent spacer, the
 * header and a single empty row. A scroll listener reads the spacer's offset to set the blur
 * opacity and the down arrow's visibility.
 */
package com.renralia.visitjo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renralia.visitjo.library.Config;

public class FNLanguage extends Activity {

	/**
	 * Screen height; sizes the spacer and divides the scroll offset into an opacity between 0 and
	 * 1.
	 */
	private int TOP_HEIGHT;
	private ListView mList;
	private ImageView mBlurredImage;
	private ImageView mNormalImage;
	private View headerView;
	private int BACKGROUND_IMG_ID;
	private int BLURRED_IMG_ID;
	private String HEADER_TITLE;
	private String BLURRED_IMG_NAME;
	private float alpha;
	simpleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_blur_listview_main);
		TOP_HEIGHT = Config.getScreenHeight(FNLanguage.this);

		mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
		mNormalImage = (ImageView) findViewById(R.id.normal_image);
		HEADER_TITLE = getResources().getString(R.string.language_title);

		// The drawable is found from the name stored in R.string.language_background;
		// getIdentifier returns 0 if none matches.
		BACKGROUND_IMG_ID = getResources().getIdentifier(getResources().getString(R.string.language_background), "drawable", getPackageName());
		BLURRED_IMG_ID = BACKGROUND_IMG_ID;
		mNormalImage.setImageResource(BACKGROUND_IMG_ID);
		// The same string resource names both images, so a name "lang" needs a drawable
		// "blured_lang" as well.
		BLURRED_IMG_NAME = getResources().getString(R.string.language_background);

		// Starting at 0 keeps the blur hidden until the first scroll.
		mBlurredImage.setAlpha(0.0F);
		mList = (ListView) findViewById(R.id.list);

		BLURRED_IMG_ID = getResources().getIdentifier("blured_" + BLURRED_IMG_NAME, "drawable", getPackageName());
		mBlurredImage.setImageDrawable(getResources().getDrawable(BLURRED_IMG_ID));

		// Create a header view
		headerView = new View(FNLanguage.this);
		// The spacer fills one screen so the header starts just below the image, and its getTop()
		// measures the scroll.
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
		// The false flag keeps the spacer from being selectable.
		mList.addHeaderView(headerView, null, false);

		// create second header view
		LayoutInflater inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup) inflater.inflate(R.layout.base_language_header, mList, false);

		TextView TableTitleSelf, TableTitlePrevious;
		TableTitleSelf = (TextView) header.findViewById(R.id.titleSelf);
		TableTitlePrevious = (TextView) header.findViewById(R.id.titlePrevious);
		ImageView downArrow = (ImageView) header.findViewById(R.id.downArrow);

		TableTitleSelf.setText(HEADER_TITLE);
		TableTitlePrevious.setText("");
		mList.addHeaderView(header, null, false);

		adapter = new simpleAdapter(this);
		mList.setAdapter(adapter);

		mList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Worked: with TOP_HEIGHT 1000 and a spacer top of -300, alpha is 0.3; past -1000
				// it is capped to 1.
				alpha = -headerView.getTop() / (float) TOP_HEIGHT;

				if (alpha > 1) {
					alpha = 1;
				}
				// remove the arrow down when it reached the end of top
				// image
				if ((headerView.getTop() * -1) > 10) {
					downArrow.setVisibility(View.INVISIBLE);

				} else if ((headerView.getTop() * -1) < (18) && !downArrow.isShown()) {
					downArrow.setVisibility(View.VISIBLE);
				}

				mBlurredImage.setAlpha(alpha);
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	/**
	 * Always reports one row, inflated from empty_list_row and left without data.
	 */
	public class simpleAdapter extends BaseAdapter {

		private Activity activity;
		private LayoutInflater inflater = null;

		public simpleAdapter(Activity a) {
			activity = a;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return 1;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// A recycled row is returned unchanged, and a new one is inflated only when none is
			// given.
			if (convertView == null) {
				vi = inflater.inflate(R.layout.empty_list_row, null);
			}

			return vi;
		}
	}

}
