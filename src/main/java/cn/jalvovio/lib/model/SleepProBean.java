package cn.jalvovio.lib.model;

/**
 * One night of sleep from a sleep monitor: durations in minutes, shares in percent, breathing and movement.
 */
public class SleepProBean extends DataBean {
    protected int duration;
    protected int effect_duration;
    protected int deep_duration;
    protected int deep_percent;
    protected int light_duration;
    protected int light_percent;
    protected int moderate_duration;
    protected int moderate_percent;
    protected int awake_duration;
    protected int awake_percent;
    protected int avg_heart_rate;
    protected int avg_breath;
    protected int breath_times;
    protected int apnea_times;
    protected int apnea_duration;
    protected int movement_times;
    protected long start_at;
    protected long end_at;

    public int getDuration() {
        return duration;
    }

    public int getEffect_duration() {
        return effect_duration;
    }

    public int getDeep_duration() {
        return deep_duration;
    }

    public int getDeep_percent() {
        return deep_percent;
    }

    public int getLight_duration() {
        return light_duration;
    }

    public int getLight_percent() {
        return light_percent;
    }

    public int getModerate_duration() {
        return moderate_duration;
    }

    public int getModerate_percent() {
        return moderate_percent;
    }

    public int getAwake_duration() {
        return awake_duration;
    }

    public int getAwake_percent() {
        return awake_percent;
    }

    public int getAvg_heart_rate() {
        return avg_heart_rate;
    }

    public int getAvg_breath() {
        return avg_breath;
    }

    public int getBreath_times() {
        return breath_times;
    }

    public int getApnea_times() {
        return apnea_times;
    }

    public int getApnea_duration() {
        return apnea_duration;
    }

    public int getMovement_times() {
        return movement_times;
    }

    public long getStart_at() {
        return start_at;
    }

    public long getEnd_at() {
        return end_at;
    }
}
