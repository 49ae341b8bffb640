package cn.jalvovio.core.lib.task;

/**
 * A piece of work for the SDK's thread pools.
 */
public abstract class Task implements Runnable {

    @Override
    public void run() {
        execute();
    }

    /**
     * Does the work on the calling thread.
     */
    public abstract void execute();
}
