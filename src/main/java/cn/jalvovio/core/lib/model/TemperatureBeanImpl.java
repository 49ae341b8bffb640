package cn.jalvovio.core.lib.model;

import cn.jalvovio.lib.model.TemperatureBean;

/**
 * TemperatureBean as the SDK fills it, from the server's JSON or a device's reading.
 */
public class TemperatureBeanImpl extends TemperatureBean {
    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
