/*
 * Implements the command interface by converting the command to a ZAParcel and passing it, with
 * the module id, to a static native method.
 */
package com.minofen.insurance.datatransaction;

import com.minofen.appbasemodule.appcore.ZAParcel;
import com.minofen.appbasemodule.net.ZAHttpResult;

import com.minofen.appbasemodule.command.OperationCommand;

public class ZADataTransactionByCmd implements IAppDataTransactionByCmd {

    @Override
    public ZAHttpResult runCommand(int moduleID, OperationCommand cmd) {
        // A null cmd throws NullPointerException here, before native code is reached.
        return nativeRunCommand(moduleID, cmd.toZAParcelData());
    }

    private static native ZAHttpResult nativeRunCommand(int moduleId, ZAParcel parcelData);
}
