/*
 * Shows a list of phrase-book or vocabulary items for the chapter the app has selected, and holds
 * a loader that turns topic XML into phrase objects. onAttach caches the application object, the
 * host activity as a ModuleCommunicator and shared preferences, which onCreateView and the loader
 * use later. onCreateView inflates the list, fills it through calltofilldata and wires the home
 * button. calltofilldata reads chapter items from shared Global lists, wraps each name in a MyBean
 * and sets an adapter chosen by category. ParseXmlTask downloads and parses topics off the UI
 * thread into Global.phrasesubclasslistSlab, then refills the list on the UI thread.
 */
package com.vellanex.learngujaratiwriting.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.adapter.PhraseBookAdapter;
import com.vellanex.learngujaratiwriting.adapter.VocublaryAdapter;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.models.MyBean;
import com.vellanex.learngujaratiwriting.models.transparentdialog;

import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * onAttach must run before onCreateView, since app_class_global and module_communicator are set
 * there and used without null checks.
 */
public class PhraseFragmentSlab extends Fragment{App app_class_global;	
Context ctx;
ModuleCommunicator module_communicator;
View view;
ListView list2;
SimpleAdapter adapternew;
/**
 * Topics built by the latest ParseXmlTask run, in document order; Global.phrasesubclasslistSlab
 * receives the same objects.
 */
ArrayList<VisualDictionaryFlash> vdsubclasslist;
/**
 * Phrase list of the topic being parsed; replaced with a new list for each topic.
 */
ArrayList<VisualDictSubClass> vdsubclasslist1;
ArrayList<MyBean> gridlist = new ArrayList<MyBean>();
NodeList items;
int totalmainlist;
/**
 * Item count of the selected chapter; calltofilldata and ParseXmlTask both overwrite it.
 */
int totalsizelist;
/**
 * Filled by ParseXmlTask across all topics, one entry per successfully read element; a phrase
 * whose element fails to read adds nothing, so positions here need not match phrase positions.
 */
ArrayList<String> sublistItemName;
ArrayList<String> sublistItemTransName;
ArrayList<String> sublistItemImageName;
ArrayList<String> sublistSoundName;
ArrayList<String> sublistProName;
ImageView next,previous;
Boolean nextAlpha,backAlpha;
SharedPreferences sharedPreferences;
SharedPreferences.Editor editor;
Bitmap bitmap;
ImageView drop_downImage;

@Override
public void onAttach(Activity activity) {
	super.onAttach(activity);
	app_class_global=(App)activity.getApplicationContext();
	// The cast throws ClassCastException if the host activity does not implement
	// ModuleCommunicator.
	module_communicator=(ModuleCommunicator)activity;
	sharedPreferences=getActivity().getSharedPreferences("GLB_sharedPreferences", Context.MODE_PRIVATE);
   editor=sharedPreferences.edit();
   // ParseXmlTask builds its progress dialog from this context.
   ctx = PhraseFragmentSlab.this.getActivity();
}
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	view = inflater.inflate(R.layout.phraselistlayout, container, false);
	list2=(ListView)view.findViewById(R.id.listinflate);
	Log.e("Phrase fragment", "Phrase FragmentSlab");
	String strurl=Global.xmlurl+
			(Global.xmlArray.get(App.getModuletag_Id())).getTaskTitle().toLowerCase()+".xml";
	
	calltofilldata();
	module_communicator.FromQuiz(true);
	
	Global.globalsearch_button.setVisibility(View.VISIBLE);
	Global.home.setVisibility(View.VISIBLE);
	
