/*
 * Binds a bank card to the signed-in user. The screen shows the user's masked name and collects a
 * card number, the bank's reserved phone number and an SMS code. It sends three kinds of request
 * through DataServiceV3: a card BIN lookup when the card field loses focus, an SMS code request,
 * and the bind request. Responses return through eventCallback and are routed by the type of
 * resData. A verification response stores orderNO, which the later bind request sends, so the code
 * should be requested before submitting. A successful bind either closes the screen or loads
 * authentication forms (event 3044), which may open ResetPasswordSecActivity.
 */
package com.minofen.insurance.module.version200.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.BandBankCard;
import com.minofen.insurance.datatransaction.jsonbeans.BandBankCardVer;
import com.minofen.insurance.datatransaction.jsonbeans.QueryCardBin;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.insurance.ui.activity.BandBankCardActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;

import java.util.HashMap;
import java.util.Map;

import minofen.com.sdkManager.ScanLauncher;

public class BandBankCardFragment extends FragmentBaseVersion200 implements View.OnClickListener,ImageManager.ImageDownloadCallback{
    /**
     * Kept as a field so that a failed verification response and onDestroy can stop the countdown
     * started in onClick.
     */
    CountDownTimer coundDownTimer = null;
    /**
     * Sent under Constants.FROM to ResetPasswordSecActivity so that screen can tell it was opened
     * from card binding.
     */
    public static String FROM_BIND_BANK = "from_bind_bank";
    private View bankName;
    private TextView goToTips;
    private Button submit;
    private TextView veryCode;
    private ImageView cardBindImage;
    private ImageView bankCodeDele;
    private TextView bankNameTxt;
    private View cardBinLine;
    /**
     * Set from the orderNo of a successful verification response and sent as bindCardOtpOrderNo;
     * it stays null until a code request succeeds.
     */
    private String orderNO;
    /**
     * Starts empty and is replaced by the full, unmasked user name in onViewCreated; requests send
     * this value, not the masked text shown in nameTxt.
     */
    private String userName = "";
    /**
     * Filled with the user's phone number only after a successful bind; it is then used as the
     * cache key and the "account" extra for the authentication step.
     */
    private String accountNo;
    private UserAuthenticationForms userAuthenticationForms;
    private CheckBox checkBox;

