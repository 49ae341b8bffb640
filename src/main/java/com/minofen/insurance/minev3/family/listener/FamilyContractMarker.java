package com.minofen.insurance.minev3.family.listener;

/**
 * Marker for the contracts a floor presenter can hold.
 *
 * @see FamilyListContract
 * @see FamilyClickListeners
 */
public interface FamilyContractMarker {

}
