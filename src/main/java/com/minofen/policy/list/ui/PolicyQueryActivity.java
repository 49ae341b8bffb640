/*
 * Collects a search key, the insured person's name, a certificate type and a certificate number,
 * and sends them through the PolicyRequestApi presenter. A SearchPolicyResultInfo in the response
 * has its result handed to AppRouter for navigation, and a no-data response shows its returnMsg as
 * a toast. All clicks go through onClick, which dispatches by view id to validation, the register
 * flow, the real-name authentication flow, or a wheel picker that sets the certificate type code.
 * initData shows a register or authentication guide panel depending on login and authentication
 * state. Most methods first ask PatchProxy whether a patch replaces them, and the lifecycle
 * methods wrap their super calls in instrumentation hooks.
 */
package com.minofen.policy.list.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.WheelDialog;
import com.minofen.policy.R;
import com.minofen.policy.detail.data.SearchPolicyResultInfo;
import com.minofen.policy.list.api.PolicyRequestApi;
import com.minofen.user.certification.cms.AuthRouter;
import com.minofen.user.manager.UserManager;

@NBSInstrumented
public class PolicyQueryActivity extends ActivityBase implements View.OnClickListener {

    public static final String ACTION_URI = "zaapp://zai.policysearch";
    // Hotfix hook: when a patch is installed, PatchProxy runs it instead of the method body
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These view fields are filled in by PolicyQueryActivity_ViewBinding from the id in each
     * BindView annotation, and set back to null on unbind, so they can only be used between those
     * two points.
     */
    @BindView(R.id.query_key)
    EditText query_key;
    @BindView(R.id.insuredName)
    EditText insuredName;
    @BindView(R.id.insurant_Certificate_Type)
    RelativeLayout insurant_Certificate_Type;
    @BindView(R.id.insurant_Certificate_No)
    EditText insurant_Certificate_No;
    @BindView(R.id.insurant_certificate)
    TextView insurant_certificate;
    @BindView(R.id.query_policy)
    Button query_policy;
    @BindView(R.id.register_btn)
    TextView go_to_register;
    @BindView(R.id.authentication_btn)
    TextView go_to_authentition;
    @BindView(R.id.layout_guide_authentication)
    LinearLayout guide_to_authentication;
    @BindView(R.id.layout_guide_to_register)
    LinearLayout guide_to_registger;
    
    /**
     * These four values are what searchPolicy receives. certificateTypeCode starts at "1", the
     * code paired with the first picker entry, so a search made without opening the picker uses
     * that type.
     */
    private String queryKeyValue;
    private String insuredNameValue;
    private String certificateTypeCode = "1";
    private String certificateNoValue;

    /**
     * These are the labels shown in the certificate type wheel. The wheel's selected index is used
     * directly as an index into certificateTypeCodes, so both arrays must keep the same length and
     * order.
     */
    private final String[] certificateTypeNames = new String[] {
            "身份证",
            "护照",
            "军官证",
            "组织机构证",
            "台胞证",
            "组织机构代码",
            "港澳通行证",
            "户口簿"
    };

    // Certificate type codes, matched to certificateTypeNames by index
    private final String[] certificateTypeCodes = new String[] {
            "1", 
            "2",
            "5",
            "9", 
            "23", 
            "13", 
            "14", 
            "16"
    };

