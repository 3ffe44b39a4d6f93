/*
 * Holds one quiz question's data: a correct answer, an option image, two question texts, a
 * question image and four option texts. Every field is a String that stays null until its setter
 * is called, and the setters store values exactly as given.
 */
package com.vellanex.learngujaratiwriting.models;

public class QuizDataBean {

	/**
	 * correctAns has a setter but no getter, so it can be read only through this package-private
	 * field, from classes in this package.
	 */
	String correctAns;
	String optionImage;
	String questionText1;
	String questionText2;
	String questionImage;
	String option1;
	String option2;
	String option3;
	String option4;

	public void setCorrectAns(String correctAns) {
		this.correctAns = correctAns;
	}

	public String getOptionImage() {
		return optionImage;
	}

	public void setOptionImage(String optionImage) {
		this.optionImage = optionImage;
	}

	public String getQuestionText1() {
		return questionText1;
	}

	public void setQuestionText1(String questionText1) {
		this.questionText1 = questionText1;
	}

	public String getQuestionText2() {
		return questionText2;
	}

	public void setQuestionText2(String questionText2) {
		this.questionText2 = questionText2;
	}

	public String getQuestionImage() {
		return questionImage;
	}

	public void setQuestionImage(String questionImage) {
		this.questionImage = questionImage;
	}

	public String getOption1() {
		return option1;
	}

	public void setOption1(String option1) {
		this.option1 = option1;
	}

	public String getOption2() {
		return option2;
	}

	public void setOption2(String option2) {
		this.option2 = option2;
	}

	public String getOption3() {
		return option3;
	}

	public void setOption3(String option3) {
		this.option3 = option3;
	}

	public String getOption4() {
		return option4;
	}

	public void setOption4(String option4) {
		this.option4 = option4;
	}

}
