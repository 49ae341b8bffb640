/*
 * Shows the user's claims on three swipeable tabs: processing, finished and unsubmitted. The
 * screen also has a banner asking the user to enable system notifications and an optional
 * title-bar icon driven by a CMS item. initViews styles the banner, builds three tab header views
 * held in tabHolders, and attaches a ViewPager. The pager's adapter creates one fragment per tab,
 * and a page listener recolours the headers and logs the chosen tab. Each fragment reports unread
 * changes through a listener that toggles its tab's info icon. onResume re-checks notification
 * state so the banner hides once notifications are on or it has been closed. The activity's own
 * onClick runs real-name authentication and opens the claim application page on success.
 */
package com.minofen.policy.claim.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.CheckUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.views.pageIndicator.PageIndicator;
import com.minofen.base.views.pageIndicator.PageViewProvider;
import com.minofen.policy.R;
import com.minofen.policy.claim.ui.fragment.ClaimBaseFragment;
import com.minofen.policy.claim.ui.fragment.ClaimFinishedFragment;
import com.minofen.policy.claim.ui.fragment.ClaimProcessingFragment;
import com.minofen.policy.claim.ui.fragment.ClaimUnSubmitFragment;
import com.minofen.user.certification.cms.AuthRouter;
import com.minofen.user.certification.cms.CertificationCmsCache;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CommonCmsItem;
import com.minofen.user.manager.CmsManager;

@NBSInstrumented
public class ClaimListActivity extends ActivityBase implements View.OnClickListener {
    public static final String ACTION_URI = "zaapp://zai.claim";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These bound views must be in place before setupNotificationBanner and initialize touch them
     * in initViews.
     */
    @BindView(R.id.message_button_layout)
    View messageButtonLL;
    @BindView(R.id.message_close_icon)
    View messageCloseIcon;
    @BindView(R.id.notification_message_layout)
    View messageLayout;
    @BindView(R.id.message_open_button)
    View messageOpenButton;
    @BindView(R.id.message_open_tips)
    TextView messageOpenTips;
    /**
     * Looked up with findViewById in initViews rather than bound like the fields above.
     */
    PageIndicator pageIndicator;
    /**
     * One holder per tab. The length 3 must match getCount and the loop bounds in onPageSelected.
     */
    ClaimListActivity.TabHolder[] tabHolders = new ClaimListActivity.TabHolder[3];
    ViewPager viewPager;

