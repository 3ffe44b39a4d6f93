/*
 * Loads lesson content from XML files in the app's assets into shared lists on Global. The
 * constructor stores the context, looks up the App object for its running totalCount, and replaces
 * Global.mainobj with a fresh Mainlist. Each getdata method then calls one parser. That parser
 * reads the named asset and builds one VisualDictionaryFlash per topic element, each holding one
 * VisualDictSubClass per Phrase child. It then stores the topic list on Global and on
 * Global.mainobj, adds the topic count to totalCount and appends Global.mainobj to
 * Global.mainclasslist. All three parsers write into the same Mainlist, each into its own field.
 */
package com.vellanex.learngujaratiwriting.models;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SearchXmlClass {
	
	/**
	 * Used only for getAssets() and getApplicationContext(); it is kept so the parsers called
	 * after construction can reach the assets.
	 */
	Context cont;
	/**
	 * Application object cast from the context's application context; the cast throws
	 * ClassCastException if the application class is not App. Its totalCount grows with every
	 * successful parse and is never reset here.
	 */
	App app_class_global;
	public SearchXmlClass(Context context){
		this.cont=context;
		
		app_class_global = (App) cont.getApplicationContext();	
		// Each new SearchXmlClass starts a fresh Mainlist here, while Global.mainclasslist keeps
		// whatever earlier instances appended to it.
		Global.mainobj=new Mainlist();
	} 

	/**
	 * Each of these loads its asset XML file through the parse method that fills its own lists
	 * on Global.
	 */
	public  void getdatapb()
	{
	
		// The parser appends ".xml" to the base name, so this reads phrasebook.xml from the root
		// of the assets.
		parsePhrasebookXml("phrasebook");
		
	}
	
	public  void getdatavd()
	{
		parseVisualDictionaryXml("visualdictionary");
	}
	public  void getdatavocab()
	{
		parseVocabularyXml("vocabulary");
	}
	
	
	/**
	 * Builds Global.vdsubclasslist from the asset nameofxml + ".xml" and links it into
	 * Global.mainobj. A bad value in a single field is caught where it is read and replaced by a
	 * fallback, so it never stops the rest of the file; only opening or parsing the whole file
	 * reaches the outer catch, which prints the stack trace and returns.
	 */
	public  void parseVisualDictionaryXml(String nameofxml){

		try {
			
			AssetManager mngr1=cont.getAssets();
			String names1 = nameofxml + ".xml";
			
			// A missing asset throws IOException here; the outer catch absorbs it before any
			// Global list is replaced, so earlier results and totalCount stay as they were.
			InputStream ins1 = mngr1.open(names1);
			DocumentBuilderFactory dbf1 = DocumentBuilderFactory.newInstance();
			DocumentBuilder db1 = dbf1.newDocumentBuilder();
			Document doc1 = db1.parse(ins1);
			Element  elm1 = doc1.getDocumentElement();
			
		
			
			// getElementsByTagName searches all descendants in document order, so topic elements
			// at any depth are collected, not only direct children of the root.
			NodeList nl1 = elm1.getElementsByTagName("topic");
			
			// The list is replaced rather than appended to, so calling this parser twice does not
			// duplicate topics in Global.vdsubclasslist.
			Global.vdsubclasslist=new ArrayList<VisualDictionaryFlash>();
			  
			for (int i = 0; i < nl1.getLength(); i++) {
				
				VisualDictionaryFlash vdflashobj=new  VisualDictionaryFlash();
				
				Node  chnode1 = nl1.item(i);
				NodeList innol1 = chnode1.getChildNodes();
		
				// A new list is needed for each topic because the topic keeps a reference to it
				// through setvdsublist; clearing and reusing one list would empty or merge the
				// lists of earlier topics. After the loop this Global field points at the last
				// topic's list.
				Global.vdsubclasslist1=new ArrayList<VisualDictSubClass>();
				
				for (int j = 0; j < innol1.getLength(); j++) {
					
				
					// check for nodes
				
					Node obj_node1 = innol1.item(j);
					// Child nodes include whitespace text nodes named #text and comment nodes;
					// their names match none of the checks below, so they are skipped.
					String obj_name1 = obj_node1.getNodeName();
					
					int val1;
					
					// Parse failures fall back to 0. An empty id element has no first child, so
					// getFirstChild() returns null and the call throws NullPointerException, and
					// text such as "a1" throws NumberFormatException. If there are several id
					// children, the last one wins.
					try{
						if (obj_name1.equalsIgnoreCase("id")) {
							val1 = Integer.parseInt(obj_node1.getFirstChild().getNodeValue());
							vdflashobj.settopicid(val1);
							Log.d(" topicid", "" + "topicid.......".concat(String.valueOf(val1)));
						}
						}catch (Exception e) {
							val1 = 0;										
							vdflashobj.settopicid(val1);
						}
					
					
					// An empty title element yields a single space instead of null; the text
					// fields below use the same fallback.
					try{
						if (obj_name1.equalsIgnoreCase("title")) {
							String title = obj_node1.getFirstChild().getNodeValue();
							
							vdflashobj.settitle(title);
							Log.d("title", "" + "title.......".concat(String.valueOf(title)));
						}
						}catch (Exception e) {
							String title = " ";										
							
						vdflashobj.settitle(title);
						}
					
					// The tag match ignores case, so Phrase and phrase both count. Each match
					// gives one VisualDictSubClass. If a field's element is absent, the field
					// keeps the Java default (0 for id, null for strings); an empty element gives
					// 0 or a single space instead.
					if (obj_name1.equalsIgnoreCase("Phrase")) {
						NodeList innol2 = obj_node1.getChildNodes();
						VisualDictSubClass vdsubobj=new VisualDictSubClass();
						for (int k = 0; k < innol2.getLength(); k++) {
							Node frag3 = innol2.item(k);
							String obj_name3 = frag3.getNodeName();
							
							if (obj_name3.equalsIgnoreCase("p_id")) {
								int p_id;
								try{									
									p_id = Integer.parseInt(frag3.getFirstChild().getNodeValue());
									vdsubobj.setid(p_id);	
								}catch (Exception e) {
									p_id = 0;										
									vdsubobj.setid(p_id);
								}
								
							}	
						 	
							if (obj_name3.equalsIgnoreCase("phr")) {
								String itemname;
								try{									
									// getNodeValue returns the text only when the first child is a
									// text or CDATA node. For an element child it returns null, so
									// toString throws and the field becomes a single space.
									itemname = (frag3.getFirstChild().getNodeValue()).toString();
									vdsubobj.setitemname(itemname);
									Log.d("itemname", "" + "itemname....... ".concat(String.valueOf(itemname)));
								}catch (Exception e) {
									itemname = " ";										
									vdsubobj.setitemname(itemname);
								}
							}	
							
							if (obj_name3.equalsIgnoreCase("trans")) {
								String transname;
								try{									
									transname= frag3.getFirstChild().getNodeValue().toString();
									vdsubobj.settransname(transname);
									Log.d("transname", "" + "transname....... ".concat(String.valueOf(transname)));
								}catch (Exception e) {
									transname = " ";										
									vdsubobj.settransname(transname);
								}
								
							}	
							
							if (obj_name3.equalsIgnoreCase("pron")) {
								String pronname;
								try{									
									pronname = frag3.getFirstChild().getNodeValue().toString();
									vdsubobj.setpronunciation(pronname);
									Log.d("pronname", "" + "pronname....... ".concat(String.valueOf(pronname)));
								}catch (Exception e) {
									pronname = " ";										
									vdsubobj.setpronunciation(pronname);
								}
								
							}
							
							if (obj_name3.equalsIgnoreCase("sound1")) {
								String sound1;
								try{									
									sound1 = frag3.getFirstChild().getNodeValue().toString();
									vdsubobj.setsound1(sound1);
									Log.d("sound1", "" + "sound1....... ".concat(String.valueOf(sound1)));
								}catch (Exception e) {
									sound1 = " ";										
									vdsubobj.setsound1(sound1);
								}
								
							}
							if (obj_name3.equalsIgnoreCase("sound2")) {
								String sound2;
								try{									
									sound2 = frag3.getFirstChild().getNodeValue().toString();
									vdsubobj.setsound2(sound2);
									Log.d("sound2", "" + "sound2....... ".concat(String.valueOf(sound2)));
								}catch (Exception e) {
									sound2 = " ";										
									vdsubobj.setsound2(sound2);
								}
								
							}
							if (obj_name3.equalsIgnoreCase("image")) {
								String imagename;
								try{									
									imagename = frag3.getFirstChild().getNodeValue().toString();
									vdsubobj.setimagename(imagename);
									Log.d("imagename", "" + "imagename....... ".concat(String.valueOf(imagename)));
								}catch (Exception e) {
									imagename = " ";										
									vdsubobj.setimagename(imagename);
								}
								
							}
							
						}
						// The entry is added after all of the Phrase's children have been read, so
						// a Phrase with no recognised children still adds an entry with default
						// fields.
						Global.vdsubclasslist1.add(vdsubobj);
						
						
					}
								
				}
				// The topic keeps the Global list object itself, not a copy.
				vdflashobj.setvdsublist(Global.vdsubclasslist1);
				Global.vdsubclasslist.add(vdflashobj);
			}
			
			// totalCount counts topics, not phrases: a file with 3 topics of 10 phrases each adds
			// 3.
			app_class_global.totalCount += Global.vdsubclasslist.size();
			Global.mainobj.setVdsubclasslistinner(Global.vdsubclasslist);
			// Global.mainobj is appended on every parse call, so running all three getdata methods
			// on one instance leaves the same Mainlist in Global.mainclasslist three times. Each
			// of those references shows all three filled fields.
			Global.mainclasslist.add(Global.mainobj);
				
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	
	/**
	 * Same layout and fallbacks as parseVisualDictionaryXml; the results go to the phrasebook
	 * lists on Global.
	 */
	public  void parsePhrasebookXml(String nameofxml){

		try {
			
			AssetManager mngr1=cont.getAssets();
			String names1 = nameofxml + ".xml";
			
			InputStream ins1 = mngr1.open(names1);
			DocumentBuilderFactory dbf1 = DocumentBuilderFactory.newInstance();
			DocumentBuilder db1 = dbf1.newDocumentBuilder();
			Document doc1 = db1.parse(ins1);
			Element elm1 = doc1.getDocumentElement();
			
			NodeList nl1 = elm1.getElementsByTagName("topic");
			// Logs how many topic elements were found, for example " 12" for twelve topics; among
			// the three parsers, only this one logs that count.
			Log.d("tag node item length"," "+nl1.getLength());
			
			// Replaced on each call, as in the visual dictionary parser; the per-topic list below
			// is also renewed for each topic, for the same reason.
			Global.phrasesubclasslist=new ArrayList<VisualDictionaryFlash>();
			 
			for (int i = 0; i < nl1.getLength(); i++) {
				
				VisualDictionaryFlash vdflashobj=new  VisualDictionaryFlash();
				
				Node chnode1 = nl1.item(i);
				NodeList innol1 = chnode1.getChildNodes();
				
				Global.phrasesubclasslist1=new ArrayList<VisualDictSubClass>();
				
				for (int j = 0; j < innol1.getLength(); j++) {
					
					// check for nodes
				
					Node obj_node1 = innol1.item(j);
					String obj_name1 = obj_node1.getNodeName();
					
					int val1;
					
					try{
						if (obj_name1.equalsIgnoreCase("id")) {
							val1 = Integer.parseInt(obj_node1.getFirstChild().getNodeValue());
							vdflashobj.settopicid(val1);
					
						}
						}catch (Exception e) {
							val1 = 0;										
							vdflashobj.settopicid(val1);
						}
					
					
					try{
						if (obj_name1.equalsIgnoreCase("title")) {
							String title = obj_node1.getFirstChild().getNodeValue();
							
							vdflashobj.settitle(title);
						
						}
						}catch (Exception e) {
							String title = " ";										
							
						vdflashobj.settitle(title);
						}
					
					if (obj_name1.equalsIgnoreCase("Phrase")) {
						NodeList innol2 = obj_node1.getChildNodes();
						VisualDictSubClass vdsubobj=new VisualDictSubClass();
						for (int k = 0; k < innol2.getLength(); k++) {
							Node frag3 = innol2.item(k);
							String obj_name3 = frag3.getNodeName();
							
							if (obj_name3.equalsIgnoreCase("p_id")) {
								int p_id;
								try{									
									p_id = Integer.parseInt(frag3.getFirstChild().getNodeValue());
									vdsubobj.setid(p_id);
									
								}catch (Exception e) {
									p_id = 0;										
									vdsubobj.setid(p_id);
								}
								
							}	
						 	
							if (obj_name3.equalsIgnoreCase("phr")) {
								String itemname;
								try{									
									itemname = (frag3.getFirstChild().getNodeValue()).toString();
									vdsubobj.setitemname(itemname);
									
								}catch (Exception e) {
									itemname = " ";										
									vdsubobj.setitemname(itemname);
								}
							}	
							
							if (obj_name3.equalsIgnoreCase("trans")) {
								String transname;
								try{									
									transname= frag3.getFirstChild().getNodeValue().toString();
									vdsubobj.settransname(transname);
								
								}catch (Exception e) {
									transname = " ";										
									vdsubobj.settransname(transname);
								}
								
							}	
							
							if (obj_name3.equalsIgnoreCase("pron")) {
								String pronname;
								try{									
									pronname = frag3.getFirstChild().getNodeValue().toString();
									vdsubobj.setpronunciation(pronname);
									
								}catch (Exception e) {
									pronname = " ";										
									vdsubobj.setpronunciation(pronname);
								}
								
							}
							
							if (obj_name3.equalsIgnoreCase("sound1")) {
								String sound1;
								try{									
									sound1 = frag3.getFirstChild().getNodeValue().toString();
									vdsubobj.setsound1(sound1);
									
								}catch (Exception e) {
									sound1 = " ";										
									vdsubobj.setsound1(sound1);
								}
								
							}
							if (obj_name3.equalsIgnoreCase("sound2")) {
								String sound2;
								try{									
									sound2 = frag3.getFirstChild().getNodeValue().toString();
									vdsubobj.setsound2(sound2);
									
								}catch (Exception e) {
									sound2 = " ";										
									vdsubobj.setsound2(sound2);
								}
								
							}
							if (obj_name3.equalsIgnoreCase("image")) {
								String imagename;
								try{									
									imagename = frag3.getFirstChild().getNodeValue().toString();
									vdsubobj.setimagename(imagename);
									
								}catch (Exception e) {
									imagename = " ";										
									vdsubobj.setimagename(imagename);
								}
								
							}
							
						}
						Global.phrasesubclasslist1.add(vdsubobj);
						
						
					}
								
				}
				vdflashobj.setvdsublist(Global.phrasesubclasslist1);
				Global.phrasesubclasslist.add(vdflashobj);
			}
			
			// These final steps run only after the loop completes, so an asset that fails to open
			// or parse leaves both Global.mainobj and totalCount unchanged.
			Global.mainobj.setPhrasesubclasslist(Global.phrasesubclasslist);
			app_class_global.totalCount += Global.phrasesubclasslist.size();
			Global.mainclasslist.add(Global.mainobj);
				
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	
	/**
	 * Same layout and fallbacks as parseVisualDictionaryXml; the results go to the vocabulary
	 * lists and Mainlist's vocabulary field.
	 */
	public  void parseVocabularyXml(String nameofxml){

		try {
			
			AssetManager mngr1=cont.getAssets();
			String names1 = nameofxml + ".xml";
			
			InputStream ins1 = mngr1.open(names1);
			DocumentBuilderFactory dbf1 = DocumentBuilderFactory.newInstance();
			DocumentBuilder db1 = dbf1.newDocumentBuilder();
			Document doc1 = db1.parse(ins1);
			Element  elm1 = doc1.getDocumentElement();
			
		
			
			NodeList nl1 = elm1.getElementsByTagName("topic");
			
			// Replaced on each call, so repeated vocabulary parses do not pile up topics.
			Global.vocabsubclasslist=new ArrayList<VisualDictionaryFlash>();
			  
			for (int i = 0; i < nl1.getLength(); i++) {
				
				VisualDictionaryFlash vdflashobj=new  VisualDictionaryFlash();
				
				Node  chnode1 = nl1.item(i);
				NodeList innol1 = chnode1.getChildNodes();
		
				// Renewed for each topic, because every topic keeps a reference to its own list.
				Global.vocabsubclasslist1=new ArrayList<VisualDictSubClass>();
				
				for (int j = 0; j < innol1.getLength(); j++) {
					
				
					// check for nodes
				
					Node obj_node1 = innol1.item(j);
					String obj_name1 = obj_node1.getNodeName();
					
					int val1;
					
					try{
						if (obj_name1.equalsIgnoreCase("id")) {
							val1 = Integer.parseInt(obj_node1.getFirstChild().getNodeValue());
							vdflashobj.settopicid(val1);
				
						}
						}catch (Exception e) {
							val1 = 0;										
							vdflashobj.settopicid(val1);
						}
					
					
					try{
						if (obj_name1.equalsIgnoreCase("title")) {
							String title = obj_node1.getFirstChild().getNodeValue();
							
							vdflashobj.settitle(title);
					
						}
						}catch (Exception e) {
							String title = " ";										
							
						vdflashobj.settitle(title);
						}
					
					if (obj_name1.equalsIgnoreCase("Phrase")) {
						NodeList innol2 = obj_node1.getChildNodes();
						VisualDictSubClass vdsubobj=new VisualDictSubClass();
						for (int k = 0; k < innol2.getLength(); k++) {
							Node frag3 = innol2.item(k);
							String obj_name3 = frag3.getNodeName();
							
							if (obj_name3.equalsIgnoreCase("p_id")) {
								int p_id;
								try{									
									p_id = Integer.parseInt(frag3.getFirstChild().getNodeValue());
									vdsubobj.setid(p_id);	
									
								}catch (Exception e) {
									p_id = 0;										
									vdsubobj.setid(p_id);
								}
								
							}	
						 	
							if (obj_name3.equalsIgnoreCase("phr")) {
								String itemname;
								try{									
									itemname = (frag3.getFirstChild().getNodeValue()).toString();
									vdsubobj.setitemname(itemname);
									
								}catch (Exception e) {
									itemname = " ";										
									vdsubobj.setitemname(itemname);
								}
							}	
							
							if (obj_name3.equalsIgnoreCase("trans")) {
								String transname;
								try{									
									transname= frag3.getFirstChild().getNodeValue().toString();
									vdsubobj.settransname(transname);
							
								}catch (Exception e) {
									transname = " ";										
									vdsubobj.settransname(transname);
								}
								
							}	
							
							if (obj_name3.equalsIgnoreCase("pron")) {
								String pronname;
								try{									
									pronname = frag3.getFirstChild().getNodeValue().toString();
									vdsubobj.setpronunciation(pronname);
							
								}catch (Exception e) {
									pronname = " ";										
									vdsubobj.setpronunciation(pronname);
								}
								
							}
							
							if (obj_name3.equalsIgnoreCase("sound1")) {
								String sound1;
								try{									
									sound1 = frag3.getFirstChild().getNodeValue().toString();
									vdsubobj.setsound1(sound1);
									
								}catch (Exception e) {
									sound1 = " ";										
									vdsubobj.setsound1(sound1);
								}
								
							}
							if (obj_name3.equalsIgnoreCase("sound2")) {
								String sound2;
								try{									
									sound2 = frag3.getFirstChild().getNodeValue().toString();
									vdsubobj.setsound2(sound2);
								
								}catch (Exception e) {
									sound2 = " ";										
									vdsubobj.setsound2(sound2);
								}
								
							}
							if (obj_name3.equalsIgnoreCase("image")) {
								String imagename;
								try{									
									imagename = frag3.getFirstChild().getNodeValue().toString();
									vdsubobj.setimagename(imagename);
					
								}catch (Exception e) {
									imagename = " ";										
									vdsubobj.setimagename(imagename);
								}
								
							}
							
						}
						Global.vocabsubclasslist1.add(vdsubobj);
						
						
					}
								
				}
				vdflashobj.setvdsublist(Global.vocabsubclasslist1);
				Global.vocabsubclasslist.add(vdflashobj);
			}
			
			// Fills only the vocabulary field; the visual dictionary and phrasebook fields keep
			// whatever earlier parser calls set on this Mainlist.
			Global.mainobj.setVocabsubclasslist(Global.vocabsubclasslist);
			app_class_global.totalCount += Global.vocabsubclasslist.size();
			// Appends the shared Mainlist again, so it counts once more in Global.mainclasslist.
			Global.mainclasslist.add(Global.mainobj);
				
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * This is a non-static inner class, so each instance needs an enclosing SearchXmlClass; the
	 * parsers create them inside their own instance. It holds one topic: its id (0 if missing or
	 * unparsable), its title (null if absent, a space if empty) and the list of its phrases.
	 */
	public 	class VisualDictionaryFlash 
	{
		
		private int topicid;
		private String title;
		ArrayList<VisualDictSubClass> vdsubclasslist;
		
		public int gettopicid() {
			return topicid;
		}
		public void settopicid(int topicid) {
			this.topicid = topicid;
		}
		public String gettitle() {
			return title;
		}
		public void settitle(String title) {
			this.title = title;
		}
		public void setvdsublist(ArrayList<VisualDictSubClass> vdsubclasslist) {
			this.vdsubclasslist = vdsubclasslist;
		}
		/**
		 * Returns the list passed to setvdsublist. For parsed topics that is the Global per-topic
		 * list object, so a change made through either reference shows in both.
		 */
		public ArrayList<VisualDictSubClass> getChepterlist() {
			return vdsubclasslist;
		}
	}
	
	/**
	 * One Phrase entry. The parsers take id from p_id, itemname from phr, transname from trans,
	 * pronunciation from pron, and sound1, sound2 and imagename from elements of the same names.
	 */
	public class VisualDictSubClass
	{
		private int id;
		private String itemname;
		private String transname;
		private String pronunciation;
		private String sound1;
		public int getid() {
			return id;
		}
		public void setid(int id) {
			this.id = id;
		}
		public String getitemname() {
			return itemname;
		}
		public void setitemname(String itemname) {
			this.itemname = itemname;
		}
		public String gettransname() {
			return transname;
		}
		public void settransname(String transname) {
			this.transname = transname;
		}
		public String getpronunciation() {
			return pronunciation;
		}
		public void setpronunciation(String pronunciation) {
			this.pronunciation = pronunciation;
		}
		public String getsound1() {
			return sound1;
		}
		public void setsound1(String sound1) {
			this.sound1 = sound1;
		}
		public String getsound2() {
			return sound2;
		}
		public void setsound2(String sound2) {
			this.sound2 = sound2;
		}
		public String getimagename() {
			return imagename;
		}
		public void setimagename(String imagename) {
			this.imagename = imagename;
		}
		private String sound2;
		private String imagename;
	}
	
	/**
	 * Groups the three topic lists. Each parser sets only its own field, so the fields of parsers
	 * that have not run yet stay null.
	 */
	public class Mainlist
	{
		ArrayList<VisualDictionaryFlash> vdsubclasslistinner;
		ArrayList<VisualDictionaryFlash> phrasesubclasslist;
		ArrayList<VisualDictionaryFlash> vocabsubclasslist;
		
		public ArrayList<VisualDictionaryFlash> getVdsubclasslistinner() {
			return vdsubclasslistinner;
		}
		public void setVdsubclasslistinner(
				ArrayList<VisualDictionaryFlash> vdsubclasslistinner) {
			this.vdsubclasslistinner = vdsubclasslistinner;
		}
		public ArrayList<VisualDictionaryFlash> getPhrasesubclasslist() {
			return phrasesubclasslist;
		}
		public void setPhrasesubclasslist(ArrayList<VisualDictionaryFlash> phrasesubclasslist) {
			this.phrasesubclasslist = phrasesubclasslist;
		}
		public ArrayList<VisualDictionaryFlash> getVocabsubclasslist() {
			return vocabsubclasslist;
		}
		public void setVocabsubclasslist(ArrayList<VisualDictionaryFlash> vocabsubclasslist) {
			this.vocabsubclasslist = vocabsubclasslist;
		}
	}
	
	
}
