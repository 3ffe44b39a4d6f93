/*
 * Sends a password-reset request for the email in Global.forgetEmailtext to the SOAP 1.2 service
 * at the web_service_secured_link resource, then reports the outcome with a toast. doInBackground
 * builds the envelope, posts it and keeps the ForgotPasswordResult value in textResult.
 * onPostExecute then maps that value to a message on the UI thread. Shared state lives in Global:
 * the progress dialog Global.pdlg is cancelled and cleared on every outcome, Global.forgetflag is
 * set to false in each branch of the result check, and Global.forget_dialog is dismissed only on
 * success.
 */
package com.vellanex.learngujaratiwriting.asynk;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.parser.XmlParser;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Forgetpassword_Asynk extends AsyncTask<Void,Void,String> {
	Context my_context;
	private String URL = "";
	private static final String SOAP_ACTION = "www.XMLWebServiceSoapHeaderAuth.net/ForgotPassword";
	String textResult;
	ProgressDialog my_dialog;
public	Forgetpassword_Asynk(Context context) {
		my_context=context;
		}

	// Escapes XML special characters in user input placed into the SOAP body
	private static String escapeXml(String value) {
		// A null email passes through as null, and string concatenation then writes the literal
		// text null inside EmailId.
		if (value == null) {
			return null;
		}
		// "&" must be replaced first, or the ampersands added by later replacements would be
		// escaped twice: "<" would become "&amp;lt;" instead of "&lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	@Override
	protected String doInBackground(Void... params) {
		
			URL=my_context.getString(R.string.web_service_secured_link);
			try {

				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(
						URL);


				String requestXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
						+ "\t<soap12:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\">\n"
						+ "  <soap12:Header>\n" 
                               + "    <AuthSoapHd xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n"
                                    + "     <ServerUserName>"+ Global.AuthUserName +"</ServerUserName>\n"
                                    + "     <ServerPassword>"+ Global.AuthPassword +"</ServerPassword>\n"
					                + "   </AuthSoapHd>\n"	

						+ " </soap12:Header> \n"
						+ " <soap12:Body> \n "
						+ "\t<ForgotPassword xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\"> \n"
						+ "    \t<EmailId>"+escapeXml(Global.forgetEmailtext) +"</EmailId> \n"
						+ "  \t</ForgotPassword> \n"
						+ " </soap12:Body>\n" 
						+ "</soap12:Envelope>\n";

				StringEntity se = null;
				// The body is encoded as UTF-8 to match the XML declaration, and the SOAPAction
				// header below names the ForgotPassword operation.
				se = new StringEntity(requestXml, org.apache.http.protocol.HTTP.UTF_8);
				se.setContentType("text/xml");
				httpPost.addHeader("SOAPAction", SOAP_ACTION);
				httpPost.setEntity(se);
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity resEntity = httpResponse.getEntity();
				
				String response = EntityUtils.toString(resEntity);

				textResult =new XmlParser().getResult(response, "ForgotPasswordResult");
				Log.i("response from server ForgotPasswordAsynk ", "" + textResult);
				
			} catch (Exception e) {
				// On any failure textResult stays null, so onPostExecute takes its null branch and
				// shows the generic server message. The progress dialog is already cleared here.
				e.printStackTrace();
				
				if (Global.pdlg != null) {
					Global.pdlg.cancel();
					Global.pdlg = null;
				}
				
			}
		
		return textResult;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		Log.d("result  ", "result  "+result);
		try {
			if(result!=null){
			
			// Matching ignores case, so SUCCESS or Success also count as success. Any value other
			// than the three checked ones falls to the final else.
			if (result.equalsIgnoreCase("success"))
			{
				
				// Only the success path dismisses Global.forget_dialog; on every other result it
				// stays open.
				if (Global.forget_dialog != null) {

			   Global.forget_dialog.dismiss();

					
				}
				Toast.makeText(my_context, "Password sent to your Email",
						Toast.LENGTH_LONG).show();
				Global.forgetflag =false;
				if (Global.pdlg != null) {
					Global.pdlg.cancel();
					Global.pdlg = null;
				}

			}
			
			else if (result.equalsIgnoreCase("InvalidEmailId"))
			{

				Toast.makeText(my_context, "Invalid EmailId.",
						Toast.LENGTH_LONG).show();
				
				if (Global.pdlg != null) {
					Global.pdlg.cancel();
					Global.pdlg = null;
				}
				Global.forgetflag =false;
			}
			
			else if (result.equalsIgnoreCase("Not exist")) {
				 
				
				if (Global.pdlg != null) {
					Global.pdlg.cancel();
					Global.pdlg = null;
				}
				Toast.makeText(my_context, "Server is not available at the Moment.",
						Toast.LENGTH_LONG).show();
				Global.forgetflag =false;
			}
			
			else {	
				if (Global.pdlg != null) {
					Global.pdlg.cancel();
					Global.pdlg = null;
				}
				Toast.makeText(
						my_context,
						"Server is not available at the Moment. Please try later or Re-check your login details.",
						Toast.LENGTH_LONG).show();
				Global.forgetflag =false;
			}
			
		}
		else {
			if (Global.pdlg != null) {
				Global.pdlg.cancel();
				Global.pdlg = null;
			}
			Toast.makeText(
					my_context,
					"Server is not available at the Moment. Please try later or Re-check your login details.",
					Toast.LENGTH_LONG).show();
			Global.forgetflag =false;
		
		}
		}catch(Exception ex){
			// If a toast or dialog call throws, the progress dialog is still cleared, but
			// Global.forgetflag is left as it was.
			ex.printStackTrace();
			if (Global.pdlg != null) {
				Global.pdlg.cancel();
				Global.pdlg = null;
			}
			
		}
	}

}
