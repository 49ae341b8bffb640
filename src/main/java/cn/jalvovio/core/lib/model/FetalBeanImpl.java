package cn.jalvovio.core.lib.model;

import cn.jalvovio.lib.model.FetalHeartBean;

/**
 * FetalHeartBean as the SDK fills it, from the server's JSON or a device's reading.
 */
public class FetalBeanImpl extends FetalHeartBean {
    public void setHeart_rate(int heart_rate) {
        this.heart_rate = heart_rate;
    }
}
