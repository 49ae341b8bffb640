package cn.jalvovio.core.lib.model;

import cn.jalvovio.lib.model.SleepProBean;

/**
 * SleepProBean as the SDK fills it, from the server's JSON or a device's reading.
 */
public class SleepBeanProImpl extends SleepProBean {
}
