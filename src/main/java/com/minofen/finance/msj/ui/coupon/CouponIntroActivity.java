/*
 * Static usage-instructions screen that only sets its title and loads a fixed layout with no
 * presenter; other screens open it through openIntroPage.
 */
package com.minofen.finance.msj.ui.coupon;

import android.os.Bundle;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.finance.R;

public class CouponIntroActivity extends BaseActivity {

    public final static String ACTION_URI = "zaapp://msj.coupon.intro";

    /**
     * Routes to ACTION_URI with an empty bundle and a new JumpCallback, since the page takes no
     * input.
     */
    public static void openIntroPage(BaseActivity fromActivity) {
        Bundle data = new Bundle();
        new Router().navigate(fromActivity, ACTION_URI, data, new JumpCallback());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_intro_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        showTitle("使用说明");
    }

    @Override
    protected void initData() {

    }



}
