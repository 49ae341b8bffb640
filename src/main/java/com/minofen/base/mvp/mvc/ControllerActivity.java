/*
 * Activity that gets its layout and view binding from a ViewController built by initActivity, and
 * forwards onResume and onDestroy to it. The controller is created inside getLayoutId, so initView
 * works only after that lookup has run. A null controller gives layout id 0 and skips all
 * forwarding.
 */
package com.minofen.base.mvp.mvc;

import android.os.Bundle;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;

public abstract class ControllerActivity<V extends ViewController, P extends BasePresenter> extends BaseActivity<P> {
    protected V controller;

    @Override
    protected int getLayoutId() {
        controller = initActivity();
        if (controller == null) {
            return 0;
        }
        return controller.getLayoutId();
    }

    @Override
    protected void initView() {
        if (controller != null) {
            controller.bindView(contentContainer);
        }
    }

    @Override
    protected void initData() {
        // nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // afterBaseCreate is a subclass hook that runs after the base onCreate has finished.
        afterBaseCreate();
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs before the controller's onDestroy.
        super.onDestroy();
        if (controller != null) {
            controller.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (controller != null) {
            controller.onResume();
        }
    }

    protected abstract V initActivity();

    protected void afterBaseCreate() {

    }
}
