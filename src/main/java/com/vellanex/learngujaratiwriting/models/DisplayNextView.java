package com.vellanex.learngujaratiwriting.models;

import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * When the first half of the flip ends, posts SwapViews to show the other frame.
 */
public final class DisplayNextView implements Animation.AnimationListener {
	private boolean mIsFirstImage;
	FrameLayout frame1;
	FrameLayout frame2;

	public DisplayNextView(boolean isFirstImage, FrameLayout frame1, FrameLayout frame2) {
		mIsFirstImage = isFirstImage;
		this.frame1 = frame1;
		this.frame2 = frame2;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		frame1.post(new SwapViews(mIsFirstImage, frame1, frame2));
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
