/*
 * Verifies the phone number by SMS code and then polls the credit status until the quota page or a
 * pending page can be opened. When the views are bound, a 60-second countdown starts and a code is
 * requested. Submitting the code sends an activate request. After it succeeds, a Handler
 * re-queries the credit status every 10 seconds for up to three queries. All server replies come
 * back through eventCallback and are told apart by the first element of their String[] tag.
 * retryCount is shared by the activate reply and the status replies, and it bounds the whole
 * polling cycle.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.mshxianxia.CreditStatusSimple;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghua.borrowmoney.MshAvailableQuotaActivity;
import com.minofen.insurance.module.mashanghua.credit.MshOfflineCreditApplyDealingActivity;

public class MshXianXiaVerifyPhoneFragment extends FragmentBaseAll implements View.OnClickListener{
    /**
     * Built once on first use and reused by every resend; start() restarts it from 60 seconds.
     */
    private CountDownTimer countDownTimer = null;
    static final String PHONE_TAG = "MSH_PHONE";
    final String sendVerifyCodeTag = "MSH_SEND_VERY_CODE_TAG";
    final String activateTag = "MSH_ACTIVITE_TAG";
    final String queryCreditStatusTag = "MSH_QUERY_CREDIT_STATUS_TAG";
    /**
     * Message code for the Handler; each delivery sends one credit status query.
     */
    final int retryMessage = 1001;
    /**
     * Polls still allowed in the current cycle. submitVerifyCode resets it to 3, and each
     * scheduled poll lowers it by one.
     */
    int retryCount = 3;
    final int retryDelay = 10 * 1000;
    String prePhone;
    EditText verifyCodeEdit;
    TextView cutDownView;
    TextView phoneView;
    Button commitButton;
    /**
     * Created as a field with the default constructor, so it posts to the looper of the thread
     * that builds the fragment.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case retryMessage:
                    queryCreditStatus();
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read in onAttach so prePhone is set before onCreateView calls bindViews, which masks it.
        prePhone = activity.getIntent().getStringExtra("preStayPhone");
        AppLog.log("++++++ phone " + prePhone);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_msh_xianxia_verify_phone_layout, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View view){
        verifyCodeEdit = (EditText) view.findViewById(R.id.verify_code_edit);
        cutDownView = (TextView) view.findViewById(R.id.cut_down);
        phoneView = (TextView) view.findViewById(R.id.phone);
        commitButton = (Button) view.findViewById(R.id.commit);
        commitButton.setOnClickListener(this);
        cutDownView.setOnClickListener(this);
        verifyCodeEdit.addTextChangedListener(textWatcher);

        // Masking shows only the first three and the last four digits, for example "13812345678"
        // becomes "138" + hint_middle_no + "5678". Numbers shorter than 11 characters are left
        // blank.
        if(!TextUtils.isEmpty(prePhone) && prePhone.length() >= 11) {
            String prePhs = prePhone.substring(0, 3);
            String afterPhs = prePhone.substring(7, 11);
            phoneView.setText(prePhs +getResources().getString(R.string.hint_middle_no) + afterPhs);
        }

        // A code is requested as soon as the screen appears, with no tap needed.
        startCountDown();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The submit button is enabled only while the code field holds at least one character.
            updateCommitButton(s.toString());
        }
    };

    private void updateCommitButton(String txt){
        if(txt.length() > 0){
            commitButton.setBackground(getResources().getDrawable(R.drawable.commit_button_normal));
            commitButton.setEnabled(true);
        }else{
            commitButton.setBackground(getResources().getDrawable(R.drawable.msh_gray_bg_drawable));
            commitButton.setEnabled(false);
        }
    }

    private void startCountDown(){
        // The resend link stays disabled until onFinish runs. Ticks show whole seconds left, such
        // as "59S".
        cutDownView.setEnabled(false);
        if(countDownTimer == null){
            countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000){

                @Override
                public void onTick(long millisUntilFinished) {
                    cutDownView.setText(millisUntilFinished / 1000 + "S");
                }

                @Override
                public void onFinish() {
                    cutDownView.setText(R.string.register_get_verify_number);
                    cutDownView.setEnabled(true);
                }
            };
        }
        countDownTimer.start();
        getModuleDataServiceMgrVersion200().requestSendVerifyCode(sendVerifyCodeTag);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Only events with ID 3028 and a String[] tag are handled here. Everything else goes to
        // the base class.
        if (eventTag instanceof String[] && eventID == 3028) {
            String[] tags = (String[]) eventTag;
            if(tags != null && tags.length > 0){
                if(sendVerifyCodeTag.equals(tags[0])){
                    showProgress(false);
                    if(resultCode != 0){
                        showResultInfo(resultMsg);
                    }
                    return true;
                }else if(activateTag.equals(tags[0])){
                    // On success the spinner is hidden and then shown again, so it stays visible
                    // while the first status poll waits 10 seconds.
                    showProgress(false);
                    if(resultCode == 0){
                        showProgress(true);
                        if(retryCount > 0) {
                            handler.sendEmptyMessageDelayed(retryMessage, retryDelay);
                            retryCount--;
                        }
                    }else{
                        showResultInfo(resultMsg);
                    }
                    return true;
                }else if(queryCreditStatusTag.equals(tags[0])){
                    // On a successful reply with data, the spinner is left for handleCreditStatus
                    // to hide once it reaches a final page.
                    if(resultCode == 0){
                        CreditStatusSimple creditStatusSimple = (CreditStatusSimple) data;
                        if(creditStatusSimple != null){
                            handleCreditStatus(creditStatusSimple);
                        }else{
                            showProgress(false);
                        }
                    }else{
                        showProgress(false);
                        showResultInfo(resultMsg);
                    }
                    return true;
                }
            }
        }

        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.commit){
            submitVerifyCode();
        }
        // Tapping the resend link restarts the countdown and also sends a new code request.
        if(id == R.id.cut_down){
            startCountDown();
        }
    }

    private void submitVerifyCode(){
        if(!TextUtils.isEmpty(prePhone)) {
            showProgress(true);
            String verifyCode = verifyCodeEdit.getText().toString();
            // Resetting to 3 gives each submission a fresh cycle. The activate reply uses one
            // poll, so at most three status queries are made, about 10 seconds apart.
            retryCount = 3;
            getModuleDataServiceMgrVersion200().requestActivate(activateTag, verifyCode);
        }
    }

    private void queryCreditStatus(){
        getModuleDataServiceMgrVersion200().requestQueryCreditStatus(queryCreditStatusTag);
    }

    private void handleCreditStatus(CreditStatusSimple creditStatusSimple){
        String creditStatus = creditStatusSimple.scanCodeCreditStatus;
        String pwdStatus = creditStatusSimple.scanCodeTradePasswordStatus;
        String offlineCreditStatus = creditStatusSimple.qmhCreditStatus;
        // All three fields must match ("3", "2", "3") to open the quota page. Any other mix is
        // treated as not ready yet.
        if("3".equals(creditStatus) && "2".equals(pwdStatus) && "3".equals(offlineCreditStatus)){
            // 打开额度页面
            showProgress(false);
            Intent intent = new Intent(getActivity(), MshAvailableQuotaActivity.class);
            startActivity(intent);
        }else{
            // Trace with retryCount 2 after activation: query 1 schedules and leaves 1, query 2
            // schedules and leaves 0, query 3 falls through to the pending page.
            if(retryCount > 0){
                handler.sendEmptyMessageDelayed(retryMessage, retryDelay);
                retryCount--;
            }else{
                // 待处理页面
                showProgress(false);
                Intent intent = new Intent(getActivity(), MshOfflineCreditApplyDealingActivity.class);
                // The "state" extra is added only when qmhCreditStatus is "2". Otherwise the
                // pending page starts without it.
                if("2".equals(offlineCreditStatus)){
                    intent.putExtra("state", "PROCESSING");
                }
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled here because its callbacks write to cutDownView, which belongs to
        // the view being destroyed.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Drops any pending poll so queryCreditStatus is not run after the fragment is gone.
        handler.removeMessages(retryMessage);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key to report it as handled. Every other key returns false.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return false;
    }

}
