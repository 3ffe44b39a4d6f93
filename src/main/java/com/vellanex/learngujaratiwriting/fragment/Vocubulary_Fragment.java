/*
 * Shows one topic's phrases as flash cards (phrase, translation, pronunciation) and plays each
 * card's sound from a URL built on Global.soundUrl. onCreateView parses the module's XML asset
 * into a topic-to-phrase tree, then callSearch picks the first card from a search hit or from the
 * App state. Arrows, horizontal swipes and side-list taps all move the shared index soundImgindex
 * within 0 to totalsizelist - 1 and redraw the card. Card text comes from
 * Global.vocabsubclasslist, while the side list, drop-down and speaker read the parsed
 * vdsubclasslist, so both must hold the same topics and phrases in the same order, each indexed by
 * the App's outer tag id.
 */
package com.vellanex.learngujaratiwriting.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.models.transparentdialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Vocubulary_Fragment extends Fragment {
	/**
	 * Application object cast in onAttach. It supplies the current topic index
	 * (getHalf_outer_TagId), the tablet check, the search id and the starting card index used
	 * throughout.
	 */
	App app_class_global;
	String msound;
	// parse
	private Map<String, Object> listMap;
	/**
	 * Rows for the side list2, one map per phrase under the key "text". listdata rebuilds it on
	 * every topic change.
	 */
	private List<Map<String, Object>> mListData;
	/**
	 * Rows for the topic drop-down dialog, rebuilt each time the dialog opens.
	 */
	private List<Map<String, Object>> mListData1;
	SimpleAdapter list_adapter;
	/**
	 * Created empty in onCreateView and read by the drop-down's search branch at the clicked
	 * position.
	 */
	private List<String> mTitles;
	NodeList items;

	/**
	 * Phrase list of the topic being parsed. It is replaced for each topic element so every
	 * VisualDictionaryFlash keeps its own list.
	 */
	ArrayList<VisualDictSubClass> vdsubclasslist1;
	/**
	 * Parsed topics in XML order, so list index i is the topic for outer tag id i. It starts
	 * empty, so a parse that fails before reassignment leaves an empty list rather than null.
	 */
	ArrayList<VisualDictionaryFlash> vdsubclasslist = new ArrayList<VisualDictionaryFlash>();
	/**
	 * Flat lists of phrase texts, translations, images, sounds and pronunciations across all
	 * topics. Only values read without error are added, so they can be shorter than the phrase
	 * count.
	 */
	ArrayList<String> sublistItemName;
	ArrayList<String> sublistItemTransName;
	ArrayList<String> sublistItemImageName;
	ArrayList<String> sublistSoundName;
	ArrayList<String> sublistProName;

	LinearLayout flash_parent;
	LinearLayout child1_second_listview;
	LinearLayout child1_first;
	// click
	int totalmainlist;
	ImageView next;
	ImageView previous;
	View view;
	ListView list2;
	ImageView speaker;
	MediaPlayer player;
	/**
	 * Index of the card shown, 0-based within the current topic. Arrows, swipes, list taps and the
	 * speaker all share this one position.
	 */
	int soundImgindex;
	int currentswapIndex;
	private String mSound;

	/**
	 * X of the last ACTION_DOWN, compared with the ACTION_UP X to tell the swipe direction.
	 */
	float lastX = 0;
	/**
	 * Number of cards in the current topic; the last valid soundImgindex is totalsizelist - 1.
	 */
	int totalsizelist;

	TextView text1, text2, text3, totalcountinfo, drop_downtext;
	ImageView drop_downImage;

	ImageView writing_flash;
	/**
	 * Copy of soundImgindex kept in step by the previous handlers, callsetImageFirst and the list
	 * tap.
	 */
	int currentpage = 0;
	int totalCount_of_Info;

	int imgid;

	Boolean backAlpha;
	Boolean nextAlpha;

	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;

	Cursor cursor;
	static int playClick;

	Map<String, Object> hm;

	View.OnTouchListener gestureListener;

	/**
	 * Moves one card forward. The index stops at the last card, so a click there redraws the same
	 * card and replays its sound. With totalsizelist 5 and index 3, the index becomes 4 and next
	 * is hidden.
	 */
	View.OnClickListener NextClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				int cuurentCount;
				if (soundImgindex < totalsizelist - 1) {
					soundImgindex++;
				}

				cuurentCount = soundImgindex;
				onnextswapdata(soundImgindex);
				// Checked after the step. Reaching the last card hides next; otherwise both arrows
				// are shown, because any step taken here leaves at least one card behind.
				if (cuurentCount >= totalsizelist - 1) {
					next.setVisibility(View.INVISIBLE);
				} else {

					next.setVisibility(View.VISIBLE);
					if (previous.getVisibility() == View.INVISIBLE) {
						previous.setVisibility(View.VISIBLE);
					}
				}

			} catch (Exception e) {
			}

		}
	};

	/**
	 * Moves one card back, never below 0. Visibility is set before onnextswapdata redraws, so the
	 * arrows match the index even if the redraw fails.
	 */
	View.OnClickListener PreviousClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {

				// At the first card the index stays 0, and the card is redrawn and its sound
				// replayed.
				if (soundImgindex != 0) {
					soundImgindex--;
				} else {
					Log.d("else", "soundImgindex  else" + soundImgindex);
				}

				currentpage = soundImgindex;
				if (currentpage <= 0) {
					previous.setVisibility(View.INVISIBLE);
				} else {

					previous.setVisibility(View.VISIBLE);
					if (next.getVisibility() == View.INVISIBLE) {
						next.setVisibility(View.VISIBLE);
					}
				}
				onnextswapdata(soundImgindex);
			} catch (Exception e) {
			}

		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The casts require the application to be App and the activity to implement
		// ModuleCommunicator; otherwise a ClassCastException ends attachment.
		app_class_global = (App) activity.getApplicationContext();
		module_communicator = (ModuleCommunicator) activity;
		// The editor is kept for the drop-down handler, which records a visited topic as a boolean
		// under a key built from ids.
		sharedPreferences = getActivity().getSharedPreferences("GLB_sharedPreferences", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}

	ModuleCommunicator module_communicator;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Fresh shared player, so the first playmediaactual call has one to release.
		Global.player = new MediaPlayer();
		// Tablet and phone use different layouts; only the phone path shows the global search
		// button.
		if (app_class_global.isTablet()) { // tablet
			view = inflater.inflate(R.layout.flashcard_phrase, container, false);
			module_communicator.FromQuiz(true);
		} else {
			view = inflater.inflate(R.layout.flashcard_phraseslab, container, false);
			Global.globalsearch_button.setVisibility(View.VISIBLE);
			module_communicator.FromQuiz(true);
		}

		Global.home.setVisibility(View.VISIBLE);
		// Home leaves the flash cards through the host activity.
		Global.home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				module_communicator.goToModuleZigzag();
			}
		});

		list2 = ((ListView) view.findViewById(R.id.list2));
		drop_downImage = ((ImageView) view.findViewById(R.id.drop_downImage));

		speaker = ((ImageView) view.findViewById(R.id.speaker));
		text1 = ((TextView) view.findViewById(R.id.text1));
		text2 = ((TextView) view.findViewById(R.id.text2));
		text3 = ((TextView) view.findViewById(R.id.text3));
		drop_downtext = ((TextView) view.findViewById(R.id.drop_downtext));
		totalcountinfo = ((TextView) view.findViewById(R.id.totalcountinfo));

		next = ((ImageView) view.findViewById(R.id.next));
		previous = ((ImageView) view.findViewById(R.id.previous));
		// Each createFromAsset call loads the font file again. All five views use one of two asset
		// fonts.
		text1.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/SEGOEUI.TTF"));
		text2.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/SEGOEUI.TTF"));
		text3.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/SEGOEUI.TTF"));
		drop_downtext.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light_0.ttf"));
		totalcountinfo.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light_0.ttf"));
		// The arrow listeners are fields defined above, so they read the same soundImgindex and
		// totalsizelist as the swipe and list handlers.
		next.setOnClickListener(NextClickListener);
		previous.setOnClickListener(PreviousClickListener);

		mTitles = new ArrayList<String>();
		app_class_global.getHalf_outer_TagId();

		backAlpha = false;
		nextAlpha = false;

		// Parsing must run before callSearch. callSearch calls callsetImageFirst, and on tablets
		// or after a search also listdata, which indexes vdsubclasslist by the current topic. The
		// asset name is the module's task title lower-cased plus ".xml".
		parseXMl(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().toLowerCase());
		callSearch();

		// on click of the drop down image
		drop_downImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// custom dialog
				// setting layout for dialog
				LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View vv = li.inflate(R.layout.customlist, null);
				final Dialog d = new Dialog(getActivity());// create a new Dialog

				d.requestWindowFeature(Window.FEATURE_NO_TITLE);
				d.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
				d.setContentView(vv);
				d.setCanceledOnTouchOutside(true);
				d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				// Places the dialog 200 by 180 pixels from the top-left corner of the window
				// instead of centring it.
				WindowManager.LayoutParams WMLP1 = d.getWindow().getAttributes();

				WMLP1.x = 200; // x position
				WMLP1.y = 180; // y position
				WMLP1.gravity = Gravity.LEFT | Gravity.TOP;
				d.getWindow().setAttributes(WMLP1);

				d.show();

				// Implements the list
				ListView listsubcategory = ((ListView) vv.findViewById(R.id.listsubcategory));

				// list data on button click

				mListData1 = new ArrayList<Map<String, Object>>();

				// One row per topic title, up to totalmainlist. The count comes from the global
				// tree but the titles come from the parsed one.
				for (int j = 0; j < totalmainlist; j++) {

					listMap = new HashMap<String, Object>();
					listMap.put("text", vdsubclasslist.get(j).gettitle());

					mListData1.add(listMap);

				}

				// setViewText is overridden only to give each row the light font after its text is
				// set.
				SimpleAdapter adapter = new SimpleAdapter(getActivity(), mListData1, R.layout.listrow_vd_pb,
						new String[] { "text" }, new int[] { R.id.text1 }) {
					@Override
					public void setViewText(TextView v, String text) {
						super.setViewText(v, text);
						v.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light_0.ttf"));
					}
				};
				listsubcategory.setAdapter(adapter);
				listsubcategory.setClickable(false);
				listsubcategory.setTextFilterEnabled(true);

				listsubcategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						// this is for search when list item pressed
						if (App.getFromSearch() == true) {
							// From a search, the clicked position indexes mTitles. The topic id is
							// not changed, so the cards stay on the searched topic and restart at
							// card 0.
							Log.d("main list called", "111111---" + mTitles.get(position));
							App.globalTitle = mTitles.get(position);
							soundImgindex = 0;
						} else {
							// main list when list clicked
							app_class_global.setHalf_outer_TagId(position);
							Log.d("1111", "app_class_global.setHalf_outer_TagId(id)---"
									+ app_class_global.getHalf_outer_TagId());

							soundImgindex = 0;
							// Marks the chosen topic as visited. The key joins "halfinnerdone",
							// the app id, module id, outer id and inner id with no separators; for
							// example, app 3, module 1, outer 2 and inner 0 give
							// "halfinnerdone3120". commit writes synchronously before the card is
							// redrawn.
							editor.putBoolean("halfinnerdone" + Global.Appid + App.getModuletag_Id()
									+ app_class_global.getHalf_outer_TagId() + app_class_global.getHalf_inner_Tag_Id(),
									true);
							editor.commit();
						}
						// The card count is taken from the global tree for the new topic. The
						// first card is then shown with previous hidden and next shown.
						totalsizelist = Global.vocabsubclasslist.get(app_class_global.getHalf_outer_TagId())
								.getChepterlist().size();
						previous.setVisibility(View.INVISIBLE);
						next.setVisibility(View.VISIBLE);

						// set new data
						callsetImageFirst();
						// listdata rebuilds the side list for the new topic after
						// callsetImageFirst has drawn card 0 and started its sound.
						listdata();
						d.dismiss();
					}
				});
				d.show();

			}
		});
		speaker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Replays the current card's sound1 from the parsed tree; the URL is
				// Global.soundUrl followed by the file name.
				String sound = vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId()).getvdsublist().get(soundImgindex)
						.getsound1();
				// -----------soundplay onclick
				mSound = Global.soundUrl + sound;
				playmediaactual(mSound);
			}
		});

		// Swipes on the fragment's root view move between cards.
		view.setOnTouchListener(TouchListener);

		module_communicator.setHeaderText("Flash Card");
		return view;
	}

	/**
	 * Treats any horizontal change between finger down and finger up as a swipe, with no minimum
	 * distance. Equal X, as on a plain tap, changes nothing. Returning true claims every event,
	 * including ACTION_DOWN, so the matching ACTION_UP is delivered here.
	 */
	View.OnTouchListener TouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent touchevent) {

			switch (touchevent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = touchevent.getX();
				break;
			case MotionEvent.ACTION_UP: {

				float currentX = touchevent.getX();
				Log.i("Current ", currentX + " and last " + lastX);
				// Handling left to right screen swap.
				if (lastX < currentX) {

					// Finger moved right: step back, as the previous arrow does.
					Log.d("tag swap ", "soundImgindex " + soundImgindex);

					// Swipe right (previous) detected
					if (soundImgindex != 0) {
						soundImgindex--;
					}

					Log.d("soundImgindex", "soundImgindex  " + soundImgindex);

					currentpage = soundImgindex;
					if (currentpage <= 0) {
						previous.setVisibility(View.INVISIBLE);
					} else {

						previous.setVisibility(View.VISIBLE);
						if (next.getVisibility() == View.INVISIBLE) {
							next.setVisibility(View.VISIBLE);
						}
					}
					onnextswapdata(soundImgindex);

				}

				// Handling right to left screen swap.
				if (lastX > currentX) {
					// Finger moved left: step forward. cuurentCount holds the index before the
					// step, so a second check on the new index is needed. With totalsizelist 5 and
					// index 3, the first check sees 3 and shows next, then the second sees 4 and
					// hides it.
					Log.d("tag swap ", "soundImgindex ,totalCount_of_Info " + soundImgindex + " "
							+ totalCount_of_Info);

					int cuurentCount = soundImgindex;

					if (cuurentCount < totalsizelist - 1) {
						soundImgindex++;
					}

					if (cuurentCount == totalsizelist - 1) {
						next.setVisibility(View.INVISIBLE);
					} else {

						next.setVisibility(View.VISIBLE);
						if (previous.getVisibility() == View.INVISIBLE) {
							previous.setVisibility(View.VISIBLE);
						}
					}

					if (soundImgindex == totalsizelist - 1) {
						next.setVisibility(View.INVISIBLE);
					}

					onnextswapdata(soundImgindex);

				}
				break;
			}
			}

			return true;
		}

	};

	/**
	 * Chooses the first card. A search hit takes its card from the search id and clears the search
	 * flag; otherwise tablets start at card 0 and phones at the App's alphabet number. Every path
	 * needs the view fields found and both trees loaded, because callsetImageFirst indexes them at
	 * once.
	 */
	public void callSearch() {

		if (App.getFromSearch() == true) {
			totalsizelist = Global.vocabsubclasslist.get(app_class_global.getHalf_outer_TagId())
			.getChepterlist().size();

			// Phrase ids are 1-based, so the card index is the id minus 1; a search hit whose
			// phrase has id 7 opens card index 6.
			soundImgindex = Global.vocabsubclasslist
			.get(app_class_global.getHalf_outer_TagId())
			.getChepterlist().get(app_class_global.getSearchId())
			.getid() - 1;

		Log.e("soundImgindex", "soundImgindex" + soundImgindex);

		callsetImageFirst();
			// main division list
			totalmainlist = Global.vocabsubclasslist.size();

			// Only one arrow is hidden here: the last card hides next, otherwise the first card
			// hides previous, and middle cards show both.
			if (soundImgindex == totalsizelist - 1) {
				next.setVisibility(View.INVISIBLE);
			} else if (soundImgindex == 0) {
				previous.setVisibility(View.INVISIBLE);
			}

			else {
				next.setVisibility(View.VISIBLE);
				previous.setVisibility(View.VISIBLE);
			}

			// setadapter
			listdata();

			// Cleared only after callsetImageFirst, which still needs the flag to take the
			// drop-down title from the global topic.
			App.setFromSearch(false);

		} else {
			totalsizelist = Global.vocabsubclasslist.get(app_class_global.getHalf_outer_TagId())
			.getChepterlist().size();
			// Tablets show the side list and start at card 0. Next keeps whatever visibility it
			// already has.
			if (app_class_global.isTablet() == true) {
				soundImgindex = 0;
			callsetImageFirst();
				// main division list
				totalmainlist = Global.vocabsubclasslist.size();
				previous.setVisibility(View.INVISIBLE);
				listdata();
			} else {
				// Phones start at the App's alphabet number and do not build the side list.
				soundImgindex = app_class_global.getAlphabetNumber();
			callsetImageFirst();
			totalmainlist = Global.vocabsubclasslist.size();
			if (soundImgindex == 0) {
				previous.setVisibility(View.INVISIBLE);
			} else {
				previous.setVisibility(View.VISIBLE);
			}

			if (soundImgindex == totalsizelist - 1) {
				next.setVisibility(View.INVISIBLE);
			} else {
				next.setVisibility(View.VISIBLE);
			}
			}
		}
	}

	// Parsing of xml
	public void parseXMl(String nameofxml) {

		// Reads assets/<name>.xml into vdsubclasslist: one VisualDictionaryFlash per "topic"
		// element and one VisualDictSubClass per "Phrase" child. Child names match
		// case-insensitively, and whitespace text nodes are named "#text" so they match none. Any
		// failure, such as a missing asset, is only printed, leaving vdsubclasslist as it was or
		// partly filled.
		try {

			sublistItemName = new ArrayList<String>();
			sublistItemTransName = new ArrayList<String>();
			sublistItemImageName = new ArrayList<String>();
			sublistSoundName = new ArrayList<String>();
			sublistProName = new ArrayList<String>();

			AssetManager am = getActivity().getAssets();
			String filename = nameofxml + ".xml";
			InputStream inp = am.open(filename);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document dom = db.parse(inp);
			Element root = dom.getDocumentElement();
			// getElementsByTagName searches all descendants and, unlike the child-name checks, is
			// case-sensitive. This local list hides the items field.
			NodeList items = root.getElementsByTagName("topic");
			Log.d("tag node item length", " " + items.getLength());

			vdsubclasslist = new ArrayList<VisualDictionaryFlash>();

			for (int i = 0; i < items.getLength(); i++) {
				VisualDictionaryFlash vdflashobj = new VisualDictionaryFlash();
				NodeList properties = items.item(i).getChildNodes();
				Log.d("tag node item length", " " + properties.getLength());
				vdsubclasslist1 = new ArrayList<VisualDictSubClass>();

				for (int j = 0; j < properties.getLength(); j++) {

					Node property = properties.item(j);
					String name = property.getNodeName();

					// An id without a number falls back to 0, because parseInt or the missing text
					// node throws.
					if (name.equalsIgnoreCase("id")) {
						try {
							int topicid = Integer.parseInt(property.getFirstChild().getNodeValue());
							vdflashobj.settopicid(topicid);
							Log.d(" topicid", "topicid......." + topicid);
						} catch (Exception e) {
							int topicid = 0;
							vdflashobj.settopicid(topicid);
						}

					}

					// A title element with no text has no first child, so the null access throws
					// and the title becomes a single space.
					if (name.equalsIgnoreCase("title")) {
						try {
							String title = property.getFirstChild().getNodeValue();
							vdflashobj.settitle(title);
							Log.d("title", "title......." + title);
						} catch (Exception e) {
							String title = " ";
							vdflashobj.settitle(title);
						}

					}
					// Each Phrase yields exactly one card, even if it has no known children; its
					// fields then stay null or 0.
					if (name.equalsIgnoreCase("Phrase")) {

						NodeList sublist = property.getChildNodes();
						Log.d("SUB LIST SIZE TAG", " " + sublist.getLength());
						VisualDictSubClass vdsubobj = new VisualDictSubClass();

						for (int k = 0; k < sublist.getLength(); k++) {
							Node sub2item = sublist.item(k);
							String subname = sub2item.getNodeName();

							// Every field follows one pattern: the first text child is used, and
							// an empty element gives 0 or a single space. The flat sublist
							// collections get only values read without error, and sound2 has no
							// flat list.
							if (subname.equalsIgnoreCase("p_id")) {
								try {
									int p_id = Integer.parseInt(sub2item.getFirstChild().getNodeValue());
									vdsubobj.setid(p_id);
									Log.d("p_id", "p_id....... " + p_id);
								} catch (Exception e) {
									int p_id = 0;
									vdsubobj.setid(p_id);
								}

							}
							if (subname.equalsIgnoreCase("phr")) {
								try {
									String itemname = sub2item.getFirstChild().getNodeValue().toString();
									vdsubobj.setitemname(itemname);
									Log.d("itemname", "itemname....... " + itemname);
									sublistItemName.add(itemname);
								} catch (Exception e) {
									String itemname = " ";
									vdsubobj.setitemname(itemname);
								}

							}
							if (subname.equalsIgnoreCase("trans")) {
								try {
									String transname = sub2item.getFirstChild().getNodeValue().toString();
									vdsubobj.settransname(transname);
									Log.d("transname", "transname....... " + transname);
									sublistItemTransName.add(transname);
								} catch (Exception e) {
									String transname = " ";
									vdsubobj.settransname(transname);
								}

							}
							if (subname.equalsIgnoreCase("pron")) {
								try {
									String pronname = sub2item.getFirstChild().getNodeValue().toString();
									vdsubobj.setpronunciation(pronname);
									Log.d("pronname", "pronname....... " + pronname);
									sublistProName.add(pronname);
								} catch (Exception e) {
									String pronname = " ";
									vdsubobj.setpronunciation(pronname);
								}

							}
							if (subname.equalsIgnoreCase("sound1")) {
								try {
									String sound1 = sub2item.getFirstChild().getNodeValue().toString();
									vdsubobj.setsound1(sound1);
									Log.d("sound1", "sound1....... " + sound1);
									sublistSoundName.add(sound1);
								} catch (Exception e) {
									String sound1 = " ";
									vdsubobj.setsound1(sound1);
								}

							}
							if (subname.equalsIgnoreCase("sound2")) {
								try {
									String sound2 = sub2item.getFirstChild().getNodeValue().toString();
									vdsubobj.setsound2(sound2);
									Log.d("sound2", "sound2....... " + sound2);
								} catch (Exception e) {
									String sound2 = " ";
									vdsubobj.setsound2(sound2);
								}

							}
							if (subname.equalsIgnoreCase("image")) {
								try {
									String imagename = sub2item.getFirstChild().getNodeValue().toString();
									vdsubobj.setimagename(imagename);
									Log.d("imagename", "imagename....... " + imagename);
									sublistItemImageName.add(imagename);
								} catch (Exception e) {
									String imagename = " ";
									vdsubobj.setimagename(imagename);
								}

							}
						}
						vdsubclasslist1.add(vdsubobj);
					}
				}

				Log.d("vdsubclasslist1 ", "vdsubclasslist1 size " + vdsubclasslist1.size());
				vdflashobj.setvdsublist(vdsubclasslist1);
				vdsubclasslist.add(vdflashobj);

			}

			// Count of cards in the selected topic. An out-of-range topic id throws here and lands
			// in the catch.
			totalsizelist = vdsubclasslist.get(app_class_global.getHalf_outer_TagId()).getvdsublist()
			.size();
			Log.d("totalsizelist ", "totalsizelist for current category " + app_class_global.getHalf_outer_TagId() + "size is "
					+ app_class_global.getHalf_outer_TagId());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One parsed topic: its id, its title and its ordered phrase cards.
	 */
	public class VisualDictionaryFlash {
		private int topicid;
		private String title;
		ArrayList<VisualDictSubClass> vdsubclasslistflash;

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

		/**
		 * The list is stored as given, not copied, so later changes to it show through.
		 */
		public void setvdsublist(ArrayList<VisualDictSubClass> vdsubclasslistflash) {
			this.vdsubclasslistflash = vdsubclasslistflash;
		}

		public ArrayList<VisualDictSubClass> getvdsublist() {
			return this.vdsubclasslistflash;
		}

	}

	/**
	 * One card parsed from a Phrase element: id, phrase text, translation, pronunciation, two
	 * sound file names and an image name.
	 */
	public class VisualDictSubClass {

		private int id;
		private String itemname;
		private String transname;
		private String pronunciation;
		private String sound1;
		private String sound2;
		private String imagename;

		public int getid() {
			return id;
		}

		public void setid(int id) {
			this.id = id;
		}

		public String getitemname() {
			return itemname;
		}

		public void setitemname(String itemname) {
			this.itemname = itemname;
		}

		public String gettransname() {
			return transname;
		}

		public void settransname(String transname) {
			this.transname = transname;
		}

		public String getpronunciation() {
			return pronunciation;
		}

		public void setpronunciation(String pronunciation) {
			this.pronunciation = pronunciation;
		}

		public String getsound1() {
			return sound1;
		}

		public void setsound1(String sound1) {
			this.sound1 = sound1;
		}

		public String getsound2() {
			return sound2;
		}

		public void setsound2(String sound2) {
			this.sound2 = sound2;
		}

		public String getimagename() {
			return imagename;
		}

		public void setimagename(String imagename) {
			this.imagename = imagename;
		}

	}

	// Click function

	public void onnextswapdata(int id) {

		// Redraws the card at id from the global tree and plays its sound. The counter shows the
		// 1-based position, so id 4 of 10 gives "5/10". Every caller passes soundImgindex, which
		// the sound lookup below uses. Any exception is swallowed, leaving the old card on screen.
		try {
			String text11 = Global.vocabsubclasslist.get(app_class_global.getHalf_outer_TagId())
					.getChepterlist().get(id).getitemname();
			String text22 = Global.vocabsubclasslist.get(app_class_global.getHalf_outer_TagId())
					.getChepterlist().get(id).gettransname();
			String text33 = Global.vocabsubclasslist.get(app_class_global.getHalf_outer_TagId())
					.getChepterlist().get(id).getpronunciation();

			String count = String.valueOf(id + 1) + "/" + totalsizelist;

			text1.setText(text11);
			text2.setText(text22);
			text3.setText(text33);
			totalcountinfo.setText(count);

			if (app_class_global.isTablet() == true) {
				// On tablets the side list scrolls over 1000 ms so the card's row lands 3 pixels
				// below the top, then the row is selected.
				list2.smoothScrollToPositionFromTop(soundImgindex, 3, 1000);
				list2.setSelected(true);
				list2.setSelection(soundImgindex);
			}

			String sound = Global.vocabsubclasslist.get(app_class_global.getHalf_outer_TagId())
					.getChepterlist().get(soundImgindex).getsound1();
			mSound = Global.soundUrl + sound;

			playmediaactual(mSound);

		} catch (Exception e) {
		}

	}

	// --------------sound function call
	// ---------------------------------------------------------------------------------------------------------

	public void playmediaactual(String msound) {

		// Plays one sound URL through the shared Global.player, so starting a card's sound cuts
		// off any earlier one. Errors such as a bad URL are only printed, and nothing plays.
		try {
			// the last card's player is released before the new one is made
			if (Global.player != null) {
				Global.player.release();
			}
			Global.player = new MediaPlayer();
			if (Global.player.isPlaying()) {
				Global.player.reset();
				Global.player.release();
			}

			Global.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			Global.player.setDataSource(msound);
			// prepareAsync() fetches the URL source off the UI thread; the sound starts in
			// onPrepared once enough data is buffered.
			Global.player.prepareAsync();
			Global.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer arg0) {
					// start mediaPlayer
					Global.player.start();
				}
			});

			// Frees the player once the sound has finished.
			Global.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					Log.d(" inside on completion ", " on completion");

					// end music:
					mp.reset();
					mp.release();

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Requests a garbage collection after every play attempt.
		System.gc();
	}

	public void callgetData() {

	}

	// set up the first card from here
	public void callsetImageFirst() {

		// Draws the card at soundImgindex from the global tree, sets the counter from that topic's
		// size, starts the sound and sets the drop-down title. soundImgindex must be set before
		// the call. There is no try block, so an index outside the topic throws to the caller.
		Log.d("size of vdsubclasslist ", " " + vdsubclasslist.size() + " ");

		String text11 = Global.vocabsubclasslist.get(app_class_global.getHalf_outer_TagId())
				.getChepterlist().get(soundImgindex).getitemname();
		String text22 = Global.vocabsubclasslist.get(app_class_global.getHalf_outer_TagId())
				.getChepterlist().get(soundImgindex).gettransname();
		String text33 = Global.vocabsubclasslist.get(app_class_global.getHalf_outer_TagId())
				.getChepterlist().get(soundImgindex).getpronunciation();

		text1.setText(text11);
		text2.setText(text22);
		text3.setText(text33);

		String sound = Global.vocabsubclasslist.get(app_class_global.getHalf_outer_TagId())
				.getChepterlist().get(soundImgindex).getsound1();
		mSound = Global.soundUrl + sound;

		Log.d("mSound ", "mSound is  " + mSound);

		String count = String.valueOf(soundImgindex + 1) + "/"
		+ Global.vocabsubclasslist.get(app_class_global.getHalf_outer_TagId())
		.getChepterlist().size();
		totalcountinfo.setText(count);

		playmediaactual(mSound);
		// A search hit takes the title from the global topic; otherwise
		// App.titlesArrayforOuterHalfCircle supplies it at the same topic index.
		if (App.getFromSearch() == true) {
			// name of top category
			drop_downtext.setText(Global.vocabsubclasslist.get(app_class_global.getHalf_outer_TagId())
					.gettitle());
		} else {
			drop_downtext.setText(App.titlesArrayforOuterHalfCircle[app_class_global.getHalf_outer_TagId()]);
		}
		currentpage = soundImgindex;

	}

	// add adapter for list2
	public void listdata() {

		// Fills list2 with one row per card of the current parsed topic and makes a tap jump to
		// that card. Each card needs a phrase text, because a null item name would throw on
		// length().
		mListData = new ArrayList<Map<String, Object>>();

		int size = vdsubclasslist.get(app_class_global.getHalf_outer_TagId())
				.getvdsublist().size();
		for (int i = 0; i < size; i++) {

			listMap = new HashMap<String, Object>();

			// Names over 15 characters are cut to their first 15 and given "....". A 20-character
			// phrase shows as 15 characters plus the dots, while one of exactly 15 is kept whole.
			if (vdsubclasslist.get(app_class_global.getHalf_outer_TagId()).getvdsublist().get(i).getitemname()
					.length() > 15) {
				String newText = vdsubclasslist
				.get(app_class_global.getHalf_outer_TagId()).getvdsublist()
				.get(i).getitemname().substring(0, 15);
				listMap.put("text", newText+"....");
			} else {
				listMap.put("text", vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId()).getvdsublist()
						.get(i).getitemname());

			}
			mListData.add(listMap);
		}
		list_adapter = new SimpleAdapter(getActivity(), mListData,
				R.layout.listrow_vd_pb, new String[] { "text" }, new int[] { R.id.text1 }) {
			@Override
			public void setViewText(TextView v, String text) {
				super.setViewText(v, text);
				v.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
						"fonts/Roboto-Light_0.ttf"));
			}
		};
		list2.setAdapter(list_adapter);
		list2.setClickable(true);

		// A tap makes the tapped row the current card, sets the arrows, redraws from the parsed
		// tree and plays the sound. Row positions equal card indexes because rows are built in
		// card order.
		list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int id, long arg3) {
				soundImgindex = id; // update on list change
				currentpage = id;

				// The last row hides next, the first row hides previous and any other row shows
				// both. A one-card topic takes the last-row branch.
				if (id == totalsizelist - 1) { // for last item
					if (previous.getVisibility() == View.INVISIBLE) {
						previous.setVisibility(View.VISIBLE);
					}

					next.setVisibility(View.INVISIBLE);
				} else if (id == 0) { // for first item
					if (next.getVisibility() == View.INVISIBLE) {
						next.setVisibility(View.VISIBLE);
					}
					previous.setVisibility(View.INVISIBLE);
				} else {
					next.setVisibility(View.VISIBLE);
					previous.setVisibility(View.VISIBLE);
				}

				Log.d("app_class_global.myQuestionsImageList.get(id)", "id-----" + id);
				text1.setText(vdsubclasslist.get(app_class_global.getHalf_outer_TagId()).getvdsublist().get(id).getitemname());
				text2.setText(vdsubclasslist.get(app_class_global.getHalf_outer_TagId()).getvdsublist().get(id).gettransname());
				text3.setText(vdsubclasslist.get(app_class_global.getHalf_outer_TagId()).getvdsublist().get(id).getpronunciation());		
				String count = String.valueOf(soundImgindex + 1) + "/" + totalsizelist;

				totalcountinfo.setText(count);
				// for highlighting list
				list2.setSelected(true);
				list2.setSelection(id);

				String sound = vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId()).getvdsublist().get(soundImgindex)
						.getsound1();
				// -----------sound play main

				mSound = Global.soundUrl + sound;
				playmediaactual(mSound);
				// -------main sound ends ---------

			}
		});
	}
	
	/**
	 * Same parsing as parseXMl, but from a URL on a background thread with a progress dialog.
	 * onPostExecute then runs callSearch on the UI thread, so the card is drawn only after the
	 * whole tree is built.
	 */
	private class parseXmlFlash extends AsyncTask<String, Void, Void> {

		transparentdialog pd;
		Activity ctx;

		public parseXmlFlash(Activity ctx) {
			this.ctx = ctx;
		}

		// dialog starts
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new transparentdialog(ctx, R.drawable.enviant);
			pd.setCanceledOnTouchOutside(true);
			pd.show();
		}

		// ends dialog

		// parse xml file_start
		@Override
		protected Void doInBackground(String... Url) {
			// Opens the URL in the first argument and normalizes the DOM so adjacent text nodes
			// merge. It then rebuilds vdsubclasslist and the flat lists as parseXMl does. Failures
			// are printed, and onPostExecute still runs.
			try {

				sublistItemName = new ArrayList<String>();
				sublistItemTransName = new ArrayList<String>();
				sublistItemImageName = new ArrayList<String>();
				sublistSoundName = new ArrayList<String>();
				sublistProName = new ArrayList<String>();

				URL url = new URL(Url[0]);
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc = db.parse(new InputSource(url.openStream()));
				doc.getDocumentElement().normalize();
				items = doc.getElementsByTagName("topic");
				Log.d("tag node item length", " " + items.getLength());

				vdsubclasslist = new ArrayList<VisualDictionaryFlash>();
				Global.globalvdsubclasslist.clear();

				for (int i = 0; i < items.getLength(); i++) {
					VisualDictionaryFlash vdflashobj = new VisualDictionaryFlash();
					NodeList properties = items.item(i).getChildNodes();
					Log.d("tag node item length", " " + properties.getLength());
					vdsubclasslist1 = new ArrayList<VisualDictSubClass>();

					for (int j = 0; j < properties.getLength(); j++) {

						Node property = properties.item(j);
						String name = property.getNodeName();

						if (name.equalsIgnoreCase("id")) {
							try {
								int topicid = Integer.parseInt(property.getFirstChild().getNodeValue());
								vdflashobj.settopicid(topicid);
								Log.d(" topicid", "topicid......." + topicid);
							} catch (Exception e) {
								int topicid = 0;
								vdflashobj.settopicid(topicid);
							}

						}

						if (name.equalsIgnoreCase("title")) {
							try {
								String title = property.getFirstChild().getNodeValue();
								vdflashobj.settitle(title);
								Log.d("title", "title......." + title);
							} catch (Exception e) {
								String title = " ";
								vdflashobj.settitle(title);
							}

						}
						if (name.equalsIgnoreCase("Phrase")) {

							NodeList sublist = property.getChildNodes();
							Log.d("SUB LIST SIZE TAG", " " + sublist.getLength());
							VisualDictSubClass vdsubobj = new VisualDictSubClass();

							for (int k = 0; k < sublist.getLength(); k++) {
								Node sub2item = sublist.item(k);
								String subname = sub2item.getNodeName();

								if (subname.equalsIgnoreCase("p_id")) {
									try {
										int p_id = Integer.parseInt(sub2item.getFirstChild().getNodeValue());
										vdsubobj.setid(p_id);
										Log.d("p_id", "p_id....... " + p_id);
									} catch (Exception e) {
										int p_id = 0;
										vdsubobj.setid(p_id);
									}

								}
								if (subname.equalsIgnoreCase("phr")) {
									try {
										String itemname = sub2item.getFirstChild().getNodeValue().toString();
										vdsubobj.setitemname(itemname);
										Log.d("itemname", "itemname....... " + itemname);
										sublistItemName.add(itemname);
									} catch (Exception e) {
										String itemname = " ";
										vdsubobj.setitemname(itemname);
									}

								}
								if (subname.equalsIgnoreCase("trans")) {
									try {
										String transname = sub2item.getFirstChild().getNodeValue().toString();
										vdsubobj.settransname(transname);
										Log.d("transname", "transname....... " + transname);
										sublistItemTransName.add(transname);
									} catch (Exception e) {
										String transname = " ";
										vdsubobj.settransname(transname);
									}

								}
								if (subname.equalsIgnoreCase("pron")) {
									try {
										String pronname = sub2item.getFirstChild().getNodeValue().toString();
										vdsubobj.setpronunciation(pronname);
										Log.d("pronname", "pronname....... " + pronname);
										sublistProName.add(pronname);
									} catch (Exception e) {
										String pronname = " ";
										vdsubobj.setpronunciation(pronname);
									}

								}
								if (subname.equalsIgnoreCase("sound1")) {
									try {
										String sound1 = sub2item.getFirstChild().getNodeValue().toString();
										vdsubobj.setsound1(sound1);
										Log.d("sound1", "sound1....... " + sound1);
										sublistSoundName.add(sound1);
									} catch (Exception e) {
										String sound1 = " ";
										vdsubobj.setsound1(sound1);
									}

								}
								if (subname.equalsIgnoreCase("sound2")) {
									try {
										String sound2 = sub2item.getFirstChild().getNodeValue().toString();
										vdsubobj.setsound2(sound2);
										Log.d("sound2", "sound2....... " + sound2);
									} catch (Exception e) {
										String sound2 = " ";
										vdsubobj.setsound2(sound2);
									}

								}
								if (subname.equalsIgnoreCase("image")) {
									try {
										String imagename = sub2item.getFirstChild().getNodeValue().toString();
										vdsubobj.setimagename(imagename);
										Log.d("imagename", "imagename....... " + imagename);
										sublistItemImageName.add(imagename);
									} catch (Exception e) {
										String imagename = " ";
										vdsubobj.setimagename(imagename);
									}

								}
							}
							vdsubclasslist1.add(vdsubobj);
						}
					}

					Log.d("vdsubclasslist1 ", "vdsubclasslist1 size " + vdsubclasslist1.size());
					vdflashobj.setvdsublist(vdsubclasslist1);
					vdsubclasslist.add(vdflashobj);

				}
				
				// Sets the card count in the background, before onPostExecute reads it.
				totalsizelist = vdsubclasslist.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().size();

			}

			catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			// callSearch draws the starting card from the new tree, then the progress dialog is
			// closed.
			callSearch();
			pd.cancel();
		}

	}

}
