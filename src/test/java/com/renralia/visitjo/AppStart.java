/*
 * Drives the app by hand under Robolectric. start launches the home screen, replays the taps given
 * in the taps system property and follows each in-app screen those taps start. It then prints the
 * last screen's texts, map markers and list rows and saves a screenshot of its window. Each step
 * is "scroll", "row:N" for the Nth row counted from 1, or the name of a view id to tap.
 */
package com.renralia.visitjo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start in its host, Robolectric (see README): launches the home screen as the launcher
 * does, takes the taps given in -Dtaps, prints the texts the last screen shows and writes its
 * screenshot to target/screenshot.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Activity screen = Screens.launch();
		// An unset or blank property splits into one empty string, which the check below skips, so
		// no tap is made.
		for (String step : System.getProperty("taps", "").trim().split("\\s+")) {
			if (step.isEmpty()) {
				continue;
			}
			System.out.println("> " + step);
			ListView list = (ListView) screen.findViewById(R.id.list);
			RecyclerView recycler = (RecyclerView) screen.findViewById(R.id.my_recycler_view);
			// Scrolling starts no screen, so the check for a started activity is skipped.
			if (step.equals("scroll")) {
				list.setSelection(1);
				Screens.settle();
				continue;
			} else if (step.startsWith("row:") && recycler != null) {
				// On a RecyclerView screen, row numbers map straight to adapter positions: "row:1"
				// is position 0.
				recycler.findViewHolderForAdapterPosition(Integer.parseInt(step.substring(4)) - 1).itemView.performClick();
			} else if (step.startsWith("row:")) {
				// On a ListView the header rows come first: with two headers, "row:1" taps
				// position 2.
				Screens.tapRow(list, list.getHeaderViewsCount() + Integer.parseInt(step.substring(4)) - 1);
			} else {
				Screens.tap(screen, screen.getResources().getIdentifier(step, "id", screen.getPackageName()));
			}
			// peek leaves the intent in the queue. An intent with no component points outside the
			// app, so it is taken off and printed instead of followed.
			Intent started = shadowOf(screen).peekNextStartedActivity();
			if (started != null && started.getComponent() != null) {
				screen = Screens.next(screen);
			} else if (started != null) {
				System.out.println("started outside the app: " + shadowOf(screen).getNextStartedActivity());
			}
		}
		// the image loaders (Glide, Universal Image Loader) work on threads of their own
		Thread.sleep(500);
		Screens.settle();
		System.out.println("screen: " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : ""));
		View root = screen.getWindow().getDecorView();
		for (String text : Screens.texts(root)) {
			System.out.println("  " + text);
		}
		if (screen instanceof Exp_map) {
			GoogleMap map = ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.map)).getMap();
			System.out.println("map centred on " + map.getCamera().target.latitude + ", " + map.getCamera().target.longitude);
			for (MarkerOptions marker : map.getMarkers()) {
				System.out.println("  marker " + marker.getTitle() + " at " + marker.getPosition().latitude + ", " + marker.getPosition().longitude);
			}
		}
		ListView list = (ListView) screen.findViewById(R.id.list);
		if (list != null && list.getAdapter() != null) {
			System.out.println("list:");
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// Each row is built fresh through the adapter, so rows scrolled off screen are
				// printed too; rows with no text are left out.
				List<String> row = Screens.texts(list.getAdapter().getView(i, null, list));
				if (!row.isEmpty()) {
					System.out.println("  " + String.join(" | ", row));
				}
			}
		}
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screenshot.png");
	}
}
