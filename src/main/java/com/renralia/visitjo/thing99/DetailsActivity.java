/*
 * Shows one item's details, taken from the starting intent's extras: the title, the description
 * and a drawable looked up by name. It can also show a YouTube video and a link button, both
 * picked from left or right resource arrays by the "list" and "position" extras. The video id is
 * stored before the player finishes initializing. onInitializationSuccess cues it later, or
 * onCreate cues it right away if the player already exists. The share button draws a hidden share
 * layout into a 900x500 PNG on external storage and offers it through a chooser. Scrolling moves
 * the header image at half speed, and back leaves fullscreen video before closing the screen.
 */
package com.renralia.visitjo.thing99;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.renralia.visitjo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

public class DetailsActivity extends YouTubeFailureRecoveryActivity implements
		ObservableScrollView.OnScrollChangedListener {

	String videoId = "";
	TextView _description;
	ImageView _imageView;
	TextView _title;
	YouTubePlayer videoplayer;
	YouTubePlayerView youTubeView;
	private View imgContainer;
	private Button button;
	private ObservableScrollView mScrollView;
	boolean fullScreen;
	private String text;
	private String imageName;
	private String title;
	TextView share_desc;
	ImageView share_img;
	TextView  share_title;
	
	/**
	 * Deletes only the direct children of path, not path itself; a child directory that still has
	 * contents fails to delete. It returns true when path is absent or cannot be listed. It
	 * returns false if any delete fails, but it keeps trying the remaining files.
	 */
	public static boolean deleteDirectory(File path) {
		  boolean success = true;
		  if( path.exists() ) {
		    File[] files = path.listFiles();
		    if (files == null) {
		    	success = true;
		    }
		    else{
		    for (int i = 0; i < files.length; i++) {
		       if (files[i].delete()) 
		       {
		         continue;
		       }
		       else
		    	   success = false;
		    }
		    }
		  }
		  return success;
		}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);

		mScrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
		mScrollView.setOnScrollChangedListener(this);

		imgContainer = findViewById(R.id.img_container);

		button = (Button) findViewById(R.id.button);
		// The link button stays hidden unless a non-empty link is found for this item below.
		button.setVisibility(View.GONE);
		
		final ImageButton back = (ImageButton) findViewById(R.id.calBack);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("button", "pressed back");
				finish();
			}
		});

		final ImageButton share = (ImageButton) findViewById(R.id.calShare);
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareView();	
			}
		});

		youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);

		// Initialization finishes asynchronously and reports through onInitializationSuccess on
		// this activity, which is passed as the listener.
		youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);

		_description = (TextView) findViewById(R.id.textView_details_99things);
		_imageView = (ImageView) findViewById(R.id.imageView_details_99things);
		_title = (TextView) findViewById(R.id.Title);
		
		share_desc = (TextView) findViewById(R.id.textView_details_99things_share);
		share_img = (ImageView) findViewById(R.id.todo_share);
		share_title =  (TextView) findViewById(R.id.Title_share);

		// Limit the shared description to the lines that fit in 350 px
		ViewTreeObserver vto = share_desc.getViewTreeObserver(); 
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
		@Override 
		public void onGlobalLayout() { 
			// Integer division rounds down: a 48 px line height gives 350/48 = 7 lines. The
			// listener removes itself, so this runs only on the first layout pass.
			int maxLine = 350/share_desc.getLineHeight();
			share_desc.setMaxLines(maxLine);
			share_desc.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} 
		}); 
		
		// With no extras, none of the text, image, video or link is filled in.
		Bundle extras = getIntent().getExtras();
		// Getting the intent
		if (extras != null) {

			text = extras.getString("description");
			imageName = extras.getString("imageName");
			title = extras.getString("title");
			int position = extras.getInt("position");
			// A value of "left" uses the left arrays and any other value uses the right ones; a
			// missing value hides both the video and the button.
			String direction = extras.getString("list");
			
			if (direction != null) {
				if(direction.equals("left"))
				{
					String[] ids = getResources().getStringArray(R.array.thing99_left_youtube);
					// The index wraps around the array: with 50 ids, position 53 gives index 3.
					// The links array is read with the same index, so both arrays pair up by
					// position.
					videoId = ids[position% ids.length];
					String[] links  = getResources().getStringArray(R.array.thing99_left_links);
					final String _link = links[position% ids.length];
					// An empty id hides the player; the player still initializes and cues a
					// fallback video in onInitializationSuccess.
					if (videoId.equals(""))
					{
						youTubeView.setVisibility(View.GONE);
					}
				// The player exists here only if initialization has already completed; otherwise
				// onInitializationSuccess cues videoId when it arrives.
				if (videoplayer != null) {
					videoplayer.cueVideo(videoId);
				}
				if (_link.equals(""))
				{
					button.setVisibility(View.GONE);
				}
				else 
				{
					// The link opens in whatever app handles ACTION_VIEW for that URI.
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent i = new Intent(android.content.Intent.ACTION_VIEW);
							i.setData(Uri.parse(_link));
							startActivity(i);
						}
					});
					button.setVisibility(View.VISIBLE);
				}
				
			}
			else // right list
			{
				// Same steps as the left branch, reading the right-hand arrays.
				String[] ids = getResources().getStringArray(R.array.thing99_right_youtube);
				videoId = ids[position% ids.length];
				String[] links  = getResources().getStringArray(R.array.thing99_right_links);
				final String _link = links[position% ids.length];
				if (videoId.equals(""))
				{
					youTubeView.setVisibility(View.GONE);
				}
			if (videoplayer != null) {
				videoplayer.cueVideo(videoId);
			}
			if (_link.equals(""))
			{
				button.setVisibility(View.GONE);
			}
			else 
			{
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(android.content.Intent.ACTION_VIEW);
						i.setData(Uri.parse(_link));
						startActivity(i);
					}
				});
				button.setVisibility(View.VISIBLE);
			}
			
			}
				
			} else {
				// Without a "list" extra there is no video or link to show.
				youTubeView.setVisibility(View.GONE);
				button.setVisibility(View.GONE);

			}

			// getIdentifier turns the drawable name into a resource id, or returns 0 when no
			// drawable has that name.
			int id = getResources().getIdentifier(imageName, "drawable",getPackageName());
			share_img.setImageResource(id);
			
			
			// The on-screen image is loaded through Glide from the same resource id that the share
			// layout uses directly.
			Glide.with(this)
					.load(getResources().getIdentifier(imageName, "drawable",getPackageName()))
					.into(_imageView);
			
			_description.setText(text);
			share_desc.setText(text);
			_title.setText(title);
			share_title.setText(title);

		}

	}
	
	/**
	 * Writes the image view's drawing cache as a JPEG at quality 85 to a fixed cache path on
	 * external storage. It then sends that file with the title and description as a share intent.
	 */
	private void shareItem(ImageView img) {
		img.buildDrawingCache();

		// Target file for the shared image
		File file = new File(Environment.getExternalStorageDirectory()
				.toString(),
				"Android/data/com.renralia.nintyninethings/cache/share.jpg");
		// Creates any missing parent folders so the stream can open the file.
		file.getParentFile().mkdirs();

		try {
			file.createNewFile();
		} catch (Exception e) {
		}

		FileOutputStream fos = null;

		try {
			fos = new FileOutputStream(file);
		} catch (Exception e) {
		}

		// Write the drawing cache to the file
		img.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 85, fos);	

		try {
			fos.flush();
			fos.close();
		} catch (IOException e) {
		}
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/jpeg");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, _title.getText().toString());

		shareIntent.putExtra(Intent.EXTRA_TEXT, _description.getText().toString());
		shareIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.parse("file://" + file.getAbsolutePath()));    
		startActivity(Intent.createChooser(shareIntent, "Share Image"));

	}

	/**
	 * Draws the share layout to a bitmap, clears older share files and writes the new one as a
	 * PNG, then opens a share chooser for it.
	 */
	private void shareView()
	{
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.shareRelLayout);
		Bitmap bmp = loadBitmapFromView(rl);
		
		File f3 = new File(Environment.getExternalStorageDirectory()
				+ "/99things/cache/");
		// On first use the folder is created; after that, its earlier share files are deleted so
		// only the newest image stays.
		if (!f3.exists()) {
			f3.mkdirs();
		} else {
			deleteDirectory(f3);
			f3.mkdir();
		}
		Calendar cal = Calendar.getInstance();
		// The millisecond timestamp gives each share file a distinct name.
		File f = new File(Environment.getExternalStorageDirectory()
				+ "/99things/cache/share" + cal.getTimeInMillis() + ".png");
		f.delete();
		
		OutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/png");
				shareIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.parse("file://" + f.getAbsolutePath()));	

				startActivity(Intent.createChooser(shareIntent, "Share Image"));
	}
	
	
	/**
	 * Draws v onto a fixed 900x500 ARGB_8888 bitmap using the view's current layout; anything
	 * beyond those bounds is cut off.
	 */
	public Bitmap loadBitmapFromView(View v) {
	    int width = 900;
	 int height = 500;
	 Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); 
	 Canvas c = new Canvas(b);
	 v.draw(c);
	 return b;
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the image so the drawable loaded into it is no longer held once the screen is
		// destroyed.
		_imageView.setImageDrawable(null);

	}

	@Override
	public void onScrollChanged(int deltaX, int deltaY) {
		// Parallax: a scroll of 200 px moves the image container down by 100 px, so it drifts at
		// half the content speed.
		int scrollY = mScrollView.getScrollY();
		// Parallax: move the image container at half the scroll speed
		imgContainer.setTranslationY(scrollY * 0.5f);
	}

	@Override
	public void onBackPressed() {
		// fullScreen is kept up to date by the player's fullscreen listener, so back first leaves
		// fullscreen and only closes the screen on the next press.
		if (fullScreen) {
			videoplayer.setFullscreen(false);
		} else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		// A restored player keeps its own state, so the video is cued and videoplayer stored only
		// on a fresh start; an empty videoId falls back to a fixed video id.
		if (!wasRestored) {
			player.cueVideo(videoId.equals("") ? "wKJ9KzGQq0w" : videoId);
			videoplayer = player;

			videoplayer
					.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {

						@Override
						public void onFullscreen(boolean _isFullScreen) {
							// Records the player's fullscreen state for onBackPressed.
							fullScreen = _isFullScreen;

						}
					});

		}
	}

	@Override
	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		// Returns the same player view that onCreate initializes.
		return (YouTubePlayerView) findViewById(R.id.youtube_view);
	}

}
