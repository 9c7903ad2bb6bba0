/*
 * Shows the food categories as a column of image rows below a full-screen transparent header, over
 * a background photo. Scrolling the header away fades in a blurred copy of the photo and hides the
 * down arrow. Category names come from the food_categories array. Each name picks the drawable
 * shown in its row and is the value passed as "cat" to FNFoodDetails when that row is tapped.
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

public class FNFood extends  Activity {

	private ImageView mNormalImage;
	private ImageView mBlurredImage;
	private View headerView;
	/**
	 * Height of the spacer header, and also the scroll distance over which the blurred image goes
	 * from transparent to fully opaque.
	 */
	private int TOP_HEIGHT ;
	/**
	 * Blur opacity, recomputed on every scroll callback.
	 */
	private float alpha;
	String[] LIST_VIEW_ITEM_IMAGE;
	private String HEADER_TEXT, HEADER_TITLE,BLURRED_IMG_NAME;
    private int BACKGROUND_IMG_ID, BLURRED_IMG_ID;
	private ListView mList;
	simpleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_blur_listview_main);

		// Taken from the screen height so the first screen shows only the background photo until
		// the user scrolls.
		TOP_HEIGHT =Config.getScreenHeight(this);
		
		mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
		mNormalImage = (ImageView) findViewById(R.id.normal_image);
		BLURRED_IMG_NAME="ic_food_main";
		HEADER_TITLE = getResources().getString(R.string.food_title);
		
	    BLURRED_IMG_ID=BACKGROUND_IMG_ID;
	    mNormalImage.setImageResource(R.drawable.ic_food_main);
	    
	    // Starts transparent; the scroll listener raises it toward 1 as the list moves up.
	    mBlurredImage.setAlpha(0.f);
		mList = (ListView)findViewById(R.id.list);

		mBlurredImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_food_main_blurred));
		
		headerView = new View(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
        
        // Added as not selectable, so tapping the empty top area does nothing.
        mList.addHeaderView(headerView, null, false);
		
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup header = (ViewGroup)inflater.inflate(R.layout.base_lzaylist_header_and_text,mList, false);
		
        LinearLayout DescriptionLayout = (LinearLayout) header.findViewById(R.id.DescriptionLayout);
        DescriptionLayout.setVisibility(View.INVISIBLE);
		TextView TableTitleSelf = (TextView) header.findViewById(R.id.titleSelf);
		TextView TableTitlePrevious = (TextView) header.findViewById(R.id.titlePrevious);
		
		// A local view, captured by the scroll listener below.
		ImageView downArrow = (ImageView) header.findViewById(R.id.downArrow);

		TableTitleSelf.setText(HEADER_TITLE);
		TableTitlePrevious.setText("");
		
		// The second header; with the spacer it shifts every category row down by two list
		// positions.
		mList.addHeaderView(header, null, false);
		/*******************LISTVIEW ADAPTER ACTIONS*********************/
		LIST_VIEW_ITEM_IMAGE = this.getResources().getStringArray(R.array.food_categories);
	        
        adapter = new simpleAdapter(this,LIST_VIEW_ITEM_IMAGE);
        mList.setAdapter(adapter);

		mList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // fade in the blurred background as the header scrolls away
                alpha = (float) -headerView.getTop() / TOP_HEIGHT;
                if (alpha > 1) {
                    alpha = 1;
                }
                // Hidden once the header has moved more than 10 px. It reappears only under 18 px
                // while not shown, so between 11 and 17 px the hide branch wins because it is
                // tested first.
                if((headerView.getTop()*-1)>10){
                	downArrow.setVisibility(View.INVISIBLE);
                }
                else if(((headerView.getTop()*-1)<18)&!(downArrow.isShown())){
                	downArrow.setVisibility(View.VISIBLE);
                }
                mBlurredImage.setAlpha(alpha);
            }
        });
		/*******************LISTVIEW ADAPTER ACTIONS*********************/
		
		/*******************LISTVIEW ACTIONS*********************/
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		// With two headers above the rows, tapping list position 2 sends the first
        		// category, position 3 the second, and so on.
        		Intent i = new Intent(FNFood.this,FNFoodDetails.class);
        		// two header views precede the rows
        		i.putExtra("cat", LIST_VIEW_ITEM_IMAGE[position-2]);
            	startActivity(i);
			}
		});
        /*******************LISTVIEW ACTIONS*********************/

	};
	
	@Override
	public void onStart() {
		super.onStart();
	};
	
	@Override
	public void onStop() {
		super.onStop();
	};
	
	
	
	
	public class simpleAdapter extends BaseAdapter {

		private Activity 				activity;
		private String[] 		list;
			 	

		private LayoutInflater inflater=null;

		public simpleAdapter( Activity a, String[] foodCategories) {
			activity = a;
			inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			list = foodCategories;
		}

		public int getCount() {
			// One row per category string.
			return list.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			if (convertView == null)
				vi = inflater.inflate(R.layout.base_hotels_adapter_list_row, null);

			ImageView thumb_image = (ImageView)vi.findViewById(R.id.hotels_img_row);

	        // The category string is used directly as a drawable name; getIdentifier returns 0
	        // when no drawable has that name.
	        thumb_image.setImageResource(activity.getResources().getIdentifier(list[position], "drawable", activity.getPackageName()));
			return vi;
		}
	}
	
}
