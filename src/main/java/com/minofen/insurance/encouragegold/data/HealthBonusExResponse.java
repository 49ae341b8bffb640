/*
 * Carries one page of a reward history: the account balance and running total, paging counters, a
 * history link and the rows for the current page. Each row pairs a title and money amount with an
 * action type and time. The base fields are parcelled first, then the whole result as one
 * serialized object, and the Parcel constructor reads them in that order.
 */
package com.minofen.insurance.encouragegold.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

public class HealthBonusExResponse extends ResponseBase{

    public HealthBonusResult result;
    
    public class HealthBonusResult implements Serializable{
        public int currentMoney;            // 账户剩余e钞
        public int totalMoney;              // 累计获得e钞, 单位：分
        /**
         * The paging counters are stored as received and never recomputed here; rows holds only
         * the entries for this page.
         */
        public int pageNo;                  // 当前页
        public int total;                   // 数据总数
        public String historyAwardGotoUrl;
        public int pageSize;                // 每页大小
        public int totalPages;              // 总页数
        public ArrayList<HealthBonusBean> rows;
    }
    
    public class HealthBonusBean implements Serializable{
        public String title;
        /**
         * An int amount with no unit stated on the row; totalMoney above is in fen.
         */
        public int money;
        public String actionType;          //actionType: 按钮文字, 气泡文字, 托管文字
        public String actionTime;          //时间

    }

    public HealthBonusExResponse(Parcel pc) {
        super(pc);
        result = (HealthBonusResult) pc.readSerializable();
    }

    public HealthBonusExResponse() {
    }

    public static final Creator<HealthBonusExResponse> CREATOR = new Creator<HealthBonusExResponse>() {
        public HealthBonusExResponse createFromParcelImpl(Parcel p) {
            return new HealthBonusExResponse(p);
        }

        public HealthBonusExResponse[] newArrayImpl(int n) {
            return new HealthBonusExResponse[n];
        }

        @Override
        public HealthBonusExResponse createFromParcel(Parcel parcel) {
            return createFromParcelImpl(parcel);
        }

        @Override
        public HealthBonusExResponse[] newArray(int i) {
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
    }
}
