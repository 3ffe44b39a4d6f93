/*
 * Progress is set up the way the menus record it: done() writes "halfinnerdone" flags into the
 * shared preferences, and sendUpdate() fills the App fields that UpdatedSynkString sends.
 * serverProgress() then asks the replacement server what it now holds for the user. start() runs
 * before every test, starting that server and running the splash screen, and stop() stops the
 * server afterwards. The checks read the header bar, the tracker tiles, tile pixels, the
 * certificate fragment and the reset dialog, comparing each against these flags and the server's
 * answer.
 */
package com.vellanex.learngujaratiwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellanex.learngujaratiwriting.activity.LoginActivity;
import com.vellanex.learngujaratiwriting.activity.Module_Zigzag_Activity;
import com.vellanex.learngujaratiwriting.activity.SplashScreen;
import com.vellanex.learngujaratiwriting.asynk.Invitation_Login;
import com.vellanex.learngujaratiwriting.asynk.Invitation_Register;
import com.vellanex.learngujaratiwriting.asynk.UpdatedSynkString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.ReplacementServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Progress: tracker, header bar, finished modules, certificate, reset and the restore after sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

	private static final String EMAIL = "learner@mail.example";
	private ReplacementServer server;
	private SharedPreferences prefs;
	private App app;

	@Before
	public void start() throws Exception {
		server = Screens.startServer();
		// The splash screen's result is not used; running it prepares the app as a real start
		// would before any screen under test is built.
		Screens.next(Robolectric.buildActivity(SplashScreen.class).setup().get(), 15000);
		app = (App) RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("GLB_sharedPreferences", 0);
	}

	@After
	public void stop() {
		server.stop();
	}

	// The main screen of a user signed in by e-mail
	private Module_Zigzag_Activity signedIn() {
		// The activity is also given window focus, as a shown screen has; the header bar's figures
		// are read only after that.
		prefs.edit().putString("user_key", EMAIL).putBoolean("isGuestlogin", false)
				.putBoolean("is_user_login" + EMAIL, true).commit();
		return Robolectric.buildActivity(Module_Zigzag_Activity.class).setup().windowFocusChanged(true).get();
	}

	// Marks activities done under the keys the activity menu writes (module, chapter, activity)
	private void done(String... keys) {
		for (String key : keys) {
			// Each key is appended after Global.Appid, so "201" stands for module 2, chapter 0,
			// activity 1, and "00" stands for Alphabets' first activity, whose keys have no
			// chapter digit.
			prefs.edit().putBoolean("halfinnerdone" + Global.Appid + key, true).commit();
		}
	}

	// Sends the tapped activity as the activity menu does after marking it done
	private void sendUpdate(Activity host, String category, int module, String task, int item, int taskId) {
		// Half outer tag 0 is the chapter; the module, task title, item id and task id are static
		// App fields, and "update" is the mode passed to setUpdateOrReset.
		app.setCategories(category);
		app.setHalf_outer_TagId(0);
		App.setModuletag_Id(module);
		App.setTasktitle(task);
		App.setItemid(item);
		App.setTaskid(taskId);
		app.setUpdateOrReset("update");
		new UpdatedSynkString(host).UpdatedSynkStringCall();
	}

	// What the server holds for the user (its getuserProgress answer), after the tasks before it
	private String serverProgress(Activity host) throws Exception {
		// get with a ten-second bound blocks the test thread and fails with a TimeoutException if
		// no answer comes.
		return new UpdatedSynkString(host).new GetUserProgressAsynk().execute().get(10, TimeUnit.SECONDS);
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private void idle() {
		// This runs every task queued on the main looper, such as fragment transactions and dialog
		// dismissals.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void doneActivitiesShowInTrackerAndHeader() throws Exception {
		Module_Zigzag_Activity main = signedIn();
		// Alphabets: video and writing; VisualDictionary: Animals video and quiz, Fruits video
		done("00", "01", "200", "201", "210");
		// The quiz update (item 31, task 312) is sent so that the server's percentage can be
		// checked below.
		sendUpdate(main, "vd", 2, "quiz", 31, 312);
		// 5 of the 22 tasks of all modules
		assertEquals("22%", text(main, R.id.txvSeekBarValue));
		int width = main.findViewById(R.id.parent).getWidth();
		assertTrue(width > 0);
		// The bar's width is the same share of its parent: width * (500 / 22) / 100, about 22.7
		// percent, cast to int, while the header text shows 22% for 22.7.
		assertEquals((int) (width * (500f / 22) / 100), main.findViewById(R.id.mylay).getLayoutParams().width);
		// The server stores the same whole percentage.
		assertTrue(serverProgress(main).contains("<Percentage>22</Percentage>"));

		// The tracker fragment, tagged "moduletracker", shows one tile per module with that
		// module's share done.
		main.findViewById(R.id.track).performClick();
		idle();
		ViewGroup tiles = main.getFragmentManager().findFragmentByTag("moduletracker").getView()
				.findViewById(R.id.module_zigzag);
		String[] shown = new String[tiles.getChildCount()];
		for (int i = 0; i < shown.length; i++) {
			shown[i] = text(tiles.getChildAt(i), R.id.percentage_bottomText);
		}
		// Alphabets has 2 of 3 done, which is 66.7 and shown as 67%. VisualDictionary's 3 done
		// give 50%, so that module counts 6 tasks; the other three modules show 0%.
		assertEquals("[67%, 0%, 50%, 0%, 0%]", java.util.Arrays.toString(shown));

		// the same tiles on a device whose locale writes decimals with a comma
		Locale locale = Locale.getDefault();
		// The default locale is swapped and restored in finally so later tests keep theirs; 67%
		// must still show when decimals are written with a comma.
		Locale.setDefault(Locale.GERMANY);
		try {
			main.findViewById(R.id.track).performClick();
			idle();
			tiles = main.getFragmentManager().findFragmentByTag("moduletracker").getView()
					.findViewById(R.id.module_zigzag);
			assertEquals("67%", text(tiles.getChildAt(0), R.id.percentage_bottomText));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void progressMadeOfflineIsAllKeptForLater() {
		Module_Zigzag_Activity main = signedIn();
		// With no active network the updates cannot be sent, and each must be kept under the
		// per-user "sendstring" key.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		sendUpdate(main, "Alphabet", 0, "writing", 11, 112);
		sendUpdate(main, "vd", 2, "quiz", 31, 312);
		// Both task ids must appear in the one kept string, so the second update is added to the
		// first rather than replacing it.
		String kept = prefs.getString("sendstring" + Global.appid + "_" + EMAIL, "");
		assertTrue(kept.contains("<TaskId>112</TaskId>"));
		assertTrue(kept.contains("<TaskId>312</TaskId>"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void fullyDoneModuleGetsGreenRing() {
		// Numbers' three activities, and so the module, as the menu marks them
		done("10", "11", "12");
		// Module 1's all-done flag is set directly, as the menu sets it once the three activities
		// are done.
		prefs.edit().putBoolean("allhalfouterdone" + Global.Appid + 1, true).commit();
		// The menu fragment in R.id.content is read right after setup, so its tiles are the ones
		// built on creation.
		View menu = signedIn().getFragmentManager().findFragmentById(R.id.content).getView();
		int ring = Color.parseColor("#03bc03");
		// The ring runs round the 210 px tile: centre (104, 104), radius 100
		assertEquals(ring, topOfRing(menu, 1));
		// Module 0, with nothing done here, must not have the ring colour at that point.
		assertTrue(ring != topOfRing(menu, 0));
	}

	private static int topOfRing(View menu, int module) {
		ImageView tile = menu.findViewById(module);
		// (104, 4) is the top of a circle centred at (104, 104) with radius 100, since 104 - 100 =
		// 4.
		return ((BitmapDrawable) tile.getDrawable()).getBitmap().getPixel(104, 4);
	}

	private void assertCertificate(Module_Zigzag_Activity main) {
		// Queued transactions run first, so the fragment tagged "certificate" is attached before
		// its view is read.
		idle();
		View certificate = main.getFragmentManager().findFragmentByTag("certificate").getView();
		// The name comes from the stored first and last name of the signed-in user, and the date
		// is today's in MM/dd/yyyy form.
		assertEquals("Asha Patel", text(certificate, R.id.userNameOnCertificate));
		assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date()),
				text(certificate, R.id.userDateOnCertificate));
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void trophyOpensCertificateOnTablet() {
		// Every module index from 0 to Global.xmlArray.size() - 1 is marked done, so all modules
		// count as finished.
		for (int i = 0; i < Global.xmlArray.size(); i++) {
			prefs.edit().putBoolean("allhalfouterdone" + Global.Appid + i, true).commit();
		}
		// First and last name are stored under keys ending in the user's e-mail.
		prefs.edit().putString("user_name_" + EMAIL, "Asha").putString("user_last_name_" + EMAIL, "Patel").commit();
		Module_Zigzag_Activity main = signedIn();
		Fragment menu = main.getFragmentManager().findFragmentById(R.id.content);
		// The tablet's zigzag menu, with the trophy last, is built when a store screen returns
		menu.onActivityResult(1, Activity.RESULT_CANCELED, null);
		ViewGroup zigzag = menu.getView().findViewById(R.id.module_zigzag);
		// The trophy is the last child of the zigzag layout.
		zigzag.getChildAt(zigzag.getChildCount() - 1).performClick();
		assertCertificate(main);
	}

	@Test
	public void certificateOnPhone() {
		prefs.edit().putString("user_name_" + EMAIL, "Asha").putString("user_last_name_" + EMAIL, "Patel").commit();
		Module_Zigzag_Activity main = signedIn();
		// On a phone the certificate is opened straight through the activity rather than from a
		// trophy tile.
		main.goToCertificateFragment();
		assertCertificate(main);
	}

	private AlertDialog openReset(Module_Zigzag_Activity main) {
		main.findViewById(R.id.resetLayout).performClick();
		// The dialog is taken from ShadowAlertDialog's record of the latest one and checked by
		// title, proving the click opened the reset dialog.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(main.getString(R.string.resetDialogTitle), shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void resetClearsProgressHereAndOnServer() throws Exception {
		Module_Zigzag_Activity main = signedIn();
		done("00");
		sendUpdate(main, "Alphabet", 0, "video", 11, 111);
		AlertDialog dialog = openReset(main);
		// The negative button only closes the dialog, and the done flag must survive.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertTrue(prefs.getBoolean("halfinnerdone" + Global.Appid + "00", false));

		// Confirming clears the local flag, sets the header to 0%, leaves the server with no
		// "<item>" and brings back the module tiles.
		openReset(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(prefs.getBoolean("halfinnerdone" + Global.Appid + "00", false));
		assertEquals("0%", text(main, R.id.txvSeekBarValue));
		assertFalse(serverProgress(main).contains("<item>"));
		assertTrue(main.getFragmentManager().findFragmentByTag("module_zigzag").isVisible());
	}

	@Test
	public void resetRightAfterStart() {
		// No module opened yet since the start
		app.setCategories(null);
		// Categories are null here, and a confirmed reset must still bring back the tiles.
		Module_Zigzag_Activity main = signedIn();
		openReset(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.getFragmentManager().findFragmentByTag("module_zigzag").isVisible());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void progressOnServerIsRestoredAfterSignInOnFreshInstall() throws Exception {
		// Another device: the user signs up, then does Alphabets' writing and the Animals quiz
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Global.emailId is the address Invitation_Register signs up; get waits up to ten seconds
		// for that.
		Global.emailId = EMAIL;
		new Invitation_Register(login).execute().get(10, TimeUnit.SECONDS);
		// Flags 01 and 201 and their two updates stand for the other device's progress;
		// serverProgress is called so the updates are handled before the preferences are cleared.
		Module_Zigzag_Activity other = signedIn();
		done("01", "201");
		sendUpdate(other, "Alphabet", 0, "writing", 11, 112);
		sendUpdate(other, "vd", 2, "quiz", 31, 312);
		serverProgress(other);

		// This device, fresh: the user signs in with the e-mail, whose key the sign-in records
		prefs.edit().clear().putString("user_key", EMAIL).commit();
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Global.pdlg = new ProgressDialog(login);
		new Invitation_Login(login).execute();
		// The per-user "totalincreasepercent_" key appearing marks the restore as written, and it
		// is awaited for up to 10000.
		Screens.runUntil(() -> prefs.contains("totalincreasepercent_" + EMAIL), 10000);
		// Only the two done activities come back, since "00" was never done on the other device.
		assertTrue(prefs.getBoolean("halfinnerdone" + Global.Appid + "01", false));
		assertTrue(prefs.getBoolean("halfinnerdone" + Global.Appid + "201", false));
		assertFalse(prefs.getBoolean("halfinnerdone" + Global.Appid + "00", false));

		// Screens.next returns the screen the login moves on to, here the main screen, and it is
		// given focus as in signedIn before the header is read.
		Module_Zigzag_Activity main = (Module_Zigzag_Activity) Screens.next(login, 5000);
		main.onWindowFocusChanged(true);
		// 2 of 22 tasks
		assertEquals("9%", text(main, R.id.txvSeekBarValue));
		main.findViewById(R.id.track).performClick();
		idle();
		ViewGroup tiles = main.getFragmentManager().findFragmentByTag("moduletracker").getView()
				.findViewById(R.id.module_zigzag);
		// Alphabets has 1 of 3 done, which is 33.3 and shown as 33%; VisualDictionary has 1 of 6,
		// which is 16.7 and shown as 17%. The header showed 9% for 2 / 22 = 9.09.
		assertEquals("33%", text(tiles.getChildAt(0), R.id.percentage_bottomText));
		assertEquals("17%", text(tiles.getChildAt(2), R.id.percentage_bottomText));
	}
}
