package com.minofen.appbasemodule.command;

import com.minofen.appbasemodule.ZALog;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The abstract implement of {@link ICommandExecutorPool}.
 * We need a thread pool for command execute in an app.
 * This drops out the mainly body of command executor to {@link OperationCommand}, and custom the commands with the help
 * of {@link AbstractCommandExecutorPool} and the derived classes.
 *
 */
public abstract class AbstractCommandExecutorPool implements ICommandExecutorPool {
    // is the max size for thread pool.
    int threadCount = 1;
    /**
     * Ids handed out by makeCommandIndex, starting at 0 and rising by one per accepted command.
     */
    int commandIndex = 0;
    ExecutorService threadPool;
    CopyOnWriteArrayList<OperationCommand> cmdList = new CopyOnWriteArrayList<OperationCommand>();
    // Commands whose PoolRunnable is queued but has not yet checked the state. Guarded by cmdList.
    private final Set<OperationCommand> pendingCmds = new HashSet<OperationCommand>();
    PoolState state = PoolState.INIT;
    ICommandExeCompleteCallback commandCompleteCallback;

    /**
     * Synchronized so concurrent addCommand calls never get the same id: the first call returns 0,
     * then 1, 2 and so on.
     */
    private synchronized int makeCommandIndex() {
        return this.commandIndex++;
    }

    /**
     * Only takes effect while the pool state is INIT.
     */
    @Override
    public void setThreadCount(int n) {
        // The fixed pool is sized once in start(), so changes in any other state are ignored. Zero
        // or negative values keep the current count, which starts at 1.
        if (state == PoolState.INIT) {
            if (n > 0) {
                this.threadCount = n;
            }
        }
    }

    /**
     * Add an operation command to this command executor pool. If a Runnable instance should be execute, it is best to create
     * an operation command with it instance.
     */
    @Override
    public int addCommand(OperationCommand cmd) {
        // Returns -1 when the pool is not started or cmd is null. The id returned is independent
        // of cmd.getID(), which the command's constructor fixes.
        int cmdId = -1;
        // just can add a command in START state.
        if (state != PoolState.START) {
            ZALog.d("just only can add a command in start state");
        } else if (cmd != null) {
            // the executor pool control the id. Then the operation command will execute directly.
            cmdId = makeCommandIndex();
            // The command is listed before it is queued, so a worker that finishes or cancels it
            // finds it and removes it.
            synchronized (cmdList) {
                cmdList.add(cmd);
                pendingCmds.add(cmd);
                ZALog.d("add command, cmd list size = " + cmdList.size());
            }
            // In START state threadPool has been created by start().
            threadPool.execute(new PoolRunnable(cmd));
        }
        return cmdId;
    }

    /**
     * Remove the operation command from the executor pool. Just mark it as cancel so that main command thread will do the remove job.
     * This makes the commands can directly manage themselves.
     */
    @Override
    public void removeCommand(OperationCommand cmd) {
        if (state != PoolState.START) {
            ZALog.d("just only can remove a command in start state");
        } else if (cmd != null) {
            synchronized (cmdList) {
                // This only marks the command. The list entry is dropped when its PoolRunnable
                // runs and sees CANCEL. A command already inside run() keeps running.
                cmd.setState(OperationCommand.CommandState.CANCEL);
            }
        }
    }

    /**
     * Remove all the commands from this command executor pool.Just mark them as cancel so that main command thread will do the remove job.
     * This makes the commands can directly manage themselves.
     */
    @Override
    public void removeAllCommands() {
        if (state != PoolState.START) {
            ZALog.d("just only can remove all commands in start state");
        } else {
            // Marks and clears in one step, so workers that later see CANCEL have nothing left to
            // remove.
            synchronized (cmdList) {
                for (OperationCommand com : cmdList) {
                    com.setState(OperationCommand.CommandState.CANCEL);
                }
                cmdList.clear();
            }
        }
    }

