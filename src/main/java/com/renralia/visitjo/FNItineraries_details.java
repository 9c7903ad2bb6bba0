/*
 * Shows a screen-tall background image with a list of titled descriptions that scrolls up over it,
 * and fades in a blurred copy of the image as the list moves. onCreate reads a title, a drawable
 * name and two parallel string arrays from the launching intent's extras. It then resolves the
 * sharp drawable and its "blured_" twin by name, adds a transparent spacer header and a title
 * header, and binds the arrays through SimpleAdapter. The scroll listener turns the spacer's top
 * offset into the blur opacity and the down arrow's visibility. A tap on a row starts
 * Experiences_level2.
 */
package com.renralia.visitjo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renralia.visitjo.library.Config;

public class FNItineraries_details extends Activity {

	private ListView mList;
	private ImageView mBlurredImage;
	private ImageView mNormalImage;
	private View headerView;
	/**
	 * Screen height from Config; it sizes the spacer header and is the divisor that turns scroll
	 * distance into blur opacity.
	 */
	private int TOP_HEIGHT;
	private int BACKGROUND_IMG_ID;
	private int BLURRED_IMG_ID;
	private String HEADER_TITLE;
	private String BLURRED_IMG_NAME;
	String[] LIST_VIEW_ITEM_TEXT;
	private float alpha;
	SimpleAdapter adapter;
	String[] LIST_VIEW_ITEM_TITLE;
	private ImageView downArrow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_blur_listview_main);
		TOP_HEIGHT = Config.getScreenHeight(FNItineraries_details.this);

		Bundle bundle = getIntent().getExtras();
		// Without extras, the title, name and both arrays stay null and are used as such below.
		if (bundle != null) {
			HEADER_TITLE = bundle.getString("title");
			BLURRED_IMG_NAME = bundle.getString("backgroundImg");
			LIST_VIEW_ITEM_TEXT = bundle.getStringArray("list_description");
			LIST_VIEW_ITEM_TITLE = bundle.getStringArray("list_title");

		}
		// Looked up by name at runtime; getIdentifier returns 0 when no drawable has that name.
		BACKGROUND_IMG_ID = getResources().getIdentifier(BLURRED_IMG_NAME, "drawable", getPackageName());

		mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
		mNormalImage = (ImageView) findViewById(R.id.normal_image);

		mNormalImage.setImageDrawable(getResources().getDrawable(BACKGROUND_IMG_ID));

		// The blurred copy starts fully transparent, so only the sharp image shows until the list
		// is scrolled.
		mBlurredImage.setAlpha(0.0F);
		mList = (ListView) findViewById(R.id.list);

		// The blurred drawable must be named like the sharp one with a "blured_" prefix, e.g.
		// "petra" resolves "blured_petra".
		BLURRED_IMG_ID = getResources().getIdentifier("blured_" + BLURRED_IMG_NAME, "drawable", getPackageName());
		mBlurredImage.setImageDrawable(getResources().getDrawable(BLURRED_IMG_ID));

		// Create a header view
		headerView = new View(FNItineraries_details.this);
		// The empty spacer is one screen tall, so the list content starts just below the visible
		// image, and its getTop() measures how far the list has scrolled.
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
		// Passing false makes the spacer unselectable, so taps on the image area do not reach the
		// item listener.
		mList.addHeaderView(headerView, null, false);

		// create second header view
		LayoutInflater inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup) inflater.inflate(R.layout.base_lzaylist_header_and_text, mList, false);

		LinearLayout HeaderDescriptionLinear = (LinearLayout) header.findViewById(R.id.DescriptionLayout);
		// INVISIBLE rather than GONE keeps the description area's space in the header layout.
		HeaderDescriptionLinear.setVisibility(View.INVISIBLE);

		TextView TableTitleSelf, TableTitlePrevious;
		TableTitleSelf = (TextView) header.findViewById(R.id.titleSelf);
		TableTitlePrevious = (TextView) header.findViewById(R.id.titlePrevious);
		downArrow = (ImageView) header.findViewById(R.id.downArrow);

		TableTitleSelf.setText(HEADER_TITLE);
		TableTitlePrevious.setText("");

		// With two headers added, the ListView positions of the data rows start at 2.
		mList.addHeaderView(header, null, false);

		adapter = new SimpleAdapter(this, LIST_VIEW_ITEM_TEXT, LIST_VIEW_ITEM_TITLE);
		mList.setAdapter(adapter);

		// Fade in the blurred image as the list scrolls up
		mList.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The spacer's top goes negative as the list scrolls up: on a 1920 px screen a top
				// of -480 gives 0.25, and anything past -1920 is capped to 1 below.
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

		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Intent intent = new Intent(FNItineraries_details.this, Experiences_level2.class);
				// position counts the two headers, so the first data row sends "2"; it is passed
				// as a String.
				intent.putExtra("experience_id", "" + position);
				startActivity(intent);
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
	 * Binds the descriptions and titles as parallel arrays; the descriptions give the row count,
	 * so the titles need at least as many entries.
	 */
	public class SimpleAdapter extends BaseAdapter {

		private Activity activity;
		private String[] data, Labels;
		private LayoutInflater inflater = null;

		public SimpleAdapter(Activity a, String[] des, String[] title) {

			activity = a;
			data = des;
			Labels = title;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return data.length;
		}

		public Object getItem(int position) {
			// Returns the position itself rather than the row's text.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// A recycled row is reused, and only a missing one is inflated; both kinds get their
			// texts overwritten below.
			if (convertView == null) {
				vi = inflater.inflate(R.layout.base_itineries_details_list_row, null);
			}

			TextView details = (TextView) vi.findViewById(R.id.itineraiesDetails);
			TextView title = (TextView) vi.findViewById(R.id.itineraiesTitle);

			// ListView passes positions with the headers already removed, so data[0] fills the
			// first row.
			String label = data[position];
			title.setText(Labels[position]);
			details.setText(label);
			return vi;
		}
	}

}
