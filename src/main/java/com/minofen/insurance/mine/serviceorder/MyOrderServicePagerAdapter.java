/*
 * Supplies a ViewPager with four fixed pages, each a MyServiceOrderFragment for the same orderType
 * and its page index 0 to 3. Every page is rebuilt from scratch when the pager refreshes, because
 * getItemPosition reports each fragment as no longer present.
 */
package com.minofen.insurance.mine.serviceorder;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

public class MyOrderServicePagerAdapter extends FragmentStatePagerAdapter {

    Context context;
    String orderType;

    public MyOrderServicePagerAdapter(FragmentManager fm, Context context, String orderType) {
        super(fm);
        this.context = context;
        this.orderType = orderType;
    }

    @Override
    public Fragment getItem(int position) {
        switch(position) {
            case 0:
                return MyServiceOrderFragment.newInstance(orderType, 0);
            case 1:
                return MyServiceOrderFragment.newInstance(orderType, 1);
            case 2:
                return MyServiceOrderFragment.newInstance(orderType, 2);
            case 3:
                return MyServiceOrderFragment.newInstance(orderType, 3);
        }

        // Reached only for positions outside 0 to 3, which getCount never produces.
        return null;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged, so new fragments pick up a changed orderType.
        return PagerAdapter.POSITION_NONE;
    }
}
