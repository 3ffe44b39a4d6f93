/*
 * Hosts the login fragments and signs a user in through either Google+ (PlusClient) or Facebook,
 * then registers that user. Both paths gather a name, an e-mail and an optional photo, store them
 * in "GLB_sharedPreferences" under keys suffixed with the e-mail, build an XML registration
 * string, escape its markup into character references, store it and start SecureAsynk. The Google
 * path runs DoLogin, signInWithGplus, account resolution, onActivityResult, onConnected,
 * getProfileInformation and then loginMethod, either directly or through goToLoginActivity once a
 * photo is encoded. The Facebook path runs DoFBLogin, loginFacebook, authorize,
 * getProfileInformationFb, DownloadFilesTask and goToLoginFB. Global.loginFrom records which path
 * is active so onActivityResult forwards results to the right SDK, and the PlusClient is shared
 * through a static field and the App object.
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
import android.os.AsyncTask;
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
import com.vellanex.learngujaratiwriting.asynk.LoadPhotoUrl;
import com.vellanex.learngujaratiwriting.asynk.SecureAsynk;
import com.vellanex.learngujaratiwriting.asynk.UpdatedSynkString;
import com.vellanex.learngujaratiwriting.communicator.LoginCommunicator;
import com.vellanex.learngujaratiwriting.fragment.LoginFragmentSlab;
import com.vellanex.learngujaratiwriting.fragment.LoginFragment;
import com.vellanex.learngujaratiwriting.fragment.NewRegistrationFragment;
import com.vellanex.learngujaratiwriting.networkstatus.MomentUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The LoginCommunicator methods are the entry points for sign-in and navigation, while the Google
 * Play callbacks move the Google path forward on their own once a connection succeeds or fails.
 */
