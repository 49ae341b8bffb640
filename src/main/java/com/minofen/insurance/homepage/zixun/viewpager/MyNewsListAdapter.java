/*
 * Backs the "my news" list by handing every view-holder call to a MyNewsDelegateManager that
 * shares this adapter's item list, footer flag and inflater. Events from the manager come back
 * through one listener. A removal is passed on to the DeleteListener set by the owner. A changed
 * MyPkInfo is written into the data in place, and the ComplexListView is refreshed.
 */
package com.minofen.insurance.homepage.zixun.viewpager;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.views.ComplexListView;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapterWithFooter;
import com.minofen.insurance.homepage.zixun.data.MyPkInfo;
import com.minofen.insurance.homepage.zixun.viewpager.zxholder.MyNewsDelegateManager;

import java.util.List;

public class MyNewsListAdapter extends RecyclerViewBaseAdapterWithFooter<Object> {
    /**
     * Assigned by the owner and used only when an item changes, so it must be set before any
     * change event arrives.
     */
    public ComplexListView listView;
    DeleteListener deleteListener;
    String tag = "";
    MyNewsDelegateManager delegateManager;

    public MyNewsListAdapter(Context context, List<Object> items, boolean isHiddenFooter, String tag) {
        super(context, items, isHiddenFooter);
        this.tag = tag;
        delegateManager = new MyNewsDelegateManager(context, items, tag, isHiddenFooter, mInflater);
        delegateManager.setOnItemActionListener(new MyNewsDelegateManager.OnItemActionListener() {
            @Override
            public void onItemRemoved(int position) {
                // Requires setDeleteListener to have been called first, since the listener is used
                // here with no null check.
                deleteListener.deleteAction(position);
            }

            @Override
            public void onItemChanged(int position, Object item) {
                // Ignores anything other than a MyPkInfo. The list slot is replaced in place, so
                // the list keeps the same length.
                if (item != null && item instanceof MyPkInfo) {
                    mData.set(position, (MyPkInfo) item);
                    // Passes the inverse of showFooter, so the refresh is told whether the footer
                    // is hidden.
                    listView.updateData(!showFooter);
                }
            }
        });
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setFooterHidden(boolean isHidden) {
        // The footer flag is kept in two places, this adapter's showFooter and the delegate
        // manager. Both are updated so they stay in step.
        showFooter = !isHidden;
        delegateManager.setFooterHidden(isHidden);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegateManager.createViewHolder(viewType, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegateManager.bindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return delegateManager.getItemViewType(position);
    }

    public interface DeleteListener {
        public void deleteAction(int position);
    }
}
