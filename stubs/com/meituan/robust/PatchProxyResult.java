// Stand-in for Meituan Robust (hot-patch SDK, not served by any registry): the answer of PatchProxy.proxy.
package com.meituan.robust;

public class PatchProxyResult {

    public boolean isSupported;

    public Object result;
}
