/*
 * Plain holder that only wraps the given view and binds nothing.
 */
package com.minofen.insurance.headline.holder;

import android.view.View;

import com.minofen.base.views.recyclerview.BaseViewHolder;

public class HLDefaultHolder extends BaseViewHolder {
    public HLDefaultHolder(View v) {
        super(v);
    }
}
