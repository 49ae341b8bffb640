package com.minofen.policy.product.component.bean;

/**
 * One welfare or service entry of the product: its name, a description and the url it opens
 * (may be empty).
 */
public class ProductLinkItem {
	String title;
	String description;
	String linkUrl;

	public ProductLinkItem(String title, String description, String linkUrl) {
		this.title = title;
		this.description = description;
		this.linkUrl = linkUrl;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The text of the entry's chip: its name.
	 */
	public String getText() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
