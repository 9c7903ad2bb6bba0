/*
 * Shows a list of hotel categories over a background image and opens the hotel list for the city
 * the user picks. A blurred copy of the background fades in as the list scrolls. onCreate sets
 * everything up. A transparent spacer header of TOP_HEIGHT pixels pushes the rows down, and a
 * second inflated header holds the title and a down arrow. SimpleAdapter draws one image row per
 * name in the hotels_places array. The scroll listener reads the spacer's top offset to set the
 * blurred image's alpha and the arrow's visibility, and the click listener turns a row position
 * into a "city" extra for FNHotels1.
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

public class FNHotels extends Activity {
	
	private ListView mList;
	SimpleAdapter adapter;
	private ImageView mBlurredImage, mNormalImage;
	/**
	 * Drawable names, one per row. Row n here is matched to the city in case n of the click
	 * listener, so the order of the resource array must follow those cases.
	 */
	String[] LIST_VIEW_ITEM_IMAGE;
	/**
	 * Opacity of the blurred image, recomputed on every scroll callback and capped at 1.
	 */
	private float alpha;
	
	private int BACKGROUND_IMG_ID = R.drawable.bg_hotels;
	
	private int BLURRED_IMG_ID;
	private String BLURRED_IMG_NAME;
	private String HEADER_TITLE;
	
	/**
	 * Spacer height in pixels from Config.getScreenHeight. It is also the scroll distance over
	 * which the blurred image goes from clear to fully opaque.
	 */
	private int TOP_HEIGHT;
	private View headerView;
	private ImageView downArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_blur_listview_main);
        
        TOP_HEIGHT=Config.getScreenHeight(this);
        
        HEADER_TITLE=getResources().getString(R.string.hotels_title);
        BLURRED_IMG_NAME=getResources().getString(R.string.hotels_background);
         
        mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
        mNormalImage = (ImageView) findViewById(R.id.normal_image);
        mNormalImage.setImageDrawable(getResources().getDrawable(BACKGROUND_IMG_ID));
  
        LIST_VIEW_ITEM_IMAGE=getResources().getStringArray(R.array.hotels_places);
        
        mBlurredImage.setAlpha(0.0F);
        mList = (ListView) findViewById(R.id.list);
        
        // The blurred drawable is found by name: "blured_" followed by the hotels_background
        // string. If no drawable has that name, getIdentifier gives 0 and getDrawable throws.
        BLURRED_IMG_ID=getResources().getIdentifier("blured_"+BLURRED_IMG_NAME, "drawable", getPackageName());
        mBlurredImage.setImageDrawable(getResources().getDrawable(BLURRED_IMG_ID));
        
        // The empty spacer is added as the first header, so it sits at list position 0 and its top
        // offset measures how far the list has scrolled. Passing false keeps it from being
        // selectable.
        headerView = new View(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
        mList.addHeaderView(headerView, null, false);
        
        LayoutInflater inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup)inflater.inflate( R.layout.base_lzaylist_header_and_text, mList, false);
		
		LinearLayout DescriptionLayout=(LinearLayout)header.findViewById( R.id.DescriptionLayout );
		// INVISIBLE hides the description block but keeps its space in the header layout.
		DescriptionLayout.setVisibility(View.INVISIBLE);
		
		TextView TableTitleSelf=(TextView)header.findViewById( R.id.titleSelf );
		TextView TableTitlePrevious=(TextView)header.findViewById( R.id.titlePrevious );
		downArrow=(ImageView)header.findViewById( R.id.downArrow );
		
        TableTitleSelf.setText(HEADER_TITLE);
        TableTitlePrevious.setText("");
		
        // The title header becomes position 1, after the spacer, so the first adapter row is
        // position 2.
        mList.addHeaderView(header, null, false);
        
       
        adapter=new SimpleAdapter(this,LIST_VIEW_ITEM_IMAGE);
        mList.setAdapter(adapter);
        
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
					
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

					// With TOP_HEIGHT 1920 and the spacer top at -960, alpha is 960 / 1920 = 0.5.
					// At -2400 it would be 1.25 and is capped to 1.
					alpha = (float) (-headerView.getTop()) / TOP_HEIGHT;
				    if(alpha>1)
				    	alpha=1;
				    
				    // The arrow hides on any scroll and comes back only when the spacer top is at 0
				    // or below it.
				    if(headerView.getTop()*-1 > 0){
				    	downArrow.setVisibility(View.INVISIBLE);
				    }else if(headerView.getTop()*-1 <=1 ){
				    	// Visibility is only set when the arrow is not already showing.
				    	if(!downArrow.isShown())
				    	downArrow.setVisibility(View.VISIBLE);
				    }
				    
				    mBlurredImage.setAlpha(alpha);
			}
		});
        
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            	// skip the two header views
            	int pos=position-2;
            	// Position 2, the first image row, gives pos 0 and "Amman". A position past the
            	// eight cases falls to default, and FNHotels1 still starts but gets no "city"
            	// extra.
            	Intent i = new Intent(FNHotels.this,FNHotels1.class);
            	switch (pos) {
				case 0:
					i.putExtra("city","Amman");
					break;
				case 1:
					i.putExtra("city","Aqaba");
					break;
				case 2:
					i.putExtra("city","DeadSea");
					break;
				case 3:
					i.putExtra("city","Main");
					break;
				case 4:
					i.putExtra("city","Irbid");
					break;
				case 5:
					i.putExtra("city","Madaba");
					break;
				case 6:
					i.putExtra("city","NatureReserve");
					break;
				case 7:
					i.putExtra("city","Petra");
					break;
				default:
					break;
				}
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
     * Adapter whose rows show only an image. Each entry in imgs is a drawable name that is
     * resolved to a resource id each time a row is drawn.
     */
    public class SimpleAdapter extends BaseAdapter { 
    	private Activity activity;
    	private String[] imgs;
  
    	private LayoutInflater inflater=null;

    	public SimpleAdapter(Activity context, String[] img) {
    		activity = context;
    		imgs = img;
    		inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	}
    	public int getCount() {
    		return imgs.length;
    	}
    	/**
    	 * Returns the position itself, boxed as an Integer, not the drawable name.
    	 */
    	public Object getItem(int position) {
    		return position;
    	}
    	public long getItemId(int position) {
    		return position;
    	}
    	public View getView(final int position, View convertView, ViewGroup parent) {
    		View vi = convertView;
    		// A recycled row is reused when one is passed in, so inflation happens only for new
    		// rows. The image is still set every time, because a reused row still shows the
    		// previous item's picture.
    		if(convertView == null)
                vi = inflater.inflate(R.layout.base_hotels_adapter_list_row, null);
    		ImageView thumb_image=(ImageView)vi.findViewById(R.id.hotels_img_row); 
            // Looks up the name as a drawable in this package. A name with no match gives 0.
            thumb_image.setImageResource(
            		activity.getResources().getIdentifier(
            				imgs[position] , "drawable", activity.getPackageName()));
    		return vi;
    	}
    }

}
