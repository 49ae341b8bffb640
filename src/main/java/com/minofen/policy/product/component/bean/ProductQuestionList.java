/*
 * Holds a titled list of question beans and stores it through SpHelper under a tag plus a
 * caller-given code. It loads the list back by that same code.
 */
package com.minofen.policy.product.component.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.SpHelper;

import java.util.ArrayList;

public class ProductQuestionList {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String cacheTag = "l";

    /**
     * Declared as ArrayList rather than List, so the constructor and getter expose that concrete
     * type.
     */
    ArrayList<ProductQuestionBean> questions;
    String title;

    public ProductQuestionList(ArrayList<ProductQuestionBean> questions, String title) {
        this.questions = questions;
        this.title = title;
    }

    public ArrayList<ProductQuestionBean> getQuestions() {
        return questions;
    }

    public String getTitle() {
        return title;
    }

    public void saveToCache(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 13800, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(code)) {
            // Code "Q1" becomes key "l_Q1". Nothing is stored for a null or empty code.
            SpHelper.putObject(cacheTag + "_" + code, this);
        }
    }

    public static ProductQuestionList loadFromCache(String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, 13801, new Class[]{String.class}, ProductQuestionList.class);
        if (result.isSupported) {
            return (ProductQuestionList) result.result;
        }
        if (!TextUtils.isEmpty(code)) {
            // Returns null for a null or empty code without reading storage.
            return SpHelper.getObject(cacheTag + "_" + code, ProductQuestionList.class);
        }
        return null;
    }
}
