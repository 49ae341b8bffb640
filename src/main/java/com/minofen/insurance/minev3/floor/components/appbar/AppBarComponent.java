/*
 * Drives the header of the user page: avatar, nickname or masked phone number, point count, level
 * badge, a real-name prompt and an activity icon configured through CMS. refresh calls loadData,
 * which paints everything from state held locally: the icon comes from a SpHelper cache and the
 * user fields from UserManager. fetchData requests fresh account, real-name and CMS data. Each
 * callback repaints only its own views, and the CMS result is also written to the cache for the
 * next loadData. reset blanks the user fields but leaves the icon and the prompt as they are.
 */
package com.minofen.insurance.minev3.floor.components.appbar;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineAppBarData;
import com.minofen.insurance.minev3.floor.components.MineComponent;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.user.certification.cms.CertificationCmsCache;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.data.AccountInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.UserManager;

public class AppBarComponent extends MineComponent<MineAppBarData> implements DataCallback {
    public static ChangeQuickRedirect changeQuickRedirect;//rb_fix

    /**
     * SpHelper key under which fetchData stores the latest CmsResourceBean and loadData reads it
     * back. This lets the activity icon appear before the network answers.
     */
    private static String cacheKey = "MineAppBarActivityCacheKey";
    private SimpleDraweeView headImage;
    private TextView nickName;
    private SimpleDraweeView levelIcon;
    private TextView pointText;
    private View jifenContainer, userInfoLayout;
    private SimpleDraweeView activityIcon;
    private SimpleDraweeView realNameTips;

    public AppBarComponent(Context context, View view) {
        super(context, view);
    }

    @Override
    public void bindViews(View itemView) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 6195, new Class[]{View.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        headImage = itemView.findViewById(R.id.user_circleImage);
        nickName = itemView.findViewById(R.id.nick_name_txt);
        levelIcon = itemView.findViewById(R.id.user_level_img);

        pointText = itemView.findViewById(R.id.jifen_txt);
        jifenContainer = itemView.findViewById(R.id.container_jifen);
        userInfoLayout = itemView.findViewById(R.id.user_imge_layout);
        activityIcon = itemView.findViewById(R.id.activity_icon);
        realNameTips = itemView.findViewById(R.id.real_name_tips);

        // The real-name prompt starts hidden. Only showRealNameTips makes it visible, and only
        // when the account info has a non-empty level below the required one.
        realNameTips.setVisibility(View.GONE);

        jifenContainer.setOnClickListener((v) -> {
            this.onJifenClick(v);
        });


        // The avatar area and the nickname both go through openUserInfo and log the same trace
        // tag. The point container and the level badge each have their own target.
        userInfoLayout.setOnClickListener((v) -> {
            this.onUserInfoClick(v);
        });


        nickName.setOnClickListener((v) -> {
            this.onNickClick(v);

        });

        levelIcon.setOnClickListener((v) -> {
            this.onLevelClick(v);
        });


    }

    private void onJifenClick(View v) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6212, new Class[]{View.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        openScorePage();
    }

    private void onUserInfoClick(View v) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6211, new Class[]{View.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        openUserInfo();

        AppLogger.getInstance().logTrace("tag:My_MyInfo");
    }

    private void onNickClick(View v) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6210, new Class[]{View.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        openUserInfo();
        AppLogger.getInstance().logTrace("tag:My_MyInfo");
    }


    private void onLevelClick(View v) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6209, new Class[]{View.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        AppLogger.getInstance().logTrace("tag:My_Level");

        // Unlike the other clicks, this one starts MainActivity directly, with a raw_uri extra,
        // instead of going through AppRouter.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("raw_uri", "zaapp://zai.discover");
        context.startActivity(intent);
    }

    private void openScorePage() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6196, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        // The production address is the default, so any channel other than the three listed keeps
        // it. "uat" and "tes" switch to other hosts, and the "tes" address also uses a different
        // path.
        String url = "https://static.insurer.example/website/assets/zaapp/dm-other/creditMall/#/creditList";

        AppLogger.getInstance().logTrace("tag:grzx_wdjf_djjfrk");
        switch (AppEnv.channel) {
            case "prd":
                url = "https://static.insurer.example/website/assets/zaapp/dm-other/creditMall/#/creditList";
                break;
            case "uat":
                url = "https://staticdaily.insurer.example/website/assets/zaapp/dm-other/creditMall/#/creditList";
                break;
            case "tes":
                url = "https://staticdaily.insurer.example/website/assets/subject/karma/#/creditList";
                break;
            default:
                break;
        }