    /**
     * When the card field loses focus and holds text, a BIN lookup is sent; the getActivity check
     * skips it once the fragment is detached.
     */
    View.OnFocusChangeListener listener = new View.OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            if (!hasFocus)
            {
                if(getActivity()!=null && bankCrad.getText().length()>0){
                    queryCardBin();
                }
            }
        }
    };
    /**
     * Registered on the phone, card and verification-code fields, so any edit to them refreshes
     * both buttons; nameTxt is set once and is not watched.
     */
    private TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(getActivity()!=null){
                if(!TextUtils.isEmpty(bankCrad.getText())){
                    // One ImageView serves as both the clear button and the scan button; onClick
                    // picks the action from the same emptiness test.
                    bankCodeDele.setBackgroundResource(R.drawable.bank_delete_icon);
                }else{
                    bankCodeDele.setBackgroundResource(R.drawable.bank_scan_ionc);
                }
                // The code button is enabled only for a valid mobile number plus non-empty card
                // and name; the countdown's onFinish also re-enables it.
                if(Utils.isMobileNO(phoneEdt.getText().toString())&&!TextUtils.isEmpty(bankCrad.getText().toString())&&!TextUtils.isEmpty(nameTxt.getText().toString())){
                    veryCode.setEnabled(true);
                    veryCode.setTextColor(getResources().getColor(R.color.topbar_right_clolor));
                }else{
                    veryCode.setTextColor(getResources().getColor(R.color.text_hint_gray));
                    veryCode.setEnabled(false);
                }
                queSubmitStatus();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates to the base fragment to build the view; all lookups happen in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        nameTxt = (TextView) v.findViewById(R.id.band_card_tv_identify_name);
        bankCrad = (EditText) v.findViewById(R.id.band_card_tv_card_num);
        phoneEdt = (EditText) v.findViewById(R.id.band_card_tv_phone_name);
        bankName = v.findViewById(R.id.band_card_name_group);
        cardBinLine = v.findViewById(R.id.kabin_line);
        bankNameTxt = (TextView) v.findViewById(R.id.bank_name);
        cardBinLine.setVisibility(View.VISIBLE);
        bankCodeDele = (ImageView) v.findViewById(R.id.band_card_dele_card_num);
        bankCodeDele.setOnClickListener(this);
        phoneEdt.addTextChangedListener(editTextWatcher);
        bankCrad.addTextChangedListener(editTextWatcher);
        bankCrad.setOnFocusChangeListener(listener);
        goToTips = (TextView) v.findViewById(R.id.goto_tips);
        goToTips.setOnClickListener(this);
        cardBindImage = (ImageView) v.findViewById(R.id.cardBinImage);
        submit = (Button) v.findViewById(R.id.band_card_submit);
        submit.setOnClickListener(this);
        veryCode = (TextView) v.findViewById(R.id.band_card_get_ver_code);
        veryCode.setOnClickListener(this);
        veryCode.setEnabled(false);
        verEdt = (EditText) v.findViewById(R.id.band_card_tv_ver_num);
        verEdt.addTextChangedListener(editTextWatcher);
        initActionBarPanel();
        ((BandBankCardActivity) getActivity()).setResultCallback(onActivityResult);

        UserData userData = getServiceDataMgr().getUserData();
        if (userData.getUserName()!=null) {
            userName = userData.getUserName();
            String cardUserName = userData.getUserName();
            // Names shorter than two characters are not set, so the layout's text stays. Only the
            // second character is masked: "AB" becomes "A*", "ABC" becomes "A*C", "ABCD" becomes
            // "A*CD".
            if (cardUserName != null && cardUserName.length() >= 2) {
                StringBuffer cardId = new StringBuffer();
                if (cardUserName.length() == 2) {
                    cardId
                            .append(cardUserName.substring(0, 1))
                            .append('*');
                } else if (cardUserName.length() > 2) {
                    cardId
                            .append(cardUserName.substring(0, 1))
                            .append('*')
                            .append(cardUserName.substring(2, cardUserName.length()));
                }
                nameTxt.setText(cardId.toString());
            }

        }
        // The base fragment's onViewCreated runs last, after all views are bound and listeners
        // set.
        super.onViewCreated(v, savedInstanceState);
    }

    /**
     * The left panel is a back icon that finishes the activity. The right panel is a text label
     * that opens the configured bank list page.
     */
    private void initActionBarPanel(){
        ActionBarPanel.BasePanelAdapter leftPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftPanel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        ActionBarPanel.BasePanelAdapter rightPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        rightPanel.addPanel(null, "支持银行", getResources().getColor(R.color.new_recommendation_item_price2));
        setActionBarPanel(leftPanel, rightPanel, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if(panelType== ActionBarPanel.PanelSide.LEFT){
                    getActivity().finish();
                }else if (panelType == ActionBarPanel.PanelSide.RIGHT){
                    String appTipsUrl = AppConfig.instance.getString("app_bank_list");
                    if(appTipsUrl!=null){
                        // Fixed query parameters are appended to the configured URL; nothing is
                        // opened if the "app_bank_list" key has no value.
                        appTipsUrl = appTipsUrl+"?bindType=1&productId=dd";
                        JumpManager.getInstance(getActivity()).setFragment(BandBankCardFragment.this).jump(appTipsUrl).commit();
                    }
                }
            }
        });
    }


    /**
     * Request code passed to the scanner and matched against requestCode when the host forwards
     * the result.
     */
    int INTO_BANK_CARDSCAN_PAGE = 100;
    String KEY_FILEPATH = "filePath";
    String KEY_BANK_NUM = "bankNum";
    String KEY_CONFIDENCE = "confidence";
    String KEY_MSG = "msg";
    BandBankCardActivity.onActivityResult onActivityResult = new BandBankCardActivity.onActivityResult() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == INTO_BANK_CARDSCAN_PAGE && resultCode == Activity.RESULT_OK) {
                // 取结果显示到Text上
                String filePath = data.getStringExtra(KEY_FILEPATH); // 银行卡图片地址
                String bankNum = data.getStringExtra(KEY_BANK_NUM);//银行卡号
                // Scanned numbers may contain spaces, which are removed before display; for
                // example "1234 5678" becomes "12345678".
                bankNum = bankNum.replaceAll(" ", "");
                int indexLf = bankNum.indexOf(" ");

                // setText fires the TextWatcher, which refreshes the buttons; clearFocus then
                // fires the focus listener, which sends a BIN lookup for the scanned number.
                bankCrad.setText(bankNum.toString());
                bankCrad.clearFocus();

                String confidence = data.getStringExtra(KEY_CONFIDENCE); // 匹配程度
                ZALog.d(BandBankCardFragment.this.getClass().getName(), "filePath is : " + filePath + "; bankNum is : " + bankNum
                        + "; confidence is : " + confidence);

            } else if (requestCode == INTO_BANK_CARDSCAN_PAGE && resultCode == 10) {
                // 拍照出错,msg 为原因
                String msg = data.getStringExtra(KEY_MSG); // 错误原因
                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            } else if (requestCode == INTO_BANK_CARDSCAN_PAGE && resultCode == 11) {
                // 识别出错,msg 为原因
                String msg = data.getStringExtra("msg"); // 错误原因
                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Returns true and turns submit green and enabled only when name, card, phone and code are all
     * non-empty; phone format is not checked here. When detached it returns false and leaves the
     * views alone.
     */
    private boolean queSubmitStatus(){
        boolean subStatus = false;
        if(getActivity()!=null){
            if(!TextUtils.isEmpty(nameTxt.getText())&&!TextUtils.isEmpty(bankCrad.getText())&&!TextUtils.isEmpty(phoneEdt.getText())&&!TextUtils.isEmpty(verEdt.getText())){
                submit.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
                submit.setEnabled(true);
                subStatus = true;
            }else{
                submit.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
                submit.setEnabled(false);
            }
        }
        return subStatus;
    }


    private TextView nameTxt;
    private EditText bankCrad;
    private EditText phoneEdt;
    private EditText verEdt;
    private UserIdAuthentication userIdAuthentication = new UserIdAuthentication();

    @Override
    public void onClick(View v) {
        // Four separate switch statements each handle one view id; a click matches at most one of
        // them.
        switch (v.getId()){
            case R.id.band_card_dele_card_num:
                if(TextUtils.isEmpty(bankCrad.getText())){
                    // An empty field means scan: the scanner is launched, and its result comes
                    // back through onActivityResult with INTO_BANK_CARDSCAN_PAGE.
                    new ScanLauncher(getActivity()).checkAndScanBankCard(INTO_BANK_CARDSCAN_PAGE);
                }else{
                    // Clearing also removes the bank name and icon shown by an earlier BIN lookup.
                    bankCrad.setText("");
                    bankNameTxt.setText("");
                    cardBindImage.setImageDrawable(null);
                    bankCodeDele.setBackground(getResources().getDrawable(R.drawable.bank_scan_ionc));
                }
                break;
        }
        switch (v.getId()){
            case R.id.goto_tips:
                String appTipsUrl = AppConfig.instance.getString("bind_bank_tips");
                if(appTipsUrl!=null){
                    JumpManager.getInstance(getActivity()).setFragment(BandBankCardFragment.this).jump(appTipsUrl).commit();
                }
                break;
        }
        switch(v.getId()){
            case R.id.band_card_get_ver_code:
                // Checks run in order; the first failure shows its message and breaks before the
                // timer or request starts.
                if(TextUtils.isEmpty(nameTxt.getText().toString())){
                    showResultInfo("姓名不能为空");
                    break;
                }
                if(TextUtils.isEmpty(bankCrad.getText().toString())){
                    showResultInfo("银行卡号不能为空");
                    break;
                }
                if(TextUtils.isEmpty(phoneEdt.getText().toString())){
                    showResultInfo("请输入银行预留手机号");
                    break;
                }
                if(!Utils.isMobileNO(phoneEdt.getText().toString())){
                    showResultInfo("请输入正确手机号");
                    break;
                }
                // The button is blanked and disabled, then counts down 60 seconds in one-second
                // ticks; for example 45000 ms left shows "45S". onFinish restores the label and
                // re-enables it.
                veryCode.setText("");
                veryCode.setEnabled(false);
                coundDownTimer = new CountDownTimer(60000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        veryCode.setText(millisUntilFinished/1000 + "S");
                    }

                    @Override
                    public void onFinish() {
                        veryCode.setText(R.string.register_get_verify_number);
                        veryCode.setEnabled(true);
                    }
                }.start();
                // The request goes out after the timer starts; a failed response stops the timer
                // in eventCallback.
                getVerCode(userName,bankCrad.getText().toString(),phoneEdt.getText().toString());
                break;
        }
        switch (v.getId()){
            case R.id.band_card_submit:
                // Re-checks the fields so submit works only when all four are filled.
                if(queSubmitStatus()){
                    bandBankCard(userName,bankCrad.getText().toString(),phoneEdt.getText().toString(),"","1",verEdt.getText().toString());
                }
                break;
        }
    }

    private static final int REQUEST_LOCATION = 100;

    /**
     * Handles the result for request code 100 by checking the camera permission; other codes go to
     * the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                // CAMERA is pre-filled as denied, so if the result arrays leave it out, it still
                // counts as denied and the toast is shown.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initial
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "Some Permission is Denied",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Fire-and-forget: the response comes back later in eventCallback as a
     * BandBankCardVerResponse. productId and bindType are the same fixed values the bind request
     * uses.
     */
    private void getVerCode(String userName, String bankCrad, String mobile) {
        BandBankCardVer.BandBankCardVerRequest request = new BandBankCardVer.BandBankCardVerRequest();
        request.name = userName;
        request.bankCardNo = bankCrad;
        request.bankReservationPhone = mobile;
        request.productId = "";
        request.bindType = "1";
        DataServiceV3.getInstance().getBandBankCarVer(request);
    }

    /**
     * Sends whatever is in the card field now; the result is shown by showCardBinView from
     * eventCallback.
     */
    private void queryCardBin() {
        QueryCardBin.QueryCardBinRequest request = new QueryCardBin.QueryCardBinRequest();
        request.bankCardNo = bankCrad.getText().toString();
        DataServiceV3.getInstance().queryCardBin(request);
    }

    /**
     * The request's productId and bindType are always set to "" and "1"; only the name, card,
     * phone and SMS code come from the arguments.
     */
    private void bandBankCard(String userName,String bankCrad, String mobile,String productId,String bindType,String softCode) {
        BandBankCard.BandBankCardRequest request = new BandBankCard.BandBankCardRequest();
        request.name = userName;
        request.bankCardNo = bankCrad;
        request.bankReservationPhone = mobile;
        request.productId = "";
        request.bindType = "1";
        request.smsCaptcha = softCode;
        // Links this bind to the earlier SMS code request; it is null if no code request
        // succeeded.
        request.bindCardOtpOrderNo = orderNO;
        DataServiceV3.getInstance().bandBankCard(request);
    }
    /**
     * Each branch tests independently, by event id or by resData type, and every path except one
     * early return ends in the base class's eventCallback.
     */
    @Override
    public boolean eventCallback(int eventID, final Object eventTag, int resultCode, String resultMsg, Object resData) {

        // Handles the authentication forms result identified by event id 3044 and first hides the
        // progress shown before the request.
        if (eventID == 3044) {
            showProgress(false);
            if (resultCode == 0 && resData != null) {
                userAuthenticationForms = (UserAuthenticationForms) resData;
                // The whole forms response is cached under the phone number in accountNo.
                ZaDataCache.instance.saveCacheData(accountNo,
                        ZaDataCache.USER_AUTHENTICATION_FORMS,
                        userAuthenticationForms);

                    if (userAuthenticationForms.getResult() != null) {
                        UserIdAuthenticationResult userIdAuthenticationResult = new UserIdAuthenticationResult();
                        UserAuthenticationForms.Category category = null;
                        if (userAuthenticationForms.getResult().getAuthenticationCategory() != null && userAuthenticationForms.getResult().getAuthenticationCategory().size() >= 1) {
                            // The loop compares with <=, so on a tie the later entry wins;
                            // priorities [3, 1, 1] pick index 2.
                            category = userAuthenticationForms.getResult().getAuthenticationCategory().get(0);
                            // pick the category with the lowest priority value
                            for (int k = 0; k < userAuthenticationForms.getResult().getAuthenticationCategory().size(); k++) {
                                if (userAuthenticationForms.getResult().getAuthenticationCategory().get(k).getPriority() <= category.getPriority()) {
                                    category = userAuthenticationForms.getResult().getAuthenticationCategory().get(k);
                                }
                            }
                            userIdAuthenticationResult.setPriority(category.getPriority());
                            userIdAuthenticationResult.setStep(category.getStep());
                            // The chosen step is recorded as not yet passed and cached under the
                            // same account key.
                            userIdAuthenticationResult.setAuthResult(false);
                            userIdAuthentication.setResult(userIdAuthenticationResult);
                            ZaDataCache.instance.saveCacheData(accountNo,
                                    ZaDataCache.USER_AUTHENTICATION,
                                    userIdAuthentication);
                        }
                        // If the category list was empty, this check sees any result a previous
                        // response left in the userIdAuthentication field.
                        if (userIdAuthentication.getResult() != null) {
                            ZALog.d("+++++++ resetpw first step  = " + userIdAuthentication.getResult().getStep());
                            ZALog.d("+++++++ resetpw first priority  = "
                                    + userIdAuthentication.getResult().getPriority());
                            ZALog.d("+++++++ resetpw first account   = " + accountNo);
                            // Priority 6, step 1 or step 4 opens the reset-password flow for this
                            // account; step 3 and other values do nothing here.
                            if (userIdAuthentication.getResult().getPriority() == 6 || userIdAuthentication.getResult().getStep() == 1 || userIdAuthentication.getResult().getStep() == 4) {
                                Intent intent = new Intent(getActivity(), ResetPasswordSecActivity.class);
                                intent.putExtra(Constants.FROM, FROM_BIND_BANK);
                                intent.putExtra("account", accountNo);
                                startActivity(intent);
                            } else if (userIdAuthentication.getResult().getStep() == 3) {

                            }
                        }

                    }
                }else{
                    // This else pairs with the resultCode check above, so a failed or empty forms
                    // response shows the server's message.
                    showResultInfo(resultMsg);
                }

        }

        // After a successful bind, a trading password state of "1" closes the screen; otherwise
        // authentication forms are requested for the user's phone number.
        if(resData instanceof BandBankCard.BandBankCardResponse){
            showProgress(false);
            BandBankCard.BandBankCardResponse response = (BandBankCard.BandBankCardResponse)resData;
            if(response!=null && response.code == 0){
                showResultInfo(response.returnMsg);
                String data = getServiceDataMgr().getUserData().getTradingPasswdState();
                if("1".equals(data)){
                    getActivity().finish();
                }else{
                    UserData userData = getServiceDataMgr().getUserData();
                    if (userData.getPhoneNumber()!=null){
                        accountNo = userData.getPhoneNumber();
                    }else{
                        // Returns early when the user has no phone number; the later branches
                        // cannot match a BandBankCardResponse, so nothing is skipped.
                        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);
                    }
                    showProgress(true);
                    // The reply arrives as event 3044 and is handled at the top of this method.
                    getModuleDataServiceMgr().getUserAuthenticationFormsList(accountNo);
                }
            }else{
                showResultInfo(resultMsg);
            }
        }
        // A successful BIN lookup fills in the bank name and icon; a failure shows the message.
        if(resData instanceof QueryCardBin.QueryCardBinResponse){
            QueryCardBin.QueryCardBinResponse response = (QueryCardBin.QueryCardBinResponse)resData;
            if(response!=null && response.code == 0){
                showCardBinView(response);
            }else{
                showResultInfo(resultMsg);
            }
        }
        if(resData instanceof BandBankCardVer.BandBankCardVerResponse){
            BandBankCardVer.BandBankCardVerResponse response = (BandBankCardVer.BandBankCardVerResponse)resData;
            if(response!=null&&response.code ==0){
                // Stored for the later bind request, which sends it as bindCardOtpOrderNo.
                orderNO=response.orderNo;
                showResultInfo("验证码发送成功！");
            }else{
                if(coundDownTimer!=null){
                    // onFinish is called by hand to restore the button label and re-enable it,
                    // then cancel stops any further ticks.
                    coundDownTimer.onFinish();
                    coundDownTimer.cancel();
                }
                showResultInfo(resultMsg);
            }
        }

        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its ticks do not update views after the fragment is destroyed.
        if (coundDownTimer != null) {
            coundDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void showCardBinView(QueryCardBin.QueryCardBinResponse response) {
        if(response!=null){
            // A default bank icon shows at once and stays unless the download below succeeds.
            cardBindImage.setImageDrawable(getResources().getDrawable(R.drawable.bank_default));
            // downloadCallback treats extraData as the target ImageView, so the image view is
            // passed along with the icon URL.
            startDownloadImage(response.ico,cardBindImage,this);
            bankNameTxt.setText(""+response.bankName);
        }
    }

    @Override
    public void downloadCallback(String downloadUrl, boolean bSuccess, Bitmap bitmap, Object extraData) {
        // A failed download or a null bitmap leaves the placeholder in place; a loaded icon is
        // cropped to fill the view.
        if(bSuccess && extraData!=null){
            ImageView image = (ImageView) extraData;
            if(bitmap!=null){
                image.setImageDrawable(new BitmapDrawable(getResources(),bitmap));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }
}
