/*
 * Lists embassies fetched as JSON over HTTP, shown over the same sharp-to-blurred background fade
 * used by the other list screens. onCreate builds the views and the scroll fade, then starts
 * LoadData. LoadData's background step fills two parallel collections in the same order:
 * LIST_VIEW_ITEM_TEXT with names and feedsList with full records. When loading ends on the UI
 * thread, success installs InnerLazyAdapter over the names, while failure shows a toast and closes
 * the screen 2.5 seconds later. Tapping a row maps its list position back into feedsList and
 * passes that record's fields to FNEmbassiesDetails.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renralia.visitjo.library.Config;
import com.renralia.visitjo.library.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FNEmbassies extends Activity {

	private ListView mList;
	private ImageView mNormalImage, mBlurredImage,downArrow;
	private View headerView;
	private int  TOP_HEIGHT;
	/**
	 * Only BACKGROUND_IMG_ID has an initializer; BLURRED_IMG_ID is resolved by name in onCreate.
	 */
	private int BLURRED_IMG_ID,BACKGROUND_IMG_ID = R.drawable.bg_embassies;
	private String HEADER_TITLE;
	private String BLURRED_IMG_NAME;
	private float alpha;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute, so it covers the whole fetch; it is
	 * cancelable, which hides the dialog but nothing here stops the task.
	 */
	private ProgressDialog pDialog;
	private Handler cancelpage;

	/**
	 * These are the keys of each record map; the click handler reads the same literal strings, so
	 * a renamed key must also be changed there.
	 */
	private static final String TAG_NAME = "name";
	private static final String TAG_ADDRESS = "address";
	private static final String TAG_EMAIL = "email";
	private static final String TAG_FAX = "fax";
	private static final String TAG_PHONE = "phone";
	private static final String TAG_WORKING_HOURS = "workinghours";
	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	/**
	 * Holds the names shown in the list, index-aligned with feedsList: entry i of both comes from
	 * the same JSON object.
	 */
	ArrayList<String> LIST_VIEW_ITEM_TEXT;

	JSONArray jsonData = new JSONArray();
	ArrayList<HashMap<String,String>> feedsList = new ArrayList<HashMap<String,String>>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_blur_listview_main);
		TOP_HEIGHT = Config.getScreenHeight(this);
		HEADER_TITLE = this.getResources().getString(R.string.embassies_title);
		BLURRED_IMG_NAME = this.getResources().getString(R.string.embassies_background);
		//		Binding all the image views
		mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
		mNormalImage = (ImageView) findViewById(R.id.normal_image);
		mNormalImage.setImageDrawable( getResources().getDrawable(BACKGROUND_IMG_ID));
		LIST_VIEW_ITEM_TEXT = new ArrayList<String>();
		mBlurredImage.setAlpha(0F);
		//        initializing the listview
		mList = (ListView)findViewById(R.id.list);
		// The blurred drawable is named "blured_" plus the background name from resources; a
		// missing drawable gives ID 0, and getDrawable then throws.
		BLURRED_IMG_ID = this.getResources().getIdentifier("blured_"+BLURRED_IMG_NAME, "drawable", getPackageName());
		mBlurredImage.setImageDrawable(getResources().getDrawable(BLURRED_IMG_ID));
		headerView = new View(this);
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
		// Add a transparent view the height of the top image to the list view header
		mList.addHeaderView(headerView, null,false);
		LayoutInflater inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup)inflater .inflate(R.layout.base_lzaylist_header_and_text, mList, false);
		LinearLayout DescriptionLayout = (LinearLayout) header.findViewById(R.id.DescriptionLayout);
		DescriptionLayout.setVisibility(View.INVISIBLE);
		TextView TableTitleSelf = (TextView) header.findViewById(R.id.titleSelf);
		TextView TableTitlePrevious = (TextView) header.findViewById(R.id.titlePrevious);
		downArrow = (ImageView) header.findViewById(R.id.downArrow);
		TableTitleSelf.setText(HEADER_TITLE);
		TableTitlePrevious.setText("");
		mList.addHeaderView(header, null,false);
		//        JSON query for list
		new LoadData().execute();

		mList.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView  view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Uses the same fade as the other screens: for example, TOP_HEIGHT 1600 and a
				// spacer top of -400 give alpha 0.25, clamped at 1 once the spacer has scrolled
				// past a full screen height.
				alpha = (float)-headerView.getTop()/(float) TOP_HEIGHT;
				if (alpha > 1) {
					alpha = 1;
				}
				// The arrow hides as soon as the list moves by one pixel, and it comes back only
				// when the spacer is back at the top and the arrow is not already shown.
				if (headerView.getTop()*-1>0)
					downArrow.setVisibility(View.INVISIBLE);
				else if ((headerView.getTop()*-1<=1) && !(downArrow.isShown())) {
					downArrow.setVisibility(View.VISIBLE);
				}

				// Fade in the blurred image as the list scrolls
				mBlurredImage.setAlpha(alpha);
			}

		});
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			//			Opens the details of the selected embassy; the two list headers are skipped
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ListView positions count the two headers, spacer at 0 and title at 1, so the
				// first embassy sits at position 2 and maps to feedsList index 0; both headers
				// were added with isSelectable false, so taps on them do not reach this handler.
				HashMap<String, String> map = feedsList.get(position-2);
				Intent i = new Intent(FNEmbassies.this, FNEmbassiesDetails.class);
				i.putExtra("name", map.get("name"));
				i.putExtra("address", map.get("address"));
				i.putExtra("email",  map.get("email"));
				i.putExtra("fax",    map.get("fax"));
				i.putExtra("phone",  map.get("phone"));
				i.putExtra("workinghours",  map.get("workinghours"));
				startActivity(i);


			}
		});
	}

	InnerLazyAdapter adapter;
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Shows only the names from the list it is given; its count follows that list's size, and
	 * getItem returns the position rather than the record.
	 */
	public class InnerLazyAdapter extends BaseAdapter {

		private Activity activity;
		private ArrayList<String> data;
		private LayoutInflater inflater = null;
		public InnerLazyAdapter (Activity a, ArrayList<String> title) {
			activity = a;
			data = title;
			inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi=convertView;

			if(convertView==null)
				vi = inflater.inflate(R.layout.base_embassies_adapter_list_row, null);


			TextView name = (TextView)vi.findViewById(R.id.embassy_name); // Embassy name
			String activity = data.get(position);


			// Setting all values in listview
			name.setText(activity);
			return vi;
		}


	}


	class LoadData extends AsyncTask<String, String, String> {
		boolean TAG_SUCCESS = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(FNEmbassies.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}
		@Override
		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The request sends no parameters; a null result leaves TAG_SUCCESS false, which sends
			// onPostExecute down the failure path.
			JSONObject json = jParser.makeHttpRequest(Config.EmbassiesURL, "GET", params);
			if (json != null) {
				try {

					// Expects an array under "emb" whose objects each carry all six fields;
					// getString throws JSONException on a missing key, which ends the loop and
					// keeps the entries already added to both lists.
					jsonData = json.getJSONArray("emb");
					for(int i = 0; i < jsonData.length();i++){
						JSONObject c = jsonData.getJSONObject(i);
						HashMap<String,String> map = new HashMap<String,String>();
						// Adding each child node to HashMap key => value
						map.put(TAG_NAME,          c.getString("name"));
						map.put(TAG_FAX,           c.getString("fax"));
						map.put(TAG_PHONE,         c.getString("phone"));
						map.put(TAG_ADDRESS,       c.getString("address"));
						map.put(TAG_WORKING_HOURS, c.getString("workinghours"));
						map.put(TAG_EMAIL,         c.getString("email"));
						LIST_VIEW_ITEM_TEXT.add(c.getString("name"));
						feedsList.add(map);
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
				TAG_SUCCESS = true;
			}
			return null;
		}


		@Override
		protected void onPostExecute(String result) {
			// onPostExecute already runs on the UI thread; the runnable dismisses the dialog there
			// and then picks between showing the list and the failure path.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					pDialog.dismiss();
					if(TAG_SUCCESS) {
						adapter = new InnerLazyAdapter(FNEmbassies.this,LIST_VIEW_ITEM_TEXT);
						mList.setAdapter(adapter);
					}else{
						Toast.makeText(FNEmbassies.this, "Please check your internet connectivity" , Toast.LENGTH_SHORT).show();
						cancelpage = new Handler();
						// cPage calls finish after 2500 ms, so the toast can be seen before the
						// screen closes.
						cancelpage.postDelayed(cPage, 2500);
					}
				}
			});
		}
	}

	// Closes the page after a failed load
	private Runnable cPage = new Runnable() {
		@Override
		public void run() {
			finish();
		}

	};
}
