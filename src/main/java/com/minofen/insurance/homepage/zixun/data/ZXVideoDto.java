/*
 * Bundles the fields of one video entry, namely texts and URLs, counters, flags, cover sizes, a
 * publish time, label and comment lists, product configs and an optional product detail, and
 * serializes all of it to and from an Android Parcel. The Parcel constructor and writeToParcel
 * form one fixed sequence that must stay in step; a field added to one must be added at the same
 * spot in the other, or every later value is read into the wrong field.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.insurance.homepage.product.data.HomeProductListGoodBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZXVideoDto implements Parcelable {

    public HomeProductListGoodBean productDetail;
    public String title;
    public String origin;
    public long dataId;
    public String verticalVideoCover;
    public String gifUrl;
    /**
     * Defaults such as gifPlayCount 0, isFirst false and showProduct true only apply to the no-arg
     * constructor, since the Parcel constructor assigns every field.
     */
    public int gifPlayCount = 0;
    public String articleId;
    public String id;
    public String directoryCode;
    public String content;
    public String articleUrl;
    public String articleH5Url;
    public String avatar;
    public String videoTime;
    public boolean isTop;
    public int commentNum;
    public int shareNum;
    public int viewNum;
    public int likeNum;
    public int playNum;
    public boolean isUserLike;
    public boolean isFirst = false;
    public ZXwenZhangNeiRongDto.ShareDialogDTO appshareDialog;
    public int coverWidth;
    public int coverHeight;
    public long publishTimeMils;
    public String channelCode;
    public ArrayList<ZXHotCommentEntity> hotCommentList;

    public List<String> coverImageList;
    public ArrayList<ZXDelLabelEntity> labelDTOList;
    /**
     * ProductConfig is Serializable, not Parcelable, so products goes through writeList and
     * readList rather than the typed-list calls used for the other lists.
     */
    public ArrayList<ProductConfig> products;
    public boolean showProduct = true;

    public ZXVideoDto() {
    }

    public ZXVideoDto(Parcel in) {
        title = in.readString();
        origin = in.readString();
        dataId = in.readLong();
        // coverImageList is read right after dataId, not where it is declared, because
        // writeToParcel writes it at that position.
        coverImageList = in.createStringArrayList();
        verticalVideoCover = in.readString();
        gifUrl = in.readString();
        gifPlayCount = in.readInt();
        articleId = in.readString();


        id = in.readString();
        directoryCode = in.readString();
        content = in.readString();
        articleUrl = in.readString();
        articleH5Url = in.readString();
        avatar = in.readString();
        videoTime = in.readString();
        isTop = in.readByte() != 0;
        commentNum = in.readInt();
        shareNum = in.readInt();
        viewNum = in.readInt();
        likeNum = in.readInt();
        playNum = in.readInt();
        // Typed lists are rebuilt through each element type's CREATOR; a list written as null
        // comes back null.
        labelDTOList = in.createTypedArrayList(ZXDelLabelEntity.CREATOR);
        hotCommentList = in.createTypedArrayList(ZXHotCommentEntity.CREATOR);
        isUserLike = in.readByte() != 0;
        isFirst = in.readByte() != 0;
        // Nested Parcelables need the class loader of their own type so the framework can find the
        // class when unmarshalling.
        appshareDialog = in.readParcelable(ZXwenZhangNeiRongDto.ShareDialogDTO.class.getClassLoader());
        coverWidth = in.readInt();
        coverHeight = in.readInt();
        publishTimeMils = in.readLong();
        channelCode = in.readString();

        // products is created before readList appends into it, so after unparceling it is a list
        // object rather than null.
        products = new ArrayList<>();
        in.readList(products,ProductConfig.class.getClassLoader());
        showProduct = in.readByte() != 0;
        // productDetail is the last value read, matching its last position in writeToParcel.
        productDetail = in.readParcelable(HomeProductListGoodBean.class.getClassLoader());
    }

    public static final Creator<ZXVideoDto> CREATOR = new Creator<ZXVideoDto>() {
        @Override
        public ZXVideoDto createFromParcel(Parcel in) {
            return new ZXVideoDto(in);
        }

        @Override
        public ZXVideoDto[] newArray(int size) {
            return new ZXVideoDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(origin);
        dest.writeLong(dataId);
        dest.writeStringList(coverImageList);
        dest.writeString(verticalVideoCover);
        dest.writeString(gifUrl);
        dest.writeInt(gifPlayCount);
        dest.writeString(articleId);


        dest.writeString(id);
        dest.writeString(directoryCode);
        dest.writeString(content);
        dest.writeString(articleUrl);
        dest.writeString(articleH5Url);
        dest.writeString(avatar);
        dest.writeString(videoTime);
        // Booleans go out as 1 or 0 bytes and are read back with != 0.
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeInt(commentNum);
        dest.writeInt(shareNum);
        dest.writeInt(viewNum);
        dest.writeInt(likeNum);
        dest.writeInt(playNum);
        dest.writeTypedList(labelDTOList);
        dest.writeTypedList(hotCommentList);
        dest.writeByte((byte) (isUserLike ? 1 : 0));
        dest.writeByte((byte) (isFirst ? 1 : 0));
        dest.writeParcelable(appshareDialog, flags);
        dest.writeInt(coverWidth);
        dest.writeInt(coverHeight);
        dest.writeLong(publishTimeMils);
        dest.writeString(channelCode);
        dest.writeList(products);
        dest.writeByte((byte) (showProduct ? 1 : 0));
        dest.writeParcelable(productDetail,flags);
    }

    /**
     * Plain holder for three strings per product entry; it has no Parcelable code of its own and
     * goes into the parcel through writeList as a Serializable.
     */
    public class ProductConfig implements Serializable {
        public String goodsCode;
        public String biz;
        public String channel;
    }
}
