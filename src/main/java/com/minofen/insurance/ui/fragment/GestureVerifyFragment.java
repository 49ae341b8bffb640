/*
 * Implements the gesture-unlock check screen. It reads launch extras in onCreate, builds the
 * header and a GestureVerifyView in onViewCreated, and then reacts to the view's success and
 * failure callbacks. On success it resets the per-account attempt counter, kept in AppSettings
 * under "gesture_times" plus the account ID, and finishes the host activity with RESULT_OK.
 * Outside the gesture-settings flow, each failure decrements that counter, and the last attempt
 * opens a blocking dialog that logs the user out. Links let the user reset the gesture through a
 * stacked forget fragment or switch accounts, and both paths end by finishing the activity.
 */
package com.minofen.insurance.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.user.gesture.widget.GestureDrawline;
import com.minofen.insurance.ui.view.widget.ZConfirmDialog;
import com.minofen.insurance.ui.view.widget.GestureVerifyView;



import com.minofen.insurance.module.ZAFragmentFactory;

@LogPageName(name = "GestureVerifyFragment")
public class GestureVerifyFragment extends ZAFragmentBase implements View.OnClickListener, ImageManager.ImageDownloadCallback {

    /**
     * Intent extra keys read in readLaunchExtras and onAttach; PARAM_PHONE_NUMBER and
     * PARAM_INTENT_HEADURL are also reused as Bundle keys for the forget fragment's arguments.
     */
    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";

    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

    public static final String PARAM_INTENT_HEADURL = "PARAM_INTENT_HEADURL";

    public static final String PARAM_INTENT_SHOWSTROKE = "PARAM_INTENT_SHOWSTROKE";

    public static final String PARAM_INTENT_ENABLE_BACKKEY = "PARAM_INTENT_ENABLE_BACKKEY";

    public static final String PARAM_FROM_WHERE = "PARAM_FROM_WHERE";

    /**
     * Only compared in onActivityResult, where a cancelled result carrying this request code
     * finishes the host activity.
     */
    private static final int REQUEST_CODE = 99;

    private RelativeLayout topLayout;

    private TextView titleText;

    private TextView cancelText;

    private ImageView userLogo;

    private TextView phoneNumberText;

    private TextView tipText;

    private FrameLayout gestureContainer;

    private TextView forgetGestureText;

    private TextView otherAccountText;

    private String phoneNumber;

    private String intentCode;

    private String headUrl;

    private GestureVerifyView gestureView;

    private boolean showStroke;

    private ZAFragmentBase forgetFragment;

    /**
     * Attempts left, as read from AppSettings on the latest failed check; stays -1 until the first
     * counted failure.
     */
    private int remainingTimes = -1;

    /**
     * Flow marker from the launch intent. The value "from_gesture_setting" switches failures to a
     * plain retry message with no counting, and the marker is forwarded to the gesture setting
     * screen after a reset.
     */
    private String fromWhere = "";

    private long lastCheckTime = 0;

    /**
     * When false, the back key is swallowed in onKeyDown and the other-account link stays visible
     * as the way off this screen.
     */
    private boolean enableBackKey = true;// 是否启用返回键

