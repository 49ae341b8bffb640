/*
 * A serializable result with code, amount and message, all held as strings.
 */
package com.minofen.insurance.running.model;

import java.io.Serializable;

public class NewRunnerRewardResult implements Serializable {
    public String code;
    public String amount;
    public String message;
}
