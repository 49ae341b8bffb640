package com.pelrerex.sdk.core.sleepdot.domain;

import java.io.Serializable;

/**
 * One night's samples, one array element per record: the status flag, the two motion features, and the room's temperature and humidity.
 */
public class Detail implements Serializable {
    private int[] statusFlag;
    private int[] feature1;
    private int[] feature2;
    private int[] eTemp;
    private int[] eHumidity;

    public int[] getStatusFlag() {
        return statusFlag;
    }

    public void setStatusFlag(int[] statusFlag) {
        this.statusFlag = statusFlag;
    }

    public int[] getFeature1() {
        return feature1;
    }

    public void setFeature1(int[] feature1) {
        this.feature1 = feature1;
    }

    public int[] getFeature2() {
        return feature2;
    }

    public void setFeature2(int[] feature2) {
        this.feature2 = feature2;
    }

    public int[] geteTemp() {
        return eTemp;
    }

    public void seteTemp(int[] eTemp) {
        this.eTemp = eTemp;
    }

    public int[] geteHumidity() {
        return eHumidity;
    }

    public void seteHumidity(int[] eHumidity) {
        this.eHumidity = eHumidity;
    }
}