    /**
     * Attached to the retry dialog so the first back-key press is consumed and cannot dismiss it;
     * repeated presses and other keys fall through to default handling.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                return true;
            } else {
                return false; // 默认返回 false
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the flow marker at attach time, before onCreate; with no extras or no such key,
        // fromWhere keeps its empty default.
        if (getActivity().getIntent().getExtras() != null && getActivity().getIntent().getExtras().get(PARAM_FROM_WHERE) != null) {
            fromWhere = (String) getActivity().getIntent().getExtras().get(PARAM_FROM_WHERE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before onViewCreated, because bindViews passes intentCode and
        // showStroke to the gesture view and checks enableBackKey.
        readLaunchExtras();
        setLayout(com.minofen.appbasemodule.R.layout.activity_gesture_verify);
        showActionBar(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The cancelled result is set on every back-key press before deciding who handles it,
            // so the caller sees RESULT_CANCELED unless a later successful check overwrites it
            // with RESULT_OK.
            getActivity().setResult(Activity.RESULT_CANCELED);
            // While the forget fragment is on top, the press goes to the activity so the back
            // stack pops that fragment instead of leaving this screen.
            if (forgetFragment != null && forgetFragment.isVisible()) {
                getActivity().onBackPressed();
                return true;
            }
            if (!enableBackKey) {// 禁用返回键
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindVerifyClickListeners();
    }

    // 读取启动参数
    private void readLaunchExtras() {
        Intent intent = getActivity().getIntent();
        phoneNumber = intent.getStringExtra(PARAM_PHONE_NUMBER);
        intentCode = intent.getStringExtra(PARAM_INTENT_CODE);
        headUrl = intent.getStringExtra(PARAM_INTENT_HEADURL);
        showStroke = intent.getBooleanExtra(PARAM_INTENT_SHOWSTROKE, true);
        enableBackKey = intent.getBooleanExtra(PARAM_INTENT_ENABLE_BACKKEY, true);
    }

    private void bindViews(View view) {
        topLayout = (RelativeLayout) view.findViewById(com.minofen.appbasemodule.R.id.top_layout);
        titleText = (TextView) view.findViewById(com.minofen.appbasemodule.R.id.text_title);
        cancelText = (TextView) view.findViewById(com.minofen.appbasemodule.R.id.text_cancel);
        userLogo = (ImageView) view.findViewById(com.minofen.appbasemodule.R.id.user_logo);
        phoneNumberText = (TextView) view.findViewById(com.minofen.appbasemodule.R.id.text_phone_number);
        tipText = (TextView) view.findViewById(com.minofen.appbasemodule.R.id.text_tip);
        gestureContainer = (FrameLayout) view.findViewById(com.minofen.appbasemodule.R.id.gesture_container);
        forgetGestureText = (TextView) view.findViewById(com.minofen.appbasemodule.R.id.text_forget_gesture);
        otherAccountText = (TextView) view.findViewById(com.minofen.appbasemodule.R.id.text_other_account);

        // The header prefers the user-center nickname when it is non-blank. Otherwise it shows the
        // stored phone number with its fourth to seventh characters replaced, so 13812345678
        // becomes 138****5678.
        UserData userData = getServiceDataMgr().getUserData();
        if (userData.getNickName() != null && userData.getNickNameUserCenter() != null
                && !userData.getNickNameUserCenter().trim().equals("")) {
            phoneNumberText.setText(userData.getNickNameUserCenter());
        } else {
            String phone = userData.getPhoneNumber();
            if (!TextUtils.isEmpty(phone)) {
                phone = phone.substring(0, 3) + "****" + phone.substring(7);
                phoneNumberText.setText(phone);
            }
        }

        // The default portrait is set first so something shows while an uncached head image
        // downloads; the ImageView is passed as the callback object and comes back in
        // downloadCallback.
        if (!StringUtils.isEmpty(headUrl)) {
            userLogo.setImageResource(com.minofen.appbasemodule.R.drawable.head_portrait_default);
            Bitmap bitmap = ImageManager.getInstance().getBitmap(headUrl);
            if (bitmap != null) {
                userLogo.setImageBitmap(bitmap);
            } else {
                startDownloadImage(headUrl, userLogo, this);
            }
        } else {
            userLogo.setImageResource(com.minofen.appbasemodule.R.drawable.head_portrait_default);
        }

        // The view receives the expected code from the intent and whether to draw the stroke;
        // setParentView below places it into the container.
        gestureView = new GestureVerifyView(getContext(), true, intentCode, showStroke, new GestureDrawline.GestureCallBack() {

            @Override
            public void onGestureCodeInput(String lastInputCode) {

            }

            @Override
            public void onCheckedSuccess() {
                String accountID = getServiceDataMgr().getUserData().getAccountID();
                // 成功后把剩余次数恢复
                AppSettings.settings.put("gesture_times" + accountID, 5);
                // Success clears the view's delay, while a failure sets it to 1300 before updating
                // the tip.
                gestureView.setDelay(0);
                // RESULT_OK tells the launching screen the gesture matched; the slide animation is
                // applied right after finish.
                GestureVerifyFragment.this.getActivity().setResult(Activity.RESULT_OK);
                GestureVerifyFragment.this.getActivity().finish();
                GestureVerifyFragment.this.getActivity().overridePendingTransition(com.minofen.appbasemodule.R.anim.push_left_in, com.minofen.appbasemodule.R.anim.push_left_out);
            }

            @Override
            public void onCheckedFail() {
                gestureView.setDelay(1300);
                // In the gesture-settings flow, failures are unlimited and the counter in
                // AppSettings is left untouched.
                if ("from_gesture_setting".equals(fromWhere)) {
                    tipText.setVisibility(View.VISIBLE);
                    tipText.setText("密码错误，请重新输入手势密码");
                } else {
                    String accountID = getServiceDataMgr().getUserData().getAccountID();
                    // The counter is read and the decremented value written back before the
                    // message is chosen. A stored 3 becomes 2 and the tip says 2 attempts remain;
                    // a stored value of 1 or less shows zero attempts and opens the retry dialog.
                    remainingTimes = AppSettings.settings.getInt("gesture_times" + accountID);
                    int left = remainingTimes - 1;
                    String times = String.valueOf(left);
                    AppSettings.settings.put("gesture_times" + accountID, left);
                    if (remainingTimes <= 1) {
                        tipText.setText("密码错误，还可以输入0次");
                        showRetryDialog();
                    } else {
                        tipText.setText("密码错误，还可以输入" + times + "次");
                    }
                }
                // The red colour and shake animation apply to both failure branches.
                tipText.setTextColor(Color.RED);
                Animation shake = AnimationUtils.loadAnimation(getContext(), com.minofen.appbasemodule.R.anim.shake);
                tipText.startAnimation(shake);
            }
        });

        gestureView.setParentView(gestureContainer);

        // The switch-account link is shown only when the back key is disabled.
        if (enableBackKey) {
            otherAccountText.setVisibility(View.GONE);
        }
    }

    // 设置点击监听
    private void bindVerifyClickListeners() {
        // All three links route to onClick, which dispatches on the view ID.
        cancelText.setOnClickListener(GestureVerifyFragment.this);
        forgetGestureText.setOnClickListener(GestureVerifyFragment.this);
        otherAccountText.setOnClickListener(GestureVerifyFragment.this);
    }

    /**
     * Returns an empty string for null, empty or inputs shorter than 11 characters; otherwise it
     * keeps the first three and the eighth to eleventh characters around four asterisks.
     */
    private String maskPhone(String phone) {
        String returnValue = "";
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            returnValue = phone.subSequence(0, 3) + "****" + phone.subSequence(7, 11);
        }
        return returnValue;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.minofen.appbasemodule.R.id.text_cancel) {
            getActivity().finish();
        } else if (id == com.minofen.appbasemodule.R.id.text_forget_gesture) {
            // A new forget fragment is created on every tap; its finish listener, not this
            // fragment, handles the outcome once identity is verified.
            forgetFragment = ZAFragmentFactory.instance().createFragment("GESTURE_FORGET_FRAGMENT", -1);
            UserData user = getServiceDataMgr().getUserData();

            Bundle args = new Bundle();
            args.putString(FRAGMENT_TITLE, getString(com.minofen.appbasemodule.R.string.gesture_login));
            args.putString(PARAM_PHONE_NUMBER, user.getPhoneNumber());
            args.putString(PARAM_INTENT_HEADURL, user.getHeadPicUrl());
            forgetFragment.setFragmentWorkFinishListener(0, args, new FragmentBase.FragmentWorkFinishListener() {
                @Override
                public void onFrgamentWorkFinish(int requestID, Bundle args) {

                    // 验证身证成功后清空手势密码
                    UserData user = getServiceDataMgr().getUserData();
                    // The stored code is cleared and gesture login turned off, and both are
                    // persisted before the settings screen is launched with set_directly, so the
                    // user lands straight on setting a new gesture.
                    UserData.GestureSetting gestureSetting = user.getGestureSettingData();
                    gestureSetting.setGestureInputCode("");
                    gestureSetting.setGestureLoginOpen(false);
                    getServiceDataMgr().updateUserData();

                    Intent intent = new Intent("com.minofen.insurance.common.activity");
                    intent.putExtra("fragementName", "GESTURE_SETTING_FRAGMENT");
                    intent.putExtra("set_directly", true);
                    intent.putExtra(AppConstants.KEY_FROM_WHERE, fromWhere);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

            // Adding the fragment over the activity_base container and onto the back stack is what
            // lets onKeyDown pop it with onBackPressed.
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(com.minofen.appbasemodule.R.id.activity_base, forgetFragment, forgetFragment.getFragmentTag());
            fragmentTransaction.addToBackStack(forgetFragment.getFragmentTag());
            fragmentTransaction.commit();
        } else if (id == com.minofen.appbasemodule.R.id.text_other_account) {
            // Switching accounts logs the user out. On confirm, the token and account ID are
            // cleared and persisted before the login screen starts and this activity finishes;
            // cancel only dismisses the dialog.
            final ZConfirmDialog confirmDialog = new ZConfirmDialog(getActivity(), "如果切换账号," + "将退出登录状态,是否切换？", null, "取消", "确定");
            confirmDialog.setClickListener(new ZConfirmDialog.OnClickListenerInterface() {
                @Override
                public void doConfirm() {
                    Intent intent = new Intent("com.minofen.insurance.login");
                    intent.putExtra("KEY_CHANGE_LOGIN_ACCOUNT", false);
                    intent.putExtra("normal_login", true);
                    getServiceDataMgr().getUserData().getGestureSettingData();
                    getServiceDataMgr().getUserData().setUserToken("");
                    getServiceDataMgr().getUserData().setAccountID("");
                    getServiceDataMgr().updateUserData();
                    startActivity(intent);
                    getActivity().finish();
                }

                @Override
                public void doCancel() {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            getActivity().finish();
        }
    }

    @Override
    public void downloadCallback(String url, boolean success, Bitmap bitmap, Object object) {
        // Ignores failed downloads and calls that arrive after the fragment has left its activity;
        // the object is the ImageView handed to startDownloadImage.
        if (success && object != null && getActivity() != null) {
            ImageView iv = (ImageView) object;
            iv.setImageBitmap(bitmap);
        }
    }

    /**
     * Shown when attempts run out. Outside touches and the back key are blocked, so its confirm
     * button is the only way out.
     */
    private void showRetryDialog() {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(com.minofen.appbasemodule.R.layout.gesture_dialog_layout, null);

        TextView promptTextView = (TextView) layout.findViewById(com.minofen.appbasemodule.R.id.confirm_dialog_prompt);
        TextView contentTextView = (TextView) layout.findViewById(com.minofen.appbasemodule.R.id.confirm_dialog_content);
        TextView success = (TextView) layout.findViewById(com.minofen.appbasemodule.R.id.confirm_dialog_success);

        final Dialog dialog = new Dialog(getActivity(), com.minofen.appbasemodule.R.style.MenuDialog);
        dialog.setContentView(layout);

        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 去掉dialog默认的padding

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Stretches the dialog to the full display width.
        lp.width = (int) (((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 1.0);
        dialog.getWindow().setAttributes(lp);

        dialog.show();

        dialog.setOnKeyListener(keyListener);

        success.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The account ID is read before it is cleared, because both AppSettings keys
                // depend on it. The handler then resets the counter to 5, sets the
                // show_gesture_diaolg flag, turns gesture login off, clears the stroke setting,
                // stored gesture, token and account ID, persists them and opens login.
                UserData.GestureSetting gestureSetting = getServiceDataMgr().getUserData().getGestureSettingData();
                String accountID = getServiceDataMgr().getUserData().getAccountID();
                // 恢复剩余次数
                AppSettings.settings.put("gesture_times" + accountID, 5);
                AppSettings.settings.put("show_gesture_diaolg" + accountID, true);
                gestureSetting.setGestureLoginOpen(false);
                gestureSetting.setHideGestureStroke(false);
                gestureSetting.setGestureInputCode("");
                getServiceDataMgr().getUserData().setUserToken("");
                getServiceDataMgr().getUserData().setAccountID("");
                getServiceDataMgr().updateUserData();
                Intent intent = new Intent("com.minofen.insurance.login");
                startActivity(intent);
                getActivity().finish();
                dialog.dismiss();
            }
        });

    }
}
