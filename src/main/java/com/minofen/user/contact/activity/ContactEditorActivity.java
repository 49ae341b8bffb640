/*
 * Runs the same contact form flow as ContactEditor4CheckActivity, but on the fragment_addcontact
 * layout with a ContactEditPresenter created in initViews. onViewClicked branches on the tapped
 * view's id. It can open the date, relationship or social-insurance pickers or the add-certificate
 * step, set the gender, or route to the picture-pick page, whose String result is set as the head
 * image Uri. createPresenter supplies ActivityBase with a separate ContactRequester. Request
 * results come back through onDataBack and onNoData, which hide the loading indicator first.
 * Lifecycle and key overrides wrap each superclass call in NBS instrumentation calls.
 */
package com.minofen.user.contact.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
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
import com.minofen.user.R;
import com.minofen.user.contact.api.ContactRequester;
import com.minofen.user.contact.check.ContactEditPresenter;

/**
 * 新增/编辑联系人信息页面
 */
@NBSInstrumented
public class ContactEditorActivity extends ActivityBase implements DataCallback {
    // Robust hot-patch redirect; each method returns early when a patch handles the call
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in initViews; click and data callbacks call into it, so they rely on initViews
     * having run first.
     */
    private ContactEditPresenter contactPresenter;

    @BindView(R.id.headImg)
    public SimpleDraweeView headImg;

    @BindView(R.id.tv_sexmal)
    public TextView tvMal;

    @BindView(R.id.tv_sexfema)
    public TextView tvFemal;

    public View nameContainer;

    @BindView(R.id.name)
    public TextView tVName;

    public View birthdayContainer;

    @BindView(R.id.tv_birthday)
    public TextView tVBirthday;

    public View relationshipContainer;

    @BindView(R.id.tv_relative)
    public TextView tvRelationship;

    @BindView(R.id.genderdivider)
    public View genderDivider;

    @BindView(R.id.genderContaniner)
    public ViewGroup genderContainer;

    @BindView(R.id.personid)
    public TextView tvPersionId;

    @BindView(R.id.phoneNo)
    public TextView tvPhoneNo;


    @BindView(R.id.passport)
    public View passportContainer;

    @BindView(R.id.hkport)
    public View hkportContainer;

    @BindView(R.id.twport)
    public View twportContainer;

    @BindView(R.id.insure_switch)
    public Switch insureSwitch;

    @BindView(R.id.tv_hasinsurance)
    public TextView tvHasInsurance;

    @BindView(R.id.tv_addcert)
    public View addCertContainer;

