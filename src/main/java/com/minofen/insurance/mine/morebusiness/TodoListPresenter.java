/*
 * Posts a paged to-do event list request. pageNo and pageSize are added to the base parameters,
 * the response is parsed as MineToDoListInfo, and it goes to dataCallback, with id passed through
 * to requestSimple.
 */
package com.minofen.insurance.mine.morebusiness;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.insurance.minev3.data.MineToDoListInfo;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class TodoListPresenter extends PresenterBase {

    public void requestList(int id, int pageNo, int pageSize, DataCallback dataCallback) {
        HashMap<String, Object> map = initParams().getParams();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        requestSimple(id, MineToDoListInfo.class, HttpMethod.POST, ApiUrls.eventListUrl(), map, false, dataCallback);
    }
}
