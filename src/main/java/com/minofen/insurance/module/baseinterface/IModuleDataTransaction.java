/*
 * Lets one module pass a BasicOperationCommand to another and receive a ZAHttpResult back.
 */
package com.minofen.insurance.module.baseinterface;

import com.minofen.appbasemodule.net.ZAHttpResult;

import com.minofen.insurance.module.BasicOperationCommand;

/**
 * 模块间数据传输接口方法
 * 
 */

public interface IModuleDataTransaction {
    ZAHttpResult transferCommand(BasicOperationCommand cmdBase);
}
