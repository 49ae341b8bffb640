package cn.jalvovio.core.lib.model;

import cn.jalvovio.lib.model.UrinalysisBean;

/**
 * UrinalysisBean as the SDK fills it, from the server's JSON or a device's reading.
 */
public class UrinalysisBeanImpl extends UrinalysisBean {
}
