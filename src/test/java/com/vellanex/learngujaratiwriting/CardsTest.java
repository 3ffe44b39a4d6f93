/*
 * Tests the visual dictionary, phrase book and vocabulary card screens against a replacement
 * content server, which is started before each test and stopped after it. open follows the splash
 * screen to the main activity, with preferences written on the splash, and takes the vocabulary
 * list holding two chapters as the sign that loading has finished. chapter sets the App state the
 * menu would set, and a goto method on the main activity then shows the screen. Assertions read
 * views straight off the activity, along with the Global lists, player and sound URL the app
 * fills.
 */
package com.vellanex.learngujaratiwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vellanex.learngujaratiwriting.activity.Module_Zigzag_Activity;
import com.vellanex.learngujaratiwriting.activity.SplashScreen;
import com.vellanex.learngujaratiwriting.fragment.Vocubulary_Fragment;
import com.vellanex.learngujaratiwriting.market.MasterInAppClass;
import com.vellanex.learngujaratiwriting.models.Flip3dAnimation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import billing.BillingStandIn;
import stubserver.ReplacementServer;

import java.net.HttpURLConnection;
import java.net.URL;

/** Visual dictionary, phrase book and vocabulary cards, opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

	/**
	 * Serves the card lists and sound files; each test starts one and stops it in tearDown.
	 */
	private ReplacementServer server;
	private Module_Zigzag_Activity main;

	@Before
	public void setUp() throws Exception {
		server = Screens.startServer();
		// A default media info lets any data source be prepared; nextReleasesTheLastSound...
		// replaces it with a 60000 ms sound that takes 2000 ms to prepare.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	@After
	public void tearDown() {
		server.stop();
		BillingStandIn.setPaid(false);
	}

	/** Splash to the main screen, signed in or as a guest, until the card lists have loaded. */
	private void open(boolean guest) {
		// Global is static, so the list is cleared to make the wait below see this test's load,
		// not a list left by an earlier test.
		Global.vocabsubclasslist = null;
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Written on the splash activity after setup and before Screens.next follows it. Only the
		// guest flag varies; the login flag is always true.
		splash.getSharedPreferences("GLB_sharedPreferences", 0).edit().putBoolean("DontShowAgainHTU", true)
				.putBoolean("isGuestlogin", guest).putString("user_key", "u@mail.example")
				.putBoolean("is_user_loginu@mail.example", true).commit();
		main = (Module_Zigzag_Activity) Screens.next(splash, 15000);
		// Waits up to 10000 ms for the vocabulary list to hold its two chapters.
		Screens.runUntil(() -> Global.vocabsubclasslist != null && Global.vocabsubclasslist.size() == 2, 10000);
	}

	/** What the menu sets before it opens a module's chapter at item 0. */
	private App chapter(int module, String category, String... titles) {
		// In these tests module 2 is the visual dictionary (vd), 3 the phrase book (pb) and 4 the
		// vocabulary (vocab). The titles are the chapters the topic picker lists; choosing item 1
		// shows the second title in drop_downtext.
		App app = (App) main.getApplication();
		App.setModuletag_Id(module);
		app.setCategories(category);
		app.setHalf_outer_TagId(0);
		App.setHalf_inner_Tag_Id(1);
		app.setAlphabetNumber(0);
		App.setFromSearch(false);
		App.titlesArrayforOuterHalfCircle = titles;
		return app;
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private Fragment shown() {
		// Runs 400 ms of looper, so the fragment transaction and the card load finish before the
		// fragment is read.
		Screens.runUntil(() -> false, 400);
		return main.getFragmentManager().findFragmentById(R.id.content);
	}

	/** The last sound started is that file on the content server, which serves it. */
	private void assertPlays(String file) throws Exception {
		// Checks that the shadow player's data source is soundUrl plus the file, and that the
		// replacement server answers that URL with 200.
		assertEquals(DataSource.toDataSource(Global.soundUrl + file), shadowOf(Global.player).getDataSource());
		assertEquals(200, ((HttpURLConnection) new URL(Global.soundUrl + file).openConnection()).getResponseCode());
	}

	/** The texts shown, hidden and empty ones left out, and which arrows show. */
	private String card() {
		// Builds, for example, "Cat 1/3 false true": each shown, non-empty text among text1 to
		// text3 and the counter, each followed by a space, then whether previous and next are
		// shown.
		String shown = "";
		for (int id : new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.totalcountinfo}) {
			shown += main.findViewById(id).isShown() && !text(id).isEmpty() ? text(id) + " " : "";
		}
		return shown + main.findViewById(R.id.previous).isShown() + " " + main.findViewById(R.id.next).isShown();
	}

	private void touch(int id) {
		// Sends only ACTION_DOWN at (10, 10); the flip in these tests starts on that down event
		// alone.
		main.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
	}

	/** A swipe to the right (back) or to the left (forward). */
	private void swipe(View view, boolean forward) {
		// A 200 px horizontal swipe at y 100; forward runs from x 300 to x 100.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, forward ? 300 : 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, forward ? 100 : 300, 100, 0));
	}

	@Test
	public void mainScreenLoadsTheThreeCardLists() {
		open(false);
		assertEquals("Fruits", Global.vdsubclasslist.get(1).gettitle());
		assertEquals("Cat", Global.vdsubclasslist.get(0).getChepterlist().get(0).getitemname());
		assertEquals("નમસ્તે", Global.phrasesubclasslist.get(0).getChepterlist().get(0).gettransname());
		assertEquals("bhaat", Global.vocabsubclasslist.get(1).getChepterlist().get(2).getpronunciation());
		// The shared Mainlist holds the visual dictionary in its own field
		assertEquals(Global.vdsubclasslist, Global.mainobj.getVdsubclasslistinner());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletCardShowsTextsPictureAndSoundAndTheSideListPicksACard() throws Exception {
		open(false);
		chapter(2, "vd", "Animals", "Fruits");
		main.gotoFlashcardFragment();
		// The picture loads asynchronously; the test waits up to 10000 ms for the drawable.
		Screens.runUntil(() -> ((ImageView) main.findViewById(R.id.flashImage1)).getDrawable() != null, 10000);
		assertNotNull(((ImageView) main.findViewById(R.id.flashImage1)).getDrawable());
		assertEquals("Cat બિલાડી biladi 1/3", text(R.id.text1) + " " + text(R.id.text2) + " " + text(R.id.text3)
				+ " " + text(R.id.totalcountinfo));
		assertPlays("vd_cat.wav");

		ListView side = (ListView) main.findViewById(R.id.list2);
		assertEquals(3, side.getAdapter().getCount());
		// A null view is enough for performItemClick here; the click jumps to card 3, and the
		// speaker then replays that card's sound.
		side.performItemClick(null, 2, 2);
		assertEquals("Cow 3/3", text(R.id.text1) + " " + text(R.id.totalcountinfo));
		main.findViewById(R.id.speaker).performClick();
		assertPlays("vd_cow.wav");
	}

	@Test
	public void nextAndSwipeMoveBetweenCardsAndASwipeOntoTheLastHidesNext() throws Exception {
		// The purchase is made before open, so all three cards are unlocked.
		BillingStandIn.setPaid(true);
		Robolectric.buildActivity(MasterInAppClass.class).setup().get().findViewById(R.id.store_buy).performClick();
		open(false);
		chapter(2, "vd", "Animals", "Fruits");
		main.gotoFlashcardFragment();
		shown();
		main.findViewById(R.id.next).performClick();
		assertEquals("Dog 2/3", text(R.id.text1) + " " + text(R.id.totalcountinfo));
		assertPlays("vd_dog.wav");
		// A forward swipe from card 2 reaches card 3 and hides Next; two back swipes reach card 1
		// and hide Previous.
		swipe(shown().getView(), true);
		assertEquals("Cow 3/3", text(R.id.text1) + " " + text(R.id.totalcountinfo));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.next).getVisibility());
		swipe(shown().getView(), false);
		swipe(shown().getView(), false);
		assertEquals("Cat 1/3", text(R.id.text1) + " " + text(R.id.totalcountinfo));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.previous).getVisibility());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void flashCardModeFlipsToTheBackAndFrontAndNextShowsTheNextFront() {
		open(false);
		chapter(2, "vd", "Animals", "Fruits");
		main.gotoFlashcardFragment();
		shown();
		// In flash-card mode the front shows only the English word. Touching it starts a
		// Flip3dAnimation on flash_layout1 and shows the back's texts. The 1200 ms waits let each
		// flip finish before the next touch or tap.
		main.findViewById(R.id.flashcard_checkbox).performClick();
		assertEquals("Cat 1/3 false true", card());
		touch(R.id.flashImage1);
		assertTrue(main.findViewById(R.id.flash_layout1).getAnimation() instanceof Flip3dAnimation);
		assertEquals("બિલાડી biladi 1/3 false true", card());
		Screens.runUntil(() -> false, 1200);
		touch(R.id.flashImage2);
		assertEquals("Cat 1/3 false true", card());
		Screens.runUntil(() -> false, 1200);
		main.findViewById(R.id.next).performClick();
		assertEquals("Dog 2/3 true true", card());
		assertTrue(main.findViewById(R.id.flashImage1).isShown());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void nextToALockedCardKeepsTheArrowsAndTheTopicPickerSwitchesChapterAndMarksItDone() {
		open(false);
		chapter(2, "vd", "Animals", "Fruits");
		main.gotoFlashcardFragment();
		shown();
		// Without the purchase, the second Next onto locked card 3 opens the store. Cancelling it
		// keeps card 2 with both arrows shown.
		main.findViewById(R.id.next).performClick();
		main.findViewById(R.id.next).performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(MasterInAppClass.class.getName(), store.getComponent().getClassName());
		shadowOf(main).receiveResult(store, Activity.RESULT_CANCELED, null);
		assertEquals("Dog કૂતરો kutaro 2/3 true true", card());
		main.findViewById(R.id.drop_downImage).performClick();
		ListView topics = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listsubcategory);
		assertEquals(2, topics.getAdapter().getCount());
		// Picking topic 1 in the picker dialog switches to the Fruits chapter at 1/3 with Previous
		// hidden, and writes the done flag the last assertion reads.
		topics.performItemClick(null, 1, 1);
		assertEquals("Mango Fruits 1/3", text(R.id.text1) + " " + text(R.id.drop_downtext) + " " + text(R.id.totalcountinfo));
		assertTrue(card().endsWith("1/3 false true"));
		assertTrue(main.getSharedPreferences("GLB_sharedPreferences", 0).getBoolean("halfinnerdone118211", false));
	}

	@Test
	public void phoneGridLockedTileOpensTheStoreAndAfterThePurchaseTheCards() {
		open(false);
		chapter(2, "vd", "Animals", "Fruits");
		main.gotoFlashDictionary_Slab();
		shown();
		GridView grid = (GridView) main.findViewById(R.id.flash_dictionary_grid);
		assertEquals(3, grid.getAdapter().getCount());
		// Cell 2 shows a lock drawable. Tapping it opens the store for a result; the purchase
		// result is handed back, after which the lock is cleared and the cell opens the cards at
		// 3/3.
		assertNotNull(((ImageView) grid.getChildAt(2).findViewById(R.id.grid_lockimageId)).getDrawable());
		grid.getChildAt(2).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MasterInAppClass.class.getName(), request.intent.getComponent().getClassName());
		BillingStandIn.setPaid(true);
		Activity store = Robolectric.buildActivity(MasterInAppClass.class, request.intent).setup().get();
		store.findViewById(R.id.store_buy).performClick();
		shadowOf(main).receiveResult(request.intent, shadowOf(store).getResultCode(), null);
		shown();
		assertNull(((ImageView) grid.getChildAt(2).findViewById(R.id.grid_lockimageId)).getDrawable());
		grid.getChildAt(2).performClick();
		shown();
		assertEquals("Cow 3/3", text(R.id.text1) + " " + text(R.id.totalcountinfo));
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void phraseBookCardsShowTheSideListAndGoToTheNextPhrase() throws Exception {
		open(false);
		chapter(3, "pb", "Greetings", "Travel");
		main.gotToPhraseFlash_Fragment();
		shown();
		// Next goes to the second phrase and plays its sound; Next then Previous comes back to it
		// with both arrows shown. The topic picker then opens the first Travel phrase with
		// Previous hidden.
		assertEquals("Hello નમસ્તે namaste 1/3", text(R.id.text1) + " " + text(R.id.text2) + " " + text(R.id.text3)
				+ " " + text(R.id.totalcountinfo));
		assertEquals(3, ((ListView) main.findViewById(R.id.list2)).getAdapter().getCount());
		main.findViewById(R.id.next).performClick();
		assertEquals("આભાર 2/3", text(R.id.text2) + " " + text(R.id.totalcountinfo));
		assertPlays("pb_thankyou.wav");
		main.findViewById(R.id.next).performClick();
		main.findViewById(R.id.previous).performClick();
		assertTrue(card().endsWith("આભાર aabhar 2/3 true true"));
		main.findViewById(R.id.next).performClick();
		main.findViewById(R.id.drop_downImage).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listsubcategory)).performItemClick(null, 1, 1);
		assertEquals("Where is the station? સ્ટેશન ક્યાં છે? station kya chhe? 1/3 false true", card());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void nextReleasesTheLastSoundAndFetchesTheNextWithoutHoldingTheScreen() {
		open(false);
		// The 2000 ms preparation delay stands for a slow fetch, which nextSound checks does not
		// hold up the tap.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 2000));
		chapter(2, "vd", "Animals", "Fruits");
		main.gotoFlashcardFragment();
		nextSound();
		chapter(3, "pb", "Greetings", "Travel");
		main.gotToPhraseFlash_Fragment();
		nextSound();
		chapter(4, "vocab", "Family", "Food");
		main.gotToPhraseFlash_Fragment();
		nextSound();
	}

	/**
	 * Next on the card screen shown: the tap returns before the two-second fetch, the last card's
	 * sound is released, and the new one plays once fetched.
	 */
	private void nextSound() {
		shown();
		MediaPlayer last = Global.player;
		// Robolectric's clock; if Next waited on the main thread for the 2000 ms fetch, the
		// elapsed time would reach it.
		long tapped = SystemClock.uptimeMillis();
		main.findViewById(R.id.next).performClick();
		assertTrue(SystemClock.uptimeMillis() - tapped < 2000);
		// The previous card's player must already be released when the tap returns.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
		// Runs the looper for up to 5000 ms, until the new sound has been fetched and is playing.
		Screens.runUntil(() -> Global.player.isPlaying(), 5000);
		assertTrue(Global.player.isPlaying());
	}

	@Test
	public void phoneVocabularyListTapOpensTheCardsAtThatRow() throws Exception {
		open(false);
		chapter(4, "vocab", "Family", "Food");
		main.gotoFlashDictionary_Slab();
		shown();
		ListView rows = (ListView) main.findViewById(R.id.listinflate);
		assertEquals(3, rows.getAdapter().getCount());
		// getView builds a fresh row that is not attached to the list, and clicking it still opens
		// Vocubulary_Fragment at row 2 (3/3). Two Previous taps then reach 1/3 with Previous
		// hidden.
		rows.getAdapter().getView(2, null, rows).performClick();
		assertTrue(shown() instanceof Vocubulary_Fragment);
		assertEquals("Brother ભાઈ 3/3", text(R.id.text1) + " " + text(R.id.text2) + " " + text(R.id.totalcountinfo));
		assertPlays("vocab_brother.wav");
		main.findViewById(R.id.previous).performClick();
		main.findViewById(R.id.previous).performClick();
		assertTrue(card().endsWith("1/3 false true"));
	}

	@Test
	public void guestIsAskedToSignInForTheSecondCard() {
		open(true);
		chapter(2, "vd", "Animals", "Fruits");
		main.gotoFlashcardFragment();
		shown();
		// For a guest, Next on card 1 shows the sign-in prompt and the card stays at Cat 1/3.
		main.findViewById(R.id.next).performClick();
		assertEquals("Please login and purchase for further access!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("Cat 1/3", text(R.id.text1) + " " + text(R.id.totalcountinfo));
	}
}
