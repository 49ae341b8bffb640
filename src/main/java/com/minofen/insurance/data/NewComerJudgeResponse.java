/*
 * Wraps a single TrueFalseData value in a ResponseBase and moves it through a Parcel. The base
 * data goes first through super, then obj, and the Parcel constructor reads them back in that
 * order. Both writeToParcel and createFromParcel return early when PatchProxy reports that a patch
 * handles the call.
 */
package com.minofen.insurance.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class NewComerJudgeResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TrueFalseData obj;

    public NewComerJudgeResponse() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2241, new Class[]{Parcel.class, int.class}, void.class).isSupported)
            return;
        super.writeToParcel(dest, flags);
        // Written after the base data; a null obj is written as a null Parcelable and read back as
        // null.
        dest.writeParcelable(this.obj, flags);
    }

    public NewComerJudgeResponse(Parcel in) {
        super(in);
        // The class loader of TrueFalseData lets readParcelable find that class's CREATOR.
        this.obj = in.readParcelable(TrueFalseData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewComerJudgeResponse> CREATOR = new Creator<NewComerJudgeResponse>() {
        @Override
        public NewComerJudgeResponse createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2242, new Class[]{Parcel.class}, NewComerJudgeResponse.class);
            if (proxyResult.isSupported) {
                return (NewComerJudgeResponse)proxyResult.result;
            }
            return new NewComerJudgeResponse(source);
        }

        @Override
        public NewComerJudgeResponse[] newArray(int size) {
            return new NewComerJudgeResponse[size];
        }
    };
}
