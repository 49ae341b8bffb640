/*
 * Shows insurance product catalogs as swipeable pages under a tab indicator. Each page is a
 * ProductCenterCatalogDetailFragment built from one entry of the tab response's programList.
 * onActivityCreated first renders any response already held in AppGlobals.dataCache, then requests
 * a fresh one. eventCallback takes the reply: on success it caches the reply, hides the error view
 * and re-renders; on failure it shows the error view only when nothing is cached. Tapping the
 * error view sends the request again. refreshTabsAndSelectCatalog is the one place that notifies
 * the adapter and indicator and jumps to the page whose code matches the catalog name passed in
 * the activity's intent.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.base.views.pageIndicator.PageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.ProductCenterTab;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.QueryPolicyActivity;

@LogPageName(name = "ProductCenterFragment")
public class ProductCenterFragment extends FragmentBaseAll implements
		View.OnClickListener {

	/**
	 * Extra key read from the host activity's intent; its value is matched against each program's
	 * code to choose the starting page.
	 */
	public static final String KEY_CATALOG_NAME = "KEY_CATALOG_NAME";
	CatalogPagerAdapter pagerAdapter;
	ViewPager pager;
	PageIndicator pageIndicator;
	View errorView;

	ActionBarPanel.BasePanelAdapter rightPanel;
	String catalogName;

	ActionBarPanel.BasePanelAdapter leftPanel;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragement_product_centerv2, container, false);

		errorView = v.findViewById(R.id.newWorkErrorView);

		pageIndicator = (PageIndicator) v
				.findViewById(R.id.pagerIndicator);
		pager = (ViewPager) v.findViewById(R.id.viewPager);
		// The child fragment manager is used because the pages are fragments nested inside this
		// one; the support adapter is wrapped before it is set on the androidx ViewPager.
		pagerAdapter = new CatalogPagerAdapter(getChildFragmentManager());
		pager.setAdapter(new SupportPagerAdapterWrapper(pagerAdapter));

		pageIndicator.setViewPager(pager);
		// The error view doubles as a retry button; see onClick.
		errorView.setOnClickListener(this);

		return v;
	}

    /**
     * One listener serves both sides: the LEFT panel finishes the host activity and the RIGHT
     * branch opens QueryPolicyActivity.
     */
    private void setUpActionBarPanels() {
        leftPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        leftPanel.addPanel(drawable, null);

        rightPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        drawable = getResources().getDrawable(R.drawable.icon_search);
        rightPanel.addPanel(drawable, null);

        setActionBarPanel(leftPanel, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                                            ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            getActivity().finish();
                        } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(),
                                    QueryPolicyActivity.class);

                            getActivity().startActivity(intent);
                        }
                    }
                });
    }


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        setUpActionBarPanels();

		// Null when the intent has no such extra; refreshTabsAndSelectCatalog then skips page
		// selection.
		catalogName = this.getActivity().getIntent()
				.getStringExtra(KEY_CATALOG_NAME);
		// A response saved by an earlier successful load lets the pages appear before the network
		// replies; null on a first launch.
		tabResponse = (ProductCenterTab.ProductCenterTabResponse) AppGlobals
				.dataCache.get("", AppGlobals.productCenterTabKey);

		refreshTabsAndSelectCatalog();

		// The request's reply arrives asynchronously in eventCallback, which hides the progress
		// again.
		showProgress(true);
		ServiceManager.getInstance().sendRequest(new ProductCenterTab.ProductCenterTabRequest());
	}

	/**
	 * Null until a cache hit or a successful reply; the adapter reads programList from it on every
	 * call.
	 */
	ProductCenterTab.ProductCenterTabResponse tabResponse;

	/**
	 * One fragment per program, index-aligned with programList, built lazily by
	 * CatalogPagerAdapter.getItem.
	 */
	ProductCenterCatalogDetailFragment catalogFragments[];

	interface refreshNavigationStatus {
		void navigationsNeedSet(ProductCenterTab.Program program);
	}

	/**
	 * Matches the trimmed name exactly against program codes, e.g. " car " becomes "car", and with
	 * codes [home, car] the loop stops at i = 1, so the indicator selects page 1. With no match, i
	 * ends equal to the length and no page change is made.
	 */
	void refreshTabsAndSelectCatalog() {

		this.pagerAdapter.notifyDataSetChanged();
		this.pageIndicator.notifyDataSetChanged();

		// Keeps one page on each side of the current one alive.
		pager.setOffscreenPageLimit(1);

		if (catalogName == null || tabResponse == null || tabResponse.programList == null) {
			return;
		}
		catalogName = catalogName.trim();
		int i;

		for (i = 0; i < tabResponse.programList.length; i++) {
			if (catalogName.equals(tabResponse.programList[i].code)) {
				break;
			}
		}
		// -1 when no catalog matches the requested name
		int pos = i < tabResponse.programList.length ? i : -1;
		if (pos >= 0) {
			pageIndicator.setCurrentItem(pos);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode,
			String resultMsg, Object data) {

		// Only tab responses are handled here; every event still reaches super.
		if (data instanceof ProductCenterTab.ProductCenterTabResponse) {
			showProgress(false);
			ProductCenterTab.ProductCenterTabResponse inData = (ProductCenterTab.ProductCenterTabResponse) data;
			if (resultCode == 0) {
				tabResponse = inData;
				AppGlobals.dataCache.put("", AppGlobals.productCenterTabKey, inData);
				errorView.setVisibility(View.GONE);

				refreshTabsAndSelectCatalog();

			} else {// 没有缓存数据时显示错误提示
                if (tabResponse == null) {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
		}

		return super.eventCallback(eventID, eventTag, resultCode, resultMsg,
				data);
	}
	
    @Override
    public void onClick(View v) {

    	if(v.getId()==R.id.newWorkErrorView)
    	{
			showProgress(true);
    		ServiceManager.getInstance().sendRequest(new ProductCenterTab.ProductCenterTabRequest());
    	}
    	
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * getCount returns 0 while there is no response, so getItem and getPageTitle are not reached
	 * before tabResponse holds data.
	 */
	class CatalogPagerAdapter extends FragmentPagerAdapter {

		public CatalogPagerAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int position) {

			// The array is rebuilt only when the program count changes; a new response of the same
			// length keeps the old instances, and instantiateItem then overwrites their fields.
			if (catalogFragments == null
					|| catalogFragments.length != tabResponse.programList.length) {
				catalogFragments = new ProductCenterCatalogDetailFragment[tabResponse.programList.length];

				for (int i = 0; i < tabResponse.programList.length; i++) {
					catalogFragments[i] = new ProductCenterCatalogDetailFragment();
					catalogFragments[i].catacodeName = tabResponse.programList[i].code;
					catalogFragments[i].program = tabResponse.programList[i];
					catalogFragments[i].idx = i;
				}
			}
			return catalogFragments[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass may hand back a fragment already added to the manager without calling
			// getItem, so the fields are reset from the current response each time.
			ProductCenterCatalogDetailFragment findragment = (ProductCenterCatalogDetailFragment) super
					.instantiateItem(container, position);
			findragment.catacodeName = tabResponse.programList[position].code;
			findragment.program = tabResponse.programList[position];
			findragment.idx = position;
			return findragment;
		}

		@Override
		public int getItemPosition(Object object) {
			ProductCenterCatalogDetailFragment fragment = (ProductCenterCatalogDetailFragment) object;
			if (tabResponse.programList != null
					&& fragment.idx < tabResponse.programList.length
					&& tabResponse.programList[fragment.idx]
							.equals(fragment.program)) {
				return PagerAdapter.POSITION_UNCHANGED;
			} else {
				return PagerAdapter.POSITION_NONE;
			}
		}

		@Override
		public int getCount() {

			return tabResponse == null || tabResponse.programList == null ? 0
					: tabResponse.programList.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabResponse.programList[position].title;

		}

	}

	/**
	 * Forwards to the two-argument overload with the second flag set to true.
	 */
	@Override
	protected void showProgress(boolean show) {
		showProgress(show, true);
	}
}
