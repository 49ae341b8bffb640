/*
 * Describes a report detail made of four strings and a list of nested Tag entries, and moves both
 * levels through an Android Parcel. The outer writeToParcel hands the tag list to writeTypedList,
 * which calls each Tag's writeToParcel. The outer Parcel constructor rebuilds the list through
 * Tag.CREATOR. Every Parcel entry point at both levels first gives its static Robust hook the
 * chance to handle the call.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 *MineFamilyResportDetailDto
 */

public class MineFamilyResportDetailDto implements Parcelable {

    // Robust hotfix hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parcelable report detail whose parcel layout is risk, title, the tag list, money and reportCode.
     */
    public String risk;
    public String title;
    /**
     * Null and empty both survive the round trip: writeTypedList records -1 for null and 0 for an
     * empty list, and createTypedArrayList returns null or an empty list to match.
     */
    public ArrayList<Tag> tags;
    public String money;
    public String reportCode;

    public static final Creator<MineFamilyResportDetailDto> CREATOR =
            new Creator<MineFamilyResportDetailDto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public MineFamilyResportDetailDto createFromParcel(Parcel in) {
                    // When the hook reports isSupported, its object is returned and the Parcel
                    // constructor is skipped.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5931,
                            new Class[]{Parcel.class}, MineFamilyResportDetailDto.class);
                    if (result.isSupported) {
                        return (MineFamilyResportDetailDto) result.result;
                    }
                    return new MineFamilyResportDetailDto(in);
                }

                public MineFamilyResportDetailDto[] newArray(int size) {
                    return new MineFamilyResportDetailDto[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 5930,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Layout is risk, then title, then tags, then money, then reportCode. The Parcel constructor
        // reads these five in the same order.
        out.writeString(risk);
        out.writeString(title);
        // Each tag contributes its three strings here, so adding or removing a Tag field shifts
        // where money and reportCode sit in the parcel.
        out.writeTypedList(tags);
        out.writeString(money);
        out.writeString(reportCode);

    }

    public MineFamilyResportDetailDto() {

    }

    /**
     * Reads back exactly the five values writeToParcel emits, in the same sequence.
     */
    public MineFamilyResportDetailDto(Parcel in) {
        risk = in.readString();
        title = in.readString();
        tags = in.createTypedArrayList(Tag.CREATOR);
        money = in.readString();
        reportCode = in.readString();
    }


    /**
     * A static nested type, so tags can be created and parcelled without an outer instance; it has
     * its own CREATOR and hook field, separate from the outer class's.
     */
    public static class Tag implements Parcelable {

        // Robust hotfix hook
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Written and read in the order descCode, title, desc.
         */
        public String descCode;
        public String title;
        public String desc;

        /**
         * This is the creator the outer constructor passes to createTypedArrayList.
         */
        public static final Creator<Tag> CREATOR = new Creator<Tag>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Tag createFromParcel(Parcel in) {
                    // Follows the same hook pattern as the outer creator: a supported result is
                    // cast to Tag, otherwise the Parcel constructor runs.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5933,
                            new Class[]{Parcel.class}, Tag.class);
                    if (result.isSupported) {
                        return (Tag) result.result;
                    }
                    return new Tag(in);
                }

                @Override
                public Tag[] newArray(int size) {
                    return new Tag[size];
                }
            };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // When the hook reports isSupported, none of this tag's three strings is written by
            // this method.
            if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 5932,
                    new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            out.writeString(descCode);
            out.writeString(title);
            out.writeString(desc);

        }

        public Tag() {

        }

        /**
         * Reads descCode, title and desc in write order; inside the outer parcel, these sit
         * between the tag list's size and the money string.
         */
        public Tag(Parcel in) {
            descCode = in.readString();
            title = in.readString();
            desc = in.readString();
        }
    }



}
