/*
 * Shows the phrases of one chapter, one at a time, either as a dictionary entry or as a two-sided
 * flash card, with a row list, next and previous arrows, a left or right swipe and a chapter
 * picker. onCreateView parses an asset XML file into vdsubclasslist, callSearch picks the starting
 * item, and listdata builds one list row per phrase. callforDictionary or callforFlashCard then
 * rebuilds inflate_layout for the item at soundImgindex, starts an image download and plays that
 * item's sound. The displayed text, image and sound come from Global.vdsubclasslist, while the
 * list rows and drop-down titles come from the locally parsed vdsubclasslist, and both are indexed
 * by the application's half outer tag id. Moving forward goes through callForInapp, which may stop
 * a guest or an unpaid user before onNextSwapData shows the item.
 */
package com.vellanex.learngujaratiwriting.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.market.InAppActivity;
import com.vellanex.learngujaratiwriting.market.MasterInAppClass;
import com.vellanex.learngujaratiwriting.models.DisplayNextView;
import com.vellanex.learngujaratiwriting.models.Flip3dAnimation;
import com.vellanex.learngujaratiwriting.models.transparentdialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Keeps all screen state in fields that the listeners below share, so the order in which they
 * change soundImgindex, Global.listClickedId and the checkboxes decides what is drawn.
 */
public class Flash_DictionaryFragment extends Fragment {

	// view
	View view;
	/**
	 * Arrow buttons; their visibility is set by hand after each move so previous is hidden on the
	 * first item and next on the last.
	 */
	ImageView previous, next;
	ListView list2;
	ImageView flashImage1, flashImage2;
	ImageView drop_downImage;
	TextView drop_downtext;

	// interface
	ModuleCommunicator module_communicator;

	// Dictionary view
	TextView dic_text1, dic_text2, dic_text3;
	ImageView dicImage1;
	LinearLayout child1_first, child1_second_listview, child1_second_list,
			flash_parent, inflate_layout;
	TextView dictionary_text, flashcard_text, totalcountinfo;
	CheckBox dictionary_checkbox, flashcard_checkbox;

	// flash view
	FrameLayout frame1, frame2;
	TextView flash_text1, flash_text2, flash_text3, text1, text2, text3;

	// Boolean
	Boolean flash_diction_check;
	Boolean nextAlpha, backAlpha;
	/**
	 * soundImgindex is the zero-based index of the shown phrase in the current chapter;
	 * totalCount_of_Info is that chapter's size in Global.vdsubclasslist, set by
	 * callsetImageFirst; totalsizelist is a chapter size taken from either list; totalmainlist is
	 * the row count of the chapter drop-down.
	 */
	int soundImgindex, totalCount_of_Info, totalsizelist, totalmainlist;
	// sound
	static int playClick;
	ImageView speaker;
	// file location
	String msound;

	// int
	int imgid;
	int id;

	// xml
	NodeList items;

	// ArrayList
	ArrayList<VisualDictionaryFlash> vdsubclasslist = new ArrayList<VisualDictionaryFlash>();
	ArrayList<VisualDictSubClass> vdsubclasslist1;
	ArrayList<String> sublistItemName, sublistProName, sublistSoundName,
			sublistItemImageName, sublistItemTransName;
	private List<String> mTitles;
	private List<Map<String, Object>> mListData;
	private List<Map<String, Object>> mListData1;
	private Map<String, Object> listMap;

	Context ctx;
	private MediaPlayer player;
	// class for availability all over class
	App app_class_global;

	// list adapter custom
	SimpleAdapter list_adapter, adapternew;
	/**
	 * Row map reused when a list row's icon is swapped; it points into mListData, so a put changes
	 * the row the adapter shows.
	 */
	Map<String, Object> hm;
	/**
	 * Last bitmap decoded by DownloadImage; a failed download returns this field unchanged, so the
	 * previous image is shown again.
	 */
	Bitmap bitmap;
	Cursor cursor;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	AlertDialog ob;

	// flashcard Animation
	private boolean isFirstImage = true;
	/**
	 * Touch gate for flipping: set false on a flip touch and back to true by a timer one second
	 * later, so further touches in that second are ignored.
	 */
	boolean isStillMoving = true;

	private Flip3dAnimation rotation;

	/**
	 * Stays 1 until the first flip, which then skips the check for a running rotation because none
	 * exists yet.
	 */
	private int flag = 1;

	/**
	 * Runs before onCreateView, so the app object, communicator, preferences and ctx are ready
	 * when views are built; the host activity must implement ModuleCommunicator or the cast throws
	 * ClassCastException.
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		app_class_global = (App) activity.getApplicationContext();
		// All navigation and header changes go through this communicator.
		module_communicator = (ModuleCommunicator) activity;
		sharedPreferences = getActivity().getSharedPreferences(
				"GLB_sharedPreferences", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		ctx = getActivity();

	}

	/**
	 * Order matters: views must be found before callSearch touches the arrows, and parseXMl must
	 * fill vdsubclasslist before listdata and the drop-down read it.
	 */
	public View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		/** check the screen size **/
		if (app_class_global.isTablet()) {
			// isTablet() picks between two layouts that must both hold every id looked up below.
			view = inflater.inflate(R.layout.falsh_dictionay, container, false);
			Log.d("from search ", " " + App.getFromSearch());
			module_communicator.FromQuiz(true);
		}

