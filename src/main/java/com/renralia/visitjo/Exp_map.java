package com.renralia.visitjo;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows one place on a map. Experiences_level3_Cities sends its coordinates as the strings "lat"
 * and "lon", and its name as "title"; the map is centred there with one marker.
 */
public class Exp_map extends Activity {

	private static final float ZOOM = 12;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exp_map);
		Bundle bundle = getIntent().getExtras();
		LatLng place = new LatLng(Double.parseDouble(bundle.getString("lat")),
				Double.parseDouble(bundle.getString("lon")));
		GoogleMap map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, ZOOM));
		map.addMarker(new MarkerOptions().position(place).title(bundle.getString("title")));
	}
}
