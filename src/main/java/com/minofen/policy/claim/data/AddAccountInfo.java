/*
 * Response with no fields of its own beyond those ResponseBase carries.
 */
package com.minofen.policy.claim.data;

import com.minofen.base.network.ResponseBase;

public class AddAccountInfo extends ResponseBase {
}
