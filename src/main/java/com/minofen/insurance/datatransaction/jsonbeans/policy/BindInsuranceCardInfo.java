/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.minofen.insurance.datatransaction.jsonbeans.policy;

import java.io.Serializable;

public class BindInsuranceCardInfo implements Serializable {
}
