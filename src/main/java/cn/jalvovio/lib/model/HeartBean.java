package cn.jalvovio.lib.model;

/**
 * Heart rate reading, with the breaths counted in the same minute.
 */
public class HeartBean extends DataBean {
    protected int heart_rate;
    protected int breath_times;

    public int getHeart_rate() {
        return heart_rate;
    }

    public int getBreath_times() {
        return breath_times;
    }
}
