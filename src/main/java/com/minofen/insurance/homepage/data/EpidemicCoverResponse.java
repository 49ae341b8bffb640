/*
 * Response body whose result holds a list of articles, each with an ID and a cover image address;
 * no field is set here, so any level stays null until something assigns it.
 */
package com.minofen.insurance.homepage.data;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class EpidemicCoverResponse extends ResponseBase {
    public EpidemicCoverResult result;


    /**
     * Static nested classes, so a result or article can be created without an enclosing response.
     */
    public static class EpidemicCoverResult implements Serializable{
        public List<EpidemicCoverArticle> articleList;
    }

    public static class EpidemicCoverArticle implements Serializable{

        public String articleId;
        public String verticalVideoCover; // 图片
    }
}
