/*
 * Shows the signed-out user-centre screen: a looping background video, login and register entry
 * points, WeChat login, and up to four server-driven menu shortcuts. onCreate prepares the WeChat
 * API, onCreateView binds the views and draws the menu from the data cache, and onActivityCreated
 * requests fresh menu data and starts the common video. eventCallback carries the WeChat login
 * through several steps: token reply, third-party login, then either account info and the main
 * screen, or WeChat user info and registration. wxInfo holds the token and openid between those
 * steps. The menu list is read by both refreshMenuItems and onClick, which must agree on the
 * index-to-slot mapping.
 */
package com.minofen.insurance.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.HostUrls;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterUnloginInfo;
import com.minofen.insurance.datatransaction.jsonbeans.UserLoginState;
import com.minofen.insurance.datatransaction.jsonbeans.WXInfo;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.UserRegisterActivity;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.base.views.MyGridView;
import com.minofen.base.views.BetterVideoView;
import com.minofen.insurance.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import com.minofen.insurance.navigation.CmsItemNavigator;

public class MyUnloginFragment extends FragmentBaseAll implements View.OnClickListener {

    /**
     * Filled by the token-exchange branch of eventCallback (event 116); the login-result (104) and
     * user-info (117) branches read its token and openid, so those steps depend on it having been
     * set first.
     */
    private WXInfo wxInfo = null;
    private IWXAPI wxApi = null;
    /**
     * Created once in onCreate and reused for every WeChat button press; sendWeixinAuth sets its
     * scope before each send.
     */
    private SendAuth.Req authRequest = null;

    private ImageView errorImage;

    private BetterVideoView videoView;
    private ImageView closeImage;
    private TextView registerText;
    private Button loginButton;
    private Button weixinLoginButton;

    private TextView policyText;
    private TextView claimText;
    private TextView kefuText;
    private TextView otherText;

    private View dividerTwo;
    private View dividerThree;
    private View dividerOne;

    private MyGridView gridView;

    /**
     * Entries 0 to 3 map to policyText, claimText, kefuText and otherText in that order, both when
     * drawn in refreshMenuItems and when clicked in onClick; further entries are ignored. It comes
     * first from the data cache, then from the server response.
     */
    ArrayList<UserCenterUnloginInfo.GeneralMenuList> generalMenuList;

    /**
     * Set only from the server response; playBackgroundVideo does nothing while it is still null.
     */
    UserCenterUnloginInfo.PageInfo pageInfo;

    /**
     * Kept between playVideo calls, so a name that matches none of the constants replays whatever
     * URI was last chosen.
     */
    private Uri videoUri;

    /**
     * Names accepted by playVideo; playBackgroundVideo picks one from pageInfo.
     */
    public static final String HEALTH_VIDEO = "health_video";
    public static final String TRAVEL_VIDEO = "travel_video";
    public static final String COMMON_VIDEO = "common_video";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app ID is used to create and to register the API object; sendWeixinAuth later
        // sends its request through this object.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        authRequest = new SendAuth.Req();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are not applied against the
        // container.
        View view = inflater.inflate(R.layout.fragment_unlogin_layout, null);
        errorImage = (ImageView) view.findViewById(R.id.error_image);
        videoView = (BetterVideoView) view.findViewById(R.id.iv_tuijian_video);
        closeImage = (ImageView) view.findViewById(R.id.iv_close);
        registerText = (TextView) view.findViewById(R.id.tv_register);
        loginButton = (Button) view.findViewById(R.id.btn_login);
        weixinLoginButton = (Button) view.findViewById(R.id.btn_weixin_login);
        policyText = (TextView) view.findViewById(R.id.tv_query_policy);
        claimText = (TextView) view.findViewById(R.id.tv_claim_apply);
        kefuText = (TextView) view.findViewById(R.id.tv_intelligent_kefu);
        otherText = (TextView) view.findViewById(R.id.tv_other);

        dividerTwo = view.findViewById(R.id.divider1);
        dividerThree = view.findViewById(R.id.divider2);
        dividerOne = view.findViewById(R.id.divider);

        // Every clickable view routes to this fragment's onClick, which switches on the view ID.
        policyText.setOnClickListener(this);
        claimText.setOnClickListener(this);
        kefuText.setOnClickListener(this);
        otherText.setOnClickListener(this);

