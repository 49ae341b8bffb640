/*
 * Shows the stored user's masked phone number and head picture, and offers two ways to log in:
 * face capture through the liveness SDK, or the password login activity. A face capture comes back
 * in onActivityResult, where the best frame is uploaded. eventCallback then drives the rest of the
 * chain in order: the match reply (2016) triggers userLogin with the stored credentials, the login
 * reply (103/104) requests account info, and the account-info reply (108) opens the main activity.
 * The changeLoginAccount flag read from the launching intent is passed on only to the password
 * screen. The back key exits the app through the service data manager.
 */
package com.minofen.insurance.module.version110.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.ui.activity.UserLoginActivity;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.livedetectionsdk.ZALivenessSDK;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录分发页面，用户可选择人脸登录或者密码登录
 */
@LogPageName(name = "LoginDispatchFragment")
public class LoginDispatchFragment extends FragmentBaseVersion110 implements View.OnClickListener, ImageManager.ImageDownloadCallback {

    private de.hdodenhof.circleimageview.CircleImageView headImage;

    private TextView nameText;

    private Button faceLoginButton;

    private Resources resources;

    /**
     * Stays "" when there is no user data; downloadCallback compares each finished URL with this
     * value, so only the current user's picture is applied.
     */
    private String headPicUrl;

    private boolean changeLoginAccount;

