/*
 * Shows a grid of pictures whose drawables are looked up by each item's image name, puts lock
 * icons on items according to the guest and purchase flags, and routes taps. Each row stores its
 * position as its view id; a tap writes that number to App with setAlphabetNumber. Depending on
 * the flags, it then opens the writer fragment, asks a guest to sign in, or starts the store's
 * purchase activity. Access rests on the keys "isGuestlogin" and Global.inappkey plus Global.appid
 * in the same preference file the search adapter reads.
 */
package com.vellanex.learngujaratiwriting.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.market.InAppActivity;
import com.vellanex.learngujaratiwriting.market.MasterInAppClass;
import com.vellanex.learngujaratiwriting.models.ImageCropHelper;
import com.vellanex.learngujaratiwriting.models.MyBean;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class NumberAdapter extends BaseAdapter implements
		AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
	TextView writertext;
	Context mContext;

	LayoutInflater layoutInflater;
	List<MyBean> numberList;

	ModuleCommunicator moduleCommunicator;

	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;

	AlertDialog alertDialog;
	FragmentTransaction manager;
	App app_class_global;
	ImageView lockimage;
	ImageView writerimage;

	/**
	 * The context must be an Activity implementing ModuleCommunicator, because it is cast to that
	 * interface here and to Activity when a purchase starts, and its application must be App.
	 */
	public NumberAdapter(List<MyBean> scrollViews, Context context) {
		this.mContext = context;

		this.numberList = scrollViews;

		Log.e("MemberAdapter ", "MemberAdapter userArrayList.size() "
				+ numberList.size());

		layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		moduleCommunicator = (ModuleCommunicator) context;
		app_class_global = ((App) context.getApplicationContext());

		sharedPreferences = mContext.getSharedPreferences(
				"GLB_sharedPreferences", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}

	public int getCount() {
		return numberList.size();
	}

	public MyBean getItem(int position) {
		return numberList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A fresh row is inflated on every call without reusing convertView, so the writerimage,
	 * lockimage and writertext fields end up pointing at the row built most recently.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		Log.e("getView ",
				"getView called GlobalSearchAdapter " + numberList.size());

		View view;

		view = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.main_grid_inner_layouttab, parent, false);
		Log.e("writer_description_slab", "writer_description_slab");

		writerimage = (ImageView) view.findViewById(R.id.grid_imageId);
		lockimage = (ImageView) view.findViewById(R.id.grid_lockimageId);

		writertext = (TextView) view.findViewById(R.id.grid_textId);
		writertext.setVisibility(View.GONE);

		int l_imgid = 0;
		Log.e(" l_imgid 111111",
				"" + numberList.get(position).getImagename());
		// Drawables are found by name; for example an image name "one" looks up the drawable named
		// one, and getIdentifier returns 0 when no drawable has that name.
		l_imgid = mContext.getResources().getIdentifier(
				numberList.get(position).getImagename(),
				"drawable", mContext.getPackageName());

		view.setId(position);

		// Guests see item 1 with a yellow lock; items past 1 are locked for guests and non-buyers
		if (position == 1 && sharedPreferences.getBoolean("isGuestlogin", false)) {
			int imageId = mContext.getResources().getIdentifier("yellowlock",
					"drawable", mContext.getPackageName());
			lockimage.setImageResource(imageId);
		}


		// No lock image is set for position 0, and a signed-in buyer gets no lock on any item.
		if (position > 1) {

			if (sharedPreferences.getBoolean("isGuestlogin", false)) {
				int imageId = mContext.getResources().getIdentifier("redlock",
						"drawable", mContext.getPackageName());
				lockimage.setImageResource(imageId);
			}
			if (!sharedPreferences.getBoolean(Global.inappkey+Global.appid,false)) {
				int imageId = mContext.getResources().getIdentifier("redlock",
						"drawable", mContext.getPackageName());
				lockimage.setImageResource(imageId);
			}
		}

		writerimage.setImageResource(l_imgid);

		view.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The position is stored before any branch, so it is already set when the writer
				// fragment or purchase screen opens, and also when access is refused.
				app_class_global.setAlphabetNumber(v.getId());
				Log.e("v.getId()", "v.getId()" + v.getId());

				// Guests may open only position 0; any higher position, including the
				// yellow-locked 1, shows the sign-in dialog.
				if (sharedPreferences.getBoolean("isGuestlogin", false)) {

					if (v.getId() > 0) {
						alertDialog = new AlertDialog.Builder(mContext)
								.setMessage(
										"Please login and purchase for further access!")
								.setCancelable(false)
								.setPositiveButton("Sign In",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												// The guest flag is cleared with commit, which
												// writes synchronously, before switching to the
												// login activity.
												editor.putBoolean(
														"isGuestlogin",
														false);
												editor.commit();
												moduleCommunicator
														.goToLoginActivity();

											}

										})
								.setNegativeButton("Cancel",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// The dialog is kept in the alertDialog field so
												// this listener can reach it.
												alertDialog.cancel();

											}
										})

								.show();

					} else {
						moduleCommunicator
								.gotoAplhabet_FragmentWriter_Slab();
					}

				} else {
					// Signed-in users open positions 0 and 1 freely; from 2 up the purchase flag
					// decides.
					if (v.getId() > 1) {
						Log.d(" afetr login  ", "  "
								+ sharedPreferences.getBoolean(
										Global.inappkey + Global.appid,
										false));


						Log.d("  ", " check   "
								+ sharedPreferences.getBoolean(
										Global.inappkey + Global.appid,
										false));

							if (sharedPreferences.getBoolean(Global.inappkey
									+ Global.appid, false) == false) {
								// Kindle builds use InAppActivity and other markets
								// MasterInAppClass; both start with request code 1, which the
								// hosting activity receives in onActivityResult.
								if (Global.market.equalsIgnoreCase("kindle")) {
									((Activity) mContext).startActivityForResult(
											new Intent(mContext,
													InAppActivity.class), 1);
								} else {
									((Activity) mContext).startActivityForResult(
											new Intent(mContext,
													MasterInAppClass.class), 1);
								}
							} else {
								Log.d(" afetr login ", "purchased ");
								moduleCommunicator.gotoAplhabet_FragmentWriter_Slab();
							}


					} else {
						moduleCommunicator
								.gotoAplhabet_FragmentWriter_Slab();
					}

				}

			}
		});

		return view;
	}

	/**
	 * These interface methods have empty bodies; taps are handled by the per-row listener set in
	 * getView.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	Bitmap bitmap, defaultBitmap;

	private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * A successful download stores the decoded picture in the shared bitmap field. Any failure
		 * is printed, and the field is returned with whatever value it held before.
		 */
		@Override
		protected Bitmap doInBackground(String... location) {
			URL imageURL = null;

			try {

				imageURL = null;
				HttpURLConnection connection = null;
				String url = location[0];
				try {
					imageURL = new URL(url);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}

				try {
					connection = (HttpURLConnection) imageURL.openConnection();
					connection.setDoInput(true);
					connection.connect();
					InputStream inputStream = connection.getInputStream();
					bitmap = BitmapFactory.decodeStream(inputStream);
				} catch (IOException e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap b) {
			super.onPostExecute(b);
			loadImage(bitmap);
		}

	}

	void loadImage(Bitmap b) {
		if (b == null) {
			int imageId = mContext.getResources().getIdentifier(
					"default_image_100", "drawable", mContext.getPackageName());
			defaultBitmap = BitmapFactory.decodeResource(
					mContext.getResources(), imageId);
			writerimage.setImageBitmap(bitmap);
		}

		ImageCropHelper croppingImage = new ImageCropHelper();
		writerimage.setImageBitmap(croppingImage.getCroppedBitmap(b));

	}
}
