/*
 * Carries the phone policy check response: a result wrapper whose hasPolicy flag arrives as a
 * string, not a boolean.
 */
package com.minofen.policy.list.data;

import android.annotation.SuppressLint;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;

@SuppressLint("ParcelCreator")
public class CheckPhonePolicyResponse extends ResponseBase {
    public ResultWrapper result;

    public static class ResultWrapper implements Serializable {
        public String hasPolicy;
    }
}
