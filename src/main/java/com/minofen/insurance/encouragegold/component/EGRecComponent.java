/*
 * Component that lists recommended insurance products in a vertical RecyclerView. setupViews
 * builds the list and its adapter, then renders the response cached for the current account.
 * requestData asks PolicyListApi for recommendations, passing APPGLJTJ, then renders a valid
 * response and caches it under the same account-scoped key. renderData shows the recommend list of
 * the first value entry or hides the component. setupViews must run before requestData, because
 * setupViews creates insuranceService and adapter.
 */
package com.minofen.insurance.encouragegold.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.ZABaseComponent;
import com.minofen.insurance.R;
import com.minofen.policy.list.adapter.PolicyListRecInsAdapter;
import com.minofen.policy.list.api.PolicyListApi;
import com.minofen.policy.list.data.PolicyListRecInsResponse;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;

public class EGRecComponent extends ZABaseComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Both are created in setupViews and stay null until it runs.
     */
    PolicyListApi insuranceService;
    PolicyListRecInsAdapter adapter;


    public EGRecComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_encourage_gold_rec;
    }

    @Override
    public BasePresenter getProvider() {
        return null;
    }

    @Override
    public void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2385, new Class[0], void.class).isSupported) {
            return;
        }
        insuranceService = new PolicyListApi();
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Both focus flags are cleared so the list never takes focus from touch or keyboard.
        recycler.setFocusableInTouchMode(false);
        recycler.setFocusable(false);
        // Starts with null data; rows arrive only through updateData in renderData.
        adapter = new PolicyListRecInsAdapter(context, null, "Appgold_coldMain_productClick");
        recycler.setAdapter(adapter);
        loadCachedData();
    }

    void loadCachedData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2386, new Class[0], void.class).isSupported) {
            return;
        }
        // The cache key combines the account id with eg_rec_insurance, so each account reads only
        // its own stored response.
        PolicyListRecInsResponse response = (PolicyListRecInsResponse) SpHelper.getObject(UserManager.getInstance().getAccountId(), "eg_rec_insurance", PolicyListRecInsResponse.class);
        renderData(response);
    }

    public void requestData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2387, new Class[0], void.class).isSupported) {
            return;
        }
        insuranceService.queryRecommendInsuranceByOrigin(0, "", "", "APPGLJTJ", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int from, Object result) {
                if (PatchProxy.proxy(new Object[]{new Integer(from), result}, this, changeQuickRedirect, false, 2389,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // Only a PolicyListRecInsResponse is rendered and cached; any other result is
                // dropped and the cache keeps its last value.
                if (result instanceof PolicyListRecInsResponse) {
                    renderData(result);
                    SpHelper.putObject(UserManager.getInstance().getAccountId(), "eg_rec_insurance", result);
                }
            }

            // A no-data response leaves the list and the cache unchanged.
            @Override
            public void onNoData(int from, ResponseBase response) {
            }
        });
    }

    void renderData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 2388, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        if (data instanceof PolicyListRecInsResponse) {
            PolicyListRecInsResponse response = (PolicyListRecInsResponse) data;
            // A null or empty value list returns without touching visibility, unlike the other
            // empty cases, which hide the component.
            if (response.value == null || response.value.size() == 0) {
                return;
            } else {
                // Only the first value entry's recommend list is used; with two entries, the
                // second is ignored.
                ArrayList<PolicyListRecInsResponse.RecInsItem> items = response.value.get(0).recommend;
                if (items == null || items.size() == 0) {
                    setVisibility(View.GONE);
                } else {
                    setVisibility(View.VISIBLE);
                    adapter.updateData(items);
                }
            }
        } else {
            // A null response also lands here and hides the component.
            setVisibility(View.GONE);
        }
    }
}
