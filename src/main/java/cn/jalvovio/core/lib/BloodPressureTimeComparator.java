package cn.jalvovio.core.lib;

import cn.jalvovio.lib.model.BloodPressureBean;

import java.util.Comparator;

class BloodPressureTimeComparator implements Comparator {
    BloodPressureTimeComparator(MiaoHealthManager core) {
        this.core = core;
    }

    /**
     * Compares measure times as decimal strings, not numbers. For example, "999" sorts after
     * "1000"; only values with equal digit counts order numerically, so mixed lengths misorder.
     */
    public int compareMeasureTime(BloodPressureBean b1, BloodPressureBean b2) {
        return (b1.getMeasure_time() + "").compareTo(b2.getMeasure_time() + "");
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareMeasureTime((BloodPressureBean) arg0, (BloodPressureBean) arg1);
    }
    final MiaoHealthManager core;
}
