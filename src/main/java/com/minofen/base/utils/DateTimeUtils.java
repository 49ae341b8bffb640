/*
 * Formats and compares times for display, working either from epoch milliseconds or from
 * "yyyy-MM-dd HH:mm:ss" strings. String inputs are checked for blankness and a minimum length of
 * 19. They are then turned into milliseconds by parseToMillis, which yields 0 when parsing fails,
 * and the countdown, future-time, relative-time and month-day-hour-minute helpers all build on it.
 * Most formatters build a fresh SimpleDateFormat per call, while formatDateTime uses the shared
 * static dateTimeFormat under the class lock. Every method first asks PatchProxy whether a
 * redirect is registered through changeQuickRedirect and, if so, returns the dispatched result
 * instead of running its own body.
 */
package com.minofen.base.utils;

import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DateTimeUtils {

    /**
     * Passed to every PatchProxy check in this class, including those inside the anonymous
     * CountDownTimer; which methods get redirected depends on what is assigned here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read only by formatDateTime here, which holds the class lock while formatting with it.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 以时分秒显示传入的秒,例如传入:100s ====> "00:01:40"
     */
    public static String formatHms(long second) {
        // As in every method below, when PatchProxy reports a redirect for this method, the
        // dispatched call's result is returned and the body is skipped.
        if (PatchProxy.isSupport(new Object[]{second}, null, changeQuickRedirect, true, 844, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{second}, null, changeQuickRedirect, true, 844, new Class[]{Long.TYPE}, String.class);
        } else {
            String theTime = "";
            // Zero and negative inputs both give "00:00:00".
            if (second <= 0) return "00:00:00";
            StringBuilder sb = new StringBuilder();
            // Hours and minutes are peeled off in turn, e.g. 3725 s gives hour 1 leaving 125 s,
            // then minute 2 leaving 5 s, hence "01:02:05".
            long hour = second / 3600;
            if (hour > 0) second -= 3600 * hour;
            long minute = second / 60;
            if (minute > 0) second -= 60 * minute;
            // Hours are padded to two digits but never capped, so 360000 s gives "100:00:00".
            if (hour >= 10) {
                theTime += hour + ":";
            } else {
                theTime += "0" + hour + ":";
            }
            theTime += (minute >= 10) ? (minute + "") : ("0" + minute);
            theTime += ":";
            theTime += (second >= 10) ? (second + "") : ("0" + second);
            return theTime;
        }
    }

    /**
     * xx'xx''格式
     */
    public static String formatMinutesSeconds(long second) {
        String theTime = "";
        if (PatchProxy.isSupport(new Object[]{second}, null, changeQuickRedirect, true, 846, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{second}, null, changeQuickRedirect, true, 846, new Class[]{Long.TYPE}, String.class);
        }
        // Zero and negative inputs give "0'00''", and minutes are never padded.
        if (second <= 0) return "0'00''";
        // Minutes are not folded into hours, so 125 s gives "2'05''" and 3725 s gives "62'05''".
        long minute = second / 60;
        if (minute > 0) second -= 60 * minute;
        theTime += minute + "'";
        theTime += (second >= 10) ? (second + "") : ("0" + second);
        theTime += "''";
        return theTime;
    }

    /**
     * @param millis 毫秒
     */
    public static synchronized String formatDateTime(long millis) {
        if (PatchProxy.isSupport(new Object[]{millis}, null, changeQuickRedirect, true, 847, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{millis}, null, changeQuickRedirect, true, 847, new Class[]{Long.TYPE}, String.class);
        } else {
            try {
                // The method is synchronized because SimpleDateFormat keeps mutable state while
                // formatting, and this one instance is shared across calls.
                return dateTimeFormat.format(new Date(millis));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * 获取当前日期
     */
    public static String getTodayDate() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 850, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 850, new Class[0], String.class);
        } else {
            // Uses the default time zone, so the date is the device's local calendar date;
            // getNowDate produces the same text.
            long millis = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return format.format(new Date(millis));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * 传入millis
     *
     * @return MM月dd日 HH:mm
     */
    public static String formatMonthDayTime(long millis) {
        if (PatchProxy.isSupport(new Object[]{millis}, null, changeQuickRedirect, true, 851, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{millis}, null, changeQuickRedirect, true, 851, new Class[]{Long.TYPE}, String.class);
        } else {
            try {
                // MM and dd are zero-padded and HH is 24-hour, e.g. 5 March at 2:07 pm gives
                // "03月05日 14:07".
                return new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(millis));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * 创建倒计时处理器
     */
    public static CountDownTimer createCountDownTimer(final TextView textView) {
        if (PatchProxy.isSupport(new Object[]{textView}, null, changeQuickRedirect, true, 854, new Class[]{TextView.class}, CountDownTimer.class)) {
            return (CountDownTimer) PatchProxy.accessDispatch(new Object[]{textView}, null, changeQuickRedirect, true, 854, new Class[]{TextView.class}, CountDownTimer.class);
        } else {
            // The timer is returned unstarted, so the caller must call start(). It runs for 60000
            // ms and ticks every 1000 ms, and a null TextView makes both callbacks do nothing.
            return new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (PatchProxy.isSupport(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 883, new Class[]{Long.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 883, new Class[]{Long.TYPE}, Void.TYPE);
                    } else if (textView != null) {
                        // Integer division truncates, so 59999 ms remaining shows "59s". The view
                        // is disabled again on every tick.
                        textView.setText(Html.fromHtml("<font color='#909090'>" + (millisUntilFinished / 1000) + "s</font>"));
                        textView.setEnabled(false);
                    }
                }

                @Override
                public void onFinish() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 884, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 884, new Class[0], Void.TYPE);
                    } else if (textView != null) {
                        // Restores the get_verify_code string and re-enables the view that the
                        // ticks disabled.
                        textView.setText(R.string.get_verify_code);
                        textView.setEnabled(true);
                    }
                }
            };
        }
    }

    /**
     * 日期字符归一化处理
     * "2014-5-16"  --> 2014-05-16
     */
    public static String normalizeDate(String date) {
        if (PatchProxy.isSupport(new Object[]{date}, null, changeQuickRedirect, true, 855, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{date}, null, changeQuickRedirect, true, 855, new Class[]{String.class}, String.class);
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // SimpleDateFormat is lenient by default, so "2014-5-16" parses and reformats as
                // "2014-05-16", and out-of-range parts roll over: "2014-13-01" gives "2015-01-01".
                // parse stops after the date, so trailing text is ignored.
                Date d = format.parse(date);
                return format.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
                // Unparseable input gives null here, not the empty string the other formatters
                // return.
                return null;
            }
        }
    }

    /**
     * 传入millis
     *
     * @return M月d日
     */
    public static String formatMonthDay(long millis) {
        if (PatchProxy.isSupport(new Object[]{millis}, null, changeQuickRedirect, true, 857, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{millis}, null, changeQuickRedirect, true, 857, new Class[]{Long.TYPE}, String.class);
        }
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(millis);
        // Calendar.MONTH is zero-based, hence the +1. Neither part is padded, so 5 March gives
        // "3月5日".
        return (mCalendar.get(Calendar.MONTH) + 1) + "月" + mCalendar.get(Calendar.DAY_OF_MONTH) + "日";
    }

    /**
     * 只获取当前日期
     */
    public static String getNowDate() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 859, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 859, new Class[0], String.class);
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return format.format(new Date(System.currentTimeMillis()));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * 计算指定到期时间的时间距离显示(xx天xx时xx分xx秒)
     */
    public static String formatTimeUntil(String expDate) {
        if (PatchProxy.isSupport(new Object[]{expDate}, null, changeQuickRedirect, true, 863, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{expDate}, null, changeQuickRedirect, true, 863, new Class[]{String.class}, String.class);
        } else if (StringUtils.isBlank(expDate) || expDate.length() < 19) {
            return "";
        } else {
            long now = System.currentTimeMillis();
            long dis = parseToMillis(expDate) - now;
            if (dis < 0) {
                // An expiry already in the past is shown as its own date and time instead of a
                // countdown.
                return formatMonthDayHourMinute(expDate);
            } else {
                String result = "";
                // Each unit subtracts the larger units already counted, e.g. dis of 90061000 ms
                // gives day 1, hour 1, min 1, sec 1; leftover milliseconds are dropped.
                long day = dis / (1000 * 24 * 60 * 60);
                long hour = dis / (1000 * 60 * 60) - (day * 24);
                long min = dis / (1000 * 60) - (day * 24 * 60) - (hour * 60);
                long sec = dis / 1000 - (day * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60);
                result += (day == 0 ? "" : day + "天");
                // Hours are omitted only when both day and hour are zero, so one day and zero
                // hours still prints "1天0时". Minutes and seconds always print, e.g. "0分5秒".
                result += (hour == 0 && day == 0 ? "" : hour + "时");
                result += min + "分";
                result += sec + "秒";
                return result;
            }
        }
    }

    /**
     * 判断时间是否将来
     */
    public static boolean isFutureTime(String expDate) {
        if (PatchProxy.isSupport(new Object[]{expDate}, null, changeQuickRedirect, true, 864, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{expDate}, null, changeQuickRedirect, true, 864, new Class[]{String.class}, Boolean.TYPE);
        } else if (StringUtils.isBlank(expDate) || expDate.length() < 19) {
            return false;
        } else {
            long now = System.currentTimeMillis();
            long dis = parseToMillis(expDate) - now;
            // A parsed time equal to the current millisecond gives dis 0 and still counts as
            // future.
            if (dis < 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 传入"xxxx-xx-xx xx:xx:xx"字符串
     *
     * @return MM月dd日HH:mm
     */
    public static String formatMonthDayHourMinute(String time) {
        if (PatchProxy.isSupport(new Object[]{time}, null, changeQuickRedirect, true, 868, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{time}, null, changeQuickRedirect, true, 868, new Class[]{String.class}, String.class);
        } else if (StringUtils.isBlank(time) || time.length() < 19) {
            return "";
        } else {
            long date = parseToMillis(time);
            try {
                // Unlike formatMonthDayTime, there is no space between day and hour, e.g.
                // "03月05日14:07".
                SimpleDateFormat format = new SimpleDateFormat("MM月dd日HH:mm");
                return format.format(new Date(date));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * 格式化相对时间显示（例如：几分钟前、几小时前）
     * 传入xxxx-xx-xx xx:xx:xx格式字符串
     */
    public static String formatRelativeTime(String time) {
        if (PatchProxy.isSupport(new Object[]{time}, null, changeQuickRedirect, true, 870, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{time}, null, changeQuickRedirect, true, 870, new Class[]{String.class}, String.class);
        } else if (StringUtils.isBlank(time) || time.length() < 19) {
            return "";
        } else {
            String timeStr = "";
            // head is midnight of the input's day and today is midnight of the current day. They
            // are used only in the 1–7 day branch, which counts calendar days rather than 24-hour
            // spans.
            String head = time.substring(0, 10) + " 00:00:00";
            String today = getNowDate() + " 00:00:00";
            long ft = parseToMillis(time);
            // parseToMillis gives 0 on a parse failure, so an unparseable string ends here with
            // "".
            if (ft <= 0) {
                return "";
            } else {
                if (!StringUtils.isBlank(time) && time.length() >= 19) {
                    long tt = System.currentTimeMillis();
                    String todayDate = formatDateTime(tt);
                    long delta = tt - ft;
                    // Times later than now give an empty string.
                    if (delta < 0) {
                        return "";
                    }

                    // Under one minute gives "刚刚". Under an hour gives whole minutes and under a
                    // day whole hours, both truncated: 119 s shows "1分钟前".
                    if (delta < 60 * 1000L) {
                        timeStr = "刚刚";
                    } else if (delta < 3600 * 1000L && delta >= 60 * 1000L) {
                        timeStr = (delta / (60 * 1000)) + "分钟前";
                    } else if (delta < 24 * 3600 * 1000L && delta >= 3600 * 1000L) {
                        timeStr = (delta / (3600 * 1000)) + "小时前";
                    } else if (delta >= 24 * 3600 * 1000L && delta <= 604800000L) {
                        try {
                            long t1 = parseToMillis(today);
                            long t2 = parseToMillis(head);
                            long internal = Math.abs(t1 - t2);
                            long day = internal / (24 * 3600 * 1000L);
                            timeStr = day + "天前";
                        } catch (Exception e) {
                        }
                    } else if (delta > 604800000L) {
                        // Beyond a week only the date is shown. It is cut from the input as
                        // "MM-dd" when its year matches the current year taken from
                        // formatDateTime, otherwise as "yyyy-MM-dd".
                        if (time.substring(0, 4).equals(todayDate.substring(0, 4))) {
                            timeStr = time.substring(5, 10);
                        } else {
                            timeStr = time.substring(0, 10);
                        }
                    }
                    return timeStr;
                } else {
                    return "";
                }
            }
        }
    }

    /**
     * 判断传入的毫秒数是不是已过去，与当前时间作比较
     */
    public static boolean hasPassed(long millis) {
        if (PatchProxy.isSupport(new Object[]{millis}, null, changeQuickRedirect, true, 871, new Class[]{Long.TYPE}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{millis}, null, changeQuickRedirect, true, 871, new Class[]{Long.TYPE}, Boolean.TYPE);
        } else if (millis == 0) {
            return false;
        } else {
            long now = System.currentTimeMillis();
            return !(now < millis);
        }
    }

    /**
     * 判断传入的毫秒数是不是在一天内
     */
    public static boolean isWithinDay(long millis) {
        if (PatchProxy.isSupport(new Object[]{millis}, null, changeQuickRedirect, true, 872, new Class[]{Long.TYPE}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{millis}, null, changeQuickRedirect, true, 872, new Class[]{Long.TYPE}, Boolean.TYPE);
        } else if (millis == 0) {
            return false;
        } else {
            long now = System.currentTimeMillis();
            // Only times more than 24 h ahead give false, so any past time gives true; 0 is
            // excluded above.
            return !(millis - now > 24 * 3600 * 1000L);
        }
    }

    /**
     * 传入"xxxx-xx-xx xx:xx:xx"字符串
     */
    public static long parseToMillis(String time) {
        if (PatchProxy.isSupport(new Object[]{time}, null, changeQuickRedirect, true, 874, new Class[]{String.class}, Long.TYPE)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{time}, null, changeQuickRedirect, true, 874, new Class[]{String.class}, Long.TYPE);
        } else {
            // Parsed in the default time zone. Any failure, including null or malformed input, is
            // printed and leaves 0, which formatRelativeTime checks for.
            long millis = 0L;
            try {
                // 实例化Calendar
                Calendar calendar = Calendar.getInstance();
                // 使用给定的 Date 设置此 Calendar 的时间, 就可获取此时间的毫秒数
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
                millis = calendar.getTimeInMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return millis;
        }
    }

    /**
     * @param millis 毫秒
     * @return yyyy-MM-dd HH:mm
     */
    public static String formatDateMinute(long millis) {
        if (PatchProxy.isSupport(new Object[]{millis}, null, changeQuickRedirect, true, 875, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{millis}, null, changeQuickRedirect, true, 875, new Class[]{Long.TYPE}, String.class);
        } else {
            try {
                // Minute precision in the default time zone; seconds are dropped.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * @param millis 毫秒
     * @return yyyy.MM.dd HH:mm
     */
    public static String formatDotDateMinute(long millis) {
        if (PatchProxy.isSupport(new Object[]{millis}, null, changeQuickRedirect, true, 876, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{millis}, null, changeQuickRedirect, true, 876, new Class[]{Long.TYPE}, String.class);
        } else {
            try {
                // For four-digit years the result is 16 characters, which isQuietHour relies on to
                // cut out the hour.
                return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(millis));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * 计算倒计时距离(天-时-分-秒) 
     *
     * @param result 为了重复利用不用重新new HashMap
     * @return 返回数据样例如下：{day = 8, h1 = 2,h2 = 1,m1 = 3,m2 = 5,s1 = 2, s2 = 7}
     */
    public static HashMap<String, String> getCountdownParts(long millis, HashMap<String, String> result) {
        if (PatchProxy.isSupport(new Object[]{new Long(millis), result}, null, changeQuickRedirect, true, 880, new Class[]{Long.TYPE, HashMap.class}, HashMap.class)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[]{new Long(millis), result}, null, changeQuickRedirect, true, 880, new Class[]{Long.TYPE, HashMap.class}, HashMap.class);
        } else {
            // A null map is replaced before the checks, but 0 or a time already past still returns
            // null. In that case a passed-in map is also left uncleared.
            if (result == null) result = new HashMap<>();
            if (millis == 0) return null;
            long now = System.currentTimeMillis();
            if (now > millis) return null;
            // Cleared only once a countdown will be produced, so the caller's map holds just this
            // call's keys.
            result.clear();
            long dis = millis - now;
            // Same unit split as formatTimeUntil, e.g. 2 h 5 min 43 s ahead gives day "0", h1 "0",
            // h2 "2", m1 "0", m2 "5", s1 "4", s2 "3".
            long day = dis / (1000 * 24 * 60 * 60);
            long hour = dis / (1000 * 60 * 60) - (day * 24);
            long min = dis / (1000 * 60) - (day * 24 * 60) - (hour * 60);
            long sec = dis / 1000 - (day * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60);
            result.put("day", day + "");
            // Each unit below days is split into tens and ones digits; hour stays under 24, so two
            // digits cover it.
            if (hour < 10) {//不够2位
                result.put("h1", "0");
                result.put("h2", hour + "");
            } else {
                result.put("h1", (hour / 10) + "");
                result.put("h2", (hour % 10) + "");
            }

            if (min < 10) {
                result.put("m1", "0");
                result.put("m2", min + "");
            } else {
                result.put("m1", (min / 10) + "");
                result.put("m2", (min % 10) + "");
            }


            if (sec < 10) {
                result.put("s1", "0");
                result.put("s2", sec + "");
            } else {
                result.put("s1", (sec / 10) + "");
                result.put("s2", (sec % 10) + "");
            }
            return result;
        }
    }

    /**
     * 判断是不是属于免打扰时间(6点之前或大于20点)
     */
    public static boolean isQuietHour(long millis) {
        if (PatchProxy.isSupport(new Object[]{millis}, null, changeQuickRedirect, true, 882, new Class[]{Long.TYPE}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{millis}, null, changeQuickRedirect, true, 882, new Class[]{Long.TYPE}, Boolean.TYPE);
        }

        // The hour is read back from the formatted text, at positions 11 to 13 of "yyyy.MM.dd
        // HH:mm".
        String dm = formatDotDateMinute(millis);
        // An empty result from a formatting failure, or any other length, makes the answer false.
        if (StringUtils.isBlank(dm) || dm.length() != 16) return false;
        int hour;
        try {
            hour = Integer.parseInt(dm.substring(11, 13));
        } catch (Exception e) {
            return false;
        }
        // Hours 0–5 and 20–23 are quiet, so 19:59 gives false and 20:00 gives true.
        return hour < 6 || hour >= 20;
    }
}
