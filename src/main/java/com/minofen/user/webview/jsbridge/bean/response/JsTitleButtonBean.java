/*
 * Describes a menu icon string and a list of menu entries, each with a name, a click-listener
 * string and a needLogin string, and parcels the whole tree. writeToParcel writes the icon and
 * then hands the list to writeTypedList, which calls each MenuInfo's writeToParcel. The Parcel
 * constructor reverses this with createTypedArrayList and MenuInfo.CREATOR.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 菜单按钮点击事件回调
 */
public class JsTitleButtonBean implements Parcelable {

    public String menuIcon;
    public ArrayList<MenuInfo> menuList;

    /**
     * One menu entry. Its three strings are parceled in the order name, listener, needLogin, and
     * its Parcel constructor reads them in that order.
     */
    public static class MenuInfo implements Parcelable {
        public String menuName;
        public String menuClickListener;
        public String needLogin;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(menuName);
            dest.writeString(menuClickListener);
            dest.writeString(needLogin);
        }


        public MenuInfo() {
        }

        public MenuInfo(Parcel in) {
            menuName = in.readString();
            menuClickListener = in.readString();
            needLogin = in.readString();
        }

        public static final Creator<MenuInfo> CREATOR = new Creator<MenuInfo>() {
            @Override
            public MenuInfo createFromParcel(Parcel in) {
                return new MenuInfo(in);
            }

            @Override
            public MenuInfo[] newArray(int size) {
                return new MenuInfo[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menuIcon);
        // A null list is written as a -1 count and an empty list as 0, so the reader gets back
        // null or an empty list.
        dest.writeTypedList(menuList);
    }


    public JsTitleButtonBean() {
    }

    public JsTitleButtonBean(Parcel in) {
        menuIcon = in.readString();
        // Needs MenuInfo.CREATOR to rebuild each entry. For example, a two-entry list is read as a
        // count of 2 followed by the two entries.
        menuList = in.createTypedArrayList(MenuInfo.CREATOR);
    }

    public static final Creator<JsTitleButtonBean> CREATOR = new Creator<JsTitleButtonBean>() {
        @Override
        public JsTitleButtonBean createFromParcel(Parcel in) {
            return new JsTitleButtonBean(in);
        }

        @Override
        public JsTitleButtonBean[] newArray(int size) {
            return new JsTitleButtonBean[size];
        }
    };
}
