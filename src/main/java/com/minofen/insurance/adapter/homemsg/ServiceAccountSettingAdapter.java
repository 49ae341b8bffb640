package com.minofen.insurance.adapter.homemsg;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.homemsg.SubscribeMsgData;
import com.minofen.insurance.provider.HomeMessageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The service accounts of ServiceAccountSettingActivity, subscribed or not, each with a switch that
 * subscribes (1) or unsubscribes (0) it through the message switch endpoint, as the service account
 * page's subscribe button does.
 */
public class ServiceAccountSettingAdapter extends BaseRecyclerAdapter<SubscribeMsgData, RecyclerView.ViewHolder> {

    HomeMessageProvider provider = new HomeMessageProvider();

    public ServiceAccountSettingAdapter(Context context, ArrayList<SubscribeMsgData> list) {
        super(context, list);
    }

    public void setData(List<SubscribeMsgData> data) {
        mData = data;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(mInflater.inflate(R.layout.service_account_setting_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VH vh = (VH) holder;
        final SubscribeMsgData data = mData.get(position);
        FrescoUtils.setImage(vh.icon, data.iconUrl);
        vh.name.setText(data.name);
        vh.subscribed.setOnCheckedChangeListener(null);
        vh.subscribed.setChecked(data.hasSubscribed == 1);
        vh.subscribed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, final boolean isChecked) {
                provider.updateMessageStatus(HomeMessageProvider.requestCode6, data.id, isChecked ? 1 : 0, new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object obj) {
                        data.hasSubscribed = isChecked ? 1 : 0;
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase obj) {
                        // the switch goes back to the state the server keeps
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    static class VH extends RecyclerView.ViewHolder {
        BaseDraweeView icon;
        TextView name;
        Switch subscribed;

        VH(View itemView) {
            super(itemView);
            icon = (BaseDraweeView) itemView.findViewById(R.id.img_service_account_icon);
            name = (TextView) itemView.findViewById(R.id.tv_service_account_name);
            subscribed = (Switch) itemView.findViewById(R.id.switch_service_account);
        }
    }
}
