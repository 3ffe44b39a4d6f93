package com.vellanex.learngujaratiwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vellanex.learngujaratiwriting.activity.Module_Zigzag_Activity;
import com.vellanex.learngujaratiwriting.activity.SplashScreen;
import com.vellanex.learngujaratiwriting.fragment.Flash_DictionaryFragment;
import com.vellanex.learngujaratiwriting.fragment.Module_zigzagFragment;
import com.vellanex.learngujaratiwriting.fragment.PhraseFlash_Fragment;
import com.vellanex.learngujaratiwriting.fragment.Vocubulary_Fragment;
import com.vellanex.learngujaratiwriting.market.MasterInAppClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import billing.BillingStandIn;
import stubserver.ReplacementServer;

/** Global search from the main screen: the search box, its results and opening a result. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Started anew for each test; stopping it in tearDown frees port 8089 for the next test's
	 * server.
	 */
	private ReplacementServer server;
	/**
	 * Set by open(); search() and openFirst() read their views from it, so open() must run first.
	 */
	private Module_Zigzag_Activity main;

	@Before
	public void setUp() throws Exception {
		server = Screens.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
		// setPaid is called on the class, so the paid state is not tied to this test instance;
		// resetting it keeps one test's purchase out of the next.
		BillingStandIn.setPaid(false);
	}

	/** Splash to the main screen of a signed-in user, until the search index is built. */
	private void open() {
		// Cleared so the wait at the end of open() sees the index built by this start and not one
		// left by an earlier test.
		Global.vocabsubclasslist = null;
		App.categories = null; // as in a new process: no module opened yet
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Stored before Screens.next lets the splash hand over, so the main screen it opens finds
		// a signed-in user; commit writes at once rather than later.
		splash.getSharedPreferences("GLB_sharedPreferences", 0).edit().putBoolean("DontShowAgainHTU", true)
				.putString("user_key", "u@mail.example").putBoolean("is_user_loginu@mail.example", true).commit();
		main = (Module_Zigzag_Activity) Screens.next(splash, 15000);
		// Two entries is the size the index reaches with the served content, and every query below
		// relies on the index being complete.
		Screens.runUntil(() -> Global.vocabsubclasslist != null && Global.vocabsubclasslist.size() == 2, 10000);
		// A condition that never holds makes runUntil idle the looper for the whole 400 ms,
		// letting posted UI work settle.
		Screens.runUntil(() -> false, 400);
	}

	/** Types the query into the search box, opening the phone's search drawer first. */
	private ListView search(String query) {
		Screens.runUntil(() -> false, 400);
		// On a phone the search box sits in a drawer that its button must open; on a tablet it is
		// already shown, and a drawer already open is left as it is.
		if (!((App) main.getApplication()).isTablet() && Global.globalSearch.isClosed()) {
			main.findViewById(R.id.globalsearch_button).performClick();
		}
		TextView box = (TextView) main.findViewById(R.id.editTextLB);
		assertTrue(box.isShown() && box.isEnabled());
		box.setText(query);
		// Results follow the typed text, so the looper is idled before the list is read.
		Screens.runUntil(() -> false, 400);
		return (ListView) main.findViewById(R.id.search_list);
	}

	/**
	 * getChildAt counts laid-out rows only, so a position is valid only for rows currently on
	 * screen.
	 */
	private String row(ListView list, int position) {
		return ((TextView) list.getChildAt(position).findViewById(R.id.list_text)).getText().toString();
	}

	private ImageView picture(ListView list, int position) {
		return (ImageView) list.getChildAt(position).findViewById(R.id.list_img);
	}

	@Test
	public void typingAQueryListsTheMatchingEntriesWithTheirPictures() {
		open();
		main.findViewById(2).performClick(); // the visual dictionary tile shows the search button
		ListView list = search("AN");
		// Matching ignores case: "AN" is found in Mango, Banana and Thank you, giving three rows
		// in that order.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Mango Banana Thank you", row(list, 0) + " " + row(list, 1) + " " + row(list, 2));
		// Pictures load in the background, so this waits up to 5 s for the second row's image; the
		// third row has none and its image view is GONE.
		Screens.runUntil(() -> picture(list, 1).getDrawable() != null, 5000);
		assertNotNull(picture(list, 1).getDrawable());
		assertEquals(View.GONE, picture(list, 2).getVisibility());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void queryMatchingNothingListsNoRows() {
		open();
		// On the tablet layout the box is shown without opening a drawer, and a query matching no
		// entry leaves the adapter empty.
		ListView list = search("zebra");
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tapWithoutThePurchaseShowsTheToast() {
		open();
		search("Dog").getChildAt(0).performClick();
		// Without the purchase a tap only shows the toast; the content area must still hold the
		// module screen afterwards.
		assertEquals(" Please Purchase the App", ShadowToast.getTextOfLatestToast());
		Screens.runUntil(() -> false, 400);
		assertTrue(main.getFragmentManager().findFragmentById(R.id.content) instanceof Module_zigzagFragment);
	}

	/** Taps the first result and describes the card screen it opens. */
	private String openFirst(String query) {
		// The returned line joins the fragment class, card text, position over count, category,
		// whether both arrows show, and whether the list is still shown; for example Thank you at
		// 2/3 in Greetings with both arrows and the list hidden.
		ListView list = search(query);
		list.getChildAt(0).performClick();
		Screens.runUntil(() -> false, 400);
		return main.getFragmentManager().findFragmentById(R.id.content).getClass().getSimpleName() + " "
				+ ((TextView) main.findViewById(R.id.text1)).getText() + " "
				+ ((TextView) main.findViewById(R.id.totalcountinfo)).getText() + " "
				+ ((TextView) main.findViewById(R.id.drop_downtext)).getText() + " "
				+ (main.findViewById(R.id.previous).isShown() && main.findViewById(R.id.next).isShown()) + " "
				+ list.isShown();
	}

	@Test
	public void afterThePurchaseATapOpensTheCardAtThatEntry() {
		open();
		BillingStandIn.setPaid(true);
		Activity store = Robolectric.buildActivity(MasterInAppClass.class).setup().get();
		store.findViewById(R.id.store_buy).performClick();
		main.findViewById(2).performClick();
		assertEquals(PhraseFlash_Fragment.class.getSimpleName() + " Thank you 2/3 Greetings true false",
				openFirst("thank"));
		assertEquals(Vocubulary_Fragment.class.getSimpleName() + " Father 2/3 Family true false", openFirst("fath"));
		// Cow is the last of three animals, so the arrows test is false and the next arrow is
		// INVISIBLE.
		assertEquals(Flash_DictionaryFragment.class.getSimpleName() + " Cow 3/3 Animals false false", openFirst("cow"));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.next).getVisibility());
	}
}
