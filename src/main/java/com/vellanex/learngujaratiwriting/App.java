/*
 * Keeps the running app's state in one Application subclass. Instance fields with plain getters
 * and setters hold device metrics, quiz totals, the login flag and video-playback values. Static
 * fields hold search result lists, half-circle menu titles and sizes, and task and item ids, so
 * any class can reach them without an App reference. Several instance accessors read or write
 * static fields, so every caller shares those values whichever reference it uses. No setter checks
 * or resets anything; each read returns what the last setter stored, or the Java default until
 * then. Three helpers turn a bitmap into a rounded or circular image, two of them adding a colored
 * ring.
 */
package com.vellanex.learngujaratiwriting;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.google.android.gms.plus.PlusClient;
import com.vellanex.learngujaratiwriting.models.MyView;
import com.vellanex.learngujaratiwriting.models.SearchBean;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

	/**
	 * Read and written only through getUpdateOrReset and setUpdateOrReset; it holds null until the
	 * setter runs.
	 */
	private String updateOrReset;

	/**
	 * Package-private, so classes in this package can read it directly as well as through
	 * getDensity; it is 0 until setDensity is called.
	 */
	int density;
	public int categoriesSize;

	private boolean isLogin;
	private String currentVideoName;
	private int currentVideoSeekTime;
	private boolean videoPlayForMaxMin, comeFromMax;

	/**
	 * Both are static even though their getters are instance methods. setHalf_inner_Tag_Id is
	 * static and needs no App reference, while setHalf_outer_TagId needs one.
	 */
	private static int half_outer_TagId, half_inner_Tag_Id;

	/**
	 * These statics are separate from the same-named fields in Global; writing one leaves the
	 * other unchanged.
	 */
	public static String AuthUserName, AuthPassword, globalTitle;

	/**
	 * Independent of Global.flagForStopHandler, which has the same name and type.
	 */
	public static short flagForStopHandler;
	public static int totalCount;

	/**
	 * Declared without an initializer, so these lists stay null until something assigns them,
	 * unlike the lists created just below.
	 */
	public static ArrayList<String> myQuestionsImageList, Totaltitles,
			subMenuNames, subMenuImagename;

	private static int itemid, taskid;
	private static String tasktitle;
	private static int moduletag_Id;

	private int totalCorrectQuiz;
	int alphabetNumber;

	private int totalNumberOfQuiz, task_id, searchId;

	private String CountryName;

	private String DeviceId, networkStatus;

	public static String categories;

	public static String subCategories;

	public static boolean fromReportCard;

	private static int selectSearchId;

	private double screenInches;

	private boolean isTablet;

	private boolean isSlabWithHighResolution;

	private boolean isSlabVaryWithHighResolution;

	private static int halfCircleInnerSize;

	private static int halfCircleOuterSize;

	public static String[] titlesArrayforOuterHalfCircle;

	public static String[] titlesArrayforInnerHalfCircle;

	/**
	 * Created when the class loads, so callers can add to them at once. The element type is
	 * Object, so readers must cast what they take out.
	 */
	public static ArrayList<Object> allListsearchName = new ArrayList<Object>(),
			allListName = new ArrayList<Object>(),
			allListImage = new ArrayList<Object>(),
			allListType = new ArrayList<Object>(),
			allListIndex = new ArrayList<Object>(),
			allListCategory = new ArrayList<Object>();

	/**
	 * Empty lists grouped by a pb, vocab or vd suffix, created at class load like the Object lists
	 * above.
	 */
	public static ArrayList<String> mTitlepb = new ArrayList<String>(),
			mTitlevocab = new ArrayList<String>(),
			mTitlevd = new ArrayList<String>(),
			mNamepb = new ArrayList<String>(),
			mNamevd = new ArrayList<String>(),
			mNamevocab = new ArrayList<String>(),
			mImagevocab = new ArrayList<String>(),
			mImagevd = new ArrayList<String>(),
			mImagepb = new ArrayList<String>();

	/**
	 * Integer lists, so reading an element into an int unboxes it, and a stored null would throw
	 * at that point.
	 */
	public static ArrayList<Integer> mIndexpb = new ArrayList<Integer>(),
			mIndexvd = new ArrayList<Integer>(),
			mIndexVocab = new ArrayList<Integer>();

	public static ArrayList<String> mCategorypb = new ArrayList<String>(),
			mCategoryvocab = new ArrayList<String>(),
			mCategoryvd = new ArrayList<String>();

	/**
	 * Two separate SearchBean lists; adding to one does not change the other.
	 */
	public static List<SearchBean> MylistOfStrings = new ArrayList<SearchBean>();
	public static List<SearchBean> MylistOfStringsLocal = new ArrayList<SearchBean>();
	/**
	 * Boxed Boolean with a default of true, so a plain read as a boolean works until someone
	 * assigns null.
	 */
	public static Boolean tab = true;
	/**
	 * Starts false. setFromSearch accepts null, and a caller that then unboxes getFromSearch()
	 * into a boolean would get a NullPointerException.
	 */
	private static Boolean fromSearch = false;
	/**
	 * Static, but reached only through the instance methods getmPlusClient1 and setmPlusClient1;
	 * it is null until set.
	 */
	private static PlusClient plusClient;

	
	

	public int getDensity() {
		return density;
	}

	public void setDensity(int density) {
		this.density = density;
	}

	public String getCountryName() {
		return CountryName;
	}

	public void setCountryName(String countryName) {
		CountryName = countryName;
	}

	public double getScreenInches() {
		return screenInches;
	}

	public void setScreenInches(double screenInches) {
		this.screenInches = screenInches;
	}

	public boolean isTablet() {
		return isTablet;
	}

	public void setTablet(boolean isTablet) {
		this.isTablet = isTablet;
	}

	public boolean isSlabWithHighResolution() {
		return isSlabWithHighResolution;
	}

	public void setSlabWithHighResolution(boolean isSlabWithHighResolution) {
		this.isSlabWithHighResolution = isSlabWithHighResolution;
	}

	public boolean isSlabVaryWithHighResolution() {
		return isSlabVaryWithHighResolution;
	}

	public void setSlabVaryWithHighResolution(
			boolean isSlabVaryWithHighResolution) {
		this.isSlabVaryWithHighResolution = isSlabVaryWithHighResolution;
	}

	/**
	 * Reads the public static categories, which other classes can also change directly, bypassing
	 * this setter.
	 */
	public String getCategories() {
		return categories;
	}

	public void setCategories(String categories) {
		App.categories = categories;
	}

	public String getSubCategories() {
		return subCategories;
	}

	public void setSubCategories(String subCategories) {
		App.subCategories = subCategories;
	}

	public int getCategoriesSize() {
		return categoriesSize;
	}

	public void setCategoriesSize(int categoriesSize) {
		this.categoriesSize = categoriesSize;
	}

	/**
	 * Backed by a static field, so the size stays the same for every caller until a setter
	 * overwrites it.
	 */
	public int getHalfCircleOuterSize() {
		return halfCircleOuterSize;
	}

	public void setHalfCircleOuterSize(int halfCircleOuterSize) {
		App.halfCircleOuterSize = halfCircleOuterSize;
	}

	public int gethalfCircleInnerSize() {
		return halfCircleInnerSize;
	}

	public void sethalfCircleInnerSize(int halfCircleInnerSize) {
		App.halfCircleInnerSize = halfCircleInnerSize;
	}

	/**
	 * Returns the stored array itself, not a copy, so changing an element changes the shared
	 * titles for everyone.
	 */
	public String[] getTitlesArrayforOuterHalfCircle() {
		return titlesArrayforOuterHalfCircle;
	}

	public void setTitlesArrayforOuterHalfCircle(
			String[] textArrayforOuterHalfCircle) {
		App.titlesArrayforOuterHalfCircle = textArrayforOuterHalfCircle;
	}

	public String[] gettitlesArrayforInnerHalfCircle() {
		return titlesArrayforInnerHalfCircle;
	}

	public void settitlesArrayforInnerHalfCircle(
			String[] titlesArrayforInnerHalfCircle) {
		App.titlesArrayforInnerHalfCircle = titlesArrayforInnerHalfCircle;
	}

	

	/**
	 * Static accessors for the static item, task, title and module ids, callable as
	 * App.getItemid() without an instance.
	 */
	public static int getItemid() {
		return itemid;
	}

	public static void setItemid(int itemid) {
		App.itemid = itemid;
	}

	public static int getTaskid() {
		return taskid;
	}

	public static void setTaskid(int taskid) {
		App.taskid = taskid;
	}

	public static String getTasktitle() {
		return tasktitle;
	}

	public static void setTasktitle(String tasktitle) {
		App.tasktitle = tasktitle;
	}

	public static int getModuletag_Id() {
		return moduletag_Id;
	}

	public static void setModuletag_Id(int moduletag_Id) {
		App.moduletag_Id = moduletag_Id;
	}

	public int getHalf_outer_TagId() {
		return half_outer_TagId;
	}

	public void setHalf_outer_TagId(int half_outer_TagId) {
		App.half_outer_TagId = half_outer_TagId;
	}

	public int getHalf_inner_Tag_Id() {
		return half_inner_Tag_Id;
	}

	public static void setHalf_inner_Tag_Id(int half_inner_Tag_Id) {
		App.half_inner_Tag_Id = half_inner_Tag_Id;
	}

	public int getTotalNumberOfQuiz() {
		return totalNumberOfQuiz;
	}

	public void setTotalNumberOfQuiz(int totalNumberOfQuiz) {
		this.totalNumberOfQuiz = totalNumberOfQuiz;
	}

	public int getTotalCorrectQuiz() {
		return totalCorrectQuiz;
	}

	public void setTotalCorrectQuiz(int totalCorrectQuiz) {
		this.totalCorrectQuiz = totalCorrectQuiz;
	}

	public int getAlphabetNumber() {
		return alphabetNumber;
	}

	public void setAlphabetNumber(int alphabetNumber) {
		this.alphabetNumber = alphabetNumber;
	}

	public String getNetworkStatus() {
		return networkStatus;
	}

	public void setNetworkStatus(String networkStatus) {
		this.networkStatus = networkStatus;
	}

	/**
	 * Returns the value stored by setDeviceId; the _2 suffix does not point to a second field.
	 */
	public String getDeviceId_2() {
		return DeviceId;
	}

	public void setDeviceId(String deviceId) {
		DeviceId = deviceId;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public int getTask_id() {
		return this.task_id;
	}

	public void setTask_id(int task_id) {
		this.task_id = task_id;
	}

	/**
	 * searchId is per-instance and distinct from the static selectSearchId used by
	 * getselectSearchId.
	 */
	public int getSearchId() {
		return searchId;
	}

	public void setSearchId(int searchId) {
		this.searchId = searchId;
	}

	/**
	 * The backing field totalxmlcount is declared further down; Java allows a field to be used
	 * before its textual declaration inside methods.
	 */
	public int gettotalxmlcount() {
		return totalxmlcount;
	}

	public void settotalxmlcount(int totalxmlcount) {
		this.totalxmlcount = totalxmlcount;
	}

	public static Boolean getFromSearch() {
		return fromSearch;
	}

	public static void setFromSearch(Boolean fromSearch) {
		App.fromSearch = fromSearch;
	}

	public int getselectSearchId() {
		return selectSearchId;
	}

	public void setselectSearchId(int selectSearchId) {
		App.selectSearchId = selectSearchId;
	}

	public PlusClient getmPlusClient1() {
		return plusClient;
	}

	public  void setmPlusClient1(PlusClient plusClient) {
		App.plusClient = plusClient;
	}

	/**
	 * Backs gettotalxmlcount and settotalxmlcount above; it defaults to 0.
	 */
	private int totalxmlcount;

	
	
	public boolean isComeFromMax() {
		return comeFromMax;
	}

	public void setComeFromMax(boolean comeFromMax) {
		this.comeFromMax = comeFromMax;
	}

	public boolean isVideoPlayForMaxMin() {
		return videoPlayForMaxMin;
	}

	public void setVideoPlayForMaxMin(boolean videoPlayForMaxMin) {
		this.videoPlayForMaxMin = videoPlayForMaxMin;
	}

	public String getCurrentVideoName() {
		return currentVideoName;
	}

	public void setCurrentVideoName(String currentVideoName) {
		this.currentVideoName = currentVideoName;
	}

	public int getCurrentVideoSeekTime() {
		return currentVideoSeekTime;
	}

	public void setCurrentVideoSeekTime(int currentVideoSeekTime) {
		this.currentVideoSeekTime = currentVideoSeekTime;
	}

	public String getUpdateOrReset() {
		return updateOrReset;
	}

	public void setUpdateOrReset(String updateOrReset) {
		this.updateOrReset = updateOrReset;
	}

	@SuppressLint("NewApi")
	public void setImageBitmap(String imageurl, MyView main1, String alldone) {

	}

	// Scales the bitmap into a 100x100 rounded mask.
	public Bitmap getCroppedBitmap(Bitmap bitmap) {
		// The output is always 100x100 whatever the input size. The draw below scales the whole
		// source into this square without keeping its aspect ratio, so a 200x100 input is squeezed
		// horizontally.
		int width = 100;
		int height = 100;
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, width, height);
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// Clears the new bitmap to fully transparent, so pixels outside the shape drawn next stay
		// invisible.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, 150, 150, paint);

		// With SRC_IN, the next draw keeps bitmap pixels only where the shape just drawn is
		// opaque, and uses the shape's alpha as the mask.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap,
				new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect,
				paint);

		return output;
	}

	/**
	 * Crops the whole bitmap to a circle and adds a 3 px ring in the given color. If anything
	 * throws, for example a null bitmap, it logs and returns null, or the partly drawn result if
	 * creation had already succeeded.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int color) {
		Bitmap roundedBitmap = null;
		try {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			// Half of the shorter side, using integer division: for a 200x150 input the radius is
			// 75 and the center is at (104, 79) after the 4 px offset.
			int radius = Math.min(height / 2, width / 2);
			// Ten extra pixels on each axis give room for the 4 px shift and the ring, which is
			// centered on the circle's edge.
			roundedBitmap = Bitmap.createBitmap(width + 10, height + 10,
					Bitmap.Config.ARGB_8888);

			Paint paint = new Paint();
			paint.setAntiAlias(true);
			Canvas canvas = new Canvas(roundedBitmap);

			canvas.drawARGB(0, 0, 0, 0);
			paint.setStyle(Paint.Style.FILL);
			// The fill uses the Paint's default opaque color; only its alpha matters, because it
			// serves as the mask for the SRC_IN draw that follows.
			canvas.drawCircle(width / 2 + 4, height / 2 + 4, radius, paint);

			paint.setXfermode(new PorterDuffXfermode(
					android.graphics.PorterDuff.Mode.SRC_IN));
			// Drawn at (4, 4) so the image lines up with the circle, whose center is also shifted
			// by 4.
			canvas.drawBitmap(bitmap, 4, 4, paint);
			// The transfer mode is removed so the ring is drawn over the image normally instead of
			// being masked.
			paint.setXfermode(null);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(color);
			// The 3 px stroke is centered on the radius, so the ring extends 1.5 px inside and 1.5
			// px outside the image's edge.
			paint.setStrokeWidth(3);
			canvas.drawCircle(width / 2 + 4, height / 2 + 4, radius, paint);
			Log.d("color border ", "draw circle");

		} catch (Exception e) {
			Log.e("",
					"In catch getRoundedCornerBitmap"
							+ " of ScrollAdapter class");
		}
		return roundedBitmap;
	}
	/**
	 * Draws the same circle and ring as getRoundedCornerBitmap, on the same canvas with its margin.
	 */
	public static Bitmap getRoundedCornerBitmapGrid(Bitmap bitmap, int color) {
		Bitmap roundedBitmap = null;
		try {
			// Reading the dimensions here makes a null bitmap throw before any bitmap is
			// allocated, so the catch returns null in that case.
			Log.d("inside getRoundedCornerBitmapGrid ", " width   "
					+ bitmap.getWidth() + " height " + bitmap.getHeight());
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			int radius = Math.min(height / 2, width / 2);
			// Ten extra pixels per axis hold the 4 px offset below and the ring: a 200x200 input
			// gets a 210x210 canvas, and the circle with its ring reaches 205.5.
			roundedBitmap = Bitmap.createBitmap(width + 10, height + 10,
					Bitmap.Config.ARGB_8888);

			Paint paint = new Paint();
			paint.setAntiAlias(true);
			Canvas canvas = new Canvas(roundedBitmap);

			canvas.drawARGB(0, 0, 0, 0);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(width / 2 + 4, height / 2 + 4, radius, paint);

			paint.setXfermode(new PorterDuffXfermode(
					android.graphics.PorterDuff.Mode.SRC_IN));
			// Drawing under SRC_IN keeps only the part of the image inside the circle filled just
			// above.
			canvas.drawBitmap(bitmap, 4, 4, paint);
			paint.setXfermode(null);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(color);
			paint.setStrokeWidth(3);
			// The ring is stroked after the transfer mode has been cleared, so it covers the
			// circle's edge in the given color.
			canvas.drawCircle(width / 2 + 4, height / 2 + 4, radius, paint);
			Log.d("color border ", "draw circle");

		} catch (Exception e) {
			Log.e("",
					"In catch getRoundedCornerBitmap"
							+ " of ScrollAdapter class");
		}
		return roundedBitmap;
	}

}
