package cn.jalvovio.lib.model;

/**
 * Blood glucose reading (mmol/L) and its level.
 */
public class BloodGlucoseBean extends DataBean {
    protected float glucose_value;
    protected int level;

    public float getGlucose_value() {
        return glucose_value;
    }

    public int getLevel() {
        return level;
    }
}
