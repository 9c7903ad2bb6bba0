/*
 * Lists events fetched from the server and opens a detail screen for the one tapped. onCreate sets
 * the background images, adds two non-selectable header views to mList, then starts LoadData.
 * LoadData's background thread requests Config.EventURL with id=1 and parses the "Events" array.
 * It fills feedsList with one map per event and LIST_VIEW_ITEM_TEXT with each event's name, both
 * at the same index. When the request got a response, onPostExecute calls ListViewActions to
 * attach the adapter and click handler. Otherwise it shows a toast and finishes the activity after
 * 2.5 seconds.
 */
package com.renralia.visitjo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renralia.visitjo.library.Config;
import com.renralia.visitjo.library.JSONParser;
import com.renralia.visitjo.library.SuperBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FNEvents extends SuperBaseActivity {

    /**
     * Unblurred backdrop shown through mNormalImage.
     */
    private int BACKGROUND_IMG_ID = R.drawable.events_bg;

    JSONParser jParser = new JSONParser();

    /**
     * Replaced by the response's "Events" array inside doInBackground.
     */
    JSONArray jsonData = new JSONArray();

    /**
     * One map per event, in response order; index i matches LIST_VIEW_ITEM_TEXT index i, which the
     * click handler relies on.
     */
    ArrayList<HashMap<String, String>> feedsList = new ArrayList<HashMap<String, String>>();

    private static final String TAG_NAME = "name";
    private static final String TAG_DATE = "date";
    private static final String TAG_TIME = "time";
    private static final String TAG_CITY = "city";
    /**
     * These tag strings double as JSON field names and as intent extra keys, so FNEventDetails
     * must read the same spellings, including the capital L.
     */
    private static final String TAG_LOCATION = "Location";
    private static final String TAG_ORG = "organizer";
    private static final String TAG_DETAILS = "details";
    private static final String TAG_ENTRY = "entry";

    /**
     * Event names only, filled on the background thread and displayed by InnerLazyAdapter.
     */
    ArrayList<String> LIST_VIEW_ITEM_TEXT;


    InnerLazyAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.base_blur_listview_main);
		// HEADER_TITLE, BLURRED_IMG_NAME, ActivityTitle and the image and list fields used here
		// are not declared in this class and come from SuperBaseActivity.
		HEADER_TITLE = getResources().getString(R.string.events_title);
		BLURRED_IMG_NAME = getResources().getString(R.string.events_background);
		
		ActivityTitle = (TextView) findViewById(R.id.text_base_title);
		ActivityTitle.setText("");
		
		mNormalImage.setImageDrawable(getResources().getDrawable(BACKGROUND_IMG_ID));
		
		/** Lazy Adapter **/	
		LIST_VIEW_ITEM_TEXT = new ArrayList<String>();	
		_TitlePrevious = "";
			     
		// The blurred drawable is looked up by name at runtime: a BLURRED_IMG_NAME of X selects
		// the drawable named blured_X, and getIdentifier returns 0 when no such drawable exists.
		BLURRED_IMG_ID = this.getResources().getIdentifier("blured_"+BLURRED_IMG_NAME, "drawable", getPackageName());

		mBlurredImage.setImageDrawable(getResources().getDrawable(BLURRED_IMG_ID));

		headerView = new View(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
        
        // A transparent spacer of TOP_HEIGHT pixels, added as not selectable so it cannot be
        // clicked.
        mList.addHeaderView(headerView, null, false);

        LayoutInflater inflater = getLayoutInflater();
        ViewGroup header = (ViewGroup)inflater.inflate(R.layout.base_lzaylist_header_and_text,mList, false);

		TextView TableTitleSelf = (TextView) header.findViewById(R.id.titleSelf);
		TextView TableTitlePrevious = (TextView) header.findViewById(R.id.titlePrevious);
		
		LinearLayout DescriptionLayout = (LinearLayout) header.findViewById(R.id.DescriptionLayout);
		// INVISIBLE rather than GONE, so the description area still takes up space in the header.
		DescriptionLayout.setVisibility(View.INVISIBLE);
		downArrow = (ImageView) header.findViewById(R.id.downArrow);

		TableTitleSelf.setText(HEADER_TITLE);
		TableTitlePrevious.setText("");
		
		// The second header; together with the spacer it shifts every event row down by two list
		// positions.
		mList.addHeaderView(header, null, false);
		
		LoadData mLoadData = new LoadData();
		// The adapter is attached only after loading finishes, so until then the list shows just
		// the two headers.
		mLoadData.execute();

		
	};
	
	private void ListViewActions(){
			// Called on the UI thread after doInBackground has filled LIST_VIEW_ITEM_TEXT, so the
			// adapter sees the complete list.
			adapter=new InnerLazyAdapter(this, LIST_VIEW_ITEM_TEXT);
	        mList.setAdapter(adapter);
			
	        // Declared outside this class.
	        scrollEventChange();
	        
	        /*******************INNER LAZY ADAPTER ACTIONS*********************/
		    mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    	@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    		
		    		Intent eventDetails = new Intent(FNEvents.this, FNEventDetails.class);
		    		
		    		// two header views precede the rows
		    		HashMap<String, String> MapData = feedsList.get(position-2);
		    		// Each field of the tapped event is forwarded under its own tag as key; for
		    		// example, tapping list position 2 reads feedsList.get(0), the first event.
		    		eventDetails.putExtra(TAG_NAME,MapData.get(TAG_NAME));
		    		eventDetails.putExtra(TAG_DATE,MapData.get(TAG_DATE));
		    		eventDetails.putExtra(TAG_TIME,MapData.get(TAG_TIME));
		    		eventDetails.putExtra(TAG_CITY,MapData.get(TAG_CITY));
		    		eventDetails.putExtra(TAG_LOCATION,MapData.get(TAG_LOCATION));
		    		eventDetails.putExtra(TAG_ORG,MapData.get(TAG_ORG));
		    		// Sent along with the other fields, although FNEventDetails reads only the
		    		// other seven keys.
		    		eventDetails.putExtra(TAG_ENTRY,MapData.get(TAG_ENTRY));
		    		eventDetails.putExtra(TAG_DETAILS,MapData.get(TAG_DETAILS));
		    		startActivity(eventDetails);
				}
			});
	        /*******************INNER LAZY ADAPTER ACTIONS*********************/
	};
	


	@Override
	public void onStart() {
		super.onStart();
	};
	
	@Override
	public void onStop() {
		super.onStop();
	};
	
	public class InnerLazyAdapter extends BaseAdapter {

		private Activity 				activity;
		private ArrayList<String> 		data;
		private LayoutInflater 			inflater=null;
			 	

		public InnerLazyAdapter(Activity a, ArrayList<String> title) {
			activity = a;
			data = title;
			inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			// One row per fetched event name.
			return data.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			if (convertView == null)
				vi = inflater.inflate(R.layout.base_lazy_adapter_list_row, null);

			TextView name = (TextView)vi.findViewById(R.id.name);
			ImageView thumb_image = (ImageView)vi.findViewById(R.id.list_image);

			String eventName = data.get(position);		
			name.setText(eventName);

	        // Every row shows the same ic_event_row icon, looked up by name.
	        thumb_image.setImageResource(activity.getResources().getIdentifier("ic_event_row", "drawable", activity.getPackageName()));
			return vi;
		}
	}
	
	class LoadData extends AsyncTask<String, String, String> {
        /**
         * Set only when the request returned JSON. It is set after the try block, so a
         * JSONException still counts as success and shows whatever events were parsed before the
         * failure.
         */
        boolean TAG_SUCCESS = false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(FNEvents.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            // The user can dismiss the dialog with back, but that does not stop the task.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
	        JSONObject json ;
	            List<NameValuePair> params_ = new ArrayList<NameValuePair>();
	            // The event request always sends id=1 as a GET parameter.
	            params_.add(new BasicNameValuePair("id", "1"));
	            json = jParser.makeHttpRequest(Config.EventURL,"GET", params_);
	        	if(json != null){
	            try {
	                // A response without an "Events" array throws here and is caught below,
	                // leaving both lists empty.
	                jsonData = json.getJSONArray("Events");
	                		                
	                for (int j = 0; j < jsonData.length(); j++) {

	                    JSONObject c = jsonData.getJSONObject(j);

	                    HashMap<String, String> data = new HashMap<String, String>();

	                    // getString throws when a field is missing, which ends the loop at that
	                    // event; earlier events are kept.
	                    data.put(TAG_NAME, c.getString(TAG_NAME));
	                    data.put(TAG_TIME, c.getString(TAG_TIME));
	                    data.put(TAG_DATE, c.getString(TAG_DATE));
	                    data.put(TAG_CITY, c.getString(TAG_CITY));
	                    data.put(TAG_DETAILS, c.getString(TAG_DETAILS));
	                    data.put(TAG_ORG, c.getString(TAG_ORG));
	                    data.put(TAG_ENTRY, c.getString(TAG_ENTRY));
	                    data.put(TAG_LOCATION, c.getString(TAG_LOCATION));
	                    
	            		// The name was already read successfully above, so this add cannot throw,
	            		// and both lists grow together and keep matching indices.
	            		LIST_VIEW_ITEM_TEXT.add(c.getString(TAG_NAME));
	            		feedsList.add(data);
	                }

	                
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	        	
	        	TAG_SUCCESS=true;
	        	}
	        

			return null;

        }

	    protected void onPostExecute(final String file_url) {
	        FNEvents.this.runOnUiThread(new Runnable() {
                public void run() {
	                pDialog.dismiss();
	                if (TAG_SUCCESS){
	                	ListViewActions();
	                }
	                else{
	                	Toast.makeText(FNEvents.this, "Please check your internet connectivity",
	                			Toast.LENGTH_LONG).show();
	                	// Gives the toast time to show before cPage closes the screen 2500 ms
	                	// later.
	                	Handler cancelpage = new Handler();
		    	        cancelpage.postDelayed(cPage, 2500);
	                }

	           }
		  });
	    }
    }
	
	/**
	 * Closes this activity, returning to the previous screen when the load fails.
	 */
	private Runnable cPage = new Runnable(){
		public void run() {
			finish();
			}
	};
	
}
