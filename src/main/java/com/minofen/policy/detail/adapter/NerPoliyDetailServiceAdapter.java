/*
 * Lists a policy's property or service entries in a RecyclerView under a fixed header row, showing
 * at most five entries plus a see-more row that opens the full list on the property page. Entry
 * rows are filled by bindItemView, which sets name and value and picks a tap action from the
 * entry's propertyType and gotoUrl, and are then colored by applyValueColor. The policy id, type
 * and line come from the constructor and are sent only with the history and claim-log routes.
 */
package com.minofen.policy.detail.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.detail.NewPolicyDetailPropertyActivity;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;

import java.util.ArrayList;
import java.util.List;

public class NerPoliyDetailServiceAdapter extends RecyclerViewBaseAdapter<NewPolicyDetailPropertyDto> {

    private String policyLine;
    private String policyId;
    private String policyType;

    public NerPoliyDetailServiceAdapter(Context context, List<NewPolicyDetailPropertyDto> datas, String policyId, String policyType, String policyLine) {
        super(context, datas);
        this.policyLine = policyLine;
        this.policyId = policyId;
        this.policyType = policyType;
    }

    // header row, at most 5 items, then a "see more" row at position 6
    @Override
    public int getItemCount() {
        // Five or fewer entries give the base count plus one for the header. More than five give
        // seven rows: the header, five entries and the see-more row. E.g. 3 entries give 4 rows,
        // and 9 entries give 7.
        if (mData.size() <= 5) {
            return super.getItemCount() + 1;
        } else {
            return 6 + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header, 2 an entry and 3 the see-more row, which exists only past five
        // entries and only at position 6.
        if (position == 0) {
            return 1;
        }

        int type = 2;
        if (mData.size() <= 5) {
            return type;
        }

        if (position == 6) {
            type = 3;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Header and entry rows share one item layout; only type 3 gets the see-more layout.
        if (viewType == 2) {
            view = mInflater.inflate(R.layout.policy_property_item, parent, false);
            return new ServiceViewHolder(view);
        } else if (viewType == 1) {
            view = mInflater.inflate(R.layout.policy_property_item, parent, false);
            return new ServiceViewHolder(view);
        }

        view = mInflater.inflate(R.layout.policy_list_see_more, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The header reuses the entry layout, with its name set and its value hidden.
        if (position == 0) {
            ServiceViewHolder viewHolder = (ServiceViewHolder) holder;
            ((TextView) viewHolder.itemView.findViewById(R.id.name)).setText("专属服务");
            viewHolder.itemView.findViewById(R.id.value).setVisibility(View.GONE);
            return;
        } else if (mData.size() > 5 && position == 6) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openServiceList();
                }
            });

            return;
        }

        // Because of the header, each entry row sits one below its data index, so position 1 shows
        // mData[0] and position 5 shows mData[4].
        bindItemView(mContext, (ViewGroup) holder.itemView, mData.get(position - 1), policyLine);
        ((TextView) ((ServiceViewHolder) holder).itemView.findViewById(R.id.name)).setTextColor(mContext.getResources().getColor(R.color.black_464646));

