/*
 * Drives LoginActivity under Robolectric against a ReplacementServer that is started before each
 * test and stopped after it. Each test checks what a sign-in path leaves behind: the action of the
 * activity it starts, SharedPreferences keys suffixed with the user's address,
 * Global.AuthenticationToken, Global.pdlg and toasts. Small helpers open the mail form, type into
 * fields and click, and each click is followed by a Screens.runUntil call so that posted work can
 * run. started() returns the action of the next activity launched, or null if none starts within
 * the time given. Tests that stop the server early check for the failure toast, a cleared progress
 * dialog and no launch.
 */
package com.vellanex.learngujaratiwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.vellanex.learngujaratiwriting.activity.LoginActivity;
import com.vellanex.learngujaratiwriting.activity.SplashScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

import java.util.List;
import java.util.function.Supplier;

/** Sign-in, registration, forgotten password and sign-out through LoginActivity and its fragments. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	/**
	 * Action of the main module screen. Each successful sign-in is expected to launch an intent
	 * with this action, because started() compares actions rather than classes.
	 */
	private static final String MODULE = "com.vellanex.learngujaratiwriting.Module_Zigzag_Activity_slab";
	/**
	 * Created in start() and stopped in stop(). Some tests stop it early so that the app's
	 * requests fail.
	 */
	private ReplacementServer server;

	@Before
	public void start() throws Exception {
		server = Screens.startServer();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * The app's shared preferences file. Per-user keys are a prefix followed by the address, for
	 * example user_name_ plus the e-mail.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("GLB_sharedPreferences", 0);
	}

	private static Account addAccount(String name, String type) {
		Account account = new Account(name, type);
		// Added to Robolectric's shadow AccountManager. The Facebook and Google paths look up
		// accounts there by type, com.facebook.auth.login or com.google, and take the first one
		// found.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(account);
		return account;
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// An always-true condition with a zero limit, called only so that work posted by the click
		// can run before the caller types or asserts.
		Screens.runUntil(() -> true, 0);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String started(Activity activity, long millis) {
		// A one-element array, because a lambda cannot assign a local variable but can fill an
		// array slot.
		Intent[] started = new Intent[1];
		// Each poll takes the next started intent from the shadow, so an intent found here is
		// consumed and later calls will not see it again.
		Screens.runUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, millis);
		// Null when nothing started within millis. The failure tests assert this after a 2000 ms
		// wait.
		return started[0] == null ? null : started[0].getAction();
	}

	private static LoginActivity mailForm() {
		// setup() takes the activity through create, start and resume so that its buttons exist.
		// The mail button then opens the mail form.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.login_mail_button);
		return login;
	}

	/**
	 * Only the e-mail is typed, and the name fields never appear on this path.
	 */
	private static LoginActivity signInByMail(String email) {
		LoginActivity login = mailForm();
		type(login, R.id.login_email, email);
		click(login, R.id.login_sign_in);
		return login;
	}

	@Test
	public void mailSignInRegistersAnUnknownAddressAndGivesAKnownOneAToken() {
		// The address is unknown on the first sign-in, so the server registers it before the
		// module screen starts.
		assertEquals(MODULE, started(signInByMail("mira@example.com"), 15000));
		// The sign-in form has no names: neither the registration nor the restore brings "null" or an old name
		Screens.runUntil(() -> prefs().contains("totalincreasepercent_mira@example.com"), 15000);
		assertEquals("", prefs().getString("user_name_mira@example.com", null));
		// Cleared so that the assertion below proves the second sign-in, now with a known address,
		// set a token again.
		Global.AuthenticationToken = null;
		assertEquals(MODULE, started(signInByMail("mira@example.com"), 15000));
		assertNotNull(Global.AuthenticationToken);
		assertEquals("mira@example.com", prefs().getString("user_key", null));
		assertTrue(prefs().getBoolean("is_user_loginmira@example.com", false));
		// The default of true makes this fail when the key is missing, so the flag must actually
		// be stored as false.
		assertFalse(prefs().getBoolean("isGuestlogin", true));
	}

	@Test
	public void mailSignInShowsTheServerMessageWhenTheServerIsDown() {
		// Stopped before the sign-in so that the request fails and the app shows its generic
		// failure message.
		server.stop();
		LoginActivity login = signInByMail("mira@example.com");
		Screens.runUntil(() -> ShadowToast.getLatestToast() != null, 15000);
		assertEquals("Server is not available at the Moment. Please try later or Re-check your login details.",
				ShadowToast.getTextOfLatestToast());
		// Global.pdlg is expected to be reset to null once the failure has been handled.
		assertNull(Global.pdlg);
		// The 2000 ms wait gives a late launch time to appear before the test concludes that none
		// happened.
		assertNull(started(login, 2000));
	}

	private static LoginActivity register(String email) {
		LoginActivity login = mailForm();
		click(login, R.id.login_register);
		type(login, R.id.register_first_name, "Asha");
		// A Gujarati last name. It is read back from the server after the simulated fresh install
		// below, which checks that non-ASCII text survives the round trip.
		type(login, R.id.register_last_name, "પટેલ");
		type(login, R.id.register_email, email);
		type(login, R.id.register_password, "secret");
		type(login, R.id.register_organisation, "School");
		click(login, R.id.register_button);
		return login;
	}

	private static String greeting(Activity main) {
		return ((TextView) main.findViewById(R.id.user_text)).getText().toString();
	}

	@Test
	public void newRegistrationGreetsByNameAndAFreshInstallGetsTheNameFromTheServer() {
		// The login activity is passed to Screens.next with a limit. The result is read as the
		// main screen, whose user_text greets by first name.
		assertEquals("Hi Asha", greeting(Screens.next(register("asha@example.com"), 15000)));
		assertTrue(prefs().getBoolean("is_user_loginasha@example.com", false));

		// Clearing every preference simulates a fresh install. The sign-in must then get the first
		// and last name from the server, since no local key holds them.
		prefs().edit().clear().commit();
		LoginActivity fresh = signInByMail("asha@example.com");
		Screens.runUntil(() -> prefs().contains("user_name_asha@example.com"), 15000);
		assertEquals("પટેલ", prefs().getString("user_last_name_asha@example.com", null));
		assertEquals("Hi Asha", greeting(Screens.next(fresh, 15000)));
	}

	// An address registered already, and an empty one through the sign-in that registers it
	@Test
	public void refusedRegistrationClosesTheDialogShowsTheFailureAndSignsNoOneIn() {
		// Registers the address first so that the repeated registration in the loop is refused.
		started(register("asha@example.com"), 15000);
		// Supplier defers each attempt until its turn. Both attempts must show the same generic
		// toast, clear the dialog and launch nothing.
		for (Supplier<LoginActivity> attempt : List.<Supplier<LoginActivity>>of(() -> register("asha@example.com"),
				() -> signInByMail(""))) {
			LoginActivity login = attempt.get();
			Screens.runUntil(() -> ShadowToast.getLatestToast() != null, 15000);
			assertEquals("Server is not available at the Moment. Please try later or Re-check your login details.",
					ShadowToast.getTextOfLatestToast());
			assertNull(Global.pdlg);
			assertNull(started(login, 2000));
			// Reset so that the next attempt's wait looks for a new toast instead of finding this
			// one.
			ShadowToast.reset();
		}
		// The stored user is still the address from the first, successful registration, so neither
		// refused attempt overwrote user_key.
		assertEquals("asha@example.com", prefs().getString("user_key", null));
	}

	@Test
	public void googleSignInUsesTheDeviceAccount() {
		// The ConnectionResult resolution picks the device's first com.google account, so this
		// account becomes the signed-in user.
		Account account = addAccount("asha.patel@gmail.com", "com.google");
		// The photo is missing (404), which LoadPhotoUrl allows
		AccountManager.get(RuntimeEnvironment.getApplication()).setUserData(account, "photo_url",
				"http://127.0.0.1:8089/UserPhotos/none.jpg?sz=50");
		// The device has no telephony id, as a tablet; it is given an ANDROID_ID
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "5d1b3a8c0f2e4d61");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.login_google);
		assertEquals(MODULE, started(login, 15000));
		// Google sign-in is recorded under its own per-address flag, separate from the mail path's
		// is_user_login flag.
		assertTrue(prefs().getBoolean("isGoogleLoginasha.patel@gmail.com", false));
		assertFalse(prefs().getBoolean("isGuestlogin", true));
		// The registration sent is kept, with the ANDROID_ID as the device's UUID
		assertTrue(prefs().getString("dataSendToServer_asha.patel@gmail.com", "")
				.contains("&#60;UUID&#62;5d1b3a8c0f2e4d61&#60;/UUID&#62;"));
	}

	@Test
	public void registrationFailureClosesTheDialogAndShowsTheServerMessage() {
		// An account is present so that picking it succeeds. The failure therefore comes from the
		// stopped server during registration.
		addAccount("asha.patel@gmail.com", "com.google");
		server.stop();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.login_google);
		Screens.runUntil(() -> ShadowToast.getLatestToast() != null, 15000);
		assertEquals("Server is not available at the Moment. Please try later or Re-check your login details.",
				ShadowToast.getTextOfLatestToast());
		assertNull(Global.pdlg);
		assertNull(started(login, 2000));
	}

	@Test
	public void facebookSignInUsesTheDeviceAccount() {
		addAccount("Ravi Shah", "com.facebook.auth.login");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.login_facebook);
		assertEquals(MODULE, started(login, 15000));
		assertEquals("ravi.shah@facebook.example", prefs().getString("user_key", null));
		assertTrue(prefs().getBoolean("isfromfacebookloginravi.shah@facebook.example", false));
		assertTrue(prefs().getString("dataSendToServer_ravi.shah@facebook.example", "")
				.contains("&#60;EmailId&#62;ravi.shah@facebook.example&#60;/EmailId&#62;"));
	}

	@Test
	public void forgottenPasswordIsSentForARegisteredAddressOnly() {
		// The splash screen runs first, and the test waits until Global.AuthUserName is set before
		// requesting a password.
		Robolectric.buildActivity(SplashScreen.class).setup();
		Screens.runUntil(() -> Global.AuthUserName != null, 15000);
		// Signing in once registers the address, so the server knows it when the forgotten
		// password is requested.
		started(signInByMail("mira@example.com"), 15000);
		LoginActivity login = mailForm();
		click(login, R.id.login_forgot);
		// The forgot button opens a dialog, and ShadowDialog returns the most recently shown one.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.forgot_email)).setText("nobody@example.com");
		dialog.findViewById(R.id.forgot_send).performClick();
		Screens.runUntil(() -> ShadowToast.getLatestToast() != null, 15000);
		assertEquals("Invalid EmailId.", ShadowToast.getTextOfLatestToast());
		// An unknown address leaves the dialog open so the address can be corrected and sent
		// again.
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.forgot_email)).setText("mira@example.com");
		dialog.findViewById(R.id.forgot_send).performClick();
		// Success shows as the dialog closing; only after that is the toast text checked.
		Screens.runUntil(() -> !dialog.isShowing(), 15000);
		assertEquals("Password sent to your Email", ShadowToast.getTextOfLatestToast());
	}

	// Launches the app again and returns the main screen's greeting
	private static String relaunch() {
		// DontShowAgainHTU is not set here, so the splash leads to the welcome screen. Its next
		// button then opens the main screen.
		Activity welcome = Screens.next(Robolectric.buildActivity(SplashScreen.class).setup().get(), 15000);
		click(welcome, R.id.next_imageView);
		return ((TextView) Screens.next(welcome, 15000).findViewById(R.id.user_text)).getText().toString();
	}

	/**
	 * Signs in with the given button, signs out from the module screen (which must be finishing
	 * afterwards) and returns the activity that the sign-out starts.
	 */
	private static Activity signInAndOut(int button) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, button);
		Activity module = Screens.next(login, 15000);
		click(module, R.id.signout);
		assertTrue(module.isFinishing());
		return Screens.next(module, 15000);
	}

	@Test
	public void googleSignOutReturnsToSignInAndTheNextLaunchIsAGuest() {
		addAccount("asha.patel@gmail.com", "com.google");
		Activity signIn = signInAndOut(R.id.login_google);
		assertEquals(LoginActivity.class, signIn.getClass());
		// Back on the sign-in screen, nothing else is launched on its own.
		assertNull(started(signIn, 2000));
		// After sign-out the stored user no longer counts, so the relaunched main screen greets a
		// guest.
		assertEquals("Hi Guest", relaunch());
	}

	@Test
	public void facebookSignOutLeavesTheNextLaunchAGuest() {
		addAccount("Ravi Shah", "com.facebook.auth.login");
		assertEquals(LoginActivity.class, signInAndOut(R.id.login_facebook).getClass());
		assertEquals("Hi Guest", relaunch());
	}
}
