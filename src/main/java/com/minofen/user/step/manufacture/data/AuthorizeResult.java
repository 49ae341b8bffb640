/*
 * Holds the outcome of an authorization check: which authorization type was checked, whether
 * access is granted and whether it is supported. All three values are set once in the constructor
 * and have no setters.
 */
package com.minofen.user.step.manufacture.data;

import com.minofen.user.step.manufacture.IManufactureStep;

public class AuthorizeResult {

    private boolean authorized;
    private boolean supported;
    private IManufactureStep.AuthorizeType authorizeType;

    public AuthorizeResult(IManufactureStep.AuthorizeType authorizeType, boolean authorized, boolean supported) {
        this.authorized = authorized;
        this.supported = supported;
        this.authorizeType = authorizeType;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public boolean isSupported() {
        return supported;
    }

    public IManufactureStep.AuthorizeType getAuthorizeType() {
        return authorizeType;
    }
}
