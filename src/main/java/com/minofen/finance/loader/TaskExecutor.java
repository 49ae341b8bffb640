/*
 * A process-wide thread pool, created lazily with double-checked locking and sized from the CPU
 * count. Tasks the pool rejects are held in pendingTasks, and each time a task finishes, one held
 * task is submitted again.
 */
package com.minofen.finance.loader;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor extends ThreadPoolExecutor {

    /**
     * volatile lets the unlocked first check in getInstance see only a fully built pool.
     */
    private static volatile TaskExecutor instance=null;
    private final BlockingQueue<Runnable> pendingTasks = new LinkedBlockingQueue<Runnable>();
    /**
     * The queue passed in is an unbounded LinkedBlockingQueue. ThreadPoolExecutor then keeps at
     * most corePoolSize threads, and extra tasks wait in the queue rather than starting threads up
     * to the maximum.
     */
    private static BlockingQueue<Runnable> workQueue= null;

    private TaskExecutor(int corePoolSize, int maximumPoolSize,
                         long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);

        super.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                pendingTasks.offer(r);
            }
        });
    }

    public static TaskExecutor getInstance(){
        if(instance == null){
            synchronized (TaskExecutor.class){
                if(instance==null){
                    workQueue = new LinkedBlockingQueue<Runnable>();
                    // For example, 4 processors give 8 core threads and a maximum of 16.
                    int taskCount = Runtime.getRuntime().availableProcessors() * 2;
                    int maxTaskCount = Runtime.getRuntime().availableProcessors() * 4;
                    instance = new TaskExecutor(taskCount, maxTaskCount, 60, TimeUnit.SECONDS,workQueue);
                }
            }

        }
        return instance;
    }

    // resubmit a task that was rejected earlier
    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        // poll returns null when nothing was rejected, so usually nothing happens here. At most
        // one held task is moved back per finished task.
        Runnable task = pendingTasks.poll();
        if (task != null)
            super.execute(task);
    }


}
