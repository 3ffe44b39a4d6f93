/*
 * Implements Runnable so the swap can be handed to anything that runs a Runnable. The flag given
 * at construction picks the direction: true goes from image1 to image2 with a start angle of -90,
 * and false goes back with 90.
 */
package com.vellanex.learngujaratiwriting.models;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Hides one view, shows the other and runs the second half of the flip effect on it.
 */
public final class SwapViews implements Runnable {
    private boolean mIsFirstView;
    FrameLayout image1;
    FrameLayout image2;
    
    public SwapViews(boolean isFirstView,FrameLayout image1,FrameLayout image2) {
        mIsFirstView = isFirstView;
        this.image1=image1;
        this.image2=image2;
    }

    public void run() {
        // Both directions use the centre of image1; for a 300 by 200 frame that is (150, 100).
        final float centerX = image1.getWidth() / 2.0f;
        final float centerY = image1.getHeight() / 2.0f;
        Flip3dAnimation rotation;

        // Visibility and focus change before the animation starts, so the incoming view is already
        // shown while it turns in.
        if (mIsFirstView) {
        	image1.setVisibility(View.GONE);
        	image2.setVisibility(View.VISIBLE);
        	image2.requestFocus();

            rotation = new Flip3dAnimation(-90, 0, centerX, centerY);
        } else {
        	image2.setVisibility(View.GONE);
        	image1.setVisibility(View.VISIBLE);
        	image1.requestFocus();

            rotation = new Flip3dAnimation(90, 0, centerX, centerY);
        }

        // The animation lasts 500 ms; setFillAfter keeps its end state after it finishes, and the
        // decelerating interpolator slows it toward the end.
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());

        // The animation runs on the view that has just become visible.
        if (mIsFirstView) {
        	image2.startAnimation(rotation);
        } else {
        	image1.startAnimation(rotation);
        }
    }
}
