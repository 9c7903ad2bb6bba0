/*
 * Shows a fixed text about a sightseeing pass as an HTML header over a background image, with a
 * blurred copy that fades in while the list is scrolled. The images, the spacer header, TOP_HEIGHT
 * and alpha are not declared here, so they come from SuperBaseActivity. onCreate fills them and
 * builds the same two-header list as the other screens. The adapter contributes only one empty
 * row, so the header text is the real content. The scroll listener converts the spacer's offset
 * into opacity and hides the down arrow once the list moves.
 */
package com.renralia.visitjo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renralia.visitjo.library.SuperBaseActivity;

public class FNJordanPass extends SuperBaseActivity {

	private TextView ActivityTitle;
	simpleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_blur_listview_main);

		ActivityTitle = (TextView) findViewById(R.id.text_base_title);

		// HEADER_TEXT is HTML: the <br> tags become line breaks and the anchor becomes a tappable
		// link once rendered with Html.fromHtml.
		HEADER_TITLE = "Jordan Pass";
		HEADER_TEXT = "The Jordan pass is the ultimate sightseeing package that has been especially tailor-made"
				+ " for visitors to the country. It gives pass holders the ability to make the most out of their"
				+ " trip visiting top sites and attractions whilst saving time, money and stress.<br>"
				+ "The pass include the visa fee and over 40 Jordanian sites.<br>"
				+ "Some of these include:<br>" + "-          Petra, the new world wonder<br><br>"
				+ "-          Jerash, one of the best preserved Roman cities outside of Rome<br><br>"
				+ "-          The Mars-like desert of Wadi Rum<br><br>" + " <br>"
				+ "For more information, or to purchase the pass please visit: <a href=\"http://www.jordanpass.jo\">" + "www.jordanpass.jo</a>";
		// The sharp image and its blurred twin both come from "bg_petra_history", the latter as
		// "blured_bg_petra_history"; getIdentifier yields 0 for a missing name.
		BACKGROUND_IMG_ID = getResources().getIdentifier("bg_petra_history", "drawable", getPackageName());

		mNormalImage.setImageResource(BACKGROUND_IMG_ID);
		BLURRED_IMG_NAME = "bg_petra_history";
		BLURRED_IMG_ID = getResources().getIdentifier("blured_" + BLURRED_IMG_NAME, "drawable", getPackageName());
		mBlurredImage.setImageDrawable(getResources().getDrawable(BLURRED_IMG_ID));

		ActivityTitle.setText("");
		// The blur starts invisible, so the sharp image shows until the user scrolls.
		mBlurredImage.setAlpha(0.0F);
		mList = (ListView) findViewById(R.id.list);

		// Create a header view
		headerView = new View(FNJordanPass.this);
		// The spacer takes whatever TOP_HEIGHT holds, since this class never assigns it, and its
		// getTop() drives the fade.
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
		mList.addHeaderView(headerView, null, false);

		// create second header view
		LayoutInflater inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup) inflater.inflate(R.layout.base_lzaylist_header_and_text, mList, false);
		TextView description = (TextView) header.findViewById(R.id.header_list_text);
		TextView TableTitleSelf, TableTitlePrevious;
		TableTitleSelf = (TextView) header.findViewById(R.id.titleSelf);
		TableTitlePrevious = (TextView) header.findViewById(R.id.titlePrevious);
		ImageView downArrow = (ImageView) header.findViewById(R.id.downArrow);

		TableTitleSelf.setText(HEADER_TITLE);
		TableTitlePrevious.setText("");
		// fromHtml turns the markup into styled spans, and LinkMovementMethod is what makes the
		// anchor respond to taps.
		description.setText(Html.fromHtml(HEADER_TEXT));
		// Copies the title view's auto-link mask onto the description.
		description.setAutoLinkMask(TableTitleSelf.getAutoLinkMask());
		description.setMovementMethod(LinkMovementMethod.getInstance());

		// No item click listener is set, so rows and headers only scroll.
		mList.addHeaderView(header, null, false);

		// The adapter supplies exactly one empty row after the two headers.
		adapter = new simpleAdapter(this);
		mList.setAdapter(adapter);
		// Fade in the blurred image as the list scrolls up
		mList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Worked: with TOP_HEIGHT 1600 and a spacer top of -400, alpha is 0.25; values
				// above 1 are capped.
				alpha = -headerView.getTop() / (float) TOP_HEIGHT;

				if (alpha > 1) {
					alpha = 1;
				}
				// remove the arrow down when it reached the end of top
				// image
				if ((headerView.getTop() * -1) > 0) {
					downArrow.setVisibility(View.INVISIBLE);

				} else if ((headerView.getTop() * -1) <= (1) && !downArrow.isShown()) {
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
	 * Always reports a single row, inflated from empty_list_row with no data bound to it.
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
			// A recycled row is returned unchanged, so the list has only one inflation to do.
			if (convertView == null) {
				vi = inflater.inflate(R.layout.empty_list_row, null);
			}

			return vi;
		}
	}

}
