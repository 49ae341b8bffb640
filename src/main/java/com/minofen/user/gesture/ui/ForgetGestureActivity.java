/*
 * Lets a user who has forgotten the gesture password prove who they are with the account password
 * instead. initViews fills the screen from UserManager's UserData, showing a masked phone number
 * and the avatar, gives two containers rounded backgrounds, and wires the close icon, the verify
 * button and a text watcher. The watcher enables the button once six or more characters are typed.
 * Verify runs WaterProofManager validation, then logs in with the stored phone number, the typed
 * password and the did and token returned by validation. On success it clears the stored gesture,
 * reports FORGET_SUCCESS to the listener fetched in parseIntent, and closes.
 */
package com.minofen.user.gesture.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.data.UserData;
import com.minofen.user.gesture.manager.GestureManager;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;
import com.minofen.user.manager.WaterProofManager;
import com.minofen.waterproofsdk.api.ResultCallback;
import com.minofen.waterproofsdk.api.VerifyResult2;

/**
 * 忘记手势密码
 */

@NBSInstrumented
public class ForgetGestureActivity extends ActivityBase implements GestureManager.GestureSkippable {
    /**
     * Key for the listener lookup in parseIntent; only a successful login reports anything to that
     * listener.
     */
    public static final String ACTION_URI = "zaapp://zai.forget.gesture";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * ForgetGestureActivity_ViewBinding assigns these fields directly, so they must stay
     * non-private and keep the layout ids listed here.
     */
    @BindView(R.id.user_logo)
    SimpleDraweeView userlogo;

    @BindView(R.id.verify_button)
    TextView VerifyBtn;

    @BindView(R.id.gesture_verify_account_pwd)
    EditText pwEdit;

    @BindView(R.id.text_phone_number)
    TextView phone;

    @BindView(R.id.forget_close_icon)
    ImageView coloseIcon;

    @BindView(R.id.contentview)
    ViewGroup viewGroup;

    @BindView(R.id.verify_password_contentview)
    ViewGroup editGroup;

