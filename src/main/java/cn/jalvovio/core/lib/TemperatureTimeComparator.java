package cn.jalvovio.core.lib;

import cn.jalvovio.lib.model.TemperatureBean;

import java.util.Comparator;

class TemperatureTimeComparator implements Comparator {
    TemperatureTimeComparator(MiaoHealthManager core) {
        this.core = core;
    }

    /**
     * Compares measure times as decimal strings, not numbers. For example, "999" sorts after
     * "1000"; only values with equal digit counts order numerically.
     */
    public int compareMeasureTime(TemperatureBean b1, TemperatureBean b2) {
        return (b1.getMeasure_time() + "").compareTo(b2.getMeasure_time() + "");
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareMeasureTime((TemperatureBean) arg0, (TemperatureBean) arg1);
    }
    final MiaoHealthManager core;
}
