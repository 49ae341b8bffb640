/*
 * Holds an authorization type with granted and supported flags. All three are set in the
 * constructor and then only read through getters, since the class has no setters.
 */
package com.minofen.user.step.manufacture.data;

import com.minofen.user.step.manufacture.IManufactureStep;

public class StepAuthorization {
    private boolean granted;
    private boolean supported;
    private IManufactureStep.AuthorizeType authorizeType;

    /**
     * The argument order is type, granted, supported, which differs from the field order.
     * MiuiStepProvider passes NATIVE, true, false here.
     */
    public StepAuthorization(IManufactureStep.AuthorizeType authorizeType, boolean granted, boolean supported) {
        this.granted = granted;
        this.supported = supported;
        this.authorizeType = authorizeType;
    }

    public boolean getGranted() {
        return granted;
    }

    public boolean getSupported() {
        return supported;
    }

    public IManufactureStep.AuthorizeType getAuthorizeType() {
        return authorizeType;
    }
}
