/*
 * Carries one article inside a topic: its id, title, link and cover image URLs. The fields are
 * parcelled in a fixed order so that ZXZhuanTiDto can send its article list with writeTypedList
 * and rebuild it through CREATOR.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZXZhuanTiNeiRongDto implements Parcelable {
    public String articleId;
    public String title;
    public String articleUrl;
    public List<String> coverImageList;
    public static final Creator<ZXZhuanTiNeiRongDto> CREATOR = new Creator<ZXZhuanTiNeiRongDto>() {
        @Override
        public ZXZhuanTiNeiRongDto createFromParcel(Parcel in) {
            return new ZXZhuanTiNeiRongDto(in);
        }

        @Override
        public ZXZhuanTiNeiRongDto[] newArray(int size) {
            return new ZXZhuanTiNeiRongDto[size];
        }
    };

    public ZXZhuanTiNeiRongDto() {
    }

    public ZXZhuanTiNeiRongDto(Parcel in) {
        this.articleId = in.readString();
        this.title = in.readString();
        this.articleUrl = in.readString();
        // A null cover list written by writeStringList comes back as null here, not as an empty
        // list.
        this.coverImageList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.articleId);
        dest.writeString(this.title);
        dest.writeString(this.articleUrl);
        dest.writeStringList(this.coverImageList);
    }
}
