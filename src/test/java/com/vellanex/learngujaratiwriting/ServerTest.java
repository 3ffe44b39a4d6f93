package com.vellanex.learngujaratiwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.vellanex.learngujaratiwriting.activity.LoginActivity;
import com.vellanex.learngujaratiwriting.activity.Module_Zigzag_Activity;
import com.vellanex.learngujaratiwriting.activity.SplashScreen;
import com.vellanex.learngujaratiwriting.asynk.Forgetpassword_Asynk;
import com.vellanex.learngujaratiwriting.asynk.GetLoginPasswordAuthAsynk1;
import com.vellanex.learngujaratiwriting.asynk.Invitation_Login;
import com.vellanex.learngujaratiwriting.asynk.Invitation_Register;
import com.vellanex.learngujaratiwriting.asynk.UpdatedSynkString;
import com.vellanex.learngujaratiwriting.parser.XmlParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** The app's own server tasks against the running replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

	/**
	 * Holds the file tree served by the content test; JUnit deletes it after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ReplacementServer server;
	/**
	 * A created and resumed activity used as the tasks' context and for reading string resources.
	 */
	private LoginActivity host;

	@Before
	public void start() throws Exception {
		server = Screens.startServer();
		host = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@After
	public void stop() {
		server.stop();
	}

	// Runs the task to its end, onPostExecute included
	private <T> T run(AsyncTask<Void, Void, T> task) throws Exception {
		// The 10 s limit makes get throw a TimeoutException instead of hanging when the server
		// never answers.
		T result = task.execute().get(10, TimeUnit.SECONDS);
		// onPostExecute is posted to the main looper, so without this idle its toasts and Global
		// updates would not exist yet.
		shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	private void register(String email) throws Exception {
		// The task takes its e-mail from Global.emailId, not from a parameter, so it has to be set
		// before the task runs.
		Global.emailId = email;
		run(new Invitation_Register(host));
	}

	private String forgotPassword(String email) throws Exception {
		Global.forgetEmailtext = email;
		run(new Forgetpassword_Asynk(host));
		// The task reports its reply as a toast, so the latest toast is the outcome.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void startFetchesTheServiceCredentials() {
		// Nulled so the wait below ends only on values fetched by this start.
		Global.AuthUserName = Global.AuthPassword = null;
		Robolectric.buildActivity(SplashScreen.class).setup();
		Screens.runUntil(() -> Global.AuthPassword != null, 10000);
		assertEquals(host.getString(R.string.secured_login_string), Global.AuthUserName);
		assertEquals(host.getString(R.string.secured_password_string), Global.AuthPassword);
		// With the reply the device's info is built, its markup escaped
		Screens.runUntil(() -> !ShadowLog.getLogsForTag("totalAppDownloaded ").isEmpty(), 10000);
		assertTrue(ShadowLog.getLogsForTag("totalAppDownloaded ").stream()
				.anyMatch(item -> item.msg.contains("&#60;PlatformName&#62;Android&#60;/PlatformName&#62;")));
	}

	@Test
	public void forgotPasswordOfRegisteredEmailSendsIt() throws Exception {
		// Fetching the credentials first fills Global.AuthUserName and Global.AuthPassword, which
		// the later calls send; with a wrong pair the same call is refused.
		run(new GetLoginPasswordAuthAsynk1(host));
		register("reg@mail.example");
		assertEquals("Password sent to your Email", forgotPassword("reg@mail.example"));
	}

	@Test
	public void forgotPasswordOfUnknownEmailIsInvalid() throws Exception {
		run(new GetLoginPasswordAuthAsynk1(host));
		// The e-mail was never registered, so the server answers with the invalid e-mail reply.
		assertEquals("Invalid EmailId.", forgotPassword("nobody@mail.example"));
	}

	@Test
	public void wrongCredentialPairIsRefused() throws Exception {
		// The right login with a wrong password yields the general unavailable message, not the
		// invalid e-mail one, so credentials are checked before the e-mail.
		Global.AuthUserName = host.getString(R.string.secured_login_string);
		Global.AuthPassword = "wrong";
		assertEquals("Server is not available at the Moment. Please try later or Re-check your login details.",
				forgotPassword("nobody@mail.example"));
	}

	@Test
	public void progressSentIsReadBack() throws Exception {
		// The splash's start path runs first, as it would before any progress is sent.
		Screens.next(Robolectric.buildActivity(SplashScreen.class).setup().get(), 15000);
		App app = (App) host.getApplicationContext();
		app.getSharedPreferences("GLB_sharedPreferences", Context.MODE_PRIVATE).edit()
				.putString("user_key", "learner@mail.example").commit();
		// Module_zigzagFragment sets the category when a module is opened
		app.setCategories("Alphabet");
		// These module, task and item values make up the progress record the update sends; the
		// flag asserted below depends on Alphabet, module tag 0 and the writing task.
		App.setModuletag_Id(0);
		App.setTasktitle("writing");
		App.setItemid(11);
		App.setTaskid(112);
		app.setUpdateOrReset("update");
		// The update also sizes the header bar of the main screen, its host
		UpdatedSynkString sync = new UpdatedSynkString(Robolectric.buildActivity(Module_Zigzag_Activity.class).setup().get());
		sync.UpdatedSynkStringCall();
		// GetUserProgressAsynk is an inner class, so it is built on the sync instance; its reply
		// goes to XmlParser, which writes the progress flags into shared preferences.
		new XmlParser(host).getResult(run(sync.new GetUserProgressAsynk()));
		// Writing is Alphabets' second activity
		assertTrue(app.getSharedPreferences("GLB_sharedPreferences", Context.MODE_PRIVATE)
				.getBoolean("halfinnerdone" + Global.Appid + 0 + 1, false));
	}

	@Test
	public void signInOfNewEmailRegistersItAndOpensModules() {
		Global.emailId = "new@mail.example";
		// Started without run() because the result here is a started activity, which the test
		// polls for instead of a returned value.
		new Invitation_Login(host).execute();
		Screens.runUntil(() -> shadowOf(host).peekNextStartedActivity() != null, 10000);
		// The screen is named by an action string, not a component, so only the action is
		// compared.
		assertEquals("com.vellanex.learngujaratiwriting.Module_Zigzag_Activity_slab",
				shadowOf(host).getNextStartedActivity().getAction());
	}

	@Test
	public void signInOfKnownEmailGetsToken() throws Exception {
		// Registering first makes the e-mail known, so sign-in returns a token instead of
		// registering it.
		register("known@mail.example");
		// Nulled so assertNotNull proves this sign-in set the token.
		Global.AuthenticationToken = null;
		run(new Invitation_Login(host));
		assertNotNull(Global.AuthenticationToken);
	}

	@Test
	public void contentIsServedByPathAndMissingFileIs404() throws Exception {
		// The path repeats Global.xmlurl below the server's base, subject/117/Xml/Android1, so the
		// URL below maps onto this file.
		File quiz = new File(folder.getRoot(), "subject/117/Xml/Android1/q1.xml");
		quiz.getParentFile().mkdirs();
		Files.write(quiz.toPath(), "<quiz/>".getBytes(StandardCharsets.UTF_8));
		// Port 8089 can be bound once only, so the setUp server is stopped before one serving the
		// folder starts; reassigning the field lets stop() close the new one.
		server.stop();
		server = new ReplacementServer(8089, folder.getRoot());
		assertEquals("<quiz/>", new String(new URL(Global.xmlurl + "q1.xml").openStream().readAllBytes(),
				StandardCharsets.UTF_8));
		// No file exists under the flash card path, so the server answers 404.
		assertEquals(404, ((HttpURLConnection) new URL(Global.flashcardurl + "none.png").openConnection())
				.getResponseCode());
	}
}
