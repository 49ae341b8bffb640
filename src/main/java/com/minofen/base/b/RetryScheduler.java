/*
 * Runs one scheduled attempt at a time and keeps track of the count passed to each attempt. A
 * subclass implements schedule and reports back through the RetryListener it receives. That inner
 * listener clears running, updates the count and the stopped flag, then forwards the outcome to
 * every registered listener. start always uses the initial value and is the only way out of a
 * stopped state, through a success. next uses the current count and is refused once a cancel has
 * stopped the scheduler.
 */
package com.minofen.base.b;

import java.util.HashSet;

/**
 * 执行重试操作.
 */
public abstract class RetryScheduler implements Retryable {
    /**
     * True from scheduling an attempt until its callback. While it is true, both start and next do
     * nothing.
     */
    private boolean running = false;
    /**
     * Set by a cancel callback. It blocks next until an attempt scheduled by start succeeds.
     */
    private boolean stopped = false;
    private int initialDelay = 1;
    /**
     * The value next passes to schedule. With the default of 1, a successful start sets it to 2,
     * and successive successful next calls pass 2, 3, 4 and so on.
     */
    private int currentCount = 1;

    /**
     * A HashSet, so adding the same listener twice registers it only once, and the order of
     * notification is not defined.
     */
    private final HashSet<RetryListener> listeners = new HashSet<RetryListener>();

    public RetryScheduler() {
        this(1);
    }

    private RetryScheduler(int initialDelay) {
        super();
        this.currentCount = this.initialDelay = initialDelay;
        this.running = false;
        this.stopped = false;
    }

    @Override
    public boolean isIdle() {
        return !running;
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

    /**
     * 开始重试操作.
     */
    public void start() {
        if (isIdle()) {
            running = true;

            // stopped is not checked here, so start can resume scheduling after a cancel.
            schedule(initialDelay, new RetryListener() {
                /**
                 * 成功后，下一次从初始值加一开始.
                 */
                @Override
                public void onSuccess() {
                    running = false;
                    currentCount = RetryScheduler.this.initialDelay + 1;
                    stopped = false;
                    notifySuccess();
                }

                /**
                 * 失败时只结束本次运行.
                 */
                @Override
                public void onFailure() {
                    // Leaves currentCount as it was, e.g. still 1 right after construction, so the
                    // next call to next schedules that same value.
                    running = false;
                    notifyFailure();
                }

                /**
                 * 取消后停止后续的所有重试，并重置计数.
                 */
                @Override
                public void onCancel() {
                    running = false;
                    stopped = true;
                    currentCount = RetryScheduler.this.initialDelay;
                    notifyCancel();
                }
            });
        }
    }

    @Override
    public void next() {
        if (isIdle() && !isStopped()) {
            running = true;
            schedule(currentCount, new RetryListener() {

                @Override
                public void onSuccess() {
                    running = false;
                    stopped = false;
                    // Raises the value that the next call to next will pass.
                    ++currentCount;
                    notifySuccess();
                }

                @Override
                public void onFailure() {
                    // The count does not change, so a following next retries with the same value.
                    running = false;
                    notifyFailure();
                }

                @Override
                public void onCancel() {
                    // Unlike a cancel during start, this keeps currentCount as it is.
                    running = false;
                    stopped = true;
                    notifyCancel();
                }

            });
        }
    }

    /**
     * Each notify method runs after running has been cleared, so a listener can call start or next
     * from inside the callback without being refused as busy.
     */
    private void notifySuccess() {
        for (RetryListener listener : listeners) {
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    private void notifyFailure() {
        for (RetryListener listener : listeners) {
            if (listener != null) {
                listener.onFailure();
            }
        }
    }

    private void notifyCancel() {
        for (RetryListener listener : listeners) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    @Override
    public void addListener(RetryListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(RetryListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * running is cleared only inside l's callbacks, so start and next stay blocked until the
     * implementation calls one of them. The first argument is the initial value when called from
     * start and the current count when called from next.
     */
    public abstract void schedule(int initialDelay, RetryListener l);

}
