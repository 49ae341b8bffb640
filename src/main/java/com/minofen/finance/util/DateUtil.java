package com.minofen.finance.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the server's date texts.
 */
public class DateUtil {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Accepts "2018-05-01 10:30:00", "2018-05-01 10:30" or "2018-05-01". A null or unreadable text
     * gives the epoch (time 0), so a range built from it never contains the present.
     */
    public static Date parseDate(String text) {
        if (text != null) {
            for (String pattern : PATTERNS) {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                try {
                    return format.parse(text.trim());
                } catch (ParseException e) {
                    // try the next, shorter pattern
                }
            }
        }
        return new Date(0);
    }
}
