/*
 * Builds CMS program POST requests on top of PresenterBase.requestSimple, passing the caller's
 * request type id and callback through unchanged. Two methods call the V241 endpoint, with
 * programCode as a list and an extraParam JSON string carrying location, and parse the response as
 * CMSProgramBean. The other three use the builder from initParams with a single program code
 * against the older endpoint, parsed as CMSProgram or CMS. The transformData override reduces a
 * CMS response to its material list.
 */
package com.minofen.user.cms;

import com.google.gson.JsonObject;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.LocationUtil;
import com.minofen.user.api.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CmsProgramRequest extends PresenterBase {

    /**
     * Returns cmsProgram.materialVOList for CMS data; a null cmsProgram throws inside the try and
     * yields null, and any non-CMS data, such as a CMSProgramBean or CMSProgram response, also
     * yields null.
     */
    @Override
    protected Object transformData(int id, Object data) {
        if (data instanceof CMS) {
            try {
                return ((CMS) data).cmsProgram.materialVOList;
            } catch (Throwable e) {
                // missing program or material list yields null
            }
        }
        return null;
    }

    /**
     * CMS服务
     */
    public void requestProgramByCode(int type, String programCode, String isNeedPage, String isNeedChild, String isNeedMaterial, String pageSize, String currPage, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The single code is wrapped in a list so the request body has the same programCode shape
        // as requestProgramsByCodes.
        List<String> programCodes = new ArrayList<>();
        programCodes.add(programCode);
        params.put("programCode", programCodes);
        params.put("isNeedPage", isNeedPage);
        params.put("isNeedChild", isNeedChild);
        params.put("isNeedMaterial", isNeedMaterial);
        params.put("pageSize", pageSize);
        params.put("currPage", currPage);
        // extraParam is sent as a serialized JSON string, not a nested object; this variant
        // carries only the area code.
        JsonObject json = new JsonObject();
        json.addProperty("adCode", LocationUtil.getAdCode());
        params.put("extraParam", json.toString());
        requestSimple(type, CMSProgramBean.class, HttpMethod.POST, ApiUrls.cmsProgramV241Url(), params, false, callback);

    }

    public void requestProgramsByCodes(int type, List<String> programCodes, String isNeedPage, String isNeedChild, String isNeedMaterial, String pageSize, String currPage, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The caller's list is placed in the map by reference.
        params.put("programCode", programCodes);
        params.put("isNeedPage", isNeedPage);
        params.put("isNeedChild", isNeedChild);
        params.put("isNeedMaterial", isNeedMaterial);
        params.put("pageSize", pageSize);
        params.put("currPage", currPage);

        // This variant sends longitude and latitude in extraParam instead of the area code.
        JsonObject json = new JsonObject();
        json.addProperty("longitude", LocationUtil.getLongitude());
        json.addProperty("latitude", LocationUtil.getLatitude());
        params.put("extraParam", json.toString());
        requestSimple(type, CMSProgramBean.class, HttpMethod.POST, ApiUrls.cmsProgramV241Url(), params, false, callback);
    }

    public void requestProgram(int type, String programCode, String isNeedChild, String pageSize, String currPage, DataCallback callback) {
        Class<CMSProgram> object = CMSProgram.class;
        // Paging fields are sent as empty strings, so the caller cannot set paging here.
        HashMap<String, Object> params = initParams()
                .putParam("programCode", programCode)
                .putParam("isNeedPage", "")
                .putParam("pageSize", "")
                .putParam("currPage", "")
                .getParams();
        requestSimple(type, object, HttpMethod.POST, ApiUrls.cmsProgramUrl(), params, false, callback);
    }

    public void requestCmsPage(int type, String programCode, String isNeedPage, String pageSize, String currPage, DataCallback callback) {
        Class<CMS> object = CMS.class;
        // Paging values come from the caller; the CMS response class is the one transformData
        // unwraps into a material list.
        HashMap<String, Object> params = initParams()
                .putParam("programCode", programCode)
                .putParam("isNeedPage", isNeedPage)
                .putParam("pageSize", pageSize)
                .putParam("currPage", currPage)
                .getParams();
        requestSimple(type, object, HttpMethod.POST, ApiUrls.cmsProgramUrl(), params, false, callback);
    }

    public void requestCmsByCode(int type, String programCode, DataCallback callback) {
        Class<CMS> object = CMS.class;
        // Same request as requestCmsPage with every paging field blanked.
        HashMap<String, Object> params = initParams()
                .putParam("programCode", programCode)
                .putParam("isNeedPage", "")
                .putParam("pageSize", "")
                .putParam("currPage", "")
                .getParams();
        requestSimple(type, object, HttpMethod.POST, ApiUrls.cmsProgramUrl(), params, false, callback);
    }
}
