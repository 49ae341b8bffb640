/*
 * FrameLayout that wraps a pull-down refresh layout around a vertical RecyclerView and drives
 * paged loading through a PageLoadHelper. setAdapter() wraps the caller's adapter with the header
 * view and a viewport listener, then requests the first page. Later requests come when the wrapper
 * reports a view entering the viewport, or when a pull-down refresh resets the pager. Every
 * request goes to RequestListener with a page size of 10. The caller answers each one with
 * updateData(), so the adapter redraws and the pager learns whether the load succeeded.
 */
package com.minofen.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.R;
import com.minofen.base.manager.PageLoadHelper;
import com.minofen.base.views.recyclerview.RecyclerViewWrapAdapter;
import com.minofen.base.views.recyclerview.ScreenLinearLayout;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;

/**
 * @Package: com.minofen.base.views
 * @Description: Android通用控件: 列表数据控件: 支持下拉刷新, 上滑加载
 */
public class ComplexListView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ComplexListView(Context context) {
        super(context);
        initView();
    }

    public ComplexListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ComplexListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Also assigned directly in initView() by id lookup on the inflated layout.
     */
    @BindView(R.id.refresh_layout)
    MyPullDownRefreshLayout mRefreshLayout;
    @BindView(R.id.list)
    public VerticalRecyclerView mList;
    /**
     * Read only when setAdapter() builds the wrapper, so it must be set before that call to take
     * effect.
     */
    View headerView;

    RecyclerView.Adapter adapter;
    /**
     * Created in setAdapter(). Before that, refresh and updateData() skip all paging.
     */
    PageLoadHelper pageLoader;
    RequestListener requestListener;

    void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 970, new Class[0],
            Void.TYPE).isSupported) {
            return;
        }
        // Inflates into this FrameLayout, so the refresh layout exists before initRefreshLayout()
        // registers its listener.
        inflate(getContext(), R.layout.complex_list_view, this);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mList = findViewById(R.id.list_view);
        initRefreshLayout();
    }

    /**
     * 设置头部组件
     *
     * @param view 头部组件视图
     */
    public void setHeaderView(View view) {
        this.headerView = view;
    }

    /**
     * 获取头部组件
     *
     * @return 头部组件视图
     */
    public View getHeaderView() {
        return headerView;
    }

    //设置列表的paddingLeft和paddingRight
    public void setListViewPadding(int padding) {
        if (PatchProxy.proxy(new Object[] {new Integer(padding)}, this, changeQuickRedirect,
            false, 971, new Class[] {Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Top and bottom padding are reset to 0.
        mList.setPadding(padding, 0, padding, 0);

    }

    public MyPullDownRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    void initRefreshLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 972, new Class[0],
            Void.TYPE).isSupported) {
            return;
        }
        mRefreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 976,
                    new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The refresh indicator is closed at once. Data arrival is reported separately
                // through updateData().
                mRefreshLayout.finishRefresh();
                if (pageLoader != null) {
                    // reset() runs before tryBeginLoad(), so the page index sent is the one the
                    // pager holds after resetting.
                    pageLoader.reset();
                    if (requestListener != null && pageLoader != null && pageLoader
                        .tryBeginLoad()) {
                        requestListener.request(pageLoader.getLoadedPage(), 10);
                    }
                }
            }

            @Override
            public void onCancelRefresh() {
            }
        });


    }

    /**
     * ListView Adapter显示数据 使用普通的Adapter
     *
     * @param adapter adapter数据适配器
     * @param listener 给外部事件监听函数
     */
    public void setAdapter(RecyclerView.Adapter adapter, final RequestListener listener) {
        if (PatchProxy.proxy(new Object[] {adapter, listener}, this, changeQuickRedirect, false,
            973, new Class[] {RecyclerView.Adapter.class, RequestListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.adapter = adapter;
        this.requestListener = listener;
        ScreenLinearLayout.InViewPortListener inViewPortListener = new ScreenLinearLayout
            .InViewPortListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onEnterViewPort(View view) {
                if (PatchProxy.proxy(new Object[] {view}, this, changeQuickRedirect, false,
                    977, new Class[] {View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A request is sent only when tryBeginLoad() returns true, with the page from
                // getLoadedPage() and size 10.
                if (listener != null && pageLoader != null && pageLoader.tryBeginLoad()) {
                    listener.request(pageLoader.getLoadedPage(), 10);
                }

            }

            @Override
            public void onExitViewPort(View view) {
            }
        };
        RecyclerViewWrapAdapter adapterBox = new RecyclerViewWrapAdapter(adapter, getContext(),
            headerView, inViewPortListener);
        // Each setAdapter() call builds a new pager bound to the new wrapper, replacing any
        // earlier one.
        this.pageLoader = new PageLoadHelper(adapterBox);
        mList.setAdapter(adapterBox);
        // The first page is requested at once, without waiting for scrolling.
        if (requestListener != null && pageLoader != null && pageLoader.tryBeginLoad()) {
            requestListener.request(this.pageLoader.getLoadedPage(), 10);
        }

    }

    /**
     * Notifies the caller's adapter, not the wrapper, then reports success to the pager through
     * finishLoad().
     */
    public void updateData(boolean success) {
        if (PatchProxy.proxy(new Object[] {new Byte((byte) (success ? 1 : 0))}, this,
            changeQuickRedirect, false, 974, new Class[] {Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (pageLoader != null) {
            pageLoader.finishLoad(success);
        }

    }

    public void setDivider(int height) {
        if (PatchProxy.proxy(new Object[] {new Integer(height)}, this, changeQuickRedirect, false,
            975, new Class[] {Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mList != null) {
            mList.setDivider(height);
        }

    }

    /**
     * pageIndex comes from PageLoadHelper.getLoadedPage(). pageSize is 10 at every call site here.
     */
    public interface RequestListener {
        void request(int pageIndex, int pageSize);
    }
}
