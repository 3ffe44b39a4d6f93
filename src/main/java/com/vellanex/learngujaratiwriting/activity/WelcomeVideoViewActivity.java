package com.vellanex.learngujaratiwriting.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.vellanex.learngujaratiwriting.R;

/**
 * Plays the intro video that Welcome_Activity.showdialog() plays, opened from the welcome page's
 * link.
 */
public class WelcomeVideoViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoviewactivity);
		VideoView videoview = (VideoView) findViewById(R.id.videoview);

		Uri video = Uri
				.parse("http://player.vimeo.com/external/99899312.sd.mp4?s=7813bbbad558808d34c26a4d759dfd17");
		videoview.setVideoURI(video);
		videoview.start();
	}
}
