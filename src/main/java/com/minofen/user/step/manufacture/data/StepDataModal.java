/*
 * Serializable pair of a day string and that day's summed step count, built by MiuiStepProvider.
 */
package com.minofen.user.step.manufacture.data;

import java.io.Serializable;

/**
 * 第三方步数数据
 */

public class StepDataModal implements Serializable {
    String date;
    int step;

    public StepDataModal(String date, int step) {
        this.date = date;
        this.step = step;
    }
}
