/*
 * Lists the user's expired coupons. initData shows progress and asks the TicketRequest presenter
 * for tickets with the code "1200"; whichever callback answers hides the progress and reveals the
 * content area. When data arrives, a no-more footer is added only if the list is non-empty, and a
 * new CouponAdapter is attached with the result. The screen reuses the fragment_unuse_coupon
 * layout, and its list and content fields are bound through OverdueCouponActivity_ViewBinding.
 */
package com.minofen.finance.msj.ui.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.finance.R;
import com.minofen.finance.msj.adapter.CouponAdapter;
import com.minofen.finance.msj.request.TicketRequest;
import com.minofen.finance.msj.data.TicketInfo;
import com.minofen.finance.msj.data.UserTicketBean;

import java.util.ArrayList;

public class OverdueCouponActivity extends BaseActivity implements DataCallback {

    public final static String ACTION_URI = "zaapp://msj.overdueCoupon";
    @BindView(R.id.listview)
    ListView mList;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    protected CouponAdapter couponAdapter;


    /**
     * Opens this screen through the router with an empty bundle; it needs no input.
     */
    public static void openOverdueList(BaseActivity fromActivity) {
        Bundle bundle = new Bundle();
        new Router().navigate(fromActivity, ACTION_URI, bundle, new JumpCallback());
    }

    /**
     * Inflated against the list for its layout parameters but not attached, since addFooterView
     * attaches it.
     */
    protected View createNoMoreView(ViewGroup parent) {
        View noMoreView = LayoutInflater.from(this)
                .inflate(R.layout.item_coupon_nomore, parent, false);
        return noMoreView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unuse_coupon;
    }

    /**
     * initData casts the presenter to TicketRequest, so an override of initActivity must still
     * return one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initView() {
        showTitle("过期优惠券");
    }


    @Override
    protected void initData() {
        showProgress();
        ((TicketRequest) presenter).queryUserTickets("1200", this);
    }

    @Override
    public void onDataBack(int requestType, Object body) {
        hideProgress();
        showCouponContent();
        UserTicketBean mTicketParamBean = (UserTicketBean) body;
        ArrayList<TicketInfo> result = mTicketParamBean.result;
        // The footer goes in before setAdapter and only when there are tickets, so an empty result
        // shows no end marker.
        if (result != null && result.size() > 0) {
            mList.addFooterView(createNoMoreView(mList));
        }
        couponAdapter = new CouponAdapter(this);
        couponAdapter.setTickets(result);
        mList.setAdapter(couponAdapter);
    }

    @Override
    public void onNoData(int requestType, ResponseBase returnObj) {
        // A failure still reveals the content area, leaving the list without an adapter.
        hideProgress();
        showCouponContent();
    }

    protected TicketRequest initActivity() {
        return new TicketRequest();
    }

    /**
     * Reveals the content once the query has answered, with or without data.
     */
    void showCouponContent() {
        llContent.setVisibility(View.VISIBLE);
    }


}
