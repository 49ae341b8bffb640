/*
 * Lists policy properties as rows of a name and a value, each inflated from policy_property_item,
 * filled by bindPropertyView and then recolored by updateValueColor. The four strings given to the
 * constructor are kept only to be forwarded as a policy bundle when a row click navigates. A row's
 * propertyType decides its click: "1" has none, "2" opens a property detail page with the DTO, "4"
 * shows a dialog built by showConfirmDialog, and any other type routes to the row's gotoUrl. Apart
 * from the holder's constructor, each method first asks Robust's PatchProxy whether a patch
 * replaces it and returns the patched result when one does.
 */
package com.minofen.policy.detail.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;

import java.util.List;

public class NewPolicyDetailServiceAdapter extends RecyclerViewBaseAdapter<NewPolicyDetailPropertyDto> {
    /**
     * Read by every PatchProxy.proxy call in this class, including those in the anonymous
     * listeners; Robust sets it when a patch for this class is loaded.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored as given by the constructor with no checks, so a null here reaches the navigation
     * bundle unchanged.
     */
    private String serviceCode;
    private String serviceName;
    private String serviceTitle;
    private String serviceUrl;

    public NewPolicyDetailServiceAdapter(Context context, List<NewPolicyDetailPropertyDto> data,
                                         String name, String title, String aftercode, String url) {
        super(context, data);
        serviceCode = aftercode;
        serviceName = name;
        serviceTitle = title;
        serviceUrl = url;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The argument array, this method's own constant and the parameter and return types let
        // PatchProxy find a matching patch; when isSupported is true, its result replaces this
        // whole method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 10747, new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflated against the parent without attaching, so the row gets the RecyclerView's layout
        // params; RecyclerView attaches it itself.
        View itemView = mInflater.inflate(R.layout.policy_property_item, parent, false);
        return new VH(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10748,
                new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // bindPropertyView returns early on a null DTO, but the divider and name color below are
        // still set for that row.
        bindPropertyView(mContext, (ViewGroup) holder.itemView, mData.get(position), serviceCode);

        // Only the first row hides its divider, so lines appear only between rows; both branches
        // set visibility because holders are reused at other positions.
        if (position != 0) {
            holder.itemView.findViewById(R.id.line).setVisibility(View.VISIBLE);
        } else {
            holder.itemView.findViewById(R.id.line).setVisibility(View.GONE);
        }

        ((TextView) (((VH) holder).itemView).findViewById(R.id.name)).setTextColor(mContext.getResources().getColor(R.color.black_464646));

        // Runs after bindPropertyView so the value color follows the same gotoUrl and propertyType
        // that decided the click behavior.
        updateValueColor((ViewGroup) holder.itemView, mData.get(position));
    }

    /**
     * Value text is dark when the row has a gotoUrl or is type "4", and gray otherwise; a null DTO
     * leaves the previous color. Example: blank gotoUrl with propertyType "3" gives text_gray,
     * while the same row with a gotoUrl gives black_464646.
     */
    private void updateValueColor(ViewGroup view, NewPolicyDetailPropertyDto data) {
        if (PatchProxy.proxy(new Object[]{view, data}, this, changeQuickRedirect, false, 10749,
                new Class[]{ViewGroup.class, NewPolicyDetailPropertyDto.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null) {
            if (!StringUtils.isBlank(data.gotoUrl)) {
                ((TextView) view.findViewById(R.id.value)).setTextColor(mContext.getResources().getColor(R.color.black_464646));
            } else {
                if ("4".equals(data.propertyType)) {
                    ((TextView) view.findViewById(R.id.value)).setTextColor(mContext.getResources().getColor(R.color.black_464646));
                } else {
                    ((TextView) view.findViewById(R.id.value)).setTextColor(mContext.getResources().getColor(R.color.text_gray));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10750,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as empty, so the RecyclerView binds no rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Keeps no view references; binding looks views up on itemView with findViewById each time.
     */
    static class VH extends RecyclerView.ViewHolder {

        public VH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Writes the name and value texts of one row into view and sets or clears its click handler
     * according to dto.propertyType.
     */
    public void bindPropertyView(final Context context, ViewGroup view, final NewPolicyDetailPropertyDto dto, final String from) {
        if (PatchProxy.proxy(new Object[]{context, view, dto, from}, this, changeQuickRedirect, false, 10751,
                new Class[]{Context.class, ViewGroup.class, NewPolicyDetailPropertyDto.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (dto == null) {
            return;
        }

        TextView nameView = (TextView) view.findViewById(R.id.name);
        nameView.setText(dto.name);

        TextView valueView = (TextView) view.findViewById(R.id.value);
        // A null or empty value is written as an empty string, so a reused row never keeps the
        // previous row's value.
        if (!TextUtils.isEmpty(dto.value)) {
            valueView.setText(dto.value);
        } else {
            valueView.setText("");
        }

        // Type "1" is display only: the value's drawables are removed and any listener left by a
        // previous binding of this view is cleared.
        if ("1".equals(dto.propertyType)) {
            valueView.setCompoundDrawables(null, null, null, null);
            view.setOnClickListener(null);
        } else {
            // Only the drawables depend on this test: a row with a gotoUrl or of type "4" keeps
            // what the layout's value view provides, and every row that is not type "1" still gets
            // the listener below.
            if (StringUtils.isBlank(dto.gotoUrl) && !"4".equals(dto.propertyType)) {
                valueView.setCompoundDrawables(null, null, null, null);
            }

            // Captures dto and context, so each bind attaches a new listener tied to the row's
            // current DTO.
            view.setOnClickListener(new View.OnClickListener() {
                /**
                 * Called when a view has been clicked.
                 *
                 * @param v The view that was clicked.
                 */
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10753,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Each return after this point calls onClickEventExit first, so the
                    // instrumentation's enter and exit calls stay paired.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    AppLogger.getInstance().logTrace("tag:" + dto.code);
                    // Type "2" sends the whole DTO as a Parcelable under KEY_PROPERTY_INFO to the
                    // new-property detail route.
                    if ("2".equals(dto.propertyType)) {
                        if (dto == null) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("KEY_PROPERTY_INFO", dto);
                        new AppRouter().navigate(context, "zaapp://zai.policy.detail.newproperty", bundle);
                    } else if ("4".equals(dto.propertyType)) {
                        // The dialog needs a non-blank clickTip for its title and an ActivityBase
                        // context; otherwise the click does nothing beyond the trace log.
                        if (dto == null || StringUtils.isBlank(dto.clickTip) || !(context instanceof ActivityBase)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // Content is passed empty, so the dialog shows only the tip; the confirm
                        // button later opens gotoUrl.
                        showConfirmDialog(context, dto.clickTip, "", dto.gotoUrl);
                    } else {
                        // With FLAG_ACTIVITY_CLEAR_TOP, an already running target activity is
                        // brought back and the activities above it in the task are closed. The
                        // history and security-analyze routes use it; other URLs navigate plainly.
                        // The history and the claim log read the policy under these keys (the
                        // constructor's name/title/aftercode/url are the policy's id/type/line/no).
                        Bundle policy = new Bundle();
                        policy.putString("policyId", serviceName);
                        policy.putString("policyNo", serviceUrl);
                        policy.putString("policyType", serviceTitle);
                        policy.putString("policyLine", serviceCode);
                        if ("zaapp://in.zai.policy.history".equals(dto.gotoUrl)) {
                            new AppRouter().navigate(context, dto.gotoUrl, policy, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else if ("zaapp://in.zai.claim.log".equals(dto.gotoUrl)) {
                            new AppRouter().navigate(context, dto.gotoUrl, policy);
                        } else if ("zaapp://zai.account.security.analyze".equals(dto.gotoUrl)) {
                            // This route is opened without the policy bundle.
                            new AppRouter().navigate(context, "zaapp://zai.account.security.analyze", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                            // Any other gotoUrl is handed to AppRouter unchanged, with no extras
                            // or flags.
                            new AppRouter().navigate(context, dto.gotoUrl);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Shows a ConfirmDialog whose listener callbacks style each part: the title at size 15 and the
     * content at 13 (setTextSize uses sp), the cancel text emptied, and a green confirm button
     * that opens url and then dismisses. dialog is final so the confirm listener can dismiss it.
     */
    public void showConfirmDialog(final Context context, final String title, final String content, final String url) {
        if (PatchProxy.proxy(new Object[]{context, title, content, url}, this, changeQuickRedirect, false, 10752,
                new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 10754,
                        new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setTextSize(15);
                textView.setText(title);
            }

            @Override
            public void bindContent(TextView textView) {
                if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 10755,
                        new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }

                textView.setTextSize(13);
                textView.setText(content);

            }

            // Left empty, so the divider keeps the dialog's own look.
            @Override
            public void bindHorizontalDivider(View divider) {
            }

            @Override
            public void bindCancel(TextView cancelButton) {
                if (PatchProxy.proxy(new Object[]{cancelButton}, this, changeQuickRedirect, false, 10757,
                        new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cancel text is emptied rather than the button being hidden.
                cancelButton.setText("");
            }

            @Override
            public void bindConfirm(TextView confirmButton) {
                if (PatchProxy.proxy(new Object[]{confirmButton}, this, changeQuickRedirect, false, 10756,
                        new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                confirmButton.setTextColor(context.getResources().getColor(R.color.text_green));
                confirmButton.setText("我知道了");
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10758,
                                new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Navigates first, using the context captured when the dialog was shown,
                        // and only then dismisses the dialog.
                        new AppRouter().navigate(context, url);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
    }
}
