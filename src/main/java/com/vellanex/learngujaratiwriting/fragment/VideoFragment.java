package com.vellanex.learngujaratiwriting.fragment;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;

/**
 * Lesson video: plays the current chapter's first video link in a VideoView.
 */
public class VideoFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.videoviewactivity, container, false);
		App app_class_global = (App) getActivity().getApplicationContext();
		// Alphabets and Numbers have one chapter, and their outer tag id is the module's, as in
		// UpdatedSynkString
		int chapter = app_class_global.getCategories().equalsIgnoreCase("alphabet")
				|| app_class_global.getCategories().equalsIgnoreCase("numbers") ? 0 : app_class_global.getHalf_outer_TagId();
		VideoView videoView = (VideoView) view.findViewById(R.id.videoview);
		videoView.setVideoURI(Uri.parse(Global.xmlArray.get(App.getModuletag_Id()).getChepterlist().get(chapter)
				.getVideolist().get(0).getStreamingvideo()));
		videoView.start();
		((ModuleCommunicator) getActivity()).setHeaderText("Video");
		return view;
	}
}