        // Two trace tags are logged on every visit to this page, one before the channel switch and
        // one after it.
        AppLogger.getInstance().logTrace("tag:My_score");

        new AppRouter().navigate(context, url);
    }

    private void resetViews(){
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6197, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        // Clears only the user fields. The activity icon and the real-name prompt keep their last
        // state.
        headImage.setImageResource(R.drawable.head_portrait_default);
        nickName.setText("");
        levelIcon.setVisibility(View.GONE);

        pointText.setText("");
    }

    @Override
    public void reset(){
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6198, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        resetViews();
    }

    private void openUserInfo() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6199, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        AppInfoUtils.logAction("native_", "gerenzhongxin_touxiang_dianjitouxiang_1");

        AppLogger.getInstance().logTrace("tag:grzx_tx_djtx");

        new AppRouter().navigate(context, "zaapp://zai.user.info.center");
    }

    @Override
    public void refresh(){
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6200, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        // Makes no network call. It repaints from the cache and from UserManager, so it shows
        // whatever the last fetchData stored there.
        loadData();
    }


    @Override
    public void fetchData() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6201, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        // The account requests and the CMS request start without waiting for each other, so their
        // callbacks can arrive in any order. Each callback repaints only its own views.
        fetchUserData();

        provider.loadHomeCmsResource(new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object object) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{requestId, object}, this, changeQuickRedirect, false, 6213, new Class[]{int.class, Object.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }

                // Only a CmsResourceBean result is shown and cached. Any other object, or an
                // onNoData call, leaves both the icon and the cache unchanged.
                if (object instanceof CmsResourceBean) {
                    showActivityIcon((CmsResourceBean) object);
                    SpHelper.putObject(cacheKey, object);
                }
            }

            @Override
            public void onNoData(int requestId, ResponseBase errorInfo) {

            }
        });

    }

    private void showActivityIcon(final CmsResourceBean applet) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{applet}, this, changeQuickRedirect, false, 6202, new Class[]{CmsResourceBean.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        // A null bean, null data or an empty list hides the icon. Otherwise only the first entry
        // is used: with three entries, just the first image and link appear. A null first entry
        // hides the icon as well.
        if (applet == null || applet.getData() == null || applet.getData().size()==0) {
            activityIcon.setVisibility(View.GONE);
        } else {
            activityIcon.setVisibility(View.VISIBLE);
            final CmsResourceBean.DataBean item = applet.getData().get(0);
            if (item != null) {
                ImageLoader.display(activityIcon, item.getImageUrl());
                // Each call replaces the previous listener, so a click always follows the link of
                // the latest item shown.
                activityIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6214, new Class[]{View.class}, Void.TYPE);
                        if (patchProxyResult.isSupported) {
                            return;
                        }

                        // The enter and exit calls bracket the handler for click tracking. The
                        // extra trace event is logged only when the link is non-blank and contains
                        // the gold-encourage route.
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        new AppRouter().navigate(context, item.getGotoUrl());
                        if (StringUtils.isBlank(item.getGotoUrl())==false && item.getGotoUrl().contains("zaapp://homepage.encourage.gold")) {
                            AppLogger.getInstance().logTrace("app-my_goldClick_goldClickNum");
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                activityIcon.setVisibility(View.GONE);
            }
        }


    }

    public void loadData() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6204, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        // Whatever SpHelper returns for the cache key goes straight to showActivityIcon, whose
        // null checks hide the icon when there is nothing usable.
        CmsResourceBean applet = SpHelper.getObject(cacheKey, CmsResourceBean.class);
        showActivityIcon(applet);

        showRealNameTips();

        showUserInfo();


        showPoints();


    }

    private void showRealNameTips() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6205, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        UserData userData = UserManager.getInstance().getUserData();

        if (userData == null) {
            return;
        }
        AccountInfo info = userData.accountInfo;

        // The required level comes from the certification CMS cache for the photo page. When that
        // value is empty it falls back to "3".
        String requestLevel = TextUtils.isEmpty(CertificationCmsCache.getInstance().getRealnameLevel(CertificationCmsCache.photoPage)) ? "3" : CertificationCmsCache.getInstance().getRealnameLevel(CertificationCmsCache.photoPage);

        if (info != null && !TextUtils.isEmpty(info.level)) {
            // Levels are compared as integers. With a required level of 3, a user at 3 or above
            // hides the prompt, level 1 or 2 gets one icon and level 0 another. A non-numeric
            // value makes parseInt throw NumberFormatException out of this method.
            if (Integer.parseInt(info.level) >= Integer.parseInt(requestLevel)) {
                realNameTips.setVisibility(View.GONE);
            } else {
                // A level below the requirement other than 0, 1 or 2 sets no image, so the prompt
                // is shown with whatever image it already has.
                if ("1".equals(info.level) || "2".equals(info.level)) {
                    realNameTips.setImageResource(R.drawable.mine_daiwansan_icon);
                } else if ("0".equals(info.level)) {
                    realNameTips.setImageResource(R.drawable.mine_realname_tips_icon);
                }

                realNameTips.setVisibility(View.VISIBLE);
            }
        }
    }


    private void showUserInfo() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6206, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        UserData userData = UserManager.getInstance().getUserData();

        if (userData == null) {
            return;
        }
        AccountInfo info = userData.accountInfo;

        // When account info or its picture URL is missing, the avatar falls back to the default
        // drawable. This happens before the early return below.
        if (info != null && !TextUtils.isEmpty(info.headPicUrl)) {
            ImageLoader.display(headImage, (Object) info.headPicUrl);
        } else {
            headImage.setImageResource(R.drawable.head_portrait_default);
        }

        // With no account info, the nickname keeps its current text and no further fields are
        // touched.
        if (info == null) {
            return;
        }

        // The try covers both branches. Any exception inside is swallowed, and the name keeps its
        // previous text.
        try {
            if (!TextUtils.isEmpty(info.nickName)) {
                nickName.setText(info.nickName);
                nickName.requestLayout();
            } else {
                // Without a nickname, a phone number that PhoneUtils accepts is masked to its
                // first three and last four characters, so 12345678901 shows as 123****8901. A
                // rejected or null number leaves the text unchanged.
                if (info.phoneNo != null) {
                    String phoneNo = info.phoneNo;
                    StringBuilder phonePrent = new StringBuilder();
                    if (PhoneUtils.isValidPhone(phoneNo)) {
                        phonePrent.append(phoneNo.substring(0, 3) + "****" + phoneNo.substring(phoneNo.length() - 4));
                        nickName.setText(phonePrent.toString());
                        nickName.requestLayout();
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    private void showPoints() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6207, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        if (UserManager.getInstance().getUserData() != null) {
            AccountInfo info = UserManager.getInstance().getUserData().getAccountInfo();
            if (info == null) {
                return;
            }

            // An empty point count or level leaves the earlier text and badge as they were. The
            // badge becomes visible for any non-empty level, but only 1, 2 and 3 change its image.
            if (!TextUtils.isEmpty(info.pointCount)) {

                pointText.setText("" + info.pointCount);
            }
            if (!TextUtils.isEmpty(info.pointLevel)) {
                levelIcon.setVisibility(View.VISIBLE);
                if ("3".equals(info.pointLevel)) {
                    levelIcon.setImageResource(R.drawable.mine_user_level3);
                } else if ("2".equals(info.pointLevel)) {
                    levelIcon.setImageResource(R.drawable.mine_user_level2);
                } else if ("1".equals(info.pointLevel)) {
                    levelIcon.setImageResource(R.drawable.mine_user_level1);
                }
            }

        }
    }

    private void fetchUserData() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6208, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        // Both callbacks ignore requestId and the returned object, and repaint from UserManager
        // instead. They show whatever user data UserManager holds when the answer arrives.
        AccountInfoRepository.getInstance().fetchAccountBase(0, new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object object) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{requestId, object}, this, changeQuickRedirect, false, 6215, new Class[]{int.class, Object.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }

                showUserInfo();

                showPoints();

            }

            // A failed request leaves the views as they are. The same applies to the real-name
            // request below.
            @Override
            public void onNoData(int requestId, ResponseBase errorInfo) {

            }
        });

        AccountInfoRepository.getInstance().fetchRealNameInfo(0, new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object object) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{requestId, object}, this, changeQuickRedirect, false, 6216, new Class[]{int.class, Object.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }

                showRealNameTips();

            }

            @Override
            public void onNoData(int requestId, ResponseBase errorInfo) {

            }
        });


    }


    /**
     * The class's own DataCallback methods do nothing. Each request above uses its own anonymous
     * callback instead.
     */
    @Override
    public void onDataBack(int requestId, Object data) {
    }

    @Override
    public void onNoData(int requestId, ResponseBase errorInfo) {

    }


}
