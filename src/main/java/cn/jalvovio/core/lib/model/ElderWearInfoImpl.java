package cn.jalvovio.core.lib.model;

/**
 * The wear information of an elder's device for one day, as the elder service returns it.
 */
public class ElderWearInfoImpl {
    private String wear_day;

    public String getWear_day() {
        return wear_day;
    }
}
