/*
 * Wraps one Info in obj giving a level and whether to show a toast.
 */
package com.minofen.insurance.data.findv3;

import com.minofen.base.network.ResponseBase;

public class FindLevelUpResponse extends ResponseBase {

    public static class Info extends ResponseBase {
        public int level;
        public boolean showToast;
    }

    public Info obj;
}
