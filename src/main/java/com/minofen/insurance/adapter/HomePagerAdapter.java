/*
 * Supplies the four fixed pages of a fragment pager: home, news, find, and a "mine" page whose
 * variant is chosen once by the isMineV3 flag. All four fragments are created in the constructor
 * and kept in fields, so getItem returns those same instances instead of building new ones.
 * Because getItemPosition answers POSITION_NONE, every notifyDataSetChanged makes the pager treat
 * each page as gone and attach it again from these fields.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.minofen.base.mvp.FragmentBase;
import com.minofen.insurance.homepage.HomeV3Fragment;
import com.minofen.insurance.homepage.zixun.TopNewsFragment;
import com.minofen.insurance.mine.NewMineFragment;
import com.minofen.insurance.minev3.MineFragmentV3;
import com.minofen.insurance.ui.fragment.FindFragmentV4;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    Context            context;
    public HomeV3Fragment homeFragment;
    public TopNewsFragment newsFragment;
    public FragmentBase findFragment;
    public FragmentBase mineFragment;

    public HomePagerAdapter(FragmentManager fm, Context context, boolean isMineV3) {
        super(fm);
        this.context = context;
        // Runs before the pager can call getItem, so positions 0 to 3 never see a null field.
        initFragments(isMineV3);
    }

    private void initFragments(boolean isMineV3) {

        homeFragment = new HomeV3Fragment();
        newsFragment = new TopNewsFragment();
        findFragment = new FindFragmentV4();
        // The flag is read only here; switching between the two mine variants later needs a new
        // adapter.
        if(isMineV3){
            mineFragment = MineFragmentV3.newInstance();
        }else{
            mineFragment = NewMineFragment.newInstance();
        }

    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = homeFragment;
                break;
            case 1:
                fragment = newsFragment;
                break;
            case 2:
                fragment = findFragment;
                break;
            case 3:
                fragment = mineFragment;
                break;
            // Any position outside 0 to 3 yields null; getCount of 4 keeps the pager inside that
            // range.
            default:
                break;
        }

        return fragment;
    }


    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
