/*
 * Value object describing one route: its kind from the nested Type enum, target class, route path,
 * optional group and an annotation-processing Element. The static factories build instances with a
 * null element. Only the three-argument factory first consults PatchProxy, which can return a
 * replacement instance when a redirect is installed in changeQuickRedirect and reports support.
 */
package com.minofen.annoation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.lang.model.element.Element;

public class RouterMeta {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 路由类型，目前有ACTIVITY,SERVICE,FRAGMENT
     */
    private Type type;
    /**
     * 目标类
     */
    private Class<?> targetClass;
    /**
     * 该类所在的elements
     */
    private Element element;
    /**
     * 路由路径
     */
    private String path;
    /**
     * 路由所在的分组
     */
    private String group;



    /**
     * @param type   路由类型
     * @param target 目标类
     * @param path   路由路径
     * @return 路由元信息
     */
    public static RouterMeta create(Type type, Class<?> target, String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type, target, path}, null, changeQuickRedirect, true, 1,
                new Class[]{Type.class, Class.class, String.class}, RouterMeta.class);
        if (proxyResult.isSupported) {
            return (RouterMeta) proxyResult.result;
        }
        // Element is left null, and this factory also leaves group null.
        return new RouterMeta(type, null, target, path);
    }

    /**
     * @param path  路由路径
     * @param group 路由所在的分组
     */
    public static RouterMeta create(Type type, Class<?> target, String path, String group) {
        // Same as the three-argument factory plus a group, but without the PatchProxy check.
        RouterMeta meta = new RouterMeta(type, null, target, path);
        meta.group = group;
        return meta;
    }

    /**
     * Leaves every field null.
     */
    public RouterMeta() {
    }

    public RouterMeta(Type type, Element element, Class<?> targetClass, String path) {
        this.type = type;
        this.targetClass = targetClass;
        this.element = element;
        this.path = path;

    }

    public Class<?> getTargetClass() {
        return targetClass;
    }


    public enum Type {
        ACTIVITY,
        SERVICE,
        FRAGMENT;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
