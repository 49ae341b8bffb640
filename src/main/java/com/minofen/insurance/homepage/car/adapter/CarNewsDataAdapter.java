/*
 * Shows a short news list inside a container view. loadNews sends a signed request for the first
 * page of five items in a fixed directory and the user's province; onDataBack filters the reply
 * down to at most four items of type 04, 08 or 11, converts them through the component and hands
 * them to a ZxListAdapter. The container is hidden whenever the reply, the filtered list or the
 * converted list is empty, and on onNoData.
 */
package com.minofen.insurance.homepage.car.adapter;


import com.minofen.insurance.R;
import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LocationUtil;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.homepage.health.adapter.BaseDataAdapter;
import com.minofen.insurance.homepage.zixun.cpomponent.NewsComponent;
import com.minofen.insurance.homepage.zixun.data.NewsListInfo;
import com.minofen.insurance.homepage.zixun.data.ZXListBizContent;
import com.minofen.insurance.homepage.zixun.viewpager.ZxListAdapter;
import com.minofen.insurance.homepage.zixun.viewpager.zxholder.ZXFooterDelegate;

import java.util.ArrayList;
import java.util.List;

public class CarNewsDataAdapter extends BaseDataAdapter<Object, NewsComponent> {
	/**
	 * Request code sent with the news request; onDataBack does not check it.
	 */
	private static final int ZXFEED = 0;

	@BindView(R.id.recycler)
	VerticalRecyclerView recycler;
	int directoryId;

	ZxListAdapter listAdapter;

	public CarNewsDataAdapter(Context context, View containerView, NewsComponent component) {
		super(context, containerView, component);
		resolveDirectoryId();
	}

	@Override
	protected void initViews() {
		// The base list may not exist yet; creating it here means the list adapter always gets a
		// real list.
		if (dataList == null) {
			dataList = new ArrayList<>();
		}

		listAdapter = new ZxListAdapter(context, directoryId, dataList, null, "tag:tt_home_car_");
		// With nested scrolling off, the outer page scrolls the list as part of its own content.
		recycler.setNestedScrollingEnabled(false);
		recycler.setFocusableInTouchMode(false);
		recycler.setAdapter(listAdapter);
	}

	@Override
	protected void bindData() {

	}

	@Override
	protected void bindListeners() {

	}

	// Picks the news directory for the build environment
	void resolveDirectoryId() {
		// Each branch compares two string literals, so only the third one matches and directoryId
		// is always 2004.
		if ("tes".equals("prd")) {
			directoryId = 8006;
		} else if ("uat".equals("prd")) {
			directoryId = 2005;
		} else if ("prd".equals("prd")) {
			directoryId = 2004;
		}
	}

	public void loadNews() {
		DebugLog.log("TRACE_VISIT-----2");
		long timeStamp = System.currentTimeMillis();
		String locationType = LocationUtil.getProvince();
		if (StringUtils.isBlank((CharSequence) locationType)) {
			LocationUtil.requestLocation(context);
		}
		// The signature is built from the same directory, type "2", page 1, size 5, timestamp and
		// province that go into the request body, so the two must be changed together.
		String finalSign = component.createSign(directoryId, "2",
				1, 5, timeStamp, locationType);

		ZXListBizContent bizContent = new ZXListBizContent();
		bizContent.directoryId = directoryId;
		bizContent.locationType = "2";
		bizContent.pageNum = 1;
		bizContent.pageSize = 5;
		bizContent.provinceName = locationType;

		component.requestNewsList(ZXFEED, timeStamp, finalSign, bizContent, this);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDataBack(int requestCode, Object data) {
		NewsListInfo newsListInfo = (NewsListInfo) data;
		if (newsListInfo == null || newsListInfo.result == null
				|| newsListInfo.result.list == null
				|| newsListInfo.result.list.size() == 0) {
			containerView.setVisibility(View.GONE);
			return;
		}
		containerView.setVisibility(View.VISIBLE);
		List items = new ArrayList<>();
		ArrayList newsList = new ArrayList<>();
		for (int i = 0; i < newsListInfo.result.list.size(); i++) {
			String dataType = newsListInfo.result.list.get(i).dataType;
			if ("04".equals(dataType)
					|| "08".equals(dataType)
					|| "11".equals(dataType)) {
				newsList.add(newsListInfo.result.list.get(i));
				// Stops at four matches; e.g. a reply of ten items where six have a matching type
				// yields the first four of those six.
				if (newsList.size() == 4) {
					break;
				}
			}
		}
		List<Object> newsItems = component.convertNewsItems(newsList);
		if (newsItems == null || newsItems.size() == 0) {
			containerView.setVisibility(View.GONE);
			return;
		}
		containerView.setVisibility(View.VISIBLE);
		if (newsItems != null) {
			items.addAll(newsItems);
		}
		listAdapter.setData(items);
		if (listAdapter != null && listAdapter.getFooterDelegate() != null) {
			listAdapter.getFooterDelegate().setFooterState(ZXFooterDelegate.FooterState.DISFOOTER);
		}
	}

	@Override
	public void onNoData(int requestCode, ResponseBase dataBean) {
		containerView.setVisibility(View.GONE);
	}


}
