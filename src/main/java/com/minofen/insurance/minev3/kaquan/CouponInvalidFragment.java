/*
 * Expiring-rewards list with status 1. Each request asks fetchExpiredRewards for the current page
 * and passes the result to onDataReceived, where a page shorter than pageSize ends paging. Its
 * loadData only sets up the list, so the first request must come from a loadRewards or
 * dispatchOnDestroy call.
 */
package com.minofen.insurance.minev3.kaquan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.minev3.kaquan.CouponFooterHolder.FooterState;

public class CouponInvalidFragment extends CouponBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int couponStatus = 1;

    @Override
    int dispatchOnCreate() {
        return couponStatus;
    }

    @Override
    public void fetchData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6658, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // No request is sent while canLoad is false or the presenter is missing.
        if (presenter == null || !canLoad) {
            return;
        }
        // Only the first page shows the fragment's loading indicator; each callback hides it
        // again, and later pages rely on the footer.
        if (pageIndex == 1) {
            showLoading();
        }
        ((CouponRepository) presenter).fetchExpiredRewards(0, pageIndex + "", pageSize + "", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int code, Object data) {
                if (PatchProxy.proxy(new Object[]{code, data}, this, changeQuickRedirect, false, 6659, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (pageIndex == 1) {
                    hideLoading();
                }
                onDataReceived(data);
            }

            @Override
            public void onNoData(int code, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{code, responseBase}, this, changeQuickRedirect, false, 6660, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed or empty response replaces the LODING footer. Page 1 hides the footer;
                // a later page returns to LOADMORE or LOADEND, so the next bottom event can try
                // again.
                if (pageIndex == 1) {
                    hideLoading();
                }
                if (pageIndex == 1) {
                    setFooterState(FooterState.DISFOOTER);
                } else {
                    if (hasMore) {
                        setFooterState(FooterState.LOADMORE);
                    } else {
                        setFooterState(FooterState.LOADEND);
                    }
                }
            }

        });
    }
}
