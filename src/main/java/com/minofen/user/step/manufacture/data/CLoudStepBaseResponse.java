/*
 * Response type that adds a single boolean result flag to the shared network base response.
 */
package com.minofen.user.step.manufacture.data;

import com.minofen.base.network.ResponseBase;

public class CLoudStepBaseResponse extends ResponseBase {
    public boolean result;
}
