package cn.jalvovio.lib.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The devices bound to the user.
 */
public class BindDeviceListBean implements Serializable {
    protected ArrayList<BindDeviceBean> data;

    public ArrayList<BindDeviceBean> getData() {
        return data;
    }
}
