/*
 * Response model for homepage news: a list of Serializable beans with a title, counters, source,
 * content and a numeric id. The counters arrive as Strings. The cover images are private and
 * exposed only through getImageUrl, which picks one usable cover.
 */
package com.minofen.insurance.homepage.data;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.List;

/**
 * 首页-保险新闻
 */
@SuppressLint("ParcelCreator") public class HomeNewsResponse extends ResponseBase {
    public List<HomeNewsBean> result;

    public static class HomeNewsBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String shareNum;
        public String commentNum;
        public String viewNum;
        private List<String> coverImageList;
        public String articleUrl;
        public String origin;
        public String content;
        public long id;

        /**
         * Returns the first cover URL that is neither null nor empty; for ["", "b.png"] it returns
         * "b.png". A null list, or one with no usable entry, gives null.
         */
        public String getImageUrl() {
            // When PatchProxy handles the call, its String result is returned instead.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4081, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            if (coverImageList == null) {
                return null;
            }
            for (String url : coverImageList) {
                if (!TextUtils.isEmpty(url)) {
                    return url;
                }
            }
            return null;
        }
    }
}
