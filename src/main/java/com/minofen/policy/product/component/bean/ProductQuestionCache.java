/*
 * Caches a list of question beans through CacheUtils under "l_" plus an id. save with an id writes
 * the object, and the static load with the same id reads it back. A null or empty id skips the
 * write and makes load return null.
 */
package com.minofen.policy.product.component.bean;

import android.text.TextUtils;

import com.minofen.base.utils.CacheUtils;

import java.util.ArrayList;

public class ProductQuestionCache {
	ArrayList<ProductQuestionBean> questions;

	String id;

	private static String keyPrefix = "l";

	public ProductQuestionCache(ArrayList<ProductQuestionBean> questions, String id) {
		this.questions = questions;
		this.id = id;
	}

	public static ProductQuestionCache load(String id) {
		if (!TextUtils.isEmpty(id)) {
			return CacheUtils.getObject(keyPrefix + "_" + id, ProductQuestionCache.class);
		} else {
			return null;
		}
	}

	public ArrayList<ProductQuestionBean> getQuestions() {
		return questions;
	}

	public void save(String id) {
		if (!TextUtils.isEmpty(id)) {
			CacheUtils.putObject(keyPrefix + "_" + id, this);
		}
	}

	public String getId() {
		return id;
	}
}
