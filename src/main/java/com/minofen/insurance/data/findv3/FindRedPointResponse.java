/*
 * Response wrapping one boolean, obj, with no other fields of its own.
 */
package com.minofen.insurance.data.findv3;

import com.minofen.base.network.ResponseBase;

public class FindRedPointResponse extends ResponseBase {
    public boolean obj;
}
