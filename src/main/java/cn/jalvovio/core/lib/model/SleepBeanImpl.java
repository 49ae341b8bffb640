package cn.jalvovio.core.lib.model;

import cn.jalvovio.lib.model.SleepBean;

/**
 * SleepBean as the SDK fills it, from the server's JSON or a device's reading.
 */
public class SleepBeanImpl extends SleepBean {
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEffect_duration(int effect_duration) {
        this.effect_duration = effect_duration;
    }

    public void setDeep_time(int deep_time) {
        this.deep_time = deep_time;
    }

    public void setLight_time(int light_time) {
        this.light_time = light_time;
    }

    public void setStart_at(long start_at) {
        this.start_at = start_at;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }
}
