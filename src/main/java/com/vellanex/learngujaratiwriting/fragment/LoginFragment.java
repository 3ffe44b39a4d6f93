/*
 * Wires the sign-in screen's buttons to the host activity and starts the e-mail requests. onAttach
 * must run before onCreateView, because onCreateView reads isTablet from the App that onAttach
 * stores. onCreateView hides the part the device does not use and calls setListeners, which
 * LoginFragmentSlab also uses. onClick sends Google, Facebook, mail-form and registration taps to
 * the LoginCommunicator. For e-mail sign-in or a forgotten password it fills Global fields, shows
 * the shared Global.pdlg dialog and starts the matching AsyncTask.
 */
package com.vellanex.learngujaratiwriting.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.asynk.Forgetpassword_Asynk;
import com.vellanex.learngujaratiwriting.asynk.Invitation_Login;
import com.vellanex.learngujaratiwriting.communicator.LoginCommunicator;

/**
 * Sign-in screen: Google, Facebook, and the e-mail form (sign in, new registration, forgotten
 * password). Phones show a button that opens the e-mail form as LoginFragmentSlab instead.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {

	View root_view;
	LoginCommunicator login_communicator;
	App app_class_global;
	EditText emailText;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		login_communicator = (LoginCommunicator) activity;
		app_class_global = ((App) activity.getApplicationContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root_view = inflater.inflate(R.layout.login_fragment, container, false);
		// Tablets show the e-mail form inline and hide the button that opens it; phones hide the
		// form and keep the button.
		if (app_class_global.isTablet()) {
			root_view.findViewById(R.id.login_mail_button).setVisibility(View.GONE);
		} else {
			root_view.findViewById(R.id.login_mail_form).setVisibility(View.GONE);
		}
		setListeners();
		return root_view;
	}

	void setListeners() {
		int[] ids = { R.id.login_google, R.id.login_facebook, R.id.login_mail_button,
				R.id.login_sign_in, R.id.login_register, R.id.login_forgot };
		for (int id : ids) {
			// Ids missing from the inflated layout are skipped, so LoginFragmentSlab can call this
			// with its own smaller layout.
			if (root_view.findViewById(id) != null) {
				root_view.findViewById(id).setOnClickListener(this);
			}
		}
		emailText = (EditText) root_view.findViewById(R.id.login_email);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.login_google) {
			login_communicator.DoLogin();
		} else if (id == R.id.login_facebook) {
			login_communicator.DoFBLogin();
		} else if (id == R.id.login_mail_button) {
			login_communicator.gotologinSlab();
		} else if (id == R.id.login_register) {
			login_communicator.goToRegistration();
		} else if (id == R.id.login_sign_in) {
			Global.emailId = emailText.getText().toString().trim();
			// Names are cleared so values left in Global by an earlier registration attempt do not
			// travel with this sign-in.
			Global.firstName = Global.lastName = "";
			Global.loginFrom = "email";
			// Held in Global.pdlg so the finishing task can close it; the final true makes it
			// cancelable by the back button.
			Global.pdlg = ProgressDialog.show(getActivity(), "Please Wait...", "", true, true);
			new Invitation_Login(getActivity()).execute();
		} else if (id == R.id.login_forgot) {
			showForgetDialog();
		}
	}

	// The dialog stays open until Forgetpassword_Asynk reports success.
	void showForgetDialog() {
		Global.forget_dialog = new Dialog(getActivity());
		Global.forget_dialog.setTitle("Forgot password");
		Global.forget_dialog.setContentView(R.layout.forgot_password_dialog);
		final EditText forgetEmail = (EditText) Global.forget_dialog.findViewById(R.id.forgot_email);
		// Prefilled with whatever is typed in the sign-in e-mail field.
		forgetEmail.setText(emailText.getText());
		Global.forget_dialog.findViewById(R.id.forgot_send).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Global.forgetEmailtext = forgetEmail.getText().toString().trim();
				Global.pdlg = ProgressDialog.show(getActivity(), "Please Wait...", "", true, true);
				new Forgetpassword_Asynk(getActivity()).execute();
			}
		});
		Global.forget_dialog.show();
	}
}
