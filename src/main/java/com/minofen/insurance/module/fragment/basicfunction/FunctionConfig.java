package com.minofen.insurance.module.fragment.basicfunction;

import android.app.Activity;

/**
 * The screens of a two-step function (e.g. verify the user, then set the password) that
 * {@link FlowLauncher} runs: the screen it starts from, the first and the second step, and the
 * screen it returns to when the second step is done.
 */
public class FunctionConfig {

    final Activity context;
    final Class<?> startActivity;
    final Class<?> firstStep;
    final Class<?> secondStep;
    final Class<?> returnActivity;

    public FunctionConfig(Activity context, Class<?> startActivity, Class<?> firstStep, Class<?> secondStep,
                          Class<?> returnActivity) {
        this.context = context;
        this.startActivity = startActivity;
        this.firstStep = firstStep;
        this.secondStep = secondStep;
        this.returnActivity = returnActivity;
    }
}
