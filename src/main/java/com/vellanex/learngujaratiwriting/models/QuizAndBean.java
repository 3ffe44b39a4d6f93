package com.vellanex.learngujaratiwriting.models;

/**
 * Touch state of one question's four options: 0 until an option is answered.
 */
public class QuizAndBean {

	int firstOption;
	int secondOption;
	int thirdOption;
	int fourthOption;
	boolean atleastOneOptionTouch;

	public int getFirstOption() {
		return firstOption;
	}

	public int getSecondOption() {
		return secondOption;
	}

	public int getThirdOption() {
		return thirdOption;
	}

	public int getFourthOption() {
		return fourthOption;
	}

	public boolean isAtleastOneOptionTouch() {
		return atleastOneOptionTouch;
	}

}
