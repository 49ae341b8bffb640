/*
 * Holds one page of ZXwenZhangNeiRongDto items with its paging counters and a next-page flag, and
 * moves them through a Parcel with scalar fields first and the item list last.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZXWenZhangDto implements Parcelable {

    public List<ZXwenZhangNeiRongDto> list;
    public int pageNum;
    public int pageSize;
    public int size;
    public long total;
    public int pages;
    public boolean hasNextPage;

    public ZXWenZhangDto() {
    }

    public ZXWenZhangDto(Parcel in) {
        pageNum = in.readInt();
        pageSize = in.readInt();
        size = in.readInt();
        // total is the only long among the counters, so it is read with readLong; reading it as an
        // int would misalign every later value.
        total = in.readLong();
        pages = in.readInt();
        // hasNextPage travels as one byte, 1 for true and 0 for false.
        hasNextPage = in.readByte() != 0;
        list = in.createTypedArrayList(ZXwenZhangNeiRongDto.CREATOR);
    }

    public static final Creator<ZXWenZhangDto> CREATOR = new Creator<ZXWenZhangDto>() {
        @Override
        public ZXWenZhangDto createFromParcel(Parcel in) {
            return new ZXWenZhangDto(in);
        }

        @Override
        public ZXWenZhangDto[] newArray(int size) {
            return new ZXWenZhangDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageNum);
        dest.writeInt(pageSize);
        dest.writeInt(size);
        dest.writeLong(total);
        dest.writeInt(pages);
        dest.writeByte((byte) (hasNextPage ? 1 : 0));
        dest.writeTypedList(list);
    }
}
