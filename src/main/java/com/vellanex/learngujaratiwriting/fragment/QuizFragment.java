/*
 * Runs a timed multiple-choice quiz. An XML file picked from Global.xmlArray is fetched and parsed
 * off the main thread into question, answer and per-question state lists. Questions are then shown
 * one at a time, each with four lettered option rows. Touching an option scores it against the
 * file's correctoption letter, shows a correct or wrong dialog for a second and moves on, while a
 * per-question countdown on Global.timer1 and Global.handler skips the question when it reaches
 * zero. A separate once-a-second poll on Global.timer watches the slide-out and search panels and
 * Global.isInterpt, pausing and resuming that countdown through Global.timeStopOnsettingBtnHandle;
 * both timers run on background threads and reach views only through handlers made on the main
 * thread. After the last question the question count and correct count go to App and the report
 * card fragment opens.
 */
package com.vellanex.learngujaratiwriting.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.models.AnswerBeen;
import com.vellanex.learngujaratiwriting.models.QuizAndBean;
import com.vellanex.learngujaratiwriting.models.QuizBean;
import com.vellanex.learngujaratiwriting.models.QuizDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Holds the quiz state shared by the background tasks, the timer callbacks and the touch
 * listeners; most fields are set in onCreateView or generateQuestion and read later on the main
 * thread.
 */
public class QuizFragment extends Fragment {
	/**
	 * Set in onAttach from the host activity and used for navigation and header changes.
	 */
	ModuleCommunicator module_communicator;
	View view,quizview,optionview;
	RelativeLayout quizrel,optionrel;
	/**
	 * Static, so any later handler writes to the views from the latest onCreateView; timeleftText
	 * shows the seconds left, and questionTextView is hidden once a text question is built.
	 */
	public static TextView questionTextView,questionTextView1, timeleftText;
	QuizBean quzb;
	Handler handler1;
	Runnable runnable1;
	/**
	 * Set to 1 when the poll pauses the countdown or the countdown ends the quiz, and back to 0
	 * when the poll resumes it.
	 */
	public static int flagForStopHandler;
	
	/**
	 * Seconds per question; quizOrOptionTouch sets it to 60 again, and the countdown reloads
	 * secondsLeft from it when the count runs out.
	 */
	private static int TIMEFORQUIZ = 60;
	Cursor cursor = null;
	App app_class_global;
	LinearLayout questionScreen;
	int downloadImageTime = 0;
	

	ArrayList<QuizBean> quizIndex = new ArrayList<QuizBean>();


	
	/**
	 * Read from App in onCreateView; the same chapter index picks the quiz file to load.
	 */
	int currentItemIndex;
	/**
	 * Written from two threads: the countdown's timer thread reloads it and the main-thread
	 * handler counts it down. quizOrOptionTouch also sets it to 60.
	 */
	private static int secondsLeft;
	
	String url;
	
	NodeList items;
	/**
	 * Filled by ParseXmlTask in document order; its size is the question count and its index is
	 * the question number.
	 */
	private ArrayList<QuizDataBean> myQuestionsList = new ArrayList<QuizDataBean>();
	/**
	 * One AnswerBeen per parsed question, with the correct letter turned into a number from 1 to
	 * 4.
	 */
	private ArrayList<AnswerBeen> myAnsweredList = new ArrayList<AnswerBeen>();
	AnswerBeen ansbeen;
	
	/**
	 * Zero-based index of the question on screen. The countdown's end and both answer dialogs add
	 * one to it, and Global.currentQuestionGlobal mirrors it.
	 */
	int currentQuestion;
	
	public static ScrollView msv;
	
	int currentIndex;
	
	AnswerBeen asb;
	int lastQuiz;
	Context cont;
	int temp = 0;
	
	int QZcurrent1 = 0;
	
	boolean isAnswered = true;
	
	/**
	 * Number of parsed questions; when currentQuestion reaches it, the quiz ends.
	 */
	int totalPagesinquiz;
	int flagforImage;
	public static TextView pagecount;
	/**
	 * Raised only by a correct touch; a question that times out or is answered wrong leaves it
	 * unchanged.
	 */
	int totalCorrectAns;
	ImageButton optionImg;
	QuizAndBean qab;
	/**
	 * Holds the answered mark for the question on screen, read at slot currentQuestion;
	 * generateQuestion rebuilds it for each question.
	 */
	int[] quizPlayArray;
	int[]totalCountArray=new int[10];
	/**
	 * Option rows tagged 1 to 4 pick the letters a to d, which are compared with the correctoption
	 * value.
	 */
	String[] optionLetters = {"a","b","c","d"};
	/**
	 * One QuizAndBean per parsed question, in the same order as myQuestionsList.
	 */
	private ArrayList<QuizAndBean> QuizAnsBeanList;
	/**
	 * Correct letter for the question on screen, taken from the parsed correctoption.
	 */
	String correctAns;
	int flag=0;
	
	public static TextView option;
	ImageView seperator;
	ImageView question_image;
	/**
	 * Written by DownloadImage on its background thread and read back in its onPostExecute.
	 */
	Bitmap bitmap;
	LinearLayout optionScreen,imagelayout;
	ImageView defaultquizimage;
	/**
	 * The casts need a host activity that implements ModuleCommunicator and an application context
	 * of type App; any other host throws ClassCastException here.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		module_communicator = (ModuleCommunicator) activity;
		app_class_global = (App) activity.getApplicationContext();
		cont = activity;
	}

	@Override
	public
	View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		
		// Cleared so the poll below starts with the countdown not marked as paused by a panel.
		Global.flagForSettingSide = 0;
		// Phones and tablets get different layouts, and only the phone layout holds
		// defaultquizimage. Tablets report quiz mode to the host and phones report search mode;
		// both then report quiz mode further down.
		if(app_class_global.isTablet()){
		view = inflater.inflate(R.layout.quizscreenlayout, container, false);
		module_communicator.FromQuiz(true);
		}else{
			view = inflater.inflate(R.layout.quizlayout_slab, container, false);
			defaultquizimage=(ImageView)view.findViewById(R.id.defaultquizimage);
				module_communicator.FromSearch(true);
		}
		quzb = new QuizBean();

		
		/**** initilized array List****/
		myAnsweredList = new ArrayList<AnswerBeen>();
		{
			// Created empty here and filled by ParseXmlTask with one entry per question, so its
			// indices line up with myQuestionsList.
			QuizAnsBeanList = new ArrayList<QuizAndBean>();
		}
		
		
		questionScreen = (LinearLayout) view.findViewById(R.id.addlayouthere1);
		optionScreen = (LinearLayout) view.findViewById(R.id.addlayouthere2);

