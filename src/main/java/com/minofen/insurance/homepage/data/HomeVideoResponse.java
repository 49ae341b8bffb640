/*
 * Holds a home-page video response whose result is one flat list of items sharing the article
 * item's fields, except that id here is a String, not a long.
 */
package com.minofen.insurance.homepage.data;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class HomeVideoResponse extends ResponseBase {

    public List<HomeVideoItem> result;

    public static class HomeVideoItem implements Serializable {

        public String articleUrl;
        public String title;
        public String audioUrlJson;
        public String id;
        public List<String> coverImageList;
        public String origin;
        public String videoTime;
        public String viewNum;
        public String commentNum;
        public String shareNum;
        public String playNum;
        public String content;
    }
}
