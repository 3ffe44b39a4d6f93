/*
 * Signs a user in through a Google+ PlusClient or the Facebook SDK, then builds an XML
 * registration record from the user's name, email, device id and photo, escapes it, and starts
 * SecureAsynk. Google sign-in goes from DoLogin to signInWithGplus, then to the resolution result
 * in onActivityResult, then to onConnected and getProfileInformation. loginMethod then runs,
 * either from that method's error path or through goToLoginActivity, which receives a Base64
 * photo. Facebook sign-in goes from DoFBLogin to loginFacebook and getProfileInformationFb, which
 * starts DownloadFilesTask; goToLoginFB then builds the same record from a Bitmap. Both paths
 * share the person fields, the encoded photo, one preferences file keyed by email, and static
 * Global fields, including the registration dialog Global.pdlg.
 */
package com.vellanex.learngujaratiwriting.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.plus.PlusClient;
import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.asynk.DownloadFilesTask;
import com.vellanex.learngujaratiwriting.asynk.LoadPhotoUrl;
import com.vellanex.learngujaratiwriting.asynk.SecureAsynk;
import com.vellanex.learngujaratiwriting.communicator.LoginCommunicator;
import com.vellanex.learngujaratiwriting.fragment.LoginFragmentSlab;
import com.vellanex.learngujaratiwriting.fragment.LoginFragment;
import com.vellanex.learngujaratiwriting.fragment.NewRegistrationFragment;
import com.vellanex.learngujaratiwriting.networkstatus.MomentUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the LoginCommunicator calls: the two login starts, the screen changes and the photo
 * hand-offs. Its View.OnClickListener hook onClick does nothing.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CopyOfLoginActivity extends Activity implements View.OnClickListener,
		GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener,
		PlusClient.OnAccessRevokedListener, LoginCommunicator {
	private static final int DIALOG_GET_GOOGLE_PLAY_SERVICES = 1;
	private static final int REQUEST_CODE_SIGN_IN = 1;
	/**
	 * Dialog ids and activity request codes are separate spaces, so a dialog id and a request code
	 * can both be 1 without clashing. onActivityResult treats both request codes the same way.
	 */
	private static final int REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES = 2;
	ImageView login_google;
	/**
	 * Static and public, and replaced in both onCreate and signInWithGplus; every new instance is
	 * also stored in App through setmPlusClient1.
	 */
	public static PlusClient mPlusClient;

	private static final String TAG = "MainActivity";

	private boolean mSignInClicked;
	FragmentTransaction ft, manager;

	String personEmail;
	String personName;
	/**
	 * Set only from Build.BRAND in onCreate and only used in a log line.
	 */
	Boolean isEmulator;

	/**
	 * Shown while Google sign-in runs and cancelled when it fails or gives way to registration;
	 * Global.pdlg is a separate dialog for the registration itself.
	 */
	private ProgressDialog pdlg;

	private boolean mIntentInProgress;
	/**
	 * Holds the last failure passed to onConnectionFailed; signInWithGplus starts its resolution.
	 * It stays set after use.
	 */
	private ConnectionResult mConnectionResult;
	static App app_class_global;
	public static Context context;
	/**
	 * Size written over the last two characters of the Google photo url.
	 */
	private static final int PROFILE_PIC_SIZE = 400;
	FrameLayout frame;
	ImageView login_go;
	private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private AsyncFacebookRunner mAsyncRunner;
	/**
	 * encodedImage_return holds the Base64 JPEG photo, or an empty string when Facebook gave no
	 * picture; it feeds the Photo element and the image_data_ preference.
	 */
	String encodedImage, encodedImage_return;
	String partlyEscapedRegString;
	String UserRegString, UserRegStringFinal;
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;

	String deviceId = "";

	Context mycontext;

	// Facebook
	private Facebook facebook = new Facebook(APP_ID);

	/**
	 * The activity's own preferences, which hold the Facebook token and expiry apart from
	 * GLB_sharedPreferences.
	 */
	private SharedPreferences mPrefs;

	/**
	 * Set true whenever a fragment is swapped in and kept across recreation under the key "nav".
	 */
	private boolean navigationHandler = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// Runs Graph requests on its own thread; getProfileInformationFb uses it for "me".
		mAsyncRunner = new AsyncFacebookRunner(facebook);

		frame = (FrameLayout) findViewById(R.id.main);

		app_class_global = ((App) getApplicationContext());
		// Neither back nor an outside touch dismisses this dialog, so only the code paths that
		// call cancel close it.
		pdlg = new ProgressDialog(this);
		pdlg.setTitle("Please Wait...");
		pdlg.setCanceledOnTouchOutside(false);
		pdlg.setCancelable(false);

		// The activity is both the connection and the failure listener; connect is called in
		// onStart, not here.
		mPlusClient = new PlusClient.Builder(this, this, this).setActions(
				MomentUtil.ACTIONS).build();

		Log.e("mPlusClient ", "mPlusClient " + mPlusClient);

		app_class_global.setmPlusClient1(mPlusClient);

		if (Build.BRAND.equalsIgnoreCase("generic")) {
			Log.d("tag to find emulator", "YES, I am an emulator");
			isEmulator = true;
		}

		else {
			Log.d("tag to find emulator", "NO, I am not an emulator");
			isEmulator = false;
		}

		context = this;
		// Google and Facebook data share this file; most keys carry the email as a suffix, so
		// several accounts can be kept side by side.
		sharedPreferences = getSharedPreferences("GLB_sharedPreferences",
				MODE_PRIVATE);
		editor = sharedPreferences.edit();

		// A fresh activity always starts on the login fragment; GoLoginScreen adds no back stack
		// entry.
		GoLoginScreen();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean("nav", navigationHandler);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		navigationHandler = savedInstanceState.getBoolean("nav");
	}

	/**
	 * Replaces whatever is in the frame with LoginFragment and commits without adding to the back
	 * stack, so back from this screen leaves the activity.
	 */
	public void GoLoginScreen() {

		navigationHandler = true;
		LoginFragment newFragment = new LoginFragment();

		ft = getFragmentManager().beginTransaction();

		ft.replace(frame.getId(), newFragment).commit();

	}

	/**
	 * super runs first and may pop a fragment or finish. Then the registration dialog is dropped
	 * and the client kept in App, the latest one built, is disconnected. If it was connected, its
	 * default account is cleared first, so the next sign-in asks for an account again.
	 */
	public void onBackPressed() {
		super.onBackPressed();

		Log.d("Global.pdlg ", "" + Global.pdlg);
		if (Global.pdlg != null) {
			Global.pdlg.cancel();
			Global.pdlg = null;

		}

		// Only a hint to the runtime; collection is not guaranteed.
		System.gc();

		app_class_global = ((App) getApplicationContext());
		PlusClient mPlusClient = ((App) getApplicationContext())
				.getmPlusClient1();
		Log.e("", "mPlusClient.isConnected() " + mPlusClient.isConnected());
		if (mPlusClient.isConnected()) {
			mPlusClient.clearDefaultAccount();

		}

		mPlusClient.disconnect();
	}

	/**
	 * Opens SplashScreen and finishes, so back from there does not return to login.
	 */
	private void GoToMainActivity() {

		Intent i = new Intent(CopyOfLoginActivity.this, SplashScreen.class);
		startActivity(i);
		finish();

	}

	@Override
	public void DoLogin() {
		Log.d("inside do login method", " yes ");

		signInWithGplus();

	}

	@Override
	protected void onStart() {
		super.onStart();

		// Connects on every start; onConnected or onConnectionFailed follows asynchronously.
		// onStop leaves the client connected.
		mPlusClient.connect();
		Log.d(" inside on start ", "  ");
	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.d(" inside on onResume ", "  ");
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	/**
	 * Managed dialog: the activity calls this once per id and reuses the result, so the
	 * availability check runs only on the first showDialog. A recoverable error gets the system
	 * dialog, whose result comes back as REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_GET_GOOGLE_PLAY_SERVICES:
			int available = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(this);
			if (available == ConnectionResult.SUCCESS) {
				return null;
			}
			if (GooglePlayServicesUtil.isUserRecoverableError(available)) {
				return GooglePlayServicesUtil.getErrorDialog(available, this,
						REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES);
			}
			return new AlertDialog.Builder(this)
					.setMessage(R.string.plus_generic_error).setCancelable(true)
					.create();
		default:
			return super.onCreateDialog(id);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.e("onActivityResult called", "onActivityResult called "
				+ requestCode + " " + resultCode);
		// RESULT_CANCELED means the user cancelled, so both progress dialogs are dismissed
		// whatever the request was.
		if (resultCode == RESULT_CANCELED) {

			try {
				pdlg.cancel();
				if (Global.pdlg != null) {
					Global.pdlg.cancel();
					Global.pdlg = null;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// After a successful resolution or install, a connect that is not already running ends in
		// onConnected and so in getProfileInformation.
		switch (requestCode) {
		case REQUEST_CODE_SIGN_IN:
		case REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES:
			if (resultCode == RESULT_OK) { // If we have to resolve any
											// errors
											// and then
											// they are resolved
				if (!mPlusClient.isConnected() && !mPlusClient.isConnecting()) {
					mPlusClient.connect(); // connect the client
				}
			}
			break;
		// Any other request code, such as one from the Facebook dialog, only closes the
		// registration dialog.
		default:
			Log.e("onActivityResult called", "Not");
			if (Global.pdlg != null) {
				Global.pdlg.cancel();
				Global.pdlg = null;

			}
			break;
		}
	}

	/**
	 * A failed revoke disconnects first; in both cases the client connects again.
	 */
	public void onAccessRevoked(ConnectionResult status) {
		if (!status.isSuccess()) {
			mPlusClient.disconnect();
		}
		mPlusClient.connect();
	}

	/**
	 * The failure is only stored here; no resolution starts until the user triggers
	 * signInWithGplus.
	 */
	public void onConnectionFailed(ConnectionResult result) {

		mConnectionResult = result;
		if (Global.pdlg != null) {
			Global.pdlg.cancel();
			Global.pdlg = null;

		}
		Log.e("onConnectionFailed called", "onConnectionFailed called "
				+ mConnectionResult);
	}

	@Override
	public void onConnected(Bundle result) {

		Log.d(" inside on connected.............",
				" " + mPlusClient.isConnected());

		getProfileInformation();
	}

	/**
	 * Reconnects straight away, so the client tries to stay connected while the activity exists.
	 */
	@Override
	public void onDisconnected() {
		mPlusClient.connect();
	}

	/**
	 * The name falls back to the unknown_person string and the email comes from the account name.
	 * user_key, user_email_<email> and isGoogleLogin<email> are committed before the photo step,
	 * so they survive a photo failure.
	 */
	private void getProfileInformation() {
		try {
			Log.e("+mPlusClient ", "+mPlusClient " + mPlusClient);

			if (mPlusClient.getCurrentPerson() != null) {
				personName = mPlusClient.getCurrentPerson().getDisplayName();
			} else {
				personName = getString(R.string.unknown_person);
			}

			Log.e("", "personName " + personName);
			personEmail = mPlusClient.getAccountName();

			Log.e("personEmail", "personEmail" + personEmail);
			Log.e("personName", "personName" + personName);

			editor.putString("user_key", personEmail);
			editor.putString("user_email_" + personEmail, personEmail);
			editor.putBoolean("isGoogleLogin" + personEmail, true);
			editor.commit();

			String personPhotoUrl;

			personPhotoUrl = mPlusClient.getCurrentPerson().getImage().getUrl();

			// The next step assumes the url ends in a two-digit size: "...?sz=50" loses "50" and
			// becomes "...?sz=400". A url shorter than two characters throws and lands in the
			// catch below.
			Log.e("", "personPhotoUrl " + personPhotoUrl);

			// replace the trailing size value of the photo url
			personPhotoUrl = personPhotoUrl.substring(0,
					personPhotoUrl.length() - 2)
					+ PROFILE_PIC_SIZE;

			Log.e("", "personPhotoUrl after " + personPhotoUrl);

			// On success this method does not call loginMethod; goToLoginActivity runs it once it
			// is given the encoded photo.
			new LoadPhotoUrl(context).execute(personPhotoUrl);
		} catch (Exception e) {

			e.printStackTrace();
			Log.d(("tag inside connect"), "on connect called" + e.getMessage());
			// No person or no photo: the registration goes on without a photo.
			loginMethod();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public void onClick(View v) {

	}

	// ////////////////////////////////////////////////////////////////
	// ////////////////////////google part /////////////////////
	// ////////////////////////////////////////////////////////////////////

	private void signInWithGplus() {

		// Each call builds a new client, replacing the onCreate one both here and in App, connects
		// it and shows pdlg. Missing Play services leads to the managed dialog; otherwise the
		// stored failure is resolved.
		int available = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		try {

			mPlusClient = new PlusClient.Builder(this, this, this)
					.setActions(MomentUtil.ACTIONS).build();
			// Save the instance of the client
			app_class_global.setmPlusClient1(mPlusClient);
			// Connect the client
			mPlusClient.connect();
			// show progresss dialog
			try {
				pdlg.show();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (available != ConnectionResult.SUCCESS) {

				showDialog(DIALOG_GET_GOOGLE_PLAY_SERVICES);

			} else

				// if any error while connecting the google client
				try {
					// With no failure recorded yet, the client reconnects. The
					// startResolutionForResult call below then throws NullPointerException, which
					// shows "Try Again!", and the reconnect started here may still reach
					// onConnected.
					if (mConnectionResult == null) {
						if (mPlusClient.isConnected()) {
							mPlusClient.disconnect();
						}
						mPlusClient.connect();
					}
					Log.e("mConnectionResult", "mConnectionResult...1 "
							+ mConnectionResult);

					// Opens the account or consent screen; its result comes back to
					// onActivityResult as REQUEST_CODE_SIGN_IN.
					mConnectionResult.startResolutionForResult(this,
							REQUEST_CODE_SIGN_IN);
					Log.e("mConnectionResult", "mConnectionResult....2 "
							+ mConnectionResult);
				} catch (NullPointerException e) {
					Log.e("mConnectionResult",
							"NullPointerException mConnectionResult "
									+ mConnectionResult);
					if (mPlusClient.isConnected()) {
						mPlusClient.disconnect();
					}
					pdlg.cancel();
					Toast.makeText(getBaseContext(), "Try Again!",
							Toast.LENGTH_LONG).show();

				} catch (Exception e) {
					if (mPlusClient.isConnected()) {
						mPlusClient.disconnect();
					}

					pdlg.cancel();
					Toast.makeText(getBaseContext(), "Try Again!",
							Toast.LENGTH_LONG).show();

				}
		} catch (Exception e) {
			Log.i("Exception ", "" + e.getMessage());
			if (mPlusClient.isConnected()) {
				mPlusClient.disconnect();
			}
			pdlg.cancel();
			e.printStackTrace();

		}
	}

	/**
	 * The App is taken from the given activity but only logged; the work is done on the static
	 * mPlusClient. If that client is not connected, Global.pdlg is cancelled (not nulled) and a
	 * toast shows. In both cases it is disconnected.
	 */
	public void signOutFromGplus(Activity cont) {

		App app_class_global = (App) cont.getApplicationContext();

		try {
			Log.d(" sign out   ", " "
					+ app_class_global.getmPlusClient1());
			Log.e(" hi check for client connection ",
					"mPlusClient.isConnected() " + mPlusClient.isConnected()
							+ "  ");
			if (mPlusClient.isConnected()) {
				mPlusClient.clearDefaultAccount();

				Log.d(" check if connected ", "   "
						+ mPlusClient.isConnected());

			} else {
				if (Global.pdlg != null) {
					Global.pdlg.cancel();

				}
				Toast.makeText(getBaseContext(),
						" Could not Log out Please try again",
						Toast.LENGTH_SHORT).show();
			}

			mPlusClient.disconnect();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The registration fragment goes on the back stack, so back returns to the screen before it.
	 */
	@Override
	public void goToRegistration() {

		navigationHandler = true;
		NewRegistrationFragment newFragment = new NewRegistrationFragment();

		manager = getFragmentManager().beginTransaction();

		manager.replace(frame.getId(), newFragment).addToBackStack("")
				.commit();

	}

	/**
	 * Chooses one of two implicit intent actions by App.isTablet, then finishes so login is not
	 * left behind the modules.
	 */
	@Override
	public void goToModuleActivity() {

		if (app_class_global.isTablet() == true) {
			startActivity(new Intent(
					"com.vellanex.learngujaratiwriting.Module_Zigzag_Activity"));

		} else {
			startActivity(new Intent(
					"com.vellanex.learngujaratiwriting.Module_Zigzag_Activity_slab"));
		}

		finish();

	}

	/**
	 * Runs the Google registration. A name with spaces keeps only its first two parts: "First
	 * Middle Last" stores "First" and "Middle"; a name without spaces stores an empty last name.
	 */
	public void loginMethod() {
		// The sign-in dialog gives way to the registration's, which SecureAsynk closes.
		pdlg.cancel();
		Global.pdlg = new ProgressDialog(this);
		Global.pdlg.show();
		Global.pdlg.setCanceledOnTouchOutside(true);

		Log.e("isEmulator   " + isEmulator, "personName.. " + personName
				+ " is device");
		Global.emailId = personEmail;
		Global.firstName = personName;

		if (personName.contains(" ")) {
			String[] splitName = personName.split(" ");
			editor.putString("user_name_" + personEmail, splitName[0]);
			editor.putString("user_last_name_" + personEmail, splitName[1]);

		} else {
			editor.putString("user_name_" + personEmail, personName);
			editor.putString("user_last_name_" + personEmail, "");
		}

		editor.putString("image_data_" + personEmail, encodedImage_return);

		Global.photoString = encodedImage_return;

		editor.commit();

		TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		// A null id falls back to ANDROID_ID below; the value is also kept in App.
		deviceId = telephonyManager.getDeviceId();
		Log.d("tag device id", "my device id " + deviceId);

		// A device without a telephony id, such as a tablet, is identified by its ANDROID_ID.
		if (deviceId == null) {
			deviceId = Settings.Secure.getString(
					CopyOfLoginActivity.this.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		app_class_global.setDeviceId(deviceId);

		// get UserString for xml
		UserRegString = "<UserRegistration><AppId>117</AppId>"
				+ "<FirstName>"
				+ TextUtils.htmlEncode(sharedPreferences.getString("user_name_" + personEmail, ""))
				+ "</FirstName>\n"
				+ "<LastName>"
				+ TextUtils.htmlEncode(sharedPreferences.getString("user_last_name_" + personEmail,
						""))
				+ "</LastName>\n"
				+ "<Platform>Android</Platform>\n"
				+ "<UUID>"
				+ deviceId
				+ "</UUID>\n"
				+ "<EmailId>"
				+ TextUtils.htmlEncode(personEmail)
				+ "</EmailId>\n"
				+ "<Password>google user</Password>\n"
				+ "<Photo>"
				+ "" + encodedImage_return + "" + "</Photo>\n"
				+ "<OrganiztionName></OrganiztionName>\n"
				+ "<Location>NA</Location>\n"
				+ "<RegionName>NA</RegionName>\n" + "<OSName>Android</OSName>\n"
				+ "<OSVersion>" + Build.VERSION.SDK_INT + "</OSVersion>\n"
				+ "<BrowserName>" + Build.MODEL + "</BrowserName>\n"
				+ "<BrowserVersion>1.0</BrowserVersion>\n"
				+ "<querytype>register</querytype>\n" + "</UserRegistration>";

		// Turns every ampersand and angle bracket into a numeric entity: "<AppId>" becomes
		// "&#60;AppId&#62;". The ampersand goes first, since the other two entities start with one.
		partlyEscapedRegString = UserRegString.replaceAll("&", "&#38;").replaceAll("<", "&#60;");

		// Values already encoded by htmlEncode are escaped a second time: "&amp;" becomes
		// "&#38;amp;". The record carries AppId 117 as a literal, while goToLoginFB reads
		// Global.Appid.
		Global.UserRegStringFinal = partlyEscapedRegString.replaceAll(">", "&#62;");

		// Keeps the escaped record per email as well as in Global.UserRegStringFinal.
		editor.putString("dataSendToServer_" + personEmail, Global.UserRegStringFinal);
		editor.commit();

		Global.loginFrom = "google";
		Global.newRegister = true;
		Global.fromLogin = false;
		Global.forgetflag = false;

		// SecureAsynk gets only the context; the record is left in Global and in the preferences
		// written above.
		new SecureAsynk(context).execute();
	}

	@Override
	public void goToLoginActivity(String encodedImage) {
		// Only put here; loginMethod writes the same key again and commits.
		encodedImage_return = encodedImage;
		editor.putString("image_data_" + personEmail, encodedImage_return);

		loginMethod();

	}

	/**
	 * Turns the stored Base64 photo back into a Bitmap; an empty photo string gives an empty
	 * array, and decodeByteArray returns null for it.
	 */
	public Bitmap send_DecodeImage() {
		byte[] b = Base64.decode(encodedImage_return, Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
		return bitmap;
	}

	// /////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////FB Part
	// ///////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void DoFBLogin() {

		loginFacebook();
	}

	/**
	 * Reuses a stored token and expiry when present. When the session is still valid, nothing more
	 * happens, so no profile is fetched on that call.
	 */
	public void loginFacebook() {
		Log.d(" inside loginFacebook", "  step1");

		mPrefs = getPreferences(MODE_MULTI_PROCESS);
		String access_token = mPrefs.getString("access_token", null);
		long expires = mPrefs.getLong("access_expires", 0);

		if (access_token != null) {
			facebook.setAccessToken(access_token);
			Log.d("FB Sessions", "" + facebook.isSessionValid());
		}

		if (expires != 0) {
			facebook.setAccessExpires(expires);
		}

		if (!facebook.isSessionValid()) {

			// Asks for the email and publish_stream permissions. Only onComplete moves on: it
			// saves the token and expiry, copies the token to Global.access_token and requests the
			// profile. Cancel does nothing.
			facebook.authorize(this, new String[] { "email", "publish_stream" },
					new Facebook.DialogListener() {

						@Override
						public void onCancel() {
						}

						@Override
						public void onComplete(Bundle values) {
							SharedPreferences.Editor editor = mPrefs.edit();
							editor.putString("access_token",
									facebook.getAccessToken());

							Global.access_token = facebook.getAccessToken();

							editor.putLong("access_expires",
									facebook.getAccessExpires());
							editor.commit();

							getProfileInformationFb();
						}

						@Override
						public void onFacebookError(FacebookError e) {
							e.printStackTrace();
							Toast.makeText(
									context,
									" couldnot connect to facebook server please try later",
									Toast.LENGTH_LONG).show();
						}

						@Override
						public void onError(DialogError e) {
							e.printStackTrace();
							Toast.makeText(
									context,
									" couldnot connect to facebook server please try later",
									Toast.LENGTH_LONG).show();
						}
					});
		}
	}

	public void	getProfileInformationFb() {

		// The "me" response must contain name and email, or getString throws and the registration
		// stops at the printed JSONException. The full name goes into user_name_ with no last
		// name. The link is read but only logged. The IO, file and URL error callbacks do nothing.
		mAsyncRunner.request("me", new AsyncFacebookRunner.RequestListener() {

			@Override
			public void onComplete(final String response, Object state) {

				Log.d("Profile", response);
				try {
					JSONObject profile = new JSONObject(response);
					personName = profile.getString("name");
					personEmail = profile.getString("email");

					editor.putString("user_key", personEmail);

					Log.d("personEmail", "personEmail " + personEmail);

					editor.putString("user_name_" + personEmail, personName);

					editor.putBoolean("isfromfacebooklogin" + personEmail,
							true);
					editor.commit();
					String userProfilePic = profile.getString("link");
					Log.d("", "link " + userProfilePic);

					new DownloadFilesTask(context).execute();

				} catch (JSONException e) {
					e.printStackTrace();
					e.getLocalizedMessage();
				}
			}

			@Override
			public void onIOException(IOException e, Object state) {
			}

			@Override
			public void onFileNotFoundException(FileNotFoundException e,
					Object state) {
			}

			@Override
			public void onMalformedURLException(MalformedURLException e,
					Object state) {
			}

			@Override
			public void onFacebookError(FacebookError e, Object state) {
				Log.d("facebook error", e.getLocalizedMessage());
			}
		});
	}

	/**
	 * Same record as loginMethod, but with AppId from Global.Appid and loginFrom "facebook". It
	 * does not show Global.pdlg or set Global.emailId or firstName.
	 */
	@Override
	public void goToLoginFB(Bitmap img) {

		// DownloadFilesTask hands over null when the picture could not be fetched.
		if (img != null) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 JPEG; Base64.DEFAULT inserts line breaks, and those end up inside the Photo
		// element.
		img.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray();
		encodedImage_return = Base64.encodeToString(b, Base64.DEFAULT);
		} else {
			encodedImage_return = "";
		}

		editor.putString("image_data_" + personEmail, encodedImage_return);

		editor.commit();

		TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		deviceId = telephonyManager.getDeviceId();
		Log.d("tag device id", "my device id " + deviceId);

		// A device without a telephony id, such as a tablet, is identified by its ANDROID_ID.
		if (deviceId == null) {
			deviceId = Settings.Secure.getString(
					CopyOfLoginActivity.this.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		app_class_global.setDeviceId(deviceId);

		// get UserString for xml
		UserRegString = "<UserRegistration><AppId>" + Global.Appid + "</AppId>"
				+ "<FirstName>"
				+ TextUtils.htmlEncode(sharedPreferences.getString("user_name_" + personEmail, ""))
				+ "</FirstName>\n"
				+ "<LastName>"
				+ TextUtils.htmlEncode(sharedPreferences.getString("user_last_name_" + personEmail,
						""))
				+ "</LastName>\n"
				+ "<Platform>Android</Platform>\n"
				+ "<UUID>"
				+ deviceId
				+ "</UUID>\n"
				+ "<EmailId>"
				+ TextUtils.htmlEncode(personEmail)
				+ "</EmailId>\n"
				+ "<Password>google user</Password>\n"
				+ "<Photo>"
				+ "" + encodedImage_return + "" + "</Photo>\n"
				+ "<OrganiztionName></OrganiztionName>\n"
				+ "<Location>NA</Location>\n"
				+ "<RegionName>NA</RegionName>\n" + "<OSName>Android</OSName>\n"
				+ "<OSVersion>" + Build.VERSION.SDK_INT + "</OSVersion>\n"
				+ "<BrowserName>" + Build.MODEL + "</BrowserName>\n"
				+ "<BrowserVersion>1.0</BrowserVersion>\n"
				+ "<querytype>register</querytype>\n" + "</UserRegistration>";

		partlyEscapedRegString = UserRegString.replaceAll("&", "&#38;").replaceAll("<", "&#60;");

		Global.UserRegStringFinal = partlyEscapedRegString.replaceAll(">", "&#62;");

		editor.putString("dataSendToServer_" + personEmail, Global.UserRegStringFinal);
		editor.commit();

		Global.loginFrom = "facebook";
		Global.newRegister = true;
		Global.fromLogin = false;
		Global.forgetflag = false;

		new SecureAsynk(context).execute();

	}

	/**
	 * Only sends the task to the background; the stored token and session are kept.
	 */
	public void logoutFacebook() {
		moveTaskToBack(true);
	}

	@Override
	public void gotologinSlab() {

		LoginFragmentSlab newFragment = new LoginFragmentSlab();

		manager = getFragmentManager().beginTransaction();

		// Tagged "loginslab" so it can be found with findFragmentByTag; back returns to the
		// previous fragment.
		manager.replace(frame.getId(), newFragment, "loginslab").addToBackStack("")
				.commit();
	}

}
