/*
 * Stand-in for the SimpleSideDrawer library (com.navdrawer), which is not served here. It lays
 * itself over the activity's content: a right-hand panel holding the layout given to
 * setRightBehindContentView, and a left panel that stays empty. Closed panels are GONE, so the
 * content underneath gets its touches.
 */
package com.navdrawer;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer extends FrameLayout {

	private final FrameLayout left, right;

	/** Call after setContentView: the drawer is added on top of the content already set. */
	public SimpleSideDrawer(Activity act) {
		super(act);
		left = addPanel(Gravity.LEFT);
		right = addPanel(Gravity.RIGHT);
		((ViewGroup) act.findViewById(android.R.id.content)).addView(this,
				new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private FrameLayout addPanel(int gravity) {
		FrameLayout panel = new FrameLayout(getContext());
		panel.setVisibility(GONE);
		addView(panel, new LayoutParams(getResources().getDisplayMetrics().widthPixels * 3 / 4,
				LayoutParams.MATCH_PARENT, gravity));
		return panel;
	}

	public View setRightBehindContentView(int layoutResId) {
		View view = LayoutInflater.from(getContext()).inflate(layoutResId, right, false);
		right.addView(view);
		// opaque, in the theme's window colour, and catching the touches that land on it
		TypedValue background = new TypedValue();
		getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
		right.setBackgroundColor(background.data | 0xFF000000);
		right.setClickable(true);
		return view;
	}

	public void toggleRightDrawer() {
		right.setVisibility(right.getVisibility() == VISIBLE ? GONE : VISIBLE);
	}

	public void toggleDrawer() {
		left.setVisibility(left.getVisibility() == VISIBLE ? GONE : VISIBLE);
	}

	public boolean isClosed() {
		return left.getVisibility() != VISIBLE && right.getVisibility() != VISIBLE;
	}
}
