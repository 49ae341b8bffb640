/*
 * Lists CMS items as rows of a name and an icon taken from a fixed cycle of three drawables, and
 * passes a tapped item to CmsNavigator. The data, inflater and context come from the base adapter.
 */
package com.minofen.insurance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CmsNavigator;

import java.util.ArrayList;
import java.util.List;

public class TopicTextListAdapter extends RecyclerViewBaseAdapter {

    /**
     * Filled once when the class loads, and the insertion order sets the order of the icon cycle.
     */
    static List<Integer> iconResIds = new ArrayList<>();

    static {
        iconResIds.add(R.drawable.icon_topic_green);
        iconResIds.add(R.drawable.icon_topic_blue);
        iconResIds.add(R.drawable.icon_topic_orange);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mData == null || mData.size() == 0 || !(holder instanceof TxtVH)) {
            return;
        }
        TxtVH vh = (TxtVH) holder;
        final CMSItem item = (CMSItem) mData.get(position);
        // The icon index is position modulo 3. For example, position 4 gives 4 % 3 = 1, which is
        // the second drawable, so icons repeat every three rows.
        vh.icon.setImageResource(iconResIds.get(position % iconResIds.size()));
        vh.desc.setText(item.getName());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CmsNavigator.getInstance().jump(mContext,item);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View pView = mInflater.inflate(R.layout.item_topic_text, parent, false);
        return new TxtVH(pView);
    }

    protected TopicTextListAdapter() {
        super(null, null);
    }

    public class TxtVH extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView desc;

        /**
         * Child views are looked up once per holder, not on every bind.
         */
        public TxtVH(View view) {
            super(view);
            icon = view.findViewById(R.id.topic_icon);
            desc = view.findViewById(R.id.topic_desc);
        }
    }
}
