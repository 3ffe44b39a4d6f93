/*
 * Shows the cards of one lesson, one at a time, either as a dictionary page or as a two-sided
 * flash card that flips on touch, and plays each card's sound from the app's assets. ParseXmlTask
 * fills a shared card list in Global from an XML asset; fillsecondView copies one entry into
 * fields that callforDictionary and callforFlashCard then render. Arrows, left and right swipes
 * and, on tablets, taps on a side list all move currentpage through callForInapp or
 * callFromListClick. Stepping forward past card 0 as a guest, or past card 1 without a purchase,
 * opens a sign-in dialog or a purchase screen instead; the purchase result comes back in
 * onActivityResult. Visit start and end times go into SharedPreferences through one editor.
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
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.vellanex.learngujaratiwriting.models.AlphabetBean;
import com.vellanex.learngujaratiwriting.models.DisplayNextView;
import com.vellanex.learngujaratiwriting.models.Flip3dAnimation;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

public class Writing_FlashCard extends Fragment {
	App app_class_global;
	List<Map<String,Object>> titles;
	List<Map<String,Object>>  titles1;
	Map<String,Object>  data;
	Map<String,Object> hm;
	View view;
	ListView list2;
	private ListView mListView;
	SimpleAdapter list_adapter;
	LinearLayout child1_first,child1_second_list,child1_second_listview,flash_parent,inflate_layout;
	FrameLayout frame1,frame2;
	int imgid;
	ModuleCommunicator module_communicator;
	TextView text2,text3,drop_downtext;
	ImageView writing_flash,next,previous,drop_downImage,speaker;
	String viewImage1,viewimage1,textfield1,textfield2,textfield3,imageIdName;	
	String soundImage1;
	NodeList items;
	String alpabetstg;
	String  mainSoundName,exampleSoundName,centerimage1;
	String msound;
	TextView totalcountinfo;
	Boolean nextAlpha,backAlpha;
	float lastX=0;
	Cursor cursor;
	Bitmap bitmap;
	
	/**
	 * Index of the card on screen within the current global list. Next and forward swipes raise it
	 * before the purchase check, so onActivityResult may have to step it back.
	 */
	int currentpage = 0;
	int lengthalphabet=0,lengthnumber=0,small_or_capital=0;
	int currentswapIndex; 
	private List<String> centerimage;
	String subviews1,subviewNum1;
	SimpleAdapter listadap;
	private String soundName;
	CheckBox dictionary_checkbox,flashcard_checkbox;
	TextView dictionary_text,flashcard_text,dic_text1,dic_text2,dic_text3,flash_text1,flash_text2,flash_text3;
	/**
	 * True while the front of the flash card (frame1, first text) is showing. It is kept across
	 * card changes, so a new card opens on whichever side was showing last.
	 */
	private boolean isFirstImage = true;
	private Flip3dAnimation rotation;
	ImageView flashImage1,flashImage2,dicImage1;	
	/**
	 * Cleared by each accepted flip and set again by a Timer one second later; touches that arrive
	 * in between are ignored.
	 */
	boolean isStillMoving = true;
	/**
	 * Starts at 1 and becomes 2 after the first flip. After that, front-side flips only run once
	 * the previous rotation has ended.
	 */
	private int flag = 1;
	int soundImgindex;
	/**
	 * Number of cards in the current list. Several handlers reload it from the global list before
	 * comparing it with currentpage, so it stays right once parsing has finished.
	 */
	int totalCount_of_Info;
	Context thiscontext;
	String soundlocal;
	String EndDateTime;
	String StartDateTime;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	AlertDialog ob,message;
     AlertDialog confirm ;
     int l_imgid;
     /**
      * Static list of the inner card type, shared by every instance. onNextSwapData reads
      * side-image names from it, while the cards shown on screen come from Global.xmlalphabetArray
      * and Global.xmlNumberArray.
      */
     public static ArrayList<AlphabetFlash> xmlalphabetArray=new ArrayList<Writing_FlashCard.AlphabetFlash>(); 
     ProgressBar progressloader;
     List<String> ListSelectImage;
    int lastNumberPage;
    static int playClick;
    /**
     * Drawable id of the card's example image, looked up by name in fillsecondView. getIdentifier
     * returns 0 when no drawable has that name.
     */
    int viewImageID;
    /**
     * Card index that led to the purchase screen, or to a purchased jump. onActivityResult either
     * opens this card or uses it to undo a forward step.
     */
    int clickedId;
    private MediaPlayer player;
    /**
     * Keeps the host as a ModuleCommunicator, so the host activity must implement it or the cast
     * throws ClassCastException. The editor created here lasts for the fragment's life; values put
     * on it stay pending until a commit in onPause or in the sign-in dialog.
     */
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		module_communicator=(ModuleCommunicator)activity;
		app_class_global=(App)activity.getApplicationContext();
		// Every preference this fragment reads or writes lives in the private
		// GLB_sharedPreferences file: the guest flag, the user key, the purchase flag and the
		// visit times.
		sharedPreferences=getActivity().getSharedPreferences("GLB_sharedPreferences", Activity.MODE_PRIVATE);
		editor=sharedPreferences.edit();
		thiscontext=activity;
	}
    
    /**
     * Picks a layout by device: tablets under 9 inches get a small-tab layout (its high-resolution
     * variant when isSlabWithHighResolution holds), larger tablets get the full one, and phones
     * get the slab layout. It then wires the arrows, the two mode checkboxes and swipe paging, and
     * fills the first card. The dictionary box is checked before any card is drawn, so the first
     * render goes through callforDictionary.
     */
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    	if(app_class_global.isTablet())
		{
    		Log.d("screen size ", " "+app_class_global.getScreenInches());
    		if(app_class_global.getScreenInches()<9){
    			if(app_class_global.isSlabWithHighResolution()){
    		    	view =inflater.inflate(R.layout.falsh_dictionaysmalltabhighresolution,container,false);
    			
    			}
    			else{
    			view =inflater.inflate(R.layout.falsh_dictionaysmalltab,container,false);
    			}
    		}else{
    	view =inflater.inflate(R.layout.falsh_dictionay,container,false);
    		}
				Log.d("from search ", " "+App.getFromSearch());
			module_communicator.FromQuiz(true);
		}
		else
		{
			view =inflater.inflate(R.layout.falsh_dictionayslab,container,false);
			module_communicator.FromSearch(true);
		}
		Global.progresslayout.setVisibility(View.INVISIBLE);
        Global.home.setVisibility(View.VISIBLE);
		
		// The shared home button gets a new listener on every creation, which replaces any earlier
		// one; it always leads to the zigzag module.
		Global.home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				module_communicator.goToModuleZigzag();
			}
		});
		// Global.player is given a fresh object here so the stop() calls in the render methods
		// have a player to act on; playmediaactual releases it and creates another for each sound.
		Global.player= new MediaPlayer();
		 DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		  	Date today = Calendar.getInstance().getTime();        
		  	StartDateTime = df.format(today);
		    // The key is startTime_, then appid, module tag, inner tag and user key, separated by
		    // underscores; the user key falls back to a single space. The value is only put here
		    // and is written when onPause commits the same editor.
		    editor.putString("startTime_"+Global.appid+"_"+App.getModuletag_Id()+"_"+app_class_global.getHalf_inner_Tag_Id()+"_"+sharedPreferences.getString("user_key", " "), StartDateTime);
		
		list2 = ((ListView)view.findViewById(R.id.list2));
		drop_downImage=(ImageView)view.findViewById(R.id.drop_downImage);
		drop_downtext=(TextView)view.findViewById(R.id.drop_downtext);
		totalcountinfo=(TextView)view.findViewById(R.id.totalcountinfo);
		child1_second_listview=(LinearLayout)view.findViewById(R.id.child1_second_listview);
		child1_second_list=(LinearLayout)view.findViewById(R.id.child1_second_list);
		flash_parent=(LinearLayout)view.findViewById(R.id.flash_parent);		
		next=(ImageView)view.findViewById(R.id.next);
		previous=(ImageView)view.findViewById(R.id.previous);
		inflate_layout=(LinearLayout)view.findViewById(R.id.inflate_layout);
		
		next.setOnClickListener(NextClickListener);
		previous.setOnClickListener(PreviousClickListener);
		dictionary_checkbox=(CheckBox)view.findViewById(R.id.dictionary_checkbox);		
		flashcard_checkbox=(CheckBox)view.findViewById(R.id.flashcard_checkbox);	
		dictionary_text=(TextView)view.findViewById(R.id.dictionary_text);
		flashcard_text=(TextView)view.findViewById(R.id.flashcard_text);
		dictionary_text.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light_0.ttf"));
		flashcard_text.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light_0.ttf"));
		totalcountinfo.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light_0.ttf"));
		dictionary_checkbox.setOnClickListener(dictionaryCheckboxListener);		
		flashcard_checkbox.setOnClickListener(flashcardCheckboxListener);	
		
		player= new MediaPlayer();
		
		drop_downtext.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light_0.ttf"));
		
		// An entry from search shows its own title. Otherwise the title follows the category, and
		// any category other than Alphabet or Numbers keeps the label text from the layout.
		if(App.getFromSearch())
		{
			drop_downtext.setText(App.globalTitle);
		}
		else
		{	
			if(app_class_global.getCategories().equalsIgnoreCase("Alphabet"))
			{
				drop_downtext.setText("Alphabets");
			}
			else if(app_class_global.getCategories().equalsIgnoreCase("Numbers"))
			{
				drop_downtext.setText("Numbers");
			}
		}
		player= new MediaPlayer(); 
		dictionary_checkbox.setChecked(true);
		nextAlpha=false;
		backAlpha=false;
		next.setOnClickListener(NextClickListener);
		previous.setOnClickListener(PreviousClickListener);
		
		// On tablets, the lesson XML is parsed on first use, or the already filled global list is
		// reused; either way the counter, the side list and card 0 get set up. Phones open at
		// app_class_global.getAlphabetNumber() and read the global list as it stands, so it must
		// already hold the cards.
		if(app_class_global.isTablet())
		{
			if(app_class_global.getCategories().equalsIgnoreCase("Alphabet"))
			{
				if(Global.xmlalphabetArray.size()==0)
				{	
					// ParseXmlTask is the inner AsyncTask class. The asset name is the
					// lower-cased task title plus ".xml", so the title "Alphabets" reads
					// "alphabets.xml". The list is parsed only once; later visits reuse the filled
					// global list.
					new ParseXmlTask(getActivity()).execute(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().toLowerCase());
					Log.d("currentpage","  "+Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().toLowerCase());
					System.gc();
				}
				else
				{
					Log.d(" xml alredy parsed "," "+Global.xmlalphabetArray.size());
					
					
					// This is the same setup ParseXmlTask.onPostExecute does after parsing:
					// counter, side list, then card 0.
					totalCount_of_Info=Global.xmlalphabetArray.size()	;
					
					String count=(currentpage+1)+"/"+totalCount_of_Info;
					totalcountinfo.setText(count);
					
					firstFillmenu();
					fillsecondView(0);
					previous.setVisibility(View.INVISIBLE);
					System.gc();
				}
			}
			else if(app_class_global.getCategories().equalsIgnoreCase("numbers"))
			{
				
				if(Global.xmlNumberArray.size()==0)
				{	
					new ParseXmlTask(getActivity()).execute(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().toLowerCase());
					Log.d("currentpage","  "+Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().toLowerCase());
					System.gc();
				}
				else
				{
					Log.d(" xml alredy parsed "," "+Global.xmlNumberArray.size());
					
					
					totalCount_of_Info=Global.xmlNumberArray.size()	;
					
					String count=(currentpage+1)+"/"+totalCount_of_Info;
					totalcountinfo.setText(count);
					
					firstFillmenu();
					fillsecondView(0);
					previous.setVisibility(View.INVISIBLE);
					System.gc();
				}
			}
		}
		else
		{
			// fillsecondView runs before currentpage is set, so its arrow checks use the index
			// passed in. The checks that follow then show or hide each arrow by that position.
			fillsecondView(app_class_global.getAlphabetNumber());
			currentpage=app_class_global.getAlphabetNumber();
			if(currentpage==0){
				previous.setVisibility(View.INVISIBLE);
			}
			else{
				previous.setVisibility(View.VISIBLE);
			}
			if(currentpage==totalCount_of_Info-1){
				next.setVisibility(View.INVISIBLE);
			}
			else{
				next.setVisibility(View.VISIBLE);
			}
		}
		view.setOnTouchListener(TouchListener);
		module_communicator.setHeaderText("Flash Card");
		return view;
	}
    
    /**
     * Holds the fields of one card.
     */
    public class AlphabetFlash
 {
	 /**
	  * The static xmlalphabetArray holds this type. ParseXmlTask instead builds AlphabetBean
	  * objects for the global lists, using setters with the same names.
	  */
	 int itemid;
	 String sideimage;
	 String mainsound;
	 String mainimage,examplesound,exampleimage,text1,text2,text3;

	public int getitemid() {
		return itemid;
	}
	public void setitemid(int itemid) {
		this.itemid = itemid;
	}
	public String getsideimage() {
		return sideimage;
	}
	public void setsideimage(String sideimage) {
		this.sideimage = sideimage;
	}
	public String getmainsound() {
		return mainsound;
	}
	public void setmainsound(String mainsound) {
		this.mainsound = mainsound;
	}
	
	public String getmainimage() {
		return mainimage;
	}
	public void setmainimage(String mainimage) {
		this.mainimage = mainimage;
	}
	public String getexamplesound() {
		return examplesound;
	}
	public void setexamplesound(String examplesound) {
		this.examplesound = examplesound;
	}
	public String getexampleimage() {
		return exampleimage;
	}
	public void setexampleimage(String exampleimage) {
		this.exampleimage = exampleimage;
	}
		
	 public String gettext1() {
			return text1;
		}
		public void settext1(String text1) {
			this.text1 = text1;
		}
		public String gettext2() {
			return text2;
		}
		public void settext2(String text2) {
			this.text2 = text2;
		}
		public String gettext3() {
			return text3;
		}
		public void settext3(String text3) {
			this.text3 = text3;
		}
 }
    
	public void parseXml(String nameofxml)
	{
		
	
		
	}
   
		/**
		 * Plays "sound/" + soundName from assets on a new Global.player, after the last one is
		 * released; the asset's descriptor is closed once the player has it. A missing asset, a null
		 * name, or an asset that openFd cannot open (openFd needs it stored uncompressed) throws.
		 * The throw is caught and logged, so that card stays silent.
		 */
		public void playmediaactual()
		{
			try {
				Log.d(" sound name "," "+soundName);
				AssetFileDescriptor afd = getActivity().getAssets().openFd("sound/"+soundName);
				// The previous Global.player is released only after openFd has succeeded. A
				// missing asset therefore throws before this point and leaves the old player in
				// place.
				if(Global.player!=null) Global.player.release();
				Global.player=null;
				Global.player=new MediaPlayer();
				Global.player.setDataSource(afd.getFileDescriptor(), 
						afd.getStartOffset(),
						afd.getLength());
				
				Global.player.prepare();
				Global.player.start();
				// The player keeps its own copy of the descriptor once setDataSource returns, so
				// closing afd here does not stop playback.
				afd.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.gc();

		}	
		
		/**
		 * Builds one side-list row per card of the current lesson. Key im holds the drawable id
		 * for the card's side image, and key imlock holds a lock drawable id. For guests, row 1
		 * gets a yellow lock and rows 2 onward a red one; logged-in users without a purchase get
		 * red locks from row 2; a purchased app gets none. Example with four cards and a guest:
		 * rows 0 to 3 get no lock, yellow, red, red. The adapter is rebuilt on each call, which is
		 * how onActivityResult clears the locks after a purchase.
		 */
		public void firstFillmenu()
		{
			
			if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("alphabets"))
			{
				titles1=new ArrayList<Map<String,Object>>(Global.xmlalphabetArray.size());
				for( int i=0;i<Global.xmlalphabetArray.size();i++)
				{
					data= new HashMap<String,Object>();

					String imagename=Global.xmlalphabetArray.get(i).getsideimage();
					
					
					// getIdentifier returns 0 for a name with no matching drawable, and that 0 is
					// what the row's image gets.
					int l_imgid = getActivity().getResources().getIdentifier(imagename, "drawable", getActivity().getPackageName());
				
					Log.d("list image name is "," "+Global.xmlalphabetArray.get(i).getsideimage());
					data.put("im", l_imgid);
				
					data.put("txt",    "");
					if(sharedPreferences.getBoolean("isGuestlogin", false)){
						if(i==1){
								int imageId1=thiscontext.getResources().getIdentifier("yellowlock","drawable",thiscontext .getPackageName());
								data.put("imlock", imageId1);
							    }
							else if(i>1){
								int imageId1=thiscontext.getResources().getIdentifier("redlock","drawable",thiscontext .getPackageName());
								data.put("imlock", imageId1);
							}
						}
						else{
							// The purchase flag is stored under Global.inappkey followed by
							// Global.appid; every purchase check in this fragment reads that same
							// key.
							if(i>1 && (!sharedPreferences.getBoolean(Global.inappkey+""+Global.appid,false))){
								Log.d(" purchased "," no ");
								int imageId1=thiscontext.getResources().getIdentifier("redlock","drawable",thiscontext .getPackageName());
								data.put("imlock", imageId1);
							}
						}
					titles1.add(data);
					
				}
				
				
				
				mListView = (ListView) view.findViewById(R.id.list2);
				
				  listadap= new SimpleAdapter(getActivity(), titles1,
							R.layout.writing_side_list,
							new String[] { "text", "im", "imlock", "imborder" },
						new int[] { R.id.text1, R.id.im, R.id.imlock, R.id.imborder });
					mListView.setAdapter(listadap);
				Log.i("111111111111111111", "after list adapter ");
				mListView.setTextFilterEnabled(true);
				mListView.setOnItemClickListener(listItemClickListener);
				
			}
			
			else if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("numbers"))
			{
				totalCount_of_Info=Global.xmlNumberArray.size();
			
				titles1=new ArrayList<Map<String,Object>>(Global.xmlalphabetArray.size());
				for( int i=0;i<Global.xmlNumberArray.size();i++)
				{
					data= new HashMap<String,Object>();

					String imagename=Global.xmlNumberArray.get(i).getsideimage();
					
					
					int l_imgid = getActivity().getResources().getIdentifier(imagename, "drawable", getActivity().getPackageName());
				
					Log.d("list image name is "," "+Global.xmlNumberArray.get(i).getsideimage());
					data.put("im", l_imgid);
				
					data.put("txt",    "");
					if(sharedPreferences.getBoolean("isGuestlogin", false)){
						if(i==1){
								int imageId1=thiscontext.getResources().getIdentifier("yellowlock","drawable",thiscontext .getPackageName());
								data.put("imlock", imageId1);
							    }
							else if(i>1){
								int imageId1=thiscontext.getResources().getIdentifier("redlock","drawable",thiscontext .getPackageName());
								data.put("imlock", imageId1);
							}
						}
						else{
							if(i>1 && (!sharedPreferences.getBoolean(Global.inappkey+""+Global.appid,false))){
								Log.d(" purchased "," no ");
								int imageId1=thiscontext.getResources().getIdentifier("redlock","drawable",thiscontext .getPackageName());
								data.put("imlock", imageId1);
							}
						}
					
					titles1.add(data);
					
				}
				
				
				
				mListView = (ListView) view.findViewById(R.id.list2);
				
				  listadap= new SimpleAdapter(getActivity(), titles1,
							R.layout.writing_side_list,
							new String[] { "text", "im", "imlock", "imborder" },
						new int[] { R.id.text1, R.id.im, R.id.imlock, R.id.imborder });
					mListView.setAdapter(listadap);
				Log.i("111111111111111111", "after list adapter ");
				mListView.setTextFilterEnabled(true);
				mListView.setOnItemClickListener(listItemClickListener);
				
				
			
			}
		}
		
		/**
		 * Handles a tap on side-list row id. It clears the border of the row in
		 * Global.listClickedId before replacing that index, because callFromListClick will then
		 * see the same index and only draw the new border. The arrows are adjusted for the first
		 * and last rows, then callForInapp decides whether the card opens or a sign-in or purchase
		 * prompt appears.
		 */
		AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> arg0, View v, int id,long arg3)
				{ 
					      data=titles1.get(Global.listClickedId);
							data.put("imborder", R.drawable.mybordernone);
							
							Global.listClickedId=id;
						
						// On the last row, a hidden previous arrow is shown; next is hidden only
						// when previous was already visible.
						if(id==totalCount_of_Info-1){
														
							callForInapp(id);
							
							if(previous.getVisibility()==View.INVISIBLE){
								
								previous.setVisibility(View.VISIBLE);
							}
							else{
								next.setVisibility(View.INVISIBLE);
							}
							
						}
						else if(id==0){
							
							
							if(next.getVisibility()==View.INVISIBLE){
								
								next.setVisibility(View.VISIBLE);
								
								
							}
							else{
								previous.setVisibility(View.INVISIBLE);
							}
							
							
							callForInapp(id);
						
						}
						else{
							
							if(sharedPreferences.getBoolean("isGuestlogin", false)){
								previous.setVisibility(View.INVISIBLE);
							}
							
							previous.setVisibility(View.VISIBLE);
							next.setVisibility(View.VISIBLE);
										
										callForInapp(id);
							
					}
					
				
				}
				
			};
		
		/**
		 * Moves one card forward. The count is first reloaded from the lesson's global list, so it
		 * is correct even if parsing finished after the count was last set. Guests are sent to
		 * card 1 through callForInapp, which shows them the sign-in dialog instead of the card.
		 * Other users step forward, and without a purchase any card past 1 goes to the purchase
		 * screen with currentpage already raised. Example: on card 1 without a purchase, Next
		 * makes currentpage 2 and clickedId 2; cancelling the purchase returns currentpage to 1.
		 */
		View.OnClickListener NextClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.gc();
				
				  if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("Alphabets"))
					{
				  		totalCount_of_Info=Global.xmlalphabetArray.size();
					}
					else if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("numbers"))
					{
						Log.d(" for numbers "," yess");
						totalCount_of_Info=Global.xmlNumberArray.size();
					}
				  
				Log.d("NextClickListener  "," currentpage    "+currentpage);
				
				if(sharedPreferences.getBoolean("isGuestlogin", false)){
					previous.setVisibility(View.INVISIBLE);
				}
				
				
				
				// On the last card this block is skipped and only the final log runs.
				if(currentpage<totalCount_of_Info-1)
				{
					if(sharedPreferences.getBoolean("isGuestlogin", false)){
							previous.setVisibility(View.INVISIBLE);
							currentpage=1;
						callForInapp(currentpage);
						}
					else{
					
						currentpage=currentpage+1;
						Log.d("currentpage "," currentpage"+currentpage+"total count "+totalCount_of_Info);
						if(currentpage>0){
							// without a purchase only the first two cards are free
							if(!sharedPreferences.getBoolean(Global.inappkey+""+Global.appid,false)){
								Log.d("before purchase "," "+currentpage);
								if(currentpage>1){
								callForInapp(currentpage);
								}else{
									Log.d("before purchase  false"," "+currentpage);
									callFromListClick(currentpage);
								}
							}
							else{
								Log.d("after purchase  "," "+currentpage);
								callFromListClick(currentpage);
							}
						}
					}
				// Reaching the last index hides next. Otherwise, a hidden previous arrow comes
				// back for logged-in users, since the step has left card 0.
				if(currentpage == totalCount_of_Info-1)
				{
					next.setVisibility(View.INVISIBLE);
					
				}
				else if(previous.getVisibility()==View.INVISIBLE)
				{
					if(sharedPreferences.getBoolean("isGuestlogin", false)){
						previous.setVisibility(View.INVISIBLE);
						
					}else{
					previous.setVisibility(View.VISIBLE);
					}
				}
				
				
				}
				Log.d("currentpage", "currentpage  "+currentpage + "totalCount_of_Info " 
						+ totalCount_of_Info);
			}
		};
		

		/**
		 * Steps back one card, never below 0, and shows it through callFromListClick with no
		 * purchase check. At 0 the previous arrow is hidden; anywhere else a hidden next arrow is
		 * shown again, since the step has left the last card.
		 */
		View.OnClickListener PreviousClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(currentpage!=0){
					
					
					currentpage=currentpage-1;
					}
				
				
				Log.d("soundImgindex" ,"soundImgindex  "+soundImgindex+currentpage);
				if(currentpage<= 0)
				{
					 
					previous.setVisibility(View.INVISIBLE);
				}
				
				
				else if(next.getVisibility()==View.INVISIBLE)
				{
					next.setVisibility(View.VISIBLE);
				}
				
				callFromListClick(currentpage);
				System.gc();
			}
			
		};
		
		
		
		/**
		 * Turns a drag on the root view into paging. Only the x positions of the down and up
		 * events are compared, so any difference counts, and equal positions do nothing. Returning
		 * true for every event keeps this view as the touch target; without that it would not
		 * receive the ACTION_UP that follows ACTION_DOWN.
		 */
		View.OnTouchListener TouchListener=new View.OnTouchListener() {

			

			@Override
			public boolean onTouch(View v, MotionEvent touchevent) {
				switch (touchevent.getAction()) {
	            
		        // remember where the touch started
		        case MotionEvent.ACTION_DOWN:
		        {
		            lastX= touchevent.getX();
		            
		            break;
		        }
		        case MotionEvent.ACTION_UP:
		        {
		           float currentX= touchevent.getX(); 
		           Log.i("Current ", currentX+" and last "+ lastX);
		           // swipe to the right goes back one card
		           if(lastX<currentX)
		           {
		        	   
		        	   try{
		           // Guests cannot swipe back. For other users the steps match
		           // PreviousClickListener, except that previous is set visible explicitly
		           // whenever the new index is above 0.
		           if(!sharedPreferences.getBoolean("isGuestlogin", false)){
		        	   if(currentpage!=0){
		        		   currentpage=currentpage-1;
			           }
				  		if(currentpage<=0)
						{
				  			previous.setVisibility(View.INVISIBLE);
						}
						else 
						{
							previous.setVisibility(View.VISIBLE);
							if(next.getVisibility()==View.INVISIBLE)
							{
								
								next.setVisibility(View.VISIBLE);
							}
						}
								callFromListClick(currentpage);
		           }
				}
		           catch (Exception ex) { }
		           }
		           
		           
		           // swipe to the left goes forward one card
		           else if(lastX>currentX)
		           {	
		        	   
		        	   // A forward swipe follows the same rules as NextClickListener: the count is
		        	   // reloaded, guests get the sign-in dialog, and cards past 1 sit behind the
		        	   // purchase check.
		        	   try{
		        		   
		        		   if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("Alphabets"))
							{
						  		totalCount_of_Info=Global.xmlalphabetArray.size();
							}
							else if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("numbers"))
							{
								Log.d(" for numbers "," yess");
								totalCount_of_Info=Global.xmlNumberArray.size();
							}
							
		        	   if(currentpage<totalCount_of_Info-1)
		        	   {
		        		   
		        		   
		        		   if(sharedPreferences.getBoolean("isGuestlogin", false)){
									previous.setVisibility(View.INVISIBLE);
									currentpage=1;
									callForInapp(currentpage);
								}
								else{
			           
		        		   currentpage=currentpage+1;
		        		   
		        		   if(currentpage>0){
								
									if(!sharedPreferences.getBoolean(Global.inappkey+""+Global.appid,false)){
										Log.d("before purchase "," "+currentpage);
										if(currentpage>1){
										callForInapp(currentpage);
										}else{
											Log.d("before purchase  false"," "+currentpage);
											callFromListClick(currentpage);
										}
									}
									else{
										Log.d("after purchase  "," "+currentpage);
										callFromListClick(currentpage);
									}
								}
								}
					
		        	   if(currentpage==totalCount_of_Info-1)
					{
						 next.setVisibility(View.INVISIBLE);	
						
					}
					else if(previous.getVisibility()==View.INVISIBLE)
					{
						if(sharedPreferences.getBoolean("isGuestlogin", false)){
							previous.setVisibility(View.INVISIBLE);
							
						}else{
						previous.setVisibility(View.VISIBLE);
						}
					}
		        	   }
		        	  
		           }catch (Exception ex) { }
		           }
		        	   }
		            break;
		        default:
		            break;
	        }
			return true;
			}
		};
		
		
		
		/**
		 * Flips the flash card when its image is touched. In dictionary mode it returns false and
		 * leaves the event unhandled. Any touch event (down, move or up) can start a flip, but the
		 * one-second isStillMoving gate lets through at most one per second.
		 */
		View.OnTouchListener rotationlistner = new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(dictionary_checkbox.isChecked())
				{
					return false;				
				}
				else
				{
					
					if(flashcard_checkbox.isChecked())
					{
						
						Log.e("######","*******");
						
						if (isStillMoving) {
							isStillMoving = false;							
								
								Log.d("rotationlistner", " isFirstImage = "+isFirstImage);
								Log.d("rotationlistner", " flag = "+flag);
								
								// ignore further touches for a second while the card turns
								Timer t = new Timer();
							    // The reset runs on the Timer's background thread, not on the UI
							    // thread.
							    TimerTask tt = new TimerTask() {
							      @Override
							      public void run() {
							        isStillMoving = true;
							      }};
							    t.schedule(tt, 1000);
								
								// With the front showing, the very first flip (flag 1) rotates
								// without any check and sets flag to 2. The flag>1 check then runs
								// in the same pass, where a rotation that has not ended only logs.
								// Later front-side flips wait until the previous rotation has
								// ended.
								if (isFirstImage) {
									if (flag == 1) {										
										applyRotation(0, 90);										
										isFirstImage = !isFirstImage;
										flag = flag + 1;
									}
									
									if (flag > 1) {
										if(rotation != null && !rotation.hasEnded())
										{
											Log.d("rotationlistner", " rotation has not ended yet");
										}
										else
										{
										applyRotation(0, 90);										
										isFirstImage = !isFirstImage;
										}
									}
								} 
								else 
								{
									// With the back showing, the card turns the other way, 0 to
									// -90 degrees, unless a rotation is still running.
									if(rotation != null && !rotation.hasEnded())
									{
										Log.d("rotationlistner", " rotation has not ended yet");
									}
									else
									{
									applyRotation(0, -90);
									isFirstImage = !isFirstImage;
									}
								}
							}
					}
				}
				// Returning true consumes the touch, so the image remains the target for the rest
				// of the gesture.
				return true;
			}
		};
		
		/**
		 * Replays the current card's sound when the speaker is tapped; soundName is whatever
		 * fillsecondView chose last.
		 */
		View.OnClickListener sound = new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v)
			{
						Global.player.stop();
						playmediaactual();
			}		
	};
	
	/**
	 * The two checkboxes behave as a pair of radio buttons. A tap always checks the tapped box and
	 * clears the other, even when it was already checked, then redraws the current card in that
	 * mode.
	 */
	View.OnClickListener dictionaryCheckboxListener=new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			dictionary_checkbox.setChecked(true);
			flashcard_checkbox.setChecked(false);
			
					callforDictionary(true);
		}
	};
	
	/**
	 * This is the flash-card half of the pair; the card is redrawn on the side that isFirstImage
	 * records.
	 */
	View.OnClickListener flashcardCheckboxListener=new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			dictionary_checkbox.setChecked(false);
			flashcard_checkbox.setChecked(true);
			
			callforFlashCard(true);
		}
	};
	
	
		/**
		 * Shows card bitmapIndex and, on tablets, swaps the side-list images. The new row gets the
		 * drawable named after its side image plus _select, and the row in Global.listClickedId
		 * gets its plain drawable back. For example, side image name n gives n_select for the new
		 * row. Both names come from the fragment's static xmlalphabetArray. Global.listClickedId
		 * is then set to currentpage, not bitmapIndex, so the two agree only when currentpage
		 * already equals bitmapIndex.
		 */
		public void onNextSwapData(int bitmapIndex)
		{
			try
			{
				Log.d("cuurentCount","cuurentCount  "+currentpage);
				
				fillsecondView(bitmapIndex);
				
				// show the selected image for the new list item and the plain one for the previous item
				if(app_class_global.isTablet())
				{
					String count=(bitmapIndex+1)+"/"+totalCount_of_Info;
					totalcountinfo.setText(count);
						
					String imagename1=xmlalphabetArray.get(bitmapIndex).getsideimage();
					Log.d("tag after cleck ","clicked image name "+imagename1);
					int l_imgid1 = getResources().getIdentifier(imagename1+"_select", "drawable", getActivity().getPackageName());
					data=titles1.get(bitmapIndex);
					data.put("im", l_imgid1);
					listadap.notifyDataSetChanged();
					
					String imagename=xmlalphabetArray.get(Global.listClickedId).getsideimage();
					Log.d("tag after cleck ","clicked image name "+imagename);
					int l_imgid = getResources().getIdentifier(imagename, "drawable", getActivity().getPackageName());
					data=titles1.get(Global.listClickedId);
					data.put("im", l_imgid);
					listadap.notifyDataSetChanged();
					
					
					
					
					Global.listClickedId=currentpage;
					
					
					// Scrolls the list so row currentpage sits 3 pixels below the top, over one
					// second.
					list2.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
					list2.smoothScrollToPositionFromTop(currentpage, 3, 1000);
				
				}
				
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			}
			
			/**
			 * Loads card id of the current lesson into the shared fields (texts, sound names,
			 * example image id) and draws it in the checked mode. The lesson list is chosen by
			 * task title, but the sound by category: Numbers plays sound2, Alphabet plays sound1,
			 * and any other category keeps the previous soundName. Arrows are only hidden here, at
			 * index 0 or the last index; showing them again is left to the callers. An
			 * out-of-range id throws at the first list read, before any field changes, and the
			 * error is printed.
			 */
			void fillsecondView(final int id)
			{
				try
				{
					if(id==0)
					{
						previous.setVisibility(View.INVISIBLE);
					}
					else if(id==totalCount_of_Info-1)
					{
						next.setVisibility(View.INVISIBLE);
					}
					
					if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("alphabets"))
					{
									if(app_class_global.isTablet())
						 			{
										centerimage = new ArrayList<String>();
										Log.i("TOTAL CURSOR COUNT HERE", ""+Global.xmlalphabetArray.size());
										
										viewimage1=Global.xmlalphabetArray.get(id).getexampleimage();
										
										textfield1=Global.xmlalphabetArray.get(id).gettext1();
										textfield2=Global.xmlalphabetArray.get(id).gettext2();
										textfield3=Global.xmlalphabetArray.get(id).gettext3();
										
										mainSoundName=Global.xmlalphabetArray.get(id).getmainsound();
										exampleSoundName=Global.xmlalphabetArray.get(id).getexamplesound();
										centerimage1=Global.xmlalphabetArray.get(id).getmainimage();
										
										if(app_class_global.getCategories().equalsIgnoreCase("Numbers")){
											
										
											soundName=exampleSoundName;
										}
										else if(app_class_global.getCategories().equalsIgnoreCase("alphabet")){
											Log.d(" alphabet","");
											soundName=mainSoundName;
											
										}
										
										Log.d("viewimage1 " ," "+viewimage1);
											
										 viewImageID = thiscontext.getResources().getIdentifier(viewimage1, "drawable", getActivity().getPackageName());
										
										// Tablets show the count from totalCount_of_Info, phones
										// from the list size; on tablets both equal the list size
										// once parsing has finished.
										String count=(id+1)+"/"+totalCount_of_Info;
										totalcountinfo.setText(count);
						 			}
									
									else
									{
										Log.d("id "," "+id);
										
										viewimage1=Global.xmlalphabetArray.get(id).getexampleimage();
										
										textfield1=Global.xmlalphabetArray.get(id).gettext1();
										textfield2=Global.xmlalphabetArray.get(id).gettext2();
										textfield3=Global.xmlalphabetArray.get(id).gettext3();
										mainSoundName=Global.xmlalphabetArray.get(id).getmainsound();
										exampleSoundName=Global.xmlalphabetArray.get(id).getexamplesound();
										centerimage1=Global.xmlalphabetArray.get(id).getmainimage();
										
										 viewImageID = thiscontext.getResources().getIdentifier(viewimage1, "drawable", getActivity().getPackageName());
									
										if(app_class_global.getCategories().equalsIgnoreCase("Numbers")){
											
											
											soundName=exampleSoundName;
										}
										else if(app_class_global.getCategories().equalsIgnoreCase("Alphabet")){
											Log.d("alphabet","");
											soundName=mainSoundName;
											
										}
											
										String count=(id+1)+"/"+Global.xmlalphabetArray.size();
										totalcountinfo.setText(count);
									}
								
								firstImageSet();
					 		}
					 		
					else if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("numbers"))
					{
									if(app_class_global.isTablet())
						 			{
										centerimage = new ArrayList<String>();
										Log.i("TOTAL CURSOR COUNT HERE", ""+Global.xmlNumberArray.size());
										
										viewimage1=Global.xmlNumberArray.get(id).getexampleimage();
										
										textfield1=Global.xmlNumberArray.get(id).gettext1();
										textfield2=Global.xmlNumberArray.get(id).gettext2();
										textfield3=Global.xmlNumberArray.get(id).gettext3();
										
										mainSoundName=Global.xmlNumberArray.get(id).getmainsound();
										exampleSoundName=Global.xmlNumberArray.get(id).getexamplesound();
										centerimage1=Global.xmlNumberArray.get(id).getmainimage();
										
										if(app_class_global.getCategories().equalsIgnoreCase("Numbers")){
											
										
											soundName=exampleSoundName;
										}
										else if(app_class_global.getCategories().equalsIgnoreCase("alphabet")){
											Log.d(" alphabet","");
											soundName=mainSoundName;
											
										}
										
										Log.d("viewimage1 " ," "+viewimage1);
											
										 viewImageID = thiscontext.getResources().getIdentifier(viewimage1, "drawable", getActivity().getPackageName());
										
										String count=(id+1)+"/"+totalCount_of_Info;
										totalcountinfo.setText(count);
									}
								
					 				else
									{
										Log.d("id "," "+id);
										viewimage1=Global.xmlNumberArray.get(id).getexampleimage();
										textfield1=Global.xmlNumberArray.get(id).gettext1();
										textfield2=Global.xmlNumberArray.get(id).gettext2();
										textfield3=Global.xmlNumberArray.get(id).gettext3();										
										mainSoundName=Global.xmlNumberArray.get(id).getmainsound();
										exampleSoundName=Global.xmlNumberArray.get(id).getexamplesound();
										centerimage1=Global.xmlNumberArray.get(id).getmainimage();
										 viewImageID = thiscontext.getResources().getIdentifier(viewimage1, "drawable", getActivity().getPackageName());
									
										if(app_class_global.getCategories().equalsIgnoreCase("Numbers")){
											
											
											soundName=exampleSoundName;
										}
										else if(app_class_global.getCategories().equalsIgnoreCase("Alphabet")){
											Log.d("alphabet","");
											soundName=mainSoundName;
											
										}
									
											
										String count=(id+1)+"/"+Global.xmlNumberArray.size();
										totalcountinfo.setText(count);
										
									}
								
							firstImageSet();
							
					}
						
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			
			/**
			 * Draws the loaded card in the checked mode; with neither box checked, nothing is
			 * drawn.
			 */
			public void firstImageSet()
			{
				if(dictionary_checkbox.isChecked())
				{
					callforDictionary(true);
				}
				else if(flashcard_checkbox.isChecked())
				{
					callforFlashCard(true);
				}
			}
			
			
			/**
			 * Replaces whatever inflate_layout shows with a new dictionary page built from the
			 * fields fillsecondView set, then plays the card's sound. Tablets under 8 inches use
			 * the small-tab page, so a tablet between 8 and 9 inches pairs the small-tab screen
			 * from onCreateView with the full page. Any exception is caught and ignored; one
			 * thrown after removeAllViews leaves the area empty.
			 */
			public void callforDictionary(Boolean call)
			{
				try{
				inflate_layout.removeAllViews();
				View dictionary_view;
				
				if(app_class_global.isTablet())
				{
					LayoutInflater inflat = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					if(app_class_global.getScreenInches() <8){
						dictionary_view = inflat.inflate(R.layout.dictionary_inflatelayout_smalltab, null);
						Log.d("app_class_global.getScreenInches() ", " "+app_class_global.getScreenInches());
					}else{
					 dictionary_view = inflat.inflate(R.layout.dictionary_inflatelayout, null);
					}
					
					
				}
				else
				{
					Log.d(" is slab flash card", "yes");
					LayoutInflater inflat = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
					
					 dictionary_view = inflat.inflate(R.layout.dictionary_inflatelayout_slab, null);
				}
				
				

				dic_text1 =(TextView)dictionary_view.findViewById(R.id.text1);
				dic_text2 =(TextView)dictionary_view.findViewById(R.id.text2);
				dic_text3 =(TextView)dictionary_view.findViewById(R.id.text3);
				dicImage1=(ImageView)dictionary_view.findViewById(R.id.flashImage1);
				speaker=(ImageView)dictionary_view.findViewById(R.id.speaker);
				speaker.setOnClickListener(sound);
				
				
				dic_text1.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/SEGOEUI.TTF"));
				// Only the second text, which holds the card's trans value, gets the Gujarati
				// font.
				dic_text2.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Lohit-Gujarati.ttf"));
				dic_text3.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light_0.ttf"));
				
				dic_text1.setText(textfield1);
				dic_text2.setText(textfield2);
				dic_text3.setText(textfield3);
				Log.d("third text ", "text is "+textfield1);
				dicImage1.setImageResource(viewImageID);
				
				inflate_layout.addView(dictionary_view);
				Global.player.stop();
				playmediaactual();
				
			
			
				} catch (Exception e) {
				}
			}
			
			
			
			
			/**
			 * Builds a new flash card in inflate_layout. frame1 is the front with textfield1;
			 * frame2 is the back with textfield2 and textfield3; both show the same example image.
			 * isFirstImage decides which side appears, and rotationlistner is attached only to the
			 * visible side's image. The view draws on a software layer, and the sound plays on
			 * every render.
			 */
			public void callforFlashCard(Boolean call)
			{
				try {
				inflate_layout.removeAllViews();
				View flashcard_view;
				if(app_class_global.isTablet())
				{
					LayoutInflater inflat = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
					 flashcard_view = inflat.inflate(R.layout.flashcard_inflatelayout, null);
					 flashcard_view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
				else
				{
					Log.d(" is slab flash card", "yes");
					LayoutInflater inflat = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
					
					 flashcard_view = inflat.inflate(R.layout.flashcard_inflatelayout_slab, null);
					 flashcard_view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					 
				}
				
				

				frame1=(FrameLayout)flashcard_view.findViewById(R.id.flash_layout1);
				frame2=(FrameLayout)flashcard_view.findViewById(R.id.flash_layout2);
				flash_text1=(TextView)flashcard_view.findViewById(R.id.text1);
				flash_text2=(TextView)flashcard_view.findViewById(R.id.text2);
				flash_text3=(TextView)flashcard_view.findViewById(R.id.text3);
				flashImage1=(ImageView)flashcard_view.findViewById(R.id.flashImage1);
				flashImage2=(ImageView)flashcard_view.findViewById(R.id.flashImage2);
				speaker=(ImageView)flashcard_view.findViewById(R.id.speaker);
				speaker.setOnClickListener(sound);
				flash_text1.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/SEGOEUI.TTF"));
				flash_text2.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/SEGOEUI.TTF"));
				flash_text3.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/SEGOEUI.TTF"));
				
				Log.d("viewimage1 ","  viewimage1 "+viewimage1);
				flashImage1.setImageResource(viewImageID);
				flashImage2.setImageResource(viewImageID);
				
				
				
				flash_text1.setVisibility(View.GONE);
				flash_text2.setVisibility(View.VISIBLE);
				
				flash_text2.setText(textfield1);	
				inflate_layout.addView(flashcard_view);
				if(isFirstImage){
					Log.d("callforFlashCard", "isFirstImage " +isFirstImage);
					frame1.setVisibility(View.VISIBLE);
					frame2.setVisibility(View.INVISIBLE);
					flash_text1.setVisibility(View.INVISIBLE);
					flash_text2.setVisibility(View.VISIBLE);					
					flash_text2.setText(textfield1);
					
					flashImage1.setOnTouchListener(rotationlistner);
					Global.player.stop();
					playmediaactual();
		       	}
				else
				{
					Log.d("callforFlashCard", "isFirstImage " +isFirstImage);
					frame1.setVisibility(View.INVISIBLE);
					frame2.setVisibility(View.VISIBLE);
					flash_text2.setVisibility(View.VISIBLE);
					flash_text1.setVisibility(View.VISIBLE);
					
					flash_text1.setText(textfield2);					
					flash_text2.setText(textfield3);
					
					flashImage2.setOnTouchListener(rotationlistner);
					Global.player.stop();
					playmediaactual();
				}
				} catch (Exception e) {
				}
			}
			
			/**
		     * Setup a new 3D rotation on the container view.
		     *
		     * @param start the start angle at which the rotation must begin
		     * @param end the end angle of the rotation
		     */
		    private void applyRotation(float start, float end) {
		        // Find the center of the container
		    	Log.i("Flash "," applyRotation() ");
		    	
		    	float centerX = frame1.getWidth() / 2.0f;
		        float centerY = frame1.getHeight() / 2.0f;

		        // Create a new 3D rotation with the supplied parameter
		        rotation =
		                new Flip3dAnimation(start, end, centerX, centerY);
		        // A 200 ms quarter turn with fillAfter, so the view stays at the end angle.
		        // DisplayNextView gets isFirstImage before the caller toggles it, which is the
		        // side that was showing when the turn began.
		        rotation.setDuration(200);
		        rotation.setFillAfter(true);
		        rotation.setInterpolator(new AccelerateInterpolator());
		        rotation.setAnimationListener(new DisplayNextView(isFirstImage, frame1, frame2));

		        // The texts change as the turn starts: a front turn already shows the back texts,
		        // and a back turn the front text.
		        if (isFirstImage) {
		        	frame1.setVisibility(View.VISIBLE);
					frame2.setVisibility(View.INVISIBLE);
					flash_text1.setVisibility(View.VISIBLE);
		        	
		            frame1.startAnimation(rotation);
		            flash_text2.setVisibility(View.VISIBLE);
		            flash_text1.setText(textfield2);					
					flash_text2.setText(textfield3);
		        } else {		        	
		        	frame1.setVisibility(View.INVISIBLE);
					frame2.setVisibility(View.VISIBLE);				
					flash_text2.setVisibility(View.VISIBLE);
					flash_text1.setVisibility(View.INVISIBLE);
					
		            frame2.startAnimation(rotation);
		            
		            flash_text2.setText(textfield1);		            
		        }
		    }
		
		 /**
		  * Puts the bitmap into whichever mode is showing. The arrows are enabled again even when
		  * this fails, which undoes the disabling done in DownloadImage.onPreExecute.
		  */
		 void loadImage(Bitmap b1) {
		        try {
		        	if(flashcard_checkbox.isChecked())
		        	{
		        		Log.d("dictionary ", " ");
		        		flashImage1.setImageBitmap(b1);
						flashImage2.setImageBitmap(b1);
						Global.progressloader.setVisibility(View.INVISIBLE);
		        	}
		        	else if(dictionary_checkbox.isChecked())
		        	{
		        		dicImage1.setImageBitmap(b1);
		        		Global.progressloader.setVisibility(View.INVISIBLE);
		        	}
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		        next.setEnabled(true);
				previous.setEnabled(true);
		    }
			
			
			/**
			 * Fetches a bitmap over HTTP and passes it to loadImage; the arrows stay disabled from
			 * onPreExecute until loadImage runs. A malformed URL leaves imageURL null, so
			 * openConnection throws and the outer catch prints it. The method then returns the
			 * bitmap field, which still holds the previous image or null.
			 */
			private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
			    @Override
			    protected void onPreExecute() {
			        super.onPreExecute();
			        next.setEnabled(false);
					previous.setEnabled(false);
			    }

			    @Override
			    protected Bitmap doInBackground(String... location) {
			         URL imageURL = null;
			        try {
			            String url = location[0];
			            try {
			         imageURL = new URL(url);
			          } catch (MalformedURLException e) {
			          e.printStackTrace();
			         }
			          try{
			          // connect() and getInputStream() block this background thread until the
			          // server answers; a failed request is printed and leaves the bitmap field
			          // unchanged.
			          HttpURLConnection connection = (HttpURLConnection) imageURL.openConnection();
			          connection.setDoInput(true);
			          connection.connect();
			          InputStream inputStream = connection.getInputStream();
			          bitmap = BitmapFactory.decodeStream(inputStream);      
			          } catch (IOException e) {
			          e.printStackTrace();
			         }
			        } catch (Exception e) {
			            e.printStackTrace();
			        }
			        return bitmap;
			    }
			    @Override
			    protected void onPostExecute(Bitmap result) {
			        super.onPostExecute(result);
			        try {
			            // doInBackground returns the field, so result and bitmap refer to the same
			            // object here.
			            loadImage(bitmap);
			        } catch (Exception e) {
			            e.printStackTrace();
			        }
			    }

			}
			
			/**
			 * Stamps the end time and commits the editor; the commit also writes the start time
			 * that onCreateView put on the same editor. The key is endTime_ followed directly by
			 * Global.Appid and the module tag, then underscore, inner tag, underscore, user key.
			 */
			@Override
			public void onPause() {
				super.onPause();
				
			 DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			  Date today = Calendar.getInstance().getTime();        
			  EndDateTime = df.format(today);
			  editor.putString("endTime_"+Global.Appid+App.getModuletag_Id()+"_"+app_class_global.getHalf_inner_Tag_Id()+"_"+sharedPreferences.getString("user_key", " "),  EndDateTime);
			  editor.commit();
			}
			/**
			 * Parses the asset named by the argument plus .xml into the current lesson's global
			 * card list. The constructor clears that list on the UI thread, so parsing starts from
			 * empty and the list stays empty until parsing adds cards. A progress dialog stays up
			 * until onPostExecute, which sets the count, builds the side list and shows card 0.
			 */
			private class ParseXmlTask extends AsyncTask<String, Void, Void>
			{
				ProgressDialog dialog;
				Activity ctx;

				public ParseXmlTask(Activity ctx)
				{
					this.ctx = ctx;
					if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("Alphabets"))
					{
				  		Global.xmlalphabetArray.clear();
					}
					else if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("numbers"))
					{
						Log.d(" for numbers "," yess");
						Global.xmlNumberArray.clear();
					}
				}
				
				@Override
				protected void onPreExecute()
				{
					super.onPreExecute();
					
					dialog = new ProgressDialog(ctx);
					dialog.setTitle("Please Wait...");
					dialog.show();
				}

				@Override
				protected Void doInBackground(String... Url) 
				{
					try {
						AssetManager assetManager = getActivity().getAssets();
						String filename = Url[0]+".xml";

						InputStream stream = assetManager.open( filename );

						Log.d("filename "," "+filename);
						// Now create document from the input stream.
						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						DocumentBuilder builder = factory.newDocumentBuilder();
						Document dom = builder.parse(stream);
						Element root = dom.getDocumentElement();
						// Each phrase element becomes one card, in document order. Only its direct
						// children are read, matched by tag name without regard to case: p_id,
						// sideimages, mainimage, sound1, image, sound2, phr, trans and pron.
						NodeList items = root.getElementsByTagName( "phrase" );
				        Log.d("tag node item length"," "+items.getLength());
						
						for (int i=0; i< items.getLength(); i++) 
						{    	
							AlphabetBean alhaobj = new AlphabetBean();
							Node item = items.item( i );
							NodeList properties = item.getChildNodes();
							
							for (int j = 0; j < properties.getLength(); j++)
							{
								Node property = properties.item( j );
								String name = property.getNodeName();
								Log.d("tag xml","j loop node name "+name);
								
								if (name.equalsIgnoreCase("p_id"))
								{
									try
									{
										// A p_id that has no text child, or whose text is not a
										// number, becomes 0.
										int itemid = Integer.parseInt(property.getFirstChild().getNodeValue());
										alhaobj.setitemid(itemid);
										Log.d("item id","itemid name "+itemid);
									} catch (Exception e) {
										int itemid = 0;
										alhaobj.setitemid(itemid);
										e.printStackTrace();
									}
								}
								if (name.equalsIgnoreCase("sideimages"))
								{
								  // For an element with no text child, getFirstChild() is null,
								  // and the catch stores a single space instead; a tag that is
								  // missing altogether leaves the field unset. The same holds for
								  // every text field below.
								  String sideimage =" ";
									
									try
									{
										sideimage = property.getFirstChild().getNodeValue();
										alhaobj.setsideimage(sideimage);
										Log.d("sideimage" ,"sideimage  "+sideimage);
									} catch (Exception e) {
										alhaobj.setsideimage(sideimage);
										e.printStackTrace();
									}
								}
								if (name.equalsIgnoreCase("mainimage"))
								{
									String mainimage=" ";
									
									
									try
									{
										mainimage = property.getFirstChild().getNodeValue();
										alhaobj.setmainimage(mainimage);
										Log.d("mainimage" ,"mainimage  "+mainimage);
									} catch (Exception e) {
										alhaobj.setmainimage(mainimage);
										e.printStackTrace();
									}
								}
								if (name.equalsIgnoreCase("sound1"))
								{
									String mainsound=" ";
									
									
									try
									{
										mainsound = property.getFirstChild().getNodeValue();
										alhaobj.setmainsound(mainsound);
										Log.d("mainsound" ,"mainsound  "+mainsound);
									} catch (Exception e) {
										alhaobj.setmainsound(mainsound);
										e.printStackTrace();
									}
								}
								
								if (name.equalsIgnoreCase("image"))
								{
									String exampleimage=" ";
									
									try
									{
										exampleimage = property.getFirstChild().getNodeValue();
										alhaobj.setexampleimage(exampleimage);
										Log.d("exampleimage" ,"exampleimage  "+exampleimage);
									} catch (Exception e) {
										alhaobj.setexampleimage(exampleimage);
										e.printStackTrace();
									}
								}
								if (name.equalsIgnoreCase("sound2"))
								{
									String examplesound=" ";
									
									
									try
									{
										examplesound = property.getFirstChild().getNodeValue();
										alhaobj.setexamplesound(examplesound);
										Log.d("examplesound" ,"examplesound  "+examplesound);
									} catch (Exception e) {
										alhaobj.setexamplesound(examplesound);
										e.printStackTrace();
									}
								}
									
								if (name.equalsIgnoreCase("phr"))
								{
									String text1=" ";
									try
									{
										text1 = property.getFirstChild().getNodeValue();
										alhaobj.settext1(text1);
										Log.d("text1" ,"text1  "+text1);
									} catch (Exception e) {
										alhaobj.settext1(text1);
										e.printStackTrace();
									}
								}
								if (name.equalsIgnoreCase("trans"))
								{
									String text2=" ";
									
									try{
										 text2 = property.getFirstChild().getNodeValue();
										alhaobj.settext2(text2);
										Log.d("text2" ,"text2  "+text2);
										}
										catch (Exception e) {
											alhaobj.settext2(text2);
											e.printStackTrace();
										}
								}
								if (name.equalsIgnoreCase("pron"))
								{
									String text3=" ";
									
									try{
										 text3 = property.getFirstChild().getNodeValue();
										alhaobj.settext3(text3);
										Log.d("text3" ,"text3  "+text3);
										}
										catch (Exception e) {
											alhaobj.settext3(text3);
											e.printStackTrace();
										}
								}
							}
							// The target list is chosen again by task title for each card; a title
							// matching neither name parses the file but stores nothing.
							if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("Alphabets"))
							{
								Global.xmlalphabetArray.add(alhaobj);
							}
							else if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("numbers"))
							{
								Log.d(" for numbers "," yess");
								Global.xmlNumberArray.add(alhaobj);
							}
							
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return null;
				}
				
				@Override
				protected void onPostExecute(Void result) 
				{
					dialog.cancel();
					
					
					if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("Alphabets"))
					{
						totalCount_of_Info=Global.xmlalphabetArray.size();
					}
					else if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("numbers"))
					{
						Log.d(" for numbers "," yess");
						totalCount_of_Info=Global.xmlNumberArray.size();
					}
					
					
					// The counter uses currentpage, which is 0 in a new fragment, matching the
					// card 0 shown next.
					String count=(currentpage+1)+"/"+totalCount_of_Info;
					totalcountinfo.setText(count);
					firstFillmenu();
					fillsecondView(0);
					previous.setVisibility(View.INVISIBLE);
				}
			}
			
			/**
			 * Scales the bitmap into a 100 by 100 ARGB_8888 image clipped to a round shape. The
			 * rounded rectangle is drawn first as a mask, and SRC_IN then keeps the bitmap only
			 * where that mask is opaque. A corner radius of 150 is more than half of the 100-pixel
			 * side, so the corners meet and the mask is a circle. The source is stretched to fill
			 * the square, so its aspect ratio is not kept.
			 */
			public Bitmap getCroppedBitmap(Bitmap bitmap) {
				int width = 100;
				int height = 100;
			    Bitmap output = Bitmap.createBitmap(width, height,
			            Bitmap.Config.ARGB_8888);
			    Canvas canvas = new Canvas(output);  

			    final Paint paint = new Paint();
			    final Rect rect = new Rect(0, 0, width, height);  
			    final RectF rectF = new RectF(rect);  
			    final float roundPx = 150;  

			    paint.setAntiAlias(true);
			    canvas.drawARGB(0, 0, 0, 0);
			    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);  
			    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));  

			    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),   
			            new Rect(0, 0, width, height), paint);  

			    return output; 
			}
			
			
			/**
			 * Calls setUpdateOrReset("update") on a background thread and passes nothing on to
			 * onPostExecute.
			 */
			public class updateprograss extends AsyncTask<Void, Void, String>
			 {
			  @Override
			  protected String doInBackground(Void... params)
			  {
			   app_class_global.setUpdateOrReset("update");
			   return null;
		      }
			  @Override
			  protected void onPostExecute(String resultset)
			  {
				super.onPostExecute(resultset);	  
			  } 
			  
			 }
	
			/**
			 * Plays soundName through a new Global.player on a background thread, passing it to
			 * setDataSource as a path or URL rather than as an asset name. prepareAsync returns at
			 * once; the prepared listener starts playback, and the completion listener resets and
			 * releases the player.
			 */
			private class soundAsynk extends AsyncTask<Void, Void, Void>
			{

				@Override
				protected Void doInBackground(Void... params) {
					
					Global.player= new MediaPlayer();
					
					try 
					{
						try 
						{
							if(Global.player.isPlaying())
							{
								 Log.e("", "try if ");
								 Global.player.reset();
								 Global.player.release();
							}
							else
							{
								Log.e("", "try else ");
								
							}
						}
						catch (Exception e) 
						{
							try
							{
								Log.e("", "try catch  ");
							}
							catch (Exception e1) 
							{
								e1.printStackTrace();
								return null;
							}
						}
						
						
						
						
						Log.d("soundna e is", " "+soundName);
						Global.player.setAudioStreamType(AudioManager.STREAM_MUSIC);  
						
						Global.player.setDataSource(soundName);  
						Global.player.prepareAsync();   
						
						Global.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() 
			            {
							
							@Override
							public void onPrepared(MediaPlayer mp) {
								mp.start();
								
							}
						});
						
						Global.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
			            {
							@Override
							public void onCompletion(MediaPlayer mp) 
							{
								mp.reset();
					            mp.release();
							}
						});
						
					} 
						catch (Exception e) {
							e.printStackTrace();
					}
					
					return null;
				}
				
			}
			 
			/**
			 * Every result takes this path; requestCode is not checked. Once purchased, the list
			 * is rebuilt without locks and the card stored in clickedId opens. Otherwise paging goes
			 * on from the card on screen.
			 */
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				if(sharedPreferences.getBoolean(Global.inappkey+""+Global.appid,false)){
					Log.d(" purchased", " "+sharedPreferences.getBoolean(Global.inappkey+""+Global.appid,false));
					firstFillmenu();
					Log.d(" clickedId "," "+clickedId);
					fillsecondView(clickedId);
				}
				else{
					Log.d("currentpage  ", " "+currentpage);
					// Undoes the step of a Next or swipe; a row tap left currentpage on the card shown.
					if(currentpage==clickedId) currentpage=currentpage-1;
				}
			}
			
			/**
			 * Decides whether card id may open. Guests get card 0 directly and a non-cancelable
			 * sign-in dialog for any other id; Sign In clears and commits the guest flag, then
			 * goes to the login screen. Logged-in users get ids 0 and 1 directly. A higher id
			 * opens only when the purchase flag is set; otherwise it goes into clickedId and the
			 * purchase screen starts with request code 1. Example: logged in, no purchase, id 3
			 * sets clickedId to 3 and opens the purchase screen.
			 */
			public void callForInapp(int id) {
				Log.e("currentpage++;", "currentpage++;" + id);
				if(sharedPreferences.getBoolean("isGuestlogin", false)){
					if(id>0){
					ob = new AlertDialog.Builder(thiscontext)
					.setMessage("Please login and purchase for further access!")
					.setCancelable(false)
					.setPositiveButton("Sign In", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							editor.putBoolean("isGuestlogin", false);
							editor.commit();
							module_communicator.goToLoginActivity();
						}
					}).
					setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ob.cancel();
						}
					}).show();
					
					previous.setVisibility(View.INVISIBLE);
				}
				else{
				callFromListClick(id);
				}
					
				}
				else{
				if(id>1){
					Log.d(" afetr login  ", "  "+sharedPreferences.getBoolean(Global.inappkey+""+Global.appid,false));
					Log.d("  "," check   "+sharedPreferences.getBoolean(Global.inappkey+""+Global.appid,false));
					if(!sharedPreferences.getBoolean(Global.inappkey+""+Global.appid,false)){
						clickedId=id;
						// Global.market picks the purchase activity; any value other than kindle
						// leads to MasterInAppClass.
						if(Global.market.equalsIgnoreCase("kindle")){
						startActivityForResult(new Intent(thiscontext,
								InAppActivity.class), 1);
						}
						else{
							startActivityForResult(new Intent(thiscontext,
									MasterInAppClass.class), 1);
						}
						
					}
					else{
						Log.d(" afetr login ","purchased ");
						clickedId=id;
						callFromListClick(id);
					}
				}
				else{
					Log.d("inside for id  "+id," ");
					callFromListClick(id);
				}
				}

			}
			
			/**
			 * Shows card id and makes it the current card. The side list scrolls so that row sits
			 * 2 pixels below the top. On tablets the category picks the list for the count; the
			 * new row gets the myborder frame, the row in Global.listClickedId loses its frame,
			 * and that index becomes id. Phones only load the card, so callers on that path set
			 * currentpage themselves.
			 */
			public void callFromListClick(int id)
			{
				System.gc();
				list2.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
				list2.smoothScrollToPositionFromTop(id, 2, 1000);
				
				if(app_class_global.isTablet())
				{
					if(app_class_global.getCategories().equalsIgnoreCase("Alphabet"))
					{
						totalCount_of_Info=Global.xmlalphabetArray.size();
						currentpage=id;
						fillsecondView(id);
						
						
						
						// fillsecondView has already played the sound while drawing; this stop and
						// play starts it again from the beginning, and only on the Alphabet path.
						Global.player.stop();
						playmediaactual();
						
						
						 // When id is already the highlighted row, only its border is set. An
						 // exception here, such as an index past titles1, is printed and skips the
						 // border update.
						 if(id==Global.listClickedId){
							 try
							 {
								 data=titles1.get(id);
								 data.put("imborder", R.drawable.myborder);									
								 listadap.notifyDataSetChanged();	
							 }catch(Exception e)
							 {
								 e.printStackTrace();
							 }
						 }
						 else
						 {
							 try
							 {
									 data=titles1.get(id);
									 data.put("imborder", R.drawable.myborder);									
									 listadap.notifyDataSetChanged();	
									 
									 data=titles1.get(Global.listClickedId);
									 data.put("imborder", R.drawable.mybordernone);									
									 listadap.notifyDataSetChanged();									 
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						 }
						 				 
						 Global.listClickedId=id;
					}
					else if(app_class_global.getCategories().equalsIgnoreCase("numbers"))
					{
						totalCount_of_Info=Global.xmlNumberArray.size();
						currentpage=id;
						// lastNumberPage is set only on this path.
						lastNumberPage=currentpage;
						fillsecondView(id);
						
						
						 if(id==Global.listClickedId){
							 try
							 {
								 data=titles1.get(id);
								 data.put("imborder", R.drawable.myborder);									
								 listadap.notifyDataSetChanged();	
							 }catch(Exception e)
							 {
								
							 }
						 }
						 else
						 {
							 try
							 {
									 data=titles1.get(id);
									 data.put("imborder", R.drawable.myborder);									
									 listadap.notifyDataSetChanged();	
									 
									 data=titles1.get(Global.listClickedId);
									 data.put("imborder", R.drawable.mybordernone);									
									 listadap.notifyDataSetChanged();									 
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						 }
						 
						 Global.listClickedId=id;
					}
				}
				else
				{
					fillsecondView(id);
				}
				
				System.gc();
				
				
			}
			
			
			
}