		else {
			view = inflater.inflate(R.layout.falsh_dictionayslab, container,
					false);
			// The global search button is shown only for the slab layout.
			Global.globalsearch_button.setVisibility(View.VISIBLE);
			module_communicator.FromQuiz(true);

		}
		Global.home.setVisibility(View.VISIBLE);
		// Home returns to the zigzag module screen through the communicator.
		Global.home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				module_communicator.goToModuleZigzag();
			}
		});
		// Finds the views and wires the arrow and checkbox listeners.
		init();

		list2 = (ListView) view.findViewById(R.id.list2);
		drop_downImage = (ImageView) view
				.findViewById(R.id.drop_downImage);
		drop_downImage.setVisibility(View.VISIBLE);
		drop_downtext = (TextView) view.findViewById(R.id.drop_downtext);

		totalcountinfo = (TextView) view.findViewById(R.id.totalcountinfo);
		child1_second_listview = (LinearLayout) view
				.findViewById(R.id.child1_second_listview);
		child1_second_list = (LinearLayout) view
				.findViewById(R.id.child1_second_list);
		flash_parent = (LinearLayout) view
				.findViewById(R.id.flash_parent);

		next = (ImageView) view.findViewById(R.id.next);
		previous = (ImageView) view.findViewById(R.id.previous);
		inflate_layout = (LinearLayout) view
				.findViewById(R.id.inflate_layout);

		/** click lister for next and previous **/
		next.setOnClickListener(NextClickListener);
		previous.setOnClickListener(PreviousClickListener);

		dictionary_text = (TextView) view
				.findViewById(R.id.dictionary_text);
		flashcard_text = (TextView) view.findViewById(R.id.flashcard_text);
		dictionary_checkbox = (CheckBox) view
				.findViewById(R.id.dictionary_checkbox);
		flashcard_checkbox = (CheckBox) view
				.findViewById(R.id.flashcard_checkbox);
		// set font
		dictionary_text.setTypeface(Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/Roboto-Light_0.ttf"));
		flashcard_text.setTypeface(Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/Roboto-Light_0.ttf"));
		totalcountinfo.setTypeface(Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/Roboto-Light_0.ttf"));
		drop_downtext.setTypeface(Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/Roboto-Light_0.ttf"));

		/** click listener **/
		dictionary_checkbox.setOnClickListener(dictionaryCheckboxListener);
		flashcard_checkbox.setOnClickListener(flashcardCheckboxListener);

		Log.d("flash card circle check",
				"  "
						+ module_communicator.getpreferences(
								getActivity(),
								"halfinnerdone"
										+ App.getModuletag_Id()
										+ app_class_global
												.getHalf_outer_TagId()

										+ app_class_global
												.getHalf_inner_Tag_Id()));
		drop_downtext.setTypeface(Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/Roboto-Light_0.ttf"));
		nextAlpha = false;
		backAlpha = false;
		mTitles = new ArrayList<String>();
		// Chapter index taken from the application object; the same getter selects the chapter
		// everywhere below.
		id = app_class_global.getHalf_outer_TagId();
		Log.d("tag id 11111111", " " + id);
		// Row 0 starts as the highlighted row, so the first unselect step in the list handlers
		// restores row 0's plain icon.
		Global.listClickedId = 0;
		Log.d("from search ", " " + App.getFromSearch());
		// The asset name is the module's task title in lower case plus ".xml"; for a title
		// "Colours" the file read is "colours.xml".
		parseXMl(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle()
				.toLowerCase());
		// callSearch sets the starting index and draws the first item; listdata then builds the
		// rows for the same chapter.
		callSearch();
		listdata();
		// Opens a floating list of chapter titles; choosing one switches chapter and starts again
		// at its first item.
		drop_downImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				LayoutInflater layoutInflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View customList = layoutInflater.inflate(
						R.layout.customlist, null);

				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
				dialog.setContentView(customList);
				dialog.setCanceledOnTouchOutside(true);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				WindowManager.LayoutParams WMLP1 = dialog.getWindow()
						.getAttributes();
				// Fixed window offset in pixels from the top-left corner, set through the gravity
				// on the next line.
				WMLP1.x = 200; // x position
				WMLP1.y = 230; // y position
				WMLP1.gravity = Gravity.TOP | Gravity.LEFT;
				dialog.getWindow().setAttributes(WMLP1);
				dialog.show();

				ListView listsubcategory = (ListView) customList
						.findViewById(R.id.listsubcategory);

				// Row count is totalmainlist, which callSearch takes from Global.vdsubclasslist,
				// while the titles are read from the locally parsed list.
				mListData1 = new ArrayList<Map<String, Object>>();
				Log.d("mTitles drop down ", "mTitles.size() "
						+ mTitles.size());
				for (int j = 0; j < totalmainlist; j++) {
					listMap = new HashMap<String, Object>();
					listMap.put("text", vdsubclasslist.get(j).gettitle());
					mListData1.add(listMap);
				}

				SimpleAdapter adapter = new SimpleAdapter(getActivity(),
						mListData1, R.layout.listrow_vd_pb, new String[] {
								"text"}, new int[] {
								R.id.text1}) {

					public void setViewText(TextView v, String text) {
						super.setViewText(v, text);
						v.setTypeface(Typeface.createFromAsset(
								getActivity().getAssets(),
								"fonts/Roboto-Light_0.ttf"));
					}
				};

				listsubcategory.setAdapter(adapter);
				listsubcategory.setClickable(true);
				listsubcategory.setTextFilterEnabled(true);

				listsubcategory
						.setOnItemClickListener(new OnItemClickListener() {

							public void onItemClick(
									AdapterView<?> adapter, View view,
									int id, long arg3) {

								// A checked flash card box is cleared; otherwise dictionary mode
								// is checked. callsetImageFirst below forces dictionary mode in
								// both cases.
								if (flashcard_checkbox.isChecked()) {

									flashcard_checkbox.setChecked(false);
								} else {
									dictionary_checkbox.setChecked(true);
								}

								// A new chapter always opens on its first phrase, so previous is
								// hidden and next shown.
								soundImgindex = 0;
								previous.setVisibility(View.INVISIBLE);
								next.setVisibility(View.VISIBLE);

								// After a search the chosen title is stored in App.globalTitle and
								// the chapter index is left as it is.
								if (App.getFromSearch()) {
									Log.d("main list called", "111111---"
											+ mTitles.get(id));
									App.globalTitle = mTitles.get(id);

								} else {
									// Switches the chapter, then marks it visited with a
									// preference key built from app id, module id, outer and inner
									// tag ids.
									app_class_global.setHalf_outer_TagId(id);
									soundImgindex = 0;
									Log.d("1111",
											"app_class_global.setHalf_outer_TagId(id)---"
													+ app_class_global
															.getHalf_outer_TagId());
									editor.putBoolean(
											"halfinnerdone"
													+ Global.Appid
													+ App.getModuletag_Id()
													+ app_class_global
															.getHalf_outer_TagId()
													+ app_class_global
															.getHalf_inner_Tag_Id(),
											true);
									editor.commit();
								}

								// Redraws item 0 of the new chapter in dictionary mode, then
								// rebuilds the list rows for that chapter.
								callsetImageFirst();
								listdata();
								dialog.dismiss();

							}
						});

				dialog.show();

			}
		});

		// The root view handles horizontal swipes for moving between phrases.
		view.setOnTouchListener(TouchListener);
		module_communicator.setHeaderText("Flash Card");

		return view;

	}// onCreateView

	/**
	 * Looks up the fixed parts of the screen, sets their font and attaches the arrow and checkbox
	 * listeners; it needs view to be inflated first.
	 */
	private void init() {
		list2 = (ListView) view.findViewById(R.id.list2);
		drop_downImage = (ImageView) view.findViewById(R.id.drop_downImage);
		drop_downImage.setVisibility(View.VISIBLE);
		drop_downtext = (TextView) view.findViewById(R.id.drop_downtext);

		totalcountinfo = (TextView) view.findViewById(R.id.totalcountinfo);
		child1_second_listview = (LinearLayout) view
				.findViewById(R.id.child1_second_listview);
		child1_second_list = (LinearLayout) view
				.findViewById(R.id.child1_second_list);
		flash_parent = (LinearLayout) view.findViewById(R.id.flash_parent);

		next = (ImageView) view.findViewById(R.id.next);
		previous = (ImageView) view.findViewById(R.id.previous);
		inflate_layout = (LinearLayout) view.findViewById(R.id.inflate_layout);

		/** click lister for next and previous **/
		next.setOnClickListener(NextClickListener);
		previous.setOnClickListener(PreviousClickListener);

		dictionary_text = (TextView) view.findViewById(R.id.dictionary_text);
		flashcard_text = (TextView) view.findViewById(R.id.flashcard_text);
		dictionary_checkbox = (CheckBox) view
				.findViewById(R.id.dictionary_checkbox);
		flashcard_checkbox = (CheckBox) view
				.findViewById(R.id.flashcard_checkbox);
		// set font
		dictionary_text.setTypeface(Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/Roboto-Light_0.ttf"));
		flashcard_text.setTypeface(Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/Roboto-Light_0.ttf"));
		totalcountinfo.setTypeface(Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/Roboto-Light_0.ttf"));
		drop_downtext.setTypeface(Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/Roboto-Light_0.ttf"));

		/** click listener **/
		dictionary_checkbox.setOnClickListener(dictionaryCheckboxListener);
		flashcard_checkbox.setOnClickListener(flashcardCheckboxListener);

	}

	/**
	 * Chooses the first item to show: a search result, the current index on the tablet layout, or
	 * the stored alphabet number on the slab layout.
	 */
	public void callSearch() {
		/** from serch id **/
		if (App.getFromSearch()) {
			try {
				// The search entry's id is treated as one-based; an entry whose getid() is 5 gives
				// soundImgindex 4.
				soundImgindex = Global.vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getChepterlist()
						.get(app_class_global.getSearchId()).getid() - 1;
				Log.e("soundImgindex", "soundImgindex" + soundImgindex);
				callsetImageFirst();
				totalmainlist = Global.vdsubclasslist.size();
				// Only one arrow is hidden: previous on index 0, otherwise next on the last index
				// of the parsed chapter.
				if (soundImgindex == 0) {
					previous.setVisibility(View.INVISIBLE);
				} else if (soundImgindex == totalsizelist - 1) {
					next.setVisibility(View.INVISIBLE);
				}
				// Clearing the search flag makes the next creation of this screen take the normal
				// path.
				App.setFromSearch(false);
			} catch (Exception e) {
			}

		} else {

			try {
				// On the tablet layout soundImgindex keeps its current value, which is 0 for a
				// fresh fragment, so previous starts hidden.
				if (app_class_global.isTablet()) {
					previous.setVisibility(View.INVISIBLE);

					if (soundImgindex == 0) {
						previous.setVisibility(View.INVISIBLE);
					} else {
						previous.setVisibility(View.VISIBLE);
					}

					callsetImageFirst();
					totalmainlist = Global.vdsubclasslist.size();
				} else {
					// The slab layout starts at the item number stored in the application object.
					soundImgindex = app_class_global.getAlphabetNumber();
					totalmainlist = Global.vdsubclasslist.size();
					if (soundImgindex == 0) {
						previous.setVisibility(View.INVISIBLE);
					} else if (soundImgindex == totalsizelist - 1) {
						next.setVisibility(View.INVISIBLE);
					}
					Log.d(" soundImgindex ", "soundImgindex for slab "
							+ soundImgindex);
					callsetImageFirst();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Reads the topic elements of the asset file; each topic gives an id, a title and one
	 * VisualDictSubClass per Phrase child with its p_id, phr, trans, pron, sound1, sound2 and
	 * image values. The sublist lists also collect the text values, and totalsizelist ends as the
	 * phrase count of the current chapter.
	 */
	public void parseXMl(String nameofxml) {
		try {
			sublistItemName = new ArrayList<String>();
			sublistItemTransName = new ArrayList<String>();
			sublistItemImageName = new ArrayList<String>();
			sublistSoundName = new ArrayList<String>();
			sublistProName = new ArrayList<String>();

			AssetManager assetManager = getActivity().getAssets();

			// Opening a missing asset throws IOException, which the outer catch prints;
			// vdsubclasslist then keeps its earlier value.
			String filename = nameofxml + ".xml";
			InputStream stream = assetManager.open(filename);

			DocumentBuilderFactory dBF = DocumentBuilderFactory.newInstance();
			DocumentBuilder build = dBF.newDocumentBuilder();
			Document dom = build.parse(stream);
			Element root = dom.getDocumentElement();

			// get a nodelist of <topic> elements
			NodeList items = root.getElementsByTagName("topic");

			Log.d("tag node item length", " " + items.getLength());
			// A fresh list replaces the old one, so repeated parsing never mixes chapters from two
			// files.
			vdsubclasslist = new ArrayList<VisualDictionaryFlash>();
			Global.globalvdsubclasslist.clear();
			for (int i = 0; i < items.getLength(); i++) {
				VisualDictionaryFlash vdflashobj = new VisualDictionaryFlash();
				Node item = items.item(i);
				// Child nodes include whitespace text nodes named "#text", which match none of the
				// tag names below and are skipped.
				NodeList properties = item.getChildNodes();
				Log.d("tag node item length", " " + properties.getLength());
				vdsubclasslist1 = new ArrayList<VisualDictSubClass>();

				for (int j = 0; j < properties.getLength(); j++) {

					Node property = properties.item(j);
					String name = property.getNodeName();

					// get topic id
					try {
						// Only an id element can throw here: an empty element has no first child
						// and a non-number fails parseInt, and both give topic id 0.
						if (name.equalsIgnoreCase("id")) {
							int topicid = Integer.parseInt(property
									.getFirstChild().getNodeValue());
							vdflashobj.settopicid(topicid);
							Log.d(" topicid",
									"topicid......." + topicid + "");
						}
					} catch (Exception e) {
						int topicid = 0;
						vdflashobj.settopicid(topicid);
					}

					// get title
					try {
						if (name.equalsIgnoreCase("title")) {
							String title = property.getFirstChild()
									.getNodeValue();
							vdflashobj.settitle(title);

							Log.d("title", "title......." + title);
						}
					} catch (Exception e) {
						String title = " ";
						vdflashobj.settitle(title);
					}

					// Each Phrase element adds exactly one item. A child tag that is present but
					// empty stores " " (or 0 for p_id); a child tag that is absent leaves that
					// field null.
					if (name.equalsIgnoreCase("Phrase")) {
						NodeList sublist = property.getChildNodes();
						Log.d("SUB LIST SIZE TAG", " " + sublist.getLength());
						// Fields are read in whatever order the child tags appear; a repeated tag
						// overwrites the earlier value.
						VisualDictSubClass vdsubobj = new VisualDictSubClass();
						for (int k = 0; k < sublist.getLength(); k++) {
							Node sub2item = sublist.item(k);
							String subname = sub2item.getNodeName();
							// get the Phrase id
							if (subname.equalsIgnoreCase("p_id")) {
								int p_id = 0;
								try {

									p_id = Integer.parseInt(sub2item
											.getFirstChild().getNodeValue());
									vdsubobj.setid(p_id);
									Log.d("p_id", "p_id....... " + p_id);
								} catch (Exception e) {
									p_id = 0;
									vdsubobj.setid(p_id);
								}
							}

							if (subname.equalsIgnoreCase("phr")) {
								String itemname = null;
								try {
									itemname = sub2item.getFirstChild()
											.getNodeValue().toString();
									vdsubobj.setitemname(itemname);
									Log.d("itemname", "itemname....... "
											+ itemname);
									// Only successfully read values go into these flat lists, so
									// they can be shorter than the number of phrases.
									sublistItemName.add(itemname);
								} catch (Exception e) {
									itemname = " ";
									vdsubobj.setitemname(itemname);
								}
							}

							if (subname.equalsIgnoreCase("trans")) {
								String transname = null;
								try {
									transname = sub2item.getFirstChild()
											.getNodeValue().toString();
									vdsubobj.settransname(transname);
									Log.d("transname", "transname....... "
											+ transname);
									sublistItemTransName.add(transname);
								} catch (Exception e) {
									transname = " ";
									vdsubobj.settransname(transname);
								}
							}

							if (subname.equalsIgnoreCase("pron")) {
								String pronname = null;
								try {
									pronname = sub2item.getFirstChild()
											.getNodeValue().toString();
									vdsubobj.setpronunciation(pronname);
									Log.d("pronname", "pronname....... "
											+ pronname);
									sublistProName.add(pronname);
								} catch (Exception e) {
									pronname = " ";
									vdsubobj.setpronunciation(pronname);
								}
							}

							if (subname.equalsIgnoreCase("sound1")) {
								String sound1 = null;
								try {
									sound1 = sub2item.getFirstChild()
											.getNodeValue().toString();
									vdsubobj.setsound1(sound1);
									Log.d("sound1", "sound1....... " + sound1);
									sublistSoundName.add(sound1);
								} catch (Exception e) {
									sound1 = " ";
									vdsubobj.setsound1(sound1);
								}
							}
							// sound2 is stored on the item but not collected into any flat list.
							if (subname.equalsIgnoreCase("sound2")) {
								String sound2 = null;
								try {
									sound2 = sub2item.getFirstChild()
											.getNodeValue().toString();
									vdsubobj.setsound2(sound2);
									Log.d("sound2", "sound2....... " + sound2);
								} catch (Exception e) {
									sound2 = " ";
									vdsubobj.setsound2(sound2);
								}
							}

							if (subname.equalsIgnoreCase("image")) {
								String imagename = null;
								try {
									imagename = sub2item.getFirstChild()
											.getNodeValue().toString();
									vdsubobj.setimagename(imagename);
									Log.d("imagename", "imagename....... "
											+ imagename);
									sublistItemImageName.add(imagename);
								} catch (Exception e) {
									imagename = " ";
									vdsubobj.setimagename(imagename);
								}
							}

						}

						// Added after all children are read, so the list order follows the order
						// of Phrase elements in the file.
						vdsubclasslist1.add(vdsubobj);
					}

				}

				Log.d("vdsubclasslist1 ", "vdsubclasslist1 size "
						+ vdsubclasslist1.size());

				vdflashobj.setvdsublist(vdsubclasslist1);
				vdsubclasslist.add(vdflashobj);
			}

			Log.d("vdsubclasslist ", "vdsubclasslist size "
					+ vdsubclasslist.size());
			// If the tag id is past the last topic, get throws, the outer catch prints it and
			// totalsizelist keeps its previous value.
			totalsizelist = vdsubclasslist
					.get(app_class_global.getHalf_outer_TagId()).getvdsublist()
					.size();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows phrase id in the mode of whichever checkbox is checked; with neither checked only
	 * soundImgindex changes. On the tablet layout it also moves the row highlight and scrolls the
	 * list to the new row.
	 */
	public void onNextSwapData(int id) {

		soundImgindex = id;
		if (dictionary_checkbox.isChecked()) {

			Log.d("cuurentCount", "cuurentCount  " + soundImgindex);
			// Counter text is one-based; id 2 in a chapter of 10 shows "3/10".
			String count = (id + 1) + "/" + totalCount_of_Info;
			totalcountinfo.setText(count);

			msound = Global.soundUrl
					+ Global.vdsubclasslist
							.get(app_class_global.getHalf_outer_TagId())
							.getChepterlist().get(id).getsound1();

			Log.d("tag msound,", "msound " + msound);

			/** set color on list item **/
			if (app_class_global.isTablet()) {

				// The selected row icon is the drawable named image plus "_100_select";
				// getIdentifier gives 0 when no such drawable exists.
				String imagename = vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().get(id).getimagename()
						+ "_100_select";
				Log.d("tag after cleck else  ", "clicked image name "
						+ imagename);

				int l_imgid = getActivity().getResources().getIdentifier(
						imagename, "drawable",
						getActivity().getPackageName());

				// The new row is marked before the old one is cleared, so when id equals
				// Global.listClickedId the second put leaves that row with its plain icon.
				hm = mListData.get(id);
				hm.put("image", l_imgid);
				list_adapter.notifyDataSetChanged();

				/** unselect previous image **/
				String imagename1 = vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().get(Global.listClickedId).getimagename()
						+ "_100";
				Log.d("tag after cleck else ", "clicked image name "
						+ imagename1);

				int l_imgid1 = getActivity().getResources().getIdentifier(
						imagename1, "drawable",
						getActivity().getPackageName());

				// Restores the plain "_100" icon on the row highlighted before this move.
				hm = mListData.get(Global.listClickedId);
				hm.put("image", l_imgid1);
				list_adapter.notifyDataSetChanged();

				Global.listClickedId = soundImgindex;

				/** Adjustment in list **/
				list2.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
				// Scrolls the row to 3 pixels from the list top over 1000 ms.
				list2.smoothScrollToPositionFromTop(soundImgindex, 3, 1000);
				
				// Draws the entry for soundImgindex, which was set to id at the top of this
				// method.
				callforDictionary(true);
			}

			else {
				callforDictionary(true);
			}
			Global.listClickedId = id;

		} else if (flashcard_checkbox.isChecked()) {
			// Flash card path: the card is redrawn first, then the row highlight is moved.
			Log.d("cuurentCount", "cuurentCount  " + soundImgindex);

			String count = (id + 1) + "/" + totalCount_of_Info;
			totalcountinfo.setText(count);

			msound = Global.soundUrl
					+ Global.vdsubclasslist
							.get(app_class_global.getHalf_outer_TagId())
							.getChepterlist().get(id).getsound1();

			Log.d("tag msound,", "msound " + msound);
			// Redraws the card for soundImgindex; isFirstImage decides which face it opens on.
			callforFlashCard(true);

			/** set color on list item **/
			if (app_class_global.isTablet()) {
				String imagename = vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().get(id).getimagename()
						+ "_100_select";

				Log.d("tag after cleck else  ", "clicked image name "
						+ imagename);

				int l_imgid = getActivity().getResources().getIdentifier(
						imagename, "drawable",
						getActivity().getPackageName());

				hm = mListData.get(id);
				hm.put("image", l_imgid);
				list_adapter.notifyDataSetChanged();

				/** unselect previous image **/
				String imagename1 = vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().get(Global.listClickedId).getimagename()
						+ "_100";
				Log.d("tag after cleck else ", "clicked image name "
						+ imagename1);

				int l_imgid1 = getActivity().getResources().getIdentifier(
						imagename1, "drawable",
						getActivity().getPackageName());

				hm = mListData.get(Global.listClickedId);
				hm.put("image", l_imgid1);
				list_adapter.notifyDataSetChanged();

				Global.listClickedId = id;

				/** Adjustment in list **/
				list2.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
				list2.smoothScrollToPositionFromTop(id, 3, 1000);
			}
			Global.listClickedId = id;
		}

	}

	/** ask guests to sign in, or go to purchase when not bought **/
	public void callForInapp(final int id) {
		// Guests may only see item 0; signed-in users see items 0 and 1 freely and need the
		// purchase flag from item 2 on. Only an allowed index reaches onNextSwapData, so a blocked
		// move leaves soundImgindex unchanged.
		Log.e("v.getId()", "v.getId()" + id);
		// A guest asking for any index above 0 gets a dialog; Sign In clears the guest flag and
		// opens the login screen.
		if (sharedPreferences.getBoolean("isGuestlogin", false)) {
			if (id > 0) {
				ob = new AlertDialog.Builder(ctx)
						.setMessage("Please login and purchase for further access!")
						.setCancelable(false)
						.setPositiveButton("Sign In",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										editor.putBoolean("isGuestlogin", false);
										editor.commit();

										module_communicator.goToLoginActivity();
									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

										ob.cancel();
									}
								}).show();
				// A blocked guest still on item 0 has previous removed from the layout.
				if (soundImgindex == 0)
					previous.setVisibility(View.GONE);
			} else {
				onNextSwapData(id);
			}

		} else {
			// Example: a signed-in user on item 1 taps next, id becomes 2, and with no purchase
			// flag the billing screen opens while item 1 stays shown.
			if (id > 1) {
				Log.d(" afetr login  ",
						"  "
								+ sharedPreferences.getBoolean(Global.inappkey
										+ Global.appid, false));
				Log.d("  ",
						" check   "
								+ sharedPreferences.getBoolean(Global.inappkey
										+ Global.appid, false));

				// The purchase flag key is Global.inappkey followed by Global.appid. The billing
				// activity is chosen by Global.market and started with request code 1.
				if (sharedPreferences.getBoolean(Global.inappkey + Global.appid,
						false) == false) {
					/** go for billing **/
					if (Global.market.equalsIgnoreCase("kindle")) {
						((Activity) ctx).startActivityForResult(new Intent(ctx,
								InAppActivity.class), 1);
					} else {
						((Activity) ctx).startActivityForResult(new Intent(ctx,
								MasterInAppClass.class), 1);
					}

				} else {
					Log.d(" afetr login ", "purchased ");
					onNextSwapData(id);
				}

			} else {
				Log.d("inside for id  " + id, " ");
				onNextSwapData(id);
			}
		}
	}

	/**
	 * Builds one row per phrase of the current local chapter, with the phrase text and the
	 * drawable id of its image name plus "_100"; for image "cat" the icon is "cat_100".
	 */
	public void listdata() {
		/** List Adapter **/
		mListData = new ArrayList<Map<String, Object>>();

		// Throws IndexOutOfBoundsException if the tag id is past the parsed chapters.
		int size = vdsubclasslist
				.get(app_class_global.getHalf_outer_TagId()).getvdsublist()
				.size();
		// With an empty chapter no adapter is set and list_adapter keeps its earlier value.
		for (int i = 0; i < size; i++) {

			hm = new HashMap<String, Object>();
			String listImage = vdsubclasslist
					.get(app_class_global.getHalf_outer_TagId())
					.getvdsublist().get(i).getimagename()
					+ "_100";
			String text = vdsubclasslist
					.get(app_class_global.getHalf_outer_TagId())
					.getvdsublist().get(i).getitemname();
			Log.d("sublistItemImageName", "------" + listImage);
			// Resource lookup by name; a missing drawable gives 0.
			imgid = getActivity().getResources().getIdentifier(
					listImage, "drawable", getActivity().getPackageName());
			hm.put("text", text);
			hm.put("image", imgid);
			mListData.add(hm);

			String[] key = { "text", "image" };

			// The adapter is made and assigned on each pass over the same mListData, so after the
			// loop list2 and list_adapter hold the one from the last pass, which still covers
			// every row.
			list_adapter = new SimpleAdapter(getActivity(), mListData, R.layout.listrow,
					key, new int[] { R.id.list_text, R.id.list_img }) {
				public void setViewText(TextView v, String text) {
					super.setViewText(v, text);
					v.setTypeface(Typeface.createFromAsset(
							getActivity().getAssets(),
							"fonts/Roboto-Light_0.ttf"));
				}
			};
			list2.setAdapter(list_adapter);
			list2.setClickable(false);
			list2.setOnItemClickListener(listListener);
		}
	}

	public void callgetData() {
	}

	// itemlisnter
	OnItemClickListener listListener = new OnItemClickListener() {

		// Tapping a row sets the arrows for that position, moves the highlight, makes the row
		// current and redraws it in the checked mode.
		@Override
		public void onItemClick(AdapterView<?> adapter, View arg1, int id,
				long arg3) {

			/** code tp change color of image of selected **/
			if (id == (totalsizelist - 1)) {
				// On the last row next is hidden and previous shown; in a one-phrase chapter index
				// 0 is also the last, so this branch is taken.
				next.setVisibility(View.INVISIBLE);

				if (previous.getVisibility() == View.INVISIBLE) {
					previous.setVisibility(View.VISIBLE);
					Log.d("log nextAlpha if ", "");

				} else {
					Log.d("log nextAlpha else ", "");
					previous.setVisibility(View.VISIBLE);
				}
			} else if (id == 0) {
				previous.setVisibility(View.INVISIBLE);
				if (next.getVisibility() == View.INVISIBLE) {
					next.setVisibility(View.VISIBLE);
				} else {
					next.setVisibility(View.VISIBLE);
				}

			} else {
				next.setVisibility(View.VISIBLE);
				previous.setVisibility(View.VISIBLE);
			}

			// Tapping the highlighted row again only re-marks it, because clearing the old
			// highlight would undo the new one.
			if (Global.listClickedId == id) {

				String imagename = vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().get(id).getimagename()
						+ "_100_select";
				Log.d("tag after cleck if", "clicked image name " + imagename);

				int l_imgid = getActivity().getResources().getIdentifier(
						imagename, "drawable",
						getActivity().getPackageName());

				hm = mListData.get(id);
				hm.put("image", l_imgid);
				list_adapter.notifyDataSetChanged();
			}

			else {

				// Marks the tapped row, then clears the plain icon back onto the row highlighted
				// before.
				String imagename = vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().get(id).getimagename()
						+ "_100_select";
				Log.d("tag after cleck else  ", "clicked image name "
						+ imagename);

				int l_imgid = getActivity().getResources().getIdentifier(
						imagename, "drawable",
						getActivity().getPackageName());

				hm = mListData.get(id);
				hm.put("image", l_imgid);
				list_adapter.notifyDataSetChanged();

				// unselect previous image
				String imagename1 = vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().get(Global.listClickedId).getimagename()
						+ "_100";
				Log.d("tag after cleck else ", "clicked image name "
						+ imagename1);

				int l_imgid1 = getActivity().getResources().getIdentifier(
						imagename1, "drawable",
						getActivity().getPackageName());

				hm = mListData.get(Global.listClickedId);
				hm.put("image", l_imgid1);
				list_adapter.notifyDataSetChanged();
			}

			// Both indexes must match the tapped row before the redraw, because the draw methods
			// read soundImgindex.
			Global.listClickedId = id;

			soundImgindex = id;

			// Dictionary or flash card view is rebuilt for the tapped phrase; with neither box
			// checked nothing is drawn.
			if (flashcard_checkbox.isChecked()) {

				callforFlashCard(true);
				// Set after the redraw has already started its sound, so this URL from the local
				// list is what later speaker taps play.
				msound = Global.soundUrl + vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().get(id).getsound1();

			}

			else if (dictionary_checkbox.isChecked()) {
				callforDictionary(true);
				msound = Global.soundUrl + vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().get(id).getsound1();
			}
		}
	};

	// click events
	// dictionary check
	OnClickListener dictionaryCheckboxListener = new OnClickListener() {
		// Acts like a radio button: any click leaves dictionary checked and flash card cleared,
		// then redraws the current phrase.
		@Override
		public void onClick(View v) {
			dictionary_checkbox.setChecked(true);
			flashcard_checkbox.setChecked(false);
			callforDictionary(true);
		}
	};

	// flashcard check
	OnClickListener flashcardCheckboxListener = new OnClickListener() {
		// Any click leaves flash card checked and dictionary cleared, then redraws the current
		// phrase as a card.
		@Override
		public void onClick(View v) {
			dictionary_checkbox.setChecked(false);
			flashcard_checkbox.setChecked(true);
			callforFlashCard(true);
		}
	};

	/**
	 * Replaces the content of inflate_layout with a dictionary entry for soundImgindex: image
	 * downloaded from Global.flashcardurl, phrase, translation and pronunciation, a speaker button
	 * and the counter. It then plays the phrase's sound.
	 */
	public void callforDictionary(Boolean call) {
		try {

			// The previous entry or card is removed first, so only one view ever sits in
			// inflate_layout.
			inflate_layout.removeAllViews();

			/** check tablet **/
			View dictionary_view;
			// isTablet() picks the entry layout, as onCreateView does for the screen.
			if (app_class_global.isTablet()) {

				LayoutInflater linflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				dictionary_view = linflater.inflate(
						R.layout.dictionary_inflatelayout, null);
			} else {
				Log.d(" is slab flash card", "yes");
				LayoutInflater linflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				dictionary_view = linflater.inflate(
						R.layout.dictionary_inflatelayout_slab, null);
			}

			dic_text1 = (TextView) dictionary_view.findViewById(R.id.text1);
			dic_text2 = (TextView) dictionary_view.findViewById(R.id.text2);
			dic_text3 = (TextView) dictionary_view.findViewById(R.id.text3);

			dicImage1 = (ImageView) dictionary_view
					.findViewById(R.id.flashImage1);

			// Global.progressloader is pointed at this view's loader so loadImage can hide the
			// right one when the download ends.
			speaker = (ImageView) dictionary_view.findViewById(R.id.speaker);

			// progressbar
			Global.progressloader = (ProgressBar) dictionary_view
					.findViewById(R.id.progressloader);

			// Image URL is Global.flashcardurl plus the image name plus ".png"; for image "cat" it
			// ends in "cat.png".
			String imagename = Global.flashcardurl
					+ Global.vdsubclasslist
							.get(app_class_global.getHalf_outer_TagId())
							.getChepterlist().get(soundImgindex).getimagename()
					+ ".png";
			Log.d("image name is", "  " + imagename);
			// The download runs in the background; loadImage places the result after this method
			// has added the view.
			new DownloadImage().execute(imagename);
			/** set font **/
			dic_text1.setTypeface(Typeface.createFromAsset(getActivity()
					.getAssets(), "fonts/SEGOEUI.TTF"));

			dic_text2.setTypeface(Typeface.createFromAsset(getActivity()
					.getAssets(), "fonts/SEGOEUI.TTF"));
			dic_text3.setTypeface(Typeface.createFromAsset(getActivity()
					.getAssets(), "fonts/SEGOEUI.TTF"));

			// Text comes from Global.vdsubclasslist, not from the parsed list used for the rows.
			String text11 = Global.vdsubclasslist
					.get(app_class_global.getHalf_outer_TagId())
					.getChepterlist().get(soundImgindex).getitemname();

			String text22 = Global.vdsubclasslist
					.get(app_class_global.getHalf_outer_TagId())
					.getChepterlist().get(soundImgindex).gettransname();

			String text33 = Global.vdsubclasslist
					.get(app_class_global.getHalf_outer_TagId())
					.getChepterlist().get(soundImgindex).getpronunciation();

			Log.d("displayed text is ", " " + text11 + "   " + text22 + "   "
					+ text33);

			dic_text1.setText(text11);
			dic_text2.setText(text22);
			dic_text3.setText(text33);

			// Speaker taps replay this URL until another method changes msound.
			msound = (Global.soundUrl + Global.vdsubclasslist
					.get(app_class_global.getHalf_outer_TagId())
					.getChepterlist().get(soundImgindex).getsound1());
			speaker.setOnClickListener(sound);
			inflate_layout.addView(dictionary_view);

			// Counter uses the chapter size in Global.vdsubclasslist; index 0 of 12 shows "1/12".
			int totalsize = Global.vdsubclasslist
					.get(app_class_global.getHalf_outer_TagId())
					.getChepterlist().size();

			String count = (soundImgindex + 1) + "/" + totalsize;
			totalcountinfo.setText(count);

			// Every redraw plays the phrase sound without a tap.
			playmediaactual();

			System.gc();

		} catch (Exception e) {

		}
	}

	// onclick events
	OnClickListener sound = new OnClickListener() {
		// Replays the sound at msound using a new player.
		public void onClick(View arg0) {
			playmediaactual();
		}
	};

	// flashcard
	public void callforFlashCard(Boolean call) {

		// Replaces the content of inflate_layout with a flash card for soundImgindex: the front
		// frame shows the phrase, the back frame shows translation and pronunciation, and both
		// image views get the same downloaded picture.
		try {

			// Any earlier entry or card is removed before the new card is added.
			inflate_layout.removeAllViews();

			/** check tablet **/
			View flashcard_view;
			if (app_class_global.isTablet()) {
				/** for tablet **/
				LayoutInflater linflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				flashcard_view = linflater.inflate(
						R.layout.flashcard_inflatelayout, null);
				// The card view is drawn with a software layer.
				flashcard_view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			} else {
				Log.d(" is slab flash card", "yes");
				/** For slab **/
				LayoutInflater linflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				flashcard_view = linflater.inflate(
						R.layout.flashcard_inflatelayout_slab, null);
				flashcard_view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}

			frame1 = (FrameLayout) flashcard_view.findViewById(R.id.flash_layout1);
			frame2 = (FrameLayout) flashcard_view.findViewById(R.id.flash_layout2);
			flash_text1 = (TextView) flashcard_view.findViewById(R.id.text1);
			flash_text2 = (TextView) flashcard_view.findViewById(R.id.text2);
			flash_text3 = (TextView) flashcard_view.findViewById(R.id.text3);

			// Image view
			flashImage1 = (ImageView) flashcard_view
					.findViewById(R.id.flashImage1);
			flashImage2 = (ImageView) flashcard_view
					.findViewById(R.id.flashImage2);

			speaker = (ImageView) flashcard_view.findViewById(R.id.speaker);
			// progressbar
			Global.progressloader = (ProgressBar) flashcard_view
					.findViewById(R.id.progressloader);

			/** set font **/
			flash_text1.setTypeface(Typeface.createFromAsset(getActivity()
					.getAssets(), "fonts/SEGOEUI.TTF"));

			flash_text2.setTypeface(Typeface.createFromAsset(getActivity()
					.getAssets(), "fonts/SEGOEUI.TTF"));

			flash_text3.setTypeface(Typeface.createFromAsset(getActivity()
					.getAssets(), "fonts/SEGOEUI.TTF"));

			// All three texts come from Global.vdsubclasslist for the current index.
			String text11 = Global.vdsubclasslist
					.get(app_class_global.getHalf_outer_TagId())
					.getChepterlist().get(soundImgindex).getitemname();

			String text22 = Global.vdsubclasslist
					.get(app_class_global.getHalf_outer_TagId())
					.getChepterlist().get(soundImgindex).gettransname();

			String text33 = Global.vdsubclasslist
					.get(app_class_global.getHalf_outer_TagId())
					.getChepterlist().get(soundImgindex).getpronunciation();

			// Sets the URL that playmediaactual and the speaker play for this card.
			msound = Global.soundUrl
					+ Global.vdsubclasslist
							.get(app_class_global.getHalf_outer_TagId())
							.getChepterlist().get(soundImgindex).getsound1();

			speaker.setOnClickListener(sound);

			// Same image URL rule as the dictionary entry.
			String imgname = Global.flashcardurl
					+ Global.vdsubclasslist
							.get(app_class_global.getHalf_outer_TagId())
							.getChepterlist().get(soundImgindex).getimagename()
					+ ".png";
			Log.d("image name is ", " " + imgname);

			new DownloadImage().execute(imgname);

			// by default hide first text
			flash_text1.setVisibility(View.INVISIBLE);
			// Default front view: only the second text line, holding the phrase.
			flash_text2.setVisibility(View.VISIBLE);

			flash_text2.setText(text11);
			inflate_layout.addView(flashcard_view);

			// The face follows isFirstImage from the last flip, not the new item, so a card left
			// on its back face opens the next item on its back face.
			if (isFirstImage) {

				Log.d("callforFlashCard", "isFirstImage " + isFirstImage);
				frame1.setVisibility(View.VISIBLE);
				frame2.setVisibility(View.INVISIBLE);

				flash_text1.setVisibility(View.INVISIBLE);
				flash_text2.setVisibility(View.VISIBLE);
				flash_text2.setText(text11);
				flashImage1.setOnTouchListener(rotationlistner);
				flashImage2.setOnTouchListener(rotationlistner);
				// Only the front-face branch updates the counter; the back-face branch keeps the
				// text set by the caller.
				int totalsize = Global.vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getChepterlist().size();

				String count = (soundImgindex + 1) + "/" + totalsize;
				totalcountinfo.setText(count);
			} else {
				// Back face: translation in the first line and pronunciation in the second.
				Log.d("callforFlashCard", "isFirstImage " + isFirstImage);
				frame1.setVisibility(View.INVISIBLE);
				frame2.setVisibility(View.VISIBLE);

				flash_text2.setVisibility(View.VISIBLE);
				flash_text1.setVisibility(View.VISIBLE);

				flash_text1.setText(Global.vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getChepterlist().get(soundImgindex).gettransname());

				flash_text2.setText(Global.vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getChepterlist().get(soundImgindex).getpronunciation());

				flashImage2.setOnTouchListener(rotationlistner);
				flashImage1.setOnTouchListener(rotationlistner);
			}

			playmediaactual();
			System.gc();

		} catch (Exception e) {

		}

	}

	// show the dictionary view for the current item
	public void callsetImageFirst() {

		/** set dictionary view **/
		callforDictionary(true);
		// Set after the entry is drawn; the next and swipe handlers compare against this size.
		totalCount_of_Info = Global.vdsubclasslist
				.get(app_class_global.getHalf_outer_TagId()).getChepterlist().size();
		drop_downtext.setText(Global.vdsubclasslist
				.get(app_class_global.getHalf_outer_TagId()).gettitle());

		/** select and deselect radio button **/
		flashcard_checkbox.setChecked(false);
		dictionary_checkbox.setChecked(true);
	}

	/* *******************~ FlashCard animation ~*********************** */

	OnTouchListener rotationlistner = new OnTouchListener() {

		// Flips the flash card on touch. In dictionary mode it returns false so the touch is not
		// consumed; in flash card mode every touch event is consumed.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// it will check that it is dictionary or flash card

			if (dictionary_checkbox.isChecked()) {
				// Dictionary mode does not flip.
				return false;
			} 
			else if (flashcard_checkbox.isChecked()) {
				// Down, move and up events all reach this point, so the gate below limits a touch
				// gesture to one flip.
				Log.e("######", "*******");
				// Only one flip may start per second.
				if (isStillMoving) {
					isStillMoving = false;

					Log.d("rotationlistner", " isFirstImage = "
							+ isFirstImage);
					Log.d("rotationlistner", " flag = " + flag);

					// allow the next flip after one second
					Timer t = new Timer();
					// The timer thread reopens the gate after 1000 ms.
					TimerTask tt = new TimerTask() {

						@Override
						public void run() {
							isStillMoving = true;
						}
					};
					t.schedule(tt, 1000);

					// isFirstImage = true show image1
					if (isFirstImage) {
						// First flip ever: rotate front away, switch face and raise flag. The
						// check under it then sees the rotation just started, finds it not ended
						// and does nothing more.
						if (flag == 1) {
							applyRotation(0, 90);
							isFirstImage = !isFirstImage;
							flag++;
						}
						// Later front-face flips wait until the last rotation has ended; a touch
						// during a rotation is dropped.
						if (flag > 1) {
							if (rotation != null && !rotation.hasEnded()) {
								Log.d("rotationlistner",
										" rotation has not ended yet");
							} else {

								applyRotation(0, 90);
								isFirstImage = !isFirstImage;
							}
						}
					} else {
						// Back face turns the other way (0 to -90 degrees), again only when no
						// rotation is running.
						if (rotation != null && !rotation.hasEnded()) {
							Log.d("rotationlistner",
									" rotation has not ended yet");
						} else {
							applyRotation(0, -90);
							isFirstImage = !isFirstImage;
						}
					}
				}

			}
			return true;
		}
	};

	/* rotate the view */

	private void applyRotation(float start, float end) {

		// Builds a quarter-turn 3D rotation around the centre of frame1 and starts it on the face
		// that is leaving. DisplayNextView gets the value of isFirstImage from before the listener
		// switches it.
		Log.i("Flash ", " applyRotation() ");
		// Find the center of image
		final float centerX = frame1.getWidth() / 2.0f;
		// Both frames rotate about frame1's centre, so the two frames are expected to share its
		// size.
		final float centerY = frame1.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		rotation = new Flip3dAnimation(start, end, centerX, centerY);
		// 200 ms rotation that keeps its end state after finishing.
		rotation.setDuration(200);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage,
				frame1, frame2));

		// Leaving the front: texts switch to translation and pronunciation while frame1 rotates
		// away.
		if (isFirstImage) {
			frame1.setVisibility(View.VISIBLE);
			frame2.setVisibility(View.GONE);

			flash_text1.setVisibility(View.VISIBLE);
			frame1.startAnimation(rotation);
			flash_text2.setVisibility(View.VISIBLE);
			flash_text1.setText(Global.vdsubclasslist
					.get(app_class_global.getHalf_outer_TagId())
					.getChepterlist().get(soundImgindex).gettransname());

			flash_text2.setText(Global.vdsubclasslist
					.get(app_class_global.getHalf_outer_TagId())
					.getChepterlist().get(soundImgindex).getpronunciation());

		} else {
			// Leaving the back: frame2 rotates and only the phrase line stays visible.
			frame1.setVisibility(View.GONE);
			frame2.setVisibility(View.VISIBLE);

			flash_text2.setVisibility(View.VISIBLE);
			flash_text1.setVisibility(View.INVISIBLE);

			frame2.startAnimation(rotation);

			flash_text2.setText(Global.vdsubclasslist
					.get(app_class_global.getHalf_outer_TagId())
					.getChepterlist().get(soundImgindex).getitemname());

		}
	}

	/**
	 * Returns a new 120 by 120 bitmap holding the input image scaled to that square and clipped to
	 * a rounded shape.
	 */
	public Bitmap getCroppedBitmap(Bitmap bitmap) {

		int h = 120;
		int w = 120;

		// ARGB_8888 keeps an alpha channel, so the area outside the shape stays transparent.
		Bitmap output = Bitmap.createBitmap(w, h, Config.ARGB_8888);

		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();

		final Rect rect = new Rect(0, 0, w, h);
		final RectF rectF = new RectF(rect);
		// The corner radius of 150 is larger than half of the 120-pixel side, so the mask drawn
		// below is a fully rounded shape.
		final float roundPx = 150;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the mask was drawn.
		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		// The whole source is stretched into the square without keeping its aspect ratio; a 240 by
		// 120 image is squeezed to half width.
		final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawBitmap(bitmap, src, rect, paint);

		return output;

	}

	/**
	 * Plays the sound at msound through the shared Global.player, replacing any player stored
	 * there before. Playback starts when asynchronous preparation finishes, and the player is
	 * released when the sound completes.
	 */
	public void playmediaactual() {
		// the last item's player is released before the new one is made
		if (Global.player != null) {
			// Releasing first stops a sound that is still playing, so moving quickly between items
			// never overlaps two sounds.
			Global.player.release();
		}
		Global.player = new MediaPlayer();

		try {

			if (Global.player.isPlaying()) {
				Log.e("", "try if ");
				Global.player.reset();
				Global.player.release();

			} else {
				Log.e("", "try else ");
				Global.player.prepare();

			}

		} catch (Exception e) {
			Log.e("", "try catch  ");

		}

		try {
			// file url to play sound--------
			Log.d("soundna e is", " " + msound);

			// Audio uses the music stream, so the media volume controls it.
			Global.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			Global.player.setDataSource(msound);

			// Preparation runs in the background; setDataSource must be called before this.
			Global.player.prepareAsync();

			// Starting in the prepared callback avoids calling start on a player that is not
			// ready.
			Global.player.setOnPreparedListener(new OnPreparedListener() {

				public void onPrepared(MediaPlayer mp) {
					mp.start();

				}
			});
			// Completion releases the player, and the next call to this method releases
			// Global.player again before making a new one.
			Global.player.setOnCompletionListener(new OnCompletionListener() {

				public void onCompletion(MediaPlayer mp) {
					Log.d(" inside on completion ", " on completion");

					Global.player.release();

				}
			});

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Downloads one image URL in the background and hands the result to loadImage on the UI
	 * thread.
	 */
	private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Arrows stay disabled until loadImage runs, so next and previous cannot be tapped
			// while an image is loading.
			next.setEnabled(false);
			previous.setEnabled(false);
		}

		@Override
		protected Bitmap doInBackground(String... location) {
			URL imageURL = null;
			try {

				// Only the first URL passed to execute is used.
				String imagename = location[0];

				try {
					imageURL = new URL(imagename);
				} catch (MalformedURLException e) {

					e.printStackTrace();
				}

				// A malformed URL leaves imageURL null, so openConnection throws and the outer
				// catch prints it.
				try {
					HttpURLConnection connection = (HttpURLConnection) imageURL
							.openConnection();
					connection.setDoInput(true);
					connection.connect();
					InputStream inputStream = connection.getInputStream();
					// The decoded image goes into the shared bitmap field, which is also what this
					// method returns.
					bitmap = BitmapFactory.decodeStream(inputStream);

				} catch (IOException e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// On failure this is the field's old value, so the previous image is shown again.
			return bitmap;

		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			try {
				// Passes the field rather than result; both hold the same bitmap here.
				loadImage(bitmap);

			} catch (Exception e) {

			}

		}
	}

	/**
	 * Puts the bitmap into the view of whichever mode is checked when the download finishes, and
	 * hides the loader that the last draw stored in Global.progressloader.
	 */
	void loadImage(Bitmap b1) {
		try {
			// Both card faces get the same picture.
			if (flashcard_checkbox.isChecked()) {
				Log.d("dictionary ", " ");

				flashImage1.setImageBitmap(b1);
				flashImage2.setImageBitmap(b1);
				Global.progressloader.setVisibility(View.INVISIBLE);
			}

			else if (dictionary_checkbox.isChecked()) {
				dicImage1.setImageBitmap(b1);
				Global.progressloader.setVisibility(View.INVISIBLE);
			}

		} catch (Exception e) {

		}
		// Runs after the try block, so the arrows are re-enabled even when placing the image
		// fails.
		next.setEnabled(true);
		previous.setEnabled(true);
	}

	// listview custom class
	public class VisualDictionaryFlash { // represent one element of listView
		/**
		 * One topic from the XML: its id, its title and its phrases in file order. As an inner
		 * class each instance holds a reference to this fragment.
		 */
		private int topicid;
		private String title;
		ArrayList<VisualDictSubClass> vdsubclasslist;

		public int gettopicid() {
			return topicid;
		}

		public void settopicid(int topicid) {
			this.topicid = topicid;
		}

		public String gettitle() {
			return title;
		}

		public void settitle(String title) {
			this.title = title;
		}

		public void setvdsublist(ArrayList<VisualDictSubClass> vdsubclasslist) {
			this.vdsubclasslist = vdsubclasslist;
		}

		public ArrayList<VisualDictSubClass> getvdsublist() {
			return this.vdsubclasslist;
		}

	}

	// inner class
	public class VisualDictSubClass {
		/**
		 * One Phrase element; a field stays null when its tag is absent and holds " " (or 0 for
		 * the id) when the tag is empty.
		 */
		private int id;
		private String itemname;
		private String transname;
		private String pronunciation;
		private String sound1;
		private String sound2;
		private String imagename;

		// returns item id no.
		public int getid() {
			return id;
		}

		public void setid(int id) {
			this.id = id;
		}

		// returns item name
		public String getitemname() {
			return itemname;
		}

		public void setitemname(String itemname) {
			this.itemname = itemname;
		}

		// returns translation name
		public String gettransname() {
			return transname;
		}

		public void settransname(String transname) {
			this.transname = transname;
		}

		// returns pronunciation name
		public String getpronunciation() {
			return pronunciation;
		}

		public void setpronunciation(String pronunciation) {
			this.pronunciation = pronunciation;
		}

		// returns sound1 name
		public String getsound1() {
			return sound1;
		}

		public void setsound1(String sound1) {
			this.sound1 = sound1;
		}

		// returns sound2 name
		public String getsound2() {
			return sound2;
		}

		public void setsound2(String sound2) {
			this.sound2 = sound2;
		}

		// returns image name
		public String getimagename() {
			return imagename;
		}

		public void setimagename(String imagename) {
			this.imagename = imagename;
		}
	}

	/**
	 * Parses the same topic and Phrase structure as parseXMl, but from a URL on a background
	 * thread, showing a dialog meanwhile and calling callSearch when done.
	 */
	private class ParseXmlTask extends AsyncTask<String, Void, Void> {
		/**
		 * Dialog shown in onPreExecute and closed in onPostExecute; touching outside closes it
		 * early.
		 */
		transparentdialog pd;
		Activity ctx;
		ProgressDialog dialog;

		public ParseXmlTask(Activity ctx) {
			this.ctx = ctx;
		}

		/**
		 * Runs on the UI thread before the download, so the dialog is visible during parsing.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new transparentdialog(ctx, R.drawable.enviant);
			pd.setCanceledOnTouchOutside(true);
			pd.show();

		}

		/**
		 * Writes the fragment's list fields from the background thread; they are read only after
		 * onPostExecute runs on the UI thread.
		 */
		@Override
		protected Void doInBackground(String... Url) {
			try {

				sublistItemName = new ArrayList<String>();
				sublistItemTransName = new ArrayList<String>();
				sublistItemImageName = new ArrayList<String>();
				sublistSoundName = new ArrayList<String>();
				sublistProName = new ArrayList<String>();

				// Only the first URL argument is used.
				URL url = new URL(Url[0]);

				// Download XML file data
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				// The stream is read directly by the parser; a network failure lands in the catch
				// below.
				Document doc = db.parse(new InputSource(url.openStream()));
				// normalize merges adjacent text nodes, so getFirstChild returns each element's
				// whole text.
				doc.getDocumentElement().normalize();

				// get a nodelist of <topic> elements
				items = doc.getElementsByTagName("topic");
				// Replaces the chapter list and stores the topic nodes in the items field.
				vdsubclasslist = new ArrayList<VisualDictionaryFlash>();

				Global.globalvdsubclasslist.clear();

				for (int i = 0; i < items.getLength(); i++) {
					VisualDictionaryFlash vdflashobj = new VisualDictionaryFlash();
					Node item = items.item(i);
					NodeList properties = item.getChildNodes();
					Log.d("tag node item length", " " + properties.getLength());
					vdsubclasslist1 = new ArrayList<VisualDictSubClass>();

					for (int j = 0; j < properties.getLength(); j++) {

						Node property = properties.item(j);
						String name = property.getNodeName();

						// get topic id
						try {
							if (name.equalsIgnoreCase("id")) {
								int topicid = Integer.parseInt(property
										.getFirstChild().getNodeValue());
								vdflashobj.settopicid(topicid);
								Log.d(" topicid", "topicid......." + topicid
										+ "");
							}
						} catch (Exception e) {
							int topicid = 0;
							vdflashobj.settopicid(topicid);
						}

						// get title
						try {
							if (name.equalsIgnoreCase("title")) {
								String title = property.getFirstChild()
										.getNodeValue();
								vdflashobj.settitle(title);

								Log.d("title", "title......." + title);
							}
						} catch (Exception e) {
							String title = " ";
							vdflashobj.settitle(title);
						}

						if (name.equalsIgnoreCase("Phrase")) {
							NodeList sublist = property.getChildNodes();
							Log.d("SUB LIST SIZE TAG", " "
									+ sublist.getLength());
							VisualDictSubClass vdsubobj = new VisualDictSubClass();
							for (int k = 0; k < sublist.getLength(); k++) {
								Node sub2item = sublist.item(k);
								String subname = sub2item.getNodeName();
								// get the Phrase id
								if (subname.equalsIgnoreCase("p_id")) {
									int p_id = 0;
									try {

										p_id = Integer.parseInt(sub2item
												.getFirstChild().getNodeValue());
										vdsubobj.setid(p_id);
										Log.d("p_id", "p_id....... " + p_id);
									} catch (Exception e) {
										p_id = 0;
										vdsubobj.setid(p_id);
									}
								}

								if (subname.equalsIgnoreCase("phr")) {
									String itemname = null;
									try {
										itemname = sub2item.getFirstChild()
												.getNodeValue().toString();
										vdsubobj.setitemname(itemname);
										Log.d("itemname", "itemname....... "
												+ itemname);
										sublistItemName.add(itemname);
									} catch (Exception e) {
										itemname = " ";
										vdsubobj.setitemname(itemname);
									}
								}

								if (subname.equalsIgnoreCase("trans")) {
									String transname = null;
									try {
										transname = sub2item.getFirstChild()
												.getNodeValue().toString();
										vdsubobj.settransname(transname);
										Log.d("transname", "transname....... "
												+ transname);
										sublistItemTransName.add(transname);
									} catch (Exception e) {
										transname = " ";
										vdsubobj.settransname(transname);
									}
								}

								if (subname.equalsIgnoreCase("pron")) {
									String pronname = null;
									try {
										pronname = sub2item.getFirstChild()
												.getNodeValue().toString();
										vdsubobj.setpronunciation(pronname);
										Log.d("pronname", "pronname....... "
												+ pronname);
										sublistProName.add(pronname);
									} catch (Exception e) {
										pronname = " ";
										vdsubobj.setpronunciation(pronname);
									}
								}

								if (subname.equalsIgnoreCase("sound1")) {
									String sound1 = null;
									try {
										sound1 = sub2item.getFirstChild()
												.getNodeValue().toString();
										vdsubobj.setsound1(sound1);
										Log.d("sound1", "sound1....... "
												+ sound1);
										sublistSoundName.add(sound1);
									} catch (Exception e) {
										sound1 = " ";
										vdsubobj.setsound1(sound1);
									}
								}
								if (subname.equalsIgnoreCase("sound2")) {
									String sound2 = null;
									try {
										sound2 = sub2item.getFirstChild()
												.getNodeValue().toString();
										vdsubobj.setsound2(sound2);
										Log.d("sound2", "sound2....... "
												+ sound2);
									} catch (Exception e) {
										sound2 = " ";
										vdsubobj.setsound2(sound2);
									}
								}

								if (subname.equalsIgnoreCase("image")) {
									String imagename = null;
									try {
										imagename = sub2item.getFirstChild()
												.getNodeValue().toString();
										vdsubobj.setimagename(imagename);
										Log.d("imagename", "imagename....... "
												+ imagename);
										sublistItemImageName.add(imagename);
									} catch (Exception e) {
										imagename = " ";
										vdsubobj.setimagename(imagename);
									}
								}

							}

							vdsubclasslist1.add(vdsubobj);
						}

					}

					Log.d("vdsubclasslist1 ", "vdsubclasslist1 size "
							+ vdsubclasslist1.size());

					vdflashobj.setvdsublist(vdsubclasslist1);
					vdsubclasslist.add(vdflashobj);
				}

				Log.d("vdsubclasslist ", "vdsubclasslist size "
						+ vdsubclasslist.size());
				// Same chapter size rule as in parseXMl; an out-of-range tag id throws and is
				// logged below.
				totalsizelist = vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().size();

			}

			catch (Exception e) {
				Log.e("Error", "" + e.getMessage());
				e.printStackTrace();
			}
			return null;

		}

		/**
		 * UI thread: the dialog is closed, then callSearch draws the starting item from the new
		 * data.
		 */
		@Override
		protected void onPostExecute(Void result) {

			// cancel and dismiss both close the dialog.
			pd.cancel();
			pd.dismiss();
			// Runs even when parsing failed, in which case callSearch uses whatever lists exist.
			callSearch();

		}// onPostExecute

	}

	/**************** NEXT AND PREVIOUS FUNCTIONALITY DEFINED ***********************/

	View.OnClickListener NextClickListener = new View.OnClickListener() {

		// Asks to move one phrase forward through callForInapp, then hides next if the move
		// reached the last phrase.
		public void onClick(View v) {

			// Copy of the index; soundImgindex itself only changes if callForInapp lets
			// onNextSwapData run.
			int cuurentCount = soundImgindex;
			Log.d("tag next ", "currentpage " + cuurentCount + "totalsizelist "
					+ totalsizelist);

			// totalsizelist is refreshed from Global.vdsubclasslist before the move.
			totalsizelist = Global.vdsubclasslist
					.get(app_class_global.getHalf_outer_TagId())
					.getChepterlist().size();
			// Example: with 10 phrases and index 8, the target is 9; if it is shown, soundImgindex
			// becomes 9 and next is hidden.
			if (cuurentCount < totalCount_of_Info) {
				cuurentCount = cuurentCount + 1;

				// A blocked move leaves soundImgindex unchanged, so the check below still sees the
				// old index.
				callForInapp(cuurentCount);

				// At the last index next is hidden; otherwise previous is made visible again if it
				// was hidden.
				if (soundImgindex == totalCount_of_Info - 1)
					next.setVisibility(View.INVISIBLE);
				else if (previous.getVisibility() == View.INVISIBLE) {
					previous.setVisibility(View.VISIBLE);
				}

			}
			Log.d("currentpage", "currentpage  " + cuurentCount
					+ "totalCount_of_Info " + totalCount_of_Info);
		}

	};

	/**
	 * for showing the previous data from previous button.
	 */
	View.OnClickListener PreviousClickListener = new View.OnClickListener() {
		// Steps back one phrase, never below 0, and redraws. Going back does not pass through
		// callForInapp.
		public void onClick(View v) {

			// On the first phrase the index stays 0 and the same phrase is redrawn.
			if (soundImgindex != 0) {
				soundImgindex = soundImgindex - 1;
				Log.d("soundImgindex", "soundImgindex  " + soundImgindex);
			}

			int currentCount = soundImgindex;
			// Previous is hidden at index 0; elsewhere both arrows are shown.
			if (currentCount <= 0) {
				previous.setVisibility(View.INVISIBLE);
			} else {
				previous.setVisibility(View.VISIBLE);
				if (next.getVisibility() == View.INVISIBLE) {
					next.setVisibility(View.VISIBLE);
				}
			}

			// Redraws in the checked mode and moves the list highlight on the tablet layout.
			onNextSwapData(soundImgindex);
		}

	};

	/** :TOUCH FUNCTIONALITY DEFINED : **/

	float lastX = 0;

	/**
	 * Swipe on the root view: the x of the finger going down is compared with the x on lifting.
	 * Any rightward movement, even one pixel, goes back; any leftward movement goes forward; equal
	 * x does nothing.
	 */
	OnTouchListener TouchListener = new OnTouchListener() {

		public boolean onTouch(View v, MotionEvent touchevent) {

			switch (touchevent.getAction()) {

			// Remembers where the gesture started.
			case MotionEvent.ACTION_DOWN:
				// Stored in the lastX field so the up event can compare against it.
				lastX = touchevent.getX();
				break;
			// Direction is decided only when the finger lifts.
			case MotionEvent.ACTION_UP: {

				float currentX = touchevent.getX();
				Log.i("Current ", currentX + " and last " + lastX);
				// Rightward swipe: same steps as the previous arrow, including redrawing index 0
				// when already there.
				if ((lastX < currentX)) {

					if (soundImgindex != 0) {
						soundImgindex = soundImgindex - 1;
						Log.e("soundImgindex on", "" + soundImgindex);
					} else {
						Log.e("soundImgindex off", "" + soundImgindex);
					}
					int currentpage = soundImgindex;

					Log.d("inside next ", "currentpage after" + currentpage
							+ "next alpha" + nextAlpha + "back alpha  "
							+ backAlpha);

					if (currentpage <= 0) {
						previous.setVisibility(View.INVISIBLE);
					} else {
						previous.setVisibility(View.VISIBLE);
						if (next.getVisibility() == View.INVISIBLE) {
							next.setVisibility(View.VISIBLE);
						}
					}

					// Redraws the phrase at the new index without any purchase check.
					onNextSwapData(soundImgindex);
				}

				// Leftward swipe: same forward rule as the next arrow.
				if ((lastX > currentX)) {
					totalsizelist = Global.vdsubclasslist
							.get(app_class_global.getHalf_outer_TagId())
							.getChepterlist().size();

					int currentpage = soundImgindex;
					// currentpage is one past the shown index.
					if (currentpage < totalCount_of_Info) {
						currentpage = currentpage + 1;
						// Example: with 5 phrases at index 4, currentpage is 5, so next is hidden
						// and nothing is shown.
						if (currentpage > totalCount_of_Info - 1) {
							next.setVisibility(View.INVISIBLE);
						} else {
							if (previous.getVisibility() == View.INVISIBLE) {
								previous.setVisibility(View.VISIBLE);

							}
							// The move goes through the purchase and guest check; if blocked,
							// soundImgindex stays the same.
							callForInapp(currentpage);
							if (soundImgindex == totalCount_of_Info - 1)
								next.setVisibility(View.INVISIBLE);
						}
						Log.d("currentcount after  ", "  " + currentpage);
					}
				}
				break;
			}
			}
			// Returns true so the root view keeps receiving the move and up events of the gesture.
			return true;

		}
	};

}