	// The home button is a shared view, so this listener replaces whatever listener another screen
	// set; a tap hands navigation to the host through goToModuleZigzag.
	Global.home.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			module_communicator.goToModuleZigzag();
		}
	});
	
	
	return view;		
}
private void calltofilldata(){
	// Cleared first so repeated calls, such as the one from ParseXmlTask.onPostExecute, do not
	// append duplicate rows.
	gridlist.clear();
	// The category match ignores case; any value other than pb or vocab leaves gridlist empty and
	// the ListView keeps its previous adapter. getHalf_outer_TagId indexes the chapter, so an
	// index past the list end throws IndexOutOfBoundsException.
	if (app_class_global.getCategories().equalsIgnoreCase("pb")){
		totalsizelist= Global.phrasesubclasslist.get(app_class_global.getHalf_outer_TagId()).getChepterlist().size();
		Log.d("totalsizelist phrase book", " " + totalsizelist);
		// Example: a chapter with 3 items yields 3 MyBean rows, each holding only the item name.
		for (int x = 0; x < totalsizelist; x++) {
			MyBean obj = new MyBean();
			obj.setText(Global.phrasesubclasslist.get(app_class_global.getHalf_outer_TagId()).getChepterlist().get(x).getitemname());
			gridlist.add(obj);
		}
		
		Log.d("totalsizelist size is ", " " + gridlist.size());
		list2.setAdapter(new PhraseBookAdapter(gridlist, PhraseFragmentSlab.this.getActivity()));
		list2.setClickable(true);
		Log.i("111111111111111111", "after list adapter ");
		
		
	} else if (app_class_global.getCategories().equalsIgnoreCase("vocab")) {
		// Same steps as the phrase-book branch, but reading Global.vocabsubclasslist and using
		// VocublaryAdapter.
		totalsizelist= Global.vocabsubclasslist.get(app_class_global.getHalf_outer_TagId()).getChepterlist().size();
		Log.d("totalsizelist phrase book", " " + totalsizelist);
		for (int x = 0; x < totalsizelist; x++) {
			MyBean obj = new MyBean();
			obj.setText(Global.vocabsubclasslist.get(app_class_global.getHalf_outer_TagId()).getChepterlist().get(x).getitemname());
			gridlist.add(obj);
		}
		
		Log.d("totalsizelist size is ", " " + gridlist.size());
		list2.setAdapter(new VocublaryAdapter(gridlist, PhraseFragmentSlab.this.getActivity()));
		list2.setClickable(true);
		Log.i("111111111111111111", "after list adapter ");
		
		
	}
}	
	
/**
 * onPreExecute on the UI thread shows a dialog and clears the shared topic list, doInBackground
 * downloads and parses, and onPostExecute refills the list and closes the dialog.
 */
private class ParseXmlTask extends AsyncTask<String, Void, Void> {
	transparentdialog pd;
	public ParseXmlTask(Activity ctx) {
	}

	protected void onPreExecute() {
		super.onPreExecute();
		pd = new transparentdialog(ctx,R.drawable.enviant);
		pd.show();
		 // Cleared before parsing so topics from an earlier run are not kept alongside the new
		 // ones.
		 Global.phrasesubclasslistSlab.clear();

	}

