package com.minofen.policy.product.component.bean;

/**
 * One basic liability of a plan, as ProductGoodInfoPackage.ProductGoodLiability maps it: a title,
 * the secondary text (description), the amount text such as "15万元", the liability's detail
 * (content), the product it belongs to, the symbol that marks the same liability across plans
 * (code) and the liability code that the product code map is keyed by.
 */
public class LiabilityItem {
	String title;
	String description;
	String amount;
	String content;
	long productId;
	long productPackageId;
	String code;
	String liabilityCode;

	public LiabilityItem(String title, String description, String amount, String content, long productId,
			long productPackageId, String code, String liabilityCode) {
		this.title = title;
		this.description = description;
		this.amount = amount;
		this.content = content;
		this.productId = productId;
		this.productPackageId = productPackageId;
		this.code = code;
		this.liabilityCode = liabilityCode;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The row label of the plan comparison: the liability's title.
	 */
	public String getName() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The amount text; an extra liability answers its start price instead.
	 */
	public Object getAmount() {
		return amount;
	}

	/**
	 * The cell of the plan comparison: the amount text.
	 */
	public String getValue() {
		return amount;
	}

	public String getContent() {
		return content;
	}

	public long getProductId() {
		return productId;
	}

	public long getProductPackageId() {
		return productPackageId;
	}

	public String getCode() {
		return code;
	}

	public String getLiabilityCode() {
		return liabilityCode;
	}
}
