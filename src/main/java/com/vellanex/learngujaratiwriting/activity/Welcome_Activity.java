/*
 * Shows a welcome screen and then routes the user into the module screen. onCreate picks one of
 * two layouts by App.isTablet(), loads a bundled HTML page into a WebView, and registers a
 * JavaScript object named "aa" whose performClick starts WelcomeVideoViewActivity. A toggle image
 * writes the "DontShowAgainHTU" flag, and the next button reads login flags from the same
 * "GLB_sharedPreferences" file to decide between a logged-in and a guest start. Either way it
 * launches the module activity that matches the device type and finishes. showdialog plays a
 * remote video in a full-screen dialog, and guestlogin stores a fixed guest profile.
 */
package com.vellanex.learngujaratiwriting.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;

public class Welcome_Activity extends Activity{
	/**
	 * The application context cast to App; its isTablet() result selects both the layout here and
	 * the target activity when next is pressed.
	 */
	App app_class_global;
	public Context mContext;

	ImageView next_imageView;

	WebView wv;

	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	/**
	 * Starts false on every creation and is not loaded from preferences, so the toggle always
	 * begins unchecked, in step with the unchecked image set below.
	 */
	boolean dont_show_again;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app_class_global = (App) getApplicationContext();
		if (app_class_global.isTablet()) {
			setContentView(R.layout.activity_welcome);
		} else {
			setContentView(R.layout.activity_welcome_slab);
		}

		next_imageView = (ImageView) findViewById(R.id.next_imageView);

		wv = (WebView) findViewById(R.id.webview);
		wv.getSettings().setJavaScriptEnabled(true);

		wv.setBackgroundColor(Color.TRANSPARENT);

		wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		wv.getSettings().setJavaScriptEnabled(true);

		wv.getSettings().setJavaScriptEnabled(true);

		wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		wv.setScrollbarFadingEnabled(true);

		wv.getSettings().setLoadsImagesAutomatically(true);
		// performClick and showdialog build their Intent or Dialog from this field, so it
		// must be set before either can run.
		mContext = this;

		wv.loadUrl("file:///android_asset/welcome00message_1.html");
		sharedPreferences = getSharedPreferences(
				"GLB_sharedPreferences", Context.MODE_PRIVATE);
		// One editor serves every handler below; each change is written with commit(), which saves
		// synchronously before the next step runs.
		editor = sharedPreferences.edit();
		final ImageView dontshowagain = (ImageView) findViewById(R.id.dontshowagain);

