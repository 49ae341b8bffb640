/*
 * Stores a product's named, tagged groups of key-value options through CacheUtils and reads them
 * back. Callers build an instance, call save with an id, and later call the static load with the
 * same id. The storage key is "c_" plus that id, so id "7" uses "c_7". The key comes from the id
 * passed to save, not from the stored id field. A null or empty id makes save do nothing and load
 * return null.
 */
package com.minofen.policy.product.component.bean;

import android.text.TextUtils;

import com.minofen.base.utils.CacheUtils;

import java.util.List;

public class ProductCache {
	/**
	 * Both save and load build their key from this prefix, so changing it stops load from finding
	 * entries saved under the old prefix.
	 */
	private static String keyPrefix = "c";

	private String id;
	private String name;
	private String tag;

	private List<ProductCacheGroup> items;

	public ProductCache(String id, String tag, String name, List<ProductCacheGroup> items) {
		this.id = id;
		this.items = items;
		this.name = name;
		this.tag = tag;
	}

	/**
	 * Returns whatever CacheUtils gives back for "c_" plus the id.
	 */
	public static ProductCache load(String id) {
		if (!TextUtils.isEmpty(id)) {
			return CacheUtils.getObject(keyPrefix + "_" + id, ProductCache.class);
		} else {
			return null;
		}
	}

	public String getId() {
		return id;
	}

	public void save(String id) {
		if (!TextUtils.isEmpty(id)) {
			CacheUtils.putObject(keyPrefix + "_" + id, this);
		}
	}

	public List<ProductCacheGroup> getItems() {
		return items;
	}

	public String getName() {
		return name;
	}

	public String getTag() {
		return tag;
	}

	public static class ProductCacheKeyValue {
		private String key;
		private String value;

		public ProductCacheKeyValue(String key, String value) {
			this.key = key;
			this.value = value;
		}

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}

	public static class ProductCacheGroup {
		private String name;
		private String code;
		List<ProductCacheKeyValue> options;

		public ProductCacheGroup(String name, String code, List<ProductCacheKeyValue> options) {
			this.name = name;
			this.code = code;
			this.options = options;
		}

		public String getName() {
			return name;
		}

		public String getCode() {
			return code;
		}

		public List<ProductCacheKeyValue> getOptions() {
			return options;
		}
	}
}
