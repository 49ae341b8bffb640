/*
 * Parcelable response model for a CMS program: its materials, paging and display fields, plus
 * nested child programs of the same type, so a whole tree can pass between Android components.
 * writeToParcel and the Parcel constructor must keep the same field order, and CREATOR rebuilds
 * instances, recursively for childProgramList. toString returns a hash of the content, not a
 * readable dump.
 */
package com.minofen.user.cms;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;
import com.minofen.liveness.util.HashUtils;

import java.util.List;

public class CMS extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<CMSItem> materialVOList;
    /**
     * These defaults apply to instances built with the no-arg constructor and to fields the parcel
     * does not carry.
     */
    public int page = 1;
    public String title = "";
    public String desc = "";
    public String code = "";
    public String startTone = "";
    public String endTone = "";
    public String channelUrl = "";
    public String seoDesc = "";
    public String icoImgUrl = "";
    public String materialId = "";
    public String currPage = "";
    public String morePage = "";
    public List<CMS> childProgramList;
    public CMSProgram cmsProgram;


    public CMS() {

    }
    /**
     * Reads must follow writeToParcel's order: base fields, then currPage, then cmsProgram,
     * then title, code, page, materialVOList and childProgramList.
     */
    public CMS(Parcel in) {
        // Field initializers run after super(in) and before these reads. So desc, channelUrl and
        // the other fields that writeToParcel skips come back as "", while page's default of 1 is
        // replaced by the parcelled value.
        super(in);
        currPage = in.readString();
        cmsProgram = in.readParcelable(CMSProgram.class.getClassLoader());
        title = in.readString();
        code = in.readString();
        page = in.readInt();
        // When a null list was written, createTypedArrayList returns null, which matches
        // writeTypedList.
        materialVOList = in.createTypedArrayList(CMSItem.CREATOR);
        childProgramList = in.createTypedArrayList(CMS.CREATOR);
    }


    public List<CMSItem> getMaterialVOList() {
        return materialVOList;
    }

    public void setMaterialVOList(List<CMSItem> materialVOList) {
        this.materialVOList = materialVOList;
    }

    public String getCode() {
        return code;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public List<CMS> getChildProgramList() {
        return childProgramList;
    }

    public void setChildProgramList(List<CMS> childProgramList) {
        this.childProgramList = childProgramList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 16812, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(currPage);
        dest.writeParcelable(cmsProgram, flags);
        dest.writeString(title);
        dest.writeString(code);
        dest.writeInt(page);
        dest.writeTypedList(materialVOList);
        dest.writeTypedList(childProgramList);
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16813, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Example: title "A", code "B" and a null list hash the string "AB". With a list, its
            // toString is appended first, so a change to any item changes the result.
            String string = title + code;
            if (materialVOList != null) {
                string += materialVOList.toString();
            }
            return HashUtils.hash(string);
        }
    }

    public static final Parcelable.Creator<CMS> CREATOR = new Parcelable.Creator<CMS>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CMS createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 16814, new Class[]{Parcel.class}, CMS.class);
            if (result.isSupported) {
                return (CMS) result.result;
            } else {
                return new CMS(in);
            }
        }

        @Override
        public CMS[] newArray(int size) {
            // The array's slots start as null, and the caller fills them.
            return new CMS[size];
        }
    };


}
