// Stand-in for the YouTube Android Player API (not served by any registry): why a player could
// not start. The only cause here is a missing YouTube app, which the user can fix by installing it.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
	SERVICE_MISSING;

	public boolean isUserRecoverableError() {
		return true;
	}

	/**
	 * A dialog whose button sends the user to install the YouTube app, for a result with
	 * requestCode.
	 */
	public Dialog getErrorDialog(final Activity activity, final int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage("Get the YouTube app to play this video.")
				.setPositiveButton("Get YouTube", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.google.android.youtube")), requestCode);
					}
				}).create();
	}
}
