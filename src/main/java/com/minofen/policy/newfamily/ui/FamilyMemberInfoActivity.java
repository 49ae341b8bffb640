/*
 * Shows one family member's profile: avatar, relationship badge, masked phone and ID, health
 * details, up to three travel certificates, an invite button and a policy-sharing tip. The member
 * and the current user's own record come in as intent parcelables, and onResume re-queries the
 * member through the FamilyMemberApi presenter. A successful reload replaces memberInfo and reruns
 * the same four view binders that initViews runs. The invite button's visible text, set by
 * updateInviteButton, then chooses what a tap does: invite, accept, or unbind. Unbinding,
 * answering an invite or saving self info each trigger another reload.
 */
package com.minofen.policy.newfamily.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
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
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.newfamily.api.FamilyMemberApi;
import com.minofen.policy.newfamily.data.CertificateInfo;
import com.minofen.policy.newfamily.data.FamilyPolicyResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.data.SingleMemberResponse;
import com.minofen.policy.newfamily.view.FamilyInviteDialogs;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 成员信息页
 */
@NBSInstrumented
public class FamilyMemberInfoActivity extends ActivityBase implements View.OnClickListener, DataCallback,
        FamilyInviteDialogs.SaveInfoCallback, FamilyInviteDialogs.InviteAnswerListener {
    // ============ CONSTANTS ============
    public static final String ACTION_URI = "zaapp://myfamily.member.info";

    // ============ VIEW BINDINGS - Basic Info ============
    @BindView(R.id.headImg)
    BaseDraweeView headImg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_relation)
    TextView tv_relation;
    @BindView(R.id.tv_telephone_num)
    TextView tv_telephone_num;

    // ============ VIEW BINDINGS - Details ============
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.shebao)
    TextView shebao;
    /**
     * Shows the masked ID number, or a verified label with an icon, as decided in showMemberInfo.
     */
    @BindView(R.id.certif_no)
    TextView identifyNo;
    @BindView(R.id.marry)
    TextView marry;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.height)
    TextView height;

    // ============ VIEW BINDINGS - Passport/Certificates ============
    @BindView(R.id.huzhao)
    TextView passport;

    /**
     * Rows are filled by sorted position rather than by type, so this shows the number of
     * whichever certificate sorts second.
     */
    @BindView(R.id.gangao)
    TextView hongKongMacaoPass;

    /**
     * Shows the number of the certificate that sorts third, which is the Taiwan pass only when all
     * three kinds are present.
     */
    @BindView(R.id.taiwan)
    TextView taiwanPass;

    @BindView(R.id.pass_line1)
    View pass_line1;

    @BindView(R.id.pass_line2)
    View pass_line2;

    /**
     * Row for the first sorted certificate; its label is rewritten to match whatever type lands
     * there.
     */
    @BindView(R.id.huzhao_layout)
    View huzhaoLayout;

    @BindView(R.id.gangao_layout)
    View gagnaoLayout;

    @BindView(R.id.taiwan_layout)
    View taiwanLayout;

    @BindView(R.id.insurance_bottom_info)
    View insurance_bottom_info;

    // ============ VIEW BINDINGS - Invite ============
    @BindView(R.id.btn_invite)
    TextView inviteBtn;

    @BindView(R.id.tv_to_be_confirm_status)
    TextView tv_inviteStatus;

    /**
     * Container of the invite controls; updateInviteButton hides it when the member is the user
     * themself.
     */
    @BindView(R.id.family_count)
    View family_count;

    // ============ VIEW BINDINGS - Share Policy ============
    @BindView(R.id.tv_share_policy_tip_not_relevant)
    TextView tv_share_policy_tip_not_relevant;

    // ============ FIELDS ============
    SingleFamilyMemberInfo memberInfo;
    /**
     * The user's own record; it is read only to check isPerfect before inviting and is refreshed
     * by loadSelfInfo after the completion dialog saves.
     */
    SingleFamilyMemberInfo selfInfo;

    // ============ BASE CLASS IMPLEMENTATIONS ============
    @Override
    public BasePresenter createPresenter() {
        // The presenter created here is later cast to FamilyMemberApi for every query, so both
        // must stay of that type.
        return initialize();
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        // Every binder dereferences memberInfo without a null check, so the launching intent must
        // carry a "memberInfo" parcelable; selfInfo may be absent.
        Bundle extras = intent.getExtras();
        memberInfo = extras.getParcelable("memberInfo");
        selfInfo = extras.getParcelable("selfInfo");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_family_member_info;
    }

    @Override
    public void initData() {
    }

    // ============ PRESENTER INITIALIZATION ============
    public FamilyMemberApi initialize() {
        return new FamilyMemberApi();
    }

    // ============ VIEW INITIALIZATION ============
    @Override
    public void initViews() {
        // Renders from the intent's data right away, so the page is filled before the network
        // reload that onResume starts.
        showTitle("个人信息");
        addEditAction();
        showMemberInfo();
        updateInviteButton();
        updateSharePolicyTip();
        bindClickListeners();
        bindCertificateViews();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        // Reloads the member with request type 9 each time the page becomes visible, so edits made
        // on the edit page or the invite page appear on return; the result arrives in onDataBack.
        loadMemberInfo();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void bindClickListeners() {
        inviteBtn.setOnClickListener(this);
        tv_share_policy_tip_not_relevant.setOnClickListener(this);
    }

    @SuppressWarnings("PMD.AvoidDuplicateLiterals")
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Actions are chosen by the button's current text, which updateInviteButton sets from
        // mgmStatus, so the labels there and the checks here must change together.
        int id = v.getId();

        if (id == R.id.btn_invite) {
            // Tested first because "接受邀请" also contains "邀请"; the next branch also rules out "接受"
            // explicitly.
            if (inviteBtn.getText().toString().contains("接受邀请")) {
                FamilyInviteDialogs.showInviteAnswerDialog(context, memberInfo, this);
            } else if (inviteBtn.getText().toString().contains("邀请") && !inviteBtn.getText().toString().contains("接受")) {
                // An incomplete self profile ("N") gets the completion dialog instead of the
                // invite page; a null selfInfo skips the check. "再次邀请" reaches this branch as
                // well, because it contains "邀请".
                if (selfInfo != null && "N".equals(selfInfo.isPerfect)) {
                    FamilyInviteDialogs.showCompleteSelfInfoDialog(context, selfInfo, this);
                } else {
                    // open invite page.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("memberInfo", memberInfo);
                    // Uses the same request code 2 that the edit action passes; the page refreshes
                    // through onResume, not through a result handler here.
                    new AppRouter().navigate(context, "zaapp://myfamily.invite.member", bundle, 2);
                }
            } else if (inviteBtn.getText().toString().contains("已关联")) {
                // unbind account.
                showUnbindDialog();
            }

        } else if (id == R.id.tv_share_policy_tip_not_relevant) {
            // The tip is only clickable for a linked member (mgmStatus "4"); any other status, or
            // a shareStatus other than "1" or "2", makes the tap do nothing.
            String mgmStatus = memberInfo.mgmStatus;
            String shareStatus = memberInfo.shareStatus;

            // MGM_STATUS = 4
            if ("4".equals(mgmStatus)) {
                //SHARE_STATUS = 1,open share policy page.
                if ("1".equals(shareStatus)) {
                    // Both share pages open only after FamilyMemberHelper.verifyCertification
                    // reports completion; "1" opens the selection page and "2" opens the detail
                    // page.
                    FamilyMemberHelper.verifyCertification(context, new FamilyMemberHelper.OnCompleteCallback() {
                        @Override
                        public void onComplete() {
                            // open share policy page.
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("memberInfo", memberInfo);
                            new AppRouter().navigate(context, "zaapp://myfamily.share/policy", bundle);
                        }
                    });
                } else if ("2".equals(shareStatus)) { //SHARE_STATUS = 2,open share policy detail page.
                    FamilyMemberHelper.verifyCertification(context, new FamilyMemberHelper.OnCompleteCallback() {
                        @Override
                        public void onComplete() {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("memberInfo", memberInfo);
                            new AppRouter().navigate(context, "zaapp://myfamily.share.policy.detail", bundle);
                        }
                    });
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // ============ 顶部编辑按钮 ============
    /**
     * 顶部编辑按钮.
     */
    public void addEditAction() {
        // The listener's onSuccess only calls super, so edits show up through the onResume reload
        // rather than through this callback.
        addTitleText("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Bundle bundle = new Bundle();
                bundle.putParcelable("memberInfo", memberInfo);
                new AppRouter().navigate(context, "zaapp://myfamily.add.member", bundle, 2, new JumperListener() {
                    @Override
                    public void onSuccess(Object returnObj) {
                        super.onSuccess(returnObj);
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @SuppressWarnings("PMD.AvoidDuplicateLiterals")
    public void showMemberInfo() {

        // A blank portrait URL falls back to a drawable chosen from the member's relationship.
        if (StringUtils.isBlank((CharSequence) memberInfo.headPortrait)) {
            ImageLoader.display(headImg, FamilyMemberHelper.getRelationDrawable(context, memberInfo));
        } else {
            ImageLoader.display((SimpleDraweeView) headImg, (Object) memberInfo.headPortrait);
        }
        tv_name.setText(memberInfo.name);

        String relationship = FamilyMemberHelper.getRelationshipText(memberInfo);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_relation.getLayoutParams();
        // The "其他亲友" label gets a 50dp badge and every other label gets 30dp, so a new long label
        // needs its own width here.
        if ("其他亲友".equals(relationship)) {
            layoutParams.width = DeviceUtils.dpToPxDensity(context, 50.0F);
        } else {
            layoutParams.width = DeviceUtils.dpToPxDensity(context, 30.0F);
        }
        tv_relation.setLayoutParams(layoutParams);

        tv_relation.setText(relationship);

        // The phone number is shown masked with typeCardZero; the ID and certificate numbers use
        // typeCardOne and typeCardTwo.
        tv_telephone_num.setText(FamilyMemberHelper.maskValue(FamilyMemberHelper.typeCardZero, memberInfo.mobilePhone));

        // Age, birth, weight and height are written only when data is present, so with no else
        // branch an empty value leaves whatever the view already shows.
        if (!TextUtils.isEmpty(memberInfo.age)) {
            age.setTextColor(Color.parseColor("#464646"));
            age.setText(memberInfo.age + "岁");
        }

        String ssStr = "";
        // Any non-blank social-security text is shown in the filled color; blank text shows the
        // "待填写" placeholder in the lighter color.
        if (!StringUtils.isBlank((CharSequence) FamilyMemberHelper.getSocialSecurityText(memberInfo))) {
            ssStr += FamilyMemberHelper.getSocialSecurityText(memberInfo);
        }

        if (TextUtils.isEmpty(ssStr)) {
            shebao.setText("待填写");
            shebao.setTextColor(Color.parseColor("#BCBCBC"));
        } else {
            shebao.setText(ssStr);
            shebao.setTextColor(Color.parseColor("#464646"));
        }

        // An empty ID shows the placeholder; otherwise it shows either a verified label with an
        // icon or the masked number, as chosen below.
        if (TextUtils.isEmpty(FamilyMemberHelper.getIdCardNumber(memberInfo))) {
            identifyNo.setText("待填写");
            identifyNo.setTextColor(Color.parseColor("#BCBCBC"));
        } else {
            if (FamilyMemberHelper.isSelf(memberInfo)) {
                // For the user's own row, verification comes from the logged-in account, where
                // statuses "1", "3" and "4" count as verified; other members use their
                // isAuthentication flag instead.
                String authenticationStatus = UserManager.getInstance().getUserData().getAuthenticationStatus();
                if ("1".equals(authenticationStatus) || "3".equals(authenticationStatus) || "4".equals(authenticationStatus)) {
                    identifyNo.setTextColor(Color.parseColor("#464646"));
                    identifyNo.setText("已认证  ");
                    Drawable drawable = getResources().getDrawable(R.drawable.family_connected_icon);
                    if (drawable != null) {
                        // setCompoundDrawables draws a drawable at its own bounds, so they are set
                        // to the intrinsic size first, or the icon would not appear.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        identifyNo.setCompoundDrawables(null, null, drawable, null);
                    }
                } else {
                    identifyNo.setTextColor(Color.parseColor("#464646"));
                    identifyNo.setText(FamilyMemberHelper.maskValue(FamilyMemberHelper.typeCardOne, FamilyMemberHelper.getIdCardNumber(memberInfo)));
                }
            } else {
                // A value of "Y" marks the member as verified; any other value, null included,
                // shows the masked number.
                if ("Y".equals(memberInfo.isAuthentication)) {
                    identifyNo.setTextColor(Color.parseColor("#464646"));
                    identifyNo.setText("已认证  ");
                    Drawable drawable = getResources().getDrawable(R.drawable.family_connected_icon);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        identifyNo.setCompoundDrawables(null, null, drawable, null);
                    }
                } else {
                    identifyNo.setTextColor(Color.parseColor("#464646"));
                    identifyNo.setText(FamilyMemberHelper.maskValue(FamilyMemberHelper.typeCardOne, FamilyMemberHelper.getIdCardNumber(memberInfo)));
                }
            }
        }

        // Only "Y" and "N" set the text; any other value keeps the layout's default.
        if ("Y".equals(memberInfo.isBirth)) {
            marry.setText("已生育");
            marry.setTextColor(Color.parseColor("#464646"));
        } else if ("N".equals(memberInfo.isBirth)) {
            marry.setText("未生育");
            marry.setTextColor(Color.parseColor("#464646"));
        }

        if (!TextUtils.isEmpty(memberInfo.weight)) {
            weight.setText(memberInfo.weight + "kg");
            weight.setTextColor(Color.parseColor("#464646"));
        }

        if (!TextUtils.isEmpty(memberInfo.height)) {
            height.setText(memberInfo.height + "cm");
            height.setTextColor(Color.parseColor("#464646"));
        }
    }

    @SuppressWarnings("PMD.AvoidDuplicateLiterals")
    public void updateInviteButton() {

        // self.
        if (FamilyMemberHelper.isSelf(memberInfo)) {
            // Returning early for the user's own row leaves the invite button and status
            // untouched.
            family_count.setVisibility(View.GONE);
            return;
        } else {
            family_count.setVisibility(View.VISIBLE);
        }

        // MGM_STATUS
        String mgmStatus = memberInfo.mgmStatus;

        // The "待确认" status tag is shown only while an invite is pending (status "2").
        if ("2".equals(mgmStatus)) {
            tv_inviteStatus.setVisibility(View.VISIBLE);
            tv_inviteStatus.setText("待确认");
        } else {
            tv_inviteStatus.setVisibility(View.GONE);
        }

        // MGM_STATUS = 1,show invite.
        if ("1".equals(mgmStatus) || "2".equals(mgmStatus)) {
            if ("2".equals(mgmStatus)) {
                inviteBtn.setText("再次邀请");
            } else {
                inviteBtn.setText("邀请");
            }
            // Clears the connected icon that status "4" may have set on an earlier render, since
            // the same view is reused on reload.
            inviteBtn.setCompoundDrawables(null, null, null, null);
            inviteBtn.setTextColor(Color.parseColor("#ffffff"));
            inviteBtn.setBackground(getResources().getDrawable(R.drawable.def_family_gradient_solid));
        } else if ("3".equals(mgmStatus)) {
            // MGM_STATUS = 3,show accept invite.
            inviteBtn.setText("接受邀请");
            inviteBtn.setTextColor(Color.parseColor("#ffffff"));
            inviteBtn.setBackground(getResources().getDrawable(R.drawable.def_family_gradient_solid));
        } else if ("4".equals(mgmStatus)) {
            // MGM_STATUS = 4,show invite connected.
            inviteBtn.setText("已关联  ");
            // The trailing spaces in the label set a gap before the icon; onClick matches "已关联"
            // with contains, so the padding does not affect the tap.
            inviteBtn.setBackgroundColor(Color.parseColor("#00ffffff"));
            inviteBtn.setTextColor(Color.parseColor("#464646"));
            Drawable drawable = getResources().getDrawable(R.drawable.family_connected_icon);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                inviteBtn.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    @SuppressWarnings("PMD.AvoidDuplicateLiterals")
    public void updateSharePolicyTip() {
        // This tip has three outcomes: a disabled hint, a server-derived policy count, or a
        // button-styled "去授权" link.
        String mgmStatus = memberInfo.mgmStatus;
        String shareStatus = memberInfo.shareStatus;

        // The order matters: statuses "1" to "3" win over shareStatus, so the policy query runs
        // only for a member with another mgmStatus and shareStatus "2".
        if ("1".equals(mgmStatus) || "2".equals(mgmStatus) || "3".equals(mgmStatus)) {
            tv_share_policy_tip_not_relevant.setTextColor(Color.parseColor("#BCBCBC"));
            tv_share_policy_tip_not_relevant.setText("关联账号后即可授权");
            tv_share_policy_tip_not_relevant.setBackgroundColor(Color.parseColor("#00ffffff"));
        } else if ("2".equals(shareStatus)) {
            // SHARE_STATUS = 2,已开启保单分享.
            ((FamilyMemberApi) presenter).queryFamilyPolicy(0, "1", memberInfo, new DataCallback() {
                @Override
                public void onDataBack(int type, Object obj) {
                    // The query runs with request type 0 and "1" and its own callback, so its
                    // replies never reach this activity's onDataBack.
                    FamilyPolicyResponse response = (FamilyPolicyResponse) obj;

                    if (response != null && response.attributes != null) {
                        if ("2".equals(response.attributes.shareType)) {
                            tv_share_policy_tip_not_relevant.setText("所有保单");
                            tv_share_policy_tip_not_relevant.setBackgroundColor(Color.parseColor("#00ffffff"));
                            tv_share_policy_tip_not_relevant.setTextColor(Color.parseColor("#464646"));
                        } else {
                            // shareType "2" means every policy is shared; otherwise the count of
                            // returned policies is shown, e.g. three items gives "3份", and zero
                            // turns the tip into the "去授权" button.
                            int shareCount = 0;
                            if (response.obj != null) {
                                shareCount = response.obj.size();
                            }

                            if (shareCount == 0) {
                                tv_share_policy_tip_not_relevant.setText("去授权");
                                tv_share_policy_tip_not_relevant.setTextColor(Color.parseColor("#FFFFFF"));
                                tv_share_policy_tip_not_relevant.setBackground(getResources().getDrawable(R.drawable.def_family_gradient_solid));
                            } else {
                                tv_share_policy_tip_not_relevant.setText(shareCount + "份");
                                tv_share_policy_tip_not_relevant.setBackgroundColor(Color.parseColor("#00ffffff"));
                                tv_share_policy_tip_not_relevant.setTextColor(Color.parseColor("#464646"));
                            }
                        }
                    }
                }

                // A failed or empty policy query leaves the tip as it was.
                @Override
                public void onNoData(int type, ResponseBase response) {

                }
            });
        } else if ("4".equals(mgmStatus)) { // 未授权保单.
            // A linked member whose shareStatus is not "2" is offered the authorize button
            // directly.
            tv_share_policy_tip_not_relevant.setText("去授权");
            tv_share_policy_tip_not_relevant.setTextColor(Color.parseColor("#FFFFFF"));
            tv_share_policy_tip_not_relevant.setBackground(getResources().getDrawable(R.drawable.def_family_gradient_solid));
        }
    }

    private void showUnbindDialog() {
        // The dialog is a local final so the confirm and cancel listeners can dismiss it.
        final ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.show(FamilyMemberInfoActivity.this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView txtTitle) {
                // Hides the title so the dialog shows only the warning text and the two buttons.
                txtTitle.setText("");
                txtTitle.setVisibility(View.GONE);
            }

            @Override
            public void bindContent(TextView txtContent) {
                txtContent.setText("解除绑定后将解除所有账户共享信息，确定要解除与TA的账号绑定吗？");
            }

            @Override
            public void bindConfirm(TextView txtConfirm) {
                txtConfirm.setText("确认解绑");
                txtConfirm.setTextColor(Color.parseColor("#12c287"));
                txtConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Dismisses before sending the unbind request; the outcome is reported by
                        // onDataBack or onNoData as request type 2.
                        confirmDialog.dismiss();
                        unbindAccount();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView txtCancel) {
                txtCancel.setText("取消");
                txtCancel.setTextColor(Color.parseColor("#464646"));
                txtCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        confirmDialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindHorizontalDivider(View horizontalDivider) {

            }
        });
    }

    // ============ DATA LOADING METHODS ============
    public void loadMemberInfo() {
        // request type 9: query this member.
        ((FamilyMemberApi) presenter).queryMemberByContactsId(9, memberInfo.contactsId, this);
    }

    /**
     * 解除关联.
     */
    void unbindAccount() {
        // request type 2: unbind.
        ((FamilyMemberApi) presenter).inviteFamilyMember(2, memberInfo, "1", this);
    }

    /**
     * Without a selfInfo there is nothing to re-query, so the save callback then does nothing.
     */
    public void loadSelfInfo() {
        if (selfInfo == null) {
            return;
        }

        // showLoading is paired with hideLoading in both callbacks, so the spinner clears on
        // success and on failure.
        showLoading();
        ((FamilyMemberApi) presenter).queryMemberByContactsId(0, selfInfo.contactsId, new DataCallback() {
            @Override
            public void onDataBack(int type, Object obj) {
                hideLoading();

                SingleMemberResponse response = (SingleMemberResponse) obj;
                if (response != null) {
                    // response.obj is stored as is, so a reply without data sets selfInfo to null,
                    // and the invite tap then skips the completion check.
                    selfInfo = response.obj;
                }
            }

            @Override
            public void onNoData(int type, ResponseBase response) {
                hideLoading();
            }
        });
    }

    // ============ CALLBACK METHODS ============
    @Override
    public void onDataBack(int type, Object obj) {
        // Type 9 is the member reload and type 2 is the unbind request; other types are ignored
        // apart from hiding the loader.
        hideLoading();

        if (type == 9) {
            SingleMemberResponse response = (SingleMemberResponse) obj;

            if (response != null) {
                // no member data: close the page.
                SingleFamilyMemberInfo memberInfo = response.obj;
                // A reply without a member closes the page, as does onNoData for type 9.
                if (memberInfo == null) {
                    finish();
                } else {
                    // The local variable shadows the field, so the field must be set through this
                    // before the binders read it.
                    this.memberInfo = memberInfo;

                    // Reruns every binder that initViews used, except the title and click setup,
                    // so all sections reflect the new data.
                    showMemberInfo();
                    updateInviteButton();
                    updateSharePolicyTip();
                    bindCertificateViews();
                }
            }
        } else if (type == 2) {
            // The server message is toasted even when the unbind fails; only returnCode 0 reloads
            // the member so the button changes from "已关联".
            ResponseBase response = (ResponseBase) obj;

            if (response == null) {
                return;
            }
            ToastUtils.showToast(response.returnMsg);

            if (response.returnCode == 0) {
                loadMemberInfo();
            }
        }
    }

    /**
     * Gives the sort rank: passport "P" is 3, "GA" is 4, "TW" is 5, and any other type or
     * non-certificate object is -1, so it sorts first.
     */
    private int getCertificateOrder(Object aObj) {
        if (aObj instanceof CertificateInfo) {
            CertificateInfo info = (CertificateInfo) aObj;

            String type = info.certificatesType;
            switch (type) {
                case "P":
                    return 3;
                case "GA":
                    return 4;
                case "TW":
                    return 5;
            }
        }
        return -1;
    }

    /**
     * Returns a new list sorted by getCertificateOrder; a null input gives an empty list.
     */
    @SuppressWarnings("unchecked")
    private ArrayList sortCertificates(List aList) {
        ArrayList ret = new ArrayList();

        if (aList == null) {
            return ret;
        }

        Object[] arrays = new Object[aList.size()];
        for (int i = 0; i < aList.size(); i++) {
            arrays[i] = aList.get(i);
        }

        Arrays.sort(arrays, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // The ranks lie between -1 and 5, so subtracting them cannot overflow. Arrays.sort
                // on objects is stable, so two passports keep their input order.
                return getCertificateOrder(o1) - getCertificateOrder(o2);
            }
        });

        ret.clear();
        for (int i = 0; i < arrays.length; i++) {
            ret.add(arrays[i]);
        }
        return ret;
    }

    private void bindCertificateViews() {
        // Hides every row and divider first, so a reload with fewer certificates does not leave
        // old rows showing.
        insurance_bottom_info.setVisibility(View.GONE);
        huzhaoLayout.setVisibility(View.GONE);
        gagnaoLayout.setVisibility(View.GONE);
        taiwanLayout.setVisibility(View.GONE);
        pass_line1.setVisibility(View.INVISIBLE);
        pass_line2.setVisibility(View.INVISIBLE);
        List<CertificateInfo> certificates = new ArrayList<>();
        // Only "P", "GA" and "TW" entries are kept; the ID card "I" and unknown types are skipped,
        // and the bottom section shows only if at least one entry is kept.
        if (!(memberInfo.contactsCertiMapList == null || memberInfo.contactsCertiMapList.size() == 0)) {
            for (CertificateInfo info : memberInfo.contactsCertiMapList) {
                String type = info.certificatesType;
                if ("I".equals(info.certificatesType)) {
                    continue;
                }
                if ("GA".equals(type) || "TW".equals(type) || "P".equals(type)) {
                    certificates.add(info);
                    insurance_bottom_info.setVisibility(View.VISIBLE);
                }
            }
        }
        // Sorting puts a passport first, then the Hong Kong and Macao pass, then the Taiwan pass.
        // Example: with only "TW" and "GA", GA fills row 0 labelled "港澳通行证" and TW fills row 1.
        List<CertificateInfo> sortCertificates = sortCertificates(certificates);
        for (int i = 0; i < sortCertificates.size(); i++) {
            CertificateInfo info = sortCertificates.get(i);

            String type = info.certificatesType;
            String name = "";
            if ("GA".equals(type)) {
                name = "港澳通行证";
            } else if ("TW".equals(type)) {
                name = "台湾通行证";
            } else if ("P".equals(type)) {
                name = "护照";
            }

            TextView tv_name = null;
            TextView tv_number = null;
            // Rows are chosen by index 0, 1 and 2, so a fourth certificate, such as a duplicate
            // type, gets no row and is not shown.
            if (i == 0) {
                huzhaoLayout.setVisibility(View.VISIBLE);
                tv_name = (TextView) huzhaoLayout.findViewById(R.id.huzhao_tips);
                tv_number = passport;
            } else if (i == 1) {
                gagnaoLayout.setVisibility(View.VISIBLE);
                // Each divider is shown together with the row below it, so one certificate shows
                // no divider.
                pass_line1.setVisibility(View.VISIBLE);
                tv_name = (TextView) gagnaoLayout.findViewById(R.id.gangao_tips);
                tv_number = hongKongMacaoPass;
            } else if (i == 2) {
                tv_name = (TextView) taiwanLayout.findViewById(R.id.taiwan_tips);
                tv_number = taiwanPass;
                pass_line2.setVisibility(View.VISIBLE);
                taiwanLayout.setVisibility(View.VISIBLE);
            }

            if (tv_name != null) {
                tv_name.setText(name);
            }

            if (tv_number != null) {
                tv_number.setTextColor(Color.parseColor("#464646"));
                // Numbers are masked with typeCardTwo before display.
                tv_number.setText("" + FamilyMemberHelper.maskValue(FamilyMemberHelper.typeCardTwo, info.certificatesNumber));
            }
        }
    }

    // ============ CALLBACK METHODS ============
    @Override
    public void onInviteAnswerResult(boolean result) {
        // Reloads after a successful accept or decline so the button and status reflect the new
        // link state.
        if (result) {
            loadMemberInfo();
        }
    }

    @Override
    public void onSaveResult(boolean result) {
        // Refreshes selfInfo after the completion dialog saves, so the next invite tap sees the
        // updated isPerfect.
        if (result) {
            loadSelfInfo();
        }
    }

    @Override
    public void onNoData(int type, ResponseBase response) {
        // A failed member reload closes the page, and a failed unbind only shows the server
        // message.
        if (type == 9) {
            finish();
        } else if (type == 2) {
            if (response == null) {
                return;
            }
            ToastUtils.showToast(response.returnMsg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps the super call in NBS instrumentation begin and end calls
        // and adds no behavior of its own.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press and then passes it to the base class unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Brackets super.onRestart with the restart begin and end instrumentation calls.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Reports the activity as started before super.onStart and closes the start trace
        // afterwards.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Reports the activity as stopped before delegating to super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
