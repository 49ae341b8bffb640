package com.minofen.insurance.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The enlarged identity card picture ("real_name_authentication_pic"). The screen's touches go to
 * the listeners that its fragment registers, which close it on a tap.
 */
public class RealNameAuthScalePicActivity extends ZAActivityBase {

    public interface MyTouchListener {
        void onTouchEvent(MotionEvent event);
    }

    private final List<MyTouchListener> touchListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("real_name_authentication_pic", 0);
        super.onCreate(savedInstanceState);
    }

    public void registerMyTouchListener(MyTouchListener listener) {
        touchListeners.add(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyTouchListener listener : new ArrayList<>(touchListeners)) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
