/*
 * Adapter for image-only rows. The row count is the length of the name array, and each row's
 * ImageView gets the drawable whose name sits at that position.
 */
package com.renralia.visitjo.library;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renralia.visitjo.R;

/**
 * Image-only rows: one row per drawable name in images.
 */
public class ExperiencesLevel2LazyAdapter extends BaseAdapter {

	private Activity activity;
	private String[] images;
	private LayoutInflater inflater = null;

	public ExperiencesLevel2LazyAdapter(Activity a, String[] img) {
		activity = a;
		images = img;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return images.length;
	}

	/**
	 * Returns the position itself rather than the image name.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled row is reused as it is; the image is set again below for every position, so
		// no old image stays.
		if (convertView == null)
			vi = inflater.inflate(R.layout.base_hotels_adapter_list_row, null);

		ImageView thumb_image = (ImageView) vi.findViewById(R.id.hotels_img_row);
		// The drawable is looked up by name in the app's own package; an unknown name gives id 0.
		thumb_image.setImageResource(activity.getResources().getIdentifier(images[position], "drawable", activity.getPackageName()));
		return vi;
	}
}
