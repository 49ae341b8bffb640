/*
 * Builds POST requests for CMS programs, resources and common info, each through
 * BasePresenter.request with a caller-chosen requestId and a DataCallback that gets the outcome.
 * The methods differ in their UrlConfig endpoint, their parameter map and the response class they
 * name. queryProgram, queryResourceBean and queryResource start from resetParams(), while
 * queryPrograms and queryCommonInfo build a fresh HashMap. convertData returns the CMSItem list
 * for a CMS response and null for any other data.
 */
package com.minofen.user.cms;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.LocationUtil;
import com.minofen.user.api.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * cms请求处理
 */
public class CmsRequestService extends BasePresenter {
    /**
     * Checked through PatchProxy.proxy at the start of each query method; when that call reports
     * isSupported, the method returns without sending a request.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object convertData(int requestId, Object data) {
        // Unwraps cmsProgram.materialVOList from a CMS response; any other type, including the
        // result classes of the other queries, converts to null.
        if (data instanceof CMS) {
            List<CMSItem> list = null;
            try {
                // A null cmsProgram or any other exception is swallowed, and the result is then
                // null.
                list = ((CMS) data).cmsProgram.materialVOList;
            } catch (Throwable e) {

            }
            return list;
        }
        return null;
    }

    /**
     * 获取对应code的cms信息
     */
    public void queryProgram(int requestId, String programCode, DataCallback callback) {

        if (PatchProxy.proxy(new Object[]{new Integer(requestId), programCode, callback}, this, changeQuickRedirect, false, 16827,
                new Class[]{int.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // Paging values go out as empty strings, so this call sends no page size or page index.
        HashMap<String, Object> param = resetParams()
                .putParam("programCode", programCode)
                .putParam("isNeedPage", "")
                .putParam("pageSize", "")
                .putParam("currPage", "")
                .getParams();
        // The response is parsed as CMS, so convertData applies to it.
        request(requestId, CMS.class, HttpMethod.POST, UrlConfig.getCmsProgramUrl(), param, false, callback);
    }

    /**
     * Fetches a resource by code and parses the response as CmsResourceBean, with resourceCode
     * added to the reset base parameters.
     */
    public <T> void queryResourceBean(int requestId, String resourceCode, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), resourceCode, callback}, this, changeQuickRedirect, false, 16828,
                new Class[]{int.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> param = resetParams().getParams();
        param.put("resourceCode", resourceCode);
        request(requestId, CmsResourceBean.class, HttpMethod.POST, UrlConfig.getCmsResourceByCodeUrl(), param, false, callback);
    }

    /**
     * 查询cms资源
     */
    public <T> void queryResource(int requestId, String resourceCode, Class<T> tClass, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), resourceCode, tClass, callback}, this, changeQuickRedirect, false, 16829,
                new Class[]{int.class, String.class, Class.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> param = resetParams().getParams();
        param.put("resourceCode", resourceCode);
        // Same endpoint and parameters as queryResourceBean, but the caller chooses the response
        // class.
        request(requestId, tClass, HttpMethod.POST, UrlConfig.getCmsResourceByCodeUrl(), param, false, callback);
    }

    /**
     * 查询cms栏目
     */
    public void queryPrograms(int requestId, String programCode, String needPage, String needChild,
                              String needMaterial, String pageSize, String pageIndex, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), programCode, needPage, needChild, needMaterial, pageSize, pageIndex, callback}, this, changeQuickRedirect, false, 16831,
                new Class[]{int.class, String.class, String.class, String.class, String.class, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A fresh map, not resetParams(), so only the entries put below are sent.
        HashMap<String, Object> param = new HashMap<>();
        List<String> programCodeLists = new ArrayList<>();
        // The single programCode is sent as a one-element list.
        programCodeLists.add(programCode);

        param.put("programCode", programCodeLists);
        param.put("isNeedPage", needPage);
        param.put("isNeedChild", needChild);
        param.put("isNeedMaterial", needMaterial);
        param.put("pageSize", pageSize);
        param.put("currPage", pageIndex);

        // The location is sent as a JSON string inside a form value; for example, adCode "A1"
        // gives extraParam {"adCode":"A1"}, and a null adCode gives {"adCode":null}.
        JsonObject extra4PostJson = new JsonObject();
        String adCode = LocationUtil.getAdCode();

        extra4PostJson.addProperty("adCode", adCode);
        param.put("extraParam", extra4PostJson.toString());

        request(requestId, CMSProgramBean.class, HttpMethod.POST, UrlConfig.getCmsProgramV241Url(), param, false, callback);
    }

    /**
     * 通过code 获取commonCms 信息
     */
    public void queryCommonInfo(int requestId, String resourceCode, String duplicateRemoval, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), resourceCode, duplicateRemoval, callback}, this, changeQuickRedirect, false, 16832,
                new Class[]{int.class, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends only resourceCode and duplicateRemoval, both passed through unchanged, and parses
        // the response as CommonCmsInfo.
        HashMap<String, Object> param = new HashMap<>();
        param.put("resourceCode", resourceCode);
        param.put("duplicateRemoval", duplicateRemoval);
        request(requestId, CommonCmsInfo.class, HttpMethod.POST, UrlConfig.getCmsCommonResourceByCodeUrl(), param, false, callback);
    }
}
