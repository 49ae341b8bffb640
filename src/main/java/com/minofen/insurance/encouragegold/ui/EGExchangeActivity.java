/*
 * Shows a screen of exchangeable items in three sections (product cards, welfare rows and cash
 * rows) under a balance header. Each section is filled first from a per-account cache and then
 * from the network. initViews sets up the typeface, pull-to-refresh, toolbar, click handlers and
 * adapters; initData paints the cached data; onResume, pull-down and successful dialog results
 * each call loadData, which requests all three sections again. Every successful response is shown
 * and then written back to its cache. Nearly every method first asks PatchProxy whether a
 * redirected implementation is supported, and if so it returns without running its own body.
 */
package com.minofen.insurance.encouragegold.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.encouragegold.EncourageGoldApi;
import com.minofen.insurance.encouragegold.data.EGExchangeBean;
import com.minofen.insurance.encouragegold.data.EGExchangeResponse;
import com.minofen.insurance.homepage.health.util.HealthUtils;
import com.minofen.insurance.homepage.property.component.FamilyPropertyNestedScrollview;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.manager.UserManager;
import com.minofen.user.pay.DrawableUtils;

import java.util.List;

/**
 * The lifecycle overrides at the end of the class wrap their superclass calls with NBS agent
 * calls.
 */
