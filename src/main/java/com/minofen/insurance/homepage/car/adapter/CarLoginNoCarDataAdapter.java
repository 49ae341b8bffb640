/*
 * Shows a card driven by a CarOwnerResult: the share icon and reminder follow the member flag, and
 * either an insurance row or a pay row is shown depending on policy status. Setting a non-null
 * owner result triggers binding, which also fires a CMS resource query with request code 1;
 * onDataBack picks a regional entry from the reply, and that entry is what the insurance row
 * opens. The other taps open URLs carried in the owner result, except the reminder, which hides
 * itself for good through a cached flag.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.LocationUtil;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.car.presenter.CarHomepagePresenter;
import com.minofen.insurance.homepage.car.data.CarOwnerResult;
import com.minofen.insurance.homepage.health.adapter.BaseDataAdapter;
import com.minofen.insurance.homepage.health.data.HealthConstants;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.pay.DrawableUtils;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;

public class CarLoginNoCarDataAdapter extends BaseDataAdapter<String, CarHomepagePresenter> {
	@BindView(R.id.layout_add_car)
	View layout_add_car;
	@BindView(R.id.img_u_share)
	ImageView img_u_share;
	@BindView(R.id.layout_u_share_remind)
	View layout_u_share_remind;
	@BindView(R.id.layout_insurance_test)
	View layout_insurance_test;
	@BindView(R.id.img_insurance_mark)
	BaseDraweeView img_insurance_mark;
	@BindView(R.id.tv_query_price)
	TextView tv_query_price;
	@BindView(R.id.tv_insurance_des)
	TextView tv_insurance_des;
	@BindView(R.id.layout_pay)
	View layout_pay;

	/**
	 * Null until setOwnerResult receives a non-null result; bindData and the URL clicks
	 * dereference it.
	 */
	CarOwnerResult ownerResult;
	/**
	 * Set only by onDataBack; stays null if the CMS reply has no entries, which makes a tap on the
	 * insurance row do nothing.
	 */
	MineServiceBean insuranceService;

	public CarLoginNoCarDataAdapter(Context context, View view, CarHomepagePresenter component) {
		super(context, view, component);
	}

	@Override
	protected void initViews() {

	}

	public void setOwnerResult(CarOwnerResult result) {
		this.ownerResult = result;
		// A null result is stored but binding is skipped, so the views keep whatever they showed
		// before.
		if (ownerResult == null) {
			return;
		}
		bindData();
	}

	@Override
	protected void bindData() {
		img_u_share.setImageDrawable(DrawableUtils.loadDrawable(context, ownerResult.umember ? R.drawable.u_share_icon_black : R.drawable.u_share_icon));
		// The cached flag defaults to true when never written, so non-members see the reminder
		// until they tap it once.
		if (ownerResult.umember == false
				&& CacheUtils.getBoolean(HealthConstants.uShareNotShownKey, true)) {
			layout_u_share_remind.setVisibility(View.VISIBLE);
		} else {
			layout_u_share_remind.setVisibility(View.GONE);
		}
		// Status "100" hides this row while the pay row below is shown, so exactly one of the two
		// is visible for any status.
		layout_insurance_test.setVisibility("100".equals(ownerResult.policyStatus) ? View.GONE : View.VISIBLE);
		// Request code 1 is what onDataBack checks; each bindData call issues a fresh query.
		new CmsRequestService().queryResource(1, "APP-QICHE-CXXJ", MineCmsServiceInfo.class, this);
		layout_pay.setVisibility("100".equals(ownerResult.policyStatus) ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void bindListeners() {
		layout_add_car.setOnClickListener(this);
		layout_insurance_test.setOnClickListener(this);
		img_u_share.setOnClickListener(this);
		layout_u_share_remind.setOnClickListener(this);
		layout_pay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_add_car:
				new UrlRouter().open(context, ownerResult.carAddUrl);
				break;
			case R.id.img_u_share:
				new UrlRouter().open(context, ownerResult.umemberUrl);
				break;
			case R.id.layout_u_share_remind:
				layout_u_share_remind.setVisibility(View.GONE);
				// Writing false makes the check in bindData fail from now on, so the reminder
				// stays hidden on every later bind.
				CacheUtils.putBoolean(HealthConstants.uShareNotShownKey, false);
				break;
			case R.id.layout_insurance_test:
				if (insuranceService == null || StringUtils.isBlank((CharSequence) insuranceService.gotoUrl)) {
					return;
				}
				CmsNavigator.getInstance().jumpToUrl(context, insuranceService.gotoUrl, "1", insuranceService.id + "");
				break;
			case R.id.layout_pay:
				new UrlRouter().open(context, ownerResult.redirctUrl);
				break;
		}
	}

	@Override
	public void onDataBack(int requestCode, Object data) {
		if (requestCode == 1) {
			MineCmsServiceInfo cmsServiceInfo = (MineCmsServiceInfo) data;
			if (cmsServiceInfo == null || cmsServiceInfo.data == null
					|| cmsServiceInfo.data.size() == 0) {
				return;
			}
			// The province is matched by substring against each entry's materialName; if it is
			// blank a location request is started, but this pass still uses the current value.
			String myCity = LocationUtil.getProvince();
			if (StringUtils.isBlank((CharSequence) myCity)) {
				LocationUtil.requestLocation(context);
			}
			boolean hasMyCity = false;
			MineServiceBean defaultBean = null;
			// Prefer the entry for the user's region, else fall back to the "OTHER" entry
			for (MineServiceBean bean : cmsServiceInfo.data) {
				if (myCity.contains(bean.materialName)) {
					insuranceService = bean;
					hasMyCity = true;
					break;
				}
				// With no regional match every entry is scanned and the last one coded OTHER wins;
				// if none is coded OTHER the service ends up null.
				if ("OTHER".equals(bean.materialCode)) {
					defaultBean = bean;
				}
			}
			if (!hasMyCity) {
				insuranceService = defaultBean;
			}
			// Texts and icon change only when an entry was picked; otherwise the row keeps its
			// earlier content.
			if (insuranceService != null) {
				tv_insurance_des.setText(insuranceService.materialDesc);
				tv_query_price.setText(insuranceService.buttonText);
				ImageLoader.display((SimpleDraweeView) img_insurance_mark, (Object) insuranceService.markIcon);
			}
		}
	}

	@Override
	public void onNoData(int requestCode, ResponseBase responseBase) {

	}
}
