package cn.jalvovio.lib.model;

/**
 * Blood oxygen saturation (%) with the pulse.
 */
public class Spo2Bean extends DataBean {
    protected int blood_oxygen;
    protected int heart_rate;

    public int getBlood_oxygen() {
        return blood_oxygen;
    }

    public int getHeart_rate() {
        return heart_rate;
    }
}
