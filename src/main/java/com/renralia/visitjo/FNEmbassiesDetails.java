/*
 * Shows the details of one embassy as a fixed six-row list over a blurred background image.
 * onCreate copies six strings from the launching intent's extras into LIST_VIEW_ITEM_TEXT in a set
 * order. It loads the row labels from the embassies_labels array and hands both to the inner
 * simpleAdapter, which puts label i beside value i in each row.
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

import java.util.ArrayList;

public class FNEmbassiesDetails extends  Activity {
	
	private ImageView mBlurredImage;
	private static final int TOP_HEIGHT = 800;
	/**
	 * Row titles, read by position, so their order must match the order in which values are added
	 * to LIST_VIEW_ITEM_TEXT.
	 */
	private String[] Labels;
	private View headerView;
    int BLURRED_IMG_ID;
    private ListView mList;
    simpleAdapter adapter;
    private static final String TAG_NAME = "name";
    private static final String TAG_ADDRESS = "address";
    private static final String TAG_EMAIL = "email";
    private static final String TAG_PHONE = "phone";
    private static final String TAG_FAX = "fax";
    private static final String TAG_WORKING_HOURS = "workinghours";
    /**
     * Index 0 holds the name, 1 the address, 2 the email, 3 the phone, 4 the fax and 5 the working
     * hours; the adapter reads exactly these six indices.
     */
    private ArrayList<String> LIST_VIEW_ITEM_TEXT;
	private TextView ActivityTitle;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_blur_listview_main);
		mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
		Labels = getResources().getStringArray(R.array.embassies_labels);
		 ActivityTitle = (TextView) findViewById(R.id.text_base_title);
		 // The title bar is left blank; the embassy name appears as the first list row instead.
		 ActivityTitle.setText("");

			Bundle Data = getIntent().getExtras();
	    	// Without extras the value list is never created and stays null when it is handed to
	    	// the adapter below.
	    	if (Data !=null){
	    		LIST_VIEW_ITEM_TEXT = new ArrayList<String>();
	    		LIST_VIEW_ITEM_TEXT.add(Data.getString(TAG_NAME));
	    		LIST_VIEW_ITEM_TEXT.add(Data.getString(TAG_ADDRESS));
	    		LIST_VIEW_ITEM_TEXT.add(Data.getString(TAG_EMAIL));
	    		LIST_VIEW_ITEM_TEXT.add(Data.getString(TAG_PHONE));
	    		LIST_VIEW_ITEM_TEXT.add(Data.getString(TAG_FAX));
	    		LIST_VIEW_ITEM_TEXT.add(Data.getString(TAG_WORKING_HOURS));
	    	}

		// Full opacity, so the blurred background shows from the start rather than fading in on
		// scroll.
		mBlurredImage.setAlpha(1.0f);

		
		mList = (ListView)findViewById(R.id.list);
		mBlurredImage.setImageResource(R.drawable.blured_bg_embassies);
		
		headerView = new View(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, TOP_HEIGHT));



        
        adapter = new simpleAdapter(this, LIST_VIEW_ITEM_TEXT, Labels);
        mList.setAdapter(adapter);
        // Rows are separated by a 1-pixel line drawn from the white color resource.
        mList.setDivider(getResources().getDrawable(R.color.white));
        mList.setDividerHeight(1);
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
		private ArrayList<String> 		list;
			 	
	    private String[] Labels;
		private LayoutInflater inflater=null;

		public simpleAdapter( Activity a, ArrayList<String> l, String[] labels) {
			activity = a;
			list = l;
			Labels = labels;
			inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * The row count is fixed at six rather than taken from the list, so getView reads indices
		 * 0 to 5 of both Labels and the value list.
		 */
		public int getCount() {
			return 6;
		}

		/**
		 * Returns the position itself, not the shown string; nothing here reads items through the
		 * adapter.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// A recycled row keeps its inflated layout and only has its two texts overwritten.
			if (convertView == null)
				vi = inflater.inflate(R.layout.base_embassies_details_adapter_list_row, null);

			TextView title = (TextView)vi.findViewById(R.id.emb_Title);
			TextView subTitle = (TextView)vi.findViewById(R.id.emb_subTitle);
			

			// For example, position 2 shows the third label with the email value.
			title.setText(Labels[position]);
			subTitle.setText(list.get(position));
			
			return vi;
		}
	}
}
