/*
 * Renders the third-party device screen. It inflates activity_thirddevice, and once
 * bindButterKnife runs it sets a DeviceListAdapter on the RecyclerView. It then fills the adapter
 * from the Result that the presenter delivers. showDevices puts a local step-count entry at the
 * head of the list. Each row shows the name, the icon and the bound state, and reports taps to the
 * DeviceClickListener layer.
 */
package com.minofen.user.thirddevice;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcViewBase;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.user.R;

public class ThirdDeviceViewController extends MvcViewBase<ThirdDeviceViewController.DeviceClickListener> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Created in bindButterKnife. showDevices uses it, so it must not be called before binding.
     */
    private DeviceListAdapter adapter;

    public ThirdDeviceViewController(MvcActBase act, DeviceClickListener layer) {
        super(act, layer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_thirddevice;
    }

    @Override
    public void bindButterKnife(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false , 18986, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        } else {
            super.bindButterKnife(view);
            activity.showTitle("设备绑定");
            adapter = new DeviceListAdapter();
            list.setAdapter(adapter);
        }
    }

    public void showDevices(ThirdDeviceListBean.Result result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false , 18987, new Class[]{ThirdDeviceListBean.Result.class}, Void.TYPE).isSupported) {
            return;
        } else if (result == null) {
        } else {
            // Entry for the phone's own step counter, shown first
            ThirdDeviceListBean.Info info = new ThirdDeviceListBean.Info();
            // 9999 matches the adapter case that picks local_data_icon. iconUrl stays null, so
            // that drawable is shown.
            info.type = 9999;
            info.name = "本机步数";
            // The entry is inserted into result.list itself, so that list must be non-null, which
            // the presenter's merge ensures for a non-null Result. Passing the same Result twice
            // adds the entry twice.
            result.list.add(0, info);
            adapter.setItems(result.list);
        }
    }

    class DeviceListAdapter extends BaseRecyclerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onBindItem(RecyclerView.ViewHolder holder, int position, Object item) {
            VH vh = (VH) holder;
            bindItem(vh, position, (ThirdDeviceListBean.Info) item);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return inflateViewHolder(parent, type);
        }

        public void bindItem(VH viewHolder, int position, final ThirdDeviceListBean.Info info) {
            if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position), info}, this, changeQuickRedirect, false , 18988, new Class[]{VH.class, Integer.TYPE, ThirdDeviceListBean.Info.class}, Void.TYPE).isSupported) {
                return;
            } else if (info == null) {
            } else {
                // Bound rows show the tag and hide the arrow. INVISIBLE keeps the arrow's space in
                // the layout, while GONE removes the tag entirely for unbound rows.
                viewHolder.tagBind.setVisibility(info.isBinded ? View.VISIBLE : View.GONE);
                viewHolder.name.setText(info.name);
                viewHolder.goIcon.setVisibility(info.isBinded ? View.INVISIBLE : View.VISIBLE);
                // The fallback icon is chosen by type. For example, type 4 gives fitbit_icon,
                // while a type outside the listed cases keeps place_holder_image_2.
                int iconId = R.drawable.place_holder_image_2;
                switch (info.type) {
                    case 3:
                        iconId = R.drawable.xm_icon;
                        break;
                    case 6:
                        iconId = R.drawable.withtings_icon;
                        break;
                    case 5:
                        iconId = R.drawable.jawbone_icon;
                        break;
                    case 4:
                        iconId = R.drawable.fitbit_icon;
                        break;
                    case 2:
                        iconId = R.drawable.bohe_icon;
                        break;
                    case 9999:
                        iconId = R.drawable.local_data_icon;
                        break;
                }
                // A non-empty iconUrl always takes precedence over the type icon and is loaded by
                // URI into the SimpleDraweeView.
                if (!TextUtils.isEmpty(info.iconUrl)) {
                    viewHolder.icon.setImageURI(info.iconUrl);
                } else {
                    viewHolder.icon.setImageResource(iconId);
                }
                // A new listener is set on every bind, so a recycled row reports the Info it
                // currently shows, captured through the final parameter.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false , 18990, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        } else {
                            // The layer call sits between the NBS instrumentation enter and exit
                            // calls, so the whole handler is measured.
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            layer.onDeviceClick(info);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }
                });
            }
        }

        public VH inflateViewHolder(ViewGroup parent, int type) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(type)}, this, changeQuickRedirect, false , 18989, new Class[]{ViewGroup.class, Integer.TYPE}, VH.class);
            if (proxyResult.isSupported) {
                return (VH) proxyResult.result;
            } else {
                // attachToRoot is false because RecyclerView adds the row itself, while parent
                // still supplies the layout params.
                return new VH(LayoutInflater.from(activity).inflate(R.layout.item_thirddevice, parent, false));
            }
        }

        class VH extends BaseViewHolder {
            @BindView(R.id.icon)
            SimpleDraweeView icon;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.tag_bind)
            TextView tagBind;
            @BindView(R.id.go_icon)
            View goIcon;

            public VH(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Implemented by the layer passed to the constructor. It receives the tapped row's Info,
     * including the local 9999 entry.
     */
    interface DeviceClickListener {
        void onDeviceClick(ThirdDeviceListBean.Info info);
    }
}
