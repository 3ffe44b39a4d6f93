/*
 * Shows a full-screen splash image, stores device traits (tablet size class, locale country, width
 * flags, density in dpi, diagonal inches) in the App object, and two seconds later parses the
 * bundled assets/windows_category.xml on a worker thread. The parse builds a tree of XmlItem,
 * SubItemList and per-task objects and keeps it in Global.xmlArray. When the parse ends without an
 * exception, onPostExecute reads saved login flags from the GLB_sharedPreferences file, may mark
 * the user as a guest, and opens a screen chosen by device class and by the saved DontShowAgainHTU
 * flag; a failed parse only shows a toast. The nested model classes are plain holders filled by
 * the parser, and the lists that link them are activity fields replaced for every item and
 * subitem.
 */
package com.vellanex.learngujaratiwriting.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.asynk.GetLoginPasswordAuthAsynk1;
import com.vellanex.learngujaratiwriting.networkstatus.NetworkStatus;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The activity calls finish on every successful navigation path, so it does not stay on the back
 * stack; after a failed parse it stays open showing the splash image.
 */
public class SplashScreen extends Activity {
	int screenInches;
	Boolean tablet;
	Context ctx;
	int displaymetricsheight, displaymetricswidth;
	/**
	 * Collects every XmlItem built by either parser in this class. Unlike Global.xmlArray it is
	 * never cleared, so a second parse in the same activity instance appends the same items again.
	 */
	ArrayList<XmlItem> applist = new ArrayList<XmlItem>();
	/**
	 * Working list for the item being parsed. It is replaced with a new list for each item, and
	 * that list is handed to the XmlItem, so each category keeps its own chapters.
	 */
	ArrayList<SubItemList> subitemlist;
	/**
	 * These four lists are replaced with fresh lists at the start of every subitem element. Each
	 * SubItemList keeps the references it was given, so creating the lists only once would make
	 * every subitem share the same contents.
	 */
	ArrayList<VideoList> videolist;
	ArrayList<QuizList> quizlist;
	ArrayList<FlashCardList> flashcardlist;
	ArrayList<WriterList> writerlist;
	/**
	 * Starts at 0. The background parse sets it to 1 on any exception and onPostExecute reads it;
	 * nothing in this class sets it back to 0, so after one failure every later run in the same
	 * activity instance also ends with the retry toast.
	 */
	int exception;
	private Context mContext;
	ImageView splashImg;
	/**
	 * Application object shared with other screens; this activity writes device traits and the
	 * accepted category count into it.
	 */
	App app_class_global;
	NodeList items;
	String URL = "http://appcontent.example/subject/117/Xml/Android1/windows_category.xml";

	RelativeLayout main;
	/**
	 * Editor on the GLB_sharedPreferences file. onPostExecute writes the guest flag and user_key
	 * through it and commits before it starts the next activity.
	 */
	SharedPreferences.Editor editor;
	/**
	 * Opened in onCreate before the delayed task is posted, so it is already set when
	 * onPostExecute reads it.
	 */
	private SharedPreferences sharedPreferences;

