/*
 * Shows the user's unsettled repayment bills: a collapsing header with the current repay amount
 * and bill count, above a list of bills. initData sends one query through the RepayRequest
 * presenter. The answer returns through the DataCallback methods under request id 0; these hide
 * the progress indicator and either fill the header and list or show the server's message. As the
 * header collapses, an offset listener fades the header texts and the divider from opaque to
 * transparent.
 */
package com.minofen.finance.msj.ui.borrow;

import android.graphics.Color;
import android.os.Build;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.za.netlog.LogUtil;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.R;
import com.minofen.finance.msj.adapter.BorrowItemDelegate;
import com.minofen.finance.msj.request.RepayRequest;
import com.minofen.finance.msj.data.MsjRepayListInfo;

public class RepayListActivity extends BaseActivity implements DataCallback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_bill_number)
    TextView tv_bill_number;

    @BindView(R.id.tv_amount)
    TextView tv_amount;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_account)
    LinearLayout ll_account;

    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsing_toolbar_layout;

    @BindView(R.id.tv_bill_tips)
    TextView tv_bill_tips;

    @BindView(R.id.line_view)
    View line_view;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    public final static String ACTION_URI = "zaapp://msj.repay.list";
    BorrowItemDelegate repayAdapter;


    /**
     * Log tag taken from the runtime class, so a subclass logs under its own simple name.
     */
    String tag = getClass().getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repay_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        // loadRepayList casts this presenter to RepayRequest, so any override of initActivity must
        // still return a RepayRequest.
        return initActivity();
    }

    @Override
    protected void initView() {

        appbar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 (fully expanded) down to minus this total scroll
                // range, so offset/range scaled to 255 gives how transparent the header should be.
                int offset = appBarLayout.getTotalScrollRange();
                // Example: range 300 and verticalOffset -150 give -38250 / 300 = -127 after
                // integer truncation; abs makes 127 and alpha becomes 128. Fully collapsed gives
                // 255 and alpha 0.
                int w = verticalOffset * 255 / offset;
                w = Math.abs(w);
                int alpha = 255 - w;
                // Near-zero alphas are snapped to 0 so the texts vanish completely rather than
                // leaving a faint trace at the end of the collapse.
                if (alpha < 10) {
                    alpha = 0;
                }
                // The divider and the three texts share one alpha so they fade together; only the
                // alpha channel changes, the RGB values stay fixed.
                line_view.setBackgroundColor(Color.argb(alpha, 71, 235, 179));
                tv_bill_number.setTextColor(Color.argb(alpha, 255, 255, 255));
                tv_bill_tips.setTextColor(Color.argb(alpha, 255, 255, 255));
                tv_title.setTextColor(Color.argb(alpha, 255, 255, 255));

                LogUtil.logDebug(tag, tag + " toolbar:" + toolbar.getMeasuredHeight() + " collapsing_toolbar_layout:" + collapsing_toolbar_layout.getMeasuredHeight() + " appBarLayout:" + appBarLayout.getMeasuredHeight() + " ll_bottom:" + ll_bottom.getHeight() + " verticalOffset:" + verticalOffset + " offset:" + offset + " alpha:" + alpha);
            }
        });


        // 5.0及以上 顶部外边距加上状态栏高度，使toolbar显示完全
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The cast requires ll_account and ll_bottom to be direct children of the
            // CollapsingToolbarLayout; under another parent it throws ClassCastException.
            CollapsingToolbarLayout.LayoutParams arlp = (CollapsingToolbarLayout.LayoutParams) ll_account.getLayoutParams();
            // The status bar height is added to the margin already set in the layout, while the
            // left, right and bottom margins are reset to 0.
            arlp.setMargins(0, arlp.topMargin + getStatusBarHeight(), 0, 0);
            ll_account.setLayoutParams(arlp);


            CollapsingToolbarLayout.LayoutParams arlp_1 = (CollapsingToolbarLayout.LayoutParams) ll_bottom.getLayoutParams();
            arlp_1.setMargins(0, arlp_1.topMargin + getStatusBarHeight(), 0, 0);
            ll_bottom.setLayoutParams(arlp_1);
        }


        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);


        // The adapter starts empty; showRepayInfo fills it once the query answers.
        repayAdapter = new BorrowItemDelegate(this);
        recyclerView.setAdapter(repayAdapter);
    }

    @Override
    protected void initData() {
        loadRepayList();
    }

    @Override
    public void onDataBack(int requestId, Object object) {
        // Only request id 0 is handled; any other id is ignored and leaves the progress indicator
        // showing.
        switch (requestId) {
            case 0:
                hideProgress();
                showRepayInfo((MsjRepayListInfo) object);
                break;
        }
    }

    @Override
    public void onNoData(int requestId, ResponseBase responseBase) {
        switch (requestId) {
            case 0:
                hideProgress();
                ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
                break;
        }
    }

    private void showRepayInfo(MsjRepayListInfo info) {
        LogUtil.logDebug(tag, "RepayListFragment refreshUI");
        // A null result returns early and leaves the header and list as they were.
        if (info == null) {
            return;
        }
        // Appending "" turns the amount into display text.
        tv_amount.setText(info.currentRepayAmount + "");
        tv_bill_number.setText("共" + info.totalRepayLoans + "笔未结清账单");


        // A null list keeps the adapter's current items; an empty list is passed on as is.
        if (info.repayList != null) {
            repayAdapter.setItems(info.repayList);
        }
    }

    private void loadRepayList() {
        // Progress is shown before the request, and both id-0 callbacks hide it again.
        showProgress();
        ((RepayRequest) presenter).queryRepayList(null, this);
    }

    protected RepayRequest initActivity() {
        return new RepayRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
