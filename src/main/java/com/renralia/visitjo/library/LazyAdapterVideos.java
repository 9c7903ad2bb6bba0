/*
 * Binds an array of video titles to list rows, each showing a title and a thumbnail. getView
 * reuses a recycled row when one is offered and inflates one otherwise. It sets the row's text
 * from data and loads the thumbnail at the same position from a fixed drawable list with Glide.
 */
package com.renralia.visitjo.library;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renralia.visitjo.R;

public class LazyAdapterVideos extends BaseAdapter {

	private Activity activity;
	private String[] data;
	Context context;
	/**
	 * Thumbnails are matched to titles by index, so getView needs data to have no more entries
	 * than these five drawables.
	 */
	private int[] images;
	/**
	 * This field is static, so every instance shares it; the constructor and each getView call
	 * assign it again.
	 */
	private static LayoutInflater inflater=null;

	
	public LazyAdapterVideos(Activity a, String[] lst,Context con) {
		activity = a;
		data=lst;
		context = con;

		// initialise images
		images = new int[] { 
				R.drawable.vid_0,R.drawable.vid_1,R.drawable.vid_2,R.drawable.vid_3,R.drawable.vid_4

		};

		inflater = (LayoutInflater)activity.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return data.length;
	}

	/**
	 * Returns the position itself, not the title string, so callers get an Integer back.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		inflater = (LayoutInflater)activity.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled row already has this layout, so only a missing row is inflated; the lookups
		// below work on either kind.
		View vi=convertView;
		if(convertView==null)
			vi = inflater.inflate(R.layout.base_lazy_video, null);

		TextView name = (TextView)vi.findViewById(R.id.videoTitle); // title

		ImageView thumb_image=(ImageView)vi.findViewById(R.id.videoView); // thumb
													
		String video_name = data[position];

		// Setting all values in listview
		
		name.setText(video_name);
		// Glide loads the drawable resource id straight into the row's thumbnail view, using the
		// context passed to the constructor.
		Glide.with(context).load(images[position]).into(thumb_image);
		return vi;
		
	}
}
