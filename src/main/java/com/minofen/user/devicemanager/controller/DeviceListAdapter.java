/*
 * Lists the signed-in devices in the activity's list view, one row per device showing its name,
 * and lets the user remove one through a confirm dialog. The activity builds the adapter, calls
 * setup to attach it, then supplies data through setDeviceList. Tapping a row opens the dialog,
 * whose confirm button dismisses it and asks the activity to delete that row's device number.
 * handleResult takes a request outcome: scene 0 makes the activity reload the list, and any other
 * scene shows the result text as a toast. Most methods first offer the call to PatchProxy and
 * return the patch's result instead of running their own body when one is supported.
 */
package com.minofen.user.devicemanager.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.user.R;
import com.minofen.user.devicemanager.activity.DeviceListActivity;
import com.minofen.user.devicemanager.data.DeviceListInfo;

import java.util.ArrayList;

@NBSInstrumented
public class DeviceListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    // Hot-fix redirect used by Robust patches
    public static ChangeQuickRedirect changeQuickRedirect;
    private DeviceListActivity activity;
    /**
     * Read from the activity's mList in the constructor, so that field must already be set when
     * the adapter is created.
     */
    private ListView listView;
    /**
     * Stays null until setDeviceList runs; getCount reports 0 meanwhile, so the list asks for no
     * rows.
     */
    private ArrayList<DeviceListInfo.DeviceInfo> devices;
    private Context context;

    /**
     * The same activity object serves both as the callback target and as the Context used for
     * inflation and resources.
     */
    public DeviceListAdapter(DeviceListActivity context) {
        this.activity = context;
        this.listView = context.mList;
        this.context = context;
    }

    /**
     * Call once after construction: it binds this adapter as both data source and item-click
     * listener of the list, removes row dividers and sets the screen title, then returns this so
     * the call can be chained.
     */
    public DeviceListAdapter setup() {
        // When a patch for this method is loaded, isSupported is true and the patch's result is
        // returned in place of the body below; the same guard opens the other patched methods.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17754, new Class[0], DeviceListAdapter.class);
        if (patchResult.isSupported) {
            return (DeviceListAdapter) patchResult.result;
        }
        listView.setAdapter(this);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);
        setTitle();
        return this;
    }

    private void setTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.showTitle("登录设备管理");
    }

    @Override
    public int getCount() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17756, new Class[0], Integer.TYPE);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        return devices != null ? devices.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 17757, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (patchResult.isSupported) {
            return (View) patchResult.result;
        }
        ViewHolder holder;
        // A fresh row is inflated only when there is no recycled view; ViewHolder.from tags the
        // new view, so a recycled row's getTag later returns that same holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_devicelist, parent, false);
            holder = ViewHolder.from(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position indexes straight into the current device list.
        holder.deviceNameView.setText(devices.get(position).deviceName);
        return convertView;
    }

    public void setDeviceList(DeviceListInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 17758, new Class[]{DeviceListInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the list from info by reference, so info must not be null; notifyDataSetChanged
        // makes the list re-query getCount and redraw its rows.
        devices = info.userDeviceList;
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 17759, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The enter and exit calls bracket the whole handler, including the dialog setup.
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // Declared final so the nested button listeners can dismiss this same dialog.
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindHorizontalDivider(View view) {
            }

            @Override
            public void bindTitle(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 17762, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText("删除登录设备");
            }

            @Override
            public void bindContent(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 17763, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText(context.getResources().getString(R.string.devicelist_delete));
            }

            @Override
            public void bindConfirm(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 17764, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText("确认删除");
                // The confirm label is tinted with the text_blue colour resource.
                textView.setTextColor(context.getResources().getColor(R.color.text_blue));
                textView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17766, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The dialog closes before the delete request goes out.
                        dialog.dismiss();
                        // The device is looked up when confirm is tapped, using the position
                        // captured when the row was tapped, so the index is applied to whichever
                        // list is current at that moment.
                        activity.requestDeleteDevice(devices.get(position).deviceNo);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 17765, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText("取消");
                textView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17767, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Cancel only closes the dialog; no request is sent.
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
        NBSActionInstrumentation.onItemClickExit();
    }

    public void handleResult(int scene, String result) {
        if (PatchProxy.proxy(new Object[]{new Integer(scene), result}, this, changeQuickRedirect, false, 17760, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a scene of 0 triggers a fresh device-list request; on any other scene checkResult
        // has already shown the message.
        if (checkResult(scene, result)) {
            activity.requestDeviceList();
        }
    }

    private boolean checkResult(int scene, String result) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(scene), result}, this, changeQuickRedirect, false, 17761, new Class[]{Integer.TYPE, String.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (scene == 0) {
            return true;
        }
        // A non-zero scene is treated as failure, and the result string itself is the message
        // shown.
        ToastUtils.showToastWithFallback(result);
        return false;
    }

    /**
     * Caches the row's name TextView so a recycled row skips the findViewById lookup.
     */
    private static class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        TextView deviceNameView;

        ViewHolder(View rootView) {
            deviceNameView = (TextView) rootView.findViewById(R.id.text);
            // Storing the holder as the view's tag is what lets getView recover it from
            // convertView.
            rootView.setTag(this);
        }

        static ViewHolder from(View rootView) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 17768, new Class[]{View.class}, ViewHolder.class);
            if (patchResult.isSupported) {
                return (ViewHolder) patchResult.result;
            }
            return new ViewHolder(rootView);
        }
    }
}
