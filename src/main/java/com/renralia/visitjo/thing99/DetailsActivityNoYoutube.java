/*
 * Shows one item's title, description and drawable image, all taken from the launch extras, inside
 * a scroll view whose image container scrolls at half speed. When a "list" extra is present, the
 * item's position picks a video id and a web link from resource arrays. Each non-empty one reveals
 * a button that opens it through ACTION_VIEW. A second copy of the title, text and image inside
 * shareRelLayout is what the share button renders to a PNG and hands to a send chooser.
 */
package com.renralia.visitjo.thing99;

import android.app.Activity;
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
import com.renralia.visitjo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

public class DetailsActivityNoYoutube extends Activity implements ObservableScrollView.OnScrollChangedListener{

	TextView _title;
	TextView _description;
	ImageView _imageView;

    TextView share_title;
    TextView share_desc;
	private String text;
	private String imageName;
	private Button button,buttonVideo;
	ImageView share_img;
    private String title;
    /**
     * Starts empty and is read by the video button's listener at click time, so the id assigned in
     * onCreate is the one opened.
     */
    String videoId="";

    private ObservableScrollView mScrollView;

	private View imgContainer;

	boolean fullScreen;

	/**
	 * Deletes each direct entry of path but leaves path itself, and returns false if any delete
	 * fails. A missing path, or a null listing (not a directory, or an I/O error), counts as
	 * success. A non-empty subdirectory is not emptied first, so its delete fails.
	 */
	public static boolean deleteDirectory(File path) {
		boolean success = true;
		if(path.exists()) {
			File[] files = path.listFiles();
			if(files == null) {
				return true;
			}
			for(int i=0; i<files.length; i++) {
				if(!files[i].delete())
					success = false;
			}
		}
		return success;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_no_youtube);

        mScrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
        mScrollView.setOnScrollChangedListener(this);

        imgContainer = findViewById(R.id.img_container);

		button = (Button) findViewById(R.id.button);
		// Both link buttons start hidden and are shown below only when the extras lead to a
		// non-empty video id or website.
		button.setVisibility(View.GONE);

		buttonVideo = (Button) findViewById(R.id.buttonVideo);
		buttonVideo.setVisibility(View.GONE);

