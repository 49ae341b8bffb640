/*
 * Base for floor view models. It keeps the context and a typed data slot and owns its own
 * MineDataProvider. It implements DataCallback with empty callbacks that subclasses may override.
 */
package com.minofen.insurance.minev3.floor.viewmodle;

import android.content.Context;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.provider.MineDataProvider;

public abstract  class FloorCell<T> implements DataCallback {

    public MineDataProvider provider = new MineDataProvider();
    public Context context;
    public T data;
    public FloorCell(Context context) {
        this.context = context;
    }

    public boolean isDigits(String input){
        // Matches the whole string, so "" and "12a" give false and a null input throws.
        return input.matches("[0-9]{1,}");
    }

    @Override
    public void onDataBack(int method, Object obj) {
    }

    @Override
    public void onNoData(int method, ResponseBase obj) {

    }
}
