/*
 * Lists service entries as rows, marks the selected one and reports taps to a listener.
 * onBindViewHolder colors the row at selectedIndex green with its selection icon shown, colors all
 * other rows grey with the icon hidden, and hides the divider on the first row. A tap passes the
 * entry's serviceName and position to the listener. The adapter never changes its own selection,
 * so the caller must call setSelectedIndex and refresh.
 */
package com.minofen.insurance.mine.serviceorder;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.ServiceCodeBean;

import java.util.List;

public class ServiceCodeAdapter extends BaseRecyclerAdapter<ServiceCodeBean, RecyclerView.ViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until the index is set.
     */
    private int selectedIndex;
    private MyServiceOrderActivity.OnServiceSelectedListener listener;

    public ServiceCodeAdapter(Context context, List<ServiceCodeBean> list, MyServiceOrderActivity.OnServiceSelectedListener listener) {
        super(context, list);
        this.listener = listener;
    }

    /**
     * Only stores the index and makes no notify call, so rows already drawn keep their old
     * highlight until the caller refreshes them.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Swaps the list reference and redraws every row. selectedIndex is kept, so if it points past
     * the new list, no row is highlighted.
     */
    public void updateData(List<ServiceCodeBean> datas) {
        mData = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ServiceCodeBean bean = mData.get(position);
        ServiceCodeViewHolder viewHolder = (ServiceCodeViewHolder) holder;
        viewHolder.content.setTag(bean.serviceName);

        // Appending "" turns a null name into the text "null" instead of passing null to setText.
        viewHolder.typeText.setText(bean.serviceName + "");

        if (position == 0) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        if (selectedIndex == position) {
            viewHolder.typeText.setTextColor(Color.parseColor("#12c287"));
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.typeText.setTextColor(Color.parseColor("#909090"));
            viewHolder.selectedIcon.setVisibility(View.GONE);
        }

        // The listener is rebuilt on every bind, so it reports the position this view was last
        // bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onServiceSelected(bean.serviceName, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout parameters but without attaching, leaving it to
        // RecyclerView to add the view.
        return new ServiceCodeViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.select_type_popwindow_item, parent, false));
    }

    class ServiceCodeViewHolder extends RecyclerView.ViewHolder {

        public View divider;
        public TextView typeText;
        public RelativeLayout content;
        public ImageView selectedIcon;

        public ServiceCodeViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.line);
            typeText = (TextView) itemView.findViewById(R.id.type_txt);
            content = (RelativeLayout) itemView.findViewById(R.id.content);
            selectedIcon = (ImageView) itemView.findViewById(R.id.selected_type_img);
        }
    }
}