		ImageButton back = (ImageButton) findViewById(R.id.calBack);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("button", "pressed back");
				finish();
			}
		});

		ImageButton share = (ImageButton) findViewById(R.id.calShare);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareView();
			}
		});

		_description = (TextView) findViewById(R.id.textView_details_99things);
		_imageView = (ImageView) findViewById(R.id.imageView_details_99things);
		_title = (TextView) findViewById(R.id.Title);

		share_desc = (TextView) findViewById(R.id.textView_details_99things_share);
		share_img = (ImageView) findViewById(R.id.todo_share);
		share_title = (TextView) findViewById(R.id.Title_share);

		final ViewTreeObserver observer= share_desc.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Caps the share copy to as many whole lines as fit in 350 pixels: with a 40 px
				// line height, integer division gives 350 / 40 = 8 lines. The listener removes
				// itself, so this runs after the first layout only.
				int textViewHeight = 350;// your textview Height
				int lineHeight = share_desc.getLineHeight();
				int noOfLines = textViewHeight / lineHeight;
				share_desc.setMaxLines(noOfLines);
				share_desc.getViewTreeObserver().removeGlobalOnLayoutListener(this);

			}
		});


		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){

            text = bundle.getString("description");
            imageName = bundle.getString("imageName");
            title=bundle.getString("title");
            // position is the row index in RecyclerActivity's combined list, where right entries
            // follow the left ones; getInt gives 0 when it is absent.
            int position=bundle.getInt("position");
            String list=bundle.getString("list");
			
			if(list!=null){
				String website;
				if(list.equals("left")){
					String[] videos =getResources().getStringArray(R.array.thing99_left_youtube);
					// The modulus wraps the index into the array, so position 12 with 5 videos
					// reads entry 2. The link array is indexed with the same value, taken from the
					// video array's length.
					videoId=videos[position%videos.length];
					
					String[] links =getResources().getStringArray(R.array.thing99_left_links);
				    website =links[position%videos.length];
					
				}else{
					String[] videos =getResources().getStringArray(R.array.thing99_right_youtube);   
					videoId=videos[position%videos.length];
					
					String[] links =getResources().getStringArray(R.array.thing99_right_links);
				    website =links[position%videos.length];
				}
				
				
				if(videoId.equals("")){
					buttonVideo.setVisibility(View.GONE);
				}else{
					buttonVideo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse("http://www.youtube.com/watch_popup?v="+videoId));
							startActivity(i);
						}
					});
					buttonVideo.setVisibility(View.VISIBLE);
				}
			    if(website.equals("")){
			    	button.setVisibility(View.GONE);
			    }else{
			    	// Copied to a final local so the anonymous listener can capture it.
			    	final String finalWebsite = website;
                    button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(finalWebsite));
							startActivity(i);
						}
					});
			    	button.setVisibility(View.VISIBLE);
			    }
			}else{
				buttonVideo.setVisibility(View.GONE);
		    	button.setVisibility(View.GONE);
			}


			// The drawable is found by name at runtime; the same id feeds the share image directly
			// and the visible image through Glide.
			int id = getResources().getIdentifier(imageName, "drawable", getPackageName());
			share_img.setImageResource(id);

		    Glide.with(this).load(getResources().getIdentifier(imageName, "drawable", getPackageName())).into(_imageView);
			_description.setText(text);
			share_desc.setText(text);
		    _title.setText(title);
			share_title.setText(title);
        }

	}

	/**
	 * Writes the image view's drawing cache as a JPEG at quality 85 to a fixed cache path on
	 * external storage. It then offers that file through a send chooser, with the title as subject
	 * and the description as text.
	 */
	private void shareItem(ImageView imageView) {
		imageView.buildDrawingCache();

		FileOutputStream out = null;

		File imageFile = new File(Environment.getExternalStorageDirectory().toString(), "Android/data/com.renralia.nintyninethings/cache/share.jpg");
		imageFile.getParentFile().mkdirs();
		try {
			imageFile.createNewFile();
		} catch (Exception e) {
		}

		try {
			out = new FileOutputStream(imageFile);
		} catch (Exception e) {
		}
		imageView.getDrawingCache();
		imageView.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 85, out);
		try {
			out.flush();
			out.close();
		} catch (IOException e) {
		}

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/jpeg");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, _title.getText().toString());
		shareIntent.putExtra(Intent.EXTRA_TEXT, _description.getText().toString());
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+imageFile.getAbsolutePath()));

		startActivity(Intent.createChooser(shareIntent, "Share Image"));

	}

	private void shareView() {
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.shareRelLayout);

		Bitmap bmp = loadBitmapFromView(rl);

		// Create the cache dir, or clear out earlier share images if it already exists
		File cacheDir = new File(Environment.getExternalStorageDirectory()+"/99things/cache/");
		// Earlier files in the folder are removed before each share, so only the newest image
		// remains there.
		if(!cacheDir.exists()) cacheDir.mkdirs(); else { deleteDirectory(cacheDir); cacheDir.mkdir(); };
		Calendar cal = Calendar.getInstance();
		File f = new File(Environment.getExternalStorageDirectory()+"/99things/cache/share" + cal.getTimeInMillis() + ".png");
		f.delete();
		try {
			OutputStream os = new FileOutputStream(f);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
			os.flush();
			os.close();
		} catch(Exception e) {
			e.printStackTrace();
			return;
		}

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/png");
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+f.getAbsolutePath()));
		startActivity(Intent.createChooser(shareIntent, "Share Image"));
	}

	/**
	 * Draws the view onto a fixed 900 by 500 ARGB_8888 bitmap of 900 × 500 × 4 = 1,800,000 bytes,
	 * without measuring or laying out the view again. Content beyond that area is cut off, and
	 * uncovered pixels stay transparent.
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

			// Drops the image view's drawable so the view no longer refers to the loaded image
			// after the activity ends.
			_imageView.setImageDrawable(null);
	}



    @Override
    public void onScrollChanged(int deltaX, int deltaY) {
        // Uses the absolute scroll offset rather than the deltas, so a 200 px scroll moves the
        // image container down 100 px and it trails the content at half speed.
        int scrollY = mScrollView.getScrollY();

        // Move background photo (parallax effect)
        imgContainer.setTranslationY(scrollY * 0.5f);
    }

	@Override
	protected void onResume(){
		super.onResume();
	}

}
