/*
 * Lists the hotels of one city, grouped under 5, 4 and 3 star section headers, with the data
 * loaded from a web service. onCreate reads the "city" extra and starts LoadData. LoadData shows a
 * progress dialog, then requests hotel JSON in the background with the city as the "location"
 * parameter and appends section and entry items to the shared items list. Back on the UI thread it
 * either gives items to an EntryAdapter or shows a connectivity toast and closes the screen after
 * 2.5 seconds through cPage.
 */
package com.renralia.visitjo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.renralia.visitjo.library.JSONParser;
import com.renralia.visitjo.library.LazyAdapter;
import com.renralia.visitjo.section.EntryAdapter;
import com.renralia.visitjo.section.EntryItem;
import com.renralia.visitjo.section.Item;
import com.renralia.visitjo.section.SectionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FNHotels1 extends Activity  {
	
	private ListView mList;
	LazyAdapter adapter;
	private ImageView mBlurredImage, mNormalImage;
	
	String[] LIST_VIEW_ITEM_TEXT;
	String[] LIST_VIEW_ITEM_IMAGE;
	
	private int BACKGROUND_IMG_ID = R.drawable.bg_hotels;
	
	private String BLURRED_IMG_NAME;

	private View headerView;
	private static final int TOP_HEIGHT = 800;
	
	private int BLURRED_IMG_ID;
	
	/**
	 * Written by LoadData on the background thread and read by EntryAdapter only after
	 * onPostExecute. Entries appear in the order they were added: a section header, then its
	 * hotels.
	 */
	ArrayList<Item> items=new ArrayList<Item>();
	
    private ProgressDialog pDialog;
	
	JSONParser jParser = new JSONParser();
	JSONArray jsonData=new JSONArray();
	
	ArrayList<HashMap<String, String>> feedsList =new ArrayList<HashMap<String, String>>();
	
	/**
	 * Stays null when the intent carries no extras. Its value is sent as the "location" request
	 * parameter.
	 */
	private String CityName;
	
	private static final String TAG_NAME = "name";
	private static final String TAG_ADDRESS = "address";
    private static final String TAG_PHONE = "phone";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.base_blur_rest_and_hotels);
	    
	    BLURRED_IMG_NAME=getResources().getString(R.string.hotels_background);
	    
	    mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
	    mNormalImage = (ImageView) findViewById(R.id.normal_image);
	    mNormalImage.setImageDrawable(getResources().getDrawable(BACKGROUND_IMG_ID));
	    
	    // Starts fully opaque, and nothing in this screen changes it on scroll.
	    mBlurredImage.setAlpha(1.0F);
	    mList = (ListView) findViewById(R.id.list);
		mList.setDivider(getResources().getDrawable(R.color.white));
		mList.setDividerHeight(1);
		
		Bundle extras=getIntent().getExtras();
		if(extras !=null){
			CityName=extras.getString("city");	
		}
		
		// execute returns at once. The list stays empty until onPostExecute sets its adapter.
		new LoadData().execute();
	    
	    BLURRED_IMG_ID=getResources().getIdentifier("blured_"+BLURRED_IMG_NAME, "drawable", getPackageName());
	    mBlurredImage.setImageDrawable(getResources().getDrawable(BLURRED_IMG_ID));
	     
	    headerView = new View(this);
	    headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	}
	
	@Override
	public void onStop() {
	    super.onStop();
	}
	
	class LoadData extends AsyncTask<String, String, String> {
		/**
		 * Becomes true in doInBackground once a non-null JSON object comes back. onPostExecute
		 * reads it to choose between showing the list and closing the screen.
		 */
		boolean TAG_SUCCESS=false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(FNHotels1.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			// Back can dismiss the dialog, but that does not stop the task.
			pDialog.setCancelable(true);
			pDialog.show();  
		}
		
		@Override
		protected String doInBackground(String... args) {
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
			params.add(new BasicNameValuePair("location", CityName));
			
			JSONObject json = jParser.makeHttpRequest("http://visitjo.example/hotelsData.php", "GET", params);
				
			if (json != null) {
				
			    try {
			    	JSONArray FiveStars,FourStars,ThreeStars;
			    	// The response must hold a "hotels" array whose elements 0, 1 and 2 carry the
			    	// "five-stars", "four-stars" and "three-stars" arrays, in that order. Any
			    	// missing key or index throws JSONException.
			    	jsonData = json.getJSONArray("hotels");
			    	FiveStars=jsonData.getJSONObject(0).getJSONArray("five-stars");
			    	// Each group adds its section header before its hotels. For example, 2
			    	// five-star and 1 four-star hotel produce: header 5, hotel, hotel, header 4,
			    	// hotel, header 3.
			    	items.add(new SectionItem("5 Star Hotels","5"));
			    	for(int i=0;i < FiveStars.length();i++){
			    		JSONObject c = FiveStars.getJSONObject(i);
			    		items.add(new EntryItem(c.getString(TAG_NAME),c.getString(TAG_ADDRESS),c.getString(TAG_PHONE)));
			    	}
			    	FourStars=jsonData.getJSONObject(1).getJSONArray("four-stars");
			    	items.add(new SectionItem("4 Star Hotels","4"));
			    	for(int j=0;j < FourStars.length();j++){
			    		JSONObject d = FourStars.getJSONObject(j);
			    		
			    		items.add(new EntryItem(d.getString(TAG_NAME),d.getString(TAG_ADDRESS),d.getString(TAG_PHONE)));
			    	}
			    	ThreeStars=jsonData.getJSONObject(2).getJSONArray("three-stars");
			    	items.add(new SectionItem("3 Star Hotels","3"));
			    	for(int k=0;k < ThreeStars.length();k++){
			    		JSONObject e = ThreeStars.getJSONObject(k);
			    		
			    		items.add(new EntryItem(e.getString(TAG_NAME),e.getString(TAG_ADDRESS),e.getString(TAG_PHONE)));
			    	}

				} catch (JSONException e) {
					// Parsing stops at the first JSONException, and items keeps whatever was added
					// before it. The flag below is set whether or not this happens.
					e.printStackTrace();
				}
                TAG_SUCCESS=true;     			
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// onPostExecute already runs on the UI thread, so runOnUiThread runs this block right
			// away.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					pDialog.dismiss();
					if(TAG_SUCCESS){
						
						EntryAdapter adapter = new EntryAdapter(FNHotels1.this, items);
		        		mList.setAdapter(adapter);
					}else{
						Toast.makeText(FNHotels1.this, "Please check your internet connectivity", Toast.LENGTH_LONG).show(); 
						// The Handler is bound to the UI thread's looper, so cPage calls finish
						// there 2500 ms later, while the toast is still showing.
						Handler cancelpage = new Handler();
		        		cancelpage.postDelayed(cPage, 2500);
					}
				}
			});
		}
	}

	// closes the screen after a failed load
	private Runnable cPage = new Runnable(){
	public void run() {
			finish();
		}
	};
}
