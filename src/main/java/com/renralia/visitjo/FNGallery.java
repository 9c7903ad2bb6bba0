/*
 * Builds the gallery page on the shared blurred-list base. onCreate fills the base class's title
 * and image fields from resources, then gives the list an image-only adapter over the drawable
 * names in R.array.gallery_images and turns on the scroll handling.
 */
package com.renralia.visitjo;

import android.os.Bundle;

import com.renralia.visitjo.library.ExperiencesLevel2LazyAdapter;
import com.renralia.visitjo.library.SuperBaseActivity;

/**
 * The photos named in R.array.gallery_images, one image row each.
 */
public class FNGallery extends SuperBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_blur_listview_main);
		HEADER_TITLE = getResources().getString(R.string.gallery_title);
		BLURRED_IMG_NAME = getResources().getString(R.string.gallery_background);
		// Both ids are looked up by drawable name, the blurred one under the same name with a
		// "blured_" prefix; getIdentifier returns 0 when no such drawable exists.
		BACKGROUND_IMG_ID = getResources().getIdentifier(BLURRED_IMG_NAME, "drawable", getPackageName());
		BLURRED_IMG_ID = getResources().getIdentifier("blured_" + BLURRED_IMG_NAME, "drawable", getPackageName());
		addBackgroundImages();
		LIST_VIEW_ITEM_IMAGE = getResources().getStringArray(R.array.gallery_images);
		_TitlePrevious = "";
		addListHeaders();
		mList.setAdapter(new ExperiencesLevel2LazyAdapter(this, LIST_VIEW_ITEM_IMAGE));
		scrollEventChange();
	}
}
