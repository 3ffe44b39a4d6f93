/*
 * Builds the inner menu for one chapter. The category string held by App decides which activity
 * titles appear: Video, Quiz, Writing and FlashCard in different mixes. Their count and titles are
 * stored back in App before any adapter is built. That count then fills a circular ListView on
 * tablets only and a GridView on every device, with one placeholder MyBean per entry. On tablets a
 * toggle button swaps which container is visible. onAttach must run first, since onCreateView
 * relies on the communicator and App reference it stores.
 */
package com.vellanex.learngujaratiwriting.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.adapter.Half_InnerScrollAdapter;
import com.vellanex.learngujaratiwriting.adapter.InnerScrollAdapterCircle;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.models.MyBean;

import java.util.ArrayList;
import java.util.List;

public class HalfCircleInner_Fragment extends Fragment {


	View view;
	ListView mylist;
	App app_class_global;
	Cursor cursor;
	private ArrayList<String> subMenuImagenameLocal;
	private ArrayList<String> subMenuNamesLocal;
	GridView submilestone_gridview;
	LinearLayout submilestone_outer, submilestone_outergrid;
	ModuleCommunicator module_communicator;
	ArrayList<String> innerTitle;
	ImageView show_grid,outerHalfSideImage;
	ArrayList<String> innerTitleAplha_Num = new ArrayList<String>();
	/**
	 * True means the grid container is the one showing, so the first tap on show_grid switches to
	 * the circle view.
	 */
	Boolean show_layoutFlag = true;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity has to implement ModuleCommunicator, or this cast throws
		// ClassCastException when the fragment attaches.
		module_communicator = (ModuleCommunicator) activity;

		app_class_global = (App) activity.getApplicationContext();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int moduleid;
		// Tablets and phones get different layouts, but both report FromQuiz(true) to the host.
		if (app_class_global.isTablet()) {
			view = inflater.inflate(R.layout.half_submilestone, container,
					false);
			module_communicator.FromQuiz(true);
		} else {
			view = inflater.inflate(R.layout.half_submilestone_slab, container,
					false);
			module_communicator.FromQuiz(true);
			// On phones the shared search button is hidden for the alphabet and numbers
			// categories, matched case-insensitively, and shown for every other category.
			if (app_class_global.getCategories()
					.equalsIgnoreCase("alphabet")
					|| app_class_global.getCategories().equalsIgnoreCase(
							"numbers")) {
				Global.globalsearch_button.setVisibility(View.GONE);
			} else {
				Global.globalsearch_button.setVisibility(View.VISIBLE);
				Log.d(" true ", "11111111111111");
			}
		}
		Log.e("halfcircle", "halfCircle");

