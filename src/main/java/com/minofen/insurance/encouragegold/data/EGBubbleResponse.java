/*
 * Carries the bubble-screen payload returned by the server and lets it cross Android component
 * boundaries as a Parcelable. The base class writes and reads its own fields first. This class
 * then appends result as one serialized object and dataTime as a long, and the Parcel constructor
 * reads them back in that same order. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.minofen.insurance.encouragegold.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.homepage.health.data.CmBubbleInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class EGBubbleResponse extends ResponseBase {
    
    /**
     * Written as a single Serializable blob, so every nested field, including the bubbles list,
     * travels together. A null result is written and read back as null.
     */
    public EGBubbleResult result;
    
    public long dataTime;

    public class EGBubbleResult implements Serializable {
        public boolean isNewUser;           // yes - 首页文案显示为[e豆种植记录], 点击进入记录页; false - 首页文案显示为[e豆商城], 进入e豆商城
        public ArrayList<CmBubbleInfo> bubbles;     // 气泡数据
        public int totalTasks;              // 总任务个数
        public int todayFinishedTaskNum;    // 今日可领取气泡数
        public int totalBubbles;            // 累计气泡数
        public int todayTakedBubbles;       // 今日已领取气泡数
        public long allMoney;               //累计提取金额
        public long withoutdrawMoney;       //可提取金额
        public long exchangeMoney;          //累计兑换金额
        public String withdrawUrl;          //金额详情地址
        public String treeDesc;             //树描述
        public String treeClick;            //树点击描述
        public int treeLevel;               //树等级
    }
    
    public EGBubbleResponse(Parcel pc) {
        super(pc);
        // Must come after super(pc) and before readLong, mirroring writeToParcel; swapping the two
        // reads would misalign the stream.
        result = (EGBubbleResult) pc.readSerializable();
        dataTime = pc.readLong();
    }
    

    public EGBubbleResponse() {
    }

    public static final Creator<EGBubbleResponse> CREATOR = new Creator<EGBubbleResponse>() {
        public EGBubbleResponse createFromParcelImpl(Parcel p) {
            return new EGBubbleResponse(p);
        }

        public EGBubbleResponse[] newArrayImpl(int n) {
            return new EGBubbleResponse[n];
        }

        @Override
        public EGBubbleResponse createFromParcel(Parcel parcel) {
            return createFromParcelImpl(parcel);
        }

        @Override
        public EGBubbleResponse[] newArray(int i) {
            return newArrayImpl(i);
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel pc, int flag) {
        super.writeToParcel(pc, flag);
        pc.writeSerializable(result);
        pc.writeLong(dataTime);
    }
}
