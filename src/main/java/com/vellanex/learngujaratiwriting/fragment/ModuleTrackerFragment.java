/*
 * Builds the module menu screen: one tile per entry in Global.xmlArray, each showing a title, a
 * cropped picture and a stored completion percentage, inside the module_zigzag container. onAttach
 * must run first, because it caches what onCreateView and the layout builders read: the host
 * activity as a ModuleCommunicator, the App object, the GLB_sharedPreferences store, its editor
 * and the user key. onCreateView inflates a tablet or phone root and fills mainMenu with task
 * titles, index for index with Global.xmlArray. It then builds the rows through callForSlabLayout
 * in both branches. callForTablayout lays out an alternating lower/upper zigzag with connectors,
 * lock icons, login and purchase gating, and a trophy that opens the certificate once every
 * module's completion flag is set. getCroppedBitmap turns each tile picture into a fixed-size
 * bitmap with rounded corners.
 */
package com.vellanex.learngujaratiwriting.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.market.InAppActivity;
import com.vellanex.learngujaratiwriting.market.MasterInAppClass;
import com.vellanex.learngujaratiwriting.models.ImageCropHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class ModuleTrackerFragment extends Fragment {
	/**
	 * Point at the widgets of the row most recently inflated; each loop pass overwrites them, so
	 * after a build they refer only to the last row.
	 */
	TextView module_inflater_bottomtext_textView, percentage_bottomText;

	LinearLayout module_zigzag, module_inflater_righttext_imageView_ll,
			module_inflater_lefttext_imageView_ll;

	ImageView connectorImageView, module_inflater_uppertext_lockimageView,
			module_inflater_bottomtext_imageView,
			module_inflater_bottomtext_lockimageView;
	/**
	 * callForTablayout uses i as its loop counter, so the click listeners that log i read the
	 * count left after the loop, not the tapped tile; the tapped index comes from v.getId().
	 */
	int i, imageId;
	String isalldone;
	ModuleCommunicator module_communicator;
	/**
	 * Root view inflated in onCreateView; both layout builders look up module_zigzag inside it, so
	 * they must run after inflation.
	 */
	View view, root_view;
	Context context;
	App app_class_global;
	ImageCropHelper imageCropHelper;
	SharedPreferences sharedPreferences, preferences;
	String imagename, imgUrl, userKey;
	/**
	 * Editor on the same store, kept so the Sign In dialog buttons can clear the guest flag and
	 * user key.
	 */
	Editor editor;
	RelativeLayout module_inflater_bottomtext_imageView_ll,
			module_inflater_uppertext_imageView_ll;
	/**
	 * Titles in the same order as Global.xmlArray, so mainMenu.get(i) labels the tile for module
	 * i.
	 */
	ArrayList<String> mainMenu;
	/**
	 * Holds the dialog most recently shown, so its Cancel button can call cancel() on it.
	 */
	AlertDialog alertDialog;

	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The host activity must implement ModuleCommunicator, or this cast throws
		// ClassCastException when the fragment attaches.
		module_communicator = (ModuleCommunicator) activity;
		app_class_global = (App) getActivity().getApplication();
		sharedPreferences = getActivity().getSharedPreferences(
				"GLB_sharedPreferences", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		// Read once at attach time and appended to the per-module percentage keys; later changes
		// to user_key are not seen until the fragment attaches again.
		userKey = sharedPreferences.getString("user_key", "");
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Tablets and phones get different root layouts, and both variants must contain a
		// LinearLayout with id module_zigzag for the builders to fill.
		if (app_class_global.isTablet()) {
			Log.d("inside tab",
					"tab " + app_class_global.isTablet());
			view = inflater.inflate(R.layout.main_zigzaglayout, container,
					false);
			module_communicator.FromQuiz(true);
		} else {
			Log.d("inside slab", "slab "
					+ app_class_global.isTablet());
			view = inflater.inflate(R.layout.module_zigzag_slab, container,
					false);
			
			if (sharedPreferences.getBoolean("isGuestlogin", false)) {
				Global.globalsearch_button.setVisibility(View.GONE);
			} else {
				Global.globalsearch_button.setVisibility(View.GONE);
			}
			module_communicator.FromQuiz(true);
		}
		// Home is made visible and given a listener, then hidden again below; the listener stays
		// attached to the shared button.
		Global.home.setVisibility(View.VISIBLE);
		Global.home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				module_communicator.goToModuleZigzag();
			}
		});

		Global.progresslayout.setVisibility(View.INVISIBLE);
		// Reads the string through the context saved in onAttach.
		module_communicator.setHeaderText(context.getResources()
				.getString(R.string.app_name));
		Global.home.setVisibility(View.GONE);

		// A fresh list on every onCreateView, so a recreated view does not append titles twice.
		mainMenu = new ArrayList<String>();
		for (int i = 0; i < Global.xmlArray.size(); i++) {
			mainMenu.add(Global.xmlArray.get(i).getTaskTitle());
			Log.d("mainMenu", "mainMenu name " + (i) + " is "
					+ Global.xmlArray.get(i).getTaskTitle());
		}
		imgUrl = "http://appcontent.example/subject/117/Tile/Android/";
		imageCropHelper = new ImageCropHelper();
		int categoriesSize = mainMenu.size();
		// Publishes the module count on the App object for other screens.
		app_class_global.setCategoriesSize(categoriesSize);
		System.out.print("categories size=" + categoriesSize);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);

		Drawable dr = getResources().getDrawable(R.drawable.default_image_200);
		float imageHeight = dr.getIntrinsicHeight();
		float imageWidth = dr.getIntrinsicWidth();

		// Both branches call the same builder; tablet and phone differences are handled by the
		// isTablet checks inside it.
		if (app_class_global.isTablet()) {
			callForSlabLayout();
		} else {
			Log.d("callForSlabLayout ", "callForSlabLayout ");
			callForSlabLayout();
		}

		return view;
	}

	private void callForSlabLayout() {
		// Requests a collection before the loop decodes one full bitmap per module.
		System.gc();
		Log.d(" call for slab ", " ");
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		float displaymetricswidth = displaymetrics.widthPixels;
		float displaymetricsheight = displaymetrics.heightPixels;
		Log.d(" call for slab 11111111111", " ");
		module_zigzag = (LinearLayout) view.findViewById(R.id.module_zigzag);
		// Clears earlier rows so that rebuilding the view does not duplicate tiles.
		module_zigzag.removeAllViews();
		// One LayoutParams object is shared by every row added below, so all rows get the margins
		// the loop writes into it, and they are the same on each pass.
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// On a tablet the loop overwrites both starting margins. On a phone only topMargin is
		// replaced, so this leftMargin stays; for example, a 1080-pixel-wide phone gets 1080 / 5 -
		// 60 = 156.
		if (app_class_global.isTablet()) {
			params1.topMargin = (int) (displaymetricsheight / 2.0f);
			params1.leftMargin = ((int) (displaymetricswidth / 5.0f)) - 60;

		} else {
			params1.topMargin = 0;
			params1.leftMargin = ((int) (displaymetricswidth / 5.0f)) - 60;
		}
		for (int i = 0; i < Global.xmlArray.size(); i++) {

			// Tablets under 9 inches use a sixth of the height minus 50 for the top and a fifth of
			// the width minus 100 for the left; for example, 1920 × 1200 gives 320 - 50 = 270 and
			// 240 - 100 = 140. Larger tablets use minus 30 and the full fifth. Phones use a fixed
			// top of 50.
			if (app_class_global.isTablet()) {
				if (app_class_global.getScreenInches() < 9) {
					params1.topMargin = ((int) (displaymetricsheight / 6.0f)) - 50;
					params1.leftMargin = ((int) (displaymetricswidth / 5.0f)) - 100;
				} else {
					params1.topMargin = ((int) (displaymetricsheight / 6.0f)) - 30;
					params1.leftMargin = ((int) (displaymetricswidth / 5.0f));
				}
			} else {
				params1.topMargin = 50;
			}
			Log.d(" call for slab 111111111112222222", " ");
			View customView;
			// Phones and tablets under 9 inches use the compact row layout; larger tablets use the
			// full one.
			if (app_class_global.isTablet()) {
				if (app_class_global.getScreenInches() < 9) {
					customView = getActivity().getLayoutInflater().inflate(
							R.layout.moduletrackerinflate_bottomtext_slab,
							null);
				} else {
					customView = getActivity().getLayoutInflater().inflate(
							R.layout.moduletrackerinflate_bottomtext, null);
				}
			} else {
				customView = getActivity().getLayoutInflater().inflate(
						R.layout.moduletrackerinflate_bottomtext_slab, null);
			}
			module_inflater_bottomtext_imageView_ll = (RelativeLayout) customView
					.findViewById(R.id.module_inflater_bottomtext_imageView_ll);

			module_inflater_bottomtext_imageView = (ImageView) customView
					.findViewById(R.id.module_inflater_bottomtext_imageView);
			module_inflater_bottomtext_textView = (TextView) customView
					.findViewById(R.id.module_inflater_bottomtext_textView);
			module_inflater_bottomtext_lockimageView = (ImageView) customView
					.findViewById(R.id.module_inflater_bottomtext_lockimageView);

			module_inflater_bottomtext_textView.setTypeface(Typeface
					.createFromAsset(getActivity().getAssets(),
							"fonts/Roboto-Light_0.ttf"));

			module_inflater_bottomtext_textView.setText(mainMenu.get(i));
			percentage_bottomText = (TextView) customView
					.findViewById(R.id.percentage_bottomText);
			percentage_bottomText.setVisibility(View.VISIBLE);
			// The stored float is formatted to two decimals, parsed back and rounded to a whole
			// percent, so 66.666 shows as "67%". A missing key reads as 0 and shows "0%". The
			// format writes a decimal point whatever the device's locale, as the parse reads it.
			percentage_bottomText.setText(""
					+ Math.round(Float.valueOf(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US))
							.format(sharedPreferences
									.getFloat("moduledonepercent_" + i + "_"
											+ userKey, 0f))))
					+ "%");

			// The name comes from the module data and must name a drawable in this package.
			// getIdentifier returns 0 when no such resource exists, and getCroppedBitmap reads the
			// decoded bitmap's size.
			String imagename = Global.xmlArray.get(i).gettitleImageView();
			Log.d("check 2 image name else -------------------- ",
					"image name is " + i + " " + imagename);
			int imageId = getResources()
					.getIdentifier(imagename, "drawable",
							getActivity().getPackageName());
			Bitmap bm = BitmapFactory.decodeResource(getActivity()
					.getResources(), imageId);
			module_inflater_bottomtext_imageView.setImageBitmap(
					getCroppedBitmap(bm));
			boolean isGlobalLog = sharedPreferences.getBoolean(
					"isGuestlogin", false);
			

			// The row joins the container before its image gets the index as id and tag, which
			// identify the module when the tile is read back.
			module_zigzag.addView(customView, params1);
			module_inflater_bottomtext_imageView.setId(i);
			module_inflater_bottomtext_imageView.setTag(i);
			
			

			if (i == Global.xmlArray.size() - 1) {

				
			}

		}

	}

	/**
	 * Lays the modules out alternately: even indexes use the lower-text row and odd indexes the
	 * upper-text row. After each tile it adds a connector image, and after the last tile a trophy.
	 * Each child gets its own LayoutParams, except that the params made at the end of one pass are
	 * used for the next tile.
	 */
	private void callForTablayout() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		float displaymetricsheight = displaymetrics.heightPixels;
		Drawable dr = getResources().getDrawable(R.drawable.default_image_200);
		float imageHeight = dr.getIntrinsicHeight();
		float imageWidth = dr.getIntrinsicWidth();

		module_zigzag = (LinearLayout) view.findViewById(R.id.module_zigzag);
		module_zigzag.removeAllViews();
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		/* Bottom layout parameters designed here */
		float bottomLayoutPoint = (displaymetricsheight / 2.0f)
				- (imageHeight / (3.0f)) - 20;

		/* Upper layout parameters designed here */
		float upperLayoutPoint = bottomLayoutPoint - ((imageHeight * 1.5f)) - 20;

		// Worked example with a 1200-pixel-high screen and a 200 × 200 default image:
		// bottomLayoutPoint = 600 - 66.7 - 20 = 513.3 and upperLayoutPoint = 513.3 - 300 - 20 =
		// 193.3. The first tile then gets leftMargin 50 - 40 = 10 and topMargin 66.7 + 513.3 - 80
		// = 500.
		params1.leftMargin = ((int) (imageWidth / 4.0f)) - 40;
		params1.topMargin = (int) (((imageWidth / 3.0f) + bottomLayoutPoint) - 80);

		for (i = 0; i < Global.xmlArray.size(); i++) {
			View customView;
			// Even indexes (0, 2, 4 and so on) take this lower branch; odd ones take the upper
			// branch below.
			if (i % 2 == 0) {

				customView = getActivity().getLayoutInflater().inflate(
						R.layout.moduleinflate_bottomtext, null);
				module_inflater_bottomtext_imageView_ll = (RelativeLayout) customView
						.findViewById(R.id.module_inflater_bottomtext_imageView_ll);
				module_inflater_bottomtext_imageView_ll.setTag(i);

				module_inflater_bottomtext_imageView = (ImageView) customView
						.findViewById(R.id.module_inflater_bottomtext_imageView);

				module_inflater_bottomtext_lockimageView = (ImageView) customView
						.findViewById(R.id.module_inflater_bottomtext_lockimageView);

				// The view id is set to the module index, and the click listener reads it back as
				// v.getId() to decide locking and gating.
				module_inflater_bottomtext_imageView.setId(i);

				try {
					imagename = imgUrl
							+ Global.xmlArray.get(i).gettitleImageView()
							+ ".png";
				} catch (Exception e) {

					e.printStackTrace();
				}
				Log.d(" check1 image name--------------- ", "image name is "
						+ i + " " + imagename);
				imageId = getResources().getIdentifier(imagename, "drawable",
						getActivity().getPackageName());

				// The per-module completion flag is read through the communicator under
				// "allhalfouterdone" + Global.Appid + index, the same key the trophy checks.
				if (module_communicator.getpreferences(getActivity(),
						"allhalfouterdone" + Global.Appid + i)) {
					isalldone = "yes";
				} else {
					isalldone = "no";
				}

				Log.e("isGuestlogin", "isGuestlogin"
						+ sharedPreferences.getBoolean("isGuestlogin",
								false));
				// In both the guest and signed-in branches every even tile except index 0 gets the
				// red lock; only the log text differs.
				if (sharedPreferences.getBoolean("isGuestlogin", false)) {

					if (i == 0) {
						Log.e("redlock 1", "redlock 1" + i);
						Log.e("isGuestlogin", "isGuestlogin hi");
					} else if (i > 0) {
						Log.e(" guest login true ", " i=" + i);
						int imageId = getActivity().getResources()
								.getIdentifier("redlock", "drawable",
										getActivity().getPackageName());
						module_inflater_bottomtext_lockimageView
								.setImageResource(imageId);
					}

				} else {

					if (i == 0) {
						Log.e("isGuestlogin false ", "isGuestlogin hello");

					} else if (i > 0) {
						Log.e("isGuestlogin", "isGuestlogin hello 111111111 i= "
								+ i);
						Log.e("redlock 2", "redlock 2     " + i);
						int imageId = getActivity().getResources()
								.getIdentifier("redlock", "drawable",
										getActivity().getPackageName());
						module_inflater_bottomtext_lockimageView
								.setImageResource(imageId);

					}

				}

				// Tapping records the module index on App first, then gates access: guests are
				// asked to sign in for any index above 0, and signed-in users are sent to purchase
				// for index above 1 unless the purchase flag is set.
				module_inflater_bottomtext_imageView
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								App.setModuletag_Id(v.getId());
								if (sharedPreferences.getBoolean(
										"isGuestlogin", false)) {

									if (v.getId() > 0) {

										alertDialog = new AlertDialog.Builder(
												getActivity())
												.setMessage(
														"Please login and purchase for further access!")
												.setCancelable(false)
												.setPositiveButton(
														"Sign In",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int id) {
																// commit writes synchronously, so the guest flag is
																// already cleared when the login screen opens.
																editor.putBoolean(
																		"isGuestlogin",
																		false);
																editor.commit();

																module_communicator
																		.goToLoginActivity();
															}
														})
												.setNegativeButton(
														"Cancel",
														new DialogInterface.OnClickListener() {

															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																alertDialog
																		.cancel();
															}
														}).show();
									}

								} else {

									if (v.getId() > 1) {
										Log.d(" afetr login  ", "  "
												+ sharedPreferences
														.getBoolean(
																Global.inappkey
																		+ Global.appid,
																false));

										// The purchase state is the boolean stored under
										// Global.inappkey + Global.appid; false, or a missing key,
										// means not bought.
										if (!(sharedPreferences
												.getBoolean(
														Global.inappkey
																+ Global.appid,
														false))) {
											// A market value of "kindle", in any case, picks
											// InAppActivity; every other value picks
											// MasterInAppClass. Both start with request code 1.
											if (Global.market
													.equalsIgnoreCase("kindle")) {
												startActivityForResult(
														new Intent(
																getActivity(),
																InAppActivity.class),
														1);

											} else {
												startActivityForResult(
														new Intent(
																getActivity(),
																MasterInAppClass.class),
														1);
											}

										} else {
											Log.d(" afetr login ", "purchased ");
										}

									}
								}

							}
						});

				module_inflater_bottomtext_textView = (TextView) customView
						.findViewById(R.id.module_inflater_bottomtext_textView);
				module_inflater_bottomtext_textView.setTypeface(Typeface
						.createFromAsset(getActivity().getAssets(),
								"fonts/Roboto-Light_0.ttf"));

				module_inflater_bottomtext_textView.setText(mainMenu.get(i));
				System.out.println("category name="
						+ app_class_global.getCategories());

				module_zigzag.addView(customView, params1);

				// A connector image follows each tile. It gets its own params, so changing its
				// topMargin does not move the tile just added.
				connectorImageView = new ImageView(getActivity());
				connectorImageView.setTag(i);
				params1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				/* Center connector view parameters designed here */

				params1.topMargin = (int) ((displaymetricsheight / 2.0f)
						- (imageHeight / (2.0f)) - 80);

				module_zigzag.addView(connectorImageView, params1);

				params1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				/* Top layout parameters designed here */

				params1.leftMargin = params1.leftMargin;
				// Prepares the params for the next (odd) tile: with the example numbers, 193 + 20
				// = 213.
				params1.topMargin = ((int) upperLayoutPoint) + 20;

				// Only the last module gets the trophy, so with an empty module list no trophy is
				// added.
				if (i == Global.xmlArray.size() - 1) {

					connectorImageView = new ImageView(getActivity());
					connectorImageView.setTag(i);
					connectorImageView.setBackgroundResource(R.drawable.gold_trophy);
					connectorImageView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The trophy opens the certificate only if every module's completion
							// flag is true; the loop stops at the first false one. For example,
							// flags true, false, true leave allmoduledone false and show the
							// toast.
							boolean allmoduledone = false;
							for(int i=0;i<Global.xmlArray.size() ;i++){
								if(module_communicator.getpreferences(getActivity(), "allhalfouterdone" + Global.Appid + i)){
									allmoduledone = true;
								}else{
									allmoduledone = false;
									break;
								}
							}
							if(allmoduledone){
								module_communicator.goToCertificateFragment();
							}else{
								Toast.makeText(getActivity(), "Please Complete all the Modules", Toast.LENGTH_SHORT).show();
							}
						}
					});

					params1 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// With the example numbers, the trophy's top is 600 - (100 + 200) = 300.
					params1.topMargin = (int) ((displaymetricsheight / 2.0f)
							- ((imageHeight / (2.0f)) + imageHeight));
					

					module_zigzag.addView(connectorImageView, params1);
				}

			} else {

				customView = getActivity().getLayoutInflater().inflate(
						R.layout.moduleinflate_uppertext, null);
				module_inflater_uppertext_imageView_ll = (RelativeLayout) customView
						.findViewById(R.id.module_inflater_uppertext_imageView_ll);
				module_inflater_uppertext_imageView_ll.setTag(i);
				// The upper row's image is stored in the same field as the lower row's, so
				// listener and id code below works the same way for both row types.
				module_inflater_bottomtext_imageView = (ImageView) customView
						.findViewById(R.id.module_inflater_uppertext_imageView);
				module_inflater_uppertext_lockimageView = (ImageView) customView
						.findViewById(R.id.module_inflater_uppertext_lockimageView);
				module_inflater_bottomtext_imageView.setId(i);

				String imagename = imgUrl
						+ Global.xmlArray.get(i).gettitleImageView() + ".png";

				Log.d("check 2 image name-------------------- ",
						"image name is " + i + " " + imagename);

				if (module_communicator.getpreferences(getActivity(),
						"allhalfouterdone" + Global.Appid + i)) {
					isalldone = "yes";
					Log.d(" all half outer done ", " true");
				} else {
					isalldone = "no";
					Log.d(" all half outer done ", " false");
				}

				Log.d("sharedPreferencisGuestlogines.getBoolea   ", "  "
						+ sharedPreferences.getBoolean("isGuestlogin",
								false));

				// Odd tiles show locks in steps. A guest sees the yellow lock on index 1 and red
				// locks from index 2. A signed-in user sees red locks from index 2 only while the
				// purchase flag is unset.
				if (sharedPreferences.getBoolean("isGuestlogin", false)) {

					if (i == 0) {

					} else {

						if (i == 1) {

							Log.e("yellowlock", "yellowlock   " + i);
							int imageId = getActivity().getResources()
									.getIdentifier("yellowlock", "drawable",
											getActivity().getPackageName());
							module_inflater_uppertext_lockimageView
									.setImageResource(imageId);

						} else if (i > 1) {

							Log.e("redlock    ", "redlock       3  " + i);
							int imageId = getActivity().getResources()
									.getIdentifier("redlock", "drawable",
											getActivity().getPackageName());
							module_inflater_uppertext_lockimageView
									.setImageResource(imageId);

						}

					}

				} else {
					if (i > 1) {

						Log.e("redlock    ", "redlock       4  " + i);

						if (!(sharedPreferences.getBoolean(Global.inappkey
								+ Global.appid, false))) {
							int imageId = getActivity().getResources()
									.getIdentifier("redlock", "drawable",
											getActivity().getPackageName());
							module_inflater_uppertext_lockimageView
									.setImageResource(imageId);
						}

					}

				}

				if (i <= 0) {

					module_inflater_bottomtext_imageView
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									Log.d(" for i=", "i=" + i);
									App.setModuletag_Id(v.getId());
								}
							});

				} else {
					// For odd tiles a guest always gets a sign-in dialog; the message depends on
					// whether the id is above 0. A signed-in user opens the purchase screen only
					// for ids above 1 while the purchase flag is unset.
					module_inflater_bottomtext_imageView
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {

									App.setModuletag_Id(v.getId());
									if (sharedPreferences.getBoolean(
											"isGuestlogin", false)) {

										if (v.getId() > 0) {

											alertDialog = new AlertDialog.Builder(
													getActivity())
													.setMessage(
															"You need to login for further access!")
													.setCancelable(false)
													.setPositiveButton(
															"Sign In",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int id) {
																	// Unlike the even-tile dialog, this Sign In also
																	// clears user_key, so the next screen starts without
																	// a stored user.
																	editor.putBoolean(
																			"isGuestlogin",
																			false);
																	editor.putString(
																			"user_key",
																			"");
																	editor.commit();
																	Log.e("loginActivity",
																			"loginActivity");
																	module_communicator
																			.goToLoginActivity();
																}
															})
													.setNegativeButton(
															"Cancel",
															new DialogInterface.OnClickListener() {

																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {

																	alertDialog
																			.cancel();

																}
															}).show();

										} else {
											alertDialog = new AlertDialog.Builder(
													getActivity())
													.setMessage(
															"Please login and purchase for further access!")
													.setCancelable(false)
													.setPositiveButton(
															"Sign In",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int id) {
																	editor.putBoolean(
																			"isGuestlogin",
																			false);
																	editor.putString(
																			"user_key",
																			"");

																	editor.commit();

																	Log.e("loginActivity",
																			"loginActivity");
																	module_communicator
																			.goToLoginActivity();
																}
															})
													.setNegativeButton(
															"Cancel",
															new DialogInterface.OnClickListener() {

																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	alertDialog
																			.cancel();
																}
															}).show();
										}

									}

									else {

										Log.d("open yellow lock guest login false",
												" i= " + v.getId() + "i=" + i);

										// Indexes 0 and 1 stay free for signed-in users, matching
										// the absence of a lock icon on index 1 in that case.
										if (v.getId() <= 1) {

											Log.d("open yellow lock 0000000000",
													" i= " + i);

										} else {

											if (sharedPreferences
													.getBoolean(
															Global.inappkey
																	+ Global.appid,
															false)) {

												Log.d("open yellow lock 1111111111",
														" i= " + i);

											} else {
												Log.d("open yellow lock 22222222222222",
														" i= " + i);

												if (Global.market
														.equalsIgnoreCase("kindle")) {
													// The intent is built from the activity's base
													// context; the request code is 1, as in the
													// even-tile path.
													startActivityForResult(
															new Intent(
																	getActivity()
																			.getBaseContext(),
																	InAppActivity.class),
															1);

												} else {
													startActivityForResult(
															new Intent(
																	getActivity()
																			.getBaseContext(),
																	MasterInAppClass.class),
															1);
												}

											}

										}

									}

								}
							});

				}

				module_inflater_bottomtext_textView = (TextView) customView
						.findViewById(R.id.module_inflater_uppertext_textView);
				module_inflater_bottomtext_textView.setTypeface(Typeface
						.createFromAsset(getActivity().getAssets(),
								"fonts/Roboto-Light_0.ttf"));

				module_inflater_bottomtext_textView.setText(mainMenu.get(i));
				module_zigzag.addView(customView, params1);

				connectorImageView = new ImageView(getActivity());
				connectorImageView.setTag(i);
				params1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				/* Center connector view parameters designed here */

				params1.topMargin = (int) ((displaymetricsheight / 2.0f)
						- (imageHeight / (2.0f)) - 80);

				module_zigzag.addView(connectorImageView, params1);

				params1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				params1.leftMargin = params1.leftMargin;
				// Prepares the params for the next (even) tile: with the example 1200-pixel
				// height, its top is 600 - 100 = 500, the same as the first tile.
				params1.topMargin = ((int) (displaymetricsheight / 2.0f)) - 100;

				if (i == Global.xmlArray.size() - 1) {

					connectorImageView = new ImageView(getActivity());
					connectorImageView.setTag(i);
					connectorImageView.setBackgroundResource(R.drawable.gold_trophy);
					connectorImageView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							boolean allmoduledone = false;
							for(int i=0;i<Global.xmlArray.size() ;i++){
								if(module_communicator.getpreferences(getActivity(), "allhalfouterdone" + Global.Appid + i)){
									allmoduledone = true;
								}else{
									allmoduledone = false;
									break;
								}
							}
							if(allmoduledone){
								module_communicator.goToCertificateFragment();
							}else{
								// This branch shows the toast with LENGTH_LONG, while the
								// even-tile trophy uses LENGTH_SHORT.
								Toast.makeText(getActivity(), "Please Complete all the Modules", Toast.LENGTH_LONG).show();
							}
						}
					});

					params1 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params1.topMargin = (int) ((displaymetricsheight / 2.0f)
							- ((imageHeight / (2.0f)) + imageHeight));

					module_zigzag.addView(connectorImageView, params1);

				}

			}

		}

	}

	// Scales the bitmap to a device-dependent square and clips it with rounded corners
	public Bitmap getCroppedBitmap(
			Bitmap bitmap) {

		// The output side depends on the device: 300 for tablets under 9 inches, 250 for larger
		// tablets and 200 for phones.
		int height = 0;
		int width = 0;
		if (app_class_global.isTablet()) {
			if (app_class_global.getScreenInches() < 9) {
				height = 300;
				width = 300;
			} else {
				height = 250;
				width = 250;
			}
		} else {
			height = 200;
			width = 200;
		}

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, width, height);
		final RectF rectF = new RectF(rect);
		final float roundPx = 150;
		// ARGB_8888 keeps an alpha channel, which the masking below needs.
		Bitmap output = Bitmap
				.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(
				output);

		paint.setAntiAlias(true);

		// Starts from a fully transparent canvas, so pixels outside the rounded shape stay
		// transparent.
		canvas.drawARGB(0, 0, 0, 0);

		// Draws the opaque rounded-rectangle mask with a corner radius of 150 on both axes.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		// SRC_IN keeps the next drawing only where the mask has alpha, so the picture is clipped
		// to the rounded shape.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		// The whole source is scaled into the square output, so a non-square picture is stretched.
		// The bitmap must not be null, since its width and height are read here.
		canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(),
				bitmap.getHeight()), new Rect(0, 0, width, height), paint);
		return output;
	}
}
