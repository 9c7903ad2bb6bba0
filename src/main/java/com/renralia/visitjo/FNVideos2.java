/*
 * Shows a scrolling list of videos over a full-screen background that turns into its blurred copy
 * as the list moves up. onCreate stacks a normal image and a transparent blurred image, adds a
 * screen-high spacer header and a title header to the list, then starts LoadData. LoadData fetches
 * a playlist as JSON off the UI thread, fills parallel arrays of titles, image URLs, ids and
 * thumbnails, and has DrawingView turn each thumbnail into a ringed circle on the UI thread. On
 * success ListViewActions sets the adapter and the scroll and click listeners; on failure a toast
 * appears and cPage closes the activity 2.5 seconds later.
 */
package com.renralia.visitjo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renralia.visitjo.library.Config;
import com.renralia.visitjo.library.JSONParser;
import com.renralia.visitjo.library.LazyAdapterEvents;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FNVideos2 extends Activity {
	/**
	 * The normal background is a fixed drawable, while the blurred copy is looked up by name in
	 * onCreate.
	 */
	private int BACKGROUND_IMG_ID = R.drawable.bg_videos;
	private int BLURRED_IMG_ID;
	/**
	 * Height of the spacer header, taken from Config.getScreenHeight, and also the scroll distance
	 * over which the blurred image fades fully in.
	 */
	private int TOP_HEIGHT;
	private ImageView mBlurredImage;
	private ImageView mNormalImage;
	/**
	 * Opacity of the blurred image, recomputed on every scroll event and capped at 1.
	 */
	private float alpha;
	private View headerView;
	private ListView mList ;
	private String HEADER_TITLE;
	private String BLURRED_IMG_NAME;
	LazyAdapterEvents adapter ;
	public ProgressDialog pDialog ;	
	JSONParser jParser = new JSONParser();
	JSONArray jsonData = new JSONArray();
	private static final String TAG_ID = "id";
	private static final String TAG_THUMB = "thumbnail";
	private static final String TAG_SQ = "sqDefault";
	private static final String TAG_NAME = "title";
	private ImageView downArrow;
	
	
	/**************Default Values************/
	String [] LIST_VIEW_ITEM_TEXT;
	/**
	 * Parallel arrays filled in doInBackground, one slot per fetched item, so index i in each
	 * describes the same video.
	 */
	String [] LIST_VIEW_ITEM_IMAGE;
	String [] LIST_VIEW_ITEM_ID;

	/**
	 * Downloaded thumbnails, later replaced by their circular clips; a slot stays null when its
	 * image does not decode.
	 */
	Bitmap [] mIcon_val ;

	/***********************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_blur_listview_main);
		TOP_HEIGHT = Config.getScreenHeight(FNVideos2.this);
		HEADER_TITLE = getResources().getString(R.string.videos_title);
		BLURRED_IMG_NAME = getResources().getString(R.string.videos_background);

		mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
		mNormalImage = (ImageView) findViewById(R.id.normal_image);
		mNormalImage.setImageDrawable(getResources().getDrawable(BACKGROUND_IMG_ID));
		// Fully transparent at first, so only the normal image shows until the list is scrolled.
		mBlurredImage.setAlpha(0f);

		mList = (ListView) findViewById(R.id.list);

		// Resolves a drawable named "blured_" plus the string resource, so a name N loads drawable
		// blured_N; getIdentifier returns 0 when no such drawable exists.
		BLURRED_IMG_ID = getResources().getIdentifier("blured_"+BLURRED_IMG_NAME,"drawable", getPackageName());
		mBlurredImage.setImageDrawable(getResources().getDrawable(BLURRED_IMG_ID));

		// For Cover view
		headerView = new View(this);
		// An empty view as tall as TOP_HEIGHT pushes the first rows a full height down; its getTop
		// later drives the fade and the arrow.
		headerView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
		mList.addHeaderView(headerView, null, false);

		LayoutInflater inflater = getLayoutInflater();
		// The list is passed only for layout params; attachToRoot is false because addHeaderView
		// attaches the view.
		ViewGroup header = (ViewGroup) inflater.inflate(R.layout.base_lzaylist_header_and_text,mList, false);

		LinearLayout DescriptionLayout = (LinearLayout) header.findViewById(R.id.DescriptionLayout);
		TextView TableTitleSelf = (TextView) header.findViewById(R.id.titleSelf);
		TextView TableTitlePrevious = (TextView) header.findViewById(R.id.titlePrevious);
		downArrow = (ImageView) header.findViewById(R.id.downArrow);

		// INVISIBLE still takes up layout space, unlike GONE.
		DescriptionLayout.setVisibility(View.INVISIBLE);
		TableTitleSelf.setText(HEADER_TITLE);
		TableTitlePrevious.setText("");


		mList.addHeaderView(header, null, false);

		/****************** Call External Data with listener **********************/	
		new LoadData().execute();

	}
	/**
	 * Posted with a delay after the failure toast, so the message shows before the activity
	 * closes.
	 */
	private Runnable cPage = new Runnable() {
		public void run() {
			FNVideos2.this.finish();
		}
	};

	class LoadData extends AsyncTask<String, String, String> { 
		/**
		 * Written on the worker thread and read in onPostExecute; it becomes true only when the
		 * whole parse loop finishes.
		 */
		boolean TAG_SUCCESS = false;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog( FNVideos2.this); 
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		} 

		/***********External call *************/
		@Override
		protected String doInBackground(String... args) {
			// Left empty: every query parameter is already in the URL.
			List<NameValuePair> params = new ArrayList<NameValuePair>(); 
			String URL = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=UUFdhD04-gMA33Yf7y99n10w&key=YOUR_API_KEY";
			JSONObject json = jParser.makeHttpRequest(URL, "GET", params); 
			// A null response skips parsing and leaves TAG_SUCCESS false.
			if (json!=null){
				try{
					// Expects an object "data" holding an array "items", each with "title", "id"
					// and a "thumbnail" object with "sqDefault" and "hqDefault"; a missing key
					// throws JSONException, which stops the loop and leaves TAG_SUCCESS false.
					JSONObject dataObj = json.getJSONObject("data");
					jsonData = dataObj.getJSONArray("items");
					// Arrays are sized to the item count; zero items still count as success and
					// give an empty list.
					LIST_VIEW_ITEM_TEXT =new String[jsonData.length()];
					LIST_VIEW_ITEM_IMAGE =new String[jsonData.length()];
					LIST_VIEW_ITEM_ID =new String[jsonData.length()];
					mIcon_val =new Bitmap[jsonData.length()];
					
					for (int i = 0; i < jsonData.length(); i++) {
						JSONObject c = jsonData.getJSONObject(i);
						JSONObject m = c.getJSONObject(TAG_THUMB);
						LIST_VIEW_ITEM_TEXT[i] = c.getString(TAG_NAME);
						LIST_VIEW_ITEM_IMAGE[i] = m.getString("hqDefault");
						LIST_VIEW_ITEM_ID[i] = c.getString(TAG_ID);
						
						// Only the "sqDefault" image is downloaded, synchronously on this worker
						// thread; the "hqDefault" URL is just stored.
						URL newurl = new URL(m.getString(TAG_SQ));
						InputStream thumbStream = newurl.openConnection() .getInputStream();
						mIcon_val[i] = BitmapFactory.decodeStream(thumbStream);
						thumbStream.close();
						// A thumbnail that does not decode leaves its row without an icon.
						if (mIcon_val[i] == null) {
							continue;
						}
						// Copies i into a final local so the anonymous Runnable can use it.
						final int finalI = i;
							// The clip is posted to the UI thread because it creates a View; its
							// result overwrites the same slot.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									DrawingView dv = new DrawingView(FNVideos2.this,mIcon_val[finalI]);
									mIcon_val[finalI] = dv.getclip();
								}
							});	

					}
					TAG_SUCCESS = true;
				}   
				catch (JSONException e) {
					e.printStackTrace();
				}
				catch (IOException e){
					e.printStackTrace();
				}
			}
			return null;
		}
		/************ Action on listener ****************/
		@Override
		protected void onPostExecute(final String file_url) {
			// Dismisses the dialog first, then either builds the list or shows the failure
			// message.
			runOnUiThread(new Runnable() {
				public void run() {
					pDialog.dismiss();
					if (TAG_SUCCESS){
						ListViewActions();
					}else{
						Toast.makeText(FNVideos2.this, "Please check your internet connectivity", Toast.LENGTH_LONG).show();
						// A Handler created here posts to the main thread, so cPage finishes the
						// activity 2500 ms after the toast appears.
						Handler cancelpage = new Handler();
						cancelpage.postDelayed(cPage, 2500);						
					}
				}
			});
		} 

	}
	/**
	 * A View used as a helper to make round thumbnails; the constructor scales any image to
	 * 120×120 without keeping its aspect ratio.
	 */
	class DrawingView extends View{
		Bitmap bitmap;
		public DrawingView(Context context,Bitmap image) {
			super(context);


			bitmap = Bitmap.createScaledBitmap(image, 120, 120, false);
		}

		@Override
		public void onDraw(Canvas canvas) {
			Paint paint=new Paint();

			// Draws the 140×140 circular clip at the view's top-left corner.
			canvas.drawBitmap( getclip(),   0,0, paint);
		}
		
/**
 * Builds a transparent 140×140 bitmap, paints a white anti-aliased circle of radius 70 centred at
 * (70, 70), then draws getclip2's output at offset (10, 10). The photo circle from getclip2 has
 * centre (60, 60) and radius 60, so after the offset it lands at (70, 70), leaving a 10-pixel
 * white ring.
 */
public Bitmap getclip() {			
	
	
		final int width = 140;
		final int height = 140;
		
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Bitmap bmp=	Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		
		final Paint paint = new Paint();
		
		Paint paint2=new Paint();
		paint2.setColor(Color.WHITE);
		paint2.setAntiAlias(true);
		final Rect rect = new Rect( (width-bitmap.getWidth())/2,0  , (width-bitmap.getWidth())/2+bitmap.getWidth()    , bitmap.getHeight());
		final Rect rect2 = new Rect( 0, 0, width,  bitmap.getHeight()+(70));
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(width/2, height/2, width/2, paint2);
		
		canvas.drawBitmap(bmp, rect2, rect2, null);
		canvas.drawBitmap(getclip2(),10,10, paint);

	return output;
}
/**
 * Draws an opaque circle of radius height/2, which is 60 for the 120-pixel bitmap, centred at (60,
 * 60). The bitmap is then drawn with SRC_IN, so only its pixels inside that circle remain.
 */
public Bitmap getclip2() {			
	
	final int width = 140;
	final int height = bitmap.getHeight();
	final Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	final Canvas canvas = new Canvas(output);
	
	final Paint paint = new Paint();
	// For a 120-pixel-wide bitmap, (110 - 120) / 2 = -5, so the rect runs from x = -5 to 115 and
	// from y = 0 to 120.
	final Rect rect = new Rect( (110-bitmap.getWidth())/2,0  , (110-bitmap.getWidth())/2+bitmap.getWidth()    , bitmap.getHeight());

	paint.setAntiAlias(true);
	canvas.drawARGB(0, 0, 0, 0);
	canvas.drawCircle(60, height/2, height/2, paint);
	
	// SRC_IN keeps source colours only where the destination already has alpha, so the circle
	// works as a mask.
	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	canvas.drawBitmap(bitmap, rect, rect, paint);
	
	return output;
}

		
		
		
	}


	@Override
	public void onStart() {
		super.onStart();  // Always call the superclass method first
	}
	@Override
	public void onStop() {
		super.onStop();  // Always call the superclass method first
	}


	private void GoToNext(final int item_id){
		String video_url = LIST_VIEW_ITEM_ID[item_id];
		
		Intent intent = new Intent(Intent.ACTION_VIEW, 
				Uri.parse("vnd.youtube://"+video_url));
		startActivity(intent);
	}
	private void ListViewActions(){
		// The adapter receives only the titles and the round icons; ids are read back through
		// GoToNext.
		adapter=new LazyAdapterEvents( FNVideos2.this,LIST_VIEW_ITEM_TEXT,mIcon_val);
		mList.setAdapter(adapter);
		mList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Uses how far the spacer has scrolled up as a fraction of its height: with
				// TOP_HEIGHT 1000 and a top of -250, alpha is 0.25.
				alpha = (float) -headerView.getTop() / TOP_HEIGHT;
				if(alpha>1) alpha = 1;

				// Any upward scroll hides the down arrow; it comes back when the spacer is at the
				// top again.
				if (headerView.getTop()*-1 > 0 ){
					downArrow.setVisibility(View.INVISIBLE);
				}
				else if(headerView.getTop()*-1 <=1 ){
					// Sets VISIBLE only when the arrow is not already shown.
					if (!downArrow.isShown()){
						downArrow.setVisibility(View.VISIBLE);
					}
				}
				mBlurredImage.setAlpha(alpha);
			}


		});

		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Two header views precede the items
				FNVideos2.this.GoToNext(position-2);
			}
		});
	}

}
