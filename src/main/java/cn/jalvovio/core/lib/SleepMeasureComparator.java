/*
 * Orders SleepBean objects by measure time, turned into text and compared character by character.
 * This matches numeric order only for values of equal width: "9" sorts after "10".
 */
package cn.jalvovio.core.lib;

import cn.jalvovio.lib.model.SleepBean;

import java.util.Comparator;

class SleepMeasureComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareByMeasureTime((SleepBean)o1, (SleepBean)o2);
    }
    
    /**
     * Both arguments must be non-null; the cast in compare throws for anything that isn't a
     * SleepBean.
     */
    public int compareByMeasureTime(SleepBean s1,SleepBean s2){
        String measureTime1 = s1.getMeasure_time()+"";
        String measureTime2 = s2.getMeasure_time()+"";
        return measureTime1.compareTo(measureTime2);
    }
}
