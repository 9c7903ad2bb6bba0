/*
 * Base screen for list pages with a parallax header. A blurred copy of the background fades in as
 * the list scrolls. setContentView must be given a layout holding blurred_image, normal_image and
 * list, and it sets the fade distance to the screen height. Subclasses fill the header and list
 * fields, then call addListViewWithScrollListener to add the headers and the LazyAdapter. They
 * call scrollEventChange after that, because its listener reads headerView and downArrow, which
 * addListHeaders sets. addBackgroundImages and updateView fill the two image views from resource
 * ids or from a saved file.
 */
package com.renralia.visitjo.library;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renralia.visitjo.R;

public class SuperBaseActivity extends Activity {

	public LazyAdapter adapter;
	public ListView mList;
	public String[] LIST_VIEW_ITEM_TEXT;
	public String[] LIST_VIEW_ITEM_IMAGE;
	public String HEADER_TEXT;
	public String HEADER_TITLE;
	
	public String[] Cityarr;
	public ImageView mNormalImage;
	public ImageView mBlurredImage;
	public Bitmap bmpBlurred;
	public int screenWidth;
	public int TOP_HEIGHT;
	public float alpha;
	public View headerView; 
	public int city_id;
	public int exp_id;
	public int BLURRED_IMG_ID;
	public int BACKGROUND_IMG_ID;
	public String _TitlePrevious; 
	public TextView ActivityTitle;
	public String BLURRED_IMG_NAME;
	public ImageView downArrow;
	public ProgressDialog pDialog;
	
	
	/**
	 * Every view lookup below runs right after the layout is set, so a layout without these ids
	 * leaves the fields null.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		
		//init views
		mBlurredImage = (ImageView) findViewById(R.id.blurred_image);
		mNormalImage = (ImageView) findViewById(R.id.normal_image);
		
		
		// The screen height is used both as the spacer header's height and as the scroll distance
		// over which the blur fades in fully.
		TOP_HEIGHT = Config.getScreenHeight(this);

		// The blurred image starts fully transparent, so only the normal image shows until the
		// list is scrolled.
		mBlurredImage.setAlpha(0.0f);

		mList = (ListView)findViewById(R.id.list);
		
		// setDefaultUncaughtExceptionHandler is static, so the handler applies to the whole
		// process, not just this thread.
		Thread.currentThread().setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler(this));
		
	}
	
	public void updateView() {
		// Reads "<filesDir>/<BLURRED_IMG_NAME>.jpg"; a name of "city" gives ".../files/city.jpg".
		Drawable blurredDrawable = Drawable.createFromPath(getFilesDir() + "/" + BLURRED_IMG_NAME + ".jpg");
		mBlurredImage.setImageDrawable(blurredDrawable);
	}

	public void addListViewWithScrollListener() {
		addListHeaders();
		adapter = new LazyAdapter(this, LIST_VIEW_ITEM_TEXT, LIST_VIEW_ITEM_IMAGE);
		mList.setAdapter(adapter);
	}

	/**
	 * Adds the screen-tall spacer and the title header (HEADER_TITLE over _TitlePrevious) to the
	 * list; call before setting its adapter.
	 */
	public void addListHeaders() {
		headerView = new View(this);

		headerView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, TOP_HEIGHT));
		// Passing false makes the spacer unselectable, so taps on the empty top area are not
		// treated as list clicks.
		mList.addHeaderView(headerView, null, false);

		 LayoutInflater inflater = getLayoutInflater();
		 // Giving mList as parent with attachToRoot false lets the row get list layout params
		 // without being added twice; addHeaderView adds it below.
		 ViewGroup header = (ViewGroup)inflater.inflate(R.layout.base_lzaylist_header_and_text, mList, false);
		 LinearLayout DescriptionLayout = (LinearLayout)header.findViewById(R.id.DescriptionLayout);
		 DescriptionLayout.setVisibility(View.INVISIBLE);
		 
		 TextView       TableTitleSelf = (TextView)header.findViewById(R.id.titleSelf);
		 TextView       TableTitlePrevious = (TextView)header.findViewById(R.id.titlePrevious);
		 downArrow  = (ImageView)header.findViewById(R.id.downArrow);
		 
		 
		 TableTitleSelf.setText(HEADER_TITLE);
		 TableTitlePrevious.setText(_TitlePrevious);
		 
		 mList.addHeaderView(header, null, false);
	}
	
	public void scrollEventChange() {
		mList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// The spacer's top turns negative as it scrolls up. With TOP_HEIGHT 1080 and top
				// -540, alpha is 0.5, and from -1080 onward it is clamped to 1.
				alpha = (float) -headerView.getTop() / TOP_HEIGHT;

				if (alpha > 1) {
					alpha = 1;
				}
				
			  // The arrow hides as soon as the spacer has moved up by any pixel and shows again
			  // once it is back at the top.
			  if((headerView.getTop()*-1) >0)
			  {
				  downArrow.setVisibility(View.INVISIBLE);
			  }
			  else
			  {
				  if((headerView.getTop()*-1) <=1 && downArrow.isShown() != true )
				  downArrow.setVisibility(View.VISIBLE);
			  }
				mBlurredImage.setAlpha(alpha);

			}
		});
	}
	
	public void addBackgroundImages()
	{
		// Both ids must be set before this call; getResources().getDrawable throws for an id that
		// does not exist.
		mNormalImage.setImageDrawable(getResources().getDrawable(BACKGROUND_IMG_ID));
		mBlurredImage.setImageDrawable(getResources().getDrawable(BLURRED_IMG_ID));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks the runtime for a garbage collection once the screen is torn down.
		System.gc();
	}
}
