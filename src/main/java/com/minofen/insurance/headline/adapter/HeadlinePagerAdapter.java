/*
 * Supplies the headline screen's tab pages from a list of directory entries, one page per entry,
 * titled by its directoryName. getItem picks the fragment type from the entry's directoryCode or,
 * failing those, its link type. instantiateItem hands the current entry to the fragment again each
 * time the pager attaches it. getItemPosition always reports POSITION_NONE, so a
 * notifyDataSetChanged after setDirectories rebuilds every page, and setPrimaryItem tracks the
 * shown fragment for getCurrentFragment. Several methods first offer the call to PatchProxy and
 * return the redirected result when isSupported.
 */
package com.minofen.insurance.headline.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.insurance.headline.ui.HLHaveALookFragment;
import com.minofen.insurance.headline.ui.HLHealthFragment;
import com.minofen.insurance.headline.ui.HLInsuranceFragment;
import com.minofen.insurance.headline.ui.HLSubFragment;
import com.minofen.insurance.headline.ui.HLWebFragment;
import com.minofen.insurance.headline.ui.HeadlineBaseFragment;
import com.minofen.insurance.homepage.zixun.data.ZXDrectoryDto;

import java.util.List;

public class HeadlinePagerAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only through setDirectories; count, titles, ids and fragments all read it by position,
     * so it must be set before the pager asks for pages.
     */
    List<ZXDrectoryDto> directories;
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    Fragment currentFragment;

    public HeadlinePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the list reference without notifying the pager; call notifyDataSetChanged
     * afterwards so the pages are read again.
     */
    public void setDirectories(List<ZXDrectoryDto> directories) {
        this.directories = directories;
    }

    @Override
    public long getItemId(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2766, new Class[]{Integer.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // FragmentPagerAdapter tags each fragment with this id and looks it up by that tag, so the
        // id follows the directory entry rather than its index; entries with matching hash codes
        // map to the same tag.
        return directories.get(position).hashCode();
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2767, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        ZXDrectoryDto dto = directories.get(position);
        HeadlineBaseFragment fragment = null;
        // The four directory codes are tested before the type, so an entry with a known code gets
        // its own fragment even when its type is TYPE_LINK.
        if (ZXDrectoryDto.CODE_REC.equals(dto.directoryCode)) {
            fragment = HLHaveALookFragment.newInstance(dto);
        } else if (ZXDrectoryDto.CODE_INS.equals(dto.directoryCode)) {
            fragment = HLInsuranceFragment.newInstance(dto);
        } else if (ZXDrectoryDto.CODE_HEL.equals(dto.directoryCode)) {
            fragment = HLHealthFragment.newInstance(dto);
        } else if (ZXDrectoryDto.CODE_SUB.equals(dto.directoryCode)) {
            fragment = HLSubFragment.newInstance(dto);
        } else if (ZXDrectoryDto.TYPE_LINK.equals(dto.type)) {
            // The web fragment is returned directly instead of through the fragment variable,
            // which holds only HeadlineBaseFragment instances.
            return HLWebFragment.newInstance(dto);
        }
        // An entry that matches no case gets an empty Fragment, so its tab still exists but shows
        // nothing.
        return fragment != null ? fragment : new Fragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 2768, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The superclass either reattaches a fragment found under getItemId's tag or creates one
        // through getItem; a reattached fragment may still hold an older entry, so the directory
        // is set again on both fragment kinds.
        Object object = super.instantiateItem(container, position);
        if (object instanceof HeadlineBaseFragment) {
            HeadlineBaseFragment fragment = (HeadlineBaseFragment) object;
            fragment.setDirectory(directories.get(position));
            return fragment;
        } else if (object instanceof HLWebFragment) {
            HLWebFragment fragment = (HLWebFragment) object;
            fragment.setDirectory(directories.get(position));
            return fragment;
        }

        return object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and recreate all pages on
        // notifyDataSetChanged, which is how a new directory list takes effect.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 2769, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // The cast holds because instantiateItem returns only Fragment instances; the field is
        // recorded before the superclass marks the page as the visible one.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 2770, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2771, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as zero pages.
        if (directories == null || directories.size() == 0) {
            return 0;
        } else {
            return directories.size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2772, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }

        // Falls back to an empty title when the list is null or empty or the entry at this
        // position is null.
        if (directories != null && !directories.isEmpty() && directories.get(position) != null) {
            return directories.get(position).directoryName;
        } else {
            return "";
        }
    }
}
