/*
 * Caches a list of codes, a coverage info and a title through CacheUtils under "e_" plus an id.
 * save writes the object and the static load reads it back with the same id. A null or empty id
 * skips the save and makes load return null.
 */
package com.minofen.policy.product.component.bean;

import android.text.TextUtils;

import com.minofen.base.utils.CacheUtils;

import java.util.List;

public class ProductRiskCache {

	List<String> codes;
	ProductCoverageInfo coverage;
	String title;

	private static String keyPrefix = "e";

	/**
	 * No id field is kept, so the id exists only inside the storage key used by save and load.
	 */
	public ProductRiskCache(List<String> codes, ProductCoverageInfo coverage, String title) {
		this.codes = codes;
		this.coverage = coverage;
		this.title = title;
	}

	public static ProductRiskCache load(String id) {
		if (!TextUtils.isEmpty(id)) {
			return CacheUtils.getObject(keyPrefix + "_" + id, ProductRiskCache.class);
		} else {
			return null;
		}
	}

	public List<String> getCodes() {
		return codes;
	}

	public void save(String id) {
		if (!TextUtils.isEmpty(id)) {
			CacheUtils.putObject(keyPrefix + "_" + id, this);
		}
	}

	public ProductCoverageInfo getCoverage() {
		return coverage;
	}

	public String getTitle() {
		return title;
	}
}
