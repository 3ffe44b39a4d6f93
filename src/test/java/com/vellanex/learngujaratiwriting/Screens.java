package com.vellanex.learngujaratiwriting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;

import stubserver.ReplacementServer;

import java.time.Duration;

/**
 * Test helper that moves through the app's screens as a device does: it lets the main looper and
 * the background tasks run, and opens the activity that a screen started, resolving an action
 * string through the manifest.
 */
public class Screens {

	/**
	 * Starts the replacement server on 127.0.0.1:8089 (the port of R.string.web_service_secured_link)
	 * and points Global's content base URLs at it.
	 */
	public static ReplacementServer startServer() throws java.io.IOException {
		String base = "http://127.0.0.1:8089/subject/117/";
		Global.tileimageUrl = base + "Tile/Android/";
		Global.flashcardurl = base + "Image/png/";
		Global.xmlurl = base + "Xml/Android1/";
		Global.soundUrl = base + "Sound/";
		return ReplacementServer.start(8089);
	}

	/** Runs the main looper, giving background tasks time, until done() is true or time is up. */
	public static void runUntil(java.util.function.BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Waits for the activity to start another one and returns that one, created and resumed. */
	public static Activity next(Activity from, long millis) {
		final Intent[] started = new Intent[1];
		runUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, millis);
		if (started[0] == null) {
			return null;
		}
		Intent intent = started[0];
		if (intent.getComponent() == null) {
			ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
			if (info == null) {
				throw new IllegalStateException("no activity in the manifest serves " + intent);
			}
			intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		}
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
