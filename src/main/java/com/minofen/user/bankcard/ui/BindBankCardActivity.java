/*
 * Drives a bank-card binding form. It masks and shows the account holder's name, watches the card,
 * phone and code fields, and enables the code button and the submit button only when their inputs
 * are filled. When the card field loses focus, the number goes to the subclass's queryCardBin, and
 * the answer comes back through showCardBin or clearCardBin. The bank name that answer fills in is
 * one of the inputs the code button needs. Card scans arrive through onActivityResult and refill
 * the card field. Subclasses supply the network and navigation steps; the countdown timer made in
 * initViews is cancelled in onDestroy, so initViews must run first.
 */
package com.minofen.user.bankcard.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.user.R;
import com.minofen.user.R2;
import com.minofen.user.bankcard.presenter.BindCardRequest;
import com.minofen.user.data.QueryCardBinDTO;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.ui.custom.MsjCreditStepsInfoView;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the single TextWatcher for the phone, card and code fields and as the focus listener of
 * the card field.
 */
public abstract class BindBankCardActivity extends ActivityBase<BindCardRequest> implements TextWatcher, View.OnFocusChangeListener {

    @BindView(R2.id.band_card_tv_identify_name)
    protected TextView nameTxt;
    @BindView(R2.id.band_card_tv_card_num)
    protected EditText bankCardNum;
    @BindView(R2.id.cardBinImage)
    protected BaseDraweeView cardBinImage;
    @BindView(R2.id.bank_name)
    protected TextView bankName;
    @BindView(R2.id.band_card_tv_phone_name)
    protected EditText phoneEdt;
    @BindView(R2.id.band_card_tv_ver_num)
    protected EditText VerCodeEdt;
    @BindView(R2.id.band_card_get_ver_code)
    protected TextView veryCode;
    @BindView(R2.id.band_card_submit)
    protected Button bandCardSubmit;
    @BindView(R2.id.checkbox)
    protected CheckBox mCheckBox;
    @BindView(R2.id.band_card_del_card_num)
    protected ImageView bankCardDel;
    @BindView(R2.id.id_tips_first_txt)
    protected TextView idTipsFirstTxt;
    @BindView(R2.id.step_view)
    protected MsjCreditStepsInfoView stepView;
    @BindView(R2.id.tv_tip_bind_card_v2)
    protected TextView tvTipBindCardV2;
    @BindView(R2.id.ll_card_tip)
    protected LinearLayout llCardTip;
    @BindView(R2.id.goto_tips)
    protected TextView gotoTips;
    @BindView(R2.id.tv_tip_bind_card)
    protected TextView tvTipBindCard;
    protected CountDownTimer countDownTimer;

    /**
     * Unmasked holder name from the account info; it, not the masked text in nameTxt, goes to
     * requestVerCode and submitBind, and it stays null when accountInfo is missing.
     */
    protected String userName;

    private UserData userData;

    /**
     * The only request code onActivityResult reacts to.
     */
    int scanRequestCode = 100;

