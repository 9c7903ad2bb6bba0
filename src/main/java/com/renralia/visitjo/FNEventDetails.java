/*
 * Shows one event's details as a six-row label/value list, with the event name in its own text
 * view above the list. onCreate reads seven strings from the intent extras using the same keys
 * FNEvents sends, loads labels from the event_labels array, and passes both to the inner
 * simpleAdapter. The adapter pairs label i with value i and reuses the embassies row layout.
 */
package com.renralia.visitjo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class FNEventDetails extends  Activity {
	
	private ImageView mBlurredImage;
	private static final int TOP_HEIGHT = 800;
	private String[] Labels;
	private View headerView;
    private ListView mList;
    simpleAdapter adapter;
    private static final String TAG_NAME = "name";
    private static final String TAG_DATE = "date";
    private static final String TAG_TIME = "time";
    private static final String TAG_CITY = "city";
    /**
     * The key is spelled with a capital L here, and FNEvents sends the value under the same
     * spelling.
     */
    private static final String TAG_LOCATION = "Location";
    private static final String TAG_ORG = "organizer";
    private static final String TAG_DETAILS = "details";
    /**
     * Index 0 holds the date, 1 the time, 2 the city, 3 the location, 4 the organizer, 5 the
     * details and 6 the name.
     */
    private ArrayList<String> LIST_VIEW_ITEM_TEXT;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventdetailslist);
		mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
		// The blurred events background is set before the opacity is fixed at 1.0 below, so it is
		// fully visible at once.
		mBlurredImage.setImageResource(R.drawable.blured_events_bg);
		Labels = getResources().getStringArray(R.array.event_labels);
    	Bundle Data = getIntent().getExtras();
    	if (Data !=null){
    		LIST_VIEW_ITEM_TEXT = new ArrayList<String>();
    		// Only these seven keys are read, so any other extra the sender adds is ignored.
    		LIST_VIEW_ITEM_TEXT.add(Data.getString(TAG_DATE));
    		LIST_VIEW_ITEM_TEXT.add(Data.getString(TAG_TIME));
    		LIST_VIEW_ITEM_TEXT.add(Data.getString(TAG_CITY));
    		LIST_VIEW_ITEM_TEXT.add(Data.getString(TAG_LOCATION));
    		LIST_VIEW_ITEM_TEXT.add(Data.getString(TAG_ORG));
    		LIST_VIEW_ITEM_TEXT.add(Data.getString(TAG_DETAILS));
    		// The name lands at index 6, which is never shown as a row because getCount returns 6;
    		// it is displayed through the name text view below instead.
    		LIST_VIEW_ITEM_TEXT.add(Data.getString(TAG_NAME));
    	}
    	TextView name = (TextView)findViewById(R.id.name);
    	// Reads the extras again directly rather than from the list, outside the null check above.
    	name.setText(Data.getString(TAG_NAME));
    	

		mBlurredImage.setAlpha(1.0f);

		
		mList = (ListView)findViewById(R.id.list);
		

		headerView = new View(this);		
        headerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, TOP_HEIGHT));

        
        // Rows come from the value list and the label array by shared index, so the two resource
        // and extra orders must stay aligned.
        adapter = new simpleAdapter(this, LIST_VIEW_ITEM_TEXT,Labels);
        mList.setAdapter(adapter);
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

		public int getCount() {
			// Six rows, covering value indices 0 to 5, which means date through details.
			return 6;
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
				vi = inflater.inflate(R.layout.base_embassies_details_adapter_list_row, null);

			TextView title = (TextView)vi.findViewById(R.id.emb_Title);
			TextView subTitle = (TextView)vi.findViewById(R.id.emb_subTitle);
			

			// For example, position 3 shows the fourth label with the location value.
			title.setText(Labels[position]);
			subTitle.setText(list.get(position));
			
			return vi;
		}
	}
}
