// Stand-in for the Weex SDK, which no registry serves. There is no JS engine: a render reports an exception
// to the render listener, on the main thread.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC, APPEND_ONCE
}
