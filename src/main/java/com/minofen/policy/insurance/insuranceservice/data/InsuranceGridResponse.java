/*
 * Holds the parsed reply for the account service list: a body list of entries, each with a service
 * code, titile, desc, a target URL and an icon URL.
 */
package com.minofen.policy.insurance.insuranceservice.data;

import android.annotation.SuppressLint;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

@SuppressLint("ParcelCreator")
public class InsuranceGridResponse extends ResponseBase {

    public ArrayList<InsuranceGridResponse.Info> body;

    public static class Info extends ResponseBase {
        public String serviceCode;
        public String titile;
        public String desc;
        public String gotoUrl;
        public String iconUrl;
    }
}
