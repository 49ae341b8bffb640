package cn.jalvovio.lib.model;

/**
 * Urinalysis result.
 */
public class UrinalysisBean extends DataBean {
}
