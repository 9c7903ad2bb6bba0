package com.renralia.visitjo.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Debug;
import android.widget.Toast;

import java.io.IOException;

/**
 * Installed as the default handler by SuperBaseActivity. It writes a heap dump for out-of-memory
 * errors.
 */
public class MyUncaughtExceptionHandler extends Activity implements Thread.UncaughtExceptionHandler {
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
	}
	
	private void messageBox(String method, String message)
	{

		AlertDialog.Builder messageBox = new AlertDialog.Builder(this.getApplicationContext());
		messageBox.setTitle(method);
		messageBox.setMessage(message);
		messageBox.setCancelable(true);
		messageBox.setNeutralButton("OK", null);
		messageBox.show();
	} 
}
