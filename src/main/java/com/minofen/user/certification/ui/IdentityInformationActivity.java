/*
 * Shows the signed-in user's identity-verification page: name, masked certificate number, avatar,
 * a three-step level indicator, and the status of the card (OCR), face and manual checks. initData
 * redraws everything from the cached UserData in UserManager. reloadAccountInfo fetches fresh
 * account and real-name data and calls initData again when each response arrives. onResume starts
 * that reload and also queries a CMS resource whose "unbind" entry drives the unbind link; it
 * caches the result so the next initData can draw the link before the network answers. Taps route
 * to the OCR flow, the face flow, a bank-card page or a manual-review URL, and the OCR and face
 * callbacks refresh the page and pass the outcome to the listener registered for ACTION_URI.
 */
package com.minofen.user.certification.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.user.R;
import com.minofen.user.certification.cms.AuthRouter;
import com.minofen.user.certification.request.CertificationApi;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.UserManager;
import com.minofen.user.pay.DrawableUtils;

/**
 * Implements OnClickListener itself, so the five groups wired in initViews share one dispatch in
 * onClick, which tells them apart by view id.
 */
@NBSInstrumented
public class IdentityInformationActivity extends ActivityBase implements View.OnClickListener {

    /**
     * Route URI of this page; parseIntent uses it to look up the listener that receives the
     * success or cancel outcome of the OCR and face flows.
     */
    public static final String ACTION_URI = "zaapp://zai.identity.information";
    /**
     * Static hook that PatchProxy checks on each guarded call to decide whether a patched body
     * replaces the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root background; it is switched to identify_info_bg_s when bank-card auth is off or manual
     * review has passed.
     */
    @BindView(R.id.identify_info_bg)
    LinearLayout identifyInfoBg;
    @BindView(R.id.identify_card_group)
    RelativeLayout mIdentifyCardGroup;
    @BindView(R.id.identify_face_group)
    RelativeLayout mIdentifyFaceGroup;
    @BindView(R.id.identify_headImg)
    BaseDraweeView mIdentifyHeadImg;
    @BindView(R.id.identify_name)
    TextView mIdentifyName;
    @BindView(R.id.identify_number)
    TextView mIdentifyNumber;
    @BindView(R.id.identify_complete_text)
    TextView mIdentifyCompleteText;
    /**
     * Container of the upgrade button; it is hidden once no upgrade step remains, at level "3" or
     * when manual review has passed.
     */
    @BindView(R.id.identify_upload_container)
    View mIdentifyUploadContainer;
    @BindView(R.id.tv_identify_card)
    TextView mTvIdentifyCard;
    @BindView(R.id.tv_identify_face)
    TextView mTvIdentifyFace;
    @BindView(R.id.identify_upload)
    TextView mIdentifyUpload;
    /**
     * Shown only when accountInfo.bankCardAuth is true; tapping it opens the bank-card identity
     * route.
     */
    @BindView(R.id.identify_bankcard_group)
    View idCardGroup;
    @BindView(R.id.identify_mannual_group)
    View mannualGroup;
    @BindView(R.id.tv_identify_mannual)
    TextView mannualTips;

    @BindView(R.id.user_info_level_1)
    SimpleDraweeView certifyLevelOne;
    @BindView(R.id.user_info_level_2)
    SimpleDraweeView certifyLevelTwo;
    @BindView(R.id.user_info_level_3)
    SimpleDraweeView certifyLevelThree;
    @BindView(R.id.user_info_level_name)
    TextView levelName;
    @BindView(R.id.id_remove_certi)
    TextView unBindCerti;

    /**
     * Level code copied from accountInfo.level and compared as the strings "0" to "3";
     * showUnbindService reads the value most recently stored here to hide the unbind link at level
     * "0".
     */
    private String level = "";

    /**
     * Time in milliseconds of the last accepted face-auth start; the face group and the upgrade
     * button share it, so a tap on either one blocks the other for one second.
     */
    private long lastFaceClickTime = 0;

