/*
 * Orders SlimmingBean objects by measure time, turned into text and compared character by
 * character. "9" sorts after "10", so only equal-width values follow numeric order.
 */
package cn.jalvovio.core.lib;

import cn.jalvovio.lib.model.SlimmingBean;

import java.util.Comparator;

class SlimmingMeasureComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareByMeasureTime((SlimmingBean)o1, (SlimmingBean)o2);
    }

    /**
     * The cast in compare throws for anything that isn't a SlimmingBean.
     */
    public int compareByMeasureTime(SlimmingBean s1,SlimmingBean s2){
        String measureTime1 = s1.getMeasure_time()+"";
        String measureTime2 = s2.getMeasure_time()+"";
        return measureTime1.compareTo(measureTime2);
    }
}
