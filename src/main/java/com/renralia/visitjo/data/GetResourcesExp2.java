/*
 * Loads the title, description, image names array and background name for one experience category
 * chosen by an integer id, and works out drawable ids from that background name. The constructor
 * fills the fields through the switch, copies the background name, then resolves its drawable id
 * once. The getters return stored values, except getBluredImageID and getNormalImageID, which look
 * the id up again on each call.
 */
package com.renralia.visitjo.data;

import android.content.Context;

import com.renralia.visitjo.R;

public class GetResourcesExp2 {
	/**
	 * Kept so that drawable ids can still be resolved after the constructor has finished.
	 */
	private Context context;
	private String headerTitle;
	private String [] list_item_images;
	private String normal_image;                                         
	private String blured_image_name;
	private int bakground_image_id;
	private String header_text;
	private int exp_id;
	
	public GetResourcesExp2(Context context ,int exp_id){				 
		this.context = context;		
		this.exp_id = exp_id;
		// Must run before the next line, because it sets blured_image_name, which that line
		// copies.
		this.getResoursesExperiences2();
		// The background's name is the one the blurred copy is named after ("blured_" plus it).
		this.normal_image = blured_image_name;
		// The lookup runs only when the switch loaded a background name.
		if (normal_image != null) {
			this.bakground_image_id = getNormalImageID();
		}
	}

	public String getHeaderTitle() {
		return headerTitle;
	}
	/**
	 * Returns the stored array itself, so callers share it with this object.
	 */
	public String [] getListItemImages() {
		return list_item_images;
	}
	public String getNormalImage() {
		return normal_image;
	}
	public String getBlureImage() {
		return blured_image_name;
	}
	public int getBackgroundImgeId(){
		return bakground_image_id;
	}
	public String getHeaderText(){
		return header_text;
	}
	/**
	 * Looked up on every call; a name N gives drawable blured_N, and a null name gives
	 * "blured_null", which getIdentifier reports as 0 unless such a drawable exists.
	 */
	public int getBluredImageID(){
		return context.getResources().getIdentifier( "blured_"+ getNormalImage(),"drawable", context.getPackageName());
	}
	/**
	 * getIdentifier returns 0 when no drawable has that name.
	 */
	public int getNormalImageID() {
		return context.getResources().getIdentifier( getNormalImage(),"drawable", context.getPackageName());
	}

	private void getResoursesExperiences2 (){
		// Only ids 1 to 6 match. Any other id leaves every field unset, so the string getters
		// return null and the background image id stays 0.
		switch(exp_id) {
		// Each case reads the same four resources from its own category's strings and arrays.
		case 1:
			headerTitle 	= context.getResources().getString(R.string.experiences_level2_fun);		
			list_item_images 		= context.getResources().getStringArray(R.array.exp_fun_images);
			blured_image_name 	= context.getResources().getString(R.string.exp_bg_level2_fun);
			header_text 	= context.getResources().getString(R.string.exp_level2_fun_description);
			break;
		case 2:
			headerTitle 	= context.getResources().getString(R.string.experiences_level2_history);		
			list_item_images 		= context.getResources().getStringArray(R.array.exp_history_images);
			blured_image_name 	= context.getResources().getString(R.string.exp_bg_level2_history);
			header_text 	= context.getResources().getString(R.string.exp_level2_history_description);
			break;
		case 3:
			headerTitle 	= context.getResources().getString(R.string.experiences_level2_eco);		
			list_item_images 		= context.getResources().getStringArray(R.array.exp_eco_images);
			blured_image_name 	= context.getResources().getString(R.string.exp_bg_level2_eco);
			header_text 	= context.getResources().getString(R.string.exp_level2_eco_description);				
			break;
		case 4:
			headerTitle 	= context.getResources().getString(R.string.experiences_level2_Leisure);		
			list_item_images 		= context.getResources().getStringArray(R.array.exp_leisure_images);
			blured_image_name 	= context.getResources().getString(R.string.exp_bg_level2_leisure);
			header_text 	= context.getResources().getString(R.string.exp_level2_leisure_description);				
			break;
		case 5:
			headerTitle 	= context.getResources().getString(R.string.experiences_level2_Religion);		
			list_item_images 		= context.getResources().getStringArray(R.array.exp_religion_images);
			blured_image_name 	= context.getResources().getString(R.string.exp_bg_level2_religion);
			header_text 	= context.getResources().getString(R.string.exp_level2_religion_description);				
			break;
		case 6:
			headerTitle 	= context.getResources().getString(R.string.experiences_level2_Conferences);		
			list_item_images 		= context.getResources().getStringArray(R.array.exp_conferences_images);
			blured_image_name 	= context.getResources().getString(R.string.exp_bg_level2_conferences);
			header_text 	= context.getResources().getString(R.string.exp_level2_conferences_description);				
			break;			

		}
	}
}
