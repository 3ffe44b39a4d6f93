/*
 * Stand-in for the Google Play services client interfaces, which are not rebuilt here: only the
 * two listener interfaces the sign-in screen implements. See plus.PlusClient.
 */
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient {

	interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onDisconnected();
	}

	interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}
}
