/*
 * Hosts the message tab, which stacks three components inside a pull-to-refresh layout: a pending
 * list, a grouped sender list and a recommendation list. dispatchOnPause does the setup: it shows
 * cached data, starts network reloads, sets up the notification banner, subscribes to
 * AppMsgRefreshEvent on the bus and wires each component's listener. Those listeners report empty
 * states into three flags that decide whether the shared empty view shows and how far down it
 * sits. Later reloads come from a pull gesture, a bus event, or dispatchOnStop noticing that the
 * logged-in account differs from lastUserId.
 */
package com.minofen.insurance.appmsg.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.bus.RxBus;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.LazyLoadFragment;
import com.minofen.base.utils.CheckUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.appmsg.component.AppMsgGroupComponent;
import com.minofen.insurance.appmsg.component.AppMsgPendComponent;
import com.minofen.insurance.appmsg.component.AppMsgRecComponent;
import com.minofen.insurance.appmsg.data.AppMsgRefreshEvent;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.provider.MessageProvider;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.user.manager.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AppMsgFragment extends LazyLoadFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.layout_pull_refresh)
    MyPullDownRefreshLayout layout_pull_refresh;

    @BindView(R.id.msg_pend)
    AppMsgPendComponent msg_pend;

    @BindView(R.id.msg_group)
    AppMsgGroupComponent msg_group;

    @BindView(R.id.msg_rec)
    AppMsgRecComponent msg_rec;

    @BindView(R.id.layout_empty)
    View layout_empty;

    @BindView(R.id.layout_notification)
    View layout_notification;

    @BindView(R.id.to_setting)
    View to_setting;

    @BindView(R.id.dismiss_notification)
    View dismiss_notification;

    @BindView(R.id.read_all)
    ImageView read_all;

    /**
     * Bus subscription made in subscribeRefreshEvent, kept so onDestroy can dispose it.
     */
    private Disposable refreshSubscription;

    @Override
    public BasePresenter createPresenter() {
        // The presenter comes from dispatchVisibilityChange, which builds a new MessageProvider on
        // each call unless a patch supplies one.
        return dispatchVisibilityChange();
    }

    public MessageProvider dispatchVisibilityChange() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2081, new Class[0], MessageProvider.class);
        if (proxyResult.isSupported) {
            return (MessageProvider) proxyResult.result;
        }
        return new MessageProvider();
    }

    /**
     * Preference key set once the user dismisses the notification banner. While it is true,
     * setupNotificationBanner leaves the banner alone.
     */
    private String notificationRemindKey = "APP_MSG_NOTIFICATION_REMIND";
    /**
     * These are the last empty states reported by the pending, group and recommendation
     * components. All start false, so the empty view stays hidden until both pending and group
     * report empty.
     */
    boolean isPendEmpty = false;
    boolean isGroupEmpty = false;
    boolean isRecEmpty = false;
    /**
     * Set by dispatchOnPause. Until then, dispatchOnStop skips the account check.
     */
    boolean initialized = false;

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        layout_pull_refresh.mNoPushUp = true;
        layout_pull_refresh.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2096, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The spinner is closed at once, before the reloads start, so it does not wait for
                // them to finish.
                layout_pull_refresh.finishRefresh();
                refreshAll();
                // Besides the three message components, a pull also calls fetchConsultData, which
                // the other reload paths do not.
                fetchConsultData();
            }

            @Override
            public void onCancelRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2097, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                layout_pull_refresh.finishRefresh();
            }
        });
    }

    @Override
    public void dispatchOnPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Marks setup done so later dispatchOnStop calls may compare accounts. The account seen
        // now becomes the baseline.
        initialized = true;
        lastUserId = UserManager.getInstance().getAccountId();
        // Cache loading comes before refreshAll so the page has content while the network reloads
        // run.
        loadInitialData();
        refreshAll();
        setupNotificationBanner();
        subscribeRefreshEvent();

        read_all.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2098, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Marks all read in the group component only; the pending and recommendation lists
                // are not touched.
                msg_group.markAllRead();
                AppLogger.getInstance().logTrace("app-MSG-senderlist_read");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        msg_group.setControlListener(new AppMsgGroupComponent.ControlListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUnreadCountChanged(int unreadCount) {
                if (PatchProxy.proxy(new Object[]{new Integer(unreadCount)}, this, changeQuickRedirect, false, 2099, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The badge is updated only when the host is MainActivity. Under any other host,
                // or when detached and getActivity() is null, the count is dropped.
                if (AppMsgFragment.this.getActivity() instanceof MainActivity) {
                    ((MainActivity) AppMsgFragment.this.getActivity()).setTabRedNum(unreadCount);
                }
            }


            @Override
            public void onEmptyStateChanged(boolean isEmpty) {
                if (PatchProxy.proxy(new Object[]{new Byte(isEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2100, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                isGroupEmpty = isEmpty;
                // The empty view needs both lists empty. For example, if group reports true while
                // pend is false, the view is GONE; once pend also reports true, it becomes
                // VISIBLE. The margin is recomputed after the visibility change because
                // updateEmptyLayoutMargin reads it.
                layout_empty.setVisibility(isGroupEmpty && isPendEmpty ? View.VISIBLE : View.GONE);
                updateEmptyLayoutMargin();
            }
        });

        msg_pend.setControlListener(new AppMsgGroupComponent.ControlListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Pending unread counts are ignored; only the group list drives the tab badge.
            @Override
            public void onUnreadCountChanged(int unreadCount) {
            }

            @Override
            public void onEmptyStateChanged(boolean isEmpty) {
                if (PatchProxy.proxy(new Object[]{new Byte(isEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2101, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                isPendEmpty = isEmpty;
                // Same rule as the group listener, evaluated from the pending side.
                layout_empty.setVisibility(isGroupEmpty && isPendEmpty ? View.VISIBLE : View.GONE);
                updateEmptyLayoutMargin();
            }
        });

        msg_rec.setControlListener(new AppMsgGroupComponent.ControlListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUnreadCountChanged(int unreadCount) {
            }

            @Override
            public void onEmptyStateChanged(boolean isEmpty) {
                if (PatchProxy.proxy(new Object[]{new Byte(isEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2102, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Recommendations do not affect whether the empty view shows, only its top margin.
                isRecEmpty = isEmpty;
                updateEmptyLayoutMargin();
            }
        });
    }

    /**
     * Top margin of the empty view: 145dp when the view is visible and recommendations are
     * empty, 0dp otherwise.
     */
    void updateEmptyLayoutMargin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2084, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The params are cast to LinearLayout.LayoutParams, so layout_empty's parent must be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_empty.getLayoutParams();
        if (layout_empty.getVisibility() == View.VISIBLE) {
            if (isRecEmpty) {
                layoutParams.topMargin = DeviceUtils.dpToPxDensity(getContext(), 145.0F);
            } else {
                layoutParams.topMargin = DeviceUtils.dpToPxDensity(getContext(), 0.0F);
            }
        } else {
            layoutParams.topMargin = DeviceUtils.dpToPxDensity(getContext(), 0.0F);
        }
    }

    @Override
    public void onResumeWhenVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //set up notification state from settings
        setupNotificationBanner();

        // isResumed is set by dispatchOnStop and cleared by dispatchOnDestroy. Until
        // dispatchOnStop has run, a visible resume only re-evaluates the banner.
        if (isResumed) {
            resumePendingFetch();
        }
    }

    boolean isResumed = false;

    @Override
    public void dispatchOnStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dispatchOnStop();
        // Set before the initialized check, so it turns true even when setup has not yet run.
        isResumed = true;
        if (!initialized) {
            return;
        }
        //login user id changed
        if (!UserManager.getInstance().getAccountId().equals(lastUserId)) {
            // For example, if lastUserId is "A" and the account is now "B", all three components
            // reload and lastUserId becomes "B". If the ids match, nothing reloads.
            refreshAll();
        //record current user
            lastUserId = UserManager.getInstance().getAccountId();
        }
    }

    @Override
    public void dispatchOnDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dispatchOnDestroy();
        // Cleared so onResumeWhenVisible stops calling resumePendingFetch.
        isResumed = false;
    }


    /**
     * Account id seen at setup or at the last account-change reload; compared in dispatchOnStop.
     */
    String lastUserId;

    void setupNotificationBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Once the user has dismissed the banner, the method returns here. The banner keeps its
        // current visibility and no click listeners are attached in this call.
        boolean manualClosed = SpHelper.getBoolean(notificationRemindKey, false);
        if (manualClosed) {
            return;
        }
        boolean enabled = CheckUtils.isNotificationEnabled(getContext());

        // The banner shows only while notifications are off for the app. It is re-evaluated on
        // each visible resume, so returning from settings with them enabled hides it.
        if (enabled) {
            layout_notification.setVisibility(View.GONE);
        } else {
            layout_notification.setVisibility(View.VISIBLE);
        }

        to_setting.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2103, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Sends the user to the app's system settings page.
                DeviceUtils.openAppSettings(getActivity());
                AppLogger.getInstance().logTrace("app-MSG-senderlist_notification");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        dismiss_notification.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2104, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                layout_notification.setVisibility(View.GONE);
                // Persisting the flag makes later setupNotificationBanner calls return early, so
                // the banner stays hidden.
                SpHelper.putBoolean(notificationRemindKey, true);
                AppLogger.getInstance().logTrace("app-MSG-senderlist_close");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    void refreshAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reload order is group, pending, then recommendations from the network. Recommendations
        // skip the cache here, unlike in loadInitialData.
        msg_group.refresh();
        msg_pend.refresh();
        msg_rec.loadFromNetwork();
    }

    private void fetchConsultData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HomeNewsApi mNewsApi = new HomeNewsApi();
        // A new HomeNewsApi is created per pull, and nothing from the call is kept in this
        // fragment.
        mNewsApi.getLiveInfo(0, null);
    }

    void loadInitialData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the group and recommendation components have a cache step; pending is filled by
        // refreshAll.
        msg_group.loadCachedList();
        msg_rec.loadFromCache();
    }

    void resumePendingFetch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2092, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pending is reloaded on every resume that reaches this method.
        msg_pend.refresh();

        if (msg_group.isNeedResumeFetch()) {
            // Clearing the flag right after selectPendingItem makes the selection run once per
            // request set on msg_group.
            msg_group.selectPendingItem();
            msg_group.setNeedResumeFetch(false);
        }
    }

    private void subscribeRefreshEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2093, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshSubscription = RxBus.getInstance().observe(AppMsgRefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppMsgRefreshEvent>() {
                    @Override
                    public void accept(AppMsgRefreshEvent appMsgRefreshEvent) throws Exception {
                        showNetworkErrorView(appMsgRefreshEvent);
                    }
                });
    }

    private void showNetworkErrorView(AppMsgRefreshEvent refreshEvent) throws Exception {
        if (PatchProxy.proxy(new Object[]{refreshEvent}, this, changeQuickRedirect, false, 2095, new Class[]{AppMsgRefreshEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Each AppMsgRefreshEvent triggers the same reload as a pull, minus fetchConsultData.
        refreshAll();

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Disposing stops bus events from reaching the views of a destroyed fragment. The null
        // check covers a fragment destroyed before dispatchOnPause subscribed.
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_msg;
    }

}