		questionTextView = (TextView) view.findViewById(R.id.questionTextView);
		 timeleftText = (TextView) view.findViewById(R.id.timeText);
		msv = (ScrollView) view.findViewById(R.id.quizscroll);
		pagecount = (TextView) view.findViewById(R.id.pagecount);
		module_communicator.FromQuiz(true);
		// The home button is hidden here but keeps a click handler that leads to goToModuleZigzag.
		Global.home.setVisibility(View.GONE);
		Global.home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				module_communicator.goToModuleZigzag();
				
			}
		});
		cursor = null;
		currentItemIndex = app_class_global.getHalf_outer_TagId();
		Global.isInterpt =false;
		Log.d("tag after parse", " fom quit " + Global.fromQuit );
		Log.d(" dana currentIndex", "currentItemIndex " + currentItemIndex);
	
		url=Global.xmlurl;
		// The file name comes from the first quiz entry of the chosen chapter in the current
		// module. For example, a quiz view name of quiz1 gives Global.xmlurl followed by
		// quiz1.xml.
		String xmlname=url+(Global.xmlArray.get(App.getModuletag_Id()).getChepterlist().get(app_class_global.getHalf_outer_TagId()).getQuizList().get(0).getquizview())+".xml";
		Log.d("dana","view xml "+""+(xmlname));
		// Parsing runs in the background; ParseXmlTask's onPostExecute builds the first question
		// when it is done.
		new ParseXmlTask().execute(xmlname);

		// Created on the main thread, so messages from the poll timer's thread are handled where
		// views can be touched. "No" only marks the countdown as stopped, because the poll cancels
		// it itself. Any other value clears the panel flag and restarts the countdown, keeping the
		// current secondsLeft.
		Global.timeStopOnsettingBtnHandle = new Handler() {
			public void handleMessage(Message msg) {
				Bundle bundle = msg.getData();
				Log.e("Karel", "in timeStopOnsettingBtnHandle "
						+ bundle.getString("isRun"));
				if (bundle.getString("isRun").equalsIgnoreCase("No")) {
					Log.e("Karel", "in handleMessage flagForStopHandler b "
							+ flagForStopHandler);
					flagForStopHandler = 1;
					Log.e("Karel", "in handleMessage flagForStopHandler a "
							+ flagForStopHandler);

				} else {
					flagForStopHandler = 0;
					Global.flagForSettingSide = 0;
					callForSixtySecond();
				
				}

			}
		};

		// Polls every 1000 ms on a background thread, starting at once; onDestroyView cancels it.
		Global.timer = new Timer();
		Global.timer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				System.out.println("done");
				Log.e("Global.search_position","Global.search_position    "+Global.search_position);
				Log.e("downloadImageTime","downloadImageTime    "+downloadImageTime);
				// On phones, search_position records whether the search panel is open, and that
				// decides which panel this tick watches.
				if (!(app_class_global.isTablet())){
				// Code for Search View Open and Close function
				if (!(Global.globalSearch.isClosed())) {
					Global.search_position = 1;
				} else {
					Global.search_position = 0;
				}
				// End Code for Search View Open and Close function
				}
				
				Log.e("", "MyThread " + Global.slide_me.isShown() + " " + Global.slide_me.isActivated() + " " + Global.slide_me.isClosed() + " " +Global.slide_me.isFocusable() + " " + Global.flagForSettingSide + " " + Global.isInterpt);
				// The same rules apply to whichever panel is watched. While Global.isInterpt is
				// set, "No" is sent on every tick. While the panel is open, flagForSettingSide
				// becomes 1, the countdown is cancelled and "No" is sent. Once the panel is closed
				// with the flag still 1, "Yes" is sent. Example: opening the panel at 42 seconds
				// pauses there, and closing it resumes from 42.
				if (!(app_class_global.isTablet())){
					if (Global.search_position == 1) {
						// An interruption pauses the countdown whatever the panels show.
						if(Global.isInterpt)
						{
							Message msg = new Message();
							Bundle bundle = new Bundle();
							bundle.putString("isRun", "No");
							msg.setData(bundle);
							Global.timeStopOnsettingBtnHandle.sendMessage(msg);
						}
						else
						{
							// The "No" message only sets flagForStopHandler, so this cancel is
							// what stops the countdown.
							if (!(Global.globalSearch.isClosed())) {
								Global.flagForSettingSide = 1;
								if(Global.timer1 !=null){
									Global.timer1.cancel();
									Global.timer1 = null;
								}
								
								
							}
							if(Global.globalSearch.isClosed()){
								int sec= Global.flagForSettingSide;

							}
							if (!(Global.globalSearch.isClosed())
									&& Global.flagForSettingSide == 1) {
								Message msg = new Message();
								Bundle bundle = new Bundle();
								bundle.putString("isRun", "No");
								msg.setData(bundle);
								Global.timeStopOnsettingBtnHandle
										.sendMessage(msg);
							}
							// Sent only while the flag is still 1; the handler sets the flag back
							// to 0, so later ticks with the panel closed send nothing.
							if (Global.globalSearch.isClosed()
									&& Global.flagForSettingSide == 1) {
								Message msg = new Message();
								Bundle bundle = new Bundle();
								bundle.putString("isRun", "Yes");
								msg.setData(bundle);
								Global.timeStopOnsettingBtnHandle
										.sendMessage(msg);
		
							}
						}
					} else {
						// Phones with the search panel closed watch the slide-out panel instead,
						// with the same steps.
						if(Global.isInterpt)
						{
							Message msg = new Message();
							Bundle bundle = new Bundle();
							bundle.putString("isRun", "No");
							msg.setData(bundle);
							Global.timeStopOnsettingBtnHandle.sendMessage(msg);
						}
						else
						{
							if (!(Global.slide_me.isClosed())) {
								Global.flagForSettingSide = 1;
								if(Global.timer1 !=null){
									Global.timer1.cancel();
									Global.timer1 = null;
								}
							}
							if(Global.slide_me.isClosed()){
								int sec= Global.flagForSettingSide;
							}
							if (!(Global.slide_me.isClosed())
									&& Global.flagForSettingSide == 1) {
								Message msg = new Message();
								Bundle bundle = new Bundle();
								bundle.putString("isRun", "No");
								msg.setData(bundle);
								Global.timeStopOnsettingBtnHandle
										.sendMessage(msg);
							}
							if (Global.slide_me.isClosed()
									&& Global.flagForSettingSide == 1) {
								Message msg = new Message();
								Bundle bundle = new Bundle();
								bundle.putString("isRun", "Yes");
								msg.setData(bundle);
								Global.timeStopOnsettingBtnHandle
										.sendMessage(msg);
							}
						}
					}
				}else {
					// Tablets always watch the slide-out panel, with the same steps as phones.
					if(Global.isInterpt)
					{
						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putString("isRun", "No");
						msg.setData(bundle);
						Global.timeStopOnsettingBtnHandle.sendMessage(msg);
									}
				else
				{
					if (!(Global.slide_me.isClosed())) 
					{
						Global.flagForSettingSide = 1;
						if(Global.timer1 !=null){
							Global.timer1.cancel();
							Global.timer1 = null;
						}
					}
					if(Global.slide_me.isClosed()){
						int sec= Global.flagForSettingSide;
					}
					if (!(Global.slide_me.isClosed())
							&& Global.flagForSettingSide == 1) {
						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putString("isRun", "No");
						msg.setData(bundle);
						Global.timeStopOnsettingBtnHandle
								.sendMessage(msg);
					}
					if (Global.slide_me.isClosed()
							&& Global.flagForSettingSide == 1) {
						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putString("isRun", "Yes");
						msg.setData(bundle);
						Global.timeStopOnsettingBtnHandle
								.sendMessage(msg);

					}
				}
				}

			}
		}, 0, 1000);
		
		
		module_communicator.setHeaderText("Quiz");
		return view;
	}

	/**
	 * The poll timer and the countdown belong to this screen's view, which onCreateView builds
	 * again with new ones, so both stop with it.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (Global.timer != null) {
			Global.timer.cancel();
		}
		if (Global.timer1 != null) {
			Global.timer1.cancel();
		}
	}

	
	/*
	 * starts the per-question countdown and moves on when it runs out
	 */
	
	public void callForSixtySecond()
	{
		try {
			Log.d("new handler ", "new runnable");
		
			// Handler() needs a looper on the calling thread, so this method must run on a thread
			// that has one. Every caller in this class runs on the main thread, where the
			// countdown messages can update views.
			Global.handler = new Handler() {
				public void handleMessage(Message msg) {
					Bundle bundle = msg.getData();
					Log.e("Karel",
							"in timeStopOnsettingBtnHandle "
									+ bundle.getString("isTimer"));
					// "Yes" means time ran out: the question is skipped with no change to
					// totalCorrectAns.
					if (bundle.getString("isTimer").equalsIgnoreCase("Yes")) {
				
					if (Global.timer1 !=null){
						Global.timer1.cancel();
					}
						// Scrolls back to the top so the next question starts in view.
						msv.fullScroll(ScrollView.FOCUS_UP);
						Log.d("currentQuestion in call fro sixty second ", " currentQuestion  " + currentQuestion);
						currentQuestion++;
						// After the last question the totals go to App, the poll timer stops and the
						// report card opens. flagForStopHandler = 1 marks the countdown as stopped.
						if (totalPagesinquiz == currentQuestion) 
						{
							Log.e("", totalPagesinquiz + " " + currentQuestion + " " + totalCorrectAns);
							// App is fetched again from the activity, which needs the fragment to
							// still be attached.
							app_class_global = (App) getActivity().getApplicationContext();
							app_class_global.setTotalNumberOfQuiz(totalPagesinquiz);
							app_class_global.setTotalCorrectQuiz(totalCorrectAns);
							Log.e("Karel",
									"in 13 flagForStopHandler a "
											+ flagForStopHandler);
							flagForStopHandler = 1;
							Log.e("Karel",
									"in 13 flagForStopHandler b "
											+ flagForStopHandler);
							// Stopping the poll keeps it from sending resume messages, which would
							// restart a countdown after the quiz has ended.
							Global.timer.cancel();
							module_communicator.gotToReportCardFragment();

						} else 
						{
							Log.e("currentQuestion", "currentQuestion call else " + currentQuestion);
							// generateQuestion restarts the countdown at once for text questions;
							// picture questions start it once their image has loaded.
							generateQuestion(currentQuestion);
							pagecount.setText("Question " + (currentQuestion + 1) + " of " + totalPagesinquiz);
							lastQuiz=currentQuestion;
						}
					} 
					else 
					{
						Log.e("Karel", "In else");
						// Shows the value first, then counts down. From 60 the label reads 60, 59
						// and so on down to 1, and the next tick finds 0 and sends "Yes", roughly
						// 61 seconds in all.
						timeleftText.setText(String.valueOf(secondsLeft));
						secondsLeft = secondsLeft - 1;
					}
				}
			};

			// Only one countdown runs at a time. secondsLeft is not reset here, so a resume
			// after a pause continues from the seconds left; quizOrOptionTouch is what sets a
			// fresh 60.
			if (Global.timer1 != null) 
			{
				Global.timer1.cancel();
				Global.timer1 = null;
			}
			Global.timer1 = new Timer();
			// Ticks every 1000 ms from the start. The timer thread only compares secondsLeft and
			// sends a message, leaving the label and the count to the handler.
			Global.timer1.scheduleAtFixedRate(new TimerTask() 
			{
				public void run() {
					Log.e("Karel", "In timer1 secondsLeft " + secondsLeft);
					if (secondsLeft < 1) {
						Log.e("Karel", "In timer1 if ");
						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putString("isTimer", "Yes");
						msg.setData(bundle);
						Global.handler.sendMessage(msg);
						// Reloaded here on the timer thread, so the next tick sees a full count
						// even before the handler has cancelled this timer.
						secondsLeft = TIMEFORQUIZ;
					} else {
						Log.e("Karel", "In timer1 else");
						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putString("isTimer", "No");
						msg.setData(bundle);
						Global.handler.sendMessage(msg);
					}
				}
			}, 0, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}


	/***
	 * function to generate question on runtime
	 */
	public void generateQuestion(int currentIndex) {
		Log.d("generateQuestion", ""+"from quiz "+Global.fromQuit+" "+"flag "+Global.globalFlagforQuiz+"timer count "+Global.timerCount+" "+currentIndex+" "+secondsLeft+" "+flag+" currentIndex  "+currentIndex);
		// Precondition: currentIndex is below myQuestionsList.size(). Both branches read that
		// entry and the QuizAndBean at the same index.
		currentQuestion = currentIndex;
		Global.currentQuestionGlobal =currentQuestion;
	
		// Picture questions are used when the module's task title is visualdictionary, in any
		// letter case; every other module gets text questions.
		if(Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("visualdictionary"))
		{
			
			// Clears the old question and options so only the new ones show.
			questionScreen.removeAllViews();
			optionScreen.removeAllViews();
			Log.d(" dana myQuestionsList", "myQuestionsList"+myQuestionsList.size());
			totalPagesinquiz = myQuestionsList.size();
			pagecount.setText("Question " + (Global.currentQuestionGlobal+1) + " of " + totalPagesinquiz);
			QuizDataBean qdata = myQuestionsList.get(Global.currentQuestionGlobal);
			String str1 = qdata.getQuestionText1();
			final String str2 = qdata.getQuestionText2();
			final String questionImage = qdata.getQuestionImage();
			Log.d("questionImage","questionImage"+ questionImage);
			ArrayList<String> optionImage = new ArrayList<String>();
				optionImage.add( qdata.getOptionImage());
			
			final String option1, option2, option3, option4;
			option1 = qdata.getOption1();
			option2 = qdata.getOption2();
			option3 = qdata.getOption3();
			option4 = qdata.getOption4();
			final String givenquestion1=str1;
				 QuizAndBean qab=QuizAnsBeanList.get(Global.currentQuestionGlobal);
				 Log.i("the finala image here", "yhe "+QuizAnsBeanList.size()+"  1 "+qab.getFirstOption()+ " 2 "+qab.getSecondOption()+ " 3 "+qab.getThirdOption()+  " 4 "+qab.getFourthOption());
					// Rebuilt for every question, so the answered mark set in the touch handlers
					// lasts only until the next question. It has at least four slots, one per
					// option, however few questions the quiz has.
					quizPlayArray = new int[Math.max(totalPagesinquiz, optionLetters.length)];
					quizPlayArray[0] = qab.getFirstOption();
					quizPlayArray[1] = qab.getSecondOption();
					quizPlayArray[2] = qab.getThirdOption();
					quizPlayArray[3] = qab.getFourthOption();
					boolean isAtLeast = qab.isAtleastOneOptionTouch();

				// The correctoption value doubles as the answer letter read by the touch
				// listeners.
				correctAns=qdata.getOptionImage();
				Log.d("ansoption---", "correctAns---"+correctAns);
				final LayoutInflater inflay = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				  if(app_class_global.isTablet()){
					  quizview = inflay.inflate(R.layout.quizoption1, null);
				  }else{
					  quizview = inflay.inflate(R.layout.quizoption1_slab, null);
				  }
				  
				quizrel=(RelativeLayout)quizview.findViewById(R.id.optionpan);
				question_image=(ImageView)quizview.findViewById(R.id.quizimage);
				questionTextView1 = (TextView) quizview.findViewById(R.id.questionoption);
				// This branch shows questionText1 in the option text view and hides the second
				// question view.
				questionTextView1.setVisibility(View.GONE);
				imagelayout=(LinearLayout)quizview.findViewById(R.id.optionimage_lay);
				final TextView question = (TextView) quizview.findViewById(R.id.option);
				question.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light_0.ttf"));
				 question.setText(givenquestion1);
				question_image.setVisibility(View.VISIBLE);
				// The loader is shared through Global, and loadImage hides it when the picture
				// arrives.
				Global.progressloader=(ProgressBar)quizview.findViewById(R.id.progressloader);
				Global.progressloader.setVisibility(View.VISIBLE);
					// Example: a questionImage of cat becomes Global.flashcardurl followed by
					// cat.png. DownloadImage cancels the countdown first, and loadImage starts it
					// after the picture is shown.
					final String image11 = Global.flashcardurl+ questionImage + ".png";
					new DownloadImage().execute(image11);
					questionScreen.addView(quizrel);

				// Rows 0 to 4 are inflated. Rows 1 to 4 are visible, holding option1 to option4
				// with drawables a to d; row 0 is added hidden.
				for (int i = 0; i <= optionLetters.length; i++)
				{
						
					 View optionview = inflay.inflate(R.layout.quizoption2, null);
						
					optionrel = (RelativeLayout) optionview.findViewById(R.id.optionpan);
					// The tag and the id both hold the row number; the touch listeners read the
					// tag to pick the option letter.
					optionrel.setTag(i);
					optionImg=(ImageButton)optionview.findViewById(R.id.opimg);
					optionImg.setTag(i);
					optionImg.setId(i);
						TextView optiontext = (TextView) optionview.findViewById(R.id.option);
						optiontext.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light_0.ttf"));
						optiontext.setId(i);
						
						if(i==1)
						{
							optionrel.setVisibility(view.VISIBLE);
							optiontext.setText(option1);
							// The drawable is looked up by name in the app's own package, so
							// drawables named a to d must exist there.
							optionImg.setImageResource(getResources().getIdentifier("a", "drawable", getActivity().getPackageName()));
						}else if(i==2)
						{
							optionrel.setVisibility(view.VISIBLE);
							optiontext.setText(option2);
							optionImg.setImageResource(getResources().getIdentifier("b", "drawable", getActivity().getPackageName()));
						}else if(i==3)
						{
							optionrel.setVisibility(view.VISIBLE);
							optiontext.setText(option3);
							optionImg.setImageResource(getResources().getIdentifier("c", "drawable", getActivity().getPackageName()));
						}else if(i==4)
						{
							optionrel.setVisibility(view.VISIBLE);
							optiontext.setText(option4);
							optionImg.setImageResource(getResources().getIdentifier("d", "drawable", getActivity().getPackageName()));
						}else{
							optionrel.setVisibility(view.GONE);
						}
						optionScreen.addView(optionrel);
						// Binds the touch listeners to the row and image just assigned to
						// optionrel and optionImg, and resets secondsLeft to 60; this runs five
						// times per question.
						quizOrOptionTouch();
					
				}
		}else
		{
			/*****call when ever new question comes******************/
			
			  // get the layout inflater
			LayoutInflater inflay = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			questionScreen.removeAllViews();
			optionScreen.removeAllViews();
			  
			  /***
			   * Code to inflate two layout on the basis of screen 
			   * 
			   */
			
			  if(app_class_global.isTablet()){
				  quizview = inflay.inflate(R.layout.quizoption1, null);
				  }else{
					  quizview = inflay.inflate(R.layout.quizoption1_slab, null);
					  defaultquizimage.setVisibility(View.GONE);
				  }
			
			quizrel=(RelativeLayout)quizview.findViewById(R.id.optionpan);
			question_image=(ImageView)quizview.findViewById(R.id.quizimage);
			seperator=(ImageView)quizview.findViewById(R.id.seperator);
			seperator.setVisibility(View.GONE);
			Global.progressloader=(ProgressBar)quizview.findViewById(R.id.progressloader);
			Global.progressloader.setVisibility(View.GONE);
			// Phones keep the picture slot invisible and at most 15 pixels square, so it still
			// takes space; tablets remove it from the layout.
			if(!(app_class_global.isTablet())){
				question_image.setVisibility(View.INVISIBLE);
				question_image.setMaxHeight(15);
				question_image.setMaxWidth(15);
			}else{
				question_image.setVisibility(View.GONE);
			}
			
			
			option = (TextView) quizview.findViewById(R.id.option);
			option.setVisibility(View.VISIBLE);
			// The screen-level question view is hidden, and the question text goes into the
			// inflated option view instead.
			questionTextView.setVisibility(View.GONE);
			questionTextView1 = (TextView) quizview.findViewById(R.id.questionoption);
			questionTextView1.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light_0.ttf"));
			/******
			 * 
			 * Setting type face for both options and quizoptions
			 * 
			 */
			option.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light_0.ttf"));
			Log.d(" dana myQuestionsList", "myQuestionsList"+myQuestionsList.size());
			totalPagesinquiz = myQuestionsList.size();
			// Uses Global.currentQuestionGlobal, which was set from currentIndex above, so both
			// refer to the same question.
			pagecount.setText("Question " + (Global.currentQuestionGlobal+1) + " of " + totalPagesinquiz);
			/****use to place the image and text of questio & its option*****/

			
			QuizDataBean qdata = myQuestionsList.get(currentIndex);
			String str1 = qdata.getQuestionText1();
			String str2 = qdata.getQuestionText2();
			final String questionImage = qdata.getQuestionImage();
			
			Log.d("questionImage","questionImage"+ questionImage);
			ArrayList<String> optionImage = new ArrayList<String>();
				optionImage.add( qdata.getOptionImage());
			
			final	String option1, option2, option3, option4;
			option1 = qdata.getOption1();
			option2 = qdata.getOption2();
			option3 = qdata.getOption3();
			option4 = qdata.getOption4();
			final String givenquestion1=str1;
			final String givenquestion2=str2;
			QuizAndBean qab=QuizAnsBeanList.get(currentIndex);
		
			// Same sizing as the picture branch: one slot per question, with at least four.
			quizPlayArray = new int[Math.max(totalPagesinquiz, optionLetters.length)];
			quizPlayArray[0] = qab.getFirstOption();
			quizPlayArray[1] = qab.getSecondOption();
			quizPlayArray[2] = qab.getThirdOption();
			quizPlayArray[3] = qab.getFourthOption();
			boolean isAtLeast = qab.isAtleastOneOptionTouch();
			
			
			
			Log.i("the finala image here", "yhe "+givenquestion1+"givenquestion2"+givenquestion2);
				
			 correctAns=qdata.getOptionImage();
			Log.d("ansoption---", "correctAns---"+correctAns);

			final TextView question = (TextView) quizview.findViewById(R.id.option);
			// Text questions show questionText2, while picture questions show questionText1.
			question.setText(str2);

			questionScreen.addView(quizrel);
			
			final LayoutInflater inflay1 = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			
			
			// Builds the same five rows as the picture branch: row 0 is hidden and rows 1 to 4
			// hold the options.
			for (int i = 0; i <= optionLetters.length; i++)
			{
					
			
				View optionview = inflay1.inflate(R.layout.quizoption2, null);
				optionrel = (RelativeLayout) optionview.findViewById(R.id.optionpan);
				optionrel.setTag(i);
				optionImg=(ImageButton)optionview.findViewById(R.id.opimg);
				optionImg.setTag(i);
				optionImg.setId(i);
					TextView optiontext = (TextView) optionview.findViewById(R.id.option);
					optiontext.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light_0.ttf"));
					optiontext.setId(i);
					if(i==1)
					{
						optionrel.setVisibility(view.VISIBLE);
						optiontext.setText(option1);
						optionImg.setImageResource(getResources().getIdentifier("a", "drawable", getActivity().getPackageName()));
					}else if(i==2)
					{
						optionrel.setVisibility(view.VISIBLE);
						optiontext.setText(option2);
						optionImg.setImageResource(getResources().getIdentifier("b", "drawable", getActivity().getPackageName()));
					}else if(i==3)
					{
						optionrel.setVisibility(view.VISIBLE);
						optiontext.setText(option3);
						optionImg.setImageResource(getResources().getIdentifier("c", "drawable", getActivity().getPackageName()));
					}else if(i==4)
					{
						optionrel.setVisibility(view.VISIBLE);
						optiontext.setText(option4);
						optionImg.setImageResource(getResources().getIdentifier("d", "drawable", getActivity().getPackageName()));
					}else{
						optionrel.setVisibility(view.GONE);
					}
					optionScreen.addView(optionrel);
					quizOrOptionTouch();
				
			}
			
			// Text questions start their countdown right away, from the 60 seconds
			// quizOrOptionTouch has just set; any countdown left from the previous question is
			// cancelled inside.
			callForSixtySecond();
			
		}
		Log.d("optionTouch", "optionTouchmsg");

		
		
	}
	/**
	 * Resets the countdown to a full 60 seconds and gives the current optionrel and optionImg the
	 * same scoring listener, so both the row and its letter image can answer. Each listener acts
	 * only on ACTION_UP and only while quizPlayArray holds 0 at currentQuestion. It then writes 1
	 * there, so each question takes one answer. Returning true for every event keeps the whole
	 * gesture on the view.
	 */
	public void quizOrOptionTouch()
	{
		flag=0;
		
		TIMEFORQUIZ = 60;
		secondsLeft = TIMEFORQUIZ;
		optionrel.setOnTouchListener(new View.OnTouchListener() {
			
			 @Override
				public boolean onTouch(View v, MotionEvent event) {
				
				 // Rows 1 to 4 carry tags 1 to 4. Example: tag 3 reads optionLetters[2], which is
				 // c, and counts as correct when correctoption is C or c.
				 int id=(Integer)v.getTag();
				 Log.d("ansoption---", "dfds-------quizPlayArray[currentQuestion]"+quizPlayArray[currentQuestion]+"------"+v.getTag().toString());
				 int action = event.getAction();
				 
				 
				if(MotionEvent.ACTION_UP == event.getAction() && (quizPlayArray[currentQuestion] == 0)){
					
					Log.d("quizPlayArray[currentQuestion]", "true" + "--------"+v.getTag()+"correctAns--"+correctAns+"---optionLetters[id-1]---"+optionLetters[id-1]);	
					int x=0;
					if(!(correctAns.equalsIgnoreCase(optionLetters[id-1])))
					{
						for(x=1;!(correctAns.equalsIgnoreCase(optionLetters[x-1]));x++);
					
				
						 // Either dialog stops the countdown and advances after one second.
						 callAlertForWrong(getActivity());
						 
					}else{
						Log.d(" 11111111 quizPlayArray[currentQuestion]", "true");
						totalCorrectAns++;
						
						Log.d("", "");
						 
						 callAlertForCorrect(getActivity());
						
					}
					// Marked after the dialog is scheduled, so a second touch before the next
					// question is ignored.
					quizPlayArray[currentQuestion] = 1;
				}
					
				return true;
			}
		});
		
		
		// Same scoring as the row listener, for touches that land on the letter image.
		optionImg.setOnTouchListener(new View.OnTouchListener() {
			
			 @Override
				public boolean onTouch(View v, MotionEvent event) {
				
				 int id=(Integer)v.getTag();
				 Log.d("ansoption---", "dfds-------quizPlayArray[currentQuestion]"+quizPlayArray[currentQuestion]+"------"+v.getTag().toString());
				 int action = event.getAction();
				 
				 
				if(MotionEvent.ACTION_UP == event.getAction() && (quizPlayArray[currentQuestion] == 0)){
					
					Log.d("quizPlayArray[currentQuestion]", "true" + "--------"+v.getTag()+"correctAns--"+correctAns+"---optionLetters[id-1]---"+optionLetters[id-1]);	
					int x=0;
					if(!(correctAns.equalsIgnoreCase(optionLetters[id-1])))
					{
						for(x=1;!(correctAns.equalsIgnoreCase(optionLetters[x-1]));x++);
					
				
						 callAlertForWrong(getActivity());
						 
					}else{
						Log.d(" 11111111 quizPlayArray[currentQuestion]", "true");
						totalCorrectAns++;
						
						Log.d("", "");
						 
						 callAlertForCorrect(getActivity());
						
					}
					quizPlayArray[currentQuestion] = 1;
				}
					
				return true;
			}
		});
		
	
	}
	/**
	 * Stops the question's countdown, shows the correct-answer dialog for one second, then
	 * advances. After the last question it stores the totals, stops the poll timer and opens the
	 * report card.
	 */
	public void callAlertForCorrect(Context context){
		
		// A tick sent or still to come from the countdown would advance a second time.
		if (Global.timer1 != null) {
			Global.timer1.cancel();
		}
		try{
			// Clears queued countdown messages, including a "Yes" that would skip the next
			// question. A null Global.handler throws here and the exception is caught.
			Global.handler.removeCallbacksAndMessages(null);
		}catch(Exception e){
			e.printStackTrace();
		}
		try{
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.quiz_currect_without_description_dialog);
			// Touching outside does not close the dialog; only the delayed runnable dismisses it.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			// A new main-thread handler is made for each answer, and the runnable runs after 1000
			// ms.
			handler1 = new Handler();
			runnable1 = new Runnable() {
					
					@Override
					public void run() {
						dialog.dismiss();
						msv.fullScroll(ScrollView.FOCUS_UP);
						currentQuestion++;
						Global.currentQuestionGlobal = currentQuestion;
						Log.e("count", "callAlertforWrong.. " + totalPagesinquiz + " " + currentQuestion);
						// Example: with 5 questions, answering the fifth moves currentQuestion
						// from 4 to 5, which equals the count and ends the quiz.
						if(totalPagesinquiz == currentQuestion) 
						{
							Log.e("", "callAlertforWrong "
									+ totalPagesinquiz + " " + currentQuestion
									+ " " + totalCorrectAns);
							app_class_global.setTotalNumberOfQuiz(totalPagesinquiz);
							app_class_global.setTotalCorrectQuiz(totalCorrectAns);
							Global.handler.removeCallbacks( Global.runnable );
							Global.timer.cancel();
							if (Global.timer1 != null) {
								Global.timer1.cancel();
							}
							module_communicator.gotToReportCardFragment();

						}else{
							
							// generateQuestion rebuilds the screen and resets or restarts the
							// countdown for the next question.
							generateQuestion(Global.currentQuestionGlobal);
							 pagecount.setText("Question "+ (Global.currentQuestionGlobal+1) +" of "+ totalPagesinquiz);
							 lastQuiz=currentQuestion;
						 	
						}
						
						
		
						
					}
				};
				
				handler1.postDelayed( runnable1, 1000);
			
			dialog.show();
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Same flow as callAlertForCorrect, with the wrong-answer dialog and no change to the score.
	 * The countdown and its queued messages are dropped and the dialog stays for one second. Then
	 * the next question is built or, after the last one, the totals go to App and the report card
	 * opens.
	 */
	public void callAlertForWrong(Context context){
		
		if (Global.timer1 != null) {
			Global.timer1.cancel();
		}
		try{
			Global.handler.removeCallbacksAndMessages(null);
		}catch(Exception e){
			e.printStackTrace();
		}

		
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.quiz_wrong_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		handler1 = new Handler();
		runnable1 = new Runnable() {
				
				@Override
				public void run() {
					dialog.dismiss();
					msv.fullScroll(ScrollView.FOCUS_UP);
					currentQuestion++;
					Global.currentQuestionGlobal = currentQuestion;
					Log.e("count", "callAlertforWrong.. " + totalPagesinquiz + " " + currentQuestion);
					if(totalPagesinquiz == currentQuestion) 
					{
						Log.e("", "callAlertforWrong "
								+ totalPagesinquiz + " " + currentQuestion
								+ " " + totalCorrectAns);
						app_class_global.setTotalNumberOfQuiz(totalPagesinquiz);
						app_class_global.setTotalCorrectQuiz(totalCorrectAns);
						Global.handler.removeCallbacks( Global.runnable );
						
						Global.timer.cancel();
						if (Global.timer1 != null) {
							Global.timer1.cancel();
						}

						// This sets the flag on Global, not QuizFragment.flagForStopHandler.
						Global.flagForStopHandler = 1;
						module_communicator.gotToReportCardFragment();
						

					}else
				{
					generateQuestion(Global.currentQuestionGlobal);
					 pagecount.setText("Question "+ (Global.currentQuestionGlobal+1) +" of "+ totalPagesinquiz);
					 lastQuiz=currentQuestion;
				 	
				}
					
	
					
				}
			};
			
			handler1.postDelayed( runnable1, 1000);
				}
	
	private void callDispItem(){
	}
	/**
	 * Called on the main thread from DownloadImage. It shows the picture and hides the loader, and
	 * only then starts the countdown, so a picture question's time begins once its image is
	 * visible.
	 */
	void loadImage(final Bitmap image) {
		
		try{
			
			question_image.setImageBitmap(image);
			// Cleared to match the 1 set by DownloadImage when the download began.
			flagforImage=0;
			Global.progressloader.setVisibility(View.INVISIBLE);
				callForSixtySecond();
		}catch(Exception e){
		}

	}
	/**
	 * Loads the question picture over HTTP. onPreExecute runs on the main thread before the
	 * download, so the countdown is paused while the download lasts.
	 */
	private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected void onPreExecute() {
			flagforImage=1;
			if (Global.timer1 != null) 
			{
				Global.timer1.cancel();
			}
			
			super.onPreExecute();
		}

		@Override
		protected Bitmap doInBackground(String... Url) {
			URL url = null;
			try {
				final String url1 = Url[0];

				// A malformed address leaves url null; openConnection then throws
				// NullPointerException, which the outer catch prints.
				try {
					
					  url = new URL(url1);
				} catch (MalformedURLException e) {
				
					e.printStackTrace();
				}
				
				try {
				    HttpURLConnection connection = (HttpURLConnection) url
				            .openConnection();
				    connection.setDoInput(true);
				    connection.connect();
				    InputStream inputStream = connection.getInputStream();
				    // decodeStream returns null for data it cannot decode; the result is stored in
				    // the shared bitmap field.
				    bitmap = BitmapFactory.decodeStream(inputStream);
				} catch (java.io.IOException e) {
				    e.printStackTrace();
				}

				
				}catch(Exception e){
					e.printStackTrace();
				}
				
				return bitmap;
			
			
		}

		@Override
		protected void onPostExecute(final Bitmap result){
			super.onPostExecute(result);
			// A quiz left while the picture loaded starts no countdown.
			if (getView() == null) {
				return;
			}
			try{
				
				// Passes the field, which holds the same bitmap that doInBackground returned.
				loadImage(bitmap);
			}catch (Exception e){
				
			}
			
		}	

	}

	/**
	 * Fetches and parses the quiz XML in the background, filling myQuestionsList, myAnsweredList,
	 * QuizAnsBeanList and App.myQuestionsImageList in one pass. onPostExecute then builds the
	 * first question on the main thread.
	 */
	private class ParseXmlTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... Url) {
			try {
				try {
					// Emptied so a repeated parse does not append to questions from an earlier
					// one.
					if (myQuestionsList.size() > 0) {
						myQuestionsList.removeAll(myQuestionsList);
					}
				} catch (Exception e) {

				}
				try {
					if (myAnsweredList.size() > 0) {
						myAnsweredList.removeAll(myAnsweredList);
					}
				} catch (Exception e) {

				}

					// get XML from the url
					URL url = new URL(Url[0]);
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					// keep external entities out of the parsed document
					dbf.setExpandEntityReferences(false);
					// If the parser rejects these features, the error is printed and parsing goes
					// on without them.
					try {
						dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
						dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (ParserConfigurationException e) {
						e.printStackTrace();
					}
					DocumentBuilder db = dbf.newDocumentBuilder();
					// Reads straight from the URL stream; a network or parse failure goes to the
					// catches below, with the lists holding whatever was parsed so far.
					Document doc = db.parse(new InputSource(url.openStream()));
					// normalize merges adjacent text nodes, so each child's first child holds its
					// full text.
					doc.getDocumentElement().normalize();

					// get list of question nodes
					items = doc.getElementsByTagName("question");
				

					Log.i("Total count cont here ,..", "" + items.getLength());
					// loop through the node until we reach the last one and
					// loop.
					App.myQuestionsImageList = new ArrayList<String>();
					for (int i = 0; i < items.getLength(); i++) {
						// create an object and fill with the details.
						QuizDataBean appcont = new QuizDataBean();
						String questionText1 = null, questionText2 = null, questionImage = null, option1 = null, option2 = null, option3 = null, option4 = null, optionImage = null, correctAns = null;

						Node item = items.item(i);
						// get question child items. i.e. details of question n
						// i ,e for ex - question text, image, answer1,2,3...
						NodeList properties = item.getChildNodes();

						// Only the element names listed below are read, in any letter case; other
						// children, including whitespace text, are skipped. Each value is the text
						// of the element's first child, so each listed element needs text content.
						for (int j = 0; j < properties.getLength(); j++) {

							Node property = properties.item(j);
							String name = property.getNodeName();
							if (name.equalsIgnoreCase("questionText1")) {
								Log.i("",""+ property.getFirstChild().getNodeValue());
								questionText1 = property.getFirstChild()
										.getNodeValue();
								
								Log.i("Value of ","questionImage "+questionText1);

							}
							if (name.equalsIgnoreCase("questionImage")) {
								Log.i("",""+ property.getFirstChild().getNodeValue());
								questionImage = property.getFirstChild()
										.getNodeValue().toString();

							}
							if (name.equalsIgnoreCase("questionText2")) {
								Log.i("questionText2",""+ property.getFirstChild().getNodeValue());
								questionText2 = property.getFirstChild()
										.getNodeValue().toString();

							}
							if (name.equalsIgnoreCase("option1")) {
								Log.i("",""+ property.getFirstChild().getNodeValue());
								option1 = property.getFirstChild()
										.getNodeValue().toString();

							}
							if (name.equalsIgnoreCase("option2")) {
								Log.i("",""+ property.getFirstChild().getNodeValue());

								option2 = property.getFirstChild()
										.getNodeValue().toString();

							}
							if (name.equalsIgnoreCase("option3")) {
								Log.i("",""+ property.getFirstChild().getNodeValue());
								option3 = property.getFirstChild()
										.getNodeValue().toString();

							}
							if (name.equalsIgnoreCase("option4")) {
								Log.i("", ""+ property.getFirstChild().getNodeValue());
								option4 = property.getFirstChild()
										.getNodeValue().toString();

							}
							// correctoption holds the answer letter; it is stored as the option
							// image and compared with a to d when an option is touched.
							if (name.equalsIgnoreCase("correctoption")) {
								Log.i("optionImage",""+ property.getFirstChild().getNodeValue());
								optionImage = property.getFirstChild()
										.getNodeValue().toString();

							}

						}
						appcont.setCorrectAns(correctAns);
						appcont.setOptionImage(optionImage);

						appcont.setQuestionText1(questionText1);
						appcont.setQuestionImage(questionImage);
						appcont.setQuestionText2(questionText2);

						appcont.setOption1(option1);
						appcont.setOption2(option2);
						appcont.setOption3(option3);
						appcont.setOption4(option4);
						myQuestionsList.add(appcont);
						Log.d("myQuestionsList","myQuestionsList  "+ myQuestionsList.size());

						{
							App.myQuestionsImageList.add(appcont
									.getQuestionImage());
						}

						asb = new AnswerBeen();
						appcont.setQuestionText1(questionText1);
						appcont.setQuestionText2(questionText2);
						asb.setCurrentAns(optionImage);
						asb.setAnswered(false);
						asb.setSkipped(false);
						asb.setUserAns(0);
						// Letters A to D, in any case, map to 1 to 4; any other value leaves the
						// answer number unset.
						if (optionImage.equalsIgnoreCase("A")) {
							asb.setQuestionAns(1);
						} else if (optionImage.equalsIgnoreCase("B")) {
							asb.setQuestionAns(2);
						} else if (optionImage.equalsIgnoreCase("C")) {
							asb.setQuestionAns(3);
						} else if (optionImage.equalsIgnoreCase("D")) {
							asb.setQuestionAns(4);
						}

						myAnsweredList.add(asb);
						// A fresh QuizAndBean for each question keeps QuizAnsBeanList aligned by
						// index with myQuestionsList.
						QuizAndBean qab=new QuizAndBean();
						
						QuizAnsBeanList.add(qab);
						Log.d("QuizAnsBeanList","QuizAnsBeanList"+	QuizAnsBeanList.size() );
					}
				

			} catch (MalformedURLException e) {
				// Failures are only printed; onPostExecute then reports an empty list as a network
				// error.
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				
				e.printStackTrace();
			} catch (SAXException e) {
			
				e.printStackTrace();
			} catch (java.io.IOException e) {
			
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			Log.d("myQuestionsList.size() ", " " + myQuestionsList.size() + " "
					+ " currentQuestion " + currentQuestion);

			
			// A quiz left while its file loaded shows nothing and starts no countdown.
			if (getView() == null) {
				return;
			}
			// Runs on the main thread and always starts at question 0. An empty or unreachable
			// feed leaves the list empty: no question is built and the user is told.
			totalPagesinquiz = myQuestionsList.size();
			currentQuestion=0;
			if (totalPagesinquiz == 0) {
				// Uses the context kept in onAttach.
				Toast.makeText(cont, R.string.network_error, Toast.LENGTH_LONG).show();
				return;
			}
			// Picture questions wait for their image before timing starts; text questions start
			// the countdown at once.
			generateQuestion(currentQuestion);

		}
	}

	

}
