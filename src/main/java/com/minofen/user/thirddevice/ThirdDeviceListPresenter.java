/*
 * Loads third-party device data from the backend and hands it to a view; it also uploads SDK step
 * data and device lists. Each load first shows loading on the view held as presenter, then sends
 * the request. On a failure response the handler gets that response. On success the handler gets
 * null, then the parsed bean is shown. loadDeviceList also merges the bound and unbound devices
 * into one list before showing it. The two upload methods post and ignore both callbacks.
 */
package com.minofen.user.thirddevice;

import android.content.Context;

import com.minofen.base.mvp.mvc.ContextPresenter;
import com.minofen.base.mvp.mvc.ResponseHandler;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.MainThreadCallback;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ListUtils;
import com.minofen.mobile.thirdparty.MiaoDeviceInfo;
import com.minofen.mobile.thirdparty.MiaoStepData;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdDeviceListPresenter extends ContextPresenter<ThirdDeviceView> {
    protected ThirdDeviceListPresenter(Context context, ThirdDeviceView contextMvpView) {
        super(context, contextMvpView);
    }

    
    /**
     * Rebuilds result.list from added, each marked bound, followed by notAdded, each marked
     * unbound; null entries are skipped. For example, added [A, B] and notAdded [C] give list
     * [A(true), B(true), C(false)]. A null result leaves the response untouched.
     */
    private void mergeDeviceList(ThirdDeviceListBean response) {
        if (response.result == null) {
            return;
        }

        // A fresh list on every call means a repeated merge of the same response does not
        // duplicate entries.
        response.result.list = new ArrayList<>();

        ArrayList<ThirdDeviceListBean.Info> added = response.result.added;
        ArrayList<ThirdDeviceListBean.Info> notAdded = response.result.notAdded;
        if (!ListUtils.isEmpty(added)) {
            for (int i = 0; i < added.size(); i++) {
                ThirdDeviceListBean.Info item = added.get(i);
                if (item != null) {
                    item.isBinded = true;
                    response.result.list.add(item);
                }
            }
        }

        if (!ListUtils.isEmpty(notAdded)) {
            for (int i = 0; i < notAdded.size(); i++) {
                ThirdDeviceListBean.Info item = notAdded.get(i);
                if (item != null) {
                    item.isBinded = false;
                    response.result.list.add(item);
                }
            }
        }
    }

    
    /**
     * Fetches the device item for one type and passes the parsed bean to showDeviceItem.
     */
    public void loadDevicesByType(int type) {
        presenter.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        NetCaller.sendWithBody(ThirdDeviceItemBean.class, HttpMethod.GET, ApiUrls.thirdDeviceItemUrl(), params, false, new MainThreadCallback<ThirdDeviceItemBean>() {
            @Override
            public void deliverResponse(ResponseBase response) {
                presenter.handleResponse(response);
            }

            @Override
            public void deliverSuccess(ThirdDeviceItemBean response) {
                // Success also goes through handleResponse, with null, so the same handler runs on
                // both paths before the item is shown.
                presenter.handleResponse(null);
                presenter.showDeviceItem(response);
            }
        });
    }

    
    /**
     * A null or empty list sends nothing. deviceSn and deviceId come from the first entry only,
     * while the whole list goes under thirdSDKStepsList.
     */
    public void uploadStepData(String accountId, List<MiaoStepData> data) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("thirdSDKStepsList", data);
        if (data != null && data.size() > 0) {
            MiaoStepData step = data.get(0);
            params.put("deviceSn", step.deviceSn);
            params.put("deviceId", step.deviceId);
            // Both callbacks are empty, so neither the result nor a failure reaches the caller or
            // the view.
            NetCaller.sendWithBody(ResponseBase.class, HttpMethod.POST, ApiUrls.uploadStepDataUrl(), params, false, new MainThreadCallback<ThirdDeviceListBean>() {
                @Override
                public void deliverResponse(ResponseBase response) {

                }

                @Override
                public void deliverSuccess(ThirdDeviceListBean response) {

                }
            });
        }
    }

    
    /**
     * Unlike uploadStepData, this posts even when deviceList is null or empty, and the outcome is
     * ignored.
     */
    public void uploadDeviceList(String accountId, List<MiaoDeviceInfo> deviceList) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("thirdSDKDeviceList", deviceList);
        NetCaller.sendWithBody(ResponseBase.class, HttpMethod.POST, ApiUrls.uploadDeviceListUrl(), params, false, new MainThreadCallback<ThirdDeviceListBean>() {
            @Override
            public void deliverResponse(ResponseBase response) {

            }

            @Override
            public void deliverSuccess(ThirdDeviceListBean response) {

            }
        });
    }

    
    public void loadDeviceList() {
        presenter.showLoading();
        Map<String, Object> params = new HashMap<>();
        // With no logged-in user data, an empty accountId is sent rather than skipping the
        // request.
        params.put("accountId", UserManager.getInstance().getUserData() == null ? "" : UserManager.getInstance().getUserData().getAccountId());
        NetCaller.sendWithBody(ThirdDeviceListBean.class, HttpMethod.GET, ApiUrls.thirdDeviceListUrl(), params, false, new MainThreadCallback<ThirdDeviceListBean>() {
            @Override
            public void deliverResponse(ResponseBase response) {
                presenter.handleResponse(response);
            }

            @Override
            public void deliverSuccess(ThirdDeviceListBean response) {
                presenter.handleResponse(null);
                // The merge must run before showDeviceList so the view receives the combined
                // result.list. If result is null, the view is handed null.
                mergeDeviceList(response);
                presenter.showDeviceList(response.result);
            }
        });
    }

    
    /**
     * View contract that the presenter calls back into once a load succeeds.
     */
    public abstract static class ThirdDeviceView extends ResponseHandler {
        
        public abstract void showDeviceList(ThirdDeviceListBean.Result response);

        
        public abstract void showDeviceItem(ThirdDeviceItemBean response);
    }
}
