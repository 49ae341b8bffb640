/*
 * Describes one service order for display: a title and detail link, a list of name/value content
 * rows, a status code and status name, the order number, name, count and amount, a button label
 * and link, and a pay deadline that may be null. Its twelve instance fields are parcelled in a
 * fixed sequence that the Parcel constructor repeats field for field. That sequence differs from
 * the declaration order, so both sides must be edited together. Content rows are parcelled through
 * MyServiceContentBean.CREATOR.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class MyServiceOrderOrderBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String title; //文案标题
    public String detailLink; //文案标题跳转详情链接

    public ArrayList<MyServiceContentBean> contentList;
    /**
     * A primitive int, so it reads back as 0 when the sender never set it.
     */
    public int serviceOrderStatus; //服务订单状态
    public String orderName;
    public String orderAmount;
    /**
     * Boxed so the value may be null; writeValue and readValue carry that null through a Parcel,
     * which writeLong could not.
     */
    public Long payDeadlineTime; //支付截止时间
    public String buttonName;
    public String orderNo; //订单号
    public String childServiceOrderStatusName;
    public int orderNum;
    public String buttonLink;

    public MyServiceOrderOrderBean(Parcel in) {
        title = in.readString();
        childServiceOrderStatusName = in.readString();
        serviceOrderStatus = in.readInt();
        orderNo = in.readString();
        buttonName = in.readString();
        buttonLink = in.readString();
        // readValue returns an Object tagged with its written type, so the cast to Long holds only
        // while writeValue is given a Long or null.
        payDeadlineTime = (Long) in.readValue(Long.class.getClassLoader());
        orderName = in.readString();
        orderNum = in.readInt();
        orderAmount = in.readString();
        contentList = in.createTypedArrayList(MyServiceContentBean.CREATOR);
        detailLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5568, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.title);
        dest.writeString(this.childServiceOrderStatusName);
        dest.writeInt(this.serviceOrderStatus);
        dest.writeString(this.orderNo);
        dest.writeString(this.buttonName);
        dest.writeString(this.buttonLink);
        dest.writeValue(this.payDeadlineTime);
        dest.writeString(this.orderName);
        dest.writeInt(this.orderNum);
        dest.writeString(this.orderAmount);
        // Written second to last, just before detailLink; the constructor reads contentList at the
        // same position.
        dest.writeTypedList(this.contentList);
        dest.writeString(this.detailLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MyServiceOrderOrderBean() {

    }

    public static final Parcelable.Creator<MyServiceOrderOrderBean> CREATOR = new Creator<MyServiceOrderOrderBean>() {

        @Override
        public MyServiceOrderOrderBean[] newArray(int size) {
            return new MyServiceOrderOrderBean[size];
        }

        @Override
        public MyServiceOrderOrderBean createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5569, new Class[]{Parcel.class}, MyServiceOrderOrderBean.class);
            if (proxyResult.isSupported) {
                return (MyServiceOrderOrderBean) proxyResult.result;
            }
            return new MyServiceOrderOrderBean(source);
        }
    };
}
