/*
 * Registers or signs in the user against the account web service off the main thread, then acts on
 * the answer on the main thread. doInBackground wraps Global.UserRegStringFinal in a SOAP 1.1
 * envelope whose header carries the app's server credentials from string resources. It posts the
 * envelope to the R.string.web_service_secured_link address and keeps only the
 * UserRegistrationResult text. onPostExecute first closes the shared Global.pdlg progress dialog,
 * which the caller shows before execute(), then either stores the sign-in and navigates or shows a
 * toast.
 */
package com.vellanex.learngujaratiwriting.asynk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.communicator.LoginCommunicator;
import com.vellanex.learngujaratiwriting.parser.XmlParser;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Sends Global.UserRegStringFinal as the account service's UserRegistration call. "success" (a
 * new user) and "exists" (a known one) record the sign-in and open the module screen through the
 * context, a LoginCommunicator; anything else shows the server message.
 */
public class SecureAsynk extends AsyncTask<Void, Void, String> {
	Context mContext;
	private String URL = "";
	private static final String SOAP_ACTION = "www.XMLWebServiceSoapHeaderAuth.net/UserRegistration";
	/**
	 * Result text read by the parser; it stays null when the request or the parsing throws, and
	 * onPostExecute treats null as failure.
	 */
	String responseText;

	public SecureAsynk(Context context) {
		this.mContext = context;
	}

	@Override
	protected String doInBackground(Void... params) {
		URL = mContext.getString(R.string.web_service_secured_link);
		try {
			HttpClient httpClient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(URL);

			// Global.UserRegStringFinal is spliced in unescaped, so it must already be the XML
			// fragment the service expects, built before execute().
			String bodyOut = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
					+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n"
					+ "  <soap:Header>\n"
					+ "    <AuthSoapHd xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n"
					+ "      <ServerUserName>" + mContext.getString(R.string.secured_login_string) + "</ServerUserName>\n"
					+ "      <ServerPassword>" + mContext.getString(R.string.secured_password_string) + "</ServerPassword>\n"
					+ "    </AuthSoapHd>\n" + "  </soap:Header>\n"
					+ "  <soap:Body>\n"
					+ "    <UserRegistration xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n"
					+ "      <UserRegistrationXml>" + Global.UserRegStringFinal + "</UserRegistrationXml>\n"
					+ "    </UserRegistration>\n" + "  </soap:Body>\n"
					+ "</soap:Envelope>";

			StringEntity se = new StringEntity(bodyOut, "UTF-8");

			se.setContentType("text/xml");

			// Under SOAP 1.1 the SOAPAction header must name the same operation as the body,
			// UserRegistration, for the service to dispatch the call.
			httpPost.addHeader("SOAPAction", SOAP_ACTION);

			httpPost.setEntity(se);

			HttpResponse httpResponse = httpClient.execute(httpPost);

			HttpEntity resEntity = httpResponse.getEntity();

			String response = EntityUtils.toString(resEntity);

			responseText = new XmlParser().getResult(response, "UserRegistrationResult");
			Log.i("response from server SecureAsynk ", "" + responseText);

		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return responseText;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (Global.pdlg != null) {
			Global.pdlg.cancel();
			Global.pdlg = null;
		}
		// Compared ignoring case, so "Success" or "EXISTS" also count; a null result from a failed
		// request falls through to the toast.
		if (result != null && (result.equalsIgnoreCase("success") || result.equalsIgnoreCase("exists"))) {
			SharedPreferences.Editor editor = mContext.getSharedPreferences(
					"GLB_sharedPreferences", Context.MODE_PRIVATE).edit();
			// Marks the session as a real account rather than a guest; commit() writes
			// synchronously, so the flag is stored before navigation starts.
			editor.putBoolean("isGuestlogin", false);
			editor.commit();
			((LoginCommunicator) mContext).goToModuleActivity();
		} else {
			Toast.makeText(mContext, "Server is not available at the Moment. Please try later or Re-check your login details.",
					Toast.LENGTH_LONG).show();
		}
	}
}
