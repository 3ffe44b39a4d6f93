/*
 * Lists phrase texts with one row per MyBean. A tap records the row's position on App with
 * setAlphabetNumber and then opens the phrase flashcard screen through ModuleCommunicator.
 */
package com.vellanex.learngujaratiwriting.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.models.MyBean;

import java.util.List;

public class PhraseBookAdapter extends BaseAdapter implements
		AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
	TextView writertext;
	Context mContext;
	
	List<MyBean> phraseBookList;

	ModuleCommunicator moduleCommunicator;
	App app_class_global;

	/**
	 * The context must implement ModuleCommunicator and its application must be App; both are cast
	 * here.
	 */
	public PhraseBookAdapter(List<MyBean> scrollViews,
			Context context) {
		this.mContext = context;
		this.phraseBookList = scrollViews;
		Log.e("PhraseBookAdapter ", "PhraseBookAdapter PhraseBookAdapter.size() "
				+ phraseBookList.size());

		moduleCommunicator = (ModuleCommunicator) context;
		app_class_global = ((App) context.getApplicationContext());
	}

	public int getCount() {
		return phraseBookList.size();
	}

	public MyBean getItem(int position) {
		return phraseBookList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new listrow_vd_pb row is inflated on every call without reusing convertView, and the
	 * writertext field refers to the row built most recently.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		Log.e("getView ",
				"getView called GlobalSearchAdapter " + phraseBookList.size());

		View view;

		view = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.listrow_vd_pb, parent, false);
		Log.e("writer_description_slab", "writer_description_slab");
		writertext = (TextView) view.findViewById(R.id.text1);
		writertext.setText(phraseBookList.get(position).getText());
		// The view id carries the position to the click listener, so the number saved with
		// setAlphabetNumber is this list position, not a value taken from the bean.
		view.setId(position);

		view.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				app_class_global.setAlphabetNumber(v.getId());
				Log.e("v.getId()", "v.getId()" + v.getId());

				moduleCommunicator.gotToPhraseFlash_Fragment();
			}
		});
		return view;
	}

	/**
	 * These interface methods have empty bodies; taps go through the per-row listener set in
	 * getView.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

}
