package com.vellanex.learngujaratiwriting.asynk;

import android.content.Context;
import android.os.AsyncTask;

public class SecureAsynk extends AsyncTask<Void, Void, String> {
	Context mContext;

	public SecureAsynk(Context context) {
		this.mContext = context;
	}

	@Override
	protected String doInBackground(Void... params) {
		return null;
	}
}