@SuppressLint("NewApi") 
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LoginActivity extends Activity 
implements View.OnClickListener,GooglePlayServicesClient.ConnectionCallbacks,
GooglePlayServicesClient.OnConnectionFailedListener,PlusClient.OnAccessRevokedListener,LoginCommunicator{
	/**
	 * Set to true whenever a fragment is shown, and carried across recreation under the key "nav".
	 */
	private boolean navigationHandler=false;
	/**
	 * This activity's own wait dialog, shown during Google sign-in and the Facebook profile fetch.
	 * It is cancelled on failure or back, and when loginMethod opens Global.pdlg in its place.
	 */
	private ProgressDialog pdlg;
	/**
	 * Replaces the last two characters of the Google photo URL, so a URL ending in "sz=50" becomes
	 * "sz=400".
	 */
	private static final int PROFILE_PIC_SIZE = 400;
	  /* Request code used to invoke sign in user interactions. */
	  private static final int REQUEST_CODE_SIGN_IN = 1;

	  /* Request code used to invoke sign up user interactions. */
	  private static final int REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES = 2;
	  /* Client used to interact with Google APIs. */
	  public static PlusClient mPlusClient;
	  
	  /* A flag indicating that a PendingIntent is in progress and prevents us
	   * from starting further intents. */
	   private boolean mIntentInProgress;
	   /* Store the connection result from onConnectionFailed callbacks so that we can
	    * resolve them when the user clicks sign-in. */
	   private ConnectionResult mConnectionResult;
/**
 * Application object that also holds the PlusClient, so onBackPressed and other code can reach the
 * client that was last built.
 */
static App app_class_global;
	   /**
	    * Dialog id for onCreateDialog. It shares the value 1 with REQUEST_CODE_SIGN_IN, but dialog
	    * ids and request codes are separate, so they don't clash.
	    */
	   private static final int DIALOG_GET_GOOGLE_PLAY_SERVICES = 1;

	 /**
	  * Set to this activity in onCreate and used for toasts and for constructing SecureAsynk and
	  * LoadPhotoUrl.
	  */
	 public static Context context;
	 
	private static final String TAG = "MainActivity";

	ImageView login_go,login_google;
	/**
	 * Filled by whichever provider completes. personEmail is the suffix of every per-user
	 * preference key, such as "user_name_" + email.
	 */
	String personName , personEmail;
	private boolean mSignInClicked;
	FrameLayout   frame;
	/**
	 * The app-wide "GLB_sharedPreferences" file with its single editor; loginMethod and
	 * goToLoginFB read names back from it when building the XML.
	 */
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	FragmentTransaction  ft , manager;
	Boolean isEmulator;
	Context mycontext;
	/**
	 * This activity's private preferences, which hold the Facebook access token and expiry. They
	 * are a separate file from sharedPreferences.
	 */
	private SharedPreferences mPrefs;
	
	/**
	 * Raw XML, then the version with & and < escaped; the fully escaped result goes to
	 * Global.UserRegStringFinal.
	 */
	String UserRegString , UserRegStringFinal; 
	/**
	 * encodedImage_return holds the Base64 photo placed in the <Photo> element, or an empty string
	 * when no photo was loaded.
	 */
	String partlyEscapedRegString , encodedImage, encodedImage_return;
	String deviceId = "";
	
	 // Facebook App ID
	 private static String APP_ID= "YOUR_FACEBOOK_APP_ID";
	 /**
	  * Builds the clients and the dialog before the login fragment is shown, because the
	  * fragment's callbacks rely on them.
	  */
	 @Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// The facebook field's initializer has already run when the activity was constructed, so
		// the runner wraps a live instance.
		mAsyncRunner = new AsyncFacebookRunner(facebook);
		frame = (FrameLayout) findViewById(R.id.main);
		 app_class_global = (App)getApplicationContext();

	    // Not cancelable by touch or back, so only code paths close it.
	    pdlg = new ProgressDialog(this);
	    pdlg.setTitle("Please Wait...");
		pdlg.setCanceledOnTouchOutside(false);
		pdlg.setCancelable(false);
		
		 // Built here so onStart can connect, with this activity as both connection listener and
		 // failure listener; signInWithGplus later replaces it with a fresh client.
		 mPlusClient = new PlusClient.Builder(this, this, this)
		 .setActions(MomentUtil.ACTIONS).build();
		 Log.e("mPlusClient " , "mPlusClient " + mPlusClient);
		 app_class_global.setmPlusClient1(mPlusClient);
		
		// Emulator images report the brand "generic".
		if (Build.BRAND.equalsIgnoreCase("generic"))                          
		{
			Log.d("tag to find emulator","YES, I am an emulator");
			isEmulator = true;

		} else
		{
			Log.d("tag to find emulator","NO, I am not an emulator");
			isEmulator = false;
		}
		// Assigned before the first fragment appears, since toasts and tasks started from
		// callbacks use it.
		context = this;	
		sharedPreferences = getSharedPreferences("GLB_sharedPreferences", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		GoLoginScreen();
	}
	 
	 /**
	  * Keeps navigationHandler across rotation or process recreation.
	  */
	 @Override
		protected void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putBoolean("nav",navigationHandler);
		}

		@Override
		protected void onRestoreInstanceState(Bundle savedInstanceState) {
			super.onRestoreInstanceState(savedInstanceState);
			navigationHandler=savedInstanceState.getBoolean("nav");

		}
		
	// Shows the login fragment.
	@Override
	public void GoLoginScreen(){
		// Replaces without addToBackStack, unlike goToRegistration and gotologinSlab, so back from
		// this fragment leaves the activity.
		navigationHandler=true;
			LoginFragment newFragment=new LoginFragment();
			ft = getFragmentManager().beginTransaction();
			ft.replace(frame.getId(), newFragment).commit();
	}
	 
	/**
	 * Runs super first, then closes whichever wait dialog is open, then resets the Google session.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.d("inside on back","  "+pdlg+"   ");
		// Global.pdlg is the dialog opened by loginMethod.
		if (Global.pdlg != null) 
		{
			
			Global.pdlg.cancel();
			Global.pdlg = null;
		}
		if (pdlg != null) 
		{
			
			pdlg.cancel();
			// Back that only pops a fragment keeps this screen, whose sign-in shows the dialog again
			if (isFinishing()) pdlg = null;
		}
		System.gc();
		app_class_global = (App)getApplicationContext();
		// Reads the client from App; it is the same object as the static field, because both are
		// set together in onCreate and signInWithGplus.
		PlusClient mPlusClient =  app_class_global.getmPlusClient1();
		Log.e("" , "mPlusClient.isConnected() " + mPlusClient.isConnected());
		// clearDefaultAccount needs a connected client. Disconnecting in every case means the next
		// connect starts without a remembered account.
		if (mPlusClient.isConnected()) {
			mPlusClient.clearDefaultAccount();
		}
		mPlusClient.disconnect();
	}

	// Not used since we are not having login/
	private void GoToMainActivity(){
		Intent i1 = new Intent(this,SplashScreen.class);
		startActivity(i1);
		this.finish();
	}
	
/**
 * Entry point for the Google button.
 */