	/**
	 * Order in this method: store device traits, set the window flags, build the splash view,
	 * start the login task, compute display values, post the parse for two seconds later, then set
	 * the content view. All of it runs on the main thread, and nothing here waits for the network
	 * or the parse.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app_class_global = ((App) getApplication());
		// isTablet is stored before anything else because the orientation and splash image choices
		// below read it back from the App object.
		app_class_global.setTablet((isTablet(getApplicationContext())));
		// Locale.getDisplayCountry gives the country name in the default display language, for
		// example United States for en_US, and an empty string when the locale has no country.
		app_class_global.setCountryName((getApplicationContext().getResources().getConfiguration().locale.getDisplayCountry()));
		ctx = this;
		// landscape on tablets, portrait on phones
		if (app_class_global.isTablet()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		}

		// Both window calls have to come before setContentView, which runs at the end of onCreate;
		// Android throws an exception if a window feature is requested after content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// MODE_PRIVATE keeps the file private to this app; onPostExecute reads the same file and
		// keys.
		sharedPreferences = getSharedPreferences("GLB_sharedPreferences",
				MODE_PRIVATE);
		editor = sharedPreferences.edit();
		
		// The layout is built in code and holds only the splash image; it becomes visible when
		// setContentView runs at the end of this method.
		main = new RelativeLayout(this);
		main.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		mContext = this;
		Log.d("splash tag 111", "i'm in country "+app_class_global.getCountryName());
		splashImg = new ImageView(this);
		splashImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		//region choose Image
		if (app_class_global.isTablet()) {
			// Tablets are locked to landscape above, so they get the landscape artwork, and phones
			// get the portrait one.
			splashImg.setImageResource(R.drawable.splash_landscape_1);
		}
		else
		{
			splashImg.setImageResource(R.drawable.splash_slab);
		}
		//endregion
		main.addView(splashImg);
		
		NetworkStatus ns = new NetworkStatus();
		ns.getConnectivityStatusString(getBaseContext());
		// Starts at the same time as the two-second timer below; this file does not order its
		// result against the XML parse.
		new GetLoginPasswordAuthAsynk1(this).execute();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Pixel size of the default display; only the width drives the resolution flags below.
		displaymetricsheight = displaymetrics.heightPixels;
		displaymetricswidth = displaymetrics.widthPixels;
		Log.e("", "Values of device : " + displaymetricsheight + " "
				+ displaymetricswidth + " " + screenInches);

		// Set this parameter for tablet with high resolution
		if (displaymetricswidth <= 580)
		{
			
		// Widths of 580 px or less clear the high-resolution flag and leave the vary flag unset
		// here, for example a 480 px wide screen.
		app_class_global.setSlabWithHighResolution(false);	
		}
		else
		{
			// Above 580 px, 980 px is the second cut: a 1200 px width sets vary to true and a 720
			// px width sets it to false, and both cases then set the high-resolution flag to true.
			if (displaymetricswidth >= 980) {
				Log.d("greater than 980 ", "yes");
				app_class_global.setSlabVaryWithHighResolution(true);
			}
			else
			{
				app_class_global.setSlabVaryWithHighResolution(false);
			}
		app_class_global.setSlabWithHighResolution(true);
		}

		
		// screen density in dpi

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// density is the scale against the 160 dpi baseline (DENSITY_DEFAULT), so the product
		// gives the density in dpi; the int cast drops any fraction. Example: density 2.0 gives
		// 320 and density 2.625 gives 420.
		int scaleFactor =(int)(metrics.density * DisplayMetrics.DENSITY_DEFAULT);
		
		Log.d("resolution is"," "+" "+scaleFactor);
		app_class_global.setDensity(scaleFactor);
		
		
		// diagonal screen size in inches
		
		DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    // Each side in inches is pixels divided by that axis's physical dpi; xdpi is a float, so
	    // the division keeps its fraction. The diagonal then follows from Pythagoras. Example:
	    // 1080x1920 px at 403 dpi on both axes gives about 2.68 and 4.76 inches, and sqrt(7.18 +
	    // 22.70) is about 5.47.
	    double x = Math.pow(dm.widthPixels/dm.xdpi,2);
	    double y = Math.pow(dm.heightPixels/dm.ydpi,2);
	    // This local hides the screenInches field of the same name; only the App object receives
	    // the computed diagonal.
	    double screenInches = Math.sqrt(x+y);
	    app_class_global.setScreenInches(screenInches);
	    

		// The Handler is created on the main thread, so the posted Runnable also runs there, which
		// is where AsyncTask.execute has to be called.
		Handler handler = new Handler();

		// The handler calls only run(), which starts one new parse task each time it is posted.
		Runnable delayedTask = new Runnable() {
			@Override
			public void run() {
				try {

					Log.d(" inside handler", " ");

					// The argument is an asset base name: the task adds .xml and opens
					// assets/windows_category.xml from the app package, not a web address.
					new parseXml().execute("windows_category");

				} catch (Exception e) {
					// An exception from starting the task is only printed; the splash then stays
					// up and no navigation happens.
					e.printStackTrace();
				}
			}

			private void addParseXml() {

				NetworkStatus ns = new NetworkStatus();

				ns.getConnectivityStatusString(getBaseContext());

				if (app_class_global.getNetworkStatus()
						.equalsIgnoreCase("Not connected to Internet")) {

					Toast toast = Toast.makeText(getBaseContext(),
							"Please connect to Internet", Toast.LENGTH_SHORT);
					
					toast.show();

				} else {

					new parseXml().execute(URL);
				}
			}

			private void AddVideoView() {
			}

		};
		// The delay counts from this call, before setContentView has run, and keeps the splash
		// image on screen for about two seconds before parsing and navigation start.
		handler.postDelayed(delayedTask, 2000);


		
		// Content is set last, after the window features above were requested.
		setContentView(main);
	}

	/**
	 * Parses assets/<nameofxml>.xml on the calling thread into the same XmlItem tree the
	 * background task builds, with four differences: it loads every item whatever its value
	 * attribute, does not normalize text nodes, does not clear Global.xmlArray or
	 * Global.totalquizcount first, and does not update the App category count. Any exception, a
	 * missing asset included, ends the parse silently, and items already added stay in applist and
	 * Global.xmlArray. It shares its name with the parseXml task class; new parseXml() creates the
	 * task and does not call this method.
	 */
	public void parseXml(String nameofxml) {
		try {

			{

				AssetManager assetManager = getAssets();

				// nameofxml is given without the extension: windows_category becomes
				// windows_category.xml.
				String filename = nameofxml + ".xml";

				// AssetManager.open throws an IOException when the file is absent, which lands in
				// the empty outer catch.
				InputStream stream = assetManager.open(filename);

				DocumentBuilderFactory factory = null;
				DocumentBuilder builder = null;
				Document dom = null;
				Element root = null;

				// The factory keeps its default settings and is not namespace aware, so
				// getNodeName gives element names as written; the equalsIgnoreCase checks below
				// then match them without regard to case.
				factory = DocumentBuilderFactory.newInstance();
				builder = factory.newDocumentBuilder();
				dom = builder.parse(stream);

				root = dom.getDocumentElement();
				// getElementsByTagName searches every descendant in document order, so it finds
				// item elements at any depth below the root, not only direct children.
				NodeList items = root.getElementsByTagName("item");
				Log.d("tag node item length", " " + items.getLength());
				for (int i = 0; i < items.getLength(); i++) {
					XmlItem xmlObj = new XmlItem();
					String cardbool = null;
					int totalquizcount = 0;
					Node item = items.item(i);
					// Child nodes include whitespace text nodes named #text; they match none of
					// the names below and are passed over.
					NodeList properties = item.getChildNodes();
					Log.d("tag node item length", " " + properties.getLength());

					// A new list for each item, handed to the XmlItem through setChepterlist after
					// the children are read.
					subitemlist = new ArrayList<SubItemList>();

					// Each property check below is a separate if, not an else-if. A child can
					// match only one name, so the result is the same either way.
					for (int j = 0; j < properties.getLength(); j++) {
						Node property = properties.item(j);
						String name = property.getNodeName();
						Log.d("tag xml", "j loop node name " + name);
						if (name.equalsIgnoreCase("id")) {

							// Unlike the other fields, id has no local try: an empty id element
							// (null first child) or non-numeric text throws out of the loop, and
							// the outer catch ends the whole parse.
							int id = Integer.parseInt(property.getFirstChild()
									.getNodeValue());
							xmlObj.setTaskId(id);
							Log.d(" main id", "id......." + id);

						}
						if (name.equalsIgnoreCase("title")) {
							// getFirstChild is null for an empty element, so the
							// NullPointerException goes to the catch, which stores a single space
							// instead.
							String title = "";
							try {
								title = property.getFirstChild().getNodeValue();
								xmlObj.setTaskTitle(title);
								Log.d("main Title", "Title......." + title);
							} catch (Exception ex) {
								title = " ";
								xmlObj.setTaskTitle(title);
							}
						}
						if (name.equalsIgnoreCase("view")) {
							try {
								String view = property.getFirstChild()
										.getNodeValue();
								xmlObj.settitleImageView(view);
								Log.d("main view image", "view image......."
										+ view);
							} catch (Exception ex) {
								String title = " ";
								xmlObj.settitleImageView(title);
							}
						}
						// Each subitem element becomes one SubItemList; several subitem children
						// of the same item are added to subitemlist in document order.
						if (name.equalsIgnoreCase("subitem")) {

							NodeList sublist = property.getChildNodes();
							// taskarray records the kind of each task child in document order, so
							// with the four per-kind lists a reader can walk the tasks in their
							// original sequence. Example: children writing, quiz, writing give
							// [writing, quiz, writing], a writerlist of two entries and a quizlist
							// of one.
							ArrayList<String> taskarray = new ArrayList<String>();
							taskarray.clear();
							Log.d("SUB LIST SIZE TAG", " " + sublist.getLength());
							// subObj starts with Java defaults, so a subitem with no subid element
							// keeps subTaskId 0, while an empty or non-numeric subid element gets
							// 1 from the fallback.
							SubItemList subObj = new SubItemList();

							videolist = new ArrayList<SplashScreen.VideoList>();
							quizlist = new ArrayList<SplashScreen.QuizList>();
							flashcardlist = new ArrayList<SplashScreen.FlashCardList>();
							writerlist = new ArrayList<SplashScreen.WriterList>();

							
							for (int k = 0; k < sublist.getLength(); k++) {

								Node sub2item = sublist.item(k);
								String subname = sub2item.getNodeName();
								if (subname.equalsIgnoreCase("subid")) {
									// Numeric fallbacks differ by field: subid and containerid
									// fall back to 1, while task ids, order numbers and counts
									// fall back to 0.
									int subId = 1;

									try {
										subId = Integer.parseInt(sub2item
												.getFirstChild().getNodeValue());
										subObj.setSubTaskId(subId);
										
										Log.d("subid", "subid....... " + subId);
									} catch (Exception e) {
										subId = 1;
										subObj.setSubTaskId(subId);
									}

								}

								if (subname.equalsIgnoreCase("subtitle")) {
									String subTiltle = "";

									try {
										subTiltle = sub2item.getFirstChild()
												.getNodeValue().toString();
										subObj.setSubtaskTitle(subTiltle);
										Log.d("subtitle....",
												"subtitle....." + subTiltle);
									} catch (Exception ex) {
										subTiltle = " ";
										subObj.setSubtaskTitle(subTiltle);
									}

								}
								if (subname.equalsIgnoreCase("subimageview")) {
									String subImageView = "";

									try {
										subImageView = sub2item
												.getFirstChild().getNodeValue()
												.toString();
										subObj.setsubImageView(subImageView);
										Log.d("subImageView....",
												"subImageView....."
														+ subImageView);
									} catch (Exception ex) {
										String subTiltle = " ";
										subObj.setsubImageView(subTiltle);
									}

								}

								if (subname.equalsIgnoreCase("containerid")) {
									int containerid = 1;

									try {
										containerid = Integer
												.parseInt(sub2item
														.getFirstChild()
														.getNodeValue());
										subObj.setContainerId(containerid);
										Log.d("containerid", "containerid....... "
												+ containerid);
									} catch (Exception e) {
										containerid = 1;
										subObj.setContainerId(containerid);
									}

								}

								if (subname.equalsIgnoreCase("quizbool")) {

									try {
										String quizbool = sub2item
												.getFirstChild().getNodeValue()
												.toString();
										subObj.setquizbool(quizbool);
										Log.d("quizbool....", "quizbool....."
												+ cardbool);
										// Adds one entry for each subitem whose quizbool is true,
										// ignoring case. The value added is whatever
										// totalquizcount holds when quizbool is read, and that
										// variable is declared once per item. If quizbool comes
										// before totalquizcount in the first subitem, 0 is added;
										// in later subitems the previous subitem's count is used
										// until the new count is parsed.
										if (quizbool
												.equalsIgnoreCase("true")) {
											Global.totalquizcount
													.add(totalquizcount);
										}
									} catch (Exception ex) {
										String subTiltle = " ";
										subObj.setquizbool(subTiltle);
									}

								}

								if (subname.equalsIgnoreCase("cardbool")) {

									try {
										cardbool = sub2item.getFirstChild()
												.getNodeValue().toString();
										subObj.setcardbool(cardbool);
										Log.d("cardbool....", "cardbool....."
												+ cardbool);
									} catch (Exception ex) {
										cardbool = " ";
										subObj.setcardbool(cardbool);
									}

								}

								if (subname.equalsIgnoreCase("videobool")) {

									try {
										String videobool = sub2item
												.getFirstChild().getNodeValue()
												.toString();
										subObj.setvideobool(videobool);
										Log.e("videobool....",
												"videobool....." + videobool);
									} catch (Exception ex) {
										String videobool = " ";
										subObj.setvideobool(videobool);
									}

								}
								if (subname.equalsIgnoreCase("drawbool")) {

									try {
										String writebool = sub2item
												.getFirstChild().getNodeValue()
												.toString();
										subObj.setwritebool(writebool);
										Log.e("writebool....", "writebool....."
												+ writebool);
									} catch (Exception ex) {
										String writebool = " ";
										subObj.setwritebool(writebool);
									}

								}
								// If the text does not parse, the count keeps its current value,
								// which is the previous subitem's count or 0, and is not reset.
								if (subname.equalsIgnoreCase("totalquizcount")) {

									try {
										totalquizcount = Integer
												.parseInt(sub2item
														.getFirstChild()
														.getNodeValue());
										subObj.settotalquizcount(totalquizcount);
										Log.e("totalquizcount....",
												"totalquizcount....."
														+ totalquizcount);
									} catch (Exception ex) {
										subObj.settotalquizcount(totalquizcount);
									}

								}
								// writing
								if (subname.equalsIgnoreCase("writing")) {
									taskarray.add("writing");
									NodeList writersublist = sub2item
											.getChildNodes();
									// Each writing element adds one WriterList; any field whose
									// element is absent keeps its Java default of 0 or null.
									WriterList writeroblj = new WriterList();

									// itemid, orderno and taskid also appear in the flashcard,
									// quiz and video blocks, but this loop reads only the children
									// of the current writing element.
									for (int l = 0; l < writersublist
											.getLength(); l++) {

										Node writersublist1 = writersublist
												.item(l);
										String writersubname = writersublist1
												.getNodeName();
										if (writersubname
												.equalsIgnoreCase("itemid")) {
											int writerid = 0;

											try {
												writerid = Integer
														.parseInt(writersublist1
																.getFirstChild()
																.getNodeValue());
												writeroblj.setwriterid(writerid);

												Log.d("writerid....",
														"writerid....."
																+ writerid);
											} catch (Exception e) {
												writerid = 0;
												writeroblj.setwriterid(writerid);

											}
										}

										if (writersubname
												.equalsIgnoreCase("orderno")) {
											int writerorderno = 0;

											try {
												writerorderno = Integer
														.parseInt(writersublist1
																.getFirstChild()
																.getNodeValue());
												writeroblj
														.setwriterorderNo(writerorderno);

												Log.d("writerorderno....",
														"writerorderno....."
																+ writerorderno);
											} catch (Exception e) {
												writerorderno = 0;
												writeroblj
														.setwriterorderNo(writerorderno);

											}
										}

										if (writersubname
												.equalsIgnoreCase("taskid")) {
											int writertaskid = 0;

											try {
												writertaskid = Integer
														.parseInt(writersublist1
																.getFirstChild()
																.getNodeValue());
												writeroblj
														.setwriteridtaskId(writertaskid);

												Log.d("writertaskid....",
														"writertaskid....."
																+ writertaskid);

											} catch (Exception e) {
												writertaskid = 0;
												writeroblj
														.setwriteridtaskId(writertaskid);

											}
										}

										if (writersubname
												.equalsIgnoreCase("writeview")) {
											String writertitle = "";

											try {
												writertitle = writersublist1
														.getFirstChild()
														.getNodeValue()
														.toString();
												writeroblj
														.setwriterititle(writertitle);

												Log.d("writertitle....",
														"writertitle....."
																+ writertitle);
											} catch (Exception ex) {
												// Task-level text fields fall back to the
												// four-letter string "null", not a Java null and not
												// the single space used for item and subitem fields,
												// so readers have to compare against that string.
												writertitle = "null";
												writeroblj
														.setwriterititle(writertitle);

											}
										}

										if (writersubname
												.equalsIgnoreCase("ismandatory")) {
											String writerismandatory = "";

											try {
												writerismandatory = writersublist1
														.getFirstChild()
														.getNodeValue()
														.toString();
												writeroblj
														.setwriteridismandatory(writerismandatory);
												Log.d("writerismandatory....",
														"writerismandatory....."
																+ writerismandatory);
											} catch (Exception ex) {
												writerismandatory = "null";

												writeroblj
														.setwriteridismandatory(writerismandatory);

											}
										}

										if (writersubname
												.equalsIgnoreCase("prerequisite")) {
											String writerisprerequisite = "";

											try {
												writerisprerequisite = writersublist1
														.getFirstChild()
														.getNodeValue()
														.toString();
												writeroblj
														.setwriteridprerequisite(writerisprerequisite);
												Log.d("writerisprerequisite....",
														"writerisprerequisite....."
																+ writerisprerequisite);
											} catch (Exception ex) {
												writerisprerequisite = "null";
												writeroblj
														.setwriteridprerequisite(writerisprerequisite);

											}
										}

										if (writersubname
												.equalsIgnoreCase("writecount")) {
											int writercount = 0;

											try {
												writercount = Integer
														.parseInt(writersublist1
																.getFirstChild()
																.getNodeValue());
												writeroblj
														.setwriteridcount(writercount);

												Log.d("writercount....",
														"writercount....."
																+ writercount);
											} catch (Exception e) {
												writercount = 0;
												writeroblj
														.setwriteridcount(writercount);

											}
										}
									}
									// Added even when none of its children matched, so an empty
									// writing element still gives an entry with default values.
									writerlist.add(writeroblj);
									Log.d("my tag for writer", " "
											+ writerlist.size());
								}

								// A flashcard element is collected whatever the subitem's cardbool
								// says; the bool fields are stored as text and are not used here
								// to filter tasks.
								if (subname.equalsIgnoreCase("flashcard")) {
									taskarray.add("flashcard");
									NodeList flashcardsublist = sub2item
											.getChildNodes();
									FlashCardList flashcardoblj = new FlashCardList();
									for (int l = 0; l < flashcardsublist
											.getLength(); l++) {

										Node flashcardsublist1 = flashcardsublist
												.item(l);
										String flashsubname = flashcardsublist1
												.getNodeName();

										if (flashsubname
												.equalsIgnoreCase("itemid")) {
											int flashcardid = 0;

											try {
												flashcardid = Integer
														.parseInt(flashcardsublist1
																.getFirstChild()
																.getNodeValue());
												flashcardoblj
														.setflashid(flashcardid);

												Log.d("flashcardid....",
														"flashcardid....."
																+ flashcardid);
											} catch (Exception e) {
												flashcardid = 0;
												flashcardoblj
														.setflashid(flashcardid);

											}

										}
										if (flashsubname
												.equalsIgnoreCase("orderno")) {
											int orderno = 0;

											try {
												orderno = Integer
														.parseInt(flashcardsublist1
																.getFirstChild()
																.getNodeValue());
												flashcardoblj
														.setorderNo(orderno);

												Log.d("orderno....", "orderno....."
														+ orderno);
											} catch (Exception e) {
												orderno = 0;
												flashcardoblj
														.setorderNo(orderno);

											}

										}
										if (flashsubname
												.equalsIgnoreCase("taskid")) {
											int taskid = 0;

											try {
												taskid = Integer
														.parseInt(flashcardsublist1
																.getFirstChild()
																.getNodeValue());
												flashcardoblj.settaskId(taskid);

												Log.d("taskid....", "taskid....."
														+ taskid);
											} catch (Exception e) {
												taskid = 0;
												flashcardoblj.settaskId(taskid);

											}
										}
										if (flashsubname
												.equalsIgnoreCase("flashcardtitle")) {
											String flashcardtitle = "";

											try {
												flashcardtitle = flashcardsublist1
														.getFirstChild()
														.getNodeValue()
														.toString();
												flashcardoblj
														.setflashtitle(flashcardtitle);

												Log.d("flashcardtitle....",
														"flashcardtitle....."
																+ flashcardtitle);
											} catch (Exception ex) {
												flashcardtitle = "null";

												flashcardoblj
														.setflashtitle(flashcardtitle);

											}
										}

										if (flashsubname
												.equalsIgnoreCase("ismandatory")) {
											String ismandatory = "";

											try {
												ismandatory = flashcardsublist1
														.getFirstChild()
														.getNodeValue()
														.toString();
												flashcardoblj
														.setismandatory(ismandatory);

												Log.d("ismandatory....",
														"ismandatory....."
																+ ismandatory);
											} catch (Exception ex) {
												ismandatory = "null";

												flashcardoblj
														.setismandatory(ismandatory);

											}
										}

										if (flashsubname
												.equalsIgnoreCase("prerequisite")) {
											String isprerequisite = "";

											try {
												isprerequisite = flashcardsublist1
														.getFirstChild()
														.getNodeValue()
														.toString();
												flashcardoblj
														.setprerequisite(isprerequisite);
												Log.d("isprerequisite....",
														"isprerequisite....."
																+ isprerequisite);
											} catch (Exception ex) {
												isprerequisite = "null";
												flashcardoblj
														.setprerequisite(isprerequisite);

											}
										}

										if (flashsubname
												.equalsIgnoreCase("flashcardview")) {
											String flashcardview = "";

											try {
												flashcardview = flashcardsublist1
														.getFirstChild()
														.getNodeValue()
														.toString();
												flashcardoblj
														.setflashview(flashcardview);
												Log.d("flashcardview....",
														"flashcardview....."
																+ flashcardview);
											} catch (Exception ex) {
												flashcardview = "null";

												flashcardoblj
														.setflashview(flashcardview);

											}
										}
										if (flashsubname
												.equalsIgnoreCase("flashcardtype")) {
											String flashcardtype = "";

											try {
												flashcardtype = flashcardsublist1
														.getFirstChild()
														.getNodeValue()
														.toString();
												flashcardoblj
														.setflashtype(flashcardtype);
												Log.d("flashcardtype....",
														"flashcardtype....."
																+ flashcardtype);
											} catch (Exception ex) {
												flashcardtype = "null";

												flashcardoblj
														.setflashtype(flashcardtype);

											}
										}

										if (flashsubname
												.equalsIgnoreCase("flashcardcount")) {
											int flashcardcount = 0;

											try {
												flashcardcount = Integer
														.parseInt(flashcardsublist1
																.getFirstChild()
																.getNodeValue());
												flashcardoblj
														.setflashcount(flashcardcount);

												Log.d("flashcardcount....",
														"flashcardcount....."
																+ flashcardcount);
											} catch (Exception e) {
												flashcardcount = 0;
												flashcardoblj
														.setflashcount(flashcardcount);

											}
										}

									}

									flashcardlist.add(flashcardoblj);
									Log.d("my tag for flash card", " "
											+ flashcardlist.size());

								}// end of flash card
								// Quiz children are read field by field, like the flashcard ones,
								// and quizbool has no effect on whether quiz elements are
								// collected.
								if (subname.equalsIgnoreCase("quiz")) {
									taskarray.add("quiz");
									NodeList quizsublist = sub2item
											.getChildNodes();
									QuizList quizoblj = new QuizList();
									for (int l = 0; l < quizsublist.getLength(); l++) {

										Node quizsublist1 = quizsublist
												.item(l);

										String quizsubname = quizsublist1
												.getNodeName();

										if (quizsubname
												.equalsIgnoreCase("itemid")) {
											int quizid = 0;

											try {
												quizid = Integer
														.parseInt(quizsublist1
																.getFirstChild()
																.getNodeValue());
												quizoblj.setquizid(quizid);

											} catch (Exception e) {
												quizid = 0;
												quizoblj.setquizid(quizid);

											}

										}

										if (quizsubname
												.equalsIgnoreCase("orderno")) {
											int orderno = 0;

											try {
												orderno = Integer
														.parseInt(quizsublist1
																.getFirstChild()
																.getNodeValue());
												quizoblj.setorderNo(orderno);

											} catch (Exception e) {
												orderno = 0;
												quizoblj.setorderNo(orderno);

											}

										}
										if (quizsubname
												.equalsIgnoreCase("taskid")) {
											int taskid = 0;

											try {
												taskid = Integer
														.parseInt(quizsublist1
																.getFirstChild()
																.getNodeValue());
												quizoblj.settaskId(taskid);

											} catch (Exception e) {
												taskid = 0;
												quizoblj.settaskId(taskid);

											}

										}

										if (quizsubname
												.equalsIgnoreCase("quiztitle")) {
											String quiztitle = "";

											try {
												quiztitle = quizsublist1
														.getFirstChild()
														.getNodeValue()
														.toString();
												quizoblj.setquiztitle(quiztitle);

											} catch (Exception ex) {
												quiztitle = "null";
												quizoblj.setquiztitle(quiztitle);

											}

										}

										if (quizsubname
												.equalsIgnoreCase("ismandatory")) {
											String ismandatory = "";

											try {
												ismandatory = quizsublist1
														.getFirstChild()
														.getNodeValue()
														.toString();
												quizoblj.setismandatory(ismandatory);

											} catch (Exception ex) {
												ismandatory = "null";
												quizoblj.setismandatory(ismandatory);

											}

										}

										if (quizsubname
												.equalsIgnoreCase("prerequisite")) {
											String isprerequisite = "";

											try {
												isprerequisite = quizsublist1
														.getFirstChild()
														.getNodeValue()
														.toString();
												quizoblj.setprerequisite(isprerequisite);

											} catch (Exception ex) {
												isprerequisite = "null";
												quizoblj.setprerequisite(isprerequisite);

											}

										}

										if (quizsubname
												.equalsIgnoreCase("quizview")) {
											String quizview = "";

											try {
												quizview = quizsublist1
														.getFirstChild()
														.getNodeValue()
														.toString();
												quizoblj.setquizview(quizview);

											} catch (Exception ex) {
												quizview = "null";
												quizoblj.setquizview(quizview);

											}

										}
										if (quizsubname
												.equalsIgnoreCase("quiztype")) {
											String quiztype = "";

											try {
												quiztype = quizsublist1
														.getFirstChild()
														.getNodeValue()
														.toString();
												quizoblj.setquiztype(quiztype);

											} catch (Exception ex) {
												quiztype = "null";
												quizoblj.setquiztype(quiztype);

											}

										}

										if (quizsubname
												.equalsIgnoreCase("quizcount")) {
											int quizcount = 0;

											try {
												quizcount = Integer
														.parseInt(quizsublist1
																.getFirstChild()
																.getNodeValue());
												quizoblj.setquizcount(quizcount);

											} catch (Exception e) {
												quizcount = 0;
												quizoblj.setquizcount(quizcount);

											}
										}

									}
									quizlist.add(quizoblj);
									Log.d("my tag for quiz", " "
											+ quizlist.size());

								}// end of quiz
								// video
								if (subname.equalsIgnoreCase("video")) {
									taskarray.add("video");
									NodeList videosublist = sub2item
											.getChildNodes();
									VideoList videooblj = new VideoList();
									for (int l = 0; l < videosublist.getLength(); l++) {

										Node videosublist1 = videosublist
												.item(l);
										String videosubname = videosublist1
												.getNodeName();
										if (videosubname
												.equalsIgnoreCase("videoid")) {
											int videoid = 0;

											try {
												videoid = Integer
														.parseInt(videosublist1
																.getFirstChild()
																.getNodeValue());
												videooblj.setVideoid(videoid);

											} catch (Exception e) {
												videoid = 0;
												videooblj.setVideoid(videoid);

											}
										}
										if (videosubname
												.equalsIgnoreCase("itemid")) {
											int videoitemid = 0;

											try {
												videoitemid = Integer
														.parseInt(videosublist1
																.getFirstChild()
																.getNodeValue());
												videooblj
														.setvideoitemid(videoitemid);

											} catch (Exception e) {
												videoitemid = 0;
												videooblj
														.setvideoitemid(videoitemid);

											}
										}
										if (videosubname
												.equalsIgnoreCase("orderno")) {
											int orderno = 0;

											try {
												orderno = Integer
														.parseInt(videosublist1
																.getFirstChild()
																.getNodeValue());
												videooblj.setorderNo(orderno);

											} catch (Exception e) {
												orderno = 0;
												videooblj.setorderNo(orderno);

											}

										}
										if (videosubname
												.equalsIgnoreCase("taskid")) {
											int taskid = 0;

											try {
												taskid = Integer
														.parseInt(videosublist1
																.getFirstChild()
																.getNodeValue());
												videooblj.settaskId(taskid);

											} catch (Exception e) {
												taskid = 0;
												videooblj.settaskId(taskid);

											}
										}

										// The four video link fields fall back to a single space,
										// like the item fields, not to the "null" text used by the
										// other task fields.
										if (videosubname
												.equalsIgnoreCase("hdvideo")) {
											String hdvideo = "";

											try {
												hdvideo = videosublist1
														.getFirstChild()
														.getNodeValue()
														.toString();
												videooblj.setHdvideo(hdvideo);

											} catch (Exception e) {
												hdvideo = " ";
												videooblj.setHdvideo(hdvideo);

											}
										}
										if (videosubname
												.equalsIgnoreCase("streamingvideo")) {
											String streamvideo = "";

											try {
												streamvideo = videosublist1
														.getFirstChild()
														.getNodeValue()
														.toString();

												videooblj
														.setStreamingvideo(streamvideo);

											} catch (Exception e) {
												streamvideo = " ";

												videooblj
														.setStreamingvideo(streamvideo);

											}

										}
										if (videosubname
												.equalsIgnoreCase("mobilevideo")) {
											String mobilevideo = "";

											try {
												mobilevideo = videosublist1
														.getFirstChild()
														.getNodeValue()
														.toString();
												videooblj
														.setMobilevideo(mobilevideo);

											} catch (Exception e) {
												mobilevideo = " ";

												videooblj
														.setMobilevideo(mobilevideo);

											}
										}
										// sdvideo is stored through setHttpvideo, so readers get
										// this link from getHttpvideo.
										if (videosubname
												.equalsIgnoreCase("sdvideo")) {
											String httpvideo = "";

											try {
												httpvideo = videosublist1
														.getFirstChild()
														.getNodeValue()
														.toString();
												videooblj
														.setHttpvideo(httpvideo);

											} catch (Exception e) {
												httpvideo = " ";
												videooblj
														.setHttpvideo(httpvideo);

											}
										}
									}
									videolist.add(videooblj);

								}// end of video

							}// end of subitem loop
							// The lists are attached only after every child has been read. They
							// are the ones created at the start of this subitem, so each
							// SubItemList ends up with its own four lists.
							subObj.setVideolist(videolist);
							subObj.setFlashCardList(flashcardlist);
							subObj.setQuizList(quizlist);
							subObj.setwriterlist(writerlist);
							subObj.setTasklist(taskarray);
							subitemlist.add(subObj);
							Log.d("my subitem list length", " "
									+ taskarray.size());

						}
					}
					// Runs after all children, even for an item with no subitem elements, which
					// then gets an empty list rather than null.
					xmlObj.setChepterlist(subitemlist);
					// Each item goes to both applist and the shared Global.xmlArray. This method
					// never clears Global.xmlArray, so calling it twice adds the same items again.
					applist.add(xmlObj);
					Log.d("my 11111111", " " + subitemlist.size()
							+ " total quiz count " + Global.totalquizcount.size() + " ");
					Global.xmlArray.add(xmlObj);

				}
				Log.d("global size", " " + Global.xmlArray.size());

				// end of parsing
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Top-level category parsed from an item element: its id, title, view text and subitems. As a
	 * non-static inner class each instance keeps a reference to the SplashScreen that created it,
	 * so objects held in Global.xmlArray keep that activity reachable.
	 */
	public class XmlItem {
		private int taskId;
		private String taskTitle;
		private String titleImageView;
		ArrayList<SubItemList> chapterList;

		public int getTaskId() {
			return taskId;
		}

		public void setTaskId(int taskId) {
			this.taskId = taskId;
		}

		public String getTaskTitle() {
			return taskTitle;
		}

		public void setTaskTitle(String taskTitle) {
			this.taskTitle = taskTitle;
		}

		public String gettitleImageView() {
			return titleImageView;
		}

		public void settitleImageView(String titleImageView) {
			this.titleImageView = titleImageView;
		}

		/**
		 * Returns the list given by the parser; null until setChepterlist has been called.
		 */
		public ArrayList<SubItemList> getChepterlist() {
			return chapterList;
		}

		public void setChepterlist(ArrayList<SubItemList> chapterList) {
			this.chapterList = chapterList;
		}
	}

	/**
	 * Holds one subitem element: its ids, title and image text, the quizbool, cardbool, videobool
	 * and drawbool strings as written in the XML (or a single space), the task objects split by
	 * kind, and tasklist giving their combined order. videoLink is not filled by the parser in
	 * this file.
	 */
	public class SubItemList {

		private int subTaskId;
		private String subtaskTitle;
		private String subImageView;
		public String videoLink;
		private String quizbool;
		private String cardbool;
		private String videobool;
		/**
		 * Holds the text of the drawbool element.
		 */
		private String writebool;
		private int containerid;
		/**
		 * Filled from the totalquizcount element and read back through gettotalquizcount.
		 */
		private int quizcount;
		ArrayList<VideoList> videolist;
		ArrayList<QuizList> quizlist;
		ArrayList<FlashCardList> flashlist;

		ArrayList<WriterList> writerlist;
		ArrayList<String> tasklist;

		public int getContainerId() {
			return containerid;
		}

		public ArrayList<String> getTasklist() {
			return tasklist;
		}

		public void setTasklist(ArrayList<String> tasklist) {
			this.tasklist = tasklist;
		}

		public void setContainerId(int containerId) {
			containerid = containerId;
		}

		public String getquizbool() {
			return quizbool;
		}

		public void setquizbool(String quizbool) {
			this.quizbool = quizbool;
		}

		public int gettotalquizcount() {
			return quizcount;
		}

		public void settotalquizcount(int quizcount) {
			this.quizcount = quizcount;
		}

		public String getcardbool() {
			return cardbool;
		}

		public void setcardbool(String cardbool) {
			this.cardbool = cardbool;
		}

		public String getvideobool() {
			return videobool;
		}

		public void setvideobool(String videobool) {
			this.videobool = videobool;
		}

		public String getwritebool() {
			return writebool;
		}

		public void setwritebool(String writebool) {
			this.writebool = writebool;
		}

		public int getSubTaskId() {
			return subTaskId;
		}

		public void setSubTaskId(int subTaskId) {
			this.subTaskId = subTaskId;
		}

		public String getSubtaskTitle() {
			return subtaskTitle;
		}

		public void setSubtaskTitle(String subtaskTitle) {
			this.subtaskTitle = subtaskTitle;
		}

		public String getsubImageView() {
			return subImageView;
		}

		public void setsubImageView(String subImageView) {
			this.subImageView = subImageView;
		}

		public String getvideoLink() {
			return videoLink;
		}

		public void setvideoLink(String videoLink) {
			this.videoLink = videoLink;
		}

		public ArrayList<VideoList> getVideolist() {
			return videolist;
		}

		public void setVideolist(ArrayList<VideoList> videolist) {
			this.videolist = videolist;
		}

		public ArrayList<FlashCardList> getFlashCardList() {
			return flashlist;
		}

		public void setFlashCardList(ArrayList<FlashCardList> flashlist) {
			this.flashlist = flashlist;
		}

		public ArrayList<QuizList> getQuizList() {
			return quizlist;
		}

		public void setQuizList(ArrayList<QuizList> quizlist) {
			this.quizlist = quizlist;
		}

		public ArrayList<WriterList> getwriterlist() {
			return writerlist;
		}

		public void setwriterlist(ArrayList<WriterList> writerlist) {
			this.writerlist = writerlist;
		}
	}

	/**
	 * One flashcard element: itemid fills flashid, flashcardtitle fills flashtitle, flashcardview
	 * fills flashview, flashcardtype fills flashtype and flashcardcount fills flashcount, while
	 * orderno, taskid, ismandatory and prerequisite map by name.
	 */
	public class FlashCardList {
		private int flashid;
		private int orderNo;
		private int taskId;
		private String flashtitle;
		private String ismandatory;
		private String prerequisite;
		private String flashview;
		private int flashcount;
		private String flashtype;

		public int getflashid() {
			return flashid;
		}

		public void setflashid(int flashid) {
			this.flashid = flashid;
		}

		public int getorderNo() {
			return orderNo;
		}

		public void setorderNo(int orderNo) {
			this.orderNo = orderNo;
		}

		public int gettaskId() {

			return taskId;
		}

		public void settaskId(int taskId) {
			this.taskId = taskId;
		}

		public String getflashtitle() {
			return flashtitle;
		}

		public void setflashtitle(String flashtitle) {
			this.flashtitle = flashtitle;
		}

		public String getismandatory() {
			return ismandatory;
		}

		public void setismandatory(String ismandatory) {
			this.ismandatory = ismandatory;
		}

		public String getprerequisite() {
			return prerequisite;
		}

		public void setprerequisite(String prerequisite) {
			this.prerequisite = prerequisite;
		}

		public String getflashview() {
			return flashview;
		}

		public void setflashview(String flashview) {
			this.flashview = flashview;
		}

		public String getflashtype() {
			return flashtype;
		}

		public void setflashtype(String flashtype) {
			this.flashtype = flashtype;
		}

		public int getflashcount() {
			return flashcount;
		}

		public void setflashcount(int flashcount) {
			this.flashcount = flashcount;
		}
	}

	/**
	 * One quiz element: itemid fills quizid, and quiztitle, quizview, quiztype, quizcount,
	 * orderno, taskid, ismandatory and prerequisite map to the fields of the same names.
	 */
	public class QuizList {
		private int quizid;
		private int orderNo;
		private int taskId;
		private String quiztitle;
		private String ismandatory;
		private String prerequisite;
		private String quizview;
		private int quizcount;
		private String quiztype;

		public int getquizid() {
			return quizid;
		}

		public void setquizid(int quizid) {
			this.quizid = quizid;
		}

		public int getorderNo() {
			return orderNo;
		}

		public void setorderNo(int orderNo) {
			this.orderNo = orderNo;
		}

		public int gettaskId() {
			return taskId;
		}

		public void settaskId(int taskId) {
			this.taskId = taskId;
		}

		public String getquiztitle() {
			return quiztitle;
		}

		public void setquiztitle(String quiztitle) {
			this.quiztitle = quiztitle;
		}

		public String getismandatory() {
			return ismandatory;
		}

		public void setismandatory(String ismandatory) {
			this.ismandatory = ismandatory;
		}

		public String getprerequisite() {
			return prerequisite;
		}

		public void setprerequisite(String prerequisite) {
			this.prerequisite = prerequisite;
		}

		public String getquizview() {
			return quizview;
		}

		public void setquizview(String quizview) {
			this.quizview = quizview;
		}

		public String getquiztype() {
			return quiztype;
		}

		public void setquiztype(String quiztype) {
			this.quiztype = quiztype;
		}

		public int getquizcount() {
			return quizcount;
		}

		public void setquizcount(int quizcount) {
			this.quizcount = quizcount;
		}
	}

	/**
	 * One video element. videoid and itemid are separate elements kept in separate fields.
	 * videoType, videotitle, ismandatory and prerequisite are not filled by the parser in this
	 * file.
	 */
	public class VideoList {
		int videoid;
		private int videoitemid;
		private int orderNo;
		private int taskId;
		private String ismandatory;
		private String prerequisite;
		String hdvideo;
		String streamingvideo;
		String mobilevideo;
		String httpvideo;
		private String videoType;
		private String videotitle;

		public String getvideoType() {
			return videoType;
		}

		public void setvideoType(String videoType) {
			this.videoType = videoType;
		}

		public String getvideotitle() {
			return videotitle;
		}

		public void setvideotitle(String videotitle) {
			this.videotitle = videotitle;
		}

		public int getorderNo() {
			return orderNo;
		}

		public void setorderNo(int orderNo) {
			this.orderNo = orderNo;
		}

		public int getvideoitemid() {
			return videoitemid;
		}

		public void setvideoitemid(int videoitemid) {
			this.videoitemid = videoitemid;
		}

		public int gettaskId() {

			return taskId;
		}

		public void settaskId(int taskId) {
			this.taskId = taskId;
		}

		public int getVideoid() {

			return videoid;
		}

		public void setVideoid(int videoid) {
			this.videoid = videoid;
		}

		public String getHdvideo() {

			return hdvideo;
		}

		public void setHdvideo(String hdvideo) {
			this.hdvideo = hdvideo;
		}

		public String getStreamingvideo() {

			return streamingvideo;
		}

		public void setStreamingvideo(String streamingvideo) {
			this.streamingvideo = streamingvideo;
		}

		public String getMobilevideo() {

			return mobilevideo;
		}

		public void setMobilevideo(String mobilevideo) {
			this.mobilevideo = mobilevideo;
		}

		public String getHttpvideo() {

			return httpvideo;
		}

		public void setHttpvideo(String httpvideo) {
			this.httpvideo = httpvideo;
		}

		public String getismandatory() {
			return ismandatory;
		}

		public void setismandatory(String ismandatory) {
			this.ismandatory = ismandatory;
		}

		public String getprerequisite() {
			return prerequisite;
		}

		public void setprerequisite(String prerequisite) {
			this.prerequisite = prerequisite;
		}

	}

	/**
	 * One writing element. writerititle holds the writeview text. writeridview and writeridtype
	 * are not filled by the parser in this file.
	 */
	public class WriterList {
		private int writerid;
		private int writerorderNo;
		private int writeridtaskId;
		private String writerititle;
		private String writeridismandatory;
		private String writeridprerequisite;
		private String writeridview;
		private String writeridtype;
		private int writeridcount;

		public int getwriterid() {
			return writerid;
		}

		public void setwriterid(int writerid) {
			this.writerid = writerid;
		}

		public int getwriterorderNo() {
			return writerorderNo;
		}

		public void setwriterorderNo(int writerorderNo) {
			this.writerorderNo = writerorderNo;
		}

		/**
		 * Returns the value stored by setwriteridtaskId; the getter and setter names differ.
		 */
		public int getwritertaskId() {
			return writeridtaskId;
		}

		public void setwriteridtaskId(int writeridtaskId) {
			this.writeridtaskId = writeridtaskId;
		}

		public String getwriterititle() {
			return writerititle;
		}

		public void setwriterititle(String writerititle) {
			this.writerititle = writerititle;
		}

		public String getwriteridismandatory() {
			return writeridismandatory;
		}

		public void setwriteridismandatory(String writeridismandatory) {
			this.writeridismandatory = writeridismandatory;
		}

		public String getwriteridprerequisite() {
			return writeridprerequisite;
		}

		public void setwriteridprerequisite(String writeridprerequisite) {
			this.writeridprerequisite = writeridprerequisite;
		}

		public String getwriteridview() {
			return writeridview;
		}

		public void setwriteridview(String writeridview) {
			this.writeridview = writeridview;
		}

		public String getwriteridtype() {
			return writeridtype;
		}

		public void setwriteridtype(String writeridtype) {
			this.writeridtype = writeridtype;
		}

		public int getwriteridcount() {
			return writeridcount;
		}

		public void setwriteridcount(int writeridcount) {
			this.writeridcount = writeridcount;
		}

	}

    /**
     * A screen counts as a tablet when its size class is large or xlarge. Normal and small screens
     * return false.
     */
    public boolean isTablet(Context context) {
        // screenLayout packs several flags into one int, so masking with SCREENLAYOUT_SIZE_MASK
        // keeps only the size class before the comparison.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
	

	private void checkTaborNot() {
		Resources appR = getBaseContext().getResources();
		appR.getConfiguration();
		mContext = this;
		tablet = isTablet(mContext);
		if (tablet) {
			startActivityForResult(new Intent(
					"com.vellanex.learngujaratiwriting.HOWTOUSE"), 1);
			Log.d("tag device", "tablet");
			App.tab = true;

			finish();
		}

		else {
			startActivityForResult(new Intent(
					"com.vellanex.learngujaratiwriting.HOWTOUSE"), 1);
			App.tab = false;

			finish();
		}
	}
	
	/**
	 * Background form of the parse, started by the delayed Runnable: onPreExecute clears the
	 * shared globals, doInBackground builds the tree from the asset, and onPostExecute picks the
	 * next screen. An AsyncTask instance can execute only once, so each run needs a new instance.
	 */
	private class parseXml extends AsyncTask<String, Void, Void> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute()
		{

			super.onPreExecute();
			// Both lists are cleared on the main thread before the worker starts, so a new run
			// replaces the data other screens read instead of adding to it.
			Global.xmlArray.clear();
			Global.totalquizcount.clear();

		}

		/**
		 * Runs on a worker thread. assetNames[0] is an asset base name, not a web address:
		 * "windows_category" opens assets/windows_category.xml. Any exception ends the whole parse
		 * and sets exception to 1. Items added to Global.xmlArray before the failure stay there.
		 */
		@Override
		protected Void doInBackground(String... assetNames) {
			try {

				{

					AssetManager assetManager = getAssets();

					String filename = assetNames[0] + ".xml";
					InputStream stream = assetManager.open(filename);
					Log.d("filename ", " " + filename);

					DocumentBuilderFactory factory = null;
					DocumentBuilder builder = null;
					Document dom = null;
					Element root = null;

					factory = DocumentBuilderFactory.newInstance();
					builder = factory.newDocumentBuilder();
					dom = builder.parse(stream);

					root = dom.getDocumentElement();
					// normalize merges adjacent text nodes, so getFirstChild().getNodeValue()
					// below returns an element's whole text rather than a fragment of it.
					dom.getDocumentElement().normalize();
					NodeList items = root.getElementsByTagName("item");
					Log.d("tag node item length", " " + items.getLength());
					// An asset with no item elements ends quietly with exception still 0, so
					// onPostExecute navigates on with an empty Global.xmlArray.
					if (items.getLength() == 0) {
						return null;
					}
					Log.d("items.getLength() ", " " + items.getLength());
					for (int i = 0; i < items.getLength(); i++) {
						Node node = items.item(i);
						Log.d("node.getNodeName() ", " " + node.getNodeName());
						// A match that is not an element stops the whole parse without setting
						// exception, so navigation still happens with the items parsed so far.
						if (node.getNodeType() != Node.ELEMENT_NODE) {
							Log.d("", " content not readable");
							return null;
						}
						// getAttribute returns an empty string when value is missing, so such
						// items are skipped just like items with any value other than 1.
						Element eElement = (Element) node;
						Log.d("check for is activeis active ", " "
								+ eElement.getAttribute("value"));
						// only items marked value="1" are loaded
						if (eElement.getAttribute("value").equalsIgnoreCase(
								"1")) {

							// A new XmlItem for each accepted item; skipped items leave no trace
							// in applist or the globals.
							XmlItem xmlObj = new XmlItem();
							String cardbool = null;
							int totalquizcount = 0;
							// Same node as node above. From here the body matches the synchronous
							// parseXml method field by field, so a change to one parser usually
							// needs the same change in the other.
							Node item = items.item(i);
							NodeList properties = item.getChildNodes();
							Log.d("tag node item length", " "
									+ properties.getLength());

							subitemlist = new ArrayList<SubItemList>();

							for (int j = 0; j < properties.getLength(); j++) {
								Node property = properties.item(j);
								String name = property.getNodeName();
								Log.d("tag xml", "j loop node name " + name);
								if (name.equalsIgnoreCase("id")) {

									// As in the synchronous method, an empty or non-numeric id
									// throws to the outer catch, but here that sets exception to 1
									// and onPostExecute skips navigation.
									int id = Integer
											.parseInt(property.getFirstChild()
													.getNodeValue());
									xmlObj.setTaskId(id);
									Log.d(" main id", "id......." + id);

								}
								if (name.equalsIgnoreCase("title")) {
									String title = "";
									try {
										title = property.getFirstChild()
												.getNodeValue();
										xmlObj.setTaskTitle(title);
										Log.d("main Title", "Title......."
												+ title);
									} catch (Exception ex) {
										title = " ";
										xmlObj.setTaskTitle(title);
									}
								}
								if (name.equalsIgnoreCase("view")) {
									try {
										String view = property.getFirstChild()
												.getNodeValue();
										xmlObj.settitleImageView(view);
										Log.d("main view image",
												"view image......." + view);
									} catch (Exception ex) {
										String title = " ";
										xmlObj.settitleImageView(title);
									}
								}
								if (name.equalsIgnoreCase("subitem")) {

									NodeList sublist = property.getChildNodes();
									ArrayList<String> taskarray = new ArrayList<String>();
									taskarray.clear();
									Log.d("SUB LIST SIZE TAG", " "
											+ sublist.getLength());
									SubItemList subObj = new SubItemList();

									videolist = new ArrayList<SplashScreen.VideoList>();
									quizlist = new ArrayList<SplashScreen.QuizList>();
									flashcardlist = new ArrayList<SplashScreen.FlashCardList>();
									writerlist = new ArrayList<SplashScreen.WriterList>();

									
									for (int k = 0; k < sublist.getLength(); k++) {

										Node sub2item = sublist.item(k);
										String subname = sub2item.getNodeName();
										if (subname.equalsIgnoreCase("subid")) {
											int subId = 1;

											try {
												subId = Integer
														.parseInt(sub2item
																.getFirstChild()
																.getNodeValue());
												subObj.setSubTaskId(subId);
												
												Log.d("subid", "subid....... "
														+ subId);
											} catch (Exception e) {
												subId = 1;
												subObj.setSubTaskId(subId);
											}

										}

										if (subname
												.equalsIgnoreCase("subtitle")) {
											String subTiltle = "";

											try {
												subTiltle = sub2item
														.getFirstChild()
														.getNodeValue()
														.toString();
												subObj.setSubtaskTitle(subTiltle);
												Log.d("subtitle....", "subtitle....."
														+ subTiltle);
											} catch (Exception ex) {
												subTiltle = " ";
												subObj.setSubtaskTitle(subTiltle);
											}

										}

										if (subname
												.equalsIgnoreCase("subimageview")) {
											String subImageView = "";

											try {
												subImageView = sub2item
														.getFirstChild()
														.getNodeValue()
														.toString();
												subObj.setsubImageView(subImageView);
												Log.d("subImageView....",
														"subImageView....."
																+ subImageView);
											} catch (Exception ex) {
												String subTiltle = " ";
												subObj.setsubImageView(subTiltle);
											}

										}

										if (subname
												.equalsIgnoreCase("containerid")) {
											int containerid = 1;

											try {
												containerid = Integer
														.parseInt(sub2item
																.getFirstChild()
																.getNodeValue());
												subObj.setContainerId(containerid);
												Log.d("containerid",
														"containerid....... "
																+ containerid);
											} catch (Exception e) {
												containerid = 1;
												subObj.setContainerId(containerid);
											}

										}

										if (subname
												.equalsIgnoreCase("quizbool")) {

											try {
												String quizbool = sub2item
														.getFirstChild()
														.getNodeValue()
														.toString();
												subObj.setquizbool(quizbool);
												Log.d("quizbool....",
														"quizbool....."
																+ cardbool);
												// Same ordering rule as in the synchronous parser:
												// the value added is whatever totalquizcount held
												// when this quizbool element was read.
												if (quizbool
														.equalsIgnoreCase("true")) {
													Global.totalquizcount
															.add(totalquizcount);
												}
											} catch (Exception ex) {
												String subTiltle = " ";
												subObj.setquizbool(subTiltle);
											}

										}

										if (subname
												.equalsIgnoreCase("cardbool")) {

											try {
												cardbool = sub2item
														.getFirstChild()
														.getNodeValue()
														.toString();
												subObj.setcardbool(cardbool);
												Log.d("cardbool....",
														"cardbool....."
																+ cardbool);
											} catch (Exception ex) {
												cardbool = " ";
												subObj.setcardbool(cardbool);
											}

										}

										if (subname
												.equalsIgnoreCase("videobool")) {

											try {
												String videobool = sub2item
														.getFirstChild()
														.getNodeValue()
														.toString();
												subObj.setvideobool(videobool);
												Log.e("videobool....",
														"videobool....."
																+ videobool);
											} catch (Exception ex) {
												String videobool = " ";
												subObj.setvideobool(videobool);
											}

										}
										if (subname
												.equalsIgnoreCase("drawbool")) {

											try {
												String writebool = sub2item
														.getFirstChild()
														.getNodeValue()
														.toString();
												subObj.setwritebool(writebool);
												Log.e("writebool....",
														"writebool....."
																+ writebool);
											} catch (Exception ex) {
												String writebool = " ";
												subObj.setwritebool(writebool);
											}

										}
										if (subname
												.equalsIgnoreCase("totalquizcount")) {

											try {
												totalquizcount = Integer
														.parseInt(sub2item
																.getFirstChild()
																.getNodeValue());
												subObj.settotalquizcount(totalquizcount);
												Log.e("totalquizcount....",
														"totalquizcount....."
																+ totalquizcount);
											} catch (Exception ex) {
												subObj.settotalquizcount(totalquizcount);
											}

										}
										// writing
										if (subname
												.equalsIgnoreCase("writing")) {
											taskarray.add("writing");
											NodeList writersublist = sub2item
													.getChildNodes();
											WriterList writeroblj = new WriterList();

											for (int l = 0; l < writersublist
													.getLength(); l++) {

												Node writersublist1 = writersublist
														.item(l);
												String writersubname = writersublist1
														.getNodeName();
												if (writersubname
														.equalsIgnoreCase("itemid")) {
													int writerid = 0;

													try {
														writerid = Integer
																.parseInt(writersublist1
																		.getFirstChild()
																		.getNodeValue());
														writeroblj
																.setwriterid(writerid);

														Log.d("writerid....",
																"writerid....."
																		+ writerid);
													} catch (Exception e) {
														writerid = 0;
														writeroblj
																.setwriterid(writerid);

													}
												}

												if (writersubname
														.equalsIgnoreCase("orderno")) {
													int writerorderno = 0;

													try {
														writerorderno = Integer
																.parseInt(writersublist1
																		.getFirstChild()
																		.getNodeValue());
														writeroblj
																.setwriterorderNo(writerorderno);

														Log.d("writerorderno....",
																"writerorderno....."
																		+ writerorderno);
													} catch (Exception e) {
														writerorderno = 0;
														writeroblj
																.setwriterorderNo(writerorderno);

													}
												}

												if (writersubname
														.equalsIgnoreCase("taskid")) {
													int writertaskid = 0;

													try {
														writertaskid = Integer
																.parseInt(writersublist1
																		.getFirstChild()
																		.getNodeValue());
														writeroblj
																.setwriteridtaskId(writertaskid);

														Log.d("writertaskid....",
																"writertaskid....."
																		+ writertaskid);

													} catch (Exception e) {
														writertaskid = 0;
														writeroblj
																.setwriteridtaskId(writertaskid);

													}
												}

												if (writersubname
														.equalsIgnoreCase("writeview")) {
													String writertitle = "";

													try {
														writertitle = writersublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														writeroblj
																.setwriterititle(writertitle);

														Log.d("writertitle....",
																"writertitle....."
																		+ writertitle);
													} catch (Exception ex) {
														writertitle = "null";
														writeroblj
																.setwriterititle(writertitle);

													}
												}

												if (writersubname
														.equalsIgnoreCase("ismandatory")) {
													String writerismandatory = "";

													try {
														writerismandatory = writersublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														writeroblj
																.setwriteridismandatory(writerismandatory);
														Log.d("writerismandatory....",
																"writerismandatory....."
																		+ writerismandatory);
													} catch (Exception ex) {
														writerismandatory = "null";

														writeroblj
																.setwriteridismandatory(writerismandatory);

													}
												}

												if (writersubname
														.equalsIgnoreCase("prerequisite")) {
													String writerisprerequisite = "";

													try {
														writerisprerequisite = writersublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														writeroblj
																.setwriteridprerequisite(writerisprerequisite);
														Log.d("writerisprerequisite....",
																"writerisprerequisite....."
																		+ writerisprerequisite);
													} catch (Exception ex) {
														writerisprerequisite = "null";
														writeroblj
																.setwriteridprerequisite(writerisprerequisite);

													}
												}

												if (writersubname
														.equalsIgnoreCase("writecount")) {
													int writercount = 0;

													try {
														writercount = Integer
																.parseInt(writersublist1
																		.getFirstChild()
																		.getNodeValue());
														writeroblj
																.setwriteridcount(writercount);

														Log.d("writercount....",
																"writercount....."
																		+ writercount);
													} catch (Exception e) {
														writercount = 0;
														writeroblj
																.setwriteridcount(writercount);

													}
												}
											}
											writerlist.add(writeroblj);
											Log.d("my tag for writer", " "
													+ writerlist.size());
										}

										if (subname
												.equalsIgnoreCase("flashcard")) {
											taskarray.add("flashcard");
											NodeList flashcardsublist = sub2item
													.getChildNodes();
											FlashCardList flashcardoblj = new FlashCardList();
											for (int l = 0; l < flashcardsublist
													.getLength(); l++) {

												Node flashcardsublist1 = flashcardsublist
														.item(l);
												String flashsubname = flashcardsublist1
														.getNodeName();

												if (flashsubname
														.equalsIgnoreCase("itemid")) {
													int flashcardid = 0;

													try {
														flashcardid = Integer
																.parseInt(flashcardsublist1
																		.getFirstChild()
																		.getNodeValue());
														flashcardoblj
																.setflashid(flashcardid);

														Log.d("flashcardid....",
																"flashcardid....."
																		+ flashcardid);
													} catch (Exception e) {
														flashcardid = 0;
														flashcardoblj
																.setflashid(flashcardid);

													}

												}
												if (flashsubname
														.equalsIgnoreCase("orderno")) {
													int orderno = 0;

													try {
														orderno = Integer
																.parseInt(flashcardsublist1
																		.getFirstChild()
																		.getNodeValue());
														flashcardoblj
																.setorderNo(orderno);

														Log.d("orderno....",
																"orderno....."
																		+ orderno);
													} catch (Exception e) {
														orderno = 0;
														flashcardoblj
																.setorderNo(orderno);

													}

												}
												if (flashsubname
														.equalsIgnoreCase("taskid")) {
													int taskid = 0;

													try {
														taskid = Integer
																.parseInt(flashcardsublist1
																		.getFirstChild()
																		.getNodeValue());
														flashcardoblj
																.settaskId(taskid);

														Log.d("taskid....",
																"taskid....."
																		+ taskid);
													} catch (Exception e) {
														taskid = 0;
														flashcardoblj
																.settaskId(taskid);

													}
												}
												if (flashsubname
														.equalsIgnoreCase("flashcardtitle")) {
													String flashcardtitle = "";

													try {
														flashcardtitle = flashcardsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														flashcardoblj
																.setflashtitle(flashcardtitle);

														Log.d("flashcardtitle....",
																"flashcardtitle....."
																		+ flashcardtitle);
													} catch (Exception ex) {
														flashcardtitle = "null";

														flashcardoblj
																.setflashtitle(flashcardtitle);

													}
												}

												if (flashsubname
														.equalsIgnoreCase("ismandatory")) {
													String ismandatory = "";

													try {
														ismandatory = flashcardsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														flashcardoblj
																.setismandatory(ismandatory);

														Log.d("ismandatory....",
																"ismandatory....."
																		+ ismandatory);
													} catch (Exception ex) {
														ismandatory = "null";

														flashcardoblj
																.setismandatory(ismandatory);

													}
												}

												if (flashsubname
														.equalsIgnoreCase("prerequisite")) {
													String isprerequisite = "";

													try {
														isprerequisite = flashcardsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														flashcardoblj
																.setprerequisite(isprerequisite);
														Log.d("isprerequisite....",
																"isprerequisite....."
																		+ isprerequisite);
													} catch (Exception ex) {
														isprerequisite = "null";
														flashcardoblj
																.setprerequisite(isprerequisite);

													}
												}

												if (flashsubname
														.equalsIgnoreCase("flashcardview")) {
													String flashcardview = "";

													try {
														flashcardview = flashcardsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														flashcardoblj
																.setflashview(flashcardview);
														Log.d("flashcardview....",
																"flashcardview....."
																		+ flashcardview);
													} catch (Exception ex) {
														flashcardview = "null";

														flashcardoblj
																.setflashview(flashcardview);

													}
												}
												if (flashsubname
														.equalsIgnoreCase("flashcardtype")) {
													String flashcardtype = "";

													try {
														flashcardtype = flashcardsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														flashcardoblj
																.setflashtype(flashcardtype);
														Log.d("flashcardtype....",
																"flashcardtype....."
																		+ flashcardtype);
													} catch (Exception ex) {
														flashcardtype = "null";

														flashcardoblj
																.setflashtype(flashcardtype);

													}
												}

												if (flashsubname
														.equalsIgnoreCase("flashcardcount")) {
													int flashcardcount = 0;

													try {
														flashcardcount = Integer
																.parseInt(flashcardsublist1
																		.getFirstChild()
																		.getNodeValue());
														flashcardoblj
																.setflashcount(flashcardcount);

														Log.d("flashcardcount....",
																"flashcardcount....."
																		+ flashcardcount);
													} catch (Exception e) {
														flashcardcount = 0;
														flashcardoblj
																.setflashcount(flashcardcount);

													}
												}

											}

											flashcardlist.add(flashcardoblj);
											Log.d("my tag for flash card", " "
													+ flashcardlist.size());

										}// end of flash card
										if (subname.equalsIgnoreCase("quiz")) {
											taskarray.add("quiz");
											NodeList quizsublist = sub2item
													.getChildNodes();
											QuizList quizoblj = new QuizList();
											for (int l = 0; l < quizsublist
													.getLength(); l++) {

												Node quizsublist1 = quizsublist
														.item(l);

												String quizsubname = quizsublist1
														.getNodeName();

												if (quizsubname
														.equalsIgnoreCase("itemid")) {
													int quizid = 0;

													try {
														quizid = Integer
																.parseInt(quizsublist1
																		.getFirstChild()
																		.getNodeValue());
														quizoblj.setquizid(quizid);

													} catch (Exception e) {
														quizid = 0;
														quizoblj.setquizid(quizid);

													}

												}

												if (quizsubname
														.equalsIgnoreCase("orderno")) {
													int orderno = 0;

													try {
														orderno = Integer
																.parseInt(quizsublist1
																		.getFirstChild()
																		.getNodeValue());
														quizoblj.setorderNo(orderno);

													} catch (Exception e) {
														orderno = 0;
														quizoblj.setorderNo(orderno);

													}

												}
												if (quizsubname
														.equalsIgnoreCase("taskid")) {
													int taskid = 0;

													try {
														taskid = Integer
																.parseInt(quizsublist1
																		.getFirstChild()
																		.getNodeValue());
														quizoblj.settaskId(taskid);

													} catch (Exception e) {
														taskid = 0;
														quizoblj.settaskId(taskid);

													}

												}

												if (quizsubname
														.equalsIgnoreCase("quiztitle")) {
													String quiztitle = "";

													try {
														quiztitle = quizsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														quizoblj.setquiztitle(quiztitle);

													} catch (Exception ex) {
														quiztitle = "null";
														quizoblj.setquiztitle(quiztitle);

													}

												}

												if (quizsubname
														.equalsIgnoreCase("ismandatory")) {
													String ismandatory = "";

													try {
														ismandatory = quizsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														quizoblj.setismandatory(ismandatory);

													} catch (Exception ex) {
														ismandatory = "null";
														quizoblj.setismandatory(ismandatory);

													}

												}

												if (quizsubname
														.equalsIgnoreCase("prerequisite")) {
													String isprerequisite = "";

													try {
														isprerequisite = quizsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														quizoblj.setprerequisite(isprerequisite);

													} catch (Exception ex) {
														isprerequisite = "null";
														quizoblj.setprerequisite(isprerequisite);

													}

												}

												if (quizsubname
														.equalsIgnoreCase("quizview")) {
													String quizview = "";

													try {
														quizview = quizsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														quizoblj.setquizview(quizview);

													} catch (Exception ex) {
														quizview = "null";
														quizoblj.setquizview(quizview);

													}

												}
												if (quizsubname
														.equalsIgnoreCase("quiztype")) {
													String quiztype = "";

													try {
														quiztype = quizsublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														quizoblj.setquiztype(quiztype);

													} catch (Exception ex) {
														quiztype = "null";
														quizoblj.setquiztype(quiztype);

													}

												}

												if (quizsubname
														.equalsIgnoreCase("quizcount")) {
													int quizcount = 0;

													try {
														quizcount = Integer
																.parseInt(quizsublist1
																		.getFirstChild()
																		.getNodeValue());
														quizoblj.setquizcount(quizcount);

													} catch (Exception e) {
														quizcount = 0;
														quizoblj.setquizcount(quizcount);

													}
												}

											}
											quizlist.add(quizoblj);
											Log.d("my tag for quiz", " "
													+ quizlist.size());

										}// end of quiz
										// video
										if (subname
												.equalsIgnoreCase("video")) {
											taskarray.add("video");
											NodeList videosublist = sub2item
													.getChildNodes();
											VideoList videooblj = new VideoList();
											for (int l = 0; l < videosublist
													.getLength(); l++) {

												Node videosublist1 = videosublist
														.item(l);
												String videosubname = videosublist1
														.getNodeName();
												if (videosubname
														.equalsIgnoreCase("videoid")) {
													int videoid = 0;

													try {
														videoid = Integer
																.parseInt(videosublist1
																		.getFirstChild()
																		.getNodeValue());
														videooblj
																.setVideoid(videoid);

													} catch (Exception e) {
														videoid = 0;
														videooblj
																.setVideoid(videoid);

													}
												}
												if (videosubname
														.equalsIgnoreCase("itemid")) {
													int videoitemid = 0;

													try {
														videoitemid = Integer
																.parseInt(videosublist1
																		.getFirstChild()
																		.getNodeValue());
														videooblj
																.setvideoitemid(videoitemid);

													} catch (Exception e) {
														videoitemid = 0;
														videooblj
																.setvideoitemid(videoitemid);

													}
												}
												if (videosubname
														.equalsIgnoreCase("orderno")) {
													int orderno = 0;

													try {
														orderno = Integer
																.parseInt(videosublist1
																		.getFirstChild()
																		.getNodeValue());
														videooblj
																.setorderNo(orderno);

													} catch (Exception e) {
														orderno = 0;
														videooblj
																.setorderNo(orderno);

													}

												}
												if (videosubname
														.equalsIgnoreCase("taskid")) {
													int taskid = 0;

													try {
														taskid = Integer
																.parseInt(videosublist1
																		.getFirstChild()
																		.getNodeValue());
														videooblj
																.settaskId(taskid);

													} catch (Exception e) {
														taskid = 0;
														videooblj
																.settaskId(taskid);

													}
												}

												if (videosubname
														.equalsIgnoreCase("hdvideo")) {
													String hdvideo = "";

													try {
														hdvideo = videosublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														videooblj
																.setHdvideo(hdvideo);

													} catch (Exception e) {
														hdvideo = " ";
														videooblj
																.setHdvideo(hdvideo);

													}
												}
												if (videosubname
														.equalsIgnoreCase("streamingvideo")) {
													String streamvideo = "";

													try {
														streamvideo = videosublist1
																.getFirstChild()
																.getNodeValue()
																.toString();

														videooblj
																.setStreamingvideo(streamvideo);

													} catch (Exception e) {
														streamvideo = " ";

														videooblj
																.setStreamingvideo(streamvideo);

													}

												}
												if (videosubname
														.equalsIgnoreCase("mobilevideo")) {
													String mobilevideo = "";

													try {
														mobilevideo = videosublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														videooblj
																.setMobilevideo(mobilevideo);

													} catch (Exception e) {
														mobilevideo = " ";

														videooblj
																.setMobilevideo(mobilevideo);

													}
												}
												if (videosubname
														.equalsIgnoreCase("sdvideo")) {
													String httpvideo = "";

													try {
														httpvideo = videosublist1
																.getFirstChild()
																.getNodeValue()
																.toString();
														videooblj
																.setHttpvideo(httpvideo);

													} catch (Exception e) {
														httpvideo = " ";
														videooblj
																.setHttpvideo(httpvideo);

													}
												}
											}
											videolist.add(videooblj);

										}// end of video

									}// end of subitem loop
									subObj.setVideolist(videolist);
									subObj.setFlashCardList(flashcardlist);
									subObj.setQuizList(quizlist);
									subObj.setwriterlist(writerlist);
									subObj.setTasklist(taskarray);
									subitemlist.add(subObj);
									Log.d("my subitem list length", " "
											+ taskarray.size());

								}
							}
							xmlObj.setChepterlist(subitemlist);
							applist.add(xmlObj);
							Log.d("my 11111111",
									" " + subitemlist.size()
											+ " total quiz count "
											+ Global.totalquizcount.size()
											+ " ");
							Global.xmlArray.add(xmlObj);
							// Updated after each accepted item, so when the loop ends the App
							// count equals the size of Global.xmlArray, for example 3 after three
							// items with value 1, however many items were skipped.
							app_class_global.setCategoriesSize(Global.xmlArray.size());
						}
					}

					// end of parsing
				}

			} catch (Exception e) {
				e.printStackTrace();
				// Only this catch sets the flag; onPostExecute then shows the toast instead of
				// navigating.
				exception = 1;
			}

			// The task returns no result value; success or failure is signalled only through the
			// exception field.
			return null;

		}

		/**
		 * Runs on the main thread after the parse. With a successful parse: DontShowAgainHTU false
		 * opens Welcome_Activity on tablets or Welcome_Activity_slab on phones, and true opens
		 * Module_Zigzag_Activity on tablets or Module_Zigzag_Activity_slab on phones. The login
		 * checks in between only rewrite isGuestlogin and user_key; within each device class every
		 * branch starts the same screen and then finishes this one.
		 */
		@Override
		protected void onPostExecute(Void result) {

			if (exception == 0) {

				//show how to use 
				Log.e(" donot show"," "+sharedPreferences.getBoolean("DontShowAgainHTU", false));
					// The flag defaults to false, so a launch with no stored value always goes to
					// a welcome screen.
					if ((sharedPreferences.getBoolean("DontShowAgainHTU", false))) 
					{
						if(app_class_global.isTablet())
						{
							if(!sharedPreferences.getBoolean("isGuestlogin", false))
							{
								
								// user_key defaults to a single space, so with no stored key the
								// lookups below use keys ending in a space, which read false
								// unless such a key was saved.
								String user_key1=sharedPreferences.getString(
										"user_key", " ");

								Log.d(" Global.email "," "+" "+Global.emailId+"  "+ user_key1);
								
								// Per-user keys are built by adding the stored user_key as a
								// suffix: with user_key abc the lookups are is_user_loginabc,
								// isGoogleLoginabc and isfromfacebookloginabc.
								if(sharedPreferences.getBoolean("is_user_login"+user_key1, false))
								{
									editor.putBoolean("isGuestlogin", false);
									// commit writes to storage before returning, so the next
									// screen sees the updated flag when it reads the same file.
									editor.commit();
									startActivity(new Intent("com.vellanex.learngujaratiwriting.Module_Zigzag_Activity")); 
									finish();
									Log.d("tag device", "already login check"
											+ sharedPreferences
											.getBoolean("is_user_login"
													+ Global.emailId, false));
									
								}
								else 
								{
									// The Google key reads user_key again with the same default,
									// which gives the same suffix as user_key1.
									if (sharedPreferences
											.getBoolean("isGoogleLogin"+sharedPreferences
													.getString(
															"user_key", " "), false)
									
										||sharedPreferences
											.getBoolean("isfromfacebooklogin"+user_key1, false))
									{
										editor.putBoolean("isGuestlogin", false);
										editor.commit();
										startActivity(new Intent("com.vellanex.learngujaratiwriting.Module_Zigzag_Activity")); 
										finish(); 
									}	
								else {
										// No login flag matched, so the user becomes a guest with
										// user_key set to guest; later launches take the
										// isGuestlogin branch and skip these per-user checks.
										editor.putBoolean("isGuestlogin", true);
										editor.putString(
												"user_key","guest");
										editor.commit();
										startActivity(new Intent("com.vellanex.learngujaratiwriting.Module_Zigzag_Activity")); 
										finish();
										
									}
								}
							}
							else
							{
								// The user is already a guest, so no per-user keys are checked and
								// the stored flags are left as they are.
								startActivity(new Intent("com.vellanex.learngujaratiwriting.Module_Zigzag_Activity"));  
								finish();
							}
						}
					else {
				
					// Phone path: the same checks as the tablet branch above, but every start
					// targets the _slab activity.
					if(!sharedPreferences.getBoolean("isGuestlogin", false))
					{
						
						String user_key1=sharedPreferences.getString(
								"user_key", " ");

						Log.d(" Global.email "," "+" "+Global.emailId+"  "+ user_key1);
						
						if(sharedPreferences.getBoolean("is_user_login"+user_key1, false))
						{
							editor.putBoolean("isGuestlogin", false);
							editor.commit();
							startActivity(new Intent("com.vellanex.learngujaratiwriting.Module_Zigzag_Activity_slab")); 
							finish();
							Log.d("tag device", "already login check"
									+ sharedPreferences
									.getBoolean("is_user_login"
											+ Global.emailId, false));
							
						}
						else 
						{
							if (sharedPreferences
									.getBoolean("isGoogleLogin"+sharedPreferences
											.getString(
													"user_key", " "), false)
							
								||sharedPreferences
									.getBoolean("isfromfacebooklogin"+user_key1, false))
							{
								editor.putBoolean("isGuestlogin", false);
								editor.commit();
								startActivity(new Intent("com.vellanex.learngujaratiwriting.Module_Zigzag_Activity_slab")); 
								finish(); 
							}	
						else {
								editor.putBoolean("isGuestlogin", true);
								editor.putString(
										"user_key","guest");
								editor.commit();
								startActivity(new Intent("com.vellanex.learngujaratiwriting.Module_Zigzag_Activity_slab")); 
								finish();
								
							}
						}
					}
					else
					{
						startActivity(new Intent("com.vellanex.learngujaratiwriting.Module_Zigzag_Activity_slab")); 
						finish();
					}}
				
				}
				else 
					{
					// The how-to-use flag is not set, so the welcome screen is chosen by device
					// class and the login flags are left unchanged.
					if(app_class_global.isTablet())
					{
						startActivity(new Intent("com.vellanex.learngujaratiwriting.Welcome_Activity"));
					}
					else
					{
					startActivity(new Intent("com.vellanex.learngujaratiwriting.Welcome_Activity_slab"));
					}
					finish();
					
					}
				
				//end show how to use

			} else {
				// After a failed parse the activity stays open on the splash image and no new
				// attempt is scheduled; the parse runs again only when the activity is created
				// again.
				Toast.makeText(getBaseContext(), " try again", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
