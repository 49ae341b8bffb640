/*
 * A Parcelable description of one menu entry: title, url, menu text, its colour and an icon URL,
 * all strings. writeToParcel and the Parcel constructor share one field order. CREATOR rebuilds
 * entries through that constructor unless a patch supplies the result.
 */
package com.minofen.user.webview;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WebMenu implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String url;
    public String menuText;
    public String menuTextColor;
    public String iconUrl;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20045,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // The five strings go out in the order title, url, menuText, menuTextColor, iconUrl.
        // WebMenu(Parcel) must read them in that same order, or every field after a mismatch takes
        // its neighbour's value.
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(menuText);
        dest.writeString(menuTextColor);
        dest.writeString(iconUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public WebMenu() {
    }

    /**
     * A field written as null reads back as null, so every field here may be null after
     * unparcelling.
     */
    public WebMenu(Parcel src) {
        title = src.readString();
        url = src.readString();
        menuText = src.readString();
        menuTextColor = src.readString();
        iconUrl = src.readString();
    }

    public static final Parcelable.Creator<WebMenu> CREATOR = new Parcelable.Creator<WebMenu>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WebMenu createFromParcel(Parcel src) {
            return parseParcel(src);
        }

        @Override
        public WebMenu[] newArray(int size) {
            return newSizedArray(size);
        }

        // When the PatchProxy call reports isSupported, its result is returned instead of an entry
        // read from the parcel.
        public WebMenu parseParcel(Parcel src) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 20046,
                    new Class[]{Parcel.class}, WebMenu.class);
            if (result.isSupported) {
                return (WebMenu) result.result;
            }
            return new WebMenu(src);
        }

        // Returns an array of nulls of the requested size, which the framework fills when
        // unparcelling arrays of entries.
        public WebMenu[] newSizedArray(int size) {
            return new WebMenu[size];
        }
    };
}
