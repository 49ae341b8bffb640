/*
 * Shows a car-insurance headline strip as a horizontal list with a subscribe bar under it.
 * initViews builds the list and adapter, then paints the last cached headlines from SpHelper so
 * content can appear before any network call. loadHeadLines then queries the CMS resource, caches
 * and repaints on a typed response, and works out whether the subscribe bar shows. The bar stays
 * hidden for the rest of the day once closed, is shown to logged-out users, and otherwise follows
 * the server's subscribe status. Tapping subscribe either subscribes at once or goes through login
 * first and then subscribes with the push registration ID.
 */
package com.minofen.insurance.homepage.car.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.data.SubscribeStatusInfo;
import com.minofen.insurance.homepage.car.adapter.CarInsuranceTweetsAdapter;
import com.minofen.insurance.homepage.car.data.CarHeadLinesTopInfo;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.manager.UserManager;

public class CarHeadLinesComponent extends CarBaseComponent {

    /**
     * Patch redirect holder: each method first calls PatchProxy.proxy with its own numeric id and
     * returns early when the result reports isSupported, so an installed patch replaces that body;
     * each anonymous class declares its own holder.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.horizontal_recycleview)
    RecyclerView horizontalRecycleview;
    @BindView(R.id.close)
    View closeSub;
    @BindView(R.id.sub_des)
    TextView subDes;
    @BindView(R.id.sub_car_zixun_layout)
    View subZxLayout;
    @BindView(R.id.sub_zx_btn)
    TextView subZxBtn;
    /**
     * Created in initViews and used by checkSubscribeStatus and subscribeHeadLines, so neither may
     * run before initViews.
     */
    HomeNewsApi newsApi;
    /**
     * Created in initViews and filled from the cache there and from the CMS callback in
     * loadHeadLines.
     */
    CarInsuranceTweetsAdapter tweetsAdapter;
    /**
     * SpHelper key for the last CMS response; written by the loadHeadLines callback and read back
     * by initViews.
     */
    public static String carHeadLinesCacheKey = "KEY_CAR_HO_HEANDLINIES";
    /**
     * SpHelper key holding the date string of the day the subscribe bar was closed.
     */
    public static String closeSubTimeKey = "KEY_CLOSE_SUB_TIME";
    /**
     * Set by resolveEnvCode; stays 0 when the channel matches none of its three values.
     */
    int envCode;

    public CarHeadLinesComponent(Context context) {
        super(context);
    }

