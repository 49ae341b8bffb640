/*
 * Shows recommended car-owner insurance items from a CMS resource in a vertical RecyclerView and
 * hides itself when there is nothing to show. initViews creates the adapter and first fills it
 * from the copy saved through SpHelper under dataKey, so content can appear before any request
 * returns. loadData then requests the resource and, when a result arrives, saves it under the same
 * key and refreshes the adapter and visibility. initViews must have run before loadData's callback
 * fires, because that callback uses the adapter initViews creates.
 */
package com.minofen.insurance.homepage.car.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.health.adapter.SelectInsuranceAdapter;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.data.MineCmsServiceInfo;

public class CarOwnerMustGuaranteeComponent extends CarBaseComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    SelectInsuranceAdapter adapter;

    @BindView(R.id.recycleview)
    VerticalRecyclerView recyclerView;
    /**
     * Key under which the last CMS result is stored through SpHelper and read back in initViews;
     * the write in loadData and the read in initViews depend on it being the same value.
     */
    public String dataKey = "KEY_CAR_OWNER_GUARANTEE_INFO";

    public CarOwnerMustGuaranteeComponent(Context context) {
        super(context);
    }

    public CarOwnerMustGuaranteeComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CarOwnerMustGuaranteeComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadData() {
        // Robust patch hook: when a patch handles this method, the original body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4002, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CmsRequestService requestService = new CmsRequestService();
        // Requests the resource coded APP-QICHE-TUIJIAN and expects a MineCmsServiceInfo result to
        // reach the callback.
        requestService.queryResource(0, "APP-QICHE-TUIJIAN", MineCmsServiceInfo.class, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int pageType, Object obj) {
                if (PatchProxy.proxy(new Object[]{new Integer(pageType), obj}, this, changeQuickRedirect, false, 4004, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The result is cached even when its list is empty, so the next initViews also
                // starts hidden instead of showing stale items.
                if (obj != null && (obj instanceof MineCmsServiceInfo)) {
                    MineCmsServiceInfo info = (MineCmsServiceInfo) obj;
                    SpHelper.putObject(CarOwnerMustGuaranteeComponent.this.dataKey, info);
                    if (info != null && info.data != null && info.data.size() > 0) {
                        CarOwnerMustGuaranteeComponent.this.adapter.updateData(info.data);
                        CarOwnerMustGuaranteeComponent.this.setVisibility(View.VISIBLE);
                    } else {
                        CarOwnerMustGuaranteeComponent.this.setVisibility(View.GONE);
                    }
                    SpHelper.putObject(CarOwnerMustGuaranteeComponent.this.dataKey, info);
                }
            }

            // A failed request changes nothing, and the view keeps the state initViews gave it
            // from the cache.
            @Override
            public void onNoData(int errCode, ResponseBase responseBase) {
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_car_owner_guarantee;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SelectInsuranceAdapter bottomPageRecomendAdapter = new SelectInsuranceAdapter(getContext(), null);
        this.adapter = bottomPageRecomendAdapter;
        this.recyclerView.setAdapter(bottomPageRecomendAdapter);
        MineCmsServiceInfo serviceInfo = SpHelper.getObject(this.dataKey, MineCmsServiceInfo.class);
        // A missing cache entry, a null list or an empty list all hide the component until
        // loadData delivers items.
        if (serviceInfo == null || serviceInfo.data == null || serviceInfo.data.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.adapter.updateData(serviceInfo.data);
    }
}
