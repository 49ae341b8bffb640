/*
 * Shows the auto-renewal binding of one policy. The policy number is read from the intent, and on
 * each resume the PolicyRenewalApi presenter (from createPresenter via initialize) is asked for
 * the renewal info; its response fills the views in one of three styles, chosen by account type:
 * bank card, Alipay or WeChat. The response wrapper is kept in renewalWrapper, which the
 * change-bind click handler reads to pick the next screen. The cancel button only opens a dialog
 * that offers a phone call. Most methods first ask PatchProxy whether a hot patch replaces them,
 * and the lifecycle methods wrap their super calls in NBS instrumentation hooks.
 */
package com.minofen.policy.list.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.list.api.PolicyRenewalApi;
import com.minofen.policy.list.data.PolicyRenewalQueryResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@NBSInstrumented
public class PolicyRenewalDetailActivity extends ActivityBase {
    /**
     * Patch slot read by every PatchProxy.proxy call in this class; each anonymous class below
     * declares its own slot, so patches are looked up per class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String ACTION_URI = "zaapp://zai.policy.renewal.detail";

    @BindView(R.id.paymethod_background)
    LinearLayout mPaymethodBackground;
    @BindView(R.id.image_paymethod)
    SimpleDraweeView mPayMethodLogo;
    @BindView(R.id.cancel_bind)
    LinearLayout mBindCancel;
    @BindView(R.id.change_bind)
    LinearLayout mBindChange;
    @BindView(R.id.tv_bind_time)
    TextView mBindTime;
    @BindView(R.id.tv_bind_card_no)
    TextView mBindNo;
    @BindView(R.id.tv_paymethod)
    TextView mPayMethodName;
    @BindView(R.id.renewal_method)
    TextView mRenewalMethod;
    @BindView(R.id.paymethod_title)
    TextView mPayMethodTitle;
    @BindView(R.id.change_bind_tips)
    TextView mChangeBindTypeTips;
    @BindView(R.id.change_bind_icon)
    ImageView mChangeBindTypeIcon;
    @BindView(R.id.going_on_proxy)
    TextView mGoingonProxy;

    /**
     * Read from the "policyNo" intent extra, sent to queryRenewal and forwarded in both
     * change-bind bundles; it stays null if the extra is missing.
     */
    private String policyNo;
    /**
     * Last non-null wrapper from a query response; it stays null until the first response that
     * carries data, and while it is null a tap on change-bind does nothing.
     */
    private PolicyRenewalQueryResponse.RenewalQueryWrapper renewalWrapper;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_policy_renewal_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        // The cast to PolicyRenewalApi in loadRenewalInfo depends on this returning a
        // PolicyRenewalApi.
        return initialize();
    }

    /**
     * Builds the presenter, unless a patch supplies a replacement instance; loadRenewalInfo later
     * casts the presenter back to PolicyRenewalApi.
     */
    public PolicyRenewalApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12344, new Class[0], PolicyRenewalApi.class);
        if (result.isSupported) {
            return (PolicyRenewalApi) result.result;
        }
        return new PolicyRenewalApi();
    }

    /**
     * Sets the title and wires the cancel and change buttons; both handlers work only through the
     * dialog and renewalWrapper, so they need no data at this point.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("续保绑定信息");
        mBindCancel.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12355, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                AppLogger.getInstance().logTrace("tag:PolicyDetails_auto-deduction_cancel");
                // Cancelling is not done in the app: the dialog offers a call to customer service.
                showCancelRenewalDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mBindChange.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12356, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                AppLogger.getInstance().logTrace("tag:PolicyDetails_auto-deduction_change");
                // Guards against a tap before any query response has arrived, because the routing
                // below depends on the bound account type.
                if (renewalWrapper != null) {
                    // The bank-card key is the receiver of equals, so a null accountType falls to
                    // the else branch and opens the bind screen with the wrapper parcelled. For a
                    // bank card, only the policy number and bindType go to the card-list screen.
                    if (PolicyRenewalBindActivity.RenewalPayType.BankCard.key.equals(renewalWrapper.accountType)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("policyNo", policyNo);
                        bundle.putInt("bindType", 2);
                        new AppRouter().navigate(PolicyRenewalDetailActivity.this, "zaapp://zai.policy.renewal.cardlist", bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("policyRenewal", renewalWrapper);
                        // Change bind type
                        bundle.putBoolean("fromChangeBind", true);
                        bundle.putString("policyNo", policyNo);
                        bundle.putInt("bindType", 2);
                        new AppRouter().navigate(PolicyRenewalDetailActivity.this, "zaapp://zai.policy.renewal.bind", bundle);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class parses first; policyNo is then taken from the same intent.
        super.parseIntent();
        policyNo = getIntent().getStringExtra("policyNo");
    }

    /**
     * Reloading on every resume makes the screen show changes made on the bind or card-list
     * screens once the user comes back.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        loadRenewalInfo();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    // Loads the renewal binding info and fills the views with it.
    private void loadRenewalInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each of the two callbacks below calls hideLoading, so the indicator is cleared on data
        // and on no-data alike.
        showLoading();
        ((PolicyRenewalApi) presenter).queryRenewal(policyNo, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Data is cast to PolicyRenewalQueryResponse. If the data or its wrapper is null, only
            // the loading indicator is hidden, and renewalWrapper and the views keep their earlier
            // state.
            @Override
            public void onDataBack(int i, Object data) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), data}, this, changeQuickRedirect, false, 12357, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                if (data != null) {
                    final PolicyRenewalQueryResponse.RenewalQueryWrapper wrapper = ((PolicyRenewalQueryResponse) data).data;
                    if (wrapper != null) {
                        renewalWrapper = wrapper;
                        ArrayList<String> types = wrapper.canChangeBindTypeList;
                        // INVISIBLE rather than GONE keeps the button's space in the layout when
                        // no bind-type change is offered; a null or empty list both hide it.
                        if (types != null && types.size() > 0) {
                            mBindChange.setVisibility(View.VISIBLE);
                        } else {
                            mBindChange.setVisibility(View.INVISIBLE);
                        }

                        // Starts empty so that, if parsing fails, the bank-card branch still
                        // writes its label with an empty date.
                        String bindTime = "";
                        try {
                            // bindTime is read as epoch milliseconds and formatted in the default
                            // time zone. A null or non-numeric value throws inside the try, so the
                            // date line is not updated here.
                            bindTime = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(wrapper.bindTime)));
                            mBindTime.setText("绑定日期：" + bindTime);
                        } catch (Throwable e) {
                            // Ignore
                        }
                        // Only three account types are styled; for any other value, none of these
                        // branches runs and the views keep their layout defaults or values from an
                        // earlier load.
                        if (PolicyRenewalBindActivity.RenewalPayType.BankCard.key.equals(wrapper.accountType)) {
                            mPaymethodBackground.setBackgroundResource(PolicyRenewalBindActivity.RenewalPayType.BankCard.background);
                            mPayMethodLogo.setImageURI(wrapper.iconUrl);
                            mPayMethodName.setText("银行卡");
                            mChangeBindTypeTips.setText("换卡绑定");
                            mChangeBindTypeIcon.setImageResource(R.drawable.policy_renewal_change_bind_bank_icon);
                            mRenewalMethod.setText("银行卡（" + wrapper.bankName + "）");
                            mPayMethodTitle.setText(wrapper.bankName);
                            // Replaces the text set inside the try with the debit-card prefix,
                            // using the formatted date, or an empty date if parsing failed.
                            mBindTime.setText("借记卡 | " + "绑定日期：" + bindTime);
                            // cardNo is appended as received after the fixed masked groups.
                            mBindNo.setText("**** **** ****  " + wrapper.cardNo);
                            mBindNo.setVisibility(View.VISIBLE);
                        } else if (PolicyRenewalBindActivity.RenewalPayType.ALi.key.equals(wrapper.accountType)) {
                            mPaymethodBackground.setBackgroundResource(PolicyRenewalBindActivity.RenewalPayType.ALi.background);
                            mPayMethodLogo.setImageResource(PolicyRenewalBindActivity.RenewalPayType.ALi.icon);
                            mPayMethodName.setText("支付宝");
                            mRenewalMethod.setText("支付宝");
                            mChangeBindTypeTips.setText("切换绑定");
                            mChangeBindTypeIcon.setImageResource(R.drawable.policy_renewal_change_bind_icon);
                            mPayMethodTitle.setText("支付宝");
                            // INVISIBLE keeps the card-number row's space, so the layout does not
                            // shift between account types.
                            mBindNo.setVisibility(View.INVISIBLE);
                        } else if (PolicyRenewalBindActivity.RenewalPayType.Wechat.key.equals(wrapper.accountType)) {
                            mPaymethodBackground.setBackgroundResource(PolicyRenewalBindActivity.RenewalPayType.Wechat.background);
                            mPayMethodLogo.setImageResource(PolicyRenewalBindActivity.RenewalPayType.Wechat.icon);
                            mPayMethodTitle.setText("微信");
                            mPayMethodName.setText("微信");
                            mRenewalMethod.setText("微信");
                            mBindNo.setVisibility(View.INVISIBLE);
                            mChangeBindTypeTips.setText("切换绑定");
                            mChangeBindTypeIcon.setImageResource(R.drawable.policy_renewal_change_bind_icon);
                        }
                        // A new listener is set on every successful load; it captures this
                        // response's wrapper, so a tap opens the statement URL from the latest
                        // data.
                        mGoingonProxy.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View view) {
                                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12359, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                NBSActionInstrumentation.onClickEventEnter(view, this);
                                AppRouter appRouter = new AppRouter();
                                appRouter.navigate(PolicyRenewalDetailActivity.this, wrapper.conRrenewalStatementUrl);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                }
            }

            @Override
            public void onNoData(int i, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), responseBase}, this, changeQuickRedirect, false, 12358, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                if (responseBase != null) {
                    ToastUtils.showToastWithFallback(responseBase.returnMsg);
                }
            }
        });
    }

    // Shows the dialog that asks the user to call customer service to cancel the renewal.
    private void showCancelRenewalDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Final so that the listeners created below can reach it to set the window style and
        // dismiss it.
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindTitle(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 12360, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.setWindowStyle(false, Gravity.CENTER, false);
                textView.setText("确定要取消自动续保吗");
            }

            @Override
            public void bindContent(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 12361, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText("请联系电话客服申请取消续保");
            }

            @Override
            public void bindConfirm(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 12362, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The dial action does not dismiss the dialog, so it stays open when the user
                // returns to the app.
                textView.setText("联系电话客服");
                textView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12364, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        PhoneUtils.dialPhone(PolicyRenewalDetailActivity.this, "5550100");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            // No divider handling; the dialog's default is left as is.
            @Override
            public void bindHorizontalDivider(View view) {
            }

            @Override
            public void bindCancel(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 12363, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText("再考虑下");
                textView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12365, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // The cancel action only closes the dialog; nothing about the renewal
                        // changes.
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
    }

    /**
     * Data is loaded in onResume through loadRenewalInfo rather than here.
     */
    @Override
    public void initData() {

    }

    /**
     * Tracing starts before super.onCreate so that the base class's creation work falls inside the
     * traced span.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12354, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * A patch may supply the boolean result; otherwise the key press is recorded and handled by
     * the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 12351, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restart hooks bracket super.onRestart; loadRenewalInfo then runs in the onResume that
     * follows.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * The state monitor is told that the screen started before super.onStart runs.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * The state monitor is told that the screen stopped before super.onStop; no end hook follows
     * here.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12353, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
