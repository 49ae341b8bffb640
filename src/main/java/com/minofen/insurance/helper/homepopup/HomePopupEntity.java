/*
 * Holds one home-screen popup candidate: its CMS content, a type, an order, save and pop
 * timestamps, a popped flag and a show count. It is Parcelable. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, or every field after a mismatch reads
 * wrong. Several methods first ask PatchProxy whether a patch replaces them and run their own body
 * only when the result is not supported.
 */
package com.minofen.insurance.helper.homepopup;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.user.cms.CMS;

import java.util.Date;

public class HomePopupEntity implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Popup kinds. Each constant's order value equals its declaration position, 0 to 3, but
     * parceling stores the ordinal rather than order.
     */
    public enum ENIUM_POPUPSTYPE{
        UPDATE(0),
        NEWUSER(1),
        MARKETING(2),
        TOUTIAO(3);

        public static ChangeQuickRedirect changeQuickRedirect;

        ENIUM_POPUPSTYPE(int order) {
            this.order = order;
        }

        private int order;

        public int getOrder() {
            return order;
        }
    }
    /**
     * CMS content for the popup; null is allowed, and isHaveData and toString treat it as empty.
     */
    private CMS data;

    private int showTimes;

    private ENIUM_POPUPSTYPE type;
    private Date saveTime;
    private int order;
    private Date popTime;

    private boolean isPoped;

    public int getShowTimes() {
        return showTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    // 判断 CMS 数据中是否包含素材
    public boolean isHaveData() {
        // When a patch handles this method, its boxed Boolean is unboxed and returned instead of
        // running the check below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3417, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True only when data, its cmsProgram and the material list are all non-null and the list
        // holds at least one item. For example, a non-null but empty list gives false.
        return (data == null || data.cmsProgram == null || data.cmsProgram.getMaterialVOList() == null || data.cmsProgram.getMaterialVOList().size() <= 0) ? false : true;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3418, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null data gives an empty string rather than the text null.
        if (data != null) {
            return data.toString();
        } else {
            return "";
        }
    }

    public Date getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(Date saveTime) {
        this.saveTime = saveTime;
    }

    public Date getPopTime() {
        return popTime;
    }

    public void setPopTime(Date popTime) {
        this.popTime = popTime;
    }

    public CMS getData() {
        return data;
    }

    public void setData(CMS data) {
        this.data = data;
    }

    public ENIUM_POPUPSTYPE getType() {
        return type;
    }

    public void setType(ENIUM_POPUPSTYPE type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isPoped() {
        return isPoped;
    }

    public void setPoped(boolean poped) {
        isPoped = poped;
    }

    public HomePopupEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3419, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeParcelable(this.data, flags);
            // -1 marks a null type; otherwise the ordinal is written, so reordering the enum
            // constants changes which type an already written ordinal maps to.
            dest.writeInt(this.type == null ? -1 : this.type.ordinal());
            // -1 marks a null Date, and the Parcel constructor turns -1 back into null; the same
            // applies to popTime below.
            dest.writeLong(this.saveTime != null ? this.saveTime.getTime() : -1);
            dest.writeInt(this.order);
            dest.writeLong(this.popTime != null ? this.popTime.getTime() : -1);
            // The boolean travels as one byte, 1 or 0.
            dest.writeByte((byte) (this.isPoped ? 1 : 0));
            // showTimes is written last, so the reader must also read it last.
            dest.writeInt(showTimes);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: data, type ordinal, saveTime, order,
     * popTime, popped byte, showTimes.
     */
    public HomePopupEntity(Parcel in) {
        this.data = in.readParcelable(CMS.class.getClassLoader());
        int tmpType = in.readInt();
        // -1 restores null; any other value indexes values(), so a value outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        this.type = tmpType == -1 ? null : ENIUM_POPUPSTYPE.values()[tmpType];
        long tmpSaveTime = in.readLong();
        this.saveTime = tmpSaveTime == -1 ? null : new Date(tmpSaveTime);
        this.order = in.readInt();
        long tmpPopTime = in.readLong();
        this.popTime = tmpPopTime == -1 ? null : new Date(tmpPopTime);
        // Any non-zero byte counts as popped.
        this.isPoped = in.readByte() != 0;
        this.showTimes = in.readInt();

    }

    /**
     * Factory required by Parcelable; PopCashInfo passes it to createTypedArrayList to rebuild its
     * entity list.
     */
    public static final Creator<HomePopupEntity> CREATOR = new Creator<HomePopupEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public HomePopupEntity createFromParcel(Parcel source) {
            // Unless a patch supplies the result, this delegates to the Parcel constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false, 3420,
                    new Class[] { Parcel.class }, HomePopupEntity.class);
            if (result.isSupported) {
                return (HomePopupEntity) result.result;
            }
            return new HomePopupEntity(source);
        }

        @Override
        public HomePopupEntity[] newArray(int size) {
            return new HomePopupEntity[size];
        }
    };
}
