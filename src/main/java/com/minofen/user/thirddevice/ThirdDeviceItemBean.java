/*
 * Network response carrying one string result on top of ResponseBase.
 */
package com.minofen.user.thirddevice;

import com.minofen.base.network.ResponseBase;

public class ThirdDeviceItemBean extends ResponseBase {
    public String result;
}
