/*
 * A serializable result with code, amount and message as strings, shaped like
 * NewRunnerRewardResult.
 */
package com.minofen.insurance.running.model;

import java.io.Serializable;

public class WithDrawResult implements Serializable {
    public String code;
    public String amount;
    public String message;
}
