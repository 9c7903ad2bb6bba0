package com.renralia.visitjo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Drives the app as a user does: starts screens from intents, taps views and rows, and waits for
 * the screens' background loads.
 */
public class Screens {

	/** Starts the activity an intent names, through its whole start-up. */
	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** Starts the app the way the launcher does. */
	public static Activity launch() throws Exception {
		Intent intent = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.renralia.visitjo");
		return startIntent(intent);
	}

	@SuppressWarnings("unchecked")
	public static Activity startIntent(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return start(type, intent);
	}

	/** The screen that activity started last, started in turn. */
	public static Activity next(Activity activity) throws Exception {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		return startIntent(intent);
	}

	/** Taps the view with that id. */
	public static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	/** Taps the row at a list position (headers count). */
	public static void tapRow(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		settle();
	}

	/** The texts of each row of a list, headers left out. */
	public static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		Adapter adapter = list.getAdapter();
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
			rows.add(String.join(" | ", texts(adapter.getView(i, null, list))));
		}
		return rows;
	}

	/** The texts of a blur page's title header (the list's second header). */
	public static List<String> header(ListView list) {
		return texts(list.getAdapter().getView(1, null, list));
	}

	/** The texts of the visible TextViews under view, in layout order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup && !(view instanceof ListView)) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts.addAll(texts(group.getChildAt(i)));
			}
		}
		return texts;
	}

	/** Runs the main looper until no background task is left and nothing more is posted. */
	public static void settle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 20000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
