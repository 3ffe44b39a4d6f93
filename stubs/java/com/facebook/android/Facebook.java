/*
 * Stand-in for the Facebook SDK's session (legacy com.facebook.android.Facebook), which is not
 * rebuilt here. authorize() signs in with the device's Facebook account (AccountManager type
 * "com.facebook.auth.login"): it gives the session an access token valid for 60 days and answers
 * onComplete; with no such account it answers onCancel. See AsyncFacebookRunner for "me".
 */
package com.facebook.android;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private String accessToken;
	private long accessExpires;
	String accountName;

	public Facebook(String appId) {
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public boolean isSessionValid() {
		return accessToken != null
				&& (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		Account[] accounts = AccountManager.get(activity).getAccountsByType("com.facebook.auth.login");
		if (accounts.length == 0) {
			listener.onCancel();
			return;
		}
		accountName = accounts[0].name;
		accessToken = "stand-in-token";
		accessExpires = System.currentTimeMillis() + 60L * 24 * 60 * 60 * 1000;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(60L * 24 * 60 * 60));
		listener.onComplete(values);
	}

	/** authorize() has already answered its listener; nothing is left to deliver. */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}
}
