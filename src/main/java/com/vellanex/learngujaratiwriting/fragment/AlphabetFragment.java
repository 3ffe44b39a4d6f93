/*
 * Runs a writing-practice screen that shows one entry at a time from a parsed list (a guide image,
 * three texts and two sounds) and lets the user trace over the guide on a finger-drawing canvas.
 * On the first visit, ParseXmlTask reads an asset XML file into Global.xmlalphabetArray or
 * Global.xmlNumberArray, and onPostExecute then builds the side list and page 0; later visits
 * reuse the filled list. Next, Previous, horizontal swipes and side-list taps all move the
 * zero-based currentpage and end in callFromListClick, which calls fillsecondView to load the page
 * fields, rebuild the canvas and play the example sound. Forward steps and row taps first pass
 * through callForInapp, which checks the guest and purchase flags in shared preferences. The
 * toolbar toggles (clear, info panel, colour tray, guide, sound) share a set of per-button flags
 * with fillsecondView and the list handlers, and all sound goes through the single Global.player.
 */
package com.vellanex.learngujaratiwriting.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.market.InAppActivity;
import com.vellanex.learngujaratiwriting.market.MasterInAppClass;
import com.vellanex.learngujaratiwriting.models.AlphabetBean;
import com.vellanex.learngujaratiwriting.models.MyBean;

import java.io.InputStream;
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

public class AlphabetFragment extends Fragment {
	
	/**
	 * mainSound and exampleSound hold the sound asset names of the current page, and centerimage1
	 * and viewimage1 hold its guide and example drawable names; fillsecondView sets all four.
	 */
	String subviews1, imageIdName,subviewNum1, centerimage1, viewImage1, mainSound,
			exampleSound, firsttextfield1, secondtextfield1, thirdtextfield1,
			soundImage1, soundlocal, viewimage1;
	private TextView title, totalcountinfo;

	
	public static ArrayList<AlphabetFlash> xmlalphabetArray = new ArrayList<AlphabetFragment.AlphabetFlash>();
	
	int lengthalphabet = 0, lengthnumber = 0;
	/**
	 * textfield1 to textfield3 are the three texts of the current page that addView shows in the
	 * info panel; sublistitemlistner can replace them.
	 */
	private String  viewimagename ,textfield1,textfield2,textfield3;
	private List<String> firsttextfield, secondtextfield, thirdtextfield;
	private List<String> centerimage;
	private List<String> soundbyte;
	List<String> ListSelectImage;
	/**
	 * Set in onAttach by casting the host activity, so a host that does not implement
	 * ModuleCommunicator throws ClassCastException there.
	 */
	ModuleCommunicator module_communicator;
	/**
	 * visibilityFlag is 0 while the main image is the canvas background and 1 while eye mode shows
	 * a transparent one.
	 */
	int viewImageID,centerImageId,visibilityFlag=0;
	/**
	 * soundName is the file name under assets/sound/ that playmediaactual plays, so every playback
	 * path assigns it first.
	 */
	String soundName,soundImageName,centerImageName;
	Context thiscontext;
	// ===========painting specific variable ========================//

	Paint mPaint;
	private CanvasView mCanvasView;
	private LinearLayout colortray;
	LinearLayout mainLinearLayout,linearLayout11,infoPanel;
	SideListAdapter listadapter;
	SideListAdapterNumber listadapternumber;
	// ===========instance variable ========================//
	private ListView mListView,list2;
	private RelativeLayout guideLayout;
	SharedPreferences sharedPreferences;
	/**
	 * Pen width in pixels, applied to mPaint in onCreateView.
	 */
	int DEFAULT_STROKE=20;
	/**
	 * Each of these is true when the next press of its toolbar button will select it.
	 * toggleButtonSelection flips the pressed one and resets the others.
	 */
	Boolean deletedflag = true,viewflag=true,colorflag = true,selectbuttonflag = true,soundflag = true;
	ImageButton delete,view1,color,eye,sound1;
	/**
	 * iscolorclick is true while the colour tray is open, isviewclick while the info panel shows
	 * its inflated view, and iseyeviewclick while the guide image is hidden.
	 */
	boolean iscolorclick=false,isviewclick=false,iseyeviewclick	=false;
	Boolean soundselect=false;
	SharedPreferences.Editor editor;
	ProgressDialog pldg;
	
	/**
	 * totalCount_of_Info is the page count of the active list and is recounted before most
	 * navigation; clickedId is the page waiting for the store result in onActivityResult.
	 */
	int totalCount_of_Info, clickedId;
	Boolean nextAlpha,backAlpha;
	/**
	 * The counter shows currentpage + 1, so page 0 of a 36-entry list reads "1/36".
	 */
	int currentpage = 0;
	/**
	 * Set to the tapped row position by sublistitemlistner; setallcontrolValue takes the guide
	 * image of entry 1 instead of entry 0 when it is not zero.
	 */
	int small_or_capital=0;
	SimpleAdapter listadap;
	/**
	 * Each map in titles1 is one side-list row: "im" is the side image id, "imlock" a lock
	 * drawable id and "imborder" the border drawable id that marks the shown page.
	 */
	List<Map<String, Object>> titles,titles1;
	/**
	 * X of the last ACTION_DOWN on the root view, compared with the ACTION_UP x to pick the swipe
	 * direction.
	 */
	float lastX = 0;
	Map<String,Object> data,data1;
	/**
	 * savedColor is the chosen pen colour; view mode sets the paint transparent and later paths
	 * restore this value.
	 */
	int savedColor,numberarg2;
	App app_class_global;
	List<MyBean> sidelist;
	AlertDialog ob;
	
	ImageView next,previous,sound;
	
	TextView header;
	/**
	 * Last size measured by CanvasView.onMeasure.
	 */
	int View_height, View_width ;
	View view;
	GestureDetector gestureScanner;
	NodeList items;
	/**
	 * Mark which toolbar button currently shows its selected image, so toggleButtonSelection can
	 * restore it. writer_touch is set once the user has drawn on the canvas.
	 */
	Boolean deletSel = false, picSel = false, colorSel = false,
			eyeSel = false, soundSel = false, writer_touch = false;

