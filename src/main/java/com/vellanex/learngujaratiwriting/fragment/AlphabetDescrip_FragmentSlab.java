package com.vellanex.learngujaratiwriting.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.models.AlphabetBean;

/**
 * Phone writing screen for the entry picked in the letter grid (App.getAlphabetNumber()): its guide
 * image behind AlphabetFragment's drawing canvas, Clear and Sound. The entry's sound plays when the
 * screen shows, through AlphabetFragment's player.
 */
public class AlphabetDescrip_FragmentSlab extends AlphabetFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.writer_description_slab, container, false);
		mainLinearLayout = (LinearLayout) view.findViewById(R.id.canvasview);
		// The list is picked by task title, as the letter grid that opened this screen does.
		AlphabetBean entry = (Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("numbers")
				? Global.xmlNumberArray : Global.xmlalphabetArray).get(app_class_global.getAlphabetNumber());
		view.findViewById(R.id.imageback).setBackgroundResource(getResources().getIdentifier(entry.getmainimage(), "drawable", getActivity().getPackageName()));
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(DEFAULT_STROKE);
		mainLinearLayout.addView(new CanvasView(getActivity()));
		// Clear swaps in a new canvas, as the tablet screen does.
		view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mainLinearLayout.removeAllViews();
				mainLinearLayout.addView(new CanvasView(getActivity()));
			}
		});
		// Numbers play the example sound and letters the main sound, as the tablet's Sound button.
		soundName = app_class_global.getCategories().equalsIgnoreCase("Numbers") ? entry.getexamplesound() : entry.getmainsound();
		playmediaactual();
		view.findViewById(R.id.sound).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Global.player.stop();
				playmediaactual();
			}
		});
		return view;
	}
}
