/*
 * Command that hands itself to the data transaction of the module set by setModuleBase and stores
 * what transferCommand returns as its executor result; with no module set, run does nothing.
 */
package com.minofen.insurance.module;

import com.minofen.appbasemodule.command.OperationCommand;
import com.minofen.insurance.module.baseinterface.IModuleBase;

/*
 * 主要完成模块收消息分配
 *  
 */
public class BasicOperationCommand extends OperationCommand {

	IModuleBase moduleBase;
	/**
	 * Shared by all commands: when true, exceptions from transferCommand propagate out of run
	 * instead of being printed and dropped.
	 */
	static boolean isDebugMode = false;

	public BasicOperationCommand(int opCode) {
		super(opCode);
		init();
	}

	public BasicOperationCommand() {
		super(-1);
		init();
	}

	private void init() {

	}

	@Override
	public void run() {
		if (moduleBase != null) {
			if (isDebugMode) {
				super.setExecutorResult(moduleBase.getModuleDataTransaction().transferCommand(this));
			} else {
				try {
					super.setExecutorResult(moduleBase.getModuleDataTransaction().transferCommand(this));
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	public void setModuleBase(IModuleBase moduleBase) {
		this.moduleBase = moduleBase;
	}
	
	public IModuleBase getModuleBase() {
		return moduleBase;
	}

}
