package cn.jalvovio.lib.model;

/**
 * Body temperature reading (°C) and its level.
 */
public class TemperatureBean extends DataBean {
    protected float temperature;
    protected int level;

    public float getTemperature() {
        return temperature;
    }

    public int getLevel() {
        return level;
    }
}