		submilestone_gridview = (GridView) view
				.findViewById(R.id.submilestone_gridview);
		submilestone_outer = (LinearLayout) view
				.findViewById(R.id.submilestone_outer);
		submilestone_outergrid = (LinearLayout) view
				.findViewById(R.id.submilestone_outergrid);
		mylist = (ListView) view.findViewById(R.id.mylist);
		show_grid = (ImageView) view.findViewById(R.id.show_grid);
		outerHalfSideImage = (ImageView)view.findViewById(R.id.outerHalfSideImage);
		// The home button lives in Global and is shared across screens, so its listener is set
		// again each time this view is created; a tap returns to the module zigzag screen.
		Global.home.setVisibility(View.VISIBLE);
		Global.home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				module_communicator.goToModuleZigzag();
			}
		});
		// This module index selects the entry in Global.xmlArray, and App's half-outer tag id then
		// picks the chapter inside it.
		moduleid = App.getModuletag_Id();
		Log.d("tag 111,",
				"module id " + moduleid + "on back half circle inner called image name "+app_class_global.getCategories()+"_"
						+ app_class_global.getHalf_outer_TagId());
		// Categories vd and pb get three entries (Video, Quiz and FlashCard) and a header built
		// from both category and subcategory.
		if (app_class_global.getCategories().equalsIgnoreCase("vd") || app_class_global.getCategories().equalsIgnoreCase("pb") )
		{
			
			// Joins Global.tileimageUrl, the chapter's sub image name and "_half.png"; here the
			// result is only written to the log.
			String halfimagename = Global.tileimageUrl
					+ Global.xmlArray.get(moduleid).getChepterlist()
							.get(app_class_global.getHalf_outer_TagId())
							.getsubImageView() + "_half.png";
			Log.d("image name ", "image name is " + moduleid + " "
					+ halfimagename);
		

			
			innerTitle = new ArrayList<String>();

			innerTitle.add("Video");

			innerTitle.add("Quiz");
			innerTitle.add("FlashCard");

			
			Log.d("tag 222,",
					"module id " + moduleid + "after get category");
			module_communicator.headerSettextforInner(
					app_class_global.getCategories(),
					app_class_global.getSubCategories());
		}

		else if (app_class_global.getCategories().equalsIgnoreCase("Alphabet")) {
			// Alphabet, and Numbers in the next branch, both get Video, Writing and FlashCard and
			// set the header from the category alone.
			innerTitle = new ArrayList<String>();
			innerTitle.add("Video");
			innerTitle.add("Writing");
			innerTitle.add("FlashCard");
			module_communicator.goToSettext(app_class_global.getCategories());
			
		} 
		else if (app_class_global.getCategories().equalsIgnoreCase("Numbers"))
		{
			Log.d("half inner","app_class_global.getCategories() "+app_class_global.getCategories());
			innerTitle = new ArrayList<String>();
			innerTitle.add("Video");
			innerTitle.add("Writing");
			innerTitle.add("FlashCard");
			module_communicator.goToSettext(app_class_global.getCategories());
			}
		else if (app_class_global.getCategories().equalsIgnoreCase("vocab")) {
			
			// Vocab builds the same half image path but gets only two entries, Video and
			// FlashCard.
			String halfimagename = Global.tileimageUrl
					+ Global.xmlArray.get(moduleid).getChepterlist()
							.get(app_class_global.getHalf_outer_TagId())
							.getsubImageView() + "_half.png";
			Log.d("image name ", "image name is " + moduleid + " "
					+ halfimagename);
			
			innerTitle = new ArrayList<String>();

			innerTitle.add("Video");

			innerTitle.add("FlashCard");

			module_communicator.headerSettextforInner(
					app_class_global.getCategories(),
					app_class_global.getSubCategories());
		} 
		Log.d("tag 222222222,",
				"innerTitle.size() " + innerTitle.size());
		// The list size becomes the shared item count; for vocab it is 2, so the array below has
		// length 2 and holds Video then FlashCard.
		int halfcircleinner = innerTitle.size();
		app_class_global.sethalfCircleInnerSize(halfcircleinner);
			// The static array is replaced on every view creation and then also handed to the App
			// instance, so both hold the current titles.
			App.titlesArrayforInnerHalfCircle = new String[halfcircleinner];
		for (int i = 0; i < app_class_global.gethalfCircleInnerSize(); i++) {

			App.titlesArrayforInnerHalfCircle[i] = innerTitle.get(i);
		}

		app_class_global.settitlesArrayforInnerHalfCircle(App.titlesArrayforInnerHalfCircle);
		// setMargins takes pixels; a three-entry list moves 15 down and a two-entry list 55 down,
		// both 30 in from the left, while any other count keeps the margins from the layout.
		if (app_class_global.gethalfCircleInnerSize() == 3) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			
			params.setMargins(30, 15, 0, 0);
			mylist.setLayoutParams(params);
		}
		if (app_class_global.gethalfCircleInnerSize() == 2) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			params.setMargins(30, 55, 0, 0);
			mylist.setLayoutParams(params);
		}

		// Tablets show the toggle button and fill both the circle list and the grid, while other
		// devices hide it and fill only the grid.
		if (app_class_global.isTablet()) {
			show_grid.setVisibility(View.VISIBLE);
			callForCircle();
			callForGrid();
		} else {
			show_grid.setVisibility(View.INVISIBLE);
			callForGrid();
		}
		// Toggles between the circle layout and the grid layout
		show_grid.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A false flag means the circle container is showing, so this branch swaps to the
				// grid and sets the icon to the drawable named gridimage, looked up by name at run
				// time.
				if (!show_layoutFlag) {
					submilestone_outer.setVisibility(View.GONE);
					submilestone_outergrid.setVisibility(View.VISIBLE);
					show_layoutFlag = true;
					int imagefromdrawable = getActivity().getResources()
							.getIdentifier("gridimage", "drawable",
									getActivity().getPackageName());
					show_grid.setImageResource(imagefromdrawable);

				}

				else {
					submilestone_outer.setVisibility(View.VISIBLE);
					submilestone_outergrid.setVisibility(View.GONE);
					show_layoutFlag = false;

					int imagefromdrawable = getActivity().getResources()
							.getIdentifier("circleview", "drawable",
									getActivity().getPackageName());
					show_grid.setImageResource(imagefromdrawable);
				}

			}
		});
		return view;

	}

	public void callData() {

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	public void callForCircle() {

		// The same margin rule as in onCreateView is applied here again before the adapter is set.
		if (app_class_global.gethalfCircleInnerSize() == 3) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			params.setMargins(30, 15, 0, 0);
			mylist.setLayoutParams(params);
		}
		if (app_class_global.gethalfCircleInnerSize() == 2) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(30, 55, 0, 0);
			mylist.setLayoutParams(params);
		}
		// With the divider removed, no separator lines are drawn between the circle items.
		mylist.setDivider(null);
		List<MyBean> listOfStrings = new ArrayList<MyBean>();
		System.out.println("app_class_global.gethalfCircleInnerSize() "
				+ app_class_global.gethalfCircleInnerSize());
		// The loop runs from 1 to the count inclusive, so a count of 3 yields beans with text
		// "calue 1", "calue 2" and "calue 3"; the beans carry no titles, only a running number.
		for (int i = 1; i < app_class_global.gethalfCircleInnerSize() + 1; ++i) {
			MyBean be = new MyBean();
			be.imagename = "text";
			be.text = "calue " + i;
			listOfStrings.add(be);
		}
		
		System.out.println("listOfStrings" + listOfStrings.size());
		mylist.setAdapter(new InnerScrollAdapterCircle(listOfStrings,
				getActivity()));

		mylist.setClickable(true);

	}

	public void callForGrid() {
		List<MyBean> gridlistOfStrings = new ArrayList<MyBean>();

		for (int i = 1; i < app_class_global.gethalfCircleInnerSize() + 1; ++i) {
			MyBean be = new MyBean();
			be.imagename = "text";
			be.text = "calue " + i;
			gridlistOfStrings.add(be);

		}
		Log.d("gridlistOfStrings", "gridlistOfStrings   "
				+ gridlistOfStrings.size());
		// The grid gets the same numbered beans as the circle list, but through
		// Half_InnerScrollAdapter.
		submilestone_gridview
				.setAdapter(new Half_InnerScrollAdapter(gridlistOfStrings,
						getActivity()));

	}

}
