/*
 * Holds two pages in a ViewPager: CarHome1Fragment at position 0 and CarHome2Fragment at position
 * 1. A FragmentPagerAdapter serves them as child fragments, and a page indicator is bound to the
 * pager. Selecting a page changes the action bar title. After the activity is created, the action
 * bar gets a back icon that finishes the activity and a search icon that opens
 * QueryPolicyActivity. The lifecycle and click overrides only call super or do nothing.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.base.views.pageIndicator.PageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.module.version200.fragment.CarHome1Fragment;
import com.minofen.insurance.module.version200.fragment.CarHome2Fragment;
import com.minofen.insurance.ui.activity.QueryPolicyActivity;

import java.util.ArrayList;
import java.util.List;

@LogPageName(name = "CarHomeFragment")
public class CarHomeFragment extends FragmentBaseAll implements ViewPager.OnPageChangeListener,View.OnClickListener{

	ViewPager viewPager;
	PageIndicator pageIndicator;

    ActionBarPanel.BasePanelAdapter rightPanelAdapter6;

    ActionBarPanel.BasePanelAdapter leftPanelAdapter6;

	@Override
	public void onAttach(android.app.Activity activity){
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragement_car_home, container, false);
		pageIndicator = (PageIndicator)rootView.findViewById(R.id.pagerIndicator);
		viewPager = (ViewPager)rootView.findViewById(R.id.viewPager);
		// Each onCreateView builds new page instances. FragmentPagerAdapter calls getItem only
		// when the child fragment manager holds no fragment for that position.
		final List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new CarHome1Fragment());
		fragments.add(new CarHome2Fragment());

		// The child fragment manager nests the pages in this fragment's lifecycle rather than the
		// activity's.
		FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		};

        viewPager.setAdapter(new SupportPagerAdapterWrapper(fragmentPagerAdapter));
		viewPager.addOnPageChangeListener(this);
		// The indicator is bound after the adapter is set, so it can read the page count.
		pageIndicator.setViewPager(viewPager);

		return rootView;
	}


	/**
	 * Unlike the single-page fragment, this passes both left and right adapters, so the back and
	 * search icons are both shown.
	 */
	private void applyDefaultActionBar() {
        leftPanelAdapter6 = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.LEFT);

        Resources rs = getResources();
        Drawable drawable = rs.getDrawable(R.drawable.back_icon);
        leftPanelAdapter6.addPanel(drawable, null);

        rightPanelAdapter6 = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.RIGHT);

        rs = getResources();
        drawable = rs.getDrawable(R.drawable.icon_search);
        rightPanelAdapter6.addPanel(drawable, null);

		setActionBarPanel(leftPanelAdapter6, rightPanelAdapter6, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
			@Override
			public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View itemView,
					int position) {
				if (panelType == ActionBarPanel.PanelSide.LEFT) {
					getActivity().finish();
				} else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), QueryPolicyActivity.class);
					getActivity().startActivity(intent);
				}
			}
		});

	}
	/**
	 * Runs after the view exists and the activity is attached, so getActivity and getResources are
	 * usable in applyDefaultActionBar.
	 */
	@Override
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		applyDefaultActionBar();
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
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
		return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Like the single-page fragment, this routes progress through the two-argument base call with
	 * true.
	 */
	@Override
	protected void showProgress(boolean bShow) {
		showProgress(bShow,true);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * The positions match the order of the fragments list: 0 is CarHome1Fragment and 1 is
	 * CarHome2Fragment. Any other position leaves the title unchanged.
	 */
	@Override
	public void onPageSelected(int position) {
		if(position == 0){
			setActionBarTitle("优驾");
		}else if(position == 1){
			setActionBarTitle("车生活");
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
