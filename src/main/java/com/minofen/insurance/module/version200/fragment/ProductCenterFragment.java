/*
 * Shows a pager of product catalog tabs, with one ProductCenterCatalogDetailFragment per program
 * in the catalog response. When the activity is created it builds the action-bar panel and reads
 * the catalog code to preselect from the launching intent. It then draws any catalog list already
 * in ZaDataCache and asks DataServiceV3 for a fresh one. The reply comes back through
 * eventCallback, which replaces catalogResponse, caches it and redraws. The pager adapter reads
 * catalogResponse on every call, so updateUI must run after each change to it.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minofen.insurance.module.fragment.SupportPagerAdapterWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.base.views.pageIndicator.PageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.ProductCenterTab;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.insurance.ui.activity.QueryPolicyActivity;

@LogPageName(name = "ProductCenterFragment")
public class ProductCenterFragment extends FragmentBaseVersion200 implements  View.OnClickListener {
	/**
	 * Intent extra key; its value is the program code whose tab is selected once the list is
	 * loaded.
	 */
	public final static String KEY_CATALOG_NAME = "KEY_CATALOG_NAME";
	
	ViewPager viewPager;
	PageIndicator pageIndicator;
	View   newWorkErrorView;
	MyFragmentPagerAdapter pagerAdapter;
	String catalogCode;
	ActionBarPanel.BasePanelAdapter left_panel;
	ActionBarPanel.BasePanelAdapter right_panel;
	/**
	 * Detail fragments by page index, built lazily in getItem and rebuilt whenever the program
	 * count changes.
	 */
	ProductCenterCatalogDetailFragment[] fragments;
	
	/**
	 * Null until the cache or the network supplies a list; while null, the adapter reports zero
	 * pages.
	 */
	ProductCenterTab.ProductCenterTabResponse catalogResponse;
	
	public ProductCenterFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.fragement_product_centerv2, container, false);
		newWorkErrorView = view.findViewById(R.id.newWorkErrorView);
		pageIndicator = (PageIndicator) view.findViewById(R.id.pagerIndicator);
		viewPager= (ViewPager)view.findViewById(R.id.viewPager);
		pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
		// pagerAdapter itself is kept in a field because updateUI notifies it directly, while the
		// pager only sees it through the wrapper.
		viewPager.setAdapter(new SupportPagerAdapterWrapper(pagerAdapter));
		pageIndicator.setViewPager(viewPager);
		newWorkErrorView.setOnClickListener(this);
		return view;
	}
	private void initActionBarPanel() {
		left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
		Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
		left_panel.addPanel(drawable, null);
		
		right_panel = new ActionBarPanel.BasePanelAdapter(getActivity(),ActionBarPanel.PanelSide.RIGHT);
		Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_search);
		right_panel.addPanel(rightDrawable, null);
		
		// A left tap finishes the host activity; a right tap opens QueryPolicyActivity.
		setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener(){

			@Override
			public void onItemClick(ActionBarPanel.PanelSide type,
					ActionBarPanel.BasePanelAdapter actionBarAdapter, View view, int position) {
				if (type == ActionBarPanel.PanelSide.LEFT) {
					getActivity().finish();
				} else if (type == ActionBarPanel.PanelSide.RIGHT) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), QueryPolicyActivity.class);
					getActivity().startActivity(intent);
				}
			}
			
		});
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initActionBarPanel();

		catalogCode = getActivity().getIntent().getStringExtra(KEY_CATALOG_NAME);
		// The cached list is drawn first, so tabs can appear before the network reply arrives.
		catalogResponse = (ProductCenterTab.ProductCenterTabResponse) ZaDataCache.instance.getCacheData("", ZaDataCache.PRODUCT_CATALOG_LIST);
		updateUI();

		showProgress(true);
		// The request is asynchronous; its reply arrives in eventCallback, which also hides the
		// progress indicator.
		DataServiceV3.getInstance().getProductCatalogs(new ProductCenterTab.ProductCenterTabRequest());
	}
	/**
	 * Refreshes the pages, then selects the tab whose program code equals the trimmed catalogCode;
	 * with no match, the current tab stays.
	 */
	void updateUI() {
		pagerAdapter.notifyDataSetChanged();
		pageIndicator.notifyDataSetChanged();
		if (catalogResponse!=null 
				&& catalogResponse.programList!=null
				&& catalogResponse.programList.length>0) {
			// Keeps every page alive: with 5 programs the limit is 5, so no detail fragment is
			// torn down while the user swipes.
			viewPager.setOffscreenPageLimit(catalogResponse.programList.length);
		} else {
			viewPager.setOffscreenPageLimit(1);
		}
		if (catalogCode==null || catalogResponse==null || catalogResponse.programList==null) {
			return;
		}
		// Example: " car " becomes "car" and, if programList[2].code is "car", the indicator moves
		// to page 2.
		catalogCode=catalogCode.trim();
		int idx=-1;
		for (int i=0;i<catalogResponse.programList.length;i++) {
			if (catalogCode.equals(catalogResponse.programList[i].code)) {
				idx=i;
				break;
			}
		}
		if (idx>=0) {
			pageIndicator.setCurrentItem(idx);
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
	public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
		if (data instanceof ProductCenterTab.ProductCenterTabResponse) {
			showProgress(false);
			ProductCenterTab.ProductCenterTabResponse res = (ProductCenterTab.ProductCenterTabResponse) data;
			// A result code of 0 is treated as success; anything else falls to the error branch.
			if (resultCode==0) {
				catalogResponse = res;
				// Cached so the next launch can show this list immediately.
				ZaDataCache.instance.saveCacheData("", ZaDataCache.PRODUCT_CATALOG_LIST, res);
				newWorkErrorView.setVisibility(View.GONE);
				updateUI();
			} else {
				// A failed refresh keeps the old pages on screen and shows the error view only
				// when there is nothing to show.
				if (catalogResponse == null) {
					newWorkErrorView.setVisibility(View.VISIBLE);
				}
			}
		}
		return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
	}


	class MyFragmentPagerAdapter extends FragmentPagerAdapter{
		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		/**
		 * Builds all detail fragments at once, each holding its program and index, and returns the
		 * one at position.
		 */
		@Override
		public Fragment getItem(int position) {
			if (fragments==null 
					|| fragments.length!=catalogResponse.programList.length) {
				fragments=new ProductCenterCatalogDetailFragment[catalogResponse.programList.length];
				for(int i=0;i<catalogResponse.programList.length;i++) {
					fragments[i]=new ProductCenterCatalogDetailFragment();
					fragments[i].catacodeName=catalogResponse.programList[i].code;
					fragments[i].program=catalogResponse.programList[i];
					fragments[i].idx=i;
				}
			} 
			return (Fragment)fragments[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentPagerAdapter can return a fragment already held by the FragmentManager
			// without calling getItem, so the program and index are reassigned here to match the
			// current list.
			ProductCenterCatalogDetailFragment fragment = (ProductCenterCatalogDetailFragment) super.instantiateItem(container, position);
			fragment.catacodeName=catalogResponse.programList[position].code;
			fragment.program=catalogResponse.programList[position];
			fragment.idx=position;
			
			return fragment;
		}
		@Override
		public int getItemPosition(Object object) {
			ProductCenterCatalogDetailFragment fragment = (ProductCenterCatalogDetailFragment)object;
			// A page keeps its fragment only if its index still exists and holds an equal program.
			// Example: if the list shrinks from 4 to 3, the fragment at index 3 gets
			// POSITION_NONE, so the pager drops it on the next notifyDataSetChanged.
			if (fragment.idx < catalogResponse.programList.length
					&& catalogResponse.programList[fragment.idx].equals(fragment.program)) {
				return PagerAdapter.POSITION_UNCHANGED;
			}
			return PagerAdapter.POSITION_NONE;
		}
		@Override
		public int getCount() {
			if (catalogResponse==null
					|| catalogResponse.programList==null) {
				return 0;
			}
			return catalogResponse.programList.length;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return catalogResponse.programList[position].title;
		}
	};

	interface refreshNavigationStatus {
        public void navigationsNeedSet(ProductCenterTab.Program currentProgramName);
	}

	@Override
	public void onClick(View v) {
		// Tapping the error view retries the catalog request.
		if (v.getId()==R.id.newWorkErrorView) {
			showProgress(true);
    		DataServiceV3.getInstance().getProductCatalogs(new ProductCenterTab.ProductCenterTabRequest());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void showProgress(boolean b) {
		// Every progress call in this fragment passes true as the second argument of the base
		// overload.
		super.showProgress(b, true);
	}
}
