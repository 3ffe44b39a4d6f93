package com.vellanex.learngujaratiwriting;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.vellanex.learngujaratiwriting.activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ReplacementServer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (not a test; run it with the README's start command). It
 * launches the launcher activity as a device does (a phone, or a tablet with -Ddevice=tablet),
 * follows each activity the app opens, prints each one and its visible fragment, and saves a
 * screenshot of the last screen under target/. The replacement server stands in for the app's
 * servers while it runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		String device = System.getProperty("device", "phone");
		if (device.equals("tablet")) {
			RuntimeEnvironment.setQualifiers("xlarge-land");
		}
		ReplacementServer server = Screens.startServer();
		Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
		while (activity != null) {
			System.out.println("Screen: " + activity.getClass().getSimpleName() + fragmentOf(activity));
			Activity next = Screens.next(activity, 15000);
			if (next == null) {
				Screens.runUntil(() -> false, 2000);
				System.out.println("Screen: " + activity.getClass().getSimpleName() + fragmentOf(activity));
				screenshot(activity, new File("target/start-" + device + ".png"));
			}
			activity = next;
		}
		server.stop();
	}

	private static String fragmentOf(Activity activity) {
		String names = "";
		for (Fragment fragment : activity.getFragmentManager().getFragments()) {
			if (fragment.isVisible()) {
				names += " / " + fragment.getClass().getSimpleName();
			}
		}
		return names;
	}

	private static void screenshot(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file);
	}
}
