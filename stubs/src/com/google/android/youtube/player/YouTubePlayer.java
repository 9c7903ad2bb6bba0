// Stand-in for the YouTube Android Player API (not served by any registry): the player interface
// and its listeners, with only the members the app calls.
package com.google.android.youtube.player;

public interface YouTubePlayer {

	void cueVideo(String videoId);

	void setFullscreen(boolean fullscreen);

	void setOnFullscreenListener(OnFullscreenListener listener);

	interface Provider {
		void initialize(String developerKey, OnInitializedListener listener);
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
	}

	interface OnFullscreenListener {
		void onFullscreen(boolean isFullscreen);
	}
}
