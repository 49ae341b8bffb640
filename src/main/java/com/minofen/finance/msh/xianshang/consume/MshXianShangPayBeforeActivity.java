/*
 * Starts a payment. initIntent reads the pay data and the merchant callback link. initData then
 * asks the presenter for CMS items under productCode. handleCmsItems treats an empty list or an
 * off marker as maintenance and shows a dialog whose confirm button closes the screen; an on
 * marker fetches the credit summary instead. routeByCreditStatus puts the pay data and link into a
 * Bundle and sends it either straight to the confirm screen or through an entrance route, whose
 * result chooses between the confirm screen and a credit result screen. initView sets nothing up,
 * so the screen only shows progress and dialogs.
 */
package com.minofen.finance.msh.xianshang.consume;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.finance.R;
import com.minofen.finance.msh.credit.XianShangBillRequest;
import com.minofen.finance.msh.data.MshCreditSummary;
import com.minofen.user.cms.CMSItem;

import java.util.ArrayList;
import java.util.List;

public class MshXianShangPayBeforeActivity extends BaseActivity {

    public static final String ACTION_URI = "zaapp://zai.justpay.pay";

    /**
     * Created on the first maintenance trigger and reused for later ones.
     */
    private ConfirmDialog confirmDialog;
    private MshCreditSummary creditSummary;
    private String payData;

    /**
     * Product code sent with the CMS request in initData.
     */
    private String productCode = "finswitch";
    private String merchantCallBackLink;

    /**
     * Does nothing when the summary is null. Status "4" goes straight to confirmation, and "1",
     * "2", "3" or "5" go through the entrance route first. Any other value, including null, leaves
     * this activity open with no navigation.
     */
    private void routeByCreditStatus() {
        if (creditSummary != null) {
            Bundle bundle = new Bundle();
            bundle.putString("msh_xianshang_pay_confirm_data", payData);
            bundle.putString("msh_xianshang_pay_goto_url", merchantCallBackLink);
            // Finishing after navigating takes this intermediate screen off the back stack.
            if ("4".equals(creditSummary.creditPassed)) {
                new Router().navigate(this, MshXianShangPayConfirmActivity.ACTION_URI, bundle);
                this.finish();
            } else if ("1".equals(creditSummary.creditPassed)
                    || "2".equals(creditSummary.creditPassed)
                    || "3".equals(creditSummary.creditPassed)
                    || "5".equals(creditSummary.creditPassed)) {
                // The callback captures the same bundle, so the confirm screen still gets the pay
                // data and link after the entrance flow.
                new Router().navigate(this, "zaapp://zai.justpay.entrance", bundle, new JumpCallback() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                        MshXianShangPayBeforeActivity.this.finish();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        // Only the String "1" leads on to confirmation; any other result,
                        // including null or a non-String, opens the credit result screen. Both
                        // branches finish this activity, and onCancel finishes it without
                        // navigating.
                        if (result instanceof String && "1".equals(result)) {
                            new Router().navigate(MshXianShangPayBeforeActivity.this, MshXianShangPayConfirmActivity.ACTION_URI, bundle);
                            MshXianShangPayBeforeActivity.this.finish();
                        }
                        else {
                            new Router().navigate(MshXianShangPayBeforeActivity.this, "zaapp://zai.msh.credit.result");
                            MshXianShangPayBeforeActivity.this.finish();
                        }
                    }
                });
            }
        }
    }

    /**
     * Items are checked in order. Several on markers start one summary fetch each, and a mix of on
     * and off markers can both fetch and show the dialog. Items with any other extra info are
     * ignored, so if none match, nothing further happens.
     */
    private void handleCmsItems(List<CMSItem> cmsItems) {
        if (cmsItems == null || cmsItems.size() == 0) {
            showMaintenanceDialog();
        } else {
            for (CMSItem item : cmsItems) {
                if ("mashanghua-on".equals(item.getExtroInfo())) {
                    showProgress();
                    ((XianShangBillRequest) presenter).fetchCreditSummaryAgain(0, new DataCallback() {
                        @Override
                        public void onDataBack(int requestCode, Object data) {
                            hideProgress();
                            // The unchecked cast lets a null summary through, and
                            // routeByCreditStatus then does nothing.
                            creditSummary = (MshCreditSummary) data;
                            routeByCreditStatus();
                        }

                        @Override
                        public void onNoData(int requestCode, ResponseBase response) {
                            hideProgress();
                            // A failed fetch only shows a message; the activity stays open with no
                            // dialog.
                            ToastUtil.showToastIfNotEmpty(response.returnMsg);
                        }
                    });
                } else if ("mashanghua-off".equals(item.getExtroInfo())) {
                    showMaintenanceDialog();
                }
            }
        }
    }

    /**
     * The dialog sets only a title and a confirm button and gives the cancel button empty text.
     * Confirming dismisses the dialog and finishes the activity.
     */
    private void showMaintenanceDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog();
        }
        confirmDialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindHorizontalDivider(View view) {

            }

            @Override
            public void bindTitle(TextView txt) {
                // The window style is applied inside the title binder, so it is applied again each
                // time the dialog is shown.
                confirmDialog.setWindowStyle(false, Gravity.CENTER, false);
                txt.setText("系统维护中，暂时无法使用");
            }

            @Override
            public void bindContent(TextView txt) {

            }

            @Override
            public void bindConfirm(TextView txt) {
                txt.setText("确定");
                txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                        MshXianShangPayBeforeActivity.this.finish();
                    }
                });
            }

            @Override
            public void bindCancel(TextView txt) {
                txt.setText("");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_xianshang_pay_kongbai;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Either extra may be null; both are copied into the routing bundle unchanged.
        payData = getIntent().getStringExtra("payData");
        merchantCallBackLink = getIntent().getStringExtra("merchantCallBackLink");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        showProgress();
        ((XianShangBillRequest) presenter).loadCreditDataByNo(0, productCode, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                hideProgress();
                // Unchecked cast; a payload of any other type would throw here, and a null goes on
                // to the maintenance dialog.
                ArrayList<CMSItem> cmsItems = (ArrayList<CMSItem>) data;
                handleCmsItems(cmsItems);
            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {
                // A failed request leaves the activity on screen with only the message.
                hideProgress();
                ToastUtil.showToastIfNotEmpty(response.returnMsg);
            }
        });
    }

    protected XianShangBillRequest initActivity() {
        return new XianShangBillRequest();
    }
}
