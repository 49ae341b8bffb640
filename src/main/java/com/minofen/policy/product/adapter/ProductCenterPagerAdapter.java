/*
 * Supplies a pager with one ProductCenterFragment per entry in the tab info's programList, titled
 * by each entry's title. Call setTabInfo before pages are requested: only getCount guards against
 * missing tab info. getItem builds the fragment array lazily, instantiateItem re-stamps code,
 * entry and position onto whatever fragment the base class hands back, and getItemPosition checks
 * those stamps against the current list so the pager keeps or drops each fragment.
 */
package com.minofen.policy.product.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.minofen.policy.product.data.ProductCenterTabInfo;
import com.minofen.policy.product.ui.ProductCenterFragment;

public class ProductCenterPagerAdapter extends FragmentPagerAdapter {

    ProductCenterTabInfo tabInfo;
    ProductCenterFragment fragments[];

    public ProductCenterPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The cache is rebuilt only when the list length changes: going from 3 to 4 entries
        // creates four new fragments, while the same length reuses the cached ones.
        if (fragments == null || fragments.length != tabInfo.programList.length) {
            fragments = new ProductCenterFragment[tabInfo.programList.length];
            for (int i = 0; i < tabInfo.programList.length; ++i) {
                fragments[i] = new ProductCenterFragment();
                fragments[i].tabCode = tabInfo.programList[i].code;
                fragments[i].tabDto = tabInfo.programList[i];
                fragments[i].tabPosition = i;
            }
        }

        return fragments[position] ;
    }

    public void setTabInfo(ProductCenterTabInfo tabInfo) {
        this.tabInfo = tabInfo;
    }

    @Override
    public int getCount() {
        if (this.tabInfo == null || this.tabInfo.programList == null) {
            return 0;
        }
        return this.tabInfo.programList.length;
    }

    @Override
    public int getItemPosition(Object object) {
        ProductCenterFragment fragment = (ProductCenterFragment) object;
        // A fragment at position 4 after the list shrinks to 3, or one whose stored entry no
        // longer equals the entry at its position, gets POSITION_NONE and is removed.
        if (fragment.tabPosition < this.tabInfo.programList.length
            && this.tabInfo.programList[fragment.tabPosition].equals(fragment.tabDto)) {
            return POSITION_UNCHANGED;
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.tabInfo.programList[position].title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment the FragmentManager already holds, so its fields
        // are refreshed from the current list.
        ProductCenterFragment fragment = (ProductCenterFragment)super.instantiateItem(container, position);
        fragment.tabCode = this.tabInfo.programList[position].code;
        fragment.tabDto = this.tabInfo.programList[position];
        fragment.tabPosition = position;
        return fragment;
    }
}
