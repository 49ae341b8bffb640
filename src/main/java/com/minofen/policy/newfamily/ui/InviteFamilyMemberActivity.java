/*
 * Runs an invite-a-family-member screen in one of two modes taken from the launching intent's
 * flags: mode 2 shows a passed member record and asks only for a phone number, while mode 1 asks
 * for name, relation and phone. parseIntent sets the mode and invite channel, initViews shows the
 * matching layout, and initData loads a banner image. A confirm click validates the form, stores
 * the request map in requestParams and calls the presenter's queryShareData with code 3 and this
 * activity as callback. onDataBack then shows the sent dialog with that same map.
 */
package com.minofen.policy.newfamily.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.UiError;
import com.minofen.base.AppLogger;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.family.view.pickerview.OptionsPickerView;
import com.minofen.policy.newfamily.FamilyInviteManager;
import com.minofen.policy.newfamily.api.FamilyMemberApi;
import com.minofen.policy.newfamily.data.FamilyInviteCmsDto;
import com.minofen.policy.newfamily.data.ShareDataResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyInviteDialogs;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.webview.share.ShareHelper;
import com.minofen.user.webview.share.WeChatShareHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is both the click listener for its buttons and the DataCallback for its presenter's
 * requests, so responses come back through onDataBack and onNoData on this instance.
 */
