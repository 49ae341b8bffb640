package cn.jalvovio.core.lib;

import cn.jalvovio.lib.model.Spo2Bean;

import java.util.Comparator;

class Spo2TimeComparator implements Comparator {
    Spo2TimeComparator(MiaoHealthManager core) {
        this.core = core;
    }

    /**
     * Compares measure times as decimal strings, not numbers. For example, "999" sorts after
     * "1000"; only values of equal length order numerically.
     */
    public int compareMeasureTime(Spo2Bean b1, Spo2Bean b2) {
        return (b1.getMeasure_time() + "").compareTo(b2.getMeasure_time() + "");
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareMeasureTime((Spo2Bean) arg0, (Spo2Bean) arg1);
    }
    final MiaoHealthManager core;
}
