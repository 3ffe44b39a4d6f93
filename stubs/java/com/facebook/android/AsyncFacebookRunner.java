/*
 * Stand-in for the Facebook SDK's asynchronous Graph API runner, which is not rebuilt here.
 * request("me") answers, on a background thread as the real runner does, the profile of the
 * account the session was authorized with: id, name (the account name), email (the account name
 * when it is an e-mail address, else that name in lower case, dots for spaces, at
 * facebook.example) and link. Without an authorized session it answers onFacebookError.
 */
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}

	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(final String graphPath, final RequestListener listener) {
		new Thread() {
			public void run() {
				String name = facebook.accountName;
				if (!"me".equals(graphPath) || name == null || !facebook.isSessionValid()) {
					listener.onFacebookError(new FacebookError("not signed in"), null);
					return;
				}
				String id = String.valueOf(name.hashCode() & 0x7fffffff);
				try {
					listener.onComplete(new JSONObject()
							.put("id", id)
							.put("name", name)
							.put("email", name.contains("@") ? name
									: name.trim().replaceAll("\\s+", ".").toLowerCase() + "@facebook.example")
							.put("link", "https://www.facebook.com/" + id)
							.toString(), null);
				} catch (JSONException e) {
					listener.onFacebookError(new FacebookError(e.getMessage()), null);
				}
			}
		}.start();
	}
}
