/*
 * Starts the app from its splash screen under Robolectric and checks that a first launch ends on
 * Welcome_Activity, both with the default phone configuration and with the xlarge-land qualifiers
 * of a large landscape screen.
 */
package com.vellanex.learngujaratiwriting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.vellanex.learngujaratiwriting.activity.SplashScreen;
import com.vellanex.learngujaratiwriting.activity.Welcome_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private Activity launch() {
		// setup() takes the splash screen through create, start and resume. Screens.next, given a
		// 15000 bound, then returns the screen the splash moves on to.
		return Screens.next(Robolectric.buildActivity(SplashScreen.class).setup().get(), 15000);
	}

	@Test
	public void firstRunOnPhoneOpensWelcomeThroughManifest() {
		assertEquals(Welcome_Activity.class, launch().getClass());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void firstRunOnTabletOpensWelcomeThroughManifest() {
		assertEquals(Welcome_Activity.class, launch().getClass());
	}
}
