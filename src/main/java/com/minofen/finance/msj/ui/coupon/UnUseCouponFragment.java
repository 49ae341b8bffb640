/*
 * Shows a list of the user's coupons for the status passed to newInstance. initData reads that
 * status from the fragment arguments and asks the TicketRequest presenter to query tickets, with
 * this fragment as the DataCallback. onDataBack then hides the loading indicator, reveals the list
 * and hands the result to a new CouponAdapter, while onNoData only hides the indicator.
 * createFooterView and createPresenter11 are protected, so a subclass can swap the footer or the
 * presenter.
 */
package com.minofen.finance.msj.ui.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.finance.R;
import com.minofen.finance.msj.adapter.CouponAdapter;
import com.minofen.finance.msj.request.TicketRequest;
import com.minofen.finance.msj.data.UserTicketBean;

/**
 * 功能概述: 未使用券显示页
 */

public class UnUseCouponFragment extends FragmentBase implements DataCallback {

    @BindView(R.id.noDataView)
    View mNoDataView;

    @BindView(R.id.noNetworkView)
    View mNoNetworkView;

    @BindView(R.id.listview)
    ListView mList;

    /**
     * Protected so subclasses can reach the adapter built in showTickets.
     */
    protected CouponAdapter adapter;
    private UserTicketBean ticketBean;

    /**
     * 工厂方法
     */
    public static UnUseCouponFragment newInstance(String status){
        UnUseCouponFragment unUseCouponFragment = new UnUseCouponFragment();
        Bundle args = new Bundle();
        // initData reads the status back under the "couponStatus" key, so any factory must store
        // it under the same key.
        args.putString("couponStatus", status);
        unUseCouponFragment.setArguments(args);
        return unUseCouponFragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The cast in initData requires this to return a TicketRequest.
        return createPresenter11();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unuse_coupon;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Paired with the hideLoading calls in onDataBack and onNoData.
        showLoading();
        // getArguments returns null if the fragment was built without a factory that sets
        // arguments, and this line would then throw.
        String status = this.getArguments().getString("couponStatus");
        ((TicketRequest) presenter).queryUserTickets(status, this);
    }

    /**
     * 查询结果回调，携带数据
     */
    @Override
    public void onDataBack(int requestId, Object obj) {
        hideLoading();
        showList();
        showTickets((UserTicketBean)obj);
    }

    protected TicketRequest createPresenter11() {
        return new TicketRequest();
    }

    /**
     * The footer links to the overdue list and to the intro page. Both listeners cast the host to
     * BaseActivity, so the fragment must live in one.
     */
    protected View createFooterView(ViewGroup parent){
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_coupon_bottom, parent, false);
        View overdueView = footerView.findViewById(R.id.tv_overdue);
        View desc = footerView.findViewById(R.id.tv_desc);
        overdueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看过期列表
                OverdueCouponActivity.openOverdueList((BaseActivity) getActivity());
            }
        });
        desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 券向导
                CouponIntroActivity.openIntroPage((BaseActivity) getActivity());
            }
        });
        return footerView;
    }

    /**
     * 显示列表
     */
    void showList(){
        mNoDataView.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    /**
     * 显示未使用券
     */
    public void showTickets(UserTicketBean tickets){
        this.ticketBean = tickets;
        // An empty, non-selectable header: passing false keeps it out of item clicks.
        mList.addHeaderView(new View(getContext()), null, false);
        // Header and footer are added before setAdapter, which ListView requires on older Android
        // versions.
        mList.addFooterView(createFooterView(mList));
        adapter = new CouponAdapter(getContext());
        // A null tickets object throws here; tickets.result is passed to the adapter as-is.
        adapter.setTickets(tickets.result);
        mList.setAdapter(adapter);
    }

    @Override
    public void onNoData(int requestId, ResponseBase responseBase) {
        // The list and the no-data view keep their current visibility; only the loading indicator
        // is cleared.
        hideLoading();
    }
}