    /**
     * Names of the extras read from the scan result intent.
     */
    String filePathKey = "filePath";
    String bankNumKey = "bankNum";
    String confidenceKey = "confidence";
    String msgKey = "msg";

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    public void initViews() {
        showTitle("绑定银行卡");
        // The title-bar action only delegates to the subclass's initialize.
        addTitleText("支持银行", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initialize();
            }
        });


        // The tip block, step indicator and first tip are hidden on this screen, and gotoTips is
        // drawn underlined so it reads as a link.
        llCardTip.setVisibility(View.GONE);
        stepView.setVisibility(View.GONE);

        tvTipBindCard.setVisibility(View.GONE);
        gotoTips.getPaint().setAntiAlias(true);
        gotoTips.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Only accountInfo is null-checked; when it is null or the name is shorter than two
        // characters, nameTxt keeps its layout text, and both buttons test that text for
        // emptiness.
        userData = UserManager.getInstance().getUserData();
        if (userData.accountInfo != null) {
            userName = userData.accountInfo.userName;
            // Show the user name with its second character masked
            if (null != userName && userName.length() >= 2) {
                StringBuilder sbUserName = new StringBuilder();
                // Example: "AB" becomes "A*", and "ABCD" becomes "A*CD", keeping every character
                // after the second.
                if (userName.length() == 2) {
                    sbUserName.append(userName, 0, 1);
                    sbUserName.append('*');
                } else if (userName.length() > 2) {
                    sbUserName.append(userName, 0, 1);
                    sbUserName.append('*');
                    sbUserName.append(userName.substring(2));
                }
                nameTxt.setText(sbUserName.toString());
            }
        }

        // 绑定卡
        bandCardSubmit.setEnabled(false);
        phoneEdt.addTextChangedListener(this);
        bankCardNum.addTextChangedListener(this);
        VerCodeEdt.addTextChangedListener(this);
        bankCardNum.setOnFocusChangeListener(this);
        countDownTimer = DateTimeUtils.createCountDownTimer(veryCode);

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSubmitState();
            }
        });
    }

    @OnClick({R2.id.band_card_get_ver_code, R2.id.band_card_submit, R2.id.goto_tips, R2.id.band_card_del_card_num})
    public void onViewClicked(View view) {
        // The same icon acts as clear or scan: with text it empties the card number and the BIN
        // result and switches back to the scan icon; when the field is already empty it only
        // focuses it.
        if (view.getId() == R.id.band_card_del_card_num) {
            if (!TextUtils.isEmpty(bankCardNum.getText())) {
                bankCardNum.setText("");
                bankName.setText("");
                cardBinImage.setImageDrawable(null);
                bankCardDel.setBackground(this.getResources().getDrawable(R.drawable.bank_scan_icon));
            } else {
                bankCardNum.requestFocus();
            }
        } else if (view.getId() == R.id.band_card_get_ver_code) {
            // Disabled before the request so repeated taps send nothing more; the next text change
            // runs updateVerCodeState, which may turn it back on.
            veryCode.setEnabled(false);
            requestVerCode(userName, bankCardNum.getText().toString(), phoneEdt.getText().toString());
        } else if (view.getId() == R.id.band_card_submit) {
            submitBind(userName, bankCardNum.getText().toString(), phoneEdt.getText().toString(), VerCodeEdt.getText().toString());
        } else if (view.getId() == R.id.goto_tips) {
            openBindCardAgreement();
        }
    }

    /**
     * Also swaps the card field's trailing icon between delete and scan. The code button is
     * enabled only when PhoneUtils accepts the phone and the card number, displayed name and bank
     * name are all non-empty, so a card whose BIN lookup filled no bank name can't request a code.
     */
    private void updateVerCodeState() {
        if (!TextUtils.isEmpty(bankCardNum.getText())) {
            bankCardDel.setBackgroundResource(R.drawable.bank_delete_icon);
        } else {
            bankCardDel.setBackgroundResource(R.drawable.bank_scan_icon);
        }
        if (PhoneUtils.isValidPhone(phoneEdt.getText().toString()) &&
                !TextUtils.isEmpty(bankCardNum.getText().toString()) &&
                !TextUtils.isEmpty(nameTxt.getText().toString()) &&
                !TextUtils.isEmpty(bankName.getText().toString())) {
            veryCode.setEnabled(true);
            veryCode.setTextColor(getResources().getColor(R.color.brand_green));
        } else {
            veryCode.setTextColor(getResources().getColor(R.color.text_gray));
            veryCode.setEnabled(false);
        }
    }

    /**
     * Returns the state it applies to the submit button. The code clause passes when a code is
     * typed or when the bank name is empty: with name, card and phone filled, no code, no bank
     * name and the box checked it gives true, while the same inputs with a bank name shown give
     * false until a code is entered.
     */
    private boolean updateSubmitState() {
        if (!TextUtils.isEmpty(nameTxt.getText()) &&
                !TextUtils.isEmpty(bankCardNum.getText()) &&
                !TextUtils.isEmpty(phoneEdt.getText()) &&
                (!TextUtils.isEmpty(VerCodeEdt.getText()) || TextUtils.isEmpty(bankName.getText().toString())) &&

                mCheckBox.isChecked()) {
            bandCardSubmit.setEnabled(true);
            return true;
        } else {
            bandCardSubmit.setEnabled(false);
            return false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Any edit in the three watched fields re-checks both buttons, submit first.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitState();
        updateVerCodeState();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Querying on blur sends one lookup per edit session rather than per keystroke; an empty
        // field sends none, and a previous BIN result stays on screen until cleared.
        if (!hasFocus && bankCardNum.getText().length() > 0) {
            queryCardBin(bankCardNum.getText().toString());
        }
    }

    /**
     * Setting text here does not run the watchers, so button states update only on the next edit
     * or toggle.
     */
    public void clearCardBin() {
        cardBinImage.setImageDrawable(null);
        bankName.setText("");
    }

    public void showCardBin(final QueryCardBinDTO dto) {
        // A null dto changes nothing, leaving any previous result on screen.
        if (dto != null) {
            // 加载图标
            ImageLoader.display(cardBinImage, dto.ico);
            bankName.setText(dto.bankName + "");
        }
    }

    /**
     * Runs when the title-bar action is tapped.
     */
    public abstract void initialize();

    /**
     * Called after the code button disables itself; receives the unmasked name and raw field text.
     */
    public abstract void requestVerCode(final String userName, final String cardNum, final String phone);

    public abstract void submitBind(final String userName, final String cardNum, final String phone,final String verCode);

    /**
     * Receives the full card number typed so far, sent when the card field loses focus.
     */
    public abstract void queryCardBin(final String cardBin);

    public abstract void openBindCardAgreement();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scan results for request code 100 are handled here.
        if (requestCode == scanRequestCode) {

            // On success, spaces are stripped from the scanned number before it fills the card
            // field, which runs the text watchers; if the field held focus, clearFocus then fires
            // onFocusChange and so queries the BIN.
            if (resultCode == RESULT_OK) {
                String filePath = data.getStringExtra(filePathKey);
                String bankNum = data.getStringExtra(bankNumKey);
                bankNum = bankNum.replaceAll(" ", "");
                bankNum.indexOf(' ');
                bankCardNum.setText(bankNum);
                bankCardNum.clearFocus();
                String confidence = data.getStringExtra(confidenceKey);
                LogUtils.debug("filePath is : " + filePath + "; bankNum is : " + bankNum + "; confidence is : " + confidence);
            } else if (resultCode == 10
                    || resultCode == 11) {
                String msg = data.getStringExtra(msgKey);
                ToastUtils.showToastWithFallback(msg);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Camera is preset to -1, so if the result arrays omit it the check still counts it as not
        // granted; any other request code goes to the superclass.
        if (requestCode == 100) {
            Map<String, Integer> perms = new HashMap<>();
            int permissionsGranted = PackageManager.PERMISSION_GRANTED;
            perms.put(Manifest.permission.CAMERA, -1);
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }
            if (perms.get(Manifest.permission.CAMERA) != permissionsGranted) {
                ToastUtils.showToastWithFallback("请打开相机权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer ticks against the code button once the activity is gone.
        countDownTimer.cancel();
    }
}
