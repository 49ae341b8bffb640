/*
 * Supplies four PolicyListFragment pages to a ViewPager, each built for one tab type. It forwards
 * a search keyword or a filter set to the fragments kept in its list. getItem builds a new
 * fragment on each call. destroyItem drops a page from the list when the pager destroys it, so
 * forwarding reaches page 0 only while that page exists.
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.minofen.policy.list.ui.PolicyListFragment;

import java.util.ArrayList;
import java.util.HashSet;

public class PolicyPagerAdapter extends FragmentStatePagerAdapter {
  private ArrayList<PolicyListFragment> fragments;
  Context context;
  String sourceKey;

  public PolicyPagerAdapter(FragmentManager fm, Context context, String sourceKey) {
    super(fm);
    this.context = context;
    this.sourceKey = sourceKey;
    this.fragments = new ArrayList<>();
  }

  @Override
  public Fragment getItem(int position) {
    // Tab types in page order are 2, 3, 5, 4. Only page 0's fragment is kept in fragments, so
    // applyKeyword and applyFilter reach only that page; each call for position 0 replaces the
    // kept entry.
    Fragment resultFragment = null;
    switch (position) {
      case 0:
        PolicyListFragment fragment = PolicyListFragment.newInstance(sourceKey, 2);
        fragments.clear();
        fragments.add(fragment);
        resultFragment = fragment;
        break;
      case 1:
        resultFragment = PolicyListFragment.newInstance(sourceKey, 3);
        break;
      case 2:
        resultFragment = PolicyListFragment.newInstance(sourceKey, 5);
        break;
      case 3:
        resultFragment = PolicyListFragment.newInstance(sourceKey, 4);
        break;
    }
    return resultFragment;
  }

  public void applyKeyword(String keyword) {
    for (PolicyListFragment fragment : fragments) {
      if (fragment != null) fragment.reloadWithType(keyword);
    }
  }

  public void applyFilter(HashSet<String> filter) {
    for (PolicyListFragment fragment : fragments) {
      if (fragment != null) fragment.updateTabVisibility(filter);
    }
  }

  /**
   * This must match the four cases in getItem; a larger count would make getItem return null.
   */
  @Override public int getCount() {
    return 4;
  }

  /**
   * Removing the destroyed fragment keeps applyKeyword and applyFilter from reaching a page the
   * pager has let go; remove ignores objects not in the list.
   */
  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);
    fragments.remove(object);
  }

  /**
   * POSITION_NONE makes each notifyDataSetChanged destroy and rebuild every page, so getItem runs
   * again and replaces page 0's entry in fragments.
   */
  @Override public int getItemPosition(Object object) {
    return POSITION_NONE;
  }
}
