/*
 * Fills the search result list and turns a tap on a result into navigation. getView binds each row
 * from the shared App.MylistOfStrings list. For an entry without a picture it hides the image;
 * otherwise it starts a LoadImage task that downloads the picture and rounds it through
 * getRoundedShape. Each row's view id is its position, which the click handler reads back to find
 * the entry, record its search, title and category ids on the App object, and ask the hosting
 * activity (through ModuleCommunicator) to open the fragment for its category. getCount and
 * getItem read the scrollViews list instead, so both lists must match in size and order.
 */
package com.vellanex.learngujaratiwriting.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.activity.Module_Zigzag_Activity;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.models.GlobalSearch;
import com.vellanex.learngujaratiwriting.models.SearchBean;

import java.io.IOException;
import java.net.URL;
import java.util.List;

public class MyCustomadapter_Search extends ArrayAdapter<SearchBean>
		implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, Filterable {
	private List<SearchBean> scrollViews;
	Activity cont;
	int id;
	SharedPreferences.Editor editor;
	SharedPreferences sharedPreferences;
	GlobalSearch global_search;
	App app_class_global;
	Module_Zigzag_Activity act;
	ModuleCommunicator module_communicator;

	/**
	 * The context is cast to ModuleCommunicator and its application object to App, so a context
	 * lacking either throws ClassCastException while constructing.
	 */
	public MyCustomadapter_Search(Module_Zigzag_Activity context,
			int idOfcustomlayout, List<SearchBean> scrollViews) {

		super(context, idOfcustomlayout, scrollViews);

		cont = context;

		this.scrollViews = scrollViews;
		Log.d("my custom adapter", "scrollViews " + scrollViews.size());
		app_class_global = ((App) cont.getApplicationContext());
		module_communicator = (ModuleCommunicator) cont;
		act = context;
		// Opens the same preference file NumberAdapter uses, which holds the purchase flag checked
		// when a result is tapped.
		sharedPreferences = cont.getSharedPreferences("GLB_sharedPreferences",
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		Log.e("getView ", "getView called ");
		ViewHolder holder;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) cont
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Tablets and phones get different row layouts; both must contain list_img and
			// list_text for the holder lookups below.
			if (app_class_global.isTablet()) {
				v = vi.inflate(R.layout.search_listrow, null);
			} else {
				v = vi.inflate(R.layout.search_listrow_slab, null);
			}

			holder = new ViewHolder();
			holder.image = (ImageView) v.findViewById(R.id.list_img);
			holder.text = (TextView) v.findViewById(R.id.list_text);

			// The font is set only when a row is first inflated; recycled rows keep it through the
			// cached holder.
			holder.text
					.setTypeface(Typeface.createFromAsset(cont.getAssets(),
							"fonts/Roboto-Light_0.ttf"));

			Log.d("tag image position",
					App.MylistOfStrings.size()
							+ App.MylistOfStrings.get(position).getImagename());
			v.setTag(holder);
			id = position;

			// Entries without an image are stored with the image name "null"
			if (App.MylistOfStrings.get(position).getImagename().toString()
					.equals("null")) {
				Log.d(" if tag image null",
						"null position is" + position
								+ App.MylistOfStrings.get(position)
										.getImagename().toString());
				holder.image.setVisibility(View.GONE);

				holder.text.setText(App.MylistOfStrings.get(position).getText()
						.toString());
				v.setTag(holder);
				v.setId(position);
			} else {
				holder.image.setVisibility(View.VISIBLE);

				// For example, an image name of "apple" gives Global.flashcardurl followed by
				// "apple_100.png".
				String db_image = Global.flashcardurl
						+ App.MylistOfStrings.get(position).getImagename()
								.toString() +"_100.png";

				Log.d(" if tag image null", "null position is" + position
						+ db_image);
				// Each bind starts a new download, recycled rows included, and the picture appears
				// only when that task finishes.
				new LoadImage(holder.image).execute(db_image);

				holder.text.setText(App.MylistOfStrings.get(position).getText()
						.toString());
				v.setTag(holder);
				v.setId(position);
			}

		} else {
			// Recycled rows reuse the cached holder but are fully rebound, so a row that showed a
			// picture hides it again when its new entry has the image name "null".
			holder = (ViewHolder) v.getTag();
			if (App.MylistOfStrings.get(position).getImagename().toString()
					.equals("null")) {
				Log.d(" if tag image null",
						"null position is" + position
								+ App.MylistOfStrings.get(position).getText()
										.toString());
				holder.image.setVisibility(View.GONE);

				holder.text.setText(App.MylistOfStrings.get(position).getText()
						.toString());
				v.setTag(holder);
				v.setId(position);
			} else {
				holder.image.setVisibility(View.VISIBLE);

				String db_image = Global.flashcardurl
						+ App.MylistOfStrings.get(position).getImagename()
								.toString() + "_100.png";
				new LoadImage(holder.image).execute(db_image);

				holder.text.setText(App.MylistOfStrings.get(position).getText()
						.toString());
				v.setTag(holder);
				v.setId(position);
			}
		}

		// A new listener is set on every bind; it reads the entry index from the view id at tap
		// time rather than capturing position, so it follows whatever entry the view was last
		// bound to.
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Search results open only after the app has been purchased
				if (sharedPreferences.getBoolean(
						Global.inappkey + Global.appid, false)) {
					int currentIndex = v.getId();
					Log.d("my index tag", "" + currentIndex);

					act.hideList();
					String selString = App.MylistOfStrings.get(currentIndex)
							.getText().toString();
					Log.d("tag new index", "000000000000" + selString);

					int newIndex = App.MylistOfStrings.get(currentIndex)
							.getIndexId();

					Log.d("newIndex ", "newIndex--------   " + newIndex);

					String db_image_category = App.MylistOfStrings.get(
							currentIndex).getcategory();
					App.globalTitle = App.MylistOfStrings.get(currentIndex)
							.getType();

					// Stored ids are one lower than the entry's values; for example an indexId of
					// 5 sets search id 4, and the same offset applies to the half outer title id
					// below.
					app_class_global.setSearchId(newIndex - 1);
					Log.d("tag ravi search adapter", "dbIndex_of_view "
							+ db_image_category + " App.globalTitle "
							+ App.globalTitle);

					// Categories compare case-insensitively: "vd" gives module tag 2 and the
					// flashcard fragment, "pb" tag 3 and "vocab" tag 4 both open the phrase flash
					// fragment. With any other category no branch runs, yet the search id and
					// App.globalTitle set above stay changed and the drawer is still toggled.
					if (db_image_category.equalsIgnoreCase("vd")) {
						Log.d("tag my custom adapter vd", "task_id "
								+ App.MylistOfStrings.get(currentIndex)
										.gethalfoutertitleid());

						app_class_global.setCategories("vd");
						App.setModuletag_Id(2);
						app_class_global
								.setHalf_outer_TagId(App.MylistOfStrings.get(
										currentIndex).gethalfoutertitleid() - 1);
						// The fromSearch flag and ids are set before the navigation call, so they
						// are already in place when it runs.
						App.setFromSearch(true);
						module_communicator.gotoFlashcardFragment();

					} else if (db_image_category.equalsIgnoreCase("pb")) {
						Log.d("tag my custom adapter pb", "task_id "
								+ App.MylistOfStrings.get(currentIndex)
										.gethalfoutertitleid());

						app_class_global.setCategories("pb");
						App.setModuletag_Id(3);
						app_class_global
								.setHalf_outer_TagId(App.MylistOfStrings.get(
										currentIndex).gethalfoutertitleid() - 1);
						App.setFromSearch(true);
						module_communicator.gotToPhraseFlash_Fragment();

					} else if (db_image_category.equalsIgnoreCase("vocab")) {
						Log.d("tag my custom adapter vocab", "task_id "
								+ App.MylistOfStrings.get(currentIndex)
										.gethalfoutertitleid());

						app_class_global.setCategories("vocab");
						App.setModuletag_Id(4);
						app_class_global
								.setHalf_outer_TagId(App.MylistOfStrings.get(
										currentIndex).gethalfoutertitleid() - 1);
						App.setFromSearch(true);
						module_communicator.gotToPhraseFlash_Fragment();

					}
					// On phones the Global.globalSearch right drawer is toggled after navigating;
					// tablets leave it as is.
					if (!app_class_global.isTablet()) {
						Log.d(" Global.globalSearch.isClosed()",
								"  Global.globalSearch.isClosed()     open   "
										+ Global.globalSearch.isClosed());
						Global.globalSearch.toggleRightDrawer();
						Log.d(" Global.globalSearch.isClosed()",
								"  Global.globalSearch.isClosed()   closed    "
										+ Global.globalSearch.isClosed());
					}
				} else {
					Toast.makeText(cont, " Please Purchase the App",
							Toast.LENGTH_LONG).show();

				}

			}

		});

		holder.text.setTag(Integer.valueOf(position));

		return v;
	}

	/**
	 * Returns a new 100x100 bitmap holding the input scaled to fill it and clipped to a circle.
	 * The transparent canvas first gets an anti-aliased round-rect mask, then the picture is drawn
	 * with SRC_IN so only pixels inside the mask survive. Corner radii of 150 exceed half the
	 * 100-pixel side, which turns the mask into a full circle; the input's aspect ratio is not
	 * kept.
	 */
	public Bitmap getRoundedShape(Bitmap bitmap) {

		int targetWidth = 100;
		int targetHeight = 100;
		Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();

		Rect rect = new Rect(0, 0, targetWidth, targetHeight);
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);

		canvas.drawRoundRect(rectF, 150, 150, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(),
				bitmap.getHeight()), new Rect(0, 0, targetWidth, targetHeight),
				paint);

		return output;
	}

	/**
	 * Loads a row's picture from the content server and shows it rounded. Tasks run one after
	 * another, so a recycled row ends with the picture of its latest entry.
	 */
	private class LoadImage extends AsyncTask<String, Void, Bitmap> {
		ImageView image;

		LoadImage(ImageView image) {
			this.image = image;
		}

		/**
		 * Runs off the UI thread; an IOException yields null, and BitmapFactory also returns null
		 * for data it cannot decode.
		 */
		@Override
		protected Bitmap doInBackground(String... params) {
			try {
				return BitmapFactory.decodeStream(new URL(params[0]).openStream());
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// With no bitmap the view keeps whatever picture it showed before.
			if (bitmap != null) {
				image.setImageBitmap(getRoundedShape(bitmap));
			}
		}
	}

	/**
	 * Kept as the row's tag so a recycled row skips the findViewById lookups.
	 */
	private class ViewHolder {

		TextView text;
		ImageView image;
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

	/**
	 * getView indexes App.MylistOfStrings with positions below this count.
	 */
	public int getCount() {
		return this.scrollViews.size();
	}

	public SearchBean getItem(int position) {
		return this.scrollViews.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

}
