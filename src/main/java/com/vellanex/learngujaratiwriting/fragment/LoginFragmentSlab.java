package com.vellanex.learngujaratiwriting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellanex.learngujaratiwriting.R;

/**
 * The phone's e-mail form (sign in, new registration, forgotten password), opened from
 * LoginFragment by gotologinSlab().
 */
public class LoginFragmentSlab extends LoginFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root_view = inflater.inflate(R.layout.login_mail_form, container, false);
		setListeners();
		return root_view;
	}
}
