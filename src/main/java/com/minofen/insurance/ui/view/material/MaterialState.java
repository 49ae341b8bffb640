package com.minofen.insurance.ui.view.material;

import com.minofen.insurance.datatransaction.jsonbeans.BankAccountListInfo;

/**
 * What the payee account screens tell the claim form: the account list they last loaded, whether an
 * account was added since, and "deleteAllAccountInfo" once the last account is gone. The form
 * (MaterialApplyHelper) reads them when the account picker returns.
 */
public class MaterialState {

    public static BankAccountListInfo.BankAccountListInfoResponse payeeAccountCache;

    public static boolean accountListChanged = false;

    public static String accountStatus;
}
