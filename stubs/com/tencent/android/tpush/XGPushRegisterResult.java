// Stand-in for the Tencent XG push SDK, which no registry serves. No push server is reached: nothing
// registers, so there is no token and no message arrives.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
