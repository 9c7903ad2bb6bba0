/*
 * Shows the list of itinerary themes over a background image, fades in a blurred copy as the list
 * scrolls, and opens FNItineraries_details with the chosen theme's content. onCreate loads the
 * theme texts and images from two parallel arrays. It adds a transparent spacer header and a title
 * header, then hands both arrays to LazyAdapter. The scroll listener maps the spacer's top offset
 * to the blurred image's alpha and the down arrow's visibility. A row click subtracts the two
 * headers and passes the index to GoToNext, which packs that theme's title, background name and
 * text arrays into the intent.
 */
package com.renralia.visitjo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renralia.visitjo.library.Config;
import com.renralia.visitjo.library.LazyAdapter;

public class FNItineraries extends Activity {
	
	private ListView mList;
	LazyAdapter adapter;
	private ImageView mBlurredImage, mNormalImage;
	
	String[] LIST_VIEW_ITEM_TEXT;
	String[] LIST_VIEW_ITEM_IMAGE;
	
	private int BACKGROUND_IMG_ID = R.drawable.bg_itineraires;
	private String BLURRED_IMG_NAME;
	private String HEADER_TITLE;
	private int BLURRED_IMG_ID;
	
	/**
	 * Height from Config.getScreenHeight. It sets the spacer header's height and is also the
	 * scroll distance over which alpha rises from 0 to 1.
	 */
	private int TOP_HEIGHT;
	private View headerView;
	private float alpha;
	private TextView ActivityTitle;
	private ImageView downArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_blur_listview_main);
        
        TOP_HEIGHT=Config.getScreenHeight(this);
        
        HEADER_TITLE=getResources().getString(R.string.itineraries_title);
        BLURRED_IMG_NAME=getResources().getString(R.string.itineraries_background);
         
        mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
        mNormalImage = (ImageView) findViewById(R.id.normal_image);
        
        ActivityTitle=(TextView) findViewById(R.id.text_base_title);
        // Clears the top title text, so the only title shown is the header's titleSelf.
        ActivityTitle.setText("");

        mNormalImage.setImageDrawable(getResources().getDrawable(BACKGROUND_IMG_ID));
        
        // The text and image arrays are indexed in parallel, one row per index. GoToNext reads the
        // title at the same index, so the text array needs at least five entries for its cases.
        LIST_VIEW_ITEM_TEXT=getResources().getStringArray(R.array.itineraries_text);
        LIST_VIEW_ITEM_IMAGE=getResources().getStringArray(R.array.itineraries_images);
        
        mBlurredImage.setAlpha(0.0F);
        mList = (ListView) findViewById(R.id.list);
        
        // Looks up a drawable named "blured_" followed by the itineraries_background string. If
        // there is no match, getIdentifier gives 0 and getDrawable throws.
        BLURRED_IMG_ID=getResources().getIdentifier("blured_"+BLURRED_IMG_NAME, "drawable", getPackageName());
        mBlurredImage.setImageDrawable(getResources().getDrawable(BLURRED_IMG_ID));
        
        headerView = new View(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
        // Added first, so the spacer is position 0 and its top offset tracks how far the list has
        // scrolled. false makes it unclickable.
        mList.addHeaderView(headerView, null, false);
        
        LayoutInflater inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup)inflater.inflate( R.layout.base_lzaylist_header_and_text, mList, false);
		
		LinearLayout DescriptionLayout=(LinearLayout)header.findViewById( R.id.DescriptionLayout );
		DescriptionLayout.setVisibility(View.INVISIBLE);
		
		TextView TableTitleSelf=(TextView)header.findViewById( R.id.titleSelf );
		TextView TableTitlePrevious=(TextView)header.findViewById( R.id.titlePrevious );
		downArrow=(ImageView)header.findViewById( R.id.downArrow );
		
        TableTitleSelf.setText(HEADER_TITLE);
        TableTitlePrevious.setText("");
		
        // The title header becomes position 1, which is why clicks subtract 2 before calling
        // GoToNext.
        mList.addHeaderView(header, null, false);
        
        adapter=new LazyAdapter(this,LIST_VIEW_ITEM_TEXT,LIST_VIEW_ITEM_IMAGE);
        mList.setAdapter(adapter);
        
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
					
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

					// With TOP_HEIGHT 2000 and the spacer top at -500, alpha is 0.25. At -3000 it
					// would be 1.5 and is capped to 1.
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
            	GoToNext(position-2);
            }
        });
    }
    
    /**
     * Maps theme index 0 to 4 onto the fun, history, eco, leisure and biblical resource sets. Each
     * case adds four extras: "title", "backgroundImg" (the string value of the background
     * resource), and the "list_description" and "list_title" string arrays.
     */
    private void GoToNext(int item){
    	Intent i=new Intent(FNItineraries.this,FNItineraries_details.class);
    	
        switch (item) {
		// Index 0 comes from list position 2, the first adapter row.
		case 0:
			i.putExtra("title", LIST_VIEW_ITEM_TEXT[item]);
			i.putExtra("backgroundImg", getResources().getString(R.string.itineraries_fun_bg));
			i.putExtra("list_description",getResources().getStringArray(R.array.itineraries_fun_list));
			i.putExtra("list_title",getResources().getStringArray(R.array.itineraries_fun_title));
			break;
		case 1:
			i.putExtra("title", LIST_VIEW_ITEM_TEXT[item]);
			i.putExtra("backgroundImg", getResources().getString(R.string.itineraries_history_bg));
			i.putExtra("list_description",getResources().getStringArray(R.array.itineraries_history_list));
			i.putExtra("list_title",getResources().getStringArray(R.array.itineraries_history_title));
			break;
		case 2:
			i.putExtra("title", LIST_VIEW_ITEM_TEXT[item]);
			i.putExtra("backgroundImg", getResources().getString(R.string.itineraries_eco_bg));
			i.putExtra("list_description",getResources().getStringArray(R.array.itineraries_eco_list));
			i.putExtra("list_title",getResources().getStringArray(R.array.itineraries_eco_title));
			break;
		case 3:
			i.putExtra("title", LIST_VIEW_ITEM_TEXT[item]);
			i.putExtra("backgroundImg", getResources().getString(R.string.itineraries_leisure_bg));
			i.putExtra("list_description",getResources().getStringArray(R.array.itineraries_leisure_list));
			i.putExtra("list_title",getResources().getStringArray(R.array.itineraries_leisure_title));
			break;
		case 4:
			i.putExtra("title", LIST_VIEW_ITEM_TEXT[item]);
			i.putExtra("backgroundImg", getResources().getString(R.string.itineraries_biblical_bg));
			i.putExtra("list_description",getResources().getStringArray(R.array.itineraries_biblical_list));
			i.putExtra("list_title",getResources().getStringArray(R.array.itineraries_biblical_title));
			break;
		// Any index outside 0 to 4 adds no extras.
		default:
			break;
		}
        // The details screen is started for every index, including the default case, where the
        // intent has no extras.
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
