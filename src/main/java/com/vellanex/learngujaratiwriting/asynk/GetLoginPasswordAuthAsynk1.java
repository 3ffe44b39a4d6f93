package com.vellanex.learngujaratiwriting.asynk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.parser.XmlParser;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Calls the AuthenticationServices SOAP 1.1 operation with only a platform header and reads
 * AuthenticationServicesResult from the reply.
 */
public class GetLoginPasswordAuthAsynk1 extends  AsyncTask<Void, Void, String>{

	private Context context;
	String responseText;
	App app;
	private String URL = "";
	private static final String SOAP_ACTION= "www.XMLWebServiceSoapHeaderAuth.net/AuthenticationServices";
	String totalAppDownloaded;
	String totalAppDownloadedFinal;
	String partlyEscapedInfo;
	
	public GetLoginPasswordAuthAsynk1(Context context){
		this.context	= context;
		app = (App) context.getApplicationContext();
	}
	
	@Override
	protected String doInBackground(Void... params) {
		URL		= context.getString(R.string.web_service_secured_link);
		try {
			
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);
			String requestXml ="<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"+
"<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n"+
"  <soap:Header>\n"+
"    <Authentication xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n"+
"      <PlatformName>wagmob</PlatformName>\n"+
"    </Authentication>\n"+
"  </soap:Header>\n"+
"  <soap:Body>\n"+
"    <AuthenticationServices xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\" />\n"+
"  </soap:Body>\n"+
"</soap:Envelope>";		
					
			StringEntity se = null;
			se = new StringEntity(requestXml, org.apache.http.protocol.HTTP.UTF_8);
			se.setContentType("text/xml");
			httpPost.addHeader("SOAPAction", SOAP_ACTION);
			httpPost.setEntity(se);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity resEntity = httpResponse.getEntity();
			String response = EntityUtils.toString(resEntity);
			// Any failure above is only printed and leaves responseText null, so onPostExecute does
			// nothing.
			responseText		= new XmlParser().getResult(response, "AuthenticationServicesResult");	
			new XmlParser().getAuthKeys(responseText);
			Log.i("response from server GetLoginPasswordAuthAsynk1 ", "GetLoginPasswordAuthAsynk1 "+responseText);
			System.gc();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseText;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		// Exceptions here are only printed, so a failure while building device info leaves the
		// fields unset.
		try {
			if(result != null){
				
  			// Device info is built only while this preference (in How_To_Use's file) is unset. This
  			// class reads the flag but never writes it.
  			if( context.getSharedPreferences("m3learning_sharedPreferences", Context.MODE_PRIVATE).getBoolean("totalAppDownloadedSendforThisDevice", false) == true){
  				
  			}
				
  			else{
				TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				String deviceId = tManager.getDeviceId();  

				Log.i("getDeviceId ", "getDeviceId string "+deviceId);

				// A device without a telephony id, such as a tablet, is identified by its ANDROID_ID.
				if (deviceId == null )   
				{                   
					deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID); 
				}   
				
				totalAppDownloaded = "<InfoXml><PlatformName>Android</PlatformName><UUID>"+deviceId+"</UUID><OsVersion>"+Build.VERSION.RELEASE+"</OsVersion><ModelNumber>"+Build.MODEL+"</ModelNumber><Location>"+app.getCountryName()+"</Location></InfoXml>";
				// angle brackets become numeric character references
				partlyEscapedInfo = totalAppDownloaded.replaceAll("<", "&#60;");
				// For example "<UUID>" becomes "&#60;UUID&#62;", so the inner XML travels as text
				// rather than as markup.
				totalAppDownloadedFinal = partlyEscapedInfo.replaceAll(">", "&#62;");
				Log.i("totalAppDownloaded ", "totalAppDownloaded string "+totalAppDownloadedFinal);
			
  			}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
