/*
 * Picks the step-sync implementation for the current device: two brand checks in BrandUtils each
 * select a vendor-specific singleton, and every other device gets the fallback singleton.
 */
package com.minofen.user.step.manufacture;

import com.minofen.base.utils.BrandUtils;
import com.minofen.user.step.manufacture.fallback.DefaultManufactureStep;
import com.minofen.user.step.manufacture.miui.MiuiStepProvider;
import com.minofen.user.step.manufacture.vivo.VivoManufactureStep;

/**
 * 根据不同的手机制作，生成不同的StepModel
 */

public class StepFactory {

    public static IManufactureStep create() {
        IManufactureStep step;
        // The first matching check wins, so order matters only if a device could pass both checks.
        if (BrandUtils.isMiui()) {
            step = MiuiStepProvider.getInstance();
        } else if (BrandUtils.isVivo()) {
            step = VivoManufactureStep.getInstance();
        } else {
            step = DefaultManufactureStep.getInstance();
        }
        return step;
    }

}
