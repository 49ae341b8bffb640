/*
 * Pull-down refresh layout for the product page that refuses nested scrolling and decides pull
 * readiness from the content container. Because onStartNestedScroll always returns false, the
 * framework does not drive the other NestedScrollingParent2 callbacks for this parent, which is
 * why they are empty. Pulling is allowed only when the first visible child of R.id.content_ll
 * cannot scroll further up, or when no such child exists.
 */
package com.minofen.insurance.homepage.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;

public class HomeProductPullRefreshLayout extends MyPullDownRefreshLayout implements NestedScrollingParent2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeProductPullRefreshLayout(Context context) {
        super(context);
    }

    public HomeProductPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Refusing every nested scroll start leaves vertical drags to this layout's own pull-down
        // handling through isReadyForPullDown.
        return false;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {

    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {

    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

    }

    /**
     * 第一个可见的子视图已滚动到顶部时才允许下拉
     */
    @Override
    public boolean isReadyForPullDown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4376, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // If content_ll is missing or has no visible child, ret stays true and pulling is allowed.
        ViewGroup contentLl = findViewById(R.id.content_ll);
        View child = null;
        if (contentLl != null) {
            for (int i = 0; i < contentLl.getChildCount(); i++) {
                View item = contentLl.getChildAt(i);
                // Hidden and gone children are skipped; only the first VISIBLE child in layout
                // order is tested.
                if (item.getVisibility() == View.VISIBLE) {
                    child = item;
                    break;
                }
            }
        }
        boolean ret = true;
        if (child != null) {
            // Direction -1 asks whether the child can still scroll toward its top. For example, a
            // list scrolled down by one row returns true here, so pulling is refused.
            ret = !ViewCompat.canScrollVertically(child, -1);
        }
        return ret;
    }
}
