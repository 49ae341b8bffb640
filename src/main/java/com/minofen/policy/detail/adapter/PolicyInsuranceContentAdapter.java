/*
 * Shows a policy's property rows in a RecyclerView, each with a name, a value and a divider, and
 * turns taps on them into navigation. Callers hand the adapter a list through setItems, or through
 * setItemsSimple, which also switches on simple mode. For each row, onBindViewHolder then decides
 * whether the value drawable stays, whether the divider shows and which click handler is attached.
 * A tap either routes by propertyType and gotoUrl, opens a confirm dialog that navigates on
 * confirm, or runs startClaimApply, which queries claim info using the provider's policy id and
 * then routes or shows a toast based on the answer. Before its own body runs, each method offers
 * the call to PatchProxy and returns the patched result when PatchProxy reports the call as
 * supported.
 */
package com.minofen.policy.detail.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;
import com.minofen.policy.material.request.ClaimApplyInfoRequest;

import java.util.ArrayList;

public class PolicyInsuranceContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared redirect that every method passes to PatchProxy along with its own number; when the
     * result is supported, that result replaces the method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by setItemsSimple and never cleared by setItems; while it is true, binding strips the
     * value drawable, hides the divider and attaches no click handler.
     */
    public boolean simpleMode;

    /**
     * Has the same effect on binding as simpleMode but is only set from outside; simpleMode is
     * checked first.
     */
    public boolean flatMode;

    Context context;

    /**
     * Held by reference, not copied; a null list reports zero rows.
     */
    private ArrayList<NewPolicyDetailPropertyDto> items;

    /**
     * Source of the policy id for startClaimApply; without a provider the claim query is sent with
     * an empty id.
     */
    PolicyDetailFunctionHorizontalAdapter.PolicyIdProvider provider;

    public PolicyInsuranceContentAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<NewPolicyDetailPropertyDto> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 10822, new Class[]{ArrayList.class},
                void.class).isSupported) {
            return;
        }
        // Replaces the list and redraws every row; simpleMode keeps whatever value it had before.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setProvider(PolicyDetailFunctionHorizontalAdapter.PolicyIdProvider provider){
        this.provider = provider;
    }

    public void setItemsSimple(ArrayList<NewPolicyDetailPropertyDto> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 10824, new Class[]{ArrayList.class},
                void.class).isSupported) {
            return;
        }
        this.items = items;
        simpleMode = true;
        notifyDataSetChanged();
    }

    /**
     * The only holder type; its three views are looked up once at creation and reused on every
     * bind.
     */
    public class VH extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView valueView;
        View dividerView;

        public VH(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            valueView = itemView.findViewById(R.id.value);
            dividerView = itemView.findViewById(R.id.line);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 10825, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // There is only one view type, so viewType is ignored; attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_policy_insurance_content_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewPolicyDetailPropertyDto dto;
        VH vh2;
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10826,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // Positions come from getItemCount, which is zero when items is null, so items is non-null
        // here.
        dto = items.get(position);
        vh2 = (VH) holder;
        // A null entry returns before any view is touched, so the holder keeps what its last bind
        // set.
        if (dto == null) {
            return;
        } else {
            // A missing value is written as empty text, while a missing name leaves the previous
            // text in place.
            if (dto.value != null) {
                vh2.valueView.setText(dto.value);
            } else {
                vh2.valueView.setText("");
            }
            if (dto.name != null) {
                vh2.nameView.setText(dto.name);
            }
            // Holders are recycled, so the listener is cleared first; otherwise a row reused from
            // a clickable item would keep that item's handler.
            vh2.itemView.setOnClickListener(null);
            if (simpleMode) {
                vh2.valueView.setCompoundDrawables(null, null, null, null);
                vh2.dividerView.setVisibility(View.GONE);
            } else if (flatMode) {
                vh2.valueView.setCompoundDrawables(null, null, null, null);
                vh2.dividerView.setVisibility(View.GONE);
            } else {
                // In normal mode the checks run in this order: type "1" strips the drawable and
                // gets no handler; otherwise a non-blank gotoUrl gets the routing handler and
                // keeps its drawable; otherwise a claim-apply code with an empty gotoUrl gets the
                // claim handler; any other row loses its drawable unless its type is "4". Example:
                // a type "4" row with a blank gotoUrl and a different code keeps its drawable but
                // gets no handler.
                if ("1".equals(dto.propertyType)) {
                    vh2.valueView.setCompoundDrawables(null, null, null, null);
                } else if (!StringUtils.isBlank(dto.gotoUrl)) {
                    vh2.itemView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10831,
                                    new Class[]{View.class}, void.class).isSupported) {
                                return;
                            }
                            /*
                                  ******* Start Record - ClickListener *********
                            */
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // Every tap logs the row's code before any routing.
                            AppLogger.getInstance().logTrace("tag:" + dto.code);
                            // propertyType is checked before gotoUrl, so a type "2" row opens the
                            // property detail page even when its gotoUrl matches one of the routes
                            // below.
                            if ("2".equals(dto.propertyType)) {
                                if (dto == null) {
                                    /*
                                      ******* End Record - ClickListener *********
                                    */
                                    NBSActionInstrumentation.onClickEventExit();
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                // The whole dto is passed as a Parcelable under KEY_PROPERTY_INFO,
                                // the same key PropertyListAdapter.openDetail uses.
                                bundle.putParcelable("KEY_PROPERTY_INFO", dto);
                                new AppRouter().navigate(context, "zaapp://zai.policy.detail.newproperty", bundle);
                            } else if ("4".equals(dto.propertyType)) {
                                // For type "4", a dialog appears only when clickTip is non-blank
                                // and the context is an ActivityBase; otherwise the tap does
                                // nothing beyond the log.
                                if (dto != null && !StringUtils.isBlank(dto.clickTip) && context instanceof ActivityBase) {
                                    showConfirmDialog(context, dto.clickTip,"", dto.gotoUrl);
                                }
                            } else if ("zaapp://in.zai.policy.history".equals(dto.gotoUrl)) {
                                // This route and the security route below are navigated with
                                // FLAG_ACTIVITY_CLEAR_TOP; the claim log route and the fallback
                                // route pass no flag.
                                new AppRouter().navigate(context, dto.gotoUrl, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            } else if ("zaapp://in.zai.claim.log".equals(dto.gotoUrl)) {
                                new AppRouter().navigate(context, dto.gotoUrl);
                            } else if ("zaapp://zai.account.security.analyze".equals(dto.gotoUrl)) {
                                // Passes a null bundle together with the clear-top flag.
                                new AppRouter().navigate(context, "zaapp://zai.account.security.analyze", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            } else {
                                new AppRouter().navigate(context, dto.gotoUrl);
                            }
                            /*
                              ******* End Record - ClickListener *********
                            */
                            NBSActionInstrumentation.onClickEventExit();
                        }

                    });
                } else {
                    // Reached only when gotoUrl is blank; a blank but non-empty gotoUrl such as a
                    // single space fails isEmpty, so a claim row like that falls through to the
                    // drawable branch.
                    if (dto != null && "policyApplyCliam".equals(dto.code) && TextUtils.isEmpty(dto.gotoUrl)) {
                        vh2.itemView.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10830,
                                        new Class[]{View.class}, void.class).isSupported) {
                                    return;
                                }
                                /*
                                  ******* Start Record - ClickListener *********
                                */
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                // Only starts the claim query; any page change happens later, in
                                // its callback.
                                startClaimApply();
                                /*
                                  ******* End Record - ClickListener *********
                                */
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    } else if (!"4".equals(dto.propertyType)) {
                        vh2.valueView.setCompoundDrawables(null, null, null, null);
                    }
                }

            }

            return;
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10827, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if(items == null){
            return 0;
        }
        return items.size();
    }

    /**
     * Shows a ConfirmDialog whose confirm button navigates to url and then closes the dialog; the
     * bind path passes clickTip as the title and an empty content, so the content line shows no
     * text.
     */
    public void showConfirmDialog(final Context context, final String title, final String content, final String url) {
        if (PatchProxy.proxy(new Object[]{context, title, content, url}, this, changeQuickRedirect, false, 10828,
                new Class[]{Context.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Declared final so the confirm handler can dismiss this same dialog.
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindTitle(TextView titleView) {
                if (PatchProxy.proxy(new Object[]{titleView}, this, changeQuickRedirect, false, 10832,
                        new Class[]{TextView.class}, void.class).isSupported) {
                    return;
                }
                titleView.setTextSize(15);
                titleView.setText(title);
            }

            @Override
            public void bindContent(TextView contentView) {
                if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 10833,
                        new Class[]{TextView.class}, void.class).isSupported) {
                    return;
                }
                contentView.setTextSize(13);
                contentView.setText(content);
            }

            @Override
            public void bindConfirm(TextView confirmView) {
                if (PatchProxy.proxy(new Object[]{confirmView}, this, changeQuickRedirect, false, 10834,
                        new Class[]{TextView.class}, void.class).isSupported) {
                    return;
                }
                // The confirm label and color are fixed; only title, content and url change from
                // call to call.
                confirmView.setTextColor(context.getResources().getColor(R.color.text_green));
                confirmView.setText("我知道了");
                confirmView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10836,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        /*
                              ******* Start Record - ClickListener *********
                        */
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Navigation runs before dismiss and uses the context passed to this
                        // method, which shadows the adapter's field.
                        new AppRouter().navigate(context, url);
                        dialog.dismiss();
                        /*
                          ******* End Record - ClickListener *********
                        */
                        NBSActionInstrumentation.onClickEventExit();
                    }

                });
            }

            @Override
            public void bindCancel(TextView cancelView) {
                if (PatchProxy.proxy(new Object[]{cancelView}, this, changeQuickRedirect, false, 10835,
                        new Class[]{TextView.class}, void.class).isSupported) {
                    return;
                }
                // The cancel label is set to empty text, and bindHorizontalDivider leaves the
                // divider as the dialog creates it.
                cancelView.setText("");
            }

            @Override
            public void bindHorizontalDivider(View horizontalDivider) {

            }

        });
    }

    /**
     * Queries claim info for the current policy and reacts only in onDataBack; onNoData is empty,
     * so a failed or empty query gives the user no feedback.
     */
    void startClaimApply(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10829, new Class[0], void.class).isSupported) {
            return;
        }
        ClaimApplyInfoRequest request = new ClaimApplyInfoRequest();
        String policyId = "";
        if(provider != null){
            policyId =  provider.getPolicyId2();
        }
        request.queryApplyInfoByPolicy(0, policyId, null, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 10837,
                        new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // data is cast without a type check, so the request has to deliver either a
                // CommonClaimApplyInfo or null.
                CommonClaimApplyInfo info = (CommonClaimApplyInfo) data;
                if (info != null) {
                    // claimable decides the outcome: "0" shows refuseReason as a toast when it is
                    // non-blank, "1" opens the structural claim page with the info as a
                    // Parcelable, "2" does nothing, "3" opens healthClaimUrl, and any other value,
                    // null included, shows refuseReason as a toast when it is non-blank.
                    if("0".equals(info.claimable)){
                        if(!StringUtils.isBlank(info.refuseReason)){
                            ToastUtils.showToastWithFallback(info.refuseReason);
                        }
                    }
                    else if("1".equals(info.claimable)){
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("KEY_STRUCTURAL_CLAIM", info);
                        new AppRouter().navigate(context, "zaapp://zai.structural.apply.claim", bundle);
                    }
                    else if(!"2".equals(info.claimable)){
                        if ("3".equals(info.claimable)) {
                            new AppRouter().navigate(context, info.healthClaimUrl);
                        }else if(!StringUtils.isBlank(info.refuseReason)){
                            ToastUtils.showToastWithFallback(info.refuseReason);
                        }
                    }
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase error) {

            }

        });
    }

}
