// Stand-in for the China Mobile one-tap sign-in SDK, which no registry serves.
package com.cmic.sso.sdk.auth;

public class AuthnHelper {
}
