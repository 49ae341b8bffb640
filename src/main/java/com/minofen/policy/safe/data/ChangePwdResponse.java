/*
 * Reply to the password-change notice sent by AnalyzePresenter.changePassword.
 */
package com.minofen.policy.safe.data;

import com.minofen.base.network.ResponseBase;

public class ChangePwdResponse extends ResponseBase {
    public boolean status;
    public long time;
}
