/*
 * Screen for requesting an electronic invoice for a policy, with a personal tab that sends a fixed
 * personal title and a company tab whose six editable rows hold the company details. parseIntent
 * fills policyNo, policyId and policyType from a JSON string extra. initViews wires one shared
 * click listener and builds the row list, and the submit button sends the personal or company
 * request according to currentTab. Both requests go through the PolicyFormApi presenter; on
 * success a toast shows and finish is posted 5000 ms later unless isFinish, set in onStop and
 * cleared in onStart, marks the screen as stopped. Company values are read back by RecyclerView
 * child index, so the order of companyInfoLabels decides which row is which.
 */
package com.minofen.policy.list.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.list.adapter.CompanyInvoiceInfoEditListAdapter;
import com.minofen.policy.list.api.PolicyFormApi;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * desc   : 发票
 */

@NBSInstrumented
public class ElectronicInvoiceActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://zai.policy.bill.apply";
    /**
     * Static redirect handed to every PatchProxy.proxy call in the outer class; each anonymous
     * class below declares its own field of the same name for its own calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These six view fields are assigned by ElectronicInvoiceActivity_ViewBinding, which looks
     * each one up by the id given here.
     */
    @BindView(R.id.invoice_title_person_tx)
    TextView mPersonTitleTx;
    @BindView(R.id.invoice_title_company_tx)
    TextView mCompanyTitleTx;
    @BindView(R.id.invoice_title_person_view)
    View mPersonTitleView;
    @BindView(R.id.invoice_title_company_view)
    View mCompanyTitleView;
    @BindView(R.id.edit_info_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.submit_bt)
    Button mSubmitBtn;

    private int currentTab = 0;//默认0是个人发票，1是单位发票
    /**
     * Row order matters: submitCompanyInvoice and onBackPressed read child 0 as the name and child
     * 1 as the tax number, and submitCompanyInvoice reads children 2 to 5 as address, phone, bank
     * and account.
     */
    private String[] companyInfoLabels = {"公司名称", "公司税号", "公司地址", "公司电话", "开户银行", "银行账号"};
    private String policyNo;//保单编号
    private Long policyId;//保单id
    /**
     * Stays 0 if parsing fails before it is read; it is sent as a string, so 3 goes out as "3".
     */
    private int policyType;

    @Override
    public BasePresenter createPresenter() {
        // The submit methods cast presenter to PolicyFormApi, which is the type built by
        // initialize.
        return initialize();
    }

    @Override
    public void parseIntent() {
        // When PatchProxy reports the call as supported, its handling replaces this method and the
        // body below is skipped; most methods here open with the same check and their own number.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12044, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        Bundle bundle = this.intent.getExtras();
        // The "params" extra is expected to be a JSON object string carrying the three policy
        // keys.
        String params = bundle.getString("params");
        // Keys are read in order and any exception ends the block, so with policyId missing
        // policyNo is kept, policyId stays null and policyType stays 0, and those values are what
        // later goes into the request maps.
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(params);
            policyNo = object.getString("policyNo");
            policyId = object.getLong("policyId");
            policyType = object.getInt("policyType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_electronic_invoice;
    }

    /**
     * Also used as the presenter factory for createPresenter; a supported PatchProxy result is
     * returned in place of a new PolicyFormApi.
     */
    public PolicyFormApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12045, new Class[0], PolicyFormApi.class);
        if (result.isSupported) {
            return (PolicyFormApi) result.result;
        }
        return new PolicyFormApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("发票");
        AppLogger.getInstance().logTrace("tag:PolicyDetails_Invoice");

        // The two tab labels and the submit button share one listener, which tells them apart by
        // view id.
        mPersonTitleTx.setOnClickListener(clickListener);
        mCompanyTitleTx.setOnClickListener(clickListener);
        mSubmitBtn.setOnClickListener(clickListener);
        // Builds the six company rows once; switching tabs only changes visibility, so typed
        // values stay in place.
        setupCompanyInfoList();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On the personal tab nothing typed can be lost, so back leaves at once.
        if (currentTab == 0) {
            super.onBackPressed();
        } else {
            // Reads the name and tax rows by child index; this assumes both rows are attached as
            // the first two children of the list.
            View companyNameView = mRecyclerView.getChildAt(0);
            EditText companyNameEdit = companyNameView.findViewById(R.id.edit_info_edittext);
            String companyNameString = companyNameEdit.getText().toString();
            View companyTaxNo = mRecyclerView.getChildAt(1);
            EditText taxNoEdit = companyTaxNo.findViewById(R.id.edit_info_edittext);
            String taxNoString = taxNoEdit.getText().toString();
            // Only the name and tax number decide whether to warn; text in the other four rows
            // alone does not raise the dialog.
            if (TextUtils.isEmpty(companyNameString) && TextUtils.isEmpty(taxNoString)) {
                super.onBackPressed();
            } else {
                showExitConfirmDialog(companyNameEdit, taxNoEdit);
            }
        }
    }

    /**
     * Gets the two EditTexts from onBackPressed; the dialog only sets text on them, it does not
     * read them.
     */
    private void showExitConfirmDialog(EditText companyNameEdit, EditText taxNoEdit) {
        if (PatchProxy.proxy(new Object[]{companyNameEdit, taxNoEdit}, this, changeQuickRedirect, false, 12048, new Class[]{EditText.class, EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        // Final so the click listeners created inside the callbacks can dismiss this same dialog.
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindTitle(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 12060, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText("取消开具电子发票");
            }

            @Override
            public void bindContent(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 12061, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText("返回上一级页面后，填写内容将消失");
            }

            @Override
            public void bindConfirm(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 12062, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The confirm slot is the button that discards the input and leaves, while the
                // cancel slot below keeps the user on the form.
                textView.setText("取消");
                textView.setTextColor(Color.parseColor("#464646"));
                textView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12064, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        dialog.dismiss();
                        // Calls the Activity's back handling directly rather than this class's
                        // onBackPressed, which would check the fields again and reopen this
                        // dialog.
                        ElectronicInvoiceActivity.super.onBackPressed();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 12063, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                // This button only closes the dialog; the current tab and the typed text are left
                // as they are.
                textView.setText("继续填写");
                textView.setTextColor(Color.parseColor("#12c287"));
                textView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12065, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindHorizontalDivider(View view) {

            }
        });
    }

    /**
     * Labels are copied into a new list in array order, so adapter position i shows
     * companyInfoLabels[i].
     */
    private void setupCompanyInfoList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12049, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ArrayList<String> infos = new ArrayList<>();
        for (int i = 0; i < companyInfoLabels.length; i++) {
            infos.add(companyInfoLabels[i]);
        }
        CompanyInvoiceInfoEditListAdapter editListAdapter = new CompanyInvoiceInfoEditListAdapter(this, infos);
        mRecyclerView.setAdapter(editListAdapter);

    }

    /**
     * Assigned during construction, so it is set before initViews attaches it to the three views.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12066, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // Ids other than the three handled here fall through, and only the enter and exit
            // tracking calls run.
            int i = view.getId();
            if (i == R.id.invoice_title_person_tx) {
                selectTab(0);
            } else if (i == R.id.invoice_title_company_tx) {
                selectTab(1);
            } else if (i == R.id.submit_bt) {
                AppLogger.getInstance().logTrace("tag:PolicyDetails_Invoice_submit");
                submitInvoice();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Only 0 and 1 change the selection icons and which panel shows; any other value would set
     * currentTab without updating the views.
     */
    private void selectTab(int tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 12050, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        currentTab = tab;
        if (tab == 0) {
            // Tab 0 gives the personal label the selected icon, shows the personal panel and hides
            // the company panel.
            mPersonTitleTx.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.bold_selected), null, null, null);
            mCompanyTitleTx.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.bold_unselected), null, null, null);
            mPersonTitleView.setVisibility(View.VISIBLE);
            mCompanyTitleView.setVisibility(View.GONE);
        } else if (tab == 1) {
            mPersonTitleTx.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.bold_unselected), null, null, null);
            mCompanyTitleTx.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.bold_selected), null, null, null);
            mPersonTitleView.setVisibility(View.GONE);
            mCompanyTitleView.setVisibility(View.VISIBLE);
        }
    }

    private void submitInvoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A currentTab other than 0 or 1 sends nothing.
        if (currentTab == 0) {
            submitPersonalInvoice();
        } else if (currentTab == 1) {
            submitCompanyInvoice();
        }
    }

    private boolean isFinish = false;

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stop is reported to the state monitor before the Activity's own onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // This is set after super.onStop and cleared again in onStart, so a screen that was
        // stopped and restarted still closes itself after a later success.
        this.isFinish = true;
    }

    private void submitPersonalInvoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12053, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Personal requests send titleType 0 and a fixed personal title, and use no field from the
        // company rows.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("policyId", policyId);
        paramsMap.put("policyNo", policyNo);
        // policyType goes out as a string, while policyId is put in as the Long it was parsed as,
        // or null.
        paramsMap.put("policyType", String.valueOf(policyType));
        paramsMap.put("titleType", 0);
        paramsMap.put("invoiceTitle", "个人");

        // Loading is hidden again in whichever of the two callbacks runs.
        showLoading();
        ((PolicyFormApi) presenter).submitForm(paramsMap, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int i, Object o) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), o}, this, changeQuickRedirect, false, 12067, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Success is shown whatever object the server returned; o is not read.
                hideLoading();
                ToastUtils.showToastWithFallback("申请成功");
                try {
                    // The closing step waits 5000 ms so the toast can be seen, and is posted on
                    // the button's handler.
                    mSubmitBtn.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12069, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // isFinish is true while the screen is stopped, so a delay that ends
                            // in the background skips finish.
                            if (isFinish || ElectronicInvoiceActivity.this == null) {
                                return;
                            }
                            finish();
                        }
                    }, 5000);
                } catch (Exception e) {

                }

            }

            @Override
            public void onNoData(int i, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), responseBase}, this, changeQuickRedirect, false, 12068, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                // With a null response only the loading state is hidden and no message shows.
                if (responseBase != null) {
                    ToastUtils.showToastWithFallback(responseBase.returnMsg);
                }

            }
        });
    }

    private void submitCompanyInvoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12054, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Rows are read by child index in the companyInfoLabels order, so all six rows must be
        // attached as children for these lookups to succeed.
        View companyNameView = mRecyclerView.getChildAt(0);
        EditText companyNameEdit = companyNameView.findViewById(R.id.edit_info_edittext);
        String companyNameString = companyNameEdit.getText().toString();


        View companyTaxNo = mRecyclerView.getChildAt(1);
        EditText taxNoEdit = companyTaxNo.findViewById(R.id.edit_info_edittext);
        String taxNoString = taxNoEdit.getText().toString();


        View companyAddressView = mRecyclerView.getChildAt(2);
        EditText companyAddressEdit = companyAddressView.findViewById(R.id.edit_info_edittext);
        String companyAddressString = companyAddressEdit.getText().toString();

        View companyPhoneView = mRecyclerView.getChildAt(3);
        EditText companyPhoneNoEdit = companyPhoneView.findViewById(R.id.edit_info_edittext);
        String companyPhoneString = companyPhoneNoEdit.getText().toString();

        View openingBankView = mRecyclerView.getChildAt(4);
        EditText openingBankEdit = openingBankView.findViewById(R.id.edit_info_edittext);
        String openingBankString = openingBankEdit.getText().toString();

        View bankAccountView = mRecyclerView.getChildAt(5);
        EditText bankAccountEdit = bankAccountView.findViewById(R.id.edit_info_edittext);
        String bankAccountString = bankAccountEdit.getText().toString();


        // Only the name and tax number are required; with either empty a toast is shown and no
        // request is sent.
        if (TextUtils.isEmpty(companyNameString) || TextUtils.isEmpty(taxNoString)) {
            ToastUtils.showToastWithFallback("公司名称或者税号不能为空");
            return;
        }

        // Company requests send titleType 1 with the company name as invoiceTitle; for example
        // name "A", tax "T" and an empty phone give invoiceTitle A, companyName A and companyTaxNo
        // T, with no companyPhone key.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("policyId", policyId);
        paramsMap.put("policyNo", policyNo);
        paramsMap.put("policyType", String.valueOf(policyType));
        paramsMap.put("titleType", 1);
        paramsMap.put("invoiceTitle", companyNameString);
        paramsMap.put("companyTaxNo", taxNoString);

        // Empty optional rows are left out of the map entirely rather than sent as empty strings.
        if (!TextUtils.isEmpty(companyAddressString)) {
            paramsMap.put("companyAddress", companyAddressString);
        }

        // The name is sent under both invoiceTitle and companyName.
        paramsMap.put("companyName", companyNameString);

        if (!TextUtils.isEmpty(companyPhoneString)) {
            paramsMap.put("companyPhone", companyPhoneString);
        }

        if (!TextUtils.isEmpty(openingBankString)) {
            paramsMap.put("openingBank", openingBankString);
        }

        if (!TextUtils.isEmpty(bankAccountString)) {
            paramsMap.put("bankAccount", bankAccountString);
        }

        // Same PolicyFormApi call as the personal path; only the map contents differ.
        showLoading();
        ((PolicyFormApi) presenter).submitForm(paramsMap, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int i, Object o) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), o}, this, changeQuickRedirect, false, 12070, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                ToastUtils.showToastWithFallback("申请成功");
                try {
                    // Same delayed finish as the personal path, guarded by isFinish in the same
                    // way.
                    mSubmitBtn.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12072, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (isFinish || ElectronicInvoiceActivity.this == null) {
                                return;
                            }
                            finish();
                        }
                    }, 5000);
                } catch (Exception e) {

                }

            }

            @Override
            public void onNoData(int i, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), responseBase}, this, changeQuickRedirect, false, 12071, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                // As in the personal path, a null response only hides the loading state.
                if (responseBase != null) {
                    ToastUtils.showToastWithFallback(responseBase.returnMsg);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12059, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before the base onCreate and ends after it, so the timing covers the base
        // setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // A supported PatchProxy result gives the boolean returned for the key event.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 12056, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is recorded and then handled by the base class as usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12055, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The begin and end calls bracket the base onRestart so its duration is measured.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12058, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same bracketing as onRestart, around the base onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12057, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // isFinish is cleared after the base onStart so a success that arrives from now on can
        // finish the screen after its delay.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        this.isFinish = false;
        NBSAppInstrumentation.activityStartEndIns();
    }
}
