/*
 * Exercises the settings drawer of the main screen and what its items open: feedback and share
 * mails sent through a chooser, the rating dialog, the social page link, the about, disclaimer and
 * help pages, the how-to-use pager and the user settings screen. mainScreen stores a signed-in
 * user in shared preferences and walks from the splash to the main screen; drawerItem opens the
 * drawer, clicks one item and drains the main looper. installApp registers a handler for an intent
 * with the shadow package manager before the intent is needed, since with no handler the like item
 * shows a toast instead of starting anything. Tests marked xlarge-land run the tablet layout.
 */
package com.vellanex.learngujaratiwriting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.vellanex.learngujaratiwriting.activity.Module_Zigzag_Activity;
import com.vellanex.learngujaratiwriting.activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The settings drawer of the main screen, its dialogs and pages, and the user settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Suffix of every per-user preference key, so the login flag and the stored name are both
	 * built from it.
	 */
	private static final String USER = "asha@mail.example";

	/** Starts the app with a user signed in ("is_user_login" for e-mail, or "isGoogleLogin"). */
	private Activity mainScreen(String signIn) {
		// Written on the application before the splash is built; signIn + USER forms the login
		// flag key, and the user_name_ entry is the name that user settings shows first.
		RuntimeEnvironment.getApplication().getSharedPreferences("GLB_sharedPreferences", Context.MODE_PRIVATE)
				.edit().putBoolean("DontShowAgainHTU", true).putString("user_key", USER)
				.putBoolean(signIn + USER, true).putString("user_name_" + USER, "Asha").commit();
		// Screens.next returns the screen the splash starts, or null if none starts within 15 s.
		return Screens.next(Robolectric.buildActivity(SplashScreen.class).setup().get(), 15000);
	}

	private void drawerItem(Activity main, int item) {
		// Items are reached through the drawer, so the setting button is clicked first; the idle
		// lets fragment changes and dialogs posted by the item take effect.
		main.findViewById(R.id.setting).performClick();
		main.findViewById(item).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Puts an app on the device that handles the action for the URL scheme, or for any type. */
	private void installApp(String action, String scheme) {
		// The class name joins action and scheme so each install is its own component; a null
		// scheme appends "null", giving other.app.android.intent.action.SENDnull.
		ComponentName app = new ComponentName("other.app", "other.app." + action + scheme);
		IntentFilter filter = new IntentFilter(action);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		if (scheme != null) {
			filter.addDataScheme(scheme);
		} else {
			try {
				filter.addDataType("*/*");
			} catch (IntentFilter.MalformedMimeTypeException e) {
				throw new IllegalStateException(e);
			}
		}
		// The component is added first so the filter is attached to an activity the package
		// manager knows.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
	}

	/** The intent offered by the chooser the activity started last. */
	private Intent chosen(Activity main, String title) {
		// getNextStartedActivity removes the intent it returns, so each call of chosen needs its
		// own start.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the real intent in EXTRA_INTENT.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void emailUsSendsFeedbackWithAppAndDeviceLines() {
		// The feedback mail goes out through a chooser over ACTION_SEND, so a handler is installed
		// before the click.
		installApp(Intent.ACTION_SEND, null);
		Activity main = mainScreen("is_user_login");
		drawerItem(main, R.id.email);
		Intent mail = chosen(main, "FeedBack Us");
		assertArrayEquals(new String[] { main.getString(R.string.emailaddress) },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Feedback for Learn Gujarati Writing application", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the start of the body is compared, since the lines after Phone Model depend on the
		// device.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Version Name: 1.0\nCode Base Version: 1.0\nPhone Model "));
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void emailUsOfflineShowsNetworkError() {
		Activity main = mainScreen("is_user_login");
		// A null active network makes the device look offline, so no chooser starts and the
		// network error toast shows.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		drawerItem(main, R.id.email);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(main.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void rateOpensStoreForHighStarsAndAsksForLowOnes() {
		// A market handler serves the store link and a SEND handler the feedback mail.
		installApp(Intent.ACTION_VIEW, "market");
		installApp(Intent.ACTION_SEND, null);
		Activity main = mainScreen("is_user_login");
		String store = "market://details?id=" + main.getPackageName();
		drawerItem(main, R.id.rate);
		Dialog rating = ShadowDialog.getLatestDialog();
		// Five stars opens the store page at once.
		rating.findViewById(R.id.fivestar).performClick();
		assertEquals(store, shadowOf(main).getNextStartedActivity().getDataString());
		// A low rating raises a question dialog; its positive button leads to the feedback mail
		// chooser.
		rating.findViewById(R.id.onestar).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("team@samplestudio.example", chosen(main, "FeedBack Us").getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// The negative button of the same question opens the store page instead.
		rating.findViewById(R.id.twostar).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(store, shadowOf(main).getNextStartedActivity().getDataString());
		// Maybe later closes the rating dialog without starting anything.
		rating.findViewById(R.id.maybelater).performClick();
		assertFalse(rating.isShowing());
	}

	@Test
	public void likeOpensFacebookPageOrSaysNoAppCan() {
		Activity main = mainScreen("is_user_login");
		// No https handler is installed yet, so the page cannot open and the not-available toast
		// shows.
		drawerItem(main, R.id.likeit);
		assertEquals(main.getString(R.string.app_not_available), ShadowToast.getTextOfLatestToast());
		installApp(Intent.ACTION_VIEW, "https");
		// After the install the item is clicked again without reopening the drawer, and now a VIEW
		// intent for the page link starts.
		main.findViewById(R.id.likeit).performClick();
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(main.getString(R.string.FACEBOOK_LINK), page.getDataString());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void emailToFriendSharesTheAppText() {
		installApp(Intent.ACTION_SEND, null);
		Activity main = mainScreen("is_user_login");
		drawerItem(main, R.id.emailtofriend);
		Intent share = chosen(main, "Email to Friend");
		assertEquals("image/png", share.getType());
		assertEquals("Have a look at Learn Gujarati Writing application.", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hello Friend ,\n\nI like Learn Gujarati Writing"));
	}

	@Test
	public void aboutDisclaimerAndHelpShowTheirPages() throws Exception {
		Activity main = mainScreen("is_user_login");
		// The three arrays run in step: index i pairs an item with its dialog header and its asset
		// page.
		int[] items = { R.id.aboutus, R.id.disclaimer, R.id.helpandsupport };
		String[] headers = { "About Us", "Disclaimer", "Help and Support" };
		String[] pages = { "vellanex00welcome_1.html", "disclaimer_1.html", "help00and00support_1.html" };
		for (int i = 0; i < items.length; i++) {
			drawerItem(main, items[i]);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals(headers[i], ((TextView) dialog.findViewById(R.id.header)).getText().toString());
			// The page is the first child of mainlayoutsetting, and the shadow records the last
			// URL loaded into it.
			WebView page = (WebView) ((ViewGroup) dialog.findViewById(R.id.mainlayoutsetting)).getChildAt(0);
			assertEquals("file:///android_asset/" + pages[i], shadowOf(page).getLastLoadedUrl());
			// Opening the asset throws an IOException if no such file is packed, so this proves
			// the page exists.
			main.getAssets().open(pages[i]).close();
			// Dismissed so the next getLatestDialog returns the next item's dialog.
			dialog.dismiss();
		}
	}

	private void swipe(View page, float fromX, float toX) {
		// Both events share y; only the x of the up event sets the direction, so 200 to 100 swipes
		// left, to the next page.
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 5, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 5, 0));
	}

	/** The number of the lit page dot, and the flipper's page, as "dot/page". */
	private String shown(View page) {
		int[] dots = { R.id.leftPointImage, R.id.centerPointImage, R.id.rightPointImage };
		// Stays 0 if no dot shows point_enable; otherwise it is the 1-based number of the last lit
		// dot, while the flipper child is 0-based.
		int lit = 0;
		for (int i = 0; i < dots.length; i++) {
			if (shadowOf(((ImageButton) page.findViewById(dots[i])).getDrawable()).getCreatedFromResId() == R.drawable.point_enable) {
				lit = i + 1;
			}
		}
		return lit + "/" + ((ViewFlipper) page.findViewById(R.id.view_flipper)).getDisplayedChild();
	}

	@Test
	public void howToUseSwipesPagesWithDotsAndNextLeavesForMainScreen() {
		Activity main = mainScreen("is_user_login");
		drawerItem(main, R.id.howtousesetting);
		View page = main.getFragmentManager().findFragmentByTag("howtouse").getView();
		// The pager starts on dot 1 with flipper child 0; a right swipe there changes nothing.
		assertEquals("1/0", shown(page));
		swipe(page, 100, 200);
		assertEquals("1/0", shown(page));
		swipe(page, 200, 100);
		// One left swipe gives dot 2 with flipper child 2, so dot order and child order differ.
		assertEquals("2/2", shown(page));
		swipe(page, 200, 100);
		swipe(page, 200, 100);
		// Two more left swipes end on dot 3 with child 1, and one right swipe returns to dot 2
		// with child 2.
		assertEquals("3/1", shown(page));
		swipe(page, 100, 200);
		assertEquals("2/2", shown(page));
		// Next leaves the pager by starting the main screen activity, which Screens.next must find
		// within 1 s.
		page.findViewById(R.id.next_imageView).performClick();
		assertEquals(Module_Zigzag_Activity.class, Screens.next(main, 1000).getClass());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void howToUseOnTabletSwipesAndHomeReturns() {
		Activity main = mainScreen("is_user_login");
		drawerItem(main, R.id.howtousesetting);
		View page = main.getFragmentManager().findFragmentByTag("howtouse").getView();
		swipe(page, 200, 100);
		assertEquals("2/2", shown(page));
		// On the tablet the home button brings the module screen back into the content area.
		Global.home.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getFragmentManager().findFragmentByTag("module_zigzag").isVisible());
	}

	private void changeNameAndPhoto(Activity main) {
		drawerItem(main, R.id.usersetting);
		View page = main.getFragmentManager().findFragmentByTag("usersetting").getView();
		// Opening user settings leaves the slide drawer closed.
		assertTrue(Global.slide_me.isClosed());
		EditText name = (EditText) page.findViewById(R.id.usersetting_name);
		assertEquals("Asha", name.getText().toString());
		name.setText("Meera");
		page.findViewById(R.id.usersetting_choose).performClick();
		// The photo is asked for with startActivityForResult, so the request comes from the
		// for-result list.
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 20 by 20 PNG is registered as the content stream of the returned Uri, so the app can
		// decode a real image.
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri photo = Uri.parse("content://gallery/photo/1");
		shadowOf(main.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		// Delivers the result to the activity as a gallery app would, with the photo Uri as data.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		page.findViewById(R.id.usersetting_save).performClick();
		// The header greets with "Hi " followed by the saved name, and shows the chosen photo.
		assertEquals("Hi Meera", ((TextView) main.findViewById(R.id.user_text)).getText().toString());
		assertNotNull(((ImageView) main.findViewById(R.id.user_imageView)).getDrawable());
	}

	@Test
	public void userSettingsChangeHeaderNameAndPhoto() {
		changeNameAndPhoto(mainScreen("is_user_login"));
		// the next start reads them back
		Activity again = Robolectric.buildActivity(Module_Zigzag_Activity.class).setup().get();
		assertEquals("Hi Meera", ((TextView) again.findViewById(R.id.user_text)).getText().toString());
		assertNotNull(((ImageView) again.findViewById(R.id.user_imageView)).getDrawable());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void userSettingsOnTabletChangeHeaderNameAndPhoto() {
		changeNameAndPhoto(mainScreen("is_user_login"));
	}

	@Test
	public void userSettingsStayClosedForGoogleUsers() {
		Activity main = mainScreen("isGoogleLogin");
		drawerItem(main, R.id.usersetting);
		// For a Google sign-in the user settings fragment is never added.
		assertNull(main.getFragmentManager().findFragmentByTag("usersetting"));
	}
}
