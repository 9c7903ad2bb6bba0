/*
 * Shows a list of restaurant images over a fixed food background, with a blurred copy fading in as
 * the list scrolls up. The entries of R.array.restaurants are drawable names: SimpleAdapter
 * resolves each one to an image for its row. A tap on a row reuses the same name, without "ic_",
 * as the "city" extra for FNRestaurants1. Two headers come before the rows: a screen-tall spacer
 * and a title header. The spacer's offset drives the blur opacity and hides the down arrow.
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

public class FNRestaurants extends Activity {


     /**
      * Screen height from Config; it sets the spacer's height and is the divisor of the fade.
      */
     private int TOP_HEIGHT ;
	private ListView mList;
	private ImageView mBlurredImage;
	private ImageView mNormalImage;
	private View headerView;
	private int BACKGROUND_IMG_ID=R.drawable.bg_hotels;
	private int BLURRED_IMG_ID;
	private String HEADER_TITLE;
	private String BLURRED_IMG_NAME;
	/**
	 * Drawable names from R.array.restaurants; they feed both the row images and the click extra,
	 * so each row lines up with its entry by index.
	 */
	String[] LIST_VIEW_ITEM_IMAGE;
	private float alpha;
	SimpleAdapter adapter;
	private ImageView downArrow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_blur_listview_main);
		TOP_HEIGHT = Config.getScreenHeight(FNRestaurants.this);

		HEADER_TITLE = "Restaurants";
		BLURRED_IMG_NAME = getResources().getString(R.string.hotels_background);

		mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
		mNormalImage = (ImageView) findViewById(R.id.normal_image);

		// The sharp and blurred images here are fixed resources rather than names looked up at
		// runtime.
		mNormalImage.setImageResource(R.drawable.ic_food_main);

		LIST_VIEW_ITEM_IMAGE=getResources().getStringArray(R.array.restaurants);

		// Zero opacity leaves only the sharp image visible until the list scrolls.
		mBlurredImage.setAlpha(0.0F);
		mList = (ListView) findViewById(R.id.list);

		mBlurredImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_food_main_blurred));

		// Create a header view
		headerView = new View(FNRestaurants.this);
		// The spacer is one screen tall, so the rows begin below the image, and its getTop() gives
		// the scroll distance.
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
		mList.addHeaderView(headerView, null, false);

		// create second header view
		LayoutInflater inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup) inflater.inflate(R.layout.base_lzaylist_header_and_text, mList, false);

		LinearLayout HeaderDescriptionLinear = (LinearLayout) header
				.findViewById(R.id.DescriptionLayout);
		// INVISIBLE hides the description but keeps its space in the header.
		HeaderDescriptionLinear.setVisibility(View.INVISIBLE);

		TextView TableTitleSelf, TableTitlePrevious;
		TableTitleSelf = (TextView) header.findViewById(R.id.titleSelf);
		TableTitlePrevious = (TextView) header.findViewById(R.id.titlePrevious);
		downArrow = (ImageView) header.findViewById(R.id.downArrow);

		TableTitleSelf.setText(HEADER_TITLE);
		TableTitlePrevious.setText("");

		mList.addHeaderView(header, null, false);


		adapter=new SimpleAdapter(this, LIST_VIEW_ITEM_IMAGE);
		mList.setAdapter(adapter);

		// Fade in the blurred image as the list scrolls up
		mList.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Worked: on a 2000 px screen a spacer top of -500 gives 0.25; larger scrolls are
				// capped to 1.
				alpha =   -headerView.getTop() / (float) TOP_HEIGHT;

				if (alpha > 1) {
					alpha = 1;
				}

				// remove the arrow down when it reached the end of top image
				if ((headerView.getTop() * -1) > 0) {
					downArrow.setVisibility(View.INVISIBLE);

				} else if ((headerView.getTop() * -1) <= (1) && !downArrow.isShown()){
					downArrow.setVisibility(View.VISIBLE);
				}

				mBlurredImage.setAlpha(alpha);
			}
		});
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Intent i = new Intent(FNRestaurants.this, FNRestaurants1.class);
				// the list has two header views before the first item
				i.putExtra("city", LIST_VIEW_ITEM_IMAGE[position-2].replace("ic_", ""));
										startActivity(i);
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
	 * Binds one image per entry of the given name array; the row count is the array length.
	 */
	public class SimpleAdapter extends BaseAdapter {

		private Activity activity;
		private String[] imgs;
		private LayoutInflater inflater = null;

		public SimpleAdapter(Activity a, String[] imgs) {

			activity = a;
			this.imgs = imgs;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return imgs.length;
		}

		public Object getItem(int position) {
			// Returns the position, not the name, so callers index the array themselves.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// Only a missing row is inflated; a recycled one keeps its layout and gets a new image
			// below.
			if (convertView == null)
				vi = inflater.inflate(R.layout.base_hotels_adapter_list_row, null);

			ImageView thumb_image = (ImageView) vi.findViewById(R.id.hotels_img_row);
			// The name is resolved on every bind; an unknown name gives id 0.
			thumb_image.setImageResource( activity.getResources().getIdentifier( imgs[position], "drawable", activity.getPackageName() ));

			return vi;
		}
	}

}
