// Stand-in for the Google Maps Android API (not served by any registry): the map fragment. It
// draws no map, only a plain area, and hands out one GoogleMap that keeps what the app sets.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new View(getActivity());
		view.setBackgroundColor(Color.rgb(170, 210, 160));
		return view;
	}

	public GoogleMap getMap() {
		return map;
	}
}
