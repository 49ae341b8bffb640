package cn.jalvovio.core.lib.model;

import java.util.ArrayList;

/**
 * The alert messages about an elder.
 */
public class ElderAlertsListBeanImpl {
    private ArrayList<ElderAlertBeanImpl> data = new ArrayList<ElderAlertBeanImpl>();

    public ArrayList<ElderAlertBeanImpl> getElderAlertBeanArrayList() {
        return data;
    }

    public void setElderAlertBeanArrayList(ArrayList<ElderAlertBeanImpl> data) {
        this.data = data;
    }
}
