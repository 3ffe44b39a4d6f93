/*
 * Builds a menu of learning modules from Global.xmlArray, one tile per module, showing its title
 * and a drawable image cropped to a round shape, with a colored ring once that module's
 * "allhalfouterdone" preference is set. onAttach keeps the host activity as a ModuleCommunicator
 * and opens the shared preferences, then onCreateView fills mainMenu with the task titles and lays
 * out tiles with callForSlabLayout. Each tile's view id is its module index, and a tap passes that
 * index to openModule, which sets a category on App and asks the communicator to navigate.
 * callForTablayout, run from onActivityResult on tablets, builds an alternating bottom and upper
 * row with lock icons, login and purchase gating, and a trophy that leads to the certificate.
 */
package com.vellanex.learngujaratiwriting.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;
import com.vellanex.learngujaratiwriting.market.InAppActivity;
import com.vellanex.learngujaratiwriting.market.MasterInAppClass;
import com.vellanex.learngujaratiwriting.models.ImageCropHelper;
import com.vellanex.learngujaratiwriting.networkstatus.NetworkStatus;

import java.util.ArrayList;

/**
 * Extends the platform android.app.Fragment, so it uses onAttach(Activity) and getActivity(). The
 * view fields below are reassigned for every tile built, so after a layout pass they refer to the
 * last tile.
 */
public class Module_zigzagFragment extends Fragment {

    /**
     * Containers of the current bottom or upper tile; in callForTablayout each is tagged with the
     * module index.
     */
    RelativeLayout module_inflater_bottomtext_imageView_ll, module_inflater_uppertext_imageView_ll;
    /**
     * Holds the image of the tile being built, in both the bottom and the upper branches of
     * callForTablayout, and is given that module's index as its view id.
     */
    ImageView  module_inflater_bottomtext_imageView,  connectorImageView ;
    TextView module_inflater_bottomtext_textView;
    /**
     * Task titles in Global.xmlArray order; openModule compares them case-insensitively, and both
     * layouts show them as tile labels.
     */
    ArrayList<String> mainMenu;
    View view;
    ImageView module_inflater_bottomtext_lockimageView,module_inflater_uppertext_lockimageView;

    String imgUrl;
    ImageCropHelper imageCropHelper;
    Context context;
    /**
     * Loop counter of callForTablayout kept as a field, so a listener that logs it reads its value
     * at click time, which is Global.xmlArray.size() once the loop has finished.
     */
    int currentIndex;
    App app_class_global;
    AlertDialog dialog;
    /**
     * Set to "yes" or "no" for each tile in turn, so after a layout pass it reflects only the last
     * tile.
     */
    String isalldone;

    ModuleCommunicator module_communicator;
    SharedPreferences preferences;
    /**
     * The "GLB_sharedPreferences" file opened in onAttach; read for "isGuestlogin" and for the
     * purchase flag under Global.inappkey+Global.appid.
     */
    SharedPreferences sharedPreferences;

    /**
     * Created once in onAttach and reused by every Sign In dialog button.
     */
    SharedPreferences.Editor editor;

    LinearLayout module_zigzag;
    /**
     * Fields used by the bottom tiles of callForTablayout; if the title lookup throws, imagename
     * keeps the name of an earlier tile.
     */
    String imagename;
    int imageId;
     LinearLayout module_inflater_righttext_imageView_ll, module_inflater_lefttext_imageView_ll;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        module_communicator = (ModuleCommunicator) activity;
        app_class_global = (App) getActivity().getApplication();
        sharedPreferences = getActivity().getSharedPreferences("GLB_sharedPreferences",0);
        editor=sharedPreferences.edit();
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(app_class_global.isTablet()){
            Log.d("inside tab","tab "+app_class_global.isTablet());
            view = inflater.inflate(R.layout.main_zigzaglayout, container, false);
            module_communicator.FromQuiz(true);
        }else{
            Log.d("inside slab","slab "+app_class_global.isTablet());
            view = inflater.inflate(R.layout.module_zigzag_slab, container, false);
            // Both branches set GONE, so the search button is hidden whatever "isGuestlogin"
            // holds.
            if(sharedPreferences.getBoolean("isGuestlogin",false)){
                Global.globalsearch_button.setVisibility(View.GONE);
            }else{
                Global.globalsearch_button.setVisibility(View.GONE);
            }
            module_communicator.FromQuiz(true);
        }

