/*
 * Builds one tile per entry of the list it is given, but takes each tile's title and image by
 * position from App.titlesArrayforOuterHalfCircle and the current module's chapter list in
 * Global.xmlArray, so both must hold at least getCount() entries. A tap writes the tile's position
 * into App as the outer tag id, which the activity menu opened by gotohalfCircleInner reads to
 * pick its chapter.
 */
package com.vellanex.learngujaratiwriting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.models.MyBean;

import java.util.List;

/**
 * Chapter grid of the current module: each tile shows the chapter's title from
 * App.titlesArrayforOuterHalfCircle and the drawable named by its subimageview. A tap records the
 * chapter and opens its activity menu.
 */
public class ScrollAdapter extends BaseAdapter {
	Context mContext;
	List<MyBean> scrollViews;

	ModuleCommunicator moduleCommunicator;
	App app_class_global;
	/**
	 * A subclass may replace this in its constructor before any getView call, as
	 * ScrollAdapterCircle does.
	 */
	int rowLayout = R.layout.chapter_grid_item;

	/**
	 * The context must implement ModuleCommunicator and must have App as its application.
	 */
	public ScrollAdapter(List<MyBean> scrollViews, Context context) {
		this.mContext = context;
		this.scrollViews = scrollViews;

		// A context that does not implement ModuleCommunicator fails here with ClassCastException.
		moduleCommunicator = (ModuleCommunicator) context;
		app_class_global = ((App) context.getApplicationContext());
	}

	public int getCount() {
		return scrollViews.size();
	}

	public MyBean getItem(int position) {
		return scrollViews.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				rowLayout, parent, false);
		((TextView) view.findViewById(R.id.chapter_title))
				.setText(App.titlesArrayforOuterHalfCircle[position]);
		// getIdentifier returns 0 when no drawable has that name.
		String imagename = Global.xmlArray.get(App.getModuletag_Id())
				.getChepterlist().get(position).getsubImageView();
		((ImageView) view.findViewById(R.id.chapter_image))
				.setImageResource(mContext.getResources().getIdentifier(
						imagename, "drawable", mContext.getPackageName()));
		// The tap handler reads the position back from the view id.
		view.setId(position);

		view.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Stored before navigating, since the next screen reads it: tapping the third tile
				// stores 2.
				app_class_global.setHalf_outer_TagId(v.getId());
				app_class_global
						.setSubCategories(App.titlesArrayforOuterHalfCircle[v.getId()]);
				moduleCommunicator.gotohalfCircleInner();
			}
		});
		return view;
	}
}
