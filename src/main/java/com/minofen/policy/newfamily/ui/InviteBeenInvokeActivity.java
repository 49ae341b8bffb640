/*
 * Shows a family invitation the user has received and lets them accept or refuse it. parseIntent
 * reads the contact id from the intent's JSON params. loadMemberDetail fetches that member under
 * request code 16, and the reply fills the avatar, the name with relation, and the confirm
 * button's state. Confirm and deny call updateHolderInfo under codes 4 and 12, and onDataBack and
 * onNoData route every reply by that code. A separate FamilyInviteManager request supplies the
 * centre image, and most methods first offer the call to PatchProxy, skipping their own body when
 * it reports the call as supported.
 */
package com.minofen.policy.newfamily.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.newfamily.FamilyInviteManager;
import com.minofen.policy.newfamily.api.FamilyMemberApi;
import com.minofen.policy.newfamily.data.FamilyInviteCmsDto;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.data.SingleMemberResponse;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.pay.DrawableUtils;

import org.json.JSONObject;

/**
 * The NBS calls placed around the lifecycle, key and click handlers below report those events to
 * the NBS agent.
 */
@NBSInstrumented
public class InviteBeenInvokeActivity extends ActivityBase implements View.OnClickListener, DataCallback {
    public static final String ACTION_URI = "zaapp://zai.family.confirm.invite";
    /**
     * Passed to every PatchProxy.proxy call in this class; the anonymous invite callback declares
     * its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until a code-16 reply carries a non-null obj, and both click branches do nothing
     * while it is null.
     */
    SingleFamilyMemberInfo memberInfo;
    @BindView(R.id.img_head)
    BaseDraweeView img_head;
    @BindView(R.id.tv_name_relation)
    TextView tv_name_relation;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.tv_deny)
    TextView tv_deny;
    @BindView(R.id.center_simpledraweeview)
    SimpleDraweeView centerDraweeView;

    /**
     * Zero means parseIntent found no usable id, which initViews treats as the redirect case.
     */
    long contactsId = 0;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public void parseIntent() {
        // When the patch proxy reports the call as supported, the body below is skipped entirely,
        // including super.parseIntent.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        try {
            // Expects a "params" extra holding JSON; for example params {"contactsId":123} sets
            // contactsId to 123.
            Bundle bundle = this.intent.getExtras();
            if (bundle != null) {
                String params = bundle.getString("params");
                if (!StringUtils.isBlank(params)) {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(params);
                    contactsId = jsonObject.getLong("contactsId");
                }
            }
        } catch (Exception e) {
            // A missing key or malformed JSON makes getLong or init throw; the exception is only
            // printed and contactsId keeps its previous value, 0 by default.
            e.printStackTrace();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_invite_been_invoke;
    }

    /**
     * Supplies the presenter. onClick and loadMemberDetail cast presenter back to FamilyMemberApi.
     */
    public FamilyMemberApi initialize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12822, new Class[0], FamilyMemberApi.class);
        return proxy.isSupported ? (FamilyMemberApi) proxy.result : new FamilyMemberApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("确认邀请");

        bindButtonClicks();
        // finish() does not stop this method, so the invite request below is still issued after
        // the redirect.
        if (contactsId == 0) {
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(context, "zaapp://zai.prev.level?params={\"pageType\":\"2\"}");
            finish();
        }
        //请求接口
        FamilyInviteManager.getInstance().requestInvite(FamilyInviteManager.inviteType, new FamilyInviteManager.InviteCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInviteResult(FamilyInviteCmsDto familyInviteCmsDto) {
                if (PatchProxy.proxy(new Object[]{familyInviteCmsDto}, this, changeQuickRedirect, false, 12836, new Class[]{FamilyInviteCmsDto.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null DTO or empty AcceptImg leaves centerDraweeView as the layout defined it.
                if (familyInviteCmsDto == null || TextUtils.isEmpty(familyInviteCmsDto.AcceptImg)) {
                    return;
                }
                ImageLoader.display(centerDraweeView, (Object) familyInviteCmsDto.AcceptImg);
            }
        });

    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The query uses contactsId, so parseIntent must have set it before this runs.
        loadMemberDetail();
    }

    void bindButtonClicks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both views share this activity as listener, and onClick tells them apart by view id.
        btn_confirm.setOnClickListener(this);
        tv_deny.setOnClickListener(this);
    }

    /**
     * Shows the loader and fetches the member detail under code 16. The
     * reply arrives in onDataBack.
     */
    void loadMemberDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loader is cleared at the top of onDataBack or onNoData, whichever receives the
        // code-16 reply.
        showLoading();
        ((FamilyMemberApi) presenter).queryMemberDetail(16, contactsId, this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12827, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int i = view.getId();
        // Confirm sends status "1" under code 4 and deny sends "2" under code 12; onDataBack and
        // onNoData use those codes to tell the replies apart.
        if (i == R.id.btn_confirm) {
            if (memberInfo != null) {
                showLoading();
                ((FamilyMemberApi) presenter).updateHolderInfo(4, memberInfo, "1", this);
            }
        } else if (i == R.id.tv_deny && memberInfo != null) {
            showLoading();
            ((FamilyMemberApi) presenter).updateHolderInfo(12, memberInfo, "2", this);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDataBack(int i, Object object) {

        // The int is boxed because PatchProxy takes its arguments as an Object array, with
        // Integer.TYPE describing the primitive parameter.
        if (PatchProxy.proxy(new Object[]{new Integer(i), object}, this, changeQuickRedirect, false, 12828, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hidden before the code check, so the loader is cleared for every code, including ones
        // this method ignores.
        hideLoading();
        if (i == 16) {
            SingleMemberResponse singleMemberResponse = (SingleMemberResponse) object;
            // A null response or null obj leaves memberInfo unchanged, so the buttons keep their
            // layout state and clicks stay inert.
            if (singleMemberResponse != null && singleMemberResponse.obj != null) {
                memberInfo = singleMemberResponse.obj;
                // A blank headPortrait falls back to a drawable that FamilyMemberHelper picks from
                // the member's relation.
                if (StringUtils.isBlank(memberInfo.headPortrait)) {
                    ImageLoader.display(img_head, FamilyMemberHelper.getRelationDrawable(context, memberInfo));
                } else {
                    ImageLoader.display((SimpleDraweeView) img_head, (Object) memberInfo.headPortrait);
                }
                tv_name_relation.setText(memberInfo.name + " " + FamilyMemberHelper.getRelationshipText(memberInfo));

                // The checks run in order, so isDeleted "Y" shows the refused state even when
                // mgmStatus is "3" or "4"; any other status leaves the button as it was.
                if ("1".equals(memberInfo.mgmStatus) || "Y".equals(memberInfo.isDeleted)) {
                    //已拒绝
                    btn_confirm.setText("已拒绝");
                    btn_confirm.setBackground(DrawableUtils.loadDrawable(this, R.drawable.rectangle_gray_solid));
                    btn_confirm.setClickable(false);
                    tv_deny.setVisibility(View.GONE);
                } else if ("3".equals(memberInfo.mgmStatus)) {
                    //同意
                    btn_confirm.setText("同意");
                    btn_confirm.setBackground(DrawableUtils.loadDrawable(this, R.drawable.btn_bg_selector));
                    btn_confirm.setClickable(true);
                    tv_deny.setVisibility(View.VISIBLE);
                } else if ("4".equals(memberInfo.mgmStatus)) {
                    //已绑定
                    btn_confirm.setText("已绑定");
                    btn_confirm.setBackground(DrawableUtils.loadDrawable(this, R.drawable.rectangle_gray_solid));
                    btn_confirm.setClickable(false);
                    tv_deny.setVisibility(View.GONE);
                }

            }
        } else if (i == 4) {
            ResponseBase responseBase = (ResponseBase) object;
            // Only returnCode 0 opens the family main page; any other code keeps this screen open,
            // with the loader already hidden.
            if (responseBase != null && responseBase.returnCode == 0) {
                AppRouter appRouter = new AppRouter();
                appRouter.navigate(this, "zaapp://new.my.family.main");
                finish();
            }
        } else if (i == 12) {
            // A deny reply closes the screen without inspecting the response.
            finish();
        }
    }

    @Override
    public void onNoData(int i, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), responseBase}, this, changeQuickRedirect, false, 12829, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        // With a null response no message can be shown, so only the loader is cleared.
        if (responseBase == null) {
            return;
        }
        if (i == 4 || i == 12) {
            ToastUtils.showToastWithFallback(responseBase.returnMsg);
        } else if (i == 9) {
            btn_confirm.setVisibility(View.GONE);
            tv_deny.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12835, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, so the base class's setup falls inside the traced
        // span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), keyEvent}, this, changeQuickRedirect, false, 12831, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            // A supported patch supplies the boolean that is returned, and the key event never
            // reaches the NBS action or super.
            return (Boolean) proxy.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12830, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The begin and end calls bracket super.onRestart, so the NBS timing covers only the base
        // class's work.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The agent is told of the start before super.onStart runs, and of the stop before
        // super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
