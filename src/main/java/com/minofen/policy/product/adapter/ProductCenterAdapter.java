/*
 * Feeds a tabbed pager with one ProductCenterFragment per entry of the tab info's programList,
 * taking page titles from each entry. setTabInfo must be called before the pager asks for pages,
 * and getCount reports zero while the tab info or its list is null. Fragments are built together
 * on the first request and rebuilt when the list length changes. instantiateItem re-stamps code,
 * entry and position onto whatever fragment the base class returns. getItemPosition compares each
 * fragment's stored entry with the current list, so that notifyDataSetChanged replaces only the
 * pages whose entry moved or changed.
 */
package com.minofen.policy.product.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.minofen.policy.product.data.ProductCenterTabInfo;
import com.minofen.policy.product.ui.ProductCenterFragment;

/**
 * 选项卡Adapter
 */
public class ProductCenterAdapter extends FragmentPagerAdapter {
    ProductCenterTabInfo tabInfo;
    ProductCenterFragment[] fragments;
    public void setTabInfo(ProductCenterTabInfo tabInfo) {
        this.tabInfo = tabInfo;
    }

    public ProductCenterAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // The cache is rebuilt only when its length differs from the list. A new list of the same
        // length keeps the old fragments here, and instantiateItem then overwrites their fields.
        if (fragments==null||fragments.length!=tabInfo.programList.length){
            fragments = new ProductCenterFragment[tabInfo.programList.length];
            for (int i = 0; i < tabInfo.programList.length; i++) {
                fragments[i] = new ProductCenterFragment();
                fragments[i].tabCode = tabInfo.programList[i].code;
                fragments[i].tabDto = tabInfo.programList[i];
                fragments[i].tabPosition = i;
            }
        }
        return fragments[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class can return a fragment already held by the FragmentManager instead of
        // calling getItem. Setting the tab fields again keeps that fragment in step with the
        // current list.
        ProductCenterFragment fragment = (ProductCenterFragment) super.instantiateItem(container, position);
        fragment.tabCode = tabInfo.programList[position].code;
        fragment.tabDto = tabInfo.programList[position];
        fragment.tabPosition = position;
        return fragment;
    }

    /**
     * getItemPosition返回POSITION_NONE，每当调用notifyDataSetChanged() 时都会重新生成view ，重新绑定数据
     */
    @Override
    public int getItemPosition(Object object) {
        ProductCenterFragment fragment = (ProductCenterFragment)object;
        // A page whose index falls past the end of a shrunken list is dropped. For example, a
        // fragment at position 3 gets POSITION_NONE once the list has only 3 entries.
        if (fragment.tabPosition >= tabInfo.programList.length)
            return POSITION_NONE;
        if (tabInfo.programList[fragment.tabPosition].equals(fragment.tabDto))
           return POSITION_UNCHANGED;
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return tabInfo == null || tabInfo.programList == null ? 0 : tabInfo.programList.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabInfo.programList[position].title;
    }
}
