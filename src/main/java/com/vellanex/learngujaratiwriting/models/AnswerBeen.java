/*
 * Records one quiz answer through setters only. There are no getters, so the values can be read
 * back only through the package-private fields, from this package.
 */
package com.vellanex.learngujaratiwriting.models;

public class AnswerBeen {

	String currentAns;
	boolean answered;
	boolean skipped;
	int userAns;
	int questionAns;

	public void setCurrentAns(String currentAns) {
		this.currentAns = currentAns;
	}

	public void setAnswered(boolean answered) {
		this.answered = answered;
	}

	public void setSkipped(boolean skipped) {
		this.skipped = skipped;
	}

	public void setUserAns(int userAns) {
		this.userAns = userAns;
	}

	public void setQuestionAns(int questionAns) {
		this.questionAns = questionAns;
	}

}
