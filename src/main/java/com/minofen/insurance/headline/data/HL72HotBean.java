/*
 * Moves seven fields describing one item, a link, two ints, three strings and a long time value,
 * through a Parcel. writeToParcel emits them as string, int, string, string, string, int, long,
 * and the Parcel constructor reads that same sequence back. The two sides must stay in lockstep,
 * because any mismatch shifts every later field. The only other constructor takes no arguments, so
 * fields start at null or zero until set. Rebuilding from a Parcel goes through create, where
 * PatchProxy may answer first.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HL72HotBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String gotoUrl;
    public int type;
    public String channelCode;
    public String title;
    public String articleId;
    public int viewNum;
    /**
     * Stored as a long and written with writeLong, so it keeps the full 64-bit value. Its unit is
     * not fixed by this code.
     */
    public long publishTime;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Returns early when PatchProxy reports the write as handled.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2984, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.gotoUrl);
        dest.writeInt(this.type);
        dest.writeString(this.channelCode);
        dest.writeString(this.title);
        dest.writeString(this.articleId);
        dest.writeInt(this.viewNum);
        dest.writeLong(this.publishTime);

    }

    public HL72HotBean() {
    }

    public HL72HotBean(Parcel in) {
        this.gotoUrl = in.readString();
        this.type = in.readInt();
        this.channelCode = in.readString();
        this.title = in.readString();
        this.articleId = in.readString();
        this.viewNum = in.readInt();
        // The long comes last, mirroring its position in writeToParcel.
        this.publishTime = in.readLong();
    }

    public static final Creator<HL72HotBean> CREATOR = new Creator<HL72HotBean>() {

        public HL72HotBean create(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2985, new Class[]{Parcel.class}, HL72HotBean.class);
            if (proxyResult.isSupported) {
                return (HL72HotBean) proxyResult.result;
            }
            return new HL72HotBean(in);
        }

        public HL72HotBean[] createArray(int size) {
            return new HL72HotBean[size];
        }


        @Override
        public HL72HotBean createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public HL72HotBean[] newArray(int size) {
            return createArray(size);
        }
    };
}
