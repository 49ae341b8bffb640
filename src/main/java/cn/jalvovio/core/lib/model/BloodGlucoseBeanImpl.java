package cn.jalvovio.core.lib.model;

import cn.jalvovio.lib.model.BloodGlucoseBean;

/**
 * BloodGlucoseBean as the SDK fills it, from the server's JSON or a device's reading.
 */
public class BloodGlucoseBeanImpl extends BloodGlucoseBean {
    public void setGlucose_value(float glucose_value) {
        this.glucose_value = glucose_value;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
