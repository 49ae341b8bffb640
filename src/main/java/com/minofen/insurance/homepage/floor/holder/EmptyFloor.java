/*
 * Binds nothing. initViews looks up no views and bind ignores its data, index and flag, so the row
 * keeps whatever its layout holds.
 */
package com.minofen.insurance.homepage.floor.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class EmptyFloor extends FloorHolder {

    public EmptyFloor(Context context, int viewType, ViewGroup parent) {
        super(context, viewType, parent);
    }

    @Override void initViews(View itemView) {

    }

    @Override public void bind(Object data, int index, String flag) {
        // empty.
    }
}
