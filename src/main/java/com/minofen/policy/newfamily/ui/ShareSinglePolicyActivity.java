/*
 * Screen that loads the family members one policy can be shared with and sends the share request.
 * parseIntent fills policyId, policySource and policyNo from the intent, initViews wires the
 * clicks and resets the notice checkbox, and initData asks FamilyMemberApi for the members under
 * request id 10. onDataBack routes by request id: 10 fills shareMembers and the list, and 11
 * reports the share result and closes the page on success. submitShare sends request 11 only once
 * the notice tag is "1", shareMembers is non-empty and policyId is non-zero. Most methods first
 * offer the call to PatchProxy and skip their own body when a patch handles it.
 */
package com.minofen.policy.newfamily.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.newfamily.api.FamilyMemberApi;
import com.minofen.policy.newfamily.adapter.ShareSinglePolicyFamilyInfoListAdapter;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.data.SinglePolicyShareFamilyMemberResponse;
import com.minofen.policy.newfamily.view.FamilyInviteDialogs;
import com.minofen.user.pay.DrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 保单授权家人查看
 */
@NBSInstrumented
public class ShareSinglePolicyActivity extends ActivityBase implements View.OnClickListener, DataCallback {

    public static final String ACTION_URI = "zaapp://zai.policy.share.to.family";

    /**
     * Static hook passed to every PatchProxy.proxy call in this class; the anonymous listeners in
     * showRelevantPeopleTips declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Its tag carries the notice checkbox state: "0" unchecked, "1" checked. onClick toggles it
     * and submitShare refuses to send while it is "0".
     */
    @BindView(R.id.img_has_read_notice)
    ImageView img_has_read_notice;

    @BindView(R.id.tv_notice)
    TextView tv_notice;

    @BindView(R.id.layout_notice)
    View layout_notice;

    @BindView(R.id.notice_and_button_layout)
    View notice_and_button_layout;

    @BindView(R.id.btn_share_confirm)
    Button btn_share_confirm;

    @BindView(R.id.tv_relevant_people_tips)
    TextView tv_relevant_people_tips;

    @BindView(R.id.tv_invite_more_people)
    TextView tv_invite_more_people;

    @BindView(R.id.family_info_recycler)
    RecyclerView recyclerView;

    /**
     * Hint shown when no one has been invited; showMemberList hides it.
     */
    @BindView(R.id.layout_has_no_invited_people_tips)
    View layout_has_no_invited_people_tips;

    /**
     * Last response to request 10, replaced on each such response.
     */
    SinglePolicyShareFamilyMemberResponse memberResponse;

    ShareSinglePolicyFamilyInfoListAdapter memberAdapter;

    /**
     * Stays 0 when neither the extra nor the params JSON supplies it; loadShareMembers then sends
     * nothing and submitShare shows a toast.
     */
    long policyId;
    /**
     * Together with policyNo, read from the params JSON and sent back unchanged by submitShare;
     * both stay null if the JSON lacks them.
     */
    String policySource;
    String policyNo;

    /**
     * Members eligible for sharing, that is non-null entries whose relationship is not "1". It is
     * null until the first request 10 answer, and later answers are added to it rather than
     * replacing it.
     */
    List<SingleFamilyMemberInfo> shareMembers;


    @Override
    public BasePresenter createPresenter() {
        // loadShareMembers and submitShare cast presenter to FamilyMemberApi, so this must return
        // that type.
        return initialize();
    }

