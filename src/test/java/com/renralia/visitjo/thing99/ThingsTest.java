/*
 * Robolectric tests of the 99-things screens: a recycler list of the left tags followed by the
 * right tags, and the details screen each row opens. Each test walks positions in adapter order.
 * tapThing taps a row and returns the intent it started, and entry looks up a thing's video or
 * link. installYoutube registers YouTube with the package manager, which makes rows open
 * DetailsActivity instead of DetailsActivityNoYoutube. The tests also cover sharing, back handling
 * in fullscreen and the player's recovery dialog.
 */
package com.renralia.visitjo.thing99;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.youtube.player.YouTubePlayerView;
import com.renralia.visitjo.R;
import com.renralia.visitjo.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ThingsTest {

	private final Resources res = RuntimeEnvironment.getApplication().getResources();
	private final String[] leftTags = res.getStringArray(R.array.thing99_left_tags);
	private final String[] rightTags = res.getStringArray(R.array.thing99_right_tags);
	/**
	 * Total rows in the list, with the left things first.
	 */
	private final int count = leftTags.length + rightTags.length;

	@Test
	public void listHoldsLeftThingsThenRightThingsAndEachTapSendsItsThing() throws Exception {
		RecyclerActivity list = openList();
		String[] leftDescs = res.getStringArray(R.array._99thingsLeft);
		String[] rightDescs = res.getStringArray(R.array._99thingsRight);
		RecyclerView recycler = list.findViewById(R.id.my_recycler_view);
		assertEquals(count, recycler.getAdapter().getItemCount());
		assertImageLoads(recycler.findViewHolderForAdapterPosition(0).itemView, R.id.pim);
		for (int p = 0; p < count; p++) {
			// Maps adapter position p to index i within its own list. For example, with 40 left
			// tags, p = 42 is right thing 2.
			boolean left = p < leftTags.length;
			int i = left ? p : p - leftTags.length;
			Intent intent = tapThing(list, p);
			assertEquals(left ? leftTags[i] : rightTags[i], intent.getStringExtra("title"));
			assertEquals(left ? leftDescs[i] : rightDescs[i], intent.getStringExtra("description"));
			assertEquals("todo_" + (left ? 2 * i + 1 : 2 * i + 2), intent.getStringExtra("imageName"));
			assertEquals(left ? "left" : "right", intent.getStringExtra("list"));
			// The position extra is the adapter position p, not the index within the thing's own
			// list.
			assertEquals(p, intent.getIntExtra("position", -1));
		}
	}

	@Test
	public void withoutYoutubeEachThingOpensTheScreenWithItsVideoAndLinkButtons() throws Exception {
		RecyclerActivity list = openList();
		int hiddenVideos = 0, hiddenLinks = 0;
		for (int p = 0; p < count; p++) {
			Intent intent = tapThing(list, p);
			assertEquals(DetailsActivityNoYoutube.class.getName(), intent.getComponent().getClassName());
			Activity details = Screens.startIntent(intent);
			assertEquals(intent.getStringExtra("title"), text(details, R.id.Title));
			assertEquals(intent.getStringExtra("description"), text(details, R.id.textView_details_99things));
			// Only the first thing's image is awaited, because assertImageLoads can block for up
			// to 5 s per call.
			if (p == 0) {
				assertImageLoads(details.getWindow().getDecorView(), R.id.imageView_details_99things);
			}
			String id = entry(p, R.array.thing99_left_youtube, R.array.thing99_right_youtube);
			if (id.isEmpty()) {
				assertEquals(View.GONE, details.findViewById(R.id.buttonVideo).getVisibility());
				hiddenVideos++;
			} else {
				// A visible video button opens YouTube's watch_popup page for the thing's video
				// id.
				assertEquals("http://www.youtube.com/watch_popup?v=" + id, view(details, R.id.buttonVideo));
			}
			hiddenLinks += checkLinkButton(details, p);
		}
		// Across all things, exactly two have no video and two have no web link.
		assertEquals(2, hiddenVideos);
		assertEquals(2, hiddenLinks);
	}

	@Test
	public void withYoutubeEachThingOpensThePlayerCueingItsVideo() throws Exception {
		installYoutube();
		RecyclerActivity list = openList();
		for (int p = 0; p < count; p++) {
			Intent intent = tapThing(list, p);
			assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
			Activity details = Screens.startIntent(intent);
			assertEquals(intent.getStringExtra("title"), text(details, R.id.Title));
			YouTubePlayerView player = details.findViewById(R.id.youtube_view);
			String id = entry(p, R.array.thing99_left_youtube, R.array.thing99_right_youtube);
			if (id.isEmpty()) {
				assertEquals(View.GONE, player.getVisibility());
			} else {
				assertEquals(View.VISIBLE, player.getVisibility());
				assertEquals(id, player.getPlayer().getCuedVideoId());
			}
			checkLinkButton(details, p);
		}
	}

	@Test
	public void missingYoutubeShowsRecoveryDialogAndItsResultInitialisesThePlayerAgain() throws Exception {
		// YouTube is not installed here, so start-up shows the recovery dialog and cues nothing.
		DetailsActivity details = Screens.start(DetailsActivity.class, detailsIntent(0));
		YouTubePlayerView player = details.findViewById(R.id.youtube_view);
		assertNull(player.getPlayer().getCuedVideoId());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.settle();
		ShadowActivity.IntentForResult started = shadowOf(details).getNextStartedActivityForResult();
		assertNotNull("the dialog's button started nothing", started);
		assertEquals(1, started.requestCode);
		// YouTube is installed before the result arrives, so the player set up again from that
		// result finds it and cues left thing 0's video.
		installYoutube();
		shadowOf(details).receiveResult(started.intent, Activity.RESULT_OK, null);
		Screens.settle();
		assertEquals(res.getStringArray(R.array.thing99_left_youtube)[0], player.getPlayer().getCuedVideoId());
	}

	@Test
	public void backLeavesFullscreenFirstThenClosesTheScreen() throws Exception {
		installYoutube();
		DetailsActivity details = Screens.start(DetailsActivity.class, detailsIntent(0));
		YouTubePlayerView.StubPlayer player = ((YouTubePlayerView) details.findViewById(R.id.youtube_view)).getPlayer();
		// In fullscreen, the first back press only leaves fullscreen and keeps the screen open;
		// the second press finishes it.
		player.setFullscreen(true);
		details.onBackPressed();
		assertFalse(player.isFullscreen());
		assertFalse(details.isFinishing());
		details.onBackPressed();
		assertTrue(details.isFinishing());
	}

	@Test
	public void shareStartsChooserWithTheRenderedCard() throws Exception {
		// Both details screens must share the same way.
		for (Class<? extends Activity> type : new Class[] {DetailsActivityNoYoutube.class, DetailsActivity.class}) {
			Activity details = Screens.start(type, detailsIntent(0));
			Screens.tap(details, R.id.calShare);
			Intent chooser = shadowOf(details).getNextStartedActivity();
			assertEquals(type.getSimpleName(), Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			// The card is sent as a file URI, and the file must exist and be non-empty right after
			// the tap.
			Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
			assertEquals("file", stream.getScheme());
			File file = new File(stream.getPath());
			assertTrue(file + " missing", file.isFile());
			assertTrue(file + " empty", file.length() > 0);
		}
	}

	/** The image loaders work on threads of their own: waits up to 5 s for the picture. */
	private static void assertImageLoads(View parent, int id) throws Exception {
		ImageView picture = parent.findViewById(id);
		// Runs up to 100 rounds of a 50 ms sleep and a settle, about 5 s in all, until the
		// ImageView gets a drawable.
		for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
			Thread.sleep(50);
			Screens.settle();
		}
		assertNotNull(picture.getDrawable());
	}

	/** Checks the web button of the thing at list position p; returns 1 when it is hidden. */
	private int checkLinkButton(Activity details, int p) {
		String link = entry(p, R.array.thing99_left_links, R.array.thing99_right_links);
		if (link.isEmpty()) {
			assertEquals(View.GONE, details.findViewById(R.id.button).getVisibility());
			return 1;
		}
		assertEquals(link, view(details, R.id.button));
		return 0;
	}

	/** Taps the visible view and returns the address of the ACTION_VIEW it starts. */
	private static String view(Activity activity, int id) {
		// Checked first because performClick also runs on a GONE view, so the tap alone would not
		// prove the button is shown.
		assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		Screens.tap(activity, id);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	/** The entry of the thing at list position p in its list's array; the position wraps with modulo. */
	private String entry(int p, int leftArray, int rightArray) {
		// For both lists, the index is p itself, wrapped by the array's length. For example, p = 7
		// in a 5-entry array gives entry 2.
		String[] entries = res.getStringArray(p < leftTags.length ? leftArray : rightArray);
		return entries[p % entries.length];
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static RecyclerActivity openList() throws Exception {
		Activity home = Screens.launch();
		Screens.tap(home, R.id.btn99Thing);
		return (RecyclerActivity) Screens.next(home);
	}

	/** Taps the row at adapter position p and returns the intent the list started. */
	private static Intent tapThing(RecyclerActivity list, int p) {
		RecyclerView recycler = list.findViewById(R.id.my_recycler_view);
		// Rows far down the list are not laid out until scrolled to. settle lets the layout run
		// before the holder is looked up, which would otherwise give null.
		recycler.scrollToPosition(p);
		Screens.settle();
		RecyclerView.ViewHolder row = recycler.findViewHolderForAdapterPosition(p);
		assertNotNull("row " + p + " not laid out", row);
		row.itemView.performClick();
		Screens.settle();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertNotNull("tap on row " + p + " started nothing", intent);
		// Also checks that the tapped row shows the same title that it sent.
		assertEquals(intent.getStringExtra("title"), ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
		return intent;
	}

	/** The extras the list sends for the left thing at position p. */
	private Intent detailsIntent(int p) {
		// Mirrors the extras the list sends for left thing p, so a details screen can be started
		// without going through the list.
		return new Intent().putExtra("position", p).putExtra("list", "left").putExtra("title", leftTags[p])
				.putExtra("description", res.getStringArray(R.array._99thingsLeft)[p]).putExtra("imageName", "todo_" + (2 * p + 1));
	}

	private static void installYoutube() {
		String youtube = "com.google.android.youtube";
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = youtube;
		pm.installPackage(info);
		// A launcher activity is added along with the package, so queries for YouTube's launcher
		// entry find it as well as the package itself.
		ComponentName main = new ComponentName(youtube, youtube + ".HomeActivity");
		pm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, filter);
	}
}
