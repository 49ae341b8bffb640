package cn.jalvovio.core.lib.model;

import cn.jalvovio.lib.model.Spo2Bean;

/**
 * Spo2Bean as the SDK fills it, from the server's JSON or a device's reading.
 */
public class SPO2BeanImpl extends Spo2Bean {
    public void setBlood_oxygen(int blood_oxygen) {
        this.blood_oxygen = blood_oxygen;
    }

    public void setHeart_rate(int heart_rate) {
        this.heart_rate = heart_rate;
    }
}
