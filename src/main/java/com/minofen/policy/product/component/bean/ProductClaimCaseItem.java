package com.minofen.policy.product.component.bean;

import java.util.List;

/**
 * One claim case shown on the product page: a title, the line under it, the head image's url and
 * the case's content rows.
 */
public class ProductClaimCaseItem {
	String title;
	String description;
	String headUrl;
	List<ProductClaimContentItem> contentItems;

	public ProductClaimCaseItem(String title, String description, String headUrl,
			List<ProductClaimContentItem> contentItems) {
		this.title = title;
		this.description = description;
		this.headUrl = headUrl;
		this.contentItems = contentItems;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public List<ProductClaimContentItem> getContentItems() {
		return contentItems;
	}
}
