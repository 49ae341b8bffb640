/*
 * Second screen of a password-reset or identity-check flow: it takes the account and a flow
 * parameter from FlowLauncher, then reads the cached authentication forms and current
 * authentication state for that account from AppGlobals.dataCache. The cached step and priority
 * choose the layout: either a customer-service dial button, or a code field for the phone (step 1)
 * or the email (step 4) with a 60-second resend countdown. A popup lists the other authentication
 * categories, and picking one writes its step and priority back to the cache and rebuilds the
 * screen from it. Submitting the code calls userIdentityAuthentication, and eventCallback sends
 * the reply on to the next activity or to FlowLauncher.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.ui.activity.IdentityAuthenticationActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for the next button, the get-code button and the more-methods link,
 * and as the image download callback that puts a bitmap into the ImageView passed as the extra.
 */
public class ResetPassWordSecFragment extends FragmentBaseAll implements View.OnClickListener, ImageManager.ImageDownloadCallback {

    /**
     * 用户名
     */

    private String accountName = "";

    /**
     * Resend countdown, kept in a field so it can be cancelled when a new code is requested, when
     * the layout is rebuilt, when an error reply arrives and in onDestroyView. This stops an old
     * timer from writing to the button.
     */
    private CountDownTimer verifyCountDown = null;

    /**
     * 验证码填写框
     */
    private EditText verifyEdit;

    /**
     * 下一步按钮
     */
    private Button nextButton;

    /**
     * 获取验证码按钮
     */
    private TextView verifyButton;

    /**
     * 验证短信发送信息
     */
    private TextView verifyInfoText;
    /**
     * 更多方式
     */
    private TextView moreStyleText;
    private View phoneNumberLine;

    /**
     * Current step, read from the cached UserIdAuthentication. It stays -1 until
     * applyCachedAuthentication or buildVerifyMethodPopup reads one. Step 1 works with the phone
     * and step 4 with the email; for any other step no code text is shown.
     */
    private int step = -1;
    /**
     * Current method priority from the cache, -1 until loaded. Value 6 selects the dial layout,
     * and popup categories with this same priority are left out of the list.
     */
    private int priority = -1;
    /**
     * 联系客服提示区域
     */
    private ViewGroup ivrInfoGroup;

    /**
     * Cached under KEY_ID_AUTHENTICATION for the account. bindItemClick changes its result and
     * puts it back into the cache before the screen is rebuilt.
     */
    private UserIdAuthentication idAuthentication;
    /**
     * Loaded only in applyCachedAuthentication. It supplies the phone and email used for the
     * masked text and the category list used to build the popup.
     */
    private UserAuthenticationForms authForms;
    private ViewGroup phoneNumberGroup;
    private ImageView noPhoneEmailImage;
    private String functionParams;

    private View contentView;
    private PopupWindow popupWindow = null;

    /**
     * Raw map from category description to Category, rebuilt on each popup build. It is keyed by
     * description, so two categories with the same description keep only the later one, and
     * HashMap iteration gives the popup rows no fixed order.
     */
    private HashMap categoryMap = new HashMap();

