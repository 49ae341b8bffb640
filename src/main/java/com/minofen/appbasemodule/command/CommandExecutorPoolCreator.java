package com.minofen.appbasemodule.command;

/**
 * 创建命令池：线程数固定的 {@link AbstractCommandExecutorPool}。
 */
public class CommandExecutorPoolCreator {

    public static ICommandExecutorPool createCommandExecutorPool(int threadCount) {
        ICommandExecutorPool pool = new CommandExecutorPool();
        pool.setThreadCount(threadCount);
        return pool;
    }

    static class CommandExecutorPool extends AbstractCommandExecutorPool {

        /**
         * @return 池中仍有该编号的命令时为该编号，否则为 -1
         */
        @Override
        public int matchCommandResponseID(int responseID) {
            for (OperationCommand cmd : cmdList) {
                if (cmd.getID() == responseID) {
                    return responseID;
                }
            }
            return -1;
        }
    }
}