        applyValueColor((ViewGroup) holder.itemView, mData.get(position - 1));
    }

    /**
     * Passes every entry, not only the five shown, along with a title; the property page then
     * shows them as a flat list because a service list is present.
     */
    private void openServiceList() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("KEY_SERVICE_INFO", (ArrayList<? extends Parcelable>) mData);
        bundle.putString("KEY_TITLE", "专属服务");
        new UrlRouter().open(mContext, NewPolicyDetailPropertyActivity.ACTION_URI, bundle);
    }

    /**
     * Gray value text marks entries that have a blank gotoUrl and are not type "4"; all others use
     * the darker color.
     */
    private void applyValueColor(ViewGroup container, NewPolicyDetailPropertyDto dto) {
        if (dto == null) {
            return;
        }
        TextView value = container.findViewById(R.id.value);
        if (StringUtils.isBlank(dto.gotoUrl) && !"4".equals(dto.propertyType)) {
            value.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        } else {
            value.setTextColor(mContext.getResources().getColor(R.color.black_464646));
        }
    }

    /**
     * Type "1" is display-only: its drawables and listener are cleared, which also removes any
     * listener left on a recycled view. Every other type gets a listener, and the value's
     * drawables are cleared only when there is no gotoUrl and the type is not "4".
     */
    public void bindItemView(final Context context, ViewGroup container, final NewPolicyDetailPropertyDto dto, final String policyLine) {
        TextView name = container.findViewById(R.id.name);
        name.setText(dto.name);

        TextView value = container.findViewById(R.id.value);
        value.setText(dto.value);
        if ("1".equals(dto.propertyType)) {
            value.setCompoundDrawables(null, null, null, null);
            container.setOnClickListener(null);
        } else {
            if (StringUtils.isBlank(dto.gotoUrl) && !"4".equals(dto.propertyType)) {
                value.setCompoundDrawables(null, null, null, null);
            }
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "2" opens the property page with this entry as its DTO, and the page
                    // then shows the entry's groups.
                    if ("2".equals(dto.propertyType)) {
                        if (dto == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("KEY_PROPERTY_INFO", dto);
                        new UrlRouter().open(context, NewPolicyDetailPropertyActivity.ACTION_URI, bundle);
                    } else if ("4".equals(dto.propertyType)) {
                        if (dto == null || StringUtils.isBlank(dto.clickTip)) {
                            return;
                        } else if (context instanceof ActivityBase) {
                            showMessageDialog(context, dto.clickTip, "", dto.gotoUrl);
                        }
                    } else if (("zaapp://in.zai.policy.history").equals(dto.gotoUrl)) {
                        if (TextUtils.isEmpty(policyId) || TextUtils.isEmpty(policyType)) {
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_POLICY_LINE", policyLine);
                        bundle.putString("KEY_POLICY_TYPE", policyType);
                        bundle.putString("KEY_POLICY_ID_CLAIM_DETAIL", policyId);
                        new UrlRouter().open(context, "zaapp://in.zai.policy.history", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if (("zaapp://in.zai.claim.log").equals(dto.gotoUrl)) {
                        if (TextUtils.isEmpty(policyId)) {
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_POLICY_ID_CLAIM_DETAIL", policyId);
                        new UrlRouter().open(context, "zaapp://zai.claim.old", bundle);
                    } else if ("zaapp://zai.account.security.analyze".equals(dto.gotoUrl)) {
                        new UrlRouter().open(context, "zaapp://zai.account.security.analyze", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        new UrlRouter().open(context, dto.gotoUrl);
                    }
                }
            });
        }
    }

    /**
     * Builds a confirm dialog whose confirm button opens gotoUrl and then dismisses the dialog;
     * the cancel text is set empty and the divider is left unchanged.
     */
    public void showMessageDialog(final Context context, final String title, final String message, final String gotoUrl) {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindHorizontalDivider(View icon) {

            }

            @Override
            public void bindTitle(TextView titleView) {
                titleView.setTextSize(15);
                titleView.setText(title);
            }

            @Override
            public void bindContent(TextView messageView) {
                messageView.setTextSize(13);
                messageView.setText(message);
            }

            @Override
            public void bindConfirm(TextView confirmView) {
                confirmView.setTextColor(context.getResources().getColor(R.color.text_green));
                confirmView.setText("我知道了");
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new UrlRouter().open(context, gotoUrl);
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancelView) {
                cancelView.setText("");
            }
        });
    }

    /**
     * One plain holder serves all three row types; their views are looked up by id at bind time.
     */
    static class ServiceViewHolder extends RecyclerView.ViewHolder {
        public ServiceViewHolder(View itemView) {
            super(itemView);
        }
    }

}
