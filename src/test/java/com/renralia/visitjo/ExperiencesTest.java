/*
 * Robolectric tests of the experiences path, from a category list to a place page and on to its
 * getting-there screen and its map. They check the city_id each row sends, that every row resolves
 * to a distinct place array, and the text size of a long place title.
 */
package com.renralia.visitjo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renralia.visitjo.data.GetResourcesExp2;
import com.renralia.visitjo.data.GetResourcesExp3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ExperiencesTest {

	@Test
	public void historyPlaceLeadsToGettingThereAndMap() throws Exception {
		Activity home = Screens.launch();
		Screens.tap(home, R.id.btnExperience);
		Experiences_level1 categories = (Experiences_level1) Screens.next(home);
		// Row 3 of the category list opens the history places, which the next lines check by
		// header title and by the category-2 background drawables.
		Screens.tapRow(categories.mList, 3);
		Experiences_level2 history = (Experiences_level2) Screens.next(categories);
		assertEquals(history.getString(R.string.experiences_level2_history), history.HEADER_TITLE);
		GetResourcesExp2 historyImages = new GetResourcesExp2(history, 2);
		assertEquals(R.drawable.exp_bg_history, historyImages.getNormalImageID());
		assertEquals(R.drawable.exp_bg_history, historyImages.getBackgroundImgeId());
		assertEquals(R.drawable.blured_exp_bg_history, historyImages.getBluredImageID());
		Screens.tapRow(history.mList, 11);
		Experiences_level3_Cities karak = (Experiences_level3_Cities) Screens.next(history);
		// Row 11 of category 2 sends "2" followed by "10", that is 210, by the rule the second
		// test checks.
		assertEquals(210, karak.getIntent().getIntExtra("city_id", 0));
		// The place array is read by index below: 3 holds the getting-there text, and 4 and 5 the
		// latitude and longitude the map must use.
		String[] place = karak.getResources().getStringArray(R.array.cities_history_Karak);
		assertEquals("Karak", Screens.header(karak.mList).get(1));

		Screens.tapRow(karak.mList, 2);
		Experiences_level4_getThere there = (Experiences_level4_getThere) Screens.next(karak);
		assertTrue(Screens.header(there.mList).contains(place[3]));

		Screens.tapRow(karak.mList, 3);
		Exp_map map = (Exp_map) Screens.next(karak);
		GoogleMap googleMap = ((MapFragment) map.getFragmentManager().findFragmentById(R.id.map)).getMap();
		assertEquals(1, googleMap.getMarkers().size());
		MarkerOptions marker = googleMap.getMarkers().get(0);
		assertEquals("Karak", marker.getTitle());
		assertEquals(Double.parseDouble(place[4]), marker.getPosition().latitude, 0);
		assertEquals(Double.parseDouble(place[5]), marker.getPosition().longitude, 0);
		// The camera must be centred exactly on the marker.
		assertEquals(marker.getPosition(), googleMap.getCamera().target);
	}

	/** Every row of every category joins to a place id that has its own place page. */
	@Test
	public void everyRowReachesItsOwnPlace() throws Exception {
		Set<String> titles = new HashSet<String>();
		for (int category = 1; category <= 6; category++) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), Experiences_level2.class)
					.putExtra("experience_id", "" + category);
			Experiences_level2 places = Screens.start(Experiences_level2.class, intent);
			ListView list = places.mList;
			// The loop starts at position 2, which the id rule maps to place 1.
			for (int position = 2; position < list.getAdapter().getCount(); position++) {
				Screens.tapRow(list, position);
				int cityId = org.robolectric.Shadows.shadowOf(places).getNextStartedActivity().getIntExtra("city_id", 0);
				// The id is the category digits followed by position - 1: category 3 at position 4
				// gives 33.
				assertEquals("" + category + (position - 1), "" + cityId);
				String[] place = GetResourcesExp3.getCityarray(cityId, places);
				assertNotNull(place);
				// Keys combine category and place title, so the same title may appear in two
				// categories but not twice in one.
				assertTrue("a second row for " + place[0], titles.add(category + place[0]));
			}
		}
		// Across all six categories there must be 37 place rows in all.
		assertEquals(37, titles.size());
	}

	@Test
	public void threeLongTitlesGetASmallerSize() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Experiences_level3_Cities.class)
				.putExtra("city_id", 53).putExtra("TitlePrevious", "Religion");
		Experiences_level3_Cities bethany = Screens.start(Experiences_level3_Cities.class, intent);
		// Row 1 of the adapter holds the place title; 22sp is the expected smaller size.
		TextView title = (TextView) bethany.mList.getAdapter().getView(1, null, bethany.mList).findViewById(R.id.titleSelf);
		assertEquals("Bethany Beyond the Jordan", title.getText().toString());
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, bethany.getResources().getDisplayMetrics()),
				title.getTextSize(), 0.01);
	}
}
