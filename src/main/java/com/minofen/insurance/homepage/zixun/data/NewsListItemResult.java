package com.minofen.insurance.homepage.zixun.data;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

//资讯列表，列表子项
public class NewsListItemResult implements Serializable {
    public String                dataType;
    public JsonObject            record;
    public String                recommendType;
    public ArrayList<LabelItem>  labelList;

    /**
     * LabelItem is an inner class, so each instance keeps a hidden reference to its enclosing
     * NewsListItemResult.
     */
    public class LabelItem implements Serializable {
        public String labelId;
        public String labelName;
        public String labelNum;
    }
}
