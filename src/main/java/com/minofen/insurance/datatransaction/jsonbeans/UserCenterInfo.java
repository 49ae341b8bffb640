package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * The user centre's info (HostUrls.getMineInfoUrl): the account part with the link to the point
 * details.
 */
public class UserCenterInfo implements Serializable {

    private AccountInfo accountInfo;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public static class AccountInfo implements Serializable {
        private String pointDetailUrl;

        public String getPointDetailUrl() {
            return pointDetailUrl;
        }
    }
}
