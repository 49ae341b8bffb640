/*
 * Shows the panel for logged-out users. It binds no data, requests none, and sends a tap on the
 * login layout to a fixed login route through UrlRouter.
 */
package com.minofen.insurance.homepage.health.adapter;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.health.presenter.HealthServicePresenter;

/**
 * 未登录时使用的控件
 *
 */
public class CmNotLoginDataAdapter extends BaseDataAdapter<String, HealthServicePresenter> {
    @BindView(R.id.layout_login) View layout_login;

    public CmNotLoginDataAdapter(Context context, View parentView, HealthServicePresenter callback) {
        super(context, parentView, callback);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindData() {

    }

    @Override
    protected void bindListeners() {
        // Only layout_login gets a listener, so onClick receives only that id.
        layout_login.setOnClickListener(this);
    }

    public void refresh() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_login:
                UrlRouter urlRouter = new UrlRouter();
                // The route string is fixed; a tap on any other id falls to default and is
                // ignored.
                urlRouter.open(context, "zaapp://zai.otplogin");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataBack(int resultKey, Object data) {

    }

    @Override
    public void onNoData(int resultKey, ResponseBase response) {

    }
}
