package com.minofen.insurance.module.fragment.basicfunction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Runs a {@link FunctionConfig}: starts its first step with the flow's parameters as extras,
 * goes on to the second step when the first is finished, and back to the return screen when the
 * second is finished. The steps read the parameters with {@link #getParam(String)}.
 */
public class FlowLauncher {

    private static final FlowLauncher instance = new FlowLauncher();

    private FunctionConfig config;
    private Bundle params = new Bundle();

    private FlowLauncher() {
    }

    public static FlowLauncher getInstance() {
        return instance;
    }

    /**
     * Begins a new flow: the parameters of the last one are dropped.
     */
    public FlowLauncher setConfig(FunctionConfig config) {
        this.config = config;
        this.params = new Bundle();
        return this;
    }

    public FlowLauncher setBundle(Bundle bundle) {
        if (bundle != null) {
            params.putAll(bundle);
        }
        return this;
    }

    public FlowLauncher putParam(String key, String value) {
        params.putString(key, value);
        return this;
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    /**
     * Starts the first step from the screen the flow was configured in.
     */
    public void start() {
        if (config == null || config.context == null) {
            return;
        }
        startStep(config.context, config.firstStep);
    }

    /**
     * The step shown in activity is done: the first step goes on to the second, the second goes
     * back to the return screen, which is brought to the top.
     */
    public void onStepFinished(Activity activity, String stepName) {
        if (config == null || activity == null) {
            return;
        }
        if (activity.getClass() == config.firstStep && config.secondStep != null
                && config.secondStep != config.firstStep) {
            startStep(activity, config.secondStep);
        } else if (config.returnActivity != null) {
            Intent intent = new Intent(activity, config.returnActivity);
            intent.putExtras(params);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            config = null;
        }
        activity.finish();
    }

    /**
     * The user left the step shown in activity: leaving the first or the second step ends the flow.
     */
    public void onBack(Activity activity, String stepName) {
        if (config != null && activity != null && (activity.getClass() == config.firstStep
                || activity.getClass() == config.secondStep)) {
            config = null;
        }
    }

    private void startStep(Activity from, Class<?> step) {
        if (step == null) {
            return;
        }
        Intent intent = new Intent(from, step);
        intent.putExtras(params);
        from.startActivity(intent);
    }
}
