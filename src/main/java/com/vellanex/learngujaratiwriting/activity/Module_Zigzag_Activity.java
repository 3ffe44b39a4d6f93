/*
 * Hosts the app's learning screens in one content frame, swapping fragments in when they call the
 * ModuleCommunicator methods, and records in int flags which screen was opened last so
 * onBackPressed can choose where back leads. onCreate picks the tablet or phone layout and builds
 * the side drawers kept in Global. It reads the signed-in user's name, picture and progress from
 * the GLB_sharedPreferences file, and starts SearchData, whose result listdata flattens into the
 * search index that the text watcher filters on each keystroke. The settings drawer wired in init
 * offers sign-out, reset, rating, email, about and help through intents and dialogs. While a quiz
 * is open, onPause, onResume and callForQuit stop and restart its timers through fields in Global.
 */
package com.vellanex.learngujaratiwriting.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.navdrawer.SimpleSideDrawer;
import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.adapter.MyCustomadapter_Search;
import com.vellanex.learngujaratiwriting.asynk.UpdatedSynkString;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.fragment.AlphabetDescrip_FragmentSlab;
import com.vellanex.learngujaratiwriting.fragment.AlphabetFragment;
import com.vellanex.learngujaratiwriting.fragment.AlphabetFragmentSlab;
import com.vellanex.learngujaratiwriting.fragment.CertificateFragment;
import com.vellanex.learngujaratiwriting.fragment.Flash_DictionaryFragment;
import com.vellanex.learngujaratiwriting.fragment.Flash_DictionaryFragmentSlab;
import com.vellanex.learngujaratiwriting.fragment.HalfCircleInner_Fragment;
import com.vellanex.learngujaratiwriting.fragment.HalfCircleOuter_Fragment;
import com.vellanex.learngujaratiwriting.fragment.How_touse_fragment;
import com.vellanex.learngujaratiwriting.fragment.ModuleTracker;
import com.vellanex.learngujaratiwriting.fragment.ModuleTrackerFragment;
import com.vellanex.learngujaratiwriting.fragment.Module_zigzagFragment;
import com.vellanex.learngujaratiwriting.fragment.PhraseFlash_Fragment;
import com.vellanex.learngujaratiwriting.fragment.PhraseFragmentSlab;
import com.vellanex.learngujaratiwriting.fragment.QuizFragment;
import com.vellanex.learngujaratiwriting.fragment.ReportCardFragment;
import com.vellanex.learngujaratiwriting.fragment.UserSettingFragment;
import com.vellanex.learngujaratiwriting.fragment.VideoFragment;
import com.vellanex.learngujaratiwriting.fragment.Vocubulary_Fragment;
import com.vellanex.learngujaratiwriting.fragment.Writing_FlashCard;
import com.vellanex.learngujaratiwriting.models.ImageCropHelper;
import com.vellanex.learngujaratiwriting.models.SearchBean;
import com.vellanex.learngujaratiwriting.models.SearchXmlClass;
import com.vellanex.learngujaratiwriting.models.Utilities;
import com.vellanex.learngujaratiwriting.networkstatus.NetworkStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class Module_Zigzag_Activity extends Activity implements ModuleCommunicator {
	/**
	 * Public and static so other classes can read the latest matches. onCreate replaces it with an
	 * empty list, and each non-empty keystroke empties it and refills it from mainSearchlist
	 * before copying it into App.MylistOfStrings.
	 */
	public static List<SearchBean> searchList;
	private Activity mActivity;
	/**
	 * Looked up again by the tag "quiz_Fragment" in onBackPressed, onPause and onResume, so it
	 * only holds whatever quiz fragment was found most recently.
	 */
	Fragment quizFragment;
	FrameLayout content;
	EditText editTextLB;
	LinearLayout search_layout;
	ListView search_list;
	ImageView notification, setting;
	ImageView home;
	TextView app_header;
	ImageView user_setting;
	ImageView user_imageView;
	Fragment video_fragment;
	App app_class_global;
	TextView user_text;
	TextView sign_out;
	int percentage;
	LinearLayout user_circle_layout;
	private LinearLayout parent, parent_parent;
	private LinearLayout mylay;
	private LinearLayout progressid;
	View header;
	private SharedPreferences sp;
	private String userKey;
	private SharedPreferences sharedPreferences;
	Map<String, Object> new_list, hm, new_list11, new_list22;
	LoginActivity act;
	String action;
	BroadcastReceiver fragmentreceiver;
	int imgidvd;
	Boolean isGuestLogin;
	private Utilities utils;
	/**
	 * Holds the transaction begun by the most recent navigation method; each goto method
	 * overwrites it, and callForQuit later passes quizFragment to its remove call.
	 */
	FragmentTransaction manager;
	TextView mTxvSeekBarValue;
	FragmentTransaction transactionManaer;
	Context mycontext;
	int valueTotal;
	/**
	 * editor writes to GLB_sharedPreferences and is shared by every method here that stores login,
	 * name or progress data; e edits the separate "subscription" file.
	 */
	SharedPreferences.Editor editor, e;
	Activity contxt;
	private LinearLayout aboutus, email, resetLayout, rate, likeit, disclaimer,
			usersetting, helpandsupport, emailtofriend, signout, howtousesetting, feedback;
	private TextView emailText, rateitText, facebookText, youtubeText,
			usersettingText, emailtofriendText, aboutText, aboutusText,
			disclaimerText, howtouseText, helpText, resettext;

	private LinearLayout track;
	private ImageButton signOut, usersettingImage, resetImage, rateitImage,
			facebookImage, emailImage, aboutusImage, disclaimerImage,
			emailtofriendImage, helpImage, howtouseImage;
	/**
	 * Each flag is set to 1 by its goto method and cleared inside onBackPressed and when the main
	 * screen opens, so several can be 1 at once. The order of the else-if chain there decides which
	 * one wins.
	 */
	int fromvideo = 0, fromhalf = 0, frommodule = 0, fromphrase = 0, fromvdflash = 0, fromhalfinner = 0, fromreportcard = 0,
			fromquiz = 0, fromawriter = 0, fromwriterslab = 0,
			fromwritergridelist = 0, fromflashgrid = 0, fromcertificate = 0, fromhowtouse = 0, fromusersetting = 0, fromwritercard = 0, fromtracker = 0, writerslab = 0, fromawriterslab = 0;
	Dialog dialog;
	Dialog dialogQuit;
	/**
	 * Set to 1 by callForQuit when the exit prompt is shown; onResume reads it to pick a branch
	 * while a quiz is open.
	 */
	int dialogforquit;
	/**
	 * True once a navigation method has pushed a screen. onBackPressed recomputes it from the back
	 * stack count before using it, and it is saved under "nav" so a re-created activity starts
	 * with the same value.
	 */
	private boolean navigationHandler = false;
	SimpleAdapter listadap_vd = null;
	SimpleAdapter listadap_pb = null;
	SimpleAdapter listadap_vocab = null;
	List<SearchBean> listOfStrings = new ArrayList<SearchBean>();
	List<SearchBean> SearchValues = new ArrayList<SearchBean>();
	/**
	 * Flat search index built once by listdata in the order visual dictionary, phrases,
	 * vocabulary; the text watcher only reads it, so filtering never loses entries.
	 */
	List<SearchBean> mainSearchlist = new ArrayList<SearchBean>();

	/**
	 * Restores the progress bar each time window focus changes, using the width and percent that
	 * setPercentage last stored for this user. By the time the window has focus the layout has
	 * been measured, so parent.getWidth returns a real size, which is copied to Global.width for
	 * other screens.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.d("has focus called  ", " " + hasFocus);
		int width = parent.getWidth();
		Global.width = width;

		Log.d("has focus called  ", "width    " + width);
		// Both keys end with the user key, so each account keeps its own bar; an account with
		// nothing stored reads 0 for both.
		int newvalue = sharedPreferences.getInt("totalincreasevalue_" + userKey,
				0);
		int newpercent = sharedPreferences.getInt("totalincreasepercent_"
				+ userKey, 0);
		Log.d("newvalue  " + newvalue, "newpercent  " + newpercent);

		// A stored percent of 0 sets the bar to zero pixels wide and leaves the percent label
		// unchanged.
		if (newpercent == 0) {
			Log.d("newvalue ", "newvalue " + newvalue + "  " + newpercent);
			mylay.setLayoutParams(new LinearLayout.LayoutParams(newpercent,
					LayoutParams.WRAP_CONTENT));
		} else {

			if (app_class_global.isTablet()) {
				mTxvSeekBarValue.setText(newpercent + "%");
				mylay.setLayoutParams(new LinearLayout.LayoutParams(newvalue,
						LayoutParams.WRAP_CONTENT));
				parent_parent.setLayoutParams(new LinearLayout.LayoutParams(
						newvalue, LayoutParams.WRAP_CONTENT));
			} else {
				mTxvSeekBarValue.setText(newpercent + "%");
				mylay.setLayoutParams(new LinearLayout.LayoutParams(newvalue,
						LayoutParams.WRAP_CONTENT));
				// On phones the outer container is 30 pixels wider than the bar, so a stored width
				// of 200 gives the bar 200 and its container 230; on tablets both get the stored
				// width.
				parent_parent.setLayoutParams(new LinearLayout.LayoutParams(
						newvalue + 30, LayoutParams.WRAP_CONTENT));
			}

		}

		mylay.invalidate();
		parent_parent.invalidate();

	}

	@Override
	protected void onStart() {
		Log.d(" on start", " on start of  module");
		super.onStart();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Sets up the activity in this order: search loading, layout and drawers, preferences, the
	 * settings menu, the view fields, the first screen, the greeting and picture, and finally the
	 * search watcher.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contxt = this;
		app_class_global = (App) contxt.getApplicationContext();

		mycontext = this;
		// SearchData is started before the layout exists, but AsyncTask delivers onPostExecute on
		// the main thread, which cannot run until onCreate returns, so search_list is already
		// found when listdata uses it.
		search = new SearchXmlClass(mycontext);
		new SearchData().execute();
		
		// Used further down to crop the stored profile picture before it is shown.
		ImageCropHelper helper=new ImageCropHelper();

		// Tablets use mainscreen_inner and one drawer; phones use mainscreen_slab and also get a
		// second drawer, Global.globalSearch, holding the search panel, plus a button that opens
		// it.
		if (app_class_global.isTablet()) {
			Log.d("inside tab", "tab " + app_class_global.isTablet());

			setContentView(R.layout.mainscreen_inner);

			
			 Global.slide_me = new SimpleSideDrawer(this);
			 
		} else {
			Log.d("inside slab", "slab " + app_class_global.isTablet());

			setContentView(R.layout.mainscreen_slab);

			 Global.globalsearch_button=(Button)findViewById(R.id.globalsearch_button);
			
			
			  Global.globalSearch = new SimpleSideDrawer(this);
			  Global.globalSearch.setRightBehindContentView(R.layout.global_search_slab);
			  
			  Global.slide_me = new SimpleSideDrawer(this);
			 
		}

		
		  // Both layouts load the same right-side settings menu into slide_me, and init then finds
		  // its views.
		  Global.slide_me.setRightBehindContentView(R.layout.right_menu_slab);
			  
		this.mActivity = this;

		utils = new Utilities();

		if (!app_class_global.isTablet()) {
			// The phone search button toggles both drawers and clears the query, which fires
			// onTextChanged with empty text and hides the old result list.
			Global.globalsearch_button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Global.globalSearch.toggleRightDrawer();
					Global.slide_me.toggleDrawer();
					editTextLB.setText("");
				}
			});
			
		}
		// The GLB_sharedPreferences file holds the user key, names, picture, login flags, progress
		// and purchase flags read throughout this class.
		sharedPreferences = getSharedPreferences("GLB_sharedPreferences",
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();

		sp = getSharedPreferences("subscription", Context.MODE_PRIVATE);

		e = sp.edit();

		// init reads login flags from sharedPreferences, so it must run after the file is opened
		// above; it also needs setContentView done so findViewById can reach the drawer menu
		// views.
		init();

		content = (FrameLayout) findViewById(R.id.content);
		editTextLB = (EditText) findViewById(R.id.editTextLB);

		search_layout = (LinearLayout) findViewById(R.id.search_layout);
		search_list = (ListView) findViewById(R.id.search_list);
		app_header = (TextView) findViewById(R.id.app_header);
		user_imageView = (ImageView) findViewById(R.id.user_imageView);
		user_circle_layout = (LinearLayout) findViewById(R.id.user_circle_layout);
		user_text = (TextView) findViewById(R.id.user_text);

		setting = (ImageView) findViewById(R.id.setting);

		mylay = (LinearLayout) findViewById(R.id.mylay);
		parent = (LinearLayout) findViewById(R.id.parent);
		Global.progresslayout = (LinearLayout) findViewById(R.id.progresslayout);

		parent_parent = (LinearLayout) findViewById(R.id.parent_parent);

		mTxvSeekBarValue = (TextView) findViewById(R.id.txvSeekBarValue);
		Global.home = (ImageView) findViewById(R.id.home);
		sign_out = (TextView) findViewById(R.id.sign_out);

		// Only a fresh start adds the first screen; after re-creation the FragmentManager restores
		// the previous fragments itself, and adding another would stack a duplicate in the content
		// frame.
		if (savedInstanceState == null) {

			// With any module count other than one, the module chooser is the first screen.
			if (Global.xmlArray.size() != 1) {
				Module_zigzagFragment zigzag = new Module_zigzagFragment();
				manager = getFragmentManager().beginTransaction();
				manager.add(content.getId(), zigzag).commit();
			} else {
				// a single module opens straight into the visual dictionary
				HalfCircleOuter_Fragment zigzag = new HalfCircleOuter_Fragment();
				manager = getFragmentManager().beginTransaction();
				manager.add(content.getId(), zigzag).commit();
				app_class_global.setCategories("vd");
				App.setModuletag_Id(0);

			}

		}

		user_text.setTypeface(Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/Roboto-Light_0.ttf"));
		// The gear icon opens or closes the settings drawer loaded into slide_me.
		setting.setOnClickListener(new View.OnClickListener() {

			@Override

			public void onClick(View v) {
				Global.slide_me.toggleRightDrawer();
			}
		});

		progressid = (LinearLayout) findViewById(R.id.main);
		// swallow touches so they do not reach the views underneath
		progressid.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}

		});

		// userKey is kept in a field because onWindowFocusChanged, setPercentage and the sign-out
		// listener build per-user preference keys from it.
		userKey = sharedPreferences.getString("user_key", "");

		String firstName = sharedPreferences.getString("user_name_" + userKey,
				"");

		Log.d("tag user name", userKey + "  "
				+ sharedPreferences.getBoolean("GooglePlusLogin", false));
		user_text
				.setTypeface(Typeface.createFromAsset(getAssets(),
						"fonts/Roboto-Light_0.ttf"));
		// Guests get a fixed greeting. Other names longer than 10 characters are cut to 10 and
		// given "..", so "abcdefghijklm" (13 characters) becomes "Abcdefghij.." after TitleCase.
		if (sharedPreferences.getBoolean("isGuestlogin", false)) {
			user_text.setText("Hi Guest");
		} else {

			if (firstName.length() > 10) {
				firstName = firstName.substring(0, 10);
				firstName = firstName + "..";
				user_text.setText("Hi " + TitleCase(firstName));

			} else {
				user_text.setText("Hi " + TitleCase(firstName));
			}
		}

		// The profile picture is stored as Base64 text under "image_data_" plus the user key; an
		// empty string means no picture.
		String previouslyEncodedImage = sharedPreferences.getString(
				"image_data_" + userKey, "");
		Log.d("tag image", "previouslyEncodedImage " + previouslyEncodedImage);

		// Base64.DEFAULT is the standard alphabet. decodeByteArray returns null when the bytes are
		// not an image, which falls back to the plain circle.
		if (!previouslyEncodedImage.equalsIgnoreCase("")) {
			byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);

			Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

			if (bitmap != null) {
				user_circle_layout.setBackgroundResource(R.drawable.user_circle);
				user_imageView
						.setImageBitmap(helper.getCroppedBitmap(bitmap));
			} else {
				user_circle_layout
						.setBackgroundResource(R.drawable.user_circlepic);
			}
		} else {
			// No stored picture leaves the placeholder circle background.
			user_circle_layout.setBackgroundResource(R.drawable.user_circlepic);
		}

		Log.d("tag 1", "find 1");

		// Starts the public search result list empty until the first non-empty query fills it.
		searchList = new ArrayList<SearchBean>();

		app_header.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light_0.ttf"));
		app_header.setText(R.string.app_name);

		// Filters the search index as the user types; only onTextChanged does work.
		editTextLB.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				Log.d("ontext change tag", ""
						+ app_class_global.getCategories());

				if (editTextLB.getText().toString().equalsIgnoreCase("")) {

					search_list.setVisibility(View.GONE);

					for (int i = 0; i < s.length(); i++) {
						if (Character.isWhitespace(s.charAt(i))) {
							search_list.setVisibility(View.GONE);
						}
					}

				} else {
					// Matching is a case-insensitive substring test against each row's text, so
					// "ca" matches both "Cat" and "Pelican", and results keep the index order
					// visual dictionary, phrases, vocabulary.
					search_list.setVisibility(View.VISIBLE);

					try {

						if (s.toString().length() > 0) {

							search_list.setVisibility(View.VISIBLE);
						}
						try {
							// Calling removeAll with the list itself empties it; both lists are
							// cleared so matches from the previous keystroke do not pile up.
							searchList.removeAll(searchList);
							App.MylistOfStrings.removeAll(App.MylistOfStrings);

						} catch (Exception e) {
							e.printStackTrace();
						}
						Log.i("Size of before.before ", "before .. "
								+ s.toString());
						for (int i = 0; i < mainSearchlist.size(); i++) {

							if (mainSearchlist.get(i).getText().toString()
									.toLowerCase().contains(s.toString().toLowerCase())) {
								searchList.add(mainSearchlist.get(i));
							}
						}

						// The adapter displays App.MylistOfStrings, so this copy is what the user
						// sees, not searchList itself.
						App.MylistOfStrings.addAll(searchList);

						// Tablets and phones use different row layouts; a new adapter is built on
						// every keystroke rather than updating the old one.
						if (app_class_global.isTablet()) {
							dataAdapter = new MyCustomadapter_Search(
									Module_Zigzag_Activity.this,
									R.layout.search_listrow,
									App.MylistOfStrings);

						} else {

							dataAdapter = new MyCustomadapter_Search(
									Module_Zigzag_Activity.this,
									R.layout.search_listrow_slab,
									App.MylistOfStrings);

						}
						search_list.setAdapter(dataAdapter);
						dataAdapter.notifyDataSetChanged();

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	/**
	 * Lets fragments learn whether the settings drawer is open. When it is, the Global timer is
	 * cancelled, the pending runnable removed, and Global.slideOpen set to 1; when closed,
	 * slideOpen is 0.
	 */
	@Override
	public void slidestatecheck() {

		if (!Global.slide_me.isClosed()) {

			Global.handler.removeCallbacks(Global.runnable);
			Global.timer.cancel();

			Global.slideOpen = 1;
		} else {
			Global.slideOpen = 0;
		}
	}

	/**
	 * Flattens the three loaded categories into SearchBean rows: each item of each topic becomes
	 * one row with its text, numeric id, topic title and topic id, a category code ("vd", "pb" or
	 * "vocab"), and as type the subtask title of the matching module chapter. Runs on the main
	 * thread from SearchData.onPostExecute. Any exception is printed and stops the build, leaving
	 * the index with the rows added so far.
	 */
	public void listdata()

	{

		try {

			Log.d("tag 00000000111", "" + App.totalCount);

			for (int i = 0; i < App.totalCount; i++) {

			}

			Log.d(" main list size ",

			Global.xmlArray.size() + " " + Global.vdsubclasslist.size()

			+ "Global.phrasesubclasslist.size() "
					+ Global.phrasesubclasslist.size()

					+ "Global.vocabsubclasslist.size() "
					+ Global.vocabsubclasslist.size());

			// Separate lists keep each category together, so the final index order is always
			// visual dictionary, then phrases, then vocabulary.
			List<SearchBean> listOfStrings1 = new ArrayList<SearchBean>();
			List<SearchBean> listOfStrings2 = new ArrayList<SearchBean>();
			List<SearchBean> listOfStrings3 = new ArrayList<SearchBean>();

			String subtitle = null;

			for (int i = 0; i < Global.vdsubclasslist.size(); i++) {

				Log.d(" main list size ",

				" " + Global.vdsubclasslist.get(i).getChepterlist().size());

				// Topic i of the visual dictionary takes its type from chapter i of
				// Global.xmlArray entry 2; phrases use entry 3 and vocabulary entry 4, so those
				// entries need at least as many chapters as the matching topic lists.
				subtitle = Global.xmlArray.get(2).getChepterlist().get(i)
						.getSubtaskTitle();

				for (int j = 0; j < Global.vdsubclasslist.get(i)
						.getChepterlist().size(); j++) {
					SearchBean be = new SearchBean();

					be.imagename = Global.vdsubclasslist.get(i).getChepterlist()
							.get(j).getimagename();

					Log.d("image name is ", "  "
							+ Global.vdsubclasslist.get(i).getChepterlist()
									.get(j).getimagename());

					be.text = Global.vdsubclasslist.get(i).getChepterlist()
							.get(j).getitemname();

					// Integer.valueOf throws NumberFormatException on a non-numeric id, which ends
					// the whole build in the catch below.
					be.indexId = Integer.valueOf(Global.vdsubclasslist.get(i)
							.getChepterlist().get(j).getid());

					Log.d(" index id half outer ",

					" " + Global.vdsubclasslist.get(i).gettopicid());

					be.title = Global.vdsubclasslist.get(i).gettitle();

					be.halfoutertitleid = Global.vdsubclasslist.get(i)
							.gettopicid();

					// The category code is what the search adapter and later screens use to tell
					// the three sources apart.
					be.category = "vd";

					be.type = subtitle;

					listOfStrings1.add(be);

				}
			}

			mainSearchlist.addAll(listOfStrings1);

			for (int i = 0; i < Global.phrasesubclasslist.size(); i++) {
				subtitle = Global.xmlArray.get(3).getChepterlist().get(i)
						.getSubtaskTitle();
				Log.d(" main list size phrasesubclasslist  ",

				" " + Global.phrasesubclasslist.get(i).getChepterlist().size());

				for (int j = 0; j < Global.phrasesubclasslist.get(i)
						.getChepterlist().size(); j++) {

					SearchBean be = new SearchBean();

					// Phrase rows have no picture and carry the literal text "null" as their image
					// name rather than a null reference; vocabulary rows do the same.
					be.imagename = "null";

					Log.d("phrasesubclasslist item name is ",

					"  "
							+ Global.phrasesubclasslist.get(i).getChepterlist()
									.get(j).getitemname());

					be.text = Global.phrasesubclasslist.get(i).getChepterlist()
							.get(j).getitemname();

					be.indexId = Integer.valueOf(Global.phrasesubclasslist
							.get(i).getChepterlist().get(j).getid());

					be.title = Global.phrasesubclasslist.get(i).gettitle();

					be.category = "pb";
					be.type = subtitle;
					be.halfoutertitleid = Global.phrasesubclasslist.get(i)
							.gettopicid();
					listOfStrings2.add(be);

				}
			}

			mainSearchlist.addAll(listOfStrings2);

			for (int i = 0; i < Global.vocabsubclasslist.size(); i++) {

				Log.d(" main list size vocabsubclasslist ",

				" " + Global.vocabsubclasslist.get(i).getChepterlist().size());
				subtitle = Global.xmlArray.get(4).getChepterlist().get(i)
						.getSubtaskTitle();
				for (int j = 0; j < Global.vocabsubclasslist.get(i)
						.getChepterlist().size(); j++) {

					SearchBean be = new SearchBean();

					be.imagename = "null";

					Log.d("image name is vocabsubclasslist ",

					"  "
							+ Global.vocabsubclasslist.get(i).getChepterlist()
									.get(j).getitemname());

					be.text = Global.vocabsubclasslist.get(i).getChepterlist()
							.get(j).getitemname();

					be.indexId = Integer.valueOf(Global.vocabsubclasslist
							.get(i).getChepterlist().get(j).getid());
					be.category = "vocab";
					be.title = Global.vocabsubclasslist.get(i).gettitle();

					be.type = subtitle;

					be.halfoutertitleid = Global.vocabsubclasslist.get(i)
							.gettopicid();
					listOfStrings3.add(be);

				}
			}
			mainSearchlist.addAll(listOfStrings3);

			Log.d("mainSearchlist ", " " + mainSearchlist.size()
					+ "list 1 size " + listOfStrings1.size() + "list 2 size "
					+ listOfStrings2.size() + " list 3 size  "
					+ listOfStrings3.size());

			// Both App lists receive the full index; MylistOfStrings is emptied and refilled by
			// the text watcher, while MylistOfStringsLocal is not touched again here.
			App.MylistOfStrings.addAll(mainSearchlist);

			App.MylistOfStringsLocal.addAll(mainSearchlist);

			// The first adapter shows the whole index with the search_listrow layout; the text
			// watcher replaces it on the first keystroke.
			dataAdapter = new MyCustomadapter_Search( Module_Zigzag_Activity.this,
					R.layout.search_listrow, mainSearchlist);

			Log.d("tag 00000000111", "" + mainSearchlist.size());

			search_list.setAdapter(dataAdapter);
			search_list.setClickable(true);

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Only navigationHandler is saved; the from-flags are not, so a re-created activity starts
	 * with all of them at 0.
	 */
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
	 * Shows the outer circle screen as a back stack entry; fromhalf makes a later back press
	 * return to the module chooser.
	 */
	@Override
	public void gotohalfCircleOuter() {

		navigationHandler = true;
		fromhalf = 1;
		HalfCircleOuter_Fragment newFragment = new HalfCircleOuter_Fragment();
		manager = getFragmentManager().beginTransaction();
		manager.replace(content.getId(), newFragment, "half_outer")
				.addToBackStack("").commit();

	}

	/**
	 * fromvideo is cleared because a video screen returns here, and the next back press must not
	 * be treated as leaving a video again.
	 */
	@Override
	public void gotohalfCircleInner() {

		navigationHandler = true;

		fromhalfinner = 1;
		fromvideo = 0;
		HalfCircleInner_Fragment newFragment = new HalfCircleInner_Fragment();
		manager = getFragmentManager().beginTransaction();
		manager.replace(content.getId(), newFragment, "half_inner")
				.addToBackStack("").commit();
	}

	/**
	 * Shows the module chooser as a new back stack entry; it is also the fallback target of many
	 * back branches and of the reset dialog.
	 */
	@Override
	public void goToModuleZigzag() {
		navigationHandler = true;
		// Back from the main screen leaves the app, whatever screens were open before it.
		fromvideo = fromhalf = fromphrase = fromvdflash = fromhalfinner = fromreportcard = fromquiz = fromawriter
				= fromwritercard = fromtracker = writerslab = fromawriterslab = fromcertificate = fromhowtouse = fromusersetting = 0;
		frommodule = 1;
		Module_zigzagFragment newFragment = new Module_zigzagFragment();
		manager = getFragmentManager().beginTransaction();
		manager.replace(content.getId(), newFragment, "module_zigzag")
				.addToBackStack("").commit();

	}

	/**
	 * Closes the drawer, dialogs and player, then picks a back target from the back stack count
	 * and the from-flags. With a non-empty stack, a visible quiz asks before quitting; otherwise
	 * the first set flag either pops the top entry or moves to the parent screen by pushing a new
	 * transaction. With an empty stack the activity finishes.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onBackPressed() {

		// Closing the drawer does not consume the press; the navigation below still runs in the
		// same call.
		if(Global.slide_me!=null)
		{
			Log.d("Global.globalSearch ", " "+Global.slide_me);
			if(!Global.slide_me.isClosed())
			{
				Global.slide_me.toggleRightDrawer();
				
			}
			
		}

		// Each dialog is cancelled and its Global field set to null so later null checks treat it
		// as gone.
		if (Global.pdlg != null) {
			Global.pdlg.cancel();
			Global.pdlg = null;
		}
		if (Global.mydialog != null) {
			Global.mydialog.cancel();

			Global.mydialog = null;
		}

		try {

			// Any exception thrown while stopping the player is logged and ignored so navigation
			// still happens.
			if (Global.player != null) {
				Global.player.stop();

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("", "try catch  ");
		}

		FragmentManager mymanager = getFragmentManager();

		Log.d("back stack entry ", " " + mymanager.getBackStackEntryCount());

		// navigationHandler is recomputed from the stack on each press, overriding the value set
		// by navigation or restored from the saved state.
		if (mymanager.getBackStackEntryCount() == 0) {
			navigationHandler = false;
		} else {
			navigationHandler = true;
		}
		if (navigationHandler) {
			if (mymanager.getBackStackEntryCount() > 0) {

				// The quiz is shown without a back stack entry, so it is found by its tag rather
				// than by popping.
				quizFragment = mymanager.findFragmentByTag("quiz_Fragment");
				if (fromquiz == 1) {

					if (quizFragment != null) {
						Log.d("fragment value", "fragment is quiz "
										+ quizFragment);
						// A visible quiz is paused (timer1 cancelled, its runnable removed,
						// Global.isInterpt set) and the user is asked through callForQuit; the
						// quiz stays until they answer.
						if (quizFragment.isVisible()) {

							Log.d("from quiz back",
									"fragment is quiz is visible");

							if (Global.timer1 != null) {
								Global.timer1.cancel();

							}
							if (Global.handler != null) {
								Global.handler
										.removeCallbacks(Global.runnable);
								Global.handler = null;
							}
							Global.isInterpt = true;
							Global.flagForSettingSide = 1;

							callForQuit();

						} else {
							// With the quiz flag set but the quiz not on screen, the first such
							// press shows the module chooser and any later one finishes the
							// activity, because backCount is only ever increased.
							backCount++;
							if (backCount > 1) {

								Log.d("from quiz back backCount",
										"backCount " + backCount);

								finish();
							} else {
								Log.d("from quiz back backCount else",
										"backCount " + backCount);

								goToModuleZigzag();
							}

							Log.d("tag back fragmnet else of quiz", "on back called"
											+ mymanager.getBackStackEntryCount());

						}

					}

				}

				else {

					// In this chain the first flag that is 1 decides the target; only that flag is
					// cleared, and the others keep their values for later presses.
					if (fromvideo == 1) {
						gotohalfCircleInner();
						if (Global.timer != null) {
							Global.timer.cancel();
						}

					}

					else if (fromtracker == 1) {
						// Passes count minus one as the back stack entry id with
						// POP_BACK_STACK_INCLUSIVE, so that entry and any above it are removed and
						// the previous screen returns.
						getFragmentManager().popBackStack(
								mymanager.getBackStackEntryCount() - 1,
								FragmentManager.POP_BACK_STACK_INCLUSIVE);
						fromtracker = 0;

					}

					else if (fromusersetting == 1) {
						goToModuleZigzag();

						fromusersetting = 0;

					}

					else if (fromhowtouse == 1) {
						goToModuleZigzag();

						fromhowtouse = 0;

					}

					else if (fromvideo == 1) {
						if (video_fragment != null) {
							if (Global.timer != null) {
								Global.timer.cancel();
							}
							gotohalfCircleInner();

							Log.d("video fragment", "is video fragment ");

						}

						fromvideo = 0;

					} else if (fromcertificate == 1) {

						goToModuleZigzag();
						fromcertificate = 0;

					} else if (fromreportcard == 1) {
						Log.d("is fromreportcard ", "  from fromreportcard");

						gotohalfCircleInner();
						fromreportcard = 0;
					}

					else if (fromwritercard == 1) {

						// Leaving the writing flash card goes to the inner circle on tablets and
						// to the alphabet writer on phones.
						if (app_class_global.isTablet()) {
							gotohalfCircleInner();
						} else {
							gotoAplhabet_Fragment();
						}

						fromwritercard = 0;
					}

					else if (fromvdflash == 1) {
						Log.d("is video", "  from fromvdflash");
						getFragmentManager().popBackStack(
								mymanager.getBackStackEntryCount() - 1,
								FragmentManager.POP_BACK_STACK_INCLUSIVE);
						fromvdflash = 0;
					}

					else if (fromphrase == 1) {
						Log.d("is video", "  from fromphrase");
						getFragmentManager().popBackStack(
								mymanager.getBackStackEntryCount() - 1,
								FragmentManager.POP_BACK_STACK_INCLUSIVE);
						fromphrase = 0;
					}

					else if (writerslab == 1) {
						Log.d("writerslab", "  from writer");
						gotoAplhabet_Fragment();
						writerslab = 0;
					}

					else if (fromawriterslab == 1) {
						Log.d("fromawriterslab", "  from writer");

						if (app_class_global.isTablet()) {
							gotohalfCircleInner();

						} else {
							gotohalfCircleInner();
						}

						fromawriterslab = 0;
					}

					else if (fromawriter == 1) {
						Log.d("is video 000000000000", "  from writer");
				
						if (app_class_global.isTablet()) {
							gotohalfCircleInner();

						} else {
							gotoAplhabet_Fragment();
						}

						fromawriter = 0;
					} else if (fromhalfinner == 1) {

						// Alphabet and numbers have no outer circle, so leaving their inner circle
						// goes to the module chooser; other categories go to the outer circle.
						if (app_class_global.getCategories().equalsIgnoreCase(
								"alphabet")
								|| app_class_global.getCategories()
										.equalsIgnoreCase("numbers")) {
							Log.d("from half inner alphabet/numbers", "yes");
							goToModuleZigzag();
							fromhalfinner = 0;

						} else {
							Log.d("from half inner else category ", "yes");
							gotohalfCircleOuter();
							fromhalfinner = 0;
						}

					} else if (fromhalf == 1) {
						Log.d("is video fromhalf", "no else ");
						goToModuleZigzag();
						fromhalf = 0;
					} else if (frommodule == 1) {

						// Guests lose their progress when they leave the app from the module
						// chooser, because clearProgress runs before finish.
						if(sharedPreferences.getBoolean("isGuestlogin", false))
						{
							ModuleTracker reset = new ModuleTracker(mycontext);
							reset.clearProgress();
						}
						
						Log.d("is video", "no from module");
						finish();
						frommodule = 0;
						// System.gc only asks the runtime to collect; it does not force it.
						System.gc();

					} else {
						Log.d("tag back fragmnet null", "on back called"
								+ mymanager.getBackStackEntryCount());

						// When a search result opened the current screen, one back press pops it
						// and clears the search mark.
						if (App.getFromSearch()) {
							App.setFromSearch(false);

							mymanager.popBackStack();
							Log.d("tag back fragmnet from search",
									"on back called"
											+ mymanager
													.getBackStackEntryCount());
						} else {
							Log.d("tag back fragmnet search else", "on back called"
											+ mymanager
													.getBackStackEntryCount());

							// The first six checks in this block are separate ifs, so more than
							// one can fire in a single press; from fromwritercard on they form one
							// else-if chain.
							if (fromtracker == 1) {
								getFragmentManager()
										.popBackStack(
												mymanager.getBackStackEntryCount() - 1,
												FragmentManager.POP_BACK_STACK_INCLUSIVE);

								fromtracker = 0;

							}

							if (fromusersetting == 1) {
								goToModuleZigzag();

								fromusersetting = 0;

							}

							if (fromhowtouse == 1) {
								goToModuleZigzag();

								fromhowtouse = 0;

							}

							if (fromcertificate == 1) {

								goToModuleZigzag();
								fromcertificate = 0;
							}

							if (fromreportcard == 1) {
								Log.d("is fromreportcard ",
										"  from fromreportcard");

								gotohalfCircleInner();
								fromreportcard = 0;
							}

							if (fromwritercard == 1) {

								if (app_class_global.isTablet()) {
									gotohalfCircleInner();
								} else {
									gotoAplhabet_Fragment();
								}

								fromwritercard = 0;
							}
							else if (fromawriter == 1) {
								Log.d("is video 111111111111", "  from writer");
								if (app_class_global.isTablet()) {
									gotohalfCircleInner();

								} else {
									gotoAplhabet_Fragment_Slab();
								}

								fromawriter = 0;
							}

							else if (fromvideo == 1) {

								// Leaving a video returns to the inner circle for alphabet and
								// numbers and to the outer circle for other categories, cancelling
								// the Global timer first.
								if (app_class_global.getCategories()
										.equalsIgnoreCase("alphabet")
										|| app_class_global.getCategories()
												.equalsIgnoreCase("numbers")) {

									if (Global.timer != null) {
										Global.timer.cancel();
									}
									Log.d("is video", "yes");
									gotohalfCircleInner();
									fromvideo = 0;

								} else {
									Log.d("cateory ", " "+app_class_global.getCategories());

									if (Global.timer != null) {
										Global.timer.cancel();
									}
									Log.d("is video", "yes");
									gotohalfCircleOuter();
									fromvideo = 0;
								}

							}

							else if (fromvdflash == 1) {
								Log.d("is video", "  from fromvdflash");
								getFragmentManager().popBackStack(
										mymanager.getBackStackEntryCount() - 1,
										FragmentManager.POP_BACK_STACK_INCLUSIVE);
								fromvdflash = 0;
							}

							else if (fromphrase == 1) {
								Log.d("is video", "  from fromphrase");
								getFragmentManager().popBackStack(
										mymanager.getBackStackEntryCount() - 1,
										FragmentManager.POP_BACK_STACK_INCLUSIVE);
								fromphrase = 0;
							}

							else if (fromawriter == 1) {
								Log.d("is video 2122222222222", "  from writer");
								if (app_class_global.isTablet()) {
									gotohalfCircleInner();

								} else {
									gotoAplhabet_Fragment_Slab();
								}

								fromawriter = 0;
							} else if (fromhalfinner == 1) {
								if (app_class_global.getCategories()
										.equalsIgnoreCase("alphabet")
										|| app_class_global.getCategories()
												.equalsIgnoreCase("numbers")) {
									Log.d("from half inner alphabet/numbers",
											"yes");
									goToModuleZigzag();
									fromhalfinner = 0;

								} else {
									Log.d("from half inner else category ",
											"yes");
									gotohalfCircleOuter();
									fromhalfinner = 0;
								}

							} else if (fromhalf == 1) {
								Log.d("is video fromhalf", "no else ");
								goToModuleZigzag();
								fromhalf = 0;
							} else if (fromcertificate == 1) {

								goToModuleZigzag();

								fromcertificate = 0;
							}

							else if (fromusersetting == 1) {
								goToModuleZigzag();

								fromusersetting = 0;

							} else if (frommodule == 1) {

								Log.d("is video", "no from module");
								finish();

								frommodule = 0;
								System.gc();

							}

							else {

								// With no flag left set, back falls through to the module chooser.
								Log.d("is video", "no else ");
								if (fromhalf == 1) {
									Log.d("is video fromhalf", "no else ");
									goToModuleZigzag();
									fromhalf = 0;
								} else {
									Log.d("else from half ", " (mymanager.getBackStackEntryCount()-1)   "
													+ (mymanager.getBackStackEntryCount() - 1));
									goToModuleZigzag();
								}

							}
						}
					}
				}
			} else {
				Log.d("11111",
						"on back else 1 back stack entry =0 navigation handler "
								+ navigationHandler + " stack entry "
								+ mymanager.getBackStackEntryCount());
				finish();
				super.onBackPressed();
			}

		} else {
			// navigationHandler is false only when the stack is empty, so this path reaches the
			// count-0 branch, which finishes the activity.
			Log.d("0000", "on back stack count navigation false "
					+ mymanager.getBackStackEntryCount() + " "
					+ navigationHandler);
			if (mymanager.getBackStackEntryCount() == 4) {

				finish();
				super.onBackPressed();

				System.gc();

			} else if (mymanager.getBackStackEntryCount() == 0) {

				super.onBackPressed();
				finish();
				System.gc();
			} else {
				goToModuleZigzag();

				super.onBackPressed();

			}

		}
	}

	/**
	 * If the quiz is on screen when the activity pauses, its timer and runnable are stopped and it
	 * is marked interrupted, the same as a quiz back press, so no time is lost in the background;
	 * onResume restarts it.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Log.i("", "fromquiz onPause " + fromquiz + " " + quizFragment);

		if (fromquiz == 1) {

			quizFragment = getFragmentManager().findFragmentByTag(
					"quiz_Fragment");
			if (quizFragment != null) {
				Log.d("fragment value onPause ", "fragment is quiz onPause "
						+ quizFragment);

				if (quizFragment.isVisible()) {

					Log.d("from quiz back", "fragment is quiz is visible");

					if (Global.timer1 != null) {
						Global.timer1.cancel();

					}
					if (Global.handler != null) {
						Global.handler.removeCallbacks(Global.runnable);
						Global.handler = null;
					}
					Global.isInterpt = true;
					Global.flagForSettingSide = 1;
				}
			}
		}

	}

	/** Results of screens the adapters start here (the store) go to the fragment on screen. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Whichever fragment occupies the content frame at that moment receives the result, not
		// necessarily the one that started the request.
		getFragmentManager().findFragmentById(content.getId()).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * With the purchase flag stored under Global.inappkey plus Global.appid set, phones refresh
	 * the writer screen's menu through firstFillmenu if it is showing, and the quiz handling below
	 * is skipped. Otherwise, while a quiz is open, it undoes the interruption from onPause.
	 */
	@Override
	protected void onResume() {

		Log.d(" onResume", " onResume module " + fromawriter + " "
				+ Global.isPurchased);

		super.onResume();
		
		if (sharedPreferences.getBoolean(Global.inappkey+Global.appid, false))
		{
			if(!app_class_global.isTablet())
			{
				AlphabetFragmentSlab fragment = (AlphabetFragmentSlab) getFragmentManager()
						.findFragmentByTag("writer");

				if (fragment != null) {

					fragment.firstFillmenu();
				
				}
			}
		}
		 else if (fromquiz == 1) {

			quizFragment = getFragmentManager().findFragmentByTag(
					"quiz_Fragment");
			if (quizFragment != null) {

				// The countdown restarts only when the settings drawer is closed; with it open,
				// only the Global flags are reset, so the quiz stays paused while the menu is in
				// view.
				if (Global.slide_me.isClosed()) {

					Global.fromQuit = 1;
					Global.isInterpt = false;
					Global.flagForSettingSide = 0;

					Global.FromQiuzBackCount = 1;

					QuizFragment newFragment = (QuizFragment) getFragmentManager()
							.findFragmentByTag("quiz_Fragment");
					newFragment.callForSixtySecond();
				}

				else if (dialogforquit == 1) {
					Global.fromQuit = 1;
					Global.isInterpt = false;
					Global.flagForSettingSide = 0;

					Global.FromQiuzBackCount = 1;
				} else {
					Global.fromQuit = 1;
					Global.isInterpt = false;
					Global.flagForSettingSide = 0;

					Global.FromQiuzBackCount = 1;
				}
			}
		}

	}

/**
 * Shows a non-cancelable exit prompt over the quiz. Yes tears down the two timers and two handlers
 * in Global, sets the current question to 0 and shows the inner circle; No clears the interruption
 * and, if the drawer is closed, restarts the countdown.
 */
public void callForQuit()
{
	
	dialogforquit=1;
	Global.dialogQuit = new AlertDialog.Builder(this)
			.setMessage("Do you want to exit?")
			.setCancelable(false)
			.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int id) {

							if (Global.timer != null) {
								Global.timer.cancel();
								// Each timer and handler is also set to null so the null checks in
								// onBackPressed and onPause skip them afterwards.
								Global.timer = null;

							}
							if (Global.timer1 != null) {
								Global.timer1.cancel();
								Global.timer1 = null;
							}
							if (Global.handler != null) {
								Global.handler
										.removeCallbacks(Global.runnable);
								Global.handler = null;
							}

							if (Global.timeStopOnsettingBtnHandle != null) {
								Global.timeStopOnsettingBtnHandle
										.removeCallbacks(Global.runnable);
								Global.timeStopOnsettingBtnHandle = null;
							}

							Global.fromQuit = 0;

							// fromquiz is cleared last, so later back presses no longer take the
							// quiz branch.
							manager.remove(quizFragment);

							gotohalfCircleInner();

							Global.currentQuestionGlobal = 0;

							fromquiz = 0;

						}
					})
			.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int which) {

							// With the drawer open the countdown is not restarted; only the
							// interruption flags are reset.
							if (Global.slide_me.isClosed()) {

								Global.fromQuit = 1;
								Global.isInterpt = false;
								Global.flagForSettingSide = 0;

								Global.FromQiuzBackCount = 1;

								Global.dialogQuit.cancel();
								Global.dialogQuit.dismiss();

								QuizFragment newFragment = (QuizFragment) getFragmentManager()
										.findFragmentByTag("quiz_Fragment");
								newFragment.callForSixtySecond();
							}

							else {
								Global.fromQuit = 1;
								Global.isInterpt = false;
								Global.flagForSettingSide = 0;

								Global.FromQiuzBackCount = 1;

								Global.dialogQuit.cancel();
								Global.dialogQuit.dismiss();

							}

						}
					}).show();
	
}

	/**
	 * Shared by the rating, help, about and disclaimer dialogs; each click assigns a new dialog,
	 * and maybelistener dismisses whichever one was assigned last.
	 */
	private Dialog dlg;
	private LinearLayout linearlayout1;

	/**
	 * fromvideo is the first flag onBackPressed checks, so back from a video goes to the inner
	 * circle.
	 */
	@Override
	public void gotoVideoFragment() {

		navigationHandler = true;
		fromvideo = 1;
		VideoFragment newFragment = new VideoFragment();
		manager = getFragmentManager().beginTransaction();
		manager.replace(content.getId(), newFragment, "video_fragment")
				.addToBackStack("").commit();
	}

	/**
	 * Unlike the other screens, the quiz replace is not added to the back stack; back handling
	 * reaches it through fromquiz and the "quiz_Fragment" tag.
	 */
	@Override
	public void gotoQuizFragment() {
		navigationHandler = true;
		fromquiz = 1;
		QuizFragment newFragment = new QuizFragment();
		manager = getFragmentManager().beginTransaction();
		manager.replace(content.getId(), newFragment, "quiz_Fragment")
				.commit();

	}

	/**
	 * fromvdflash makes the next back press pop this entry rather than navigate to a parent
	 * screen.
	 */
	@Override
	public void gotoFlashcardFragment() {
		fromvdflash = 1;
		navigationHandler = true;
		Flash_DictionaryFragment newFragment = new Flash_DictionaryFragment();
		manager = getFragmentManager().beginTransaction();
		manager.replace(content.getId(), newFragment, "flash_Fragment")
				.addToBackStack("").commit();
	}

	/**
	 * fromquiz is cleared because the quiz has ended; back from the report card goes to the inner
	 * circle.
	 */
	@Override
	public void gotToReportCardFragment() {

		navigationHandler = true;
		fromreportcard = 1;
		fromquiz = 0;
		ReportCardFragment newFragment = new ReportCardFragment();
		manager = getFragmentManager().beginTransaction();
		manager.replace(content.getId(), newFragment, "report_card")
				.addToBackStack("").commit();

	}

	/**
	 * Picks the flash screen by the current module's task title, compared ignoring case:
	 * "phrasebook" gives the phrase cards and "vocabulary" the vocabulary cards, both tagged
	 * "flashcard"; any other title opens nothing.
	 */
	@Override
	public void gotToPhraseFlash_Fragment() {

		navigationHandler = true;
		fromphrase = 1;
		if (Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle()
				.equalsIgnoreCase("phrasebook")) {

			PhraseFlash_Fragment newFragment = new PhraseFlash_Fragment();
			manager = getFragmentManager().beginTransaction();
			manager.replace(content.getId(), newFragment, "flashcard")
					.addToBackStack("").commit();
		} else if (Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle()
				.equalsIgnoreCase("vocabulary")) {
			Log.d("inside ", " vocabulary");
			Vocubulary_Fragment newFragment = new Vocubulary_Fragment();
			manager = getFragmentManager().beginTransaction();
			manager.replace(content.getId(), newFragment, "flashcard")
					.addToBackStack("").commit();
		}

	}

	/**
	 * Tablets set fromawriter and phones set fromawriterslab; both screens use the tag "writer",
	 * which onResume looks up on phones.
	 */
	@Override
	public void gotoAplhabet_Fragment() {
		navigationHandler = true;
		if (app_class_global.isTablet()) {
			fromawriter = 1;
			AlphabetFragment newFragment = new AlphabetFragment();
			manager = getFragmentManager().beginTransaction();
			manager.replace(content.getId(), newFragment, "writer")
					.addToBackStack("").commit();
		} else {
			fromawriterslab = 1;
			AlphabetFragmentSlab newFragment = new AlphabetFragmentSlab();
			manager = getFragmentManager().beginTransaction();
			manager.replace(content.getId(), newFragment, "writer")
					.addToBackStack("").commit();
		}
	}

	/**
	 * fromwritercard sends back to the inner circle on tablets and to the alphabet writer on
	 * phones.
	 */
	@Override
	public void goToFlashWriter() {

		navigationHandler = true;
		fromwritercard = 1;
		Writing_FlashCard newFragment = new Writing_FlashCard();
		manager = getFragmentManager().beginTransaction();
		manager.replace(content.getId(), newFragment, "flashcard_alpha")
				.addToBackStack("").commit();

	}

	/**
	 * Public so callers outside this class can hide the result list, for example after a result is
	 * chosen.
	 */
	public void hideList() {
		search_list.setVisibility(View.GONE);
	}

	/**
	 * Phones cut sub-category names longer than 15 characters to their first 10 plus "...", so a
	 * 20-character name becomes 13 characters, while one of 11 to 15 characters stays whole. vd,
	 * pb and vocab show that name; alphabet and numbers show fixed titles; any other code shows
	 * the fallback title.
	 */
	@Override
	public void headerSettextforInner(String category_name, String sub_category) {

		if (!app_class_global.isTablet()) {

			if (sub_category.length() > 15) {
				sub_category = sub_category.substring(0, 10);
				sub_category = sub_category + "...";

			}

		}

		if (category_name.equalsIgnoreCase("vd")) {
			app_header.setText(sub_category);
		} else if (category_name.equalsIgnoreCase("pb")) {
			app_header.setText(sub_category);
		} else if (category_name.equalsIgnoreCase("vocab")) {
			app_header.setText(sub_category);
		} else if (category_name.equalsIgnoreCase("alphabet")) {
			app_header.setText("Alphabet");
		} else if (category_name.equalsIgnoreCase("numbers")) {
			app_header.setText("Numbers");
		} else {

			app_header.setText("Learn Hindi");
		}

	}

	/**
	 * Maps a category code to its section title; every comparison ignores case, so "NUMBERS" and
	 * "numbers" give the same title.
	 */
	@Override
	public void goToSettext(String category_name) {
		if (category_name.equalsIgnoreCase("vd")) {
			app_header.setText("Visual Dictionary");
		} else if (category_name.equalsIgnoreCase("pb")) {
			app_header.setText("Phrases");
		} else if (category_name.equalsIgnoreCase("vocab")) {
			app_header.setText("Vocabulary");
		} else if (category_name.equalsIgnoreCase("alphabet")) {
			app_header.setText("Alphabets");
		} else if (category_name.equalsIgnoreCase("Numbers")) {
			app_header.setText("Numbers");
		} else {
			app_header.setText("Learn Hindi");
		}

	}

	/**
	 * Created in onCreate and filled in the background by SearchData.
	 */
	SearchXmlClass search;
	/**
	 * Replaced with a new adapter on every non-empty keystroke.
	 */
	MyCustomadapter_Search dataAdapter;

	/**
	 * Phones shorten text longer than 10 characters to its first 11 plus "..", so "abcdefghijklmn"
	 * becomes "abcdefghijk.."; text of 10 characters or fewer, and any text on a tablet, is shown
	 * whole.
	 */
	@Override
	public void setHeaderText(String text) {

		if (app_class_global.isTablet()) {
			app_header.setText(text);
		} else {
			if (text.length() > 10) {

				String s = text.substring(0, 11);

				s = s + "..";

				app_header.setText(s);
			} else {
				app_header.setText(text);
			}

		}

	}

	/**
	 * Enables or disables the search field. false always disables it; true disables and dims it
	 * for guests and for alphabet and numbers, and otherwise enables it unless a quiz is open.
	 */
	@Override
	public void FromQuiz(Boolean msg) {

		// Start and end alpha are both 0.3 with zero duration and fill-after, so the view is held
		// at 30% opacity for as long as the animation stays attached.
		AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);
		alpha.setDuration(0);
		alpha.setFillAfter(true);
		
		if (msg) {

			if (sharedPreferences.getBoolean("isGuestlogin", false)) {

				editTextLB.setAnimation(alpha);
				editTextLB.setEnabled(false);
			} else {
				String category = app_class_global.getCategories();
				if (category != null) {

					if (app_class_global.getCategories().equalsIgnoreCase(
							"alphabet")
							|| app_class_global.getCategories()
									.equalsIgnoreCase("numbers")) {

						editTextLB.setAnimation(alpha);
						editTextLB.setEnabled(false);
					} else {

						if (fromquiz == 1) {
							editTextLB.setEnabled(false);

						} else {
							editTextLB.setEnabled(true);
						}
					}
				} else {
					if (fromquiz == 1) {
						editTextLB.setEnabled(false);

					} else {
						editTextLB.setEnabled(true);
					}
				}
			}

		} else {

			editTextLB.setEnabled(false);
		}

	}

	/**
	 * Finds the settings drawer views and attaches their listeners; each entry's row and icon
	 * share one listener, so tapping either does the same thing. Guests see "Sign In" with user
	 * settings and reset dimmed and disabled; Google or Facebook users get reset but a dimmed
	 * user-settings entry without a listener; other signed-in users get both.
	 */
	public void init() {

		usersetting = (LinearLayout) findViewById(R.id.usersetting);
		feedback = (LinearLayout) findViewById(R.id.feedback);
		signout = (LinearLayout) findViewById(R.id.signout);
		email = (LinearLayout) findViewById(R.id.email);
		rate = (LinearLayout) findViewById(R.id.rate);
		likeit = (LinearLayout) findViewById(R.id.likeit);
		emailtofriend = (LinearLayout) findViewById(R.id.emailtofriend);
		aboutus = (LinearLayout) findViewById(R.id.aboutus);
		disclaimer = (LinearLayout) findViewById(R.id.disclaimer);
		howtousesetting = (LinearLayout) findViewById(R.id.howtousesetting);
		helpandsupport = (LinearLayout) findViewById(R.id.helpandsupport);
		resetLayout = (LinearLayout) findViewById(R.id.resetLayout);

		resettext = (TextView) findViewById(R.id.resettext);
		resetImage = (ImageButton) findViewById(R.id.resetImage);

		emailtofriendImage = (ImageButton) findViewById(R.id.emailtofriendImage);
		emailtofriendImage.setOnClickListener(emailtofriendlistener);
		emailtofriend.setOnClickListener(emailtofriendlistener);
		aboutusImage = (ImageButton) findViewById(R.id.aboutusImage);
		aboutusImage.setOnClickListener(aboutuslistener);
		aboutus.setOnClickListener(aboutuslistener);

		disclaimerImage = (ImageButton) findViewById(R.id.disclaimerImage);
		disclaimerImage.setOnClickListener(disclaimerlistener);
		disclaimer.setOnClickListener(disclaimerlistener);

		howtouseImage = (ImageButton) findViewById(R.id.howtouseImage);
		howtouseImage.setOnClickListener(htuselistener);
		howtousesetting.setOnClickListener(htuselistener);

		helpImage = (ImageButton) findViewById(R.id.helpImage);
		helpImage.setOnClickListener(helpandsupportlistener);
		helpandsupport.setOnClickListener(helpandsupportlistener);

		emailImage = (ImageButton) findViewById(R.id.emailImage);
		emailImage.setOnClickListener(emaillistener);
		email.setOnClickListener(emaillistener);

		rateitImage = (ImageButton) findViewById(R.id.rateitImage);
		rateitImage.setOnClickListener(ratinglistener);
		rate.setOnClickListener(ratinglistener);

		facebookImage = (ImageButton) findViewById(R.id.facebookImage);
		facebookImage.setOnClickListener(fblistener);
		likeit.setOnClickListener(fblistener);

		usersettingImage = (ImageButton) findViewById(R.id.usersettingImage);

		usersettingText = (TextView) findViewById(R.id.usersettingText);

		emailText = (TextView) findViewById(R.id.emailText);
		emailText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		rateitText = (TextView) findViewById(R.id.rateitText);
		rateitText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		facebookText = (TextView) findViewById(R.id.facebookText);
		facebookText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		youtubeText = (TextView) findViewById(R.id.youtubeText);
		youtubeText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		emailtofriendText = (TextView) findViewById(R.id.emailtofriendText);
		emailtofriendText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		aboutText = (TextView) findViewById(R.id.aboutText);
		aboutText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		aboutusText = (TextView) findViewById(R.id.aboutusText);
		aboutusText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		disclaimerText = (TextView) findViewById(R.id.disclaimerText);
		disclaimerText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		howtouseText = (TextView) findViewById(R.id.howtouseText);
		howtouseText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		helpText = (TextView) findViewById(R.id.helpText);
		helpText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));
		track = (LinearLayout) findViewById(R.id.track);
		track.setOnClickListener(TrackListener);

		signOut = (ImageButton) findViewById(R.id.signoutImage);
		sign_out = (TextView) findViewById(R.id.sign_out);

		AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);
		alpha.setDuration(0);
		alpha.setFillAfter(true);

		if (sharedPreferences.getBoolean("isGuestlogin", false)) {

			Log.d(" true guest", " ");

			sign_out.setText("Sign In");
			usersettingImage.setEnabled(false);
			usersettingImage.setClickable(false);
			usersettingText.setClickable(false);
			usersettingText.setEnabled(false);
			usersetting.setEnabled(false);
			usersetting.setClickable(false);

			usersettingImage.setAnimation(alpha);
			usersettingText.setAnimation(alpha);

			resetLayout.setAnimation(alpha);
			resetImage.setAnimation(alpha);
			resettext.setAnimation(alpha);

			resetLayout.setEnabled(false);
			resetLayout.setClickable(false);
			resetImage.setEnabled(false);
			resetImage.setClickable(false);
			resettext.setEnabled(false);
			resettext.setClickable(false);

		} else {

			String userkey = sharedPreferences.getString("user_key", " ");
			// The Google and Facebook flags are stored per account by appending the user key to
			// the flag name.
			if (sharedPreferences.getBoolean("isGoogleLogin"
					+ sharedPreferences.getString("user_key", " "), false)
					|| sharedPreferences.getBoolean("isfromfacebooklogin"
							+ userkey, false)) {

				usersettingImage.startAnimation(alpha);
				usersettingText.setAnimation(alpha);

				usersettingText.setEnabled(false);

				resetLayout.setOnClickListener(ResetListener);
				resetImage.setOnClickListener(ResetListener);
				resettext.setOnClickListener(ResetListener);

			}

			else {
				usersetting.setVisibility(View.VISIBLE);
				usersettingImage.setOnClickListener(UserSettingListener);
				usersettingText.setOnClickListener(UserSettingListener);
				usersetting.setOnClickListener(UserSettingListener);

				resetLayout.setOnClickListener(ResetListener);
				resetImage.setOnClickListener(ResetListener);
				resettext.setOnClickListener(ResetListener);
			}

			sign_out.setText("Sign Out");
		}

		// The sign-out listener is attached in every case, including guests, whose tap is sent to
		// the login screen.
		signOut.setOnClickListener(SignOutlistener);
		signout.setOnClickListener(SignOutlistener);

	}

	/**
	 * Read and increased only in onBackPressed's quiz branch.
	 */
	int backCount = 0;
	int isplaying = 0;

	View side_menu;
	View.OnClickListener NotificationListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			dialog = new Dialog(contxt, R.style.CustomDialog);
			if (app_class_global.isTablet()) {
				dialog.setContentView(R.layout.sharediloag);
			}

		}
	};

	/**
	 * Builds a dialog with a transparent background that closes on an outside touch, anchored to
	 * the top-right corner; with gravity TOP and RIGHT, x and y are offsets from those edges, 120
	 * and 100 pixels on tablets and 25 and 70 on phones.
	 */
	View.OnClickListener userimagelistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {

				dialog = new Dialog(contxt, R.style.CustomDialog);
				if (app_class_global.isTablet()) {
					dialog.setContentView(R.layout.sharediloag);

				}

				user_setting = (ImageView) dialog
						.findViewById(R.id.user_setting);
				AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);
				alpha.setDuration(0);
				alpha.setFillAfter(true);

				boolean isGooglePlusLogin = sharedPreferences.getBoolean(
						"GooglePlusLogin", false);

				dialog.setCanceledOnTouchOutside(true);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));

				WindowManager.LayoutParams WMLP1 = dialog.getWindow()
						.getAttributes();
				if (app_class_global.isTablet()) {
					WMLP1.x = 120; // new position
					WMLP1.y = 100; // new position

				}

				else {

					WMLP1.x = 25; // new position
					WMLP1.y = 70; // new position

				}
				WMLP1.gravity = Gravity.TOP | Gravity.RIGHT;
				dialog.getWindow().setAttributes(WMLP1);
				dialog.show();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};
	View.OnClickListener UserSettingListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			System.gc();

			goToUserSetting();

		}
	};

	View.OnClickListener ResetListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			System.gc();

			ShowDialogForReset();

		}
	};

	/**
	 * Signs the user out according to how they logged in, then moves to the login screen.
	 */
	View.OnClickListener SignOutlistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Progress clearing is started in the background and not waited for; the rest of
			// sign-out continues at once.
			new signoutAsynk().execute();
			
			editor.putInt("totalincreasevalue", 0);
			editor.putInt("totalincreasepercent", 0);
			editor.commit();
			
			// Guests have no account to sign out of and go straight to the login screen.
			if (sharedPreferences.getBoolean("isGuestlogin", false)) {

				goToLoginActivity();
			} else {

				// The three login kinds are checked in the order Google, Facebook, plain account,
				// and only the first true one is handled; if none is true, nothing more happens
				// and the activity stays open.
				Boolean check1 = sharedPreferences.getBoolean("isGoogleLogin"
						+ userKey, false);
				Boolean check = sharedPreferences.getBoolean(
						"isfromfacebooklogin" + userKey, false);
				Boolean check3=sharedPreferences.getBoolean("is_user_login" + userKey, false);
				
				
				Log.d("tag for sign out IF", "check "+check1+" 22222 "+check+" 333333 "+check3);

				if (check1) {

					if (app_class_global.isTablet()) {
						// The login screen is started by action name, with a separate action for
						// tablets and phones.
						startActivity(new Intent(
								"com.vellanex.learngujaratiwriting.Login_Activity"));

					} else {

						startActivity(new Intent(
								"com.vellanex.learngujaratiwriting.Login_Activity_slab"));

					}
					Log.d("tag for sign out IF", "check "+check1);

					LoginActivity lo = new LoginActivity();
					lo.signOutFromGplus(mActivity);
					editor.putBoolean("isGoogleLogin" + userKey, false);
					editor.commit();
					finish();

				} else if (check) {

					Log.d("tag for sign out IF", "check1 "+check);

					if (app_class_global.isTablet()) {
						startActivity(new Intent(
								"com.vellanex.learngujaratiwriting.Login_Activity"));

					} else {

						startActivity(new Intent(
								"com.vellanex.learngujaratiwriting.Login_Activity_slab"));

					}
					LoginActivity lo = new LoginActivity();
					lo.logoutFacebook(mActivity);
					editor.putBoolean("isfromfacebooklogin" + userKey, false);
					editor.commit();
					finish();
				}
				
				else if(check3)
				{
					// A plain-account sign-out clears the login flag, overwrites the first name,
					// last name and picture with a single space, and switches the app to guest
					// mode before the login screen opens.
					editor.putBoolean("is_user_login" + userKey, false);
					editor.putString("user_name_" + userKey, " ");
					editor.putString("user_last_name_" + userKey, " ");

					editor.putString("image_data_" + userKey, " ");

					editor.putBoolean("isGuestlogin", true);

					editor.commit();
					if (app_class_global.isTablet()) {
						startActivity(new Intent(
								"com.vellanex.learngujaratiwriting.Login_Activity"));

					} else {
						startActivity(new Intent(
								"com.vellanex.learngujaratiwriting.Login_Activity_slab"));

					}
					
					finish();
				}

			}
		}
	};

	/**
	 * Opens the module tracker, closes the drawer, then asks ModuleTracker to compute module
	 * percentages.
	 */
	View.OnClickListener TrackListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			gotoModuleTracker();
			Global.slide_me.toggleRightDrawer();

			ModuleTracker tracker=new ModuleTracker(contxt);
			tracker.callForModulePercent();
			
		}
	};

	View.OnClickListener fblistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			System.gc();
			Log.i("------", ">samplestudio");
			// The status string is compared with the exact text "Not connected to Internet"; any
			// other value is treated as online.
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());

			String status = app_class_global.getNetworkStatus();
			if (!status.equalsIgnoreCase("Not connected to Internet")) {
				String url = (String) getText(R.string.FACEBOOK_LINK);
				Intent i1 = new Intent(Intent.ACTION_VIEW);
				i1.setData(Uri.parse(url));

				// resolveActivity returns null when no installed app can open the link, in which
				// case a toast is shown instead of starting it.
				if (i1.resolveActivity(getPackageManager()) != null) {

					startActivity(i1);

				} else {
					Toast.makeText(getApplicationContext(),
							R.string.app_not_available, Toast.LENGTH_LONG)
							.show();
				}

			}

			else {

				Toast.makeText(getBaseContext(),
						getString(R.string.network_error), Toast.LENGTH_LONG)
						.show();
			}
		}
	};

	/**
	 * Shows the star dialog only when online. Three to five stars open the store page directly,
	 * two and one stars open a prompt asking for feedback, and "maybe later" dismisses the dialog.
	 */
	View.OnClickListener ratinglistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			System.gc();
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());

			String status = app_class_global.getNetworkStatus();
			if (!status.equalsIgnoreCase("Not connected to Internet")) {
				dlg = new Dialog(contxt);
				dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dlg.setContentView(R.layout.rating);
				ImageButton star5 = (ImageButton) dlg
						.findViewById(R.id.fivestar);
				ImageButton star4 = (ImageButton) dlg
						.findViewById(R.id.fourstar);
				ImageButton star3 = (ImageButton) dlg
						.findViewById(R.id.threestar);
				ImageButton star2 = (ImageButton) dlg.findViewById(R.id.twostar);
				ImageButton star1 = (ImageButton) dlg.findViewById(R.id.onestar);
				ImageButton mayblater = (ImageButton) dlg
						.findViewById(R.id.maybelater);

				star5.setOnClickListener(ratingsitelistener);
				star4.setOnClickListener(ratingsitelistener);
				star3.setOnClickListener(ratingsitelistener);
				star2.setOnClickListener(ratingdialogtwolistener);
				star1.setOnClickListener(ratingdialogonelistener);
				mayblater.setOnClickListener(maybelistener);

				dlg.show();

			} else {
				Toast.makeText(getBaseContext(),
						getString(R.string.network_error), Toast.LENGTH_LONG)
						.show();
			}

		}
	};
	/**
	 * Yes composes a feedback email with device details; No opens the app's store page instead.
	 */
	View.OnClickListener ratingdialogonelistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contxt);

			alertDialogBuilder
					.setMessage("Sorry to disappoint you. \nPlease give us suggestions and another chance.\n Wait for its Upgraded Version.");

			alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					System.gc();
					String appName = (String) Module_Zigzag_Activity.this
							.getText(R.string.app_name);

					String subject = "Feedback for " + appName + " application";
					String emailAddress = "team@samplestudio.example";
					// The body lists, one per line, the app name, version code and name, the
					// code-base version string, phone model, manufacturer in upper case and the
					// Android release.
					String text = "Hi,\n\nMy Device Specification\n";
					PackageInfo pinfo = null;
					try {
						pinfo = getPackageManager().getPackageInfo(
								getPackageName(), 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					int versionCode = pinfo.versionCode;
					String versionName = pinfo.versionName;

					text += "Application Name: " + appName + "\n";
					text += "Version Code: " + versionCode + "\n";
					text += "Version Name: " + versionName + "\n";
					text += "Code Base Version: "
							+ getText(R.string.code_base_version)
							+ "\n";
					text += "Phone Model " + android.os.Build.MODEL + "\n";
					text += "Phone Manufacturer: "
							+ android.os.Build.MANUFACTURER.toUpperCase()
							+ "\n";
					text += "Software Version: " + Build.VERSION.RELEASE + "\n";

					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.putExtra(Intent.EXTRA_EMAIL,
							new String[] { emailAddress });
					emailIntent.setType("text/plain");
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					emailIntent.putExtra(Intent.EXTRA_TEXT, text);
					// The chooser lets the user pick the email app; a toast is shown when no app
					// can send text.
					if (emailIntent.resolveActivity(getPackageManager()) != null) {
						startActivity(Intent.createChooser(emailIntent,
								"FeedBack Us"));
					} else {
						Toast.makeText(getBaseContext(),
								R.string.app_not_available, Toast.LENGTH_LONG)
								.show();
					}

				}
			});

			alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					try {
						System.gc();

						mActivity.getResources();
						String rating = mActivity.getPackageName();

						Log.i("rating", "res" + rating);
						// A market: URI with this app's own package name opens its store listing.
						String url = "market://details?id=" + rating;

						Intent i1 = new Intent(Intent.ACTION_VIEW);
						i1.setData(Uri.parse(url));

						if (i1.resolveActivity(getPackageManager()) != null) {

							startActivity(i1);

						} else {
							Toast.makeText(getBaseContext(), R.string.app_not_available, Toast.LENGTH_LONG)
									.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			alertDialogBuilder.show();
		}
	};
	/**
	 * Same choices as the one-star prompt, with a milder message.
	 */
	View.OnClickListener ratingdialogtwolistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.i("ratingdialogtwolistener", "ratingdialogtwolistener");

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contxt);

			alertDialogBuilder.setMessage("Is it Ok ? \nPlease send us feedback to make it \nbetter.");

			alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

				@SuppressWarnings("static-access")
				@Override
				public void onClick(DialogInterface dialog, int which) {

					System.gc();
					String appName = (String) mActivity.getText(R.string.app_name);

					String subject = "Feedback for " + appName + " application";
					String emailAddress = "team@samplestudio.example";
					String text = "Hi,\n\nMy Device Specification\n";
					PackageInfo pinfo = null;
					try {
						pinfo = getPackageManager().getPackageInfo(
								getPackageName(), 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					int versionCode = pinfo.versionCode;
					String versionName = pinfo.versionName;

					text += "Application Name: " + appName + "\n";
					text += "Version Code: " + versionCode + "\n";
					text += "Version Name: " + versionName + "\n";
					text += "Code Base Version: "
							+ getText(R.string.code_base_version)
							+ "\n";
					text += "Phone Model " + android.os.Build.MODEL + "\n";
					text += "Phone Manufacturer: "
							+ android.os.Build.MANUFACTURER.toUpperCase()
							+ "\n";

					text += "Software Version: " + Build.VERSION.RELEASE + "\n";

					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.putExtra(Intent.EXTRA_EMAIL,
							new String[] { emailAddress });
					emailIntent.setType("text/plain");
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					emailIntent.putExtra(Intent.EXTRA_TEXT, text);
					if (emailIntent.resolveActivity(getPackageManager()) != null) {
						startActivity(Intent.createChooser(emailIntent,
								"FeedBack Us"));
					} else {
						Toast.makeText(getBaseContext(),
								R.string.app_not_available, Toast.LENGTH_LONG)
								.show();
					}

				}
			});

			alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					try {
						System.gc();

						mActivity.getResources();
						String rating = mActivity.getPackageName();

						Log.i("rating", "res" + rating);
						String url = "market://details?id=" + rating;

						Intent i1 = new Intent(Intent.ACTION_VIEW);
						i1.setData(Uri.parse(url));

						if (i1.resolveActivity(getPackageManager()) != null) {

							startActivity(i1);

						} else {
							Toast.makeText(getBaseContext(), R.string.app_not_available, Toast.LENGTH_LONG)
									.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			alertDialogBuilder.show();

		}
	};
	/**
	 * Dismisses the rating dialog through dlg; any exception during dismissal is printed and
	 * ignored.
	 */
	View.OnClickListener maybelistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			System.gc();

			try {
				Log.i("maybelater", "maybelater");
				dlg.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Opens the store listing for this package; failures are printed and ignored.
	 */
	View.OnClickListener ratingsitelistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			try {
				System.gc();

				mActivity.getResources();
				String rating = mActivity.getPackageName();

				Log.i("rating", "res" + rating);
				String url = "market://details?id=" + rating;

				Intent i1 = new Intent(Intent.ACTION_VIEW);
				i1.setData(Uri.parse(url));

				if (i1.resolveActivity(getPackageManager()) != null) {

					startActivity(i1);

				} else {
					Toast.makeText(getBaseContext(), R.string.app_not_available, Toast.LENGTH_LONG).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Only when online, opens an email chooser addressed to R.string.emailaddress with the same
	 * device details as the rating feedback.
	 */
	View.OnClickListener emaillistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			System.gc();
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());

			String status = app_class_global.getNetworkStatus();
			if (!status.equalsIgnoreCase("Not connected to Internet")) {
				String appName = (String) getText(R.string.app_name);

				String subject = "Feedback for " + appName + " application";
				String emailAddress = (String) getText(R.string.emailaddress);

				String text = "Hi,\n\nMy Device Specification\n";
				PackageInfo pinfo = null;
				try {
					pinfo = getPackageManager().getPackageInfo(
							getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;

				text += "Application Name: " + appName + "\n";
				text += "Version Code: " + versionCode + "\n";
				text += "Version Name: " + versionName + "\n";
				text += "Code Base Version: "
						+ getText(R.string.code_base_version) + "\n";
				text += "Phone Model " + android.os.Build.MODEL + "\n";
				text += "Phone Manufacturer: "
						+ android.os.Build.MANUFACTURER.toUpperCase() + "\n";
				text += "Software Version: " + Build.VERSION.RELEASE + "\n";

				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { emailAddress });

				emailIntent.setType("text/plain");

				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(Intent.EXTRA_TEXT, text);
				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(Intent.createChooser(emailIntent,
							"FeedBack Us"));
				} else {
					Toast.makeText(getApplicationContext(),
							R.string.app_not_available, Toast.LENGTH_LONG)
							.show();
				}
			} else {
				Toast.makeText(getBaseContext(),
						getString(R.string.network_error), Toast.LENGTH_LONG)
						.show();
			}
		}
	};

	/**
	 * Shows the bundled help page in a WebView added to the shared about and disclaimer dialog; no
	 * custom client is set, so links follow the WebView's default handling.
	 */
	View.OnClickListener helpandsupportlistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			System.gc();

			dlg = new Dialog(contxt);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			linearlayout1 = (LinearLayout) dlg
					.findViewById(R.id.mainlayoutsetting);

			WebView aboutdisc = new WebView(mycontext);

			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText("Help and Support");

			String url = "file:///android_asset/help00and00support_1.html";

			aboutdisc.loadUrl(url);

			linearlayout1.addView(aboutdisc);

			dlg.show();
		}
	};

	/**
	 * Only when online, offers a recommendation email with an empty recipient for the user to fill
	 * in, titled "Email to Friend" in the chooser.
	 */
	View.OnClickListener emailtofriendlistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());

			String status = app_class_global.getNetworkStatus();
			if (!status.equalsIgnoreCase("Not connected to Internet")) {
				String appName = (String) getText(R.string.app_name);

				String subject = "Have a look at " + appName + " application.";
				String emailAddress = "";

				String text = "";
				PackageInfo pinfo = null;
				try {
					pinfo = getPackageManager().getPackageInfo(
							getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_launcher);

				text = "I like " + appName + ", a Sample Studio application.\n\n";
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { emailAddress });
				emailIntent.setType("image/png");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(
						Intent.EXTRA_TEXT,
						"Hello Friend ,\n\n"
								+ text
								+ "I think you should use this application.\n\n"
								+ "It will be helpful for you.\n\n");
				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(Intent.createChooser(emailIntent,
							"Email to Friend"));
				} else {

					Toast.makeText(getApplicationContext(),
							R.string.app_not_available, Toast.LENGTH_LONG)
							.show();
				}
			} else {
				Toast.makeText(getBaseContext(),
						getString(R.string.network_error), Toast.LENGTH_LONG)
						.show();
			}
		}
	};

	/**
	 * Shows the bundled about page; the client below handles every link itself and returns true,
	 * so the WebView never navigates away.
	 */
	View.OnClickListener aboutuslistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			dlg = new Dialog(contxt);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			linearlayout1 = (LinearLayout) dlg
					.findViewById(R.id.mainlayoutsetting);

			WebView aboutdisc = new WebView(getApplicationContext());

			MyWebViewClient m = new MyWebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					// check if the url is email or not
					String s2 = (url.toLowerCase()).substring(0, 6); // mailto
					Log.i("REdirect Url", url + "s2 " + s2);

					// mailto links open an email chooser with a fixed recipient and empty subject
					// and body; a failure shows a toast.
					if(s2.contains("mailto")) // is an email
					{
						try {
							Log.i("REdirect Url if ", url);

							Intent intent = new Intent(Intent.ACTION_SEND);
							intent.setType("text/html");
							intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "team@samplestudio.example" });
							intent.putExtra(Intent.EXTRA_SUBJECT, "");
							intent.putExtra(Intent.EXTRA_TEXT, "");
							startActivity(Intent.createChooser(intent, "Send Email"));

						} catch (Exception e) {

							Toast.makeText(getBaseContext(), "Email Not Configured", 2).show();
						}
					}
					
					else if(url.contains("tel"))
					{
						
						try
						{
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse(url));
							startActivity(callIntent);
						}
						
						catch(Exception e)
						{
							
							Toast.makeText(getBaseContext(), "Sorry to make a Call", 2).show();
						}
						
					}

					return true;
				}

			};
			aboutdisc.setWebViewClient(m);

			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText("About Us");

			String url = "file:///android_asset/vellanex00welcome_1.html";
			aboutdisc.loadUrl(url);

			linearlayout1.addView(aboutdisc);
			dlg.show();
		}
	};
	/**
	 * Same dialog and link handling as the about page, loading the bundled disclaimer page
	 * instead.
	 */
	View.OnClickListener disclaimerlistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			MyWebViewClient m;
			System.gc();
			dlg = new Dialog(contxt);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			linearlayout1 = (LinearLayout) dlg
					.findViewById(R.id.mainlayoutsetting);

			WebView aboutdisc = new WebView(getApplicationContext());

			m = new MyWebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					// check if the url is email or not
					String s2 = (url.toLowerCase()).substring(0, 6); // mailto
					Log.i("REdirect Url", url + "s2 " + s2);

					if(s2.contains("mailto")) // is an email
					{
						try {
							Log.i("REdirect Url if ", url);

							Intent intent = new Intent(Intent.ACTION_SEND);
							intent.setType("text/html");
							intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "team@samplestudio.example" });
							intent.putExtra(Intent.EXTRA_SUBJECT, "");
							intent.putExtra(Intent.EXTRA_TEXT, "");
							startActivity(Intent.createChooser(intent, "Send Email"));

						} catch (Exception e) {

							Toast.makeText(getBaseContext(), "Email Not Configured", 2).show();
						}
					}
					
					else if(url.contains("tel"))
					{
						
						try
						{
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse(url));
							startActivity(callIntent);
						}
						
						catch(Exception e)
						{
							
							Toast.makeText(getBaseContext(), "Sorry to make a Call", 2).show();
						}
						
					}

					return true;
				}

			};
			aboutdisc.setWebViewClient(m);

			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText("Disclaimer");

			String url = "file:///android_asset/disclaimer_1.html";
			aboutdisc.loadUrl(url);

			linearlayout1.addView(aboutdisc);
			dlg.show();

		}
	};
	/**
	 * Opens the how-to-use screen, which sets fromhowtouse so back returns to the module chooser.
	 */
	View.OnClickListener htuselistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			System.gc();
			goToHowToUseFragment();

		}
	};

	/**
	 * Capitalizes the first letter of each space-separated word and lowercases the rest, so "hELLO
	 * wORLD" becomes "Hello World". A space is appended after each word while the result is
	 * shorter than the input, which keeps runs of spaces: "a  b" gives "A  B". Trailing spaces are
	 * dropped by split.
	 */
	private String TitleCase(String s) {
		StringBuilder ret = new StringBuilder(s.length());
		for (String word : s.split(" ")) {
			if (!word.isEmpty()) {
				ret.append(word.substring(0, 1).toUpperCase());
				ret.append(word.substring(1).toLowerCase());
			}
			if (ret.length() != s.length()) {
				ret.append(" ");
			}
		}
		return ret.toString();
	}

	/**
	 * The context argument is not used; the flag is written to GLB_sharedPreferences and committed
	 * at once.
	 */
	@Override
	public void putpreferences(Context cont, String key, Boolean value) {

		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Reads a flag from GLB_sharedPreferences; a missing key reads as false.
	 */
	@Override
	public Boolean getpreferences(Context cont, String key) {
		return sharedPreferences.getBoolean(key, false);
	}

	/**
	 * Stores value and percent truncated to int under keys suffixed with the user key, then sizes
	 * the bar from what was stored. For example, 123.7 and 45.9 become 123 and 45. Only the latest
	 * value is kept; valueTotal sums all calls but is not written.
	 */
	@Override
	public void setPercentage(double value, double percent) {

		Log.d("percent is  ", "   " + percent);

		valueTotal+=(int)value;
	
		editor.putInt("totalincreasevalue_" + userKey, (int)value);
		editor.putInt("totalincreasepercent_" + userKey, (int)percent);
		editor.commit();

		// Reading back what was just committed gives the same truncated ints; the bar is then
		// sized exactly as in onWindowFocusChanged, including the extra 30 pixels on phones.
		int newvalue = sharedPreferences.getInt("totalincreasevalue_" + userKey,
				0);
		int newpercent = sharedPreferences.getInt("totalincreasepercent_"
				+ userKey, 0);
		
		mTxvSeekBarValue.setText(newpercent + "%");

		Log.d("value 1", " " + newvalue + " percentage " + newpercent);

		if(app_class_global.isTablet())
		{
				mylay.setLayoutParams(new LinearLayout.LayoutParams(newvalue,
						LayoutParams.WRAP_CONTENT));
				parent_parent.setLayoutParams(new LinearLayout.LayoutParams(
						newvalue, LayoutParams.WRAP_CONTENT));
		}
		else
		{
			mTxvSeekBarValue.setText(newpercent + "%");

			mylay.setLayoutParams(new LinearLayout.LayoutParams(newvalue,
					LayoutParams.WRAP_CONTENT));
			parent_parent.setLayoutParams(new LinearLayout.LayoutParams(
					newvalue + 30, LayoutParams.WRAP_CONTENT));
		}

	}

	/**
	 * Starts the tablet or phone login screen by action name and finishes this activity so it is
	 * not left behind.
	 */
	@Override
	public void goToLoginActivity() {

		if (app_class_global.isTablet()) {
			startActivity(new Intent(
					"com.vellanex.learngujaratiwriting.Login_Activity"));

			finish();

		} else {
			startActivity(new Intent(
					"com.vellanex.learngujaratiwriting.Login_Activity_slab"));

			finish();
		}

	}

	/**
	 * fromusersetting makes back return to the module chooser.
	 */
	@Override
	public void goToUserSetting() {

		navigationHandler = true;
		fromusersetting = 1;
		UserSettingFragment newFragment = new UserSettingFragment();
		manager = getFragmentManager().beginTransaction();
		manager.replace(content.getId(), newFragment, "usersetting")
				.addToBackStack("").commit();

	}

	@Override
	public void gotoAplhabet_Fragment_Slab() 
	{
		
	}

	/**
	 * On phones, inner-circle tag id 1 opens the alphabet description screen with writerslab set;
	 * any other id opens the writing flash card.
	 */
	@Override
	public void gotoAplhabet_FragmentWriter_Slab() {

		navigationHandler = true;

		if (app_class_global.getHalf_inner_Tag_Id() == 1) {
			writerslab = 1;

			AlphabetDescrip_FragmentSlab newFragment = new AlphabetDescrip_FragmentSlab();
			manager = getFragmentManager().beginTransaction();
			manager.replace(content.getId(), newFragment, "AplphabetWriter")
					.addToBackStack("").commit();

		} else {
			goToFlashWriter();
		}

	}

	/**
	 * The visual dictionary gets its phone flash screen; every other category uses the phrase
	 * screen, both tagged "flash_Fragment".
	 */
	@Override
	public void gotoFlashDictionary_Slab() {

		navigationHandler = true;

		if (app_class_global.getCategories().equalsIgnoreCase("vd")) {

			Log.e("Flash_DictionaryFragmentSlab", "Flash_DictionaryFragmentSlab");
			Flash_DictionaryFragmentSlab newFragment = new Flash_DictionaryFragmentSlab();
			manager = getFragmentManager().beginTransaction();
			manager.replace(content.getId(), newFragment, "flash_Fragment")
					.addToBackStack("").commit();
		}

		else {
			Log.e("Flash_DictionaryFragmentSlab", "Phrase FragmentSlab/Vocubalury");
			PhraseFragmentSlab newFragment = new PhraseFragmentSlab();
			manager = getFragmentManager().beginTransaction();
			manager.replace(content.getId(), newFragment, "flash_Fragment")
					.addToBackStack("").commit();
		}

	}

	/**
	 * Shows or hides the phone search button and may enable the search field. The first block's
	 * lasting effect is enabling the field for signed-in users outside alphabet and numbers.
	 */
	@Override
	public void FromSearch(Boolean msg) {

		if (msg) {

			if (sharedPreferences.getBoolean("isGuestlogin", false)) {

				Global.globalsearch_button.setVisibility(View.GONE);

			} else {

				String category = app_class_global.getCategories();
				if (category != null) {

					if (app_class_global.getCategories().equalsIgnoreCase(
							"alphabet")
							|| app_class_global.getCategories()
									.equalsIgnoreCase("numbers"))

					{
						Global.globalsearch_button.setVisibility(View.GONE);

					}

					else {
						editTextLB.setEnabled(true);
						Global.globalsearch_button.setVisibility(View.VISIBLE);
						Log.d(" true ", "11111111111111");
					}

				} else {
					Global.globalsearch_button.setVisibility(View.VISIBLE);

				}
			}
		}

		else {
			Global.globalsearch_button.setVisibility(View.GONE);
		}

		// This second block sets the button's visibility on every path, so it decides the final
		// state regardless of the first block.
		if (sharedPreferences.getBoolean("isGuestLogin", false)) {
			if (msg) {

				Global.globalsearch_button.setVisibility(View.GONE);

			} else {
				if (app_class_global.getCategories().equalsIgnoreCase(
						"alphabet")
						|| app_class_global.getCategories().equalsIgnoreCase(
								"numbers"))

				{

					Global.globalsearch_button.setVisibility(View.GONE);

				}

				else {
					Global.globalsearch_button.setVisibility(View.VISIBLE);
				}

			}
		} else {
			if (msg) {

				Global.globalsearch_button.setVisibility(View.GONE);

			} else {
				// when back is pressed or hard back button, search button is
				// vissible
				Global.globalsearch_button.setVisibility(View.VISIBLE);

			}

		}

	}

	/**
	 * fromcertificate makes back return to the module chooser.
	 */
	@Override
	public void goToCertificateFragment() {
		navigationHandler = true;
		fromcertificate = 1;
		CertificateFragment newFragment = new CertificateFragment();
		manager = getFragmentManager().beginTransaction();
		manager.replace(content.getId(), newFragment, "certificate")
				.addToBackStack("").commit();
	}

	@Override
	public void goToHowToUseFragment() {

		fromhowtouse = 1;
		How_touse_fragment newFragment = new How_touse_fragment();
		manager = getFragmentManager().beginTransaction();
		manager.replace(content.getId(), newFragment, "howtouse")
				.addToBackStack("").commit();

	}

	/**
	 * Decodes a Base64 picture and shows it cropped in the header; unlike onCreate, the circle
	 * background is left unchanged.
	 */
	@Override
	public void setuserImage(String encodedImage) {

		Log.d("inside setuserImage  ", " " +encodedImage);
		
		ImageCropHelper  helper=new ImageCropHelper();
		
		byte[] b = Base64.decode(encodedImage, Base64.DEFAULT);
		
		Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
		user_imageView.setImageBitmap(helper.getCroppedBitmap(bitmap));

	}

	/**
	 * fromtracker makes the next back press pop this entry.
	 */
	@Override
	public void gotoModuleTracker() {

		fromtracker = 1;
		ModuleTrackerFragment newFragment = new ModuleTrackerFragment();
		manager = getFragmentManager().beginTransaction();
		manager.replace(content.getId(), newFragment, "moduletracker")
				.addToBackStack("").commit();
	}

	/**
	 * Re-reads the user key, stores the new name under it, and refreshes the greeting with the
	 * same 10-character cut and TitleCase as onCreate.
	 */
	@Override
	public void setuserDetails(String name) {

		userKey = sharedPreferences.getString("user_key", "");
		editor.putString("user_name_" + userKey, name);
		editor.commit();
		Log.d("tag user name", userKey + "  "
				+ sharedPreferences.getBoolean("GooglePlusLogin", false));
		user_text
				.setTypeface(Typeface.createFromAsset(getAssets(),
						"fonts/Roboto-Light_0.ttf"));
		if (sharedPreferences.getBoolean("isGuestlogin", false)) {
			user_text.setText("Hi Guest");
		} else {

			if (name.length() > 10) {
				String s = name.substring(0, 10);

				s = s + "..";

				user_text.setText("Hi " + TitleCase(s));
			} else {
				user_text.setText("Hi " + TitleCase(name));
			}
		}

	}

	/**
	 * Runs clearProgress off the main thread so sign-out does not wait for it.
	 */
	private class signoutAsynk extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			ModuleTracker reset = new ModuleTracker(mycontext);
			reset.clearProgress();
			
			return null;
		}
	}

	/**
	 * Runs resetProgress on ModuleTracker in the background and returns nothing.
	 */
	private class resetAsynk extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			ModuleTracker reset = new ModuleTracker(mycontext);
			reset.resetProgress();
			return null;
		}
	}

	/**
	 * Asks before resetting. Yes clears progress on the main thread, marks the App with
	 * "subreset", calls UpdatedSynkStringCall, and then shows the module chooser; No only
	 * dismisses. Any error building the dialog is printed.
	 */
	public void ShowDialogForReset() {

		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(contxt);
			builder.setCancelable(true);
			builder.setTitle(getString(R.string.resetDialogTitle));
			builder.setMessage(getString(R.string.resetDialogMessage));
			builder.setInverseBackgroundForced(true);
			
			builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							ModuleTracker reset = new ModuleTracker(mycontext);
							reset.clearProgress();
							
							app_class_global.setUpdateOrReset("subreset");
							UpdatedSynkString updatedSynkString = new UpdatedSynkString(mycontext);
							updatedSynkString.UpdatedSynkStringCall();
							
							goToModuleZigzag();

						}
					});
			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Default client loads every link in the same WebView; the about and disclaimer dialogs
	 * replace this with their own handling.
	 */
	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	/**
	 * Runs the three SearchXmlClass loaders in the background in the order visual dictionary,
	 * phrases, vocabulary, then calls listdata on the main thread to build the search index from
	 * what was loaded.
	 */
	private class SearchData extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {

			Log.d("tag 2", "find 1");

			search.getdatavd();
			search.getdatapb();
			search.getdatavocab();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			listdata();

		}
	}

}
