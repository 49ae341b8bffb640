package com.minofen.policy.product.component.bean;

/**
 * One row of a claim case: a title and its text.
 */
public class ProductClaimContentItem {
	String title;
	String description;

	public ProductClaimContentItem(String title, String description) {
		this.title = title;
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
