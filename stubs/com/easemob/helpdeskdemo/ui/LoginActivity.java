// Stand-in for the Easemob helpdesk library's sign-in screen, which no registry serves. There is no IM
// server to sign in to and chat through, so the screen closes at once.
package com.easemob.helpdeskdemo.ui;

import android.app.Activity;
import android.os.Bundle;

public class LoginActivity extends Activity {

    public static final String KEY_USER = "key_user";
    public static final String KEY_PWD = "key_pwd";
    public static final String KEY_HEAD_PIC = "key_head_pic";
    public static final String KEY_WELCOME = "key_welcome";
    public static final String KEY_ROBOT_WELCOME = "key_robot_welcome";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
