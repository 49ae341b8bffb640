package com.minofen.insurance.homepage.trip.data;

import com.minofen.user.manager.UserManager;

public class TripCardCacheKeys {
    /**
     * building account cache key.
     * @return key
     */
    public static String buildCacheKey() {
        // Appending the account id keeps each account's trip card cache separate.
        return "TripCard" + UserManager.getInstance().getAccountId();
    }
}
