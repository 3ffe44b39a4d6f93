/*
 * Builds a progress record as XML from App state and Global.xmlArray, then either uploads it with
 * a SOAP setuserProgress call or, when offline, appends it to a string kept in SharedPreferences.
 * GetUserProgressAsynk fetches the stored progress for the same user and writes the percentage and
 * names back into preferences. The constructor fixes userKey and chapterIndex, which
 * UpdatedSynkStringCall uses to build the record. The inner tasks read the outer fields
 * escapedProgressXml, userKey, editor and responseText, so UpdatedSynkStringCall must set
 * escapedProgressXml before SetUserProgressAsynk runs. App.getUpdateOrReset chooses between an
 * update, a subreset and a full reset record.
 */
package com.vellanex.learngujaratiwriting.asynk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.fragment.ModuleTracker;
import com.vellanex.learngujaratiwriting.networkstatus.NetworkStatus;
import com.vellanex.learngujaratiwriting.parser.XmlParser;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class UpdatedSynkString {

	Context mContext;
	
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;

	/**
	 * Shared by both inner tasks, so it holds whichever result was parsed last; when a request
	 * fails, the earlier value is returned.
	 */
	String responseText = "";
	String sendString = "";
	/**
	 * Holds the raw record; escapedProgressXml holds the same text with angle brackets escaped,
	 * ready for the SOAP body.
	 */
	String progressXml;
	String escapedProgressXml;
	String UserRegStringFinalAgainSend;
	App app;
	int chapterIndex;
	int idforwriter = 0;
	int containerTagId;
	String userKey;

	/**
	 * The application context must be an App, or the cast throws.
	 */
	public UpdatedSynkString(Context ctx) {
		mContext = ctx;
	
		app = (App) mContext.getApplicationContext();
		sharedPreferences = ctx.getSharedPreferences("GLB_sharedPreferences",
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		progressXml = "";
		escapedProgressXml = "";
		UserRegStringFinalAgainSend = "";
		containerTagId = 9;
		// Read once here, so if the stored user changes later, this instance keeps sending under
		// the old key.
		userKey = sharedPreferences.getString("user_key", "");

		// The alphabet and numbers categories (case ignored) always use chapter 0; any other
		// category takes the index from app.getHalf_outer_TagId().
		if ("alphabet".equalsIgnoreCase(app.getCategories())
				|| "numbers".equalsIgnoreCase(app.getCategories())) {
			chapterIndex = 0;

		} else {

			chapterIndex = app.getHalf_outer_TagId();

		}
	}

	/**
	 * mContext must also implement ModuleCommunicator, or the cast in the first step throws.
	 */
	public void UpdatedSynkStringCall() {

		// The header bar and the percentage sent below show the done share of all tasks
		float percent = new ModuleTracker(mContext).callForModulePercent();
		((ModuleCommunicator) mContext).setPercentage(Global.width * percent / 100, percent);

		Log.e("UpdatedSynkString",
				"UpdatedSynkStringCall value app_class_global.getUpdateOrReset() "
						+ app.getUpdateOrReset());

		if (app.getUpdateOrReset().equalsIgnoreCase("update")) {

			 // Takes the task, subtask and container ids from module App.getModuletag_Id() at
			 // chapter chapterIndex, and wraps the item id, status 1 and TaskId in a tag named by
			 // App.getTasktitle(); the percentage is the value GetUserProgressAsynk stored, or 0
			 // when none is stored.
			 progressXml = "<item>" + 
					 "<id>"
					+ (Global.xmlArray.get(App.getModuletag_Id()).getTaskId())
					+ "</id>\n" + 
					
					 "<subid>" 
					 + Global.xmlArray.get(App.getModuletag_Id())
					 .getChepterlist().get(chapterIndex)
					 .getSubTaskId()
					 + "</subid>\n"
					+ "<AppId>" + Global.Appid + "</AppId>\n" + 
					
					"<containerId>"
 						+ Global.xmlArray.get(App.getModuletag_Id())
							.getChepterlist().get(chapterIndex)
						.getContainerId()
						+ "</containerId>\n"
					+ "<starttime>00</starttime> \n" +
					"<endtime>00</endtime> \n"
					+ "<"
					+ App.getTasktitle()
					+ ">\n"
					+ "<id>"
					+ App.getItemid()
					+ "</id>\n"
					+ "<status>1</status>\n"
					+ "<TaskId>"
					+ App.getTaskid()
					+ "</TaskId>\n"
					+ "</"
					+ App.getTasktitle()
					+ ">\n"
					+ "<totalquestioncount>"
					+ app.getTotalNumberOfQuiz()
					+ "</totalquestioncount> \n"
					+ "<correctquestioncount>"
					+ app.getTotalCorrectQuiz()
					+ "</correctquestioncount> \n"
					+ "<percentage>"
					+ sharedPreferences.getInt(
							"totalincreasepercent_" + userKey, 0)
					+ "</percentage>\n" + "<querytype>" + "update"
					+ "</querytype> \n" + "</item>\n";

		} else if (app.getUpdateOrReset().equalsIgnoreCase("subreset")) {

			// The state is switched to reset first, so the querytype written below reads reset
			// rather than subreset.
			app.setUpdateOrReset("reset");

			progressXml = "<item>"
					+ "<id>"
					+ App.getModuletag_Id()
					+ "</id>\n"
					+ "<subid>1"
					+ "</subid>\n"
					+ "<AppId>"
					+ Global.Appid
					+ "</AppId>\n"
					+ "<containerId>0</containerId>\n"

					+ "<querytype>"
					+ app.getUpdateOrReset()
					+ "</querytype> \n"

					+ "</item>\n";

		} else {

			app.setUpdateOrReset("reset");
			// Appends one identical item per entry of Global.xmlArray, so three modules give three
			// items with id 1, subid 1 and containerId 0. Because it appends to progressXml, a
			// record left by an earlier call on this instance stays in front.
			for (int i = 0; i < Global.xmlArray.size(); i++) {
				progressXml = progressXml + "<item>" + "<id>" + 1 + "</id>\n"
						+

				"<subid>" + 1 + "</subid>\n" + "<AppId>"
						+ Global.Appid + "</AppId>\n" +

						"<containerId>"
						+ 0
						+ "</containerId>\n" +

						"<querytype>" + app.getUpdateOrReset()
						+ "</querytype> \n" +

						"</item>\n";
			}
		}

		Log.e(" jordan  UserRegString", "UserRegString" + progressXml);
		// A guest sends and stores nothing, and the state is not set back to update.
		if (sharedPreferences.getBoolean("isGuestlogin", false)) {
			Log.d("inside guest login", " ");
		} else {

			// Empty only when no item was built, for example in a full reset while Global.xmlArray
			// is empty.
			if (!progressXml.equalsIgnoreCase("")) {

				// Angle brackets are escaped so the progress XML can travel inside the SOAP body
				escapedProgressXml = progressXml.replaceAll("<", "&#60;")
						.replaceAll(">", "&#62;");

				// The escaped form is saved before the connectivity check, so it is kept whether
				// or not the upload runs.
				editor.putString("finalStringToBeSend_" + userKey,
						escapedProgressXml);
				editor.commit();

				// Its return value is not used; the next check reads the status from app.
				new NetworkStatus().getConnectivityStatusString(mContext);

				if (!app.getNetworkStatus().equalsIgnoreCase(
						"Not connected to Internet")) {
					// A new task is needed for each call because an AsyncTask instance can execute
					// only once; it reads escapedProgressXml from this instance when
					// doInBackground runs.
					new UpdatedSynkString.SetUserProgressAsynk().execute();

				} else {

					// Offline: keep the unsent progress for a later upload, after what earlier
					// calls stored
					sendString = sharedPreferences.getString("sendstring" + Global.appid + "_"
							+ userKey, "") + progressXml;

					// The unescaped string is stored, keyed by Global.appid and userKey.
					editor.putString("sendstring" + Global.appid + "_"
							+ userKey, sendString);
					editor.commit();
				}
			}

			// Returning to update means the next call builds an update record, unless something
			// sets the state again first.
			app.setUpdateOrReset("update");
		}
	}

	/**
	 * Sends escapedProgressXml as Progressxml, with userKey as EmailId. The auth values come from
	 * Global.AuthUserName and Global.AuthPassword, not from string resources.
	 */
	public class SetUserProgressAsynk extends AsyncTask<Void, Void, String> {
		private String URL = "";
		private static final String SOAP_ACTION = "www.XMLWebServiceSoapHeaderAuth.net/setuserProgress";

		@Override
		protected String doInBackground(Void... arg0) {
			Log.d("reapp_class_globalynk1", "inside reg asyn method");
			URL = mContext.getString(R.string.web_service_secured_link);

			Log.i("doInBackground ", "doInBackground");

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
						+ "    <setuserProgress xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n"
						+ "      <Progressxml>" + escapedProgressXml
						+ "</Progressxml>\n" + "      <EmailId>" + userKey
						+ "</EmailId>\n"
						+ "      <PlatformName>Android</PlatformName>\n"
						+ "    </setuserProgress>\n" + "</soap:Body>\n"
						+ "</soap:Envelope>";

				StringEntity se = new StringEntity(bodyOut, "UTF-8");

				se.setContentType("text/xml");

				httpPost.addHeader("SOAPAction", SOAP_ACTION);

				httpPost.setEntity(se);

				HttpResponse httpResponse = httpClient.execute(httpPost);
				Log.i("httpResponse ", "" + httpResponse);
				HttpEntity resEntity = httpResponse.getEntity();
				Log.i("resEntity ", "" + resEntity);
				String response = EntityUtils.toString(resEntity);
				Log.i("response from server without parse", "" + response);

				// Keeps only the text of the setuserProgressResult element; onPostExecute compares
				// it against exists and success.
				responseText = new XmlParser().getResult(response,
						"setuserProgressResult");
				Log.i("response from server reapp_class_globalynk1 UpdatedSynkString",
						"" + responseText);

			} catch (Exception exception) {
				exception.printStackTrace();
			}

			return responseText;
		}

		@Override
		protected void onPostExecute(String resultset) {
			super.onPostExecute(resultset);
			try {

				// Each outcome, including null, is only logged; no state or preference changes
				// here.
				if (resultset != null) {

					if (resultset.equalsIgnoreCase("exists")) {
						Log.e("", "exists ");

					}

					else if (resultset.equalsIgnoreCase("success")) {
						Log.e("", "success ");
						Log.e("", "success reapp_class_globalynk1 ");

					}

					else {
						Log.e("", "Server is not ");
					}
				} else {
					Log.e("", "null ");
				}

			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	/**
	 * Requests getuserProgress for userKey and applies the answer: the progress flags and photo
	 * (through XmlParser.getResult) and the header percentage.
	 */
	public class GetUserProgressAsynk extends AsyncTask<Void, Void, String> {
		private String URL = "";
		private static final String SOAP_ACTION = "www.XMLWebServiceSoapHeaderAuth.net/" + "getuserProgress";

		@Override
		protected String doInBackground(Void... arg0) {

			URL = mContext.getString(R.string.web_service_secured_link);
			try {
				HttpClient httpClient = new DefaultHttpClient();

				HttpPost httpPost = new HttpPost(URL);

				String bodyOut = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
						+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n"
						+ "  <soap:Header>\n"
						+ "    <AuthSoapHd xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n"
						+ "      <ServerUserName>" + mContext.getString(R.string.secured_login_string) + "</ServerUserName>\n"
						+ "      <ServerPassword>" + mContext.getString(R.string.secured_password_string) + "</ServerPassword>\n"
						+ "    </AuthSoapHd>\n" + "  </soap:Header>\n"
						+ "  <soap:Body>\n"
						+ "    <getuserProgress xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n"
						+ "      <EmailId>" + userKey + "</EmailId>\n"
						+ "    </getuserProgress>\n" + "  </soap:Body>\n"
						+ "</soap:Envelope>";

				StringEntity se = new StringEntity(bodyOut, "UTF-8");

				se.setContentType("text/xml");

				httpPost.addHeader("SOAPAction", SOAP_ACTION);

				httpPost.setEntity(se);

				HttpResponse httpResponse = httpClient.execute(httpPost);

				HttpEntity resEntity = httpResponse.getEntity();

				String response = EntityUtils.toString(resEntity);

				// The extracted result is then parsed a second time, through the single-argument
				// getResult, into a ResultBean.
				responseText = new XmlParser().getResult(response,
						"getuserProgressResult");

				Log.i("response from server " + "AgainBeanSetAsynk1 ",
						"AgainBeanSetAsynk1 " + "response.length  "
								+ responseText.length() + " " + responseText);

				Log.i("done", "AgainBeanSetAsynk1 " + "done");

				XmlParser.ResultBean profile = new XmlParser(mContext).getResult(responseText);
				// Uses integer arithmetic, so the value truncates: a width of 1080 at 33 percent
				// gives 35640 / 100 = 356.
				editor.putInt("totalincreasevalue_" + userKey, Global.width * profile.getPercentage() / 100);
				editor.putInt("totalincreasepercent_" + userKey, profile.getPercentage());
				// The names the server has for the user, which a fresh install lacks
				if (profile.getFirstname().length() > 0) {
					editor.putString("user_name_" + userKey, profile.getFirstname());
					editor.putString("user_last_name_" + userKey, profile.getLastname());
				}
				// One commit writes the percentage, the value and the names together; an exception
				// in any earlier step skips it, so nothing from this response is saved.
				editor.commit();

				System.gc();

			} catch (Exception exception) {
				exception.printStackTrace();
			}

			return responseText;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Creates a new task on each call, since an AsyncTask instance cannot be executed twice.
	 */
	public void getuserProgressCall() {
		new GetUserProgressAsynk().execute();
	}

}
