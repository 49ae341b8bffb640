/*
 * Home screen of the cash-loan product. It first renders the credit data passed in the intent,
 * then refreshes it from the network on every resume and on pull-to-refresh. Each query carries
 * its own request code, and onDataBack routes results by that code. Credit data replaces
 * creditInfo and is handed to CashLoanHomeDelegate, CMS data fills the banner adapter or the
 * notice strip, and customer data picks a support menu entry. The apply button reads creditInfo to
 * decide among a toast, a prompt dialog or navigation to the borrow screen. A "more" popup and a
 * customer-service entry are set up during initView and initData.
 */
package com.minofen.finance.msj.ui.borrow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.finance.R;
import com.minofen.finance.msj.adapter.CmsBannerAdapter;
import com.minofen.finance.msj.request.CreditRequest;
import com.minofen.finance.msj.component.CashLoanHomeDelegate;
import com.minofen.finance.msj.data.CustomerGeneralMenuBeanDTO;
import com.minofen.finance.msj.data.CustomerInfo;
import com.minofen.finance.msj.data.MsjCreditInfo;
import com.minofen.finance.msj.data.MsjCreditResponse;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.manager.CustomerServiceCache;
import com.minofen.user.ui.custom.BasePopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CashLoanHomeActivity extends BaseActivity implements DataCallback {

    public static final String ACTION_URI = "zaapp://zai.cashloan.home";
    @BindView(R.id.refresh_layout)
    MyPullDownRefreshLayout mRefreshLayoutWrapper;
    @BindView(R.id.cash_loan_top_image)
    InfiniteViewPager mInfiniteView;
    CmsBannerAdapter adapter;
    CashLoanHomeDelegate delegate;
    ConfirmDialog confirmDialog;
    @BindView(R.id.cash_home)
    View mCashHomeLayout;
    @BindView(R.id.loan_cash_next)
    Button next;
    @BindView(R.id.goto_kefu)
    BaseDraweeView gotoKefu;
    @BindView(R.id.rl_goto_kefu)
    LinearLayout rlGotoKefu;
    MsjCreditInfo creditInfo;
    MsjCreditResponse creditResponse;
    /**
     * These four codes are compared in onDataBack to tell responses apart, so each must stay
     * distinct.
     */
    int creditRequestCode = 1001;
    int bannerRequestCode = 1002;
    int customerInfoRequestCode = 1003;
    int noticeRequestCode = 1004;
    CustomerGeneralMenuBeanDTO kefuMenuDto;
    private BasePopupWindow moreMenuDialog;
    private CMSItem kefuCmsItem;

    /**
     * The entry is hidden when the cache has no item for this key. When the item has no image URL,
     * a bundled icon is shown instead of loading one.
     */
    private void showKefuEntry() {
        kefuCmsItem = CustomerServiceCache.getInstance().getItem("appmashangjin");
        if (kefuCmsItem == null) {
            rlGotoKefu.setVisibility(View.GONE);
            return;
        }
        rlGotoKefu.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(kefuCmsItem.imgUrl)) {
            gotoKefu.setImageResource(R.drawable.services_hot_line);
        } else {
            gotoKefu.setImageURI(kefuCmsItem.getImgUrl());
        }
    }

    /**
     * Does nothing if initMoreMenu has not yet run; initView builds the menu before it wires the
     * title button that calls this.
     */
    private void showMoreMenu() {
        if (moreMenuDialog != null) {
            moreMenuDialog.show(false, findViewById(R.id.cash_home_layout));
        }
    }

    /**
     * The spinner is ended at once and the queries are then re-sent, so the spinner does not wait
     * for the data to arrive.
     */
    private void setupRefreshLayout() {
        mRefreshLayoutWrapper.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            @Override
            public void onRefresh() {
                mRefreshLayoutWrapper.finishRefreshNow();
                queryHomeData();
            }

            @Override
            public void onCancelRefresh() {

            }
        });
    }

    private void openKefuCms() {
        if (kefuCmsItem != null) {
            CmsNavigator.getInstance().jump(this, kefuCmsItem);
        }
    }

    /**
     * Does nothing while creditInfo is null. Example: a balance of "800" is below 1000, so a toast
     * is shown and the method returns. "1500" passes the check. A non-numeric balance makes
     * BigDecimal throw, and that exception is swallowed so the checks below still run.
     */
    private void onLoanApplyClick() {
        if (creditInfo != null) {
            if (creditInfo.creditBalance != null) {
                try {
                    BigDecimal avliableAmount = new BigDecimal(creditInfo.creditBalance);
                    BigDecimal creditAmount = new BigDecimal(1000);
                    if (avliableAmount.compareTo(creditAmount) < 0) {
                        ToastUtil.showToast(R.string.leas_limit);
                        return;
                    }
                } catch (Exception e) {
                    //异常不阻断跳转到借款申请
                }
            }
            // The checks run in order: loan in progress, then overdue, then a server prompt
            // message, then navigation. isLoanIn and isOverdue must be integer strings when
            // present, because parseInt is outside the try. The borrow screen opens only when
            // creditBalance is non-null, with creditInfo passed as a Parcelable.
            if ((creditInfo.loanSummary != null) && (creditInfo.loanSummary.isLoanIn != null) && (Integer.parseInt(creditInfo.loanSummary.isLoanIn) > 0)) {
                showConfirmDialog(getResources().getString(R.string.have_loan));
            } else if ((creditInfo.loanSummary != null) && (creditInfo.loanSummary.isOverdue != null) && (Integer.parseInt(creditInfo.loanSummary.isOverdue) > 0)) {
                showConfirmDialog(getResources().getString(R.string.have_overdue));
            } else if (creditInfo != null && !TextUtils.isEmpty(creditInfo.commPromptMsg)) {
                showConfirmDialog(creditInfo.commPromptMsg);
            } else if (creditInfo != null && creditInfo.creditBalance != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("query_ocr_info", creditInfo);
                new Router().navigate(this, "zaapp://zai.borrowmoney", bundle);
            }
        }
    }

    /**
     * Item positions map to routes, so the order of list entries must match the position checks in
     * the click listener. Each tap dismisses the popup.
     */
    private void initMoreMenu() {
        moreMenuDialog = new BasePopupWindow(this);
        final ArrayList<String> list = new ArrayList();
        list.add("交易记录");
        list.add("还款银行卡管理");
        moreMenuDialog.setItems(list);
        moreMenuDialog.setItemClickListener(new BasePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String content, int position) {
                if (position == 0) {
                    new Router().navigate(CashLoanHomeActivity.this, "zaapp://msj.transrecode");
                } else if (position == 1) {
                    new Router().navigate(CashLoanHomeActivity.this, "zaapp://zai.msj.update.repay.card");
                }
                moreMenuDialog.dismiss();
            }
        });
    }

    /**
     * Keeps the first entry whose menuCode matches. If none matches, the previously stored entry
     * is left unchanged.
     */
    private void loadKefuMenu(CustomerInfo customerInfo) {
        if (customerInfo != null && customerInfo.generalMenuList != null) {
            for (CustomerGeneralMenuBeanDTO dto : customerInfo.generalMenuList) {
                if (dto != null && !TextUtils.isEmpty(dto.menuCode)) {
                    if (dto.menuCode.equals("h5zhinengkefu")) {
                        kefuMenuDto = dto;
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_home_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    /**
     * The intent must carry extras. When no credit response was passed, creditInfo stays null and
     * the apply button does nothing until the first credit response arrives.
     */
    @Override
    protected void initIntent() {
        super.initIntent();
        creditResponse = (MsjCreditResponse) getIntent().getExtras().get("cash_loan_home_info");
        if (creditResponse != null) {
            this.creditInfo = creditResponse.accountDetail;
        }
    }

    /**
     * The delegate renders the response from the intent before any network data arrives.
     * initMoreMenu runs before the title text is added so that showMoreMenu finds a built popup.
     */
    @Override
    protected void initView() {
        delegate = new CashLoanHomeDelegate(this, mCashHomeLayout);
        adapter = new CmsBannerAdapter(this);
        mInfiniteView.setAdapter(adapter);
        setupRefreshLayout();
        showTitle("马上金");
        delegate.onResponse(creditResponse);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoanApplyClick();
                AppPackageUtil.logActionFlag("native_", "mashangjin_jiehuankuanxingwei_qujieqian_1");
            }
        });
        initMoreMenu();
        addTitleText("更多", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreMenu();
            }
        });
        findViewById(R.id.cont_day_rate).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        showKefuEntry();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.goto_kefu, R.id.cash_loan_gotoquesion, R.id.cash_my_coupon})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.goto_kefu) {
            openKefuCms();
        } else if (id == R.id.cash_loan_gotoquesion) {
            new Router().navigate(this, "zaapp://zai.cashloan.commonissue");
        } else if (id == R.id.cash_my_coupon) {
            new Router().navigate(this, "zaapp://zai.coupon.my");
        }
    }

    /**
     * A credit response replaces creditInfo, which the apply button reads. A null credit response
     * leaves the previous creditInfo and the delegate's content in place.
     */
    @Override
    public void onDataBack(int requestCode, Object data) {
        if (requestCode == creditRequestCode) {
            ((CreditRequest) presenter).deliverResponse(delegate, (MsjCreditResponse) data);
            MsjCreditResponse res = (MsjCreditResponse) data;
            if (res != null) {
                this.creditInfo = res.accountDetail;
                delegate.onResponse(res);
            }
        } else if (requestCode == bannerRequestCode) {
            adapter.setCms((CMS) data);
        } else if (requestCode == customerInfoRequestCode) {
            loadKefuMenu((CustomerInfo) data);
        } else if (requestCode == noticeRequestCode) {
            showScrollText((CMS) data);
        }
    }

    /**
     * Dismissing the popup here stops its window from outliving the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (moreMenuDialog != null) {
            moreMenuDialog.dismiss();
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
    }

    /**
     * All three queries are re-sent every time the screen returns to the foreground, so credit and
     * CMS content are refreshed after coming back from other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((CreditRequest) presenter).queryCmsIssues(bannerRequestCode, "jk_index", this);
        ((CreditRequest) presenter).queryCmsIssues(noticeRequestCode, "msj_gonggaolan", this);
        ((CreditRequest) presenter).queryCreditResponse(creditRequestCode, null, this);
    }

    protected CreditRequest initActivity() {
        return new CreditRequest();
    }

    /**
     * Only the first CMS material is shown, and tapping the strip opens that item. A missing or
     * empty list hides the strip.
     */
    private void showScrollText(CMS cms) {
        final View scrollLayout = contentContainer.findViewById(R.id.scroll_layout);
        TextView scrollText = (TextView) contentContainer.findViewById(R.id.scroll_text);
        if (cms != null && cms.cmsProgram != null && cms.cmsProgram.getMaterialVOList() != null && cms.cmsProgram.getMaterialVOList().size() > 0) {
            scrollLayout.setVisibility(View.VISIBLE);
            final CMSItem item = cms.cmsProgram.materialVOList.get(0);
            scrollText.setText(item.name);
            scrollLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CmsNavigator.getInstance().jump(context, item);
                }
            });
        } else {
            scrollLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the same three queries as onResume, starting with the credit query.
     */
    void queryHomeData() {
        ((CreditRequest) presenter).queryCreditResponse(creditRequestCode, null, this);
        ((CreditRequest) presenter).queryCmsIssues(bannerRequestCode, "jk_index", this);
        ((CreditRequest) presenter).queryCmsIssues(noticeRequestCode, "msj_gonggaolan", this);
    }

    /**
     * A single ConfirmDialog is created lazily and reused with new content on each call. Both of
     * its buttons only dismiss it.
     */
    private void showConfirmDialog(final String message) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog();
        }
        confirmDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindHorizontalDivider(View root) {

            }

            @Override
            public void bindTitle(TextView tvTitle) {
                tvTitle.setText("提示");
            }

            @Override
            public void bindContent(TextView contentTextView) {
                contentTextView.setText(message);
            }

            @Override
            public void bindConfirm(TextView confirmTextView) {
                confirmTextView.setText("取消");
                confirmTextView.setTextColor(getResources().getColor(com.minofen.user.R.color.text_blue));
                confirmTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancelTextView) {
                cancelTextView.setText("确定");
                cancelTextView.setTextColor(getResources().getColor(com.minofen.user.R.color.text_blue));
                cancelTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
            }
        });
    }

}
