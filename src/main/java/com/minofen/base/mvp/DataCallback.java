/*
 * Page-side receiver of request results, told apart by requestId.
 */
package com.minofen.base.mvp;

import com.minofen.base.network.ResponseBase;

/**
 * 全局数据回调
 */
public interface DataCallback {

    public void onDataBack(int requestId, Object data);

    public void onNoData(int requestId, ResponseBase base);

}
