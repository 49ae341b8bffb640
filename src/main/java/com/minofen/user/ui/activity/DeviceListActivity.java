/*
 * Placeholder activity reachable under its ACTION_URI. Its layout id is 0, its view and data hooks
 * do nothing, and it has no presenter.
 */
package com.minofen.user.ui.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;

public class DeviceListActivity extends ActivityBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String ACTION_URI = "zaapp://zai.device.list";

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
