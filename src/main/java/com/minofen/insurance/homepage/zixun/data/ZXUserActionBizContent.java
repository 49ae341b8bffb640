/*
 * Records an article id, five independent action flags and an optional list of ZXDelLabelEntity,
 * and copies them through a Parcel. The flags default to false and extraInfo to null only when
 * built with the no-arg constructor; the Parcel constructor overwrites every field.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ZXUserActionBizContent implements Parcelable {
    public boolean viewsAction = false;
    public boolean likeAction = false;
    public boolean dislikeAction = false;
    public boolean shareAction = false;
    public boolean closeAction = false;
    public ArrayList<ZXDelLabelEntity> extraInfo = null;

    public String articleId;

    public ZXUserActionBizContent() {
    }

    public ZXUserActionBizContent(Parcel in) {
        // Read order is articleId, the five flag bytes in declaration order, then extraInfo,
        // mirroring writeToParcel exactly.
        articleId = in.readString();
        viewsAction = in.readByte() != 0;
        likeAction = in.readByte() != 0;
        dislikeAction = in.readByte() != 0;
        shareAction = in.readByte() != 0;
        closeAction = in.readByte() != 0;
        extraInfo = in.createTypedArrayList(ZXDelLabelEntity.CREATOR);
    }

    public static final Creator<ZXUserActionBizContent> CREATOR = new Creator<ZXUserActionBizContent>() {
        @Override
        public ZXUserActionBizContent createFromParcel(Parcel in) {
            return new ZXUserActionBizContent(in);
        }

        @Override
        public ZXUserActionBizContent[] newArray(int size) {
            return new ZXUserActionBizContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeByte((byte) (viewsAction ? 1 : 0));
        dest.writeByte((byte) (likeAction ? 1 : 0));
        dest.writeByte((byte) (dislikeAction ? 1 : 0));
        dest.writeByte((byte) (shareAction ? 1 : 0));
        dest.writeByte((byte) (closeAction ? 1 : 0));
        // With extraInfo still null, writeTypedList writes a count of -1 and the reader's
        // createTypedArrayList returns null, so the null survives the round trip.
        dest.writeTypedList(extraInfo);
    }
}
