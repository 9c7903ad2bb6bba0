// Stand-in for the Google Maps Android API (not served by any registry): a map that renders
// nothing but keeps its camera and its markers, so that a run can read them back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	private CameraUpdate camera;
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

	public void moveCamera(CameraUpdate update) {
		camera = update;
	}

	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public CameraUpdate getCamera() {
		return camera;
	}

	public List<MarkerOptions> getMarkers() {
		return markers;
	}
}
