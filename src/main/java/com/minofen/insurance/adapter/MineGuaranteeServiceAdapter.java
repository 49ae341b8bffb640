/*
 * Binds a list of service entries into rows of a label, a colored icon and a divider, and opens an
 * entry's url through UrlRouter when its row is tapped. onCreateViewHolder inflates each row,
 * onBindViewHolder looks the child views up by id on every bind, and the click handler finds the
 * entry from the holder's position at click time.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.MineServiceBeanDTO;

import java.util.List;

public class MineGuaranteeServiceAdapter extends RecyclerViewBaseAdapter {

    List<MineServiceBeanDTO> serviceList;
    Context context;


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder, which indexes serviceList without
        // a null check, is not reached.
        return serviceList == null ? 0 : serviceList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        TextView txtService = (TextView) holder.itemView.findViewById(R.id.item_service_txt);
        ImageView image = (ImageView) holder.itemView.findViewById(R.id.item_service_image);
        View layout = holder.itemView.findViewById(R.id.item_layout);
        View viewEvent = holder.itemView.findViewById(R.id.space_view);

        if (serviceList.get(position).serviceName != null) {
            txtService.setText(serviceList.get(position).serviceName);
        }

        // Only the last row hides the spacer: with 5 entries, position 4 gets GONE and positions 0
        // to 3 get VISIBLE. Both branches set it because recycled holders keep their old
        // visibility.
        if (position == serviceList.size() - 1) {
            viewEvent.setVisibility(View.GONE);
        } else {
            viewEvent.setVisibility(View.VISIBLE);
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转路由
                int pos = holder.getAdapterPosition();
                // The position is read at click time rather than captured at bind, so rows that
                // moved after binding still open their current entry. NO_POSITION means the holder
                // is being removed, and the tap is ignored.
                if (pos != RecyclerView.NO_POSITION && serviceList.get(pos).url != null) {
                    new UrlRouter().navigate(context, serviceList.get(pos).url);
                }
            }
        });
        // Icon color repeats every four rows over positions 0 to 7. For example, position 5
        // matches the second check and gets service_dialog_blue. Positions from 8 on match no
        // check, so no drawable is set here.
        if (position == 0 || position == 4) {
            image.setImageDrawable(context.getResources().getDrawable(R.drawable.service_dialog_yellow));
        }
        if (position == 1 || position == 5) {
            image.setImageDrawable(context.getResources().getDrawable(R.drawable.service_dialog_blue));
        }
        if (position == 2 || position == 6) {
            image.setImageDrawable(context.getResources().getDrawable(R.drawable.service_dialog_green));
        }
        if (position == 3 || position == 7) {
            image.setImageDrawable(context.getResources().getDrawable(R.drawable.service_dialog_red));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ServiceViewHolder(inflater.inflate(R.layout.item_service_dialog, parent, false));
    }

    protected MineGuaranteeServiceAdapter() {
        super(null, null);
    }

    class ServiceViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView;
        }
    }
}
