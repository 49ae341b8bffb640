/*
 * Carries a protection summary of twenty-one strings and two nested lists, and moves it through an
 * Android Parcel. The wire order differs from the declaration order: protectionColour is written
 * and read after the two lists, together with insuranceStatus, lackWarning and lackWarningUrl, so
 * writeToParcel and the Parcel constructor must be edited together. The lists are handed to
 * MineFamilyKeyVauleDto and MineFamilyBaoGaoTipsDto through writeTypedList and their CREATORs.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 *MineFamilyProtectionDto
 */

public class MineFamilyProtectionDto implements Parcelable {

    // Robust hotfix hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public String url;
    public String protectionTitle;
    public String protectionName;
    public String protectionImg;
    /**
     * Although declared here, this field is parcelled right after the tips list, not at this
     * position.
     */
    public String protectionColour;
    public String effectiveName;
    public String effective;
    public String effectiveAfter;
    public String familyName;
    public String familyNumber;
    public String familyAfter;
    public String yearPremiumName;
    public String yearPremium;
    public String yearPremiumAfter;
    public String totalPremiumName;
    public String totalPremium;
    public String totalPremiumAfter;
    public String moduleCode;
    public String insuranceStatus;
    public String lackWarning;
    public String lackWarningUrl;
    /**
     * Either list may be null: writeTypedList writes -1 for null, and createTypedArrayList turns
     * that back into null.
     */
    public ArrayList<MineFamilyKeyVauleDto> insuranceTypes;
    public ArrayList<MineFamilyBaoGaoTipsDto> tips;

    public static final Creator<MineFamilyProtectionDto> CREATOR =
            new Creator<MineFamilyProtectionDto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public MineFamilyProtectionDto createFromParcel(Parcel in) {
                    // A supported hook result is cast and returned; otherwise the Parcel
                    // constructor runs.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5929,
                            new Class[]{Parcel.class}, MineFamilyProtectionDto.class);
                    if (result.isSupported) {
                        return (MineFamilyProtectionDto) result.result;
                    }
                    return new MineFamilyProtectionDto(in);
                }

                public MineFamilyProtectionDto[] newArray(int size) {
                    return new MineFamilyProtectionDto[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 5928,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // The first seventeen writes are strings, from url to moduleCode, skipping
        // protectionColour.
        out.writeString(url);
        out.writeString(protectionTitle);
        out.writeString(protectionName);
        out.writeString(protectionImg);
        out.writeString(effectiveName);
        out.writeString(effective);
        out.writeString(effectiveAfter);
        out.writeString(familyName);
        out.writeString(familyNumber);
        out.writeString(familyAfter);
        out.writeString(yearPremiumName);
        out.writeString(yearPremium);
        out.writeString(yearPremiumAfter);
        out.writeString(totalPremiumName);
        out.writeString(totalPremium);
        out.writeString(totalPremiumAfter);
        out.writeString(moduleCode);
        // Each list is written as its size followed by each element's own writeToParcel output, so
        // the element classes' layouts become part of this one.
        out.writeTypedList(insuranceTypes);
        out.writeTypedList(tips);
        // protectionColour goes here, after the lists, and the constructor reads it at the same
        // point. If only the writer moved it up after protectionImg, the reader would take the
        // fifth string as effectiveName and put the colour there.
        out.writeString(protectionColour);
        out.writeString(insuranceStatus);
        out.writeString(lackWarning);
        out.writeString(lackWarningUrl);

    }

    public MineFamilyProtectionDto() {

    }

    /**
     * Reads seventeen strings, then the two lists, then four more strings, mirroring
     * writeToParcel.
     */
    public MineFamilyProtectionDto(Parcel in) {
        url = in.readString();
        protectionTitle = in.readString();
        protectionName = in.readString();
        protectionImg = in.readString();
        effectiveName = in.readString();
        effective = in.readString();
        effectiveAfter = in.readString();
        familyName = in.readString();
        familyNumber = in.readString();
        familyAfter = in.readString();
        yearPremiumName = in.readString();
        yearPremium = in.readString();
        yearPremiumAfter = in.readString();
        totalPremiumName = in.readString();
        totalPremium = in.readString();
        totalPremiumAfter = in.readString();
        moduleCode = in.readString();
        // Each element is rebuilt by its own class's CREATOR, in list order.
        insuranceTypes = in.createTypedArrayList(MineFamilyKeyVauleDto.CREATOR);
        tips = in.createTypedArrayList(MineFamilyBaoGaoTipsDto.CREATOR);
        protectionColour = in.readString();
        insuranceStatus = in.readString();
        lackWarning = in.readString();
        lackWarningUrl = in.readString();
    }
}
