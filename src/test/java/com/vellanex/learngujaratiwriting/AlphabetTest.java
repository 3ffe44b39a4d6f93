/*
 * Drives the Alphabet and Numbers screens under Robolectric. Each test first seeds the shared
 * preferences and an optional purchase in start and follows the splash screen to the main
 * activity. It then sets the App state with menu before calling one of the host's fragment-opening
 * methods. Every view lookup goes through the fragment held in the content container, so helpers
 * always follow the screen currently shown. counter and tile poll the main looper through
 * Screens.runUntil until the screen's asynchronous work has filled the counter or the grid.
 * Strokes, swipes and pixel reads use raw MotionEvents and a bitmap drawn from the view, which
 * needs native graphics mode.
 */
package com.vellanex.learngujaratiwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vellanex.learngujaratiwriting.activity.Module_Zigzag_Activity;
import com.vellanex.learngujaratiwriting.activity.SplashScreen;
import com.vellanex.learngujaratiwriting.fragment.AlphabetDescrip_FragmentSlab;
import com.vellanex.learngujaratiwriting.fragment.Writing_FlashCard;
import com.vellanex.learngujaratiwriting.market.MasterInAppClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Map;

import billing.BillingStandIn;

/**
 * Alphabets and Numbers: the tablet writing page, the phone letter grid and writing screen, the
 * flash cards and the guest and purchase gates, each reached from the app's start with the App
 * state the activity menu records before it calls the host.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlphabetTest {

	/**
	 * The main activity, reached from the splash screen in start or built directly in
	 * leaveWhileTheEntriesLoad; find, counter, row and tile all read through its content fragment.
	 */
	private Module_Zigzag_Activity host;

	/**
	 * Each sound gets a 60000 ms duration and no preparation delay, so Robolectric's shadow
	 * player, which needs media info for every data source it is given, can prepare and play it
	 * and isPlaying reports true.
	 */
	@Before
	public void soundsHaveALength() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	/**
	 * BillingStandIn keeps its paid flag in static state, so resetting it after each test keeps a
	 * purchase from carrying into the next test.
	 */
	@After
	public void unpaid() {
		BillingStandIn.setPaid(false);
	}

	/**
	 * Launches the app as a guest, or as a signed-in user with or without the purchase, which is
	 * bought through the store screen.
	 */
	private void start(boolean guest, boolean paid) {
		// The preferences are written before the splash activity is built, so the app's start
		// reads them. A guest gets the key "guest" and a false login flag. A signed-in user gets
		// the login flag whose key is "is_user_login" followed by the user key, set to true.
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("GLB_sharedPreferences", Context.MODE_PRIVATE).edit()
				.putBoolean("DontShowAgainHTU", true).putBoolean("isGuestlogin", guest)
				.putString("user_key", guest ? "guest" : "u@mail.example")
				.putBoolean("is_user_loginu@mail.example", !guest).commit();
		if (paid) {
			BillingStandIn.setPaid(true);
			Robolectric.buildActivity(MasterInAppClass.class).setup().get().findViewById(R.id.store_buy)
					.performClick();
		}
		// Screens.next waits up to 15000 ms for the splash screen to open its next activity; the
		// cast expects that activity to be the main screen.
		host = (Module_Zigzag_Activity) Screens.next(Robolectric.buildActivity(SplashScreen.class).setup().get(), 15000);
	}

	/** What the activity menu records for a module's Writing (1) or FlashCard (2) entry. */
	private void menu(int module, int activity) {
		((App) host.getApplication()).setCategories(module == 0 ? "Alphabet" : "Numbers");
		// Module 0 records the Alphabet category and any other value records Numbers; activity 1
		// records the "writing" title and any other value records "flashcard". Categories are set
		// on the App instance, and the other three values through static setters.
		App.setModuletag_Id(module);
		App.setHalf_inner_Tag_Id(activity);
		App.setTasktitle(activity == 1 ? "writing" : "flashcard");
	}

	/** A view of the screen shown in the host's content area. */
	private View find(int id) {
		// Returns null instead of throwing when no fragment is shown or its view is not created
		// yet, so the polling predicates can call it at any time.
		Fragment shown = host.getFragmentManager().findFragmentById(R.id.content);
		return shown == null || shown.getView() == null ? null : shown.getView().findViewById(id);
	}

	/** Asserts the "n/N" counter once the screen's work has run. */
	private void counter(String expected) {
		// Polls for up to 3000 ms until the counter exists and shows the expected text; the assert
		// afterwards makes a timeout fail with both texts printed.
		Screens.runUntil(() -> find(R.id.totalcountinfo) != null && expected.equals(text(R.id.totalcountinfo)), 3000);
		assertEquals(expected, text(R.id.totalcountinfo));
	}

	private String text(int id) {
		return ((TextView) find(id)).getText().toString();
	}

	/** A text on the shown card (the tablet's side-list rows hold text1 views too). */
	private String card(int id) {
		// Searches inside inflate_layout, because on tablets the side-list rows also hold text1
		// views, and a lookup from the fragment root could reach one of those first.
		return ((TextView) find(R.id.inflate_layout).findViewById(id)).getText().toString();
	}

	private static void touch(View v, int action, float x, float y) {
		// The down and event times are both 0 and the meta state is 0; the event goes straight to
		// the view, not through the window.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** A stroke from x to x + 180 along y. */
	private static void stroke(View v, float x, float y) {
		// For example, stroke(v, 20, 40) puts the finger down at (20, 40), moves it to (200, 40)
		// and lifts it there, so the pixel (100, 40) lies on the drawn line.
		touch(v, MotionEvent.ACTION_DOWN, x, y);
		touch(v, MotionEvent.ACTION_MOVE, x + 180, y);
		touch(v, MotionEvent.ACTION_UP, x + 180, y);
	}

	/** A swipe on the screen's top row, which no child takes: forward is right to left. */
	private static void swipe(View root, boolean forward) {
		// A forward swipe goes down at x 600 and up at x 100, 500 px to the left; y 5 keeps it on
		// the top row, and no MOVE events are sent.
		touch(root, MotionEvent.ACTION_DOWN, forward ? 600 : 100, 5);
		touch(root, MotionEvent.ACTION_UP, forward ? 100 : 600, 5);
	}

	private View canvas() {
		// A predicate that is never true just runs the looper for 200 ms, so layout and pending
		// work settle before the drawing view, the first child of canvasview, is taken.
		Screens.runUntil(() -> false, 200);
		return ((ViewGroup) find(R.id.canvasview)).getChildAt(0);
	}

	private static int pixel(View v, int x, int y) {
		// Draws the view into a new ARGB_8888 bitmap of its own size and reads one pixel, so the
		// result compares exactly with constants such as Color.BLACK (0xFF000000).
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	private static int resource(View v) {
		// An ImageView is checked through its drawable and any other view through its background;
		// the shadow reports the resource id that drawable was created from.
		return shadowOf(v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground()).getCreatedFromResId();
	}

	private Object row(int position, String key) {
		// The side list's adapter items are maps; the "imborder" and "imlock" keys hold drawable
		// ids that show which row is highlighted or locked.
		return ((Map<?, ?>) ((ListView) find(R.id.list2)).getAdapter().getItem(position)).get(key);
	}

	private View tile(int position) {
		// Waits until the grid has laid out all three tiles, so that getChildAt(position) returns
		// the tile at that position.
		Screens.runUntil(() -> find(R.id.list2) instanceof AdapterView && ((ViewGroup) find(R.id.list2)).getChildCount() == 3, 3000);
		return ((ViewGroup) find(R.id.list2)).getChildAt(position);
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletWritingPageIsDrawnOnColouredClearedAndTurned() {
		// A paid user on a tablet: the ink starts black, picking red from the colour tray hides
		// the tray and draws red, delete clears the red, and the view and eye buttons show the
		// entry's text and the transparent background.
		start(false, true);
		menu(0, 1);
		host.gotoAplhabet_Fragment();
		counter("1/3");
		assertTrue(Global.player.isPlaying());
		// Kept so the test can check that Next releases this player, not only stops it.
		MediaPlayer firstSound = Global.player;
		stroke(canvas(), 20, 40);
		assertEquals(Color.BLACK, pixel(canvas(), 100, 40));
		find(R.id.color).performClick();
		find(R.id.red).performClick();
		assertEquals(View.INVISIBLE, find(R.id.colortray).getVisibility());
		stroke(canvas(), 20, 100);
		assertEquals(Color.RED, pixel(canvas(), 100, 100));
		find(R.id.delete).performClick();
		assertTrue(pixel(canvas(), 100, 100) != Color.RED);
		find(R.id.view).performClick();
		assertEquals("ક - કમળ", text(R.id.textview2));
		find(R.id.eye).performClick();
		assertEquals(R.drawable.transparent_background, resource(find(R.id.imageback)));
		find(R.id.next).performClick();
		counter("2/3");
		// END is the state the shadow player reaches after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstSound).getState());
		// The highlight border moves to row 1 along with the counter.
		assertEquals(R.drawable.myborder, row(1, "imborder"));
		// The second Next reaches the last entry and hides Next; a forward swipe there leaves the
		// counter at 3/3, and tapping row 0 goes back to 1/3.
		find(R.id.next).performClick();
		assertEquals(View.INVISIBLE, find(R.id.next).getVisibility());
		swipe(host.getFragmentManager().findFragmentByTag("writer").getView(), true);
		counter("3/3");
		ListView list = (ListView) find(R.id.list2);
		list.performItemClick(list.getChildAt(0), 0, 0);
		counter("1/3");
	}

	/**
	 * Opens the Writing entry of a module whose entries are not loaded yet (as on a fresh start) and
	 * closes the main screen once they are loaded, before the screen has shown them.
	 */
	private void leaveWhileTheEntriesLoad(int module, java.util.List<?> entries) throws InterruptedException {
		// Built directly instead of through the splash screen; it uses the preferences that start
		// wrote.
		ActivityController<Module_Zigzag_Activity> main = Robolectric.buildActivity(Module_Zigzag_Activity.class).setup();
		host = main.get();
		Screens.runUntil(() -> false, 200);
		menu(module, 1);
		// Emptying the shared list makes the screen load the entries again, as on a fresh start.
		entries.clear();
		host.gotoAplhabet_Fragment();
		// Runs the fragment transaction now, so the load starts before the wait below.
		host.getFragmentManager().executePendingTransactions();
		long end = System.currentTimeMillis() + 5000;
		// Sleeps on the test thread by real time for up to 5000 ms without running the main
		// looper. The load fills the list off the main thread, but the screen cannot show the
		// entries yet.
		while (entries.size() < 3 && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		// The activity is destroyed before its pending main-thread work runs. The 600 ms of looper
		// afterwards then runs that work against a destroyed host, and the list must still hold
		// three entries.
		main.pause().stop().destroy();
		Screens.runUntil(() -> false, 600);
		assertEquals(3, entries.size());
	}

	@Test
	public void phoneGridLeftWhileItsEntriesLoad() throws Exception {
		start(false, false);
		// Numbers (module 1) on a phone fill xmlNumberArray.
		leaveWhileTheEntriesLoad(1, Global.xmlNumberArray);
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletWritingPageLeftWhileItsEntriesLoad() throws Exception {
		start(false, false);
		leaveWhileTheEntriesLoad(0, Global.xmlalphabetArray);
	}

	@Test
	public void phoneGridTileOpensTheWritingScreenOrTheCards() {
		// On a phone, a tile of the Writing entry opens the writing fragment tagged
		// AplphabetWriter. A tile of the FlashCard entry opens the cards at that tile's position,
		// so tile 1 shows 2/3.
		start(false, false);
		menu(1, 1);
		host.gotoAplhabet_Fragment();
		counter("1/3");
		tile(0).performClick();
		Screens.runUntil(() -> find(R.id.canvasview) != null, 3000);
		assertTrue(host.getFragmentManager().findFragmentByTag("AplphabetWriter") instanceof AlphabetDescrip_FragmentSlab);
		menu(1, 2);
		host.gotoAplhabet_Fragment();
		tile(1).performClick();
		counter("2/3");
		assertTrue(host.getFragmentManager().findFragmentByTag("flashcard_alpha") instanceof Writing_FlashCard);
		assertEquals("Two", card(R.id.text1));
	}

	@Test
	public void phoneWritingScreenTracesTheTappedEntry() {
		start(false, false);
		menu(1, 1);
		host.gotoAplhabet_Fragment();
		tile(1).performClick();
		Screens.runUntil(() -> find(R.id.imageback) != null, 3000);
		// Tile 1 opens the guide image number_guide_2.
		assertEquals(R.drawable.number_guide_2, resource(find(R.id.imageback)));
		stroke(canvas(), 20, 40);
		assertEquals(Color.BLACK, pixel(canvas(), 100, 40));
		find(R.id.delete).performClick();
		assertTrue(pixel(canvas(), 100, 40) != Color.BLACK);
		// The player is stopped first, so isPlaying afterwards can only come from the sound
		// button.
		Global.player.stop();
		find(R.id.sound).performClick();
		assertTrue(Global.player.isPlaying());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void cardFlipShowsTheBacksTextsAndPagingStopsAtTheLastCard() {
		// A paid user on a tablet: the flash-card checkbox changes text2 to the English word.
		// Touching the front image flips to flash_layout2, which shows the back's texts once the
		// flip has run on the looper.
		start(false, true);
		menu(0, 2);
		host.goToFlashWriter();
		counter("1/3");
		assertEquals("ક - કમળ", card(R.id.text2));
		assertEquals(3, ((ListView) find(R.id.list2)).getAdapter().getCount());
		find(R.id.flashcard_checkbox).performClick();
		assertEquals("Lotus", card(R.id.text2));
		touch(find(R.id.flashImage1), MotionEvent.ACTION_DOWN, 10, 10);
		Screens.runUntil(() -> find(R.id.flash_layout2).getVisibility() == View.VISIBLE, 3000);
		assertEquals("ક - કમળ", card(R.id.text1));
		assertEquals("ka - kamal", card(R.id.text2));
		MediaPlayer first = Global.player;
		find(R.id.next).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		find(R.id.next).performClick();
		// Two Nexts reach card 3, and the forward swipe there keeps the counter at 3/3.
		swipe(host.getFragmentManager().findFragmentByTag("flashcard_alpha").getView(), true);
		counter("3/3");
		ListView list = (ListView) find(R.id.list2);
		list.performItemClick(list.getChildAt(0), 0, 0);
		counter("1/3");
	}

	@Test
	public void guestSeesTheFirstEntryAndGetsTheSignInPrompt() {
		// For a guest, tile 0 has no lock, tile 1 a yellow lock and tile 2 a red lock. Tapping
		// tile 1 shows the sign-in prompt and opens no writing fragment.
		start(true, false);
		menu(0, 1);
		host.gotoAplhabet_Fragment();
		assertNull(((ImageView) tile(0).findViewById(R.id.grid_lockimageId)).getDrawable());
		assertEquals(R.drawable.yellowlock, resource(tile(1).findViewById(R.id.grid_lockimageId)));
		assertEquals(R.drawable.redlock, resource(tile(2).findViewById(R.id.grid_lockimageId)));
		tile(1).performClick();
		assertEquals("Please login and purchase for further access!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(host.getFragmentManager().findFragmentByTag("AplphabetWriter"));
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void signedInUserWithoutPurchaseGetsTwoEntriesThenTheStoreAndTheBoughtThird() {
		// A signed-in user without the purchase: row 1 has no lock and row 2 a red lock. Tapping
		// row 2 opens the store, and cancelling it leaves the counter at 1/3.
		start(false, false);
		menu(1, 1);
		host.gotoAplhabet_Fragment();
		counter("1/3");
		assertNull(row(1, "imlock"));
		assertEquals(R.drawable.redlock, row(2, "imlock"));
		ListView list = (ListView) find(R.id.list2);
		list.performItemClick(list.getChildAt(2), 2, 2);
		ShadowActivity.IntentForResult store = shadowOf(host).getNextStartedActivityForResult();
		shadowOf(host).receiveResult(store.intent, Activity.RESULT_CANCELED, null);
		counter("1/3");
		find(R.id.next).performClick();
		counter("2/3");
		// Next from entry 2 onto the locked third entry opens the store for a result and keeps the
		// counter at 2/3.
		find(R.id.next).performClick();
		store = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(MasterInAppClass.class.getName(), store.intent.getComponent().getClassName());
		counter("2/3");
		BillingStandIn.setPaid(true);
		// The store is built from the request intent and its result code is handed back to the
		// host. After the purchase the third entry is shown and row 2 gets the border.
		Activity bought = Robolectric.buildActivity(MasterInAppClass.class, store.intent).setup().get();
		bought.findViewById(R.id.store_buy).performClick();
		shadowOf(host).receiveResult(store.intent, shadowOf(bought).getResultCode(), null);
		counter("3/3");
		assertEquals(R.drawable.myborder, row(2, "imborder"));
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletCardsGoOnFromTheCardShownAfterAStoreCancelledFromARow() {
		start(false, false);
		menu(0, 2);
		host.goToFlashWriter();
		counter("1/3");
		ListView list = (ListView) find(R.id.list2);
		// After the store is cancelled from a row tap, Next goes on from the card still shown (1),
		// not from the tapped row, so the counter reads 2/3.
		list.performItemClick(list.getChildAt(2), 2, 2);
		ShadowActivity.IntentForResult store = shadowOf(host).getNextStartedActivityForResult();
		shadowOf(host).receiveResult(store.intent, Activity.RESULT_CANCELED, null);
		find(R.id.next).performClick();
		counter("2/3");
		assertEquals("ખ - ખેડૂત", card(R.id.text2));
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletGuestStaysOnTheFirstEntryAfterARefusedRowTap() {
		start(true, false);
		menu(0, 1);
		host.gotoAplhabet_Fragment();
		counter("1/3");
		ListView list = (ListView) find(R.id.list2);
		// The guest refuses the prompt with the negative button. A back swipe at the first entry
		// and a tap on row 0 both leave the counter at 1/3, with row 0 highlighted.
		list.performItemClick(list.getChildAt(2), 2, 2);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		swipe(host.getFragmentManager().findFragmentByTag("writer").getView(), false);
		counter("1/3");
		list.performItemClick(list.getChildAt(0), 0, 0);
		counter("1/3");
		assertEquals(R.drawable.myborder, row(0, "imborder"));
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletStrokeAtTheTracingAreasBottomRightIsKept() {
		start(false, false);
		menu(0, 1);
		host.gotoAplhabet_Fragment();
		View canvas = canvas();
		// For example, with a width of 500 the right edge is 490, so the stroke runs from x 310 to
		// 490, and the pixel at 485 must still be inked.
		int right = canvas.getWidth() - 10, bottom = canvas.getHeight() - 10;
		stroke(canvas, right - 180, bottom);
		assertEquals(Color.BLACK, pixel(canvas, right - 5, bottom));
	}
}
