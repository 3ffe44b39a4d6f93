/*
 * Shows a certificate with the stored user's full name and today's date. onAttach saves the host
 * as ModuleCommunicator, the App instance and the shared preferences. onCreateView then picks a
 * tablet or slab layout and reads name values under keys derived from the stored user key.
 */
package com.vellanex.learngujaratiwriting.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CertificateFragment extends Fragment {

	View root_view;
	ModuleCommunicator module_communicator;
	App app_class_global;
	Activity activ;

	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	private TextView userNameOnCertificate;
	private TextView userDateOnCertificate;
	private TextView userdataCertificate;

	String userKey;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		activ = activity;
		// The host must implement ModuleCommunicator or this cast throws ClassCastException;
		// onCreateView depends on it.
		module_communicator = (ModuleCommunicator) activity;
		app_class_global = ((App) activity.getApplicationContext());
		sharedPreferences = getActivity().getSharedPreferences(
				"GLB_sharedPreferences", Activity.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		System.gc();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Tablets get the certificate layout and a FromQuiz(true) call. Other devices get the slab
		// layout, which hides the shared global search button, and a FromSearch(true) call.
		if (app_class_global.isTablet()) {
			root_view = inflater.inflate(R.layout.certificate, container, false);
			module_communicator.FromQuiz(true);
		} else {
			root_view = inflater.inflate(R.layout.certificate_slab, container,
					false);
			Global.globalsearch_button.setVisibility(View.GONE);
			module_communicator.FromSearch(true);
		}

		userNameOnCertificate = (TextView) root_view
				.findViewById(R.id.userNameOnCertificate);

		userNameOnCertificate.setTypeface(Typeface.createFromAsset(
				getActivity().getAssets(), "fonts/Roboto-Light_0.ttf"));

		// Name keys are built as a prefix, "_" and the user key. For example, user key "7" reads
		// "user_name_7" and "user_last_name_7".
		userKey = sharedPreferences.getString(
				"user_key","");
		String firstName = sharedPreferences
				.getString("user_name"+"_" + userKey, "");

		userNameOnCertificate.setText(firstName);

		// The last name defaults to "User" when it is absent, so a stored first name "Sam" with no
		// last name shows "Sam User".
		String lastname = sharedPreferences.getString("user_last_name" + "_"
				+ userKey, "User");

		userNameOnCertificate.setText(firstName + " " + lastname);

		// The date has a two-digit month and day and a four-digit year, formatted in the device's
		// default locale and time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");

		Calendar cal = Calendar.getInstance();
		String todayDate = simpleDateFormat.format(cal.getTime());

		userDateOnCertificate = (TextView) root_view
				.findViewById(R.id.userDateOnCertificate);

		userDateOnCertificate.setTypeface(Typeface.createFromAsset(
				getActivity().getAssets(), "fonts/Roboto-Light_0.ttf"));

		userDateOnCertificate.setText(todayDate);

		return root_view;
	}

}
