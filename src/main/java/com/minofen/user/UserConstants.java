package com.minofen.user;

/**
 * 页面间传递的 extra 键。发送方与接收方用不同的名字指同一个键：
 * INTRO_STATUS_KEY / KEY_TYPE 由 EXTRA_STATE 读取，KEY_TRANS_OPERATION_TYPE 由 EXTRA_TYPE 读取。
 */
public class UserConstants {
    public static final String EXTRA_STATE = "state";
    public static final String INTRO_STATUS_KEY = EXTRA_STATE;
    public static final String KEY_TYPE = EXTRA_STATE;

    public static final String EXTRA_TYPE = "type";
    public static final String KEY_TRANS_OPERATION_TYPE = EXTRA_TYPE;

    public static final String EXTRA_ACTION = "action";
}
