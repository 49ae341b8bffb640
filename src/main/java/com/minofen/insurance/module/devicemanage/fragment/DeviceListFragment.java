/*
 * Shows the user's bound devices and forwards unbind requests. The view is inflated and bound, a
 * presenter is created with this fragment, and a device list request is sent at once. Requests go
 * out through the module data service with a string tag. Replies come back through eventCallback,
 * which matches that tag and hands the data to the presenter. The progress indicator is turned on
 * when a request is sent and off when a tagged reply with data arrives.
 */
package com.minofen.insurance.module.devicemanage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.DeviceListInfo;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

import com.minofen.insurance.module.devicemanage.presenter.DeviceListPresenter;

public class DeviceListFragment extends FragmentBaseAll{

    private static final boolean DEBUG = false;
    private DeviceListPresenter presenter;
    @Bind(R.id.list_device)
    public ListView mList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the inflated root's layout parameters from XML are not applied
        // against the container.
        View view=inflater.inflate(R.layout.fragment_devicelist, null);
        ButterKnife.bind(this,view);
        initPresenter();
        // The tag "get_deviceList" must match the case label in eventCallback, or the list is
        // never passed to the presenter.
        loadDeviceList();
        return view;
    }

    private void initPresenter() {
        presenter=new DeviceListPresenter(this).init();
    }

    private void loadDeviceList() {

        getUserDeviceList("get_deviceList");

    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        boolean resultHandled = true;


        // Only String tags with non-null data are handled. Any other reply returns false. A String
        // tag that matches no case still returns true.
        if(eventTag instanceof String && data!=null){
            switch ((String)eventTag){
                case "get_deviceList":
                    showProgress(false);
                    presenter.showDeviceList((DeviceListInfo) data);
                    break;
                case "unbind_device":
                    showProgress(false);
                    presenter.handleUnbindResult(resultCode,resultMsg);
                    break;
                default:
                    break;

            }
        }else {
            resultHandled=false;
        }


        return resultHandled;
    }

    // 解绑设备
    public void unBindDeivce(String tag,String deviceNo) {
        showProgress(true);
        getModuleDataServiceMgr().requestUnbindDevice((Object) tag,deviceNo);
    }


    // 获取已绑定的设备列表
    public void getUserDeviceList(String tag){
        showProgress(true);
        getModuleDataServiceMgr().requestUserDeviceList((Object) tag);
    }
}
