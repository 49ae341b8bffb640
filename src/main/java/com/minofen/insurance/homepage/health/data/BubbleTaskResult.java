/*
 * Holds a bubble list, task cards, an amount and several URL and status values, and can travel
 * through a Parcel. Equality looks only at the bubble record ids, in order.
 */
package com.minofen.insurance.homepage.health.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BubbleTaskResult implements Parcelable {
    public ArrayList<CmBubbleInfo> bubbles;
    public ArrayList<CmTaskInfo> cards;
    public long withoutdrawMoney;
    public int userTypeCode;
    public String withdrawUrl;
    public String umemberGotoUrl;
    public String taskListUrl;
    public int userTaskStatus;

    public BubbleTaskResult() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; a list written as null comes
     * back as null from createTypedArrayList.
     */
    protected BubbleTaskResult(Parcel in) {
        this.bubbles = in.createTypedArrayList(CmBubbleInfo.CREATOR);
        this.cards = in.createTypedArrayList(CmTaskInfo.CREATOR);
        this.withoutdrawMoney = in.readLong();
        this.userTypeCode = in.readInt();
        this.withdrawUrl = in.readString();
        this.umemberGotoUrl = in.readString();
        this.taskListUrl = in.readString();
        this.userTaskStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.bubbles);
        dest.writeTypedList(this.cards);
        dest.writeLong(this.withoutdrawMoney);
        dest.writeInt(this.userTypeCode);
        dest.writeString(this.withdrawUrl);
        dest.writeString(this.umemberGotoUrl);
        dest.writeString(this.taskListUrl);
        dest.writeInt(this.userTaskStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BubbleTaskResult> CREATOR = new Parcelable.Creator<BubbleTaskResult>() {
        @Override
        public BubbleTaskResult createFromParcel(Parcel source) {
            return new BubbleTaskResult(source);
        }

        @Override
        public BubbleTaskResult[] newArray(int size) {
            return new BubbleTaskResult[size];
        }
    };

    /**
     * Compares only the bubbles, by recordId at each position; cards, amount, URLs and status are
     * ignored. For example, ids [5, 7] against [5, 7] are equal even if the amounts differ, while
     * [5, 7] against [7, 5] are not. A null bubbles list on either side gives false, so such a
     * result does not equal itself.
     */
    @Override
    public boolean equals(Object obj) {
        BubbleTaskResult other = (BubbleTaskResult) obj;
        if (other == null || other.bubbles == null) {
            return false;
        }
        if (bubbles == null) {
            return false;
        }
        // The size check comes before the loop so every index used below is in range for both
        // lists.
        if (other.bubbles.size() != bubbles.size()) {
            return false;
        }
        for (int i = 0; i < bubbles.size(); i++) {
            CmBubbleInfo bubble = bubbles.get(i);
            CmBubbleInfo otherBubble = other.bubbles.get(i);

            if (bubble.recordId != otherBubble.recordId) {
                return false;
            }
        }
        return true;
    }
}
