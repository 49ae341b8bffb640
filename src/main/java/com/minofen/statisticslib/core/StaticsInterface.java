/*
 * Declares the hooks a statistics backend implements: setup with an event code, package id and
 * channel id, named events with a parameter map, session start, page start and end, app start and
 * end, resume, pause, send and release.
 */
package com.minofen.statisticslib.core;

import android.content.Context;

import java.util.Map;

public interface StaticsInterface {

    /**
     * 初始化统计
     */
    boolean onInit(int event, String pkgId, String channelId);


    /**
     * 事件统计
     */
    void onInitEvent(String name, Map params);

    /**
     * session 开始回调方法
     */
    void onInitSession(Context context);

    void onSend();

    /**
     * 页面统计
     */
    void onInitPage(String... pages);

    /**
     * 上一个页面结束回调
     */
    void onPageEnd();

    /**
     * 下一个页面开始回调
     *
     * @param pagename 页面名称
     */
    void onPageStart(String pagename);

    void onRecordAppStart();

    void onRrecordAppEnd();

    /**
     * 释放统计模块，结束统计模块
     */
    void onRelease();

    /**
     * resume 回调
     */
    void onResume(Context context);

    /**
     * pause 回调
     */
    void onPause();

}
