package com.minofen.base.views.refreshLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds a RefreshListener. SwipeAdapterWrapper uses this interface to request more data when its
 * footer binds.
 */
public class MyRefreshLayout extends SuperSwipeRefreshLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    MyRefreshLayout.RefreshListener dataRequestListener;
    public static final String TAG = "MyRefreshLayout";

    public interface RefreshListener {
        void onRefresh();
    }

    public void setDataRequestListener(RefreshListener dataRequestListener) {
        this.dataRequestListener = dataRequestListener;
    }

    /**
     * Only subclasses can construct it, and the superclass receives a null Context.
     */
    protected MyRefreshLayout(){
        super(null);
    }
}
