/*
 * Response whose result is a list of article groups, each holding article items with text, URLs,
 * counters stored as strings and cover image addresses. The only logic checks whether an item has
 * at least three cover images.
 */
package com.minofen.insurance.homepage.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class HomeDailyReadArticleResponse extends ResponseBase {
    public List<HomeDailyReadArticleList> result;

    public static class HomeDailyReadArticleList implements Serializable {
        public List<HomeDailyReadArticleItem> articleList;
    }

    public static class HomeDailyReadArticleItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String title;
        public String articleUrl;
        /**
         * Counts such as shareNum, commentNum, viewNum and playNum are strings, so any numeric use
         * needs parsing by the caller.
         */
        public String shareNum;
        public String content;
        public String audioUrlJson;
        public String videoTime;
        public String commentNum;
        public String viewNum;
        public String playNum;
        public String origin;
        public List<String> coverImageList;
        public long id;

        /**
         * True only when coverImageList is non-null and holds three or more entries: 2 covers give
         * false, 3 or 5 give true. Null entries inside the list still count.
         */
        public boolean isPictureThree() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4072,
                    new Class[]{}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            if (null != coverImageList && coverImageList.size() >= 3) {
                return true;
            }
            return false;
        }
    }
}
