package com.vellanex.learngujaratiwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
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
		Screens.next(Robolectric.buildActivity(SplashScreen.class).setup().get(), 15000);
		Module_Zigzag_Activity host = Robolectric.buildActivity(Module_Zigzag_Activity.class).setup().get();
		App.setModuletag_Id(module);
		((App) host.getApplication()).setCategories(category);
		((App) host.getApplication()).setHalf_outer_TagId(chapter);
		return host;
	}

	private static String text(Activity host, int id) {
		View view = host.findViewById(id);
		return view == null ? "" : ((TextView) view).getText().toString();
	}

	/** Waits for question n, its picture loaded (if it has one) and its countdown started. */
	private static void showsQuestion(Activity host, int n) {
		Screens.runUntil(() -> text(host, R.id.pagecount).equals("Question " + n + " of 5")
				&& !Global.progressloader.isShown(), 10000);
		assertEquals("Question " + n + " of 5", text(host, R.id.pagecount));
	}

	private static boolean holds(View view, String text) {
		ArrayList<View> found = new ArrayList<View>();
		view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return view.isShown() && !found.isEmpty();
	}

	/** A finger lifted on option row 1 to 4 (a to d). */
	private static void tap(Activity host, int option) {
		View row = ((ViewGroup) host.findViewById(R.id.addlayouthere2)).getChildAt(option);
		long now = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void pictureQuizPlayedToTheReportCardAndBack() {
		Module_Zigzag_Activity host = host(2, "vd", 0);
		((App) host.getApplication()).setSubCategories("Animals");
		host.gotoQuizFragment();
		int[] taps = {2, 1, 4, 4, 2}; // b a d d b: all but the third are right
		for (int i = 0; i < taps.length; i++) {
			showsQuestion(host, i + 1);
			assertNotNull(((ImageView) host.findViewById(R.id.quizimage)).getDrawable());
			tap(host, taps[i]);
		}
		Screens.runUntil(() -> host.findViewById(R.id.report_score) != null, 5000);
		assertEquals("You scored 4 of 5", text(host, R.id.report_score));
		String left = QuizFragment.timeleftText.getText().toString();
		Screens.runUntil(() -> false, 2500);
		assertEquals("the countdown stopped", left, QuizFragment.timeleftText.getText().toString());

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
		assertEquals("What does નમસ્તે (namaste) mean?", text(host, R.id.option));
		assertTrue(holds(((ViewGroup) host.findViewById(R.id.addlayouthere2)).getChildAt(4), "Good night"));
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
		// stands for the 60 seconds of the countdown running out on its timer thread
		java.lang.reflect.Field left = QuizFragment.class.getDeclaredField("timeVartoShow");
		left.setAccessible(true);
		left.setInt(null, 0);
		showsQuestion(host, 2);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void videoPlaysTheChaptersLink() {
		Module_Zigzag_Activity host = host(1, "Numbers", 1);
		host.gotoVideoFragment();
		Screens.runUntil(() -> host.findViewById(R.id.videoview) != null, 5000);
		ShadowVideoView video = shadowOf((VideoView) host.findViewById(R.id.videoview));
		assertEquals("http://127.0.0.1:8089/subject/117/Video/numbers.mp4", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}
}
