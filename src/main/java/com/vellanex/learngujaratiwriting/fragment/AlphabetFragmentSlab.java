/*
 * Shows the side images of an alphabet or number lesson in a grid with a "1/N" counter, taking its
 * data from static lists in Global picked through App.getModuletag_Id(). onAttach must run first,
 * because it stores the host as ModuleCommunicator and the App instance that onCreateView uses.
 * When the matching global list is empty, ParseXmlTask reads the lesson's XML asset on a
 * background thread, fills that list and then calls firstFillmenu on the UI thread. When the list
 * is already filled, onCreateView skips parsing and calls firstFillmenu directly. onActivityResult
 * can refill the grid again when an in-app preference flag is set.
 */
package com.vellanex.learngujaratiwriting.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.adapter.AlphabetAdapter;
import com.vellanex.learngujaratiwriting.adapter.NumberAdapter;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.models.AlphabetBean;
import com.vellanex.learngujaratiwriting.models.MyBean;
import com.vellanex.learngujaratiwriting.models.transparentdialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AlphabetFragmentSlab extends Fragment {

	private Paint mPaint;
	private GridView mListView;
	int View_width, View_height;
	int lengthalphabet = 0;
	int lengthnumber = 0;
	int visibilityFlag = 0;
	int DEFAULT_STROKE = 20;

	Boolean deletedflag = true;
	Boolean viewflag = true;
	Boolean colorflag = true;
	Boolean selectbuttonflag = true;
	Boolean soundflag = true;

	boolean iscolorclick = false;
	boolean isviewclick = false;
	boolean iseyeviewclick = false;

	AlphabetAdapter AlphabetAdapter;

	ImageButton delete;
	ImageButton color;
	ImageButton view1;
	ImageButton eye;
	ImageButton sound1;
	private TextView title;
	private TextView totalcountinfo;
	View view;
	TextView header;

	ProgressDialog pldg;

	Map<String, Object> data;
	List<Map<String, Object>> titles;

	Map<String, Object> data1;
	List<Map<String, Object>> titles1;

	List<String> ListSelectImage;
	LinearLayout linearLayout11;

	String soundlocal;

	String mainSound;
	String firsttextfield1;
	String secondtextfield1;
	String thirdtextfield1;
	String viewImage1;
	String soundImage1;

	int savedColor;

	String subviews1;
	String subviewNum1;
	String centerimage1;

	String imageIdName;

	/**
	 * Zero-based page index. Nothing in this class changes it, so the counter built from it reads
	 * "1/N".
	 */
	int currentpage = 0;
	NodeList items;

	int small_or_capital = 0;
	float lastX = 0.0F;

	int totalCount_of_Info;
	String viewimage1;

	LinearLayout mainLinearLayout;
	Boolean backAlpha;
	Boolean nextAlpha;
	int numberarg2;

	GestureDetector gestureScanner;

	ImageView previous;
	ImageView next;
	ImageView sound;
	ModuleCommunicator module_communicator;
	GridView list2;
	SimpleAdapter listadap;

	LinearLayout infoPanel;
	Boolean deletSel = false;
	Boolean picSel = false;
	Boolean colorSel = false;
	Boolean eyeSel = false;
	Boolean soundSel = false;
	Boolean writer_touch = false;

	/**
	 * Rebuilt from the matching global list by each firstFillmenu call and handed to the grid
	 * adapter, so the adapter shares the list instance.
	 */
	public ArrayList<MyBean> AlphabetList = new ArrayList<MyBean>();
	public ArrayList<MyBean> NumberList = new ArrayList<MyBean>();
	int length = 0;

	App app_class_global;

	/**
	 * Opened in onAttach from the private "GLB_sharedPreferences" file; onActivityResult reads the
	 * in-app flag from it.
	 */
	SharedPreferences sharedPreferences;

	/**
	 * Casts the host to ModuleCommunicator, which throws ClassCastException if the host does not
	 * implement it, and casts its application context to App. onCreateView relies on both fields
	 * already being set here.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		module_communicator = (ModuleCommunicator) activity;
		app_class_global = ((App) activity.getApplicationContext());
		sharedPreferences = getActivity().getSharedPreferences(
				"GLB_sharedPreferences", Activity.MODE_PRIVATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.writer_slab, container, false);
		Log.e("AlphabetFragmentSlab", "AlphabetFragmentSlab");

		totalcountinfo = (TextView) view.findViewById(R.id.totalcountinfo);
		next = (ImageView) view.findViewById(R.id.next);
		previous = (ImageView) view.findViewById(R.id.previous);
		title = (TextView) view.findViewById(R.id.title);
		sound = (ImageView) view.findViewById(R.id.sound);
		list2 = (GridView) view.findViewById(R.id.list2);

		// Global.home is a view shared across screens: it is made visible and its click listener
		// is replaced, so a tap leads to goToModuleZigzag.
		Global.home.setVisibility(View.VISIBLE);

		Global.home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				module_communicator.goToModuleZigzag();
			}
		});

		totalcountinfo
				.setTypeface(Typeface.createFromAsset(getActivity()
						.getAssets(), "fonts/Roboto-Light_0.ttf"));

		sound.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		module_communicator.FromQuiz(false);
		module_communicator.FromSearch(false);

		// A new MediaPlayer is stored in the shared Global.player field; nothing else in this
		// class uses it.
		Global.player = new MediaPlayer();

		// The alphabet path is chosen by the task title, compared case-insensitively with
		// "alphabets". The number path further down is chosen by App's category compared with
		// "Numbers" instead.
		if (Global.xmlArray.get(App.getModuletag_Id())
				.getTaskTitle().equalsIgnoreCase("alphabets")) {

			try {

				// An empty cache means the file has not been parsed yet. In that case the title
				// and grid are filled later by onPostExecute, not here.
				if (Global.xmlalphabetArray.size() == 0) {
					new ParseXmlTask(getActivity())
							.execute(Global.xmlArray
									.get(App.getModuletag_Id())
									.getTaskTitle().toLowerCase());

				} else {
					Log.d(" xml alredy parsed ", " "
							+ Global.xmlalphabetArray.size());
					title.setTypeface(Typeface.createFromAsset(getActivity()
							.getAssets(), "fonts/Roboto-Light_0.ttf"));
					title.setText(Global.xmlArray
							.get(App.getModuletag_Id())
							.getTaskTitle());
					firstFillmenu();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (app_class_global.getCategories().equalsIgnoreCase("Numbers")) {

				try {
					Log.d(" 11111111111111111",
							" "
									+ App.getModuletag_Id());

					if (Global.xmlNumberArray.size() == 0) {
						new ParseXmlTask(getActivity())
								.execute(Global.xmlArray
										.get(App.getModuletag_Id())
										.getTaskTitle().toLowerCase());
					} else {
						Log.d(" xml alredy parsed ", " "
								+ Global.xmlNumberArray.size()
								+ "App.getModuletag_Id() "
								+ App.getModuletag_Id() + "  ");

						title.setTypeface(Typeface.createFromAsset(
								getActivity().getAssets(),
								"fonts/Roboto-Light_0.ttf"));
						title.setText(Global.xmlArray
								.get(App.getModuletag_Id())
								.getTaskTitle());
						firstFillmenu();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// These calls run after the false calls made earlier, so the host is left with both flags
		// true whichever branch ran.
		module_communicator.FromQuiz(true);
		module_communicator.FromSearch(true);

		 // The header reads "Writing" only when App's task title equals "writing", ignoring case;
		 // any other title gives "Flashcard".
		 if (App.getTasktitle().equalsIgnoreCase("writing")) {
		 module_communicator.setHeaderText("Writing");
		 } else{
		 module_communicator.setHeaderText("Flashcard");
		 }

		return view;
	}

	public void callfirstData() {

	}

	private void initButtons() {

		mainLinearLayout = (LinearLayout) view.findViewById(R.id.canvasview);

	}

	/**
	 * Scales each axis separately, so the aspect ratio is not kept. Note that the height argument
	 * comes before the width. For example, a 200x100 bitmap with newHeight 50 and newWidth 50
	 * gives scaleWidth 0.25 and scaleHeight 0.5, which produces 50x50. Passing false means no
	 * bilinear filtering is applied.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

		int width = bm.getWidth();
		int height = bm.getHeight();

		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);

		return resizedBitmap;}

	/**
	 * Rebuilds the grid and its "1/N" counter from the cached global list for the current task
	 * title. Only the side image name is carried into each MyBean. A title that is neither
	 * "alphabets" nor "numbers" leaves the current adapter in place. Exceptions are logged and
	 * dropped.
	 */
	public void firstFillmenu() {
		try {

			Log.d(" inside fill first menu",
					" "
							+ App.getModuletag_Id()
							+ "   title "
							+ Global.xmlArray
									.get(App.getModuletag_Id())
									.getTaskTitle());

			if (Global.xmlArray.get(App.getModuletag_Id())
					.getTaskTitle().equalsIgnoreCase("alphabets")) {

				// The list is cleared first so that a repeated call, such as one from
				// onActivityResult, does not append the same entries again.
				AlphabetList.clear();

				for (int i = 0; i < Global.xmlalphabetArray.size(); i++) {
					MyBean bean = new MyBean();
					bean.setImagename(Global.xmlalphabetArray.get(i)
							.getsideimage());
					Log.d("Global.xmlalphabetArray.get(i).getsideimage()", ""
							+ Global.xmlalphabetArray.get(i).getsideimage());
					AlphabetList.add(bean);

				}
				Log.d("AlphabetList size is ", " " + AlphabetList.size());
				// Each call creates a fresh adapter over the rebuilt list instead of notifying the
				// old one.
				list2.setAdapter(new AlphabetAdapter(AlphabetList,
						getActivity()));
				Log.i("111111111111111111", "after list adapter ");

			} else {

				if (Global.xmlArray.get(App.getModuletag_Id())
						.getTaskTitle().equalsIgnoreCase("numbers")) {
					Log.d(" inside for numbers", "");
					NumberList.clear();
					for (int i = 0; i < Global.xmlNumberArray.size(); i++) {
						MyBean bean = new MyBean();
						bean.setImagename(Global.xmlNumberArray.get(i)
								.getsideimage());
						Log.d("Global.xmlalphabetArray.get(i).getsideimage()",
								""
										+ Global.xmlNumberArray.get(i)
												.getsideimage());
						NumberList.add(bean);

					}
					Log.d("AlphabetList size is ", " " + NumberList.size());
					list2.setAdapter(new NumberAdapter(NumberList, getActivity()));
					Log.i("111111111111111111", "after list adapter ");
				}
			}
			// The count comes from whichever adapter the grid holds. If the grid has no adapter,
			// getAdapter() returns null, and the resulting exception is caught below, leaving the
			// counter unchanged. For example, 26 beans with currentpage 0 show "1/26".
			totalCount_of_Info = list2.getAdapter().getCount();
			totalcountinfo.setText((currentpage + 1) + "/" + totalCount_of_Info);

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	View.OnClickListener toolbarListener = new View.OnClickListener() {

		private void addView() {

		}

		void toggleButtonSelection(View v) {

		}

		@Override
		public void onClick(View v) {

		}

	};

	// Loads "<module title>.xml" from the assets into the global alphabet or number list.
	private class ParseXmlTask extends AsyncTask<String, Void, Void> {
		Activity ctx;
		/**
		 * Shown in onPreExecute and dismissed in onPostExecute once the grid is filled.
		 */
		transparentdialog dialog;

		/**
		 * Runs on the calling thread before execute. It clears the global list whose task title
		 * matches "Alphabet" or "Numbers", ignoring case, before parsing appends to it.
		 */
		public ParseXmlTask(Activity activity1) {

			ctx = activity1;

			if (Global.xmlArray.get(App.getModuletag_Id())
					.getTaskTitle().equalsIgnoreCase("Alphabet")) {
				Global.xmlalphabetArray.clear();
			}

			else if (Global.xmlArray.get(App.getModuletag_Id())
					.getTaskTitle().equalsIgnoreCase("Numbers")) {
				Global.xmlNumberArray.clear();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new transparentdialog(ctx,R.drawable.enviant);   
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

		}

		/**
		 * Only names[0] is used. Each <phrase> element becomes one AlphabetBean built from its
		 * child elements: p_id gives itemid, sideimages gives sideimage, mainimage gives
		 * mainimage, sound1 gives mainsound, image gives exampleimage, sound2 gives examplesound,
		 * phr gives text1, trans gives text2 and pron gives text3.
		 */
		@Override
		protected Void doInBackground(String... names) {
			try {
				AlphabetBean alhaobj;
				// getActivity() is called on the background thread. If it returns null, the call
				// throws and the outer catch ends the parse with nothing added.
				AssetManager assetManager = getActivity().getAssets();

				String filename = names[0] + ".xml";

				InputStream inputStream = assetManager.open(filename);
				Log.d("filename ", " " + filename);

				DocumentBuilder db = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder();

				Document dom;
				// The finally block closes the asset stream even when parsing throws.
				try {
					dom = db.parse(inputStream);
				} finally {
					inputStream.close();
				}
				Element docEle = dom.getDocumentElement();

				// getElementsByTagName matches <phrase> elements at any depth, in document order.
				NodeList items = docEle.getElementsByTagName("phrase");
				Log.d("tag node item length", " " + items.getLength());

				for (int i = 0; i < items.getLength(); i++) {
					alhaobj = new AlphabetBean();
					Node n = items.item(i);
					NodeList cn = n.getChildNodes();

					// Child nodes include whitespace text nodes. Their name "#text" matches none
					// of the tags below, so they are skipped.
					for (int j = 0; j < cn.getLength(); j++) {

						Node n1 = cn.item(j);
						String value = n1.getNodeName();
						Log.d("tag xml", "j loop node name " + value);

						// The tag checks are independent ifs, so a tag repeated inside one phrase
						// overwrites the earlier value.
						if (value.equalsIgnoreCase("p_id")) {

							// An empty element has no first child, and a non-numeric value fails
							// parseInt; in either case the id becomes 0.
							try {
								int itemid = Integer.parseInt(n1
										.getFirstChild().getNodeValue());
								alhaobj.setitemid(itemid);

								Log.d("item id", "itemid name " + itemid);
							} catch (Exception e) {
								alhaobj.setitemid(0);
								e.printStackTrace();
							}

						}

						if (value.equalsIgnoreCase("sideimages")) {

							// An element with no text child throws NullPointerException here, and
							// the field falls back to a single space. The same pattern repeats for
							// every text field below.
							try {
								String sideimage = n1.getFirstChild()
										.getNodeValue();
								alhaobj.setsideimage(sideimage);

								Log.d("sideimage", "sideimage  " + sideimage);
							} catch (Exception e) {
								alhaobj.setsideimage(" ");
								e.printStackTrace();
							}

						}
						if (value.equalsIgnoreCase("mainimage")) {

							try {
								String mainimage = n1.getFirstChild()
										.getNodeValue();
								alhaobj.setmainimage(mainimage);

								Log.d("mainimage", "mainimage  " + mainimage);
							} catch (Exception e) {
								alhaobj.setmainimage(" ");
								e.printStackTrace();
							}

						}

						if (value.equalsIgnoreCase("sound1")) {

							try {
								String mainsound = n1.getFirstChild()
										.getNodeValue();
								alhaobj.setmainsound(mainsound);

								Log.d("mainsound", "mainsound  " + mainsound);
							} catch (Exception e) {
								alhaobj.setmainsound(" ");
								e.printStackTrace();
							}

						}
						if (value.equalsIgnoreCase("image")) {

							try {
								String exampleimage = n1.getFirstChild()
										.getNodeValue();
								alhaobj.setexampleimage(exampleimage);

								Log.d("exampleimage", "exampleimage  "
										+ exampleimage);
							} catch (Exception e) {
								alhaobj.setexampleimage(" ");
								e.printStackTrace();
							}

						}

						if (value.equalsIgnoreCase("sound2")) {

							try {
								String examplesound = n1.getFirstChild()
										.getNodeValue();
								alhaobj.setexamplesound(examplesound);

								Log.d("examplesound", "examplesound  "
										+ examplesound);
							} catch (Exception e) {
								alhaobj.setexamplesound(" ");
								e.printStackTrace();
							}

						}
						if (value.equalsIgnoreCase("phr")) {

							try {
								String text1 = n1.getFirstChild()
										.getNodeValue();
								alhaobj.settext1(text1);

								Log.d("text1", "text1  " + text1);
							} catch (Exception e) {
								alhaobj.settext1(" ");
								e.printStackTrace();
							}

						}
						if (value.equalsIgnoreCase("trans")) {

							try {
								String text2 = n1.getFirstChild()
										.getNodeValue();
								alhaobj.settext2(text2);

								Log.d("text2", "text2  " + text2);
							} catch (Exception e) {
								alhaobj.settext2(" ");
								e.printStackTrace();
							}

						}
						if (value.equalsIgnoreCase("pron")) {

							try {
								String text3 = n1.getFirstChild()
										.getNodeValue();
								alhaobj.settext3(text3);

								Log.d("text3", "text3  "
										+ text3);
							} catch (Exception e) {
								alhaobj.settext3(" ");
								e.printStackTrace();
							}

						}

					}

					// Each bean goes to the alphabet list when the title is "Alphabets" and to the
					// number list when it is "numbers". With any other title the bean is dropped.
					if (Global.xmlArray
							.get(App.getModuletag_Id())
							.getTaskTitle().equalsIgnoreCase("Alphabets"))

						Global.xmlalphabetArray.add(alhaobj);

					else {
						if (Global.xmlArray
								.get(App.getModuletag_Id())
								.getTaskTitle().equalsIgnoreCase("numbers")) {
							Log.d(" for numbers ", " yess");
							Global.xmlNumberArray.add(alhaobj);
						}
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}

		/**
		 * Runs on the UI thread after doInBackground returns, so the views can be touched here.
		 */
		@Override
		protected void onPostExecute(Void unused) {

			// A screen left while the file was parsed has no activity to show the grid in.
			if (getActivity() == null) {
				return;
			}
			try {

				// This path uses the forumregular font, while the cached path in onCreateView uses
				// Roboto-Light_0.
				title.setTypeface(Typeface.createFromAsset(getActivity()
						.getAssets(), "fonts/forumregular.ttf"));
				title.setText(Global.xmlArray
						.get(App.getModuletag_Id())
						.getTaskTitle());

				firstFillmenu();
				dialog.dismiss();

			} catch (OutOfMemoryError e) {
				System.gc();
			}

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.d(" onActivityResult  module tag id", "  "
				+ App.getModuletag_Id());
		App.setModuletag_Id(App.getModuletag_Id());
		super.onActivityResult(requestCode, resultCode, data);
		// The grid is refilled only when the boolean stored under Global.inappkey concatenated
		// with Global.appid is true; a missing key counts as false.
		if (sharedPreferences.getBoolean(Global.inappkey + Global.appid, false)) {
			firstFillmenu();
		}

	}

}
