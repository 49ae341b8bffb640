/*
 * Adds one result string to the fields inherited from ResponseBase.
 */
package com.minofen.user.data;

import com.minofen.base.network.ResponseBase;

public class UploadFileResponse extends ResponseBase {
    public String result;
}
