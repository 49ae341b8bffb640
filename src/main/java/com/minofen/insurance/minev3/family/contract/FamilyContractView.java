/*
 * View-side contract: show a message and report whether data exists.
 */
package com.minofen.insurance.minev3.family.contract;

public interface FamilyContractView extends FamilyContract {

    public void showMessage(String string);
    public boolean hasData();
}
