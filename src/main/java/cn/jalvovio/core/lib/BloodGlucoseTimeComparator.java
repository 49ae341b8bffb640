package cn.jalvovio.core.lib;

import cn.jalvovio.lib.model.BloodGlucoseBean;

import java.util.Comparator;

class BloodGlucoseTimeComparator implements Comparator {
    BloodGlucoseTimeComparator(MiaoHealthManager core) {
        this.core = core;
    }

    /**
     * Compares measure times as decimal strings, not numbers. For example, "999" sorts after
     * "1000"; only values with equal digit counts order numerically.
     */
    public int compareMeasureTime(BloodGlucoseBean b1, BloodGlucoseBean b2) {
        return (b1.getMeasure_time() + "").compareTo(b2.getMeasure_time() + "");
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareMeasureTime((BloodGlucoseBean) arg0, (BloodGlucoseBean) arg1);
    }

    final MiaoHealthManager core;
}
