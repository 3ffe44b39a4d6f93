/*
 * Copies the registration form into Global fields and starts Invitation_Register, passing it the
 * progress dialog that is also stored in Global.pdlg.
 */
package com.vellanex.learngujaratiwriting.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.asynk.Invitation_Register;

/**
 * Registration form: first and last name, e-mail, password and organisation, registered with
 * Invitation_Register, which opens the module screen on success.
 */
public class NewRegistrationFragment extends Fragment {

	View root_view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root_view = inflater.inflate(R.layout.new_registration, container, false);
		root_view.findViewById(R.id.register_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each value is trimmed, so a field holding only spaces is stored as an empty
				// string.
				Global.firstName = text(R.id.register_first_name);
				Global.lastName = text(R.id.register_last_name);
				Global.emailId = text(R.id.register_email);
				Global.password = text(R.id.register_password);
				Global.organistn = text(R.id.register_organisation);
				// Marks the account as e-mail based, as the e-mail sign-in does.
				Global.loginFrom = "email";
				Global.pdlg = ProgressDialog.show(getActivity(), "Please Wait...", "", true, true);
				new Invitation_Register(getActivity(), Global.pdlg).execute();
			}
		});
		return root_view;
	}

	/**
	 * Reads a form field's trimmed text; the id must name an EditText in new_registration, or the
	 * lookup or the cast fails.
	 */
	String text(int id) {
		return ((EditText) root_view.findViewById(id)).getText().toString().trim();
	}
}
