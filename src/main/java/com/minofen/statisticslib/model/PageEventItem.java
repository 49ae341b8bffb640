/*
 * One buffered custom event: a name, the time it was added and its attribute map, serialised
 * inside a page record.
 */
package com.minofen.statisticslib.model;

import java.util.Map;

public class PageEventItem {


    public void setExtras(Map<String,Object> extras) {
        this.extras = extras;
    }

    private Map<String,Object> extras;
    private long timestamp;
    private String pageName;


    public void setTimestamp(long timestamp){
        this.timestamp = timestamp;
    }

    public void setPageName(String pageName){
        this.pageName = pageName;
    }


}
