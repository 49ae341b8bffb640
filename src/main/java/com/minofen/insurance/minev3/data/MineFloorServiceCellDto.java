/*
 * Describes one service cell: images, texts, colours, links, module identity and status values,
 * all strings except one boolean. toString joins most of these fields into one string and getMd5
 * hashes it; MineFloorDataDto strings these hashes together into a key for its service list. The
 * parcel order matches neither the declaration order nor the toString order. Only the two parcel
 * methods must match each other.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.StringUtils;

public class MineFloorServiceCellDto implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String serviceImg ;
    public String title ;
    public String summary ;
    public String summaryExpansion ;
    public String summaryAppend ;
    public String color ;
    public String adsUrl ;
    public String btUrl ;
    public String contentType ;
    public String moduleCode ;
    public String materialId ;
    public String protection ;
    public String showType ;
    public String moduleName ;
    public String numberInfo ;
    public String moduleOrder ;
    public String buttonInfo ;
    public String moduleStatus ;
    public String moduleType ;
    public String productBigImg ;
    public String serviceType ;
    public String buttonColor ;
    public String serviceMark ;
    public String shareImg ;
    public String freeInsuranceStatus ;
    public String familyExtroInfo ;
    public String productSmallImg ;
    public String butStatus ;
    public String copywriting ;
    /**
     * The only field that is not a string; it is parcelled as a single byte, 1 for true and 0 for
     * false.
     */
    public boolean isDetailTag;
    public String pointCode;




    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5943, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Fields are appended with no separator, and a null field becomes the text "null", so a
        // cell with only materialId set to "a" starts "anullnull". contentType, color, isDetailTag
        // and pointCode are left out and do not affect getMd5.
        return this.materialId + this.adsUrl + this.btUrl + this.buttonInfo + this.copywriting +
                this.moduleCode + this.moduleName + this.moduleOrder + this.moduleStatus +
                this.moduleType + this.numberInfo + this.productBigImg + this.productSmallImg +
                this.protection + this.serviceImg + this.serviceMark + this.serviceType +
                this.shareImg + this.showType + this.summary +
                this.summaryExpansion + this.title + this.butStatus +
                this.buttonColor + this.summaryAppend + this.familyExtroInfo + this.freeInsuranceStatus;
    }

    /**
     * Gives a key that changes whenever a field used by toString changes.
     */
    public String getMd5() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5944, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null and an empty string hash differently here, since toString renders null as the text
        // "null".
        return StringUtils.md5(toString());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If PatchProxy finds a replacement registered on changeQuickRedirect, the replacement
        // writes instead and this body is skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5945, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // materialId is written first though it is declared late; the Parcel constructor reads it
        // first as well.
        dest.writeString(this.materialId);
        dest.writeString(this.adsUrl);
        dest.writeString(this.btUrl);
        dest.writeString(this.buttonInfo);
        dest.writeString(this.copywriting);
        dest.writeString(this.moduleCode);
        dest.writeString(this.moduleName);
        dest.writeString(this.moduleOrder);
        dest.writeString(this.moduleStatus);
        dest.writeString(this.moduleType);
        dest.writeString(this.numberInfo);
        dest.writeString(this.productBigImg);
        dest.writeString(this.productSmallImg);
        dest.writeString(this.protection);
        dest.writeString(this.serviceImg);
        dest.writeString(this.serviceMark);
        dest.writeString(this.serviceType);
        dest.writeString(this.shareImg);
        dest.writeString(this.showType);
        dest.writeString(this.summary);
        dest.writeString(this.summaryExpansion);
        dest.writeString(this.title);
        dest.writeString(this.butStatus);
        // contentType and color sit between butStatus and isDetailTag in the stream, an order the
        // constructor repeats.
        dest.writeString(this.contentType);
        dest.writeString(this.color);
        dest.writeByte(this.isDetailTag ? (byte) 1 : (byte) 0);
        dest.writeString(this.pointCode);
        dest.writeString(this.buttonColor);
        dest.writeString(this.summaryAppend);
        dest.writeString(this.familyExtroInfo);
        dest.writeString(this.freeInsuranceStatus);
    }

    public MineFloorServiceCellDto() {
    }

    /**
     * Reads each value in the exact sequence writeToParcel emits; adding a field to one method but
     * not the other would shift every later value into the wrong field.
     */
    public MineFloorServiceCellDto(Parcel in) {
        this.materialId = in.readString();
        this.adsUrl = in.readString();
        this.btUrl = in.readString();
        this.buttonInfo = in.readString();
        this.copywriting = in.readString();
        this.moduleCode = in.readString();
        this.moduleName = in.readString();
        this.moduleOrder = in.readString();
        this.moduleStatus = in.readString();
        this.moduleType = in.readString();
        this.numberInfo = in.readString();
        this.productBigImg = in.readString();
        this.productSmallImg = in.readString();
        this.protection = in.readString();
        this.serviceImg = in.readString();
        this.serviceMark = in.readString();
        this.serviceType = in.readString();
        this.shareImg = in.readString();
        this.showType = in.readString();
        this.summary = in.readString();
        this.summaryExpansion = in.readString();
        this.title = in.readString();
        this.butStatus = in.readString();
        this.contentType = in.readString();
        this.color = in.readString();
        // Any non-zero byte reads as true, which matches the 1 written for true.
        this.isDetailTag = in.readByte() != 0;
        this.pointCode = in.readString();
        this.buttonColor = in.readString();
        this.summaryAppend = in.readString();
        this.familyExtroInfo = in.readString();
        this.freeInsuranceStatus = in.readString();
    }

    public static final Parcelable.Creator<MineFloorServiceCellDto> CREATOR = new Parcelable.Creator<MineFloorServiceCellDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MineFloorServiceCellDto createFromParcel(Parcel source) {
            // Builds the cell from the parcel unless a registered replacement supplies one.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5946, new Class[]{Parcel.class}, MineFloorServiceCellDto.class);
            if (proxyResult.isSupported) {
                return (MineFloorServiceCellDto) proxyResult.result;
            }
            return new MineFloorServiceCellDto(source);
        }

        @Override
        public MineFloorServiceCellDto[] newArray(int size) {
            // Lets the platform allocate a typed array when reading arrays of cells.
            return new MineFloorServiceCellDto[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the flattened data holds no file descriptors.
        return 0;
    }
}