	protected Void doInBackground(String... Url) {
		try {
			// Fresh lists per run, so names from an earlier download are dropped.
			sublistItemName = new ArrayList<String>();
			sublistItemTransName=new ArrayList<String>();
			sublistItemImageName=new ArrayList<String>();
			sublistSoundName=new ArrayList<String>();
			sublistProName=new ArrayList<String>();
			URL url = new URL(Url[0]);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			// Network and parse errors throw here and land in the outer catch, leaving the shared
			// topic list empty.
			Document doc = db.parse(new InputSource(url.openStream()));
			
			// normalize merges adjacent text nodes, so getFirstChild on a leaf element sees its
			// text as one node.
			doc.getDocumentElement().normalize();
			
			
			items = doc.getElementsByTagName("topic");
			
			vdsubclasslist = new ArrayList<VisualDictionaryFlash>();
			Global.globalvdsubclasslist.clear();
			
			// Each topic element becomes one VisualDictionaryFlash; its children are matched by
			// tag name ignoring case, and whitespace text nodes match no name and are skipped.
			for (int i = 0; i < items.getLength(); i++) {
				VisualDictionaryFlash vdflashobj = new VisualDictionaryFlash();	
				Node item = items.item(i);
				NodeList properties = item.getChildNodes();
					
				Log.d("tag node item length", " " + properties.getLength());
				vdsubclasslist1 = new ArrayList<VisualDictSubClass>();
			    for (int j = 0; j < properties.getLength(); j++) {
						Node property = properties.item(j);
						String name = property.getNodeName();
						 boolean readFailed1 = false;	
			          try{
			        	  // A read fails only for a matching element: <id>abc</id> throws
			        	  // NumberFormatException and <id/> has no first child, and both leave
			        	  // topicid 0. A topic without an id child also keeps the int default 0.
			        	  if (name.equalsIgnoreCase("id")) {
							int topicid = Integer.parseInt(property.getFirstChild().getNodeValue());
							vdflashobj.settopicid(topicid);
							Log.d(" topicid", "topicid......." +topicid);
			        	  }
			          }catch(Exception e){
			        	  readFailed1 = true;
			          }
			          if(readFailed1)
			          {
			        	  int topicid=0;
			        	  vdflashobj.settopicid(topicid);
			          }
					
			        boolean readFailed3 = false;		
				 try{
					 // A title element with no text gets a single space; a topic with no title
					 // element keeps a null title.
					 if (name.equalsIgnoreCase("title")) {
						 String title = property.getFirstChild().getNodeValue();
						 vdflashobj.settitle(title);
						Log.d("title", "title......." + title);
					 }
				 }catch(Exception e){
					 readFailed3 = true;
				 }
				 if(readFailed3)
				 {
					 String title=" ";
					 vdflashobj.settitle(title);
				 }	 
						
					// Each phrase child becomes one VisualDictSubClass. If a phrase repeats a
					// child tag, the last one read wins, since each match calls the same setter.
					if (name.equalsIgnoreCase("phrase")) {
										
						NodeList sublist = property.getChildNodes();
						Log.d("SUB LIST SIZE TAG", " " + sublist.getLength());
						
						VisualDictSubClass vdsubobj=new VisualDictSubClass();
						for(int k=0;k<sublist.getLength();k++){							
							Node sub2item=sublist.item(k);
							String subname=sub2item.getNodeName();
							
							boolean readFailed = false;
							 // This and the text fields below share one pattern: on success the
							 // value is set and, except for p_id and sound2, appended to its
							 // sublist; on failure the field gets 0 or a single space and nothing
							 // is appended.
							 if (subname.equalsIgnoreCase("p_id")) {
								 int p_id=0;
								 try {
									  p_id = Integer.parseInt(sub2item.getFirstChild().getNodeValue());
									 vdsubobj.setid(p_id);
								
									Log.d("p_id", "p_id....... "+ p_id);
								} catch (Exception e) {
									readFailed = true;
								}
								if (readFailed) {
									 p_id=0;
									vdsubobj.setid(p_id);
								} 
							}
							 // readFailed1 is reused from the topic-level id check and reset here
							 // before the phr read.
							 readFailed1 = false;
							 if(subname.equalsIgnoreCase("phr")) {
								 String itemname=null;
								  try {
									  itemname = sub2item.getFirstChild().getNodeValue().toString();
									  vdsubobj.setitemname(itemname);
								 
									 Log.d("itemname", "itemname....... "+ itemname);
									 sublistItemName.add(itemname);
								} catch (Exception e) {
									readFailed1 = true;
								}
								if (readFailed1) {
									 itemname =" ";
									 vdsubobj.setitemname(itemname);
								}
							}
							 boolean readFailed2 = false;
							 if(subname.equalsIgnoreCase("trans")) {
								 String transname=null;
								  try {
									  transname = sub2item.getFirstChild().getNodeValue().toString();
									  vdsubobj.settransname(transname);
									     Log.d("transname", "transname....... "+ transname);
									     sublistItemTransName.add(transname);
								} catch (Exception e) {
									readFailed2 = true;
								}
								if (readFailed2) {
									transname =" ";
									vdsubobj.settransname(transname);
								}
							}
							 boolean readFailed4 = false;
							 if(subname.equalsIgnoreCase("pron")) {
							 	String pronname=null;
								  try {
									  pronname = sub2item.getFirstChild().getNodeValue().toString();
									  vdsubobj.setpronunciation(pronname);
									     
									     Log.d("pronname", "pronname....... "+ pronname);
									     sublistProName.add(pronname);
								} catch (Exception e) {
									readFailed4 = true;
								}
								if (readFailed4) {
									pronname =" ";
									vdsubobj.setpronunciation(pronname);
								}
							}	 
							 
							 boolean readFailed7 = false;
							 if(subname.equalsIgnoreCase("sound1")) {
								 String sound1=null;
								  try {
									  sound1 = sub2item.getFirstChild().getNodeValue().toString();
									  vdsubobj.setsound1(sound1);
									     
									     Log.d("sound1", "sound1....... "+ sound1);
									     
									     sublistSoundName.add(sound1);
								} catch (Exception e) {
									readFailed7 = true;
								}
								if (readFailed7) {
									 sound1 =" ";
									 vdsubobj.setsound1(sound1);
								}
							}
							 boolean readFailed8 = false;
							 if(subname.equalsIgnoreCase("sound2")) {
								 String sound2=null;
								  try {
									  sound2 = sub2item.getFirstChild().getNodeValue().toString();
									  vdsubobj.setsound2(sound2);
									     
									     Log.d("sound2", "sound2....... "+ sound2);
								} catch (Exception e) {
									readFailed8 = true;
								}
								if (readFailed8) {
									 sound2 =" ";
									 vdsubobj.setsound2(sound2);
								}
							}
							 boolean readFailed9 = false;
							 if(subname.equalsIgnoreCase("image")) {
								 String imagename=null;
								  try {
									  imagename= sub2item.getFirstChild().getNodeValue().toString();
									  vdsubobj.setimagename(imagename);
									     Log.d("imagename", "imagename....... "+ imagename);
									     sublistItemImageName.add(imagename);
								} catch (Exception e) {
									readFailed9 = true;
								}
								if (readFailed9) {
									imagename =" ";
									vdsubobj.setimagename(imagename);
								}
							}
							
						}//for
						        		
								// Added once per phrase element, after all its children are read.
								vdsubclasslist1.add(vdsubobj);
					}
					
				}//for
			        Log.d("vdsubclasslist1 ", "vdsubclasslist1 size " + vdsubclasslist1.size());
			        // Each topic gets its own phrase list; a topic with no phrase elements gets an
			        // empty list, not null.
			        vdflashobj.setvdsublist(vdsubclasslist1);
					vdsubclasslist.add(vdflashobj);
					// The same object goes to vdsubclasslist and the shared list, so edits through
					// one are seen through the other.
					Global.phrasesubclasslistSlab.add(vdflashobj);
			} // outer for
			    Log.d("vdsubclasslist ", "vdsubclasslist size " + vdsubclasslist.size());
				 // Example: with 4 topics and half-outer tag id 1, this is the phrase count of the
				 // second topic. An id of 4 or more throws, and the outer catch logs it after all
				 // topics are already stored.
				 totalsizelist = vdsubclasslist.get(app_class_global.getHalf_outer_TagId()).getvdsublist().size();
				
								
		} catch (Exception e) {
			Log.e("Error", "" + e.getMessage());
			e.printStackTrace();
		}

		return null;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread, so setting the ListView adapter here is allowed; calltofilldata
		// rebuilds the rows from the category lists in Global.
		calltofilldata();
		
		pd.cancel();
	}
}

