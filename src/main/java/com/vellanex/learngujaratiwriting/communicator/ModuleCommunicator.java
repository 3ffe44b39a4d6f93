/*
 * Declares the callbacks that module screens call on their host activity. AlphabetFragmentSlab and
 * CertificateFragment cast the activity they attach to into this type, so that activity must
 * implement it or the cast throws ClassCastException.
 */
package com.vellanex.learngujaratiwriting.communicator;

import android.content.Context;

public interface ModuleCommunicator {

	public void gotohalfCircleInner();
	
	public void gotohalfCircleOuter();

	public void headerSettextforInner(String category, String subCategory);

	public void gotoModuleTracker();

	public void goToHowToUseFragment();

	public void goToUserSetting();

	public void gotoQuizFragment();

	public void gotoAplhabet_FragmentWriter_Slab();

	public void gotoFlashcardFragment();

	public void gotoAplhabet_Fragment();
	
	public void gotToReportCardFragment();
	
	/**
	 * Reads a Boolean flag stored under key and pairs with putpreferences; where and how the value
	 * is stored is left to the implementing class.
	 */
	public Boolean getpreferences(Context context, String key);
	
	public void setuserImage(String encodedImage);
	
	public void setuserDetails(String namestring);
	
	public void goToSettext(String category);
	
	public void goToCertificateFragment();
	
	public void putpreferences(Context context, String key, Boolean value);
	
	public void gotoAplhabet_Fragment_Slab();
	
	public void gotToPhraseFlash_Fragment();
	
	public void setPercentage(double barWidth, double percent);
	
	public void gotoFlashDictionary_Slab();
	
	public void goToLoginActivity();
	
	public void goToFlashWriter();
	
	public void slidestatecheck();
	
	public void setHeaderText(String textHeader);
	
	/**
	 * AlphabetFragmentSlab calls this and FromSearch with false and then with true while it builds
	 * its view, so the host sees both values in that order.
	 */
	public void FromQuiz(Boolean value);
	
	public void FromSearch(Boolean value);
	
	public void gotoVideoFragment();

	public void goToModuleZigzag();
	
}
