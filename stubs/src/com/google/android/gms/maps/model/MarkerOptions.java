// Stand-in for the Google Maps Android API (not served by any registry): a marker's place and
// title.
package com.google.android.gms.maps.model;

public class MarkerOptions {

	private LatLng position;
	private String title;

	public MarkerOptions position(LatLng latLng) {
		position = latLng;
		return this;
	}

	public MarkerOptions title(String text) {
		title = text;
		return this;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}
}
