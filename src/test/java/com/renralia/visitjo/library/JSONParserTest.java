/*
 * Tests JSONParser.makeHttpRequest against StubServer, running on a temporary folder that holds
 * only weather.json with two cities. GET parameters must go into the query and POST parameters
 * into a form body. A missing file, or a body that is not JSON, must give null.
 */
package com.renralia.visitjo.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** How the requests carry their parameters, and what a failed request gives. */
@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	private StubServer server;
	private final JSONParser parser = new JSONParser();

	/**
	 * Writes the file before the server starts, so it is there from the first request.
	 */
	@Before
	public void serve() throws Exception {
		Files.write(new File(data.getRoot(), "weather.json").toPath(), ("[{\"city\":\"Amman\",\"temperature\":\"18\",\"conditions\":\"Sunny\"},"
				+ "{\"city\":\"Aqaba\",\"temperature\":\"27\",\"conditions\":\"Clear\"}]").getBytes("UTF-8"));
		server = StubServer.start(data.getRoot().toPath());
	}

	@After
	public void stop() {
		server.stop();
	}

	private static List<NameValuePair> city(String name) {
		return Arrays.<NameValuePair>asList(new BasicNameValuePair("city", name));
	}

	/**
	 * Lists the city of each entry of the weather array, each followed by a semicolon; the two
	 * served entries give "Amman;Aqaba;".
	 */
	private static String cities(JSONObject json) throws Exception {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < json.getJSONArray("weather").length(); i++) {
			names.append(json.getJSONArray("weather").getJSONObject(i).getString("city")).append(';');
		}
		return names.toString();
	}

	@Test
	public void getSendsTheParametersAsQuery() throws Exception {
		assertEquals("Amman;Aqaba;", cities(parser.makeHttpRequest(Config.WeatherURL, "GET", Collections.<NameValuePair>emptyList())));
		// The city parameter narrows the answer to one entry, which shows the parameter reached
		// the server.
		assertEquals("Aqaba;", cities(parser.makeHttpRequest(Config.WeatherURL, "GET", city("Aqaba"))));
		// A URL that already has a query still gets the city parameter added.
		assertEquals("Aqaba;", cities(parser.makeHttpRequest(Config.WeatherURL + "?unit=c", "GET", city("Aqaba"))));
	}

	@Test
	public void postSendsTheParametersAsForm() throws Exception {
		// Only Amman comes back, so the POST form carried the parameter.
		assertEquals("Amman;", cities(parser.makeHttpRequest(Config.WeatherURL, "POST", city("Amman"))));
	}

	@Test
	public void failuresGiveNull() throws Exception {
		// No events.json exists in the folder.
		assertNull(parser.makeHttpRequest(Config.EventURL, "GET", Collections.<NameValuePair>emptyList()));
		new File(data.getRoot(), "images").mkdir();
		Files.write(new File(data.getRoot(), "images/page.txt").toPath(), "not json".getBytes("UTF-8"));
		// The file exists, but its body is not JSON.
		assertNull(parser.makeHttpRequest("http://visitjo.example/images/page.txt", "GET", Collections.<NameValuePair>emptyList()));
	}
}
