/*
 * Each private scenario method runs once with the default phone configuration and once with
 * xlarge-land, and reaches screens the way a user would. It starts from the splash screen through
 * start(), then taps module tiles by tag and menu rows built by their adapters. After each tap it
 * lets the main looper run through shown() and reads the fragment left in R.id.content. Results
 * are checked through the "GLB_sharedPreferences" flags, the chapter fields held by App and, where
 * a replacement server is started, the progress that server returns. The server is stopped in a
 * finally block even when an assertion fails.
 */
package com.vellanex.learngujaratiwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellanex.learngujaratiwriting.activity.Module_Zigzag_Activity;
import com.vellanex.learngujaratiwriting.activity.SplashScreen;
import com.vellanex.learngujaratiwriting.asynk.UpdatedSynkString;
import com.vellanex.learngujaratiwriting.fragment.AlphabetFragment;
import com.vellanex.learngujaratiwriting.fragment.AlphabetFragmentSlab;
import com.vellanex.learngujaratiwriting.fragment.Flash_DictionaryFragment;
import com.vellanex.learngujaratiwriting.fragment.Flash_DictionaryFragmentSlab;
import com.vellanex.learngujaratiwriting.fragment.HalfCircleInner_Fragment;
import com.vellanex.learngujaratiwriting.fragment.HalfCircleOuter_Fragment;
import com.vellanex.learngujaratiwriting.fragment.Module_zigzagFragment;
import com.vellanex.learngujaratiwriting.fragment.PhraseFlash_Fragment;
import com.vellanex.learngujaratiwriting.fragment.PhraseFragmentSlab;
import com.vellanex.learngujaratiwriting.fragment.QuizFragment;
import com.vellanex.learngujaratiwriting.fragment.VideoFragment;
import com.vellanex.learngujaratiwriting.fragment.Vocubulary_Fragment;
import com.vellanex.learngujaratiwriting.fragment.Writing_FlashCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ReplacementServer;

