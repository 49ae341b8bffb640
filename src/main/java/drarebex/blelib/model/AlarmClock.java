/*
 * Plain alarm record with an id, a label, a time string, a repeat string and an integer state,
 * plus getters, setters and a debug toString. Besides the all-fields constructor, it can be filled
 * from a Parcel, which must hold the fields in the order the Parcel constructor reads them.
 */
package drarebex.blelib.model;

import android.os.Parcel;

import java.io.Serializable;

public class AlarmClock implements Serializable
{
    /**
     * 闹钟id
     */
    private int alarmId;

    /**
     * 闹钟标签
     */
    private String name;

    /**
     * 时间
     */
    private String time;

    /**
     * Repeat pattern kept as a string; its format is neither checked nor parsed here.
     */
    private String repeat;

    private int state;

    public AlarmClock() {
    }

    public AlarmClock(int alarmId, String name, String time, String repeat, int state) {
        this.alarmId = alarmId;
        this.name = name;
        this.time = time;
        this.repeat = repeat;
        this.state = state;
    }

    /**
     * Reads int, string, string, string, int in exactly this order; a Parcel written in any other
     * order gives shifted or wrong field values.
     */
    protected AlarmClock(Parcel in) {
        alarmId = in.readInt();
        name = in.readString();
        time = in.readString();
        repeat = in.readString();
        state = in.readInt();
    }

    public int getAlarmId() {
        return alarmId;
    }

    public String getName() {
        return name;
    }

    public String getRepeat() {
        return repeat;
    }

    public int getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "Alarm{" +
                "alarmId=" + alarmId +
                ", name='" + name + '\'' +
                ", time='" + time + '\'' +
                ", repeat='" + repeat + '\'' +
                ", state=" + state +
                '}';
    }
}