		dontshowagain.setBackgroundResource(R.drawable.donotshow_uncheck);
		dontshowagain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each tap flips the flag, swaps the check image and saves the new value, so the
				// field, the image and the stored "DontShowAgainHTU" stay in agreement.
				if (dont_show_again) {

					dontshowagain
							.setBackgroundResource(R.drawable.donotshow_uncheck);

					editor.putBoolean("DontShowAgainHTU", false);
					editor.commit();
					dont_show_again = false;
				} else {

					dontshowagain
							.setBackgroundResource(R.drawable.donotshow_check);

					editor.putBoolean("DontShowAgainHTU", true);
					editor.commit();
					dont_show_again = true;

				}
			}

		});

		// Called from the welcome page's JavaScript to open the intro video
		wv.addJavascriptInterface(new Object() {
			// On API 17 and later, only methods carrying this annotation can be called from page
			// scripts.
			@JavascriptInterface
			public void performClick() {
				startActivity(new Intent(mContext,
						WelcomeVideoViewActivity.class));
			}
		}, "aa");

		next_imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (app_class_global.isTablet()) {
					// If the guest flag is already set, the login checks are skipped and the
					// module screen opens directly.
					if (!sharedPreferences.getBoolean("isGuestlogin", false)) {
						String email = sharedPreferences
								.getString("user_key", " ");

						Log.d(" Global.email ", "  " + Global.emailId + "  "
								+ email);
						if (sharedPreferences.getBoolean("is_user_login"
								+ email, false)) {

							editor.putBoolean("isGuestlogin", false);
							editor.commit();

							startActivity(new Intent(
									"com.vellanex.learngujaratiwriting.Module_Zigzag_Activity"));
							finish();

							// finish() only requests closing, so this log still runs afterwards.
							Log.d("tag device",
									"already login check"
											+ sharedPreferences
													.getBoolean(
															"is_user_login"
																	+ Global.emailId,
															false));
						} else if (sharedPreferences
								.getBoolean(
										"isGoogleLogin"
												+ sharedPreferences.getString(
														"user_key", " "),
										false)
								|| sharedPreferences.getBoolean(
										"isfromfacebooklogin" + email, false)) {

							// A Google or Facebook login flag saved under the same key also counts
							// as logged in.
							editor.putBoolean("isGuestlogin", false);
							editor.commit();

							startActivity(new Intent(
									"com.vellanex.learngujaratiwriting.Module_Zigzag_Activity"));
							finish();

						} else {
							// No known login: continue as guest
							editor.putBoolean("isGuestlogin", true);
							// From here on, lookups built from "user_key" use the suffix "guest".
							editor.putString("user_key", "guest");
							editor.commit();


							startActivity(new Intent(
									"com.vellanex.learngujaratiwriting.Module_Zigzag_Activity"));
							finish();

						}
					} else {

						startActivity(new Intent(
								"com.vellanex.learngujaratiwriting.Module_Zigzag_Activity"));
						finish();

					}
				} else {
					// This is the same decision as in the tablet branch, but every path launches
					// the "_slab" activity action.
					if (!sharedPreferences.getBoolean("isGuestlogin", false)) {
						String email = sharedPreferences
								.getString("user_key", " ");

						Log.d(" Global.email ", "  " + Global.emailId + "  "
								+ email);
						if (sharedPreferences.getBoolean("is_user_login"
								+ email, false)) {

							editor.putBoolean("isGuestlogin", false);
							editor.commit();

							startActivity(new Intent(
									"com.vellanex.learngujaratiwriting.Module_Zigzag_Activity_slab"));
							finish();

							Log.d("tag device",
									"already login check"
											+ sharedPreferences
													.getBoolean(
															"is_user_login"
																	+ Global.emailId,
															false));
						} else if (sharedPreferences
								.getBoolean(
										"isGoogleLogin"
												+ sharedPreferences.getString(
														"user_key", " "),
										false)
								|| sharedPreferences.getBoolean(
										"isfromfacebooklogin" + email, false)) {

							editor.putBoolean("isGuestlogin", false);
							editor.commit();

							startActivity(new Intent(
									"com.vellanex.learngujaratiwriting.Module_Zigzag_Activity_slab"));
							finish();

						} else {
							// No known login: continue as guest
							editor.putBoolean("isGuestlogin", true);
							editor.putString("user_key", "guest");
							editor.commit();

							
							startActivity(new Intent(
									"com.vellanex.learngujaratiwriting.Module_Zigzag_Activity_slab"));
							finish();

						}
					} else {

						startActivity(new Intent(
								"com.vellanex.learngujaratiwriting.Module_Zigzag_Activity_slab"));
						finish();

					}
				}

			}
		});

	}

	protected void showdialog() {
		Log.d("*********************", "dialog");
		Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.videoviewactivity);
		// The window is stretched to match the parent in both directions, so the video fills the
		// screen.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		VideoView videoview = (VideoView) dialog.findViewById(R.id.videoview);

		Uri video = Uri
				.parse("http://player.vimeo.com/external/99899312.sd.mp4?s=7813bbbad558808d34c26a4d759dfd17");
		videoview.setVideoURI(video);
		// Playback is started on the view before the dialog is shown.
		videoview.start();
		dialog.show();
	}
	 void guestlogin() {

			try {

				String email = "guest@gmail.com";

				editor.putInt("userId_" + email, 100);

				editor.putString("user_email_" + email, email);
				editor.putString("user_password_" + email, "12345");

				editor.putString("user_key", email);
				editor.putString("image_data_" + email, "");

				editor.putString("user_name_" + email, "Guest");
				editor.putString("user_last_name_" + email, "Guest");
				editor.putBoolean("GooglePlusLogin", true);
				editor.commit();
				editor.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}

			System.gc();
			finish();
		}
}