    /**
     * Built with the activity but attached to pwEdit only at the end of initViews; each edit
     * re-runs updateVerifyButton so the button follows the current length.
     */
    TextWatcher textWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 17908, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }

            // Only afterTextChanged acts; the other two callbacks are required by TextWatcher and
            // do nothing.
            updateVerifyButton();
        }
    };

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17892, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    @Override
    public boolean initialize() {
        return true;
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_forget_gesture;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17893, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // With null UserData the phone text and the avatar are not set and keep their layout
        // defaults.
        UserData userData = UserManager.getInstance().getUserData();
        if (userData != null) {
            if (!TextUtils.isEmpty(userData.getPhoneNo())) {
                String phoneNo = userData.getPhoneNo();
                // For an 11-digit number such as 12345678901 the result is 123****8901: indices 0
                // to 2 and everything from index 7 on stay, and indices 3 to 6 are replaced.
                if (!TextUtils.isEmpty(phoneNo)) {
                    // mask the four middle digits by position
                    phoneNo = phoneNo.substring(0, 3) + "****" + phoneNo.substring(7);
                }
                phone.setText(phoneNo);
            }
        }

        // White fill, a stroke in the divider color and rounded corners; stroke width and radius
        // come from dimension resources.
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(getResources().getColor(R.color.white));//指定颜色
        gd.setStroke(getResources().getDimensionPixelSize(R.dimen.line_divider_height), getResources().getColor(R.color.login_divider));
        gd.setCornerRadius(getResources().getDimension(R.dimen.band_divider_height));//设置四个角为半径
        viewGroup.setBackgroundDrawable(gd);

        // A second, separate drawable with the same settings, because one Drawable holds a single
        // set of bounds and a single callback and so cannot back two views at once.
        GradientDrawable editgroupgd = new GradientDrawable();//创建drawable
        editgroupgd.setColor(getResources().getColor(R.color.white));//指定颜色
        editgroupgd.setStroke(getResources().getDimensionPixelSize(R.dimen.line_divider_height), getResources().getColor(R.color.login_divider));
        editgroupgd.setCornerRadius(getResources().getDimension(R.dimen.band_divider_height));//设置四个角为半径
        editGroup.setBackgroundDrawable(editgroupgd);

        // The avatar loads only when a non-empty head picture URL exists; otherwise the view keeps
        // its layout default.
        if (userData != null && userData.accountInfo != null && !TextUtils.isEmpty(userData.accountInfo.headPicUrl)) {
            ImageLoader.display(userlogo, (Object) userData.accountInfo.headPicUrl);
        }

        coloseIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17903, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Closing only finishes the page; this handler sends nothing to pageManager.
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        VerifyBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17904, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // verifyForgetPassword checks the length and the phone number again itself, so a
                // click on too short input does nothing.
                verifyForgetPassword();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        pwEdit.addTextChangedListener(textWatcher);
    }

    private void verifyForgetPassword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17894, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        final String password = pwEdit.getText().toString();

        // Same six-character minimum as updateVerifyButton; shorter input returns silently, with
        // no message.
        if (password.length() < 6) {
            return;
        }
        UserData userData = UserManager.getInstance().getUserData();
        // The stored phone number serves as the login account; with no UserData or an empty number
        // the method stops without any feedback.
        final String userPhoneNo = userData != null ? userData.getPhoneNo() : null;
        if (TextUtils.isEmpty(userPhoneNo)) {
            return;
        }

        // Validation with the COMMON_LOGIN type runs first, and the did and token in its result
        // are passed to loginWithPassword with the credentials.
        WaterProofManager.getInstance().validate(ForgetGestureActivity.this, WaterProofManager.ValidateType.COMMON_LOGIN, new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(final VerifyResult2 verifyResult) {
                if (PatchProxy.proxy(new Object[]{verifyResult}, this, changeQuickRedirect, false, 17905, new Class[]{VerifyResult2.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A non-null result whose code is anything other than 103 goes on to the login; a
                // null result or code 103 shows the failure toast instead.
                if (verifyResult != null && verifyResult.code != 103) {
                    // Empty strings go in as the third and fourth arguments; the captured final
                    // locals carry the phone number and password into this callback.
                    LoginManager.getInstance().loginWithPassword(userPhoneNo, password, "", "", verifyResult.did, verifyResult.token, new DataCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onDataBack(int requestType, Object obj) {
                            if (PatchProxy.proxy(new Object[]{requestType, obj}, this, changeQuickRedirect, false, 17906, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The stored gesture is cleared before FORGET_SUCCESS is reported, so
                            // the listener already sees no gesture set.
                            GestureManager.getInstance().clearGesture();
                            if (pageManager != null) {
                                pageManager.onSuccess(GestureManager.VerifyGestureStatusEnum.FORGET_SUCCESS);
                            }
                            // The page closes only after reporting, so the result reaches the
                            // listener while this page still exists.
                            finish();
                        }

                        @Override
                        public void onNoData(int requestType, ResponseBase responseBase) {
                            if (PatchProxy.proxy(new Object[]{requestType, responseBase}, this, changeQuickRedirect, false, 17907, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A failed login leaves the page open for another try and shows the
                            // server's returnMsg.
                            ToastUtils.showToastWithFallback(responseBase.returnMsg);
                        }
                    });
                } else {
                    ToastUtils.showToastWithFallback("登录失败");
                }


            }
        });

    }

    /**
     * Re-evaluates the button from the current text: 5 characters leaves it disabled in the muted
     * color, and 6 enables it and switches to the active color. Enabled state and color always
     * change together.
     */
    private void updateVerifyButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17895, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String pw = pwEdit.getText().toString();
        if (TextUtils.isEmpty(pw) || pw.length() < 6) {
            VerifyBtn.setEnabled(false);
            VerifyBtn.setTextColor(Color.parseColor("#bcbcbc"));
        } else {
            VerifyBtn.setTextColor(Color.parseColor("#12C286"));
            VerifyBtn.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Adds nothing beyond the patch check; unlike EditGestureActivity, no pageManager call is
        // made on back.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; the work goes directly through WaterProofManager and LoginManager.
        return null;
    }

    @Override
    public void initData() {
        //no-op
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17902, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing surrounds super.onCreate so the trace covers the base class's creation work.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean shouldLockOrientation() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 17898, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        // A patched onKeyDown returns its own boolean in place of the normal handling.
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // The key press is reported to NBS before ordinary handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17897, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restart, resume and start each surround super with an NBS begin hook and an end hook.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17901, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17900, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stop is reported before super.onStop, and there is no end hook here.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
