/*
 * Wraps a guarantee group and passes through its guarantees and extras, returning null for both
 * when the group is null.
 */
package com.minofen.policy.product.component.bean;

import java.util.List;

public class ProductGuaranteeSummary {

	ProductGuaranteeGroup group;

	public ProductGuaranteeSummary(ProductGuaranteeGroup group) {
		this.group = group;
	}

	public List<ProductGuaranteeItem> getGuarantees() {
		if (group != null) {
			return group.getGuarantees();
		} else {
			return null;
		}
	}

	public List<ProductExtraLiabilityModal> getExtras() {
		if (group != null) {
			return group.getExtras();
		} else {
			return null;
		}
	}

	public ProductGuaranteeGroup getGroup() {
		return group;
	}
}
