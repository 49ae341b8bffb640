/*
 * Lets a user bind a phone number by entering it, requesting a code and submitting both. Clicks
 * arrive through onViewClicked, which validates the input before calling the VerifyCodeRequest
 * presenter. Each request gets an anonymous DataCallback that hides loading and re-enables the
 * control it disabled. A successful send starts the countdown built in initViews, which keeps the
 * get-code control off until it ends. A successful verification triggers a refresh of the account
 * base, and only once that refresh succeeds does the page reopen SafeCheckEntryActivity and
 * finish.
 */
package com.minofen.policy.safe.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.safe.request.VerifyCodeRequest;
import com.minofen.user.manager.AccountInfoRepository;

/**
 * 输入页
 */
public class SecurityBindPhoneActivity extends ActivityBase<VerifyCodeRequest> {
    /**
     * SafeCheckEntryActivity routes here when the user's phone number is empty.
     */
    public static final String ACTION_URI = "zaapp://zai.security.bind.phone";
    // Robust hotfix redirect; a loaded patch may take over each method below
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are set and cleared by SecurityBindPhoneActivity_ViewBinding and are null after
     * unbind.
     */
    @BindView(R.id.edit_no)
    EditText editNo;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Created in initViews and cancelled in onDestroy; the send callback starts it, so initViews
     * must run before a send can succeed.
     */
    private CountDownTimer countDownTimer;


    @Override
    public VerifyCodeRequest createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_secutity_bind_phone;
    }

    public VerifyCodeRequest initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13982, new Class[0],
                VerifyCodeRequest.class);
        if (result.isSupported) {
            return (VerifyCodeRequest) result.result;
        }
        return new VerifyCodeRequest();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13983, new Class[0], void.class).isSupported) {
            return;
        }
        // Runs 6000 ms with 1000 ms ticks. onTick shows whole seconds by integer division, so a
        // tick with 4999 ms left shows 4s.
        countDownTimer = new CountDownTimer(6000, 1000) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 13987,
                        new Class[]{long.class}, void.class).isSupported) {
                    return;
                }
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
                // Disabling the control again on each tick keeps it off for the whole countdown.
                tvGetCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13988, new Class[0], void.class).isSupported) {
                    return;
                }
                // When the countdown ends, the original label returns and the user can request a
                // new code.
                tvGetCode.setText(com.minofen.policy.R.string.register_get_verify_number);
                tvGetCode.setEnabled(true);
            }
        };
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching tvGetCode after destruction; the null check covers
        // destruction before initViews ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_get_code, R.id.btn_submit, R.id.iv_go_back})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13984, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Both branches re-read and trim the phone field, so surrounding spaces never reach
        // validation or the request.
        int id = view.getId();
        if (id == R.id.tv_get_code) {
            if (!PhoneUtils.isValidPhone(editNo.getText().toString().trim())) {
                ToastUtils.showToastWithFallback("请输入正确的手机号");
                return;
            }
            sendVerifyCode(editNo.getText().toString().trim());
            // The control is disabled as soon as the request is sent, so repeat taps cannot send
            // again; onNoData re-enables it on failure, and onFinish does so after a success.
            tvGetCode.setEnabled(false);
        } else if (id == R.id.btn_submit) {
            if (!PhoneUtils.isValidPhone(editNo.getText().toString().trim())) {
                ToastUtils.showToastWithFallback("请输入正确的手机号");
                return;
            }

            // The code is only checked for being non-empty after trimming; the server judges
            // whether it is valid.
            if (TextUtils.isEmpty(etVerifyCode.getText().toString().trim())) {
                ToastUtils.showToastWithFallback("请输入验证码");
                return;
            }
            submitVerifyContact();
        }
    }

    private void sendVerifyCode(String phone) {
        if (PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 13985, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        showLoading();
        // Request code 0. On success the callback starts the countdown; on failure it shows the
        // server message and re-enables the control at once.
        presenter.requestVerifyCode(0, phone, null, 10, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object object) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), object}, this, changeQuickRedirect, false, 13989,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                ToastUtils.showToastWithFallback("发送验证码成功");
                // Starting the timer here rather than on click means a failed send never shows a
                // countdown.
                countDownTimer.start();
            }

            @Override
            public void onNoData(int requestCode, ResponseBase originalData) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), originalData}, this, changeQuickRedirect, false, 13990,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                ToastUtils.showToastWithFallback(originalData.returnMsg);
                tvGetCode.setEnabled(true);
            }
        });
    }

    private void submitVerifyContact() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13986, new Class[0], void.class).isSupported) {
            return;
        }
        showLoading();
        // Submit stays disabled until a verify reply arrives, which blocks duplicate submissions.
        btnSubmit.setEnabled(false);
        presenter.requestVerifyContact(1, editNo.getText().toString().trim(), etVerifyCode.getText().toString().trim(), new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object object) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), object}, this, changeQuickRedirect, false, 13991,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                // Loading is hidden and submit is re-enabled as soon as verification succeeds,
                // before the account refresh below returns.
                btnSubmit.setEnabled(true);

                // The page leaves only after this fetch with request code 2 succeeds. If the fetch
                // fails, the message is shown and the user stays here with the number already
                // verified.
                AccountInfoRepository.getInstance().fetchAccountBase(2, new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int requestCode, Object object) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), object}, this, changeQuickRedirect, false, 13993,
                                new Class[]{int.class, Object.class}, void.class).isSupported) {
                            return;
                        }
                        ToastUtils.showToastWithFallback("绑定成功");
                        // The entry page is opened again and reads UserData afresh; finishing
                        // takes the bind page off the stack.
                        new AppRouter().navigate(SecurityBindPhoneActivity.this, SafeCheckEntryActivity.ACTION_URI);
                        SecurityBindPhoneActivity.this.finish();
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase originalData) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), originalData}, this, changeQuickRedirect, false,
                                13994, new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                            return;
                        }
                        // Only a toast is shown here, so the bind page stays open and the user can
                        // submit again.
                        ToastUtils.showToastWithFallback(originalData.returnMsg);
                    }
                });

            }

            @Override
            public void onNoData(int requestCode, ResponseBase originalData) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), originalData}, this, changeQuickRedirect, false, 13992,
                        new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                hideLoading();
                // After a failed verification, the server message is shown and submit is enabled
                // again so the user can correct the code.
                ToastUtils.showToastWithFallback(originalData.returnMsg);
                btnSubmit.setEnabled(true);
            }
        });
    }
}
