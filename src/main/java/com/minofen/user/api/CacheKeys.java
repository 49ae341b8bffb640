package com.minofen.user.api;

/**
 * 本地缓存的键
 */
public class CacheKeys {
    /**
     * CMS 栏目缓存键的前缀，后接栏目 code
     */
    public static final String CMS_PREFIX = "KEY_CMS_PROGRAM_";
    /**
     * 首页浮动广告
     */
    public static final String FLOAT_AD_ITEM = "KEY_CMS_FLOAT_AD_ITEM";
    /**
     * 首页预加载的广告
     */
    public static final String ADV_ITEM = "KEY_CMS_ADV_ITEM";
    /**
     * 底部导航栏图标
     */
    public static final String HOME_ICON = "KEY_HOME_TAB_ICON";
}
