/*
 * Keeps the middle banner and company floor programs from CMS responses in the inherited items
 * list. Each program is saved to PrefsUtil under its code, and when the list changes the whole
 * list is also saved as a CMSProgramBean under a fixed key. It follows the same accept, save and
 * sort path as FestivalFloorObserver, but with two codes and no programs removing each other.
 * saveProgram is synchronized, so calls to it on one observer run one at a time.
 */
package com.minofen.insurance.homepage.floor;

import com.minofen.base.utils.PrefsUtil;
import com.minofen.user.api.CacheKeys;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CMSProgramBean;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MiddleFloorObserver extends FloorObserver {

    /**
     * The order sets the sort order, and the count caps items at two entries.
     */
    List codes = new ArrayList<>();

    MiddleFloorObserver() {
        initCodes();
    }

    private void initCodes() {
        codes.add("app_middle");
        codes.add("app_v256_company");
    }

    private synchronized boolean saveProgram(CMSProgram program) {
        if (program == null)
            return false;

        //keep the items in memory to hold the old data.
        if (items == null) {
            items = new ArrayList<>();
        }
        if (!codes.contains(program.code)) {
            //not a code handled by this observer.
            return false;
        }
        // Written before the list is checked, so the program is saved even when nothing in items
        // changes.
        PrefsUtil.putObject(CacheKeys.CMS_PREFIX + program.code, program);

        // i ends equal to items.size() only when no entry shares the code; a match with the same
        // object ID breaks early and the method returns false.
        int i = 0;
        for (i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof CMSProgram) {
                CMSProgram temp = (CMSProgram) items.get(i);
                if (temp.getCode() != null) {
                    if (temp.getCode().equals(program.getCode())) {
                        //replace when the object id has changed.
                        if (!program.getObjectID().equals(temp.getObjectID())) {
                            items.set(i, program);
                            sortPrograms(items);
                            CMSProgramBean bean = new CMSProgramBean();
                            bean.cmsProgram = items;
                            // The saved bean references items itself, after sorting.
                            PrefsUtil.putObject("KEY_CASH_COMPANY_FLOOR_INFO", bean);
                            return true;
                        }
                        break;
                    }
                }
            }
        }

        //add when the items do not hold the program yet.
        if (i == items.size()) {
            // Example: items holds [app_v256_company] and app_middle arrives; i is 1, below 2, so
            // it is added and sorting gives [app_middle, app_v256_company].
            if (i < codes.size()) {
                items.add(program);
                sortPrograms(items);
                CMSProgramBean bean = new CMSProgramBean();
                bean.cmsProgram = items;
                PrefsUtil.putObject("KEY_CASH_COMPANY_FLOOR_INFO", bean);
                return true;
            }
        }

        return false;
    }

    /**
     * Same ordering as the festival observer: by index in codes, with non-program elements
     * comparing as equal and the original list refilled in place.
     */
    void sortPrograms(ArrayList items) {
        if (items != null) {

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
            UserManager.getInstance().isLoggedIn();

            CMSProgramBean resp = null;
            if (data instanceof CMSProgramBean) {
                resp = (CMSProgramBean) data;
                if (resp.cmsProgram != null && resp.cmsProgram.size() > 0) {
                    // Only the first program of the response counts; exceptions, such as one from
                    // a null object ID in saveProgram, are swallowed and give false.
                    CMSProgram temp = resp.cmsProgram.get(0);
                    if (codes.contains(temp.code)) {
                        updated = saveProgram(temp);
                    }
                }
            }
        } catch (Throwable e) {

        }
        return updated;
    }
}
