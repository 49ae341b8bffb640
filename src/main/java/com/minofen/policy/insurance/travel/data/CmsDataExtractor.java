/*
 * Pulls lists out of a CMS response payload. Both public getters first check that the payload is a
 * CMSProgramBean and return null if it is not. Otherwise they read from the first program in the
 * bean. Each getter begins with a Robust PatchProxy check; when a patch reports the call as
 * supported, the patch's result is returned and the body is skipped.
 */
package com.minofen.policy.insurance.travel.data;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CMSProgramBean;

import java.util.ArrayList;

public class CmsDataExtractor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public CmsDataExtractor (Context context) {
        this.context = context;
    }


    /**
     * Reads only the material list of the first program, so the bean must hold at least one
     * program. Any other kind of payload yields null, which the caller passes on as is.
     */
    public ArrayList<CMSItem> getMaterialList(Object data) {
        // The boxed arguments and the declared Object and ArrayList types must match this method's
        // real signature so a patch can stand in for it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 11608, new Class[]{Object.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<CMSItem>) result.result;
        }

        if (!isCmsProgramBean(data))
            return null;

        CMSProgramBean bean = (CMSProgramBean) data;
        return (ArrayList<CMSItem>) bean.getCmsProgram().get(0).getMaterialVOList();
    }

    /**
     * Works like getMaterialList, but returns the first program's child programs rather than its
     * materials.
     */
    public ArrayList<CMSProgram> getChildProgramList(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 11609, new Class[]{Object.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<CMSProgram>) result.result;
        }

        if (!isCmsProgramBean(data))
            return null;

        CMSProgramBean bean = (CMSProgramBean) data;
        return (ArrayList<CMSProgram>) bean.getCmsProgram().get(0).getChildProgramList();
    }

    /**
     * instanceof is false for null, so a null payload also makes both getters return null.
     */
    private boolean isCmsProgramBean(Object data) {
        if (data instanceof CMSProgramBean)
            return true;
        return false;
    }
}
