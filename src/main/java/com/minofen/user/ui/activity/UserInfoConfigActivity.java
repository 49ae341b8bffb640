/*
 * Drives the signed-in user's profile screen, showing authentication level, masked phone and
 * email, nickname, avatar, points and bind states, and starting the edit, upload, bind and logout
 * flows. Server results arrive through onDataBack, keyed by request type: 0 replaces the account
 * info and redraws, 1 caches and shows the user-center bean, 2 follows a WX bind, and any other
 * type redraws without touching the nickname line. onResume starts the account, user-center and
 * MaiMai requests unless refreshEnabled is false. The nickname and avatar flows clear that flag
 * and set it again in each of their callbacks. Clicks either open other screens through AppRouter
 * route strings or run one of the flows.
 */
package com.minofen.user.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.picture.PictureSelector;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.BottomDialog;
import com.minofen.user.R;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.data.AccountInfo;
import com.minofen.user.data.MaiMaiDetail;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.UpdateHeardImgInfo;
import com.minofen.user.data.UserCenterinfoBean;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.CmsManager;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;
import com.minofen.user.request.UserInfoPresenter;
import com.minofen.user.thirdpartlogin.LoginResultListener;
import com.minofen.user.thirdpartlogin.ThirdPartyLoginEnum;
import com.minofen.user.thirdpartlogin.ThirdPartyLoginHelper2;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UserInfoConfigActivity extends ActivityBase implements DataCallback {

  /**
   * Route string kept as a public constant; this class never reads it itself.
   */
  public static final String ACTION_URI = "zaapp://zai.user.info.center";
  @BindView(R.id.headImg) BaseDraweeView headImg;
  @BindView(R.id.real_name) TextView real_name;
  @BindView(R.id.real_name_authentication_vaule) TextView realNameAuthenticationVaule;
  @BindView(R.id.real_name_authentication) RelativeLayout realNameAuthentication;
  @BindView(R.id.tvMyIntegral) TextView tvMyIntegral;
  @BindView(R.id.tv_username) TextView tvUsername;
  @BindView(R.id.tvMyIntegralName) TextView tvMyIntegralName;
  @BindView(R.id.myIntegral) RelativeLayout myIntegral;
  @BindView(R.id.nickNameTxt) TextView nickNameTxt;
  @BindView(R.id.scrollViewPanel) ScrollView scrollViewPanel;
  @BindView(R.id.headerImg) BaseDraweeView headerImg;
  @BindView(R.id.headerView) RelativeLayout headerView;
  @BindView(R.id.divider3line) View divider3line;
  @BindView(R.id.myApply) RelativeLayout myApply;
  @BindView(R.id.divider4line) View divider4line;
  @BindView(R.id.myAsk) RelativeLayout myAsk;
  @BindView(R.id.nickTxt) TextView nickTxt;
  @BindView(R.id.nickView) RelativeLayout nickView;
  @BindView(R.id.uc_changepassword_group) RelativeLayout ucChangepasswordGroup;
  @BindView(R.id.weixin_icon) ImageView weixin_icon;
  @BindView(R.id.wxBindState) TextView wxBindState;
  @BindView(R.id.ucWxBindGroup) RelativeLayout ucWxBindGroup;
  @BindView(R.id.ucGentle) TextView ucGentle;
  @BindView(R.id.ucEmail) TextView ucEmail;
  @BindView(R.id.uc_change_email_group) RelativeLayout ucChangeEmailGroup;
  @BindView(R.id.idtype_right_arrow_img) ImageView idtypeRightArrowImg;
  @BindView(R.id.ucName) TextView ucName;
  @BindView(R.id.uc_name_group) RelativeLayout ucNameGroup;
  @BindView(R.id.ucPhoneNo) TextView ucPhoneNo;
  @BindView(R.id.uc_nav_gentle) RelativeLayout ucNavGentle;
  @BindView(R.id.uc_nav_address) RelativeLayout ucNavAddress;
  @BindView(R.id.maimaiicon) ImageView maimaiicon;
  @BindView(R.id.maimaiState) TextView maimaiState;
  /**
   * Filled by the CMS query started in initViews; nothing else in this class reads it.
   */
  MineCmsServiceInfo mineCmsServiceInfo;
  /**
   * Set by loadMaiMaiState on each resume; it stays null until the first response, and the MaiMai
   * row then passes that null in its bundle.
   */
  MaiMaiDetail maiMaiDetail;

  /**
   * Gender labels loaded from R.array.gentle; no other code in this class reads them.
   */
  private String[] gentleItems;

  /**
   * Display names of ID types, in the same order as the resource array.
   */
  private String[] userIdTypes;

  /**
   * Maps an ID type's display name to its numeric code. If two items share a name, the later code
   * wins here, while userIdTypes keeps both entries.
   */
  private Map<String, Integer> userIdTypeMap = new HashMap<>();
  /**
   * 是否启用刷新
   */
  private boolean refreshEnabled = true;
  /**
   * User-center bean last shown on screen; its toString is compared with each new response so
   * unchanged data is not redrawn.
   */
  UserCenterinfoBean userCenterInfo;

  /**
   * Stays empty when no user is signed in, so the cache key then ends in nothing.
   */
  String accountId = "";
  /**
   * Restored from SharedPreferences under the same per-account key that onDataBack writes.
   */
  UserCenterinfoBean cachedUserCenterInfo;

  /**
   * The base class keeps this object as presenter, and every later cast to UserInfoPresenter
   * relies on it being that type.
   */
  @Override public BasePresenter createPresenter() {
    return initialize();
  }

  public UserInfoPresenter initialize() {
    return new UserInfoPresenter();
  }

  @Override public int getContentLayoutId() {
    return R.layout.activity_user_info_config;
  }

  /**
   * accountId must be set before the cache key is built below, otherwise the bean of another
   * account, or of none, would be read.
   */
  @Override public void initViews() {

    showTitle("\u4e2a\u4eba\u8d44\u6599");

    queryIdentifyPointCms();

    UserData userData = UserManager.getInstance().getUserData();
    if (userData != null) {
      accountId = userData.getAccountId();
    }
    // For account "A1" the key is "KEY_USERCONFIG_MINE_INFOA1", the same key that request type 1
    // writes.
    cachedUserCenterInfo =
        SpHelper.getObject("KEY_USERCONFIG_MINE_INFO" + accountId, UserCenterinfoBean.class);
  }

  /**
   * Fire-and-forget CMS query: on success the result is kept in the field and persisted; on
   * failure nothing happens and the field stays as it was.
   */
  private void queryIdentifyPointCms() {

    CmsRequestService cmsRequestService = new CmsRequestService();
    cmsRequestService.queryResource(0, "my_page_identify_point",
        MineCmsServiceInfo.class, new DataCallback() {
          @Override public void onDataBack(int requestType, Object data) {
            mineCmsServiceInfo = (MineCmsServiceInfo) data;
            SpHelper.putObject("KEY_MINE_CMS_SERVICEmy_page_identify_point", data);
          }

          @Override public void onNoData(int i, ResponseBase responseBase) {

          }
        });
  }

  /**
   * Draws straight from the in-memory user data before any network result, with fromLogin true so
   * the nickname line is filled too.
   */
  @Override public void initData() {

    loadGenderAndIdTypes();

    UserData userData = UserManager.getInstance().getUserData();
    updateUserInfo(userData, true);
  }

  /**
   * Each userid_types item must hold a numeric code, then '#', then a name; an item without '#' or
   * with a non-numeric code throws here.
   */
  private void loadGenderAndIdTypes() {

    gentleItems = getResources().getStringArray(R.array.gentle);

    String[] useridTypeArray = getResources().getStringArray(R.array.userid_types);
    userIdTypes = new String[useridTypeArray.length];
    int index = 0;
    for (String item : useridTypeArray) {
      // each item is "code#name"
      String[] keyvalues = item.split("#");
      // Example: the item "2#Name" maps "Name" to 2 and stores "Name" at the current index of
      // userIdTypes.
      userIdTypeMap.put(keyvalues[1], Integer.parseInt(keyvalues[0]));
      userIdTypes[index] = keyvalues[1];
      index++;
    }
  }

  /**
   * Shows the points from the user center info.
   */
  private void refreshIntegral() {

    // Each guard returns and leaves the previous text in place. This reads accountInfo.point,
    // while updateUserInfo writes pointCount into the same view, so whichever runs last decides
    // what is shown.
    if (userCenterInfo == null) {
      return;
    }
    if (userCenterInfo.accountInfo == null) {
      return;
    }
    if (StringUtils.isBlank(userCenterInfo.accountInfo.point)) {
      return;
    }
    tvMyIntegral.setText(userCenterInfo.accountInfo.point);
  }

  /**
   * Fills the views with the account info.
   */
  private void updateUserInfo(UserData userData, boolean fromLogin) {

    // A null user or null account info leaves every view unchanged.
    if (userData == null) {
      return;
    }
    if (userData.accountInfo == null) {
      return;
    }
    // real name authentication level
    String level = userData.accountInfo.level;
    // Level "3" shows the name and the ID button with the done style, "1" or "2" shows them with
    // the incomplete style, and any other value, including null, hides the button.
    if (!TextUtils.isEmpty(level) && "3".equals(level)) {
      if (userData.accountInfo.userName != null) {
        real_name.setText(userData.accountInfo.userName);
      }
      findViewById(R.id.idmgr_btn).setVisibility(View.VISIBLE);
      realNameAuthenticationVaule.setText("\u5df2\u5b9e\u540d");
      realNameAuthenticationVaule.setTextColor(getResources().getColor(R.color.white));
      realNameAuthenticationVaule.setBackground(getResources().getDrawable(R.drawable.real_name_done_bg));
    } else if (!TextUtils.isEmpty(level) && ("1".equals(level) || "2".equals(level))) {
      if (userData.accountInfo.userName != null) {
        real_name.setText(userData.accountInfo.userName);
      }
      findViewById(R.id.idmgr_btn).setVisibility(View.VISIBLE);
      realNameAuthenticationVaule.setTextColor(getResources().getColor(R.color.white));
      realNameAuthenticationVaule.setBackground(getResources().getDrawable(
          R.drawable.real_name_have_no_pic_bg));
      realNameAuthenticationVaule.setText("\u4fe1\u606f\u5f85\u5b8c\u5584");
    } else {
      findViewById(R.id.idmgr_btn).setVisibility(View.GONE);
      realNameAuthenticationVaule.setText("\u672a\u5b9e\u540d");
      realNameAuthenticationVaule.setTextColor(getResources().getColor(R.color.white));
      realNameAuthenticationVaule.setBackground(getResources().getDrawable(
          R.drawable.real_name_have_no_pic_bg));
    }

    // Written on every call, even when userName is null.
    ucName.setText(userData.accountInfo.userName);
    // Only this nickname line depends on fromLogin; the type 0, 1 and 2 paths and initData pass
    // true.
    if (fromLogin) {
      nickNameTxt.setText(userData.accountInfo.nickName == null ? "" : userData.accountInfo.nickName);
      if (!TextUtils.isEmpty(userData.accountInfo.nickName)) {
      }
    }

    // An empty or null pointCount shows "0" rather than keeping the old value.
    if (!TextUtils.isEmpty(userData.accountInfo.pointCount)) {
      tvMyIntegral.setText(userData.accountInfo.pointCount);
    } else {
      tvMyIntegral.setText("0");
    }

    // Keeps the first three and last four digits: "13812345678" becomes "138****5678". Numbers
    // that PhoneUtils rejects are shown unmasked.
    if (userData != null
        && userData.getAccountInfo() != null
        && userData.accountInfo.phoneNo != null) { // masked phone number

      String phoneNO = userData.accountInfo.phoneNo;
      StringBuilder sb = new StringBuilder();
      if (PhoneUtils.isValidPhone(phoneNO)) {
        sb.append(phoneNO.substring(0, 3) + "****" + phoneNO.substring(phoneNO.length() - 4));
        ucPhoneNo.setText(sb.toString());
        ucPhoneNo.requestLayout();
      } else {
        ucPhoneNo.setText(userData.accountInfo.phoneNo);
      }
    }
    // These rows are only ever hidden here, never shown again, so a URL that appears later does
    // not bring them back while this activity lives.
    if (StringUtils.isBlank(userData.accountInfo.askUrl)) {
      myAsk.setVisibility(View.GONE);
      divider4line.setVisibility(View.GONE);
    }
    if (StringUtils.isBlank(userData.accountInfo.answerUrl)) {
      myApply.setVisibility(View.GONE);
      divider3line.setVisibility(View.GONE);
    }
    // A null or empty URL falls back to the default portrait drawable.
    if (userData.accountInfo.headPicUrl != null
        && !userData.accountInfo.headPicUrl.equals("")) {
      ImageLoader.display((SimpleDraweeView) headImg, (Object) userData.accountInfo.headPicUrl);
    } else {
      headImg.setImageResource(R.drawable.head_portrait_default);
    }
    if (!TextUtils.isEmpty(userData.accountInfo.email)) { // masked email
      int inde = userData.accountInfo.email.indexOf("@");
      String front = userData.accountInfo.email.substring(0, inde);
      String back = userData.accountInfo.email.substring(inde);
      String email = front.substring(0, 1) + "***" + front.substring(front.length() - 1) + back;
      ucEmail.setText(email);
    }

    // The nickname is shown first; otherwise the top-level phone number is masked as above. A
    // phone that fails validation leaves the old text. Any exception thrown in this block is
    // caught and ignored, so the bind state below is still drawn.
    if (userData != null) {
      try {
        if (!TextUtils.isEmpty(userData.accountInfo.nickName)) {
          tvUsername.setText(userData.accountInfo.nickName);
          tvUsername.requestLayout();
        } else {
          if (userData.getPhoneNo() != null) {
            String phoneNO = userData.getPhoneNo();
            StringBuilder sb = new StringBuilder();
            if (PhoneUtils.isValidPhone(phoneNO)) {
              sb.append(phoneNO.substring(0, 3) + "****" + phoneNO.substring(phoneNO.length() - 4));
              tvUsername.setText(sb.toString());
              tvUsername.requestLayout();
            }
          }
        }
      } catch (Exception e) {

      }
    }

    // WeChat binding state
    if (userData.accountInfo.thirdAccountTypes != null
        && userData.accountInfo.thirdAccountTypes.length > 0) {
      // Type "1" is the one the WX bind click also tests. When bound, the row is disabled and its
      // icon hidden. The unbound branches enable the row but do not make the icon visible again.
      if (Arrays.asList(userData.accountInfo.thirdAccountTypes).contains("1")) {
        wxBindState.setText("\u5df2\u7ed1\u5b9a");
        weixin_icon.setVisibility(View.INVISIBLE);
        wxBindState.setTextColor(getResources().getColor(R.color.text_gray));
        ucWxBindGroup.setEnabled(false);
      } else {
        wxBindState.setText("\u672a\u7ed1\u5b9a");
        wxBindState.setTextColor(getResources().getColor(R.color.brand_red));
        ucWxBindGroup.setEnabled(true);
      }
    } else {
      wxBindState.setText("\u672a\u7ed1\u5b9a");
      wxBindState.setTextColor(getResources().getColor(R.color.brand_red));
      ucWxBindGroup.setEnabled(true);
    }
  }

  /**
   * Runs on every return to the screen: MaiMai state, the account refresh as type 0 and the
   * user-center request as type 1. It is skipped while a nickname or avatar update has cleared
   * refreshEnabled.
   */
  @Override public void onResume() {
    super.onResume();
    if (refreshEnabled) {

      loadMaiMaiState();

      AccountInfoRepository.getInstance().refreshAccount(0, this);
      // get mine info
      ((UserInfoPresenter) presenter).getUserCenterInfo(1, this);
    }
  }

  /**
   * Single callback for all the refreshes in this class; the request type tells which request
   * answered.
   */
  @Override public void onDataBack(int requestType, Object data) {
    if (requestType == 0) {
      hideLoading();

      UserData userData = UserManager.getInstance().getUserData();
      if(userData!=null){
        // Replaces the account info on the shared UserData object itself, so other readers of
        // UserManager see the new data too.
        userData.accountInfo = (AccountInfo) data;
        updateUserInfo(userData, true);
      }
    } else if (requestType == 1) {
      hideLoading();
      UserCenterinfoBean bean = (UserCenterinfoBean) data;
      if (bean != null) {
        // Persisted before the comparison below, so the cache is rewritten even when nothing
        // changed.
        SpHelper.putObject("KEY_USERCONFIG_MINE_INFO" + accountId, bean);
      }

      UserData userData = UserManager.getInstance().getUserData();
      if (userData != null && bean != null) {
        // True only when an earlier bean exists. On the first response the old text is "", so any
        // bean with a non-empty toString counts as changed.
        boolean hasChanged = userCenterInfo != null;

        String oldData = hasChanged ? userCenterInfo.toString() : "";
        if (!oldData.equals(bean.toString())) { // has changed
          userCenterInfo = bean;
          refreshIntegral();

        }
      }
    } else if (requestType == 2) {
      // Type 2 comes from the account refresh that bindWeChat starts after a successful bind.
      UserData userData = UserManager.getInstance().getUserData();
      updateUserInfo(userData, true);
    } else {

      // Reached for request types other than 0, 1 and 2; the nickname line is left as it is.
      UserData userData = UserManager.getInstance().getUserData();
      updateUserInfo(userData, false);
    }
  }

  @Override public void onNoData(int requestType, ResponseBase baseRespinfo) {
    // Loading is hidden for every type, but only a user-center failure (type 1) shows the server
    // message.
    hideLoading();
    if (requestType == 1) {
      if (baseRespinfo != null) {
        ToastUtils.showToastWithFallback(baseRespinfo.returnMsg);
      }
    }
  }

  @OnClick({
      R.id.headImg, R.id.tv_username, R.id.nickView, R.id.uc_changepassword_group,
      R.id.uc_wx_bind_group_o, R.id.uc_nav_gentle, R.id.uc_setting_group, R.id.uc_exit_account,
      R.id.myAsk, R.id.myApply, R.id.real_name_authentication, R.id.myIntegral,
      R.id.uc_change_email_group, R.id.uc_name_group, R.id.uc_nav_address, R.id.contact,
      R.id.yuanbao_groud, R.id.maimai_group_o, R.id.idmgr_btn,R.id.layout_new_my_family
  }) public void onViewClicked(View view) {
    // The uc_name_group, nickView, uc_changepassword_group and uc_nav_gentle branches below do
    // nothing.
    int viewId = view.getId();
    if (viewId == R.id.headImg) {
      uploadHeadImage();
    } else if (viewId == R.id.uc_name_group) {
      // no action
    } else if (viewId == R.id.tv_username) {
      // The current username text is passed as the starting value, with a 32-character limit.
      showTextEditor(R.id.tv_username, "" + tvUsername.getText(), 32, "\u4e2a\u4eba\u4e2d\u5fc3");
    } else if (viewId == R.id.nickView) {
      // no action
    } else if (viewId == R.id.uc_changepassword_group) {
    } else if (viewId == R.id.uc_nav_gentle) {
    } else if (viewId == R.id.myIntegral) {
      LoginManager.launchRouteSimple(this, "zaapp://zai.scorelist", true);
    } else if (viewId == R.id.real_name_authentication) {
      AppRouter appRouter = new AppRouter();
      appRouter.navigate(this, "zaapp://zai.identity.information");
    } else if (viewId == R.id.uc_change_email_group) {
      // Requires a phone number. userData is captured now, and after the login step its email
      // decides between the bind and modify screens.
      final UserData userData = UserManager.getInstance().getUserData();
      if (userData == null || userData.accountInfo == null || userData.accountInfo.phoneNo == null)
        return;

      ((UserInfoPresenter) presenter).login(this, null, new JumperListener() {
        @Override public void onSuccess(Object o) {
          super.onSuccess(o);
          if (userData.accountInfo != null) {
            if (StringUtils.isBlank(userData.accountInfo.email)) { // no email yet, bind one
              AppRouter appRouter = new AppRouter();
              appRouter.navigate(UserInfoConfigActivity.this, "zaapp://zai.bind.email", null,
                  new JumperListener() {
                    @Override public void onSuccess(Object o) {
                      super.onSuccess(o);
                      ToastUtils.showToastWithFallback("\u7ed1\u5b9a\u6210\u529f");
                    }
                  });
            } else {
              AppRouter appRouter = new AppRouter();
              appRouter.navigate(UserInfoConfigActivity.this, "zaapp://zai.modify.email", null,
                  new JumperListener() {
                    @Override public void onSuccess(Object o) {
                      super.onSuccess(o);
                      ToastUtils.showToastWithFallback("\u4fee\u6539\u6210\u529f");
                    }
                  });
            }
          }
        }

        @Override public void onCancel() {
          super.onCancel();
        }
      });
    } else if (viewId == R.id.uc_nav_address) {
      // The channels "tes" and "uat" each pick their own page; every other channel value keeps the
      // default.
      String url = "https://static.insurer.example/website/mobile/dm-h5/address/index.html";
      if ("tes".equals(AppEnv.channel)) {
        url = "https://staticdaily.insurer.example/website/mobile/dm-h5/address/index.html";
      } else if ("uat".equals(AppEnv.channel)) {
        url = "https://staticdaily.insurer.example/website/mobile/dm-h5-uat/address/index.html";
      }

      AppRouter router = new AppRouter();
      router.navigate(this, url, null, -1, null);
    } else if (viewId == R.id.layout_new_my_family) {
      AppRouter router = new AppRouter();
      router.navigate(this, "zaapp://new.my.family.main");
    } else if (viewId == R.id.uc_wx_bind_group_o) {
      UserData userData = UserManager.getInstance().getUserData();
      // Binding starts only when the account is not already bound with type "1", matching the test
      // in updateUserInfo, and only if the package checked below is installed; otherwise a toast
      // is shown.
      if (userData == null
          || userData.accountInfo == null
          || userData.accountInfo.thirdAccountTypes == null
          || !Arrays.asList(userData.accountInfo.thirdAccountTypes).contains("1")) {

        if (AppInfoUtils.isPackageInstalled("com.tencent.mm")) {
          bindWeChat();
        } else {
          ToastUtils.showToastWithFallback("\u5bf9\u4e0d\u8d77\uff0c\u4f60\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1");
        }
      }
    } else if(viewId==R.id.contact){
      // Uses the base class's context field, while the other branches pass this.
      new AppRouter().navigate(context,"zaapp://zai.user.contact");
    } else if(viewId==R.id.myAsk){
      UserData userData = UserManager.getInstance().getUserData();
      if(userData!=null && userData.accountInfo!=null) {
        new AppRouter().navigate(this,userData.accountInfo.askUrl);
      }
    } else if(viewId==R.id.myApply){
      UserData userData = UserManager.getInstance().getUserData();
      if(userData!=null && userData.accountInfo!=null) {
        new AppRouter().navigate(this,userData.accountInfo.answerUrl);
      }
    }else if(viewId==R.id.yuanbao_groud){
      new AppRouter().navigate(this,"https://points.insurer.example/web/index.html");
    } else if (viewId == R.id.maimai_group_o) {
      Bundle bundle = new Bundle();
      // maiMaiDetail may still be null here if loadMaiMaiState has not answered yet.
      bundle.putParcelable("MAIMAI_DETAIL_INFO", maiMaiDetail);
      new AppRouter().navigate(this, "zaapp://zai.maimai.detail", bundle);
    } else if (viewId == R.id.idmgr_btn) {
      new AppRouter().navigate(this,  "zaapp://zai.id.mgr", null);
    } else if (viewId == R.id.uc_setting_group) {
      new AppRouter().navigate(this, "zaapp://zai.setup");
    } else if (viewId == R.id.uc_exit_account) {
      showLogoutDialog();
    }
  }

  /**
   * Fills the dialog's four action slots: the first logs out, the second only dismisses, and the
   * last two get empty text.
   */
  private void showLogoutDialog() {

    final BottomDialog dialog = new BottomDialog();
    dialog.show(this, new BottomDialog.BottomDialogListener() {
      @Override public void onAction1(TextView actionTxt) {
        actionTxt.setText("\u9000\u51fa\u767b\u5f55");
        actionTxt.setTextColor(getResources().getColor(R.color.brand_red));
        actionTxt.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            dialog.dismiss();
            logout();
          }
        });
      }

      @Override public void onAction2(TextView actionTxt) {
        actionTxt.setText("\u53d6\u6d88");
        actionTxt.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            dialog.dismiss();
          }
        });
      }

      @Override public void onAction3(TextView actionTxt) {
        actionTxt.setText("");
      }

      @Override public void onAction4(TextView actionTxt) {
        actionTxt.setText("");
      }
    });
  }

  /**
   * Order: the session is cleared, a trace is logged and common CMS data is cleared before the
   * activity finishes; the route is then opened with this finishing activity as its context.
   */
  private void logout() {
    LoginManager.getInstance().logout();
    AppLogger.getInstance().logTrace("tag:logout");
    CmsManager.getInstance().clearCommonCms();
    finish();
    AppRouter appRouter = new AppRouter();
    appRouter.navigate(this, "zaapp://zai.prev.level", null, -1);
  }

  /**
   * Opens the text editor and saves the edited text as the nick name.
   */
  private void showTextEditor(int resId, String value, int maxLength, String title) {
    Bundle bundle = new Bundle();
    bundle.putInt("max_length", maxLength);
    bundle.putString("original_text", value);
    bundle.putString("TITLE", title);
    AppRouter appRouter = new AppRouter();
    appRouter.navigate(this, "zaapp://zai.text.edit", bundle, new JumperListener() {
      @Override public void onSuccess(Object o) {
        super.onSuccess(o);
        Bundle newbundle = (Bundle) o;
        String value = newbundle.getString("result_value");

        // A blank result becomes ""; otherwise it is trimmed, so "  Bob " is sent as "Bob".
        String newValue = StringUtils.isBlank(value) ? "" : value.trim();

        UserData userData = UserManager.getInstance().getUserData();
        if (userData == null || userData.accountInfo == null) {
          return;
        }
        AccountInfo bean = userData.accountInfo;
        int cardType = 1;
        try {
          // A blank or non-numeric certificateType falls back to 1; a parse error is caught and
          // leaves the default.
          cardType = StringUtils.isBlank(bean.certificateType) ? 1 : Integer.parseInt(bean.certificateType);
        } catch (Exception e) {
        }

        // Cleared only after the guard above, so an early return leaves refresh on. Each end of
        // the chain sets it back to true.
        refreshEnabled = false; // disable refresh.
        ((UserInfoPresenter) presenter).updateUserInfo(bean.gender, newValue, bean.certificateNo, cardType, bean.province,
            bean.city, bean.district, bean.location, "", new DataCallback() {
              @Override public void onDataBack(int i, Object o) {
                ((UserInfoPresenter) presenter).updateHeadAndNickName(newValue, "", new DataCallback() {
                  @Override public void onDataBack(int i, Object o) {
                    ToastUtils.showToastWithFallback("\u7528\u6237\u8d44\u6599\u66f4\u65b0\u6210\u529f");
                    UserData userData = UserManager.getInstance().getUserData();
                    // The nickname is written locally from newValue before redrawing; the response
                    // object is not read.
                    userData.accountInfo.nickName = newValue;
                    updateUserInfo(userData, true);
                    refreshEnabled = true; // enable refresh
                    // update nick name else where
                    AccountInfoRepository.getInstance().refreshAll();
                  }

                  @Override public void onNoData(int i, ResponseBase responseBase) {
                    if (responseBase != null) {
                      ToastUtils.showToastWithFallback(responseBase.returnMsg);
                    }
                    refreshEnabled = true; // enable refresh
                  }
                });
              }

              @Override public void onNoData(int i, ResponseBase responseBase) {
                if (responseBase != null) {
                  ToastUtils.showToastWithFallback(responseBase.returnMsg);
                }
                refreshEnabled = true;
              }
            });
      }
    });
  }

  /**
   * On success the account is refreshed with request type 2, so onDataBack redraws the bind state.
   * A failure only hides loading and shows the message if there is one.
   */
  private void bindWeChat() {
    showLoading();
    ThirdPartyLoginHelper2.bindAccount(this, ThirdPartyLoginEnum.WX, new LoginResultListener() {
      @Override public void onSuccess(Object o) {
        hideLoading();
        // request account info
        AccountInfoRepository.getInstance()
            .refreshAccount(2,
                UserInfoConfigActivity.this);
      }

      @Override public void onFailure(ResponseBase er) {
        hideLoading();
        if (er != null && er.returnMsg != null) {
          ToastUtils.showToastWithFallback(er.returnMsg);
        }
      }
    });
  }

  /**
   * Pipeline: the picked image is decoded with a 200x200 sampling target, compressed to at most
   * 100 KB, decoded again and saved under a generated name, and the file is uploaded. The temp
   * file is deleted on both outcomes of the upload.
   */
  private void uploadHeadImage() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("KEY_RESIZE", true);
    AppRouter appRouter = new AppRouter();
    appRouter.navigate(this, "zaapp://zai.picture.pick", bundle, new JumperListener() {
      @Override public void onSuccess(Object o) {
        super.onSuccess(o);
        refreshEnabled = false; // disable update

        showLoading();

        String imagePath = (String) o;
        final String resizedImagePath = PictureSelector.takePhotoDir + FileUtils.generateFileName();
        Bitmap sampleBitmap = BitmapUtils.decodeSampledBitmap(imagePath, 200, 200);
        // A failed decode ends the flow here, hiding loading and setting refresh back on before
        // anything is uploaded.
        if (sampleBitmap == null) {
          hideLoading();
          refreshEnabled = true; // enable update
          return;
        }
        Bitmap bitmap = BitmapUtils.bytesToBitmap(BitmapUtils.compressToMaxKb(sampleBitmap, 100));
        byte[] blob = BitmapUtils.bitmapToBytes(bitmap);
        BitmapUtils.saveBitmapToFile(bitmap, resizedImagePath);
        BitmapUtils.recycleBitmap(sampleBitmap);

        // The picked file is deleted once the resized copy exists; only the resized file is
        // uploaded.
        new File(imagePath).delete(); // delete the image taken, save space

        ((UserInfoPresenter) presenter).uploadHeadImg(new File(resizedImagePath), new DataCallback() {
          @Override public void onDataBack(int i, Object data) {
            new File(resizedImagePath).delete();

            if (data != null) {
              UpdateHeardImgInfo info = (UpdateHeardImgInfo) data;
              if (info != null) {
                // Shows the avatar URL returned by the server, without waiting for the account
                // refresh below.
                ImageLoader.display((SimpleDraweeView) headImg, (Object) info.headImg);
                ToastUtils.showToastWithFallback(info.returnMsg);
              }
            }
            hideLoading();
            refreshEnabled = true; // enable update
            // update head image
            AccountInfoRepository.getInstance().refreshAll();
          }

          @Override public void onNoData(int i, ResponseBase responseBase) {
            new File(resizedImagePath).delete();

            if (responseBase != null) {
              ToastUtils.showToastWithFallback(responseBase.returnMsg);
            }
            hideLoading();
            refreshEnabled = true; // enable update
          }
        });
      }

      @Override public void onCancel() {
        super.onCancel();
      }
    });
  }

  /**
   * Request type 10001 goes to the presenter. A response with a non-null obj shows the bound
   * style; a null response, a null obj or a failure all show unbound.
   */
  private void loadMaiMaiState() {
    ((UserInfoPresenter) presenter).getMaiMaiDetail(10001, new DataCallback() {
      @Override public void onDataBack(int requestType, Object data) {
        maiMaiDetail = (MaiMaiDetail) data;
        if (maiMaiDetail != null && maiMaiDetail.obj != null) {
          maimaiState.setText("\u5df2\u7ed1\u5b9a");
          maimaiState.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
          maimaiState.setText("\u672a\u7ed1\u5b9a");
          maimaiState.setTextColor(getResources().getColor(R.color.brand_red));
        }
      }

      @Override public void onNoData(int requestType, ResponseBase responseBase) {
        maimaiState.setText("\u672a\u7ed1\u5b9a");
        maimaiState.setTextColor(getResources().getColor(R.color.brand_red));
      }
    });
  }

}
