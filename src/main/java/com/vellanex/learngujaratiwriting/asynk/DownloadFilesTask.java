/*
 * Fetches the signed-in user's Facebook profile picture on a background thread from the Graph API,
 * using the token in Global.access_token. It then hands the decoded Bitmap to the hosting activity
 * through LoginCommunicator.goToLoginFB.
 */
package com.vellanex.learngujaratiwriting.asynk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.communicator.LoginCommunicator;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DownloadFilesTask extends AsyncTask<Void,Void,Bitmap> {
	Context cont;
	SharedPreferences mPrefs;
	LoginCommunicator communicator;
	/**
	 * The context must implement LoginCommunicator; otherwise the cast throws ClassCastException
	 * as soon as the task is created.
	 */
	public DownloadFilesTask(Context con) {
		cont=con;
		 communicator=(LoginCommunicator) cont;
	}
	@Override
	protected Bitmap doInBackground(Void... params) {
		Bitmap bmp=null;
		try {
			URL url=new URL("https://graph.facebook.com/me/picture?access_token="+Global.access_token);
			// the query holds the access token, so it is left out of the log
			Log.d("iamge",url.getProtocol()+"://"+url.getHost()+url.getPath());
			InputStream in = url.openConnection().getInputStream();
			bmp=BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The result is null when the connection fails or the stream cannot be decoded, and that
		// null still reaches goToLoginFB.
		return bmp;
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		communicator.goToLoginFB(result);
	
	}
}
