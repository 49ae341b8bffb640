/*
 * Empty marker interface that bounds the presenter's contract type parameter.
 */
package com.minofen.insurance.minev3.family.contract;

public interface FamilyContract {
}
