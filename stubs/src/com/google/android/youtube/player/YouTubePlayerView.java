// Stand-in for the YouTube Android Player API (not served by any registry): the player's view.
// It plays nothing. initialize() answers on the main thread, as the real one does later: without
// the YouTube app it reports SERVICE_MISSING, else it hands over a StubPlayer, which keeps the cued
// video id, the fullscreen state and the fullscreen listener so that a run can read them back.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

	private final StubPlayer player = new StubPlayer();

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
		final boolean youtubeInstalled = getContext().getPackageManager()
				.getLaunchIntentForPackage("com.google.android.youtube") != null;
		post(new Runnable() {
			@Override
			public void run() {
				if (youtubeInstalled) {
					listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
				} else {
					listener.onInitializationFailure(YouTubePlayerView.this,
							YouTubeInitializationResult.SERVICE_MISSING);
				}
			}
		});
	}

	public StubPlayer getPlayer() {
		return player;
	}

	public static class StubPlayer implements YouTubePlayer {
		private String cuedVideoId;
		private boolean fullscreen;
		private OnFullscreenListener fullscreenListener;

		@Override
		public void cueVideo(String videoId) {
			cuedVideoId = videoId;
		}

		@Override
		public void setFullscreen(boolean fullscreen) {
			this.fullscreen = fullscreen;
			if (fullscreenListener != null) {
				fullscreenListener.onFullscreen(fullscreen);
			}
		}

		@Override
		public void setOnFullscreenListener(OnFullscreenListener listener) {
			fullscreenListener = listener;
		}

		public String getCuedVideoId() {
			return cuedVideoId;
		}

		public boolean isFullscreen() {
			return fullscreen;
		}
	}
}
