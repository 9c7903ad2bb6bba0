/*
 * Loads the left and right tag and description arrays in onCreate, before any view exists, and
 * turns them into label lists and maps from label to Data. The row's textOverlay text is the map
 * key, so a row's label must equal a tag exactly for its click to find data. onCreateView only
 * inflates sync_list_fragment.
 */
package com.renralia.visitjo.thing99;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renralia.visitjo.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the left and right lists. A click looks up the row's label in the matching map and opens
 * DetailsActivity with that item's data.
 */
public class SyncListViewContainerFragment extends Fragment {

	String[] _leftArray;
	String[] _rightArray;
	String[] rTags;
    String[] lTags;
    String[] lDescription;
    String[] rDescription;

    /**
     * Keyed by tag text; a repeated tag overwrites the earlier entry, so every row with that label
     * opens the last entry's data.
     */
    private HashMap<String,Data> LeftMap;
    private  HashMap<String,Data> rightMap;

	ArrayList<String> leftTags;
	ArrayList<String> rightTags;

    private AdapterView.OnItemClickListener mLeftListClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            TextView label = (TextView) view.findViewById(R.id.textOverlay);

            Intent i1=new Intent(getActivity(),DetailsActivity.class);
            // A label with no entry in the map makes get return null, and the getDescription call
            // then throws.
            i1.putExtra("description",LeftMap.get(label.getText()).getDescription());
            i1.putExtra("imageName",LeftMap.get(label.getText()).getImgName());
            i1.putExtra("title",LeftMap.get(label.getText()).getLabel());
            startActivity(i1);

        }
    };

    private AdapterView.OnItemClickListener mRightListClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            TextView label = (TextView) view.findViewById(R.id.textOverlay);

            Intent i1=new Intent(getActivity(),DetailsActivity.class);
            i1.putExtra("description",rightMap.get(label.getText()).getDescription());
            i1.putExtra("imageName",rightMap.get(label.getText()).getImgName());
            i1.putExtra("title",rightMap.get(label.getText()).getLabel());
            startActivity(i1);
        }
    };


	/**
	 * Holds one row's label, image resource name and description for the click listeners.
	 */
	private class Data{
		String label;
		String imgName;
        String description;
		
		public Data(String labelTag, String imageName,String desc) {
			label=labelTag;
			imgName=imageName;
            description=desc;
		}
		
		private String getLabel(){
			return label;
		}
		
		private String getImgName(){
			return imgName;
		}

        private String getDescription(){
            return description;
        }	
		
	}

	public static SyncListViewContainerFragment newInstance() {
		SyncListViewContainerFragment frag = new SyncListViewContainerFragment();
		return frag;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);

		_leftArray = getResources().getStringArray(R.array._99thingsLeft);
		_rightArray = getResources().getStringArray(R.array._99thingsRight);

        rTags=getResources().getStringArray(R.array.thing99_right_tags);
        lTags=getResources().getStringArray(R.array.thing99_left_tags);

        LeftMap=new HashMap<String,Data>();
        rightMap=new HashMap<String,Data>();

        lDescription = getResources().getStringArray(R.array._99thingsLeft);
        rDescription = getResources().getStringArray(R.array._99thingsRight);

		// Must run after the tag and description arrays above are loaded, since it reads all four.
		getTags();

	}
	
	/**
	 * Fills both tag lists and maps in array order. Image names follow the same numbering as
	 * RecyclerActivity's but with the to_do prefix: left tags get to_do1, to_do3, to_do5, and
	 * right tags get to_do2, to_do4, to_do6.
	 */
	private void getTags() {
		int lfactor =0;
		int rfactor =2;
		 leftTags = new ArrayList<String>();
	     rightTags = new ArrayList<String>();

        for (int i = 0; i < lTags.length; i++) {
            String labelTag=lTags[i];
            leftTags.add(labelTag);
            LeftMap.put(labelTag, new Data(labelTag,"to_do"+(++lfactor + i), lDescription[i]));
        }
		for (int i = 0; i < rTags.length; i++) {
			String labelTag=rTags[i];
			rightTags.add(labelTag);
			rightMap.put(labelTag, new Data(labelTag,"to_do"+(rfactor++ + i), rDescription[i]));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the layout parameters on the root of sync_list_fragment
		// are not applied from a container.
		View root = inflater.inflate(R.layout.sync_list_fragment, null);

		int picHeightLeft = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_left_height);
		int picHeightRight = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_right_height);
		
		return root;
	}

	@SuppressLint("NewApi")
	private void removeGlobalLayoutListenerWrapper(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
		// removeOnGlobalLayoutListener exists only from API 16 (Jelly Bean); older releases
		// provide removeGlobalOnLayoutListener instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			observer.removeOnGlobalLayoutListener(listener);
		} else {
			observer.removeGlobalOnLayoutListener(listener);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
