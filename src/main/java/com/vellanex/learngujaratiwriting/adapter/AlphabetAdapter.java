/*
 * Fills a grid of alphabet tiles from a list of MyBean items and gates taps on them by login and
 * purchase state. getView inflates a new row for each position, shows the drawable named by the
 * item's image name, adds a lock icon chosen from flags in shared preferences, and uses the
 * position as the row's view id. A tap stores that id in the App object. It then uses the host's
 * ModuleCommunicator to open the writer slab or the login screen, or it starts a purchase screen
 * for result. DownloadImage and loadImage form a second path: they fetch a bitmap over HTTP and
 * draw a cropped copy into the image view of the last row built.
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

@SuppressWarnings("unused")
public class AlphabetAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener,
																AdapterView.OnItemClickListener {

	/**
	 * writertext, writerimage and lockimage are reassigned on every getView call, so they always
	 * point at the views of the most recently built row, which is the row loadImage draws into.
	 */
	TextView 				 writertext;
	Context 			 	 mContext;
	List<MyBean> 			 alphabetArrayList;
	LayoutInflater 			 layoutInflater;
	ImageView 				 writerimage;
	FragmentTransaction 	 manager;
	ImageView 		 		 lockimage;
	/**
	 * Holds the last dialog shown to a guest, so that dialog's Cancel button can dismiss it.
	 */
	AlertDialog 			 ob;
	Bitmap 				 	 bitmap;
	Bitmap 				 	 bitmap1;
	ModuleCommunicator 	 	 moduleCommunicator;
	App 				 	 app_class_global;
	SharedPreferences 		 sharedPreferences;
	SharedPreferences.Editor editor;
	
	/**
	 * The context must be an Activity that implements ModuleCommunicator and whose application
	 * object is App, or the casts here and in onClick throw ClassCastException. The list is kept
	 * by reference, and a null list fails at the size() call below.
	 */
	public AlphabetAdapter(List<MyBean> scrollViews,
						   Context c) {

		this.mContext 		   = c;
		this.alphabetArrayList = scrollViews;

		Log.e("MemberAdapter ", "MemberAdapter userArrayList.size() "+ alphabetArrayList.size());

		this.layoutInflater 	= (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.moduleCommunicator = (ModuleCommunicator) c;
		this.app_class_global 	= (App) c.getApplicationContext();
		// One editor is created here and reused by every Sign In button the adapter shows.
		this.sharedPreferences 	= mContext.getSharedPreferences("GLB_sharedPreferences", mContext.MODE_PRIVATE);
		this.editor 			= sharedPreferences.edit();
	}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

    	Log.e("getView ", "getView called GlobalSearchAdapter "+ alphabetArrayList.size());
    	
    	LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		
		// A new row is inflated on every call and replaces the passed convertView, so a lock icon
		// set below can never carry over from a recycled row.
		convertView = mInflater.inflate(R.layout.main_grid_inner_layouttab, parent, false);
		Log.e("writer_description_slab", "writer_description_slab");
		writerimage  = (ImageView) convertView.findViewById(R.id.grid_imageId);
		lockimage 	 = (ImageView) convertView.findViewById(R.id.grid_lockimageId);
		writertext 	 = (TextView)  convertView.findViewById(R.id.grid_textId);
		writertext.setVisibility(View.GONE);
		
		String l_imgname = alphabetArrayList.get(position).getImagename();
		Log.e(" l_imgid 111111", ""+ alphabetArrayList.get(position).getImagename());
		// getIdentifier returns 0 when no drawable has that name, and the tile then shows no
		// image.
		final int l_imgid = mContext.getResources().getIdentifier(l_imgname, "drawable", mContext.getPackageName());
		// The position becomes the view id so the click listener can read it back with v.getId();
		// for example, the fourth tile gets id 3.
		convertView.setId(position);

		// Lock rules: this code sets no lock on position 0. Position 1 gets a yellow lock only for
		// guests. Positions 2 and up get a red lock for guests, or whenever the purchase flag is
		// false. So a guest sees a yellow lock on tile 1 and red locks from tile 2 on, while a
		// signed-in buyer sees none.
		if (position == 1 && sharedPreferences.getBoolean("isGuestlogin", false)) {
			int l_imgid1 = mContext.getResources().getIdentifier("yellowlock", "drawable", mContext.getPackageName());
			 
			lockimage.setImageResource(l_imgid1);
		  }
		
		if (position>1) {
			
			if (sharedPreferences.getBoolean("isGuestlogin", false)) {
				int l_imgid1 = mContext.getResources().getIdentifier("redlock", "drawable", mContext.getPackageName());
				lockimage.setImageResource(l_imgid1);
			}
			if (sharedPreferences.getBoolean(Global.inappkey+Global.appid,false)==false) {
				int l_imgid1 = mContext.getResources().getIdentifier("redlock", "drawable", mContext.getPackageName());
				lockimage.setImageResource(l_imgid1);
				
			}
		
		}

		writerimage.setImageResource(l_imgid);
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//Save Alphabet number in application class
				app_class_global.setAlphabetNumber(v.getId());

				Log.e("v.getId()", "v.getId()"+ v.getId());

			// A guest can open only tile 0 directly. Any other tile shows a sign-in prompt that
			// cannot be dismissed by tapping outside it.
			if(sharedPreferences.getBoolean("isGuestlogin", false)){

				if(v.getId()>0){
					ob = new AlertDialog.Builder(mContext).setMessage("Please login and purchase for further access!").setCancelable(false).setPositiveButton("Sign In", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							// commit writes the cleared guest flag synchronously before
							// navigating, so later getView and tap checks treat the user as signed
							// in.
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

					moduleCommunicator.gotoAplhabet_FragmentWriter_Slab();
				}


			}

			else {
				// Signed-in users open tiles 0 and 1 freely. From tile 2 on, a false purchase flag
				// starts a purchase screen with request code 1, and its result returns to the host
				// activity's onActivityResult.
				if(v.getId()>1){
					Log.d(" afetr login  ", "  "+sharedPreferences.getBoolean(Global.inappkey+Global.appid,false));
					Log.d("  "," check   "+sharedPreferences.getBoolean(Global.inappkey+Global.appid, false));

					if (sharedPreferences.getBoolean(Global.inappkey+Global.appid,false)==false) {
						
						// The market name, compared without regard to case, picks which of the two
						// purchase activities starts.
						if(Global.market.equalsIgnoreCase("kindle")) {
							((Activity) mContext).startActivityForResult(new Intent(mContext, InAppActivity.class), 1);
						}
						else {
							((Activity) mContext).startActivityForResult(new Intent(mContext, MasterInAppClass.class), 1);
						}

					}
					else {					
						Log.d(" afetr login ", "purchased ");
						
						moduleCommunicator.gotoAplhabet_FragmentWriter_Slab();
					}
				}
				else{
					moduleCommunicator.gotoAplhabet_FragmentWriter_Slab();
				}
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
		return alphabetArrayList.size();
	}

	@Override
	public MyBean getItem(int position)
	{
		return alphabetArrayList.get(position);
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
