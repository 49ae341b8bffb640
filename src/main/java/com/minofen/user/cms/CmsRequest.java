/*
 * Builds parameter maps for content-program POST requests and passes them to the inherited request
 * call, choosing an endpoint and response class for each method. The methods differ in how
 * programCode is sent (the caller's list, a one-element list, or a single string) and in what
 * extraParam holds (LocationUtil coordinates or an area code). convertData maps a CMS response to
 * its material list and any other object to null.
 */
package com.minofen.user.cms;

import com.google.gson.JsonObject;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.LocationUtil;
import com.minofen.user.api.ApiEndpoints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * cms相关请求
 */
public class CmsRequest extends BasePresenter {

    @Override
    protected Object convertData(int requestCode, Object data) {
        // Stays null unless data is a CMS, so CMSProgramBean, CMSProgram or any other object comes
        // back as null.
        List<CMSItem> list = null;
        if (data instanceof CMS) {
            // A null cmsProgram throws a NullPointerException on this line; the empty catch
            // absorbs it and any other throwable, and null is returned.
            try {
                list = ((CMS) data).cmsProgram.materialVOList;
            } catch (Throwable e) {

            }
        }
        return list;
    }

    /**
     * 获取cms的内容
     */
    public void requestProgramList(int requestCode, List<String> programCode, String isNeedPage, String isNeedChild,
            String isNeedMaterial, String pageSize, String currPage, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The caller's list is put in unchanged, while the ad-code methods wrap a single code in a
        // new list.
        params.put("programCode", programCode);
        params.put("isNeedPage", isNeedPage);
        params.put("isNeedChild", isNeedChild);
        params.put("isNeedMaterial", isNeedMaterial);
        params.put("pageSize", pageSize);
        params.put("currPage", currPage);

        // The coordinates are packed into a JsonObject and stored under extraParam as its JSON
        // string, so the map holds text rather than a JsonObject.
        JsonObject extraParams = new JsonObject();
        extraParams.addProperty("longitude", LocationUtil.getLongitude());
        extraParams.addProperty("latitude", LocationUtil.getLatitude());
        params.put("extraParam", extraParams.toString());

        request(requestCode, CMSProgramBean.class, HttpMethod.POST, ApiEndpoints.getCmsProgramV241Url(), params, false,
                callback);
    }

    public void requestProgramByCode(int requestCode, String programCode, String isNeedPage, String pageSize,
            String currPage, DataCallback callback) {
        // Only programCode is taken from the arguments, and isNeedPage, pageSize and currPage go
        // out as empty strings; the response is parsed as CMSProgram.
        HashMap<String, Object> params = resetParams().putParam("programCode", programCode)
                .putParam("isNeedPage", "")
                .putParam("pageSize", "")
                .putParam("currPage", "")
                .getParams();
        request(requestCode, CMSProgram.class, HttpMethod.POST, ApiEndpoints.getCmsProgramUrl(), params, false,
                callback);
    }

    /**
     * 获取cms的内容
     */
    public void requestProgramsByAdCode(int requestCode, String programCode, String isNeedPage, String isNeedChild,
            String isNeedMaterial, String pageSize, String currPage, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Wrapping the single code gives the same list-valued programCode that requestProgramList
        // sends to the same endpoint.
        List<String> code = new ArrayList<>();
        code.add(programCode);
        params.put("programCode", code);
        params.put("isNeedPage", isNeedPage);
        params.put("isNeedChild", isNeedChild);
        params.put("isNeedMaterial", isNeedMaterial);
        params.put("pageSize", pageSize);
        params.put("currPage", currPage);

        JsonObject extraParams = new JsonObject();
        // Carries only the area code from LocationUtil, with no longitude or latitude.
        extraParams.addProperty("adCode", LocationUtil.getAdCode());
        params.put("extraParam", extraParams.toString());

        request(requestCode, CMSProgramBean.class, HttpMethod.POST, ApiEndpoints.getCmsProgramV241Url(), params, false,
                callback);
    }

    public void requestCmsPage(int requestCode, String programCode, String isNeedPage, String pageSize, String currPage,
            DataCallback callback) {
        HashMap<String, Object> params = resetParams().putParam("programCode", programCode)
                .putParam("isNeedPage", isNeedPage)
                .putParam("pageSize", pageSize)
                .putParam("currPage", currPage)
                .getParams();
        // Paging values pass through as given, and the CMS response type is the one convertData
        // reduces to materialVOList.
        request(requestCode, CMS.class, HttpMethod.POST, ApiEndpoints.getCmsProgramUrl(), params, false, callback);
    }

    /**
     * 获取cms的内容
     */
    public void requestProgramsForAd(int requestCode, String programCode, String isNeedPage, String isNeedChild,
            String isNeedMaterial, String pageSize, String currPage, DataCallback callback) {
        // Builds the same body as requestProgramsByAdCode; only the endpoint differs,
        // getNewCmsProgramUrl instead of the V241 one.
        HashMap<String, Object> params = new HashMap<>();
        List<String> code = new ArrayList<>();
        code.add(programCode);
        params.put("programCode", code);
        params.put("isNeedPage", isNeedPage);
        params.put("isNeedChild", isNeedChild);
        params.put("isNeedMaterial", isNeedMaterial);
        params.put("pageSize", pageSize);
        params.put("currPage", currPage);

        JsonObject extraParams = new JsonObject();
        extraParams.addProperty("adCode", LocationUtil.getAdCode());
        params.put("extraParam", extraParams.toString());

        request(requestCode, CMSProgramBean.class, HttpMethod.POST, ApiEndpoints.getNewCmsProgramUrl(),
                params, false,
                callback);
    }

    /**
     * 获取cms的内容
     */
    public void requestCmsByCode(int requestCode, String programCode, DataCallback callback) {
        // Takes only a code, sends the paging keys as empty strings, and asks for a CMS response,
        // which convertData unwraps.
        HashMap<String, Object> params = resetParams().putParam("programCode", programCode)
                .putParam("isNeedPage", "")
                .putParam("pageSize", "")
                .putParam("currPage", "")
                .getParams();
        request(requestCode, CMS.class, HttpMethod.POST, ApiEndpoints.getCmsProgramUrl(), params, false,
                callback);
    }
}
