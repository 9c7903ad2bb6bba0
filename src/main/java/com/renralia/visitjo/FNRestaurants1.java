/*
 * Loads one city's restaurants from the server and lists them. onCreate sets up the blurred
 * background and the list, reads the city from the extras and starts LoadData. LoadData shows a
 * progress dialog and fetches and parses the JSON off the main thread into items. Back on the main
 * thread it either sets an EntryAdapter over items or shows a message and closes the screen 2.5
 * seconds later.
 */
package com.renralia.visitjo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.renralia.visitjo.library.Config;
import com.renralia.visitjo.library.JSONParser;
import com.renralia.visitjo.section.EntryAdapter;
import com.renralia.visitjo.section.EntryItem;
import com.renralia.visitjo.section.Item;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the restaurants of the city that FNRestaurants sends as "city", loaded from the server.
 * If the load fails, the screen closes itself.
 */
public class FNRestaurants1 extends Activity {

	private ListView mList;
	private ImageView mBlurredImage, mNormalImage;
	/**
	 * Stays null when the intent has no extras; encoding that null value then fails inside
	 * makeHttpRequest, which returns null, so the screen takes the failure path.
	 */
	private String CityName;
	private ProgressDialog pDialog;
	JSONParser jParser = new JSONParser();
	/**
	 * Filled only on the background thread in doInBackground and handed to the adapter only in
	 * onPostExecute, after the filling is done.
	 */
	ArrayList<Item> items = new ArrayList<Item>();

	private static final String TAG_NAME = "name";
	private static final String TAG_PHONE = "phone";
	private static final String TAG_SPECIALITY = "speciality";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_blur_rest_and_hotels);

		mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
		mNormalImage = (ImageView) findViewById(R.id.normal_image);
		mNormalImage.setImageDrawable(getResources().getDrawable(R.drawable.bg_hotels));
		mBlurredImage.setImageDrawable(getResources().getDrawable(getResources().getIdentifier(
				"blured_" + getResources().getString(R.string.hotels_background), "drawable", getPackageName())));
		mBlurredImage.setAlpha(1.0F);
		mList = (ListView) findViewById(R.id.list);
		mList.setDivider(getResources().getDrawable(R.color.white));
		mList.setDividerHeight(1);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			CityName = extras.getString("city");
		}
		new LoadData().execute();
	}

	class LoadData extends AsyncTask<String, String, String> {
		/**
		 * Set only when the server returned a JSON object; a JSONException while reading rows
		 * still counts as success, so the list shows the rows added before the bad one.
		 */
		boolean TAG_SUCCESS = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(FNRestaurants1.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("city", CityName));
			JSONObject json = jParser.makeHttpRequest(Config.RestaurantsURL, "GET", params);
			if (json != null) {
				try {
					JSONArray restaurants = json.getJSONArray("restaurants");
					for (int i = 0; i < restaurants.length(); i++) {
						JSONObject c = restaurants.getJSONObject(i);
						// Each row needs all three keys; a missing one throws and ends the loop
						// there.
						items.add(new EntryItem(c.getString(TAG_NAME), c.getString(TAG_PHONE), c.getString(TAG_SPECIALITY)));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				TAG_SUCCESS = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			if (TAG_SUCCESS) {
				mList.setAdapter(new EntryAdapter(FNRestaurants1.this, items));
			} else {
				Toast.makeText(FNRestaurants1.this, "Please check your internet connectivity", Toast.LENGTH_LONG).show();
				// The Handler is created here on the main thread, so cPage runs finish() on it
				// after 2500 ms, once the message has appeared.
				new Handler().postDelayed(cPage, 2500);
			}
		}
	}

	// closes the screen after a failed load
	private Runnable cPage = new Runnable() {
		public void run() {
			finish();
		}
	};
}
