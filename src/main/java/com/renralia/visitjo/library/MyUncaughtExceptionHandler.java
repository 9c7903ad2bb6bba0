package com.renralia.visitjo.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Debug;
import android.widget.Toast;

import java.io.IOException;

/**
 * Installed as the default handler by SuperBaseActivity, on the screen that installs it. It writes a
 * heap dump for out-of-memory errors, then hands every throwable on to the handler it replaced.
 */
public class MyUncaughtExceptionHandler extends Activity implements Thread.UncaughtExceptionHandler {
	private final Thread.UncaughtExceptionHandler previous;

	public MyUncaughtExceptionHandler(Activity screen) {
		attachBaseContext(screen);
		// Each screen installs a new handler: keep the one from before the first of them.
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		previous = current instanceof MyUncaughtExceptionHandler ? ((MyUncaughtExceptionHandler) current).previous : current;
	}

	public void uncaughtException(Thread thread, Throwable ex) {
		// This is an exact class match, so subclasses of OutOfMemoryError get no dump.
		if(ex.getClass().equals(OutOfMemoryError.class)) {
			
			try {
				Debug.dumpHprofData("/sdcard/dump.hprof");

			} catch (IOException e) {
				e.printStackTrace();
				 Toast.makeText(getApplicationContext(), "Something Wrong",Toast.LENGTH_SHORT).show();
				 messageBox("App Error",e.getMessage());
			     finish();
			}


		}
		// Runs for every throwable, whether or not a dump was written.
		ex.printStackTrace();
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
	
	private void messageBox(String method, String message)
	{

		// A dialog needs the screen's window; the application context has none.
		AlertDialog.Builder messageBox = new AlertDialog.Builder(getBaseContext());
		messageBox.setTitle(method);
		messageBox.setMessage(message);
		messageBox.setCancelable(true);
		messageBox.setNeutralButton("OK", null);
		messageBox.show();
	} 
}
