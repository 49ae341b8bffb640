/*
 * Shows the history bill screen as two titled tabs in a CursorPagerView, each holding its own
 * MshXianShangBillOrderListFramgent and styled through a CursorStyle. The activity loads nothing
 * itself; each tab's fragment issues its own order list request.
 */
package com.minofen.finance.msh.xianshang.bill;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.finance.R;
import com.minofen.finance.msh.component.cursorpagerview.CursorPagerView;
import com.minofen.finance.msh.component.cursorpagerview.CursorStyle;
import com.minofen.finance.msh.component.cursorpagerview.PagerItem;
import com.minofen.finance.msh.credit.XianShangBillRequest;

import java.util.ArrayList;
import java.util.List;

public class MshXianShangBillListActivity extends BaseActivity {


    public final static String ACTION_URI = "zaapp://zai.justpay.historyBillOnline";

    @BindView(R.id.cursorPagerView)
    CursorPagerView cursorPagerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_xianshang_bill_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initView() {
        showTitle("历史账单");

        List<PagerItem> pagerItemList = new ArrayList<>();
        // Each PagerItem pairs a tab title with a separate fragment instance, so the two tabs load
        // and keep their data independently.
        pagerItemList.add(new PagerItem("账单", new MshXianShangBillOrderListFramgent()));
        pagerItemList.add(new PagerItem("还款记录", new MshXianShangBillOrderListFramgent()));

        CursorStyle cursorStyle = new CursorStyle();
        cursorStyle.setContainerColor("#FFFFFF");
        cursorStyle.setCursorColor("#12C286");
        cursorStyle.setCursorWidth(60);
        cursorStyle.setCursorHeight(2);
        cursorStyle.setTitleBackgroundColor("FFFFFF");
        cursorStyle.setTitleHeight(45);
        cursorStyle.setTitleSelectedColor("#464646");
        cursorStyle.setTitleNormalColor("#12C286");
        // Tabs and style are built first because setupPager takes them together with the fragment
        // manager that hosts the fragments.
        cursorPagerView.setupPager(getSupportFragmentManager(), pagerItemList, cursorStyle);
    }

    @Override
    protected void initData() {

    }

    protected XianShangBillRequest initActivity() {
        return new XianShangBillRequest();
    }

}
