/*
 * Robolectric tests of the screens that fetch JSON over HTTP. Each test writes the JSON file a
 * screen asks for into a temporary folder that StubServer is started on. It then opens the screen
 * from home and checks one of three things: its list, the details screen a row tap starts, or the
 * message and closing that follow a failed load. serve must run before the screen opens, because
 * Screens.start waits for the screen's background loads before returning.
 */
package com.renralia.visitjo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

/** The screens that load their data from the server, against the stand-in server on test data. */
@RunWith(RobolectricTestRunner.class)
public class ServerScreensTest {

	/**
	 * TemporaryFolder gives each test a fresh, empty folder that is deleted afterwards, so files
	 * written in one test never reach another.
	 */
	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	/**
	 * Stays null until the first serve. failedLoadShowsMessageAndCloses never calls serve, so no
	 * server runs there.
	 */
	private StubServer server;

	/**
	 * Starts the server only on the first call. Later calls only write files into the folder the
	 * server was started on; videosWithBadThumbnailOrBrokenPlaylist relies on this to replace
	 * playlists.json.
	 */
	private void serve(String file, String json) throws Exception {
		if (server == null) {
			server = StubServer.start(data.getRoot().toPath());
		}
		// Written as UTF-8 so texts such as "18°C" keep their degree sign.
		Files.write(new File(data.getRoot(), file).toPath(), json.getBytes("UTF-8"));
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
	}

	private static Activity open(int button) throws Exception {
		Activity home = Screens.launch();
		Screens.tap(home, button);
		return Screens.next(home);
	}

	private static ListView list(Activity page) {
		return (ListView) page.findViewById(R.id.list);
	}

	@Test
	public void eventsListThenDetails() throws Exception {
		serve("events.json", "[{\"name\":\"Jerash Festival\",\"date\":\"2026-07-20\",\"time\":\"19:00\",\"city\":\"Jerash\","
				+ "\"Location\":\"South Theatre\",\"organizer\":\"Jerash Festival\",\"details\":\"Music.\",\"entry\":\"Free\"},"
				+ "{\"name\":\"Amman Marathon\",\"date\":\"2026-10-01\",\"time\":\"07:00\",\"city\":\"Amman\","
				+ "\"Location\":\"Citadel\",\"organizer\":\"Run Jordan\",\"details\":\"42 km.\",\"entry\":\"10 JD\"}]");
		Activity events = open(R.id.btnEvents);
		assertEquals(Arrays.asList("Jerash Festival", "Amman Marathon"), Screens.rows(list(events)));
		// Two headers precede the rows, so position 3 is the second event, Amman Marathon.
		Screens.tapRow(list(events), 3);
		Activity details = Screens.next(events);
		assertEquals("Amman Marathon", ((TextView) details.findViewById(R.id.name)).getText().toString());
		// Each row pairs a fixed label with its value, in this label order.
		assertEquals(Arrays.asList("Date | 2026-10-01", "Time | 07:00", "City | Amman", "Location | Citadel",
				"Organizer | Run Jordan", "Details | 42 km."), Screens.rows(list(details)));
	}

	@Test
	public void embassiesListThenDetails() throws Exception {
		serve("embassies.json", "[{\"name\":\"Embassy of Italy\",\"address\":\"Jabal Amman\",\"email\":\"it@example.org\","
				+ "\"fax\":\"06 000 0001\",\"phone\":\"06 000 0002\",\"workinghours\":\"Sun-Thu 9-15\"}]");
		Activity embassies = open(R.id.btnEmbassies);
		assertEquals(Arrays.asList("Embassy of Italy"), Screens.rows(list(embassies)));
		Screens.tapRow(list(embassies), 2);
		Activity details = Screens.next(embassies);
		// Rows come in a fixed label order, with Phone before Fax even though the JSON lists fax
		// first.
		assertEquals(Arrays.asList("Name | Embassy of Italy", "Address | Jabal Amman", "Email | it@example.org",
				"Phone | 06 000 0002", "Fax | 06 000 0001", "Working Hours | Sun-Thu 9-15"), Screens.rows(list(details)));
	}

	/** Hotels are asked for by the tapped city and grouped by stars under header rows that take no tap. */
	@Test
	public void hotelsOfOneCityByStars() throws Exception {
		serve("hotels.json", "[{\"location\":\"Amman\",\"stars\":5,\"name\":\"Grand\",\"address\":\"Abdali\",\"phone\":\"1\"},"
				+ "{\"location\":\"Aqaba\",\"stars\":5,\"name\":\"Sea View\",\"address\":\"Coast\",\"phone\":\"2\"},"
				+ "{\"location\":\"Amman\",\"stars\":3,\"name\":\"Citadel Inn\",\"address\":\"Downtown\",\"phone\":\"3\"}]");
		Activity cities = open(R.id.btnHotels);
		// The city list has eight rows whatever the served data holds.
		assertEquals(8, Screens.rows(list(cities)).size());
		// Position 2 is the first city row, and it passes "Amman" as the city extra.
		Screens.tapRow(list(cities), 2);
		Activity hotels = Screens.next(cities);
		assertEquals("Amman", hotels.getIntent().getStringExtra("city"));
		ListView list = list(hotels);
		// Aqaba's hotel is left out, and each hotel follows the heading for its stars. The 5, 4
		// and 3 star headings all appear, even 4 with no hotel under it.
		assertEquals(Arrays.asList("5 Star Hotels | 5", "Grand | Abdali | 1", "4 Star Hotels | 4",
				"3 Star Hotels | 3", "Citadel Inn | Downtown | 3"), Screens.rows(list));
		// Adapter position 0 must refuse a tap, while position 1 must accept one.
		assertFalse(list.getAdapter().isEnabled(0));
		assertTrue(list.getAdapter().isEnabled(1));
	}