    public CarHeadLinesComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarHeadLinesComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs initViews to have run first, since the callback uses tweetsAdapter and the subscribe
     * check uses newsApi. The CMS query and the subscribe check run independently, and the close
     * listener is set again on each call.
     */
    public void loadHeadLines() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3908, new Class[0], Void.TYPE)
            .isSupported) {
            return;
        }
        CmsRequestService cmsRequestService = new CmsRequestService();
        cmsRequestService.queryResource(0, "appcar-class", CarHeadLinesTopInfo.class, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int i, Object r) {
                if (PatchProxy.proxy(new Object[] {new Integer(i), r}, this, changeQuickRedirect, false, 3913,
                    new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a CarHeadLinesTopInfo is handled; null or any other type leaves both the
                // view and the cache unchanged.
                if (r != null && r instanceof CarHeadLinesTopInfo) {
                    CarHeadLinesTopInfo cacheInfo = ((CarHeadLinesTopInfo) r);
                    // The cache is written before the emptiness check, so an empty response also
                    // replaces the cached list and the next initViews keeps the strip hidden.
                    SpHelper.putObject(carHeadLinesCacheKey, cacheInfo);
                    // The whole component becomes visible on any typed response, even when the
                    // inner list below ends up GONE.
                    setVisibility(VISIBLE);
                    //show ui
                    if (cacheInfo != null && cacheInfo.data != null && cacheInfo.data.size() > 0) {
                        tweetsAdapter.setHeadlines(cacheInfo.data);
                        horizontalRecycleview.setVisibility(VISIBLE);
                    } else {
                        horizontalRecycleview.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onNoData(int i, ResponseBase responseBase) {

            }
        });

        checkSubscribeStatus();

        closeSub.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 3914,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The enter and exit calls bracket the click body for the instrumentation, so exit
                // has to come after the body.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                subZxLayout.setVisibility(GONE);
                // Today's date is stored so checkSubscribeStatus hides the bar until getTodayDate
                // returns a different string.
                SpHelper.putString(closeSubTimeKey, DateTimeUtils.getTodayDate());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The checks run in order: closed today hides the bar, then a logged-out user sees it (tapping
     * leads to login), and only then is the server asked.
     */
    private void checkSubscribeStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3909, new Class[0], Void.TYPE)
            .isSupported) {
            return;
        }
        // the subscribe bar stays hidden for the rest of the day once closed
        String closeSubDate = SpHelper.getString(closeSubTimeKey, "");
        // When the stored date differs from today's, for example a bar closed yesterday, the
        // checks continue and the bar can show again.
        if (closeSubDate != null && closeSubDate.equals(DateTimeUtils.getTodayDate())) {
            subZxLayout.setVisibility(GONE);
            return;
        }

        if (!UserManager.getInstance().isLogin()) {
            subZxLayout.setVisibility(VISIBLE);
            return;
        }

        // Uses the same target id string as subscribeHeadLines; onNoData does nothing, leaving the
        // bar as it was.
        newsApi.getSubscribeStatusInfo(0, "f0b431ed-081f-4292-ab0e-b204428cc316", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int i, Object r) {
                if (PatchProxy.proxy(new Object[] {new Integer(i), r}, this, changeQuickRedirect, false, 3915,
                    new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (r == null) {
                    return;
                }
                if (r instanceof SubscribeStatusInfo) {
                    SubscribeStatusInfo subscribeStatusInfo = ((SubscribeStatusInfo) r);
                    // A missing result is treated like an existing subscription and hides the bar;
                    // only an explicit false for subscribe shows it.
                    if (subscribeStatusInfo == null || subscribeStatusInfo.result == null
                        || subscribeStatusInfo.result.subscribe) {
                        subZxLayout.setVisibility(GONE);
                    } else {
                        subZxLayout.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void onNoData(int i, ResponseBase responseBase) {

            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_car_headlines;
    }

    /**
     * Reached only for a logged-in user, either directly from the button or after login succeeds.
     * The push registration ID is sent as the device id.
     */
    private void subscribeHeadLines() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3910, new Class[0], Void.TYPE)
            .isSupported) {
            return;
        }
        AppLogger.getInstance().logTrace("tag:TNm1");
        String deviceId = JPushInterface.getRegistrationID(getContext());
        newsApi.subscribeSingle("f0b431ed-081f-4292-ab0e-b204428cc316", deviceId, true, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int i, Object r) {
                if (PatchProxy.proxy(new Object[] {new Integer(i), r}, this, changeQuickRedirect, false, 3916,
                    new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any onDataBack counts as success, whatever the payload holds, and the bar is
                // hidden.
                ToastUtils.showToastWithFallback("订阅成功！");
                subZxLayout.setVisibility(GONE);
            }

            @Override
            public void onNoData(int i, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[] {new Integer(i), responseBase}, this, changeQuickRedirect, false,
                    3917, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure only a toast appears, and the bar stays visible so the user can tap
                // again.
                ToastUtils.showToastWithFallback("订阅失败！");
            }
        });
    }

    // picks the news directory id for the current build environment
    void resolveEnvCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3911, new Class[0], Void.TYPE)
            .isSupported) {
            return;
        }
        // A channel matching none of the branches leaves envCode at its current value.
        if ("tes".equals(AppEnv.channel)) {
            envCode = 8006;
        } else if ("uat".equals(AppEnv.channel)) {
            envCode = 2005;
        } else if ("prd".equals(AppEnv.channel)) {
            envCode = 2004;
        }
    }

    /**
     * The component starts hidden and becomes visible here only when the cache holds a non-empty
     * list.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3912, new Class[0], Void.TYPE)
            .isSupported) {
            return;
        }
        resolveEnvCode();

        // Hidden until cached data here or a later CMS response shows it, so an empty strip never
        // flashes.
        setVisibility(GONE);
        newsApi = new HomeNewsApi();
        horizontalRecycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tweetsAdapter = new CarInsuranceTweetsAdapter(getContext());
        horizontalRecycleview.setAdapter(tweetsAdapter);

        // Example: with a cached list of 3 items, the component and list become visible showing
        // those 3; with no cache or an empty list, the component stays GONE and only the list is
        // also set GONE.
        CarHeadLinesTopInfo cacheInfo = SpHelper.getObject(carHeadLinesCacheKey, CarHeadLinesTopInfo.class);

        if (cacheInfo != null && cacheInfo.data != null && cacheInfo.data.size() > 0) {
            setVisibility(VISIBLE);
            horizontalRecycleview.setVisibility(VISIBLE);
            tweetsAdapter.setHeadlines(cacheInfo.data);
        } else {
            horizontalRecycleview.setVisibility(GONE);
        }

        subZxBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 3918,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Login state is read at click time, not taken from the earlier subscribe check.
                if (UserManager.getInstance().isLogin()) {
                    subscribeHeadLines();
                } else {
                    AppRouter appRouter = new AppRouter();
                    // After a successful login the subscription goes ahead without a second tap;
                    // cancelling does nothing and leaves the bar visible.
                    appRouter.navigate(context, "zaapp://zai.otplogin", null, -1, new JumperListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Object result) {
                            if (PatchProxy.proxy(new Object[] {result}, this, changeQuickRedirect, false, 3919,
                                new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The base handler is called with null rather than the login result.
                            super.onSuccess(null);
                            subscribeHeadLines();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
