package com.minofen.insurance.module.devicemanage.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.DeviceListInfo;
import com.minofen.insurance.module.devicemanage.fragment.DeviceListFragment;

import java.util.ArrayList;

/**
 * The device list page's list: each bound device by name; a tap asks to confirm and then has the
 * page unbind that device; after an unbind the list is asked for again.
 */
public class DeviceListPresenter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private final DeviceListFragment fragment;
    private ArrayList<DeviceListInfo.DeviceInfo> devices;

    public DeviceListPresenter(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    public DeviceListPresenter init() {
        fragment.mList.setAdapter(this);
        fragment.mList.setDivider(null);
        fragment.mList.setOnItemClickListener(this);
        return this;
    }

    public void showDeviceList(DeviceListInfo info) {
        devices = info.userDeviceList;
        notifyDataSetChanged();
    }

    /**
     * A successful unbind (code 0) reloads the list; a failed one shows the answer's message.
     */
    public void handleUnbindResult(int resultCode, String resultMsg) {
        if (resultCode == 0) {
            fragment.getUserDeviceList("get_deviceList");
        } else {
            ToastUtils.showToastWithFallback(resultMsg);
        }
    }

    @Override
    public int getCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_devicelist, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text)).setText(devices.get(position).deviceName);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(fragment.getActivity(), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView title) {
                title.setText("删除登录设备");
            }

            @Override
            public void bindContent(TextView content) {
                content.setText(fragment.getString(R.string.devicelist_delete));
            }

            @Override
            public void bindConfirm(TextView confirm) {
                confirm.setText("确认删除");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        fragment.unBindDeivce("unbind_device", devices.get(position).deviceNo);
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancel) {
                cancel.setText("取消");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}
