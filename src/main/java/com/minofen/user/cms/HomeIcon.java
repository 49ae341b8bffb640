/*
 * HomeIcon holds the look of five tabs (home, news, msg, find and mine): a normal icon string and
 * a selected icon string for each, plus a label for each. It moves across Parcel boundaries as
 * fifteen strings in a fixed order.
 */
package com.minofen.user.cms;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeIcon implements Parcelable {
    public String homeIcon;
    public String homeIconSelected;
    public String newsIcon;
    public String newsIconSelected;
    public String msgIcon;
    public String msgIconSelected;
    public String findIcon;
    public String findIconSelected;
    public String mineIcon;
    public String mineIconSelected;

    public String homeText;
    public String newsText;
    public String msgText;
    public String findText;
    public String mineText;

    public HomeIcon() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is the ten icon strings, each normal icon followed by its selected variant,
        // then the five labels. The Parcel constructor depends on exactly this sequence.
        dest.writeString(homeIcon);
        dest.writeString(homeIconSelected);
        dest.writeString(newsIcon);
        dest.writeString(newsIconSelected);
        dest.writeString(msgIcon);
        dest.writeString(msgIconSelected);
        dest.writeString(findIcon);
        dest.writeString(findIconSelected);
        dest.writeString(mineIcon);
        dest.writeString(mineIconSelected);
        dest.writeString(homeText);
        dest.writeString(newsText);
        dest.writeString(msgText);
        dest.writeString(findText);
        dest.writeString(mineText);
    }

    /**
     * Reads the same fifteen strings in the order writeToParcel wrote them. The blank lines only
     * group them, and the reads still run in one continuous order.
     */
    public HomeIcon(Parcel in) {
        this.homeIcon = in.readString();
        this.homeIconSelected = in.readString();
        this.newsIcon = in.readString();
        this.newsIconSelected = in.readString();

        this.msgIcon = in.readString();
        this.msgIconSelected = in.readString();
        this.findIcon = in.readString();
        this.findIconSelected = in.readString();

        this.mineIcon = in.readString();
        this.mineIconSelected = in.readString();
        this.homeText = in.readString();
        this.newsText = in.readString();

        this.msgText = in.readString();
        this.findText = in.readString();
        this.mineText = in.readString();
    }

    public static final Creator<HomeIcon> CREATOR = new Creator<HomeIcon>() {
        @Override
        public HomeIcon createFromParcel(Parcel source) {
            return new HomeIcon(source);
        }

        @Override
        public HomeIcon[] newArray(int size) {
            return new HomeIcon[size];
        }
    };
}
