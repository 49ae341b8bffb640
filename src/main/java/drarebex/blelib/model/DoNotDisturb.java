/*
 * Do-not-disturb window given by start and end hour and minute plus an on/off flag, with getters,
 * setters and a debug toString.
 */
package drarebex.blelib.model;

import java.io.Serializable;

public class DoNotDisturb implements Serializable
{
    /**
     * 起始时间
     */
    private int startHour=22;
    /**
     * The defaults give a window from 22:00 to 07:00, switched on; because the end is earlier than
     * the start, the default window runs past midnight.
     */
    private int startMinute=0;

    /**
     * 结束时间
     */
    private int endHour=7;
    private int endMinute=0;

    private boolean open=true;


    public DoNotDisturb() {
    }

    /**
     * Stores the values as given: hours and minutes are not range-checked, and no rule ties the
     * start time to the end time.
     */
    public DoNotDisturb(int startHour, int startMinute, int endHour, int endMinute, boolean open) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.open = open;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public boolean isOpen() {
        return open;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    @Override
    public String toString() {
        return "DoNotDisturb{" +
                "startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", isOpen=" + open +
                '}';
    }
}
