package cn.jalvovio.lib.model;

/**
 * One night of sleep: durations in minutes, start and end times.
 */
public class SleepBean extends DataBean {
    protected int duration;
    protected int effect_duration;
    protected int deep_time;
    protected int light_time;
    protected long start_at;
    protected long end_at;

    public int getDuration() {
        return duration;
    }

    public int getEffect_duration() {
        return effect_duration;
    }

    public int getDeep_time() {
        return deep_time;
    }

    public int getLight_time() {
        return light_time;
    }

    public long getStart_at() {
        return start_at;
    }

    public long getEnd_at() {
        return end_at;
    }
}
