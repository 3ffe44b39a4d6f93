package com.vellanex.learngujaratiwriting.adapter;

import android.content.Context;

import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.models.MyBean;

import java.util.List;

/**
 * The tablet's chapter list: the grid's rows and taps, each chapter on one line.
 */
public class ScrollAdapterCircle extends ScrollAdapter {

	public ScrollAdapterCircle(List<MyBean> scrollViews, Context context) {
		super(scrollViews, context);
		rowLayout = R.layout.chapter_list_item;
	}
}
