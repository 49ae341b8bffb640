/*
 * Pairs a list of claim cases with a summary text and tells whether there is anything to show.
 */
package com.minofen.policy.product.component.bean;

import android.text.TextUtils;

import java.util.List;

public class ProductCoverageInfo {
	List<ProductClaimCase> items;
	String summary;

	public ProductCoverageInfo(List<ProductClaimCase> items, String summary) {
		this.items = items;
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}

	public List<ProductClaimCase> getItems() {
		return items;
	}

	public boolean hasContent(){
		// True if the list has entries or the summary has text; TextUtils treats a null summary as
		// empty.
		return (items != null && items.size() != 0) || ! TextUtils.isEmpty(summary);
	}
}
