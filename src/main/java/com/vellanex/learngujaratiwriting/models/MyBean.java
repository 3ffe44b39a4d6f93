/*
 * Pairs an image name with a text. The fields are public, so the getters and setters are optional.
 */
package com.vellanex.learngujaratiwriting.models;

public class MyBean {

	public String imagename;
	public String text;

	public String getImagename() {
		return imagename;
	}

	public void setImagename(String imagename) {
		this.imagename = imagename;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
