/*
 * Launches SplashScreen under Robolectric and follows where it leads, reaching each following
 * activity through Screens.next. launchRoutes stores DontShowAgainHTU to skip the welcome page,
 * then checks a guest launch and a launch with a stored signed-in user, name and photo. It runs
 * once as a phone and once with xlarge-land qualifiers as a tablet. welcome() exercises the
 * welcome page: the don't-show-again button, the page's JavaScript bridge to the intro video
 * (whose URL is fetched from the ReplacementServer) and the next button. The last test feeds the
 * splash a category file through an AssetManager over a zip, to check how empty elements are read.
 */
package com.vellanex.learngujaratiwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.vellanex.learngujaratiwriting.activity.Module_Zigzag_Activity;
import com.vellanex.learngujaratiwriting.activity.SplashScreen;
import com.vellanex.learngujaratiwriting.activity.WelcomeVideoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ReplacementServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The launch routes, the welcome screen and the category parse. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("GLB_sharedPreferences", 0);
	}

	private static Activity launch() {
		return Screens.next(Robolectric.buildActivity(SplashScreen.class).setup().get(), 15000);
	}

	private static String greeting(Activity main) {
		return ((TextView) main.findViewById(R.id.user_text)).getText().toString();
	}

	// Once "don't show again" is stored: a guest, then the user whose sign-in flag is recorded
	private void launchRoutes(String signInFlag, boolean tablet) {
		// Set before any launch. Without it the splash opens the welcome page instead of the main
		// screen.
		prefs().edit().putBoolean("DontShowAgainHTU", true).commit();
		Activity guest = launch();
		assertEquals(Module_Zigzag_Activity.class, guest.getClass());
		// The tablet flag follows the Robolectric qualifiers: false by default and true with
		// xlarge-land.
		assertEquals(tablet, ((App) guest.getApplication()).isTablet());
		// Global.xmlArray holds the categories the splash parsed from its category file, and five
		// are expected.
		assertEquals(5, Global.xmlArray.size());
		assertEquals("Hi Guest", greeting(guest));
		// A guest launch stores guest as the current user key.
		assertEquals("guest", prefs().getString("user_key", ""));

		ByteArrayOutputStream photo = new ByteArrayOutputStream();
		// An 8 by 8 bitmap, compressed to PNG and Base64-encoded with flag 0 (Base64.DEFAULT), is
		// stored as the user's photo. It must end up as the drawable of user_imageView.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
		// The sign-in flag key is the given prefix followed by the address, so the phone run uses
		// the mail flag and the tablet run the Google one.
		prefs().edit().putBoolean("isGuestlogin", false).putString("user_key", "ann@mail.example")
				.putBoolean(signInFlag + "ann@mail.example", true).putString("user_name_ann@mail.example", "ann")
				.putString("image_data_ann@mail.example", Base64.encodeToString(photo.toByteArray(), 0)).commit();
		Activity user = launch();
		// The stored name is lower-case ann but the greeting shows Ann, so the first letter is
		// capitalised for display.
		assertEquals("Hi Ann", greeting(user));
		assertNotNull(((ImageView) user.findViewById(R.id.user_imageView)).getDrawable());
		assertFalse(prefs().getBoolean("isGuestlogin", true));
	}

	@Test
	public void launchOnPhoneOpensTheMainScreenAsGuestOrAsTheSignedInUser() {
		launchRoutes("is_user_login", false);
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void launchOnTabletOpensTheMainScreenAsGuestOrAsTheGoogleUser() {
		launchRoutes("isGoogleLogin", true);
	}

	private void welcome() throws Exception {
		Activity welcome = launch();
		WebView page = welcome.findViewById(R.id.webview);
		// Without DontShowAgainHTU the splash leads to a screen whose WebView loads the first
		// welcome page from the assets.
		assertEquals("file:///android_asset/welcome00message_1.html", shadowOf(page).getLastLoadedUrl());
		welcome.findViewById(R.id.dontshowagain).performClick();
		assertTrue(prefs().getBoolean("DontShowAgainHTU", false));

		// the page's link calls aa.performClick()
		Object bridge = shadowOf(page).getJavascriptInterface("aa");
		// Looked up by name on the object's runtime class. setAccessible is needed when that class
		// is not public, because a public method of a non-public class cannot otherwise be invoked
		// by reflection.
		Method performClick = bridge.getClass().getMethod("performClick");
		performClick.setAccessible(true);
		performClick.invoke(bridge);
		// The bridge call must start WelcomeVideoViewActivity within 1000 ms.
		Activity video = Screens.next(welcome, 1000);
		assertEquals(WelcomeVideoViewActivity.class, video.getClass());
		String uri = shadowOf((VideoView) video.findViewById(R.id.videoview)).getVideoURIString();
		assertEquals(video.getString(R.string.intro_video_url), uri);
		// The intro URL comes from the string resources and is fetched from this server. The
		// finally block stops the server even when an assertion fails.
		ReplacementServer server = Screens.startServer();
		try {
			URLConnection answer = new URL(uri).openConnection();
			assertEquals("video/mp4", answer.getContentType());
			assertTrue(answer.getInputStream().readAllBytes().length > 0);
		} finally {
			server.stop();
		}

		// The next button leaves the welcome page for the main screen as a guest.
		welcome.findViewById(R.id.next_imageView).performClick();
		assertEquals("Hi Guest", greeting(Screens.next(welcome, 1000)));
	}

	@Test
	public void welcomeOnPhoneStoresDontShowAgainPlaysTheIntroAndGoesOn() throws Exception {
		welcome();
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void welcomeOnTabletStoresDontShowAgainPlaysTheIntroAndGoesOn() throws Exception {
		welcome();
	}

	/** The launch screen, reading its category file from the assets given. */
	public static class SplashWithAssets extends SplashScreen {
		/**
		 * Static so that the test can set it before Robolectric constructs the activity. The
		 * override then returns it for every asset read.
		 */
		static AssetManager assets;

		@Override
		public AssetManager getAssets() {
			return assets;
		}
	}

	@Test
	public void emptyViewSubimageviewAndQuizboolLeaveTheTitlesAlone() throws Exception {
		// A zip whose entries sit under assets/ can be added as an asset path. It holds one
		// category whose view, subimageview and quizbool elements are empty.
		File zip = File.createTempFile("assets", ".zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("assets/windows_category.xml"));
			out.write(("<category><item value=\"1\"><id>1</id><title>Alphabets</title><view/><subitem>"
					+ "<subtitle>Letters</subtitle><subimageview/><quizbool/></subitem></item></category>").getBytes());
		}
		SplashWithAssets.assets = new AssetManager();
		SplashWithAssets.assets.addAssetPath(zip.getPath());
		Activity splash = Robolectric.buildActivity(SplashWithAssets.class).setup().get();
		// Waits until the splash has started its next activity, which follows the parse. peek
		// leaves that intent unconsumed.
		Screens.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000);

		SplashScreen.XmlItem module = Global.xmlArray.get(0);
		SplashScreen.SubItemList chapter = module.getChepterlist().get(0);
		assertEquals("Alphabets", module.getTaskTitle());
		// Empty elements come back as a single space rather than empty or null, while the title
		// and subtitle keep their text.
		assertEquals(" ", module.gettitleImageView());
		assertEquals("Letters", chapter.getSubtaskTitle());
		assertEquals(" ", chapter.getsubImageView());
		assertEquals(" ", chapter.getquizbool());
	}
}
