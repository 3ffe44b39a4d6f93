package com.vellanex.learngujaratiwriting.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.vellanex.learngujaratiwriting.R;

/**
 * Plays the intro video from the content server (R.string.intro_video_url), opened from the
 * welcome page's link.
 */
public class WelcomeVideoViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoviewactivity);
		VideoView videoview = (VideoView) findViewById(R.id.videoview);

		Uri video = Uri.parse(getString(R.string.intro_video_url));
		videoview.setVideoURI(video);
		videoview.start();
	}
}
