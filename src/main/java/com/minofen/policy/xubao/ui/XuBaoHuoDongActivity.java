/*
 * Runs a renewal promotion screen where the user enters a name, phone, SMS code and ID number. On
 * submit, the page logs in with the code, sends the name and ID through the presenter, and then
 * routes to a link supplied by the CMS. initViews wires the listeners, builds the 60-second resend
 * timer and the retention dialog, and shows the built-in rules; it then asks the CMS for a banner,
 * rules and dialog text, which replace the defaults when the first item arrives. The get-code
 * button's look is shared by the timer, the text watcher and resetGetCodeButton through
 * isCountingDown. Most methods first ask PatchProxy whether a patch is registered and, if so,
 * return its result instead of running their own body.
 */
package com.minofen.policy.xubao.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.xubao.request.IdCardAuthPresenter;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.newcms.data.XuBaoCmsBean;
import com.minofen.user.newcms.data.XuBaoHuodongCms;

import java.util.List;

@NBSInstrumented
public class XuBaoHuoDongActivity extends ActivityBase implements TextWatcher {
    /**
     * Every PatchProxy.proxy call below passes this hook; when the returned result is supported,
     * the method returns early with the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String ACTION_URI = "zaapp://zai.renewal.active";

    @BindView(R.id.login)
    Button login;

    @BindView(R.id.banner)
    SimpleDraweeView banner;

    @BindView(R.id.name)
    EditText name;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.vercode)
    EditText vercode;

    @BindView(R.id.id_num)
    EditText id_num;

    @BindView(R.id.get_vercode)
    TextView getVercode;

    @BindView(R.id.content_layout)
    LinearLayout content;

    /**
     * Total countdown length in milliseconds; it is read once, when initViews builds the timer, so
     * changing it afterwards does not affect that timer.
     */
    int countDownMillis = 60000;

    private CountDownTimer countDownTimer;

    /**
     * True from the first tick until onFinish; while set, resetGetCodeButton leaves the disabled
     * seconds text in place, so typing in any field cannot re-enable the button early.
     */
    boolean isCountingDown = false;

    /**
     * Built once in initPopupDialog and shown again on each back press.
     */
    Dialog popupDialog;

    SimpleDraweeView popupImage;

    TextView popupTitle;

    TextView popupDesc;

