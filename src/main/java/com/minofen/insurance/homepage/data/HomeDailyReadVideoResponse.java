/*
 * Response whose result is a flat list of video items with title, URLs, string counters, origin
 * and cover image addresses.
 */
package com.minofen.insurance.homepage.data;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class HomeDailyReadVideoResponse extends ResponseBase {
    public List<HomeVideoItem> result;

    public static class HomeVideoItem implements Serializable {
        public String articleUrl;
        public String shareNum;
        public String content;
        public String audioUrlJson;
        public String videoTime;
        public String commentNum;
        public String viewNum;
        public String playNum;
        public String origin;
        public List<String> coverImageList;
        /**
         * id is a String here, unlike the long id of HomeDailyReadArticleItem.
         */
        public String id;
        public String title;
    }
}
