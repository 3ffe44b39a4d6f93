/*
 * Stand-in for Google Play services' connection result, which is not rebuilt here. A failed
 * sign-in needs resolution; resolving it is the stand-in's account picker: it picks the device's
 * first Google account (AccountManager type "com.google") and answers the activity's
 * onActivityResult with RESULT_OK for the request code, or RESULT_CANCELED when the device has
 * no Google account. See plus.PlusClient.
 */
package com.google.android.gms.common;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.plus.PlusClient;

import java.lang.reflect.Method;

public class ConnectionResult {

	public static final int SUCCESS = 0;
	public static final int SIGN_IN_REQUIRED = 4;

	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	public boolean isSuccess() {
		return errorCode == SUCCESS;
	}

	public boolean hasResolution() {
		return errorCode == SIGN_IN_REQUIRED;
	}

	public void startResolutionForResult(final Activity activity, final int requestCode)
			throws IntentSender.SendIntentException {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Account[] accounts = AccountManager.get(activity).getAccountsByType(PlusClient.ACCOUNT_TYPE);
				int resultCode = Activity.RESULT_CANCELED;
				if (accounts.length > 0) {
					PlusClient.pickAccount(activity, accounts[0].name);
					resultCode = Activity.RESULT_OK;
				}
				try {
					Method result = Activity.class.getDeclaredMethod("onActivityResult",
							int.class, int.class, Intent.class);
					result.setAccessible(true);
					result.invoke(activity, requestCode, resultCode, null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}
}
