/*
 * Turns server XML replies into beans and stored flags. Each parse method builds a DOM from the
 * whole string and reads elements by tag name, falling back to defaults for missing or malformed
 * values; most of them catch and print exceptions instead of throwing. getResult(String) is the
 * main path: it fills a ResultBean with profile fields, fetches and encodes the photo through
 * getBase64PhotoFromURL, builds one Chepter per item, records reported container ids in statusmap,
 * then calls setprogress, which compares that data with Global.xmlArray and writes progress flags.
 * Results live in instance fields, and methods that use App or the preferences need the Context
 * constructor.
 */
package com.vellanex.learngujaratiwriting.parser;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlParser {

	/**
	 * Opened on GLB_sharedPreferences by the Context constructor. getBase64PhotoFromURL and
	 * setprogress share the one editor, and each commit writes every edit pending on it.
	 */
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;

	/**
	 * app_class_global holds the application object cast to App. getResultSuccessOrFail reads and
	 * clears its login flag, and setprogress asks it for the category count.
	 */
	Context ctx;
	App app_class_global;

	/**
	 * Maps "statuskey_" plus the item's position in the reply to that item's containerId, so the
	 * third item with containerId 12 gives "statuskey_2" → 12. setprogress only asks whether an id
	 * appears among the values. An item without a numeric containerId adds no entry.
	 */
	HashMap<String, Integer> statusmap;

	/**
	 * Holds the status of each writing task, keyed "status_" + item index + "_" + subid + "_" +
	 * taskid, using the subid and taskid read so far in that item. For item 2 with subid 3, Taskid
	 * 7 and Status 1 the entry is "status_2_3_7" → 1.
	 */
	HashMap<String, Integer> statusmapinner;

	/**
	 * getResultSuccessOrFail and getResult(String) replace this with a new bean once the XML has
	 * parsed. If parsing fails first, the previous bean stays and is returned.
	 */
	public ResultBean resultbean;

	/**
	 * This constructor leaves ctx, app_class_global and the preferences null. Only
	 * getResult(String, String), getAuthKeys and getInappResult avoid touching them.
	 */
	public XmlParser() {

	}

	/**
	 * The cast throws ClassCastException unless the application object of the given Context is an
	 * App.
	 */
	public XmlParser(Context ctx) {
		this.ctx = ctx;
		app_class_global = (App) this.ctx.getApplicationContext();
		sharedPreferences = ctx.getSharedPreferences("GLB_sharedPreferences",
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();

	}

	/**
	 * Filled by the latest getResult(String). listofchepter gets one Chepter per item, and the
	 * four sublists are recreated for each item, so every Chepter keeps lists of its own.
	 */
	ArrayList<Chepter> listofchepter;
	ArrayList<subchepter> writersublist;
	ArrayList<subchepter> quizsublist;
	ArrayList<subchepter> videosublist;
	ArrayList<subchepter> flashcardsublist;
	/**
	 * Filled by the latest getInappResult: inappresultarray holds every bean read, and
	 * resultbeaninapp holds the last one built.
	 */
	public ResultBeanInapp resultbeaninapp;
	ArrayList<ResultBeanInapp> inappresultarray;

	/**
	 * Reads the text of the first response element anywhere in the reply. If the reply has none,
	 * responseNode is null, and the catch leaves a bean whose response stays null.
	 */
	public ResultBean getResultSuccessOrFail(String XML) {

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();

			Log.e("response ", "in ");
			// Doc is the xml document this code is reading
			StringReader sr = new StringReader(XML);
			InputSource is = new InputSource(sr);
			Document XMLResponse = builder.parse(is);

			resultbean = new ResultBean();

			NodeList responseItems = XMLResponse
					.getElementsByTagName("response");
			Node responseNode = responseItems.item(0);
			resultbean.setResponse(responseNode.getTextContent());
			Log.e("response ", "getResultSuccessOrFail.. "
					+ responseNode.getTextContent());

			// The flag is cleared only after the response text has been read, so a reply without a
			// response element leaves the login flag as it was.
			if (app_class_global.isLogin()) {
				app_class_global.setLogin(false);

			}

			Log.e("response ", "getResultSuccessOrFail "
					+ responseNode.getTextContent());

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// This is null when the first call on this parser fails before any bean is made.
		return resultbean;

	}

	/**
	 * Unlike the other parse methods, this one lets parser exceptions reach the caller. It returns
	 * the text of the first element with the given tag in document order, including the text of
	 * its descendants, or null when there is no such element. For "<a><b>x</b><b>y</b></a>" and
	 * "b" it gives "x".
	 */
	public String getResult(String XML, String elementName) throws Exception {

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document XMLResponse = builder.parse(new InputSource(new StringReader(XML)));

		Node resultNode = XMLResponse.getElementsByTagName(elementName).item(0);
		return resultNode == null ? null : resultNode.getTextContent();

	}

	/**
	 * Parses the user's profile and per-chapter task progress, then, once the
	 * chapters are read, updates the stored progress flags.
	 **/
	public ResultBean getResult(String XML) {

		// Each profile field below follows one pattern: read the first element with the tag, and
		// if it is missing, item(0) is null, the NullPointerException is caught and a default is
		// stored instead. A reply with no profile therefore still yields a filled bean.
		try {

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();

			// Doc is the xml document this code is reading
			StringReader sr = new StringReader(XML);
			InputSource is = new InputSource(sr);
			Document XMLResponse = builder.parse(is);

			resultbean = new ResultBean();

			String s = "";

			NodeList firstNameItems = XMLResponse
					.getElementsByTagName("FirstName");
			Node firstNameNode = firstNameItems.item(0);

			try {
				s = firstNameNode.getTextContent();

			}

			catch (Exception ex) {
				s = "User";
			}

			resultbean.setFirstname(s);
			Log.e("First name", "Firstname" + s);

			NodeList lastNameItems = XMLResponse
					.getElementsByTagName("LastName");
			Node lastNameNode = lastNameItems.item(0);

			try {
				s = lastNameNode.getTextContent();

			}

			catch (Exception ex) {
				s = "user";
			}

			resultbean.setLastname(s);
			Log.e("LastName", "LastName" + s);

			NodeList emailItems = XMLResponse.getElementsByTagName("EmailId");
			Node emailNode = emailItems.item(0);

			try {
				s = emailNode.getTextContent();

			}

			catch (Exception ex) {
				s = "user@mail.example";
			}

			resultbean.setEmailid(s);
			Log.e("LastName", "EmailId" + s);

			NodeList photoItems = XMLResponse.getElementsByTagName("PhotoString");
			Node photoNode = photoItems.item(0);

			try {
				// This downloads the photo over the network on the calling thread. The catch
				// default is used only when PhotoString is missing or the download method throws.
				// Failures that the method catches itself give an empty string instead.
				s = getBase64PhotoFromURL(photoNode.getTextContent());

				Log.d("xml new parser ", "photostring " + s);

			}

			catch (Exception ex) {
				s = "http://assets.example/UserPhotos/Logo.png";
			}

			resultbean.setPhotostring(s);
			Log.e("", "node4.getTextContent() "
					+ (photoNode != null ? photoNode.getTextContent() : null));

			NodeList percentageItems = XMLResponse
					.getElementsByTagName("Percentage");
			Node percentageNode = percentageItems.item(0);

			int intper = 0;

			// A missing or non-numeric Percentage gives 0, and "85" gives 85.
			try {
				intper = Integer.parseInt(percentageNode.getTextContent());

			}

			catch (Exception ex) {
				intper = 0;
			}

			resultbean.setPercentage(intper);
			Log.e("LastName", "Percentage"
					+ (percentageNode != null ? percentageNode.getTextContent() : null));

			// getElementsByTagName finds item elements at any depth, in document order. The loop
			// index i is the item's position in that order and becomes part of the map keys.
			NodeList itemNodes = XMLResponse.getElementsByTagName("item");
			Log.e("LastName", "LastName" + itemNodes.getLength());

			listofchepter = new ArrayList<Chepter>();

			statusmap = new HashMap<String, Integer>();

			statusmapinner = new HashMap<String, Integer>();

			for (int i = 0; i < itemNodes.getLength(); i++) {
				// iid, containerid and subid start again at 0 for each item, so an item lacking
				// one of these elements reports 0.
				int iid = 0;
				int containerid = 0;
				int subid = 0;
				Chepter chepterobj = new Chepter();
				Node child = itemNodes.item(i);

				writersublist = new ArrayList<subchepter>();
				quizsublist = new ArrayList<subchepter>();
				videosublist = new ArrayList<subchepter>();
				flashcardsublist = new ArrayList<subchepter>();

				// The child nodes include whitespace text nodes named "#text". None of the name
				// checks below match them, so they are skipped.
				NodeList property = child.getChildNodes();
				Log.e("child size", "child size" + property.getLength());
				for (int j = 0; j < property.getLength(); j++) {
					int t = 0;
					Node subchild = property.item(j);

					String name = subchild.getNodeName();

					if (name.equalsIgnoreCase("id")) {
						Log.e("name", "id "
								+ subchild.getTextContent());

						try {
							// An empty or non-numeric id gives 1, not 0. An absent id leaves 0.
							iid = Integer.parseInt(subchild.getFirstChild()
									.getNodeValue());
						} catch (Exception ex) {

							iid = 1;
						}

					}

					if (name.equalsIgnoreCase("containerId")) {
						Log.e("name", "containerId "
								+ subchild.getTextContent());

						try {
							// The map entry is added only when the parse succeeds. A bad
							// containerId stores 0 in the Chepter but leaves statusmap without an
							// entry for this item.
							containerid = Integer.parseInt(subchild
									.getFirstChild().getNodeValue());
							statusmap.put("statuskey_" + i, containerid);

						} catch (Exception ex) {

							containerid = 0;

						}

					}

					// subid reaches the statusmapinner keys only if it comes before the writing
					// elements in the item. A writing element read earlier uses 0.
					if (name.equalsIgnoreCase("subid")) {
						Log.e("name", "subid "
								+ subchild.getTextContent());

						try {
							subid = Integer.parseInt(subchild.getFirstChild()
									.getNodeValue());

							Log.d("subid  ", " " + subid);

						} catch (Exception ex) {

							subid = 0;

						}

					}

					// Each writing, quiz, video or flashcard element adds one subchepter to the
					// list for its kind, so an item can hold several tasks of one kind. Inside, a
					// non-numeric Itemid or Taskid gives 1, a non-numeric Status gives 0, and an
					// absent child leaves the field at 0.
					if (name.equalsIgnoreCase("writing")) {
						int id = 0;
						int taskid = 0;
						subchepter ob = new subchepter();
						NodeList tutorialsubchild = subchild.getChildNodes();

						for (t = 0; t < tutorialsubchild.getLength(); t++) {
							Node tutorialchild = tutorialsubchild.item(t);

							String tutorialsubname = tutorialchild.getNodeName();

							if (tutorialsubname.equalsIgnoreCase("Itemid")) {
								try {
									id = Integer.parseInt(tutorialchild
											.getFirstChild().getNodeValue());

								} catch (Exception ex) {
									id = 1;

								}
								ob.setId(id);
								Log.e("turtorial id", "turtorial id " + id);

							}

							if (tutorialsubname.equalsIgnoreCase("Taskid")) {

								try {
									taskid = Integer.parseInt(tutorialchild
											.getFirstChild().getNodeValue());

								} catch (Exception ex) {
									taskid = 1;

								}
								ob.setTaskid(taskid);

								Log.e("flashcard id", "flashcard id " + id);

							}

							if (tutorialsubname.equalsIgnoreCase("Status")) {
								int status = 0;

								try {
									status = Integer.parseInt(tutorialchild
											.getFirstChild().getNodeValue());

								} catch (Exception ex) {
									status = 0;

								}
								ob.setStatus(status);

								// The key uses the taskid read earlier in this writing element. If
								// Status comes before Taskid, the key ends in _0.
								statusmapinner.put("status_" + i + "_" + subid
										+ "_" + taskid, status);

								Log.e("turtorial status", "turtorial status "
										+ status);

							}

						}

						writersublist.add(ob);

					}

					// Quiz, video and flashcard elements are read the same way as writing elements
					// but add nothing to statusmapinner.
					if (name.equalsIgnoreCase("quiz")) {

						int id = 0;
						int taskid = 0;
						subchepter ob = new subchepter();
						NodeList quizsubchild = subchild.getChildNodes();

						for (t = 0; t < quizsubchild.getLength(); t++) {
							Node quizchild = quizsubchild.item(t);

							String quizsubname = quizchild.getNodeName();

							if (quizsubname.equalsIgnoreCase("Itemid")) {

								try {
									id = Integer.parseInt(quizchild
											.getFirstChild().getNodeValue());

								} catch (Exception ex) {
									id = 1;

								}
								ob.setId(id);

								Log.e("Quiz id",
										"Quiz id " + id);

							}

							if (quizsubname.equalsIgnoreCase("Taskid")) {

								try {
									taskid = Integer.parseInt(quizchild
											.getFirstChild().getNodeValue());

								} catch (Exception ex) {
									taskid = 1;

								}
								ob.setTaskid(taskid);

								Log.e("flashcard task id", "flashcard task id "
										+ taskid);

							}

							if (quizsubname.equalsIgnoreCase("Status")) {
								int status = 0;

								try {

									status = Integer.parseInt(quizchild
											.getFirstChild().getNodeValue());

								} catch (Exception ex) {
									status = 0;

								}
								ob.setStatus(status);

								Log.e("Quiz status", "Quiz status " + status);

							}

						}

						quizsublist.add(ob);
					}

					if (name.equalsIgnoreCase("video")) {
						int id = 0;
						int taskid = 0;
						subchepter ob = new subchepter();
						NodeList videosubchild = subchild.getChildNodes();

						for (t = 0; t < videosubchild.getLength(); t++) {
							Node videochild = videosubchild.item(t);

							String videosubname = videochild.getNodeName();

							if (videosubname.equalsIgnoreCase("Itemid")) {

								try {

									id = Integer.parseInt(videochild
											.getFirstChild().getNodeValue());

								} catch (Exception ex) {
									id = 1;

								}
								ob.setId(id);

								Log.e("video id", "video id " + id + " t is "
										+ t);

							}

							if (videosubname.equalsIgnoreCase("Taskid")) {

								try {

									taskid = Integer.parseInt(videochild
											.getFirstChild().getNodeValue());

								} catch (Exception ex) {
									taskid = 1;

								}
								ob.setTaskid(taskid);

								Log.e("flashcard tak id ", "flashcard task id "
										+ taskid);

							}

							if (videosubname.equalsIgnoreCase("Status")) {

								int status = 0;

								try {

									status = Integer.parseInt(videochild
											.getFirstChild().getNodeValue());

								} catch (Exception ex) {
									status = 0;

								}
								ob.setStatus(status);

								Log.e("video status", "video status " + status
										+ " t is " + t);

							}

						}

						videosublist.add(ob);
					}

					if (name.equalsIgnoreCase("flashcard")) {
						int id = 0;
						int taskid = 0;
						subchepter ob = new subchepter();
						NodeList flashcardsubchild = subchild.getChildNodes();

						for (t = 0; t < flashcardsubchild.getLength(); t++) {
							Node flashcardchild = flashcardsubchild.item(t);

							String flashcardsubname = flashcardchild
									.getNodeName();

							if (flashcardsubname.equalsIgnoreCase("Itemid")) {

								try {

									id = Integer.parseInt(flashcardchild
											.getFirstChild().getNodeValue());

								} catch (Exception ex) {
									id = 1;

								}
								ob.setId(id);

								Log.e("flashcard id", "flashcard id " + id);

							}

							if (flashcardsubname.equalsIgnoreCase("Taskid")) {

								try {

									taskid = Integer.parseInt(flashcardchild
											.getFirstChild().getNodeValue());

								} catch (Exception ex) {
									taskid = 1;

								}
								ob.setTaskid(taskid);

								Log.e("flashcard task id", "flashcard  task id "
										+ taskid);

							}

							if (flashcardsubname.equalsIgnoreCase("Status")) {
								int status = 0;

								try {

									status = Integer.parseInt(flashcardchild
											.getFirstChild().getNodeValue());

								} catch (Exception ex) {
									status = 0;

								}
								ob.setStatus(status);

								Log.e("flashcard status", "flashcard status "
										+ status);

							}

						}

						flashcardsublist.add(ob);
					}

				}

				// The lists are handed over by reference. The next item gets fresh lists at the
				// top of the loop, so no two Chepters share a list.
				chepterobj.setId(iid);
				chepterobj.setContainerid(containerid);
				chepterobj.setSubid(subid);
				chepterobj.setTutorial(writersublist);
				chepterobj.setQuiz(quizsublist);
				chepterobj.setVideo(videosublist);
				chepterobj.setFlashcard(flashcardsublist);

				// Chepters are added in document order, so an index in listofchepter equals the
				// item index i used in the map keys.
				listofchepter.add(chepterobj);
				Log.d("listofchepter  ", " " + listofchepter.size());

			}

		} catch (Exception ex) {
			// A failure partway through the loop keeps the items already added to listofchepter.
			ex.printStackTrace();
		}
		// listofchepter is a field, so it holds this call's items, or an earlier call's if this
		// one failed before the item loop. It is null only when no call has reached that loop, and
		// setprogress runs in every other case.
		if (listofchepter != null) {
			setprogress();
		}
		return resultbean;

	}

	/**
	 * Holds the profile and the response. Like the other nested classes it is an inner, non-static
	 * class, so code outside creates it only through an XmlParser, as parser.new ResultBean().
	 */
	public class ResultBean {

		public String getResponse() {
			return response;
		}

		public void setResponse(String response) {
			this.response = response;
		}

		public String firstname;
		public String lastname;
		public String emailid;
		public String photostring;
		public ArrayList<Chepter> listofchepter;
		public String response;
		public int percentage;
		public int id;

		public int getPercentage() {
			return percentage;
		}

		public void setPercentage(int percentage) {
			this.percentage = percentage;
		}

		public ArrayList<Chepter> getListofchepter() {
			return listofchepter;
		}

		public void setListofchepter(ArrayList<Chepter> listofchepter) {
			this.listofchepter = listofchepter;
		}

		public String getFirstname() {
			return firstname;
		}

		public void setFirstname(String firstname) {
			this.firstname = firstname;
		}

		public String getLastname() {
			return lastname;
		}

		public void setLastname(String lastname) {
			this.lastname = lastname;
		}

		public String getEmailid() {
			return emailid;
		}

		public void setEmailid(String emailid) {
			this.emailid = emailid;
		}

		public String getPhotostring() {
			return photostring;
		}

		public void setPhotostring(String photostring) {
			this.photostring = photostring;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

	}

	/**
	 * One server item: its id, containerId and subid, plus a list of tasks for each kind. The
	 * writing list is reached through getTutorial and setTutorial.
	 */
	public class Chepter {
		public int id;

		public int containerid;
		public int subid;

		/**
		 * When a Chepter is built by getResult(String), each of these lists is set, and it is
		 * empty rather than null if the item had no task of that kind.
		 */
		public ArrayList<subchepter> writer, quiz, video, flashcard;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getContainerid() {
			return containerid;
		}

		public void setContainerid(int containerid) {
			this.containerid = containerid;
		}

		public int getSubid() {
			return subid;
		}

		public void setSubid(int subid) {
			this.subid = subid;
		}

		public ArrayList<subchepter> getTutorial() {
			return writer;
		}

		public void setTutorial(ArrayList<subchepter> writer) {
			this.writer = writer;
		}

		public ArrayList<subchepter> getQuiz() {
			return quiz;
		}

		public void setQuiz(ArrayList<subchepter> quiz) {
			this.quiz = quiz;
		}

		public ArrayList<subchepter> getVideo() {
			return video;
		}

		public void setVideo(ArrayList<subchepter> video) {
			this.video = video;
		}

		public ArrayList<subchepter> getFlashcard() {
			return flashcard;
		}

		public void setFlashcard(ArrayList<subchepter> flashcard) {
			this.flashcard = flashcard;
		}

	}

	/**
	 * One task of a kind, holding the item id, task id and status as parsed. setprogress compares
	 * only the taskid of the first entry of each kind.
	 */
	public class subchepter {

		public int id;
		public int status;
		public int taskid;

		public int getTaskid() {
			return taskid;
		}

		public void setTaskid(int taskid) {
			this.taskid = taskid;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

	}

	/**
	 * Reads the server authentication credentials into {@link Global}.
	 **/

	public void getAuthKeys(String XML) {

		// Copies ServerUserName and ServerPassword from every credential element into the static
		// Global fields. A later credential overwrites an earlier one, and the values stay for the
		// life of the process. An empty element has no first child; the exception that follows is
		// caught and ends the scan, leaving any values already set in place.
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();

			// Doc is the xml document this code is reading
			StringReader sr = new StringReader(XML);
			InputSource is = new InputSource(sr);
			Document XMLResponse = builder.parse(is);

			NodeList items = XMLResponse.getElementsByTagName("credential");
			Log.e("credential", "credential" + items.getLength());
			for (int i = 0; i < items.getLength(); i++) {

				Node child = items.item(i);
				NodeList property = child.getChildNodes();
				Log.e("child size", "child size" + property.getLength());
				for (int j = 0; j < property.getLength(); j++) {
					Node subchild = property.item(j);
					String name = subchild.getNodeName();
					if (name.equalsIgnoreCase("ServerUserName")) {
						Log.e("ServerUserName ", "ServerUserName received");

						Global.AuthUserName = subchild.getFirstChild()
								.getNodeValue().toString();

					}
					if (name.equalsIgnoreCase("ServerPassword")) {
						Log.e("ServerPassword", "ServerPassword received");

						Global.AuthPassword = subchild.getFirstChild()
								.getNodeValue().toString();

					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * One subscription: the package id kept as sku, a numeric app id and the primary email id.
	 */
	public class ResultBeanInapp {

		public String getSku() {
			return sku;
		}

		public void setSku(String sku) {
			this.sku = sku;
		}

		public int getAppid() {
			return appid;
		}

		public void setAppid(int appid) {
			this.appid = appid;
		}

		public String getPrimaryemailid() {
			return primaryemailid;
		}

		public void setPrimaryemailid(String primaryemailid) {
			this.primaryemailid = primaryemailid;
		}

		public String sku;
		public int appid;
		public String primaryemailid;

	}

	/**
	 * Parses the user's subscribed in-app items.
	 **/

	public ArrayList<ResultBeanInapp> getInappResult(String XML) {

		// Builds one ResultBeanInapp per SubscriptionInfo element, in document order. A
		// non-numeric AppId or an empty child throws, and the catch returns the list as built so
		// far, without the subscription being read. If the XML does not parse, the list from an
		// earlier call, or null, is returned.
		try {

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();

			// Doc is the xml document this code is reading
			StringReader sr = new StringReader(XML);
			InputSource is = new InputSource(sr);
			Document XMLResponse = builder.parse(is);

			NodeList items = XMLResponse
					.getElementsByTagName("SubscriptionInfo");
			Log.e("LastName", "LastName" + items.getLength());
			inappresultarray = new ArrayList<ResultBeanInapp>();

			for (int i = 0; i < items.getLength(); i++) {
				Node child = items.item(i);
				resultbeaninapp = new ResultBeanInapp();

				NodeList property = child.getChildNodes();
				Log.e("child size", "child size" + property.getLength());
				for (int j = 0; j < property.getLength(); j++) {
					Node subchild = property.item(j);
					String name = subchild.getNodeName();
					if (name.equalsIgnoreCase("PackageId")) {
						Log.e("PackageId",
								"PackageId "
										+ subchild.getFirstChild()
												.getNodeValue().toString());

						String sku = subchild.getFirstChild().getNodeValue()
								.toString();

						resultbeaninapp.setSku(sku);
					}
					if (name.equalsIgnoreCase("AppId")) {
						Log.e("AppId", "AppId "
								+ subchild.getFirstChild().getNodeValue()
										.toString());

						int appid = Integer.parseInt(subchild.getFirstChild()
								.getNodeValue());

						resultbeaninapp.setAppid(appid);

					}

					if (name.equalsIgnoreCase("PrimaryEmailId")) {
						Log.e("primaryemailid",
								"primaryemailid "
										+ subchild.getFirstChild()
												.getNodeValue().toString());

						String primaryemailid = subchild.getFirstChild()
								.getNodeValue().toString();

						resultbeaninapp.setPrimaryemailid(primaryemailid);

					}
				}
				inappresultarray.add(resultbeaninapp);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return inappresultarray;

	}

	/**
	 * Reads the whole image at url into memory, decodes it, scales it, compresses it as JPEG at
	 * quality 100 and returns the Base64 text, also saving it in the preferences. Android refuses
	 * network access on the main thread, so this must run on another thread.
	 */
	public String getBase64PhotoFromURL(String url) {
		Log.d("tag bitmap fro url", "inside url method");
		String myBitmapStr = "";
		URL myFileUrl = null;
		try {
			myFileUrl = new URL(url);
		} catch (MalformedURLException e) {

			e.printStackTrace();
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();

			InputStream is = conn.getInputStream();

			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			int nRead;
			byte[] data = new byte[16384];

			// read returns -1 only at the end of the stream, and each pass appends only the nRead
			// bytes actually filled.
			while ((nRead = is.read(data, 0, data.length)) != -1) {
				buffer.write(data, 0, nRead);
			}

			buffer.flush();

			Bitmap raw_image = BitmapFactory.decodeByteArray(
					buffer.toByteArray(), 0, buffer.size());
			// The size is fixed whatever the source shape, so a 200x100 photo is stretched to
			// 75x75. Passing true turns on filtering while scaling.
			Bitmap x = Bitmap.createScaledBitmap(raw_image, 75, 75, true);
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				x.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] b = baos.toByteArray();
				// Base64.DEFAULT breaks the output into lines, so the returned string contains
				// newline characters.
				myBitmapStr = Base64.encodeToString(b, Base64.DEFAULT);
				x = null;
				System.gc();
			} catch (OutOfMemoryError e) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				x.compress(Bitmap.CompressFormat.JPEG, 50, baos);
				byte[] b = baos.toByteArray();
				Base64.encode(b, Base64.DEFAULT);
				Log.e("getBitmapFromURL", "Out of memory error catched");
			} catch (Exception err) {
				Log.e("getBitmapFromURL", "Exception");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The key is "image_data_" followed by the stored user_key. This line runs after both try
		// blocks, so a download that ends in a caught IOException stores an empty string under
		// that key.
		editor.putString("image_data_"
				+ sharedPreferences.getString("user_key", ""), myBitmapStr);
		editor.commit();
		return myBitmapStr;
	}

	// Stores a "halfinnerdone" flag for every local task whose kind and id match a
	// task reported by the server for a known container.
	public void setprogress() {

		// Needs statusmap and listofchepter from an earlier getResult(String), and needs
		// Global.xmlArray to hold at least getCategoriesSize() categories. getResult calls this
		// right after parsing.
		Log.d("app_class_global.getCategoriesSize() ", " "+app_class_global.getCategoriesSize());
 
		// i is the category index in Global.xmlArray and j the chapter index within it. Both
		// become digits of the flag keys.
		for (int i = 0; i < app_class_global.getCategoriesSize(); i++) {
	 		Log.d("", " "+Global.xmlArray.get(i).getChepterlist().size()+" i="+i);
	 			for (int j = 0; j < Global.xmlArray.get(i).getChepterlist().size(); j++) {
 				int sublength = Global.xmlArray.get(i).getChepterlist().get(j).getTasklist().size();
 				Log.d(" sublength is", " "+sublength);

 				int containerid = Global.xmlArray.get(i).getChepterlist().get(j).getContainerId();
 				Log.d(" map contains this container id", " "+containerid );

 				// containsValue scans every reported container, so a local chapter is considered
 				// when any server item carries its containerId, wherever that item sits.
 				if(statusmap.containsValue(containerid)) {

		 			// k walks the local chapter's task titles, and the title decides which branch
		 			// below can match.
		 			for (int k = 0; k < sublength; k++) {
		 				// A server task marks only the local task of its own kind at k
		 				String tasktitle = Global.xmlArray.get(i).getChepterlist().get(j).getTasklist().get(k);
			 			// Every server item is compared, not only the one whose containerId
			 			// matched, and a match on any of them sets the flag.
			 			for (int loop = 0; loop < listofchepter.size(); loop++) {
				 			// Each test in the else-if chain pairs a server list having entries
				 			// with the title, so for a given title only its own branch can match.
				 			// An empty server list of that kind sets no flag.
				 			if (listofchepter.get(loop).getTutorial().size() != 0 && tasktitle.equals("writing")) {
				 				if (Global.xmlArray.get(i).getChepterlist().get(j).getwriterlist().size() != 0) {
				 // Writing flags are set only in categories titled alphabets or numbers, ignoring
				 // case.
				 if (Global.xmlArray.get(i).getTaskTitle().equalsIgnoreCase("alphabets")
		 					|| Global.xmlArray.get(i).getTaskTitle()
						.equalsIgnoreCase("numbers")) {
					// This matches when the server item's first writing task id equals the local
					// chapter's first writer task id. Later entries of either list are not
					// compared.
					if (listofchepter.get(loop).getTutorial().get(0).getTaskid() == Global.xmlArray
							.get(i).getChepterlist().get(j).getwriterlist()
							.get(0).getwritertaskId()) {
						Log.d(" writer list  i=" + i + "j=" + j, "writer "
								+ Global.xmlArray.get(i).getChepterlist()
										.get(j).getwriterlist().get(0)
										.getwritertaskId()
								+ "  check 1  server writer id" + listofchepter.get(loop)
											.getTutorial().get(0).getTaskid());

						// The key is "halfinnerdone", then Global.Appid, then i and k as decimal
						// digits with no separator. For i = 2 and k = 1 it ends in 21, and j is
						// not part of this key.
						editor.putBoolean("halfinnerdone"
										+ Global.Appid +  i + k,
								true);

						// Each match is committed at once, so flags already found stay stored even
						// if a later step throws.
						editor.commit();

					}
				}
								}
	 			} else if (listofchepter.get(loop).getVideo()
											.size() != 0 && tasktitle.equals("video")) {
				// Video flags use two key shapes. Outside alphabets and numbers the key holds i, j
				// and k; inside them it holds only i and k. For i = 1, j = 0, k = 2 that gives
				// endings 102 and 12.
				if (!Global.xmlArray.get(i).getTaskTitle()
									.equalsIgnoreCase("alphabets")
									&& !Global.xmlArray.get(i)
											.getTaskTitle()
											.equalsIgnoreCase("numbers")) {
				if (listofchepter.get(loop).getVideo().get(0)
											.getTaskid() == Global.xmlArray
											.get(i)
											.getChepterlist()
											.get(j)
											.getVideolist().get(0)
											.gettaskId()) {
										Log.d("video i=" + i + " j=  " + j,
												"   1 video "
														+ listofchepter.get(loop)
																.getVideo().get(0)
																.getTaskid()
														+ "  2 video "
														+ Global.xmlArray.get(i)
																.getChepterlist()
																.get(j)
																.getVideolist()
																.get(0)
																.gettaskId()

														+ "i= " + i + " j=  "
														+ j);

										editor.putBoolean("halfinnerdone"+ Global.Appid +  i +j+ k,
												true);

										editor.commit();
									}
								} else {
									if (listofchepter.get(loop).getVideo()
											.get(0).getTaskid() == Global.xmlArray
											.get(i)
											.getChepterlist()
											.get(j)
											.getVideolist().get(0)
											.gettaskId()) {
										Log.d("video i=" + i + " j=  " + j,
												"   1 video "
														+ listofchepter.get(loop)
																.getVideo().get(0)
																.getTaskid()
														+ "  2 video "
														+ Global.xmlArray.get(i)
																.getChepterlist()
																.get(j)
																.getVideolist()
																.get(0)
																.gettaskId());

										editor.putBoolean("halfinnerdone"+ Global.Appid +  i +k,
												true);

										editor.commit();
									}

								}

							} else if (listofchepter.get(loop)
									.getFlashcard().size() != 0 && tasktitle.equals("flashcard")) {

								// Flashcards use the same two key shapes as video and compare the
								// first flashcard task ids.
								if (!Global.xmlArray.get(i).getTaskTitle()
										.equalsIgnoreCase("alphabets")
										&& !Global.xmlArray.get(i)
												.getTaskTitle()
												.equalsIgnoreCase("numbers")) {

									if (listofchepter.get(loop).getFlashcard()
											.get(0).getTaskid() == Global.xmlArray
											.get(i)
											.getChepterlist()
											.get(j)
											.getFlashCardList().get(0).gettaskId()) {
										Log.d("  flashcard i= " + i + " j= "
												+ j,
												"   1 flashcard "
														+ listofchepter
																.get(loop)
																.getFlashcard()
																.get(0)
																.getTaskid()
														+ "    flashcard "
														+ Global.xmlArray
																.get(i)
																.getChepterlist()
																.get(j)
																.getFlashCardList()
																.get(0)
																.gettaskId()
														+ "i= " + i + " j=" + j
														+ " k= " + k);

										editor.putBoolean("halfinnerdone"
														+ Global.Appid +     i + j
														+ k, true);

										editor.commit();
									}
								} else {

									if (listofchepter.get(loop).getFlashcard()
											.get(0).getTaskid() == Global.xmlArray
											.get(i)
											.getChepterlist()
											.get(j)
											.getFlashCardList().get(0).gettaskId()) {
										Log.d("  flashcard i= " + i + " j= "
												+ j,
												"   1 flashcard "
														+ listofchepter
																.get(loop)
																.getFlashcard()
																.get(0)
																.getTaskid()
														+ "    flashcard "
														+ Global.xmlArray
																.get(i)
																.getChepterlist()
																.get(j)
																.getFlashCardList()
																.get(0)
																.gettaskId());

										editor.putBoolean("halfinnerdone"
														+ Global.Appid + i + k, true);

										editor.commit();
									}

								}

							} else if (listofchepter.get(loop).getQuiz()
									.size() != 0 && tasktitle.equals("quiz")) {
								// Quiz matches are checked in every category, and their key always
								// holds i, j and k.
								if (listofchepter.get(loop).getQuiz().get(0)
										.getTaskid() == Global.xmlArray.get(i)
										.getChepterlist().get(j).getQuizList()
										.get(0).gettaskId()) {
									Log.d(" quiz list  quiz i=" + i + " j= "
											+ j,
											" "
													+ Global.xmlArray.get(i)
															.getChepterlist()
															.get(j).getQuizList()
															.size()
													+ "  check 1 quiz"
													+ listofchepter.get(loop)
															.getQuiz().get(0)
															.getTaskid()
													+ " check2  quiz "
													+ Global.xmlArray.get(i)
															.getChepterlist()
															.get(j)
															.getQuizList()
															.get(0).gettaskId());

									editor.putBoolean("halfinnerdone"
													+ Global.Appid + i + j
													+ k,
											true);

									editor.commit();
								}
							}

						}
					}

 				}

 			}

 		}

	}

}
