/*
 * Contract for a task that can be asked whether it is idle or finished, told to try running, and
 * watched through start, failure and completion callbacks.
 */
package com.minofen.base.task;

public interface TaskControl {

    interface TaskCallback {

        void onStart();

        void onFail();

        void onComplete();

    }

    void addListener(TaskCallback listener);

    boolean isIdle();

    void removeListener(TaskCallback listener);

    boolean isFinished();

    void tryRun();

}
