// Stand-in for the Easemob IM SDK, which no registry serves.
package com.easemob;

public interface EMCallBack {
}
