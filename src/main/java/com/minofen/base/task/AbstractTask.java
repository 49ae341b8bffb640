/*
 * Lets a subclass's execute run only one call at a time, tracks whether the work has finished, and
 * passes outcomes on to registered callbacks. tryRun passes a counter that grows by one on each
 * reported start, and it stops once completion is reported. start passes the fixed maxCount,
 * ignores the finished flag and tells no registered callback. Both wrap execute in a callback that
 * clears running when the subclass reports a start, a failure or completion.
 */
package com.minofen.base.task;

import java.util.HashSet;

public abstract class AbstractTask implements TaskControl {

    /**
     * Set before execute and cleared by any callback, so further tryRun or start calls are ignored
     * until the subclass reports something.
     */
    boolean running = false;

    boolean finished = false;

    int maxCount = 1;

    /**
     * Counter that tryRun hands to execute; it starts equal to maxCount.
     */
    int currentCount = 1;

    /**
     * HashSet ignores a duplicate registration, and the order in which callbacks are notified is
     * unspecified.
     */
    final HashSet<TaskCallback> listeners = new HashSet<>();

    public AbstractTask() {
        this(1);
    }

    public AbstractTask(int maxCount) {
        this.maxCount = maxCount;
        this.currentCount = maxCount;
        this.running = false;
        this.finished = false;
    }

    private void notifyStart() {
        for (TaskCallback cb : listeners) {
            if (cb != null) {
                cb.onStart();
            }
        }
    }

    private void notifyFail() {
        for (TaskCallback cb : listeners) {
            if (cb != null) {
                cb.onFail();
            }
        }
    }

    private void notifyComplete() {
        for (TaskCallback cb : listeners) {
            if (cb != null) {
                cb.onComplete();
            }
        }
    }

    /**
     * The subclass does the work and reports through listener; counter is maxCount from start or
     * currentCount from tryRun, and the task stays busy until a callback arrives.
     */
    public abstract void execute(int counter, TaskCallback listener);

    @Override
    public void addListener(final TaskCallback listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public boolean isIdle() {
        return !running;
    }

    @Override
    public void removeListener(TaskCallback listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    /**
     * Runs even when already finished; its callbacks only reset this object's state and notify no
     * registered listener.
     */
    public void start() {
        if (isIdle()) {
            running = true;
            execute(maxCount, new TaskCallback() {
                               @Override
                               public void onStart() {
                                   running = false;
                                   // With maxCount 3, a reported start leaves currentCount at 4,
                                   // so a later tryRun passes 4.
                                   currentCount = maxCount + 1;
                                   finished = false;
                               }

                               @Override
                               public void onFail() {
                                   running = false;
                               }

                               @Override
                               public void onComplete() {
                                   running = false;
                                   finished = true;
                                   // Completion puts the counter back to maxCount and sets
                                   // finished, which blocks tryRun.
                                   currentCount = maxCount;
                               }
                           }
            );
        }
    }

    @Override
    public void tryRun() {
        if (!isIdle()) {
            return;
        }
        // Once finished, tryRun does nothing; only a start run that reports a start clears
        // finished again.
        if (isFinished()) {
            return;
        }
        running = true;
        execute(currentCount, new TaskCallback() {
                        @Override
                        public void onStart() {
                            running = false;
                            finished = false;
                            // With maxCount 2, the first tryRun passes 2, its start makes it 3, a
                            // later failure leaves 3, and the next tryRun passes 3.
                            currentCount += 1;
                            notifyStart();
                        }

                        @Override
                        public void onFail() {
                            running = false;
                            notifyFail();
                        }

                        @Override
                        public void onComplete() {
                            running = false;
                            finished = true;
                            notifyComplete();
                        }
                    }
        );
    }

}
