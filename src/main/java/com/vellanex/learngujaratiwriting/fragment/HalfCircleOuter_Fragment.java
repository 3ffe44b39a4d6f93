/*
 * Builds the outer menu for the module chosen in App. gethalfListData copies every chapter's
 * subtask title from Global.xmlArray into a local list and into App, together with the chapter
 * count. The header is set next. From the same count, a circular ListView (tablets only) and a
 * GridView are filled with one placeholder MyBean per chapter. On tablets a button swaps which
 * container is visible. onAttach must run before onCreateView.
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
import com.vellanex.learngujaratiwriting.activity.Module_Zigzag_Activity;
import com.vellanex.learngujaratiwriting.adapter.ScrollAdapter;
import com.vellanex.learngujaratiwriting.adapter.ScrollAdapterCircle;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.models.GlobalClass;
import com.vellanex.learngujaratiwriting.models.MyBean;

import java.util.ArrayList;
import java.util.List;

public class HalfCircleOuter_Fragment extends Fragment {


	View view;
	ListView mylist;
	App app_class_global;
	Cursor cursor;
	private ArrayList<String> mTitles;
	private ArrayList<String> imagename;
	GridView milestone_gridview;
	LinearLayout milestone_outer, milestone_outergrid;
	Module_Zigzag_Activity module_activity;
	ModuleCommunicator module_communicator;
	GlobalClass global;
	int halfCircleOuterSize;
	ImageView show_grid,outerHalfSideImage;
	/**
	 * True means the grid is showing, so the first tap on show_grid switches to the circle list.
	 */
	Boolean show_layoutFlag = true;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement ModuleCommunicator.
		module_communicator = (ModuleCommunicator) activity;

		app_class_global = (App) activity.getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (app_class_global.isTablet()) {
			view = inflater.inflate(R.layout.halfcircle_outer, container,
					false);
			module_communicator.FromQuiz(true); 
		} else {
			view = inflater.inflate(R.layout.halfcircle_outer_slab, container,
					false);
			// Unlike the inner screen, phones always show the search button here, whatever the
			// category.
			Global.globalsearch_button.setVisibility(View.VISIBLE);
			module_communicator.FromQuiz(true);
		}
		global = new GlobalClass();
		int moduleid;
		mylist = (ListView) view.findViewById(R.id.mylist);
		show_grid = (ImageView) view.findViewById(R.id.show_grid);
		milestone_outer = (LinearLayout) view
				.findViewById(R.id.milestone_outer);
		milestone_outergrid = (LinearLayout) view
				.findViewById(R.id.milestone_outergrid);
		milestone_gridview = (GridView) view
				.findViewById(R.id.milestone_gridview);
		outerHalfSideImage = (ImageView)view.findViewById(R.id.outerHalfSideImage);
		Global.home.setVisibility(View.VISIBLE);
		// The shared home button is bound again on each view creation and leads back to the module
		// zigzag screen.
		Global.home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				module_communicator.goToModuleZigzag();
			}
		});
		moduleid = App.getModuletag_Id();
		Log.d("tag 111,",
				"module id " + moduleid);
		String url = "http://appcontent.example/subject/117/Tile/Android/";
		// Joins a fixed base path, the module's title image name and "_half.png"; the result is
		// only logged.
		String halfimagename = url + Global.xmlArray.get(moduleid).gettitleImageView()
				+ "_half.png";
		Log.d("image name ", "image name is " + moduleid + " " + halfimagename);
		// Titles and count are stored in App before the header is set and the adapters below are
		// built.
		gethalfListData();
		module_communicator.goToSettext(App.categories);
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

				// A false flag means the circle is showing, so the grid container appears and the
				// icon becomes gridimage; the else branch does the reverse with circleview.
				if (!show_layoutFlag) {
					milestone_outer.setVisibility(View.GONE);
					milestone_outergrid.setVisibility(View.VISIBLE);
					show_layoutFlag = true;
					int imagefromdrawable = getActivity().getResources()
							.getIdentifier("gridimage", "drawable",
									getActivity().getPackageName());
					show_grid.setImageResource(imagefromdrawable);

				}

				else {
					milestone_outer.setVisibility(View.VISIBLE);
					milestone_outergrid.setVisibility(View.GONE);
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

	public void gethalfListData() {
		mTitles = new ArrayList<String>();
		imagename = new ArrayList<String>();
		Log.d("inside gethalf data ", " tag 1 "
				+ Global.xmlArray.get(App.getModuletag_Id()));
		// Chapter count for the current module; a module with no chapters gives a zero-length
		// array and empty adapters.
		int totalsubitem = Global.xmlArray.get(App.getModuletag_Id())
				.getChepterlist().size();
		App.titlesArrayforOuterHalfCircle=new String[totalsubitem];
		 // Each chapter keeps its index, so chapter 0's title lands at position 0 of both mTitles
		 // and the static array.
		 for(int i=0;i<totalsubitem;i++){
		 String  title=	 Global.xmlArray
					.get(App.getModuletag_Id())
					.getChepterlist()
					.get(i).getSubtaskTitle();
		 mTitles.add(title);
		 App.titlesArrayforOuterHalfCircle[i]=title;
		 
		 }
		 app_class_global.setHalfCircleOuterSize(totalsubitem);
		 app_class_global.setTitlesArrayforOuterHalfCircle(App.titlesArrayforOuterHalfCircle);

	}

	public void callForCircle() {

		// The count is read again from Global.xmlArray rather than from App; after gethalfListData
		// both give the same number.
		int totalsubitem = Global.xmlArray.get(App.getModuletag_Id())
				.getChepterlist().size();
		mylist.setDivider(null);
		List<MyBean> listOfStrings = new ArrayList<MyBean>();
		System.out.println("app_class_global.getHalfCircleOuterSize() "
				+ app_class_global.getHalfCircleOuterSize());
		// With 4 chapters this makes beans "calue 1" to "calue 4", holding no chapter data, only a
		// running number.
		for (int i = 1; i < totalsubitem + 1; ++i) {
			MyBean be = new MyBean();
			be.imagename = "text";
			be.text = "calue " + i;
			listOfStrings.add(be);
		}
		System.out.println("listOfStrings" + listOfStrings.size());
		mylist.setAdapter(new ScrollAdapterCircle(listOfStrings,
				getActivity()));

		mylist.setClickable(true);
	}

	public void callForGrid() {
		int totalsubitem = Global.xmlArray.get(App.getModuletag_Id())
				.getChepterlist().size();
		mylist.setDivider(null);
		List<MyBean> gridlistOfStrings = new ArrayList<MyBean>();
		System.out.println("app_class_global.getHalfCircleOuterSize() "
				+ app_class_global.getHalfCircleOuterSize());
		for (int i = 1; i < totalsubitem + 1; ++i) {
			MyBean be = new MyBean();
			be.imagename = "text";
			be.text = "calue " + i;
			gridlistOfStrings.add(be);
		}
		// The grid uses ScrollAdapter, while the circle list uses ScrollAdapterCircle, over the
		// same kind of bean list.
		milestone_gridview.setAdapter(new ScrollAdapter(gridlistOfStrings, getActivity()));
	}

}
