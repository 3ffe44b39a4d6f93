/*
 * Mutable record for one entry. Each field has a lower-case get/set pair, and the setters store
 * whatever they receive, including null, without any check. itemid is an int that reads 0 until
 * set, and every String field reads null until set.
 */
package com.vellanex.learngujaratiwriting.models;

/**
 * Holder for one entry: item id, side, main and example images, two sounds and three texts,
 * mirroring the fields the XML parser reads.
 */
public class AlphabetBean {

	/**
	 * These fields are package-private, so classes in this package can read and write them
	 * directly without going through the accessors.
	 */
	int itemid;
	String sideimage;
	String mainsound;
	String mainimage;
	String examplesound;
	String exampleimage;
	String text1;
	String text2;
	String text3;

	public int getitemid() {
		return itemid;
	}

	public void setitemid(int itemid) {
		this.itemid = itemid;
	}

	public String getsideimage() {
		return sideimage;
	}

	public void setsideimage(String sideimage) {
		this.sideimage = sideimage;
	}

	public String getmainsound() {
		return mainsound;
	}

	public void setmainsound(String mainsound) {
		this.mainsound = mainsound;
	}

	public String getmainimage() {
		return mainimage;
	}

	public void setmainimage(String mainimage) {
		this.mainimage = mainimage;
	}

	public String getexamplesound() {
		return examplesound;
	}

	public void setexamplesound(String examplesound) {
		this.examplesound = examplesound;
	}

	public String getexampleimage() {
		return exampleimage;
	}

	public void setexampleimage(String exampleimage) {
		this.exampleimage = exampleimage;
	}

	public String gettext1() {
		return text1;
	}

	public void settext1(String text1) {
		this.text1 = text1;
	}

	public String gettext2() {
		return text2;
	}

	public void settext2(String text2) {
		this.text2 = text2;
	}

	public String gettext3() {
		return text3;
	}

	public void settext3(String text3) {
		this.text3 = text3;
	}

}
