/*
 * Picks the step source by device brand, checking MIUI, then vivo, then Meizu, and falling back to
 * the server-backed RemoteManufactureStep for every other brand.
 */
package com.minofen.user.step.manufacture;

import com.minofen.base.utils.BrandUtils;
import com.minofen.user.step.manufacture.remote.RemoteManufactureStep;
import com.minofen.user.step.manufacture.meizu.MeizuManufactureStep;
import com.minofen.user.step.manufacture.vivo.VivoManufactureStep;
import com.minofen.user.step.manufacture.provider.MiuiStepProvider;

public class ManufactureStepManager {
    /**
     * The check order matters only if a device matched several brands; the first match wins.
     */
    public static IManufactureStep createStep() {
        if (BrandUtils.isMiui()) {
            return MiuiStepProvider.getParams();
        } else if (BrandUtils.isVivo()) {
            return VivoManufactureStep.getInstance();
        } else if (BrandUtils.isMeizu()) {
            return MeizuManufactureStep.getInstance();
        } else {
            return RemoteManufactureStep.getInstance();
        }
    }
}
