/*
 * Carries the task list for the reward screen together with a daily finished count. The base class
 * parcels its fields first. The result, including its CmTaskInfo list, follows as one serialized
 * object, and the Parcel constructor reads it back in the same order.
 */
package com.minofen.insurance.encouragegold.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.homepage.health.data.CmTaskInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class EGTaskResponse extends ResponseBase {
    
    public EGTaskResult result;
    

    /**
     * A non-static inner class, so each instance is tied to an enclosing EGTaskResponse and
     * creating one needs an outer instance.
     */
    public class EGTaskResult implements Serializable{
        public int dailyFinishedNum;
        public ArrayList<CmTaskInfo> taskList;

    }
    
    public EGTaskResponse(Parcel pc) {
        super(pc);
        result = (EGTaskResult) pc.readSerializable();
    }

    public EGTaskResponse() {
    }

    public static final Creator<EGTaskResponse> CREATOR = new Creator<EGTaskResponse>() {
        public EGTaskResponse createFromParcelImpl(Parcel p) {
            return new EGTaskResponse(p);
        }

        public EGTaskResponse[] newArrayImpl(int n) {
            return new EGTaskResponse[n];
        }

        @Override
        public EGTaskResponse createFromParcel(Parcel parcel) {
            return createFromParcelImpl(parcel);
        }

        @Override
        public EGTaskResponse[] newArray(int i) {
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
