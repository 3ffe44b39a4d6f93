/*
 * Loads and saves per-user settings in the GLB_sharedPreferences file, where each key ends with
 * the stored user_key. onAttach opens the preferences and the editor that onCreateView and the
 * click handlers use, so it must run first. onCreateView fills in the name and photo, and the
 * Choose button starts an image picker whose answer onActivityResult turns into newImage. Save
 * sends the name to the host and, only if a photo was picked, also stores and sends the photo.
 */
package com.vellanex.learngujaratiwriting.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;

import java.io.ByteArrayOutputStream;

/**
 * User settings of a user signed in by e-mail: the stored first name and photo. Save hands them to
 * the host's setuserDetails and setuserImage, so the header's greeting and avatar change.
 */
public class UserSettingFragment extends Fragment {

	View root_view;
	ModuleCommunicator module_communicator;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	private EditText userName;
	private ImageView userPhoto;
	String userKey;
	// Base64 JPEG of a newly chosen photo, null until one is chosen.
	String newImage;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		module_communicator = (ModuleCommunicator) activity;
		sharedPreferences = activity.getSharedPreferences(
				"GLB_sharedPreferences", Activity.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root_view = inflater.inflate(R.layout.usersetting, container, false);
		module_communicator.setHeaderText("User Settings");
		// opened from the drawer, which is closed here
		Global.slide_me.toggleRightDrawer();

		userKey = sharedPreferences.getString("user_key", "");
		userName = (EditText) root_view.findViewById(R.id.usersetting_name);
		userName.setText(sharedPreferences.getString("user_name_" + userKey, ""));

		userPhoto = (ImageView) root_view.findViewById(R.id.usersetting_photo);
		// With no stored photo the decoded array is empty, decodeByteArray returns null and the
		// image view is left blank.
		byte[] b = Base64.decode(sharedPreferences.getString("image_data_" + userKey, ""), Base64.DEFAULT);
		userPhoto.setImageBitmap(BitmapFactory.decodeByteArray(b, 0, b.length));

		root_view.findViewById(R.id.usersetting_choose).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType("image/*");
						// Request code 1; the picked image arrives in onActivityResult.
						startActivityForResult(intent, 1);
					}
				});

		root_view.findViewById(R.id.usersetting_save).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The name is handed to the host on every Save; only the photo is written
						// here, and only after a new one was chosen.
						module_communicator.setuserDetails(userName.getText().toString());
						if (newImage != null) {
							editor.putString("image_data_" + userKey, newImage);
							editor.commit();
							module_communicator.setuserImage(newImage);
						}
					}
				});

		return root_view;
	}

	/**
	 * The chosen photo is kept as Base64 JPEG (Base64.DEFAULT), the form sign-in stores.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker changes nothing, and a failed read or decode leaves any earlier
		// choice in newImage untouched.
		if (resultCode == Activity.RESULT_OK) {
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(getActivity()
						.getContentResolver().openInputStream(data.getData()));
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// Quality 100 keeps the most detail at the cost of a larger Base64 string in
				// preferences.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				newImage = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
				userPhoto.setImageBitmap(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
