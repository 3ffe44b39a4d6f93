/*
 * A dialog that cannot be cancelled and shows one image spinning without end. The constructor
 * builds the window and layout, and show starts the rotation each time the dialog appears.
 */
package com.vellanex.learngujaratiwriting.models;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.vellanex.learngujaratiwriting.R;

public class transparentdialog extends Dialog {

	private ImageView iv;

	public transparentdialog(Context context, int resourceIdOfImage) {
		super(context, R.style.TransparentProgressDialog);
		WindowManager.LayoutParams wlmp = getWindow().getAttributes();
		wlmp.gravity = Gravity.CENTER_HORIZONTAL;
		getWindow().setAttributes(wlmp);
		setTitle("Loading");
		// The back key and touches outside the dialog do not close it, so the code that shows it
		// has to call dismiss.
		setCancelable(false);
		setOnCancelListener(null);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// One LayoutParams, full width and content height, serves both the image and the layout.
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		iv = new ImageView(context);
		iv.setImageResource(resourceIdOfImage);
		layout.addView(iv, params);
		addContentView(layout, params);
	}

	/**
	 * Each call to show builds and starts a new animation after super.show.
	 */
	@Override
	public void show() {
		super.show();

		// The pivot is at half the image's own width and height, so the image turns about its
		// center.
		RotateAnimation anim = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setInterpolator(new LinearInterpolator());
		// It repeats forever at one turn per 3000 ms, and the linear interpolator keeps the speed
		// constant.
		anim.setRepeatCount(Animation.INFINITE);
		anim.setDuration(3000);
		iv.setAnimation(anim);
		iv.startAnimation(anim);

	}
}
