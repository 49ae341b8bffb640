/*
 * Describes one news list item: a data type, a recommend type, a label list, and a record held as
 * a Gson JsonObject. It is stored with Java serialization. NewsListResult parcels its list of
 * these items through Parcel.writeList, so that path runs through writeObject and readObject here.
 */
package com.minofen.insurance.homepage.zixun.data;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

//资讯列表，列表子项
public class NewsListItemResult implements Serializable {
    public String                dataType;
    public JsonObject            record;
    public String                recommendType;
    public ArrayList<LabelItem>  labelList;

    // JsonObject is not Serializable, so the record travels as its JSON text.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(dataType);
        out.writeObject(record == null ? null : record.toString());
        out.writeObject(recommendType);
        out.writeObject(labelList);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        dataType = (String) in.readObject();
        String json = (String) in.readObject();
        record = json == null ? null : JsonParser.parseString(json).getAsJsonObject();
        recommendType = (String) in.readObject();
        labelList = (ArrayList<LabelItem>) in.readObject();
    }

    public class LabelItem implements Serializable {
        public String labelId;
        public String labelName;
        public String labelNum;
    }
}
