/*
 * Runs a SOAP TotalAppDownload request on a background thread, posting to the service address held
 * in a string resource. The auth header takes its user name and password from string resources,
 * read through the Context passed to the constructor, and the body carries totalAppDownloadedFinal
 * as InformationXml. The value handed to onPostExecute is responseText.
 */
package com.vellanex.learngujaratiwriting.asynk;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.vellanex.learngujaratiwriting.R;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class TotalAppDownload extends
		AsyncTask<Void, Void, String> {

	private String URL = "";
	private static final String SOAP_ACTION = "www.XMLWebServiceSoapHeaderAuth.net/TotalAppDownload";
	private String responseText = "";
	/**
	 * Inserted into InformationXml as is, with no escaping, and read only when doInBackground
	 * runs, so any value must be in place before execute is called.
	 */
	String totalAppDownloadedFinal = "";
	private Context ctx;

	public TotalAppDownload(Context ctx) {
		this.ctx = ctx;
	
	}

	@Override
	protected String doInBackground(Void... arg0) {

		// The address is looked up on each run rather than in the constructor, so it always
		// reflects the current resources.
		URL = ctx
				.getString(R.string.web_service_secured_link);
		try {
			HttpClient httpClient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(URL);

			String bodyOut = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
					+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n"
					+ "  <soap:Header>\n"
					+ "    <AuthSoapHd xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n"
					+ "      <ServerUserName>" + ctx
							.getString(R.string.secured_login_string)
					+ "</ServerUserName>\n"
					+ "      <ServerPassword>"
					+ ctx
							.getString(R.string.secured_password_string)
					+ "</ServerPassword>\n" + "    </AuthSoapHd>\n"
					+ "  </soap:Header>\n" + "  <soap:Body>\n"
					+ "    <TotalAppDownload xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n"
					+ "      <InformationXml>" + totalAppDownloadedFinal
					+ "</InformationXml>\n" + "    </TotalAppDownload>\n"
					+ "  </soap:Body>\n" + "</soap:Envelope>";

			StringEntity se = new StringEntity(bodyOut, "UTF-8");

			// The text/xml content type and the SOAPAction header together select the
			// TotalAppDownload operation on the service.
			se.setContentType("text/xml");

			httpPost.addHeader("SOAPAction", SOAP_ACTION);

			httpPost.setEntity(se);

			HttpResponse httpResponse = httpClient.execute(httpPost);

			HttpEntity resEntity = httpResponse.getEntity();

			// The response body is read but not used
			EntityUtils.toString(resEntity);

			// This logs responseText, the field returned below, not the body read just above.
			Log.i("response from server TotalAppDownloadedAsynk1 ",
					"TotalAppDownloadedAsynk1 " + responseText);

			// Any exception thrown while building or sending the request skips the remaining
			// steps, and the task still returns responseText.
			System.gc();

		} catch (Exception exception) {
		}

		return responseText;
	}

	@Override
	protected void onPostExecute(String resultset) {
		super.onPostExecute(resultset);
	}

}
