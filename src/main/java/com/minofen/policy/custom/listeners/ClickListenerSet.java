package com.minofen.policy.custom.listeners;

/**
 * 点击事件接口
 */
public interface ClickListenerSet {
}
