/*
 * Fills a grid of flashcard tiles, each showing a drawable and a caption from a MyBean item, and
 * gates taps on them by login and purchase state. getView inflates a new row for each position. It
 * sets the image named by the item, a caption in a font loaded from assets, a lock icon chosen
 * from flags in shared preferences, and the position as the row's view id. A tap stores that id in
 * the App object. It then uses the host's ModuleCommunicator to open the flashcard or phrase flash
 * fragment, or the login screen, or it starts a purchase screen. DownloadImage and loadImage fetch
 * a bitmap over HTTP and draw a cropped copy into the last row's image view.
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
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class FlashDictionaryAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener,AdapterView.OnItemClickListener {

	/**
	 * writertext, writerimage, lockimage and progressloader are reassigned on every getView call,
	 * so they always refer to the views of the most recently built row, which is the row loadImage
	 * draws into.
	 */
	TextView 				 writertext;
	Context 			 	 mContext;
	List<MyBean> 			 flashDictionayList;
	LayoutInflater 			 layoutInflater;
	ImageView 				 writerimage;
	ImageView 		 		 lockimage;
	FragmentTransaction 	 manager;
	/**
	 * Holds the last dialog shown to a guest, so that dialog's Cancel button can dismiss it.
	 */
	AlertDialog 			 ob;

    Bitmap 				 	 bitmap;
	Bitmap 				 	 bitmap1;
	ProgressBar 		 	 progressloader;
	ModuleCommunicator 	 	 moduleCommunicator;

	App 				 	 app_class_global;
	SharedPreferences 		 sharedPreferences;
	SharedPreferences.Editor editor;
	
	/**
	 * The context must be an Activity that implements ModuleCommunicator and whose application
	 * object is App, or the casts here and in onClick throw ClassCastException. The list is kept
	 * by reference, and a null list fails at the size() call below.
	 */
	public FlashDictionaryAdapter(List<MyBean> scrollViews,
						   Context c) {

		this.mContext 		     = c;
		this.flashDictionayList  = scrollViews;

		Log.e("MemberAdapter ", "MemberAdapter userArrayList.size() "+ flashDictionayList.size());

		this.layoutInflater 	= (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.moduleCommunicator = (ModuleCommunicator) c;
		this.app_class_global 	= (App) c.getApplicationContext();
		this.sharedPreferences 	= mContext.getSharedPreferences("GLB_sharedPreferences", mContext.MODE_PRIVATE);
		// One editor is created here and reused by every Sign In button the adapter shows.
		this.editor 			= sharedPreferences.edit();
	}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

    	Log.e("getView ", "getView called GlobalSearchAdapter ");
    	
    	LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		
		// A new row is inflated on every call and replaces the passed convertView, so a lock icon
		// set below can never carry over from a recycled row.
		convertView = mInflater.inflate(R.layout.main_grid_inner_layouttab, parent, false);
		Log.e("writer_description_slab", "writer_description_slab");
		writerimage  = (ImageView) convertView.findViewById(R.id.grid_imageId);
		lockimage 	 = (ImageView) convertView.findViewById(R.id.grid_lockimageId);
		writertext 	 = (TextView)  convertView.findViewById(R.id.grid_textId);
		writertext.setVisibility(View.VISIBLE);
		
		String l_imgname = flashDictionayList.get(position).getImagename();
		// getIdentifier returns 0 when no drawable matches the item's image name, and the tile
		// then shows no image.
		final int l_imgid = mContext.getResources().getIdentifier(l_imgname, "drawable", mContext.getPackageName());
		writertext.setText(flashDictionayList.get(position).getText());
		// The font is loaded from the assets folder again for every row getView builds.
		writertext.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Light_0.ttf"));
		progressloader  = (ProgressBar) convertView.findViewById(R.id.progressloader);
		// Joins Global.flashcardurl, the item's image name and ".png" into a remote image path;
		// the row itself shows the local drawable set next.
		String eachImagePath = Global.flashcardurl + flashDictionayList.get(position).getImagename()+".png";
		writerimage.setImageResource(l_imgid);
		// The position becomes the view id so the click listener can read it back with v.getId();
		// for example, the third tile gets id 2.
		convertView.setId(position);

		
		// Lock rules: this code sets no lock on position 0. Position 1 gets a yellow lock only for
		// guests. Positions 2 and up get a red lock whenever the purchase flag is false, whether
		// or not the user is a guest. So an unpurchased signed-in user sees nothing on tile 1 and
		// red locks from tile 2 on.
		if (position == 1 && sharedPreferences.getBoolean("isGuestlogin", false)) {
			int l_imgid1 = mContext.getResources().getIdentifier("yellowlock", "drawable", mContext.getPackageName());
			 
			lockimage.setImageResource(l_imgid1);
		  }
		
		if (position>1) {
			
			
			if (sharedPreferences.getBoolean(Global.inappkey+Global.appid,false)==false) {
				int l_imgid1 = mContext.getResources().getIdentifier("redlock", "drawable", mContext.getPackageName());
				lockimage.setImageResource(l_imgid1);
				
			}
		
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//Save Alphabet number in application class
				app_class_global.setAlphabetNumber(v.getId());
				Log.e("v.getId()", "v.getId()" + v.getId());
				//Save Alphabet number in application class
				app_class_global.setAlphabetNumber(v.getId());
				Log.e("v.getId()", "v.getId()" + v.getId());


				// A guest can open only tile 0 directly. Any other tile shows a sign-in prompt
				// that cannot be dismissed by tapping outside it.
				if(sharedPreferences.getBoolean("isGuestlogin", false)){

					if(v.getId()>0){
						ob = new AlertDialog.Builder(mContext).setMessage("Please login and purchase for further access!").setCancelable(false).setPositiveButton("Sign In", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								// commit writes the cleared guest flag synchronously before
								// navigating, so later getView and tap checks treat the user as
								// signed in.
								editor.putBoolean("isGuestlogin",false);
								editor.commit();

								moduleCommunicator.goToLoginActivity();


							}

						}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								ob.cancel();

							}
						}).show();

					}
					else {
						// Global.xmlArray is indexed by the current module id from App. A task
						// title of visualdictionary, in any letter case, opens the flashcard
						// fragment, and any other title opens the phrase flash fragment. The same
						// choice is made in both signed-in branches below.
						if (Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("visualdictionary")) {

							moduleCommunicator.gotoFlashcardFragment();
						} else {
							moduleCommunicator.gotToPhraseFlash_Fragment();


						}
					}


				}

				else {
					// Signed-in users open tiles 0 and 1 freely. From tile 2 on, a false purchase
					// flag starts a purchase screen with request code 1, and its result returns to
					// the host activity's onActivityResult.
					if(v.getId()>1){
						Log.d(" afetr login  ", "  "+sharedPreferences.getBoolean(Global.inappkey+Global.appid,false));
						Log.d("  "," check   "+sharedPreferences.getBoolean(Global.inappkey+Global.appid, false));

						if (sharedPreferences.getBoolean(Global.inappkey+Global.appid,false)==false) {

							// The market name, compared without regard to case, picks which of the
							// two purchase activities starts.
							if(Global.market.equalsIgnoreCase("kindle")) {
								((Activity) mContext).startActivityForResult(new Intent(mContext, InAppActivity.class), 1);
							}
							else {
								((Activity) mContext).startActivityForResult(new Intent(mContext, MasterInAppClass.class), 1);
							}

						}
						else {
							Log.d(" afetr login ", "purchased ");

							if (Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("visualdictionary")) {

								moduleCommunicator.gotoFlashcardFragment();
							} else {
								moduleCommunicator.gotToPhraseFlash_Fragment();


							}	}
					}
					else{
						if (Global.xmlArray.get(App.getModuletag_Id()).getTaskTitle().equalsIgnoreCase("visualdictionary")) {

							moduleCommunicator.gotoFlashcardFragment();
						} else {
							moduleCommunicator.gotToPhraseFlash_Fragment();


						}	}
				}
			}
		});

		return convertView;
	}


	/**
	 * Draws the copy of the given bitmap made by ImageCropHelper.getCroppedBitmap into
	 * writerimage, the image view of the last row built. When the bitmap is null, it also decodes
	 * the default_image_100 drawable into bitmap1.
	 */
	void loadImage(Bitmap bitmap){
		if(bitmap == null){
			int l_imgid = mContext.getResources().getIdentifier("default_image_100", "drawable", mContext.getPackageName());
			bitmap1     = BitmapFactory.decodeResource(mContext.getResources(), l_imgid);
			writerimage.setImageBitmap(this.bitmap);
		}
		ImageCropHelper il = new ImageCropHelper();
		writerimage.setImageBitmap(il.getCroppedBitmap(bitmap));

	}

	@Override
	public int getCount()
	{
		return flashDictionayList.size();
	}

	@Override
	public MyBean getItem(int position)
	{
		return flashDictionayList.get(position);
	}

	/**
	 * Ids equal positions, matching the view ids getView sets.
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Does nothing; taps go through the listener that getView attaches to each row.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}



	/*
	 InnerClass for loading images asynchronously
	 */
	private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		/**
		 * Runs off the UI thread. It connects to the URL in params[0], decodes the stream into the
		 * bitmap field and returns that field. An IOException is caught and logged. For a
		 * malformed URL, myFileUrl stays null, openConnection throws NullPointerException and the
		 * outer catch handles it, so the field's earlier value, possibly null, is returned.
		 */
		@Override
		protected Bitmap doInBackground(String... params) {
			URL myFileUrl =null;

			try
			{
				String imagelocations = params[0];
				try {
					myFileUrl= new URL(imagelocations);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				try {
					HttpURLConnection conn= (HttpURLConnection)myFileUrl.openConnection();
					conn.setDoInput(true);
					conn.connect();
					InputStream is = conn.getInputStream();
					bitmap = BitmapFactory.decodeStream(is);
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return bitmap;

		}

		/**
		 * Runs on the UI thread and passes the bitmap field, the same object doInBackground
		 * returned, to loadImage.
		 */
		@Override
		protected void onPostExecute(Bitmap mybitmap)
		{
			super.onPostExecute(mybitmap);
			loadImage(bitmap);

		}

	}
}
