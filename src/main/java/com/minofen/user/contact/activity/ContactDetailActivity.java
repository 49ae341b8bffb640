/*
 * Screen showing one contact's details, with views for name, tag, relationship, phone, IDs and
 * three travel-document sections, bound by ContactDetailActivity_ViewBinding. initViews creates
 * the ContactDetailPresenter that drives the screen, and every onResume calls its deleteContact.
 * The DataCallback methods handle replies. For flag 1 with a ContactResponse, onDataBack points
 * the activity's intent at the editor and fills the views, while onNoData hides loading and shows
 * the response message. createPresenter supplies a new ContactRequester. Most methods first let a
 * loaded Robust patch take over through PatchProxy.
 */
package com.minofen.user.contact.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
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
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.contact.api.ContactRequester;
import com.minofen.user.contact.presenter.ContactDetailPresenter;
import com.minofen.user.contact.check.ContactUtils;
import com.minofen.user.contact.data.ContactResponse;

@NBSInstrumented
public class ContactDetailActivity extends ActivityBase implements DataCallback {
    /**
     * Robust patch hook; while it is null, every PatchProxy check in this class lets the original
     * body run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only by checkData and false until that runs.
     */
    public boolean hasData;
    @BindView(R.id.headImg)
    public SimpleDraweeView headImg;
    @BindView(R.id.name)
    public TextView tvName;
    @BindView(R.id.tag)
    public TextView tvTag;
    @BindView(R.id.gender_birth)
    public TextView tvGenderBirth;
    @BindView(R.id.relationship)
    public TextView tvRelationship;
    @BindView(R.id.birthday)
    public TextView tvBirthday;
    @BindView(R.id.phoneno)
    public TextView tvPhoneno;
    @BindView(R.id.personid)
    public TextView tvPersonid;
    @BindView(R.id.hasinsurance)
    public TextView tvHasinsurance;
    @BindView(R.id.cert_container)
    public ViewGroup certContainer;
    @BindView(R.id.passport_contaniner)
    public ViewGroup passportContainer;
    @BindView(R.id.hkport_container)
    public ViewGroup hkportContainer;
    @BindView(R.id.twport_contaniner)
    public ViewGroup twportContainer;
    @BindView(R.id.tvpassport)
    public TextView tvPassportName;
    @BindView(R.id.tvhkport)
    public TextView tvHkportname;
    @BindView(R.id.tvtwport)
    public TextView tvTwportName;
    @BindView(R.id.tvpassportnum)
    public TextView tvPassportNum;
    @BindView(R.id.tvhkportnum)
    public TextView tvHkportNum;
    @BindView(R.id.tvtwportnum)
    public TextView tvTwportNum;
    @BindView(R.id.passportname)
    public TextView tvCertName;
    /**
     * Created in initViews; onResume and onDataBack dereference it, so both need initViews to have
     * run first.
     */
    private ContactDetailPresenter detailHelper;

    // True when at least one of the three travel documents is filled in.
    public void checkData(String passport, String hkport, String twport) {
        if (PatchProxy.proxy(new Object[]{passport, hkport, twport}, this, changeQuickRedirect, false, 17375, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: blank passport and hkport with a filled twport gives true, and all three blank
        // gives false. The || stops at the first non-blank value. A patched call returns before
        // this line and leaves hasData unchanged.
        hasData = (!StringUtils.isBlank((CharSequence) passport)) || (!StringUtils.isBlank((CharSequence) hkport)) || (!StringUtils.isBlank((CharSequence) twport));
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Runs on every resume, including returns from other screens, after the base resume and
        // before the end marker.
        detailHelper.deleteContact();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_contactdetail;
    }

    public ContactRequester initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17377, new Class[0], ContactRequester.class);
        if (result.isSupported) {
            return (ContactRequester) result.result;
        }
        // Each call builds a fresh ContactRequester, which createPresenter hands to the base class
        // as this screen's BasePresenter.
        return new ContactRequester();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17378, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        detailHelper = new ContactDetailPresenter(this).setTitle("\u8054\u7cfb\u4eba\u4fe1\u606f");
        detailHelper.initHolder();
        detailHelper.bindViews();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDataBack(int flag, Object result) {
        if (PatchProxy.proxy(new Object[]{new Integer(flag), result}, this, changeQuickRedirect, false, 17379, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only flag 1 is handled; any other flag is ignored.
        if (1 == flag) {
            // The cast below is reached only when checkResultType accepts result as a
            // ContactResponse.
            if (detailHelper.checkResultType(0, null, ContactResponse.class, result)) {
                ContactResponse contactResponse = (ContactResponse) result;
                // The activity's intent is replaced by one aimed at ContactEditorActivity and
                // carrying contactResponse.obj. Later getIntent calls on this screen then see the
                // loaded contact instead of the launching intent. This happens before the views
                // are filled.
                setIntent(ContactUtils.createDetailIntent(context, ContactEditorActivity.class, contactResponse.obj));
                detailHelper.showContactInfo(contactResponse.obj);
            }
        }
    }

    @Override
    public void onNoData(int flag, ResponseBase rsp) {
        if (PatchProxy.proxy(new Object[]{new Integer(flag), rsp}, this, changeQuickRedirect, false, 17380, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        // The loading indicator is hidden before the response's returnMsg is shown through
        // ToastUtils.
        hideLoading();
        ToastUtils.showToastWithFallback(rsp.returnMsg);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 17385, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the base creation work is timed.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Boxing and unboxing let the key code and the handled flag pass through the patch's
        // Object[] and its result.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 17382, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17381, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17383, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17384, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stop is reported before the base stop; unlike the other hooks, no end marker
        // follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