@Override
	public void DoLogin() {
		Log.d("inside do login method"," yes ");
		signInWithGplus();
	}

	// google plus
	
	/**
	 * Try to sign in the user.
	 */
	@Override
	protected void onStart() {
		// Connecting here attempts a silent sign-in. When the account needs user action,
		// onConnectionFailed stores the result that signInWithGplus later resolves.
		super.onStart();
		mPlusClient.connect();
		Log.d(" inside on start ", "  ");

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.d(" inside on onResume ", "  ");

	}
	
	// /////////////////////////////////////////////////////////////////////////////////////////////
	// Invoked when the activity is no longer visible

	@Override
	protected void onStop() {
		super.onStop();

	}

	// /////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected Dialog onCreateDialog(int id) {
		// For DIALOG_GET_GOOGLE_PLAY_SERVICES this returns the Play Services error dialog when the
		// error is user-recoverable (its result comes back with
		// REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES), a generic alert for other errors, and null when
		// services are available.
		Dialog dialog;
		switch (id) {
		case DIALOG_GET_GOOGLE_PLAY_SERVICES:
			int available = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(this);
			if (available != ConnectionResult.SUCCESS) {
				dialog = null;
				if (GooglePlayServicesUtil.isUserRecoverableError(available)) {
					return GooglePlayServicesUtil
							.getErrorDialog(
									available,
									this,
									REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES);
				}
				return new AlertDialog.Builder(this)
						.setMessage(R.string.plus_generic_error)
						.setCancelable(true).create();
			}

			else {
				return null;
			}
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////
	// to call ot the invoking methods if user has accepted to give permissions
	// to the application via google plus

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// Global.loginFrom, set before either flow starts, decides whether the result belongs to
		// Google or Facebook.
		Log.e("onActivityResult called", "onActivityResult called " + requestCode+" "+responseCode);
		if (Global.loginFrom.equalsIgnoreCase("google")) {
		// Any cancelled Google result closes the wait dialog, whatever the request code.
		if (responseCode ==RESULT_CANCELED) {
			try {
				pdlg.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (requestCode == REQUEST_CODE_SIGN_IN
				|| requestCode == REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES) {
			// After the user resolves the account or installs services, connecting again leads to
			// onConnected and then the profile fetch.
			if (responseCode == RESULT_OK) {
				if (!mPlusClient.isConnected() && !mPlusClient.isConnecting()) {
					mPlusClient.connect();
				}
			}
			
		} else {
			Log.e("onActivityResult called", "Not");
		}
	} else if (Global.loginFrom.equalsIgnoreCase("facebook"))
    {
		// The Facebook SDK needs this result to finish authorize and call the DialogListener in
		// loginFacebook.
		facebook.authorizeCallback(requestCode, responseCode, intent);
	}
    
	}

	// ///////////////////////////
	// interface callbacks
	@Override
	public void onAccessRevoked(ConnectionResult status) {
		// Reconnects after revocation, disconnecting first only when the revocation failed.
		if (!status.isSuccess()) {
			 mPlusClient.disconnect();
		   }
		 mPlusClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Kept so that the next signInWithGplus can start its resolution.
		mConnectionResult = result;
		if (Global.pdlg != null) {
			Global.pdlg.cancel();
			Global.pdlg = null;
		}
		Log.e("onConnectionFailed called", "onConnectionFailed called " + mConnectionResult);
	}

	@Override
	public void onConnected(Bundle result) {
		Log.d(" inside on connected.............", " "+mPlusClient.isConnected());

				// Every successful connection goes on to fetch the profile and register.
				getProfileInformation();
		
		
	}

	@Override
	public void onDisconnected() {
		// Reconnects at once, so the client tries to stay connected while this activity lives.
		mPlusClient.connect();
		
	}
	
	
	/**
	 * Fetching user's information name, email, profile pic
	 * */
	private void getProfileInformation() {

		
		// Saves the e-mail as "user_key" and marks it as a Google login before the photo is looked
		// up.
		try {
			Log.e("+mPlusClient ", "+mPlusClient " + mPlusClient);
			// Falls back to a string resource for the name. If getCurrentPerson is null, the photo
			// lookup below throws and the catch registers the user without a photo.
			personName = mPlusClient.getCurrentPerson() != null ? mPlusClient
					.getCurrentPerson().getDisplayName() : getString(R.string.unknown_person);
					Log.e("" , "personName " + personName);
		                personEmail = mPlusClient.getAccountName();
		                Log.e("personEmail" ,"personEmail"+ personEmail);
		                Log.e("personName" ,"personName"+ personName);
		                editor.putString("user_key", personEmail);
		    			editor.putString("user_email_"+personEmail, personEmail);
		    			editor.putBoolean("isGoogleLogin"+personEmail, true);
		    			editor.commit();
		                String personPhotoUrl = mPlusClient.getCurrentPerson().getImage().getUrl();

		                if (personPhotoUrl != null) {
		                Log.e("" , "personPhotoUrl " + personPhotoUrl);

		                // replace the trailing size value of the photo url
		                // with PROFILE_PIC_SIZE
		                personPhotoUrl = personPhotoUrl.substring(0,
		                        personPhotoUrl.length() - 2)
		                        + PROFILE_PIC_SIZE;
		                Log.e("" , "personPhotoUrl after " + personPhotoUrl);

		                // loginMethod is not called on this branch; goToLoginActivity, which
		                // receives the encoded photo, calls it.
		                new LoadPhotoUrl(context).execute(personPhotoUrl);
		            } else {
		            	editor.putString("image_data_"+personEmail, "");
				loginMethod();
		            }
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("tag inside connect", "on connect called" + e.getMessage());
			loginMethod();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	private void signInWithGplus()  {
		// Set first so onActivityResult routes results to the Google branch.
		Global.loginFrom = "google";
	    int available = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
	    
	    try {
	    	// A fresh client replaces the one from onCreate and is published to App as well.
	    	mPlusClient = new PlusClient.Builder(this, this, this)
	    	 .setActions(MomentUtil.ACTIONS).build();
	    	app_class_global.setmPlusClient1(mPlusClient);
	    	mPlusClient.connect();
	    	try {
				pdlg.show();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
	        // When Play Services are missing, the error dialog is shown and no resolution is
	        // attempted.
	        if (available != ConnectionResult.SUCCESS) {
	            showDialog(DIALOG_GET_GOOGLE_PLAY_SERVICES);
	        } else {
	           
	            try {
	            	// connect is asynchronous, so mConnectionResult is still null within this
	            	// call. startResolutionForResult then throws NullPointerException, and the
	            	// handler below closes the dialog and asks the user to try again; a later tap
	            	// finds the result stored by onConnectionFailed.
	            	if (mConnectionResult ==null) {
					 if (mPlusClient.isConnected() ) {
				            mPlusClient.disconnect();
				        } 
					 mPlusClient.connect();
					}
	            	Log.e("mConnectionResult", "mConnectionResult...1 " + mConnectionResult);
		            // Opens the account or consent screen; its answer returns through
		            // onActivityResult with REQUEST_CODE_SIGN_IN.
		            mConnectionResult.startResolutionForResult(this, REQUEST_CODE_SIGN_IN);
		            Log.e("mConnectionResult", "mConnectionResult....2 " + mConnectionResult);
	            }  catch (NullPointerException e) {
	            	Log.e("mConnectionResult", "NullPointerException mConnectionResult " + mConnectionResult);
		            if (mPlusClient.isConnected() ) {
			            mPlusClient.disconnect();
			        } 
	            	
	            	pdlg.cancel();
                    Toast.makeText(getBaseContext(), "Try Again!",
        				    Toast.LENGTH_LONG).show();
	            }catch (Exception e) {
	            	 if (mPlusClient.isConnected() ) {
			            mPlusClient.disconnect();
			        } 
	            	pdlg.cancel();
                    Toast.makeText(getBaseContext(), "Try Again!",
        				    Toast.LENGTH_LONG).show();
	            }
	            
	        
	        }
	    } catch (Exception e) {
	    	Log.i("Exception ", ""+ e.getMessage());
	    	if (mPlusClient.isConnected() ) {
	            mPlusClient.disconnect();
	        } 
	    	pdlg.cancel();
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Uses the static mPlusClient and not the App client it logs. The account is cleared only
	 * while connected, with a toast otherwise, and the client is disconnected in both cases.
	 */
	public void signOutFromGplus(Activity cont) {
		App app_class_global = (App)cont.getApplicationContext();
		
		try {
			Log.d(" sign out   ", " "+app_class_global.getmPlusClient1());

	        Log.e(" hi check for client connection " ,"mPlusClient.isConnected() " + mPlusClient.isConnected() + "  ");
	        if (mPlusClient.isConnected()) {
	            mPlusClient.clearDefaultAccount();
	            Log.d(" check if connected ","   "+ mPlusClient.isConnected());

	        }else {
	        	Toast.makeText(getBaseContext(), " Could not Log out Please try again", Toast.LENGTH_SHORT).show();
	        }
	    
	        mPlusClient.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Added to the back stack, so back returns to the login fragment.
	 */
	@SuppressLint("NewApi")  @Override
	public void goToRegistration() {
		navigationHandler=true;
	NewRegistrationFragment newFragment=new NewRegistrationFragment();
	 manager = getFragmentManager()
            .beginTransaction();
		 manager.replace(frame.getId(), newFragment).addToBackStack("").commit();
	}
	@Override
	public void goToModuleActivity() {
		// Every completed sign-in lands here; the e-mail one is recorded as the launch reads it.
		if ("email".equals(Global.loginFrom)) {
			editor.putString("user_key", Global.emailId);
			editor.putBoolean("is_user_login" + Global.emailId, true);
			editor.putBoolean("isGuestlogin", false);
			editor.commit();
		}
		// Tablets and phones open different module screens through implicit intent actions.
		if(app_class_global.isTablet()){
		Intent in = new Intent("com.vellanex.learngujaratiwriting.Module_Zigzag_Activity");
		startActivity(in);
		
		}else{
			Intent in = new Intent("com.vellanex.learngujaratiwriting.Module_Zigzag_Activity_slab");
			startActivity(in);
		}
		// The progress stored on the server for this user comes back to this device
		new UpdatedSynkString(this).getuserProgressCall();
		// Finishing keeps back from returning to the login screen after sign-in.
		this.finish();
} 
	
	
	
	/**
	 * Records the Google profile, builds the escaped registration XML and starts SecureAsynk. It
	 * swaps pdlg for Global.pdlg, which onBackPressed and onConnectionFailed can close.
	 */
	public void loginMethod(){
		
		if(pdlg != null)
		{
			pdlg.cancel();
		}
		
		try{			
			mycontext = this;
	
			Global.pdlg = new ProgressDialog(mycontext);
			Global.pdlg.setCanceledOnTouchOutside(false);
			Global.pdlg.setTitle("Please Wait...");
			Global.pdlg.show();
			// Applied after show, so this dialog ends up closable by an outside touch.
			Global.pdlg.setCanceledOnTouchOutside(true);
		
	
	Log.e("isEmulator   " + isEmulator , "personName.. "+personName + " is device" );
	Global.emailId   = personEmail;
	Global.firstName = personName;
	
	// Splits on single spaces and keeps only the first two parts: "A B C" gives first name "A" and
	// last name "B". With a double space, as in "A  B", the last name comes out empty.
	if (personName.contains(" ")) {
		String[] splitName = personName.split(" ");
		editor.putString("user_name_"+personEmail, splitName[0]);
		editor.putString("user_last_name_"+personEmail, splitName[1]);
		
	} else {
		editor.putString("user_name_"+personEmail, personName);
		editor.putString("user_last_name_"+personEmail, "");
	}
	
	// Overwrites whatever getProfileInformation or goToLoginActivity put under this key.
	editor.putString("image_data_"+personEmail, encodedImage_return);
	Global.photoString = encodedImage_return;
	editor.commit();

    
		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = telephonyManager.getDeviceId();
		Log.d("tag device id", "my device id " + deviceId);
				// a device without a telephony id, such as a tablet, is identified by its ANDROID_ID
				if(deviceId == null){
					deviceId = Settings.Secure.getString(getContentResolver(),
							Settings.Secure.ANDROID_ID);
				}
				
				app_class_global.setDeviceId(deviceId);

		// The names and e-mail pass through htmlEncode, but the device id, photo and model are
		// inserted as they are.
		UserRegString = "<UserRegistration>"+
				 "<AppId>"	+ Global.Appid + "</AppId>"
		+ "<FirstName>"+TextUtils.htmlEncode(sharedPreferences.getString("user_name_"+personEmail, ""))+"</FirstName>\n"
		+ "<LastName>"+TextUtils.htmlEncode(sharedPreferences.getString("user_last_name_"+personEmail, ""))+"</LastName>\n"
		+ "<Platform>Android</Platform>"+"\n"
		+ "<UUID>"+deviceId+"</UUID>"+"\n"
		+ "<EmailId>"+ TextUtils.htmlEncode(personEmail) +"</EmailId>"+"\n"
		+ "<Password>google user</Password>"+"\n"
		+ "<Photo>"+encodedImage_return+"</Photo>"+"\n"
		+ "<OrganiztionName></OrganiztionName>"+"\n"
		+ "<Location>NA</Location>"+"\n"
		+"<RegionName>NA</RegionName>"+"\n" 
		+"<OSName>Android</OSName>"+"\n"
		+"<OSVersion>"+Build.VERSION.SDK_INT+"</OSVersion>"+"\n"
		+"<BrowserName>"+Build.MODEL+"</BrowserName>"+"\n"
		+"<BrowserVersion>1.0</BrowserVersion>"+"\n"
		+"<querytype>register</querytype>"+"\n"+ 
		"</UserRegistration>";
		
		// The & characters are replaced first so the "&#60;" and "&#62;" added afterwards are not
		// escaped again; for example "<A>" becomes "&#60;A&#62;" and "a&b" becomes "a&#38;b".
		partlyEscapedRegString = UserRegString.replaceAll("&","&#38;").replaceAll("<","&#60;");

		Global.UserRegStringFinal = partlyEscapedRegString.replaceAll(">", "&#62;");

		// Stored per e-mail, so each user keeps their own last registration payload.
		editor.putString("dataSendToServer_"+personEmail, Global.UserRegStringFinal);
		editor.commit();
		// The Global flags are set before SecureAsynk starts.
		Global.loginFrom = "google";
		Global.newRegister = true;
		Global.fromLogin = false;
		Global.forgetflag = false;
new SecureAsynk(context).execute();
	}
	
	catch(Exception e){
		e.printStackTrace();
	}

	}

	@Override
	public void goToLoginActivity(String encodedImage1) {
		Log.d("encodedImage1 ", " "+encodedImage1);
		if (encodedImage1 != null) {
			encodedImage_return = encodedImage1;
			editor.putString("image_data_"+personEmail, encodedImage_return);
		}else{
			editor.putString("image_data_"+personEmail, "");
			Log.d("else encodedImage1 ", " "+encodedImage1);
		}
		
		loginMethod();
	}
	
	
	/**
	 * Reverses the Base64 encoding; BitmapFactory returns null when the bytes are empty or are not
	 * an image.
	 */
	public Bitmap send_DecodeImage() {
		
		byte[] b = Base64.decode(encodedImage_return, Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
		return bitmap;
	}
	
	// /////////////////////


	@Override
	public void DoFBLogin() {
		loginFacebook();
	}
	 // /////////////////////////////////////////////////////////// start facebook
	 ///////////////////
	   private Facebook facebook = new Facebook(APP_ID); 
	   private AsyncFacebookRunner mAsyncRunner;
	   

	   public void loginFacebook() {
		   Log.d(" inside loginFacebook","  step1");
		   // Set first so onActivityResult forwards to facebook.authorizeCallback.
		   Global.loginFrom = "facebook";
	        // Restores any token saved by an earlier authorize. goToLoginFB clears this file
	        // through logoutFacebook, so a later call normally authorizes again.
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
	        // The profile is fetched only from the authorize callback, so a still-valid restored
	        // session ends this method without a fetch.
	        if (!facebook.isSessionValid()) {
	            facebook.authorize(this,
	                    new String[]{"email", "publish_stream"},
	                    new Facebook.DialogListener() {
	                        @Override
	                        public void onCancel() {
	                        }
	                        @Override
	                        public void onComplete(Bundle values) {
	                            // This local editor shadows the field and writes to the
	                            // activity-private mPrefs, not to sharedPreferences.
	                            SharedPreferences.Editor editor = mPrefs.edit();
	                            editor.putString("access_token",
	                                    facebook.getAccessToken());
	                            Global.access_token = facebook.getAccessToken();
	                            editor.putLong("access_expires",
	                                    facebook.getAccessExpires());
	                            editor.commit();
	                            // Reached only after the token is saved, because DownloadFilesTask
	                            // reads the token back from mPrefs.
	                            getProfileInformationFb();
	                         }
	                        @Override
	                        public void onFacebookError(FacebookError error) {
	                        	error.printStackTrace();
	                        	Toast.makeText(context, " couldnot connect to facebook server please try later", 
         					    		Toast.LENGTH_LONG).show();
	                        }
	                        @Override
	                        public void onError(DialogError e) {
	                    	    e.printStackTrace();
	                    	    Toast.makeText(context, " couldnot connect to facebook server please try later", 
         					    		Toast.LENGTH_LONG).show();
	                        }
	                    });
	                            }
	    }
	    // /////////////////////////////////////////////////////////// end facebook ///////////////////
	    
	    // ///////////////////////////Facebook profile information/////////////
	    
	    /**
		 * Fetching user's information name, email, profile pic
		 * */
    @SuppressWarnings("deprecation")
	public void getProfileInformationFb() {
    	
  
    	// Shown here because the Facebook path never shows it in loginFacebook.
    	if(pdlg != null){
    		pdlg.show();
    	}
				    	// The "me" request answers on a worker thread, so failures go through
				    	// profileRequestFailed to reach the UI thread.
				    	mAsyncRunner.request("me", new AsyncFacebookRunner.RequestListener() {
				    		@Override
				    		public void onComplete(String response, Object state) {
				    			Log.d("Profile", response);
				    			// getString throws when a field is absent, for example a missing
				    			// email, name or link, and the JSONException catch reports
				    			// failure.
				    			try {
									// Facebook Profile JSON data
									JSONObject profile = new JSONObject(response);

									// getting name of the user
									personName = profile.getString("name");

									// getting email of the user
									personEmail = profile.getString("email");
									editor.putString("user_key", personEmail);
									Log.d("personEmail","personEmail " + personEmail);
									editor.putString("user_name_"+personEmail, personName);
									editor.putBoolean("isfromfacebooklogin"+personEmail, true);
									editor.commit();
									// The link is only logged, but its absence still sends the
									// flow to profileRequestFailed.
									String link = profile.getString("link");
									Log.d("", "link " + link);
									// Downloads the photo before registration; goToLoginFB runs
									// once it finishes, with or without a bitmap.
									new DownloadFilesTask().execute();

								} catch (JSONException e) {
									e.printStackTrace();
									e.getLocalizedMessage();
									profileRequestFailed();
								}
				    		}
				    		
				    		@Override
				    		public void onIOException(IOException e, Object state) {
				    			profileRequestFailed();
				    		}
				    
				    		@Override
				    		public void onFileNotFoundException(FileNotFoundException e,
				    				Object state) {
				    			profileRequestFailed();
				    		}
				    
				    		@Override
				    		public void onMalformedURLException(MalformedURLException e,
				    				Object state) {
				    			profileRequestFailed();
				    		}
				    
				    		@Override
				    		public void onFacebookError(FacebookError e, Object state) {
				    			Log.d("facebook error", e.getLocalizedMessage());
				    			profileRequestFailed();
				    		}
				    	});
   	
    } 

	// The request answers on a worker thread: a profile that does not come closes the dialog
	// on the main thread and says so, and the user can try again.
	private void profileRequestFailed() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(pdlg != null){
					pdlg.cancel();
				}
				Toast.makeText(context, " couldnot connect to facebook server please try later",
						Toast.LENGTH_LONG).show();
			}
		});
	}
 	
   /**
    * Fetches the Facebook profile picture off the main thread and hands it, or null, to
    * goToLoginFB.
    */
   public class DownloadFilesTask extends AsyncTask<Void, Void, Bitmap> {
 		Context cont;
 		LoginCommunicator communicator;
 		SharedPreferences mPrefs;
 		@Override
 		protected Bitmap doInBackground(Void... params) {          
 			Bitmap bmp = null;
 			
 			try {
 				// Reads the token from the same private preferences that loginFacebook wrote. It
 				// must run before goToLoginFB clears them, and it does, because goToLoginFB is
 				// only called from onPostExecute.
 				mPrefs = getPreferences(MODE_MULTI_PROCESS);
 			
			String access_token = mPrefs.getString("access_token", null);
			URL url = new URL("https://graph.facebook.com/me/picture?access_token="+access_token);
			// logged without the query so the access token stays out of the log
			Log.d("iamge", url.getProtocol() + "://" + url.getHost() + url.getPath());
			// decodeStream returns null for data that is not an image, and an IOException also
			// leaves bmp null.
			bmp = BitmapFactory.decodeStream(url.openConnection().getInputStream());
 			} 
 			
 			catch (IOException e) {
 				e.printStackTrace();
 			}
 			
			return bmp;
 				
 		
 		}
 		
 		@Override
 		protected void onPostExecute(Bitmap result) {
 			try{
 				// Both branches forward the result, so a failed download still leads to
 				// registration without a photo.
 				if (result != null) {
				
 					goToLoginFB(result);	
				}
 				else
 				{
 					goToLoginFB(null);
 				}
 			}catch(Exception e)
 			{
 				e.printStackTrace();
 			}
 		}
 	}
   
   @Override
public void goToLoginFB(Bitmap image) {

	if (image != null) {
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	// Quality 100 JPEG. Base64.DEFAULT inserts line breaks into the encoded text that goes inside
	// <Photo>.
	image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
	
	byte[] b = baos.toByteArray();
	
	encodedImage_return = Base64.encodeToString(b, Base64.DEFAULT);
	} else {
	encodedImage_return = "";
	}
	editor.putString("image_data_"+personEmail, encodedImage_return);
	editor.commit();
	
	 TelephonyManager telephonyManager = (TelephonyManager) getSystemService( Context.TELEPHONY_SERVICE );
			deviceId = telephonyManager.getDeviceId();

			Log.d("tag device id", "my device id " + deviceId);
	

	if(deviceId == null){
		deviceId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}
	
	app_class_global.setDeviceId(deviceId);

	// Clears the stored token and Global.access_token before registering, so the next
	// loginFacebook authorizes again.
	logoutFacebook(this);
			// The Facebook path never writes "user_last_name_" for this e-mail, so LastName holds
			// whatever an earlier login stored there, or an empty string.
			UserRegString = "<UserRegistration>"+
					 "<AppId>"	+ Global.Appid + "</AppId>"
			+ "<FirstName>"+TextUtils.htmlEncode(sharedPreferences.getString("user_name_"+personEmail, ""))+"</FirstName>\n"
			+ "<LastName>"+TextUtils.htmlEncode(sharedPreferences.getString("user_last_name_"+personEmail, ""))+"</LastName>\n"
			+ "<Platform>Android</Platform>"+"\n"
			+ "<UUID>"+deviceId+"</UUID>"+"\n"
			+ "<EmailId>"+ TextUtils.htmlEncode(personEmail) +"</EmailId>"+"\n"
			+ "<Password>google user</Password>"+"\n"
			+ "<Photo>"+encodedImage_return+"</Photo>"+"\n"
			+ "<OrganiztionName></OrganiztionName>"+"\n"
			+ "<Location>NA</Location>"+"\n"
			+"<RegionName>NA</RegionName>"+"\n" 
			+"<OSName>Android</OSName>"+"\n"
			+"<OSVersion>"+Build.VERSION.SDK_INT+"</OSVersion>"+"\n"
			+"<BrowserName>"+Build.MODEL+"</BrowserName>"+"\n"
			+"<BrowserVersion>1.0</BrowserVersion>"+"\n"
			+"<querytype>register</querytype>"+"\n"+ 
			"</UserRegistration>";
			
			partlyEscapedRegString = UserRegString.replaceAll("&","&#38;").replaceAll("<","&#60;");

			Global.UserRegStringFinal = partlyEscapedRegString.replaceAll(">", "&#62;");

			editor.putString("dataSendToServer_"+personEmail, Global.UserRegStringFinal);
			editor.commit();
			// Set to facebook again so later code can tell which provider registered the user.
			Global.loginFrom = "facebook";
			Global.newRegister = true;
			Global.fromLogin = false;
			Global.forgetflag = false;
	new SecureAsynk(context).execute();
	}
	
	/**
	 * Clears the whole private preferences file of the given activity, and the global token along
	 * with it.
	 */
	public void logoutFacebook(Activity act){
		mPrefs   = act.getPreferences(MODE_MULTI_PROCESS);
		 SharedPreferences.Editor editor = mPrefs.edit();
	     editor.clear();
	     editor.commit();
		
		
		 Global.access_token  = null;
	}
	
	/**
	 * Clears whichever file mPrefs last pointed at, without resetting Global.access_token.
	 */
	public void logoutFacebook(){
		 SharedPreferences.Editor editor = mPrefs.edit();
	     editor.clear();
	     editor.commit();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void gotologinSlab() {
				LoginFragmentSlab newFragment=new LoginFragmentSlab();
				manager = getFragmentManager()
		            .beginTransaction();
				 manager.replace(frame.getId(), newFragment,"loginslab").addToBackStack("").commit();
	}

}
