/*
 * Logs a user in to the REST service by email and routes the app according to the reply.
 * doInBackground posts user_email to the rest_api_url resource plus login. It reads the JSON
 * fields error and message into fields, and on success the authentication token as well.
 * onPostExecute reads those fields on the UI thread. A reply whose error is false stores the token
 * in Global and opens the module screen. A message of user not exist chains to
 * Invitation_Register, which then closes Global.pdlg.
 */
package com.vellanex.learngujaratiwriting.asynk;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.vellanex.learngujaratiwriting.App;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Invitation_Login extends  AsyncTask<Void, Void, String> {
	Context mContext;
	LoginCommunicator login_communication;
	 App app_class_global;
	String errorMsg;
	String msg;
	String token;
	String str;
	 private ProgressDialog pdlg = null;
	 /**
	  * This constructor also titles the passed dialog and stops touches outside it from closing
	  * it; the one-argument form leaves dialogs alone.
	  */
	 public Invitation_Login(Context context, ProgressDialog pDialog) {
		 mContext = context;
		 login_communication = (LoginCommunicator) mContext;
		 app_class_global = (App) mContext.getApplicationContext();
		 pdlg = new ProgressDialog(mContext);

			pdlg=pDialog;
			pdlg.setTitle("Please Wait...");
			pdlg.setCanceledOnTouchOutside(false);
	 }

	 public Invitation_Login(Context context) {
		 mContext = context;
		 login_communication = (LoginCommunicator) mContext;
		 app_class_global = (App) mContext.getApplicationContext();
		 Log.d("tag 111111110000", "login called ");
	 }

		@Override
		protected String doInBackground(Void... params) {

			try {

				HttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(
						mContext.getString(R.string.rest_api_url) + "login");
				post.addHeader("Authorization", "YOUR_API_KEY");
				post.addHeader(new BasicHeader("Content-Type",
						"application/x-www-form-urlencoded"));
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						1);
				nameValuePairs.add(new BasicNameValuePair(
						"user_email", Global.emailId));
				post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = null;
				response = client.execute(post);
				HttpEntity resEntity = response.getEntity();
				JSONObject jObject = new JSONObject(
						EntityUtils.toString(resEntity));
				
				Log.e("test1", jObject.getString("error"));
				errorMsg=jObject.getString("error");
				msg=jObject.getString("message");
				// The token is read only when error is false, so after a failed login token stays
				// null.
				if(errorMsg.equalsIgnoreCase("false")){
				token=jObject.getString("Authentication Token");
				}
			} catch (Exception e) {
				// A network or JSON failure, including a missing error or message key, leaves
				// errorMsg or msg null.
				e.printStackTrace();
			}
		return errorMsg;
	}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			Log.d("tag 111111110000"," "+result);
			    try {
			    	Log.d("tag 111111110000","  "+result);
					// With the constant first, a null result from a failed request is not a match.
					// Because msg is then also null, the flow ends in the toast branch.
					if ("false".equalsIgnoreCase(result)) {
						Log.d("0000"," token received");
						Global.AuthenticationToken = token;
						
						// Global.pdlg must be non-null here.
						Global.pdlg.cancel();
						login_communication.goToModuleActivity();
						
						
					}
					else
					{
						if("user not exist".equalsIgnoreCase(msg)) 
						{
							// The registration task is built with the context only, and it closes
							// Global.pdlg itself when it finishes.
							new Invitation_Register(mContext).execute();
						}
						else
						{
							Log.d("tag 11111111", "user already exist");
							if (Global.pdlg != null) {
								Global.pdlg.cancel();
								Global.pdlg = null;
							}
							Toast.makeText(mContext, "Server is not available at the Moment. Please try later or Re-check your login details.", Toast.LENGTH_LONG)
							.show();
						}
					}
					
					System.gc();
				} catch (Exception e) {
					e.printStackTrace();
				}
	    	}
}
