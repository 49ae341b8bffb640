/*
 * Groups four string lists of loss pictures (trade, return page, return waybill and others) and
 * moves them through a Parcel as whole lists. It travels nested inside TuiyunPolicyInfo as
 * lossPicList.
 */
package com.minofen.policy.tuiyun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 损失照片列表
 */
public class LossPicList implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<String> transactionPics;// 交易截图
    public List<String> returnPics;// 退货页面截图
    public List<String> returnExpressPics;// 退货快递单截图
    public List<String> othersPics;// 其他

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 14330, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each list is written as a count followed by its strings; a null list is written as a
        // marker, so null and empty lists stay distinct after reading.
        dest.writeStringList(this.transactionPics);
        dest.writeStringList(this.returnPics);
        dest.writeStringList(this.returnExpressPics);
        dest.writeStringList(this.othersPics);
    }

    /**
     * An instance made this way has all four lists null.
     */
    public LossPicList() {
    }

    public LossPicList(Parcel in) {
        // Reads must follow the write order of transaction, return, return express and others;
        // swapping two would put pictures in the wrong category without any error.
        this.transactionPics = in.createStringArrayList();
        this.returnPics = in.createStringArrayList();
        this.returnExpressPics = in.createStringArrayList();
        this.othersPics = in.createStringArrayList();
    }

    public static final Parcelable.Creator<LossPicList> CREATOR = new Parcelable.Creator<LossPicList>() {
        @Override
        public LossPicList createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 14331, new Class[]{Parcel.class}, LossPicList.class);
            if (result.isSupported) {
                return (LossPicList) result.result;
            }
            return new LossPicList(source);
        }

        @Override
        public LossPicList[] newArray(int size) {
            return new LossPicList[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

}
