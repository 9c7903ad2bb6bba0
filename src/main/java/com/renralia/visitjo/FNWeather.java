/*
 * Lists each city's weather on the shared blurred-list base. onCreate sets the page up and starts
 * LoadData, which fetches the JSON off the main thread into two parallel lists. Only after a
 * successful load does ListViewActions set the adapter and scroll handling; otherwise a message
 * shows and the screen closes 2.5 seconds later.
 */
package com.renralia.visitjo;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.renralia.visitjo.library.Config;
import com.renralia.visitjo.library.JSONParser;
import com.renralia.visitjo.library.SuperBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The weather of Jordan's cities from Config.WeatherURL: one row per city with its temperature and
 * conditions. If the load fails, the screen closes itself.
 */
public class FNWeather extends SuperBaseActivity {

	JSONParser jParser = new JSONParser();
	/**
	 * cities and forecasts are filled together and must stay the same length: row i shows
	 * cities.get(i) as its title and forecasts.get(i) below it.
	 */
	ArrayList<String> cities = new ArrayList<String>();
	ArrayList<String> forecasts = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_blur_listview_main);
		HEADER_TITLE = getResources().getString(R.string.weather_title);
		BLURRED_IMG_NAME = getResources().getString(R.string.weather_background);
		BACKGROUND_IMG_ID = getResources().getIdentifier(BLURRED_IMG_NAME, "drawable", getPackageName());
		BLURRED_IMG_ID = getResources().getIdentifier("blured_" + BLURRED_IMG_NAME, "drawable", getPackageName());
		addBackgroundImages();
		_TitlePrevious = "";
		addListHeaders();
		new LoadData().execute();
	}

	/**
	 * Called only from onPostExecute on success, so both lists are complete before the adapter and
	 * scroll handling are set up.
	 */
	private void ListViewActions() {
		mList.setAdapter(new ArrayAdapter<String>(this, R.layout.base_embassies_details_adapter_list_row, R.id.emb_Title, cities) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View vi = super.getView(position, convertView, parent);
				((TextView) vi.findViewById(R.id.emb_subTitle)).setText(forecasts.get(position));
				return vi;
			}
		});
		scrollEventChange();
	}

	class LoadData extends AsyncTask<String, String, String> {
		boolean TAG_SUCCESS = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// pDialog is not declared in this class, so it is inherited from SuperBaseActivity.
			pDialog = new ProgressDialog(FNWeather.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// The list stays empty, so makeHttpRequest appends no query to the URL.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONObject json = jParser.makeHttpRequest(Config.WeatherURL, "GET", params);
			if (json != null) {
				try {
					JSONArray weather = json.getJSONArray("weather");
					for (int i = 0; i < weather.length(); i++) {
						JSONObject c = weather.getJSONObject(i);
						// Both values are read before either list grows, and the city is read just
						// before its add, so a missing key throws with neither list changed. For
						// temperature "25" and conditions "Sunny" the row reads "25, Sunny".
						String forecast = c.getString("temperature") + ", " + c.getString("conditions");
						cities.add(c.getString("city"));
						forecasts.add(forecast);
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
				ListViewActions();
			} else {
				Toast.makeText(FNWeather.this, "Please check your internet connectivity", Toast.LENGTH_LONG).show();
				new Handler().postDelayed(cPage, 2500);
			}
		}
	}

	private Runnable cPage = new Runnable() {
		public void run() {
			finish();
		}
	};
}
