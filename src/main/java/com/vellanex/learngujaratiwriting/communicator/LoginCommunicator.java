/*
 * Declares the screen-change and login callbacks that login screens call on their host; the
 * implementing class decides what each one does.
 */
package com.vellanex.learngujaratiwriting.communicator;

import android.graphics.Bitmap;

public interface LoginCommunicator {
	
	public void goToRegistration();
	
	public void goToLoginActivity(String encodedImage);

	public void goToModuleActivity();
	
	public void DoLogin();

	public void goToLoginFB(Bitmap picture);
	
	public void DoFBLogin();
	
	public void GoLoginScreen();
	
	public void gotologinSlab();

}
