package cn.jalvovio.core.lib.model;

import java.util.ArrayList;

/**
 * The reported positions of an elder's device.
 */
public class ElderPositionsListBeanImpl {
    private ArrayList<ElderPositionBeanImpl> data = new ArrayList<ElderPositionBeanImpl>();

    public ArrayList<ElderPositionBeanImpl> getElderPositionBeanArrayList() {
        return data;
    }

    public void setElderPositionBeanArrayList(ArrayList<ElderPositionBeanImpl> data) {
        this.data = data;
    }
}
