package cn.jalvovio.core.lib.model;

import java.util.ArrayList;

/**
 * The contacts of an elder.
 */
public class ElderContactsListBeanImpl {
    private ArrayList<ElderContactBeanImpl> data = new ArrayList<ElderContactBeanImpl>();

    public ArrayList<ElderContactBeanImpl> getElderContactsBeen() {
        return data;
    }

    public void setElderContactsBeen(ArrayList<ElderContactBeanImpl> data) {
        this.data = data;
    }
}