@NBSInstrumented
public class InviteFamilyMemberActivity extends ActivityBase implements View.OnClickListener,
    DataCallback {

    public static final String ACTION_URI = "zaapp://myfamily.invite.member";
    /**
     * Patch hook read by the PatchProxy.proxy calls in this class; each anonymous inner class
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 2: invite an existing member, 1: add a new member
    private int activityMode;

    /**
     * Container for the mode 2 form, toggled against invite_new_member_layout by
     * showExistMemberLayout and showNewMemberLayout.
     */
    @BindView(R.id.invite_member_exist_layout)
    View invite_member_exist_layout;

    @BindView(R.id.exist_member_headImg)
    SimpleDraweeView exist_member_headImg;

    @BindView(R.id.tv_exist_member_name)
    TextView tv_exist_member_name;

    @BindView(R.id.tv_exist_member_relation)
    TextView tv_exist_member_relation;

    @BindView(R.id.et_exist_member_phone_num)
    EditText et_exist_member_phone_num;

    @BindView(R.id.invite_exist_member_confirm_btn)
    Button invite_exist_member_confirm_btn;

    /**
     * Container for the mode 1 form; exactly one of the two containers is made visible per mode.
     */
    @BindView(R.id.invite_new_member_layout)
    View invite_new_member_layout;

    @BindView(R.id.new_member_headImg)
    SimpleDraweeView new_member_headImg;

    @BindView(R.id.et_new_member_name)
    EditText et_new_member_name;

    @BindView(R.id.select_relation_layout)
    View select_relation_layout;

    @BindView(R.id.tv_new_member_relation)
    TextView tv_new_member_relation;

    @BindView(R.id.et_new_member_phone_num)
    EditText et_new_member_phone_num;

    @BindView(R.id.invite_new_member_btn)
    Button invite_new_member_btn;

    /**
     * Banner that initData fills from the invite image, but only when a non-empty InviteImg comes
     * back.
     */
    @BindView(R.id.top_simpleDraweeview)
    SimpleDraweeView topSimpleDraweeView;

    /**
     * Record passed in under "memberInfo" in mode 2; showExistMemberLayout and submitExistMember
     * read its fields directly, so it has to be non-null in that mode.
     */
    private SingleFamilyMemberInfo memberInfo;

    /**
     * Parameters of the last submitted invite, kept so onDataBack can pass them to the sent dialog
     * when the request answers.
     */
    private HashMap requestParams;
    /**
     * Channel sent with every invite; it stays "11" unless parseIntent replaces it.
     */
    private String inviteChannel = "11";
    private long familyId;
    /**
     * Read from the extras only in mode 1; when true it forces the channel to "12".
     */
    private boolean isShareInvite;

    @Override
    public BasePresenter createPresenter() {
        // The submit methods cast presenter back to FamilyMemberApi, which relies on this
        // returning that type.
        return createFamilyMemberApi();
    }

    @Override
    public void parseIntent() {
        // If a patch is registered for this method, PatchProxy runs it and isSupported makes the
        // method return without its own body. The same guard opens most methods here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // The mode travels as the intent's flags rather than as an extra, so the launcher must set
        // them to 1 or 2.
        activityMode = intent.getFlags();
        Bundle bundle = intent.getExtras();
        if (activityMode == 2) {
            memberInfo = bundle.getParcelable("memberInfo");
        } else if (activityMode == 1) {
            familyId = bundle.getLong("familyId");
            isShareInvite = bundle.getBoolean("isShareInvite");

            // Sets the static FamilyMemberHelper.enabled, which later chooses the relation list in
            // showRelationPicker. "M" sets it true and "F" sets it false; any other value keeps
            // whatever an earlier screen left there.
            String selfGender = bundle.getString("selfGender");
            if ("M".equals(selfGender)) {
                FamilyMemberHelper.enabled = true;
            } else if ("F".equals(selfGender)) {
                FamilyMemberHelper.enabled = false;
            }
        }
        // Channel choice, for example: mode 1 with isShareInvite true gives "12" even if an
        // inviteChannel extra exists. With it false and an extra of "5", the channel becomes "5".
        // With no extra or an empty one, it stays "11". In mode 2 isShareInvite is never set, so
        // only the extra can change the channel.
        if (isShareInvite) {
            inviteChannel = "12";
        } else if (bundle != null && !TextUtils.isEmpty(bundle.getString("inviteChannel"))) {
            inviteChannel = bundle.getString("inviteChannel");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_family_member;
    }

    /**
     * Builds a new FamilyMemberApi on each call unless a patch supplies one.
     */
    public FamilyMemberApi createFamilyMemberApi() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12839, new Class[0], FamilyMemberApi.class);
        if (patchResult.isSupported) {
            return (FamilyMemberApi) patchResult.result;
        }
        return new FamilyMemberApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("邀请家人");
        showLayoutForMode();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Requests invite content for FamilyInviteManager.inviteType. The callback only touches
        // the banner, so a null DTO or an empty InviteImg leaves the banner as laid out.
        FamilyInviteManager.getInstance().requestInvite(FamilyInviteManager.inviteType, new FamilyInviteManager.InviteCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInviteResult(FamilyInviteCmsDto familyInviteCmsDto) {
                if (PatchProxy.proxy(new Object[]{familyInviteCmsDto}, this, changeQuickRedirect, false, 12861, new Class[]{FamilyInviteCmsDto.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (familyInviteCmsDto != null && !TextUtils.isEmpty(familyInviteCmsDto.InviteImg)) {
                    ImageLoader.display(topSimpleDraweeView, (Object) familyInviteCmsDto.InviteImg);
                }
            }
        });
    }

    /**
     * Only modes 1 and 2 pick a layout. Any other mode changes no visibility and attaches no click
     * listeners, so the buttons do nothing.
     */
    public void showLayoutForMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (activityMode == 1) {
            showNewMemberLayout();
        } else if (activityMode == 2) {
            showExistMemberLayout();
        }
    }

    /**
     * Fills the mode 2 form from memberInfo and wires only that form's confirm button.
     */
    public void showExistMemberLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12843, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        invite_member_exist_layout.setVisibility(View.VISIBLE);
        invite_new_member_layout.setVisibility(View.GONE);

        // The hint is wrapped in an AbsoluteSizeSpan of 17 with dip=true, so the hint text draws
        // at 17dp.
        SpannableString phoneNumHint = new SpannableString("请输入TA的手机号");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(17, true);
        phoneNumHint.setSpan(sizeSpan, 0, phoneNumHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_exist_member_phone_num.setHint(phoneNumHint);

        // A blank portrait falls back to a drawable chosen from the member's relation.
        if (StringUtils.isBlank(memberInfo.headPortrait)) {
            ImageLoader.display(exist_member_headImg, FamilyMemberHelper.getRelationDrawable(context, memberInfo));
        } else {
            ImageLoader.display(exist_member_headImg, (Object) memberInfo.headPortrait);
        }
        tv_exist_member_name.setText(memberInfo.name);

        String relation = FamilyMemberHelper.getRelationshipText(memberInfo);
        // The label width depends on its text: 50dp for "其他亲友", which has four characters, and
        // 30dp for any other relation. The cast requires the label's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_exist_member_relation.getLayoutParams();
        if ("其他亲友".equals(relation)) {
            layoutParams.width = DeviceUtils.dpToPxDensity(context, 50.0F);
        } else {
            layoutParams.width = DeviceUtils.dpToPxDensity(context, 30.0F);
        }
        tv_exist_member_relation.setLayoutParams(layoutParams);
        tv_exist_member_relation.setText(relation);
        // The phone is prefilled only when the record has one; the user can still edit it before
        // submitting.
        if (!StringUtils.isBlank(memberInfo.mobilePhone)) {
            et_exist_member_phone_num.setText(memberInfo.mobilePhone);
        }

        invite_exist_member_confirm_btn.setOnClickListener(this);
    }

    public void showNewMemberLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12844, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        invite_member_exist_layout.setVisibility(View.GONE);
        invite_new_member_layout.setVisibility(View.VISIBLE);

        // Mode 1 needs two listeners: the relation row opens the picker, and the button submits.
        select_relation_layout.setOnClickListener(this);
        invite_new_member_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12845, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Click handling sits between the NBS enter and exit calls. No branch returns early, so
        // the exit call is always reached unless a patch took over at the guard.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.select_relation_layout) {
            showRelationPicker();
        } else if (id == R.id.invite_new_member_btn) {
            submitNewMember();
        } else if (id == R.id.invite_exist_member_confirm_btn) {
            submitExistMember();
        }

        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Builds a 12-entry relation list and shows it in a single-wheel OptionsPickerView. On
     * confirm, it writes the chosen text to tv_new_member_relation and sets the head image from
     * that text.
     */
    public void showRelationPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12846, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The keyboard is hidden first so it does not cover the picker.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(select_relation_layout.getWindowToken(), 0);

        List<String> relations = new ArrayList<>();
        relations.add("父亲");
        relations.add("母亲");
        // The three middle entries depend on the static flag set in parseIntent. The list is
        // rebuilt on each open, so the flag's value at that moment decides the list.
        if (FamilyMemberHelper.enabled) {
            relations.add("妻子");
            relations.add("岳父");
            relations.add("岳母");
        } else {
            relations.add("公公");
            relations.add("婆婆");
            relations.add("丈夫");
        }
        relations.add("儿子");
        relations.add("女儿");
        relations.add("兄弟");
        relations.add("姐妹");
        relations.add("女婿");
        relations.add("儿媳");
        relations.add("其他亲友");

        OptionsPickerView pvOptions = new OptionsPickerView.OptionsPickerBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (PatchProxy.proxy(new Object[]{new Integer(options1), new Integer(option2), new Integer(options3), v}, this, changeQuickRedirect, false, 12862, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // options1 indexes the same list passed to setPicker. For example, index 2 is 妻子
                // when the flag is true and 公公 when it is false. submitNewMember later turns this
                // text into the relationship and gender codes.
                tv_new_member_relation.setText(relations.get(options1));
                ImageLoader.display(new_member_headImg,
                    FamilyMemberHelper.getRelationDrawableByText(context, relations.get(options1)));
            }
        })
            .setTitleText("")
            .setSubmitText("确定")
            .setCancelText("取消")
            .setContentTextSize(20)
            .setWheelBackgroundColor(Color.LTGRAY)
            .setSelectedIndex(0)
            .setSubmitTextSize(-1)
            .setCancelTextSize(-1)
            .setCancelColor(Color.parseColor("#12C287"))
            .setSubmitColor(Color.parseColor("#12C287"))
            .setTitleColor(Color.BLACK)
            .setCenterLabel(false)
            .setTopBackgroundColor(0x66000000)
            .build();
        // The wheel shows the same list that the selection callback indexes.
        pvOptions.setPicker(relations);
        pvOptions.show();
    }

    public void submitExistMember() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12847, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // validateExistMember returns true when the input is rejected, which is why the result is
        // negated here.
        if (!validateExistMember()) {
            AppLogger.getInstance().logTrace("tag:Family_invite-exist_invite");
            HashMap params = new HashMap();
            // Sends the record's contactsId and isPerfect with the phone as typed now, which may
            // differ from the prefilled memberInfo.mobilePhone.
            params.put("contactsId", memberInfo.contactsId);
            params.put("mobilePhone", et_exist_member_phone_num.getText().toString());
            params.put("isPerfect", memberInfo.isPerfect);
            params.put("channel", inviteChannel);

            // The map is stored before the call so onDataBack can hand the same map to the dialog.
            // showLoading is matched by hideLoading in onDataBack or onNoData.
            requestParams = params;
            showLoading();
            ((FamilyMemberApi)presenter).queryShareData(3, params, this);
        }
    }

    /**
     * Returns true after a toast when the phone is blank or rejected by PhoneUtils.isValidPhone,
     * and false when the form can be sent.
     */
    public Boolean validateExistMember() {
        boolean result = false;
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12848, new Class[0], Boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        String phoneNum = et_exist_member_phone_num.getText().toString();
        if (StringUtils.isBlank(phoneNum) || !PhoneUtils.isValidPhone(phoneNum)) {
            result = true;
        }
        if (result) {
            ToastUtils.showToastWithFallback("请输入正确格式的手机号码");
        }
        return result;
    }

    public void submitNewMember() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12849, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // As in the mode 2 path, a true result from validation means the input was rejected and
        // nothing is sent.
        if (!validateNewMember()) {
            AppLogger.getInstance().logTrace("tag:Family_invite-new_invite");
            HashMap params = new HashMap();
            params.put("mobilePhone", et_new_member_phone_num.getText().toString());
            params.put("name", et_new_member_name.getText().toString());
            // Both the relationship code and the gender code come from the label text that the
            // picker wrote.
            params.put("relationship", FamilyMemberHelper.getRelationCode(tv_new_member_relation.getText().toString()));
            params.put("gender", FamilyMemberHelper.getGenderCodeForRelation(tv_new_member_relation.getText().toString()));
            params.put("channel", inviteChannel);

            requestParams = params;
            showLoading();
            ((FamilyMemberApi)presenter).queryShareData(3, params, this);
        }
    }

    /**
     * Checks name, then relation, then phone, and stops at the first failure, so at most one toast
     * appears. True means the input was rejected.
     */
    public Boolean validateNewMember() {
        boolean result = false;
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12850, new Class[0], Boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (StringUtils.isBlank(et_new_member_name.getText().toString())) {
            ToastUtils.showToastWithFallback("请输入家人姓名");
            return true;
        }
        // A label still reading 请选择 means no pick was made, since the picker only writes entries
        // from its own list.
        if ("请选择".equals(tv_new_member_relation.getText().toString())) {
            ToastUtils.showToastWithFallback("请选择关系");
            return true;
        }
        String phoneNum = et_new_member_phone_num.getText().toString();
        if (StringUtils.isBlank(phoneNum) || !PhoneUtils.isValidPhone(phoneNum)) {
            result = true;
        }
        if (result) {
            ToastUtils.showToastWithFallback("请输入正确格式的手机号码");
        }
        return result;
    }

    /**
     * Only request code 3, the code both submit methods use, opens a dialog. A null response just
     * hides the loading indicator.
     */
    @Override
    public void onDataBack(int requestCode, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 12851, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        if (requestCode == 3) {
            ShareDataResponse shareDataResponse = (ShareDataResponse) data;
            if (shareDataResponse != null) {
                // The dialog receives the parameters of the last submit together with the
                // response's attributes.
                FamilyInviteDialogs.showInviteSentDialog(context, requestParams, shareDataResponse.attributes);
            }
        }
    }

    /**
     * Failure path: hides loading, then toasts the server's returnMsg when a response object
     * exists. A null response shows nothing.
     */
    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), responseBase}, this, changeQuickRedirect, false, 12852, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        if (responseBase != null) {
            ToastUtils.showToastWithFallback(responseBase.returnMsg);
        }
    }

    /**
     * Returns a WeChat share callback that toasts "分享成功" on success or "分享失败" on failure after the
     * adapter's own handling. Cancel only calls the adapter.
     */
    public WeChatShareHelper.ShareCallback createShareListener() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12853, new Class[0], WeChatShareHelper.ShareCallback.class);
        if (patchResult.isSupported) {
            return (WeChatShareHelper.ShareCallback) patchResult.result;
        }
        return new WeChatShareHelper.WxShareCallbackAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(BaseResp resp) {
                if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 12863, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onSuccess(resp);
                ToastUtils.showToastWithFallback("分享成功");
            }

            @Override
            public void onFailure(BaseResp resp) {
                if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 12864, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onFailure(resp);
                ToastUtils.showToastWithFallback("分享失败");
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12865, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onCancel();
            }
        };
    }

    /**
     * Same pattern for ShareHelper results: complete and error toast after calling super, and
     * cancel only delegates.
     */
    public ShareHelper.ShareResultListener createShareCallback() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12854, new Class[0], ShareHelper.ShareResultListener.class);
        if (patchResult.isSupported) {
            return (ShareHelper.ShareResultListener) patchResult.result;
        }
        return new ShareHelper.ShareResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12866, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onComplete(response);
                ToastUtils.showToastWithFallback("分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                if (PatchProxy.proxy(new Object[]{uiError}, this, changeQuickRedirect, false, 12867, new Class[]{UiError.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(uiError);
                ToastUtils.showToastWithFallback("分享失败");
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12868, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onCancel();
            }
        };
    }

    /**
     * NBS tracing starts before super.onCreate and ends after it, so the trace covers the base
     * class setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12860, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Records the key press with NBS, then returns the framework's answer unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 12856, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restart, resume and start each wrap super between NBS begin and end hooks; onStop reports
     * the stop before calling super.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12855, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12859, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12857, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
