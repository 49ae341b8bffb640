package cn.jalvovio.core.lib.model;

import cn.jalvovio.lib.model.HeartBean;

/**
 * HeartBean as the SDK fills it, from the server's JSON or a device's reading.
 */
public class HeartBeanImpl extends HeartBean {
    public void setHeart_rate(int heart_rate) {
        this.heart_rate = heart_rate;
    }

    public void setBreath_times(int breath_times) {
        this.breath_times = breath_times;
    }
}