/**
 * One topic: its id, title and the phrases parsed from it.
 */
public class VisualDictionaryFlash
{
	private int topicid;
	public int gettopicid(){
		return topicid;
	}
	public void settopicid(int topicid){
		this.topicid=topicid;
	}
	private String title;
	public String gettitle(){
		return title;
	}
	public void settitle(String title){
		this.title=title;
	}
	
	ArrayList<VisualDictSubClass> phrasesubclasslist;
	/**
	 * Stores the list reference as given, so the caller's list and this object share contents.
	 */
	public void setvdsublist(ArrayList<VisualDictSubClass> phrasesubclasslist){
		this.phrasesubclasslist=phrasesubclasslist;
	}
	public ArrayList<VisualDictSubClass> getvdsublist(){
		return phrasesubclasslist;
	}
}
/**
 * One phrase entry: numeric id plus phrase text, translation, pronunciation, two sound names and
 * an image name, each a single space when its element had no readable text and null when the
 * element was absent.
 */
public class VisualDictSubClass
{
	private int id;
	public int getid(){
		return id;
	}
	public void setid(int id){
		this.id=id;
	}
	private String itemname;
	public String getitemname(){
		return itemname;
	}
	public void setitemname(String itemname){
		this.itemname=itemname;
	}
	private String transname;
	public String gettransname(){
		return transname;
	}
	public void settransname(String transname){
		this.transname=transname;
	}
	private String pronunciation;
	public String getpronunciation(){
		return pronunciation;
	}
	public void setpronunciation(String pronunciation){
		this.pronunciation=pronunciation;
	}
	private String sound1;
	public String getsound1(){
		return sound1;
	}
	public void setsound1(String sound1){
		this.sound1=sound1;
	}
	private String sound2;
	public String getsound2(){
		return sound2;
	}
	public void setsound2(String sound2){
		this.sound2=sound2;
	}
	private String imagename;
	public String getimagename(){
		return imagename;
	}
	public void setimagename(String imagename){
		this.imagename=imagename;
	}
}
}
