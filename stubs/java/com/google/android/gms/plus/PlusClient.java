/*
 * Stand-in for the Google Play services sign-in client (Google+ PlusClient), which is not rebuilt
 * here. The signed-in account is one of the device's Google accounts (AccountManager type
 * "com.google") picked in ConnectionResult.startResolutionForResult and kept in this stand-in's
 * own preferences. connect() answers on the main thread: onConnected when the picked account is
 * still on the device, else onConnectionFailed with a result that needs resolution.
 * clearDefaultAccount() forgets the pick (signs out).
 */
package com.google.android.gms.plus;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.model.people.Person;

public class PlusClient {

	public static final String ACCOUNT_TYPE = "com.google";
	private static final String PREFS = "plus_client_stand_in";
	private static final String PICKED = "account";

	public interface OnAccessRevokedListener {
		void onAccessRevoked(ConnectionResult status);
	}

	public static class Builder {
		private final Context context;
		private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
		private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;

		public Builder(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
				GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
			this.context = context;
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		public Builder setActions(String... actions) {
			return this;
		}

		public PlusClient build() {
			return new PlusClient(this);
		}
	}

	private final Builder builder;
	private Account account;
	private boolean connecting;

	private PlusClient(Builder builder) {
		this.builder = builder;
	}

	/** The stand-in's account picker records the pick here. */
	public static void pickAccount(Context context, String accountName) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString(PICKED, accountName).commit();
	}

	public void connect() {
		connecting = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!connecting) {
					return;
				}
				connecting = false;
				String picked = builder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
						.getString(PICKED, null);
				for (Account a : AccountManager.get(builder.context).getAccountsByType(ACCOUNT_TYPE)) {
					if (a.name.equals(picked)) {
						account = a;
						builder.callbacks.onConnected(null);
						return;
					}
				}
				builder.failedListener.onConnectionFailed(
						new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
			}
		});
	}

	public void disconnect() {
		connecting = false;
		account = null;
	}

	public boolean isConnected() {
		return account != null;
	}

	public boolean isConnecting() {
		return connecting;
	}

	public void clearDefaultAccount() {
		builder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.remove(PICKED).commit();
	}

	public String getAccountName() {
		return account.name;
	}

	/**
	 * The person carries the account's name. Its image URL is the account's user data
	 * "photo_url" when whoever added the account set one, else null. Null when not connected.
	 */
	public Person getCurrentPerson() {
		return account == null ? null : new Person(account.name,
				AccountManager.get(builder.context).getUserData(account, "photo_url"));
	}
}