        closeImage.setOnClickListener(this);
        registerText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        weixinLoginButton.setOnClickListener(this);

        showActionBar(false);

        // The unchecked cast assumes the cached value is this list type. If it yields null,
        // refreshMenuItems changes nothing and the menu views stay as the layout defines them
        // until the server response arrives.
        generalMenuList = (ArrayList<UserCenterUnloginInfo.GeneralMenuList>) AppGlobals.dataCache.get("", AppGlobals.keyPrefix + "MyInfoUnLogin");

        // Draws the cached menu immediately, so the screen has content before the network request
        // completes.
        refreshMenuItems();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The reply comes back through eventCallback as a UserCenterUnloginInfoResponse.
        requestUnloginInfo();

        // The common video starts at once; when the response arrives, playBackgroundVideo may
        // switch to another choice based on pageInfo.
        playVideo(COMMON_VIDEO);
    }

    @Override
    public void onResume() {
        super.onResume();

        // When a login finished elsewhere while this screen was in the background, the login time
        // is recorded and the host activity is closed. finish() only schedules the close, so the
        // rest of onResume still runs.
        if (getServiceDataMgr().isUserLogined()) {
            long currentTimestamp = System.currentTimeMillis();
            if (getServiceDataMgr().getUserData() != null) {
                String lastAccountID = getServiceDataMgr().getUserData().getAccountID();
                // The key is the fixed prefix plus the account ID; for account "A1" it is
                // "LAST_LOGIN_TIMEA1". The registered-user branch of eventCallback writes the same
                // key.
                AppSettings.preferences.put("LAST_LOGIN_TIME" + lastAccountID, Long.valueOf(currentTimestamp));
            }

            getActivity().finish();
        }

        // Handle a pending WeChat auth response.
        BaseResp resp = WXEntryActivity.getAuthResp();
        if (resp != null && resp instanceof com.tencent.mm.opensdk.modelmsg.SendAuth.Resp) {
            com.tencent.mm.opensdk.modelmsg.SendAuth.Resp authResponse =
                    (com.tencent.mm.opensdk.modelmsg.SendAuth.Resp) resp;
            // Only responses whose type is 1 are consumed; any other pending response is left in
            // place.
            if (authResponse != null && authResponse.getType() == 1) {
                // Cleared before the token request, so a later onResume does not send the same
                // one-time code again.
                WXEntryActivity.clearAuthResp();
                showProgress(true);
                // The progress indicator shown here is hidden by the eventCallback branches that
                // handle the replies.
                getServiceDataMgr().getWXToken(HostUrls.getWXTokenUrl(), "", authResponse.code);
            }
        }

        AppLog.debug("mTuiJianVideo onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

        AppLog.debug("mTuiJianVideo onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        AppLog.debug("mTuiJianVideo onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AppLog.debug("mTuiJianVideo onDestroy");
    }

    /**
     * Maps a video name to a bundled raw resource. An unknown name keeps the previous URI. No
     * health or travel video is bundled, so those names play the common one. The
     * listeners are attached after start(). onPrepared restarts playback and turns on looping.
     */
    void playVideo(String videoName) {
        AppLog.debug("mTuiJianVideo startPlayVideo");
        if (HEALTH_VIDEO.equals(videoName)) {
            videoUri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.common);
        } else if (TRAVEL_VIDEO.equals(videoName)) {
            videoUri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.common);
        } else if (COMMON_VIDEO.equals(videoName)) {
            videoUri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.common);
        }

        // Setting the URI on each call restarts the view with the chosen source even if a video is
        // already playing.
        videoView.setVideoURI(videoUri);
        videoView.start();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                AppLog.debug("mTuiJianVideo onPrepared, mp.isPlaying:" + mediaPlayer.isPlaying() + ",mp.isLooping:" + mediaPlayer.isLooping());
                AppLog.debug("mTuiJianVideo onPrepared, mTuiJianVideo.isPlaying:" + videoView.isPlaying());
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        });

        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener. The video view is swapped for the static error image, and nothing
        // in this class switches them back.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                videoView.setVisibility(View.GONE);
                errorImage.setVisibility(View.VISIBLE);
                return true;
            }
        });
    }

    /**
     * No fields are set on the request here; the response is handled in eventCallback.
     */
    void requestUnloginInfo() {
        UserCenterUnloginInfo.UserCenterUnloginInfoRequest req = new UserCenterUnloginInfo.UserCenterUnloginInfoRequest();
        ServiceManager.getInstance().sendRequest(req);
    }

    /**
     * The first branch is chosen by the result's type, the others by event ID. Every path ends in
     * super.eventCallback, including the menu-response branch, which falls through to the final
     * return. In every branch, errorCode 0 is treated as success.
     */
    @Override
    public boolean eventCallback(int eventID, Object bindData, int errorCode,
                                 String errorDesc, Object result) {
        if (result instanceof UserCenterUnloginInfo.UserCenterUnloginInfoResponse) {
            showProgress(false);

            // On failure only the progress indicator is hidden; the previous menu and video stay
            // as they were.
            if (errorCode == 0) {

                UserCenterUnloginInfo.UserCenterUnloginInfoResponse res = (UserCenterUnloginInfo.UserCenterUnloginInfoResponse) result;
                if (res != null) {

                    pageInfo = res.pageInfo;

                    generalMenuList = res.generalMenuList;

                    // The video is chosen before the menu is redrawn; both read the fields
                    // assigned just above.
                    playBackgroundVideo();

                    refreshMenuItems();
                }
            }
        } else if (eventID == 116) {
            showProgress(false);
            if (errorCode == 0) {

                // Stored in the field because the later login-result and user-info branches need
                // its token and openid.
                wxInfo = (WXInfo) result;
                AppLog.debug("UserLoginFragment getWxInfo XXX");

                // Login proceeds only when both the token and the openid are non-empty; otherwise
                // the flow stops here with progress hidden.
                if (!StringUtils.isEmpty((CharSequence) wxInfo.getAccess_token()) && !StringUtils.isEmpty((CharSequence) wxInfo.getOpenid())) {
                    getServiceDataMgr().thirdPartyUserLogin(wxInfo.getAccess_token(), wxInfo.getOpenid(), 1);
                }

                // The pending response was already cleared when the token exchange started.
                WXEntryActivity.clearAuthResp();
            }
            return super.eventCallback(eventID, bindData, errorCode, errorDesc, result);
        }  else if (eventID == 117) {
            showProgress(false);
            if (errorCode == 0) {
                // Adds the nickname and avatar URL from the user-info reply to the stored wxInfo,
                // which keeps the token and openid from the earlier step.
                wxInfo.setHeadimgurl(((WXInfo) result).getHeadimgurl());
                wxInfo.setNickname(((WXInfo) result).getNickname());
                wxInfo.setHeadimgurl(((WXInfo) result).getHeadimgurl());

                // Hands the WeChat identity to the registration screen as third-party extras, with
                // "1" as the provider value.
                navToBindActivity("1", wxInfo.getOpenid(), wxInfo.getAccess_token(), wxInfo.getNickname(), wxInfo.getHeadimgurl());
            }
            return super.eventCallback(eventID, bindData, errorCode, errorDesc, result);
        } else if (eventID == 104) {
            showProgress(false);
            if (errorCode == 0) {

                UserLoginState userLoginState = (UserLoginState) result;
                if (userLoginState != null) {
                    // A registered account records its login time and then fetches account info,
                    // which leads to the main-screen branch. An unregistered account instead asks
                    // WeChat for profile data so that the registration screen can be prefilled.
                    if (userLoginState.isRegister()) {
                        long currentTimestamp = System.currentTimeMillis();
                        if (getServiceDataMgr().getUserData() != null) {
                            String lastAccountID = getServiceDataMgr().getUserData().getAccountID();
                            AppSettings.preferences.put("LAST_LOGIN_TIME" + lastAccountID, Long.valueOf(currentTimestamp));
                        }
                        showProgress(true);
                        getServiceDataMgr().getUserAccountInfo("");
                    } else {
                        // If wxInfo is null here, nothing further is requested and the flow ends
                        // with progress hidden.
                        if (wxInfo != null) {
                            showProgress(true);
                            // With token "T" and openid "O" this gives
                            // "...userinfo?access_token=T&openid=O&lang=zh_CN".
                            String wxUserInfoURL = "https://api.weixin.qq.com/sns/userinfo?access_token="
                                    + wxInfo.getAccess_token()
                                    + "&openid=" + wxInfo.getOpenid()
                                    + "&lang=zh_CN";
                            getServiceDataMgr().getWXUserInfo(wxUserInfoURL,wxInfo.getAccess_token(),wxInfo.getOpenid());
                        }
                    }
                }

            } else {
                // A failed login shows the server's error text and leaves the user on this screen.
                Toast.makeText(getActivity(), errorDesc, Toast.LENGTH_SHORT).show();

            }
            return super.eventCallback(eventID, bindData, errorCode, errorDesc, result);
        }
        // Opens the main activity and closes the host whatever the errorCode is; this branch does
        // not check for success.
        if (eventID == 108) {
            showProgress(false);
            Intent intent = new Intent();
            intent.setClass(getActivity(), ZAMainActivity.class);
            startActivity(intent);
            getActivity().finish();
            return super.eventCallback(eventID, bindData, errorCode, errorDesc, result);
        }
        return super.eventCallback(eventID, bindData, errorCode, errorDesc, result);
    }


    /**
     * The null check covers a fragment that is no longer attached. Finishing the host afterwards
     * keeps Back from returning to this signed-out screen.
     */
    public void navToBindActivity(String who, String openId, String authCode, String nickName, String headUrl) {
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), UserRegisterActivity.class);
            intent.putExtra("thirdPart", true);
            intent.putExtra("third_p_who", who);
            intent.putExtra("third_p_open_id", openId);
            intent.putExtra("third_p_auth_code", authCode);
            intent.putExtra("third_p_nick_name", nickName);
            intent.putExtra("third_p_head_url", headUrl);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * The first escaped literal selects the health video, the second the travel video, and any
     * other value, including null, selects the common video.
     */
    void playBackgroundVideo() {
        if (pageInfo != null) {
            if ("\u5065\u5eb7".equals(pageInfo.backGroundImg)) {
                playVideo(HEALTH_VIDEO);
            } else if ("\u822a\u65c5".equals(pageInfo.backGroundImg)) {
                playVideo(TRAVEL_VIDEO);
            } else {
                playVideo(COMMON_VIDEO);
            }
        }
    }

    /**
     * Hides and empties all four slots and three dividers, then reveals one slot per available
     * entry. With size 2, policyText and claimText are shown with dividerOne between them, and
     * dividerTwo and dividerThree stay hidden. A null entry at index 0 keeps policyText hidden,
     * but a null entry at index 1 to 3 leaves its slot visible with empty text.
     */
    void refreshMenuItems() {
        if (generalMenuList != null) {
            int size = generalMenuList.size();
            dividerOne.setVisibility(View.GONE);
            dividerTwo.setVisibility(View.GONE);
            dividerThree.setVisibility(View.GONE);
            policyText.setVisibility(View.GONE);
            claimText.setVisibility(View.GONE);
            kefuText.setVisibility(View.GONE);
            otherText.setVisibility(View.GONE);
            policyText.setText("");
            claimText.setText("");
            kefuText.setText("");
            otherText.setText("");
            if (size > 0 && generalMenuList.get(0) != null) {
                policyText.setVisibility(View.VISIBLE);
                policyText.setText(generalMenuList.get(0).menuName);
            }
            if (size > 1) {
                dividerOne.setVisibility(View.VISIBLE);
                claimText.setVisibility(View.VISIBLE);
                if (generalMenuList.get(1) != null) {
                    claimText.setText(generalMenuList.get(1).menuName);
                }
            }
            if (size > 2) {
                dividerTwo.setVisibility(View.VISIBLE);
                kefuText.setVisibility(View.VISIBLE);
                if (generalMenuList.get(2) != null) {
                    kefuText.setText(generalMenuList.get(2).menuName);
                }
            }
            if (size > 3) {
                dividerThree.setVisibility(View.VISIBLE);
                otherText.setVisibility(View.VISIBLE);
                if (generalMenuList.get(3) != null) {
                    otherText.setText(generalMenuList.get(3).menuName);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                getActivity().finish();

                // Called right after finish() so that the host closes with the activity_close exit
                // animation and no enter animation.
                getActivity().overridePendingTransition(0, R.anim.activity_close);
                break;

            case R.id.tv_register:
                startRegister();
                break;
            case R.id.btn_login:
                startOtpLogin();
                break;
            case R.id.btn_weixin_login:

                // Without the WeChat app installed, no auth request is sent and a message is shown
                // instead.
                if (isWeixinAvilible(getActivity())) {
                    sendWeixinAuth();
                }else {
                    this.showResultInfo(getActivity().getResources().getString(R.string.wechat_program_not_found));
                }
                break;

            case R.id.tv_query_policy:
                // All four menu cases follow one pattern: check the index and null, store
                // bizOrigin only when it is non-empty (otherwise the previously stored value
                // remains), then open gotoUrl with needLogin true for "1" or false for "0". Any
                // other isNeedLogin value, including null, opens nothing.
                if (generalMenuList != null && generalMenuList.size() > 0 && generalMenuList.get(0) != null) {

                    if (!TextUtils.isEmpty(generalMenuList.get(0).bizOrigin)){
                        AppSettings.preferences.put("intent_key_biz_origin", generalMenuList.get(0).bizOrigin);
                    }

                    if ("1".equals(generalMenuList.get(0).isNeedLogin)) {
                        CmsItemNavigator.with(getContext()).from(this).open((Object) generalMenuList.get(0).gotoUrl, true).start();
                    } else if ("0".equals(generalMenuList.get(0).isNeedLogin)) {
                        CmsItemNavigator.with(getContext()).from(this).open((Object) generalMenuList.get(0).gotoUrl, false).start();
                    }
                }
                break;
            case R.id.tv_claim_apply:
                if (generalMenuList != null && generalMenuList.size() > 1 && generalMenuList.get(1) != null) {
                    if (!TextUtils.isEmpty(generalMenuList.get(1).bizOrigin)){
                        AppSettings.preferences.put("intent_key_biz_origin", generalMenuList.get(1).bizOrigin);
                    }

                    if ("1".equals(generalMenuList.get(1).isNeedLogin)) {
                        CmsItemNavigator.with(getContext()).from(this).open((Object) generalMenuList.get(1).gotoUrl, true).start();
                    } else if ("0".equals(generalMenuList.get(1).isNeedLogin)) {
                        CmsItemNavigator.with(getContext()).from(this).open((Object) generalMenuList.get(1).gotoUrl, false).start();
                    }
                }
                break;
            case R.id.tv_intelligent_kefu:
                if (generalMenuList != null && generalMenuList.size() > 2 && generalMenuList.get(2) != null) {
                    if (!TextUtils.isEmpty(generalMenuList.get(2).bizOrigin)){
                        AppSettings.preferences.put("intent_key_biz_origin", generalMenuList.get(2).bizOrigin);
                    }
                    if ("1".equals(generalMenuList.get(2).isNeedLogin)) {
                        CmsItemNavigator.with(getContext()).from(this).open((Object) generalMenuList.get(2).gotoUrl, true).start();
                    } else if ("0".equals(generalMenuList.get(2).isNeedLogin)) {
                        CmsItemNavigator.with(getContext()).from(this).open((Object) generalMenuList.get(2).gotoUrl, false).start();
                    }
                }
                break;
            case R.id.tv_other:
                if (generalMenuList != null && generalMenuList.size() > 3 && generalMenuList.get(3) != null) {
                    if (!TextUtils.isEmpty(generalMenuList.get(3).bizOrigin)){
                        AppSettings.preferences.put("intent_key_biz_origin", generalMenuList.get(3).bizOrigin);
                    }
                    if ("1".equals(generalMenuList.get(3).isNeedLogin)) {
                        CmsItemNavigator.with(getContext()).from(this).open((Object) generalMenuList.get(3).gotoUrl, true).start();
                    } else if ("0".equals(generalMenuList.get(3).isNeedLogin)) {
                        CmsItemNavigator.with(getContext()).from(this).open((Object) generalMenuList.get(3).gotoUrl, false).start();
                    }
                }
                break;
            default:
                break;
        }

    }

    private void sendWeixinAuth() {

        // The scope is set on the shared request before every send; the reply is picked up later
        // in onResume.
        authRequest.scope = "snsapi_userinfo";

        if (wxApi != null) {
            wxApi.sendReq(authRequest);
        }

    }

    void startRegister() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), UserRegisterActivity.class);
        startActivity(intent);
    }

    void startOtpLogin() {
        Intent intent = new Intent(getActivity(), UserOtpLoginActivity.class);
        startActivity(intent);
    }

    /**
     * Scans every installed package for the exact name "com.tencent.mm"; returns false when the
     * list is null or has no match.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


}
