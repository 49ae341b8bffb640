/*
 * Orders SportBean objects by their date_time strings in lexicographic order. Chronological order
 * holds only when every string uses the same fixed-width format.
 */
package cn.jalvovio.core.lib;

import cn.jalvovio.lib.model.SportBean;

import java.util.Comparator;

class SportDateComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareByDateTime((SportBean)o1, (SportBean)o2);
    }
    
    /**
     * The first bean's date_time must be non-null, or compareTo throws NullPointerException.
     */
    public int compareByDateTime(SportBean s1,SportBean s2){
        String dateTime1 = s1.getDate_time();
        String dateTime2 = s2.getDate_time();
        return dateTime1.compareTo(dateTime2);
    }
}