    /**
     * The command executor pool can start again in stop state.
     */
    @Override
    public void start() {
        // A new executor is created on each start, because one that was shut down by stop()
        // accepts no further tasks. Calling start while already started does nothing.
        if (state != PoolState.START) {
            this.state = PoolState.START;
            threadPool = Executors.newFixedThreadPool(threadCount);
        }
    }

    /**
     * After stop the thread pool, operation command should not be added.
     */
    @Override
    public void stop() {
        // Cancel first, while the state is still START, because removeAllCommands does nothing in
        // any other state. This needs start() to have run, since threadPool is created there.
        removeAllCommands();
        this.state = PoolState.STOP;
        // Tasks already queued still run, but they see CANCEL and return.
        threadPool.shutdown();
    }

    /**
     * Suspend a executor pool means set all commands' state to SUSPEND state.Just mark them as SUSPEND so that main command thread will do the suspend job.
     * This makes the commands can directly manage themselves.
     */
    @Override
    public void suspend() {
        // Only NORMAL commands are flagged. Queued runnables for them return without running, and
        // the commands stay listed so resume() can find them.
        synchronized (cmdList) {
            for (OperationCommand com : cmdList) {
                if (com.getState() == OperationCommand.CommandState.NORMAL) {
                    // When the state change, the worker thread will not execute the command.
                    com.setState(OperationCommand.CommandState.SUSPEND);
                }
            }
        }
    }

    /**
     * Resume a executor pool means set all suspended commands back to NORMAL state and execute them again.
     */
    @Override
    public void resume() {
        // A suspended command gets a new PoolRunnable only when its earlier one already
        // returned.
        synchronized (cmdList) {
            for (OperationCommand com : cmdList) {
                if (com.getState() == OperationCommand.CommandState.SUSPEND) {
                    com.setState(OperationCommand.CommandState.NORMAL);
                    if (!pendingCmds.contains(com)) {
                        pendingCmds.add(com);
                        threadPool.execute(new PoolRunnable(com));
                    }
                }
            }
        }
    }

    @Override
    public PoolState getPoolState() {
        return state;
    }

    @Override
    public CopyOnWriteArrayList<OperationCommand> getCommandList() {
        return cmdList;
    }

    @Override
    public void setExeCompleteCallback(ICommandExeCompleteCallback cb) {
        commandCompleteCallback = cb;
    }

    /**
     * Every time get a command to execute
     *
     */
    class PoolRunnable implements Runnable {
        OperationCommand cmd;

        PoolRunnable(OperationCommand cmd) {
            this.cmd = cmd;
        }

        @Override
        public void run() {
            // The state is read under the same lock that removeCommand, suspend and resume hold
            // while changing it.
            synchronized (cmdList) {
                pendingCmds.remove(cmd);
                if (cmd.getState() == OperationCommand.CommandState.CANCEL) {
                    //If the command was canceld. It should be removed.
                    cmdList.remove(cmd);
                    return;
                } else if (cmd.getState() != OperationCommand.CommandState.NORMAL) {
                    //Do not execute when state is SUSPEND
                    return;
                }
            }

            //Execute the command process.
            cmd.run();

            // notifiy the command execute complete.
            if (commandCompleteCallback != null) {
                // With several threads, the callback is never entered by two commands from this
                // pool at once.
                synchronized (commandCompleteCallback) {
                    commandCompleteCallback.onCommandExeCompleteCallback(cmd.getID(), cmd);
                }
            }

            // If the command was suspended while running, it stays listed this once so resume()
            // can requeue it.
            if (cmd.getState() == OperationCommand.CommandState.SUSPEND) {
                cmd.setKeepAliveOnce(true);
            }

            // When the command state is SUSPEND ,the command stays in the list
            if (cmd.isKeepAliveOnce() == false) {
                synchronized (cmdList) {
                    cmdList.remove(cmd);
                }
            } else {
                // Reset so that the next completed run removes the command normally.
                cmd.setKeepAliveOnce(false);
            }
        }
    }
}
