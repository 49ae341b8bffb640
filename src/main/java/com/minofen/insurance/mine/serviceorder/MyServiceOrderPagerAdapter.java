/*
 * Supplies a ViewPager with four pages, each a MyServiceOrderFragment for the same serviceCode and
 * differing only in tab index 0 to 3. getCount keeps positions inside the switch, so getItem is
 * only asked for indexes that produce a page.
 */
package com.minofen.insurance.mine.serviceorder;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class MyServiceOrderPagerAdapter extends FragmentStatePagerAdapter {

    Context context;
    String serviceCode;

    public MyServiceOrderPagerAdapter(FragmentManager fm, Context context, String serviceCode) {
        super(fm);
        this.context = context;
        this.serviceCode = serviceCode;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment page = null;
        switch (position) {
            case 0:
                page = MyServiceOrderFragment.newInstance(serviceCode, 0);
                break;
            case 1:
                page = MyServiceOrderFragment.newInstance(serviceCode, 1);
                break;
            case 2:
                page = MyServiceOrderFragment.newInstance(serviceCode, 2);
                break;
            case 3:
                page = MyServiceOrderFragment.newInstance(serviceCode, 3);
                break;
        }
        return page;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page through getItem on each
        // notifyDataSetChanged, so rebuilt fragments use whatever serviceCode holds at that time.
        return POSITION_NONE;
    }
}
