package com.minofen.appbasemodule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 应用时间：本机时间按服务器时间校准后的时间。setFakeTime 记下服务器时间与本机时间的差，
 * 之后 getDate 都按这个差推算。
 */
public class ZAAppTime {

    public static final SimpleDateFormat dateFormat_full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private static final ZAAppTime instance = new ZAAppTime();

    private volatile long offset = 0;

    private ZAAppTime() {
    }

    public static ZAAppTime instance() {
        return instance;
    }

    /** 以服务器时间（毫秒）校准 */
    public void setFakeTime(long serverTime) {
        offset = serverTime - System.currentTimeMillis();
    }

    /** 校准后的当前时间 */
    public static Date getDate() {
        return new Date(System.currentTimeMillis() + instance.offset);
    }

    /** 校准后的今天（当前时刻） */
    public Date getDateToday() {
        return getDate();
    }
}
