package com.minofen.insurance.datatransaction.jsonbeans;

/**
 * UserIdAuthentication: the user's identity authentication, whose result holds the step and the
 * priority that the authentication has reached.
 */
public class UserIdAuthentication extends Response {

    private static final long serialVersionUID = 1L;

    private UserIdAuthenticationResult result;

    public UserIdAuthenticationResult getResult() {
        return result;
    }

    public void setResult(UserIdAuthenticationResult result) {
        this.result = result;
    }
}
