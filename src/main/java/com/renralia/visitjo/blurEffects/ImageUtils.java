package com.renralia.visitjo.blurEffects;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen measures for the blur pages.
 */
public class ImageUtils {

	/**
	 * Width of the activity's display in pixels.
	 */
	public static int getScreenWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
}
