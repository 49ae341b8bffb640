/*
 * Shows the rows of a liability table, each row a list of strings, in one of three row shapes
 * chosen by liabilityType. Type "1" with more than two strings shows three values in a separate
 * container. Type "4" shows only the first string as a name, and any other type shows a name and a
 * value. The last row can also show a footer icon when setItems was given showFooter. The type and
 * the footer flag are plain fields read on each bind, so they affect only rows bound after they
 * are set.
 */
package com.minofen.policy.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.LogUtils;
import com.minofen.policy.R;
import com.minofen.policy.detail.data.NewPolicyDetailLiabilityTableDto;

import java.util.List;

public class PolicyDutyOneItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;
    /**
     * Held as given rather than copied; null is allowed and counts as zero rows.
     */
    public List<NewPolicyDetailLiabilityTableDto> items;

    public String liabilityType;

    /**
     * Only stores the type and does not notify, so rows already on screen keep their shape until
     * they are bound again.
     */
    public void setLiabilityType(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 10812, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.liabilityType = type;
        LogUtils.debug("jdoe liabilityType " + liabilityType);
    }

    boolean showFooter;

    public PolicyDutyOneItemAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<NewPolicyDetailLiabilityTableDto> items, boolean showFooter) {
        if (PatchProxy.proxy(new Object[]{items, new Byte(showFooter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10813, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The notify requests a rebind of every row; the footer flag stored next is read when
        // those rows are bound.
        this.items = items;
        notifyDataSetChanged();
        this.showFooter = showFooter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10814, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_policy_content_component_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10815, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        VH vh = (VH) holder;
        NewPolicyDetailLiabilityTableDto data = items.get(position);
        // Type "1" needs at least three strings; for example ["A","B","C"] fills v1, v2 and v3. A
        // type "1" row with only two strings falls through to the name and value layout.
        if ("1".equals(liabilityType) && data.liabilityInfos != null && data.liabilityInfos.size() > 2) {
            vh.jiaoqingContainer.setVisibility(View.VISIBLE);
            vh.contentLayout.setVisibility(View.GONE);

            if (data != null
                    && data.liabilityInfos != null
                    && data.liabilityInfos.size() > 0
                    && data.liabilityInfos.get(0) != null) {
                vh.value1Text.setText(data.liabilityInfos.get(0));
            }

            if (data != null
                    && data.liabilityInfos != null
                    && data.liabilityInfos.size() > 1
                    && data.liabilityInfos.get(1) != null) {
                vh.value2Text.setText(data.liabilityInfos.get(1));
            } else {
                vh.value2Text.setText("");
            }

            if (data != null
                    && data.liabilityInfos != null
                    && data.liabilityInfos.size() > 2
                    && data.liabilityInfos.get(2) != null) {
                vh.value3Text.setText(data.liabilityInfos.get(2));
            } else {
                vh.value3Text.setText("");
            }


        } else if ("4".equals(liabilityType)) {
            vh.valueText.setVisibility(View.GONE);
            if (data != null
                    && data.liabilityInfos != null
                    && data.liabilityInfos.size() > 0
                    && data.liabilityInfos.get(0) != null) {
                vh.nameText.setText(data.liabilityInfos.get(0));
            } else {
                vh.nameText.setText("");
            }

            vh.jiaoqingContainer.setVisibility(View.GONE);
            vh.contentLayout.setVisibility(View.VISIBLE);

        } else {
            // Every visibility is reset here because a recycled view may come from a row bound in
            // another shape.
            vh.jiaoqingContainer.setVisibility(View.GONE);
            vh.contentLayout.setVisibility(View.VISIBLE);
            vh.valueText.setVisibility(View.VISIBLE);

            if (data != null
                    && data.liabilityInfos != null
                    && data.liabilityInfos.size() > 0
                    && data.liabilityInfos.get(0) != null) {
                vh.nameText.setText(data.liabilityInfos.get(0));
            } else {
                vh.nameText.setText("");
            }

            // The second string, when present, is the value; a null or missing one empties it so
            // no text from a recycled row remains.
            if (data != null
                    && data.liabilityInfos != null
                    && data.liabilityInfos.size() > 1
                    && data.liabilityInfos.get(1) != null) {
                vh.valueText.setText(data.liabilityInfos.get(1));
            } else {
                vh.valueText.setText("");
            }
        }


        // The footer icon appears only on the last row and only when showFooter is true; every
        // other row hides it, which also resets recycled views.
        if (position == (items.size() - 1)) {
            if (showFooter) {
                vh.alphaIcon.setVisibility(View.VISIBLE);
            } else {
                vh.alphaIcon.setVisibility(View.GONE);
            }
        } else {
            vh.alphaIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10816, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list gives zero rows, so no row is bound before setItems provides data.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up every view once per holder. One layout holds both the name and value content and
     * the three-value container, and binding toggles which one shows.
     */
    class VH extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView valueText;

        TextView value1Text;
        TextView value2Text;
        TextView value3Text;

        View jiaoqingContainer;
        RelativeLayout contentLayout;

        View alphaIcon;

        public VH(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            valueText = itemView.findViewById(R.id.value);

            value1Text = itemView.findViewById(R.id.v1);
            value2Text = itemView.findViewById(R.id.v2);
            value3Text = itemView.findViewById(R.id.v3);


            jiaoqingContainer = itemView.findViewById(R.id.jiaoqing_contnet);
            contentLayout = itemView.findViewById(R.id.content_layout);

            alphaIcon = itemView.findViewById(R.id.alpha_icon);
        }
    }
}
