package com.vellanex.learngujaratiwriting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.activity.SplashScreen;
import com.vellanex.learngujaratiwriting.asynk.UpdatedSynkString;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.models.MyBean;

import java.util.List;

/**
 * Activity grid of the current chapter, titled from App.titlesArrayforInnerHalfCircle. A tap
 * records the activity, marks it done, sends that progress and opens its screen.
 */
public class Half_InnerScrollAdapter extends BaseAdapter {
	Context mContext;
	List<MyBean> scrollViews;

	ModuleCommunicator moduleCommunicator;
	App app_class_global;

	/**
	 * The context must implement ModuleCommunicator and must have App as its application.
	 */
	public Half_InnerScrollAdapter(List<MyBean> scrollViews, Context context) {
		this.mContext = context;
		this.scrollViews = scrollViews;

		moduleCommunicator = (ModuleCommunicator) context;
		app_class_global = ((App) context.getApplicationContext());
	}

	public int getCount() {
		return scrollViews.size();
	}

	public MyBean getItem(int position) {
		return scrollViews.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.activity_menu_item, parent, false);
		((TextView) view.findViewById(R.id.activity_menu_title))
				.setText(App.titlesArrayforInnerHalfCircle[position]);
		// The click handler reads the position back from this id.
		view.setId(position);

		view.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				int position = v.getId();
				String title = App.titlesArrayforInnerHalfCircle[position];
				int module = App.getModuletag_Id();
				// Alphabets and numbers have one chapter, and their done keys carry no chapter
				// index.
				boolean alphaOrNumbers = app_class_global.getCategories()
						.equalsIgnoreCase("alphabet")
						|| app_class_global.getCategories().equalsIgnoreCase(
								"numbers");
				int chapterId = alphaOrNumbers ? 0 : app_class_global
						.getHalf_outer_TagId();
				String chapterKey = alphaOrNumbers ? "" : "" + chapterId;
				SplashScreen.SubItemList chapter = Global.xmlArray.get(module)
						.getChepterlist().get(chapterId);

				// The task title is also the element name of the progress item, as in the
				// category XML: video, quiz, writing or flashcard.
				App.setHalf_inner_Tag_Id(position);
				App.setTasktitle(title.toLowerCase());
				if (title.equalsIgnoreCase("Video")) {
					App.setItemid(chapter.getVideolist().get(0).getvideoitemid());
					App.setTaskid(chapter.getVideolist().get(0).gettaskId());
				} else if (title.equalsIgnoreCase("Quiz")) {
					App.setItemid(chapter.getQuizList().get(0).getquizid());
					App.setTaskid(chapter.getQuizList().get(0).gettaskId());
				} else if (title.equalsIgnoreCase("Writing")) {
					App.setItemid(chapter.getwriterlist().get(0).getwriterid());
					App.setTaskid(chapter.getwriterlist().get(0).getwritertaskId());
				} else {
					App.setItemid(chapter.getFlashCardList().get(0).getflashid());
					App.setTaskid(chapter.getFlashCardList().get(0).gettaskId());
				}

				// Done flags under the keys ModuleTracker reads; the chapter is done once all its
				// activities are, the module once all its chapters are.
				String doneKey = "halfinnerdone" + Global.Appid + module + chapterKey;
				moduleCommunicator.putpreferences(mContext, doneKey + position, true);
				boolean done = true;
				for (int i = 0; i < getCount(); i++) {
					done = done && moduleCommunicator.getpreferences(mContext, doneKey + i);
				}
				if (done && !alphaOrNumbers) {
					moduleCommunicator.putpreferences(mContext, "allhalfinnerdone"
							+ Global.Appid + module + chapterKey, true);
					for (int i = 0; i < Global.xmlArray.get(module).getChepterlist().size(); i++) {
						done = done && moduleCommunicator.getpreferences(mContext,
								"allhalfinnerdone" + Global.Appid + module + i);
					}
				}
				if (done) {
					moduleCommunicator.putpreferences(mContext, "allhalfouterdone"
							+ Global.Appid + module, true);
				}
				app_class_global.setUpdateOrReset("update");
				new UpdatedSynkString(mContext).UpdatedSynkStringCall();

				if (title.equalsIgnoreCase("Video")) {
					moduleCommunicator.gotoVideoFragment();
				} else if (title.equalsIgnoreCase("Quiz")) {
					moduleCommunicator.gotoQuizFragment();
				} else if (title.equalsIgnoreCase("Writing")
						|| (alphaOrNumbers && !app_class_global.isTablet())) {
					// Phones open the letter grid for flashcards too; its tile opens the cards.
					moduleCommunicator.gotoAplhabet_Fragment();
				} else if (alphaOrNumbers) {
					moduleCommunicator.goToFlashWriter();
				} else if (!app_class_global.isTablet()) {
					moduleCommunicator.gotoFlashDictionary_Slab();
				} else if (app_class_global.getCategories().equalsIgnoreCase("vd")) {
					moduleCommunicator.gotoFlashcardFragment();
				} else {
					moduleCommunicator.gotToPhraseFlash_Fragment();
				}
			}
		});
		return view;
	}
}
