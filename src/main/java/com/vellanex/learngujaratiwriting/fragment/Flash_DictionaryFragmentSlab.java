package com.vellanex.learngujaratiwriting.fragment;

import android.app.Fragment;

import com.vellanex.learngujaratiwriting.fragment.PhraseFragmentSlab.VisualDictSubClass;

import java.util.ArrayList;

public class Flash_DictionaryFragmentSlab extends Fragment {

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
