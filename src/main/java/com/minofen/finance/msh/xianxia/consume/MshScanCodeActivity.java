/*
 * Decides whether the scanner may act on decoded codes. initData clears XianXiaConfig and loads
 * the "finswitch" CMS items, and the first item marked "saomafu-on" or "saomafu-off" picks the
 * path. On the "on" path the simple credit info is checked, then the credit origin. A zazy of
 * "true" enables scanning directly; any other value shows the type-1 dialog, whose button enables
 * it. Failing statuses show the type-0 dialog, which routes to the intro page and finishes. Once
 * enabled, a decoded "qr.chinaums.com" code with account data builds the scan bundle and closes
 * the screen.
 */
package com.minofen.finance.msh.xianxia.consume;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.Result;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.finance.R;
import com.minofen.finance.msh.credit.CreditInfoRequest;
import com.minofen.finance.msh.data.MshCreditOriginInfo;
import com.minofen.finance.msh.data.MshSimpleCreditInfo;
import com.minofen.finance.msh.xianxia.config.XianXiaConfig;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.manager.UserManager;
import com.minofen.user.scanbusiness.ScanCodeBaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class MshScanCodeActivity extends ScanCodeBaseActivity {
    ConfirmDialog confirmDialog;
    public final static String ACTION_URI = "zaapp://zai.msh.scancode";

    /**
     * Gate for handleDecodeResult. It starts false and is set true in only two places: a
     * credit-origin answer with zazy "true", or the type-1 dialog's button. No shown code sets it
     * back to false.
     */
    private boolean scanEnabled;

    @Override
    public BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initView() {
        super.initView();
        toggleImg.setVisibility(View.VISIBLE);
        toggleTx.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();

        // XianXiaConfig is a shared singleton. It is cleared here, before any scan result can
        // reach buildScanBundle.
        XianXiaConfig.getInstance().clear();

        showLoading();

        ((CreditInfoRequest) presenter).loadCreditData(0, "finswitch", new DataCallback() {

            @Override
            public void onDataBack(int code, Object data) {
                hideLoading();
                // A null CMS answer only hides the loading indicator: no dialog appears and
                // scanning stays disabled.
                if (data != null)
                    handleCmsItems((ArrayList<CMSItem>) data);
            }

            @Override
            public void onNoData(int code, ResponseBase data) {
                ToastUtil.showToastIfNotEmpty(data.returnMsg);
                hideLoading();
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * This is the last check before scanning. Only zazy equal to the exact string "true" enables
     * scanning at once. Any other value, including null, asks for confirmation through the type-1
     * dialog. A null answer does nothing.
     */
    private void checkCreditOrigin() {

        ((CreditInfoRequest) presenter).fetchCreditOriginInfo(0, new DataCallback() {

            @Override
            public void onDataBack(int code, Object data) {

                if (data != null) {

                    if ("true".equals(((MshCreditOriginInfo) data).zazy)) {
                        scanEnabled = true;
                    } else {
                        showScanDialog(1);
                    }
                }
            }

            @Override
            public void onNoData(int code, ResponseBase data) {

                ToastUtil.showToastIfNotEmpty(data.returnMsg);
            }
        });

    }

    protected CreditInfoRequest initActivity() {
        return new CreditInfoRequest();
    }

    private void showScanUnsupportedDialog() {
        // One ConfirmDialog is created on first use and reused on later calls.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog();
        }

        // bindTitle sets the window style and leaves the title text as it is. The cancel button
        // gets empty text.
        confirmDialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindHorizontalDivider(View root) {

            }

            @Override
            public void bindTitle(TextView titleTextView) {
                confirmDialog.setWindowStyle(false, Gravity.CENTER, false);
            }

            @Override
            public void bindContent(TextView contentTextView) {
                contentTextView.setText("当前不支持扫码支付");
            }

            // The confirm button only dismisses the dialog. The screen stays open with scanEnabled
            // false, so scanned codes are ignored.
            @Override
            public void bindConfirm(TextView confirmTextView) {
                confirmTextView.setText("知道了");
                confirmTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancelTextView) {
                cancelTextView.setText("");
            }

        });
    }

    // The first CMS switch item found decides whether scan payment is offered
    private void handleCmsItems(ArrayList<CMSItem> items) {
        // A null or empty list counts as switched off. If no item carries either value, the loop
        // ends with no dialog and no credit check, and scanning stays disabled.
        if (items != null && items.size() != 0) {
            Iterator<CMSItem> iterator = items.iterator();

            while (iterator.hasNext()) {
                CMSItem item = iterator.next();
                if ("saomafu-on".equals(item.getExtroInfo())) {
                    checkSimpleCreditInfo();
                    return;
                }
                if ("saomafu-off".equals(item.getExtroInfo())) {
                    showScanUnsupportedDialog();
                    return;
                }
            }
        } else {
            showScanUnsupportedDialog();
        }
    }

    private void checkSimpleCreditInfo(){
        showLoading();
        ((CreditInfoRequest) presenter).fetchSimpleCreditInfo(0, new DataCallback() {

            @Override
            public void onDataBack(int code, Object data) {
                hideLoading();

                if (data != null) {
                    MshSimpleCreditInfo cInfo = (MshSimpleCreditInfo) data;

                    // All three statuses must match exactly ("3", "2", "3"). Any other value,
                    // including null, leads to the type-0 dialog. A null answer only hides the
                    // loading indicator.
                    if ("3".equals(cInfo.qmhCreditStatus) &&
                            "2".equals(cInfo.tradePasswordStatus) &&
                            "3".equals(cInfo.creditStatus)) {
                        checkCreditOrigin();
                    } else {

                        // 未开通则入驻额度申请页面
                        showScanDialog(0);
                    }
                }
            }

            @Override
            public void onNoData(int code, ResponseBase data) {

                ToastUtil.showToastIfNotEmpty(data.returnMsg);
                hideLoading();
            }
        });

    }


    /**
     * Type 0 means no scan quota yet; any other value uses the type-1 confirmation text, image and
     * button. The type-0 button routes to the intro URI and closes this screen. The other button
     * only enables scanning and dismisses the dialog.
     */
    public void showScanDialog(final int type) {

        String content;
        int resId;
        String confirmTxt;
        if (type == 0) {
            //未开通

            content = "您还没有扫码支付的额度哦。";
            resId = R.drawable.msh_nolim;
            confirmTxt = "获取额度";
        } else {
            content = "您已开通全民马上花，请使用第一次开通时设置的支付密码完成交易。";
            resId = R.drawable.msh_origin;
            confirmTxt = "继续支付";
        }

        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_msh_scan, null, false);

        final Dialog dialog = DialogUtils.showDialogWithAnimation(this, layout, Gravity.CENTER, false, false);
        TextView txt = (TextView) layout.findViewById(R.id.btn);
        TextView tv_desc = (TextView) layout.findViewById(R.id.tv_desc);
        ImageView top_img = (ImageView) layout.findViewById(R.id.top_img);

        txt.setText(confirmTxt);

        tv_desc.setText(content);

        top_img.setImageDrawable(getResources().getDrawable(resId));

        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    Router router = new Router();
                    router.navigate(MshScanCodeActivity.this, "zaapp://zai.minofen.smf.intro");
                    dialog.dismiss();
                    finish();
                } else {
                    scanEnabled = true;
                    dialog.dismiss();
                }
            }
        });
        // The cancel listener and the show call are skipped when the activity is already finishing
        // or DialogUtils returned no dialog.
        if (isFinishing() || dialog == null) {
            return;
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling finishes the activity for both types, so leaving the type-1 dialog
                // this way never enables scanning.
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();

    }

    @Override
    public void handleDecodeResult(Result rawResult, Bundle bundle) {
        super.handleDecodeResult(rawResult, bundle);
        // Runs after the base class has handled the result, only once scanning is enabled.
        if (!scanEnabled) {
            return;
        }
        handleUmsQrCode(rawResult);
    }


    void handleUmsQrCode(Result rawResult) {

        // Only text containing "qr.chinaums.com" is handled. Any other text shows a toast, and a
        // matching code with no user data does nothing. With user data but no accountInfo, nothing happens and the screen stays
        // open.
        if (rawResult.getText() != null && rawResult.getText().contains("qr.chinaums.com")) {
            if (UserManager.getInstance().getUserData() != null) {
                String phoneNo = UserManager.getInstance().getUserData().getPhoneNo();

                // The full scanned text, the account id and the phone number go to
                // XianXiaConfig.buildScanBundle, and the scanner screen then finishes.
                if (UserManager.getInstance().getUserData().accountInfo != null) {
                    String accountId = UserManager.getInstance().getUserData().getAccountId();
                    XianXiaConfig.getInstance().buildScanBundle(rawResult.getText(), accountId, phoneNo);
                    finish();
                }
            }
        } else {
            ToastUtil.showToastIfNotEmpty("请扫描正确的银联支付二维码");
        }

    }

}
