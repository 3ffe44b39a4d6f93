package com.vellanex.learngujaratiwriting.networkstatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vellanex.learngujaratiwriting.App;

/**
 * Stores in App whether the device has a connected network, and returns the same text.
 */
public class NetworkStatus {

	public String getConnectivityStatusString(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

		String status = "Not connected to Internet";
		if (activeNetwork != null && activeNetwork.isConnected()) {
			status = "Connected to Internet";
		}
		((App) context.getApplicationContext()).setNetworkStatus(status);
		return status;
	}

}
