package cn.jalvovio.core.lib.model;

/**
 * One alert message about an elder, as the elder service returns it.
 */
public class ElderAlertBeanImpl {
}
