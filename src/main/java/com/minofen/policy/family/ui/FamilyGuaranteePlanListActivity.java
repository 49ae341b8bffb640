/*
 * Lists the three family plan packages. initViews sets up a list that cannot scroll on its own,
 * adds a back-home icon and sends the package request with code 5 straight away, while loadData
 * does nothing. The response is stored in FamilyData, then plans 0 to 2 are read back in order,
 * appended to planList and handed to the adapter as a whole. The plan detail page later reads the
 * same FamilyData plans by index.
 */
package com.minofen.policy.family.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.family.presenter.FamilyGuaranteePresenter;
import com.minofen.policy.family.adapter.FamilyPlanGuaranteeAdapter;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.data.FamilyPackageResponse;
import com.minofen.policy.family.data.FamilyPlanDetailPackage;

import java.util.ArrayList;

public class FamilyGuaranteePlanListActivity extends ActivityBase implements DataCallback {

    public static final String ACTION_URI = "zaapp://family.guarantee.plan.list";

    FamilyPlanGuaranteeAdapter planGuaranteeAdapter;

    private RecyclerView guaranteeRecycler;

    /**
     * Entries are only ever appended, so each successful response adds three more.
     */
    private ArrayList<FamilyPlanDetailPackage> planList = new ArrayList<>();

    private void updateAdapter() {
        // The adapter receives the whole list at once rather than item by item.
        planGuaranteeAdapter.replaceItems(planList);
    }

    private void requestPackages() {
        showLoading();
        ((FamilyGuaranteePresenter) presenter).request(5, FamilyData.createPackageRequest(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guarantee_plan_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        showTitle("家庭保障");
        getTitlebar().applyStyle(this, "{\"titlebargobackcolor\":\"464646\"}");
        guaranteeRecycler = (RecyclerView) findViewById(R.id.guarantee_recycle);
        // canScrollVertically returns false, so the list never scrolls vertically by itself.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        getTitlebar().addNavIcon(getResources().getDrawable(R.drawable.family_back_home), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // SINGLE_TOP with CLEAR_TOP brings an existing instance of the target to the front
                // and closes the activities above it.
                new UrlRouter().open(FamilyGuaranteePlanListActivity.this, "zaapp://zai.prev.level", bundle,
                        Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
        guaranteeRecycler.setLayoutManager(manager);
        planGuaranteeAdapter = new FamilyPlanGuaranteeAdapter(this);
        guaranteeRecycler.setAdapter(planGuaranteeAdapter);
        // The request is sent from initViews, after the adapter is attached, so updateAdapter
        // always has an adapter to fill.
        requestPackages();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        if (requestCode == 5) {
            hideLoading();
            // save has to come first, because getPlan reads back what save stored.
            FamilyData.save(((FamilyPackageResponse) data).data.groupPremiumList);
            FamilyPlanDetailPackage planOne = FamilyData.getPlan(0);
            FamilyPlanDetailPackage planTwo = FamilyData.getPlan(1);
            FamilyPlanDetailPackage planThree = FamilyData.getPlan(2);
            // Plans are added exactly as getPlan returns them, with no null check here, whereas
            // the detail page does check the package for null.
            planList.add(planOne);
            planList.add(planTwo);
            planList.add(planThree);
            updateAdapter();
        }

    }

    @Override
    public void onNoData(int requestCode, ResponseBase response) {
        // Only code 5 is handled; the error message is shown and the list stays as it was.
        if (requestCode == 5) {
            hideLoading();
            ToastUtils.showToastWithFallback(response.returnMsg);
        }
    }

    protected FamilyGuaranteePresenter newPresenter() {
        return new FamilyGuaranteePresenter();
    }

}
