/*
 * Holds one process-wide flag for showing the health group policy, loaded from AppConfig at
 * construction and refreshed from server config beans through updateData, which also writes it
 * back under the same key.
 */
package com.minofen.insurance.application;

import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.Utils;
import com.minofen.insurance.datatransaction.jsonbeans.AppConfigJsonBean;

public class ServerDataConfig {
    public static final ServerDataConfig instance = new ServerDataConfig();
    
    static final String healthGroupPolicyKey = "healthGroupPolicy";
    
    private ServerDataConfig() {
        showHealthGroupPolicy = AppConfig.instance.getBoolean(healthGroupPolicyKey, true);
    }
    
    public void updateData(AppConfigJsonBean data) {
        // A null bean leaves both the field and the stored value unchanged.
        if (data != null) {
            showHealthGroupPolicy = true;
            // Only an explicit "0" hides the policy; a null, empty or any other flag value leaves
            // it shown.
            if (!Utils.isEmpty(data.groupPolicyFlag) && data.groupPolicyFlag.equals("0")) {
                showHealthGroupPolicy = false;
            }
            AppConfig.instance.putBoolean(healthGroupPolicyKey, showHealthGroupPolicy);
        }
    }
    
    
    /**
     * This false initializer runs before the constructor body, so the constructor's AppConfig
     * value replaces it.
     */
    boolean showHealthGroupPolicy = false;
    public boolean isShowHealthGroupPolicy() {
        return showHealthGroupPolicy;
    }

    /**
     * Changes only the in-memory value; unlike updateData, it does not store it in AppConfig.
     */
    public void setShowHealthGroupPolicy(boolean showHealthGroupPolicy) {
        this.showHealthGroupPolicy = showHealthGroupPolicy;
    }

}
