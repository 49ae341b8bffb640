// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// One instruction line of the verification screen: the text of the current facial action, shown in
// the view it wraps, with the action's time limit.
package com.cytalin.face.oliveappfaceverificationsdk.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

public class InstructionView {

    private View view;
    private Handler handler;
    private String instruction = "";
    private int actionType;
    private long timeLimit;
    private long timerStart;

    public InstructionView(Activity activity, Handler handler, View view) {
        this.handler = handler;
        this.view = view;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setTimeLimit(long timeLimitInMilliSec) {
        this.timeLimit = timeLimitInMilliSec;
    }

    /** Shows the instruction text in the view. */
    public void refresh() {
        if (view instanceof TextView) {
            ((TextView) view).setText(instruction);
        }
    }

    public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /** Starts the action's time limit; when it runs out the instruction is hidden. */
    public void startTimer() {
        timerStart = SystemClock.uptimeMillis();
        final long start = timerStart;
        if (handler != null && timeLimit > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (timerStart == start) {
                        hide();
                    }
                }
            }, timeLimit);
        }
    }

    public void release() {
        timerStart = 0;
        handler = null;
        view = null;
    }
}
