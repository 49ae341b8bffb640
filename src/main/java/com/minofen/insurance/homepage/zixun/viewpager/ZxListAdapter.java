/*
 * Feeds a RecyclerView of mixed news rows through a ZxNewsAdapter, which chooses view types and
 * creates and binds the holders. The same items list is given to both this adapter and the holder
 * manager. One footer row is added after the data. The manager's listener reports clicks, and this
 * adapter then removes or replaces rows in the shared list. The channel code from getAppCode is
 * pushed to the manager before each holder is created.
 */
package com.minofen.insurance.homepage.zixun.viewpager;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.homepage.zixun.data.InterestedLabelList;
import com.minofen.insurance.homepage.zixun.data.ZXZhuanTiDto;
import com.minofen.insurance.homepage.zixun.viewpager.zxholder.ZXFooterDelegate;
import com.minofen.insurance.homepage.zixun.viewpager.zxholder.ZxNewsAdapter;

import java.util.List;

public class ZxListAdapter extends RecyclerViewBaseAdapter<Object> {
    String listId = "";
    public ZxNewsAdapter holderManager;
    private String appCode = "APP00";

    public ZxListAdapter(Context context, long fId, List<Object> items, ZxNewsAdapter.OnLoadMoreListener zxFooterListener, String zxCode) {
        super(context, items);
        // Turns the numeric id into its decimal string, for example 42 becomes "42".
        listId = fId + "";
        holderManager = new ZxNewsAdapter(context, listId, items, zxFooterListener, zxCode);
        holderManager.setListener(new ZxNewsAdapter.ZxAdapterListener() {
            @Override
            public void onItemClick(int position) {
                // Positions past the end of the list, such as the footer row, are ignored.
                if (position < mData.size()) {
                    mData.remove(position);
                    notifyItemRemoved(position);
                    // Sends a full refresh right after the removal notice, so all rows rebind and
                    // their positions change.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onLabelClick(InterestedLabelList labelBean, int position) {
                if (position < mData.size()) {
                    // A row is replaced only if it already holds an InterestedLabelList. Removing
                    // and adding at the same index swaps the item and keeps the list length
                    // unchanged.
                    if (mData.get(position) instanceof InterestedLabelList) {
                        mData.remove(position);
                        mData.add(position, labelBean);
                        notifyItemChanged(position);
                        notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onTopicClick(int position, ZXZhuanTiDto dto) {
                if (position < mData.size()) {
                    // A row is replaced only if it already holds a ZXZhuanTiDto.
                    if (mData.get(position) instanceof ZXZhuanTiDto) {
                        mData.set(position, dto);
                        notifyItemChanged(position);
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public void setData(List<Object> items) {
        // Gives this adapter and the holder manager the same list reference, so later changes to
        // the list are seen by both.
        this.mData = items;
        holderManager.setItems(items);
        notifyDataSetChanged();
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        // Blank input is ignored and the previous code, "APP00" at first, is kept.
        if (StringUtils.isBlank(appCode)) {
            return;
        }
        this.appCode = appCode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // The current channel code is set on the manager before it creates each view holder.
            holderManager.setChannelCode(getAppCode());
            return holderManager.createViewHolder(viewType, parent);
        } catch (Exception e) {
            LogUtils.error("zxListAdapter onCreateViewHolder exception: " + e.toString());
            // The error is logged first and then thrown again with the view type added, so a
            // failure to create a holder still stops the list.
            throw new IllegalStateException("zxListAdapter onCreateViewHolder failed for view type " + viewType, e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Binds only positions inside the data. With 3 items the item count is 4, so positions
            // 0 to 2 are bound and position 3, the footer, is skipped here.
            if (mData != null && mData.size() - 1 >= position) {
                holderManager.bindViewHolder(holder, position);
            }
        } catch (Exception e) {
            // Bind errors are logged with the holder's class name and then swallowed, so one bad
            // row does not stop the list.
            LogUtils.error("zxListAdapter onBindViewHolder exception: " + holder.getClass().getName() + e.toString());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return holderManager.getItemType(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, so no footer is shown either.
        if (mData == null) {
            return 0;
        }
        // one extra row for the footer
        return mData.size() + 1;
    }

    public ZXFooterDelegate getFooterDelegate() {
        return holderManager.getFooterDelegate();
    }
}
