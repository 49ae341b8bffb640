/*
 * Contract for a pool that keeps OperationCommand objects in a copy-on-write list and runs them on
 * a settable number of threads. Its state moves through start, stop, suspend and resume. Callers
 * add and remove commands, and a single registered callback is told when a command completes.
 */
package com.minofen.appbasemodule.command;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 命令池的执行器
 */
public interface ICommandExecutorPool {

    /**
     * 命令执行回调
     */
    interface ICommandExeCompleteCallback {
        /**
         * Receives the response ID together with the command it belongs to once that command has
         * finished executing.
         */
        void onCommandExeCompleteCallback(int responseID, OperationCommand command);
    }

    /**
     * 命令池的状态
     */
    enum PoolState {
        /**
         * State before start has been called.
         */
        INIT,
        START,
        STOP,
        SUSPEND
    }

    /**
     * @return 命令池
     */
    CopyOnWriteArrayList<OperationCommand> getCommandList();


    /**
     * 命令执行回调
     *
     * @param callback 具体回调内容
     */
    void setExeCompleteCallback(ICommandExeCompleteCallback callback);


    /**
     * 获取命令池的状态
     *
     * @return 状态
     */
    PoolState getPoolState();


    /**
     * 设置命令池线程的个数
     */
    void setThreadCount(int count);


    /**
     * 启动命令池
     */
    void start();

    /**
     * 停止命令池
     */
    void stop();

    /**
     * 挂起命令池
     */
    void suspend();

    /**
     * 恢复命令池继续执行
     */
    void resume();

    /**
     * 添加命令到命令池
     */
    int addCommand(OperationCommand command);

    /**
     * 从命令池中移除命令
     */
    void removeCommand(OperationCommand command);

    /**
     * 从命令池中移除所有的命令
     */
    void removeAllCommands();

    /**
     * 匹配命令的响应编号
     */
    int matchCommandResponseID(int responseID);

}
