/*
 * Keeps at most one CMS program per code for the top of the home page. Only the three codes in
 * codeOrder are accepted, and the list is kept sorted in that order. accepts takes the first
 * program of a CMSProgramBean and passes it to updateProgram. updateProgram caches the program
 * under its code, replaces or appends it, and caches the whole sorted list under
 * KEY_CASH_TOP_FLOOR_INFO.
 */
package com.minofen.insurance.homepage.floor;

import com.minofen.base.utils.PrefsUtil;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CMSProgramBean;
import com.minofen.user.api.CacheKeys;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class TopFloorObserver extends FloorObserver {

    /**
     * Holds both the accepted codes and their display order; a code's position here is its sort
     * key.
     */
    List codeOrder = new ArrayList();

    TopFloorObserver() {
        initCodeOrder();
    }

    private void initCodeOrder() {
        codeOrder.add("app_messagebar");
        codeOrder.add("sycptj");
        codeOrder.add("app_family");
    }

    @Override
    boolean accepts(Object data) {
        boolean updated = false;
        try {
            boolean userLoggedIn = UserManager.getInstance().isLoggedIn();
            if (data instanceof CMSProgramBean) {
                CMSProgramBean o = (CMSProgramBean) data;
                if (o.cmsProgram != null && o.cmsProgram.size() > 0) {
                    final CMSProgram cmsProgram = o.cmsProgram.get(0);
                    if (!codeOrder.contains(cmsProgram.code)) {
                        updated = false;
                    } else if ("app_family".equals(cmsProgram.code)) {
                        // For a logged-in user, the family program is also cached here before the
                        // update.
                        if (userLoggedIn) {
                            CMSProgram newProgram = cmsProgram;
                            PrefsUtil.putObject(CacheKeys.CMS_PREFIX + "app_family", newProgram);
                            updated = updateProgram(newProgram);
                        } else {
                            updated = updateProgram(o.cmsProgram.get(0));
                        }
                    } else {
                        updated = updateProgram(o.cmsProgram.get(0));
                    }
                }
            }

        } catch (Throwable tr) {
        }
        return updated;
    }

    /**
     * Returns false when a held program has the same code and object id. Otherwise it replaces
     * that program, or appends a new code while fewer than codeOrder.size() programs are held. For
     * example, holding messagebar and family, a sycptj program is appended and sorting gives
     * messagebar, sycptj, family.
     */
    private synchronized boolean updateProgram(CMSProgram newProgram) {
        boolean isNew = false;
        if (newProgram != null) {
            if (items == null) {
                items = new ArrayList();
            }
            if (!codeOrder.contains(newProgram.code)) return false;
            // Written before the change check, so the per-code cache is refreshed even when the
            // list itself does not change.
            PrefsUtil.putObject(CacheKeys.CMS_PREFIX + newProgram.code, newProgram);
            int i = 0;
            for (; i < items.size(); i++) {
                if (items.get(i) instanceof CMSProgram) {
                    CMSProgram program = (CMSProgram) items.get(i);
                    if (program.getCode() != null && program.getCode().equals(newProgram.getCode())) {
                        if (newProgram.getObjectID().equals(program.getObjectID())) return false;
                        items.set(i, newProgram);

                        sortPrograms(items);

                        CMSProgramBean bean = new CMSProgramBean();
                        bean.cmsProgram = items;
                        PrefsUtil.putObject("KEY_CASH_TOP_FLOOR_INFO", bean);
                        return true;
                    }
                }
            }

            if (i == items.size() && i < codeOrder.size()) {
                items.add(newProgram);

                sortPrograms(items);

                CMSProgramBean bean = new CMSProgramBean();
                bean.cmsProgram = items;

                PrefsUtil.putObject("KEY_CASH_TOP_FLOOR_INFO", bean);
                isNew = true;
            }
        }
        return isNew;
    }

    /**
     * Sorts through an array and writes the result back into the same list, so callers keep the
     * same list instance. compare subtracts codeOrder positions: messagebar (0) against family (2)
     * gives -2, so messagebar comes first. Pairs that are not both CMSProgram compare as equal.
     */
    void sortPrograms(ArrayList programs) {
        if (programs != null) {
            Object[] programArray = new Object[programs.size()];
            for (int i = 0; i < programs.size(); i++) {
                programArray[i] = programs.get(i);
            }
            Arrays.sort(programArray, new Comparator<Object>() {
                public int compare(Object o1, Object o2) {
                    if (o1 instanceof CMSProgram && o2 instanceof CMSProgram) {
                        return codeOrder.indexOf(((CMSProgram) o1).code) - codeOrder.indexOf(((CMSProgram) o2).code);
                    }
                    return 0;
                }
            });

            programs.clear();
            for (int i = 0; i < programArray.length; i++) {
                programs.add(programArray[i]);
            }
        }
    }
}
