package com.minofen.insurance.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.minofen.insurance.appmsg.ui.AppMsgFragment;
import com.minofen.insurance.homepage.HomeHostFragment;
import com.minofen.insurance.homepage.zixun.TopNewsFragment;
import com.minofen.insurance.minev3.MineFragmentV3;
import com.minofen.insurance.ui.fragment.FindFragmentV4;

/**
 * The five pages of the main screen, in the order of its tabs: home, headline (news), messages,
 * discover and mine. The fragments are created once, and the same instances are returned on every
 * getItem call.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    Context context;
    public HomeHostFragment homePage;
    public TopNewsFragment headlinePage;
    public AppMsgFragment msgPage;
    public FindFragmentV4 discoverPage;
    public MineFragmentV3 minePage;

    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        homePage = new HomeHostFragment();
        headlinePage = new TopNewsFragment();
        msgPage = new AppMsgFragment();
        discoverPage = new FindFragmentV4();
        minePage = MineFragmentV3.newInstance();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return homePage;
            case 1:
                return headlinePage;
            case 2:
                return msgPage;
            case 3:
                return discoverPage;
            case 4:
                return minePage;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 5;
    }
}
