/*
 * Sends the network requests for a user's "mine" area: to-do events, points, CMS resources and
 * programs, floors and floor services, user info, prompt counts, family data, customer-service
 * counts and a red-dot flag. Each public method builds a parameter map, picks a response class and
 * an ApiUrls endpoint, then hands both to an inherited request helper along with the caller's
 * requestCode and DataCallback. The class keeps no fields, so its methods share no state and can
 * be called in any order.
 */
package com.minofen.insurance.provider;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.data.MineTabServiceCountInfo;
import com.minofen.insurance.data.MineUserInfo;
import com.minofen.insurance.data.XiaoMaEntryInfo;
import com.minofen.insurance.mine.data.CustomerServiceInfo;
import com.minofen.insurance.minev3.data.ExprieRewardRedPonitInfo;
import com.minofen.insurance.minev3.data.MineFloorInfo;
import com.minofen.insurance.minev3.data.MineFloorServiceInfo;
import com.minofen.insurance.minev3.data.MineToDoListInfo;
import com.minofen.insurance.minev3.family.moudle.FamilyDetailPolicyInfo;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.cms.CMS;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MinePointInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineProvider extends PresenterBase {

    /**
     * pageNo and pageSize are added to the base params without any range check, so callers must
     * pass valid paging values.
     */
    public void loadToDoList(int requestCode, int pageNo, int pageSize, DataCallback callback) {
        HashMap<String, Object> params = initParams().getParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        requestSimple(requestCode, MineToDoListInfo.class, HttpMethod.POST, ApiUrls.eventListUrl(), params, false, callback);
    }

    public void loadPoints(int requestCode, DataCallback callback) {
        // Like most methods here, this one starts from the map that initParams() returns, so any
        // common fields it holds go out with the request.
        HashMap<String, Object> params = initParams().getParams();
        requestSimple(requestCode, MinePointInfo.class, HttpMethod.POST, ApiUrls.pointUserUrl(), params, false, callback);
    }

    public void loadCmsService(int requestCode, String resourceCode, DataCallback callback) {
        HashMap<String, Object> params = initParams().getParams();
        params.put("resourceCode", resourceCode);
        requestSimple(requestCode, MineCmsServiceInfo.class, HttpMethod.POST, ApiUrls.resourceByCodeUrl(), params, false, callback);
    }

    public void loadFloor(int requestCode, String appSystem, String tail, DataCallback callback) {
        // A new HashMap is used instead of initParams(), so tail is the only field sent and none
        // of the base params are included.
        HashMap<String, Object> params = new HashMap<>();
        params.put("tail", tail);
        requestSimple(requestCode, MineFloorInfo.class, HttpMethod.POST, ApiUrls.myFloorsUrl(), params, false, callback);
    }

    public void loadFloorService(int requestCode, String deptCode, String serviceCode, String contractId, String tail, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // appSystem is always sent as the string "0" rather than taken from an argument.
        params.put("appSystem", "0");
        params.put("serviceCode", deptCode);
        params.put("channelCode", serviceCode);
        params.put("contactsId", contractId);
        params.put("tail", tail);
        // Before the request, the full parameter map is logged as JSON so the sent values can be
        // checked in debug output.
        LogUtils.debug("===> getFloorServiceData " + GsonUtils.toJson(params));
        requestSimple(requestCode, MineFloorServiceInfo.class, HttpMethod.POST, ApiUrls.floorDetailUrl(), params, false, callback);
    }

    public void loadUserInfo(int requestCode, DataCallback callback) {
        HashMap<String, Object> params = initParams().getParams();
        requestSimple(requestCode, MineUserInfo.class, HttpMethod.POST, ApiUrls.mineInfoV240Url(), params, false, callback);
    }

    public void loadServiceCount(int requestCode, String fatherTypeCodes, DataCallback callback) {
        // The single fatherTypeCodes value is wrapped in a one-element list because menuType is
        // sent as a list; for example, "A" goes out as ["A"].
        List<String> typeCodes = new ArrayList<>();
        typeCodes.add(fatherTypeCodes);
        HashMap<String, Object> params = initParams().getParams();
        params.put("menuType", typeCodes);
        requestSimple(requestCode, MineTabServiceCountInfo.class, HttpMethod.POST, ApiUrls.promptCountUrl(), params, false, callback);
    }

    public void loadCmsServiceAbTest(int requestCode, String resourceCode, String abTest, DataCallback callback) {
        HashMap<String, Object> params = initParams().getParams();
        params.put("resourceCode", resourceCode);
        params.put("abtest", abTest);

        // abtest is also sent as a header
        HashMap<String, String> headers = new HashMap<>();
        headers.put("abtest", abTest);
        // This is the only call here that uses requestDefault, since requestSimple takes no
        // headers map, so abTest ends up in both the body params and the headers.
        requestDefault(requestCode, MineCmsServiceInfo.class, HttpMethod.POST, ApiUrls.resourceContentByCodeUrl(),
                headers, params, false, callback);
    }

    public void loadXiaoMaEntry(int requestCode, DataCallback callback) {
        // An empty, newly built map is sent, without the base params from initParams().
        HashMap<String, Object> params = new HashMap<>();
        requestSimple(requestCode, XiaoMaEntryInfo.class, HttpMethod.POST, ApiUrls.horseSayUrl(), params, false, callback);
    }

    public void loadCustomerService(int requestCode, String accountId, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        requestSimple(requestCode, CustomerServiceInfo.class, HttpMethod.POST, ApiUrls.countUnDeliverUrl(), params, false, callback);
    }

    public void loadFamily(int requestCode, DataCallback callback) {
        // This is the only method here that passes null instead of a parameter map.
        requestSimple(requestCode, MyFamilyResponse.class, HttpMethod.POST, ApiUrls.queryOrCreateFamilyUrl(), null, false, callback);
    }

    public void loadCmsProgram(int requestCode, String programCode, DataCallback callback) {
        // The putParam calls chain on the initParams() result before getParams() returns the map,
        // and the three paging keys are sent with empty-string values.
        HashMap<String, Object> params = initParams().putParam("programCode", programCode)
                .putParam("isNeedPage", "")
                .putParam("pageSize", "")
                .putParam("currPage", "")
                .getParams();
        requestSimple(requestCode, CMS.class, HttpMethod.POST, ApiUrls.cmsProgramUrl(), params, false, callback);
    }

    public void loadFamilyDetail(int requestCode, DataCallback callback) {
        HashMap<String, Object> params = initParams().getParams();
        // This is the only GET request in the class; it passes the same kind of base-param map the
        // POST methods use.
        requestSimple(requestCode, FamilyDetailPolicyInfo.class, HttpMethod.GET, ApiUrls.familySummaryUrl(), params, false, callback);
    }

    public void loadFloorServiceByChannel(int requestCode, String channelCode, DataCallback callback) {
        // It hits the same endpoint and response type as loadFloorService, but channelCode is the
        // only field sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelCode", channelCode);
        requestSimple(requestCode, MineFloorServiceInfo.class, HttpMethod.POST, ApiUrls.floorDetailUrl(), params, false, callback);
    }

    public void loadExpiredRewardRedPoint(int requestCode, DataCallback callback) {
        HashMap<String, Object> params = initParams().getParams();
        requestSimple(requestCode, ExprieRewardRedPonitInfo.class, HttpMethod.POST, ApiUrls.isHaveRedDotUrl(), params, false, callback);
    }
}