    @Override
    public void parseIntent() {
        // PatchProxy.proxy offers this call to a loaded patch through changeQuickRedirect. When
        // isSupported is true the patch has already run, so the body below is skipped. The same
        // guard, each with its own number, heads the other patched methods.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12916, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // Values in the params JSON win over the plain policyId extra. If params lacks policyId,
        // getLong throws, the catch swallows it, and policyId keeps the extra (0 if that is absent
        // too) while policySource and policyNo stay null. If only policyNo is missing, policyId
        // and policySource are already set.
        Bundle bundle = intent.getExtras();
        String params = bundle.getString("params");
        policyId = getIntent().getLongExtra("policyId", 0);
        LogUtils.debug("tester policyId = "+ policyId);
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(params);
            policyId = object.getLong("policyId");
            policySource = object.getString("policySource");
            policyNo = object.getString("policyNo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_share_single_policy;
    }

    public FamilyMemberApi initialize() {
        // Returns the patch's FamilyMemberApi when a patch handles the call, otherwise a fresh
        // one; createPresenter relies on this for the presenter.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12917, new Class[0], FamilyMemberApi.class);
        if (result.isSupported) {
            return (FamilyMemberApi) result.result;
        }
        return new FamilyMemberApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12918, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // resetNoticeState must run before any click, because it sets the "0" tag that onClick and
        // submitShare test.
        AppLogger.getInstance().logTrace("tag:Policy_share-policy");
        showTitle("授权家人查看保单");
        initRecyclerView();
        bindClickListeners();
        resetNoticeState();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12919, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Sends request 10 unless policyId is still 0.
        loadShareMembers();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12920, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The onClickEventEnter and onClickEventExit calls bracket the whole dispatch for the
        // monitoring agent, so new branches belong between them.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.tv_invite_more_people) {
            // 跳转到邀请好友的页面
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(context, "zaapp://myfamily.invite.member", 1);
        } else if (id == R.id.btn_share_confirm) {
            // 确认分享
            submitShare();
        } else if (id == R.id.layout_notice) {
            // 选中/非选中
            if ("0".equals(img_has_read_notice.getTag())) {
                // 未选中，改为选中
                img_has_read_notice.setTag("1");
                img_has_read_notice.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.green_selected_icon));
            } else {
                img_has_read_notice.setTag("0");
                img_has_read_notice.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.icon_unselected));
            }
        } else if (id == R.id.tv_notice) {
            // 查看弹框提示
            FamilyInviteDialogs.showNoticeDialog(context);
        } else if (id == R.id.tv_relevant_people_tips) {
            // 查看弹框提示
            showRelevantPeopleTips();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    void resetNoticeState() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12921, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Starting state of the checkbox: "0" with the unselected icon, matching what onClick and
        // submitShare test.
        img_has_read_notice.setTag("0");
        img_has_read_notice.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.icon_unselected));
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12922, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        tv_invite_more_people.setOnClickListener(this);
        btn_share_confirm.setOnClickListener(this);
        layout_notice.setOnClickListener(this);
        tv_notice.setOnClickListener(this);
        tv_relevant_people_tips.setOnClickListener(this);
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12923, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The list sits inside an outer scrolling layout, so it does not scroll by itself or take
        // touch focus, and it stacks rows vertically.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<String> lists = new ArrayList<>();
        for (int i = 0 ; i < 10 ; i++) {
            lists.add("1");
        }
        // The adapter starts without data; showMemberList later passes shareMembers through
        // refreshMembers.
        memberAdapter = new ShareSinglePolicyFamilyInfoListAdapter(this, null);
        recyclerView.setAdapter(memberAdapter);
    }

    /**
     * 显示需要关联家人的提示框
     */
    private void showRelevantPeopleTips() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12924, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Builds a one-button notice: the title is hidden, the cancel text is emptied and the
        // confirm text only dismisses the dialog. The listener reaches dialog from the enclosing
        // method, so dialog must stay effectively final.
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindTitle(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 12937, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Empty text plus GONE removes the title row entirely instead of leaving a blank
                // line.
                textView.setText("");
                textView.setVisibility(View.GONE);
            }

            @Override
            public void bindContent(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 12938, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText("你可以授权给已接受邀请的家人查看保单信息。");
            }

            @Override
            public void bindConfirm(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 12939, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText("知道了");
                textView.setTextColor(Color.parseColor("#12c287"));
                textView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12941, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Only closes the dialog; nothing on the screen changes.
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 12940, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText("");
            }

            @Override
            public void bindHorizontalDivider(View view) {

            }
        });
    }

    /**
     * 查询该保单可授权查看的家人列表
     */
    void loadShareMembers() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12926, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Without a policy id the request is skipped and no loading indicator is shown, so the
        // list keeps its layout defaults.
        if (policyId == 0) {
            return;
        }
        // The loading indicator shown here is hidden in onDataBack or onNoData. Request id 10 is
        // what onDataBack matches to decode the member list.
        showLoading();
        ((FamilyMemberApi) presenter).queryPolicyShareMember(10, policyId, this);
    }


    void submitShare() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12927, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // The trace is logged on every tap, before any check can stop the send.
        AppLogger.getInstance().logTrace("tag:Policy_share-policy_share");

        // The checks run in a fixed order and each stops at its own toast: an unread notice first,
        // then no members, then a missing policy id. So with the notice unread and no members,
        // only the notice toast appears.
        if ("0".equals(img_has_read_notice.getTag())) {
            ToastUtils.showToastWithFallback("请阅读《授权查看保单须知》");
            return;
        }
        if (shareMembers == null || shareMembers.size() == 0) {
            ToastUtils.showToastWithFallback("无分享人");
            return;
        }
        if (policyId == 0) {
            ToastUtils.showToastWithFallback("无法获取保单信息");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyId", policyId);
        params.put("policyNo", policyNo);
        params.put("policySource", policySource);
        List<Long> inviterContactsIdlist = new ArrayList<>();
        // Only members whose shareStatus is "2" contribute their contactsId. For example, members
        // with statuses "2", "1" and "2" give a two-element id list.
        for (SingleFamilyMemberInfo memberInfo: shareMembers) {
            if ("2".equals(memberInfo.shareStatus)) {
                inviterContactsIdlist.add(Long.valueOf(memberInfo.contactsId));
            }
        }
        // When no member has status "2", the key is left out and the request carries only
        // policyId, policyNo and policySource.
        if (inviterContactsIdlist.size() != 0) {
            params.put("inviterContactsIdlist", inviterContactsIdlist);
        }
        // Request id 11 sends onDataBack to the share-result branch.
        showLoading();
        ((FamilyMemberApi) presenter).confirmFamilyMember(11, params, this);
    }

    @Override
    public void onDataBack(int requestID, Object obj) {
        if (PatchProxy.proxy(new Object[]{requestID, obj}, this, changeQuickRedirect, false, 12928, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The loader is hidden before branching, so it also goes away for an unknown id or a null
        // response.
        hideLoading();
        if (requestID == 10) {
            // The cast relies on request 10 always delivering a
            // SinglePolicyShareFamilyMemberResponse.
            memberResponse = (SinglePolicyShareFamilyMemberResponse) obj;
            if (memberResponse != null && memberResponse.obj != null) {
                if (shareMembers == null) {
                    shareMembers = new ArrayList<>();
                }
                // Null entries and members with relationship "1" are dropped. For example, [A rel
                // "1", null, B rel "3"] adds only B.
                for (SingleFamilyMemberInfo memberInfo : memberResponse.obj.userContactsList) {
                    if (memberInfo != null && !"1".equals(memberInfo.relationship)) {
                        shareMembers.add(memberInfo);
                    }
                }
                // Called whenever obj is present, even if filtering left shareMembers empty.
                showMemberList();
            }
        } else if (requestID == 11) {
            // The server message is always shown. Only returnCode 0 closes the page; any other
            // code keeps the screen open for another try.
            ResponseBase responseBase = (ResponseBase) obj;
            if (responseBase != null) {
                ToastUtils.showToastWithFallback(responseBase.returnMsg);
                if (responseBase.returnCode == 0) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onNoData(int requestID, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{requestID, responseBase}, this, changeQuickRedirect, false, 12929, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        // Serves both request ids: it hides the loader and shows the server message when one is
        // given, with no other state change.
        hideLoading();
        if (responseBase != null) {
            ToastUtils.showToastWithFallback(responseBase.returnMsg);
        }
    }

    void showMemberList() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12930, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the list and the notice-and-button area and hides the no-invite hint regardless of
        // count. The adapter is refreshed only when there is at least one member.
        recyclerView.setVisibility(View.VISIBLE);
        layout_has_no_invited_people_tips.setVisibility(View.GONE);
        notice_and_button_layout.setVisibility(View.VISIBLE);
        if (shareMembers != null && shareMembers.size() !=0) {
            memberAdapter.refreshMembers(shareMembers);
        }
    }
    @Override
    public void onCreate(Bundle bundle){
        if(PatchProxy.proxy(new Object[]{bundle},this,changeQuickRedirect,false,12936,new Class[]{Bundle.class},Void.TYPE).isSupported){
            return;
        }
        // Tracing starts before super.onCreate so the agent's measurement covers the base class
        // setup, and it ends right after.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Here the patch result is a Boolean, which is unboxed and returned as the key handling
        // outcome.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, keyEvent}, this, changeQuickRedirect, false, 12932, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12931, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The restart, resume and start hooks wrap super calls so the agent can time each step.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12935, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12934, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stop is reported to the state monitor before the base class handles onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
