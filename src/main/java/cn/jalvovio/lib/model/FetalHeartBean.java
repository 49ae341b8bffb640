package cn.jalvovio.lib.model;

/**
 * Fetal heart rate reading.
 */
public class FetalHeartBean extends DataBean {
    protected int heart_rate;

    public int getHeart_rate() {
        return heart_rate;
    }
}
