package com.minofen.insurance.homepage.baby.data;

import com.minofen.user.manager.UserManager;

public class BabyVaccineCacheKeys {

    // Cache key scoped to the current user
    public static String cacheKey() {
        // Built on each call, so switching accounts changes the key; account 42 gives
        // BabyVaccine42.
        return "BabyVaccine" + UserManager.getInstance().getAccountId();
    }
}
