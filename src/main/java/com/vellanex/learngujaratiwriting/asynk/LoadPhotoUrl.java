/*
 * Downloads an image from a URL passed to execute and turns it into a Base64 JPEG string. It
 * passes that string to the hosting activity's goToLoginActivity, or passes null when the image
 * cannot be loaded.
 */
package com.vellanex.learngujaratiwriting.asynk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.vellanex.learngujaratiwriting.communicator.LoginCommunicator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class LoadPhotoUrl extends  AsyncTask<String, Void, Bitmap>{
	Context cont;
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	String urldisplay = "";
	String encodedImage;
	LoginCommunicator login_communicator;
	/**
	 * The context must implement LoginCommunicator, since the constructor casts it.
	 */
	public LoadPhotoUrl(Context context) {
		this.cont = context;
		sharedPreferences = cont.getSharedPreferences("GLB_sharedPreferences", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		login_communicator = (LoginCommunicator) context;
		Log.d(" inside photo url","");
	}
	@Override
	protected Bitmap doInBackground(String... urls) {
		  
		// Only the first argument is used, and execute must be given at least one URL.
		urldisplay = urls[0];
		Bitmap photo = null;
		
		 try {
             InputStream in = new URL(urldisplay).openStream();
             photo = BitmapFactory.decodeStream(in);
             in.close();
         } catch (Exception e) {
             Log.e("Error", "" + e.getMessage());
             e.printStackTrace();
         }
		return photo;
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		Log.d(" inside photo url","result "+result);
		try {
		    Log.d(" inside photo url","result "+result);
			if(result!=null){
			    Log.d(" inside photo url 11111111","");
				 ByteArrayOutputStream baos = new  ByteArrayOutputStream();         
				 // JPEG at quality 100 re-encodes the image, so a PNG photo loses any
				 // transparency; Base64.DEFAULT also breaks the text into lines.
				 result.compress(Bitmap.CompressFormat.JPEG,100, baos);  
				 byte[] b = baos.toByteArray();
			     encodedImage = Base64.encodeToString(b,Base64.DEFAULT);

			      login_communicator.goToLoginActivity(encodedImage);
			}else{
			      Log.d(" inside photo url 222222222222","");
			      login_communicator.goToLoginActivity(null);
			}
		} catch (Exception e) {
			  // On a failure while encoding, this path still reaches goToLoginActivity, here with
			  // null.
			  e.printStackTrace();
			  Log.d(" inside photo url 333333333333333"," ");
			   login_communicator.goToLoginActivity(null);
		}
		
	}

}
