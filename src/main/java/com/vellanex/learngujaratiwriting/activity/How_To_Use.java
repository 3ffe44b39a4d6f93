/*
 * Shows the usage guide fragment, opens the m3learning preferences for other classes through a
 * static field, and starts GetLoginPasswordAuthAsynk1 each time the activity is created.
 */
package com.vellanex.learngujaratiwriting.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.asynk.GetLoginPasswordAuthAsynk1;
import com.vellanex.learngujaratiwriting.fragment.How_touse_fragment;

public class How_To_Use extends Activity {

	FragmentTransaction manager;
	FrameLayout frame;
	public static SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_how_to_use);

		frame = (FrameLayout) findViewById(R.id.container);

		// After recreation the framework restores the fragment itself, and adding it again would
		// stack a second copy.
		if (savedInstanceState == null) {
			How_touse_fragment newFragment = new How_touse_fragment();

			manager = getFragmentManager().beginTransaction();

			manager.add(frame.getId(), newFragment).commit();

			Toast.makeText(getApplicationContext(), "how to use called",
					Toast.LENGTH_LONG).show();
		}

		sharedPreferences = getSharedPreferences("m3learning_sharedPreferences",
				MODE_PRIVATE);
		editor = sharedPreferences.edit();

		// Runs on every creation, including recreation after rotation.
		new GetLoginPasswordAuthAsynk1(How_To_Use.this).execute();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the menu is empty.
		return true;
	}

}
