/*
 * Stand-in for the Facebook SDK's error type, which is not rebuilt here. See Facebook.
 */
package com.facebook.android;

public class FacebookError extends Throwable {

	public FacebookError(String message) {
		super(message);
	}
}