	/**
	 * Runs before onCreateView and stores what it needs: the host as ModuleCommunicator, the App
	 * object, the private "GLB_sharedPreferences" file and one editor for it.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		module_communicator = (ModuleCommunicator) activity;
		app_class_global = (App) activity.getApplicationContext();
		sharedPreferences = getActivity().getSharedPreferences("GLB_sharedPreferences", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		thiscontext = activity;
		
	}

	/**
	 * Builds the screen: picks a layout by screen size, wires the arrows and the header sound
	 * button, sets up the pen and toolbar and installs a fresh shared player. It then either
	 * starts parsing or, when the list is already filled, does the same page-0 setup that
	 * ParseXmlTask.onPostExecute does.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		

		// Screens under 8 inches get the writer_smalltab layout; both layouts must contain every
		// view id looked up below and in initButtons.
		if(app_class_global.getScreenInches()<8)
		{
			view = inflater.inflate(R.layout.writer_smalltab, container,false);
		}else
		{
			view = inflater.inflate(R.layout.writer, container, false);
		}
		
		totalcountinfo = (TextView) view.findViewById(R.id.totalcountinfo);
		next =  (ImageView) view.findViewById(R.id.next);
		previous =  (ImageView) view.findViewById(R.id.previous);
		title  = (TextView) view.findViewById(R.id.title);
		sound  = (ImageView) view.findViewById(R.id.sound);
		next.setOnClickListener(NextClickListener);
		previous.setOnClickListener(PreviousClickListener);
		
		totalcountinfo.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light_0.ttf"));
		
		sound.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Both known categories pick the page's example sound; any other category keeps
				// whatever soundName held.
				if( app_class_global.getCategories().equalsIgnoreCase("Numbers"))
				{
					soundName = exampleSound;
				}else if( app_class_global.getCategories().equalsIgnoreCase("Alphabet"))
				{
					soundName = exampleSound;
				}
					// stop() runs on the old player before playmediaactual releases it and creates
					// a new one.
					Global.player.stop();
					playmediaactual();
				
				
			}
		});
		
		
		Global.progresslayout.setVisibility(View.INVISIBLE );
		
		list2 = (ListView) view.findViewById(R.id.list2);
		
		nextAlpha =false;
		backAlpha = false;
		
		// The shared highlighted-row index starts at 0 to match page 0.
		Global.listClickedId = 0;
		// The pen is an anti-aliased black stroke with round joins and caps, so traced lines have
		// smooth ends.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.BLACK);
		// savedColor starts as black, so the first colour restore after view or eye mode returns
		// black.
		savedColor=mPaint.getColor();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(DEFAULT_STROKE);
		// initButtons must run before anything below touches infoPanel, colortray or the toolbar
		// buttons.
		initButtons();
		module_communicator.FromQuiz(false);
		Global.player = new MediaPlayer();
		
		Global.home.setVisibility(View.VISIBLE );
		Global.home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 module_communicator.goToModuleZigzag();
			}
		});
		
		if(app_class_global.getCategories().equalsIgnoreCase("Alphabet"))
		{
			String filename = "http://appcontent.example/subject/117/Xml/Android/"+Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle()+".xml";
			
			// An empty list means this is the first visit, so the asset is parsed in the
			// background and onPostExecute builds the page; otherwise the page is built here right
			// away.
			if(Global.xmlalphabetArray.size() == 0)
			{
				Log.d("currentpage", "  "+filename);
				// The asset name is the task title in lower case; ParseXmlTask adds ".xml".
				new ParseXmlTask(getActivity()).execute(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().toLowerCase());
			}else
			{
				Log.d(" xml alredy parsed ", " "+Global.xmlalphabetArray.size());
				
				totalCount_of_Info = Global.xmlalphabetArray.size();
			
		
				String count = currentpage+1+"/"+totalCount_of_Info;
				totalcountinfo.setText(count);
				title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light_0.ttf"));
				title.setText(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle());
				firstFillmenu();
				fillsecondView(0);
				// addCanvasView is retried once after an OutOfMemoryError, with System.gc in
				// between; a second error is not caught.
				try {
					addCanvasView();
				} catch (OutOfMemoryError out) {
					System.gc();
					addCanvasView();
				}
			}
			
		}else if(app_class_global.getCategories().equalsIgnoreCase("Numbers"))
		{
			
			if(Global.xmlNumberArray.size() == 0)
			{
				Log.d("currentpage", "  "+Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().toLowerCase());
				new ParseXmlTask(getActivity()).execute(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().toLowerCase());
			}else
			{
				Log.d(" xml alredy parsed ", " "+Global.xmlNumberArray.size());
				totalCount_of_Info = Global.xmlNumberArray.size();
				String count = currentpage+1+"/"+totalCount_of_Info;
				totalcountinfo.setText(count);
				title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light_0.ttf"));
				title.setText(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle());
				firstFillmenu();
				fillsecondView(0);
				try {
					addCanvasView();
				} catch (OutOfMemoryError out) {
					System.gc();
					addCanvasView();
				}
			}
			
		}
		// Touches on the root view drive swipe navigation; CanvasView.onTouchEvent returns true,
		// so strokes on the canvas do not reach this listener.
		view.setOnTouchListener(TouchListener);
		
		module_communicator.setHeaderText("Writing");
		System.gc();
		return view;
	}

	/**
	 * Decides whether page id may be shown. Guests may only see page 0; any higher id shows a
	 * sign-in prompt and sets currentpage back to 0. Signed-in users without the purchase flag
	 * may see pages 0 and 1. From page 2 on, the store activity opens with request code 1, and
	 * clickedId remembers the page for onActivityResult. Exceptions are printed and swallowed.
	 */
	public void callForInapp(int id ) {
		Log.e("v.getId()", "v.getId()" + id);
		 try {
				// A guest is marked by the "isGuestlogin" preference.
				if( sharedPreferences.getBoolean("isGuestlogin",false))
				{
					if( id > 0 )
					{
						 ob = new  AlertDialog.Builder(thiscontext)
							.setMessage("Please login and purchase for further access!")
							.setCancelable(false)
							.setPositiveButton("Sign In",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int id) {
									// Signing in clears the guest flag before leaving for the
									// login screen, so the next visit is treated as signed in.
									editor.putBoolean("isGuestlogin", false);
									editor.commit();
									module_communicator.goToLoginActivity();
								}
							})
							.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									ob.cancel();
								}
							}).show();
					
					
						// Guests stay on page 0, whether a Next, a swipe or a row tap came here.
						currentpage = 0;
					previous.setVisibility( View.INVISIBLE );
					
					} else
					{
						callFromListClick(id);
					}
				} else if( id> 1 ) {
					Log.d(" afetr login  ", "  "+sharedPreferences.getBoolean(Global.inappkey+""+Global.appid, false));
					Log.d("  ", " check   "+sharedPreferences.getBoolean(Global.inappkey+""+Global.appid, false));
					// The purchase flag lives under the key Global.inappkey followed by
					// Global.appid, the same key checked in firstFillmenu and onActivityResult.
					if( !sharedPreferences.getBoolean(Global.inappkey+""+Global.appid, false)) {
						clickedId = id;
						// The "kindle" market opens InAppActivity and any other market opens
						// MasterInAppClass; both use request code 1.
						if( Global.market.equalsIgnoreCase("kindle")) {
						startActivityForResult(new Intent( thiscontext, InAppActivity.class), 1);
						}
						else {
							startActivityForResult(new Intent( thiscontext, MasterInAppClass.class), 1);
						}
					} else {
						Log.d(" afetr login ", "purchased ");
						clickedId = id;
						callFromListClick(id);
					}
				} else {
					Log.d("inside for id  "+id, " ");
					callFromListClick(id);
				}
		 } catch(Exception e ) {
			 e.printStackTrace();
		 }
	}
	
	public void callfirstData()
	{
		

		AlphabetBean alphaobj = new AlphabetBean();
		
		Global.xmlalphabetArray.get(alphaobj.getitemid());
		
		
	}

	public void parseXml(String nameofxml) {
	}

	/**
	 * Loads the fields of entry 0 from the list chosen by the task title ("Alphabets" or
	 * "numbers") and hides the previous arrow. soundName ends as the main sound, because the last
	 * assignment overrides the example sound set earlier. getIdentifier returns 0 for a name with
	 * no matching drawable.
	 */
	private void setallcontrolValue() {
		if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("Alphabets"))
		{
			totalCount_of_Info = Global.xmlalphabetArray.size();
			viewimagename = Global.xmlalphabetArray.get(0).getexampleimage();
			textfield1 = Global.xmlalphabetArray.get(0).gettext1();
			textfield2 = Global.xmlalphabetArray.get(0).gettext2();
			textfield3 = Global.xmlalphabetArray.get(0).gettext3();
			mainSound = Global.xmlalphabetArray.get(0).getmainsound();
			exampleSound = Global.xmlalphabetArray.get(0).getexamplesound();
			centerimage1 = Global.xmlalphabetArray.get(0).getmainimage();
			viewImageID = getActivity().getResources().getIdentifier(viewimage1, "drawable",getActivity().getPackageName());
			soundName = exampleSound;
			soundImageName = exampleSound;
			if(app_class_global.getCategories().equalsIgnoreCase("Alphabet"))
			{
				if( small_or_capital == 0)
				{
					centerImageName = Global.xmlalphabetArray.get(0).getmainimage();
					centerImageId = getActivity().getResources().getIdentifier(centerImageName, "drawable",getActivity().getPackageName());
				} else
				{
					centerImageName = Global.xmlalphabetArray.get(1).getmainimage();
					centerImageId = getActivity().getResources().getIdentifier(centerImageName, "drawable",getActivity().getPackageName());
				}
			} else
			{
				centerImageName = Global.xmlalphabetArray.get(0).getmainimage();
			}
			soundName = Global.xmlalphabetArray.get(0).getmainsound();
		} else if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("numbers"))
		{
			Log.d(" for numbers ", " yess");
			totalCount_of_Info = Global.xmlNumberArray.size();
			viewimagename = Global.xmlNumberArray.get(0).getexampleimage();
			textfield1 = Global.xmlNumberArray.get(0).gettext1();
			textfield2 = Global.xmlNumberArray.get(0).gettext2();
			textfield3 = Global.xmlNumberArray.get(0).gettext3();
			mainSound = Global.xmlNumberArray.get(0).getmainsound();
			exampleSound = Global.xmlNumberArray.get(0).getexamplesound();
			centerimage1 = Global.xmlNumberArray.get(0).getmainimage();
			viewImageID = getActivity().getResources().getIdentifier(viewimage1, "drawable",getActivity().getPackageName());
			soundName = exampleSound;
			soundImageName = exampleSound;
			if(app_class_global.getCategories().equalsIgnoreCase("Numbers"))
			{
				if( small_or_capital == 0)
				{
					centerImageName = Global.xmlNumberArray.get(0).getmainimage();
					centerImageId = getActivity().getResources().getIdentifier(centerImageName, "drawable",getActivity().getPackageName());
				} else
				{
					centerImageName = Global.xmlNumberArray.get(1).getmainimage();
					centerImageId = getActivity().getResources().getIdentifier(centerImageName, "drawable",getActivity().getPackageName());
				}
			} else
			{
				centerImageName = Global.xmlNumberArray.get(0).getmainimage();
			}
			soundName = Global.xmlNumberArray.get(0).getmainsound();
		}
		previous.setVisibility(View.INVISIBLE);
	}

	/**
	 * Loads page id, then writes the counter from currentpage, so callers set currentpage first.
	 * On tablets the "im" entry of the new row becomes the drawable named by the side image plus
	 * "_select", the previously highlighted row gets its plain image back, listClickedId moves to
	 * currentpage and the list scrolls there. It reads Global.xmlalphabetArray only.
	 */
	public void onnextandswapdata(int id) {
		fillsecondView(id);
		String count = currentpage + 1 + "/" + totalCount_of_Info;
		totalcountinfo.setText(count);
		String imagename = Global.xmlalphabetArray.get(id).getsideimage();
		if(app_class_global.isTablet()) {
			Log.d("tag after cleck ", "clicked image name " + imagename + "totalCount_of_Info  " + totalCount_of_Info);
			// highlight the side image of the page that is now shown
			int l_imgid = getResources().getIdentifier(imagename + "_select", "drawable",getActivity().getPackageName());
			data = titles1.get(currentpage);
			data.put("im", l_imgid);
			listadap.notifyDataSetChanged();
			String imagename1 = Global.xmlalphabetArray.get(Global.listClickedId).getsideimage();
			Log.d("tag after cleck ", "clicked image name " + imagename1);
			int l_imgid1 = getResources().getIdentifier(imagename1, "drawable",getActivity().getPackageName());
			data = titles1.get(Global.listClickedId);
			data.put("im", l_imgid1);
			listadap.notifyDataSetChanged();
			Global.listClickedId = currentpage;
			list2.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
			list2.smoothScrollToPositionFromTop(currentpage, 3, 1000);
		}
	}

		// TOUCH LISTNER TO HANDLE ACTION DOWN AND ACTION UP
		View.OnTouchListener TouchListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent touchevent) {
				// Only DOWN and UP matter: any horizontal difference between them counts as a
				// swipe, vertical movement is ignored, and equal x does nothing.
				switch (touchevent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastX = touchevent.getX();
					break;
				case MotionEvent.ACTION_UP:
					float currentX = touchevent.getX();
					Log.i("Current ", currentX + " and last " + lastX);
					// Handling left to right screen swap.
					if (lastX < currentX) {
						Log.d("inside next ", "currentpage before"+currentpage+"next alpha"+nextAlpha+"back alpha  "+backAlpha);
						// Swiping back from page 0 stays on page 0 and shows it again; backward
						// steps skip the purchase check.
						if(currentpage != 0 )
						{
							currentpage--;
						}
						Log.d("inside next ", "currentpage after"+currentpage+"next alpha"+nextAlpha+"back alpha  "+backAlpha);
						if(currentpage <= 0 )
						{
							previous.setVisibility( View.INVISIBLE );
						}else
						{
							previous.setVisibility( View.VISIBLE );
							if( next.getVisibility()==View.INVISIBLE)
							{
								next.setVisibility(View.VISIBLE);
							}
						}
						
						callFromListClick(currentpage);

					}// Handling right to left screen swap.
					else if (lastX > currentX) {
						
						Log.d("inside next ", "currentpage before"+currentpage+"next alpha"+nextAlpha+"back alpha  "+backAlpha);
						Log.d("inside next ", "currentpage after"+currentpage+"next alpha"+nextAlpha+"back alpha  "+backAlpha);
						
						// The count is taken again from the list that matches the task title, so
						// the last-page test below uses the real list size.
						if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("Alphabets"))
						{
							totalCount_of_Info = Global.xmlalphabetArray.size();
						}else if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("numbers"))
						{
							Log.d(" for numbers ", " yess");
							totalCount_of_Info = Global.xmlNumberArray.size();
						}
						// On the last page a forward swipe does nothing.
						if( currentpage < totalCount_of_Info-1) {
						// A guest is sent to page 1 only so that callForInapp shows the sign-in
						// prompt, which puts currentpage back to 0.
						if(sharedPreferences.getBoolean("isGuestlogin",false))
						{
							previous.setVisibility( View.INVISIBLE );
							currentpage = 1;
							callForInapp(currentpage );
						} else
						{
							// The page is advanced before the check. Without the purchase, page 1
							// is shown directly and page 2 or later opens the store. For example,
							// from page 1 a swipe sets currentpage to 2 and callForInapp(2) opens
							// the store; if no purchase is made, onActivityResult sets currentpage
							// back to 1.
							currentpage++;
							if( currentpage > 0 ) {
								if( !sharedPreferences.getBoolean(Global.inappkey+""+Global.appid, false)) 
								{
									Log.d("before purchase ", " "+currentpage);
									if( currentpage > 1 ) {
										callForInapp(currentpage );
									} else 
									{
										Log.d("before purchase  false", " "+currentpage);
										callFromListClick(currentpage);
									}
								} else {
									Log.d("after purchase  ", " "+currentpage);
									callFromListClick(currentpage);
								}
							}
						}
					
						
						// Reaching the last page hides Next; otherwise Previous is shown again
						// unless the user is a guest.
						if( currentpage == totalCount_of_Info-1 ) {
							next.setVisibility(View.INVISIBLE );
						}else {
							if( previous.getVisibility()==View.INVISIBLE ) {
								if( sharedPreferences.getBoolean("isGuestlogin",false)){
									previous.setVisibility( View.INVISIBLE );
								} else {
									previous.setVisibility( View.VISIBLE );
								}
							}
						}
						}
						Log.d("currentpage", "currentpage  "+currentpage+"totalCount_of_Info "+totalCount_of_Info);
					}
					break;
				}
				return true;
			}
		};

		// BUTTON LISTNER TO NEXT CLICK
		View.OnClickListener NextClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Follows the same forward rules as a right-to-left swipe. In addition, it scrolls
				// the side list and clears the border of the previously highlighted row before
				// callFromListClick marks the new row.
				if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("Alphabets"))
				{
					totalCount_of_Info = Global.xmlalphabetArray.size();
				}else if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("numbers"))
				{
					Log.d(" for numbers ", " yess");
					totalCount_of_Info = Global.xmlNumberArray.size();
				}
				if( currentpage < totalCount_of_Info-1) {
					
				if( sharedPreferences.getBoolean("isGuestlogin",false))
				{
					previous.setVisibility( View.INVISIBLE );
					currentpage = 1;
					callForInapp(currentpage );
				} else {
					currentpage++;
					if( currentpage > 0 ) {
						if( !sharedPreferences.getBoolean(Global.inappkey+""+Global.appid, false)) {
							Log.d("before purchase ", " "+currentpage);
							if( currentpage > 1 ) {
								callForInapp(currentpage );
							} else
							{
								Log.d("before purchase  false", " "+currentpage);
								list2.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
								list2.smoothScrollToPositionFromTop(currentpage, 3, 1000); //To scroll to particular item on List
								// Only the row map changes here; on tablets callFromListClick
								// calls notifyDataSetChanged, which redraws the row.
								data = titles1.get(Global.listClickedId);
								data.put("imborder", R.drawable.mybordernone);
								callFromListClick(currentpage);
							}
						} else {
							Log.d("after purchase  ", " "+currentpage);
							list2.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
							list2.smoothScrollToPositionFromTop(currentpage, 3, 1000); //To scroll to particular item on List
							
							data = titles1.get(Global.listClickedId);
							data.put("imborder", R.drawable.mybordernone);
							callFromListClick(currentpage);
						}
					}
				}
			
				
				if( currentpage == totalCount_of_Info-1 ) {
					next.setVisibility(View.INVISIBLE );
				}else {
					if( previous.getVisibility()==View.INVISIBLE ) {
						if( sharedPreferences.getBoolean("isGuestlogin",false)){
							previous.setVisibility( View.INVISIBLE );
						} else {
							previous.setVisibility( View.VISIBLE );
						}
					}
				}
			}
				Log.d("currentpage", "currentpage  "+currentpage+"totalCount_of_Info "+totalCount_of_Info);
			}
		};

		// BUTTON LISTNER TO PREVIOUS CLICK
		
		View.OnClickListener PreviousClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The id is only logged. Backward steps skip the purchase check, and on page 0 the
				// same page is simply shown again.
				int id =v.getId();
				Log.d("previous click ", "id="+id+" current page="+currentpage);
				if(currentpage != 0 )
				{
					currentpage--;
					Log.d("soundImgindex", "soundImgindex  "+currentpage);
				}
				if(currentpage <= 0 )
				{
					previous.setVisibility( View.INVISIBLE );
				}else
				{
					// Leaving the last page brings Next back.
					if( next.getVisibility()==View.INVISIBLE)
					{
						next.setVisibility(View.VISIBLE);
					}
				}
				callFromListClick(currentpage);
				
			}
		};

		View.OnClickListener toolbarListener = new View.OnClickListener() {
			View.OnClickListener listenervisiblity = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.gc();
					infoPanel.removeAllViews();
					isviewclick = false;
				}
			};

			// Each case presets the pressed button's "next press selects" flag from its current
			// selection, so toggleButtonSelection flips it, and then runs the button's action.
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.delete:
					try {
						// Two System.gc calls run on a Timer thread 2000 ms after the press.
						Timer t = new Timer();
						//Set the schedule function and rate
						t.schedule(new TimerTask() {

						    @Override
						    public void run() {
						      System.gc();
						      System.gc();
						    }

						},
						//Set how long before to start calling the TimerTask (in milliseconds)
						2000);
						// Presets deletedflag from deletSel so that toggleButtonSelection flips it to
						// the opposite of the current selection.
						if( deletSel ) 
						{
							deletedflag = false;
						} else 
						{
							deletedflag = true;
						}
						
						toggleButtonSelection(v );
						// A new CanvasView owns a new bitmap, so rebuilding the canvas erases
						// everything drawn; writer_touch goes back to false to match.
						mainLinearLayout.removeAllViews();
						addCanvasView();
						writer_touch = false;
					} catch(OutOfMemoryError e ) {
						Timer t = new Timer();
						 //Set the schedule function and rate
						  t.schedule(new TimerTask() {

						    @Override
						    public void run() {
						      System.gc();
						      System.gc();
						    }

						},
						 //Set how long before to start calling the TimerTask (in milliseconds)
						  2000);
					}
					break;
				case R.id.view:
					if( picSel ) 
					{
						viewflag = false;
					}
					else
					{	
						viewflag = true;
					}

					// Selecting view mode makes the pen transparent inside toggleButtonSelection,
					// and addView then opens or closes the info panel.
					toggleButtonSelection(v);
					addView();
					break;
				case R.id.color:
					soundName = soundlocal;
					if( colorSel ) 
					{
						colorflag = false;
					} else 
					{
						colorflag = true;
					}
					
					toggleButtonSelection(v );
					openColorTray();
					break;

				case R.id.eye:
					if( eyeSel) 
					{
						selectbuttonflag = false;
					} else 
					{
						selectbuttonflag = true;
					}
					// The eye button toggles the guide image through callEyeView; drawing state is
					// reset because the guide changes under the strokes.
					toggleButtonSelection(v);
					soundName = mainSound;
					
					callEyeView();
					writer_touch = false;
					break;

				case R.id.sound:
					// Playback starts 200 ms later on the UI thread, which every other use of the
					// shared player runs on. Numbers play the example sound and other categories
					// play the main sound.
					 //Set the schedule function and rate
					  v.postDelayed(new Runnable() {

					    @Override
					    public void run() {
					    	// This runs after the toggleButtonSelection call at the end of this
					    	// case, so it sees the new soundselect and leaves soundflag as the
					    	// toggle set it.
					    	if( soundselect) 
							{
								soundflag = false;
							} else 
							{
								soundflag = true;
							}
							 if(app_class_global.getCategories().equalsIgnoreCase("Numbers"))
							{
								soundName = exampleSound;
							}else 
							{
								soundName = mainSound;
							}
						      Global.player.stop();
						      playmediaactual();
					    }

					},
					 //Set how long before the sound starts (in milliseconds)
					  200);
					toggleButtonSelection(v );
					break;
				}
			}

			// First puts the plain image back on the currently selected buttons: delete when
			// deletSel is set, plus at most one of view, colour, eye and sound, in that order. The
			// selection flags themselves are not cleared here. Then, for the pressed button only,
			// it resets the other buttons' next-press flags, closes the tray or panel where
			// needed, and flips that button's selection and image. For example, with deletSel
			// false, onClick presets deletedflag to true, so this sets deletSel true and shows
			// delete_select.
			void toggleButtonSelection( View v ) {
				if( deletSel ) {
					Log.d("deletSel ", " true");
					delete.setBackgroundResource(R.drawable.delete);
				}
				if( picSel) {
					Log.d("picSel ", " true");
					view1.setBackgroundResource(R.drawable.picturebutton);
				} else if( colorSel ) {
					Log.d("colorSel  ", " true");
					color.setBackgroundResource(R.drawable.color);
				} else if( eyeSel ) {
					Log.d("eyeSel  ", " true");
					eye.setBackgroundResource(R.drawable.selectbutton);
				} else if( soundselect ) {
					Log.d("soundselect ", " true");
					sound1.setBackgroundResource(R.drawable.sound);
				}
				
				
				if( v.getId() == R.id.delete ) {
					colorflag = true;
					soundflag = true;
					iscolorclick=false;
					colortray.setVisibility(View.INVISIBLE);
					if (deletedflag ) 
					{
						deletSel = true;
						v.setBackgroundResource(R.drawable.delete_select);
						deletedflag = false;	
					} else {
						deletSel = false;
						v.setBackgroundResource(R.drawable.delete);
						deletedflag = true;
					}
				} else if( v.getId() == R.id.view ) {
					deletedflag = true;
					colorflag = true;
					selectbuttonflag = true;
					soundflag = true;
					iscolorclick=false;
					colortray.setVisibility(View.INVISIBLE);
					if( viewflag) 
					{
						// While view mode is selected, the current colour is saved and strokes are
						// drawn transparent; deselecting restores the saved colour.
						savedColor=mPaint.getColor();
						mPaint.setColor(Color.TRANSPARENT);
						picSel = true;
						v.setBackgroundResource(R.drawable.picturebutton_select);
						viewflag = false;
					} else 
					{
						mPaint.setColor(savedColor);
						picSel = false;
						v.setBackgroundResource(R.drawable.picturebutton);
						viewflag = true;
					}
				} else if( v.getId() == R.id.color )
				{
					deletedflag = true;
					selectbuttonflag = true;
					soundflag = true;
					viewflag = true;
					infoPanel.removeAllViews();
					isviewclick = false;
				
					if( colorflag  )
					{
						colorSel  = true;
						v.setBackgroundResource(R.drawable.color_select);
						colorflag = false;
					}else
					{
						colorSel  = false;
						v.setBackgroundResource(R.drawable.color);
						colorflag = true;
					}
				}
				else if( v.getId() == R.id.eye ) 
				{
					deletedflag = true;
					colorflag = true;
					soundflag = true;
					viewflag = true;
					// Pressing the eye button always restores the saved pen colour, ending a
					// transparent view-mode pen.
					mPaint.setColor(savedColor);
					iscolorclick=false;
					colortray.setVisibility(View.INVISIBLE);
					infoPanel.removeAllViews();
					isviewclick = false;
					
				
				
					if( selectbuttonflag ) 
					{
						eyeSel = true;
						v.setBackgroundResource(R.drawable.selectbutton_select);
						selectbuttonflag = false;
					} else 
					{
						eyeSel = false;
						v.setBackgroundResource(R.drawable.selectbutton);
						selectbuttonflag = true;
					}
				} else if( v.getId() == R.id.sound ) 
				{
					viewflag = true;
					infoPanel.removeAllViews();
					colortray.setVisibility(View.INVISIBLE);
					if( soundflag )
					{
						soundselect = true;
						v.setBackgroundResource(R.drawable.sound_select);
						soundflag = false;
					}else 
					{
						soundselect  = false;
						v.setBackgroundResource(R.drawable.sound);
						soundflag = true;
					}
				}
				
			}
			
			// Toggles infoPanel. Opening inflates the example image and the
			// three texts, with the second text in the Gujarati font, and plays the sound. Closing
			// restores the saved paint colour.
			private void addView() {
				// Clearing first means the panel never holds more than one inflated view, and a
				// second press simply leaves it empty.
				infoPanel.removeAllViews();
				if( isviewclick )
				{
					isviewclick = false;
					soundName = soundlocal;
					mPaint.setColor(savedColor);
					
				}else
				{
					isviewclick = true;
					LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View vg = inflater.inflate(R.layout.writerinflate, null);
					ImageView img = (ImageView) vg.findViewById(R.id.firstViewImg);
					img.setImageResource(viewImageID );
					Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light_0.ttf");
					Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Lohit-Gujarati.ttf");
					TextView t1 = (TextView) vg.findViewById(R.id.textview1);
					TextView t2 = (TextView) vg.findViewById(R.id.textview2);
					TextView t3 = (TextView) vg.findViewById(R.id.textview3);
					t1.setText(textfield1 );
					t1.setTypeface(font);
					t2.setText(textfield2);
					t2.setTypeface(font1);
					t3.setTypeface(font);
					t3.setText(textfield3);
					// Numbers play the example sound and other categories play the main sound,
					// matching the toolbar sound button.
					if(app_class_global.getCategories().equalsIgnoreCase("Numbers"))
					{
						soundName = exampleSound;
					}else 
					{
						soundName = mainSound;
					}
					Global.player.stop();
					playmediaactual();
					infoPanel.addView(vg);	
				}
			}

			// Opens or closes the tray and then attaches choosecolor to all eight colour buttons
			// on every call. Any exception is ignored, so a missing button stops the wiring at
			// that point and leaves the buttons after it without a listener.
			private void openColorTray() {
				if (iscolorclick ) 
				{
					iscolorclick = false;
					colortray.setVisibility(View.INVISIBLE);
				} else 
				{
					iscolorclick = true;
					colortray.setVisibility(View.VISIBLE);
				}
				
				try {
					ImageButton red = (ImageButton) view.findViewById(R.id.red);
					ImageButton pink = (ImageButton) view.findViewById(R.id.pink);
					ImageButton blue = (ImageButton) view.findViewById(R.id.blue);
					ImageButton yellow = (ImageButton) view.findViewById(R.id.yellow);
					ImageButton orange = (ImageButton) view.findViewById(R.id.orange);
					ImageButton darkblue = (ImageButton) view.findViewById(R.id.darkblue);
					ImageButton black = (ImageButton) view.findViewById(R.id.black);
					ImageButton green = (ImageButton) view.findViewById(R.id.green);
					red.setOnClickListener(choosecolor);
					yellow.setOnClickListener(choosecolor);
					blue.setOnClickListener(choosecolor);
					orange.setOnClickListener(choosecolor);
					darkblue.setOnClickListener(choosecolor);
					black.setOnClickListener(choosecolor);
					green.setOnClickListener(choosecolor);
					pink.setOnClickListener(choosecolor);
					
				} catch (NullPointerException exception) {

				}
				catch (Exception exception) {

				}
			}

		};
	

		/**
		 * Closes the tray if it is open and sets the pen to the tapped colour. Storing savedColor
		 * afterwards means later restores, for example when view mode ends, return to this colour.
		 */
		View.OnClickListener choosecolor = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if (iscolorclick ) {
					iscolorclick = false;
					colortray.setVisibility(View.INVISIBLE);
				}


				

				switch (v.getId()) {
				case R.id.red:
					mPaint.setColor(Color.RED);
					break;
				case R.id.blue:
					mPaint.setColor(Color.rgb(1,174,240));
					break;
				case R.id.yellow:
					mPaint.setColor(Color.YELLOW);
					break;
				case R.id.orange:
					mPaint.setColor(Color.rgb(214,101,35));
					break;
				case R.id.black:
					mPaint.setColor(Color.BLACK);
					break;
				case R.id.green:
					mPaint.setColor(Color.GREEN);
					break;
				case R.id.pink:
					mPaint.setColor(Color.rgb(237,0,140));
					break;
				case R.id.darkblue:
					mPaint.setColor(Color.rgb(0,84,165));
					break;
				}
				savedColor=mPaint.getColor();
				
			}
		};

		/**
		 * Looks up every view from the inflated root, so it must run after inflation. mListView
		 * and list2 both refer to the same R.id.list2 list.
		 */
		private void initButtons() {
			mainLinearLayout = (LinearLayout) view.findViewById(R.id.canvasview);
			guideLayout =  (RelativeLayout) view.findViewById(R.id.imageback);
			linearLayout11 =  (LinearLayout) view.findViewById(R.id.linearLayout11);
			infoPanel = (LinearLayout) view.findViewById(R.id.imageback1);
			colortray = (LinearLayout) view.findViewById(R.id.colortray);
			totalcountinfo  = (TextView)view.findViewById(R.id.totalcountinfo);
			mListView = (ListView) view.findViewById(R.id.list2);
			delete=(ImageButton) view.findViewById(R.id.delete);
			view1=(ImageButton) view.findViewById(R.id.view);
			color=(ImageButton) view.findViewById(R.id.color);
			eye=(ImageButton) view.findViewById(R.id.eye);
			sound1=(ImageButton) view.findViewById(R.id.sound);
		
			mListView = (ListView)view.findViewById(R.id.list2); 
			
			delete.setOnClickListener(toolbarListener);
			view1.setOnClickListener(toolbarListener);
			color.setOnClickListener(toolbarListener);
			eye.setOnClickListener(toolbarListener);
			sound1.setOnClickListener(toolbarListener);
		
		}

		/**
		 * Toggles the guide image behind the canvas. visibilityFlag mirrors the state (1 means
		 * transparent background) so that addCanvasView keeps it when the canvas is rebuilt.
		 */
		protected void callEyeView() {
			if(iseyeviewclick)
			{
				iseyeviewclick =false;
				visibilityFlag = 0;
				Log.d("tag call eye view", "centerImageName---" + centerimage1);
				// Restores the current page's guide image, whose id fillsecondView resolved.
				guideLayout.setBackgroundResource(centerImageId  );
			}else
			{
				iseyeviewclick =true;
				visibilityFlag = 1;
				
				guideLayout.setBackgroundResource(R.drawable.transparent_background  );
			}
		}
	
		/**
		 * Scales each axis separately, so the aspect ratio can change; height comes before width
		 * in the parameters. For example, a 200x100 bitmap with newHeight 50 and newWidth 100 gets
		 * scale factors 0.5 and 0.5 and becomes 100x50.
		 */
		public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
			int width = bm.getWidth();
			int height = bm.getHeight();
			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;
			// CREATE A MATRIX FOR THE MANIPULATION
			Matrix matrix = new Matrix();
			// RESIZE THE BIT MAP
			matrix.postScale(scaleWidth, scaleHeight);
		
			// "RECREATE" THE NEW BITMAP
			Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,false);
			
			return resizedBitmap;
		}
		
		/**
		 * Plays assets/sound/<soundName> on a new shared player, releasing the one before.
		 * AssetManager.openFd throws for assets stored compressed in the package. That case, or a
		 * missing file, ends in silence because every exception is swallowed here.
		 */
		public void playmediaactual()
		{
			try
			{
				AssetFileDescriptor afd = getActivity().getAssets().openFd("sound/"+ soundName);
				// Any earlier player is released first, so only one instance holds native playback
				// resources.
				if( Global.player != null )
					Global.player.release();
				Global.player = new MediaPlayer();
				
				Global.player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());	
				Global.player.prepare();
				Global.player.start();
				// setDataSource has already taken the descriptor, so the caller may close it once
				// that call returns.
				afd.close();
	
			}catch (Exception e)
			{
			
			}

		}
	
		/**
		 * Rebuilds the side-list rows for the list chosen by the task title, one map per entry.
		 * Lock icons follow the same rules as callForInapp: row 0 never has a lock. Guests get a
		 * yellow lock on row 1 and red locks from row 2 on, signed-in users without the purchase
		 * get red locks from row 2 on, and purchasers get none. onActivityResult calls this again
		 * after a purchase so the locks disappear.
		 */
		public void firstFillmenu()
		{
			if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("Alphabets"))
			{
				titles1 = new ArrayList<Map<String, Object>>(Global.xmlalphabetArray.size());
				titles1.clear();
				sidelist = new ArrayList<MyBean>();
				int l_imgid;
				Log.d("list image name is ", " firstFillmenu size "+Global.xmlalphabetArray.size());
				for (int i = 0; i < Global.xmlalphabetArray.size(); i++) 
				{
					
					data = new HashMap<String, Object>();
					 l_imgid = getResources().getIdentifier(Global.xmlalphabetArray.get(i).getsideimage(), "drawable",getActivity().getPackageName());
					 Log.d("list image name is ", " "+Global.xmlalphabetArray.get(i).getsideimage());
					data.put("im", l_imgid);
					data.put("txt", "");
					// Rows with no "imlock" key leave that image unbound by the adapter.
					if( sharedPreferences.getBoolean("isGuestlogin", false))
					{
						if(i == 1)
						{
							int imageId1 = thiscontext.getResources().getIdentifier("yellowlock", "drawable" , thiscontext.getPackageName());
							data.put("imlock",imageId1);
						}else if(i>1)
						{
							int imageId1 = thiscontext.getResources().getIdentifier("redlock", "drawable" , thiscontext.getPackageName());
							data.put("imlock",imageId1);
						}
					} else {
						if(i>1)
						{
							if( !sharedPreferences.getBoolean(Global.inappkey+""+Global.appid, false)) 
							{
								Log.d(" if purchased ", " no ");
								int imageId1 = thiscontext.getResources().getIdentifier("redlock", "drawable" , thiscontext.getPackageName());
								data.put("imlock",imageId1);
							}else
							{
								Log.d(" after else purchased ", " no ");
							}
						}
					}
					titles1.add(data);
				}
				Log.d("titles1 size is ", " "+sidelist.size());
				mListView.removeAllViewsInLayout();
				mListView = (ListView)view.findViewById(R.id.list2); 
				mListView.removeAllViewsInLayout();
				// The SimpleAdapter binds each key to the view id at the same position in the
				// second array, so "im" goes to R.id.im and "imborder" to R.id.imborder.
				listadap  = new SimpleAdapter(getActivity(), titles1,R.layout.writing_side_list, 
					new String[] { "text", "im","imlock","imborder" }, 
					new int[] { R.id.text1, R.id.im,R.id.imlock ,R.id.imborder });
				Log.d(" after else purchased ", "notifyDataSetChanged called 1 ");
				mListView.setAdapter(listadap);
				Log.i("111111111111111111","after list adapter ");	
				mListView.setTextFilterEnabled(false);
				mListView.setOnItemClickListener(listItemClickListener);
			} else if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("numbers"))
			{
				
				Log.d(" for numbers ", " yess");
				titles1 = new ArrayList<Map<String, Object>>(Global.xmlNumberArray.size());
				titles1.clear();
				sidelist = new ArrayList<MyBean>();
				int l_imgid;
				Log.d("list image name is ", " firstFillmenu size "+Global.xmlNumberArray.size());
				for (int i = 0; i < Global.xmlNumberArray.size(); i++) 
				{
					
					data = new HashMap<String, Object>();
					 l_imgid = getResources().getIdentifier(Global.xmlNumberArray.get(i).getsideimage(), "drawable",getActivity().getPackageName());
					 Log.d("list image name is ", " "+Global.xmlNumberArray.get(i).getsideimage());
					data.put("im", l_imgid);
					data.put("txt", "");
					if( sharedPreferences.getBoolean("isGuestlogin", false))
					{
						if(i == 1)
						{
							int imageId1 = thiscontext.getResources().getIdentifier("yellowlock", "drawable" , thiscontext.getPackageName());
							data.put("imlock",imageId1);
						}else if(i>1)
						{
							int imageId1 = thiscontext.getResources().getIdentifier("redlock", "drawable" , thiscontext.getPackageName());
							data.put("imlock",imageId1);
						}
					} else {
						if(i>1)
						{
							if( !sharedPreferences.getBoolean(Global.inappkey+""+Global.appid, false)) 
							{
								Log.d(" if purchased ", " no ");
								int imageId1 = thiscontext.getResources().getIdentifier("redlock", "drawable" , thiscontext.getPackageName());
								data.put("imlock",imageId1);
							}else
							{
								Log.d(" after else purchased ", " no ");
							}
						}
					}
					titles1.add(data);
				}
				
				mListView = (ListView)view.findViewById(R.id.list2); 
				mListView.removeAllViewsInLayout();
				listadap  = new SimpleAdapter(getActivity(), titles1,R.layout.writing_side_list, 
					new String[] { "text", "im","imlock","imborder" }, 
					new int[] { R.id.text1, R.id.im,R.id.imlock,R.id.imborder });
				Log.d(" after else purchased ", "notifyDataSetChanged called 1 ");
				mListView.setAdapter(listadap);
			
				Log.i("111111111111111111","after list adapter ");	
				mListView.setTextFilterEnabled(false);
				mListView.setOnItemClickListener(listItemClickListener);
			}
			System.gc();
		}
		
		/**
		 * A BaseAdapter that counts rows from scrollViews but takes each row's image from
		 * Global.xmlalphabetArray at the same position, so both lists must be at least as long as
		 * the row count.
		 */
		private class SideListAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
			List<MyBean> scrollViews;
			ImageView img;
			Context context;
			View view;
			private class ViewHolder {
				ImageView sideimageview;
			
			}

			public SideListAdapter(List<MyBean> scrollViews2, Context ctx) {
				context = ctx;
				this.scrollViews = scrollViews2;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup viewGroup) {
				ViewHolder viewHolder;
				// A new row view is inflated only when there is no recycled view; either way, the
				// row's id is set to its position and its image is reloaded.
				if (convertView == null) {
					LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = layoutInflater.inflate(R.layout.writing_side_list, viewGroup,false);
					viewHolder = new ViewHolder();
					viewHolder.sideimageview = (ImageView) convertView.findViewById(R.id.im);
					int l_imgid = getResources().getIdentifier(Global.xmlalphabetArray.get(position).getsideimage(), "drawable",context.getPackageName());
					viewHolder.sideimageview.setImageResource(l_imgid);
					
					convertView.setTag(viewHolder);
					convertView.setId(position);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
					convertView.setTag(viewHolder);
					convertView.setId(position);
					int l_imgid = getResources().getIdentifier(Global.xmlalphabetArray.get(position).getsideimage(), "drawable",context.getPackageName());
					viewHolder.sideimageview.setImageResource(l_imgid);
				}
				return convertView;
			}

			@Override
			public int getCount() {
				return scrollViews.size();
			}

			@Override
			public MyBean getItem(int position) {
				return scrollViews.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public void onItemSelected(AdapterView<?> parent, View itemView, int position,long rowId) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

			@Override
			public void onItemClick(AdapterView<?> adapter, View itemView, int position, long rowId) {
				// Sets the focused row's image to the launcher icon.
				img = (ImageView) adapter.getFocusedChild().findViewById(R.id.im);
				img.setImageResource(R.drawable.ic_launcher);
			}
		}
		
		/**
		 * Works like SideListAdapter, except that row images come from Global.xmlNumberArray.
		 */
		private class SideListAdapterNumber extends BaseAdapter implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
			List<MyBean> scrollViews;
			ImageView img;
			Context context;
			View view;
			private class ViewHolder {
				ImageView sideimageview;
			
			}

			public SideListAdapterNumber(List<MyBean> scrollViews2, Context ctx) {
				context = ctx;
				this.scrollViews = scrollViews2;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup viewGroup) {
				ViewHolder viewHolder;
				if (convertView == null) {
					LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = layoutInflater.inflate(R.layout.writing_side_list, viewGroup,false);
					viewHolder = new ViewHolder();
					viewHolder.sideimageview = (ImageView) convertView.findViewById(R.id.im);
					int l_imgid = getResources().getIdentifier(Global.xmlNumberArray.get(position).getsideimage(), "drawable",context.getPackageName());
					viewHolder.sideimageview.setImageResource(l_imgid);
					
					convertView.setTag(viewHolder);
					convertView.setId(position);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
					convertView.setTag(viewHolder);
					convertView.setId(position);
					int l_imgid = getResources().getIdentifier(Global.xmlNumberArray.get(position).getsideimage(), "drawable",context.getPackageName());
					viewHolder.sideimageview.setImageResource(l_imgid);
				}
				return convertView;
			}

			@Override
			public int getCount() {
				return scrollViews.size();
			}

			@Override
			public MyBean getItem(int position) {
				return scrollViews.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public void onItemSelected(AdapterView<?> parent, View itemView, int position,long rowId) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

			@Override
			public void onItemClick(AdapterView<?> adapter, View itemView, int position, long rowId) {
				img = (ImageView) adapter.getFocusedChild().findViewById(R.id.im);
				img.setImageResource(R.drawable.ic_launcher);
			}
		}
		
		/**
		 * A row tap resets the guide and pen state, removes the border from the previously
		 * highlighted row and records the tapped row in Global.listClickedId before callForInapp.
		 * Because of that order, callFromListClick takes its equal-id branch and only borders the
		 * new row. Arrow visibility depends on the row: the last row, row 0, or a middle row,
		 * where both arrows are shown.
		 */
		AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int id,long rowId) 
			{
				// visibilityFlag 0 makes the rebuilt canvas show the guide image again.
				visibilityFlag = 0;
				iscolorclick = false;
				viewflag = true;
				colortray.setVisibility(View.INVISIBLE);
				mPaint.setColor(savedColor);
				data = titles1.get(Global.listClickedId);
				data.put("imborder", R.drawable.mybordernone);
				
				Global.listClickedId =id;
				Log.d("total number", totalCount_of_Info+"id "+id);
				if(id == totalCount_of_Info-1)
				{
					callForInapp(id );
					if( previous.getVisibility()==View.INVISIBLE ) {
						previous.setVisibility( View.VISIBLE);
					}else
					{
						next.setVisibility(View.INVISIBLE);
					}
				}else if(id == 0 )
				{
					if( next.getVisibility()==View.INVISIBLE )
					{
						next.setVisibility(View.VISIBLE);
					}else
					{
						previous.setVisibility(View.INVISIBLE);
					}
					
					callForInapp(id );
					
					
				} else 
				{
					if(sharedPreferences.getBoolean("isGuestlogin",false))
					{
						previous.setVisibility( View.INVISIBLE );
					}
					
					previous.setVisibility( View.VISIBLE);
					next.setVisibility(View.VISIBLE);
					
					callForInapp(id );
				}
			
			}

		};

		/**
		 * Chooses a variant of the current page by row position. The first two texts come from the
		 * position, the third always from index 0, and small_or_capital records the position. It
		 * then plays the current sound and rebuilds the canvas, which erases any drawing, and
		 * closes the info panel if it was open.
		 */
		AdapterView.OnItemClickListener sublistitemlistner = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position,long rowId) 
			{
				viewflag = true;
				mPaint.setColor(savedColor);
				small_or_capital = position;
				textfield1 = firsttextfield.get(position);
				textfield2 = secondtextfield.get(position);
				textfield3 = thirdtextfield.get(0);
				Global.player.stop();
				playmediaactual();
				addCanvasView();
				if( isviewclick )
				{
					infoPanel.removeAllViews();
					isviewclick = false;
				}
			}
		};
		
		/**
		 * Shows page id and updates currentpage and the counter. On tablets it also updates the
		 * row borders. The list scrolls to the row with a 2 px offset over 1000 ms.
		 */
		public void callFromListClick(int id) {		
			System.gc();
			list2.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
			list2.smoothScrollToPositionFromTop(id, 2, 1000); //To scroll to particular item on List
			
			// On the last page the arrows are left as they are; otherwise a hidden Next is shown
			// first, and only when Next is already visible does a non-zero page show Previous.
			if( id==totalCount_of_Info-1)
			{
			}else
			{
			if(next.getVisibility()==View.INVISIBLE)
			{
				next.setVisibility(View.VISIBLE);
			}else if(id != 0)
			{
				previous.setVisibility( View.VISIBLE);
			}
			}
		// Tablets also update the counter, close the info panel and move the row border; phones
		// only set the page and counter and load the page, using the count held from before.
		if(app_class_global.isTablet()) {
			if(app_class_global.getCategories().equalsIgnoreCase("Alphabet"))
			{
				try {
					currentpage = id;
					totalCount_of_Info = Global.xmlalphabetArray.size();
					String count = currentpage + 1 + "/" + totalCount_of_Info;
					totalcountinfo.setText(count);
					fillsecondView(id);
					// remove canvas Layout
					infoPanel.removeAllViews();
					iseyeviewclick = false;
					isviewclick = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// When the id equals Global.listClickedId (a row tap has already stored it), only
				// the new row gets the border. Otherwise the new row gets it and the old row loses
				// it. For example, Next from page 3 to page 4 borders row 4, clears row 3 and then
				// sets listClickedId to 4.
				if( id == Global.listClickedId ) {
					try {
						String imagename = Global.xmlalphabetArray.get(id).getsideimage();
						
						Log.d("tag after cleck ", "clicked image name " + imagename);
						
						
						data = titles1.get(id);
						data.put("imborder", R.drawable.myborder);
						
						listadap.notifyDataSetChanged();
					} catch (Exception e) {

					}
				} else {
					try {
						
						Log.d("tag after cleck ",
								"clicked image name else ");
						data = titles1.get(id);
						data.put("imborder", R.drawable.myborder);
						
						listadap.notifyDataSetChanged();
						Log.d("tag after cleck ",
								"2222222222222222222 ");
						data = titles1.get(Global.listClickedId);
						data.put("imborder", R.drawable.mybordernone);
						
						
						listadap.notifyDataSetChanged();
					} catch (Exception e) {

					}

				}
				Global.listClickedId =id;
			} else if(app_class_global.getCategories().equalsIgnoreCase("numbers"))
			{
				try {
					currentpage = id;
					totalCount_of_Info = Global.xmlNumberArray.size();
					String count = currentpage + 1 + "/" + totalCount_of_Info;
					totalcountinfo.setText(count);
					
					// numberarg2 is set only here, to the page just shown.
					numberarg2 = currentpage;
					// remove canvas Layout
					infoPanel.removeAllViews();
					isviewclick = false;
					iseyeviewclick = false;
					fillsecondView(currentpage);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if( id == Global.listClickedId )
				{
					try {
						data = titles1.get(id);
						data.put("imborder", R.drawable.myborder);
						
						listadap.notifyDataSetChanged();
					} catch (Exception e) {

					}
				} else {
					try {
						data = titles1.get(id);
						data.put("imborder", R.drawable.myborder);
						
						listadap.notifyDataSetChanged();
						data = titles1.get(Global.listClickedId);
						data.put("imborder", R.drawable.mybordernone);
						
						listadap.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				Global.listClickedId =id;
			}
		} else {
				currentpage = id;
				totalcountinfo.setText(currentpage + 1 + "/" + totalCount_of_Info);
				fillsecondView(id);
			}
		}
		/**
		 * Loads page id from the list chosen by the task title, resolves its drawable ids (0 when
		 * a name matches no drawable) and sets soundName to the example sound. It then resets the
		 * guide and view-button state, hides the colour tray, rebuilds the canvas, which erases
		 * any drawing, and plays the sound. An id outside the list throws inside the inner try and
		 * is ignored, after the arrow visibility has already been updated.
		 */
		void fillsecondView(int id) {
			try{
				if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("Alphabets"))
				{
				try {
				totalCount_of_Info = Global.xmlalphabetArray.size();
				
				// This only hides arrows; the callers decide when to show them again.
				if( id == 0 )
				{
					previous.setVisibility(View.INVISIBLE );
				} else if( id == totalCount_of_Info-1 ) {
					next.setVisibility(View.INVISIBLE );
				}
				centerimage = new ArrayList<String>();
				
				Log.i("TOTAL CURSOR COUNT HERE", xmlalphabetArray.size()+ " id=   "+ id);
				 
				 viewimage1 = Global.xmlalphabetArray.get(id).getexampleimage();
				 textfield1 = Global.xmlalphabetArray.get(id).gettext1();
				 textfield2 = Global.xmlalphabetArray.get(id).gettext2();
				 textfield3 = Global.xmlalphabetArray.get(id).gettext3();
				 mainSound = Global.xmlalphabetArray.get(id).getmainsound();
				 exampleSound = Global.xmlalphabetArray.get(id).getexamplesound();
				 centerimage1 = Global.xmlalphabetArray.get(id).getmainimage();
				 
				 
				centerImageId = getActivity().getResources().getIdentifier(centerimage1, "drawable",getActivity().getPackageName());
				viewImageID = getActivity().getResources().getIdentifier(viewimage1, "drawable",getActivity().getPackageName());
				
				soundName = exampleSound;
			
				
				// The guide is shown again on a new page; callFromListClick resets iseyeviewclick
				// to match.
				visibilityFlag = 0;
				picSel = false;
				if(view1 != null)
					view1.setBackgroundResource(R.drawable.picturebutton);
				colortray.setVisibility(View.INVISIBLE);
				 color.setBackgroundResource(R.drawable.color);
				 addCanvasView();
				 Global.player.stop();
				 playmediaactual();
				 
				} catch (Exception e) 
				{

				}

			} else if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("numbers"))
			{
				try {
				
				Log.d(" for numbers ", " yess");
				totalCount_of_Info = Global.xmlNumberArray.size();
				
				if( id == 0 )
				{
					previous.setVisibility(View.INVISIBLE );
				} else if( id == totalCount_of_Info-1 ) {
					next.setVisibility(View.INVISIBLE );
				}
				centerimage = new ArrayList<String>();
					
					Log.i("TOTAL CURSOR COUNT HERE", xmlalphabetArray.size()+ " id=   "+ id);
					 
					 viewimage1 = Global.xmlNumberArray.get(id).getexampleimage();
					 textfield1 = Global.xmlNumberArray.get(id).gettext1();
					 textfield2 = Global.xmlNumberArray.get(id).gettext2();
					 textfield3 = Global.xmlNumberArray.get(id).gettext3();
					 mainSound = Global.xmlNumberArray.get(id).getmainsound();
					 exampleSound = Global.xmlNumberArray.get(id).getexamplesound();
					 centerimage1 = Global.xmlNumberArray.get(id).getmainimage();
					 
					 
					centerImageId = getActivity().getResources().getIdentifier(centerimage1, "drawable",getActivity().getPackageName());
					viewImageID = getActivity().getResources().getIdentifier(viewimage1, "drawable",getActivity().getPackageName());
					
					soundName = exampleSound;
				
					
					visibilityFlag = 0;
					picSel = false;
					if(view1 != null)
						view1.setBackgroundResource(R.drawable.picturebutton);
					colortray.setVisibility(View.INVISIBLE);
					 color.setBackgroundResource(R.drawable.color);
					 addCanvasView();
					 Global.player.stop();
					 playmediaactual();
					 
					} catch (Exception e) 
					{

					}
			

					System.gc();
			}
			}
	catch (Exception e) {
			e.printStackTrace();

		}
		}
		/**
		 * Removes the old canvas together with its drawing, sets the guide background from
		 * visibilityFlag and adds a new CanvasView on top of it.
		 */
		private void addCanvasView() {
			mainLinearLayout.removeAllViews(); 
			if(visibilityFlag == 0)
			{
				guideLayout.setBackgroundResource(centerImageId  );
			}else
			{
				guideLayout.setBackgroundResource(R.drawable.transparent_background  );
			}
		 mainLinearLayout.addView(getCanvasView());
		
		}
		
		

		/**
		 * When the constructor throws, a delayed System.gc is scheduled and the method returns
		 * whatever mCanvasView held before: the previous canvas, or null on the first call.
		 */
		private View getCanvasView() {
			try
			{
				mCanvasView = new CanvasView(getActivity());	
			}catch (Exception e) 
			{
				Timer t = new Timer();
				 //Set the schedule function and rate
				  t.schedule(new TimerTask() {

				    @Override
				    public void run() {
				      System.gc();
				      System.gc();
				    }

				},
				 //Set how long before to start calling the TimerTask (in milliseconds)
				  1000);
			}
			return mCanvasView;
		}
		
		
		
		/**
		 * A finger-drawing view. Finished strokes are painted into the offscreen mBitmap through
		 * mCanvas, while mPath holds the stroke in progress. Both use the fragment's shared
		 * mPaint, so a colour change affects the stroke being drawn and all later ones, but never
		 * strokes already committed to the bitmap.
		 */
		public class CanvasView extends View {
			private Bitmap mBitmap;

			private Path mPath;
			private Paint mBitmapPaint;
			private Canvas mCanvas;

			private float mX, mY;
			/**
			 * A move shorter than 4 pixels on both axes is not added to the path, which keeps tiny
			 * jitters out of the curve.
			 */
			private static final float TOUCH_TOLERANCE = 4;
			private int mHeight, mWidth;
			
			public CanvasView(Context c) {
				super(c);
				Log.i("*********","***********");
				int transparentImageid =  R.drawable.canvacbackground;
				try
				{
					
					
						Log.i("*********","***********");
						// The decoded resource is immutable, and Canvas needs a mutable bitmap, so
						// a mutable ARGB_8888 copy is made.
						mBitmap = BitmapFactory.decodeResource(c.getResources(),
								transparentImageid).copy(
								Bitmap.Config.ARGB_8888, true);
						
						mCanvas = new Canvas(mBitmap);
						
				}catch (OutOfMemoryError e)
				{
					Timer t = new Timer();
					 //Set the schedule function and rate
					  t.schedule(new TimerTask() {

					    @Override
					    public void run() {
					    	System.gc();
							System.gc();
							System.gc();
							System.gc();
							System.gc();
							System.gc();
					    }

					},
					 //Set how long before to start calling the TimerTask (in milliseconds)
					  1000);
				}


				mPath = new Path();
				mBitmapPaint = new Paint(Paint.DITHER_FLAG);
				
			}

			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				super.onSizeChanged(w, h, oldw, oldh);
			}

			

			/**
			 * The view takes the full size offered by each measure spec, whatever its mode, and
			 * copies it into the fragment's View_width and View_height. The bitmap is not scaled
			 * to this size.
			 */
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				mWidth = MeasureSpec.getSize(widthMeasureSpec);
				mHeight = MeasureSpec.getSize(heightMeasureSpec)  ;
				
				View_height = mHeight;
				View_width = mWidth;
				setMeasuredDimension(mWidth, mHeight);

			}


			/**
			 * The committed bitmap is drawn first and the live path over it, so the stroke in
			 * progress appears on top.
			 */
			@Override
			protected void onDraw(Canvas canvas) {
				Log.i("*********","***********mPath----"+mPath+"mPaint----"+mPaint);
				try
				{
					canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
					canvas.drawPath(mPath, mPaint);
				}catch (OutOfMemoryError e)
				{
					Timer t = new Timer();
					 //Set the schedule function and rate
					  t.schedule(new TimerTask() {

					    @Override
					    public void run() {
					      System.gc();
					      System.gc();
					    }

					},
					 //Set how long before to start calling the TimerTask (in milliseconds)
					  1000);
				}
			}

			

			private void touch_start(float x, float y) {
				writer_touch = true;
				Log.i("on touch start", "called");
				Log.e("", "touch start x=" + x + " y=" + y);
				mPath.reset();
				mPath.moveTo(x, y);
				
				mX = x;
				mY = y;
			}

			/**
			 * Each accepted point adds a quadratic curve that uses the previous point as its
			 * control point and ends halfway to the new point. For example, from (10,10) to
			 * (20,12), dx is 10, so quadTo(10,10,15,11) is added and (20,12) becomes the previous
			 * point. A move to (12,11) instead gives dx 2 and dy 1 and is skipped.
			 */
			private void touch_move(float x, float y) {
				writer_touch = true;
				
				Log.i("on touch move","called");
				Log.e("", "touch_move x=" + x + " y=" + y);
				Log.e("", "touch_move mX=" + mX + " mY=" + mY);
				float dx = Math.abs(x - mX);
				float dy = Math.abs(y - mY);
				if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
					mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
					mX = x;
					mY = y;
				}
			}

			/**
			 * The path ends at the last accepted point, not at the ACTION_UP position. It is then
			 * painted into the bitmap and reset, so onDraw does not draw it a second time.
			 */
			private void touch_up() {
				
				writer_touch = true;
				Log.i("on touch up","called");
				Log.e("", "touch_up x=" + mX + " y=" + mY);
				mPath.lineTo(mX, mY);
				// commit the path to our offscreen
				mCanvas.drawPath(mPath, mPaint);

				// kill this so we don't double draw
				mPath.reset();
			}
			
			/**
			 * Returning true for every event keeps the MOVE and UP events coming to this view.
			 * Other actions are ignored, and the next DOWN resets the path.
			 */
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				writer_touch = true;
				Log.i("on on Touch Event","called");
				float x = event.getX();
				float y = event.getY();

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touch_start(x, y);
					
					invalidate();
					break;
				case MotionEvent.ACTION_UP:
					
					touch_up();
					invalidate();
					
					break;
				case MotionEvent.ACTION_MOVE:
					touch_move(x, y);
					invalidate();
					break;
				}
				return true;
			}
		}

	
		/**
		 * Ignores the request and result codes and reads only the stored purchase flag. After a
		 * purchase, it rebuilds the side list without locks and shows the page that was waiting in
		 * clickedId.
		 */
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
		
			Log.i("onac ", "onac");
			if( sharedPreferences.getBoolean( Global.inappkey+""+Global.appid, false))
			{
				firstFillmenu();
				Log.d(" clickedId ", " "+clickedId);
				callFromListClick(clickedId);
			} else {
				Log.d("currentpage  ", " "+currentpage);
				// Undoes the step of a Next or swipe; a row tap left currentpage on the page shown.
				if( currentpage == clickedId ) currentpage--;
				
				
			}
		}
		
		
		
		@Override
		public void onResume() {
			super.onResume();
		}
		
		
		/**
		 * Parses the module's asset XML into the Global list named by the task title, showing a
		 * progress dialog while it works and building the first page when it finishes.
		 */
		private class ParseXmlTask extends AsyncTask<String, Void, Void> {
			ProgressDialog dialog;
			Activity ctx;
			 
			 public ParseXmlTask(Activity ctx)
			 {
				 this.ctx = ctx;
					if( Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("Alphabet") )
					{
						Global.xmlalphabetArray.clear();
					} else if( Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("Numbers") )
					{
						Global.xmlNumberArray.clear();
					}
				
			 }

			@Override
				protected void onPreExecute() {
					super.onPreExecute();
					dialog = new ProgressDialog(ctx);
					dialog.setTitle("Please Wait...");
					dialog.show();
				}

				/**
				 * Opens assets/<name>.xml and turns each "phrase" element into one AlphabetBean.
				 * The children map as follows: p_id is the item id, sideimages and mainimage are
				 * drawable names, sound1 and sound2 are the main and example sounds, image is the
				 * example image, and phr, trans and pron are the three texts. Whitespace text
				 * nodes match none of these names and are skipped. Any other failure stops the
				 * loop and keeps the entries parsed so far.
				 */
				@Override
				protected Void doInBackground(String... names) {
					try {
						
						AssetManager assetManager = getActivity().getAssets();
						String filename = names[0]+".xml";
						InputStream stream = assetManager.open(filename);
						Log.d("filename ", " "+filename);
						 DocumentBuilderFactory domFactory = DocumentBuilderFactory
								.newInstance();
						DocumentBuilder documentBuilder = domFactory
								.newDocumentBuilder();

						Document dom;
						try {
							dom = documentBuilder.parse(stream);
						} finally {
							// The stream is closed even when parsing throws.
							stream.close();
						}
						Element root = dom.getDocumentElement();
						NodeList items = root.getElementsByTagName("phrase");
						Log.d("tag node item length", " "+items.getLength());
						
						for (int i = 0; i < items.getLength(); i++) {
							AlphabetBean alhaobj = new AlphabetBean();

							Node item = items.item(i);
							
							NodeList properties = item.getChildNodes();
							
							for (int j = 0; j < properties.getLength(); j++) {
								Node property = properties.item(j);
								String name = property.getNodeName();
								
								Log.d("tag xml", "j loop node name "+name);
								if (  name.equalsIgnoreCase("p_id")) {
									try {
										// An empty element has no first child, so the resulting
										// exception falls back to id 0 here and to a single space
										// for the text fields below.
										int itemid = Integer.parseInt(property.getFirstChild().getNodeValue());
										alhaobj.setitemid(itemid);
										Log.d("item id", "itemid name "+itemid);
									} catch (Exception e) {
										int itemid = 0;
										alhaobj.setitemid(itemid);
										e.printStackTrace();
									}
								
								}
								if (  name.equalsIgnoreCase("sideimages")) {
									try {
										String sideimage = property.getFirstChild().getNodeValue();
										alhaobj.setsideimage(sideimage);
										Log.d("sideimage", "sideimage  "+sideimage);
									} catch (Exception e) {
										String sideimage = " ";
										alhaobj.setsideimage(sideimage);
										e.printStackTrace();
									}
								
								}
									if (  name.equalsIgnoreCase("mainimage")) {
									try {
										String mainimage = property.getFirstChild().getNodeValue();
										alhaobj.setmainimage(mainimage);
										Log.d("mainimage", "mainimage  "+mainimage);
									} catch (Exception e) {
										String mainimage = " ";
										alhaobj.setmainimage(mainimage);
										e.printStackTrace();
									}
								
								}
									if (  name.equalsIgnoreCase("sound1")) {
									try {
										String mainsound = property.getFirstChild().getNodeValue();
										alhaobj.setmainsound(mainsound);
										Log.d("mainsound", "mainsound  "+mainsound);
									} catch (Exception e) {
										String mainsound = " ";
										alhaobj.setmainsound(mainsound);
										e.printStackTrace();
									}
								
								}
									if (  name.equalsIgnoreCase("image")) {
									try {
										String exampleimage = property.getFirstChild().getNodeValue();
										alhaobj.setexampleimage(exampleimage);
										Log.d("exampleimage", "exampleimage  "+exampleimage);
									} catch (Exception e) {
										String exampleimage = " ";
										alhaobj.setexampleimage(exampleimage);
										e.printStackTrace();
									}
								
								}
									if (  name.equalsIgnoreCase("sound2")) {
									try {
										String examplesound = property.getFirstChild().getNodeValue();
										alhaobj.setexamplesound(examplesound);
										Log.d("examplesound", "examplesound  "+examplesound);
									} catch (Exception e) {
										String examplesound = " ";
										alhaobj.setexamplesound(examplesound);
										e.printStackTrace();
									}
								
								}
									if (  name.equalsIgnoreCase("phr")) {
									try {
										String text1 = property.getFirstChild().getNodeValue();
										alhaobj.settext1(text1);
										Log.d("text1", "text1  "+text1);
									} catch (Exception e) {
										String text1 = " ";
										alhaobj.settext1(text1);
										e.printStackTrace();
									}
								
								}
									if (  name.equalsIgnoreCase("trans")) {
									try {
										String text2 = property.getFirstChild().getNodeValue();
										alhaobj.settext2(text2);
										Log.d("text2", "text2  "+text2);
									} catch (Exception e) {
										String text2 = " ";
										alhaobj.settext2(text2);
										e.printStackTrace();
									}
								
								}
									if (  name.equalsIgnoreCase("pron")) {
									try {
										String text3 = property.getFirstChild().getNodeValue();
										alhaobj.settext3(text3);
										Log.d("text3", "text3  "+text3);
									} catch (Exception e) {
										String text3 = " ";
										alhaobj.settext3(text3);
										e.printStackTrace();
									}
								
								}
								
								}
							// Beans go to the list that matches the task title, the same test the
							// rest of the fragment uses to read them.
							if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("Alphabets"))
							{
							Global.xmlalphabetArray.add(alhaobj);
							}else if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("numbers"))
							{
								Log.d(" for numbers ", " yess");
								Global.xmlNumberArray.add(alhaobj);
							}
							
						}
						
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					// A screen left while the file was parsed has no activity to show the page in.
					if (getActivity() == null) {
						return;
					}
					// After the dialog closes, this repeats the page-0 setup that onCreateView
					// does when the list is already filled.
					dialog.dismiss();
					if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("Alphabets"))
					{
					totalCount_of_Info = Global.xmlalphabetArray.size();
					String count = currentpage + 1 + "/" + totalCount_of_Info;
					totalcountinfo.setText(count);
					
					}else if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("numbers"))
					{
						Log.d(" for numbers ", " yess");
						totalCount_of_Info = Global.xmlNumberArray.size();
						
						String count = currentpage + 1 + "/" + totalCount_of_Info;
						totalcountinfo.setText(count);
					}
					
					title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light_0.ttf"));
					title.setText(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle());
					
					firstFillmenu();
				
					fillsecondView(0);
					try {
						
						addCanvasView();
					} catch (OutOfMemoryError out) {
						System.gc();
						addCanvasView();
					}
				}
			}
		
		
		
		 /**
		  * Crops a bitmap to a circle with a coloured ring, on an output 10 pixels larger in each
		  * dimension. SRC_IN keeps only the bitmap pixels inside the filled circle, drawn at a
		  * 4-pixel offset, and a 3-pixel ring is then stroked in the given colour. For example, a
		  * 100x80 bitmap gives a 110x90 output with its centre at (54,44) and radius 40. On an
		  * exception it logs and returns output as it stands, which is null if the exception came
		  * before the output bitmap was created.
		  */
		 public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int color) 
		 {
			  Bitmap output =null;
			  try
			  {
			   int w = bitmap.getWidth(), h = bitmap.getHeight();
			   int radius = Math.min(h / 2, w / 2);
			    output = Bitmap.createBitmap(w + 10, h + 10, Bitmap.Config.ARGB_8888);
			   Paint p = new Paint();
			   p.setAntiAlias(true);
			   Canvas c = new Canvas(output);
			   c.drawARGB(0, 0, 0, 0);
			   p.setStyle(Paint.Style.FILL);
			   c.drawCircle((w / 2)+4, (h / 2)+4, radius, p);
			   p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			   c.drawBitmap(bitmap, 4, 4, p);
			   p.setXfermode(null);
			   p.setStyle(Paint.Style.STROKE);
			   p.setColor(color);
			   p.setStrokeWidth(3);
			   c.drawCircle((w / 2)+4, (h / 2)+4, radius, p);
		
			   Log.d("color border ", "draw circle");
			  }
			  catch(Exception e)
			  {
			   Log.e("", "In catch getRoundedCornerBitmap of ScrollAdapter class");
			  }
			   return output; 
		 }

		 public class AlphabetFlash {
		 }
		 
		 
		 
		 
		 /**
		  * Works on the shared Global.player from a background thread, starting with a new
		  * MediaPlayer. The listeners set here start the player once it is prepared, and reset and
		  * release it when playback completes.
		  */
		 private class soundAsynk extends AsyncTask<Void, Void, Void> {
		     @Override
		     protected Void doInBackground(Void... params) {
		    	
		    		Global.player = new MediaPlayer();
		    		try
		    		{
		    			if( Global.player.isPlaying() )
		    			{
		    				
		    				Log.e("", "try if ");
		    			 Global.player.reset();
		    			 Global.player.release();
		    			}else
		    			{
		    				Log.e("", "try else ");
		    			}
		    		}catch (Exception e)
		    		{
		    			try{
		    			
		    				Log.e("", "try catch  ");
		    				
		    				
		    			}catch (Exception eee)
		    			{
		    				eee.printStackTrace();
		    				return null;
		    			}
		    		}
		    		try
		    		{
		    			Log.d("soundna e is", " "+ soundName);
		    			AssetFileDescriptor afd = getActivity().getAssets().openFd("sound/"+ soundName);
		    			Log.d("tag play media", "afd.getFileDescriptor()" + afd.getFileDescriptor());
		    			afd.getLength();
		    			Global.player.prepare();
		    			Global.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    				@Override
		    		        public void onPrepared(MediaPlayer mp) {
		    		        	mp.start();
		    		        }
		    		    });
		    			
		    			
		    			Global.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		    				@Override
		    		        public void onCompletion(MediaPlayer mp) {
		    		        	mp.reset();
		    		        	mp.release();
		    		        }
		    			});	
		    			
		    		}catch (Exception e)
		    		{
		    			e.printStackTrace();
		    		}

		         return (null);
		     }
		 }
	}
