/*
 * Newly received rewards list with status 0, which gives the general empty text. Its loadData sets
 * up the list and then asks for page 1 through dispatchOnDestroy, which proceeds only when canLoad
 * is true. Responses go to onDataReceived, where the list ends once the server's isComplete flag
 * is Y.
 */
package com.minofen.insurance.minev3.kaquan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.minev3.kaquan.CouponFooterHolder.FooterState;

public class CouponReceivedFragment extends CouponBaseFragment {
    public int couponStatus = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int dispatchOnCreate() {
        return couponStatus;
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6661, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.loadData();
        // Runs after super.loadData so the adapter and scroll listener exist before the first
        // response arrives.
        dispatchOnDestroy();
    }

    @Override
    public void fetchData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6662, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the expiring list, this fetch does not check canLoad; canLoad gates only the load
        // started from loadData.
        if (presenter == null) {
            return;
        }
        if (pageIndex == 1) {
            showLoading();
        }

        ((CouponRepository) presenter).fetchNewlyReceivedRewards(0, pageIndex + "", pageSize + "", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int code, Object data) {
                if (PatchProxy.proxy(new Object[]{code, data}, this, changeQuickRedirect, false, 6663, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (pageIndex == 1) {
                    hideLoading();
                }
                onDataReceived(data);
            }

            @Override
            public void onNoData(int code, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{code, responseBase}, this, changeQuickRedirect, false, 6664, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (pageIndex == 1) {
                    hideLoading();
                }
                // When page 1 fails, the footer is hidden and the list and empty view are left as
                // they were; later pages put LOADMORE or LOADEND back in place of LODING.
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
