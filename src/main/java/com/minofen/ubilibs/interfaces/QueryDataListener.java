/*
 * Base class for query callbacks that receive either a typed result or a status code with an
 * exception.
 */
package com.minofen.ubilibs.interfaces;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 查询数据接口返回
 */

public abstract class QueryDataListener<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public  abstract void  onGetDataSuccess(T t);

    public  abstract void onGetDataFaile(int httpServerCode,Exception e);
}
