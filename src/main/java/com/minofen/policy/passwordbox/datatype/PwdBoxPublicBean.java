/*
 * Same shape as PwdBoxOpenBean: a ResponseBase subclass with one string result.
 */
package com.minofen.policy.passwordbox.datatype;

import com.minofen.base.network.ResponseBase;

public class PwdBoxPublicBean extends ResponseBase {
    public String result;
}
