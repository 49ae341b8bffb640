/*
 * Declares one entry point that runs an OperationCommand for a numbered module and returns a
 * ZAHttpResult.
 */
package com.minofen.insurance.datatransaction;

import com.minofen.appbasemodule.net.ZAHttpResult;

import com.minofen.appbasemodule.command.OperationCommand;

public interface IAppDataTransactionByCmd {
    public ZAHttpResult runCommand(int moduleId, OperationCommand cmd);
}
