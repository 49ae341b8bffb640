package com.minofen.policy.product.component.bean;

import java.io.Serializable;

/**
 * One question of the product's FAQ. It travels in a Serializable list to the question screen;
 * expand is the cell's open state and is kept here so that a redrawn cell shows it again.
 */
public class ProductQuestionBean implements Serializable {
	String question;
	String answer;
	String tag;
	boolean expand;

	public ProductQuestionBean(String question, String answer, String tag) {
		this.question = question;
		this.answer = answer;
		this.tag = tag;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}

	public String getTag() {
		return tag;
	}

	public boolean isExpand() {
		return expand;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}
}
