package cn.jalvovio.core.lib.model;

import java.util.ArrayList;

/**
 * The answer to a query for all of a user's data: the records of every device, sorted into one
 * list per kind of measurement.
 */
public class AllDeviceDataBeanImpl {
    private ArrayList<SportBeanImpl> sport;
    private ArrayList<SleepBeanImpl> sleep;
    private ArrayList<BloodPressureBeanImpl> blood_press;
    private ArrayList<HeartBeanImpl> heart;
    private ArrayList<BloodGlucoseBeanImpl> blood_glcose;
    private ArrayList<TemperatureBeanImpl> temperature;
    private ArrayList<SlimmingBeanImpl> slimming;
    private ArrayList<SPO2BeanImpl> spo2;

    /**
     * Starts every list empty.
     */
    public void init() {
        sport = new ArrayList<SportBeanImpl>();
        sleep = new ArrayList<SleepBeanImpl>();
        blood_press = new ArrayList<BloodPressureBeanImpl>();
        heart = new ArrayList<HeartBeanImpl>();
        blood_glcose = new ArrayList<BloodGlucoseBeanImpl>();
        temperature = new ArrayList<TemperatureBeanImpl>();
        slimming = new ArrayList<SlimmingBeanImpl>();
        spo2 = new ArrayList<SPO2BeanImpl>();
    }

    public void addSport(SportBeanImpl bean) {
        sport.add(bean);
    }

    public void addSleep(SleepBeanImpl bean) {
        sleep.add(bean);
    }

    public void addBlood_press(BloodPressureBeanImpl bean) {
        blood_press.add(bean);
    }

    public void addHeart(HeartBeanImpl bean) {
        heart.add(bean);
    }

    public void addBlood_glcose(BloodGlucoseBeanImpl bean) {
        blood_glcose.add(bean);
    }

    public void addTtemperatureBean(TemperatureBeanImpl bean) {
        temperature.add(bean);
    }

    public void addSlimming(SlimmingBeanImpl bean) {
        slimming.add(bean);
    }

    public void addSpo2(SPO2BeanImpl bean) {
        spo2.add(bean);
    }

    public ArrayList<HeartBeanImpl> getHeart() {
        return heart;
    }
}
