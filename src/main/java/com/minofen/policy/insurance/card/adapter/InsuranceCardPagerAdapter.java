/*
 * Supplies a ViewPager with four pages, each a new InsuranceCardStubFragment created with a page
 * number from 1 to 4.
 */
package com.minofen.policy.insurance.card.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.insurance.card.ui.InsuranceCardStubFragment;

public class InsuranceCardPagerAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;

    public InsuranceCardPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * Position 0 maps to 1, position 1 to 2 and position 2 to 3; any other position maps to 4, so
     * position 3 gives 4.
     */
    @Override
    public Fragment getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11147, new Class[]{int.class}, Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }

        if (position == 0) {
            return InsuranceCardStubFragment.newInstance(1);
        } else if (position == 1) {
            return InsuranceCardStubFragment.newInstance(2);
        } else if (position == 2) {
            return InsuranceCardStubFragment.newInstance(3);
        } else {
            return InsuranceCardStubFragment.newInstance(4);
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

    /**
     * Returning POSITION_NONE marks every page as changed, so notifyDataSetChanged destroys and
     * recreates all fragments instead of keeping the existing ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
