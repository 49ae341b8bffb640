/*
 * Declares a contract with a visibility query and a title setter.
 */
package com.minofen.insurance.minev3.family.listener;

public interface FamilyListContract extends FamilyContractMarker{
    boolean isVisible();
    void setTitle(final String  title);
}
