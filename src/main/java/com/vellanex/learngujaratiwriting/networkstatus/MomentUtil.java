package com.vellanex.learngujaratiwriting.networkstatus;

/**
 * The moment types the app asks to write when signing in with Google+.
 */
public class MomentUtil {

	public static String[] ACTIONS = { "http://schemas.google.com/AddActivity",
			"http://schemas.google.com/BuyActivity",
			"http://schemas.google.com/CheckInActivity",
			"http://schemas.google.com/CommentActivity",
			"http://schemas.google.com/CreateActivity",
			"http://schemas.google.com/ListenActivity",
			"http://schemas.google.com/ReserveActivity",
			"http://schemas.google.com/ReviewActivity" };

}
