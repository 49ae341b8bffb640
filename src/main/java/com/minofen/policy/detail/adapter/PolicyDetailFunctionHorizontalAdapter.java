/*
 * Shows a horizontal row of function entries, each with an icon and a name. A click either routes
 * to the entry's gotoUrl or, for the claim-application code with no URL, asks the server whether
 * the current policy may claim and acts on the answer. Data moves from setProperties through bind
 * to a click listener, and then either to AppRouter or to applyClaim and its DataCallback. The
 * policy id comes from an optional PolicyIdProvider supplied by the host.
 */
package com.minofen.policy.detail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;
import com.minofen.policy.material.request.ClaimApplyInfoRequest;

import java.util.ArrayList;

public class PolicyDetailFunctionHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    public ArrayList<NewPolicyDetailPropertyDto> properties;
    /**
     * Read only when a claim click happens, not at bind time, so the id is current at the moment
     * of the click; if it was never set, an empty id is sent.
     */
    PolicyIdProvider policyIdProvider;

    /**
     * Lets the host supply the policy id without the adapter holding the policy itself.
     */
    public interface PolicyIdProvider {
        String getPolicyId2();
    }

    public PolicyDetailFunctionHorizontalAdapter(Context context) {
        this.context = context;
    }

    public void setPolicyIdProvider(PolicyIdProvider policyIdProvider) {
        this.policyIdProvider = policyIdProvider;
    }

    public void setProperties(ArrayList<NewPolicyDetailPropertyDto> properties) {
        this.properties = properties;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
        int viewType) {

        return new VH(LayoutInflater.from(context).inflate(R.layout.item_policy_detail_function_horizontal_layut, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewPolicyDetailPropertyDto property = properties.get(position);
        if (property == null) {
            // A null entry clears the name, icon and click listener, so a recycled holder cannot
            // run the previous row's action.
            VH emptyVh = (VH) holder;
            emptyVh.nameView.setText("");
            emptyVh.iconView.setImageURI((String) null);
            emptyVh.itemView.setOnClickListener(null);
            return;
        }

        VH vh = (VH) holder;
        if (property.name != null) {
            vh.nameView.setText(property.name);
        } else {
            vh.nameView.setText("");
        }
        ImageLoader.display(vh.iconView, property.icon);
        // The listener captures this bind's property, and rebinding replaces it, so a click always
        // acts on the row as currently shown.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim path runs only when the code matches "policyApplyCliam" exactly and
                // gotoUrl is empty; a claim entry that has a URL is routed like any other entry.
                if (property != null && "policyApplyCliam".equals(property.code) && TextUtils.isEmpty(property.gotoUrl)) {
                    applyClaim();
                } else {
                    new AppRouter().navigate(context, property.gotoUrl);
                }
                // Logged on both paths right after the click, before any claim answer arrives.
                AppLogger.getInstance().logTrace("tag:" + property.code);

            }
        });

    }

    @Override
    public int getItemCount() {
        return properties == null ? 0 : properties.size();
    }

    class VH extends RecyclerView.ViewHolder {

        SimpleDraweeView iconView;
        TextView nameView;

        public VH(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.bg_drawee);
            nameView = itemView.findViewById(R.id.txt);
        }
    }

    /**
     * Builds a claim-info request for the provider's policy id; the answer comes back later
     * through the DataCallback, not as a return value.
     */
    void applyClaim() {
        ClaimApplyInfoRequest claimApplyInfoRequest = new ClaimApplyInfoRequest();
        String policyId = policyIdProvider == null ? "" : policyIdProvider.getPolicyId2();

        claimApplyInfoRequest
            .queryApplyInfoByPolicy(0, policyId, null, new DataCallback() {
                @Override
                public void onDataBack(int requestType, Object data) {
                    // The data is cast to CommonClaimApplyInfo; null data leads to no action and
                    // no message.
                    CommonClaimApplyInfo applyInfo = (CommonClaimApplyInfo) data;
                    if (applyInfo != null) {
                        // claimable decides the action: "1" opens the claim screen, "2" does
                        // nothing, "3" opens healthClaimUrl, and "0" or any other value (null
                        // included) shows refuseReason as a toast when it is not blank. For
                        // example, claimable "5" with a refuseReason shows that reason.
                        if ("0".equals(applyInfo.claimable)) {//不可以申请理赔
                            if (!StringUtils.isBlank((CharSequence) applyInfo.refuseReason)) {
                                ToastUtils.showToastWithFallback(applyInfo.refuseReason);
                            }
                        } else if ("1".equals(applyInfo.claimable)) { //可以申请
                            Bundle bundle = new Bundle();
                            // putParcelable requires CommonClaimApplyInfo to be Parcelable; the
                            // claim screen reads it under this key.
                            bundle.putParcelable("KEY_STRUCTURAL_CLAIM", applyInfo);
                            new AppRouter().navigate(context, "zaapp://zai.structural.apply.claim", bundle);
                        } else if ("2".equals(applyInfo.claimable)) {
                            // nothing to do for this state
                        } else if ("3".equals(applyInfo.claimable)) {
                            new AppRouter().navigate(context, applyInfo.healthClaimUrl);
                        } else {
                            if (!StringUtils.isBlank((CharSequence) applyInfo.refuseReason)) {
                                ToastUtils.showToastWithFallback(applyInfo.refuseReason);
                            }
                        }
                    }
                }

                @Override
                public void onNoData(int requestType, ResponseBase responseBase) {
                }
            });
    }

}
