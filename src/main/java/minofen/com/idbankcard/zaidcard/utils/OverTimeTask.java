package minofen.com.idbankcard.zaidcard.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The scan's time limit: startOverTime (re)starts it, stopOverTimer cancels it, and when it runs out
 * every registered callback is told, on the timer's thread.
 */
public class OverTimeTask {

    private static final OverTimeTask INSTANCE = new OverTimeTask();

    private final List<OverTimeTaskCallBack> callBacks = new ArrayList<>();
    private long overTimes;
    private Timer timer;

    public static OverTimeTask getInstance() {
        return INSTANCE;
    }

    /** The limit in milliseconds. */
    public synchronized void setOverTimes(long overTimes) {
        this.overTimes = overTimes;
    }

    public synchronized void addOverTimeTaskCallBack(OverTimeTaskCallBack callBack) {
        callBacks.add(callBack);
    }

    public synchronized void startOverTime() {
        stopOverTimer();
        timer = new Timer("OverTimeTask", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                List<OverTimeTaskCallBack> toTell;
                synchronized (OverTimeTask.this) {
                    toTell = new ArrayList<>(callBacks);
                }
                for (OverTimeTaskCallBack callBack : toTell) {
                    callBack.overTimeResult();
                }
            }
        }, Math.max(0, overTimes));
    }

    /** Cancels the running limit; the callbacks stay registered. */
    public synchronized void stopOverTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
