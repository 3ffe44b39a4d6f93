/*
 * Checks the paid full version under Robolectric. The store screens' Buy button returns a result
 * that follows BillingStandIn, which answers unpaid until a test calls setPaid(true). The letter
 * grid locks tiles until the purchase flag Global.inappkey plus Global.appid is stored in the
 * shared preferences. unpaid() resets the purchase answer and empties Global.xmlalphabetArray
 * after each test, because both are static and would otherwise carry into the next test. The grid
 * test reaches the main screen through the splash, adds three letters itself and delivers each
 * store result back to the activity by hand.
 */
package com.vellanex.learngujaratiwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.vellanex.learngujaratiwriting.activity.Module_Zigzag_Activity;
import com.vellanex.learngujaratiwriting.activity.SplashScreen;
import com.vellanex.learngujaratiwriting.fragment.AlphabetDescrip_FragmentSlab;
import com.vellanex.learngujaratiwriting.fragment.HalfCircleInner_Fragment;
import com.vellanex.learngujaratiwriting.market.InAppActivity;
import com.vellanex.learngujaratiwriting.market.MasterInAppClass;
import com.vellanex.learngujaratiwriting.models.AlphabetBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import billing.BillingStandIn;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/**
	 * The same preferences file the app uses. The purchase flag and the signed-in user are read
	 * and written here.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("GLB_sharedPreferences", Context.MODE_PRIVATE);

	@After
	public void unpaid() {
		BillingStandIn.setPaid(false);
		Global.xmlalphabetArray.clear();
	}

	private boolean purchased() {
		// The key joins Global.inappkey and Global.appid. The result is false when the key is
		// absent.
		return prefs.getBoolean(Global.inappkey + Global.appid, false);
	}

	/** Taps Buy on a store screen and returns its result code. */
	private int buy(Class<? extends Activity> store) {
		Activity activity = Robolectric.buildActivity(store).setup().get();
		activity.findViewById(R.id.store_buy).performClick();
		// Buy must finish the store screen at once, with the result code set from the purchase
		// answer.
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getResultCode();
	}

	@Test
	public void unpaidPurchaseCancelsAndLeavesTheFlagUnset() {
		// With BillingStandIn answering unpaid, the store cancels and stores no flag.
		assertEquals(Activity.RESULT_CANCELED, buy(InAppActivity.class));
		assertFalse(purchased());
	}

	@Test
	public void purchasePaidByTheTestStoresTheFlag() {
		BillingStandIn.setPaid(true);
		// MasterInAppClass is tested here and InAppActivity above, so both store screens are
		// covered.
		assertEquals(Activity.RESULT_OK, buy(MasterInAppClass.class));
		assertTrue(purchased());
	}

	private View tile(Activity activity, int position) {
		// A condition that never holds turns this into a 400 ms wait, so the grid can lay out its
		// children before getChildAt. getChildAt indexes visible children only.
		Screens.runUntil(() -> false, 400);
		return ((GridView) activity.findViewById(R.id.list2)).getChildAt(position);
	}

	private boolean locked(View tile) {
		// A tile counts as locked when its lock image has a drawable.
		return ((ImageView) tile.findViewById(R.id.grid_lockimageId)).getDrawable() != null;
	}

	/** Taps the tile, which must open the store, and brings the store's result back. */
	private void throughStore(Activity activity, View tile, boolean pressBuy) {
		tile.performClick();
		// The tile must have called startActivityForResult, and its intent must name
		// MasterInAppClass.
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MasterInAppClass.class.getName(), request.intent.getComponent().getClassName());
		// The store is built from the grid's own intent, so it receives whatever extras the grid
		// put in.
		Activity store = Robolectric.buildActivity(MasterInAppClass.class, request.intent).setup().get();
		if (pressBuy) {
			store.findViewById(R.id.store_buy).performClick();
		} else {
			// Back instead of Buy: the result code read below is whatever the store has set at
			// this point.
			store.onBackPressed();
		}
		// Activities built separately do not exchange results, so the store's result code is
		// handed to the grid's activity here, with no data.
		shadowOf(activity).receiveResult(request.intent, shadowOf(store).getResultCode(), null);
	}

	/**
	 * A signed-in user without the purchase, on the phone's letter grid: the third tile is locked
	 * and opens the store; back from the store leaves it locked; a purchase (the stand-in set paid
	 * by this test) reaches the grid through the activity, the lock goes and the tile opens.
	 */
	@Test
	public void lockedLetterOpensTheStoreAndOpensAfterThePurchase() {
		// Stored before launch so that the welcome page is skipped and the user counts as signed
		// in by mail. The splash therefore opens the main module screen.
		prefs.edit().putBoolean("DontShowAgainHTU", true).putString("user_key", "learner@example.com")
				.putBoolean("is_user_loginlearner@example.com", true).commit();
		Activity activity = Screens.next(Robolectric.buildActivity(SplashScreen.class).setup().get(), 15000);
		assertEquals(Module_Zigzag_Activity.class, activity.getClass());
		Screens.runUntil(() -> false, 400);
		activity.findViewById(0).performClick(); // the Alphabets tile
		Screens.runUntil(() -> false, 400);
		assertEquals(HalfCircleInner_Fragment.class,
				activity.getFragmentManager().findFragmentById(R.id.content).getClass());
		for (int i = 0; i < 3; i++) { // three letters, as alphabets.xml gives them (empty elements read " ")
			AlphabetBean letter = new AlphabetBean();
			letter.setsideimage("default_image_100");
			letter.setmainimage(" ");
			letter.setmainsound(" ");
			letter.setexampleimage(" ");
			letter.setexamplesound(" ");
			letter.settext1(" ");
			letter.settext2(" ");
			letter.settext3(" ");
			Global.xmlalphabetArray.add(letter);
		}
		App.setTasktitle("Writing"); // what the activity menu's Writing entry sets
		// Both values are read by gotoAplhabet_Fragment, which is called directly below instead of
		// through the menu.
		App.setHalf_inner_Tag_Id(1);
		((Module_Zigzag_Activity) activity).gotoAplhabet_Fragment();

		// For an unpaid user the second tile (index 1) is free and the third (index 2) is locked.
		assertFalse(locked(tile(activity, 1)));
		assertTrue(locked(tile(activity, 2)));
		throughStore(activity, tile(activity, 2), false);
		assertFalse(purchased());
		// The tile is still locked after returning from the store without a purchase.
		assertTrue(locked(tile(activity, 2)));

		BillingStandIn.setPaid(true);
		throughStore(activity, tile(activity, 2), true);
		// Looked up again after the result has been delivered and the grid has had its 400 ms to
		// refresh.
		View unlocked = tile(activity, 2);
		assertFalse(locked(unlocked));
		// An unlocked tile opens the letter's description fragment instead of the store.
		unlocked.performClick();
		Screens.runUntil(() -> false, 400);
		assertEquals(AlphabetDescrip_FragmentSlab.class,
				activity.getFragmentManager().findFragmentById(R.id.content).getClass());
	}
}
