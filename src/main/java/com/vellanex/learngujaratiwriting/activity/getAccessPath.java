/*
 * Asks a SOAP web service for a subject's asset path on a background thread. The constructor
 * builds a SubjectInfo XML fragment and escapes it into the static escapedXml. doInBackground
 * wraps that text in an envelope whose header carries Global's credentials, posts it with a
 * SOAPAction header, and extracts the "UserRegistrationResult" element through XmlParser. Any
 * exception is printed and the task returns textResult, which stays "" unless parsing finished.
 */
package com.vellanex.learngujaratiwriting.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.parser.XmlParser;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

class getAccessPath extends AsyncTask<Void, Void, String> {
	String textResult = "";
	private String URL = "";
	Context mycontext;
	String SubjectInfoXml;

	/**
	 * These fields are static, so they are shared by every instance and each constructor call
	 * overwrites them.
	 */
	public static String partlyEscapedXml, escapedXml;
	private static final String SOAP_ACTION = "www.XMLWebServiceSoapHeaderAuth.net/GettheSubjectAsstesPath";

	public getAccessPath(Context context) {

		mycontext = context;

		// The double literal 1.0 is concatenated as the text "1.0".
		SubjectInfoXml = "<SubjectInfo><AppId>" + Global.Appid
				+ "</AppId><AppVersion>" + 1.0
				+ "</AppVersion><Platform>Android</Platform></SubjectInfo>";
		// Escape the XML so it can be embedded as text in the SOAP body
		partlyEscapedXml = SubjectInfoXml.replaceAll("<", "&#60;");
		// "<" is replaced first and ">" second, e.g. "<AppId>" becomes "&#60;AppId&#62;". The
		// second pass touches only ">", so the text from the first pass stays intact.
		escapedXml = partlyEscapedXml.replaceAll(">", "&#62;");

	}

	@Override
	protected String doInBackground(Void... arg0) {
		Log.e("LoginAsynk ", "LoginAsynk doInBackground call");
		// The endpoint is read from resources on the worker thread, so the context passed in must
		// still be usable when the task runs.
		URL = mycontext.getString(R.string.web_service_secured_link);
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);
			String bodyOut = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
					+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n"
					+ "  <soap:Header>\n"
					+ "    <AuthSoapHd xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n"
					+ "      <ServerUserName>" + Global.AuthUserName
					+ "</ServerUserName>\n" + "      <ServerPassword>"
					+ Global.AuthPassword + "</ServerPassword>\n"
					+ "    </AuthSoapHd>\n" + "  </soap:Header>\n"
					+ "  <soap:Body>\n"
					+ "     <GettheSubjectAsstesPath xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n"
					+ "      <SubjectInfoXml>" + escapedXml
					+ "</SubjectInfoXml>\n"
					+ "    </GettheSubjectAsstesPath>\n" + "  </soap:Body>\n"
					+ "</soap:Envelope>";
			// The body is encoded as UTF-8 and typed "text/xml", and the SOAPAction header below
			// names the operation for the service.
			StringEntity se = new StringEntity(bodyOut, HTTP.UTF_8);
			se.setContentType("text/xml");
			httpPost.addHeader("SOAPAction", SOAP_ACTION);
			httpPost.setEntity(se);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity resEntity = httpResponse.getEntity();
			String response = EntityUtils.toString(resEntity);
			Log.i("progress1", "response is " + response);
			// If the call or the parse throws, this assignment is skipped and "" is returned.
			textResult = new XmlParser().getResult(response,
					"UserRegistrationResult");
			Log.i("progress2", textResult + response);

			Log.i("progress2", textResult + response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return textResult;
	}
}
