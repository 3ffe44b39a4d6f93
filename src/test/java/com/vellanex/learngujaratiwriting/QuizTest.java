/*
 * host() runs the splash screen, builds the main screen and then sets the module, category and
 * chapter that choose which quiz or video is fetched. Answers are given as touch events on option
 * rows. The countdown is ended early by zeroing QuizFragment's static secondsLeft through
 * reflection. Waits go through Screens.runUntil, which polls a condition up to a bound. The quiz's
 * timers live in static Global fields, so stop() cancels them after each test before stopping the
 * server.
 */
package com.vellanex.learngujaratiwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.vellanex.learngujaratiwriting.activity.Module_Zigzag_Activity;
import com.vellanex.learngujaratiwriting.activity.SplashScreen;
import com.vellanex.learngujaratiwriting.fragment.QuizFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import stubserver.ReplacementServer;

/** The quiz, its report card and the lesson video, opened from the host as the activity menu does. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	private ReplacementServer server;

	@Before
	public void start() throws Exception {
		server = Screens.startServer();
	}

	@After
	public void stop() {
		// The timers are static, so one left running would keep ticking into the next test.
		if (Global.timer != null) {
			Global.timer.cancel();
		}
		if (Global.timer1 != null) {
			Global.timer1.cancel();
		}
		server.stop();
	}

	/** The course comes from the splash screen; then the menu's App state for a chapter. */
	private Module_Zigzag_Activity host(int module, String category, int chapter) {
		// The splash screen runs first so the course is in place, and its result is discarded.
		Screens.next(Robolectric.buildActivity(SplashScreen.class).setup().get(), 15000);
		Module_Zigzag_Activity host = Robolectric.buildActivity(Module_Zigzag_Activity.class).setup().get();
		// The module is a static App field, while the category and chapter are set on the App
		// instance; together they pick the chapter whose quiz or video is fetched.
		App.setModuletag_Id(module);
		((App) host.getApplication()).setCategories(category);
		((App) host.getApplication()).setHalf_outer_TagId(chapter);
		return host;
	}

	private static String text(Activity host, int id) {
		View view = host.findViewById(id);
		// A missing view reads as an empty string, so the waits below can poll before the quiz
		// layout exists.
		return view == null ? "" : ((TextView) view).getText().toString();
	}

	/** Waits for question n, its picture loaded (if it has one) and its countdown started. */
	private static void showsQuestion(Activity host, int n) {
		// Both the "Question n of 5" counter and a hidden Global.progressloader are required
		// before the question counts as shown.
		Screens.runUntil(() -> text(host, R.id.pagecount).equals("Question " + n + " of 5")
				&& !Global.progressloader.isShown(), 10000);
		assertEquals("Question " + n + " of 5", text(host, R.id.pagecount));
	}

	private static boolean holds(View view, String text) {
		ArrayList<View> found = new ArrayList<View>();
		view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// findViewsWithText collects the views whose text contains the string, and the view must
		// also be on screen.
		return view.isShown() && !found.isEmpty();
	}

	/** A finger lifted on option row 1 to 4 (a to d). */
	private static void tap(Activity host, int option) {
		// Options start at child 1 of addlayouthere2, so option 1 to 4 is used directly as the
		// child index.
		View row = ((ViewGroup) host.findViewById(R.id.addlayouthere2)).getChildAt(option);
		long now = SystemClock.uptimeMillis();
		// A down and then an up at (1, 1) with the same time stamp give the row a full press
		// ending in ACTION_UP.
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** Stands for the 60 seconds of the countdown running out on its timer thread. */
	private static void countdownRunsOut() throws Exception {
		// setInt(null, ...) works because secondsLeft is static, and setAccessible lifts access
		// checks on the field.
		java.lang.reflect.Field left = QuizFragment.class.getDeclaredField("secondsLeft");
		left.setAccessible(true);
		left.setInt(null, 0);
	}

	@Test
	public void pictureQuizPlayedToTheReportCardAndBack() {
		Module_Zigzag_Activity host = host(2, "vd", 0);
		((App) host.getApplication()).setSubCategories("Animals");
		host.gotoQuizFragment();
		int[] taps = {2, 1, 4, 4, 2}; // b a d d b: all but the third are right
		// Each question is awaited before its picture is checked and its answer tapped.
		for (int i = 0; i < taps.length; i++) {
			showsQuestion(host, i + 1);
			assertNotNull(((ImageView) host.findViewById(R.id.quizimage)).getDrawable());
			tap(host, taps[i]);
		}
		// The report replaces the questions, and 4 right answers of 5 read "You scored 4 of 5".
		Screens.runUntil(() -> host.findViewById(R.id.report_score) != null, 5000);
		assertEquals("You scored 4 of 5", text(host, R.id.report_score));
		// The time-left text is sampled here and must read the same 2500 ms later, so no countdown
		// still runs on the report card.
		String left = QuizFragment.timeleftText.getText().toString();
		Screens.runUntil(() -> false, 2500);
		assertEquals("the countdown stopped", left, QuizFragment.timeleftText.getText().toString());

		// Back from the report returns to the activity menu, the fragment tagged "half_inner".
		host.onBackPressed();
		Screens.runUntil(() -> host.getFragmentManager().findFragmentByTag("half_inner") != null, 5000);
		assertTrue(host.getFragmentManager().findFragmentByTag("half_inner").isVisible());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void wrongAnswerShowsTheWrongDialogAndMovesOn() {
		Module_Zigzag_Activity host = host(3, "pb", 0);
		host.gotoQuizFragment();
		showsQuestion(host, 1);
		// Question 1 of the "pb" chapter 0 quiz shows its text in R.id.option, and row 4 holds one
		// of its choices.
		assertEquals("What does નમસ્તે (namaste) mean?", text(host, R.id.option));
		assertTrue(holds(((ViewGroup) host.findViewById(R.id.addlayouthere2)).getChildAt(4), "Good night"));
		// Option 1 is wrong here, so the wrong-answer dialog shows, and it must be gone by the
		// time question 2 is shown.
		tap(host, 1);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Wrong answer"));
		showsQuestion(host, 2);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void timedOutQuestionIsSkipped() throws Exception {
		Module_Zigzag_Activity host = host(2, "vd", 1);
		host.gotoQuizFragment();
		showsQuestion(host, 1);
		// With the countdown at zero, the quiz moves to question 2 and shows no dialog at all.
		countdownRunsOut();
		showsQuestion(host, 2);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void answerInTheQuestionsLastSecondMovesOnByOneQuestion() throws Exception {
		Module_Zigzag_Activity host = host(3, "pb", 0);
		host.gotoQuizFragment();
		showsQuestion(host, 1);
		// Option 3 is answered, then the countdown is zeroed while that answer's dialog is up, so
		// the answer and the timeout both end the same question.
		tap(host, 3);
		// while the answer's dialog is shown
		countdownRunsOut();
		// The real sleep gives the timer thread, which is not the main looper, time to see
		// secondsLeft at zero.
		Thread.sleep(1500);
		showsQuestion(host, 2);
		// Two more seconds must still show question 2, so the two ways a question ends together
		// advance it by one question only.
		Screens.runUntil(() -> false, 2000);
		assertEquals("Question 2 of 5", text(host, R.id.pagecount));
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void quizOfThreeQuestionsIsPlayedToTheReportCard() throws Exception {
		Module_Zigzag_Activity host = host(3, "pb", 0);
		// the content server holds a Greetings quiz of three questions
		File content = Files.createTempDirectory("content").toFile();
		File quiz = new File(content, "subject/117/Xml/Android1/pb_topic1_quiz.xml");
		quiz.getParentFile().mkdirs();
		StringBuilder xml = new StringBuilder("<quiz>");
		// Each row gives options 1 to 3 and the right letter, and option 4 is "Sorry" in every
		// question, so the correct letters are c, a, c.
		String[][] questions = { { "Thank you", "Goodbye", "Hello", "c" }, { "Thank you", "Welcome", "Hello", "a" },
				{ "Hello", "How are you?", "Goodbye", "c" } };
		for (String[] q : questions) {
			xml.append("<question><questionText2>Which?</questionText2><option1>").append(q[0])
					.append("</option1><option2>").append(q[1]).append("</option2><option3>").append(q[2])
					.append("</option3><option4>Sorry</option4><correctoption>").append(q[3])
					.append("</correctoption></question>");
		}
		// The XML is written as UTF-8 bytes.
		Files.write(quiz.toPath(), xml.append("</quiz>").toString().getBytes(StandardCharsets.UTF_8));
		// The running server is stopped and a new ReplacementServer is made on port 8089 over the
		// temp directory, so the quiz is read from the file just written.
		server.stop();
		server = new ReplacementServer(8089, content);
		host.gotoQuizFragment();
		for (int i = 1; i <= 3; i++) {
			int n = i;
			// The counter now reads "of 3", the count of questions in the file.
			Screens.runUntil(() -> text(host, R.id.pagecount).equals("Question " + n + " of 3"), 10000);
			assertEquals("Question " + n + " of 3", text(host, R.id.pagecount));
			// Option 3 (c) for questions 1 and 3 and option 1 (a) for question 2 answers each one
			// right, giving 3 of 3.
			tap(host, n == 2 ? 1 : 3);
		}
		Screens.runUntil(() -> host.findViewById(R.id.report_score) != null, 5000);
		assertEquals("You scored 3 of 3", text(host, R.id.report_score));
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void quizThatCannotBeLoadedSaysSo() {
		Module_Zigzag_Activity host = host(3, "pb", 0);
		// nothing answers at the content server's address
		Global.xmlurl = "http://127.0.0.1:8090/subject/117/Xml/Android1/";
		host.gotoQuizFragment();
		Screens.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		// A failed load shows the network_error string as a toast.
		assertEquals(host.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void quizQuitWhileItLoadsStartsNoCountdown() {
		Module_Zigzag_Activity host = host(3, "pb", 0);
		// the chapter's activity menu, where the quiz is opened
		host.gotohalfCircleInner();
		host.getFragmentManager().executePendingTransactions();
		// the quiz file is slow to come
		ArrayList<Runnable> loading = new ArrayList<Runnable>();
		// overrideExecutor hands each AsyncTask's work to the list instead of running it, so the
		// quiz stays in its loading state.
		ShadowPausedAsyncTask.overrideExecutor(loading::add);
		host.gotoQuizFragment();
		host.getFragmentManager().executePendingTransactions();
		// Back shows a confirm dialog, and its positive button leaves the quiz for the activity
		// menu.
		host.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.runUntil(() -> host.getFragmentManager().findFragmentByTag("half_inner").isVisible(), 3000);
		// The held load runs only after the quiz is gone, and the time-left text must then stay
		// the same for 2500 ms.
		loading.forEach(Runnable::run);
		String left = QuizFragment.timeleftText.getText().toString();
		Screens.runUntil(() -> false, 2500);
		assertEquals("no countdown runs", left, QuizFragment.timeleftText.getText().toString());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void quizLeftFromTheDrawerStopsItsCountdown() {
		Module_Zigzag_Activity host = host(3, "pb", 0);
		host.gotoQuizFragment();
		showsQuestion(host, 1);
		host.findViewById(R.id.setting).performClick();
		// the quiz pauses its countdown while the drawer is open
		Screens.runUntil(() -> Global.flagForSettingSide == 1, 3000);
		host.findViewById(R.id.track).performClick();
		Screens.runUntil(() -> host.getFragmentManager().findFragmentByTag("moduletracker") != null, 3000);
		// A first 2500 ms wait lets any tick already due pass, so only the following 2500 ms must
		// show no change.
		Screens.runUntil(() -> false, 2500);
		String left = QuizFragment.timeleftText.getText().toString();
		Screens.runUntil(() -> false, 2500);
		assertEquals("the countdown stopped", left, QuizFragment.timeleftText.getText().toString());
	}

	@Test
	public void videoPlaysTheChaptersLink() {
		Module_Zigzag_Activity host = host(1, "Numbers", 1);
		host.gotoVideoFragment();
		// Once the VideoView exists, ShadowVideoView reports the address it was given, which must
		// be the numbers video on the local content server, and that playback was started.
		Screens.runUntil(() -> host.findViewById(R.id.videoview) != null, 5000);
		ShadowVideoView video = shadowOf((VideoView) host.findViewById(R.id.videoview));
		assertEquals("http://127.0.0.1:8089/subject/117/Video/numbers.mp4", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}
}