    public LoginDispatchFragment() {
        headPicUrl = "";
        changeLoginAccount = false;
        autoLogin = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read from the hosting activity's intent, false when absent, and forwarded unchanged when
        // the password route is chosen in onClick.
        changeLoginAccount = this.getActivity().getIntent()
                               .getBooleanExtra("KEY_CHANGE_LOGIN_ACCOUNT", false);

        setActionBarOverlay(true);
        setActionBarBackground(null);
        setActionBarTitle("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached here because eventCallback looks up the login error strings through it, so this
        // must run before any login reply arrives.
        resources = getResources();
        faceLoginButton = (Button) view.findViewById(R.id.login_by_face_btn);
        faceLoginButton.setOnClickListener(this);
        View login_by_pw_btn = view.findViewById(R.id.login_by_pw_btn);
        login_by_pw_btn.setOnClickListener(this);
        headImage = (CircleImageView) view.findViewById(R.id.user_head);
        UserData userData = getServiceDataMgr().getUserData();
        nameText = (TextView) view.findViewById(R.id.login_dp_name);
        if (userData != null) {
            headPicUrl = userData.getHeadPicUrl();
            String strMobile = userData.getPhoneNumber();
            String phoneNumber;
            // Only an 11-character number is masked, keeping the first three and last three
            // characters: "13812345678" becomes "138" + "*****" + "678" = "138*****678". Any other
            // length is shown as is.
            int length = strMobile.length();
            if (length == 11) {
                String head = strMobile.substring(0, 3);
                String dot = "";
                // Five asterisks cover characters 3 to 7, which substring(0, 3) and substring(8,
                // 11) leave out.
                for (int i = 0; i < 5; i++) {
                    dot += "*";
                }
                String tail = strMobile.substring(8, 11);
                phoneNumber = head + dot + tail;
            } else {
                phoneNumber = strMobile;
            }
            nameText.setText(phoneNumber);
            // The download starts only for a non-empty URL; downloadCallback casts the tag it
            // receives to ImageView to set the bitmap.
            if (headPicUrl != null && !headPicUrl.isEmpty()) {
                startDownloadImage(getServiceDataMgr().getUserData().getHeadPicUrl(), headImage, this);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The same code is passed to capturePhoto and matched here, so a result is handled only when
     * it comes from the face capture.
     */
    private final int faceRequestCode = 20001;
    private final int secondaryRequestCode = 30001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZALog.d("LoginDisptachFragment onActivityResult" + requestCode);
        // Only result code 1 does anything; 0, 2, 3 and any other value are ignored.
        if (faceRequestCode == requestCode) {
            switch (resultCode) {
                case 0:
                    break;
                case 1:
                    try {
                        // If bestFrameInfo is not valid JSON or has no img_data_len key, org.json
                        // throws JSONException, which is swallowed, so no upload is made.
                        JSONObject extra = new JSONObject(data.getStringExtra("bestFrameInfo"));
                        Object o = extra.get("img_data_len");
                        if (o != null) {
                            String faceData = data.getStringExtra("bestFrameData");
                            // The spinner stays up until the 2016 reply reaches eventCallback,
                            // which hides it.
                            showProgress(true);
                            getModuleDataServiceMgr()
                                    .uploadFreshPhoto(faceData, getServiceDataMgr().getUserData().getPhoneNumber());
                        }
                    } catch (JSONException e) {
                        // 解析失败时忽略
                    }
                    break;
                case 2:
                    break;
                case 3:
                    break;

            }
        }

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.login_by_face_btn) { // 开始扫描人脸
            // Opens the SDK capture screen; its result returns to onActivityResult under
            // faceRequestCode.
            ZALivenessSDK.capturePhoto(this, faceRequestCode);
        } else if (id == R.id.login_by_pw_btn) { // 密码登陆
            Intent intent = new Intent();
            intent.setClass(getActivity(), UserLoginActivity.class);
            intent.putExtra("KEY_CHANGE_LOGIN_ACCOUNT", changeLoginAccount);
            intent.putExtra("normal_login", true);
            getActivity().startActivity(intent);
            // The hosting activity is finished after the password screen starts, so going back
            // does not return here.
            getActivity().finish();
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (eventID == 2016) { // 人脸识别结果
            ZALog.d("ScanFaceFragment+++++resultCode" + resultCode);
            showProgress(false);
            // A non-zero resultCode means the request failed, and the server message is shown. On
            // zero, the data string is the match code: "1" continues the login, the three listed
            // negative codes get fixed messages, and anything else shows resultMsg.
            if (resultCode == 0) {
                String result = (String) data;
                ZALog.d("ScanFaceFragment+++++result" + result);
                if (result.equals("1")) { // 1代表匹配成功
                    UserData userData = getServiceDataMgr().getUserData();
                    // Logs in with the credentials already stored in UserData, and shows the
                    // spinner again until the 103/104 reply hides it.
                    getServiceDataMgr()
                            .userLogin(userData.getPhoneNumber(), userData.getPassword(), userData.getThirdLoginOpenID(),
                                    userData.getLoginType());
                    showProgress(true);
                } else if (result.equals("-1")) {
                    Toast.makeText(getActivity(), R.string.face_login_fail, Toast.LENGTH_SHORT).show();
                } else if (result.equals("-50")) {
                    Toast.makeText(getActivity(), R.string.face_login_no_base_ph, Toast.LENGTH_SHORT).show();
                } else if (result.equals("-51")) {
                    Toast.makeText(getActivity(), R.string.face_login_no_account, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), resultMsg, Toast.LENGTH_SHORT).show();
                    ZALog.d("ScanFaceFragment" + resultMsg);
                }
            } else {
                Toast.makeText(getActivity(), resultMsg, Toast.LENGTH_SHORT).show();
            }
        } else if (eventID == 103
                   || eventID == 104) { // 用户登录结果
            showProgress(false);
            ZALog.d("userLoginResult ----" + resultCode + " :" + resultMsg);

            // Code 10 and code 1 get local messages, other non-zero codes show the server text,
            // and only 0 continues.
            if (resultCode == 10) {
                showResultInfo(resources.getString(R.string.user_not_found));
            } else if (resultCode == 1) {
                showResultInfo(resources.getString(R.string.user_account_password_mismatch));
            } else if (resultCode != 0) {
                showResultInfo(resultMsg);
            }

            if (resultCode == 0) {
                // On success, account info is requested and the spinner stays up until event 108
                // completes the flow. Returning true stops the base class from also handling the
                // event, while failures fall through to super.
                if (getServiceDataMgr().needCompleteUserAccountInfo()) {
                    getServiceDataMgr().getUserAccountInfo(null);
                    showProgress(true);
                } else {
                    getServiceDataMgr().getUserAccountInfo(null);
                    showProgress(true);
                }
                return true;
            }
        } else if (eventID == 108) { // 获取用户信息结果
            ZALog.d("ZALogin Fragment getUserInfoResult = " + resultCode + " resultMsg = " + resultMsg);
            showProgress(false);

            // Runs whatever resultCode 108 carries. It finishes the activity with result 0, then
            // starts the main activity and marks it as reached from the login screen through face
            // login.
            this.getActivity().setResult(0);
            this.getActivity().finish();
            Intent newIntent = new Intent();
            newIntent.setClass(this.getActivity(), ZAMainActivity.class);
            // 将登陆界面的值传递回去
            newIntent.putExtra(Constants.TAG_PARENT, Constants.PARENT_LOGIN);
            newIntent.putExtra(Constants.TAG_LOGINBYFACE, true);
            getActivity().startActivity(newIntent);
            return true;
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void downloadCallback(String url, boolean success, Bitmap bmp, Object tag) {
        // Only a successful download whose URL matches the current headPicUrl is applied, so a
        // late result for another URL is dropped.
        if (success && url.equals(headPicUrl)) {
            ((ImageView) tag).setImageBitmap(bmp);
        }
    }

    private boolean autoLogin;

    // 处理返回键事件

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of the back key exits the app; the key is still passed on to
        // super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.getServiceDataMgr().exitMinoFenApp();
        }
        return super.onKeyDown(keyCode, event);
    }
}
