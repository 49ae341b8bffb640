/*
 * Keeps the home page's festival banners and roller banner from CMS responses in the inherited
 * items list and saves each program to PrefsUtil under its code. accepts takes the first program
 * of a CMSProgramBean and saveProgram stores it. saveProgram then drops the banners it excludes
 * and replaces or adds the program in items, and sortPrograms orders the list by each code's
 * position in codes. A true result makes FloorObserver.update have the presenter rebuild its list.
 * saveProgram is synchronized, so calls to it on one observer run one at a time.
 */
package com.minofen.insurance.homepage.floor;

import com.minofen.base.utils.PrefsUtil;
import com.minofen.user.api.CacheKeys;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CMSProgramBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FestivalFloorObserver extends FloorObserver {

    /**
     * Codes this observer handles. Their order sets the display order in sortPrograms, and their
     * count caps how many programs items may hold.
     */
    List codes = new ArrayList<>();

    public FestivalFloorObserver() {
        initCodes();
    }

    private void initCodes() {
        codes.add("app_festival_banner_main");
        codes.add("app_festival_banner_secondary");
        codes.add("imageRollerBanner");
    }

    private synchronized boolean saveProgram(CMSProgram program) {
        if(program == null)
            return false;

        //keep the items in memory to hold the old data.
        if(items == null) {
            items = new ArrayList<>();
        }
        if(!codes.contains(program.code)) {
            //not a code handled by this observer.
            return false;
        }
        // The program is written to prefs before the list is checked, so it is saved even when the
        // method later returns false because the object ID is unchanged.
        PrefsUtil.putObject(CacheKeys.CMS_PREFIX + program.code, program);

        // festival banners and the roller banner exclude each other
        if("app_festival_banner_main".equals(program.code)) {
            for(Iterator iterator = items.iterator(); iterator.hasNext();) {
                CMSProgram temp = (CMSProgram)iterator.next();
                if (temp != null && "imageRollerBanner".equals(temp.code)) {
                    PrefsUtil.putObject(CacheKeys.CMS_PREFIX + "imageRollerBanner", null);
                    iterator.remove();
                }
            }
        }

        // Saving the roller banner removes both festival banners and writes null to each one's
        // prefs entry; saving the secondary banner takes neither removal branch.
        if("imageRollerBanner".equals(program.code)) {
            for(Iterator iterator = items.iterator(); iterator.hasNext();) {
                CMSProgram temp = (CMSProgram)iterator.next();
                if (temp != null && ("app_festival_banner_main".equals(temp.code)
                        || "app_festival_banner_secondary".equals(temp.code))) {
                    PrefsUtil.putObject(CacheKeys.CMS_PREFIX + temp.code, null);
                    iterator.remove();
                }
            }
        }

        // i is declared outside the loop. It equals items.size() after the loop only when no entry
        // has the same code, because a match with the same object ID breaks early and leaves i
        // smaller, so the method returns false.
        int i = 0;
        for(i = 0; i < items.size(); i++) {
            if(items.get(i) instanceof CMSProgram) {
                CMSProgram temp = (CMSProgram)items.get(i);
                if(temp.getCode() != null ) {
                    if(temp.getCode().equals(program.getCode())) {
                        //replace when the object id has changed.
                        if(!program.getObjectID().equals(temp.getObjectID())) {
                            items.set(i, program);
                            sortPrograms(items);
                            CMSProgramBean bean = new CMSProgramBean();
                            bean.cmsProgram = items;
                            return true;
                        }
                        break;
                    }
                }
            }
        }

        //add when the items do not hold the program yet.
        if(i == items.size()) {
            // Caps items at codes.size() entries. Example: items holds [secondary] and the main
            // banner arrives; no code matches, i is 1, 1 < 3, so it is added and sorted to [main,
            // secondary].
            if(i < codes.size()) {
                items.add(program);
                sortPrograms(items);
                CMSProgramBean bean = new CMSProgramBean();
                bean.cmsProgram = items;
                return true;
            }
        }

        return false;
    }

    /**
     * Orders programs by their index in codes through an array copy, then clears and refills the
     * same list, so holders of the items reference see the new order. Pairs that include a
     * non-CMSProgram element compare as equal.
     */
    void sortPrograms(ArrayList items) {
        if(items != null) {

                Object[] programs = new Object[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    programs[i] = items.get(i);
                }

                Arrays.sort(programs, new Comparator<Object>() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        if (lhs instanceof CMSProgram
                                && rhs instanceof CMSProgram) {
                            CMSProgram left = (CMSProgram) lhs;
                            CMSProgram right = (CMSProgram) rhs;

                            return codes.indexOf(left.code) - codes.indexOf(right.code);
                        }
                        return 0;
                    }
                });

                items.clear();
                for (int i = 0; i < programs.length; i++) {
                    items.add(programs[i]);
                }

        }
    }

    @Override
    boolean accepts(Object data) {
        boolean updated = false;
        try {
            CMSProgramBean resp = null;
            if (data instanceof CMSProgramBean) {
                resp = (CMSProgramBean) data;
                if (resp.cmsProgram != null && resp.cmsProgram.size() > 0) {
                    // Any exception thrown in saveProgram, such as one from a null object ID, is
                    // swallowed and reported as not updated.
                    CMSProgram temp = resp.cmsProgram.get(0);
                    if (codes.contains(temp.code)) {
                        updated = saveProgram(temp);
                    }
                }
            }
        }catch (Throwable e) {

        }
        return updated;
    }
}