/** The main screen, the chapter menu and the activity menu, on a phone and on a tablet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenusTest {

	/**
	 * This is the preferences file whose done and sign-in flags these tests write and check; mode
	 * 0 is Context.MODE_PRIVATE.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("GLB_sharedPreferences", 0);
	}

	/**
	 * Phone or tablet is taken as the app itself judges it, so the tests read the same menu view
	 * the app shows.
	 */
	private static boolean tablet() {
		return ((App) RuntimeEnvironment.getApplication()).isTablet();
	}

	// The main screen from the app's start, once "don't show again" is stored
	private static Activity start() {
		// commit() writes synchronously, so the flag is stored before the splash screen is built
		// on the next line.
		prefs().edit().putBoolean("DontShowAgainHTU", true).commit();
		return Screens.next(Robolectric.buildActivity(SplashScreen.class).setup().get(), 15000);
	}

	private static Fragment shown(Activity main) {
		// The condition is never true, so the wait runs for its whole 400 bound, giving posted
		// fragment transactions time to finish before R.id.content is read.
		Screens.runUntil(() -> false, 400);
		return main.getFragmentManager().findFragmentById(R.id.content);
	}

	/**
	 * Tiles carry their module number as an Integer tag; findViewWithTag compares with equals, so
	 * the autoboxed int matches.
	 */
	private static Fragment tapTile(Activity main, int module) {
		((ViewGroup) main.findViewById(R.id.module_zigzag)).findViewWithTag(module).performClick();
		return shown(main);
	}

	// A row as the menu's grid or list shows it
	private static View row(Activity main, int menuId, int position) {
		// getView with a null convertView builds a new row bound to the same data, not the view on
		// screen. Clicking it works only because the adapter sets the row's click handling itself.
		AdapterView<?> menu = main.findViewById(menuId);
		return menu.getAdapter().getView(position, null, menu);
	}

	private static Fragment tap(Activity main, int menuId, int position) {
		row(main, menuId, position).performClick();
		return shown(main);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * onBackPressed goes through the activity's own back handling, which decides which menu
	 * fragment comes back.
	 */
	private static Fragment back(Activity main) {
		main.onBackPressed();
		return shown(main);
	}

	/**
	 * Module 0 is marked finished first, so its tile is drawn with the green ring checked below.
	 */
	private void mainScreen() {
		prefs().edit().putBoolean("allhalfouterdone" + Global.Appid + 0, true).commit();
		Activity main = start();
		// phones cut the app's name short
		assertTrue(text(main.getWindow().getDecorView(), R.id.app_header).startsWith("Learn Gujar"));
		ViewGroup tiles = main.findViewById(R.id.module_zigzag);
		// There are five module tiles, and the third one is labelled VisualDictionary.
		assertEquals(5, tiles.getChildCount());
		assertEquals("VisualDictionary", text(tiles.getChildAt(2), R.id.module_inflater_bottomtext_textView));
		assertNotNull(((ImageView) tiles.findViewWithTag(1)).getDrawable());
		// the finished module's icon has the green ring at its top
		Bitmap done = ((BitmapDrawable) ((ImageView) tiles.findViewWithTag(0)).getDrawable()).getBitmap();
		// x is one left of the centre column, for example 210 / 2 - 1 = 104 for a 210-pixel tile,
		// and y = 4 is near the top edge where the ring runs.
		assertEquals(0xFF03BC03, done.getPixel(done.getWidth() / 2 - 1, 4));

		// Two clicks on the settings button open and then close the slide-out menu held in
		// Global.slide_me.
		main.findViewById(R.id.setting).performClick();
		assertFalse(Global.slide_me.isClosed());
		main.findViewById(R.id.setting).performClick();
		assertTrue(Global.slide_me.isClosed());

		// Tile 3 opens a chapter menu, and Global.home brings the tiles back.
		assertTrue(tapTile(main, 3) instanceof HalfCircleOuter_Fragment);
		Global.home.performClick();
		assertTrue(shown(main) instanceof Module_zigzagFragment);
		// Tile 0 skips the chapter menu and opens the activity menu at once; back returns to the
		// tiles, and a second back with the tiles shown finishes the activity.
		assertTrue(tapTile(main, 0) instanceof HalfCircleInner_Fragment);
		assertTrue(back(main) instanceof Module_zigzagFragment);
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void mainScreenOnPhone() {
		mainScreen();
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void mainScreenOnTablet() {
		mainScreen();
	}

	private void chapterMenu() {
		Activity main = start();
		tapTile(main, 2);
		// Position 1 of module 2's chapter grid is the Fruits chapter.
		View fruits = row(main, R.id.milestone_gridview, 1);
		// On a tablet, the show_grid button makes milestone_outer visible, and the row is then
		// read from the list R.id.mylist rather than from the grid.
		if (tablet()) {
			main.findViewById(R.id.show_grid).performClick();
			assertEquals(View.VISIBLE, main.findViewById(R.id.milestone_outer).getVisibility());
			fruits = row(main, R.id.mylist, 1);
		}
		assertEquals("Fruits", text(fruits, R.id.chapter_title));
		assertNotNull(((ImageView) fruits.findViewById(R.id.chapter_image)).getDrawable());

		// Choosing a chapter records it in App, with its position as the outer tag id and its
		// title as the subcategory.
		fruits.performClick();
		assertTrue(shown(main) instanceof HalfCircleInner_Fragment);
		assertEquals(1, ((App) main.getApplication()).getHalf_outer_TagId());
		assertEquals("Fruits", ((App) main.getApplication()).getSubCategories());
		// Position 1 of the activity menu is the quiz.
		assertEquals("Quiz", ((TextView) row(main, R.id.submilestone_gridview, 1)).getText().toString());
		assertTrue(back(main) instanceof HalfCircleOuter_Fragment);
	}

	@Test
	public void chapterMenuOnPhone() {
		chapterMenu();
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void chapterMenuOnTablet() {
		chapterMenu();
	}

	// A signed-in user opens the flashcards of the second visual dictionary chapter
	private void activityMenu(Class<?> flashcards) throws Exception {
		// Progress sync needs the replacement server, so it is started before anything else and
		// stopped in finally.
		ReplacementServer server = Screens.startServer();
		try {
			// The user key, plus the login flag whose key ends with that same e-mail, make the app
			// treat the user as signed in.
			prefs().edit().putString("user_key", "ann@mail.example").putBoolean("is_user_loginann@mail.example", true).commit();
			Activity main = start();
			tapTile(main, 2);
			tap(main, R.id.milestone_gridview, 1);
			// The route is chapter 1 of module 2, then activity 2; on a tablet the activity menu
			// is the list R.id.mylist, and on a phone it is the grid.
			int menu = tablet() ? R.id.mylist : R.id.submilestone_gridview;
			assertEquals(flashcards, tap(main, menu, 2).getClass());

			assertEquals(2, ((App) main.getApplication()).getHalf_inner_Tag_Id());
			// The ints are appended as text because the left operand is already a String, so the
			// key ends in 212 (module 2, chapter 1, activity 2), not in their sum 5.
			assertTrue(prefs().getBoolean("halfinnerdone" + Global.Appid + 2 + 1 + 2, false));
			// One done activity does not finish the chapter, so its all-done flag stays false.
			assertFalse(prefs().getBoolean("allhalfinnerdone" + Global.Appid + 2 + 1, false));
			// get() blocks until the task has the server's answer, which must already hold the
			// tapped flashcard as item 32, task 323 with status 1.
			String progress = new UpdatedSynkString(main).new GetUserProgressAsynk().execute().get();
			assertTrue(progress, progress.contains("<flashcard><Itemid>32</Itemid><Taskid>323</Taskid><Status>1</Status>"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void activityMenuOnPhoneRecordsMarksSendsAndOpensTheFlashcards() throws Exception {
		activityMenu(Flash_DictionaryFragmentSlab.class);
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void activityMenuOnTabletRecordsMarksSendsAndOpensTheFlashcards() throws Exception {
		activityMenu(Flash_DictionaryFragment.class);
	}

	// Video, Writing and FlashCard of the alphabets, each reached back from the last one; the three
	// done flags finish the module, whose tile then has the green ring
	private void alphabets(Class<?> writing, Class<?> flashcards, String flashcardsHeader) {
		// Module 0 opens its activity menu directly; each activity is opened, and back returns to
		// that menu before the next position is tapped.
		Activity main = start();
		tapTile(main, 0);
		assertEquals(VideoFragment.class, tap(main, R.id.submilestone_gridview, 0).getClass());
		back(main);
		assertEquals(writing, tap(main, R.id.submilestone_gridview, 1).getClass());
		back(main);
		assertEquals(flashcards, tap(main, R.id.submilestone_gridview, 2).getClass());
		// The header shown by the third activity differs by device, so the expected text is passed
		// in.
		assertEquals(flashcardsHeader, text(main.getWindow().getDecorView(), R.id.app_header));

		// Module 0's keys are the module digit followed by activities 0 to 2, with no chapter
		// digit, unlike module 2's keys.
		for (int activity = 0; activity < 3; activity++) {
			assertTrue(prefs().getBoolean("halfinnerdone" + Global.Appid + 0 + activity, false));
		}
		// The three flags together have marked module 0 done.
		assertTrue(prefs().getBoolean("allhalfouterdone" + Global.Appid + 0, false));
	}

	@Test
	public void alphabetsOnPhoneOpenVideoWritingAndTheLetterGridAndFinishTheModule() {
		alphabets(AlphabetFragmentSlab.class, AlphabetFragmentSlab.class, "Flashcard");
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void alphabetsOnTabletOpenVideoWritingAndTheWritingCardsAndFinishTheModule() {
		alphabets(AlphabetFragment.class, Writing_FlashCard.class, "Flash Card");
	}

	// Module, chapter, activity and the screen it opens.
	private void routes(Object[][] routes) throws Exception {
		ReplacementServer server = Screens.startServer();
		try {
			// start() runs once to prepare the course and store the don't-show flag, and each
			// route then builds a fresh Module_Zigzag_Activity, so no route begins on the screen
			// the previous one left.
			start();
			for (Object[] route : routes) {
				Activity main = Robolectric.buildActivity(Module_Zigzag_Activity.class).setup().get();
				// route[0] is the module tile, route[1] the chapter position, route[2] the
				// activity position, and route[3] the fragment class expected in R.id.content.
				tapTile(main, (Integer) route[0]);
				tap(main, R.id.milestone_gridview, (Integer) route[1]);
				row(main, R.id.submilestone_gridview, (Integer) route[2]).performClick();
				Screens.runUntil(() -> false, 400);
				assertEquals(route[3], main.getFragmentManager().findFragmentById(R.id.content).getClass());
			}
		} finally {
			server.stop();
		}
	}

	@Test
	public void quizAndPhraseRoutesOnPhone() throws Exception {
		// For example, {3, 1, 2} taps tile 3, chapter 1 and activity 2 and expects
		// PhraseFragmentSlab on a phone, where the tablet run below expects PhraseFlash_Fragment.
		routes(new Object[][] { { 2, 0, 1, QuizFragment.class }, { 3, 1, 2, PhraseFragmentSlab.class },
				{ 4, 0, 1, PhraseFragmentSlab.class } });
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void quizAndPhraseRoutesOnTablet() throws Exception {
		routes(new Object[][] { { 2, 0, 1, QuizFragment.class }, { 3, 1, 2, PhraseFlash_Fragment.class },
				{ 4, 0, 1, Vocubulary_Fragment.class } });
	}
}
