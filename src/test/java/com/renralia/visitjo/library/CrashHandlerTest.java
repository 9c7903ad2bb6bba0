package com.renralia.visitjo.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CrashHandlerTest.RecordingDebug.class)
public class CrashHandlerTest {

	/** Records the heap dumps asked for instead of writing them. */
	@Implements(Debug.class)
	public static class RecordingDebug {
		static List<String> dumps = new ArrayList<String>();

		@Implementation
		protected static void dumpHprofData(String fileName) {
			dumps.add(fileName);
		}
	}

	@Test
	public void blurPagesInstallTheHeapDumpHandler() throws Exception {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Activity home = Screens.launch();
		Screens.tap(home, R.id.btnChlist);
		Screens.next(home);
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(before);
		assertTrue(handler instanceof MyUncaughtExceptionHandler);

		handler.uncaughtException(Thread.currentThread(), new IllegalStateException());
		handler.uncaughtException(Thread.currentThread(), new OutOfMemoryError() {});
		assertTrue(RecordingDebug.dumps.isEmpty());
		handler.uncaughtException(Thread.currentThread(), new OutOfMemoryError());
		assertEquals("/sdcard/dump.hprof", RecordingDebug.dumps.get(0));
	}
}
