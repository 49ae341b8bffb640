/*
 * Pulls either the material items or the child programs out of a CMSProgramBean, reading only the
 * first program it holds. Both getters return null for any object that is not a CMSProgramBean.
 */
package com.minofen.policy.insurance.travel.data;

import android.content.Context;

import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CMSProgramBean;

import java.util.ArrayList;

public class TravelDataParser {
    private Context context;

    public TravelDataParser(Context context) {this.context = context;}

    private boolean isCmsProgramBean(Object data) {
        return data instanceof CMSProgramBean;
    }

    public ArrayList<CMSItem> getMaterials(Object data) {
        if (!isCmsProgramBean(data)) {
            return null;
        } else {
            // get(0) needs at least one program in the bean; the returned list is cast to
            // ArrayList, not copied.
            return (ArrayList<CMSItem>) (((CMSProgramBean) data).getCmsProgram().get(0).getMaterialVOList());
        }
    }

    public ArrayList<CMSProgram> getChildPrograms(Object data) {
        if (!isCmsProgramBean(data)) {
            return null;
        } else {
            return (ArrayList<CMSProgram>)
                    (((CMSProgramBean) data).getCmsProgram().get(0).getChildProgramList());
        }
    }
}
