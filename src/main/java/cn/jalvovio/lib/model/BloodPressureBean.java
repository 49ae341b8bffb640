package cn.jalvovio.lib.model;

/**
 * Blood pressure reading (mmHg) with the pulse.
 */
public class BloodPressureBean extends DataBean {
    protected int high_press;
    protected int low_press;
    protected int heart_rate;

    public int getHigh_press() {
        return high_press;
    }

    public int getLow_press() {
        return low_press;
    }

    public int getHeart_rate() {
        return heart_rate;
    }
}
