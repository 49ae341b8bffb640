package cn.jalvovio.core.lib.model;

import cn.jalvovio.lib.model.BloodPressureBean;

/**
 * BloodPressureBean as the SDK fills it, from the server's JSON or a device's reading.
 */
public class BloodPressureBeanImpl extends BloodPressureBean {
    public void setHigh_press(int high_press) {
        this.high_press = high_press;
    }

    public void setLow_press(int low_press) {
        this.low_press = low_press;
    }

    public void setHeart_rate(int heart_rate) {
        this.heart_rate = heart_rate;
    }
}
