// Stand-in for the Umeng feedback SDK, which no registry serves.
package com.umeng.fb;

public interface SyncListener {
}
