/*
 * Search result record. It has no setters, so values are assigned to its public fields directly.
 * title also has no getter, so it is read straight from the field.
 */
package com.vellanex.learngujaratiwriting.models;

public class SearchBean {

	public String imagename;
	public String text;
	public int indexId;
	public String title;
	public int halfoutertitleid;
	public String category;
	public String type;

	public String getImagename() {
		return imagename;
	}

	public String getText() {
		return text;
	}

	public int getIndexId() {
		return indexId;
	}

	public int gethalfoutertitleid() {
		return halfoutertitleid;
	}

	public String getcategory() {
		return category;
	}

	public String getType() {
		return type;
	}

}
