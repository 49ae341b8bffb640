/*
 * Shows a vertical list of campaigns, each an image card with an optional remaining-days label.
 * initViews sets up the status bar, the title and a RecyclerView whose adapter maps
 * MarketCenterDto items to an inflated card holder. initData shows any list cached under TAG and
 * then calls loadData, which requests fresh data from MemberFindProvider. On success it caches and
 * shows the new list; on failure it shows a toast or an error view, depending on whether cached
 * rows are already on screen. The adapter field is created in initViews and used by initData and
 * the network callbacks. The lifecycle methods let a PatchProxy patch take over first, and
 * otherwise surround the super call with NBS instrumentation calls.
 */
package com.minofen.insurance.ui.activity.findv4;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.insurance.R;
import com.minofen.insurance.data.MarketCenterResponse;
import com.minofen.insurance.provider.MemberFindProvider;

import java.util.List;

@NBSInstrumented
public class MarketCenterActivity extends ActivityBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Also the key under which SpHelper stores the last successful response and from which
     * initData reads it.
     */
    private static final String       TAG                = "MarketCenterActivity";

    @BindView(R.id.recycler_view)
    RecyclerView                      recyclerView;
    /**
     * Created in initViews; initData and the load callbacks set its items, so they need initViews
     * to have run.
     */
    BaseRecyclerViewAdapter           adapter;
    public static final String        ACTION_URI         = "zaapp://zai.market.activity";

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_market_center_layout;
    }

    @Override
    public void initViews() {
        // A supported patch replaces the whole view setup, including creation of the adapter.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8061, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The status bar is only changed on API 23 and up, and older versions keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarTransparent(this, true);
            StatusBarHelper.setStatusBarColor(this, Color.WHITE);
            StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.DARK);
            this.showStatusBar();
        }
        this.showTitle("活动中心");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = new BaseRecyclerViewAdapter<>(this);
        // Items of class MarketCenterDto are shown by the holder this creator builds.
        adapter.registerHolder(MarketCenterResponse.MarketCenterDto.class, new ViewHolderCreator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseRecyclerViewHolder get(ViewGroup parent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[] { parent }, this, changeQuickRedirect, false, 8070,
                        new Class[] { ViewGroup.class }, BaseRecyclerViewHolder.class);
                if (result.isSupported) {
                    return (BaseRecyclerViewHolder) result.result;
                }

                // attachToRoot is false, so the RecyclerView attaches the card itself.
                View itemLayout = LayoutInflater.from(MarketCenterActivity.this).inflate(R.layout.market_center_item_layout, parent, false);
                // bind below captures itemLayout, so its padding changes apply to this holder's
                // own root view.
                return new BaseRecyclerViewHolder<MarketCenterResponse.MarketCenterDto, View>(MarketCenterActivity.this, itemLayout) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void bind(int pos, MarketCenterResponse.MarketCenterDto data) {
                        if (PatchProxy.proxy(new Object[] { new Integer(pos), data }, this, changeQuickRedirect, false, 8071,
                                new Class[] { int.class, MarketCenterResponse.MarketCenterDto.class }, Void.TYPE).isSupported) {
                            return;
                        }
                        View statusContainer = findViewCached(R.id.status_container);
                        ImageView statusImage = (ImageView) findViewCached(R.id.status_image);
                        TextView statusText = (TextView) findViewCached(R.id.status_text);


                        // Sizes are given in dp and converted to pixels: 16dp top space for the
                        // first card, 8dp bottom space for every card, and a 4dp image corner
                        // radius.
                        int paddingValue = DeviceUtils.dpToPxDensity(MarketCenterActivity.this, 16.0F);
                        int paddingTop = DeviceUtils.dpToPxDensity(MarketCenterActivity.this, 8.0F);
                        int radiusValue = DeviceUtils.dpToPxDensity(MarketCenterActivity.this, 4.0F);
                        // Only the first item gets extra space above it
                        if (pos == 0) {
                            itemLayout.setPadding(0, paddingValue, 0, paddingTop);
                        } else {
                            // Padding is set in both branches because holders are recycled.
                            // Without this, a holder that once showed position 0 would keep its
                            // 16dp top padding at other positions.
                            itemLayout.setPadding(0, 0, 0, paddingTop);
                        }

                        SimpleDraweeView imageView = (SimpleDraweeView) findViewCached(R.id.image_view);

                        // The drawable is set as background before its radius is set. Both refer
                        // to the same object, so the 4dp radius still takes effect.
                        GradientDrawable drawable = new GradientDrawable();
                        imageView.setBackground(drawable);
                        drawable.setCornerRadius(radiusValue);
                        ImageLoader.display(imageView, (Object) data.imgUrl);

                        // A new listener is set on each bind and captures this call's data. A
                        // recycled card therefore opens the gotoUrl of the item it now shows.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 8072,
                                        new Class[] { View.class }, Void.TYPE).isSupported) {
                                    return;
                                }
                                NBSActionInstrumentation.onClickEventEnter(v,this);
                                // Navigation goes through AppRouter with the item's gotoUrl. The
                                // NBS enter and exit calls around it record the click.
                                new AppRouter().navigate(MarketCenterActivity.this, data.gotoUrl);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        // Long-running campaigns hide the label. Otherwise days above 0 shows the
                        // black label with the count, so days 3 gives 仅剩3天, while days 0 or below
                        // shows the gray label and 活动已结束. Visibility is set in both branches
                        // because holders are recycled.
                        if (data.isLongTimeActivity) {
                            statusContainer.setVisibility(View.GONE);
                        } else {
                            statusContainer.setVisibility(View.VISIBLE);
                            if (data.days > 0) {
                                statusImage.setImageResource(R.drawable.market_center_lable_black);
                                statusText.setText("仅剩" + data.days + "天");
                            } else {
                                statusImage.setImageResource(R.drawable.market_center_lable_gray);
                                statusText.setText("活动已结束");
                            }
                        }
                    }
                };
            }
        });
        // The adapter starts with no items; initData fills it.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Set to true only when the cache holds a non-empty list.
        boolean hasData = false;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Show the cached list first, then refresh from the network
        MarketCenterResponse response = SpHelper.getObject(TAG, MarketCenterResponse.class);
        // A null cached object and a null or empty result list are both treated as having no
        // cache.
        if (response != null) {
            List<MarketCenterResponse.MarketCenterDto> list = response.result;
            if (list != null && list.size() > 0) {
                hasData = true;
                adapter.setItems(list);
            }
        }
        // The network request runs in every case; hasData only decides whether a spinner shows and
        // how a failure is reported.
        loadData(hasData);

    }

    /**
     * hasHistoryData is true when cached rows are already displayed.
     */
    void loadData(boolean hasHistoryData){
        if (PatchProxy.proxy(new Object[] { new Byte(hasHistoryData ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 8063,
                new Class[] { boolean.class }, Void.TYPE).isSupported) {
            return;
        }
        // The spinner appears only when the screen would otherwise be empty.
        if(!hasHistoryData){
            this.showLoading();
        }
        MemberFindProvider provider = new MemberFindProvider();
        provider.requestMarketCenter(0, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int what, Object response) {
                if (PatchProxy.proxy(new Object[] { new Integer(what), response }, this, changeQuickRedirect,
                        false, 8073, new Class[] { int.class, Object.class }, Void.TYPE).isSupported) {
                    return;
                }
                // hideLoading runs in both callbacks, even when no spinner was shown.
                hideLoading();
                // Only a MarketCenterResponse is cached and shown; any other object leaves the
                // current list untouched. The whole response is stored under TAG for the next
                // initData.
                if(response instanceof MarketCenterResponse){
                    SpHelper.putObject(TAG,response);
                    adapter.setItems(((MarketCenterResponse)response).result);
                }
            }

            @Override
            public void onNoData(int what, ResponseBase response) {
                if (PatchProxy.proxy(new Object[] { new Integer(what), response }, this, changeQuickRedirect,
                        false, 8074, new Class[] { int.class, ResponseBase.class }, Void.TYPE).isSupported) {
                    return;
                }
                hideLoading();
                // With cached data on screen only a toast is shown, otherwise the error view with reload
                if (hasHistoryData) {
                    // With a null response no message is shown, and the cached list stays as it
                    // is.
                    if (response != null) {
                        ToastUtils.showToastWithFallback(response.returnMsg);
                    }
                } else {
                    showNetworkErrorView(new ReloadListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onReloadData() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8075,
                                    new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Reload hides the error view and calls loadData(false), because the
                            // screen still has no rows. The spinner therefore shows again, and a
                            // second failure brings the error view back.
                            hideNetworkErrorView();
                            loadData(false);
                        }
                    });
                }
            }
        });
    }


    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the activity calls the provider directly.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 8069,
                new Class[] { Bundle.class }, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and the create-end call follows it, so the base
        // class's creation work falls between them.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A patch may supply the return value, which is unboxed from its Boolean result.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(keyCode), event }, this, changeQuickRedirect,
                false, 8065, new Class[] { int.class, KeyEvent.class }, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The key press is reported to instrumentation with the class name before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The begin and end calls surround super.onRestart, as in onResume.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8066, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The state monitor is told the activity started before the super call, and told it
        // stopped in onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