    /**
     * Becomes true when manualWorkState is "1" and false for "0", "2" or "3". It lets
     * updateLevelIcons show all three level icons and makes the manual group ignore taps.
     */
    private boolean manualCertified = false;



    /**
     * The presenter is the CertificationApi built by initialize.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_identity_information;
    }

    /**
     * Builds the presenter for createPresenter; a patched body may supply its own CertificationApi
     * instead.
     */
    public CertificationApi initialize() {

        // PatchProxy guard, repeated in most methods here: when a hot patch covers this method,
        // isSupported is true and the patch's result replaces the body below; otherwise the method
        // runs as written.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16715, new Class[]{}, CertificationApi.class);

        if (proxyResult.isSupported) {

            return (CertificationApi) proxyResult.result;

        }

        return new CertificationApi();

    }

    @Override
    public void parseIntent() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16716, new Class[]{}, void.class);

        if (proxyResult.isSupported) {

            return;

        }

        super.parseIntent();

        // The listener found for ACTION_URI can be null, which is why each callback below checks
        // pageManager before using it.
        pageManager = AppRouter.getListener(ACTION_URI);

    }

    /**
     * Sets a title with a white back icon over the header and registers this activity as the click
     * handler for all five tappable groups.
     */
    @Override
    public void initViews() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16717, new Class[]{}, void.class);

        if (proxyResult.isSupported) {

            return;

        }

        showTitleWithColor("身份认证", R.drawable.action_white_back, -1);

        makeTitleBarOverlay();

        mIdentifyCardGroup.setOnClickListener(this);

        mIdentifyFaceGroup.setOnClickListener(this);

        mIdentifyUpload.setOnClickListener(this);

        mannualGroup.setOnClickListener(this);

        idCardGroup.setOnClickListener(this);

    }

    /**
     * Redraws the page from cached UserData only, so it is safe to run repeatedly, after each
     * account fetch and after OCR success. If UserData is null, only the unbind link is updated.
     * Order matters: the level branch sets the upload area first, updateManualState may then hide
     * it, and updateLevelIcons finally reads the manualCertified flag that updateManualState just
     * set.
     */
    @Override
    public void initData() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16718, new Class[]{}, void.class);

        if (proxyResult.isSupported) {

            return;

        }

        // Draws the unbind link from the copy cached by the CMS query in onResume; a null result
        // hides the link.
        MineCmsServiceInfo mineCmsServiceInfo = SpHelper.getObject("certify_bind_mannual", MineCmsServiceInfo.class);

        showUnbindService(mineCmsServiceInfo);

        UserData userData = UserManager.getInstance().getUserData();

        if (userData != null) {

            StringBuilder sb = new StringBuilder();

            // A missing accountInfo is treated as an empty name, which shows the unverified text.
            String userName = (userData.accountInfo == null ? "" : userData.accountInfo.userName);

            if (!StringUtils.isBlank(userName)) {

                mIdentifyName.setText(userName);

            } else {

                mIdentifyName.setText("未认证");

            }

            if (userData.accountInfo != null && !StringUtils.isBlank(userData.accountInfo.certificateNo)) {

                int certLength = userData.accountInfo.certificateNo.length();

                // Numbers of six characters or fewer are shown whole. Example: "ABCDEFGH" (8
                // characters) gives "A", then six stars, then "H", i.e. "A******H"; only the
                // number of stars changes with length.
                if (certLength > 6) {

                    // Mask all but the first and last characters of the certificate number
                    sb.append(userData.accountInfo.certificateNo, 0, 1);

                    for (int i = 1; i < certLength - 1; i++) {

                        sb.append('*');

                    }

                    sb.append(userData.accountInfo.certificateNo, certLength - 1, certLength);

                    mIdentifyNumber.setText(sb.toString());

                } else {

                    mIdentifyNumber.setText(userData.accountInfo.certificateNo);

                }

            }

            if (userData.accountInfo != null && !TextUtils.isEmpty(userData.accountInfo.headPicUrl)) {

                ImageLoader.display(mIdentifyHeadImg, userData.accountInfo.headPicUrl);

            } else {

                // With no avatar URL the bundled default portrait is shown.
                ImageLoader.display(mIdentifyHeadImg, DrawableUtils.loadDrawable(context, R.drawable.head_portrait_default));

            }

            if (userData.accountInfo != null) {

                level = userData.accountInfo.level;

                // Without bank-card auth, the bank-card group is removed and the header switches
                // to the identify_info_bg_s background.
                if (userData.accountInfo.bankCardAuth) {

                    idCardGroup.setVisibility(View.VISIBLE);

                } else {

                    idCardGroup.setVisibility(View.GONE);

                    identifyInfoBg.setBackgroundResource(R.drawable.identify_info_bg_s);

                }

                // Each known level sets the card and face status and the number visibility. Levels
                // "0" to "2" keep the upgrade button and level "3" hides it. Level "0" also hides
                // the number and replaces the name with the unverified text. Any other level code
                // changes none of these views.
                if ("2".equals(level)) {

                    setCardCertified(userData.accountInfo.ocrAuth);

                    setFaceCertified(userData.accountInfo.faceAuth);

                    setCertNumberVisible(true);

                    mIdentifyCompleteText.setText("为了保护账户安全，建议您提升身份认证等级");

                    setUploadVisible(true);

                    mIdentifyUpload.setText("立即提升认证等级");

                } else if ("1".equals(level)) {

                    setCardCertified(userData.accountInfo.ocrAuth);

                    setFaceCertified(userData.accountInfo.faceAuth);

                    setCertNumberVisible(true);

                    setUploadVisible(true);

                    mIdentifyUpload.setText("立即提升认证等级");

                } else if ("3".equals(level)) {

                    setCardCertified(userData.accountInfo.ocrAuth);

                    setFaceCertified(userData.accountInfo.faceAuth);

                    setCertNumberVisible(true);

                    setUploadVisible(false);

                } else if ("0".equals(level)) {

                    setCardCertified(userData.accountInfo.ocrAuth);

                    setFaceCertified(userData.accountInfo.faceAuth);

                    setCertNumberVisible(false);

                    setUploadVisible(true);

                    mIdentifyName.setText("未认证");

                    mIdentifyUpload.setText("立即认证身份");

                }

                // Runs after the level branch so a manual state of "1" can still hide the upload
                // area and switch the background. It must also run before updateLevelIcons, which
                // reads manualCertified.
                updateManualState(userData.accountInfo.manualWorkState);

                updateLevelIcons(userData.accountInfo.level);

            }

        }

    }

    /**
     * Finds the first entry whose serviceCode is "unbind" and uses its name, online flag and
     * target URL for the unbind link. The link is visible only when isOnline is the string "true"
     * and level is not "0". A null or empty list hides the link. A null entry ends the scan, and
     * with no "unbind" entry the link keeps its previous state.
     */
    private void showUnbindService(MineCmsServiceInfo mineServiceInfo) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mineServiceInfo}, this, changeQuickRedirect, false, 16719, new Class[]{MineCmsServiceInfo.class}, void.class);

        if (proxyResult.isSupported) {

            return;

        }

        if (mineServiceInfo == null || mineServiceInfo.data == null || mineServiceInfo.data.size() <= 0) {

            unBindCerti.setVisibility(View.GONE);

            return;

        }

        for (final MineServiceBean mineServiceBean : mineServiceInfo.data) {

            if (mineServiceBean == null) {

                return;

            }

            if ("unbind".equals(mineServiceBean.serviceCode)) {

                // Captured as final for the click listener, which ignores taps when the URL is
                // empty.
                final String gotoUrl = mineServiceBean.gotoUrl;

                unBindCerti.setText(mineServiceBean.materialName);

                boolean isOnline = "true".equals(mineServiceBean.isOnline);

                if (isOnline) {

                    if ("0".equals(level)) {

                        unBindCerti.setVisibility(View.GONE);

                    } else {

                        unBindCerti.setVisibility(View.VISIBLE);

                    }

                } else {

                    unBindCerti.setVisibility(View.GONE);

                }

                // Replaces any listener from an earlier call, so the link opens the URL of the
                // latest resource drawn.
                unBindCerti.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16736, new Class[]{View.class}, void.class);

                        if (proxyResult.isSupported) {

                            return;

                        }

                        // Enter and exit instrumentation calls must stay paired, so the early
                        // return below calls onClickEventExit first.
                        NBSActionInstrumentation.onClickEventEnter(view, this);

                        if (TextUtils.isEmpty(gotoUrl)) {

                            NBSActionInstrumentation.onClickEventExit();
                            return;

                        }

                        AppLogger.getInstance().logTrace("PersonalCenter-unbind");
                        
                        new AppRouter().navigate(IdentityInformationActivity.this, gotoUrl);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                // Only the first "unbind" entry is used.
                break;

            }

        }

    }

    /**
     * Refreshes account data each time the page comes to the front, so verification finished on
     * other screens shows up on return. It also re-queries the "realname" CMS resource with
     * request code 1 for the unbind link.
     */
    @Override
    public void onResume() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16720, new Class[]{}, void.class);

        if (proxyResult.isSupported) {

            return;

        }

        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();

        reloadAccountInfo();

        CmsRequestService cmsRequestService = new CmsRequestService();

        cmsRequestService.queryResource(1, "realname", MineCmsServiceInfo.class, new com.minofen.base.mvp.DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestCode, data}, this, changeQuickRedirect, false, 16737, new Class[]{int.class, Object.class}, void.class);

                if (proxyResult.isSupported) {

                    return;

                }

                if (data instanceof MineCmsServiceInfo) {

                    MineCmsServiceInfo resource = (MineCmsServiceInfo) data;

                    // Stored under the same key that initData reads, then drawn at once.
                    SpHelper.putObject("certify_bind_mannual", resource);

                    showUnbindService(resource);

                }

            }

            // When there is no data, the cached copy and the link are left unchanged.
            @Override
            public void onNoData(int requestCode, ResponseBase res) {
            }
        });
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Maps manualWorkState codes. "2" (under review) and "3" (rejected) show the card, face and
     * manual groups with the same highlight text color. "1" (passed) shows the manual group in
     * grey, sets manualCertified and hides the upload area. "0" hides the manual group. Any other
     * code leaves the flag and all views as they were.
     */
    private void updateManualState(String code) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 16721, new Class[]{String.class}, void.class);

        if (proxyResult.isSupported) {

            return;

        }

        if ("2".equals(code)) {

            mIdentifyCardGroup.setVisibility(View.VISIBLE);

            mIdentifyFaceGroup.setVisibility(View.VISIBLE);

            mannualGroup.setVisibility(View.VISIBLE);

            mannualTips.setText("审核中");

            mannualTips.setTextColor(0xffEC9131);

            manualCertified = false;

        } else if ("3".equals(code)) {

            mIdentifyCardGroup.setVisibility(View.VISIBLE);

            mIdentifyFaceGroup.setVisibility(View.VISIBLE);

            mannualGroup.setVisibility(View.VISIBLE);

            mannualTips.setText("审核未通过");

            mannualTips.setTextColor(0xffEC9131);

            manualCertified = false;

        } else if ("1".equals(code)) {

            // The passed state does not touch the card and face groups, so they keep whatever
            // visibility they already had.
            mannualGroup.setVisibility(View.VISIBLE);

            mannualTips.setText("已认证");

            mannualTips.setTextColor(0xffBCBCBC);

            identifyInfoBg.setBackgroundResource(R.drawable.identify_info_bg_s);

            manualCertified = true;

            setUploadVisible(false);

        } else if ("0".equals(code)) {

            mIdentifyCardGroup.setVisibility(View.VISIBLE);

            mIdentifyFaceGroup.setVisibility(View.VISIBLE);

            mannualGroup.setVisibility(View.GONE);

            manualCertified = false;

        }

    }

    /**
     * Fills one icon per level reached; for example, "2" gives id_level_get for levels one and two
     * and id_level_todo for three. The manualCertified test sits in the third branch, so it
     * promotes to three icons only when the level is not empty, "1" or "2". Level "0" with manual
     * review passed shows all three icons, but level "1" with it shows one.
     */
    private void updateLevelIcons(String level) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 16722, new Class[]{String.class}, void.class);

        if (proxyResult.isSupported) {

            return;

        }

        if (TextUtils.isEmpty(level)) {

            levelName.setText("认证等级");

            certifyLevelOne.setImageResource(R.drawable.id_level_todo);

            certifyLevelTwo.setImageResource(R.drawable.id_level_todo);

            certifyLevelThree.setImageResource(R.drawable.id_level_todo);

        } else if ("1".equals(level)) {

            levelName.setText("一级认证");

            certifyLevelOne.setImageResource(R.drawable.id_level_get);

            certifyLevelTwo.setImageResource(R.drawable.id_level_todo);

            certifyLevelThree.setImageResource(R.drawable.id_level_todo);

        } else if ("2".equals(level)) {

            levelName.setText("二级认证");

            certifyLevelOne.setImageResource(R.drawable.id_level_get);

            certifyLevelTwo.setImageResource(R.drawable.id_level_get);

            certifyLevelThree.setImageResource(R.drawable.id_level_todo);

        } else if ("3".equals(level) || manualCertified) {

            levelName.setText("三级认证");

            certifyLevelOne.setImageResource(R.drawable.id_level_get);

            certifyLevelTwo.setImageResource(R.drawable.id_level_get);

            certifyLevelThree.setImageResource(R.drawable.id_level_get);

        } else {

            levelName.setText("认证等级");

            certifyLevelOne.setImageResource(R.drawable.id_level_todo);

            certifyLevelTwo.setImageResource(R.drawable.id_level_todo);

            certifyLevelThree.setImageResource(R.drawable.id_level_todo);

        }

    }

    /**
     * INVISIBLE rather than GONE keeps the number's space, so the header layout does not shift at
     * level "0".
     */
    public void setCertNumberVisible(boolean show) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16723, new Class[]{boolean.class}, void.class);

        if (proxyResult.isSupported) {

            return;

        }

        if (show) {

            mIdentifyNumber.setVisibility(View.VISIBLE);

        } else {

            mIdentifyNumber.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Also rewrites the completion text, so any text a caller sets before this call is replaced.
     * Callers that need different text must set it afterwards.
     */
    public void setUploadVisible(boolean show) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16724, new Class[]{boolean.class}, void.class);

        if (proxyResult.isSupported) {

            return;

        }

        if (show) {

            mIdentifyUploadContainer.setVisibility(View.VISIBLE);

            mIdentifyCompleteText.setText("为了保护账户安全，建议您提升身份认证等级");

        } else {

            mIdentifyUploadContainer.setVisibility(View.GONE);

            mIdentifyCompleteText.setText("已完成三级身份验证，账户安全有保障");

        }

    }

    /**
     * When certified, the text turns grey, the compound drawables are removed and the group stops
     * being clickable, so its taps no longer reach onClick. When not certified, the text is red
     * and clicks are enabled again.
     */
    public void setCardCertified(boolean certified) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(certified ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16725, new Class[]{boolean.class}, void.class);

        if (proxyResult.isSupported) {

            return;

        }

        if (certified) {

            mTvIdentifyCard.setText("已认证");

            mTvIdentifyCard.setTextColor(getResources().getColor(R.color.identity_grey));

            mTvIdentifyCard.setCompoundDrawables(null, null, null, null);

            mIdentifyCardGroup.setClickable(false);

        } else {

            mTvIdentifyCard.setText("未认证");

            mTvIdentifyCard.setTextColor(getResources().getColor(R.color.identity_red));

            mIdentifyCardGroup.setClickable(true);

        }

    }

    /**
     * Same pattern as setCardCertified, applied to the face group.
     */
    public void setFaceCertified(boolean certified) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(certified ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16726, new Class[]{boolean.class}, void.class);

        if (proxyResult.isSupported) {

            return;

        }

        if (certified) {

            mTvIdentifyFace.setText("已认证");

            mTvIdentifyFace.setTextColor(getResources().getColor(R.color.identity_grey));

            mTvIdentifyFace.setCompoundDrawables(null, null, null, null);

            mIdentifyFaceGroup.setClickable(false);

        } else {

            mTvIdentifyFace.setText("未认证");

            mTvIdentifyFace.setTextColor(getResources().getColor(R.color.identity_red));

            mIdentifyFaceGroup.setClickable(true);

        }

    }

    /**
     * Checks each view id with a separate if; a given view matches at most one of them. Every
     * return after onClickEventEnter calls onClickEventExit first, and any new early return must
     * do the same.
     */
    @Override
    public void onClick(View v) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16727, new Class[]{View.class}, void.class);

        if (proxyResult.isSupported) {

            return;

        }

        NBSActionInstrumentation.onClickEventEnter(v, this);

        int viewId = v.getId();

        // The card group starts OCR without asking for the face step.
        if (viewId == R.id.identify_card_group) {

            startIdentityVerify(false);

            AppLogger.getInstance().logTrace("PersonalCenter-OCR");

        }

        if (viewId == R.id.identify_face_group) {

            AppLogger.getInstance().logTrace("PersonalCenter-face");

            long time = System.currentTimeMillis();

            // Ignore repeated taps within one second
            if (time - lastFaceClickTime > 1000) {

                openFaceAuth();

                lastFaceClickTime = time;

            }

        }

        // Starts the first missing step. Neither check done: OCR with face. Only face done: OCR
        // alone. Only OCR done: face auth, debounced like the face group. Both done: nothing
        // starts, but a trace is still logged. Example: ocrAuth false and faceAuth true lead to
        // startIdentityVerify(false).
        if (viewId == R.id.identify_upload) {

            UserData userData = UserManager.getInstance().getUserData();

            if (userData == null || userData.accountInfo == null || userData.accountInfo == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;

            }

            if (!userData.accountInfo.ocrAuth && !userData.accountInfo.faceAuth) {

                startIdentityVerify(true);

            } else if (!userData.accountInfo.ocrAuth && userData.accountInfo.faceAuth) {

                startIdentityVerify(false);

            } else if (!userData.accountInfo.faceAuth) {

                long time = System.currentTimeMillis();

                // Uses the same one-second window and shared timestamp as the face group. Example:
                // after a tap accepted at 5000 ms, a tap at 5800 ms is ignored (800 is not above
                // 1000) and a tap at 6001 ms starts face auth.
                if (time - lastFaceClickTime > 1000) {

                    openFaceAuth();

                    lastFaceClickTime = time;

                }

            }

            // Level "0" logs a first-verification trace; any other level logs an upgrade trace.
            if ("0".equals(userData.accountInfo.level)) {

                AppLogger.getInstance().logTrace("PersonalCenter-Verify");

            } else {

                AppLogger.getInstance().logTrace("PersonalCenter-Upgrading");

            }

        }

        // Opens the bank-card identity route directly; no account check is made first.
        if (viewId == R.id.identify_bankcard_group) {

            AppLogger.getInstance().logTrace("PersonalCenter-card");

            new AppRouter().navigate(this, "zaapp://zai.identity.bybank");

        }

        // Does nothing once manual review has passed or when no manualWorkUrl is set; otherwise it
        // logs a trace and opens that URL.
        if (viewId == R.id.identify_mannual_group) {

            if (manualCertified) {
                NBSActionInstrumentation.onClickEventExit();
                return;

            }

            UserData userData = UserManager.getInstance().getUserData();

            if (userData == null || userData.accountInfo == null || userData.accountInfo == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;

            }

            String mannualurl = userData.accountInfo.manualWorkUrl;

            if (TextUtils.isEmpty(mannualurl)) {
                NBSActionInstrumentation.onClickEventExit();
                return;

            }

            AppLogger.getInstance().logTrace("PersonalCenter-manual");

            new AppRouter().navigate(this, mannualurl);

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Starts face verification with an empty Bundle. On success it notifies pageManager with 0 and
     * then reloads; on cancel it reloads first and then notifies. Both paths fetch account info
     * from the server, so the face status is refreshed either way.
     */
    private void openFaceAuth() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16728, new Class[]{}, void.class);

        if (proxyResult.isSupported) {

            return;

        }

        new AuthRouter(IdentityInformationActivity.this).openFaceOcr(new Bundle(), new JumperListener() {
            @Override
            public void onSuccess(Object obj) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16738, new Class[]{Object.class}, void.class);

                if (proxyResult.isSupported) {

                    return;

                }

                super.onSuccess(obj);

                if (pageManager != null) {

                    pageManager.onSuccess(0);

                }

                reloadAccountInfo();

            }

            @Override
            public void onCancel() {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16739, new Class[]{}, void.class);

                if (proxyResult.isSupported) {

                    return;

                }

                super.onCancel();

                reloadAccountInfo();

                if (pageManager != null) {

                    pageManager.onCancel();

                }

            }
        });

    }



    /**
     * Starts the OCR flow and passes isNeedFace under the "isNeedFace" key. Success notifies
     * pageManager and redraws through initData from the cached UserData without a server fetch.
     * Cancel only forwards the cancel.
     */
    private void startIdentityVerify(boolean isNeedFace) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isNeedFace ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16729, new Class[]{boolean.class}, void.class);

        if (proxyResult.isSupported) {

            return;

        }

        Bundle bundle = new Bundle();

        bundle.putBoolean("isNeedFace", isNeedFace);

        new AuthRouter(IdentityInformationActivity.this).openAuthOcr(bundle, new JumperListener() {
            @Override
            public void onSuccess(Object obj) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16740, new Class[]{Object.class}, void.class);

                if (proxyResult.isSupported) {

                    return;

                }

                super.onSuccess(obj);

                if (pageManager != null) {

                    pageManager.onSuccess(0);

                }

                initData();

            }

            @Override
            public void onCancel() {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16741, new Class[]{}, void.class);

                if (proxyResult.isSupported) {

                    return;

                }

                super.onCancel();

                if (pageManager != null) {

                    pageManager.onCancel();

                }

            }
        });

    }

    // Reloads the account and real-name info, then refreshes the page
    private void reloadAccountInfo() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16730, new Class[]{}, void.class);

        if (proxyResult.isSupported) {

            return;

        }

        // One callback serves both fetches, so initData can run twice, once per response. onNoData
        // does nothing, so a failed fetch leaves the page as it was last drawn.
        com.minofen.base.mvp.DataCallback callback = new com.minofen.base.mvp.DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestCode, data}, this, changeQuickRedirect, false, 16742, new Class[]{int.class, Object.class}, void.class);

                if (proxyResult.isSupported) {

                    return;

                }

                initData();

            }

            @Override
            public void onNoData(int requestCode, ResponseBase res) {
            }
        };

        // Both requests use request code 0; the callback does not read it.
        AccountInfoRepository.getInstance().fetchAccountBase(0, callback);

        AccountInfoRepository.getInstance().fetchRealNameInfo(0, callback);

    }

    /**
     * Starts NBS tracing before super.onCreate so the base class's create work falls inside the
     * trace, and marks the end right after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16735, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Records the key press for NBS, then defers to the default handling; a patch may return its
     * own Boolean instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 16732, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wraps super.onRestart between the NBS begin and end hooks so the restart is timed.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16731, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Reports the start to the NBS state monitor before super.onStart and marks the end after it.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Reports the stop to the NBS state monitor before super.onStop runs.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