    /**
     * Set by buildVerifyMethodPopup when the category list has two or fewer entries; the
     * more-methods link then dials instead of opening the popup.
     */
    boolean dialServiceOnly = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The account from FlowLauncher is taken first, and an account extra in the activity's
        // intent replaces it when present.
        accountName = (String) FlowLauncher.getInstance().getParam("account");
        AppLog.log("++++++++++++++ resset pw sec username " + accountName);
        if (activity.getIntent().getExtras() != null && activity.getIntent().getExtras().get("account") != null) {
            accountName = (String) (activity.getIntent().getExtras().get("account"));
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.fragment_resetpassword_sec);  //指定页面布局文件
        // Read once here and compared against fixed flow names in onActivityCreated, onClick and
        // buildVerifyMethodPopup.
        functionParams = (String) FlowLauncher.getInstance().getParam("functon_params");
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the views go away, because onTick and onFinish both write to
        // verifyButton.
        if (verifyCountDown != null) {
            verifyCountDown.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarPanel.BasePanelAdapter leftPadapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftPadapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

        // The only left panel is the back icon, so any click on it finishes the activity.
        setActionBarPanel(leftPadapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter paramentView, View arg1, int position) {
                getActivity().finish();
            }
        });

        // Only the two password flows get the reset title; every other flow, such as bank-card
        // binding, shows the authentication title.
        if ("LOGIN_UI_RESET_PW".equals(functionParams) || "SETUP_UI_MODIFY_PW".equals(functionParams)) {
            setActionBarTitle(getResources().getString(R.string.user_resetpassword));
        } else {
            setActionBarTitle(getResources().getString(R.string.Authentication));
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean eventCallback(int eventID, Object eventTag, int errorCode, String errorMsg, Object data) {
        // Returns true for the two events handled here; any other event goes to the base class and
        // returns its result.
        boolean ret = true;
        // Reply to userIdentityAuthentication. It clears the progress shown in onClick and, on
        // success, caches the new state under the account so later rebuilds read it.
        if (eventID == 3043) {
            showProgress(false);
            if (errorCode == 0 && data != null) {
                UserIdAuthentication authentication = (UserIdAuthentication) data;
                AppGlobals.dataCache.put(accountName, AppGlobals.KEY_ID_AUTHENTICATION, authentication);
                if (authentication.getResult() != null) {
                    int nextStep = authentication.getResult().getStep();
                    // Step 2 opens IdentityAuthenticationActivity with the same account, and step
                    // 88 reports this step finished to FlowLauncher. Any other step leaves the
                    // screen as it is.
                    if (nextStep == 2) {
                        // 导航进那个页面
                        Intent intent = new Intent(getActivity(), IdentityAuthenticationActivity.class);
                        intent.putExtra("account", accountName);
                        startActivity(intent);
                    } else if (nextStep == 88) {
                        FlowLauncher.getInstance().onStepFinished(getActivity(), getClass().getSimpleName());
                    }
                }

            } else {
                // Reached on a nonzero errorCode, and also when errorCode is 0 but data is null.
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } else if (eventID == 102) {

            // Reply to the getPhoneVerifyNumber request sent from the get-code button.
            if (errorCode != 0) {
                // 当收到错误的时候要去掉倒计时
                if (verifyCountDown != null) {
                    verifyCountDown.cancel();
                    // onFinish is called by hand because CountDownTimer.cancel does not run it,
                    // and the button would otherwise stay disabled showing the countdown text.
                    verifyCountDown.onFinish();
                }
                verifyButton.setText(getResources().getString(R.string.register_get_verify_number));
                verifyButton.setEnabled(true);
                showResultInfo(errorMsg);
            }else {
                // The success text depends on step; any other step shows nothing.
                if (step == 1) {
                    showResultInfo(R.string.phone_verify_number_sendsuccess);
                }
                if (step == 4) {
                    showResultInfo(R.string.email_verify_number_sendsuccess);
                }
            }
        } else {
            ret = super.eventCallback(eventID, eventTag, errorCode, errorMsg, data);
        }
        return ret;
    }


    /**
     * Keeps the next button enabled only while the code field has text. It returns early when the
     * fragment has no activity, because getResources needs one.
     */
    private TextWatcher verifyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (getActivity() == null) {
                return;
            }
            if (verifyEdit.length() > 0) {
                nextButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
                nextButton.setEnabled(true);
            } else {
                nextButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                nextButton.setEnabled(false);
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        verifyEdit = (EditText) view.findViewById(R.id.resetpassword_sec_verify_edit);
        nextButton = (Button) view.findViewById(R.id.resetpassword_sec_next_btn);
        nextButton.setOnClickListener(this);
        verifyButton = (TextView) view.findViewById(R.id.verify_btn);
        verifyButton.setOnClickListener(this);
        verifyInfoText = (TextView) view.findViewById(R.id.reset_sec_verify_info_txt);
        moreStyleText = (TextView) view.findViewById(R.id.resetpassword_sec_more_style_txt);
        moreStyleText.setOnClickListener(this);
        ivrInfoGroup = (ViewGroup) view.findViewById(R.id.conect_ivr_info_group);
        phoneNumberGroup = (ViewGroup) view.findViewById(R.id.phonenumber_group);
        noPhoneEmailImage = (ImageView) view.findViewById(R.id.reset_passwordsec_has_no_phone_email_imge);
        phoneNumberLine = view.findViewById(R.id.userinput_phonenumber_line);


        // Starts disabled because the code field is empty. The watcher enables it once text is
        // typed, and priority 6 in applyCachedAuthentication enables it whatever the field holds.
        nextButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
        verifyEdit.addTextChangedListener(verifyTextWatcher);
        nextButton.setEnabled(false);

        // applyCachedAuthentication runs first because it loads authForms and priority, which
        // buildVerifyMethodPopup uses to build the popup list.
        applyCachedAuthentication();
        buildVerifyMethodPopup();
    }


    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.resetpassword_sec_next_btn) {
            if (priority == 6) {
                // Priority 6 is the customer-service method: the button reads customer_tel and dials.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-0100")));
            } else if (!TextUtils.isEmpty(verifyEdit.getText().toString())) {
                // With a non-empty code, the type sent follows step: step 1 sends 5, step 4 sends
                // 4, and any other step sends an empty type. An empty field sends nothing and
                // shows no progress.
                String type = "";

                if (step == 1) {
                    type = "5";
                } else if (step == 4) {
                    type = "4";
                }

                showProgress(true);
                //如果是绑定银行卡传入的步骤
                if ("BIND_BANK_CARD".equals(functionParams) || "SETUP_UI_SET_TRANS_PW".equals(functionParams) || "TRANS_OPER_FORGET_TRANSPW".equals(functionParams)) {

                    // In these three flows the priority sent is fixed by step (2 for step 1, 5 for
                    // step 4) instead of the cached priority. Any other step hides the progress
                    // and sends nothing.
                    if (step == 1) {
                        getModuleDataServiceMgrVersion200().userIdentityAuthentication(accountName,
                                verifyEdit.getText().toString(), type, Integer.toString(2), Integer.toString(step));
                    } else if (step == 4) {
                        getModuleDataServiceMgrVersion200().userIdentityAuthentication(accountName,
                                verifyEdit.getText().toString(), type, Integer.toString(5), Integer.toString(step));

                    } else {
                        showProgress(false);
                    }

                } else {
                    // Other flows send the cached priority. For example, step 4 with priority 3
                    // sends type 4, priority 3 and step 4. With no cached result, the progress is
                    // hidden and nothing is sent.
                    if (idAuthentication != null && idAuthentication.getResult() != null) {
                        getModuleDataServiceMgrVersion200().userIdentityAuthentication(accountName,
                                verifyEdit.getText().toString(), type, Integer.toString(idAuthentication.getResult().getPriority()), Integer.toString(step));
                    } else {
                        showProgress(false);
                    }
                }
            }
        } else if (viewId == R.id.resetpassword_sec_verify_edit) {

        } else if (viewId == R.id.resetpassword_sec_more_style_txt) {
            // When dialServiceOnly is false, the popup built by buildVerifyMethodPopup is shown.
            if (dialServiceOnly) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-0100"));
                startActivity(intent);
            } else {
                showPopupWindow();
            }
        } else if (viewId == R.id.verify_btn) {

            // The request follows the step stored in the cached idAuthentication: the phone with
            // type 5 for step 1, the email with type 4 for step 4. The text below follows the step
            // field, which is loaded from the same cache.
            if (authForms != null && idAuthentication != null && idAuthentication.getResult() != null
                    && idAuthentication.getResult().getStep() == 1) {
                dataMgr.getPhoneVerifyNumber(authForms.getResult().getPhone(), "", 5);

            }
            if (authForms != null && idAuthentication != null && idAuthentication.getResult() != null
                    && idAuthentication.getResult().getStep() == 4) {
                dataMgr.getPhoneVerifyNumber("", authForms.getResult().getEmail(), 4);
            }

            // Any earlier timer is cancelled before a new one replaces it in the field.
            if (verifyCountDown != null) {
                verifyCountDown.cancel();
            }

            verifyButton.setEnabled(false);
            verifyButton.setText(R.string.register_get_verify_number);
            // The masked text keeps characters 0 to 2 and 7 to 10, so the phone must be at least
            // 11 characters long. For example, 12345678901 shows 123, then the middle text, then
            // 8901.
            if (step == 1 && authForms != null) {
                String phonefirsttext = authForms.getResult().getPhone().substring(0, 3);
                String phonelastext = authForms.getResult().getPhone().substring(7, 11);
                verifyInfoText.setText(getResources().getString(R.string.verify_code_send_to) + phonefirsttext + getResources().getString(R.string.hint_middle_no) + phonelastext);
                verifyEdit.setHint(R.string.phone_very_code);
            } else if (step == 4 && authForms != null) {
                int attrPos = authForms.getResult().getEmail().indexOf("@");
                String emailFirstText = authForms.getResult().getEmail().substring(0, attrPos);
                String emailLastText = authForms.getResult().getEmail().substring(attrPos, authForms.getResult().getEmail().length());
                String emailIntoText1 = emailFirstText.substring(0, 1);
                String emailIntoText2 = emailFirstText.substring(emailFirstText.length() - 1);
                verifyEdit.setHint(R.string.email_very_code);
                verifyInfoText.setText(getResources().getString(R.string.verify_code_send_to) + emailIntoText1 + getResources().getString(R.string.hint_middle_no) + emailIntoText2 + emailLastText);
            }

            // Counts down 60000 ms in 1000 ms ticks, showing whole seconds; for example, 59999 ms
            // left shows 59S. onFinish then restores the label and enables the button again.
            verifyCountDown = new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    verifyButton.setText(millisUntilFinished / 1000 + "S");
                }

                public void onFinish() {
                    verifyButton.setText(R.string.register_get_verify_number);
                    verifyButton.setEnabled(true);
                }

            }.start();
        }
    }

    /**
     * Reads both cached objects for the account and lays out the screen for the cached priority
     * and step. When there is no cached result the views keep their layout defaults. It runs when
     * the view is created and again after a popup choice.
     */
    private void applyCachedAuthentication() {
        authForms = (UserAuthenticationForms) AppGlobals.dataCache.get(accountName, AppGlobals.KEY_AUTHENTICATION_FORMS);
        idAuthentication = (UserIdAuthentication) AppGlobals.dataCache.get(accountName, AppGlobals.KEY_ID_AUTHENTICATION);
        if (idAuthentication != null && idAuthentication.getResult() != null) {  //当没有优先级返回<priority>的时候不显示页面内容
            priority = idAuthentication.getResult().getPriority();
            step = idAuthentication.getResult().getStep();
            AppLog.log("+++++++++++ priority = " + priority + " STEP " + step);
            // Priority 6 switches to the customer-service layout: phone input, info text and the
            // more-methods link are hidden, and the enabled button reads customer_tel.
            if (priority == 6) {

                nextButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
                nextButton.setEnabled(true);
                ivrInfoGroup.setVisibility(View.VISIBLE);
                phoneNumberGroup.setVisibility(View.GONE);
                verifyInfoText.setVisibility(View.GONE);
                phoneNumberLine.setVisibility(View.GONE);
                moreStyleText.setVisibility(View.GONE);
                nextButton.setText(getActivity().getString(R.string.customer_tel));
                
            } else {
                // Non-dial layout: the get-code button is enabled and the default texts are
                // restored before the masked target is shown.
                verifyButton.setEnabled(true);
                ivrInfoGroup.setVisibility(View.GONE);
                if (authForms != null && (authForms.getResult() != null)) {
                }
                moreStyleText.setVisibility(View.VISIBLE);
                phoneNumberGroup.setVisibility(View.VISIBLE);
                verifyInfoText.setVisibility(View.VISIBLE);
                nextButton.setText(getActivity().getString(R.string.next));
                phoneNumberLine.setVisibility(View.VISIBLE);
                // 初始化界面
                if (authForms != null) {
                    if (step == 1) {
                        verifyEdit.setHint(R.string.phone_very_code);
                    }
                    if (step == 4) {
                        verifyEdit.setHint(R.string.email_very_code);
                    }
                    // Resets the label and stops any running timer, because the target may have
                    // changed after a popup choice.
                    verifyButton.setText(R.string.register_get_verify_number);
                    if (verifyCountDown != null) {
                        verifyCountDown.cancel();
                    }
                    // Cleared first so that a step other than 1 or 4 leaves no text from an
                    // earlier target.
                    verifyInfoText.setText("");
                    if (step == 1) {
                        // Uses the same masking as onClick, with the same length and @
                        // requirements.
                        String phonefirsttext = authForms.getResult().getPhone().substring(0, 3);
                        String phonelastext = authForms.getResult().getPhone().substring(7, 11);
                        verifyInfoText.setText(getResources().getString(R.string.verify_code_send_to) + phonefirsttext + getResources().getString(R.string.hint_middle_no) + phonelastext);
                    } else if (step == 4) {
                        int attrPos = authForms.getResult().getEmail().indexOf("@");
                        String emailFirstText = authForms.getResult().getEmail().substring(0, attrPos);
                        String emailLastText = authForms.getResult().getEmail().substring(attrPos, authForms.getResult().getEmail().length());
                        String emailIntoText1 = emailFirstText.substring(0, 1);
                        String emailIntoText2 = emailFirstText.substring(emailFirstText.length() - 1);
                        verifyInfoText.setText(getResources().getString(R.string.verify_code_send_to) + emailIntoText1 + getResources().getString(R.string.hint_middle_no) + emailIntoText2 + emailLastText);
                    }
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds only the popup. authForms and priority are not reloaded here, so they keep the
        // values from the last applyCachedAuthentication.
        buildVerifyMethodPopup();
    }

    /**
     * 初始化弹出菜单，
     */
    private void buildVerifyMethodPopup() {

        // Only idAuthentication is re-read here. step is refreshed from it below, while authForms
        // and priority come from the last applyCachedAuthentication.
        idAuthentication = (UserIdAuthentication) AppGlobals.dataCache.get(accountName, AppGlobals.KEY_ID_AUTHENTICATION);
        // A new window and content view are made on each call, so rows from an earlier build are
        // never added again; the field then points to the newest window.
        popupWindow = new PopupWindow();
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.resetpasswordsec_popwindow_layout, null);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        final ViewGroup groupView = (ViewGroup) contentView.findViewById(R.id.resetpassowordsec_group);
        TextView textCancle = (TextView) contentView.findViewById(R.id.reset_password_cancle_txt);
        textCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        // Cleared so that only this build's categories become rows.
        categoryMap.clear();
        if (idAuthentication != null && idAuthentication.getResult() != null) {
            step = idAuthentication.getResult().getStep();
        }


        // Without authForms or a category list, the link text and dialServiceOnly keep their
        // earlier values and the map stays empty, so the popup gets no rows.
        if (authForms != null && (authForms.getResult() != null) && authForms.getResult().getAuthenticationCategory() != null) {

            // 认证方式不超过两种时不弹出菜单，而是显示拨打客服电话
            if (authForms.getResult().getAuthenticationCategory().size() <= 2) {
                // Returns before any rows are added. For example, two categories leave the popup
                // empty and make the link dial.
                moreStyleText.setText(getResources().getString(R.string.customer_tel));
                dialServiceOnly = true;
                return;
            }

            for (int i = 0; i < authForms.getResult().getAuthenticationCategory().size(); i++) {
                //当前已经使用的步骤不需要重新加载
                UserAuthenticationForms.Category category = authForms.getResult().getAuthenticationCategory().get(i);
                AppLog.log("++ step =" + step + " category.step= " + category.getStep() + "getPriority =  " + category.getPriority());
                // 如果步骤和优先级一至的时候就不需要加载进去了
                if (category != null && (category.getDescription() != null)
                        && (priority != category.getPriority())) {
                    // A category becomes a row only if it has a description and a priority
                    // different from the current one. In every flow, categories with the current
                    // step are dropped, and in these five flows step 3 categories are dropped as
                    // well.
                    if ("REPAY_CENTER_FORGET_TRASN_PW".equals(functionParams) || "BORROW_MONEY_FORGET_TRASN_PW".equals(functionParams) || "BORROW_MONEY_SET_TRANS_PW".equals(functionParams) || "BIND_BANK_CARD".equals(functionParams) || "TRANS_OPER_FORGET_TRANSPW".equals(functionParams)) {
                        //如果是创建交易密码进来的，或者是忘记交易密码进来的
                        // step = 3 的选项不显示
                        if (category.getStep() != 3) {
                            if (step != category.getStep()) {
                                categoryMap.put(category.getDescription(), category);
                            }
                        }
                    } else {
                        if (step != category.getStep()) {
                            categoryMap.put(category.getDescription(), category);
                        }
                    }

                }
            }
            // Reached only for lists of three or more categories.
            dialServiceOnly = false;
            moreStyleText.setText(getResources().getString(R.string.more_verify_style));
        }

        // Each entry inflates one row, with the description as its title and its Category bound
        // for clicks.
        for (Object o : categoryMap.entrySet()) { //再用迭代法加载单元


            Map.Entry entry = (Map.Entry) o;
            Object key = entry.getKey();
            Object val = entry.getValue();

            View subView = LayoutInflater.from(getContext()).inflate(R.layout.item_resetpasswordsec_popwindow, null);
            TextView textTitle = (TextView) subView.findViewById(R.id.tv_popwindow_restpasswordsec_item);
            textTitle.setText(key.toString());
            bindItemClick(subView, val);
            groupView.addView(subView);
        }

    }

    private void showPopupWindow() {
        // Needs buildVerifyMethodPopup to have created popupWindow; it is anchored at the bottom of the
        // activity's reset_password_sec_group view.
        popupWindow.showAtLocation((View) getActivity().findViewById(R.id.reset_password_sec_group), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Takes Objects because the map is raw; the view is cast to View and the value to Category.
     */
    private void bindItemClick(Object view, Object object) {
        View subView = (View) view;
        final UserAuthenticationForms.Category category = (UserAuthenticationForms.Category) object;
        subView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (category != null) {
                    // Choosing the category whose priority is already current does nothing.
                    if (category.getPriority() != priority) {
                        //更新步骤

                        if (idAuthentication != null && idAuthentication.getResult() != null) {
                            // Step and priority are written into the cached result first, so the
                            // reload below reads the chosen method.
                            idAuthentication.getResult().setStep(category.getStep());
                            idAuthentication.getResult().setPriority(category.getPriority());
                            AppGlobals.dataCache.put(accountName, AppGlobals.KEY_ID_AUTHENTICATION, idAuthentication);
                        }

                        // 如果 step 是 1 就是 手机
                        // 如果 step 是 4 就是 邮箱
                        if (category.getStep() == 1 || category.getStep() == 4) {
                            // For phone or email, the popup closes and both the layout and the
                            // popup list are rebuilt from the updated cache.
                            popupWindow.dismiss();
                            // applyCachedAuthentication must run before buildVerifyMethodPopup, because it
                            // reloads priority and step from the cache that the popup list is
                            // filtered by.
                            applyCachedAuthentication();
                            buildVerifyMethodPopup();

                        }
                        // 如果step 是88就是拨打客服电话，直接点击之后就启动拨号
                        else if (category.getStep() == 88) {
                            // Opens the dialer with the fixed number and leaves the screen
                            // unchanged; the cached step and priority were already updated above.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-0100"));
                            startActivity(intent);
                            popupWindow.dismiss();
                        } else if (category.getStep() == 3) {
                            // 启动验证交易密码页面
                            startActivity(new Intent("com.minofen.insurance.verifytransactionpassword"));
                            // Step 3 hands over to the transaction-password screen through an
                            // intent action and closes this activity. Any other step only updates
                            // the cache.
                            getActivity().finish();
                        }
                    }

                }
            }
        });

    }

    /**
     * Shows a downloaded bitmap, center-cropped, in the ImageView passed as extra. A null bitmap
     * leaves the view unchanged, and a detached fragment returns before touching resources.
     */
    @Override
    public void downloadCallback(String downloadobject, boolean completed, Bitmap bitmap, Object extra) {
        if (getActivity() == null) {
            return;

        }
        ImageView faceImageView = (ImageView) extra;
        if (bitmap != null) {
            faceImageView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
            faceImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
