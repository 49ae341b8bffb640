/*
 * Binds policy property rows (name, value and a tap action) for a list, and exposes that binding
 * as the static bindItem so other code can fill a row too. getView reuses or inflates a row and
 * binds it only when its position equals the list view's current child count. bindItem chooses the
 * tap behaviour from the property's propertyType and expandType codes. The choices are routing to
 * a URL, to a property detail screen, to a confirm dialog from showConfirmDialog, or to fixed
 * history, claim-log or security screens.
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.list.data.PolicyCompatInfo;
import com.minofen.policy.list.data.PolicyExpandItem;
import com.minofen.policy.list.data.PolicyPropertyInfo;
import com.minofen.policy.list.ui.detail.ZAListView;

import java.util.ArrayList;

public class PolicyPropertyAdapter extends BaseAdapter {

    /**
     * Supplies the policy type and id for the history and claim-log routes; when it is null those
     * taps return without navigating.
     */
    private PolicyCompatInfo compatInfo;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<PolicyPropertyInfo> properties;
    private ZAListView listView;
    private String policyLine;

    public PolicyPropertyAdapter(Context context, ArrayList<PolicyPropertyInfo> properties,
                                 ZAListView listView,PolicyCompatInfo compatInfo,String policyLine) {
        this.context = context;
        this.properties = properties;
        inflater = LayoutInflater.from(context);
        this.listView = listView;
        this.compatInfo = compatInfo;
        this.policyLine = policyLine;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return properties == null ? 0 : properties.size();
    }

    @Override
    public Object getItem(int position) {
        return properties.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.policy_property_item, null);
        }

        // Only bind the item that is about to be appended to the list view
        if (position != listView.getChildCount()) {
            // For example, with three children already attached only position 3 is bound; every
            // other position gets back the inflated or reused view unchanged.
            return convertView;
        }

        final PolicyPropertyInfo property = properties.get(position);
        bindItem(context, (ViewGroup) convertView, compatInfo, property, policyLine);

        return convertView;
    }

    /**
     * The row must contain TextViews with ids name and value. A propertyType of "1" marks a
     * display-only row, which has its value drawables cleared and gets no click listener.
     */
    public static void bindItem(final Context context, final ViewGroup wraper,
                                final PolicyCompatInfo compatInfo, final PolicyPropertyInfo property,final String policyLine) {
        TextView nameView = wraper.findViewById(R.id.name);
        nameView.setText(property.name);

        TextView valueView = wraper.findViewById(R.id.value);
        valueView.setText(property.value);
        if ("1".equals(property.propertyType)) {
            valueView.setCompoundDrawables(null, null, null, null);
        } else {
            // The value's compound drawable is removed only when there is nothing to open, meaning
            // a blank expandUrl and no dialog content; otherwise the layout's drawable stays.
            if (StringUtils.isBlank(property.expandUrl) && !hasExpandContent(property)) {
                valueView.setCompoundDrawables(null, null, null, null);
            }
            // The checks run in order and the first match wins: expandType 3 or 6, then 2, then
            // the dialog case (expandType 5 with propertyType 4), and only then expandType 4.
            wraper.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if ("3".equals(property.expandType) || "6".equals(property.expandType)) {
                        Router router = new Router();
                        router.navigate(context, property.expandUrl);
                    } else if ("2".equals(property.expandType)) {
                        if (property == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("KEY_PROPERTY_INFO", property);
                        Router router = new Router();
                        router.navigate(context, "zaapp://zai.policy.detail.property", bundle);
                    } else if (hasExpandContent(property)) {
                        // Only the first expand item is used; its title becomes the dialog
                        // heading, with an empty body and expandUrl as the confirm target.
                        PolicyExpandItem expandItem = property.expandContent[0];
                        // If the context is not an ActivityBase, or the first item is null or has
                        // a blank title, the tap does nothing.
                        if (expandItem != null &&  !StringUtils.isBlank(expandItem.title) && context instanceof ActivityBase) {
                            PolicyPropertyAdapter.showConfirmDialog(context, expandItem.title, "", property.expandUrl);
                        }
                    } else if ("4".equals(property.expandType)) {

                        // For expandType 4, expandUrl is compared with three known routes; any
                        // other URL leaves the tap with no effect.
                        if ("zaapp://in.zai.policy.history".equals(property.expandUrl)) {
                            if (compatInfo == null) return;

                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_POLICY_LINE",policyLine);
                            bundle.putString("KEY_POLICY_TYPE", compatInfo.policyType);
                            bundle.putString("KEY_POLICY_ID_CLAIM_DETAIL", compatInfo.policyId);
                            Router router = new Router();
                            router.navigate(context, "zaapp://in.zai.policy.history",bundle,Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else if ("zaapp://in.zai.claim.log".equals(property.expandUrl)) {
                            if (compatInfo == null) return;

                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_POLICY_ID_CLAIM_DETAIL", compatInfo.policyId);
                            Router router = new Router();
                            // The claim-log entry routes to a different target than its expandUrl
                            // and passes only the policy id.
                            router.navigate(context, "zaapp://zai.claim.old", bundle);

                        } else if ("zaapp://zai.account.security.analyze".equals(property.expandUrl)){
                            Router router = new Router();
                            router.navigate(context, "zaapp://zai.account.security.analyze",null,Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                    }
                }
            });
        }
    }

    /**
     * The listener fills each part of the dialog: the heading in 15sp, the content in 13sp, a
     * green confirm label that navigates to url and then dismisses, and an empty cancel label.
     * Tapping confirm is the only path here that follows url.
     */
    public static void showConfirmDialog(final Context context, final String heading,
                                         final String content, final String url) {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindHorizontalDivider(View instance) {
            }

            @Override
            public void bindTitle(TextView instance) {
                instance.setTextSize(15);
                instance.setText(heading);
            }

            @Override
            public void bindContent(TextView instance) {
                instance.setTextSize(13);
                instance.setText(content);
            }

            @Override
            public void bindConfirm(TextView instance) {
                instance.setTextColor(context.getResources().getColor(R.color.text_green));
                instance.setText("\u6211\u77e5\u9053\u4e86");
                instance.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Router router = new Router();
                        router.navigate(context, url);

                        // The dialog is captured as a final local so the confirm handler can close
                        // it after starting navigation.
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView instance) {
                instance.setText("");
            }
        });
    }

    /**
     * Returns true only for a non-null property with expandType "5", propertyType "4" and at least
     * one expand item. For example, an empty expandContent array gives false.
     */
    public static boolean hasExpandContent(PolicyPropertyInfo property) {
        return (property != null && "5".equals(property.expandType) && "4".equals(property.propertyType)
                && property.expandContent != null && property.expandContent.length > 0);
    }

}
