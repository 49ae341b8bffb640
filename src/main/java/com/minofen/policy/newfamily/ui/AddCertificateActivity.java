/*
 * Shows a form where the user enters a name, picks one of three certificate types on a wheel
 * picker and types a number, then passes the result to a listener and closes. parseIntent reads
 * the types the caller already holds from the "typeList" extra. initData builds the picker list
 * without those types and resolves the listener, while initViews wires the title-bar "保存" (Save)
 * action and the type row. Saving runs validateInput first, and a CertificateInfo is built and
 * delivered only when it reports no error. Every method first offers its call to PatchProxy and
 * returns early when a redirect reports the call as handled.
 */
package com.minofen.policy.newfamily.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.family.view.pickerview.OptionsPickerView;
import com.minofen.policy.newfamily.api.FamilyMemberApi;
import com.minofen.policy.newfamily.data.CertificateInfo;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AddCertificateActivity extends ActivityBase {
    /**
     * Key under which AppRouter holds the listener that initData falls back to when callback has
     * not been set.
     */
    public static final String ACTION_URI = "zaapp://myfamily.add.certificate";
    /** Receives the added certificate; the one registered under ACTION_URI when none was given. */
    JumperListener callback;
    /**
     * Redirect slot passed to every PatchProxy.proxy call in this class; each anonymous listener
     * below declares its own slot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These four views are injected by AddCertificateActivity_ViewBinding; they are null before
     * binding and again after unbind.
     */
    @BindView(R.id.tv_certificate_name)
    EditText tv_certificate_name;
    @BindView(R.id.layout_select_certificate_type)
    View layout_select_certificate_type;
    @BindView(R.id.tv_certificate_type)
    TextView tv_certificate_type;
    @BindView(R.id.tv_certificate_num)
    EditText tv_certificate_num;

    /**
     * Picker options built in initData. onOptionsSelect indexes into this list, so its order is
     * the order of the wheel.
     */
    private List<String> certificateTypes;
    /**
     * Types the caller already has, read from the "typeList" extra; stays null when the intent
     * carries no extras or no such key.
     */
    private List<String> selectedTypes = null;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is a fresh FamilyMemberApi from initialize unless a redirect supplies one.
        return initialize();
    }

    @Override
    public void parseIntent() {
        // When a redirect handles the call, the whole body is skipped, including
        // super.parseIntent.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12704, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
        // getExtras can return null, which is why the bundle is checked before selectedTypes is
        // read.
        Bundle bundle = intent.getExtras();
        if (null != bundle)
            selectedTypes = bundle.getStringArrayList("typeList");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_add_certificate;
    }

    public FamilyMemberApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12705, new Class[0],
                FamilyMemberApi.class);
        if (result.isSupported) {
            return (FamilyMemberApi) result.result;
        }
        return new FamilyMemberApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12706, new Class[0], void.class).isSupported) {
            return;
        }
        // Title text means "Add certificate information".
        showTitle("添加证件信息");
        addSaveAction();
        bindTypePickerClick();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12707, new Class[0], void.class).isSupported) {
            return;
        }
        // The list is rebuilt from all three types on every call, so filtering never compounds.
        // Example: typeList ["护照", "台湾通行证"] leaves only "港澳通行证" on the wheel. A name not in the
        // list removes nothing, and a duplicate in typeList removes at most the single copy
        // present.
        certificateTypes = new ArrayList<>();
        certificateTypes.add("港澳通行证");
        certificateTypes.add("台湾通行证");
        certificateTypes.add("护照");
        if (null != selectedTypes && selectedTypes.size() >= 1) {
            for (String type : selectedTypes) {
                certificateTypes.remove(type);
            }
        }
        // A callback already stored in the field is kept. If the AppRouter lookup also yields
        // null, saving still closes the screen but delivers nothing.
        if (null == callback) {
            callback = AppRouter.getListener(ACTION_URI);
        }
    }

    void addSaveAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12708, new Class[0], void.class).isSupported) {
            return;
        }
        addTitleText("保存", new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12718,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The NBS enter and exit calls bracket the handler body; an early redirect return
                // skips both.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // validateInput returns true on error, hence the negation: a certificate is built
                // only when all three fields pass.
                if (!validateInput()) {
                    CertificateInfo newCertificate = new CertificateInfo();
                    newCertificate.certificatesName = tv_certificate_name.getText().toString();
                    newCertificate.certificatesNumber = tv_certificate_num.getText().toString();
                    // Stores the code that FamilyMemberHelper maps from the displayed type name,
                    // not the name itself. validateInput has already confirmed the text is one of
                    // the three known names.
                    newCertificate.certificatesType = FamilyMemberHelper.getCertificateTypeCode(tv_certificate_type.getText().toString());
                    if (null != callback) {
                        callback.onSuccess(newCertificate);
                    }
                    // finish runs even with no callback, so in that case the entered certificate
                    // is discarded.
                    finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void bindTypePickerClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12709, new Class[0], void.class).isSupported) {
            return;
        }
        layout_select_certificate_type.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12719,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Opens the type wheel; the type field is filled only from the picker's selection.
                showTypePicker();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Hides the soft keyboard attached to the type row's window so it does not cover the wheel. It
     * then builds a new picker on every call and fills it with the current certificateTypes.
     */
    public void showTypePicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12710, new Class[0], void.class).isSupported) {
            return;
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(layout_select_certificate_type.getWindowToken(), 0);
        OptionsPickerView mCityOptions = new OptionsPickerView.OptionsPickerBuilder(AddCertificateActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (PatchProxy.proxy(new Object[]{new Integer(options1), new Integer(option2), new Integer(options3), v}, this,
                        changeQuickRedirect, false, 12720, new Class[]{int.class, int.class, int.class, View.class},
                        void.class).isSupported) {
                    return;
                }
                // Ignores indexes past the end of the list. Example: if typeList named all three
                // types, certificateTypes is empty and size() - 1 is -1, so even index 0 returns
                // without changing the text.
                if (options1 > certificateTypes.size() - 1) {
                    return;
                }
                // Writing a picked name here is what lets validateInput's type check pass.
                tv_certificate_type.setText(certificateTypes.get(options1));
            }
        })
                .setTitleText("")//标题
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setContentTextSize(20)//滚轮文字大小
                .setWheelBackgroundColor(Color.LTGRAY)
                .setSelectedIndex(0)//默认选中项
                .setSubmitTextSize(-1)//确定按钮文字大小
                .setCancelTextSize(-1)//取消按钮文字大小
                .setCancelColor(Color.parseColor("#12C287"))//取消按钮文字颜色 #12C287
                .setSubmitColor(Color.parseColor("#12C287"))//确定按钮文字颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setCenterLabel(false)
                .setTopBackgroundColor(0x66000000)
                .build();
        // Single-column wheel over certificateTypes; setSelectedIndex(0) above preselects its
        // first entry.
        mCityOptions.setPicker(certificateTypes);
        mCityOptions.show();
    }

    // Returns true when the input is incomplete, after showing a hint.
    public Boolean validateInput() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12711, new Class[0],
                Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // hasError is always true here. Each failing branch returns it, and only the final line
        // returns false.
        Boolean hasError = true;
        // Checks run in the fixed order name, type, number, and stop at the first failure, so one
        // tap shows one toast. Example: a blank name and a blank number show only the name hint
        // "请输入英文姓名或拼音" (enter the English name or pinyin).
        if (StringUtils.isBlank(tv_certificate_name.getText().toString())) {
            ToastUtils.showToastWithFallback("请输入英文姓名或拼音");
            return hasError;
        }
        String type = tv_certificate_type.getText().toString();
        // Only the exact three names pass. Any other text, such as an empty field before a pick,
        // shows "请选择证件类型" (choose a certificate type).
        if ("港澳通行证".equals(type) || "台湾通行证".equals(type) || "护照".equals(type)) {
        } else {
            ToastUtils.showToastWithFallback("请选择证件类型");
            return hasError;
        }


        // The number is checked last; a blank number shows "请输入证件号码" (enter the certificate
        // number).
        if (StringUtils.isBlank(tv_certificate_num.getText().toString())) {
            ToastUtils.showToastWithFallback("请输入证件号码");
            return hasError;
        }
        return false;
    }


    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12712, new Class[0], void.class).isSupported) {
            return;
        }
        // Each lifecycle override wraps its super call with NBS begin and end markers, so the
        // monitor can measure the step.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 12713, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reports the key code to NBS, then returns the default handling's result unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12714, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12715, new Class[0], void.class).isSupported) {
            return;
        }
        // The stop is reported before super.onStop. Unlike the other hooks, no end marker follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12717, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, and the end marker is set after it returns.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12716, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