    /**
     * ContactRequester is returned as a BasePresenter, so it must extend that type; routing
     * through initialize lets a patch provide the instance.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_addcontact;
    }


    /**
     * Unless a patch answers, each call constructs a fresh ContactRequester.
     */
    public ContactRequester initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17408,
                new Class[0], ContactRequester.class);
        if (result.isSupported) {
            return (ContactRequester) result.result;
        }
        return new ContactRequester();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17409, new Class[0],
                void.class).isSupported) {
            return;
        }
        // The edit presenter is constructed with this activity, then initHolder is called before
        // setupViews.
        contactPresenter = new ContactEditPresenter(this);
        contactPresenter.initHolder();
        contactPresenter.setupViews();
    }

    /**
     * Empty, so nothing is loaded at this stage; setup lives in initViews.
     */
    @Override
    public void initData() {

    }


    @OnClick({ R.id.tv_birthday, R.id.tv_relative, R.id.tv_addcert, R.id.tv_sexmal, R.id.tv_sexfema,
            R.id.tv_hasinsurance, R.id.headImg })
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 17410,
                new Class[] { View.class }, void.class).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_birthday) {
            // tv_birthday is bound as a TextView, so the cast holds, and the picker receives that
            // view.
            contactPresenter.showDatePicker((TextView) view);
        } else if (id == R.id.tv_relative) {
            // Eleven relationship labels, ending with 其他, the value the gender branches pass on;
            // the false flag differs from the true used for the insurance picker.
            String[] dataArrs = { "丈夫", "妻子", "儿子", "女儿", "父亲", "母亲", "岳父", "岳母", "公公", "婆婆", "其他" };
            contactPresenter.showSelectDialog((TextView) view, dataArrs, false);
        } else if (id == R.id.tv_addcert) {
            // The add-certificate step starts with three empty strings.
            contactPresenter.addCertificate("", "", "");
        } else if (id == R.id.tv_sexmal) {
            // After the gender is set to true, the same 其他 label is passed to checkHeadImage; the
            // female branch mirrors this with false.
            contactPresenter.setGender(true);
            contactPresenter.checkHeadImage("其他");
        } else if (id == R.id.tv_sexfema) {
            contactPresenter.setGender(false);
            contactPresenter.checkHeadImage("其他");
        } else if (id == R.id.tv_hasinsurance) {
            String[] dataArrs = new String[] { "有社保", "无社保" };
            contactPresenter.showSelectDialog((TextView) view, dataArrs, true);
        } else if (id == R.id.headImg) {
            // KEY_RESIZE is set to true in the bundle passed to the picture-pick route, and the
            // outcome returns through the JumperListener.
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_RESIZE", true);
            new AppRouter().navigate(ContactEditorActivity.this, "zaapp://zai.picture.pick",
                bundle, new JumperListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object object) {
                        if (PatchProxy.proxy(new Object[] { object }, this, changeQuickRedirect, false, 17419,
                                new Class[] { Object.class }, void.class).isSupported) {
                            return;
                        }
                        super.onSuccess(object);
                        // The object is cast to String, so the route must deliver a String; it is
                        // parsed into the Uri handed to setHeadImage.
                        contactPresenter.setHeadImage(Uri.parse((String) object));
                    }

                    @Override
                    public void onCancel() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17420,
                                new Class[0], void.class).isSupported) {
                            return;
                        }
                        // Cancel only runs the base listener's handling, and the head image stays
                        // unchanged.
                        super.onCancel();
                    }
                });
        }
    }

    // 数据回调
    @Override
    public void onDataBack(final int requestId, Object responseBase) {
        if (PatchProxy.proxy(new Object[] { new Integer(requestId), responseBase }, this,
                changeQuickRedirect, false, 17411, new Class[] { int.class, Object.class },
                void.class).isSupported) {
            return;
        }
        // hideLoading runs for any request id; request id 2 alone continues to finishWithResult.
        this.hideLoading();
        if (2 == requestId) {
            contactPresenter.finishWithResult();
        }
    }

    @Override
    public void onNoData(int requestId, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[] { new Integer(requestId), responseBase }, this,
                changeQuickRedirect, false, 17412, new Class[] { int.class, ResponseBase.class },
                void.class).isSupported) {
            return;
        }
        this.hideLoading();
        // responseBase.returnMsg is read without a check, so a null responseBase is not expected
        // here.
        ToastUtils.showToastWithFallback(responseBase.returnMsg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(keyCode), event }, this,
                changeQuickRedirect, false, 17414, new Class[] { int.class, KeyEvent.class }, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // NBS records the key code first, and the base class's return value decides whether the
        // event is consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17413, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Instrumentation begins before and ends after super.onRestart so the span measures it.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17415, new Class[0],
                void.class).isSupported) {
            return;
        }
        // The state monitor hears of the start before super.onStart runs, and activityStartEndIns
        // follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17416, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Stopping is reported to the state monitor only, with no matching end call.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17417, new Class[0],
                void.class).isSupported) {
            return;
        }
        // super.onResume is bracketed by the resume begin and end calls.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[] { bundle }, this, changeQuickRedirect, false, 17418,
                new Class[] { Bundle.class }, void.class).isSupported) {
            return;
        }
        // startTracing precedes super.onCreate so the base creation work is traced, and
        // activityCreateEndIns follows it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
