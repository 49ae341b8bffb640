/*
 * Pull-to-refresh layout on SuperSwipeRefreshLayout that shows an animated loading icon in an
 * inflated header and reports refresh starts and abandoned pulls to a PullDownListener. The pull
 * listener installed by initView uses readyToRefresh (past the threshold) and pulling (a pull
 * under way) to tell a short, released pull from a real refresh. The refreshing flag and
 * refreshStartTime are shared with stopRefreshAfter, which keeps the indicator up for a minimum
 * time and ignores delayed stops that belong to an older refresh.
 */
package com.minofen.base.views.refreshLayout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.R;

public class MyPullDownRefreshLayout extends SuperSwipeRefreshLayout{
    MyPullDownRefreshLayout.PullDownListener dataRequestListener;
    public static final String TAG = "MyPullDownRefreshLayout";

    /**
     * refreshing blocks a second onRefresh until a stop runs; refreshStartTime lets a delayed stop
     * see whether a newer refresh has begun.
     */
    volatile boolean refreshing = false;
    volatile  long refreshStartTime = 0;

    public static ChangeQuickRedirect changeQuickRedirect;
    public interface PullDownListener{
        void onRefresh();
        void onCancelRefresh();
    }

    public void setDataRequestListener(PullDownListener dataRequestListener) {
        this.dataRequestListener = dataRequestListener;
    }

    /** 下拉刷新与上拉加载更多 */
    public interface DataRequestListener {
        void onRefresh();
        void onLoadMore();
    }

    /** 下拉交给 onRefresh，上拉到底交给 onLoadMore */
    public void setDataRequestListener(final DataRequestListener listener) {
        // Wraps the listener in a PullDownListener whose onCancelRefresh does nothing, replacing
        // any PullDownListener set earlier, and also installs the push load-more listener.
        setDataRequestListener(new PullDownListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }

            @Override
            public void onCancelRefresh() {
            }
        });
        setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
    }

    public MyPullDownRefreshLayout(Context context){
        super(context);
        initView();
    }

    public MyPullDownRefreshLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        initView();
    }

    private void initView() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1603,new Class[0],Void.TYPE).isSupported){
            return;
        }
        setHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_header_layout, null));
        this.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            boolean readyToRefresh = false;
            boolean pulling = false;
            ImageView loadingIcon;

            @Override
            public void onRefresh() {
                if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1607,new Class[0],Void.TYPE).isSupported){
                    return;
                }
                // A refresh that is already running is not restarted or reported again.
                if (refreshing) {
                    return;
                }
                // The start time is stored before the listener is called, so a finishRefresh made
                // from inside onRefresh measures from this refresh.
                refreshStartTime = System.currentTimeMillis();
                refreshing = true;
                loadingIcon.setImageDrawable(getResources().getDrawable(R.drawable.pull_to_refresh_header));
                AnimationDrawable animationDrawable = (AnimationDrawable) loadingIcon.getDrawable();
                if (animationDrawable != null) {
                    animationDrawable.start();
                }

                if (dataRequestListener != null) {
                    dataRequestListener.onRefresh();
                }
            }

            @Override
            public void onPullDistance(int headerViewHeight) {
                if(PatchProxy.proxy(new Object[]{new Integer(headerViewHeight)},this,changeQuickRedirect,false,1608,new Class[]{Integer.TYPE},Void.TYPE).isSupported){
                    return;
                }
                // The icon is looked up in the header the first time a pull distance arrives, and
                // is then cached.
                if(loadingIcon == null){
                    loadingIcon = (ImageView) findViewById(R.id.loading_icon);
                }
                // Height 0 means the header is hidden again. If a pull was seen but never reached
                // the threshold, the user let go early, so onCancelRefresh is sent once and
                // pulling is cleared. In every case the icon returns to the static image.
                if(headerViewHeight == 0) {
                    if (!readyToRefresh) {
                        if(dataRequestListener != null && pulling){
                            Log.v(TAG, "cancel refresh");
                            dataRequestListener.onCancelRefresh();
                            pulling = false;
                        }
                    }
                    loadingIcon.setImageDrawable(getResources().getDrawable(R.drawable.pull_to_refresh_static_header));
                    readyToRefresh = false;
                }else if(headerViewHeight > 0){
                    pulling = true;
                }

            }

            @Override
            public void onPullEnable(boolean canRefresh) {
                if(PatchProxy.proxy(new Object[]{new Byte(canRefresh?(byte)1:(byte)0)},this,changeQuickRedirect,false,1609,new Class[]{Boolean.TYPE},Void.TYPE).isSupported){
                    return;
                }
                Log.v(TAG, "onPullEnable" + canRefresh);
                // Passing the threshold sets readyToRefresh and clears pulling, so the later
                // return to height 0 is not reported as a cancel; falling back below it reverses
                // both. The first branch has effect only once loadingIcon has been found.
                if (!readyToRefresh && canRefresh) {
                    if (loadingIcon != null) {
                        readyToRefresh = true;
                        pulling = false;
                    }
                } else if (readyToRefresh && !canRefresh) {
                    readyToRefresh = false;
                    pulling = true;
                }
            }
        });

    }

    /**
     * Stops refresh and load-more no sooner than timeout ms after refreshStartTime. With timeout
     * 1200 and a refresh that began 500 ms ago, runningTime is 500 and the stop is posted 700 ms
     * later. While refreshStartTime is still 0 the running time is huge, so the stop happens at
     * once.
     */
    private void stopRefreshAfter(int timeout){
        if(PatchProxy.proxy(new Object[]{new Integer(timeout)},this,changeQuickRedirect,false,1604,new Class[]{Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        final long currentTime = System.currentTimeMillis();
        final long runningTime = currentTime - refreshStartTime;
        if(runningTime > timeout){
            refreshing = false;
            setRefreshing(false);
            setLoadMore(false);
        }else {
            // Captured so the posted stop can see whether onRefresh began a new refresh in the
            // meantime; if one did, the stop does nothing and that refresh keeps running.
            final long startTime = refreshStartTime;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1610,new Class[0],Void.TYPE).isSupported){
                        return;
                    }
                    if (refreshStartTime != startTime) {
                        return;
                    }
                    refreshing = false;
                    setRefreshing(false);
                    setLoadMore(false);
                }
            }, timeout - runningTime);
        }
    }

    /**
     * Keeps the indicator up for at least 1200 ms in total.
     */
    public void finishRefresh(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1605,new Class[0],Void.TYPE).isSupported){
            return;
        }
        stopRefreshAfter(1200);
    }

    /**
     * A timeout of 0 stops at once, unless the refresh began in this same millisecond; then the
     * stop is posted with no delay.
     */
    public void finishRefreshNow(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1606,new Class[0],Void.TYPE).isSupported){
            return;
        }
        stopRefreshAfter(0);
    }
}
