/*
 * Holds process-wide values as public static fields with no methods: app ids and store settings,
 * content base URLs, sign-in and user strings, quiz counters, timers and handlers, references to
 * widgets and dialogs, and lists of parsed content items. Any class reads and writes them
 * directly, and each value stays until it is overwritten or the process ends. Some lists are
 * created when the class loads, while others, the timers, the widgets and most Booleans stay null
 * until assigned.
 */
package com.vellanex.learngujaratiwriting;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.navdrawer.SimpleSideDrawer;
import com.vellanex.learngujaratiwriting.activity.SplashScreen;
import com.vellanex.learngujaratiwriting.fragment.Flash_DictionaryFragmentSlab;
import com.vellanex.learngujaratiwriting.fragment.PhraseFlash_Fragment;
import com.vellanex.learngujaratiwriting.fragment.PhraseFragmentSlab;
import com.vellanex.learngujaratiwriting.models.AlphabetBean;
import com.vellanex.learngujaratiwriting.models.SearchXmlClass;
import com.vellanex.learngujaratiwriting.models.transparentdialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class Global {
 /**
  * Appid, appid and MyAppID are three independent fields with the same initial value; changing one
  * does not update the others.
  */
 public static int Appid = 118;

	/**
	 * Stored as the string "true", not a boolean, so checks must compare strings with equals.
	 */
	public static String toLogOut = "true";
	public static ArrayList<SplashScreen.XmlItem> xmlArray = new ArrayList<SplashScreen.XmlItem>();
	public static ArrayList<Integer> totalquizcount = new ArrayList<Integer>();
	public static int flagForSettingSide;
	public static boolean forgetflag;
	public static String AuthenticationToken;
	public static SearchXmlClass.Mainlist mainobj;
	public static List<SearchXmlClass.Mainlist> mainclasslist = new ArrayList<SearchXmlClass.Mainlist>();

	public static transparentdialog mydialog;

	/**
	 * Created during class initialization. The no-argument Handler constructor binds to the Looper
	 * of the thread that first touches Global, which must therefore have one, as the main thread
	 * does.
	 */
	public static Handler mHandler = new Handler();
	public static String photoString;

	public static int globalFlagforQuiz = 0;

	/**
	 * Separate from App.AuthUserName and App.AuthPassword despite the shared names.
	 */
	public static String AuthUserName, AuthPassword, emailId, access_token,
			firstName, lastName;

	
	public static int fromQuit;
	public static Dialog dialogQuit, forget_dialog;
	

	/**
	 * Boxed and null until assigned, so unboxing it before the first assignment throws a
	 * NullPointerException; the same holds for isInterpt, newRegister and alreadyLogin.
	 */
	public static Boolean fromLogin;

	public static Boolean isInterpt;

	public static String forgetEmailtext;

	public static Button globalsearch_button;
	public static Boolean newRegister;
	public static String password, organistn;
	public static MediaPlayer player = null;

	public static ArrayList<PhraseFlash_Fragment.VisualDictionaryFlash> globalvdsubclasslist = new ArrayList<PhraseFlash_Fragment.VisualDictionaryFlash>();

	public static String UserRegStringFinal;

	public static ImageView home;

	public static ProgressBar progressloader;

	public static LinearLayout progresslayout, registration_ll, loginbyMail_ll;

	public static VideoView video_view;

	public static int loginshow, searchCount, FromQiuzBackCount;

	/**
	 * No initializer, so these six lists are null until assigned, unlike the Slab lists below,
	 * which start empty.
	 */
	public static ArrayList<SearchXmlClass.VisualDictionaryFlash> phrasesubclasslist,
			vocabsubclasslist, vdsubclasslist;
	public static ArrayList<SearchXmlClass.VisualDictSubClass> phrasesubclasslist1,
			vocabsubclasslist1, vdsubclasslist1;

   public static String inappkey = "GLB_L";
	
	public static int appid = 118;
	public static String market = "google";

	/**
	 * All four flags start false.
	 */
	public static boolean inapp1 = false, inapp2 = false, inapp3 = false,
			inapp4 = false;

	public static double onecent;

	public static int isPurchased;
	public static ArrayList<Flash_DictionaryFragmentSlab.VisualDictionaryFlash> vdsubclasslistSlab = new ArrayList<Flash_DictionaryFragmentSlab.VisualDictionaryFlash>();
	public static ArrayList<PhraseFragmentSlab.VisualDictionaryFlash> phrasesubclasslistSlab = new ArrayList<PhraseFragmentSlab.VisualDictionaryFlash>();

	public static int MyAppID = 118;
	public static int currentQuestionGlobal;

	public static int quizdonecount;

	public static int quizTotalCount;

	public static int quizcall;

	public static Timer timer, timer1;

	/**
	 * Each base URL ends with a slash, so a relative path can be appended directly.
	 */
	public static String tileimageUrl = "http://appcontent.example/subject/117/Tile/Android/",
			flashcardurl = "http://appcontent.example/subject/117/Image/png/",
			xmlurl = "http://appcontent.example/subject/117/Xml/Android1/",
			soundUrl = "http://appcontent.example/subject/117/Sound/";

	public static String loginFrom;

	public static int width;
	/**
	 * Both lists are created when the class loads and start empty.
	 */
	public static ArrayList<AlphabetBean> xmlalphabetArray = new ArrayList<AlphabetBean>(),
			xmlNumberArray = new ArrayList<AlphabetBean>();
	public static int alphabetsize;

	/**
	 * Unlike mHandler, this Handler has no initializer and stays null until assigned.
	 */
	public static Handler handler;

	public static Runnable runnable;

	public static SimpleSideDrawer globalSearch, slide_me;

	public static int search_position;

	public static int slideOpen;

	public static int percentvalue2;

	public static double percentvalue1;

	public static SeekBar songProgressBar;

	public static TextView songTotalDurationLabel, songCurrentDurationLabel;

	public static Handler timeStopOnsettingBtnHandle;

	/**
	 * Separate from App.flagForStopHandler, although both are static shorts with the same name.
	 */
	public static short flagForStopHandler;

	public static Boolean alreadyLogin;

	public static int listClickedId;

	public static int timerCount;

	public static ProgressDialog pdlg;
}
