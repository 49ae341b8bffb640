/*
 * Single-method callback that receives the outcome of a slider check as a string.
 */
package com.minofen.validate.eat;

/**
 * 防刷验证回调接口
 */
public interface ZaValidateEatCalBack {
    public void callBack(String data);
}
