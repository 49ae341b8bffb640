/*
 * Bundles a product's information, a benefit group and a timed item into one object cached through
 * CacheUtils under "g_" plus an id. save writes the whole object, and the static load with the
 * same id reads it back. A null or empty id skips the write and makes load return null.
 */
package com.minofen.policy.product.component.bean;

import android.text.TextUtils;

import com.minofen.base.utils.CacheUtils;

public class ProductDetailCache {
	private static String keyPrefix = "g";

	ProductInformationModal information;
	ProductBenefitGroup extraInfo;
	ProductTimedItem timedItem;
	String id;

	/**
	 * The item argument is stored as extraInfo, and the parameter order differs from the field
	 * order.
	 */
	public ProductDetailCache(ProductInformationModal information, ProductTimedItem timedItem,
			ProductBenefitGroup item, String id) {
		this.information = information;
		this.extraInfo = item;
		this.id = id;
		this.timedItem = timedItem;
	}

	public void save(String id) {
		if (!TextUtils.isEmpty(id)) {
			CacheUtils.putObject(keyPrefix + "_" + id, this);
		}
	}

	public String getId() {
		return id;
	}

	public static ProductDetailCache load(String id) {
		if (!TextUtils.isEmpty(id)) {
			return CacheUtils.getObject(keyPrefix + "_" + id, ProductDetailCache.class);
		} else {
			return null;
		}
	}

	public ProductInformationModal getInformation() {
		return information;
	}

	public ProductBenefitGroup getExtraInfo() {
		return extraInfo;
	}

	public ProductTimedItem getTimedItem() {
		return timedItem;
	}
}
