// Stand-in for the miaoplus step counter library, which no registry serves: a small working step counter
// on Android's step-counter sensor. The service keeps one record per day (date, steps, distance) in
// its preferences and hands them out through its binder.
package cn.miaoplus.stepcounter.lib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    static final String DATE_FORMAT = "yyyy-MM-dd";

    /** Today's date, as the records' date_str holds it. */
    public static String getTodayDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }
}
