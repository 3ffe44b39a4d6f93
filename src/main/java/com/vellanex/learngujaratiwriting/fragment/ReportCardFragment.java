/*
 * Shows the quiz score and sets the host header to "Report"; the host activity must implement
 * ModuleCommunicator and use App as its application.
 */
package com.vellanex.learngujaratiwriting.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;

/**
 * Report card after a quiz: the score QuizFragment stored in App.
 */
public class ReportCardFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.report_card, container, false);
		// The score string takes two format arguments, correct answers then total, so 7 right out
		// of 10 fills it with 7 and 10.
		App app_class_global = (App) getActivity().getApplicationContext();
		((TextView) view.findViewById(R.id.report_score)).setText(getString(R.string.report_score,
				app_class_global.getTotalCorrectQuiz(), app_class_global.getTotalNumberOfQuiz()));
		((ModuleCommunicator) getActivity()).setHeaderText("Report");
		return view;
	}
}
