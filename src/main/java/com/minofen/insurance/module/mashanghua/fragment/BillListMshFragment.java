/*
 * Hosts two bill tabs, instalment orders and repayments, in a CursorPagerView. setupPager, called
 * from onCreateView, builds the two PagerItems and a CursorStyle with a 60 by 2 dp cursor and a 45
 * dp title bar. It passes them with the activity's support FragmentManager to setData.
 */
package com.minofen.insurance.module.mashanghua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghua.customviews.cursorpagerview.CursorPagerView;
import com.minofen.finance.msh.component.cursorpagerview.CursorStyle;
import com.minofen.insurance.module.mashanghua.customviews.cursorpagerview.PagerItem;
import com.minofen.insurance.module.mashanghua.xianxiaconsume.MshUiActionManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单：账单列表
 */

public class BillListMshFragment extends FragmentBaseAll {
    private View rootView;
    private CursorPagerView cursorPagerView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A MshUiActionManage is built with this fragment, and the reference is not kept.
        MshUiActionManage mshUiActionManage = new MshUiActionManage(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bill_list_msh, container, false);
        setupPager();
        return rootView;
    }

    /**
     * 设置滚动页面
     */
    private void setupPager() {
        cursorPagerView = (CursorPagerView) rootView.findViewById(R.id.cursorPagerView);
        List<PagerItem> pagerItems = new ArrayList<PagerItem>();
        // The list order sets the tab order: orders on page 0, repayments on page 1.
        pagerItems.add(new PagerItem("", new BillOrderListMshFragment()));
        pagerItems.add(new PagerItem("", new RepayListMshFragment()));

        CursorStyle pagerConfig = new CursorStyle();
        pagerConfig.setTitleBackgroundColor("");
        pagerConfig.setCursorColor("");
        // These sizes are in dp; CursorPagerView converts them with ScreenUtils.dpToPx.
        pagerConfig.setCursorWidth(60);
        pagerConfig.setCursorHeight(2);
        pagerConfig.setContainerColor("FFFFFF");
        pagerConfig.setTitleHeight(45);
        pagerConfig.setTitleNormalColor("");
        pagerConfig.setTitleSelectedColor("");

        // The activity's FragmentManager backs the pager adapter that CursorPagerView builds.
        cursorPagerView.setData(getActivity().getSupportFragmentManager(), pagerItems, pagerConfig);
    }

}
