/*
 * Plays a YouTube video whose id is cut out of the "videoUrl" extra, using the YouTube player
 * library. On a rooted device it shows an alert through Utils and skips the player. Otherwise it
 * trims the link to an id, initializes the player view, and loads the video once initialization
 * succeeds. A recoverable init error shows the library's dialog, and the activity result for
 * RECOVERY_REQUEST retries initialization. isbackPress stops onPause from marking the app as
 * backgrounded when the user leaves with back.
 */
package com.norravik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.util.Utils;

public class YoutubePlayerActivity extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener {

	
	/**
	 * Set only by onBackPressed; while it is true, onPause leaves the background flag alone.
	 */
	private boolean isbackPress = false;
	private YouTubePlayerView youTubeView;
	private final static String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
	/**
	 * Request code for the recovery dialog; onActivityResult retries initialization only for this
	 * code.
	 */
	private static final int RECOVERY_REQUEST = 1;
	private String start_time="";
	
	String videoUrl;

	/**
	 * Activity LifeCycle : onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ply_youtubevideo);

		if (Utils.isDeviceRooted()) {
			Utils.showAlertDialogAndExitApp(YoutubePlayerActivity.this);

		} else {

			OFAApplication.getInstance().setIsAppBackground(false);
			videoUrl = getIntent().getExtras().getString("videoUrl");
			// The video id is taken as everything after the first '=' up to the next '&'. A link with no '=' gives
			// index -1, so substring(0) keeps the whole string; an empty string is passed on
			// unchanged.
			if (videoUrl.trim().length() > 0) {
				int index = videoUrl.indexOf("=");
				videoUrl = videoUrl.substring(index + 1);
				// For "watch?v=abc&t=10", the step above leaves "abc&t=10", and this cut leaves
				// "abc".
				int end = videoUrl.indexOf("&");
				if (end >= 0) {
					videoUrl = videoUrl.substring(0, end);
				}
			}
			youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
			// The video id must be ready before this call, because onInitializationSuccess reads
			// videoUrl.
			youTubeView.initialize(DEVELOPER_KEY, this);
		}

	}

	/**
	 * Loads the video once the player has been initialized.
	 */
	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		// A restored player already has its video, so loading again happens only on a fresh
		// initialization.
		if (!wasRestored) {
			player.loadVideo(videoUrl);
		}

	}

	/**
	 * Activity LifeCycle : onPause
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (!isbackPress) {
			OFAApplication.getInstance().setIsAppBackground(true);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Utils.currentTimeForEnterPin(YoutubePlayerActivity.this);
	}

	@Override
	public void onBackPressed() {
		isbackPress = true;
		super.onBackPressed();
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult errorReason) {
		// Recoverable errors get the library's own dialog. Others show a toast built from
		// player_error plus the error's text.
		if (errorReason.isUserRecoverableError()) {
			errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
		} else {
			String errorMessage = getString(R.string.player_error) + errorReason.toString();
			Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RECOVERY_REQUEST) {
			// Retries on any result code for this request, using the same key and listener as
			// onCreate.
			getYouTubePlayerProvider().initialize(DEVELOPER_KEY, this);
		}
	}

	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		// The player view is the provider used when initialization is retried.
		return youTubeView;
	}
}
