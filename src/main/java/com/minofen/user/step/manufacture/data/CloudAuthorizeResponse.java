/*
 * Network response that adds one string result field to ResponseBase.
 */
package com.minofen.user.step.manufacture.data;

import com.minofen.base.network.ResponseBase;

public class CloudAuthorizeResponse extends ResponseBase {

    public String result;

}