@NBSInstrumented
public class EGExchangeActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://home.healthBonus.exchange";
    /**
     * Read by every PatchProxy.proxy call in the outer class; each anonymous and inner class
     * declares its own static field of the same name, and the calls inside it pass that one
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.layout_eg_exchange_float_top)
    View layout_eg_exchange_float_top, layout_eg_exchange_welfare, layout_untake, layout_eg_exchange_product, layout_eg_exchange_cash,
        view_back, to_exchange_detail, tool_bar;
    @BindView(R.id.tv_untake_money)
    TextView tv_untake_money, tv_bar_title, tv_eg_money, tv_float_money;
    @BindView(R.id.img_bar_back)
    ImageView img_bar_back;
    @BindView(R.id.layout_pull_refresh)
    MyPullDownRefreshLayout layout_pull_refresh;
    @BindView(R.id.scroll_view)
    FamilyPropertyNestedScrollview scroll_view;
    @BindView(R.id.product_recycler)
    RecyclerView product_recycler, welfare_recycler, cash_recycler;
    /**
     * Loaded at the start of initViews and applied to the three balance texts and to the amount of
     * every welfare and cash row. The adapters read it at bind time, so rows bound before
     * initViews would get whatever this field holds then.
     */
    Typeface typeface;
    /**
     * Set once in parseIntent from the launching intent and null when the intent has no such
     * extra; it is used only by the withdraw row's click.
     */
    String withdrawUrl;
    /**
     * All three adapters are created with no data in initViews; the show methods call setData on
     * them directly, so none of those methods may run before initViews.
     */
    EGEWelfareAdapter welfareAdapter;
    EGEProductAdapter productAdapter;
    EGECashAdapter cashAdapter;

    /**
     * Each key is passed to SpHelper together with the current account id. The welfare and cash
     * entries hold EGExchangeResponse objects and the product entry holds a CmsResourceBean,
     * matching the classes the loaders ask for.
     */
    String productCacheKey = "EG_EX_PRODUCT", welfareCacheKey = "EG_EX_WELFARE", cashCacheKey = "EG_EX_CASH";

    /**
     * fetchWelfare and fetchCash cast the inherited presenter field to EncourageGoldApi, so
     * whatever this returns must be of that type or those casts throw.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public void parseIntent() {
        // When the proxy reports the call supported, the whole body is skipped, super.parseIntent
        // included, and withdrawUrl stays null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // getStringExtra returns null when the extra is absent, and that null is later handed to
        // the router unchanged.
        withdrawUrl = this.getIntent().getStringExtra("withdrawUrl");
    }

    /**
     * Builds the API object for createPresenter; when redirection is supported, the redirected
     * result is cast and returned instead of a new instance.
     */
    public EncourageGoldApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2531, new Class[0],
            EncourageGoldApi.class);
        if (result.isSupported) {
            return (EncourageGoldApi) result.result;
        }
        return new EncourageGoldApi();
    }


    /**
     * Order matters: the typeface is created before bindClickListeners applies it to the balance
     * texts, and the three init list calls create the adapters that initData's cache loaders and
     * later network callbacks write into.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Loaded from the app's assets each time views are initialised; Typeface.createFromAsset
        // throws if the font file is not there.
        typeface = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");

        installPullDownHandler();

        setupToolbarStyle();

        bindClickListeners();

        initProductList();

        initWelfareList();

        initCashList();
    }

    /**
     * Shows whatever each section last cached for this account without making a request; fresh
     * copies come from loadData, which onResume calls.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2533, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadProductCache();

        loadWelfareCache();

        loadCashCache();
    }


    /**
     * Every resume refetches all three sections, including each return from a screen or dialog
     * that this activity opened.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2534, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The NBS begin and end calls bracket both super.onResume and loadData, so starting the
        // three requests falls inside the measured resume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        loadData();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Pull-down reloads all sections; push-up is turned off through the layout's public mNoPushUp
     * flag before the listener is installed.
     */
    void installPullDownHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2535, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        layout_pull_refresh.mNoPushUp = true;
        layout_pull_refresh.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2557, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // finishRefresh runs right after loadData returns, without waiting for any
                // DataCallback, so the refresh indicator closes independently of when results
                // arrive.
                loadData();
                layout_pull_refresh.finishRefresh();
            }

            @Override
            public void onCancelRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2558, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Cancelling only closes the indicator; no data is requested.
                layout_pull_refresh.finishRefresh();
            }
        });
    }

    /**
     * Sets the toolbar's unscrolled look, wires the back area, and on API 23 and later makes the
     * status bar transparent and heightens the toolbar to sit beneath it. It then installs the
     * scroll handler that switches between the unscrolled and scrolled looks.
     */
    void setupToolbarStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2536, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tool_bar.setBackgroundColor(Color.parseColor("#12C287"));
        tv_bar_title.setTextColor(Color.parseColor("#FFFFFF"));
        img_bar_back.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_back_white));
        view_back.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 2559, new Class[] { View.class }, Void.TYPE)
                    .isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The back area delegates to onBackPressed, so it acts like the system back key.
                EGExchangeActivity.this.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Below API 23 the status bar is left alone and the toolbar keeps the height from its
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarTransparent(this, true);
            StatusBarHelper.setStatusBarColor(this, 0);

            // Example: with a 80px status bar the toolbar becomes the px value of 64dp plus 8; at
            // 72px or less it is exactly the px value of 64dp.
            int statusBarHeight = StatusBarHelper.getStatusBarHeight();
            // extra room for status bars taller than the default
            if (statusBarHeight > 72) {
                tool_bar.getLayoutParams().height = DeviceUtils.dpToPxDensity(context, 64.0F) + (statusBarHeight - 72);
            } else {
                tool_bar.getLayoutParams().height = DeviceUtils.dpToPxDensity(context, 64.0F);
            }
        }

        // Fires on every scroll step and re-applies all colours and drawables each time, even when
        // scrollY stays on the same side of the threshold.
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (PatchProxy
                    .proxy(new Object[] { v, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY) },
                        this, changeQuickRedirect, false, 2560,
                        new Class[] { NestedScrollView.class, int.class, int.class, int.class, int.class }, Void.TYPE)
                    .isSupported) {
                    return;
                }
                // The threshold is 30dp as converted by dpToPxDensity. At or past it the toolbar
                // takes the scrolled look with the eg_back_black icon and a DARK status-bar theme,
                // and the floating header appears. Below it the else branch restores exactly the
                // look set at the top of setupToolbarStyle and hides the header.
                if (scrollY >= DeviceUtils.dpToPxDensity(EGExchangeActivity.this.context, 30.0F)) {
                    tool_bar.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    tv_bar_title.setTextColor(Color.parseColor("#464646"));
                    img_bar_back.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_back_black));
                    layout_eg_exchange_float_top.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StatusBarHelper.setStatusBarColor(EGExchangeActivity.this, -1);
                        StatusBarHelper.setStatusBarTheme(EGExchangeActivity.this, StatusBarHelper.StausBarTheme.DARK);
                    }
                } else {
                    tool_bar.setBackgroundColor(Color.parseColor("#12C287"));
                    tv_bar_title.setTextColor(Color.parseColor("#FFFFFF"));
                    img_bar_back.setBackground(DrawableUtils.loadDrawable(context, R.drawable.eg_back_white));
                    layout_eg_exchange_float_top.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StatusBarHelper.setStatusBarColor(EGExchangeActivity.this, 0);
                        StatusBarHelper.setStatusBarTheme(EGExchangeActivity.this, StatusBarHelper.StausBarTheme.LIGHT);
                    }
                }

            }
        });
    }

    /**
     * Starts the three section requests one after another. Each callback touches only its own
     * section and cache (the cash callback also updates the balance header), so the order in which
     * they come back does not matter.
     */
    protected void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2537, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fetchProducts();

        fetchWelfare();

        fetchCash();
    }

    void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // One listener is shared by the detail link and the floating header; both open the
        // exchange detail route and log the same trace.
        View.OnClickListener listener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 2561, new Class[] { View.class }, Void.TYPE)
                    .isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                new AppRouter().navigate(context, "zaapp://detail.healthBonus.exchange");
                AppLogger.getInstance().logTrace("exchange_detail");
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        to_exchange_detail.setOnClickListener(listener);

        // The floating header is visible only past the scroll threshold, so this listener can be
        // tapped there only in the scrolled state.
        layout_eg_exchange_float_top.setOnClickListener(listener);

        layout_untake.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 2562, new Class[] { View.class }, Void.TYPE)
                    .isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Opens withdrawUrl as read in parseIntent; with no such extra in the intent, null
                // is passed to the router.
                new AppRouter().navigate(EGExchangeActivity.this.context, EGExchangeActivity.this.withdrawUrl);
                AppLogger.getInstance().logTrace("get_cash");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Relies on typeface having been created at the start of initViews; the header amounts use
        // it from here on.
        tv_eg_money.setTypeface(typeface);

        tv_untake_money.setTypeface(typeface);

        tv_float_money.setTypeface(typeface);
    }

    /**
     * Fills the balance header from the cash section's response. Any input that is not an
     * EGExchangeResponse, null from an empty cache included, hides the untaken row. A response
     * with a null result hides that row too, but leaves both balance texts showing whatever they
     * held before.
     */
    void showExchangeInfo(Object data) {
        if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 2539, new Class[] { Object.class }, Void.TYPE)
            .isSupported) {
            return;
        }
        if (data instanceof EGExchangeResponse) {
            EGExchangeResponse response = (EGExchangeResponse) data;
            if (response.result == null) {
                layout_untake.setVisibility(View.GONE);
            } else {
                // Example: unTakedMoney 0 hides the row while exchangeMoney is still written
                // below; any other value, negative included, shows the row with that amount.
                if (response.result.unTakedMoney == 0) {
                    layout_untake.setVisibility(View.GONE);
                } else {
                    layout_untake.setVisibility(View.VISIBLE);
                    tv_untake_money.setText(HealthUtils.formatPrice((long) response.result.unTakedMoney));
                }

                // The same exchange balance goes to the header and to the floating header, so both
                // stay in step whenever a result is present.
                tv_eg_money.setText(HealthUtils.formatPrice((long) response.result.exchangeMoney));
                tv_float_money.setText(HealthUtils.formatPrice((long) response.result.exchangeMoney));
            }
        } else {
            layout_untake.setVisibility(View.GONE);
        }
    }

    /* product list start -----------------------------------------------------------------------------------------------------------*/
    void initProductList() {
        // Product cards scroll horizontally. The adapter starts without a list, and its
        // onBindViewHolder returns early while the list is null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        productAdapter = new EGEProductAdapter(context, null);
        product_recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        product_recycler.setAdapter(productAdapter);
    }

    void loadProductCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The entry is read as CmsResourceBean for the current account id and passed straight to
        // showProducts, which hides the section for anything else, null included.
        Object conf =
            SpHelper.getObject(UserManager.getInstance().getAccountId(), productCacheKey, CmsResourceBean.class);
        showProducts(conf);
    }

    void fetchProducts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2542, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On success the data is shown first and then cached unchanged, whatever its type; the
        // next loadProductCache reads it back as CmsResourceBean.
        DataCallback dc = new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int index, Object data) {
                if (PatchProxy.proxy(new Object[] { new Integer(index), data }, this, changeQuickRedirect, false, 2563,
                    new Class[] { int.class, Object.class }, Void.TYPE).isSupported) {
                    return;
                }
                showProducts(data);

                SpHelper.putObject(UserManager.getInstance().getAccountId(), productCacheKey, data);
            }

            // A no-data reply is ignored, so the section keeps whatever the cache or an earlier
            // response put there.
            @Override
            public void onNoData(int type, ResponseBase responseBase) {
            }
        };
        // Product data comes from CmsRequestService under a fixed resource code, not from the
        // presenter that serves the other two sections.
        CmsRequestService crs = new CmsRequestService();
        crs.queryResourceBean(0, "APPGLJ_duihuan", dc);
    }

    /**
     * Hides the product section for anything that is not a CmsResourceBean, or whose data list is
     * null or empty. Otherwise it shows the section and hands that list to the adapter, which
     * stores the same list object.
     */
    void showProducts(Object data) {
        if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 2543, new Class[] { Object.class }, Void.TYPE)
            .isSupported) {
            return;
        }
        if (data instanceof CmsResourceBean) {
            CmsResourceBean conf = (CmsResourceBean) data;
            if (conf.getData() == null || conf.getData().size() == 0) {
                layout_eg_exchange_product.setVisibility(View.GONE);
            } else {
                layout_eg_exchange_product.setVisibility(View.VISIBLE);
                productAdapter.setData(conf.getData());
            }
        } else {
            layout_eg_exchange_product.setVisibility(View.GONE);
        }
    }
    /* product list end -----------------------------------------------------------------------------------------------------------*/


    /* welfare list start -----------------------------------------------------------------------------------------------------------*/
    void initWelfareList() {
        // Welfare rows stack vertically, unlike the horizontal product and cash rows.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2544, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        welfareAdapter = new EGEWelfareAdapter(context, null);
        welfare_recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        welfare_recycler.setAdapter(welfareAdapter);
    }

    void loadWelfareCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The welfare entry is read as EGExchangeResponse; showWelfare hides the section when
        // nothing usable is stored.
        Object conf =
            SpHelper.getObject(UserManager.getInstance().getAccountId(), welfareCacheKey, EGExchangeResponse.class);
        showWelfare(conf);
    }

    void fetchWelfare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Welfare data comes from the presenter's getExchangeList. Success shows and then caches
        // the response; a no-data reply only logs returnMsg and leaves the section as it was.
        DataCallback cb = new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int index, Object data) {
                if (PatchProxy.proxy(new Object[] { new Integer(index), data }, this, changeQuickRedirect, false, 2564,
                    new Class[] { int.class, Object.class }, Void.TYPE).isSupported) {
                    return;
                }
                showWelfare(data);

                SpHelper.putObject(UserManager.getInstance().getAccountId(), welfareCacheKey, data);
            }

            @Override
            public void onNoData(int type, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[] { new Integer(type), responseBase }, this, changeQuickRedirect, false, 2565,
                    new Class[] { int.class, ResponseBase.class }, Void.TYPE).isSupported) {
                    return;
                }
                LogUtils.debug("fetchWelfare :" + responseBase.returnMsg);
            }
        };
        ((EncourageGoldApi) presenter).getExchangeList(cb);
    }

    /**
     * Needs a non-null result with a non-empty exchangeProduct list, otherwise the welfare
     * container is hidden. Example: a response whose exchangeProduct has zero entries hides it
     * even when other result fields are filled.
     */
    void showWelfare(Object data) {
        if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 2547, new Class[] { Object.class }, Void.TYPE)
            .isSupported) {
            return;
        }
        if (data instanceof EGExchangeResponse) {
            EGExchangeResponse conf = (EGExchangeResponse) data;
            if (conf.result == null || conf.result.exchangeProduct == null || conf.result.exchangeProduct.size() == 0) {
                layout_eg_exchange_welfare.setVisibility(View.GONE);
            } else {
                layout_eg_exchange_welfare.setVisibility(View.VISIBLE);
                welfareAdapter.setData(conf.result.exchangeProduct);
            }
        } else {
            layout_eg_exchange_welfare.setVisibility(View.GONE);
        }
    }
    /* welfare list end -----------------------------------------------------------------------------------------------------------*/


    /* cash list start -----------------------------------------------------------------------------------------------------------*/
    void initCashList() {
        // Cash rows scroll horizontally, like the product cards.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2548, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cashAdapter = new EGECashAdapter(context, null);
        cash_recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        cash_recycler.setAdapter(cashAdapter);
    }

    void loadCashCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The single cached cash response feeds both the cash list and the balance header, so the
        // header also starts from cached values; the balance has no cache of its own.
        Object conf =
            SpHelper.getObject(UserManager.getInstance().getAccountId(), cashCacheKey, EGExchangeResponse.class);
        showCash(conf);

        showExchangeInfo(conf);
    }

    void fetchCash() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2550, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cash data comes from the presenter's getExchangeRecords. Success updates the cash list
        // and the balance header from the same response before caching it. A no-data reply only
        // logs, leaving both unchanged.
        DataCallback cb = new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int index, Object data) {
                if (PatchProxy.proxy(new Object[] { new Integer(index), data }, this, changeQuickRedirect, false, 2566,
                    new Class[] { int.class, Object.class }, Void.TYPE).isSupported) {
                    return;
                }
                showCash(data);

                showExchangeInfo(data);

                SpHelper.putObject(UserManager.getInstance().getAccountId(), cashCacheKey, data);
            }

            @Override
            public void onNoData(int type, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[] { new Integer(type), responseBase }, this, changeQuickRedirect, false, 2567,
                    new Class[] { int.class, ResponseBase.class }, Void.TYPE).isSupported) {
                    return;
                }
                LogUtils.debug("fetchCash: " + responseBase.returnMsg);
            }
        };
        ((EncourageGoldApi) presenter).getExchangeRecords(cb);
    }

    /**
     * Same rule as showWelfare, applied to the cash response and the cash container; the
     * exchangeProduct list of this response is what the cash adapter shows.
     */
    void showCash(Object data) {
        if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 2551, new Class[] { Object.class }, Void.TYPE)
            .isSupported) {
            return;
        }
        if (data instanceof EGExchangeResponse) {
            EGExchangeResponse conf = (EGExchangeResponse) data;
            if (conf.result == null || conf.result.exchangeProduct == null || conf.result.exchangeProduct.size() == 0) {
                layout_eg_exchange_cash.setVisibility(View.GONE);
            } else {
                layout_eg_exchange_cash.setVisibility(View.VISIBLE);
                cashAdapter.setData(conf.result.exchangeProduct);
            }
        } else {
            layout_eg_exchange_cash.setVisibility(View.GONE);
        }
    }

    /*cash list end -----------------------------------------------------------------------------------------------------------*/


    @Override
    public int getContentLayoutId() {
        // Layout inflated for this screen; it must contain every view injected into the fields
        // above.
        return R.layout.activity_eg_exchange;
    }

    /**
     * Horizontal image cards built from the CMS config; tapping a card opens its gotoUrl through
     * CmsNavigator.
     */
    public class EGEProductAdapter extends RecyclerViewBaseAdapter<CmsResourceBean.DataBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public EGEProductAdapter(Context ctx, List<CmsResourceBean.DataBean> data) {
            super(ctx, data);
        }

        /**
         * Keeps the caller's list itself rather than a copy and redraws every row, so later
         * changes to that list appear on the next bind.
         */
        public void setData(List<CmsResourceBean.DataBean> data) {
            if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 2573, new Class[] { List.class }, Void.TYPE)
                .isSupported) {
                return;
            }
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { parent, new Integer(viewType) }, this, changeQuickRedirect, false,
                2574, new Class[] { ViewGroup.class, Integer.TYPE }, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            // attachToRoot is false because RecyclerView attaches item views itself; mInflater and
            // mContext come from RecyclerViewBaseAdapter.
            View view = mInflater.inflate(R.layout.item_eg_exchange_product, parent, false);
            return new EgeVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, final int position) {
            if (PatchProxy.proxy(new Object[] { h, new Integer(position) }, this, changeQuickRedirect, false, 2575,
                new Class[] { RecyclerView.ViewHolder.class, Integer.TYPE }, Void.TYPE).isSupported) {
                return;
            }
            // Guards against a null list or a position past its end: with three items, positions 0
            // to 2 bind, and any higher position returns without touching the holder.
            if (mData == null || position > mData.size() - 1) {
                return;
            }

            EgeVH holder = (EgeVH) h;
            final CmsResourceBean.DataBean item = mData.get(position);

            // Leading spacer only on the first card and trailing spacer only on the last, which
            // pads both ends of the row; a one-item list shows both.
            holder.space1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.space2.setVisibility(position == mData.size() - 1 ? View.VISIBLE : View.GONE);

            ImageLoader.display(holder.img, item.getImageUrl());

            // A new listener is set on every bind, so a recycled holder always acts on the item it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 2576, new Class[] { View.class }, Void.TYPE)
                        .isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The item id becomes a string by concatenation with an empty string; the
                    // third argument is always an empty string.
                    CmsNavigator.getInstance().jumpToUrl(mContext, item.getGotoUrl(), "", "" + item.getId());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Product card holder; EGExchangeActivity$EgeVH_ViewBinding assigns its fields when
     * constructed with this holder and its item view.
     */
    class EgeVH extends BaseViewHolder {
        @BindView(R.id.space1)
        Space space1, space2;
        @BindView(R.id.img)
        BaseDraweeView img;

        EgeVH(View view) {
            super(view);
        }
    }


    /**
     * Vertical rows whose style, status sections and tap action all depend on buttonStatus. Status
     * 1 opens the insurance exchange dialog, status 2 has no action, and any other value opens
     * gotoUrl.
     */
    public class EGEWelfareAdapter extends RecyclerViewBaseAdapter<EGExchangeBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public EGEWelfareAdapter(Context ctx, List<EGExchangeBean> data) {
            super(ctx, data);
        }

        public void setData(List<EGExchangeBean> data) {
            if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 2577, new Class[] { List.class }, Void.TYPE)
                .isSupported) {
                return;
            }
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { parent, new Integer(viewType) }, this, changeQuickRedirect, false,
                2578, new Class[] { ViewGroup.class, Integer.TYPE }, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            View view = mInflater.inflate(R.layout.item_eg_exchange_welfare, parent, false);
            return new EgwVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, final int position) {
            if (PatchProxy.proxy(new Object[] { h, new Integer(position) }, this, changeQuickRedirect, false, 2579,
                new Class[] { RecyclerView.ViewHolder.class, Integer.TYPE }, Void.TYPE).isSupported) {
                return;
            }
            // Same null and range guard as the product adapter: a position at or past the list
            // size binds nothing.
            if (mData == null || position > mData.size() - 1) {
                return;
            }

            EgwVH holder = (EgwVH) h;
            final EGExchangeBean item = mData.get(position);

            // A divider shows under every row except the last, so a one-row list shows none.
            holder.divider.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);

            ImageLoader.display(holder.img, item.imageUrl);

            holder.tv_title.setText(item.productName);

            // The amount is cast to long before formatting, and the activity's typeface is read at
            // bind time.
            holder.tv_money.setText(HealthUtils.formatPrice((long) item.productMoney));
            holder.tv_money.setTypeface(typeface);

            holder.tv_btn.setText(item.buttonName);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 2580, new Class[] { View.class }, Void.TYPE)
                        .isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    String eventString = "";
                    // Event word by status: 1 gives exchange, 3 gives addinsurance, 4 gives
                    // getinsurance, while 2 and unknown values leave it empty, and the blank check
                    // below then skips the log. Example: status 3 with id 7 logs the fixed prefix
                    // followed by addinsurance_7.
                    switch (item.buttonStatus) {
                        case 1:
                            eventString = "exchange";
                            break;
                        case 2:
                            break;
                        case 3:
                            eventString = "addinsurance";
                            break;
                        case 4:
                            eventString = "getinsurance";
                            break;
                        default:
                            break;
                    }
                    if (!StringUtils.isBlank(eventString)) {
                        AppLogger.getInstance().logTrace("eventid:2018A_" + eventString + "_" + item.id);
                    }

                    // Status 1 opens the dialog and 2 does nothing; every other status, values
                    // outside 1 to 4 included, navigates to gotoUrl.
                    if (item.buttonStatus == 1) {
                        EgDialogManager.getInstance().showExchangeInsuranceDialog(mContext, item, new EgDialogManager.DialogCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResult(Object data) {
                                if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 2581, new Class[] { Object.class }, Void.TYPE)
                                    .isSupported) {
                                    return;
                                }
                                // loadData is the activity's method, so a dialog result refreshes
                                // the balance and all three lists, not only this row.
                                loadData();
                            }
                        });
                    } else if (item.buttonStatus != 2) {
                        new AppRouter().navigate(mContext, item.gotoUrl);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Status 2 and status 3 each get their own text colour and background; 1, 4 and any
            // other value share the default style.
            switch (item.buttonStatus) {
                case 2:
                    holder.tv_btn.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tv_btn.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_ffd9ce_fee2c9_corner_20));
                    break;
                case 3:
                    holder.tv_btn.setTextColor(Color.parseColor("#FB8316"));
                    holder.tv_btn.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_stroke_fb8316_corner_20));
                    break;
                default:
                    holder.tv_btn.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tv_btn.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_ff7f5d_ffa149_corner_20));
                    break;
            }

            // The extra row appears only when extraDescription is not blank; otherwise it is
            // hidden and the old text stays in tv_extra.
            if (StringUtils.isBlank(item.extraDescription)) {
                holder.layout_extra.setVisibility(View.GONE);
            } else {
                holder.layout_extra.setVisibility(View.VISIBLE);
                holder.tv_extra.setText(item.extraDescription);
            }

            // At most one status section shows: 1 and 2 share one, 3 and 4 each have their own,
            // and any other value hides all three.
            holder.layout_status1_2.setVisibility(item.buttonStatus == 1 || item.buttonStatus == 2 ? View.VISIBLE : View.GONE);

            holder.layout_status3.setVisibility(item.buttonStatus == 3 ? View.VISIBLE : View.GONE);

            holder.layout_status4.setVisibility(item.buttonStatus == 4 ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * Welfare row holder; EGExchangeActivity$EgwVH_ViewBinding assigns all ten fields and nulls
     * them on unbind.
     */
    class EgwVH extends BaseViewHolder {
        @BindView(R.id.divider)
        View divider, layout_extra, layout_status1_2, layout_status3, layout_status4;
        @BindView(R.id.tv_btn)
        TextView tv_btn, tv_title, tv_money, tv_extra;
        @BindView(R.id.img)
        BaseDraweeView img;

        EgwVH(View view) {
            super(view);
        }
    }


    /**
     * Horizontal cash rows; a tap does anything beyond instrumentation only when buttonStatus is
     * 1.
     */
    public class EGECashAdapter extends RecyclerViewBaseAdapter<EGExchangeBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public EGECashAdapter(Context ctx, List<EGExchangeBean> data) {
            super(ctx, data);
        }

        public void setData(List<EGExchangeBean> data) {
            if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 2568, new Class[] { List.class }, Void.TYPE)
                .isSupported) {
                return;
            }
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { parent, new Integer(viewType) }, this, changeQuickRedirect, false,
                2569, new Class[] { ViewGroup.class, Integer.TYPE }, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            View view = mInflater.inflate(R.layout.item_eg_exchange_cash, parent, false);
            return new EgcVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, final int position) {
            if (PatchProxy.proxy(new Object[] { h, new Integer(position) }, this, changeQuickRedirect, false, 2570,
                new Class[] { RecyclerView.ViewHolder.class, Integer.TYPE }, Void.TYPE).isSupported) {
                return;
            }
            // Same guard as the other adapters: a null list or out-of-range position binds
            // nothing.
            if (mData == null || position > mData.size() - 1) {
                return;
            }

            EgcVH holder = (EgcVH) h;
            final EGExchangeBean item = mData.get(position);

            // Spacers pad the first and last cards just as in the product adapter, and a single
            // card gets both.
            holder.space1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.space2.setVisibility(position == mData.size() - 1 ? View.VISIBLE : View.GONE);

            holder.tv_btn.setText(item.buttonName);

            holder.tv_title.setText(item.productName);

            holder.tv_money.setText(HealthUtils.formatPrice((long) item.productMoney));
            holder.tv_money.setTypeface(typeface);

            // Status 1 gets the active background and every other status, unknown values included,
            // gets the other one; the text colour is the same in both branches.
            if (item.buttonStatus == 1) {
                holder.tv_btn.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_btn.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_ff7f5d_ffa149_corner_20));
            } else {
                holder.tv_btn.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_btn.setBackground(DrawableUtils.loadDrawable(mContext, R.drawable.rectangle_ffd9ce_fee2c9_corner_20));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 2571, new Class[] { View.class }, Void.TYPE)
                        .isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);

                    // Only status 1 reacts: it logs a trace with the item id and opens the cash
                    // dialog, whose result reloads all three sections through the activity's
                    // loadData.
                    if (item.buttonStatus == 1) {
                        AppLogger.getInstance().logTrace("eventid:2018A_" + item.id);
                        EgDialogManager.getInstance().showExchangeCashDialog(mContext, item, new EgDialogManager.DialogCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResult(Object data) {
                                if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 2572, new Class[] { Object.class }, Void.TYPE)
                                    .isSupported) {
                                    return;
                                }
                                loadData();
                            }
                        });
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Cash row holder; EGExchangeActivity$EgcVH_ViewBinding assigns its five fields.
     */
    class EgcVH extends BaseViewHolder {
        @BindView(R.id.space1)
        Space space1, space2;
        @BindView(R.id.tv_btn)
        TextView tv_btn, tv_title, tv_money;

        EgcVH(View view) {
            super(view);
        }
    }
    /*cash end -----------------------------------------------------------------------------------------------------------*/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is reported to the NBS agent first, then normal handling runs and its result is
        // returned unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(keyCode), event }, this, changeQuickRedirect, false, 2553,
            new Class[] { int.class, KeyEvent.class }, boolean.class);
        if (result.isSupported) {
            // When redirected, the proxied Boolean is unboxed and returned, and the superclass is
            // never consulted.
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2552, new Class[0], void.class).isSupported) {
            return;
        }
        // onRestart, onStart and onCreate place the superclass call between NBS begin and end
        // calls; onStop only reports the stop before delegating.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2554, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2555, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If the proxy reports the call supported, super.onCreate is not called here at all, so
        // the redirected code takes over the whole creation step.
        if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 2556,
            new Class[] { Bundle.class }, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, so the time the base class spends setting up the
        // screen falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
