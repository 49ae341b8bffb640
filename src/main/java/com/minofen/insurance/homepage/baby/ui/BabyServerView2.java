/*
 * Service item that uses the first item layout and keeps all behaviour from the base view, with no
 * extra fields.
 */
package com.minofen.insurance.homepage.baby.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minofen.insurance.R;

public class BabyServerView2 extends BabyServerView {
    public BabyServerView2(@NonNull Context context) {
        this(context, null);
    }

    public BabyServerView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyServerView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutID() {
        return R.layout.baby_item_server;
    }
}
