/*
 * Base for cell view models holding a context, a data item and their own MineProvider, acting as a
 * DataCallback whose callbacks do nothing unless overridden.
 */
package com.minofen.insurance.minev3.floor.viewmodle;

import android.content.Context;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.provider.MineProvider;

public abstract class MineCellViewModel<T> implements DataCallback {

    public Context context;
    public T data;
    public MineProvider service = new MineProvider();

    public MineCellViewModel(Context context) {
        this.context = context;
    }

    @Override
    public void onNoData(int requestId, ResponseBase resultObject) {

    }

    @Override
    public void onDataBack(int requestId, Object retObject) {
    }

    /**
     * True only for one or more ASCII digits; empty gives false, null throws.
     */
    public boolean isNumeric(String str) {
        return str.matches("[0-9]{1,}");
    }

}
