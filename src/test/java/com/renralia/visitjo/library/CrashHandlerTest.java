/*
 * Robolectric tests of the uncaught-exception handler that opening a page installs. The handler
 * must ask for a heap dump only for a plain OutOfMemoryError, and must show the error when the
 * dump fails. In every case it must pass the exception on to the default handler that was set
 * before it. RecordingDebug replaces Debug.dumpHprofData so that dumps are recorded, or made to
 * fail.
 */
package com.renralia.visitjo.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Debug;

import com.renralia.visitjo.R;
import com.renralia.visitjo.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CrashHandlerTest.RecordingDebug.class)
public class CrashHandlerTest {

	/** Records the heap dumps asked for instead of writing them, or fails them when told to. */
	@Implements(Debug.class)
	public static class RecordingDebug {
		static List<String> dumps = new ArrayList<String>();
		/**
		 * Shared by all tests in the class, and reset in a finally block so that a failing call
		 * cannot leave later dumps failing.
		 */
		static boolean fail;

		@Implementation
		protected static void dumpHprofData(String fileName) throws IOException {
			if (fail) {
				throw new IOException("no storage");
			}
			dumps.add(fileName);
		}
	}

	/** Remembers what reached the handler that was in place before the app's. */
	private final List<Throwable> handedOn = new ArrayList<Throwable>();
	/**
	 * Captured when JUnit builds the test instance, so each test can restore the handler that was
	 * current before it ran.
	 */
	private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

	private Thread.UncaughtExceptionHandler openTwoScreens() throws Exception {
		// Set before any page opens, so the app's handler takes this recorder as the handler it
		// passes exceptions on to.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
		Activity home = Screens.launch();
		Screens.tap(home, R.id.btnChlist);
		Screens.next(home);
		Screens.tap(home, R.id.btnChlist);
		Screens.next(home);
		// Read after both checklist pages have started. The original default is then put back so
		// later tests see no recorder.
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(before);
		return handler;
	}

	@Test
	public void blurPagesInstallTheHeapDumpHandler() throws Exception {
		Thread.UncaughtExceptionHandler handler = openTwoScreens();
		assertTrue(handler instanceof MyUncaughtExceptionHandler);

		// Even with two pages opened, these three calls give a single dump. IllegalStateException
		// gives none, and neither does an OutOfMemoryError subclass. Only the plain class dumps to
		// /sdcard/dump.hprof, and each exception is passed on once.
		handler.uncaughtException(Thread.currentThread(), new IllegalStateException());
		handler.uncaughtException(Thread.currentThread(), new OutOfMemoryError() {});
		assertTrue(RecordingDebug.dumps.isEmpty());
		handler.uncaughtException(Thread.currentThread(), new OutOfMemoryError());
		assertEquals(Arrays.asList("/sdcard/dump.hprof"), RecordingDebug.dumps);
		assertEquals(3, handedOn.size());
	}

	@Test
	public void failedHeapDumpShowsTheErrorAndHandsOn() throws Exception {
		Thread.UncaughtExceptionHandler handler = openTwoScreens();
		RecordingDebug.fail = true;
		OutOfMemoryError error = new OutOfMemoryError();
		try {
			handler.uncaughtException(Thread.currentThread(), error);
		} finally {
			RecordingDebug.fail = false;
		}
		// The toast shows a fixed text, while the alert dialog shows the IOException's message.
		assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
		assertEquals("no storage", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(Arrays.asList(error), handedOn);
	}
}
