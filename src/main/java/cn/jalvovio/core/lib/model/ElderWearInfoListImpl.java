package cn.jalvovio.core.lib.model;

import java.util.ArrayList;

/**
 * The wear information of an elder's device.
 */
public class ElderWearInfoListImpl {
    private ArrayList<ElderWearInfoImpl> data = new ArrayList<ElderWearInfoImpl>();

    public ArrayList<ElderWearInfoImpl> getData() {
        return data;
    }

    public void setData(ArrayList<ElderWearInfoImpl> data) {
        this.data = data;
    }
}
