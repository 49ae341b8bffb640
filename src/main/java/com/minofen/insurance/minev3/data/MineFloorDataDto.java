/*
 * Carries the data for one floor of a page: channel and evaluation text, a list of service cells,
 * family contacts, several nested prompt and report objects, and a message list. Besides moving
 * through a Parcel, it derives change keys. getUserContactObjectID hashes the contact ids that
 * toString joins, and getServcieObjecMd5 joins each service cell's own hash. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, which is not the
 * declaration order. Any new field must therefore go at the same position in both methods.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.minev3.family.moudle.FamilyMsgDto;
import com.minofen.insurance.minev3.family.moudle.FamilyRecommendGuaranteeReportDto;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class MineFloorDataDto implements Parcelable{

    public static ChangeQuickRedirect changeQuickRedirect;

    public String appSystem;
    public String channelCode;
    public String channelName;
    public String evaluation;
    public String evaluationUrl;
    public String evaluationName;
    public ArrayList<MineFloorServiceCellDto> services;
    public String version;

    public String content;
    public List<SingleFamilyMemberInfo> userContactsList;

    public String lackWarning;
    public MineFamilyProtectionDto familyProtection;
    public MineFamilyResportSummaryDto reportSummary;
    public FamilyMemberProtection familyMemberProtection;

    public MineFamilyPromptDto familyPrompt;
    public MineFamilyPromptDto familyWarningTail;
    public MineFamilyPromptDto lackWarningTail;
    public MineFamilyPromptDto recommendReason;

    public FamilyRecommendGuaranteeReportDto reportData;
    public MineWelfareRecommendDto benefit;
    public ArrayList<FamilyMsgDto> msgs;

    // MD5 of the concatenated contact ids
    public String getUserContactObjectID() {
        // If PatchProxy finds a replacement registered on changeQuickRedirect, its result is
        // returned and the body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5936, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
       // The input is the toString output, so the result depends only on the contact ids and their
       // order; a null list and an empty list give the same hash.
       return StringUtils.md5(toString());
   }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5937, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
        // Returns an empty string rather than null when userContactsList is null or empty.
        String md5String = "";
        if (userContactsList != null) {
            for (SingleFamilyMemberInfo memberInfo : userContactsList) {
                // Ids are appended with no separator: ids "12" and "3" give "123", and a null
                // contactsId adds the text "null".
                md5String = md5String + memberInfo.contactsId;
            }
        }

        return md5String;
    }

    public String getServcieObjecMd5(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5938, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
        // Unlike getUserContactObjectID, this does not hash the joined text. It lays every cell's
        // getMd5 value end to end, or returns an empty string when services is null or empty.
        String md5String = "";
        if (services != null) {
            for (MineFloorServiceCellDto memberInfo : services) {
                md5String = md5String + memberInfo.getMd5();
            }
        }

        return md5String;
    }


    @Override
    public void writeToParcel(Parcel dest,  int flags) {
        if (PatchProxy.proxy(new Object[]{dest,  new Integer(flags)}, this, changeQuickRedirect, false, 5939, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.appSystem);
        dest.writeString(this.channelCode);
        dest.writeString(this.channelName);
        dest.writeString(this.evaluation);
        dest.writeString(this.evaluationUrl);
        dest.writeString(this.evaluationName);
        // writeTypedList writes the length, or a null marker, then each cell through its own
        // writeToParcel.
        dest.writeTypedList(this.services);
        dest.writeString(this.version);
        // Contacts are written before content even though content is declared first; the
        // constructor reads them in this same order.
        dest.writeTypedList(this.userContactsList);
        dest.writeString(this.content);
        // writeParcelable stores each nested object's class name with its data, so a null object
        // comes back as null and readParcelable needs a class loader to find the type.
        dest.writeParcelable(familyProtection,flags);
        dest.writeParcelable(reportSummary,flags);
        dest.writeParcelable(familyMemberProtection,flags);
        dest.writeString(this.lackWarning);
        dest.writeParcelable(familyPrompt,flags);
        dest.writeParcelable(familyWarningTail,flags);
        dest.writeParcelable(lackWarningTail,flags);
        dest.writeParcelable(recommendReason,flags);
        dest.writeParcelable(reportData,flags);
        dest.writeParcelable(benefit,flags);
        // msgs is the last value; any field added after it must also be read after msgs in the
        // constructor.
        dest.writeTypedList(this.msgs);
    }

    public MineFloorDataDto() {
    }

    /**
     * Reads mirror writeToParcel position by position because a Parcel carries no field names; one
     * mismatch shifts every later value into the wrong field.
     */
    public MineFloorDataDto(Parcel in) {
        this.appSystem = in.readString();
        this.channelCode = in.readString();
        this.channelName = in.readString();
        this.evaluation = in.readString();
        this.evaluationUrl = in.readString();
        this.evaluationName = in.readString();
        this.services = in.createTypedArrayList(MineFloorServiceCellDto.CREATOR);
        this.version = in.readString();
        this.userContactsList = in.createTypedArrayList(SingleFamilyMemberInfo.CREATOR);
        this.content = in.readString();
        this.familyProtection = in.readParcelable(MineFamilyProtectionDto.class.getClassLoader());
        this.reportSummary = in.readParcelable(MineFamilyResportSummaryDto.class.getClassLoader());
        this.familyMemberProtection = in.readParcelable(FamilyMemberProtection.class.getClassLoader());
        this.lackWarning = in.readString();
        this.familyPrompt = in.readParcelable(MineFamilyPromptDto.class.getClassLoader());
        this.familyWarningTail = in.readParcelable(MineFamilyPromptDto.class.getClassLoader());
        this.lackWarningTail = in.readParcelable(MineFamilyPromptDto.class.getClassLoader());
        this.recommendReason = in.readParcelable(MineFamilyPromptDto.class.getClassLoader());
        this.reportData = in.readParcelable(FamilyRecommendGuaranteeReportDto.class.getClassLoader());
        this.benefit = in.readParcelable(MineWelfareRecommendDto.class.getClassLoader());
        this.msgs = in.createTypedArrayList(FamilyMsgDto.CREATOR);
    }

    public static final Parcelable.Creator<MineFloorDataDto> CREATOR = new Parcelable.Creator<MineFloorDataDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MineFloorDataDto createFromParcel( Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5940, new Class[]{Parcel.class}, MineFloorDataDto.class);
            if (proxyResult.isSupported) {
                return (MineFloorDataDto) proxyResult.result;
            }
            return new MineFloorDataDto(source);
        }

        @Override
        public MineFloorDataDto[] newArray(int size) {
            return new MineFloorDataDto[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the flattened data holds no file descriptors.
        return 0;
    }
}
