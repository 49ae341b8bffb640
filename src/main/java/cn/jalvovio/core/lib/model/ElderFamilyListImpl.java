package cn.jalvovio.core.lib.model;

import java.util.ArrayList;

/**
 * The family reminders of an elder.
 */
public class ElderFamilyListImpl {
    private ArrayList<ElderFamilyImpl> data = new ArrayList<ElderFamilyImpl>();

    public ArrayList<ElderFamilyImpl> getData() {
        return data;
    }

    public void setData(ArrayList<ElderFamilyImpl> data) {
        this.data = data;
    }
}
