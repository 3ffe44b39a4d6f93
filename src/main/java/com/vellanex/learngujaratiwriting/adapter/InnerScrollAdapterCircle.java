package com.vellanex.learngujaratiwriting.adapter;

import android.content.Context;

import com.vellanex.learngujaratiwriting.models.MyBean;

import java.util.List;

/**
 * The tablet's activity list: the grid's rows and taps, one activity per line.
 */
public class InnerScrollAdapterCircle extends Half_InnerScrollAdapter {

	public InnerScrollAdapterCircle(List<MyBean> scrollViews, Context context) {
		super(scrollViews, context);
	}
}
