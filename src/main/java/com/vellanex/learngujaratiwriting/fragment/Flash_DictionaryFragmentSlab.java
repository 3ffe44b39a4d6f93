/*
 * Builds the phone's visual dictionary grid for one chapter and keeps it in step with purchases.
 * onAttach captures the App and the host activity as a ModuleCommunicator. onCreateView uses both:
 * it turns the chapter's items into MyBean tiles, hands them to FlashDictionaryAdapter and rewires
 * the shared Global header buttons. onActivityResult redraws the grid when the store returns. The
 * nested VisualDictionaryFlash is a plain holder of a topic id, a title and a list of sub-items.
 */
package com.vellanex.learngujaratiwriting.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.adapter.FlashDictionaryAdapter;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.fragment.PhraseFragmentSlab.VisualDictSubClass;
import com.vellanex.learngujaratiwriting.models.MyBean;
import com.vellanex.learngujaratiwriting.models.SearchXmlClass;

import java.util.ArrayList;

/**
 * Phone grid of the visual dictionary chapter getHalf_outer_TagId(): one tile per item of
 * Global.vdsubclasslist, with its "_100" picture; FlashDictionaryAdapter locks the tiles and
 * opens the cards at the tapped one.
 */
public class Flash_DictionaryFragmentSlab extends Fragment {

	App app_class_global;
	ModuleCommunicator module_communicator;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		app_class_global = (App) activity.getApplicationContext();
		module_communicator = (ModuleCommunicator) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flash_dictionary_grid, container, false);
		ArrayList<MyBean> gridlist = new ArrayList<MyBean>();
		// The chapter index is the one the chapter grid's tap stored with setHalf_outer_TagId; it
		// must be a valid index into Global.vdsubclasslist.
		for (SearchXmlClass.VisualDictSubClass item : Global.vdsubclasslist
				.get(app_class_global.getHalf_outer_TagId()).getChepterlist()) {
			MyBean bean = new MyBean();
			bean.setText(item.getitemname());
			// The tile uses the drawable named by the item's image name plus "_100", so for
			// example "cat" becomes "cat_100".
			bean.setImagename(item.getimagename() + "_100");
			gridlist.add(bean);
		}
		((GridView) view.findViewById(R.id.flash_dictionary_grid))
				.setAdapter(new FlashDictionaryAdapter(gridlist, getActivity()));
		module_communicator.FromQuiz(true);

		Global.globalsearch_button.setVisibility(View.VISIBLE);
		Global.home.setVisibility(View.VISIBLE);
		// Global.home is a shared header view, so this replaces any listener another screen set on
		// it; Home here calls goToModuleZigzag on the host.
		Global.home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				module_communicator.goToModuleZigzag();
			}
		});
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Redraws the tiles, so a purchase made in the store removes their locks.
		((FlashDictionaryAdapter) ((GridView) getView().findViewById(R.id.flash_dictionary_grid))
				.getAdapter()).notifyDataSetChanged();
	}

	/**
	 * Plain holder pairing a topic id and title with its list of
	 * PhraseFragmentSlab.VisualDictSubClass items.
	 */
	public static class VisualDictionaryFlash {
		private int topicid;
		public int gettopicid() {
			return topicid;
		}
		public void settopicid(int topicid) {
			this.topicid = topicid;
		}
		private String title;
		public String gettitle() {
			return title;
		}
		public void settitle(String title) {
			this.title = title;
		}

		ArrayList<VisualDictSubClass> vdsubclasslist;
		public void setvdsublist(ArrayList<VisualDictSubClass> vdsubclasslist) {
			this.vdsubclasslist = vdsubclasslist;
		}
		public ArrayList<VisualDictSubClass> getvdsublist() {
			return vdsubclasslist;
		}
	}

}
