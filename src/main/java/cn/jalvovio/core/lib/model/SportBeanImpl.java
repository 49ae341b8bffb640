package cn.jalvovio.core.lib.model;

import cn.jalvovio.lib.model.SportBean;

/**
 * SportBean as the SDK fills it, from the server's JSON or a device's reading.
 */
public class SportBeanImpl extends SportBean {
    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }
}
