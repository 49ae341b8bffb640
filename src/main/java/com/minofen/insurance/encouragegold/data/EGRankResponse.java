/*
 * Carries the reward ranking: the current user's standing plus a list of ranked entries, each with
 * a nickname, picture and awarded amount. The base class fields come first in the Parcel, followed
 * by the whole result as one serialized object. The Parcel constructor reads them back in the same
 * order.
 */
package com.minofen.insurance.encouragegold.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

public class EGRankResponse extends ResponseBase{
    
    public EGRankResult result;
    
    public class EGRankResult implements Serializable{
        public EGUserInfo userAwardInfo;
        public ArrayList<EGRankInfo> awardRankingList;
    }
    
    public class EGUserInfo implements Serializable{
        /**
         * Ranking and finished-task count are held as strings, so any arithmetic on them needs
         * parsing first.
         */
        public String ranking;
        public String finishTaskCount;
        public long takedAward;
    }
    
    public class EGRankInfo implements Serializable{
        public long takedAward;
        public String nickname;
        public String userPicture;
    }

    public EGRankResponse(Parcel pc) {
        super(pc);
        // The cast assumes the serialized object is an EGRankResult; a null written by
        // writeToParcel reads back as null.
        result = (EGRankResult) pc.readSerializable();
    }

    public EGRankResponse() {
    }

    public static final Creator<EGRankResponse> CREATOR = new Creator<EGRankResponse>() {
        public EGRankResponse createFromParcelImpl(Parcel p) {
            return new EGRankResponse(p);
        }

        public EGRankResponse[] newArrayImpl(int n) {
            return new EGRankResponse[n];
        }

        @Override
        public EGRankResponse createFromParcel(Parcel parcel) {
            return createFromParcelImpl(parcel);
        }

        @Override
        public EGRankResponse[] newArray(int i) {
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
