package com.vellanex.learngujaratiwriting.adapter;

import android.content.Context;

import com.vellanex.learngujaratiwriting.models.MyBean;

import java.util.List;

/**
 * Vocabulary list: the phrase book list's rows and taps; the tap opens the vocabulary cards
 * because gotToPhraseFlash_Fragment picks the screen by the module's title.
 */
public class VocublaryAdapter extends PhraseBookAdapter {

	public VocublaryAdapter(List<MyBean> scrollViews, Context context) {
		super(scrollViews, context);
	}
}
