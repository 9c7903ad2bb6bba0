package com.renralia.visitjo.library;

import android.content.Context;

/**
 * Server addresses and screen measures shared by the screens.
 */
public class Config {

	public static final String EmbassiesURL = "http://visitjo.example/embassiesData.php";
	public static final String EventURL = "http://visitjo.example/eventsData.php";
	public static final String RestaurantsURL = "http://visitjo.example/restaurantsData.php";
	public static final String WeatherURL = "http://visitjo.example/weatherData.php";

	/**
	 * Height of the screen in pixels; the blur pages use it for their transparent top spacer.
	 */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
