/*
 * Carries one page of exchange records for health rights. Each record has a cost, policy status,
 * time, note text and a button whose behaviour is chosen by buttonStatus. Paging counters sit
 * alongside the rows. Parcelling writes the base fields and then the result as one serialized
 * object, which the Parcel constructor reads back in the same order.
 */
package com.minofen.insurance.encouragegold.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

public class HealthRightsExResponse extends ResponseBase{

    public HealthRightResult result;
    
    public class HealthRightResult implements Serializable{
        public int pageNo;              // 当前页
        public int total;               // 数据总数
        public int pageSize;            // 每页大小
        public int totalPages;          // 总页数
        public ArrayList<HealthRightBean> rows;
    }
    
    public class HealthRightBean implements Serializable{
        public String title;
        /**
         * Cost in fen, so 990 stands for 9.90.
         */
        public int exchangeCostMoney;   // 兑换点数,单位：分
        public String policyStatus;     // 保单状态
        public String exchangeTime;     // 兑换时间
        public String extraDescription; // 后注描述文字
        public String buttonName;       // 按钮展示文字提示
        public String gotoUrl;          // 按钮点击跳转地址
        /**
         * Only stored here; nothing in this class checks that the value stays within 0 to 5.
         */
        public int buttonStatus;        // 0不可用,按钮置灰;1-查看保单,(跳转到保单详情页);
                                        // 2-升级保单,(跳转H5升级页);
                                        // 3-生效保单,(跳转到保单详情页);
                                        // 4-查看发票,(跳转H5发票页)
                                        // 5 -s网店, (跳转 H5)
    }

    public HealthRightsExResponse(Parcel pc) {
        super(pc);
        // A null result written by writeSerializable reads back as null, so code that reads result
        // must allow for it.
        result = (HealthRightResult) pc.readSerializable();
    }

    public HealthRightsExResponse() {
    }

    public static final Creator<HealthRightsExResponse> CREATOR = new Creator<HealthRightsExResponse>() {
        public HealthRightsExResponse createFromParcelImpl(Parcel p) {
            return new HealthRightsExResponse(p);
        }

        public HealthRightsExResponse[] newArrayImpl(int n) {
            return new HealthRightsExResponse[n];
        }

        @Override
        public HealthRightsExResponse createFromParcel(Parcel parcel) {
            return createFromParcelImpl(parcel);
        }

        @Override
        public HealthRightsExResponse[] newArray(int i) {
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