    /**
     * Styles the banner and wires its close and open actions. Whether the banner is visible is
     * decided separately by initialize.
     */
    private void setupNotificationBanner() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9836,
                new Class[0], Void.TYPE).isSupported) {
            return;
        } else {

            // The banner background is a pale fill with rounded corners. The radius is converted
            // from dp so it scales with screen density.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor("#FFFAEC"));
            shape.setCornerRadius(DeviceUtils.dpToPxDensity(this, 5.0F));
            messageLayout.setBackground(shape);
            // The open button gets a two-colour linear gradient with a 13dp corner radius.
            GradientDrawable drawableBack = new GradientDrawable();
            drawableBack.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            drawableBack.setColors(new int[]{Color.parseColor("#00DD8C"), Color.parseColor("#00C3DD")});
            drawableBack.setCornerRadius(DeviceUtils.dpToPxDensity(this, 13.0F));
            messageOpenButton.setBackground(drawableBack);
            messageCloseIcon.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9845,
                            new Class[]{View.class}, Void.TYPE)
                            .isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Closing sets a static flag, so initialize keeps the banner hidden on later
                    // resumes for as long as the flag stays set.
                    CheckUtils.notificationTipClosed = true;
                    messageLayout.setVisibility(View.GONE);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            messageOpenTips.setText("立即开启系统通知，随时接收续保提醒");

            messageButtonLL.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9846,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    //跳转系统通知开启页面
                    CheckUtils.openNotificationSettings(ClaimListActivity.this);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Decides banner visibility. It runs from initViews and again from onResume, so returning from
     * the system settings page refreshes it.
     */
    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9835, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        } else {
            // The banner shows only when notifications are off and the user has not closed it.
            // Example: notifications disabled and the flag false gives VISIBLE. After
            // notifications are enabled and the screen resumes, the banner becomes GONE.
            if (!CheckUtils.isNotificationEnabled(this) && !CheckUtils.notificationTipClosed) {
                messageLayout.setVisibility(View.VISIBLE);
            } else {
                messageLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Adds a title-bar menu image only when the item has an image URL. An empty URL adds nothing.
     */
    private void showCmsItem(final CommonCmsItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9838, new Class[]{CommonCmsItem.class},
                Void.TYPE).isSupported) {
            return;
        } else if (item == null) {
            return;
        } else {
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                this.getTitlebar().addMenuImage(item.getImgUrl(), 35, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9849,
                                new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // The item's own gotoUrl takes priority, and the id is turned into a
                        // string with "" + id. With no gotoUrl, the tap falls back to the claim
                        // URL held by CmsManager through AppRouter.
                        if (!TextUtils.isEmpty(item.gotoUrl)) {
                            CmsNavigator.getInstance()
                                    .jumpToUrl(ClaimListActivity.this, item.gotoUrl, item.isNeedLogin, "" + item.id);
                        } else {
                            AppRouter router = new AppRouter();
                            router.navigate(ClaimListActivity.this.context, CmsManager.claimUrl);
                        }

                        // The action is logged on every tap, whichever destination was chosen.
                        AppInfoUtils.logAction("native_", "lipei_lipeiliebiaoye_zaixiankefu_1");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_claim_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9833, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        } else {

            this.showTitle("理赔查询");
            // The banner is styled before initialize decides whether to show it.
            this.setupNotificationBanner();
            this.initialize();
            this.pageIndicator = this.findViewById(R.id.pagerIndicator);
            this.viewPager = this.findViewById(R.id.viewPager);
            // There are only three pages, so a limit of 3 keeps every created tab fragment alive
            // while switching tabs.
            this.viewPager.setOffscreenPageLimit(3);
            this.tabHolders[0] = new ClaimListActivity.TabHolder();
            // Each header inflates its own copy of the tab layout with no parent. The holder keeps
            // the title and info icon for later recolouring and unread toggling.
            View tabView = LayoutInflater.from(this).inflate(R.layout.tab_item_myclaim, null);
            this.tabHolders[0].itemView = tabView;
            this.tabHolders[0].titleView = tabView.findViewById(R.id.tabTxt);
            this.tabHolders[0].infoIcon = tabView.findViewById(R.id.infoImg);
            this.tabHolders[1] = new ClaimListActivity.TabHolder();
            tabView = LayoutInflater.from(this).inflate(R.layout.tab_item_myclaim, null);
            this.tabHolders[1].itemView = tabView;
            this.tabHolders[1].titleView = tabView.findViewById(R.id.tabTxt);
            this.tabHolders[1].infoIcon = tabView.findViewById(R.id.infoImg);
            this.tabHolders[2] = new ClaimListActivity.TabHolder();
            tabView = LayoutInflater.from(this).inflate(R.layout.tab_item_myclaim, null);
            this.tabHolders[2].itemView = tabView;
            this.tabHolders[2].titleView = tabView.findViewById(R.id.tabTxt);
            this.tabHolders[2].infoIcon = tabView.findViewById(R.id.infoImg);
            // The adapter is set only after all three holders exist, because getPageView and the
            // unread listeners index tabHolders by position.
            this.viewPager.setAdapter(new ClaimListActivity.ClaimFragmentPagerAdapter(this.getSupportFragmentManager()));
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9844,
                            new Class[]{Integer.TYPE}, Void.TYPE)
                            .isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onPageSelectedEnter(position, this);
                    // Positions past the three tabs only close the instrumentation span.
                    if (position >= 3) {
                        NBSActionInstrumentation.onPageSelectedExit();
                    } else {
                        // The loop first paints all three titles in the unselected colour. When
                        // index reaches 3, it highlights the selected title and logs the tab.
                        // Example: selecting 1 resets titles 0, 1 and 2, then colours title 1 and
                        // logs the finished-tab action.
                        int index = 0;

                        while (true) {
                            if (index >= 3) {
                                tabHolders[position].titleView.setTextColor(Color.parseColor("#12c287"));
                                if (position == 0) {
                                    AppInfoUtils.logAction("", "lipei_lipeiliebiaoye_lipeizhong_1");
                                } else if (position == 1) {
                                    AppInfoUtils.logAction("native_", "lipei_lipeiliebiaoye_yijiean_1");
                                } else if (position == 2) {
                                    AppInfoUtils.logAction("native_", "lipei_lipeiliebiaoye_daitijiao_1");
                                }
                                NBSActionInstrumentation.onPageSelectedExit();
                                break;
                            }
                            tabHolders[index].titleView.setTextColor(Color.parseColor("#464646"));
                            ++index;
                        }
                    }
                }
            });
            // Attached after the adapter is set. The adapter also implements PageViewProvider to
            // supply each tab's header view.
            this.pageIndicator.setViewPager(this.viewPager);
            // Page 0 is already current here, so ViewPager reports no selection. The first title
            // is therefore highlighted by hand on the next line.
            this.viewPager.setCurrentItem(0);
            this.tabHolders[0].titleView.setTextColor(Color.parseColor("#12c287"));
            // The menu icon depends on a CMS item keyed "ServiceClaim". Without that item, no icon
            // is added.
            CommonCmsItem cmsItem = CmsManager.getInstance().getCommonCmsItem("ServiceClaim");
            if (cmsItem != null) {
                this.showCmsItem(cmsItem);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9843, new Class[]{Bundle.class},
                Void.TYPE).isSupported) {
            return;
        } else {
            // Tracing starts before super.onCreate so it covers the base setup, including
            // initViews if the base calls it there.
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The patched boolean result is kept and returned when a patch handles the key.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 9840,
                new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Logs the apply-claim action, then opens real-name authentication with an empty bundle and a
     * "?params=" query built from CertificationCmsCache. Only onSuccess moves on to the claim
     * application page. onCancel just defers to the default listener behaviour.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9837, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        } else {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            String prefix = "native_";
            String eventName = "lipei_lipeiliebiaoye_shenqinglipei_1";

            AppInfoUtils.logAction(prefix, eventName);
            String authParams = CertificationCmsCache.getInstance()
                    .buildAuthParams(CertificationCmsCache.claimPage, "0", "");
            AuthRouter authRouter = new AuthRouter(this);
            Bundle bundle = new Bundle();
            StringBuilder query = new StringBuilder();
            // authParams is appended to the query exactly as returned.
            query.append("?params=");
            query.append(authParams);
            authRouter.openRealNameAuth(bundle, query.toString(), new JumperListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9848, new Class[0],
                            Void.TYPE).isSupported) {
                        return;
                    }
                    super.onCancel();
                }

                @Override
                public void onSuccess(Object data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9847,
                            new Class[]{Object.class}, Void.TYPE)
                            .isSupported) {
                        return;
                    }
                    super.onSuccess(data);
                    AppRouter router = new AppRouter();
                    router.navigate(ClaimListActivity.this, "zaapp://zai.claimapplication");
                }
            });
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9834, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        } else {
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            // initialize runs after super.onResume so the banner reflects notification changes
            // made while the user was away, such as in the settings page the banner opens.
            this.initialize();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9839, new Class[0]
                , Void.TYPE).isSupported) {
            return;
        } else {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9841, new Class[0]
                , Void.TYPE).isSupported) {
            return;
        } else {
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9842, new Class[0]
                , Void.TYPE).isSupported) {
            return;
        } else {
            // The monitor hears about the stop before super.onStop, mirroring onStart.
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * One cached fragment per tab, created the first time getItem is asked for that position.
     */
    private ClaimProcessingFragment processingFragment;

    private ClaimFinishedFragment finishedFragment;


    private ClaimUnSubmitFragment unsubmitFragment;

    /**
     * Serves three fixed pages. getItem builds a tab's fragment and attaches an unread listener,
     * and getPageView labels and returns the prebuilt header view for a tab.
     */
    class ClaimFragmentPagerAdapter extends FragmentPagerAdapter implements PageViewProvider {
        public static ChangeQuickRedirect changeQuickRedirect;

        ClaimFragmentPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(final int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                    9850, new Class[]{Integer.TYPE}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            } else {
                ClaimBaseFragment fragment = null;
                // Position 0 is processing and 1 is finished. Every other position falls to the
                // unsubmitted fragment.
                if (position == 0) {
                    if (processingFragment == null) {
                        fragment = ClaimListActivity.this.processingFragment = new ClaimProcessingFragment();
                    }
                } else if (position == 1) {
                    if (finishedFragment == null) {
                        fragment = finishedFragment = new ClaimFinishedFragment();
                    }
                } else {
                    if (unsubmitFragment == null) {
                        fragment = unsubmitFragment = new ClaimUnSubmitFragment();
                    }
                }

                // The listener captures position, so each fragment toggles only its own tab's
                // icon. Example: the finished fragment at position 1 reporting hasUnread true
                // shows tabHolders[1].infoIcon.
                fragment.setStatusListener(new ClaimBaseFragment.ClaimStatusListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onUnreadStatusChanged(ClaimBaseFragment.ClaimStatus status, boolean hasUnread) {
                        if (PatchProxy
                                .proxy(new Object[]{status, new Byte((byte) (hasUnread ? 1 : 0))}, this, changeQuickRedirect,
                                        false, 9852,
                                        new Class[]{ClaimBaseFragment.ClaimStatus.class, Boolean.TYPE}, Void.TYPE)
                                .isSupported) {
                            return;
                        }

                        if (hasUnread) {
                            tabHolders[position].infoIcon.setVisibility(View.VISIBLE);
                        } else {
                            tabHolders[position].infoIcon.setVisibility(View.GONE);
                        }

                    }
                });
                return fragment;
            }
        }

        @Override
        public View getPageView(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9851,
                    new Class[]{Integer.TYPE}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            } else {
                // The same header view is returned on every call, with only its text reset. A
                // position outside 0 to 2 keeps the empty title.
                ClaimListActivity.TabHolder holder = tabHolders[position];
                String title = "";
                if (position != 0) {
                    if (position != 1) {
                        if (position == 2) {
                            title = "待提交";
                        }
                    } else {
                        title = "已结案";
                    }
                } else {
                    title = "理赔中";
                }

                holder.titleView.setText(title);
                return holder.itemView;
            }
        }
    }

    /**
     * Holds the views of one tab header: its root, its title, and the icon toggled by unread
     * status.
     */
    public static class TabHolder {
        View itemView;
        TextView titleView;
        ImageView infoIcon;
    }
}