    /**
     * Destination opened after a successful renewal submit; it is copied from the CMS item, so it
     * stays null if the CMS never returns data.
     */
    String gotoUrl;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_xubao_huodong;
    }

    public IdCardAuthPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14485,
                new Class[0], IdCardAuthPresenter.class);
        if (result.isSupported) {
            return (IdCardAuthPresenter) result.result;
        }
        return new IdCardAuthPresenter();
    }

    /**
     * initPopupDialog must run before loadCmsContent, because the CMS callback writes into
     * popupImage, popupTitle and popupDesc. The rules from addRules stay visible only until a CMS
     * item arrives, since fillActivityContent clears the content layout.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14486, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        showTitle("新手好礼");

        // Each of the four inputs reports edits to afterTextChanged, which re-styles the get-code
        // button only when no countdown is running.
        addTextWatchers(name, phone, vercode, id_num);

        login.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14509,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Only a complete form starts the network chain: login with the SMS code, then the
                // ID submission, then navigation.
                if (XuBaoHuoDongActivity.this.validateInput()) {
                    loginAndSubmitRenewal();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        getVercode.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14510,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                requestVerifyCode();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Ticks once per second for countDownMillis; with the default 60000 the label counts down
        // second by second until onFinish restores the button.
        countDownTimer = new CountDownTimer(countDownMillis, 1000) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false,
                        14511, new Class[] {long.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (getVercode != null) {
                    isCountingDown = true;

                    // Integer division truncates, so 45800 ms left shows as 45s.
                    getVercode.setText(
                            Html.fromHtml("<font color='#909090'>" + millisUntilFinished / 1000 + "s</font>"));

                    getVercode.setEnabled(false);
                    // Clearing all paint flags drops the underline that resetGetCodeButton adds,
                    // so the counting text looks inactive.
                    getVercode.getPaint().setFlags(0);
                }
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14512, new Class[0],
                        Void.TYPE).isSupported) {
                    return;
                }
                // The flag must be cleared first, because resetGetCodeButton does nothing while it
                // is set.
                isCountingDown = false;
                resetGetCodeButton();
            }
        };

        initPopupDialog();

        addRules();
        // isCountingDown is still false here, so this gives the button its initial enabled,
        // underlined look.
        resetGetCodeButton();

        loadCmsContent();
    }

    private void fillActivityContent(XuBaoCmsBean activityCms) {
        if (PatchProxy.proxy(new Object[]{activityCms}, this, changeQuickRedirect, false, 14487,
                new Class[]{XuBaoCmsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item leaves the default rules, images and dialog text untouched.
        if (activityCms == null) {
            return;
        }
        // Missing picture URLs fall back to bundled drawables for both the dialog image and the
        // banner.
        if (TextUtils.isEmpty(activityCms.popupPicture)) {
            popupImage.setImageResource(R.drawable.xubao_toast);
        } else {
            ImageLoader.display(popupImage, (Object) activityCms.popupPicture);
        }
        if (TextUtils.isEmpty(activityCms.imageUrl)) {
            banner.setImageResource(R.drawable.default_net_img);
        } else {
            ImageLoader.display(banner, (Object) activityCms.imageUrl);
        }

        // The CMS rules replace the numbered defaults rather than extend them; only non-empty
        // fields add rows, so an item with no rules leaves the list empty.
        content.removeAllViews();

        addRuleText(activityCms.activityRules);

        // Rules 2 to 4 are added as plain text with an empty index; unlike the first rule, they
        // get no HTML parsing and no conversion of literal backslash-n pairs.
        if (!TextUtils.isEmpty(activityCms.activityRules2)) {
            content.addView(createRuleView("", "" + activityCms.activityRules2));
        }
        if (!TextUtils.isEmpty(activityCms.activityRules3)) {
            content.addView(createRuleView("", "" + activityCms.activityRules3));
        }
        if (!TextUtils.isEmpty(activityCms.activityRules4)) {
            content.addView(createRuleView("", "" + activityCms.activityRules4));
        }

        // The CMS text carries line breaks as the two characters backslash and n; they are turned
        // into real newlines and written back into the bean before display. An empty but non-null
        // string still overwrites the dialog's layout text.
        if (activityCms.popTitle != null) {
            activityCms.popTitle = activityCms.popTitle.replace("\\n", "\n");
            popupTitle.setText(activityCms.popTitle);
        }
        if (activityCms.popDesc != null) {
            activityCms.popDesc = activityCms.popDesc.replace("\\n", "\n");
            popupDesc.setText(activityCms.popDesc);
        }
        gotoUrl = activityCms.gotoUrl;
    }

    /**
     * Parses the first rule as HTML; concatenating the Spanned with an empty string keeps only its
     * text, so tags are dropped, entities are decoded, and no styling reaches the row. If parsing
     * throws, the raw string is shown with literal backslash-n pairs turned into newlines. Null or
     * empty input adds nothing.
     */
    private void addRuleText(String ruleStr) {
        if (PatchProxy.proxy(new Object[]{ruleStr}, this, changeQuickRedirect, false, 14488,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(ruleStr)) {
            try {
                Spanned spanned = Html.fromHtml(ruleStr);
                content.addView(createRuleView("", "" + spanned));
            } catch (Exception ignored) {
                String replace = ruleStr.replace("\\n", "\n");
                content.addView(createRuleView("", "" + replace));
            }
        }
    }

    // Loads the activity content from the CMS
    private void loadCmsContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14489, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        new CmsRequestService().queryResource(0, "sms_renewal", XuBaoHuodongCms.class, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int actionId, Object response) {
                if (PatchProxy.proxy(new Object[]{new Integer(actionId), response}, this, changeQuickRedirect,
                        false, 14513, new Class[] {int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                XuBaoHuodongCms xuBaoHuodongCms = (XuBaoHuodongCms) response;
                List<XuBaoCmsBean> resultList = xuBaoHuodongCms.data;
                // Only the first item of the returned list is used; an empty or null list, like
                // onNoData, leaves the defaults on screen.
                if (resultList != null && resultList.size() > 0) {
                    XuBaoCmsBean child = resultList.get(0);
                    fillActivityContent(child);
                }
            }

            @Override
            public void onNoData(int actionId, ResponseBase responseBase) {
            }
        });
    }

    /**
     * First step of the submit chain: it reads the phone and code as typed and logs in by SMS
     * code. Success continues to submitRenewal; failure hides the loader and shows the server's
     * message, so the user can correct the form and press again.
     */
    private void loginAndSubmitRenewal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14491, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        showLoading();

        String phoneNum = phone.getText().toString();
        String code = vercode.getText().toString();
        LoginManager.getInstance().loginWithSmsCode(phoneNum, code, "", "", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int actionId, Object response) {
                if (PatchProxy.proxy(new Object[]{new Integer(actionId), response}, this, changeQuickRedirect,
                        false, 14514, new Class[] {int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // submitRenewal shows the loader again at once, so it covers both requests with
                // only a brief gap.
                hideLoading();
                submitRenewal();

            }

            @Override
            public void onNoData(int actionId, ResponseBase base) {
                if (PatchProxy.proxy(new Object[]{new Integer(actionId), base}, this, changeQuickRedirect, false,
                        14515, new Class[] {int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                ToastUtils.showToastWithFallback(base.returnMsg);

            }
        });
    }

    /**
     * Sends the typed name and ID number through the presenter, with the fixed arguments and empty
     * strings passed as they stand. Success routes to gotoUrl from the CMS; failure shows the
     * server's message.
     */
    private void submitRenewal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14492, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        showLoading();

        // The cast holds because createPresenter supplies an IdCardAuthPresenter.
        IdCardAuthPresenter idCardAuthPresenter = (IdCardAuthPresenter) presenter;
        idCardAuthPresenter.submitIdCard(0, "2", "0", name.getText().toString(), id_num.getText().toString(), "", "",
                "", "", "", new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int actionId, Object response) {
                        if (PatchProxy.proxy(new Object[]{new Integer(actionId), response}, this,
                                changeQuickRedirect, false, 14516, new Class[] {int.class, Object.class},
                                Void.TYPE).isSupported) {
                            return;
                        }
                        hideLoading();
                        new AppRouter().navigate(XuBaoHuoDongActivity.this, gotoUrl);

                    }

                    @Override
                    public void onNoData(int actionId, ResponseBase base) {
                        if (PatchProxy.proxy(new Object[]{new Integer(actionId), base}, this, changeQuickRedirect,
                                false, 14517, new Class[] {int.class, ResponseBase.class},
                                Void.TYPE).isSupported) {
                            return;
                        }
                        hideLoading();
                        ToastUtils.showToastWithFallback(base.returnMsg);
                    }
                });
    }

    /**
     * Four numbered default rules, each built by createRuleView with its index label; they show
     * until a CMS item arrives.
     */
    private void addRules() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14493, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        content.addView(createRuleView("1、", "礼包一仅限于短信受邀且从未在示例公司app上注册/登录过的用户，"
                + "并在收到短信的72小时内登录有效，每个手机号码仅可参与一次（短信转发无效）"));
        content.addView(createRuleView("2、", "领取礼包二续保奖品后若产生退保，奖品需一并退还"));
        content.addView(createRuleView("3、",
                " 凡以不正当手段（如恶意刷单等）参与本活动的用户，示例公司有权终止其参与活动并回"
                        + "收所有礼品；如遇不可抗力的用的影响，示例公司保留在法律规定范围内对"
                        + "上述规则进行解释的权利"));
        content.addView(createRuleView("4、", "如果本次活动有疑问，欢迎咨询400-000-0000"));
    }

    /**
     * Only EditText arguments get the listener; any other view passed is skipped.
     */
    private void addTextWatchers(View... views) {
        if (PatchProxy.proxy(new Object[]{views}, this, changeQuickRedirect, false, 14494,
                new Class[]{View[].class}, Void.TYPE).isSupported) {
            return;
        }
        for (View view : views) {
            if (view instanceof EditText) {
                ((EditText) view).addTextChangedListener(this);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 14495,
                new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any edit to a watched field re-applies the idle look of the get-code button, but only
        // when no countdown is running.
        resetGetCodeButton();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    private void resetGetCodeButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14496, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // During a countdown the button keeps its seconds text and stays disabled.
        if (!isCountingDown) {
            getVercode.setEnabled(true);
            getVercode.setText("获取验证码");
            getVercode.setTextColor(Color.parseColor("#6b35c4"));
            // setFlags replaces every paint flag, so anti-aliasing is switched back on right after
            // the underline is set.
            getVercode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            getVercode.getPaint().setAntiAlias(true);
        }
    }

    private void requestVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14497, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        final String phoneNum = phone.getText().toString();
        // The phone number is checked locally first, so an invalid number never reaches
        // sendCheckCode and no loader appears.
        if (!PhoneUtils.isValidPhone(phoneNum)) {
            ToastUtils.showToastWithFallback("请输入正确手机号");
            return;
        }

        showLoading();

        LoginManager.getInstance().sendCheckCode(phoneNum, 2, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int actionId, Object response) {
                if (PatchProxy.proxy(new Object[]{new Integer(actionId), response}, this, changeQuickRedirect,
                        false, 14518, new Class[] {int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                getVercode.getPaint().setFlags(0);
                // Clearing the code box fires afterTextChanged, which re-styles the button before
                // the timer starts; the first tick then replaces that look with the seconds text.
                vercode.setText("");
                // The timer starts only after the server confirms the send; a failed send leaves
                // the button enabled so the user can retry.
                countDownTimer.start();
            }

            @Override
            public void onNoData(int actionId, ResponseBase base) {
                if (PatchProxy.proxy(new Object[]{new Integer(actionId), base}, this, changeQuickRedirect, false,
                        14519, new Class[] {int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                ToastUtils.showToastWithFallback(base.returnMsg);
            }
        });
    }

    // Back press shows the retention dialog instead of leaving the page
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14498, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Because super is never called, leaving by back press goes through the dialog's give-up
        // button.
        if (popupDialog != null) {
            popupDialog.show();
        }
    }

    @Override
    public void initData() {
    }

    private boolean validateInput() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14499,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checks run in field order and stop at the first failure, so each press shows at most one
        // toast. The name, code and ID are only checked for being non-empty; the phone is also
        // checked with PhoneUtils.isValidPhone.
        if (name.getText().toString().length() == 0) {
            ToastUtils.showToastWithFallback("请填写正确姓名");
            return false;
        }
        if (phone.getText().toString().length() == 0 || !PhoneUtils.isValidPhone(phone.getText().toString())) {
            ToastUtils.showToastWithFallback("请填写正确手机号码");
            return false;
        }
        if (vercode.getText().toString().length() == 0) {
            ToastUtils.showToastWithFallback("请填写正确手机验证码");
            return false;
        }
        if (id_num.getText().toString().length() == 0) {
            ToastUtils.showToastWithFallback("请填写正确身份证号码");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14500, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Stops pending ticks so they do not update getVercode after the activity is gone.
        countDownTimer.cancel();
    }

    private void initPopupDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14501, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Inflated with no parent because the view becomes the dialog's content.
        View view = LayoutInflater.from(this).inflate(R.layout.xubao_huodong_dialog, null);

        Button giveUp = view.findViewById(R.id.give_up);
        Button continueGet = view.findViewById(R.id.continue_get);
        popupImage = view.findViewById(R.id.bg_icon);

        popupTitle = view.findViewById(R.id.title);
        popupDesc = view.findViewById(R.id.des);

        // The same dialog instance is reused for every back press; fillActivityContent later
        // overwrites its image, title and text.
        popupDialog = DialogUtils.showDialog(XuBaoHuoDongActivity.this, view, Gravity.CENTER);

        giveUp.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14520,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                popupDialog.dismiss();
                // Leaves the promotion for the zai.prev.level route with
                // Intent.FLAG_ACTIVITY_CLEAR_TOP. On Android, that flag closes the activities
                // above the target when the target is already in the task, which includes this
                // one.
                new AppRouter().navigate(XuBaoHuoDongActivity.this, "zaapp://zai.prev.level", null,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        continueGet.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14521,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Dismissing only keeps the user on the form, with the entered data intact.
                popupDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Builds one rule row from an index label and a text. Inside this method, content is the
     * String parameter, which hides the layout field of the same name. Inflating with a null
     * parent drops the row root's layout_ attributes, so the LinearLayout receiving the row
     * applies its default params.
     */
    private View createRuleView(String index, String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index, content}, this, changeQuickRedirect, false,
                14502, new Class[] {String.class, String.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        LinearLayout inflate =
                (LinearLayout) LayoutInflater.from(this).inflate(R.layout.xubao_huodong_include_layout, null);
        TextView indexText = inflate.findViewById(R.id.index);
        TextView contentText = inflate.findViewById(R.id.content);
        indexText.setText("" + index);
        contentText.setText("" + content);
        return inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14508,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and is closed after it, so the agent measures the
        // whole creation.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this,
                changeQuickRedirect, false, 14504, new Class[] {Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Reports the key to the monitoring agent, then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14503, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14507, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Like the other lifecycle overrides, the super call is wrapped in begin and end events
        // for the monitoring agent.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14505, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Start and stop are reported to the agent's application-state monitor around the super
        // calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14506, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