        Global.progresslayout.setVisibility(View.INVISIBLE);
        module_communicator.setHeaderText(context.getResources().getString(R.string.app_name));
        Global.home.setVisibility(View.GONE);

        // mainMenu.get(i) and Global.xmlArray.get(i) describe the same module. Both layouts and
        // openModule() index them with the same number, so their order must stay in step.
        mainMenu = new ArrayList<String>();
        for (int i = 0; i < Global.xmlArray.size(); i++) {
                mainMenu.add(Global.xmlArray.get(i).getTaskTitle());
            Log.d("mainMenu", "mainMenu name " + i + " is " + Global.xmlArray.get(i).getTaskTitle());
        }
        imgUrl = "http://content.example/subject/117/Tile/Android/";
        imageCropHelper = new ImageCropHelper();

        // The module count is stored on App; with an empty Global.xmlArray it is 0 and no tiles
        // are drawn.
        int size=mainMenu.size();
        app_class_global.setCategoriesSize(size);
        System.out.print("categories size="+size);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Drawable draw = getResources().getDrawable(R.drawable.default_image_200);
        int imageheight = draw.getIntrinsicHeight();
        int imagewidth = draw.getIntrinsicWidth();
        // Both branches call callForSlabLayout, so the first screen uses the slab layout on every
        // device; callForTablayout runs only from onActivityResult on tablets.
        if(app_class_global.isTablet()){
            callForSlabLayout();
        }else{
            Log.d("callForSlabLayout ","callForSlabLayout ");
            callForSlabLayout();
        }
        return view;
    }
    /**
     * id is an index into mainMenu and so into Global.xmlArray; a value out of range throws
     * IndexOutOfBoundsException. Example: with mainMenu ["Alphabets","Numbers","Phrasebook"], id 1
     * matches "numbers", so the category becomes "Numbers", half outer tag id 1, and the inner
     * screen opens. A title matching none of the five names leads to no navigation.
     */
    public void openModule(int id) {
        Log.d(" clicked id=", " " + id);
        NetworkStatus ns = new NetworkStatus();
        ns.getConnectivityStatusString(getActivity());

        if(mainMenu.get(id).equalsIgnoreCase("alphabets")){
            app_class_global.setCategories("Alphabet");
            app_class_global.setHalf_outer_TagId(id);
            module_communicator.gotohalfCircleInner();
        }else if(mainMenu.get(id).equalsIgnoreCase("numbers")){
            app_class_global.setCategories("Numbers");
            app_class_global.setHalf_outer_TagId(id);
            module_communicator.gotohalfCircleInner();
        }else if(mainMenu.get(id).equalsIgnoreCase("visualdictionary")){
            app_class_global.setCategories("vd");
            module_communicator.gotohalfCircleOuter();
        }else if(mainMenu.get(id).equalsIgnoreCase("phrasebook")){
            // Phrasebook and vocabulary clear Global.phrasesubclasslistSlab before the outer
            // screen opens; visual dictionary leaves it as it is.
            Global.phrasesubclasslistSlab.clear();
            app_class_global.setCategories("pb");
            module_communicator.gotohalfCircleOuter();
        }else if(mainMenu.get(id).equalsIgnoreCase("vocabulary")){
            Global.phrasesubclasslistSlab.clear();
            app_class_global.setCategories("vocab");
            module_communicator.gotohalfCircleOuter();
        }

    }
    /**
     * Rebuilds the whole tile list in module_zigzag, one inflated tile per entry of
     * Global.xmlArray, each with the same margins and an unconditional click that opens the
     * module. It reads mainMenu, so onCreateView must have filled it first.
     */
    public void callForSlabLayout(){
        System.gc();
        Log.d(" call for slab "," ");
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float displaymetricswidth = metrics.widthPixels;
        float displaymetricsheight = metrics.heightPixels;

        Log.d(" call for slab 11111111111"," ");
        module_zigzag = (LinearLayout)view.findViewById(R.id.module_zigzag);
        // Clearing first lets onActivityResult call this again without duplicating tiles.
        module_zigzag.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Starting margins: the loop replaces both on tablets, but on phones only topMargin, so a
        // phone keeps leftMargin width/5-60, e.g. 1080/5-60 = 156 px on a 1080 px wide screen.
        if(app_class_global.isTablet()){
            params.topMargin = (int) (displaymetricsheight / 2.0f) +100;
            params.leftMargin = (int) (displaymetricswidth / 5.0f) - 60;
        }else{
            params.topMargin = 0;
            params.leftMargin = (int) (displaymetricswidth / 5.0f) - 60;
        }

        //draw image

        for (int i = 0; i < Global.xmlArray.size(); i++) {

            // Example with a 1920 x 1200 px display: under 9 inches, top = 1200/6-50 = 150 and
            // left = 1920/5-100 = 284; at 9 inches or more, top = 170 and left = 384.
            if(app_class_global.isTablet()){
                if(app_class_global.getScreenInches() < 9.0){
                    // tablets under 9 inches
                    params.topMargin = (int) (displaymetricsheight / 6.0f) - 50;
                    params.leftMargin = (int) (displaymetricswidth / 5.0f) -100;
                }else{
                    // larger tablets
                    params.topMargin = (int) (displaymetricsheight / 6.0f) - 30;
                    params.leftMargin = (int) (displaymetricswidth / 5.0f) ;
                }

            }else{
                //for mobile
                params.topMargin = 50;
            }
            Log.d(" call for slab 111111111112222222"," ");
            View child;
            // Phones and tablets under 9 inches use moduleinflate_bottomtext_slab and larger
            // tablets moduleinflate_bottomtext; both layouts must define the four ids looked up
            // below.
            if(app_class_global.isTablet()){
                if(app_class_global.getScreenInches() < 9.0){
                    child= getActivity().getLayoutInflater().inflate(R.layout.moduleinflate_bottomtext_slab, null);
                }else{
                    child = getActivity().getLayoutInflater().inflate(R.layout.moduleinflate_bottomtext, null);
                }
            }else{
                child = getActivity().getLayoutInflater().inflate(R.layout.moduleinflate_bottomtext_slab, null);
            }
            module_inflater_bottomtext_imageView_ll = (RelativeLayout) child.findViewById(R.id.module_inflater_bottomtext_imageView_ll);
            module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_bottomtext_imageView);

            module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_bottomtext_textView);
            module_inflater_bottomtext_lockimageView = (ImageView) child.findViewById(R.id.module_inflater_bottomtext_lockimageView);

            // The Typeface is created from assets again for each tile.
            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light_0.ttf");
            module_inflater_bottomtext_textView.setTypeface(tf);
            module_inflater_bottomtext_textView.setText(mainMenu.get(i));
                String imagename = Global.xmlArray.get(i).gettitleImageView();
            Log.d("check 2 image name else -------------------- ","image name is "+i+" "+imagename);
                // The name from gettitleImageView must match a drawable in the app package;
                // getIdentifier looks it up by name at run time.
                int imageId = getResources().getIdentifier(imagename, "drawable", getActivity().getPackageName());
                Bitmap largeIcon = BitmapFactory.decodeResource(getActivity().getResources(), imageId);
            // The completion key joins the prefix, Global.Appid and the index; with Appid 5 and
            // index 2 it reads "allhalfouterdone52". The same key is read in callForTablayout and
            // by the trophy.
            if(module_communicator.getpreferences(getActivity(), "allhalfouterdone"+Global.Appid+i)){
                isalldone="yes";
                Log.d(" all half outer done "," true");
                Bitmap icon = getCroppedBitmap(largeIcon);
                // Both branches draw the same ringed image, so a done module looks alike on every
                // device type.
                if (app_class_global.isTablet()) {
                    module_inflater_bottomtext_imageView.setImageBitmap(getRoundedCornerBitmap(icon, Color.parseColor("#03bc03")));
                }else{
                    module_inflater_bottomtext_imageView.setImageBitmap(getRoundedCornerBitmap(icon, Color.parseColor("#03bc03")));
                }
            }else{
                isalldone="no";
                Log.d(" all half outer done "," false");
                // A module not yet done shows the cropped bitmap on tablets, but on phones the
                // drawable is set directly, uncropped and unscaled by getCroppedBitmap.
                if(app_class_global.isTablet()){
                    module_inflater_bottomtext_imageView.setImageBitmap(getCroppedBitmap(largeIcon));
                }else{
                    module_inflater_bottomtext_imageView.setImageResource(imageId);
                }
            }
            module_zigzag.addView(child, params);
            // The view id is set to the module index. Click handlers read it back through
            // v.getId() and pass it to openModule() as an index into mainMenu, so ids 0..n-1 must
            // line up with Global.xmlArray order.
            module_inflater_bottomtext_imageView.setId(i);
            module_inflater_bottomtext_imageView.setTag(i);
            // In this layout every tile opens directly, with no guest or purchase check;
            // App.setModuletag_Id records the index first.
            module_inflater_bottomtext_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    App.setModuletag_Id(v.getId());
                    openModule(v.getId());
                }

            });
        }
    }
    /**
     * Lays tiles out in a zigzag: even indices use the bottom-text layout and odd ones the
     * upper-text layout, each followed by an empty connector ImageView that only adds spacing, and
     * the last tile by a trophy. Positions come from the screen height and the intrinsic size of
     * default_image_200, in pixels. Lock icons and click handlers depend on "isGuestlogin" and the
     * purchase flag.
     */
    public void callForTablayout(){

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float displaymetricsheight = metrics.heightPixels;

        Drawable draw = getResources().getDrawable(R.drawable.default_image_200);
        float imageheight = draw.getIntrinsicHeight();
        float imagewidth = draw.getIntrinsicWidth();
        module_zigzag = (LinearLayout)view.findViewById(R.id.module_zigzag);
        module_zigzag.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Example with height 1200 and a 200 x 200 image: bottomLayoutPoint = 600-66.7-20 = 513.3
        // and upperLayoutPoint = 513.3-300-20 = 193.3.
        float bottomLayoutPoint = (displaymetricsheight / 2.0f) - (imageheight / 3.0f)-20;
        float upperLayoutPoint = bottomLayoutPoint - (1.5f * imageheight)-20;

        // The first tile's margins come from the image width; with a 200 px image, left = 66 and
        // top = (int)(66.7+513.3-80) = 500.
        params.leftMargin = (int) (imagewidth / 3.0f);
        params.topMargin = (int) (imagewidth / 3.0f + bottomLayoutPoint-80);


        for (currentIndex = 0; currentIndex < Global.xmlArray.size(); currentIndex++) {

            View child;

            // Even indices take this bottom branch and odd ones the upper branch, so index 0 is
            // always a bottom tile and index 1 an upper tile.
            if((currentIndex%2)==0){
                //bottom
                 child =  getActivity().getLayoutInflater().inflate(R.layout.moduleinflate_bottomtext, null);
                module_inflater_bottomtext_imageView_ll =(RelativeLayout) child.findViewById(R.id.module_inflater_bottomtext_imageView_ll);
                // The container is tagged with the index, while the click handler reads it back
                // from the image view's id set just below.
                module_inflater_bottomtext_imageView_ll.setTag(currentIndex);

                module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_bottomtext_imageView);
                module_inflater_bottomtext_lockimageView = (ImageView) child.findViewById(R.id.module_inflater_bottomtext_lockimageView);
                module_inflater_bottomtext_imageView.setId(currentIndex);
                // If the lookup throws, the exception is only printed, and imagename keeps
                // whatever the field held before, so the tile shows that earlier image.
                try{
                    imagename = Global.xmlArray.get(currentIndex).gettitleImageView();
                }catch(Exception e){
                    e.printStackTrace();
                }
                Log.d(" check1 image name--------------- ","image name is "+currentIndex+" "+imagename);
                imageId = getResources().getIdentifier(imagename, "drawable", getActivity().getPackageName());
                Bitmap largeIcon = BitmapFactory.decodeResource(getActivity().getResources(), imageId);

                if(module_communicator.getpreferences(getActivity(), "allhalfouterdone"+Global.Appid+currentIndex)){
                    isalldone="yes";
                    Bitmap icon = getCroppedBitmap(largeIcon);
                    module_inflater_bottomtext_imageView.setImageBitmap(getRoundedCornerBitmap(icon, Color.parseColor("#03bc03")));
                }else{
                    isalldone="no";
                    module_inflater_bottomtext_imageView.setImageBitmap(getCroppedBitmap(largeIcon));

                }
                Log.e("isGuestlogin", "isGuestlogin"+sharedPreferences.getBoolean("isGuestlogin",false));

                // For bottom tiles the guest and non-guest branches behave alike: index 0 gets no
                // lock and every later even index gets the redlock drawable, whatever the purchase
                // flag holds.
                if(sharedPreferences.getBoolean("isGuestlogin",false)){
                    if(currentIndex ==0){
                        Log.e("redlock 1","redlock 1"+currentIndex);
                        Log.e("isGuestlogin", "isGuestlogin hi");
                    }else if(currentIndex >0){

                        Log.e(" guest login true "," i="+currentIndex);
                        int  imageId = getActivity().getResources().getIdentifier("redlock", "drawable", getActivity().getPackageName());
                        module_inflater_bottomtext_lockimageView.setImageResource(imageId);

                    }
                }else{
                    if(currentIndex ==0){
                        Log.e("isGuestlogin false ", "isGuestlogin hello");
                    }else if(currentIndex >0){
                        Log.e("isGuestlogin", "isGuestlogin hello 111111111 i= "+currentIndex);
                        Log.e("redlock 2", "redlock 2     " + currentIndex);
                        int  imageId = getActivity().getResources().getIdentifier("redlock", "drawable", getActivity().getPackageName());
                        module_inflater_bottomtext_lockimageView.setImageResource(imageId);
                    }
                }

                // Gating for bottom tiles: a guest may open only id 0, and any other id brings up
                // the login dialog. A signed-in user may open ids 0 and 1 freely; above that the
                // module opens only if the purchase flag is true, otherwise a purchase activity
                // starts.
                module_inflater_bottomtext_imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        App.setModuletag_Id(v.getId());

                        if(sharedPreferences.getBoolean("isGuestlogin",false)){
                            if(v.getId()>0){
                                // The dialog cannot be dismissed by back or by touching outside.
                                // Sign In clears "isGuestlogin" with commit, which writes
                                // synchronously, before the communicator opens the login screen;
                                // Cancel only closes the dialog.
                                dialog=new AlertDialog.Builder(getActivity())
                                        .setMessage("Please login and purchase for further access!")
                                        .setCancelable(false)
                                        .setPositiveButton("Sign In", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                editor.putBoolean("isGuestlogin", false);
                                                editor.commit();
                                                module_communicator.goToLoginActivity();
                                            }
                                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                dialog.cancel();
                                            }
                                        }).show();
                            }else{
                                openModule(v.getId());
                            }
                        }else{

                            if(v.getId()>1){
                                Log.d(" afetr login  ",  "  "+sharedPreferences.getBoolean(Global.inappkey+Global.appid,false));
                                if((sharedPreferences.getBoolean(Global.inappkey+Global.appid,false))){
                                    Log.d(" afetr login ","purchased ");
                                    openModule(v.getId());

                                }else{
                                    // The "kindle" market uses InAppActivity and any other value
                                    // MasterInAppClass; both use request code 1, and on return
                                    // onActivityResult rebuilds the layout.
                                    if(Global.market.equalsIgnoreCase("kindle")){
                                        startActivityForResult(new Intent(getActivity(), InAppActivity.class), 1);
                                    }else{
                                        startActivityForResult(new Intent(getActivity(), MasterInAppClass.class), 1);
                                    }
                                }
                            }else{
                                openModule(v.getId());
                            }
                        }
                    }
                });

                module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_bottomtext_textView);
                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light_0.ttf");
                module_inflater_bottomtext_textView.setTypeface(tf);
                module_inflater_bottomtext_textView.setText(mainMenu.get(currentIndex));

                System.out.println("category name="+app_class_global.getCategories());
                module_zigzag.addView(child, params);
                // The connector has no image and no listener; only its top margin spaces the row.
                // With height 1200 and image 200 that margin is 600-100-80 = 420.
                ImageView connectorImageView = new ImageView(getActivity());
                connectorImageView.setTag(currentIndex);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                 params1.topMargin = (int)(displaymetricsheight / 2.0F - imageheight / 2.0F-80);
                module_zigzag.addView(connectorImageView, params1);

                // A fresh params object is built for the next tile, which will be an upper one.
                // Its top margin is upperLayoutPoint+20, e.g. (int)193.3+20 = 213.
                int leftMargin = params.leftMargin;
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every item keeps the first item's left margin.
                params.leftMargin = leftMargin;
                params.topMargin = (int) upperLayoutPoint+20;

                // After the last module a gold trophy is added; with an empty Global.xmlArray the
                // loop never runs and no trophy appears.
                if(currentIndex == Global.xmlArray.size()-1){
                        ImageView connectorImageView1 = new ImageView(getActivity());
                        connectorImageView1.setTag(currentIndex);
                        connectorImageView1.setBackgroundResource(R.drawable.gold_trophy);
                        connectorImageView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // allmoduledone ends at 1 only if every module's key is true,
                                // since the first missing key sets it to 0 and stops the loop.
                                // Example: keys true, false, true gives j=0 → 1, then j=1 → 0 and
                                // break, so the toast is shown.
                                int allmoduledone =0;
                                for (int j = 0; j < Global.xmlArray.size(); j++) {
                                    if ((module_communicator.getpreferences(getActivity(), "allhalfouterdone"+Global.Appid+j))){
                                        allmoduledone = 1;
                                    } else {
                                        allmoduledone = 0;
                                        break;
                                    }
                                }
                                if(allmoduledone ==1){
                                            module_communicator.goToCertificateFragment();
                                }else{
                                    Toast.makeText(getActivity(), "Please Complete all the Modules", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                        params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Trophy top margin is half the height minus one and a half image heights,
                        // e.g. 600-(100+200) = 300.
                        params.topMargin = (int) (displaymetricsheight / 2.0f - (imageheight / 2.0f + imageheight)) ;

                        module_zigzag.addView(connectorImageView1, params);


                }
            }
            else{ //upper text layout

                // Upper tiles reuse the module_inflater_bottomtext_imageView and
                // module_inflater_bottomtext_textView fields for the upper-text layout's views.
                child= getActivity().getLayoutInflater().inflate(R.layout.moduleinflate_uppertext, null);
                module_inflater_uppertext_imageView_ll =(RelativeLayout) child.findViewById(R.id.module_inflater_uppertext_imageView_ll);
                module_inflater_uppertext_imageView_ll.setTag(currentIndex);
                module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_uppertext_imageView);
                module_inflater_uppertext_lockimageView = (ImageView) child.findViewById(R.id.module_inflater_uppertext_lockimageView);
                module_inflater_bottomtext_imageView.setId(currentIndex);
                String imagename = Global.xmlArray.get(currentIndex).gettitleImageView();
                Log.d("check 2 image name-------------------- ","image name is "+currentIndex+" "+imagename);
                imageId = getResources().getIdentifier(imagename, "drawable", getActivity().getPackageName());
                Bitmap largeIcon = BitmapFactory.decodeResource(getActivity().getResources(), imageId);

                // Unlike bottom tiles, an upper tile's image is always cropped, and a done module
                // also gets the ring.
                if(module_communicator.getpreferences(getActivity(), "allhalfouterdone"+Global.Appid+currentIndex)){
                    isalldone="yes";
                    Log.d(" all half outer done "," true");
                    Bitmap icon = getCroppedBitmap(largeIcon);
                    module_inflater_bottomtext_imageView.setImageBitmap(getRoundedCornerBitmap(icon, Color.parseColor("#03bc03")));
                }else{
                    isalldone="no";
                    Log.d(" all half outer done "," false");
                    Bitmap icon = getCroppedBitmap(largeIcon);
                    module_inflater_bottomtext_imageView.setImageBitmap(icon);
                }
                Log.d("sharedPreferencisGuestlogines.getBoolea   ",  "  "+sharedPreferences.getBoolean("isGuestlogin",false));
                // Lock icons for upper tiles: a guest sees yellowlock on index 1 and redlock above
                // it. A signed-in user sees no lock on index 1, and redlock above it only while
                // the purchase flag is false.
                if(sharedPreferences.getBoolean("isGuestlogin",false)){
                    if(currentIndex ==0){
                    }else if(currentIndex ==1){
                        Log.e("yellowlock", "yellowlock   "+currentIndex);
                        int  imageId = getActivity().getResources().getIdentifier("yellowlock", "drawable", getActivity().getPackageName());
                        module_inflater_uppertext_lockimageView.setImageResource(imageId);
                    }else if(currentIndex >1){
                        Log.e("redlock    ", "redlock       3  " + currentIndex);
                        int  imageId = getActivity().getResources().getIdentifier("redlock", "drawable", getActivity().getPackageName());
                        module_inflater_uppertext_lockimageView.setImageResource(imageId);
                    }
                }else{
                     if(currentIndex >1){

                         Log.e("redlock    ", "redlock       4  " + currentIndex);
                             if((sharedPreferences.getBoolean(Global.inappkey+Global.appid,false))){

                             }else{
                                 int  imageId = getActivity().getResources().getIdentifier("redlock", "drawable", getActivity().getPackageName());
                                 module_inflater_uppertext_lockimageView.setImageResource(imageId);
                             }
                    }
                }
                // Upper tiles all have odd indices, so currentIndex here is 1 or more.
                if(currentIndex >0){
                    module_inflater_bottomtext_imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            App.setModuletag_Id(v.getId());
                            // A guest's tap with an id above 0 shows "You need to login", and any
                            // other id the "login and purchase" message. Both Sign In buttons
                            // clear "isGuestlogin", store an empty "user_key" and commit before
                            // opening the login screen.
                            if(sharedPreferences.getBoolean("isGuestlogin",false)){
                                if(v.getId()>0){
                                dialog=new AlertDialog.Builder(getActivity())
                                        .setMessage("You need to login for further access!")
                                        .setCancelable(false)
                                        .setPositiveButton("Sign In", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                editor.putBoolean("isGuestlogin", false);
                                                editor.putString("user_key","");
                                                editor.commit();
                                                Log.e("loginActivity", "loginActivity");
                                                module_communicator.goToLoginActivity();
                                            }
                                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                dialog.cancel();
                                            }
                                        }).show();
                                }else{
                                    dialog=new AlertDialog.Builder(getActivity())
                                            .setMessage("Please login and purchase for further access!")
                                            .setCancelable(false)
                                            .setPositiveButton("Sign In", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                    editor.putBoolean("isGuestlogin", false);
                                                    editor.putString("user_key","");
                                                    editor.commit();
                                                    Log.e("loginActivity", "loginActivity");
                                                    module_communicator.goToLoginActivity();
                                                }
                                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    dialog.cancel();
                                                }
                                            }).show();

                                }
                            }else{
                                //yellow lock
                                Log.d("open yellow lock guest login false", " i= "+v.getId()+"i="+currentIndex);
                                    // A signed-in user may open index 1 freely; higher ids need
                                    // the purchase flag, or else a purchase activity starts, built
                                    // from the activity's base context this time.
                                    if(v.getId()<=1){
                                        Log.d("open yellow lock 0000000000", " i= "+currentIndex);
                                        openModule(v.getId());
                                    }else{
                                        if((sharedPreferences.getBoolean(Global.inappkey+Global.appid,false))){
                                            Log.d("open yellow lock 1111111111", " i= "+currentIndex);
                                            openModule(v.getId());
                                        }else{
                                            Log.d("open yellow lock 22222222222222", " i= "+currentIndex);
                                            if(Global.market.equalsIgnoreCase("kindle")){
                                                startActivityForResult(new Intent(getActivity().getBaseContext(), InAppActivity.class), 1);
                                            }else{
                                                startActivityForResult(new Intent(getActivity().getBaseContext(), MasterInAppClass.class), 1);
                                            }
                                        }
                                }
                            }
                        }
                    });
                }else{
                    module_inflater_bottomtext_imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(" for i=", "i=" + currentIndex);
                            App.setModuletag_Id(v.getId());
                            openModule(v.getId());
                        }
                    });
                }
                module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_uppertext_textView);
                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light_0.ttf");
                module_inflater_bottomtext_textView.setTypeface(tf);
                module_inflater_bottomtext_textView.setText(mainMenu.get(currentIndex));
                // This tile is added with the params prepared at the end of the previous bottom
                // iteration, so its top margin is upperLayoutPoint+20.
                module_zigzag.addView(child, params);
                ImageView connectorImageView = new ImageView(getActivity());
                connectorImageView.setTag(currentIndex);

                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.topMargin = (int) (displaymetricsheight / 2.0f -imageheight/2.0f-80);
                module_zigzag.addView(connectorImageView, params1);

                // The next tile, a bottom one, keeps the left margin and gets half the height
                // minus 100; with height 1200 that is 500.
                int leftMargin = params.leftMargin;
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = leftMargin;
                params.topMargin = (int) (displaymetricsheight / 2.0f)-100;

                // Same trophy as in the bottom branch, used when the last module has an odd index;
                // here the incomplete-modules toast uses LENGTH_LONG.
                if(currentIndex == Global.xmlArray.size()-1){
                        ImageView connectorImageView1 = new ImageView(getActivity());
                        connectorImageView1.setTag(currentIndex);
                        connectorImageView1.setBackgroundResource(R.drawable.gold_trophy);
                        connectorImageView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int allmoduledone = 0;
                                for (int j = 0; j < Global.xmlArray.size(); j++) {
                                    if ((module_communicator.getpreferences(getActivity(), "allhalfouterdone" + Global.Appid + j))){
                                        allmoduledone = 1;
                                    } else {
                                        allmoduledone = 0;
                                        break;
                                    }
                                }
                                if(allmoduledone ==1){
                                    module_communicator.goToCertificateFragment();
                                }else{
                                    Toast.makeText(getActivity(), "Please Complete all the Modules", Toast.LENGTH_LONG).show();
                                }

                            }
                        });
                        params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.topMargin = (int) (displaymetricsheight / 2.0f - (imageheight / 2.0f + imageheight)) ;

                        module_zigzag.addView(connectorImageView1, params);
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode,   int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(app_class_global.isTablet()){
            Log.d("on activity result  ", "  11111   ");
            callForTablayout();
        }else{
            Log.d("on activity result  ", "  11111   ");
            callForSlabLayout();
        }
    }
    /**
     * Clips the bitmap to a circle and draws a ring of the given color around it on a canvas 10 px
     * larger each way. Example: a 200 x 200 input gives a 210 x 210 output, circle center (104,
     * 104), radius 100. Any exception, a null bitmap included, is caught and logged, and null is
     * returned.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int color) {
        Bitmap output = null;
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int radius = Math.min(h / 2, w / 2);
            // The extra 10 px leave room around the 4 px offset so the 3 px ring is not clipped at
            // the right and bottom edges.
            output = Bitmap.createBitmap(w + 10, h + 10, Bitmap.Config.ARGB_8888);
            Paint p = new Paint();
            p.setAntiAlias(true);
            Canvas c = new Canvas(output);
            c.drawARGB(0, 0, 0, 0);
            p.setStyle(Paint.Style.FILL);
            // This filled circle only serves as the mask for the next draw; its color does not
            // matter.
            c.drawCircle((w / 2) + 4, (h / 2) + 4, radius, p);
            // SRC_IN keeps source pixels only where the canvas already has alpha, so the bitmap
            // shows only inside the circle.
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(bitmap, 4, 4, p);
            // Clearing the mode lets the ring draw normally over the masked image instead of being
            // clipped again.
            p.setXfermode(null);
            p.setStyle(Paint.Style.STROKE);
            p.setColor(color);
            p.setStrokeWidth(3); // width of the ring
            c.drawCircle((w / 2) + 4, (h / 2) + 4, radius, p);
            Log.d("color border ", "draw circle");
        } catch (Exception e) {
            Log.e("", "In catch getRoundedCornerBitmap of ScrollAdapter class");
        }

        return output;
    }

    /**
     * Scales the whole source into a square of 300 px on tablets under 9 inches, 250 px on larger
     * tablets and 200 px on phones, clipped by a rounded rectangle. The scaling ignores aspect
     * ratio: a 400 x 200 source becomes 200 x 200 on a phone. A null bitmap throws
     * NullPointerException.
     */
    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        Log.d("check for device",""+app_class_global.isTablet());
        int targetWidth=200;
        int targetHeight=200;

        if(app_class_global.isTablet()){
            if(app_class_global.getScreenInches() < 9.0){
                // tablets under 9 inches
                targetWidth=300;
                targetHeight=300;
            }else{
                // larger tablets
                targetWidth=250;
                targetHeight=250;
            }
        }else{
            //for mobile
            targetWidth=200;
            targetHeight=200;
        }

        Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, targetWidth, targetHeight);
        final RectF rectF = new RectF(rect);
        // A radius of 150 is half of the 300 px side and more than half of the 200 and 250 px
        // sides, so each target is clipped far past ordinary rounded corners.
        final float roundPx = 150;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps the scaled image only where the rounded shape was drawn; everything outside
        // stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // scale the whole source bitmap into the target size
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, targetWidth, targetHeight), paint);
        return output;

    }
}
