/*
 * Robolectric tests that open each page of fixed content from the home screen and check that its
 * list shows the app's own strings and arrays. Each test goes through open, which launches the
 * home screen, taps a button and starts whichever screen that tap asked for. Screens.header then
 * reads the list's title header, and Screens.rows reads its data rows.
 */
package com.renralia.visitjo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The pages that show the app's own texts and lists, each opened from its home button. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

	/**
	 * Each call launches a fresh home screen, so pages opened one after another in a test share no
	 * state.
	 */
	private static Activity open(int button) throws Exception {
		Activity home = Screens.launch();
		Screens.tap(home, button);
		return Screens.next(home);
	}

	private static ListView list(Activity page) {
		return (ListView) page.findViewById(R.id.list);
	}

	@Test
	public void textPagesShowTitleAndText() throws Exception {
		Activity pass = open(R.id.btnJordanpass);
		assertTrue(Screens.header(list(pass)).contains("Jordan Pass"));
		// The address may sit inside a longer text, so all header texts are joined with spaces and
		// searched as one string.
		assertTrue(String.join(" ", Screens.header(list(pass))).contains("www.jordanpass.jo"));

		Activity info = open(R.id.btnGeneralInfo);
		// containsAll needs exact matches, so the fees line must keep its trailing space.
		assertTrue(Screens.header(list(info)).containsAll(Arrays.asList(info.getString(R.string.general_Title),
				info.getString(R.string.general_Text), "Entrance fees to tourism sites in Jordan ")));

		Activity contact = open(R.id.btnContactUs);
		assertTrue(Screens.header(list(contact)).contains(contact.getString(R.string.contact_us_text)));
		// Screens.rows joins a row's texts with " | ", so this prefix covers the row's first text
		// and the start of its second.
		assertTrue(Screens.rows(list(contact)).get(0).startsWith("Important Numbers: | Emergency services number:"));

		Activity language = open(R.id.btnLanguage);
		assertTrue(Screens.header(list(language)).contains(language.getString(R.string.language_title)));

		Activity crafts = open(R.id.btn_HandiCrafts);
		assertTrue(Screens.header(list(crafts)).contains(crafts.getString(R.string.handicrafts_text)));
	}

	@Test
	public void checklistShowsItsRows() throws Exception {
		Activity checklist = open(R.id.btnChlist);
		// Each checklist row holds a single text, and the rows appear in array order with none
		// added or dropped.
		assertEquals(Arrays.asList(checklist.getResources().getStringArray(R.array.checklist_Strings)),
				Screens.rows(list(checklist)));
	}

	@Test
	public void tourOperatorsShowNameAndDetails() throws Exception {
		Activity operators = open(R.id.btnTourOperator);
		assertTrue(Screens.header(list(operators)).contains(operators.getString(R.string.tour_operators_title)));
		String[] entries = operators.getResources().getStringArray(R.array.tour_operators);
		List<String> rows = Screens.rows(list(operators));
		assertEquals(entries.length, rows.size());
		// Each entry keeps a name and its details split by a colon, and the row shows them as
		// separate texts. So "A:B" must read "A | B". Only the first entry is compared; the size
		// check covers the count.
		assertEquals(entries[0].replace(":", " | "), rows.get(0));
	}

	@Test
	public void galleryShowsOnePhotoARow() throws Exception {
		Activity gallery = open(R.id.btn_Gallery);
		assertTrue(Screens.header(list(gallery)).contains(gallery.getString(R.string.gallery_title)));
		assertEquals(gallery.getResources().getStringArray(R.array.gallery_images).length, Screens.rows(list(gallery)).size());
	}

	@Test
	public void itineraryThemeOpensItsDays() throws Exception {
		FNItineraries themes = (FNItineraries) open(R.id.btnItineraries);
		String[] names = themes.getResources().getStringArray(R.array.itineraries_text);
		assertEquals(Arrays.asList(names), Screens.rows(list(themes)));
		// The list has two headers, since header reads position 1. Position 3 is therefore data
		// row 1, and the days page must carry names[1] in its title.
		Screens.tapRow(list(themes), 3);
		Activity days = Screens.next(themes);
		assertTrue(Screens.header(list(days)).contains(names[1]));
		String[] titles = days.getResources().getStringArray(R.array.itineraries_history_title);
		String[] plans = days.getResources().getStringArray(R.array.itineraries_history_list);
		// A day row shows its title and plan as two texts, and row 0 pairs titles[0] with
		// plans[0].
		assertEquals(titles[0] + " | " + plans[0], Screens.rows(list(days)).get(0));
		assertEquals(plans.length, Screens.rows(list(days)).size());
		// Position 2 is the first day row after the two headers, and its experience page receives
		// "2" as a string extra.
		Screens.tapRow(list(days), 2);
		Experiences_level2 experience = (Experiences_level2) Screens.next(days);
		assertEquals("2", experience.getIntent().getStringExtra("experience_id"));
	}

	@Test
	public void foodCategoryOpensItsDishes() throws Exception {
		Activity food = open(R.id.btn_Food);
		String[] categories = food.getResources().getStringArray(R.array.food_categories);
		assertEquals(categories.length, Screens.rows(list(food)).size());
		// Position 4 minus the two headers is category index 2, which the next line pins to
		// ic_stuffed_vine_leaves. The dishes page then reads the string array of that name.
		Screens.tapRow(list(food), 4);
		Activity dishes = Screens.next(food);
		assertEquals("ic_stuffed_vine_leaves", categories[2]);
		// The title text ends in a space and must match it exactly.
		assertEquals("Stuffed Vine Leaves ", Screens.header(list(dishes)).get(0));
		String[] entries = dishes.getResources().getStringArray(R.array.ic_stuffed_vine_leaves);
		assertEquals(entries[0].replace(":", " | "), Screens.rows(list(dishes)).get(0));
	}

	@Test
	public void foodIntroductionShowsItsText() throws Exception {
		// The food introduction is started straight from an intent instead of from a home button.
		Activity intro = Screens.start(FNFood1.class, new Intent(RuntimeEnvironment.getApplication(), FNFood1.class));
		assertTrue(Screens.header(list(intro)).containsAll(
				Arrays.asList(intro.getString(R.string.food_title), intro.getString(R.string.food_Text))));
	}
}
