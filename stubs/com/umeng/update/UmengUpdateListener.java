// Stand-in for the Umeng update SDK, which no registry serves.
package com.umeng.update;

public interface UmengUpdateListener {
}
