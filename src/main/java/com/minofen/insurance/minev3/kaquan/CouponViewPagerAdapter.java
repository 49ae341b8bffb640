/*
 * Supplies two coupon fragment pages to a ViewPager, received first and invalid second. It keeps
 * its own array of the page instances in line with what the fragment manager actually attaches and
 * records the page currently in front. Returning POSITION_NONE makes a data-set change treat every
 * page as removed and instantiate it again.
 */
package com.minofen.insurance.minev3.kaquan;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class CouponViewPagerAdapter extends FragmentPagerAdapter {


    /**
     * Created eagerly, but instantiateItem can replace an entry with a restored fragment, so code
     * that holds an earlier entry may hold one that is no longer shown.
     */
    CouponBaseFragment[] fragments = new CouponBaseFragment[]{new CouponReceivedFragment(), new CouponInvalidFragment()};

    public CouponBaseFragment primaryFragment;


    public CouponViewPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        // itemCount is set to position + 1, giving 1 on the first page and 2 on the second.
        fragments[position].itemCount = position+1;
        return fragments[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass returns a fragment already registered under this page's tag when one
        // exists and calls getItem otherwise, so the result can differ from the array entry.
        CouponBaseFragment fragment = (CouponBaseFragment) super.instantiateItem(container, position);
        fragment.itemCount = position+1;
        // A page restored by the fragment manager takes over the flag and the load of the new one.
        if (fragment != fragments[position] && fragments[position].canLoad) {
            fragment.canLoad = true;
            fragment.dispatchOnDestroy();
        }
        // Storing the returned instance keeps getItem and getFragments pointing at the fragment
        // actually attached.
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager calls this as the front page changes; until the first call, primaryFragment is
        // null.
        primaryFragment = (CouponBaseFragment)object;
        super.setPrimaryItem(container, position, object);
    }


    public CouponBaseFragment getPrimaryFragment(){
        return  primaryFragment;
    }

    public CouponBaseFragment[] getFragments(){
        return  fragments;
    }
}
