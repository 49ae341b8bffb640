package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * One block of the IVR phone menu (an entry of "IVRInfoList"): a title and its numbers. A block of
 * IVR_TYPE_ERROR stands for a failed load and is shown as an error row.
 */
public class IVR implements Serializable {

    public static final int IVR_TYPE_ERROR = -1;

    public int type;
    public String title;
    public IVRDetail[] itemList;

    public static class IVRDetail implements Serializable {
        public String IVRCName;
        public String IVRNum;
    }
}
