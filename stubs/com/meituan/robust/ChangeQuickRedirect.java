// Stand-in for Meituan Robust (hot-patch SDK, not served by any registry): the redirect that a loaded
// patch would install in a class's changeQuickRedirect field. No patch is ever loaded here.
package com.meituan.robust;

public interface ChangeQuickRedirect {

    boolean isSupport(String methodName, Object[] paramArrayOfObject);

    Object accessDispatch(String methodName, Object[] paramArrayOfObject);
}
