package com.vellanex.learngujaratiwriting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vellanex.learngujaratiwriting.models.MyBean;

import java.util.List;

public class VocublaryAdapter extends BaseAdapter {
	Context mContext;
	List<MyBean> scrollViews;

	public VocublaryAdapter(List<MyBean> scrollViews, Context context) {
		this.mContext = context;
		this.scrollViews = scrollViews;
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
		return new View(mContext);
	}
}