    /**
     * sendPolicySearch later casts the presenter to PolicyRequestApi, so the object returned here
     * must stay that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_policy_query;
    }

    public PolicyRequestApi initialize() {
        // When isSupported is true the patch has already run and supplies the return value, so the
        // original construction below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12290, new Class[0],
                PolicyRequestApi.class);
        if (result.isSupported) {
            return (PolicyRequestApi) result.result;
        }
        return new PolicyRequestApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12291, new Class[0], void.class).isSupported) {
            return;
        }
        showTitle("保单查询");
        delayInit = true;
        // Only the query button is wired here. The other clickable views get their listeners in
        // initData, because which ones are active depends on login state.
        query_policy.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12292, new Class[0], void.class).isSupported) {
            return;
        }
        // A logged-out user sees only the register guide. A logged-in user never sees it, and sees
        // the authentication guide only until real-name authentication is done. Each click
        // listener is attached only when its guide becomes visible.
        if (UserManager.getInstance().isLogin()){
            guide_to_registger.setVisibility(View.GONE);
            if (UserManager.getInstance().isRealNameAuthenticated()){
                guide_to_authentication.setVisibility(View.GONE);
            }else{
                guide_to_authentication.setVisibility(View.VISIBLE);
                go_to_authentition.setOnClickListener(this);
            }
        }else{
            guide_to_registger.setVisibility(View.VISIBLE);
            go_to_register.setOnClickListener(this);
        }
        // The certificate type row stays clickable whatever the login state.
        insurant_Certificate_Type.setOnClickListener(this);
    }

    void validateAndSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12293, new Class[0], void.class).isSupported) {
            return;
        }
        // The values are kept in fields because sendPolicySearch reads them rather than taking
        // parameters. They must be refreshed here before every request.
        queryKeyValue = query_key.getText().toString().trim();
        insuredNameValue = insuredName.getText().toString().trim();
        certificateNoValue = insurant_Certificate_No.getText().toString().trim();

        // The certificate type is not checked because certificateTypeCode always holds either its
        // default or a picked code. The text fields are checked after trimming, so a name typed as
        // only spaces becomes "" and shows the toast instead of sending a request.
        if (TextUtils.isEmpty(queryKeyValue) || TextUtils.isEmpty(insuredNameValue) || TextUtils.isEmpty(certificateNoValue)){
            ToastUtils.showToastRes(R.string.imformation_no_empty);
        }else{
            sendPolicySearch();
        }
    }

    void sendPolicySearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12294, new Class[0], void.class).isSupported) {
            return;
        }
        ((PolicyRequestApi)presenter).searchPolicy(queryKeyValue, insuredNameValue, certificateTypeCode, certificateNoValue, new DataCallback() {
            // This is the anonymous callback's own patch hook, separate from the activity's static
            // field.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int status, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(status), data}, this, changeQuickRedirect, false, 12305,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // instanceof is false for null, so navigation happens only for a
                // SearchPolicyResultInfo. Any other payload is ignored with no toast.
                if (data instanceof SearchPolicyResultInfo) {
                    SearchPolicyResultInfo info = (SearchPolicyResultInfo) data;
                    if (info != null) {
                        AppRouter router = new AppRouter();
                        // info.result goes in the position where openRegister passes a route URI
                        // string.
                        router.navigate(PolicyQueryActivity.this, info.result);
                    }
                }
            }

            @Override
            public void onNoData(int status, ResponseBase headers) {
                if (PatchProxy.proxy(new Object[]{new Integer(status), headers}, this, changeQuickRedirect, false, 12306,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                // On the no-data path, the returnMsg from the response headers is what the user
                // sees.
                ToastUtils.showToastWithFallback(headers.returnMsg);
            }
        });
    }

    /**
     * Opens the register route. On success the register guide is hidden only if the user is now
     * logged in. The authentication guide is not re-evaluated here, so it stays hidden until
     * initData runs again.
     */
    void openRegister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12295, new Class[0], void.class).isSupported) {
            return;
        }
        AppRouter router = new AppRouter();
        router.navigate(this, "zaapp://zai.register", null, new JumperListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12307,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                // The base JumperListener handling runs before this screen updates its own views.
                super.onSuccess(data);
                if (UserManager.getInstance().isLogin()){
                    guide_to_registger.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12308, new Class[0], void.class).isSupported) {
                    return;
                }
                super.onCancel();
            }
        });
    }

    /**
     * Starts OCR authentication with an empty Bundle. On success the authentication guide is
     * hidden only when the account's realNameAuthStatus equals "0"; any other status leaves it
     * visible.
     */
    void openAuthentication() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12296, new Class[0], void.class).isSupported) {
            return;
        }
        AuthRouter router = new AuthRouter(this);
        router.openAuthOcr(new Bundle(), new JumperListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12309, new Class[0], void.class).isSupported) {
                    return;
                }
                super.onCancel();
            }

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12310,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                super.onSuccess(data);
                // Calling equals on the constant means a null realNameAuthStatus just leaves the
                // guide visible instead of throwing.
                if ("0".equals(UserManager.getInstance().getUserData().accountInfo.realNameAuthStatus)){
                    guide_to_authentication.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * One listener serves the query button, both guide buttons and the certificate type row. Each
     * id maps to exactly one action, and any other id runs only the instrumentation hooks.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12297, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // The enter and exit hooks bracket the dispatch, so whichever action runs is recorded
        // between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.query_policy) {
            validateAndSearch();
        } else if (id == R.id.authentication_btn) {
            openAuthentication();
        } else if (id == R.id.register_btn) {
            openRegister();
        } else if (id == R.id.insurant_Certificate_Type) {
            showCertificateTypeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The dialog is held in a final local so both callbacks can dismiss it. Cancelling dismisses
     * it and leaves both the shown label and certificateTypeCode unchanged.
     */
    private void showCertificateTypeDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12298, new Class[0], void.class).isSupported) {
            return;
        }
        final WheelDialog wheelDialog = new WheelDialog();
        wheelDialog.showWithArray(this, certificateTypeNames, new WheelDialog.OnWheelListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel(String selText) {
                if (PatchProxy.proxy(new Object[]{selText}, this, changeQuickRedirect, false, 12311,
                        new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                wheelDialog.dismiss();
            }

            @Override
            public void onConfirm(int select, String selText) {
                if (PatchProxy.proxy(new Object[]{new Integer(select), selText}, this, changeQuickRedirect, false, 12312,
                        new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                insurant_certificate.setText(selText);
                // select indexes the wheel entries in certificateTypeNames order. For example,
                // choosing the second entry "护照" gives select 1 and code "2". The label and the
                // code are updated together so what is shown matches what is sent.
                certificateTypeCode = certificateTypeCodes[select];
                wheelDialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12304, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, so the base class's creation work falls inside the
        // traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A patched version returns its boolean unchanged. Otherwise the key press is recorded and
        // the base class decides whether it is consumed.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 12300, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12299, new Class[0], void.class).isSupported) {
            return;
        }
        // Restart, resume and start each pair a begin or state hook before the super call with an
        // end hook after it, so the framework's own work is measured.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12303, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12301, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12302, new Class[0], void.class).isSupported) {
            return;
        }
        // Stop is reported before super.onStop, and unlike the other lifecycle methods it has no
        // end hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
