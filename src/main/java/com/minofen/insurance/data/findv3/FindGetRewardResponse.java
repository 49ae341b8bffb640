/*
 * Wraps one reward in obj, giving its type, value and link, each as a string.
 */
package com.minofen.insurance.data.findv3;

import com.minofen.base.network.ResponseBase;

public class FindGetRewardResponse extends ResponseBase {
    public static class Info extends ResponseBase {
        public String rewardType;
        public String value;
        public String url;
    }
    public Info obj;
}
