/*
 * Shows phrase flash cards one at a time, with the phrase, its translation, its pronunciation, a
 * position count, a list of the category's phrases, and audio for each card. On view creation it
 * parses a local XML asset into vdsubclasslist (topics, each holding phrase entries), then
 * callSearch picks the starting card and category. The fields soundImgindex (current zero-based
 * card), totalsizelist (cards in the category) and app_class_global.getHalf_outer_TagId() (current
 * category) are shared by the buttons, swipes, drop-down and list taps, which move the index,
 * toggle the arrows and redraw. Cards drawn by callsetImageFirst and onnextswapdata come from
 * Global.phrasesubclasslist, while the side list, its taps and the speaker read vdsubclasslist, so
 * both must hold the same categories in the same order. Sound goes through playmediaactual on
 * Global.player, and onAttach must run before onCreateView because it sets app_class_global and
 * module_communicator.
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
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class PhraseFlash_Fragment extends Fragment {
	View view;
	ListView list2;
	LinearLayout flash_parent;
	ImageView drop_downImage, next, previous, speaker, writing_flash;
	TextView drop_downtext, totalcountinfo, text1, text2, text3;
	LinearLayout child1_first, child1_second_listview;
	App app_class_global;
	private List<String> mTitles;
	ModuleCommunicator module_communicator;
	SimpleAdapter list_adapter;
	NodeList items;
	ArrayList<VisualDictSubClass> vdsubclasslist1;
	Cursor cursor;
	ArrayList<String> sublistItemName;
	ArrayList<String> sublistSoundName;
	ArrayList<String> sublistItemTransName;
	ArrayList<String> sublistItemImageName;
	ArrayList<String> sublistProName;
	int imgid;
	String msound;
	private String mSound;
	MediaPlayer player;
	/**
	 * soundImgindex is the zero-based index of the card on screen within the current category;
	 * every navigation path reads and writes it. totalCount_of_Info is only written to the log.
	 */
	int totalCount_of_Info, soundImgindex;
	Boolean backAlpha, nextAlpha;
	static int playClick;
	View.OnTouchListener gestureListener;
	int currentswapIndex;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	/**
	 * Number of cards in the current category, so the last valid card index is totalsizelist - 1.
	 */
	int totalsizelist;
	/**
	 * X position saved on ACTION_DOWN and compared with the ACTION_UP position to choose the swipe
	 * direction.
	 */
	float lastX = 0;
	/**
	 * Kept equal to soundImgindex after moves and redraws.
	 */
	int currentpage = 0;
	/**
	 * Topics parsed from XML, indexed by the half outer tag id; each topic holds its list of
	 * phrase entries.
	 */
	ArrayList<VisualDictionaryFlash> vdsubclasslist = new ArrayList<VisualDictionaryFlash>();
	private List<Map<String, Object>> mListData;
	private List<Map<String, Object>> mListData1;
	private Map<String, Object> listMap;
	Map<String, Object> hm;
	/**
	 * Number of rows offered in the category drop-down, taken from
	 * Global.phrasesubclasslist.size() in callSearch.
	 */
	int totalmainlist;

	/**
	 * Moves one card forward, clamped at the last index. With 10 cards, a tap on index 8 moves to
	 * 9, and since 9 >= 9 next is hidden; a tap while already on 9 keeps 9 and redraws and replays
	 * that card.
	 */
	OnClickListener NextClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Any exception here is swallowed, so a failed step leaves the screen as it was.
			try {

				if (soundImgindex < totalsizelist - 1) {
					soundImgindex++;
				}
				int cuurentCount = soundImgindex;

				onnextswapdata(soundImgindex);

				// Tests the index after the step, so arriving on the last card hides next at once.
				if (cuurentCount >= totalsizelist - 1) {

					next.setVisibility(View.INVISIBLE);
				} else {

					next.setVisibility(View.VISIBLE);
					// This branch only ever shows previous; it is hidden only by backward moves
					// that reach card 0.
					if (previous.getVisibility() == View.INVISIBLE) {
						previous.setVisibility(View.VISIBLE);
					}
				}

			} catch (Exception e) {

			}

		}
	};

	/**
	 * Moves one card back, never below 0. From index 1 it goes to 0 and hides previous; at 0 it
	 * only logs and redraws and replays card 0.
	 */
	OnClickListener PreviousClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			try {
				if (soundImgindex != 0) {
					soundImgindex--;
				} else {
					Log.d("else", "soundImgindex  else" + soundImgindex);
				}

				// Visibility is decided before the redraw, so the arrows are right even if
				// onnextswapdata fails.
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

	/**
	 * The host activity must implement ModuleCommunicator, and the application context must be
	 * App, or these casts throw ClassCastException.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		app_class_global = (App) activity.getApplicationContext();
		module_communicator = (ModuleCommunicator) activity;
		// This preferences file receives the per-category "halfinnerdone" flags written by the
		// drop-down handler.
		sharedPreferences = getActivity().getSharedPreferences(
				"GLB_sharedPreferences", Context.MODE_PRIVATE);
		// One editor is kept for the fragment's life and reused for each commit.
		editor = sharedPreferences.edit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A player is placed in Global.player up front so the first playmediaactual call has one
		// to release.
		Global.player = new MediaPlayer();

		// Tablet and phone use different layouts; the phone path also shows the global search
		// button, and both report FromQuiz(true).
		if (app_class_global.isTablet()) {
			view = inflater.inflate(R.layout.flashcard_phrase, container, false);
			module_communicator.FromQuiz(true);
		} else {
			view = inflater.inflate(R.layout.flashcard_phraseslab, container, false);
			Global.globalsearch_button.setVisibility(View.VISIBLE);
			module_communicator.FromQuiz(true);
		}

		Global.home.setVisibility(View.VISIBLE);
		// The home button leaves this screen through the communicator.
		Global.home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				module_communicator.goToModuleZigzag();
			}
		});

		// Views must be found before callSearch runs, because it writes the text views and toggles
		// the arrows.
		list2 = (ListView) view.findViewById(R.id.list2);
		drop_downImage = (ImageView) view.findViewById(R.id.drop_downImage);
		speaker = (ImageView) view.findViewById(R.id.speaker);
		text1 = (TextView) view.findViewById(R.id.text1);
		text2 = (TextView) view.findViewById(R.id.text2);
		text3 = (TextView) view.findViewById(R.id.text3);
		drop_downtext = (TextView) view.findViewById(R.id.drop_downtext);
		totalcountinfo = (TextView) view.findViewById(R.id.totalcountinfo);
		next = (ImageView) view.findViewById(R.id.next);
		previous = (ImageView) view.findViewById(R.id.previous);

		// Add Custom Fonts
		text1.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/SEGOEUI.TTF"));

		text2.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/SEGOEUI.TTF"));

		text3.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/SEGOEUI.TTF"));

		drop_downtext.setTypeface(Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/Roboto-Light_0.ttf"));
		totalcountinfo.setTypeface(Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/Roboto-Light_0.ttf"));

		// Click Listeners
		next.setOnClickListener(NextClickListener);
		previous.setOnClickListener(PreviousClickListener);

		// mTitles starts empty here; the drop-down handler reads it by row position on the search
		// path.
		mTitles = new ArrayList<String>();

		app_class_global.getHalf_outer_TagId();

		backAlpha = false;
		nextAlpha = false;

		// The asset name is the current module's task title lowercased with ".xml" added, so a
		// title "Greetings" opens "greetings.xml". Parsing must come before callSearch, which
		// builds the side list from vdsubclasslist.
		parseXMl(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle()
				.toLowerCase());
		callSearch();

		// Opens a floating category list, placed with its top-left corner at x 200, y 180, with a
		// transparent background, that closes on an outside touch.
		drop_downImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LayoutInflater inflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View customList = inflater.inflate(R.layout.customlist,
						null);
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);

				dialog.setContentView(customList);
				dialog.setCanceledOnTouchOutside(true);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				WindowManager.LayoutParams WMLP1 = dialog.getWindow()
						.getAttributes();
				WMLP1.x = 200; // x position
				WMLP1.y = 180; // y position
				WMLP1.gravity = Gravity.LEFT | Gravity.TOP;
				dialog.getWindow().setAttributes(WMLP1);
				dialog.show();

				ListView listsubcategory = (ListView) customList
						.findViewById(R.id.listsubcategory);

				// One row per category, totalmainlist rows, titled from vdsubclasslist;
				// vdsubclasslist needs at least totalmainlist topics for this loop to finish.
				mListData1 = new ArrayList<Map<String, Object>>();
				for (int j = 0; j < totalmainlist; j++) {

					listMap = new HashMap<String, Object>();
					listMap.put("text", vdsubclasslist.get(j)
							.gettitle());

					mListData1.add(listMap);

				}

				// Set Adapter
				SimpleAdapter adapter = new SimpleAdapter(getActivity(),
						mListData1, R.layout.listrow_vd_pb,

						new String[] { "text" },
						new int[] { R.id.text1, }) {

					// Applies the light font to each row's text as the adapter binds it.
					@Override
					public void setViewText(TextView v, String text) {
						super.setViewText(v, text);
						v.setTypeface(Typeface.createFromAsset(getActivity()
								.getAssets(), "fonts/Roboto-Light_0.ttf"));
					}
				};

				listsubcategory.setAdapter(adapter);
				listsubcategory.setClickable(false);
				listsubcategory.setTextFilterEnabled(true);

				// ON Click Events
				listsubcategory
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> adapter,
									View view, int id, long arg3) {
								// On the search path the tapped title is stored in
								// App.globalTitle; otherwise the tapped row becomes the current
								// category and a done flag is saved. The flag key joins
								// Global.Appid, the module tag id, the outer tag id and the inner
								// tag id with no separator.
								if (App.getFromSearch()) {
									Log.d("main list called",
											"111111---" + mTitles.get(id));
									App.globalTitle = mTitles.get(id);

									// Picking any category restarts at its first card.
									soundImgindex = 0;
								} else {
									app_class_global.setHalf_outer_TagId(id);

									Log.d("1111",
											"app_class_global.setHalf_outer_TagId(id)---"
													+ app_class_global
															.getHalf_outer_TagId());

									soundImgindex = 0;
									editor.putBoolean("halfinnerdone"
											+ Global.Appid
											+ App.getModuletag_Id()
											+ app_class_global
													.getHalf_outer_TagId()
											+ app_class_global
													.getHalf_inner_Tag_Id(),
											true);
									// commit() writes synchronously, so the flag is on disk before
									// the card is redrawn.
									editor.commit();
								}
								// Recounts for the chosen category and sets the arrows for card 0,
								// then draws it, rebuilds the side list and closes the dialog.
								totalsizelist = Global.phrasesubclasslist.get(
										app_class_global.getHalf_outer_TagId()).getChepterlist()
										.size();
								previous.setVisibility(View.INVISIBLE);
								next.setVisibility(View.VISIBLE);

								callsetImageFirst();

								listdata();
								dialog.dismiss();
							}
						});
				dialog.show();
			}
		});

		// Replays the current card's sound1 from vdsubclasslist, joined onto Global.soundUrl.
		speaker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String sound = vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().get(soundImgindex).getsound1();

				mSound = Global.soundUrl + sound;
				playmediaactual(mSound);

			}
		});

		// Gesture Detection

		view.setOnTouchListener(TouchListener);

		module_communicator.setHeaderText("Flash Card");

		return view;
	}

	/**
	 * Chooses the first card to show. On the search path the index is the search hit's stored id
	 * minus 1 (id 4 gives index 3), and the search flag is cleared afterwards so later calls take
	 * the normal path. Otherwise a tablet starts at card 0 and a phone starts at
	 * getAlphabetNumber().
	 */
	public void callSearch() {
		if (App.getFromSearch()) {
			totalsizelist = Global.phrasesubclasslist.get(
					app_class_global.getHalf_outer_TagId()).getChepterlist()
					.size();
			soundImgindex = (Global.phrasesubclasslist
					.get(app_class_global.getHalf_outer_TagId()).getChepterlist()
					.get(app_class_global.getSearchId()).getid() - 1);

			Log.e("soundImgindex", "soundImgindex" + soundImgindex);
			// Drawn while the search flag is still set, so callsetImageFirst takes the drop-down
			// title from Global.phrasesubclasslist.
			callsetImageFirst();

			totalmainlist = Global.phrasesubclasslist.size();
			// On the last card only next is hidden, on the first only previous is hidden, and
			// other cards show both. With a single card index 0 is also the last, so only next is
			// hidden there.
			if (soundImgindex == totalsizelist - 1) {
				next.setVisibility(View.INVISIBLE);
			} else {
				if (soundImgindex == 0) {
					previous.setVisibility(View.INVISIBLE);
				} else {
					next.setVisibility(View.VISIBLE);
					previous.setVisibility(View.VISIBLE);
				}
			}

			listdata();

			App.setFromSearch(false);
		} else {
			totalsizelist = Global.phrasesubclasslist.get(
					app_class_global.getHalf_outer_TagId()).getChepterlist()
					.size();
			// On a tablet next is left as the layout set it.
			if (app_class_global.isTablet()) {
				soundImgindex = 0;
				callsetImageFirst();
				totalmainlist = Global.phrasesubclasslist.size();
				previous.setVisibility(View.INVISIBLE);
				listdata();
			} else {

				// The two arrows are checked separately here, so a single-card category hides
				// both.
				soundImgindex = app_class_global.getAlphabetNumber();
				callsetImageFirst();
				totalmainlist = Global.phrasesubclasslist.size();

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

	// Parses the named XML asset into vdsubclasslist and the global list

	public void parseXMl(String nameofxml) {
		// Each topic element is read for id and title children and any number of Phrase children,
		// and each Phrase for p_id, phr, trans, pron, sound1, sound2 and image. An empty element
		// makes getFirstChild() null and the resulting exception is caught, leaving id 0 or a
		// single space.
		try {

			// These flat lists gain a value only when it was read, so their positions can drift
			// from the entry positions when a field is empty.
			sublistItemName = new ArrayList<String>();
			sublistItemTransName = new ArrayList<String>();
			sublistItemImageName = new ArrayList<String>();
			sublistSoundName = new ArrayList<String>();
			sublistProName = new ArrayList<String>();

			AssetManager assetManager = getActivity().getAssets();
			String filename = nameofxml + ".xml";
			InputStream inputStream = assetManager.open(filename);

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document dom = db.parse(inputStream);
			Element root = dom.getDocumentElement();
			// getElementsByTagName matches topic elements at any depth below the root.
			NodeList items = root.getElementsByTagName("topic");
			Log.d("tag node item length", " " + items.getLength());

			vdsubclasslist = new ArrayList<VisualDictionaryFlash>();
			for (int i = 0; i < items.getLength(); i++) {
				VisualDictionaryFlash vdflashobj = new VisualDictionaryFlash();
				// Child nodes include whitespace text nodes; their names match none of the tags
				// below, so they are passed over.
				NodeList properties = items.item(i).getChildNodes();
				Log.d("tag node item length", " " + properties.getLength());

				vdsubclasslist1 = new ArrayList<VisualDictSubClass>();
				for (int j = 0; j < properties.getLength(); j++) {
					Node property = properties.item(j);
					String name = property.getNodeName();
					try {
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

					try {
						if (name.equalsIgnoreCase("title")) {
							String title = property.getFirstChild()
									.getNodeValue();
							vdflashobj.settitle(title);
							Log.d("title", "title......." + title + "");
						}
					} catch (Exception e) {
						String topic = " ";
						vdflashobj.settitle(topic);

					}

					// Tag names are matched ignoring case.
					if (name.equalsIgnoreCase("Phrase")) {

						NodeList sublist = property.getChildNodes();
						Log.d("SUB LIST SIZE TAG", " " + sublist.getLength());
						// One entry is built per Phrase element; if a child tag repeats inside it,
						// the later value wins.
						VisualDictSubClass vdsubobj = new VisualDictSubClass();
						for (int k = 0; k < sublist.getLength(); k++) {
							Node sub2item = sublist.item(k);
							String subname = sub2item.getNodeName();

							if (subname.equalsIgnoreCase("p_id")) {
								int p_id = 0;
								try {
									p_id = Integer.parseInt(sub2item
											.getFirstChild().getNodeValue());
									vdsubobj.setid(p_id);
									Log.d("p_id", "p_id....... " + p_id + "");
								} catch (Exception e) {
									p_id = 0;
									vdsubobj.setid(p_id);
								}
							}

							if (subname.equalsIgnoreCase("phr")) {
								String itemname = " ";
								try {
									itemname = sub2item.getFirstChild()
											.getNodeValue().toString();
									vdsubobj.setitemname(itemname);
									Log.d("itemname", "itemname....... "
											+ itemname + "");
									sublistItemName.add(itemname);
								} catch (Exception e) {
									itemname = " ";
									vdsubobj.setitemname(itemname);
								}

							}
							if (subname.equalsIgnoreCase("trans")) {
								String transname = " ";
								try {
									transname = sub2item.getFirstChild()
											.getNodeValue().toString();
									vdsubobj.settransname(transname);
									Log.d("transname", "transname....... "
											+ transname + "");
									sublistItemTransName.add(transname);
								} catch (Exception e) {
									transname = " ";
									vdsubobj.settransname(transname);

								}

							}
							if (subname.equalsIgnoreCase("pron")) {
								String pronname = " ";
								try {
									pronname = sub2item.getFirstChild()
											.getNodeValue().toString();
									vdsubobj.setpronunciation(pronname);
									Log.d("pronname", "pronname....... "
											+ pronname + "");
									sublistProName.add(pronname);
								} catch (Exception e) {
									pronname = " ";
									vdsubobj.setpronunciation(pronname);

								}

							}
							if (subname.equalsIgnoreCase("sound1")) {
								String sound1 = " ";
								try {
									sound1 = sub2item.getFirstChild()
											.getNodeValue().toString();
									vdsubobj.setsound1(sound1);
									Log.d("sound1", "sound1....... " + sound1
											+ "");
									sublistSoundName.add(sound1);
								} catch (Exception e) {
									sound1 = " ";
									vdsubobj.setsound1(sound1);

								}

							}
							if (subname.equalsIgnoreCase("sound2")) {
								String sound2 = " ";
								try {
									sound2 = sub2item.getFirstChild()
											.getNodeValue().toString();
									vdsubobj.setsound2(sound2);
									Log.d("sound2", "sound2....... " + sound2
											+ "");

								} catch (Exception e) {
									sound2 = " ";
									vdsubobj.setsound2(sound2);

								}

							}
							if (subname.equalsIgnoreCase("image")) {
								String imagename = " ";
								try {
									imagename = sub2item.getFirstChild()
											.getNodeValue().toString();
									vdsubobj.setimagename(imagename);
									Log.d("imagename", "imagename....... "
											+ imagename + "");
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

				// Add everything to global static
				Global.globalvdsubclasslist.add(vdflashobj);
			}

			// Counts the current category's cards. A missing asset, malformed XML or an
			// out-of-range category is caught below and only printed, leaving vdsubclasslist as
			// far as it was filled.
			totalsizelist = vdsubclasslist
					.get(app_class_global.getHalf_outer_TagId()).getvdsublist()
					.size();
			Log.d("totalsizelist ",
					"totalsizelist for current category "
							+ app_class_global.getHalf_outer_TagId()
							+ "size is "
							+ app_class_global.getHalf_outer_TagId());

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Holds one phrase card's values as parsed; it is an inner class, so each instance keeps a
	 * reference to this fragment.
	 */
	public class VisualDictSubClass {
		private int id;
		private String itemname;
		private String pronunciation;
		private String transname;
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

	/**
	 * Holds one topic: its id, title and its phrase entries; setvdsublist stores the list it is
	 * given, not a copy.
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

		public void setvdsublist(
				ArrayList<VisualDictSubClass> vdsubclasslistflash) {
			this.vdsubclasslistflash = vdsubclasslistflash;
		}

		public ArrayList<VisualDictSubClass> getvdsublist() {
			return vdsubclasslistflash;
		}

	}

	// For Swiping

	OnTouchListener TouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent touchevent) {
			switch (touchevent.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				lastX = touchevent.getX();

				break;
			}
			case MotionEvent.ACTION_UP: {
				float currentX = touchevent.getX();
				Log.i("Current ", "" + currentX + " and last " + lastX);

				/***************** For Right Swap ***************************/

				if (lastX < currentX) {
					Log.d("tag swap ", "soundImgindex " + soundImgindex);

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

				/***************** For Left Swap ******************************/

				else if (lastX > currentX) {

					Log.d("tag swap ", "soundImgindex ,totalCount_of_Info "
							+ soundImgindex + " " + totalCount_of_Info);

					// A swipe onto the last card hides next, as does a swipe on it. With 10 cards,
					// a swipe from index 8 to 9 hides next.
					int cuurentCount = soundImgindex;
					if (soundImgindex < totalsizelist-1) {
						soundImgindex++;
					}

					// cuurentCount holds the index from before the step, so this branch fires when
					// the swipe began on the last card; arriving there is caught by the check
					// below.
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
	 * Redraws card id from Global.phrasesubclasslist and plays it. The count shows id + 1 over
	 * totalsizelist, so id 2 of 10 reads "3/10". The sound is looked up by soundImgindex, which
	 * every caller in this class passes as id. Any exception is swallowed.
	 */
	public void onnextswapdata(int id) {

		try {
			String text11 = Global.phrasesubclasslist
					.get(app_class_global.getHalf_outer_TagId()).getChepterlist()
					.get(id).getitemname();
			String text22 = Global.phrasesubclasslist
					.get(app_class_global.getHalf_outer_TagId()).getChepterlist()
					.get(id).gettransname();
			String text33 = Global.phrasesubclasslist
					.get(app_class_global.getHalf_outer_TagId()).getChepterlist()
					.get(id).getpronunciation();

			String count = String.valueOf(id + 1) + "/" + totalsizelist;

			text1.setText(text11);
			text2.setText(text22);
			text3.setText(text33);
			totalcountinfo.setText(count);

			if (app_class_global.isTablet()) {
				// On tablets the side list scrolls so the current row sits 3 pixels below its top,
				// animated over 1000 ms, and is selected.
				list2.smoothScrollToPositionFromTop(soundImgindex, 3, 1000);
				list2.setSelected(true);
				list2.setSelection(soundImgindex);
			}

			String sound = Global.phrasesubclasslist
					.get(app_class_global.getHalf_outer_TagId()).getChepterlist()
					.get(soundImgindex).getsound1();

			mSound = Global.soundUrl + sound;
			playmediaactual(mSound);
		} catch (Exception e) {
		}

	}

	/**
	 * Plays one sound from its full URL on a new player, after the last one is released.
	 * prepareAsync() fetches the source off the UI thread and the sound starts once prepared. Any
	 * failure is only printed, and the current card stays on screen without sound.
	 */
	public void playmediaactual(String msound) {

		try {

			// Releasing the previous player stops its sound, so starting a new card cuts off the
			// old one.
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
			Global.player.prepareAsync();
			Global.player.setOnPreparedListener(new OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					Global.player.start();

				}
			});

			Global.player.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					Log.d(" inside on completion ", " on completion");

					mp.reset();
					mp.release();

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}

	public void callgetData() {

	}

	/**
	 * Draws the card at soundImgindex and plays it, without touching the arrows; callers set
	 * those. The count's total is the category's list size, and the drop-down caption comes from
	 * Global.phrasesubclasslist on the search path or from App.titlesArrayforOuterHalfCircle
	 * otherwise. Nothing here is caught, so a bad index throws to the caller.
	 */
	public void callsetImageFirst() {

		int id = soundImgindex;

		Log.d("size of vdsubclasslist ", " " + vdsubclasslist.size() + " ");
		String text11 = Global.phrasesubclasslist
				.get(app_class_global.getHalf_outer_TagId()).getChepterlist()
				.get(id).getitemname();
		String text22 = Global.phrasesubclasslist
				.get(app_class_global.getHalf_outer_TagId()).getChepterlist()
				.get(id).gettransname();
		String text33 = Global.phrasesubclasslist
				.get(app_class_global.getHalf_outer_TagId()).getChepterlist()
				.get(id).getpronunciation();

		text1.setText(text11);
		text2.setText(text22);
		text3.setText(text33);
		String sound = Global.phrasesubclasslist
				.get(app_class_global.getHalf_outer_TagId()).getChepterlist()
				.get(id).getsound1();

		mSound = Global.soundUrl + sound;
		Log.d("mSound ", "mSound is  " + mSound);

		String count = String.valueOf(id + 1) + "/" + Global.phrasesubclasslist.get(app_class_global.getHalf_outer_TagId()).getChepterlist().size();

		totalcountinfo.setText(count);

		playmediaactual(mSound);

		if (App.getFromSearch()) {
			drop_downtext.setText(Global.phrasesubclasslist
					.get(app_class_global.getHalf_outer_TagId()).gettitle());
		} else {
			drop_downtext
					.setText(App.titlesArrayforOuterHalfCircle[app_class_global
							.getHalf_outer_TagId()]);
		}

		currentpage = soundImgindex;

	}

	/**
	 * Builds the side list for the current category from vdsubclasslist and wires row taps to show
	 * that card.
	 */
	public void listdata() {
		mListData = new ArrayList<Map<String, Object>>();
		int size = vdsubclasslist
				.get(app_class_global.getHalf_outer_TagId()).getvdsublist()
				.size();

		for (int i = 0; i < size; i++) {

			listMap = new HashMap<String, Object>();
			// Long phrases are cut to 15 characters in the list
			if (vdsubclasslist.get(app_class_global.getHalf_outer_TagId())
					.getvdsublist().get(i).getitemname().length() > 15) {
				String newText = vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().get(i).getitemname().substring(0, 15);
				listMap.put("text", newText + "....");

			} else {
				listMap.put("text", vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().get(i).getitemname());
			}

			mListData.add(listMap);

		}

		// Set Adapter
		list_adapter = new SimpleAdapter(getActivity(), mListData,
				R.layout.listrow_vd_pb,

				new String[] { "text" },
				new int[] { R.id.text1, }) {

			@Override
			public void setViewText(TextView v, String text) {
				super.setViewText(v, text);
				v.setTypeface(Typeface.createFromAsset(getActivity()
						.getAssets(), "fonts/Roboto-Light_0.ttf"));
			}
		};

		// A new adapter replaces the old one on each call, so the list tracks category changes.
		list2.setAdapter(list_adapter);
		list2.setClickable(true);

		// ON Click Events
		list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// The tapped row becomes the current card. The last-card test comes first, so with a
			// single card position 0 takes that branch, hiding next and showing previous.
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int id,
					long arg3) {

				soundImgindex = id;
				currentpage = id;
				if (id == totalsizelist - 1) {
					if (previous.getVisibility() == View.INVISIBLE) {
						previous.setVisibility(View.VISIBLE);
					}
					next.setVisibility(View.INVISIBLE);
				} else if (id == 0) {
					if (next.getVisibility() == View.INVISIBLE) {
						next.setVisibility(View.VISIBLE);
					}
					previous.setVisibility(View.INVISIBLE);
				} else {
					next.setVisibility(View.VISIBLE);
					previous.setVisibility(View.VISIBLE);
				}
				Log.d("app_class_global.myQuestionsImageList.get(id)", "id-----"
						+ id);

				// Text here comes from vdsubclasslist, not Global.phrasesubclasslist as in the
				// button and swipe paths.
				text1.setText(vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().get(id).getitemname());
				text2.setText(vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().get(id).gettransname());
				text3.setText(vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().get(id).getpronunciation());

				String count = String.valueOf(soundImgindex + 1) + "/"
						+ totalsizelist;
				totalcountinfo.setText(count);

				list2.setSelected(true);
				list2.setSelection(id);

				String sound = vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().get(soundImgindex).getsound1();

				mSound = Global.soundUrl + sound;
				playmediaactual(mSound);

			}
		});

	}

	/*****************************************************
	 * AsyncTask that parses the XML from a URL
	 *******************************************************************/
	private class parseXmlFlash extends AsyncTask<String, Void, Void> {
		/**
		 * Activity used to build the progress dialog shown while parsing.
		 */
		Activity ctx;
		transparentdialog pd;

		public parseXmlFlash(Activity ctx) {
			this.ctx = ctx;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Runs on the UI thread before parsing; an outside touch can dismiss the dialog.
			pd = new transparentdialog(this.ctx, R.drawable.enviant);
			pd.setCanceledOnTouchOutside(true);
			pd.show();
		}

		@Override
		protected Void doInBackground(String... Url) {
			// Parses like parseXMl but from the URL in Url[0] on a background thread, writing this
			// fragment's fields directly.
			try {

				sublistItemName = new ArrayList<String>();
				sublistItemTransName = new ArrayList<String>();
				sublistItemImageName = new ArrayList<String>();
				sublistSoundName = new ArrayList<String>();
				sublistProName = new ArrayList<String>();

				URL url = new URL(Url[0]);
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				try {
					// Refuse DOCTYPE declarations so remote XML cannot pull in external entities
					dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException e) {
					// Parser does not support this feature
				}
				DocumentBuilder db = dbf.newDocumentBuilder();
				org.w3c.dom.Document doc = db.parse(new InputSource(url
						.openStream()));
				// normalize() merges adjacent text nodes, so getFirstChild() below returns a whole
				// value.
				doc.getDocumentElement().normalize();
				items = doc.getElementsByTagName("topic");
				Log.d("tag node item length", " " + items.getLength());

				vdsubclasslist = new ArrayList<VisualDictionaryFlash>();
				// The global list is cleared here, and this loop adds topics to vdsubclasslist and
				// not to the global list.
				Global.globalvdsubclasslist.clear();
				for (int i = 0; i < items.getLength(); i++) {
					VisualDictionaryFlash vdflashobj = new VisualDictionaryFlash();
					NodeList properties = items.item(i).getChildNodes();
					Log.d("tag node item length", " " + properties.getLength());

					vdsubclasslist1 = new ArrayList<VisualDictSubClass>();
					for (int j = 0; j < properties.getLength(); j++) {
						Node property = properties.item(j);
						String name = property.getNodeName();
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

						try {
							if (name.equalsIgnoreCase("title")) {
								String title = property.getFirstChild()
										.getNodeValue();
								vdflashobj.settitle(title);
								Log.d("title", "title......." + title + "");
							}
						} catch (Exception e) {
							String topic = " ";
							vdflashobj.settitle(topic);

						}

						if (name.equalsIgnoreCase("Phrase")) {

							NodeList sublist = property.getChildNodes();
							Log.d("SUB LIST SIZE TAG",
									" " + sublist.getLength());
							VisualDictSubClass vdsubobj = new VisualDictSubClass();
							for (int k = 0; k < sublist.getLength(); k++) {
								Node sub2item = sublist.item(k);
								String subname = sub2item.getNodeName();

								if (subname.equalsIgnoreCase("p_id")) {
									int p_id = 0;
									try {
										p_id = Integer.parseInt(sub2item
												.getFirstChild().getNodeValue());
										vdsubobj.setid(p_id);
										Log.d("p_id", "p_id....... " + p_id	+ "");
									} catch (Exception e) {
										p_id = 0;
										vdsubobj.setid(p_id);
									}
								}

								if (subname.equalsIgnoreCase("phr")) {
									String itemname = " ";
									try {
										itemname = sub2item.getFirstChild()
												.getNodeValue().toString();
										vdsubobj.setitemname(itemname);
										Log.d("itemname", "itemname....... "
												+ itemname + "");
										sublistItemName.add(itemname);
									} catch (Exception e) {
										itemname = " ";
										vdsubobj.setitemname(itemname);
									}

								}
								if (subname.equalsIgnoreCase("trans")) {
									String transname = " ";
									try {
										transname = sub2item.getFirstChild()
												.getNodeValue().toString();
										vdsubobj.settransname(transname);
										Log.d("transname", "transname....... "
												+ transname + "");
										sublistItemTransName.add(transname);
									} catch (Exception e) {
										transname = " ";
										vdsubobj.settransname(transname);

									}

								}
								if (subname.equalsIgnoreCase("pron")) {
									String pronname = " ";
									try {
										pronname = sub2item.getFirstChild()
												.getNodeValue().toString();
										vdsubobj.setpronunciation(pronname);
										Log.d("pronname", "pronname....... "
												+ pronname + "");
										sublistProName.add(pronname);
									} catch (Exception e) {
										pronname = " ";
										vdsubobj.setpronunciation(pronname);

									}

								}
								if (subname.equalsIgnoreCase("sound1")) {
									String sound1 = " ";
									try {
										sound1 = sub2item.getFirstChild()
												.getNodeValue().toString();
										vdsubobj.setsound1(sound1);
										Log.d("sound1", "sound1....... "
												+ sound1 + "");
										sublistSoundName.add(sound1);
									} catch (Exception e) {
										sound1 = " ";
										vdsubobj.setsound1(sound1);

									}

								}
								if (subname.equalsIgnoreCase("sound2")) {
									String sound2 = " ";
									try {
										sound2 = sub2item.getFirstChild()
												.getNodeValue().toString();
										vdsubobj.setsound2(sound2);
										Log.d("sound2", "sound2....... "
												+ sound2 + "");

									} catch (Exception e) {
										sound2 = " ";
										vdsubobj.setsound2(sound2);

									}

								}
								if (subname.equalsIgnoreCase("image")) {
									String imagename = " ";
									try {
										imagename = sub2item.getFirstChild()
												.getNodeValue().toString();
										vdsubobj.setimagename(imagename);
										Log.d("imagename", "imagename....... "
												+ imagename + "");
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
				// Any failure, including a network error, is printed and leaves the lists partly
				// filled; onPostExecute still runs.
				totalsizelist = vdsubclasslist
						.get(app_class_global.getHalf_outer_TagId())
						.getvdsublist().size();

			}

			catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread; the starting card is drawn before the dialog is cancelled.
			callSearch();
			pd.cancel();
		}

	}
}
