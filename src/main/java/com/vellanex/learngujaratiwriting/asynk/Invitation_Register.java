/*
 * Registers a new user with the REST service and, on success, records the name locally and moves
 * on to the module screen. doInBackground posts user_name and user_email to the rest_api_url
 * resource plus register, and keeps the JSON error and message fields. onPostExecute closes
 * Global.pdlg first, then branches on error. Invitation_Login starts this task when the login
 * reply says the user does not exist. The user's names and email are read from Global.
 */
package com.vellanex.learngujaratiwriting.asynk;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.communicator.LoginCommunicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Invitation_Register  extends  AsyncTask<Void, Void, String> {
	Context my_context;
	LoginCommunicator login_communication;
	String errorMsg;
	String msg;
	String str ;
	ProgressDialog pdlg;
	 /**
	  * Like Invitation_Login, the two-argument form sets a title on the supplied dialog and keeps
	  * taps outside it from dismissing it.
	  */
	 public Invitation_Register(Context cont, ProgressDialog pdialg) {
		 my_context = cont;
		 login_communication = (LoginCommunicator) my_context;
		 pdlg = new ProgressDialog(cont);
			pdlg=pdialg;
			pdlg.setTitle("Please Wait...");
			pdlg.setCanceledOnTouchOutside(false);
	}
	 public Invitation_Register(Context cont) {
		 my_context = cont;
		 login_communication = (LoginCommunicator) my_context;
	 }
		@Override
		protected String doInBackground(Void... params) {

			try {

				HttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(
						my_context.getString(R.string.rest_api_url) + "register");
				post.addHeader("Authorization", "YOUR_API_KEY");
				post.addHeader(new BasicHeader("Content-Type",
						"application/x-www-form-urlencoded"));
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
				// The name is sent as first and last joined by one space, so a first name X and a
				// last name Y give X Y.
				nameValuePairs.add(new BasicNameValuePair(
						"user_name", Global.firstName + " " + Global.lastName));
				nameValuePairs.add(new BasicNameValuePair(
						"user_email", Global.emailId));
				// UTF-8 form encoding keeps non-ASCII names intact in the request body.
				post.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
				HttpResponse response = null;
				response = client.execute(post);
				HttpEntity resEntity = response.getEntity();
				JSONObject jObject = new JSONObject(
						EntityUtils.toString(resEntity));
				
				Log.e("test", jObject.toString());
				Log.e("test1", jObject.getString("error"));
				errorMsg=jObject.getString("error");
				msg=jObject.getString("message");
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		return errorMsg;
	}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			Log.d("tag 11111111"," "+result);
			// Closing the shared dialog before the branch means every outcome, including an
			// exception below, ends with it gone.
			if (Global.pdlg != null) {
				Global.pdlg.cancel();
				Global.pdlg = null;
			}
			try {
				
				 // After a failed request errorMsg is null, so this call throws
				 // NullPointerException and the catch shows the same server message.
				 if (errorMsg.equalsIgnoreCase("false")) 
		            {
		            	Log.d("tag 111111110000", "registration success ");
		            	my_context.getSharedPreferences("GLB_sharedPreferences", Context.MODE_PRIVATE).edit()
		            			.putString("user_name_" + Global.emailId, Global.firstName)
		            			.putString("user_last_name_" + Global.emailId, Global.lastName).commit();
		            	login_communication.goToModuleActivity();
		            }
		            else
		            {
		            	Toast.makeText(my_context, "Server is not available at the Moment. Please try later or Re-check your login details.", Toast.LENGTH_LONG).show();
		            	Log.d("tag 11111111", "user already exist"+msg);
		            }
				
				
			} catch (Exception e) {
				Toast.makeText(my_context, "Server is not available at the Moment. Please try later or Re-check your login details.", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
	}
}
