/*
 * Runs the second step of a verification flow: it reads the account, the calling flow (`from`) and
 * a policy number from the launching intent, then loads cached authentication data for that
 * account. It shows either a code-entry form for the current method or a customer-phone layout.
 * The user can request a code, submit it, or pick another method from a popup. Submitting calls
 * the identity-authentication service; `eventCallback` caches the reply and moves to the next
 * activity based on the returned step and the flow. `initView` must run before
 * `initPopWindowData`, because the popup filter reads `priority` and `userAuthenticationForms`,
 * which only `initView` loads.
 */
package com.minofen.insurance.module.version102.fragment;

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

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.module.version200.fragment.BandBankCardFragment;
import com.minofen.insurance.ui.activity.BindOrModifyEmailActivity;
import com.minofen.insurance.ui.activity.IdentityAuthenticationActivity;
import com.minofen.insurance.ui.activity.ResetPasswrodThridActivity;
import com.minofen.insurance.ui.activity.SetTransactionPwdActivity;
import com.minofen.insurance.ui.activity.TransactionPwdOperationActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Handles clicks for the commit, code-request and more-methods views. It also receives
 * image-download results through the `ImageManager` callback.
 */
public class ResetPassWordSecFragment extends FragmentBaseVersion102 implements View.OnClickListener,ImageManager.ImageDownloadCallback {
    EditText getVerify_edit;
    ViewGroup conect_ivr_info_group;
    ImageView ivrIconImg;
    View userinput_phonenumber_line;
    View line;
    ViewGroup phonenumber_group;

    /**
     * Cache key for all `ZaDataCache` reads and writes here, and the account extra passed to every
     * next screen. It stays empty when the intent has no "account" extra.
     */
    private String userNum = "";

    private EditText verify_edit;// 获取验证码
    private Button commit_btn;// 提交
    private TextView verify_btn;
    private TextView verify_info;// 验证信息
    private TextView more_txt;// 验证方式
    private CountDownTimer coundDownTimer = null;
    /**
     * Both hold -1 until `initView` copies them from the cached authentication result. With -1, no
     * step branch below matches, so the hint, masked target and code-request branches do nothing.
     */
    private int step = -1;
    private int priority = -1;
    UserAuthenticationForms userAuthenticationForms;
    UserIdAuthentication userIdAuthentication;
    /**
     * Event id that `eventCallback` matches to recognise the reply to
     * `userIdentityAuthentication`.
     */
    private static final int GET_USERIDENTITY_AUTHENTICATION_EVENTID = 3043;

