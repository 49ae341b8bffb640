/*
 * Supplies the four policy tabs of a ViewPager, each a PolicyListFragment for the current family
 * relation and for the tab type mapped from its position. Item ids hash the family key together
 * with the tab key, and getItemPosition always reports POSITION_NONE. After setFamilyRelation and
 * then notifyDataSetChanged, every page is therefore rebuilt under a new id instead of reusing the
 * previous family's fragment.
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.helper.FamilyRelationShip;
import com.minofen.policy.helper.PolicyTabType;
import com.minofen.policy.list.ui.PolicyListFragment;

public class PolicyListPagerAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FamilyRelationShip familyRelation;
    private PolicyListFragment.TabVisibilityListener itemListener;
    Context context;
    public PolicyListPagerAdapter(FragmentManager fm, Context context, FamilyRelationShip family, PolicyListFragment.TabVisibilityListener listener) {
        super(fm);
        this.context = context;
        this.familyRelation = family;
        itemListener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 11807, new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        PolicyListFragment listFragment = PolicyListFragment.newInstance(familyRelation, PolicyTabType.from(position));
        // Each new fragment receives the tab visibility listener through showNetworkErrorView
        // before it is returned.
        listFragment.showNetworkErrorView(itemListener);
        return listFragment;
    }

    @Override
    public int getCount() {
        // Positions 0 to 3 are the only ones passed to PolicyTabType.from.
        return 4;              // 保单类型为4种
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this,
                changeQuickRedirect, false, 11808, new Class[]{ViewGroup.class, int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public long getItemId(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 11809, new Class[]{int.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        PolicyTabType type = PolicyTabType.from(position);
        // For family key K and tab key T the id is the hash of the string "K-T".
        // FragmentPagerAdapter builds the fragment tag it looks up from this id, so a new family
        // gives new ids. familyRelation must be non-null here.
        return (familyRelation.getKey() + "-" + type.getKey()).hashCode();
    }

    public void setFamilyRelation(FamilyRelationShip familyRelation) {
        // Only stores the relation; pages change once the caller triggers notifyDataSetChanged.
        this.familyRelation = familyRelation;
    }
}
