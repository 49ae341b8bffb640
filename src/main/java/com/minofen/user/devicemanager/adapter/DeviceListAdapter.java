/*
 * Binds the user's login devices to the activity's ListView and lets the user delete one through a
 * confirmation dialog. The adapter must be created after the activity's list exists, and then set
 * up with setup(), which attaches it as adapter and item-click listener and sets the title.
 * setDeviceList replaces the rows. Tapping a row opens the dialog, and confirming sends the row's
 * deviceNo to the activity's delete request. The delete result comes back through onResponse,
 * which on success asks the activity to request the list again.
 */
package com.minofen.user.devicemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.user.R;
import com.minofen.user.devicemanager.activity.DeviceListActivity;
import com.minofen.user.devicemanager.data.DeviceListInfo;

import java.util.ArrayList;

public class DeviceListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private DeviceListActivity activity;
    private ArrayList<DeviceListInfo.DeviceInfo> deviceList;
    private ListView listView;
    private Context context;


    public DeviceListAdapter(DeviceListActivity activity) {
        this.activity = activity;
        // The list view is read once, here, so the activity's mList must already be assigned when
        // the adapter is constructed.
        this.listView = this.activity.mList;
        this.context = this.activity;
    }

    private void setupTitle() {
        activity.setTitle("登录设备管理");
    }

    /**
     * A state of 0 counts as success. Any other state shows the given message as a toast and
     * returns false.
     */
    private boolean checkResponse(int state, String message) {
        if (state == 0) {
            return true;
        }

        ToastUtils.showToastWithFallback(message);

        return false;
    }

    /**
     * Returns this so construction and setup can be chained. Without this call the list shows
     * nothing and taps do nothing.
     */
    public DeviceListAdapter setup() {
        listView.setAdapter(this);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);
        setupTitle();

        return this;
    }

    // Reloads the device list once a deletion has succeeded.
    public void onResponse(int state, String message) {
        if (checkResponse(state, message)) {
            activity.requestDeviceList();
        }
    }


    public void setDeviceList(DeviceListInfo r) {
        // The adapter keeps the reference it is given rather than a copy. notifyDataSetChanged
        // makes the ListView query getCount and getView again.
        deviceList = r.userDeviceList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setDeviceList is called the count is zero, so getView is never asked for a row
        // while deviceList is null.
        return deviceList == null ? 0 : deviceList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A recycled row already carries its holder in its tag, which the ItemHolder constructor
        // set, so only new rows are inflated and looked up.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_devicelist, parent, false);

            holder = ItemHolder.create(convertView);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        holder.nameText.setText(deviceList.get(position).deviceName);

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
        // A new dialog is built on each tap. The row is looked up by the captured position only
        // when confirm is pressed, so if the list is replaced while the dialog is open, that index
        // refers to the new list.
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindHorizontalDivider(View dlg) {
            }

            @Override
            public void bindTitle(TextView dlgTitle) {
                dlgTitle.setText("删除登录设备");
            }

            @Override
            public void bindContent(TextView dlgContent) {
                dlgContent.setText(context.getResources().getString(R.string.devicelist_delete));
            }

            @Override
            public void bindConfirm(TextView dlgConfirm) {
                //设置普通颜色
                dlgConfirm.setText("确认删除");
                dlgConfirm.setTextColor(context.getResources().getColor(R.color.text_blue));
                dlgConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the delete request is made. The result
                        // arrives later through onResponse.
                        dialog.dismiss();

                        activity.requestDeleteDevice(deviceList.get(position).deviceNo);
                    }
                });

            }

            @Override
            public void bindCancel(TextView dlgConfirm) {
                dlgConfirm.setText("取消");
                dlgConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private static class ItemHolder {
        TextView nameText;

        ItemHolder(View view) {
            nameText = view.findViewById(R.id.text);
            // Storing the holder in the tag is what lets getView fetch it again when the row is
            // reused.
            view.setTag(this);
        }

        static ItemHolder create(View view) {
            return new ItemHolder(view);
        }
    }

}
