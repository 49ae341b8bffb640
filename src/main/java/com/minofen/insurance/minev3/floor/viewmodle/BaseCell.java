package com.minofen.insurance.minev3.floor.viewmodle;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.provider.MineDataProvider;

/**
 * Base for mine-page cells holding data of type T. The DataCallback methods are no-ops for
 * subclasses to override.
 */
public abstract class BaseCell<T> implements DataCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context          context;
    public MineDataProvider provider = new MineDataProvider();

    public BaseCell(Context context) {
        this.context = context;
    }

    public T data;

    /** Shows the data in the cell's views; the cells that are bound this way override it. */
    public void bind(T data) {
    }

    /** Shows the data of the cell at a position of a list. */
    public void bindWithPosition(T data, int position) {
        bind(data);
    }

    public boolean isDigits(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { str }, this, changeQuickRedirect, false, 6557, new Class[] { String.class }, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only one or more ASCII digits match, so "" and "1.5" both return false.
        return str.matches("[0-9]{1,}");
    }

    @Override public void onDataBack(int apiType, Object r) {

    }

    @Override public void onNoData(int apiType, ResponseBase resp) {

    }
}
