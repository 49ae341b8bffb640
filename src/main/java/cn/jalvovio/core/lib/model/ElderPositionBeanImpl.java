package cn.jalvovio.core.lib.model;

/**
 * One reported position of an elder's device, as the elder service returns it.
 */
public class ElderPositionBeanImpl {
}
