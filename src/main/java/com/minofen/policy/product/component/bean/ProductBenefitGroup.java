/*
 * Holds an included and an excluded list of asset items exactly as passed in, and checks whether
 * either list has entries.
 */
package com.minofen.policy.product.component.bean;

import java.util.List;

public class ProductBenefitGroup {
	private List<ProductAssetItem> included;
	private List<ProductAssetItem> excluded;

	public ProductBenefitGroup(List<ProductAssetItem> included, List<ProductAssetItem> excluded) {
		this.included = included;
		this.excluded = excluded;
	}

	public List<ProductAssetItem> getIncluded() {
		return included;
	}

	public List<ProductAssetItem> getExcluded() {
		return excluded;
	}

	/**
	 * Null and empty lists count the same, so this is false only when both lists are null or
	 * empty.
	 */
	public boolean hasAny(){
		return (included !=null && included.size() > 0)
				|| (excluded != null && excluded.size() > 0);
	}
}
