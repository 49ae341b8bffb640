/*
 * Holds a home-page article response whose result is a list of groups, each carrying its own list
 * of article items with plain public fields; groups and items are Serializable.
 */
package com.minofen.insurance.homepage.data;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class HomeArticleResponse extends ResponseBase {

    public List<HomeArticleList> result;

    public static class HomeArticleList implements Serializable {

        public List<HomeArticleItem> articleList;
    }

    public static class HomeArticleItem implements Serializable {

        public String articleUrl;
        public String title;
        public String audioUrlJson;
        public long id;
        public List<String> coverImageList;
        public String origin;
        public String videoTime;
        public String viewNum;
        public String commentNum;
        public String shareNum;
        public String playNum;
        public String content;

        /**
         * True only when the cover image list is non-null and holds at least three entries, so a
         * null list or two images gives false.
         */
        public boolean isPictureThree() {
            return (coverImageList != null && coverImageList.size() >= 3);
        }
    }
}
