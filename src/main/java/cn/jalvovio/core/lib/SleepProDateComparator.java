package cn.jalvovio.core.lib;

import cn.jalvovio.lib.model.SleepProBean;

import java.util.Comparator;

class SleepProDateComparator implements Comparator {
    SleepProDateComparator(MiaoHealthManager core) {
        this.core = core;
    }

    /**
     * Compares date_time by its string form, so ordering is lexicographic. Numeric-looking values
     * of different lengths do not order numerically.
     */
    public int compareDateTime(SleepProBean s1, SleepProBean s2) {
        return (s1.getDate_time() + "").compareTo(s2.getDate_time() + "");
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareDateTime((SleepProBean) arg0, (SleepProBean) arg1);
    }
    final MiaoHealthManager core;
}