	@Test
	public void restaurantsOfOneCity() throws Exception {
		serve("restaurants.json", "[{\"city\":\"amman\",\"name\":\"Hashem\",\"phone\":\"06 1\",\"speciality\":\"Falafel\"},"
				+ "{\"city\":\"aqaba\",\"name\":\"Ali Baba\",\"phone\":\"03 1\",\"speciality\":\"Fish\"}]");
		Activity cities = open(R.id.btnRestaurants);
		assertEquals(cities.getResources().getStringArray(R.array.restaurants).length, Screens.rows(list(cities)).size());
		Screens.tapRow(list(cities), 2);
		Activity restaurants = Screens.next(cities);
		// The city extra keeps the lower-case form used in the data, and only amman's entry is
		// listed.
		assertEquals("amman", restaurants.getIntent().getStringExtra("city"));
		assertEquals(Arrays.asList("Hashem | 06 1 | Falafel"), Screens.rows(list(restaurants)));
	}

	@Test
	public void weatherOfEachCity() throws Exception {
		serve("weather.json", "[{\"city\":\"Amman\",\"temperature\":\"18°C\",\"conditions\":\"Sunny\"},"
				+ "{\"city\":\"Aqaba\",\"temperature\":\"27°C\",\"conditions\":\"Clear\"}]");
		Activity weather = open(R.id.btnWeather);
		assertTrue(Screens.header(list(weather)).contains(weather.getString(R.string.weather_title)));
		// Temperature and conditions show in one text, joined by a comma and a space.
		assertEquals(Arrays.asList("Amman | 18°C, Sunny", "Aqaba | 27°C, Clear"), Screens.rows(list(weather)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void videosWithRoundIconsOpenInYouTube() throws Exception {
		// The copied image becomes images/v.png, the address that both thumbnail sizes in the
		// playlist point to.
		new File(data.getRoot(), "images").mkdir();
		Files.copy(Paths.get("stubs/data/images/vid1.png"), new File(data.getRoot(), "images/v.png").toPath());
		String thumb = "{\"sqDefault\":\"http://visitjo.example/images/v.png\",\"hqDefault\":\"http://visitjo.example/images/v.png\"}";
		serve("playlists.json", "{\"UUFdhD04-gMA33Yf7y99n10w\":[{\"id\":\"abcdefghijk\",\"title\":\"Petra\",\"thumbnail\":" + thumb
				+ "},{\"id\":\"lmnopqrstuv\",\"title\":\"Wadi Rum\",\"thumbnail\":" + thumb + "}]}");
		Activity videos = open(R.id.btn_Video);
		ListView list = list(videos);
		assertEquals(Arrays.asList("Petra", "Wadi Rum"), Screens.rows(list));
		ImageView icon = (ImageView) list.getAdapter().getView(2, null, list).findViewById(R.id.list_image);
		Bitmap round = ((BitmapDrawable) icon.getDrawable()).getBitmap();
		// The icon is 140 pixels wide, and >>> 24 keeps a pixel's alpha. A clear corner and an
		// opaque centre at (70, 70) show the picture was cut to a circle. NATIVE graphics mode
		// makes these pixel reads come from real drawing.
		assertEquals(140, round.getWidth());
		assertEquals(0, round.getPixel(0, 0) >>> 24);
		assertEquals(0xff, round.getPixel(70, 70) >>> 24);
		// Position 3 is the second video, so YouTube is asked to open its id lmnopqrstuv.
		Screens.tapRow(list, 3);
		Intent watch = shadowOf(videos).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, watch.getAction());
		assertEquals("vnd.youtube://lmnopqrstuv", watch.getDataString());
	}

	/** A thumbnail that does not decode leaves its row without an icon; a broken playlist closes the page. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void videosWithBadThumbnailOrBrokenPlaylist() throws Exception {
		new File(data.getRoot(), "images").mkdir();
		Files.write(new File(data.getRoot(), "images/v.txt").toPath(), "not an image".getBytes("UTF-8"));
		String thumb = "{\"sqDefault\":\"http://visitjo.example/images/v.txt\",\"hqDefault\":\"\"}";
		serve("playlists.json", "{\"UUFdhD04-gMA33Yf7y99n10w\":[{\"id\":\"abcdefghijk\",\"title\":\"Petra\",\"thumbnail\":" + thumb + "}]}");
		// The row still shows its title, even though its small thumbnail does not decode and its
		// large thumbnail address is empty.
		assertEquals(Arrays.asList("Petra"), Screens.rows(list(open(R.id.btn_Video))));

		// Overwrites the playlist with an entry that has no thumbnail; the server started earlier
		// keeps running on the same folder.
		serve("playlists.json", "{\"UUFdhD04-gMA33Yf7y99n10w\":[{\"id\":\"abcdefghijk\",\"title\":\"Petra\"}]}");
		Activity videos = open(R.id.btn_Video);
		assertEquals("Please check your internet connectivity", ShadowToast.getTextOfLatestToast());
		// The page is not closed at once; advancing the main looper by 2500 ms lets the delayed
		// close run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertTrue(videos.isFinishing());
	}

	@Test
	public void failedLoadShowsMessageAndCloses() throws Exception {
		// No file was written and no server was started, so the events load fails.
		Activity events = open(R.id.btnEvents);
		assertEquals("Please check your internet connectivity", ShadowToast.getTextOfLatestToast());
		assertFalse(events.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertTrue(events.isFinishing());
	}
}
