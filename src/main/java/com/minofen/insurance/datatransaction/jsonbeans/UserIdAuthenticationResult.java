package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * The step of the identity authentication that the user has reached, and the priority of the
 * authentication category of that step, and whether the step was passed.
 */
public class UserIdAuthenticationResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private int step;
    private int priority;
    private boolean authResult;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setAuthResult(boolean authResult) {
        this.authResult = authResult;
    }
}
