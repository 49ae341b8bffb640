/*
 * Holds shared constants for the health tab: four integer type codes, string tags for health
 * features and a policy list, a share-flag key, and a bubble-task key built for each account.
 */
package com.minofen.insurance.homepage.health.data;

import com.minofen.user.manager.UserManager;

public class HealthConstants {
    public static int healthTypeOne = 1;
    public static int healthTypeTwo = 2;
    public static int healthTypeThree = 3;
    public static int healthTypeFour = 4;

    public static String healthToolTag = "health_tool";
    public static String healthWalkTag = "health_walk";
    public static String healthJiyimaTag = "health_jiyima";
    public static String healthMovementTag = "health_movement";
    public static String healthWeightTag = "health_weight";
    public static String healthSleepTag = "health_sleep";
    public static String healthHospitalTag = "health_hospital";

    public static String healthGroupBuyTag = "health_group_buy";

    public static String policyListTag = "App_MainTabHealth_PolicyList";

    public static String uShareNotShownKey = "UShareHasNotShow";

    /**
     * Adds the current account id from UserManager to a fixed prefix, so each account gets its own
     * key. Because the result follows whichever account is current, call this when the key is used
     * rather than storing it.
     */
    public static String getBubbleTaskKey() {
        return "BubbleTasKey" + UserManager.getInstance().getAccountId();
    }
}