    /**
     * Maps each offered method's description text to its category, so two categories with the same
     * description collapse into one popup row. HashMap iteration order decides the row order, not
     * list order.
     */
    HashMap athenticationhashMap = new HashMap();
    /**
     * Set when the category list has two or fewer entries; the more-methods link then dials a
     * phone number instead of opening the popup.
     */
    boolean isSingleVirfy = false;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity.getIntent().getExtras() != null){
            if (activity.getIntent().getExtras().get("account") != null) {
                userNum = (String) activity.getIntent().getExtras().get("account");
            }
            if(activity.getIntent().getExtras().get(Constants.FROM) != null){
                from = (String) activity.getIntent().getExtras().get(Constants.FROM);
            }
            if(activity.getIntent().getExtras().get(Constants.MY_POLICY_NO) != null){
                policyNo = (String) activity.getIntent().getExtras().get(Constants.MY_POLICY_NO);
            }
        }
        ZALog.d("++++++++++++++ resset pw sec username " + userNum);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout resource that the base class inflates in `onCreateView`, which only delegates to
        // it.
        this.setLayout(R.layout.fragment_resetpassword_sec);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Left action-bar back icon. In the forget-transaction-password flow it first brings back
        // the existing `TransactionPwdOperationActivity` (CLEAR_TOP plus SINGLE_TOP reuse it
        // rather than stacking a new one), then finishes this activity in every flow.
        ActionBarPanel.BasePanelAdapter panelAdapter_left = new ActionBarPanel.BasePanelAdapter(this.getActivity(), ActionBarPanel.PanelSide.LEFT);
        panelAdapter_left.addPanel(this.getResources().getDrawable(R.drawable.back_icon), null);
        this.setActionBarPanel(panelAdapter_left, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelId, ActionBarPanel.BasePanelAdapter adapter, View view, int index) {
                if ("forget_transaction_pwd".equals(from)) {
                    Intent toTranPrw = new Intent();
                    toTranPrw.setClass(getActivity(), TransactionPwdOperationActivity.class);
                    toTranPrw.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    toTranPrw.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(toTranPrw);
                }
                getActivity().finish();

            }

        });

        // Title depends on the flow. The authentication flows get one title and the password-reset
        // flows another; any other `from` value leaves the title as the layout set it.
        if(from.equals("sentEmail") ||
                from.equals("sendPolicyOrder")||
                from.equals("forget_transaction_pwd") ||
                from.equals("set_transaction_pwd") ||
                from.equals(BandBankCardFragment.FROM_BIND_BANK)){
            setActionBarTitle(getResources().getString(R.string.Authentication));
        }else if(from.equals("resetPw") || from.equals("modify_pw")){
            setActionBarTitle(getResources().getString(R.string.user_resetpassword));
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back key follows the same route as the action-bar back icon for the
        // forget-transaction-password flow, returning false after finishing. Other flows fall back
        // to the base handling.
        if ("forget_transaction_pwd".equals(from)) {
            Intent toTranPrw = new Intent();
            toTranPrw.setClass(getActivity(), TransactionPwdOperationActivity.class);
            toTranPrw.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            toTranPrw.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(toTranPrw);
            getActivity().finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);

        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object outData) {
        boolean handlerResult = false;
        // Reply to the submit button. The progress indicator is hidden first because `onClick`
        // turned it on before every submit that reached the server.
        if (eventID == GET_USERIDENTITY_AUTHENTICATION_EVENTID) {
            showProgress(false);
            if (resultCode == 0 && outData != null) {
                // The reply replaces the cached authentication result, so the next screen, or this
                // one if reopened, reads the updated step and priority.
                UserIdAuthentication balance = (UserIdAuthentication) outData;
                //存储在缓存中
                ZaDataCache.instance.saveCacheData(userNum, ZaDataCache.USER_AUTHENTICATION, balance);

                if (balance.getResult() != null) {
                      // Step 2 sends the user on to `IdentityAuthenticationActivity` with the
                      // account, policy number and flow. Step 88 means verification is complete,
                      // and the destination depends on `from`.
                      int nextStep = balance.getResult().getStep();
                    //next step
                    if (nextStep == 2) {
                        getActivity().finish();
                        Intent identity = new Intent(getActivity(), IdentityAuthenticationActivity.class);
                        identity.putExtra("account", userNum);
                        identity.putExtra(Constants.MY_POLICY_NO,policyNo);
                        identity.putExtra(Constants.FROM,from);
                        startActivity(identity);

                    } else if (nextStep == 88) {
                        // Email-sending flows go to the bind-or-modify-email screen and close this
                        // one.
                        if(from.equals("sentEmail") ||
                                from.equals("sendPolicyOrder")){
                            Intent intent = new Intent(getActivity(), BindOrModifyEmailActivity.class);
                            intent.putExtra(Constants.FROM,from);
                            intent.putExtra(Constants.MY_POLICY_NO, policyNo);
                            startActivity(intent);

                            getActivity().finish();

                        }else if(from.equals("resetPw") || from.equals("modify_pw")) {
                            Intent thirdIntent = new Intent(getActivity(), ResetPasswrodThridActivity.class);
                            thirdIntent.putExtra("account", userNum);
                            thirdIntent.putExtra(Constants.FROM,from);
                            startActivity(thirdIntent);
                        }

                        else  if(from.equals("set_transaction_pwd") ||
                                from.equals("forget_transaction_pwd") ||
                                from.equals(BandBankCardFragment.FROM_BIND_BANK)
                                ){
                            getActivity().finish();

                            Intent intent = new Intent(getActivity(), SetTransactionPwdActivity.class);
                            intent.putExtra("account", userNum);
                            intent.putExtra(Constants.FROM,from);
                            startActivity(intent);

                        }


                    }
                }

            } else
                Toast.makeText(getActivity(), resultMsg, Toast.LENGTH_SHORT).show();

        }
        // Event 102 is the reply to a code request from `getPhoneVerifyNumber`. Any other event
        // id, including 3043 after the handling above, also goes to the base class through the
        // else branch.
        if (eventID == 102) {
            if (resultCode != 0) {
                // On failure, the timer is cancelled and `onFinish` is called by hand, because
                // cancel alone does not run `onFinish`. That re-enables the request button so the
                // user can ask again at once.
                if (coundDownTimer != null) {
                    coundDownTimer.cancel();
                    coundDownTimer.onFinish();
                }
                verify_btn.setText(getResources().getString(R.string.register_get_verify_number));
                verify_btn.setEnabled(true);

                handlerResult = true;
                showResultInfo(resultMsg);
            } else {
                // On success the toast matches the method: step 1 reports a phone code sent, step
                // 4 an email code sent.
                if(this.step == 1){
                    showResultInfo(R.string.phone_verify_number_sendsuccess);
                }
                if(this.step == 4){
                    showResultInfo(R.string.email_verify_number_sendsuccess);
                }
            }
            handlerResult = true;
        } else {
            handlerResult = super.eventCallback(eventID, eventTag, resultCode, resultMsg, outData);
        }
        return handlerResult;
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // `verify_edit` and `getVerify_edit` below look up the same view id, so both refer to one
        // input field. Submit reads its text through `getVerify_edit`.
        verify_edit = (EditText) view.findViewById(R.id.resetpassword_sec_verify_edit);
        commit_btn = (Button)view.findViewById(R.id.resetpassword_sec_next_btn);
        commit_btn.setOnClickListener(this);
        verify_btn = (TextView) view.findViewById(R.id.verify_btn);
        verify_btn.setOnClickListener(this);
        verify_info = (TextView) view.findViewById(R.id.reset_sec_verify_info_txt);
        more_txt = (TextView) view.findViewById(R.id.resetpassword_sec_more_style_txt);
        more_txt.setOnClickListener(this);


        getVerify_edit = (EditText)view.findViewById(R.id.resetpassword_sec_verify_edit);
        conect_ivr_info_group = (ViewGroup)view.findViewById(R.id.conect_ivr_info_group);
        phonenumber_group = (ViewGroup)view.findViewById(R.id.phonenumber_group);
        ivrIconImg = (ImageView)view.findViewById(R.id.reset_passwordsec_has_no_phone_email_imge);

        userinput_phonenumber_line = view.findViewById(R.id.userinput_phonenumber_line);

        // Submit starts with the disabled background. The text watcher only swaps this background
        // and never removes the click listener.
        commit_btn.setBackground(getResources().getDrawable(R.drawable.btn_disable));

        verify_edit.addTextChangedListener(editTextWatcher);



        // `initView` loads the cached forms and result and sets `step`/`priority`;
        // `initPopWindowData` then builds the method list, filtered against those values.
        initView();
        initPopWindowData();
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.resetpassword_sec_next_btn:
                // The code type mirrors what the code request sent: "5" for step 1, the phone
                // code, and "4" for step 4, the email code. Any other step sends an empty string.
                String userid = "";
                if(step == 1){
                   userid = "5";
                }else if(step == 4){
                    userid = "4";
                }
                showProgress(true);
                // Transaction-password flows send a fixed priority instead of the cached one: 2
                // for phone (step 1) and 5 for email (step 4). Any other step cancels the progress
                // indicator and sends nothing.
                if((!TextUtils.isEmpty(from) && from.equals("forget_transaction_pwd")) || (!TextUtils.isEmpty(from) && from.equals("set_transaction_pwd"))){
                    if(step == 1){
                        getModuleDataServiceMgrVersion200().userIdentityAuthentication(userNum, getVerify_edit.getText().toString(), userid,Integer.toString(2),Integer.toString(step));
                    }else if(step == 4){
                        getModuleDataServiceMgrVersion200().userIdentityAuthentication(userNum, getVerify_edit.getText().toString(), userid,Integer.toString(5),Integer.toString(step));
                    }else{
                        showProgress(false);
                    }
                }else if (userIdAuthentication != null && userIdAuthentication.getResult() != null) {
                    // Other flows send the cached priority, and send nothing when no
                    // authentication result is cached.
                    getModuleDataServiceMgrVersion200().userIdentityAuthentication(userNum, getVerify_edit.getText().toString(), userid,Integer.toString(userIdAuthentication
                            .getResult().getPriority()),Integer.toString(step));
                }else{
                    showProgress(false);
                }
                break;
            case R.id.resetpassword_sec_verify_edit:

                break;
            case R.id.resetpassword_sec_more_style_txt:
                // With a single verification method there is nothing to switch to, so the link
                // dials a phone number and closes the screen. Otherwise the popup built by
                // `initPopWindowData` is shown.
                if(isSingleVirfy){
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
                    getActivity().finish();
                }else{
                    showPopwindow();
                }

                break;
            case R.id.verify_btn:
                // The method is chosen from the cached result's step, not from the `step` field,
                // and the target comes from the cached forms. Step 1 sends the phone number with
                // type 5; step 4 sends the email with type 4.
                if (userIdAuthentication != null && userIdAuthentication.getResult() != null && userIdAuthentication.getResult().getStep() == 1 ) {
                    dataMgr.getPhoneVerifyNumber(userAuthenticationForms.getResult().getPhone(), "", 5);
                }
                if (userIdAuthentication != null && userIdAuthentication.getResult() != null && userIdAuthentication.getResult().getStep() == 4) {
                    dataMgr.getPhoneVerifyNumber("", userAuthenticationForms.getResult().getEmail(), 4);
                }

                // Any running timer is cancelled before a new one starts, so two timers never
                // write to the button label at once.
                if (coundDownTimer != null) {
                    coundDownTimer.cancel();
                }
                verify_btn.setEnabled(false);
                verify_btn.setText(R.string.register_get_verify_number);
                if(step == 1){
                    // Masks the phone: the first three characters, four asterisks, then the
                    // characters at index 7 to 10. An 11-character number therefore shows its
                    // first 3 and last 4 characters.
                    String phoneStart = userAuthenticationForms.getResult().getPhone().substring(0, 3);
                    String phoneEnd = userAuthenticationForms.getResult().getPhone().substring(7, 11);
                    verify_info.setText("验证码发送至"+phoneStart+"****"+phoneEnd);
                    verify_edit.setHint(R.string.phone_very_code);
                }else if(step == 4){
                    // Masks the email: keeps the first and last character of the part before "@",
                    // puts four asterisks between them, then appends "@" and everything after it.
                    // A local part "abcd" shows as "a****d".
                    int begin = userAuthenticationForms.getResult().getEmail().indexOf("@");
                    String emailStart = userAuthenticationForms.getResult().getEmail().substring(0, begin);
                    String emailEnd = userAuthenticationForms.getResult().getEmail().substring(begin,userAuthenticationForms.getResult().getEmail().length());
                    String  first = emailStart.substring(0,1);
                    String  last = emailStart.substring(emailStart.length() - 1);
                    verify_edit.setHint(R.string.email_very_code);
                    verify_info.setText("验证码发送至"+first+"****"+last+emailEnd);
                }
                // 60-second countdown ticking once a second. The button stays disabled until
                // `onFinish` restores its label, or the failure branch in `eventCallback` calls
                // `onFinish` early.
                coundDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Whole seconds left, with an "S" suffix. 59500 ms shows "59S".
                        verify_btn.setText(millisUntilFinished / 1000 + "S");

                    }

                    @Override
                    public void onFinish() {
                        verify_btn.setText(R.string.register_get_verify_number);
                        verify_btn.setEnabled(true);
                    }
                }.start();
                break;
            default:
                break;
        }
    }
    private void initView() {
        // Both objects are read from the cache under `userNum`. Without a cached authentication
        // result, the screen keeps its layout defaults and `step`/`priority` stay at -1.
        userAuthenticationForms = (UserAuthenticationForms)ZaDataCache.instance.getCacheData(userNum, ZaDataCache.USER_AUTHENTICATION_FORMS);
        userIdAuthentication = (UserIdAuthentication)ZaDataCache.instance.getCacheData(userNum, ZaDataCache.USER_AUTHENTICATION);
        if(userIdAuthentication == null || userIdAuthentication.getResult() == null){
            return;
        }
        priority = userIdAuthentication.getResult().getPriority();
        step = userIdAuthentication.getResult().getStep();
        ZALog.d("+++++++++++ priority = "+priority + " STEP "+step);

        // Priority 6 switches to the customer-phone layout. It hides the code input, masked target
        // and more-methods link, and shows the submit button as enabled with the customer-phone
        // label.
        if (priority == 6) {
            commit_btn.setBackground(getResources().getDrawable(R.drawable.btn_able));

            // ivr
            conect_ivr_info_group.setVisibility(View.VISIBLE);
            phonenumber_group.setVisibility(View.GONE);
            verify_info.setVisibility(View.GONE);
            userinput_phonenumber_line.setVisibility(View.GONE);
            more_txt.setVisibility(View.GONE);
            commit_btn.setText(getActivity().getString(R.string.customer_tel));
        }else {
            // Code-entry layout. The request button is enabled here because this method can be
            // called again after the user picks another method in the popup.
            verify_btn.setEnabled(true);
            conect_ivr_info_group.setVisibility(View.GONE);
            if (userAuthenticationForms != null && userAuthenticationForms.getResult() != null) {
            }
            more_txt.setVisibility(View.VISIBLE);
            phonenumber_group.setVisibility(View.VISIBLE);
            verify_info.setVisibility(View.VISIBLE);
            commit_btn.setText(getActivity().getString(R.string.next));
            userinput_phonenumber_line.setVisibility(View.VISIBLE);

            // When switching methods, the hint, button label, running timer and target text are
            // all reset, so nothing from the previous method is left on screen.
            if (userAuthenticationForms != null) {
                if(step == 1){
                    verify_edit.setHint(R.string.phone_very_code);
                }
                if(step == 4){
                    verify_edit.setHint(R.string.email_very_code);
                }
                verify_btn.setText(R.string.register_get_verify_number);
                if (coundDownTimer != null) {
                    coundDownTimer.cancel();
                }
                verify_info.setText("");

                if(step == 1){
                   String phoneStart = userAuthenticationForms.getResult().getPhone().substring(0, 3);
                   String phoneEnd = userAuthenticationForms.getResult().getPhone().substring(7, 11);
                   verify_info.setText("验证码发送至"+phoneStart+"****"+phoneEnd);
                }else if(step == 4){
                   int begin = userAuthenticationForms.getResult().getEmail().indexOf("@");
                   String emailStart = userAuthenticationForms.getResult().getEmail().substring(0, begin);
                   String emailEnd = userAuthenticationForms.getResult().getEmail().substring(begin,userAuthenticationForms.getResult().getEmail().length());
                   String  first = emailStart.substring(0,1);
                   String  last = emailStart.substring(emailStart.length() - 1);
                   verify_info.setText("验证码发送至"+first+"****"+last+emailEnd);
                }



            }


        }
    }



    private TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skipped when the fragment is detached, since `getResources` needs an attached
            // activity. Any non-empty input gives submit the enabled background.
            if (getActivity() != null) {
                if (verify_edit.length()>0) {
                    commit_btn.setBackground(getResources().getDrawable(R.drawable.btn_able));
                }else{

                    commit_btn.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                }
            }
        }
    };
    /**
     * Both default to empty so a missing intent extra never leaves them null. `onAttach`
     * overwrites them when the extras are present.
     */
    String from = "";
    String policyNo ="";
    @Override
    public void onNewIntent(Intent intent) {
        // A new intent rebuilds the popup from the current cache. It does not reread extras or
        // call `initView`.
        super.onNewIntent(intent);
        initPopWindowData();
    }
    PopupWindow window = null;
    private void initPopWindowData() {
        userIdAuthentication = (UserIdAuthentication)ZaDataCache.instance.getCacheData(userNum, ZaDataCache.USER_AUTHENTICATION);
        // A fresh popup is built on every call, so rows added earlier are not carried over.
        // Full-screen size lets the layout's own background cover the page behind the row group.
        window =new  PopupWindow();
        View popwindow_layout = LayoutInflater.from(getContext()).inflate(R.layout.resetpasswordsec_popwindow_layout, null);
        window.setContentView(popwindow_layout);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup resetpassowordsecGroup = (ViewGroup) popwindow_layout.findViewById (R.id.resetpassowordsec_group);
        //取消
        TextView cancle = (TextView) popwindow_layout.findViewById(R.id.reset_password_cancle_txt);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // Clearing the map keeps rows from the previous build out of this one.
        athenticationhashMap.clear();
        if(userIdAuthentication != null){
            step = userIdAuthentication.getResult().getStep();
        }
        if( userAuthenticationForms != null  && userAuthenticationForms.getResult() != null && userAuthenticationForms.getResult().getAuthenticationCategory()!= null){

            // Two or fewer categories turn the link into a customer-phone action, and the method
            // returns before any popup rows are added.
            if(userAuthenticationForms.getResult().getAuthenticationCategory().size() <= 2){
                more_txt.setText(getResources().getString(R.string.customer_tel));
                isSingleVirfy = true;
                return;
            }


            for(int i = 0; i < userAuthenticationForms.getResult().getAuthenticationCategory().size(); i++){
                UserAuthenticationForms.Category category = userAuthenticationForms.getResult().getAuthenticationCategory().get(i);

                ZALog.d("++ step ="+step+" category.step= "+category.getStep()+"getPriority =  "+category.getPriority());
                // Categories are skipped when they lack a description or share the current
                // priority, since choosing them would change nothing.
                if(category != null && category.getDescription() !=null && priority!= category.getPriority()){

                    // The forget-transaction-password flow never offers step 3, the
                    // transaction-password check.
                    if(from.equals("forget_transaction_pwd")){
                        if(category.getStep() == 3){
                            continue;
                        }
                    }
                    // Categories with the same step as the current method are left out. For
                    // example, while on step 1, other phone-based categories are not offered.
                    if(step == category.getStep()){
                        continue;
                    }
                    athenticationhashMap.put(category.getDescription(),category);
                }



            }


            isSingleVirfy = false;
            more_txt.setText(getResources().getString(R.string.more_verify_style));

        }

        // One row is inflated per map entry, labelled with the description and wired to its
        // category.
        Iterator iter = athenticationhashMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();

            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_resetpasswordsec_popwindow, null);
            TextView tvPopPhoneNumber = (TextView) view.findViewById(R.id.tv_popwindow_restpasswordsec_item);
            tvPopPhoneNumber.setText(key.toString());
            popWinClickListener(view, val);
            resetpassowordsecGroup.addView(view);
        }

    }

    private void showPopwindow() {
        // Anchors the popup to the activity's root group at the bottom. It relies on
        // `initPopWindowData` having already created `window`.
        window.showAtLocation((View) getActivity().findViewById(R.id.reset_password_sec_group), Gravity.BOTTOM,0,0);
    }

    private void popWinClickListener( Object itemView, Object categoryValue) {
        View view = (View) itemView;
        final UserAuthenticationForms.Category categorytmp = (UserAuthenticationForms.Category) categoryValue;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current method, or a row with no category, does nothing.
                if(categorytmp == null || categorytmp.getPriority() == priority){
                    return;
                }
                // The chosen step and priority are written into the cached result. `initView`
                // rereads that cache, and the submit branch for non-transaction flows sends this
                // priority.
                userIdAuthentication.getResult().setStep(categorytmp.getStep());
                userIdAuthentication.getResult().setPriority(categorytmp.getPriority());
                ZaDataCache.instance.saveCacheData(userNum, ZaDataCache.USER_AUTHENTICATION, userIdAuthentication);
                // Phone or email methods stay on this screen: the popup closes, the form is
                // redrawn, and the popup is rebuilt so that it now leaves out the new current
                // method.
                if(categorytmp.getStep() == 1 ||categorytmp.getStep() == 4 ){
                    window.dismiss();
                    initView();
                    initPopWindowData();
                }else if(categorytmp.getStep() == 88){
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
                    getActivity().finish();
                }
                else if(categorytmp.getStep() == 3){

                    startActivity(new Intent("com.minofen.insurance.verifytransactionpassword").putExtra("account",userNum).putExtra(Constants.MY_POLICY_NO,policyNo).
                            putExtra(Constants.FROM,from));

                    getActivity().finish();
                }

            }
        });

    }
    @Override
    public void downloadCallback(String url, boolean result, Bitmap bitpic, Object extraData) {
        // `extraData` is the ImageView passed when the download was requested. The result is
        // dropped if the fragment has detached or no bitmap arrived.
        if (getActivity() != null) {
            ImageView ImgView = (ImageView) extraData;
            if (bitpic != null) {
                ImgView.setImageDrawable(new BitmapDrawable(getResources(), bitpic));
                ImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }


        }
    }

}
