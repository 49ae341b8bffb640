/*
 * Drives the network calls for the third-party device screen and hands results to a
 * ThirdDeviceView. loadDevices and loadDeviceItems first call the view's prepare, then send a GET.
 * On success they call handleResponse with null before passing the data on, and deliverResponse
 * forwards other responses to handleResponse. loadDevices also merges the added and notAdded lists
 * into result.list, marking each entry's bound state, before the view gets it. uploadSteps and
 * uploadDevices POST step and device data, and neither touches the view.
 */
package com.minofen.user.thirddevice;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.mvc.MvcPresenterBase;
import com.minofen.base.mvp.mvc.MvcResponseHandler;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.MainThreadCallback;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ListUtils;
import com.minofen.mobile.thirdparty.MiaoDeviceInfo;
import com.minofen.mobile.thirdparty.MiaoStepData;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdDevicePresenter extends MvcPresenterBase<ThirdDevicePresenter.ThirdDeviceView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The second argument is the view. The base class keeps it, and this class reaches it through
     * the field named presenter.
     */
    public ThirdDevicePresenter(Context context, ThirdDeviceView presenter) {
        super(context, presenter);
    }

    public void loadDevices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false , 18977, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            presenter.prepare();
            Map<String, Object> parmas = new HashMap<>();
            // Without user data, accountId is sent as an empty string rather than failing on a
            // null user.
            parmas.put("accountId", UserManager.getInstance().getUserData() == null ? "" : UserManager.getInstance().getUserData().getAccountId());
            NetCaller.requestWithParams(ThirdDeviceListBean.class, HttpMethod.GET, UrlConfig.getThirdAuthedUrl(), parmas, false, new MainThreadCallback<ThirdDeviceListBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void deliverSuccess(ThirdDeviceListBean response) {
                    handleResponse(response);
                }

                public void handleResponse(ThirdDeviceListBean response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false , 18982, new Class[]{ThirdDeviceListBean.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        // The view receives null here before the data is shown, the same pairing
                        // that loadDeviceItems uses.
                        presenter.handleResponse((ResponseBase) null);
                        // mergeResult must run before showDevices. It builds result.list, which
                        // the view then inserts into and hands to its adapter.
                        mergeResult(response);
                        presenter.showDevices(response.result);
                    }
                }

                @Override
                public void deliverResponse(ResponseBase response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false , 18983, new Class[]{ResponseBase.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        presenter.handleResponse(response);
                    }
                }
            });
        }
    }

    /**
     * 上传步数
     */
    public void uploadSteps(String accountId, List<MiaoStepData> steps) {
        if (PatchProxy.proxy(new Object[]{accountId, steps}, this, changeQuickRedirect, false , 18978, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        } else {
            Map<String, Object> parmas = new HashMap<>();
            parmas.put("accountId", accountId);
            // The whole step list goes into the body. deviceSn and deviceId come only from its
            // first entry.
            parmas.put("thirdSDKStepsList", steps);
            // 取第一条数据上传sn号和deviceId
            if (steps != null && steps.size() > 0) {
                MiaoStepData data = steps.get(0);
                parmas.put("deviceSn", data.deviceSn);
                parmas.put("deviceId", data.deviceId);
                NetCaller.requestWithParams(ThirdDeviceListBean.class, HttpMethod.POST, UrlConfig.getThirdUploadSdkInfoUrl(), parmas, false, new MainThreadCallback<ThirdDeviceListBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void deliverSuccess(ThirdDeviceListBean response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ThirdDeviceListBean response) {
                    }

                    @Override
                    public void deliverResponse(ResponseBase response) {
                    }
                });
            }
        }
    }

    /**
     * 上传数据
     */
    public void uploadDevices(String accountId, List<MiaoDeviceInfo> devices) {
        if (PatchProxy.proxy(new Object[]{accountId, devices}, this, changeQuickRedirect, false , 18979, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        } else {
            Map<String, Object> parmas = new HashMap<>();
            parmas.put("accountId", accountId);
            // Unlike uploadSteps, this request is sent even when devices is null or empty.
            parmas.put("thirdSDKDeviceList", devices);
            NetCaller.requestWithParams(ThirdDeviceListBean.class, HttpMethod.POST, UrlConfig.getThirdSdkBindAccountUrl(), parmas, false, new MainThreadCallback<ThirdDeviceListBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void deliverSuccess(ThirdDeviceListBean response) {
                    handleResponse(response);
                }

                public void handleResponse(ThirdDeviceListBean response) {
                }

                @Override
                public void deliverResponse(ResponseBase response) {
                }
            });
        }
    }

    public void loadDeviceItems(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false , 18980, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            presenter.prepare();
            Map<String, Object> parmas = new HashMap<>();
            // type is the only query parameter. The reply is parsed as ThirdDeviceItemBean rather
            // than ThirdDeviceListBean.
            parmas.put("type", type);
            NetCaller.requestWithParams(ThirdDeviceItemBean.class, HttpMethod.GET, UrlConfig.getThirdAuthUrl(), parmas, false, new MainThreadCallback<ThirdDeviceItemBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void deliverSuccess(ThirdDeviceItemBean response) {
                    handleItems(response);
                }

                public void handleItems(ThirdDeviceItemBean response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false , 18984, new Class[]{ThirdDeviceItemBean.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        presenter.handleResponse((ResponseBase) null);
                        presenter.showItems(response);
                    }
                }

                @Override
                public void deliverResponse(ResponseBase response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false , 18985, new Class[]{ResponseBase.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        presenter.handleResponse(response);
                    }
                }
            });
        }
    }

    // Builds result.list from the added entries (bound) followed by the not-added ones
    private void mergeResult(ThirdDeviceListBean response) {
        // A null result leaves the response untouched, and showDevices then receives null.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false , 18981, new Class[]{ThirdDeviceListBean.class}, Void.TYPE).isSupported) {
            return;
        } else if (response.result == null) {
        } else {
            // list is replaced rather than appended to, so any list already present in the
            // response is discarded.
            response.result.list = new ArrayList<>();
            ArrayList<ThirdDeviceListBean.Info> added = response.result.added;
            ArrayList<ThirdDeviceListBean.Info> notAdded = response.result.notAdded;
            if (!ListUtils.isEmpty(added)) {
                for (int i = 0; i < added.size(); i++) {
                    ThirdDeviceListBean.Info info = added.get(i);
                    // Null entries are skipped, so list can be shorter than added plus notAdded.
                    // For example, added [A, null] with notAdded [B] gives list [A, B], with A
                    // bound and B not.
                    if (info != null) {
                        info.isBinded = true;
                        response.result.list.add(info);
                    }
                }
            }
            if (!ListUtils.isEmpty(notAdded)) {
                for (int i = 0; i < notAdded.size(); i++) {
                    ThirdDeviceListBean.Info info = notAdded.get(i);
                    if (info != null) {
                        info.isBinded = false;
                        response.result.list.add(info);
                    }
                }
            }
        }
    }

    /**
     * The view side that this presenter drives. prepare and handleResponse are inherited from
     * MvcResponseHandler, while showDevices receives the merged Result and showItems the
     * ThirdDeviceItemBean.
     */
    public static abstract class ThirdDeviceView extends MvcResponseHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract void showDevices(ThirdDeviceListBean.Result result);

        public abstract void showItems(ThirdDeviceItemBean response);
    }
}
