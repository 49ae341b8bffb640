/*
 * Sends the paged to-do list request. The page number and size are put into the base presenter's
 * parameter map, and the result is POSTed to the event-list URL. The reply is parsed as
 * MineToDoListInfo and handed to the caller's DataCallback.
 */
package com.minofen.insurance.mine.morebusiness;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.insurance.minev3.data.MineToDoListInfo;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class MyRemindBusinessPresenter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * requestId is passed through to request unchanged, so the callback gets back the same id the
     * caller supplied.
     */
    public void requestTodoList(int requestId, int pageNo, int PageSize, DataCallback cb) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), new Integer(pageNo), new Integer(PageSize), cb}, this,
                changeQuickRedirect, false, 5598, new Class[]{int.class, int.class, int.class, DataCallback.class},
                void.class).isSupported) {
            return;
        }
        // The pageNo and pageSize keys are added to whatever map resetParams() yields, so a
        // caller's page 2 of size 10 becomes pageNo=2, pageSize=10.
        HashMap<String, Object> params = resetParams().getParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", PageSize);
        request(requestId, MineToDoListInfo.class, HttpMethod.POST, UrlConfig.getEventListUrl(), params, false, cb);
    }
}
