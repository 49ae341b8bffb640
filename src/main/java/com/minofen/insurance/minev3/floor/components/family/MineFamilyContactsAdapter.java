/*
 * Shows family members as a row of tappable tabs, giving the tab at selectedPosition a green
 * circle background and green text and the others grey text. setItems and setSelectedPosition swap
 * the data or the selection, redraw every row and clear the loading flag. A tap stores its
 * position and passes the member to OnMemberSelectListener. The loading flag is only stored here;
 * callers set it and read it back through isLoading.
 */
package com.minofen.insurance.minev3.floor.components.family;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;

import java.util.ArrayList;

public class MineFamilyContactsAdapter extends RecyclerView.Adapter {
    /**
     * Set by callers through setLoading and cleared each time items or a selection are applied.
     */
    private boolean loading = false;

    private ArrayList<SingleFamilyMemberInfo> items;

    private Context context;

    /**
     * Starts at 0, so the first member is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    private OnMemberSelectListener listener;

    class VH extends RecyclerView.ViewHolder {
        TextView text;

        SimpleDraweeView icon;

        RelativeLayout topLayout;

        View spaceView;

        public VH(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.tab_icon);
            text = itemView.findViewById(R.id.tab_text);
            topLayout = itemView.findViewById(R.id.top);
            spaceView = itemView.findViewById(R.id.space);
        }
    }

    public MineFamilyContactsAdapter(Context context, OnMemberSelectListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void setItems(ArrayList<SingleFamilyMemberInfo> items) {
        this.items = items;
        notifyDataSetChanged();
        setLoading(false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new VH(inflater.inflate(R.layout.layout_family_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        VH vh = (VH) holder;
        // Only the last row shows its trailing space view; the else branch hides it again when a
        // holder that showed it is reused for another row.
        if (position == items.size() - 1) {
            vh.spaceView.setVisibility(View.VISIBLE);
        } else {
            vh.spaceView.setVisibility(View.GONE);
        }
        SingleFamilyMemberInfo item = items.get(position);
        if (item != null) {
            // An empty name or a null relation drawable clears whatever the recycled holder last
            // showed.
            if (!TextUtils.isEmpty(item.name)) {
                vh.text.setText(item.name);
            } else {
                vh.text.setText("");
            }
            Drawable drawable = FamilyMemberHelper.getRelationDrawable(context, item);
            if (drawable != null) {
                vh.icon.setImageDrawable(drawable);
            } else {
                vh.icon.setImageDrawable(null);
            }
            // Both branches set background and colour, so a reused holder never keeps the
            // highlight from its previous row.
            if (selectedPosition == position) {
                vh.topLayout.setBackground(context.getResources().getDrawable(R.drawable.mine_family_green_circle_bg));
                vh.text.setTextColor(Color.parseColor("#12C287"));
            } else {
                vh.topLayout.setBackground(null);
                vh.text.setTextColor(Color.parseColor("#98B1A9"));
            }
            // When a head portrait URL is present it is loaded over the relation drawable set
            // above, so that drawable is the fallback icon.
            if (!TextUtils.isEmpty(item.headPortrait)) {
                ImageLoader.display(vh.icon, (Object) item.headPortrait);
            }
            // A new listener is attached on each bind and captures this bind's position and item,
            // so a reused holder reports its current row.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the field changes here; the highlight moves on the next rebind, for
                    // example after setSelectedPosition.
                    selectedPosition = position;
                    if (listener != null) {
                        if (item != null) {
                            listener.onMemberSelected(item, position);
                            AppLogger.getInstance().logTrace("My_ShowFamiTab_" + item.relationship);
                        }
                    }
                }
            });
        }
    }

    public void setSelectedPosition(int position) {
        // Positions at or past the item count are ignored: with 3 items, 2 is accepted and 3 does
        // nothing, and with no items every call is ignored.
        if (position < getItemCount()) {
            selectedPosition = position;
            notifyDataSetChanged();
            setLoading(false);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setItems, counts as empty.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public interface OnMemberSelectListener {
        void onMemberSelected(SingleFamilyMemberInfo info, int position);
    }
}
