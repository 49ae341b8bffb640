package com.minofen.insurance.homepage.trip.data;

import com.minofen.user.manager.UserManager;

public class TripCardCacheKey {
    // Trip card cache key, scoped to the current user
    public static String buildCacheKey() {
        // Account id 42, for example, gives the key "TripCard42".
        return "TripCard" + UserManager.getInstance().getAccountId();
    }
}
