/*
 * Response wrapping one boolean, obj, with no other fields of its own.
 */
package com.minofen.insurance.data.findv3;

import com.minofen.base.network.ResponseBase;

public class FindCouponResponse extends ResponseBase {
    public boolean obj;  // true表示有优惠券
}
