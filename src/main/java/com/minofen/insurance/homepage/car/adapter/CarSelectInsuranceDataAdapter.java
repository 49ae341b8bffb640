/*
 * Shows a recommended-insurance list loaded in two steps: loadData first shows a cached copy, then
 * queries the CMS, and a non-empty reply replaces the list, rebinds it and overwrites the cache
 * under the same key. The whole card is hidden whenever the cache or the reply is empty, and on
 * onNoData. initViews must run before any bind, since bindData pushes the list into the adapter
 * that initViews creates.
 */
package com.minofen.insurance.homepage.car.adapter;


import com.minofen.insurance.R;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.insurance.homepage.car.presenter.CarHomepagePresenter;
import com.minofen.insurance.homepage.health.adapter.BaseDataAdapter;
import com.minofen.insurance.homepage.health.adapter.SelectInsuranceAdapter;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;

import java.util.List;

public class CarSelectInsuranceDataAdapter extends BaseDataAdapter<MineServiceBean, CarHomepagePresenter> {
	@BindView(R.id.layout_check_more)
	View layout_check_more;
	@BindView(R.id.select_insurance_recycler)
	RecyclerView recyclerView;

	SelectInsuranceAdapter insuranceAdapter;
	/**
	 * Replaced wholesale by the cache or a reply; may still be null when initViews builds the
	 * adapter.
	 */
	public List<MineServiceBean> insuranceList;

	/**
	 * Makes the cache read happen once per instance, even when the cache turned out empty.
	 */
	boolean dataLoaded = false;

	public CarSelectInsuranceDataAdapter(Context context, View view, CarHomepagePresenter component) {
		super(context, view, component);
	}

	@Override
	protected void initViews() {
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setFocusableInTouchMode(false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		insuranceAdapter = new SelectInsuranceAdapter(context, insuranceList);
		recyclerView.setAdapter(insuranceAdapter);
		// Hidden here and never shown again by this class.
		layout_check_more.setVisibility(View.GONE);
	}

	@Override
	protected void bindData() {
		insuranceAdapter.setData(insuranceList);

	}

	@Override
	protected void bindListeners() {

	}

	public void loadData() {
		loadCachedData();
		// Request code 0; onDataBack handles any code the same way.
		new CmsRequestService().queryResource(0, "APP-QICHE-TUIJIAN", MineCmsServiceInfo.class, this);
	}

	void loadCachedData() {
		if (dataLoaded) return;
		MineCmsServiceInfo cacheInfo = CacheUtils.getObject("Car_Selected_Insurance", MineCmsServiceInfo.class);
		if (cacheInfo == null || cacheInfo.data == null || cacheInfo.data.size() == 0) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			insuranceList = cacheInfo.data;
			bindData();
		}
		dataLoaded = true;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDataBack(int requestCode, Object data) {
		MineCmsServiceInfo cmsServiceInfo = (MineCmsServiceInfo) data;
		if (cmsServiceInfo == null || cmsServiceInfo.data == null
				|| cmsServiceInfo.data.size() == 0) {
			view.setVisibility(View.GONE);
			return;
		}
		view.setVisibility(View.VISIBLE);
		insuranceList = cmsServiceInfo.data;
		bindData();

		// Stored only after a non-empty reply, so an empty reply leaves the previous cache in
		// place for a later instance to read.
		CacheUtils.putObject("Car_Selected_Insurance", cmsServiceInfo);
	}

	@Override
	public void onNoData(int requestCode, ResponseBase responseBase) {
		view.setVisibility(View.GONE);
	}
}
