/*
 * Confirm screen shell that supplies its layout resource and a new XianShangBillRequest as
 * presenter through initActivity, and leaves view and data setup empty, so nothing on the bound
 * table or error view is filled from code.
 */
package com.minofen.finance.msh.xianshang.repay;

import android.view.View;
import android.widget.TableLayout;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.finance.R;
import com.minofen.finance.msh.credit.XianShangBillRequest;

public class MshXianShangRepayConfirmActivity extends BaseActivity {

    @BindView(R.id.tableLayout)
    TableLayout tableLayout;

    @BindView(R.id.netErrorView)
    View netErrorView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_repay_confirm;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Returned by createPresenter; being protected, a subclass can override it to supply a
     * different request object.
     */
    protected XianShangBillRequest initActivity() {
        return new XianShangBillRequest();
    }
}
