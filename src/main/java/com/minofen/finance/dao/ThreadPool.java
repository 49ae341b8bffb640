/*
 * Process-wide thread pool whose core size is twice the processor count and whose maximum is four
 * times it, over an unbounded work queue. Because that queue is unbounded, the pool stays at the
 * core size and rejects tasks only after shutdown. Rejected tasks are kept in a side queue instead
 * of throwing, and after each task finishes one of them is submitted again.
 */
package com.minofen.finance.dao;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool extends ThreadPoolExecutor {
	private final BlockingQueue<Runnable> rejectTasks = new LinkedBlockingQueue<Runnable>();

	private ThreadPool(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
		super.setRejectedExecutionHandler(new RejectedExecutionHandler() {
			@Override
			public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
				// offer on an unbounded LinkedBlockingQueue never blocks.
				rejectTasks.offer(r);
			}
		});
	}

	private static BlockingQueue<Runnable> bq = null;
	private static volatile ThreadPool tp = null;

	/**
	 * Double-checked locking; tp is volatile, so other threads see the pool only once it is fully
	 * built.
	 */
	public static ThreadPool getInstance() {
		if (tp == null) {
			// 双层锁定
			synchronized (ThreadPool.class) {
				if (tp == null) {
					bq = new LinkedBlockingQueue<Runnable>();
					int corePoolSize = Runtime.getRuntime()
							.availableProcessors() * 2;
					int maximumPoolSize = Runtime.getRuntime()
							.availableProcessors() * 4;
					tp = new ThreadPool(corePoolSize, maximumPoolSize, 60,
							TimeUnit.SECONDS, bq);
				}
			}
		}
		return tp;
	}

	@Override
	protected void afterExecute(Runnable r, Throwable t) {
		// Resubmits at most one kept task per finished task; if it is rejected again, the handler
		// puts it back in the side queue.
		Runnable task = rejectTasks.poll();
		if (task != null) {
			super.execute(task);
		}
	}

}
