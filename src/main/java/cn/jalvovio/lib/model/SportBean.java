package cn.jalvovio.lib.model;

/**
 * Steps of one day, with the distance (m) and calories (kcal).
 */
public class SportBean extends DataBean {
    protected int steps;
    protected double distance;
    protected double calories;

    public int getSteps() {
        return steps;
    }

    public double getDistance() {
        return distance;
    }

    public double getCalories() {
        return calories;
    }
}
