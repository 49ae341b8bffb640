package com.minofen.insurance.homepage.car.data;

import com.minofen.user.manager.UserManager;

/**
 * Cache keys of the car tab's data adapters. Like the health tab's bubble task key, each carries
 * the account id, so one account never reads another's card.
 */
public class CarHomeCacheKeys {

    public static String goodDriverKey() {
        return "CarGoodDriverKey" + UserManager.getInstance().getAccountId();
    }

    public static String carOwnerKey() {
        return "CarOwnerKey" + UserManager.getInstance().getAccountId();
    }
}
