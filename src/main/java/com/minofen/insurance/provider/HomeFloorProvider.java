/*
 * Sends POST requests for home floor data, floor services, policy change sync and step anchor
 * upload, each with request id 0 and a new parameter map. convertData returns the raw payload for
 * url id 99 and hands every other id to CmsRequest.
 */
package com.minofen.insurance.provider;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LocationUtil;
import com.minofen.insurance.data.GuaranteeSyncData;
import com.minofen.insurance.homepage.data.FloorServiceInfo;
import com.minofen.insurance.homepage.data.MultiFloorInfo;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.cms.CmsRequest;
import com.minofen.user.step.StepAnchor;

import java.util.HashMap;
import java.util.List;

public class HomeFloorProvider extends CmsRequest {
    @Override
    protected Object convertData(int urlId, Object jObject) {
        // Every method here passes id 0, so their responses take the super.convertData branch;
        // only id 99 comes back unconverted.
        if (urlId != 99) {
            return super.convertData(urlId, jObject);
        } else {
            return jObject;
        }
    }

    // 请求首页多层级数据
    public void getMultiFloorInfo(DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        // clientCity is whatever LocationUtil.getAdCode() returns at call time, so the value sent
        // follows the current location code.
        params.put("clientCity", LocationUtil.getAdCode());
        request(0, MultiFloorInfo.class, HttpMethod.POST, ApiEndpoints.getMarsFloorsUrl(), params, false, dataCallback);
    }

    // 保单变更同步
    public void syncGuarantees(GuaranteeSyncData params, DataCallback dataCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // params is dereferenced without a check, so a null argument throws NullPointerException
        // before any request is made.
        map.put("guaranteeList", params.getGuaranteeList());
        map.put("type", params.getType());
        request(0, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getSyncGuaranteeUrl(), map, false, dataCallback);
    }

    // 请求楼层服务数据
    public void getFloorServices(String fddData, DataCallback dataCallback) {

        HashMap<String, Object> params = new HashMap<>();
        // The caller's fddData string is sent under the key channelEnName.
        params.put("channelEnName", fddData);
        request(0, FloorServiceInfo.class, HttpMethod.POST, ApiEndpoints.getMarsServiceDetailUrl(), params, false, dataCallback);
    }

    // 运动步数同步
    public void uploadStepAnchors(List<StepAnchor> anchors, DataCallback dataCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // The whole list goes into the map as one value under anchors, not spread into separate
        // entries.
        map.put("anchors", anchors);
        request(0, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getCornucopiaStepSyncUrl(), map, false, dataCallback);
    }
}
