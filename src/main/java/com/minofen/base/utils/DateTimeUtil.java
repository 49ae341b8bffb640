/*
 * Converts between epoch milliseconds, "yyyy-MM-dd HH:mm:ss" strings and several Chinese display
 * forms: clock durations, relative times such as minutes or days ago, month-day labels,
 * remaining-time countdowns and whole-day differences. String inputs reach millis through
 * parseDateTime or toMillis, and millis go back out through formatDateTime or a formatter created
 * inside the method. Parse and format failures are caught and become 0, an empty string or null
 * instead of being thrown. A countdown helper also drives a verify-code TextView for sixty
 * seconds.
 */
package com.minofen.base.utils;

import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

import com.minofen.base.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {


    /**
     * One formatter shared by parseDateTime and formatDateTime. SimpleDateFormat keeps mutable
     * state between calls, so both methods are synchronized.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 秒数转成 时间, 格式为xx:xx:xx
     */
    public static String formatHms(long seconds) {
        // Zero and negative inputs both collapse to the all-zero clock.
        if (seconds <= 0) {
            return "00:00:00";
        } else {
            StringBuilder sb = new StringBuilder();

            // Hours are not capped: 3725 gives h=1, leaving 125 seconds, then m=2 and s=5,
            // producing "01:02:05"; 360000 seconds prints "100:00:00".
            long h = seconds / 3600;

            if (h > 0) {
                seconds = seconds - h * 3600;
            }

            long m = seconds / 60;

            if (m > 0) {
                seconds = seconds - m * 60;
            }

            // Each part is zero-padded by hand to at least two digits.
            sb.append(h >= 10 ? "" + h : "0" + h).append(":");
            sb.append(m >= 10 ? "" + m : "0" + m).append(":");
            sb.append(seconds >= 10 ? "" + seconds : "0" + seconds);
            return sb.toString();
        }
    }

    /**
     * 秒数转成 时间, 格式为x'xx''
     */
    public static String formatMinuteSecond(long seconds) {
        if (seconds <= 0) {
            return "0'00''";
        } else {
            StringBuilder sb = new StringBuilder();
            // Minutes are not folded into hours: 125 gives m=2, s=5 and "2'05''", while 3725 gives
            // "62'05''".
            long m = seconds / 60;
            if (m > 0) {
                seconds = seconds - m * 60;
            }
            sb.append(m).append("'").append(seconds >= 10 ? "" + seconds : "0" + seconds).append("''");
            return sb.toString();
        }
    }

    /**
     * Uses the same buckets as formatRelativeTimeFromString, but starts from epoch millis and
     * rebuilds the string through the shared formatter so the year and month-day can be cut from
     * it.
     */
    public static String formatRelativeTime(long time) {
        if (time <= 0L) {
            return "";
        }
        String dateTime = formatDateTime(time);
        // The 19-character check keeps the substring calls below in range.
        if (StringUtil.isEmpty((CharSequence) dateTime) || dateTime.length() < 19) {
            return "";
        }

        String result = "";
        long curr = System.currentTimeMillis();
        String currDateTime = formatDateTime(curr);

        long distance = curr - time;

        // A time in the future yields an empty string.
        if (distance < 0) {
            return result;
        }

        // Only a matching four-digit year allows the relative forms. A distance of 90,000 ms gives
        // "1分钟前", and exactly seven days still gives "7天前" because the week bound is inclusive. A
        // time one hour ago but in the previous year shows the full yyyy-MM-dd date.
        if (dateTime.substring(0, 4).equals(currDateTime.substring(0, 4))) {
            if (distance < 60 * 1000) {// 1分钟内
                return "刚刚";
            } else if (distance < 60 * 60 * 1000 && distance >= 60 * 1000) {// 1小时内
                return (distance / (1000 * 60)) + "分钟前";
            } else if (distance < 60 * 60 * 24 * 1000 && distance >= 60 * 60 * 1000) {// 24小时内
                return (distance / (1000 * 60 * 60)) + "小时前";
            } else if (distance >= 60 * 60 * 24 * 1000 && distance <= 60 * 60 * 24 * 1000 * 7) {// 一星期内
                return distance / (1000 * 60 * 60 * 24) + "天前";
            } else if (distance > 60 * 60 * 24 * 1000 * 7) {// 超过1周
                // Older than a week within the same year keeps just the MM-dd part.
                result = dateTime.substring(5, 10);
            }
        } else {// 不是同一年
            result = dateTime.substring(0, 10);
        }

        return result;
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1; a March 5 timestamp in the default time zone
     * gives "3月5日" with no padding.
     */
    public static String formatChineseDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日";
    }

    /**
     * 将时间转为只有日期的格式, 解析失败返回null
     * <p/>
     * eg:yyyy-MM-dd HH:mm:ss --> yyyy-MM-dd
     */
    public static String toDateOnly(String sourceValue) {
        // parse reads only the leading yyyy-MM-dd and ignores the rest, so "2020-01-02 10:00:00"
        // becomes "2020-01-02".
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = sdf.parse(sourceValue);
            result = sdf.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Returns 0 when the text cannot be parsed, which callers cannot tell apart from the epoch
     * itself.
     */
    public static synchronized long parseDateTime(String dateTime) {
        long time = 0L;
        try {
            Date date = dateTimeFormat.parse(dateTime);
            time = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Returns an empty string if formatting throws; formatRelativeTime checks the length before
     * slicing.
     */
    public static synchronized String formatDateTime(long time) {
        String dateTime = "";
        try {
            dateTime = dateTimeFormat.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    public static String formatMonthDay(String dateTime) {

        // A failed parse gives 0 here, so the output then shows the epoch's month and day in the
        // local time zone.
        long time = parseDateTime(dateTime);

        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        String result = "";
        try {
            result = sdf.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将时间转为 MM月dd日 HH:mm 格式
     */
    public static String formatMonthDayTime(String dateTime) {

        // Follows the same parse path as formatMonthDay; "2021-03-05 08:07:00" becomes "03月05日
        // 08:07".
        long time = parseDateTime(dateTime);

        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        String result = "";
        try {
            result = sdf.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Slices the caller's string directly, so it must be at least 19 characters in yyyy-MM-dd
     * HH:mm:ss form; the year comparison uses its first four characters.
     */
    public static String formatRelativeTimeFromString(String dateTime) {
        if (StringUtil.isEmpty((CharSequence) dateTime) || dateTime.length() < 19) {
            return "";
        }

        String result = "";
        long curr = System.currentTimeMillis();
        String currDateTime = formatDateTime(curr);

        long time = toMillis(dateTime);

        long distance = curr - time;

        if (distance < 0) {
            return result;
        }

        if (dateTime.substring(0, 4).equals(currDateTime.substring(0, 4))) {
            if (distance < 60 * 1000) {// 1分钟内
                return "刚刚";
            } else if (distance < 60 * 60 * 1000 && distance >= 60 * 1000) {// 1小时内
                return (distance / (1000 * 60)) + "分钟前";
            } else if (distance < 60 * 60 * 24 * 1000 && distance >= 60 * 60 * 1000) {// 24小时内
                return (distance / (1000 * 60 * 60)) + "小时前";
            } else if (distance >= 60 * 60 * 24 * 1000 && distance <= 60 * 60 * 24 * 1000 * 7) {// 一星期内
                return distance / (1000 * 60 * 60 * 24) + "天前";
            } else if (distance > 60 * 60 * 24 * 1000 * 7) {// 超过1周
                result = dateTime.substring(5, 10);
            }
        } else {// 不是同一年
            result = dateTime.substring(0, 10);
        }
        return result;
    }

    public static long toMillis(String dateTime) {
        Calendar calendar = Calendar.getInstance();
        // A new formatter on each call avoids the shared one and its lock; failures return 0.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0L;
        try {
            calendar.setTime(df.parse(dateTime));
            time = calendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static CountDownTimer createVerifyCodeTimer(final TextView tvVerifyCode) {
        // Runs for 60,000 ms with a tick every 1,000 ms; the caller must call start() on the
        // returned timer.
        return new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvVerifyCode != null) {
                    // Shows the whole seconds left in grey and keeps the view disabled so it
                    // cannot be tapped during the countdown.
                    tvVerifyCode.setText(Html.fromHtml("<font color='#909090'>" + (millisUntilFinished / 1000) + "s</font>"));
                    tvVerifyCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (tvVerifyCode != null) {
                    // On finish the label is restored from the string resource and the view is
                    // re-enabled.
                    tvVerifyCode.setText(R.string.get_verify_code);
                    tvVerifyCode.setEnabled(true);
                }
            }
        };
    }

    public static String getToday() {
        String today = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            today = sdf.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return today;
    }

    /**
     * The cast truncates toward zero: 36 hours (1.5 days) gives 1, and -36 hours gives -1.
     */
    public static int daysFloor(long end, long start) {
        return (int) ((end - start) / (24 * 3600 * 1000.0));
    }

    public static int daysCeil(long end, long start) {
        // Rounds up instead: 36 hours gives 2, exactly 24 hours gives 1 and zero gives 0.
        return (int) Math.ceil((end - start) / (24 * 3600 * 1000.0));
    }


    public static String formatCountdownRemaining(String dateTime) {
        if (StringUtil.isEmpty((CharSequence) dateTime) || dateTime.length() < 19) {
            return "";
        }
        long timeLeft;
        long h;
        long min;
        long s;
        String result = "";
        long now = System.currentTimeMillis();
        String currDateTime = formatDateTime(now);
        long time = toMillis(dateTime);
        timeLeft = time - now;
        // A target earlier than now shows the expired label; exactly now falls into the next
        // branch as "00:00".
        if (timeLeft < 0) {//已经过期
            return "已过期";
        } else if (timeLeft < 60 * 60 * 1000) {
            // Adding 999 ms rounds up to the next whole second before splitting: 61,500 ms becomes
            // 62 seconds, so min=1, s=2 and the result is "01:02".
            min = (timeLeft + 999) / (1000 * 60);
            s = (timeLeft + 999) / 1000 - min * 60;
            String strMin = "";
            String strSec = "";
            strMin = min + "";
            strSec = s + "";
            if (strMin.length() == 1) {
                strMin = "0" + strMin;
            }
            if (strSec.length() == 1) {
                strSec = "0" + strSec;
            }
            result = strMin + ":" + strSec;
        } else if (timeLeft < (24 * 60 * 60 * 1000) && timeLeft >= (60 * 60 * 1000)) {    //1小时内 - 24 小时内
            // Whole hours, floored: 5.9 hours left shows "剩余5小时".
            h = timeLeft / (1000 * 60 * 60);
            result = "剩余" + h + "小时";
        } else if (timeLeft >= (24 * 60 * 60 * 1000)) {//24小时以上
            // Whole days, floored, so 47 hours left shows "剩余1天".
            h = timeLeft / (24 * 1000 * 60 * 60);
            result = "剩余" + h + "天";
        }
        return result;
    }
}
