package com.minofen.policy.product.component.bean;

/**
 * One purchasable (extra) liability, as ProductGoodInfoPackage.ProductPurchaseGoodLiability maps
 * it. Its amount is the start price, which the extra card sums; its code is the liability code,
 * which the product code map is matched against; tips is the secondary text behind the info icon.
 */
public class ExtraLiabilityItem extends LiabilityItem {
	String tips;
	int startPrice;
	String symbol;
	String deductible;

	public ExtraLiabilityItem(String title, String description, String tips, int startPrice, String content,
			long productId, long productPackageId, String symbol, String liabilityCode, String deductible) {
		super(title, description, String.valueOf(startPrice), content, productId, productPackageId, liabilityCode,
				liabilityCode);
		this.tips = tips;
		this.startPrice = startPrice;
		this.symbol = symbol;
		this.deductible = deductible;
	}

	@Override
	public Integer getAmount() {
		return startPrice;
	}

	public String getTips() {
		return tips;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getDeductible() {
		return deductible;
	}

	/**
	 * Orders the items of one product and names their combination: the liability code, never null.
	 */
	public String getSortKey() {
		return liabilityCode == null ? "" : liabilityCode;
	}
}
