/*
 * A help screen fragment that shows a row of swipeable instruction pages in a ViewFlipper, with
 * three indicator buttons marking the current page. onAttach keeps the application object and
 * casts the host activity to ModuleCommunicator, so it must run before onCreateView uses them.
 * onCreateView picks a layout by the tablet flag, sets the host's header, toggles the shared
 * drawer, makes the shared home button visible and hides the shared progress layout. A touch
 * listener on the root view compares down and up X positions to flip pages and update the
 * indicators. The next image opens Module_Zigzag_Activity.
 */
package com.vellanex.learngujaratiwriting.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.activity.Module_Zigzag_Activity;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;

@SuppressLint("NewApi")
public class How_touse_fragment extends Fragment {
	View view;
	App app_class_global;
	ImageView next_imageView;
	private ImageButton leftPointImage, centerPointImage, rightPointImage;
	/**
	 * X position from the last ACTION_DOWN, read again on ACTION_UP to tell the swipe direction.
	 */
	float lastX = 0;
	/**
	 * One-based page counter kept apart from the flipper's child index; the indicator images
	 * change only when it is 1, 2 or 3.
	 */
	int pageNumber = 1;
	ViewFlipper viewFlipper;
	Context context;
	ModuleCommunicator module_communicator;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity.getApplicationContext();
		app_class_global = (App) activity.getApplicationContext();
		// Throws ClassCastException if the host activity does not implement ModuleCommunicator.
		module_communicator = (ModuleCommunicator) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Tablets get demo_how_to_use and FromQuiz(false); other devices get demo_how_to_use_slab
		// and FromSearch(true).
		if (app_class_global.isTablet()) {
			view = inflater
					.inflate(R.layout.demo_how_to_use, container, false);
			module_communicator.FromQuiz(false);
		} else {
			view = inflater.inflate(R.layout.demo_how_to_use_slab, container,
					false);
			module_communicator.FromSearch(true);
		}

		module_communicator.setHeaderText("How to Use");

		viewFlipper = (ViewFlipper) view.findViewById(R.id.view_flipper);
		view.setOnTouchListener(TouchEvents);
		leftPointImage = (ImageButton) view.findViewById(R.id.leftPointImage);
		centerPointImage = (ImageButton) view
				.findViewById(R.id.centerPointImage);
		rightPointImage = (ImageButton) view.findViewById(R.id.rightPointImage);
		next_imageView = (ImageView) view.findViewById(R.id.next_imageView);
		Global.slide_me.toggleRightDrawer();

		next_imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(),
						Module_Zigzag_Activity.class);
				getActivity().startActivity(i);
			}
		});

		Global.home.setVisibility(View.VISIBLE);
		// Global.home is a shared view, so each new view of this fragment replaces its click
		// listener.
		Global.home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				module_communicator.goToModuleZigzag();

			}
		});

		Global.progresslayout.setVisibility(View.INVISIBLE);
		return view;
	}

	// Swipe handling for the help pages; updates the page indicator dots
	View.OnTouchListener TouchEvents = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent touchevent) {
			// Returning true below for ACTION_DOWN is what makes the view receive the matching
			// ACTION_UP.
			switch (touchevent.getAction()) {

			case MotionEvent.ACTION_DOWN: {
				lastX = touchevent.getX();
				break;
			}

			case MotionEvent.ACTION_UP: {
				float currentX = touchevent.getX();
				Log.i("Current ", currentX + " and last " + lastX);
				// The finger moved right, for example down at 120 and up at 300; equal positions
				// match neither branch and change nothing.
				if (lastX < currentX) {
					// The break leaves the switch, so the page counter and indicators stay as they
					// are on the first child.
					if (viewFlipper.getDisplayedChild() == 0)
						break;
					pageNumber--;

					viewFlipper.setInAnimation(getActivity(),
							R.anim.in_from_left);
					viewFlipper.setOutAnimation(getActivity(),
							R.anim.out_to_right);
					viewFlipper.showNext();
					Log.i("Chiild at\t", viewFlipper.getCurrentView()
							.toString());
					Log.i("fameCount ", pageNumber + "");
					if (pageNumber == 1) {
						Log.d(" 1 ", "true ");
						leftPointImage.setImageResource(R.drawable.point_enable);
						centerPointImage
								.setImageResource(R.drawable.point_desable);
						rightPointImage
								.setImageResource(R.drawable.point_desable);
					} else if (pageNumber == 2) {
						Log.d(" 2 ", "true ");
						leftPointImage
								.setImageResource(R.drawable.point_desable);
						centerPointImage.setImageResource(R.drawable.point_enable);
						rightPointImage
								.setImageResource(R.drawable.point_desable);
					} else if (pageNumber == 3) {
						Log.d(" 3 ", "true ");
						leftPointImage
								.setImageResource(R.drawable.point_desable);
						centerPointImage
								.setImageResource(R.drawable.point_desable);
						rightPointImage.setImageResource(R.drawable.point_enable);
					}
				}

				// The finger moved left, for example down at 300 and up at 120.
				if (lastX > currentX) {
					// Stops the swipe while child index 1 is shown, before the counter is raised.
					if (viewFlipper.getDisplayedChild() == 1)
						break;
					pageNumber++;
					viewFlipper.setInAnimation(getActivity(),
							R.anim.in_from_right);
					viewFlipper.setOutAnimation(getActivity(),
							R.anim.out_to_left);
					viewFlipper.showPrevious();

					if (pageNumber == 1) {
						Log.d(" 1 ", "true ");
						leftPointImage.setImageResource(R.drawable.point_enable);
						centerPointImage
								.setImageResource(R.drawable.point_desable);
						rightPointImage
								.setImageResource(R.drawable.point_desable);
					} else if (pageNumber == 2) {
						Log.d(" 2 ", "true ");
						leftPointImage
								.setImageResource(R.drawable.point_desable);
						centerPointImage.setImageResource(R.drawable.point_enable);
						rightPointImage
								.setImageResource(R.drawable.point_desable);
					} else if (pageNumber == 3) {
						Log.d(" 3 ", "true ");
						leftPointImage
								.setImageResource(R.drawable.point_desable);
						centerPointImage
								.setImageResource(R.drawable.point_desable);
						rightPointImage.setImageResource(R.drawable.point_enable);
					}
				}
			}
				break;

			default:
				break;
			}
			return true;
		}

	};

}
