/*
 * Checks the home screen's buttons. Each app button must start the screen paired with it, and each
 * social button must open its web address through a view intent.
 */
package com.renralia.visitjo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renralia.visitjo.thing99.RecyclerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void eachButtonStartsItsScreen() throws Exception {
		Activity home = Screens.launch();
		assertEquals(AppLuncherMainActivity.class, home.getClass());
		// Each pair is a button id and the activity class its click must start.
		Object[][] buttons = {
				{R.id.btnExperience, Experiences_level1.class}, {R.id.btnGeneralInfo, FNGeneralInformation.class},
				{R.id.btnChlist, FNCheckList.class}, {R.id.btnEvents, FNEvents.class},
				{R.id.btnItineraries, FNItineraries.class}, {R.id.btnTourOperator, FNTourOperator.class},
				{R.id.btn_Food, FNFood.class}, {R.id.btn_HandiCrafts, FNHandiCrafts.class},
				{R.id.btn_Video, FNVideos2.class}, {R.id.btn_Gallery, FNGallery.class},
				{R.id.btnHotels, FNHotels.class}, {R.id.btnContactUs, FNContactUS.class},
				{R.id.btnEmbassies, FNEmbassies.class}, {R.id.btnLanguage, FNLanguage.class},
				{R.id.btnRestaurants, FNRestaurants.class}, {R.id.btn99Thing, RecyclerActivity.class},
				{R.id.btnWeather, FNWeather.class}, {R.id.btnJordanpass, FNJordanPass.class}};
		for (Object[] button : buttons) {
			home.findViewById((Integer) button[0]).performClick();
			// getNextStartedActivity takes the intent off the queue, so each check sees only the
			// intent from the click just made.
			assertEquals(((Class<?>) button[1]).getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// Each pair is a button id and the exact address the view intent must carry.
		Object[][] socials = {
				{R.id.facebook, "http://www.facebook.com/ExampleTourism"}, {R.id.twitter, "http://twitter.com/exampletourism"},
				{R.id.instagram, "http://www.instagram.com/exampletourism/"},
				{R.id.pinterest, "https://www.pinterest.com/exampletourism/"},
				{R.id.youtube, "http://www.youtube.com/user/exampletourism"}};
		for (Object[] social : socials) {
			home.findViewById((Integer) social[0]).performClick();
			Intent intent = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(social[1], intent.getDataString());
		}
	}
}
