/*
 * Binds one PolicyRight per ListView row through a view holder kept in each row's tag, and
 * attaches new click listeners on every getView. Both listeners show the activity's loading state
 * and call PolicyRightApi with the userId, policyNo and insuredId given at construction. Both
 * callbacks hide the loading state, and onNoData also shows returnMsg as a toast. The rights list
 * is held by reference and is cleared and refilled in place, so the list the caller passed changes
 * too. notifyDataSetChanged then redraws the rows from it.
 */
package com.minofen.policy.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.list.api.PolicyRightApi;
import com.minofen.policy.list.data.PolicyRight;
import com.minofen.policy.list.data.PolicyRightConsumeResponse;
import com.minofen.policy.list.data.PolicyRightListResponse;

import java.util.List;

/**
 * ListView adapter for policy rights. Each row shows a name, used and remaining ticket counts, and
 * an optional claim button. The claim button and the used-count area both call PolicyRightApi, and
 * on success they replace the whole list with the single right redeemed, or the rights listed.
 */
public class PolicyRightAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies showLoading and hideLoading around each request.
     */
    ActivityBase activity;
    List<PolicyRight> rights;
    String policyNo;
    String insuredId;
    String userId;

    public PolicyRightAdapter(ActivityBase activity, List<PolicyRight> rights, String userId, String policyNo,
                              String insuredId) {
        this.userId = userId;
        this.policyNo = policyNo;
        this.insuredId = insuredId;
        this.activity = activity;
        this.rights = rights;
    }

    /**
     * This is the only null check; getItem and getView index rights directly, so they rely on the
     * position being below the count reported here.
     */
    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11766, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (rights == null || rights.isEmpty()) {
            return 0;
        }
        return rights.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11767, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return rights.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow a right when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 11768, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        final PolicyRight right = rights.get(position);
        PolicyRightViewHolder holder;
        View view;
        // On first use a row inflates car_policy_right_item and caches its views in a holder
        // stored as the row's tag. A recycled convertView returns that holder through getTag,
        // which skips the findViewById calls.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_policy_right_item, parent, false);
            holder = new PolicyRightViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.serviceNameTxt);
            holder.getButton = (TextView) view.findViewById(R.id.getBt);
            holder.remainView = (TextView) view.findViewById(R.id.waitTxt);
            holder.useView = (TextView) view.findViewById(R.id.getTxt);
            holder.useImage = (ImageView) view.findViewById(R.id.useImgView);
            holder.useLayout = view.findViewById(R.id.useLL);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (PolicyRightViewHolder) view.getTag();
        }
        holder.nameView.setText(right.giftName);
        // Each count is joined with an empty string so setText receives text; for example, 3
        // becomes "3". A bare int would be read as a resource id.
        holder.useView.setText(right.useTickets + "");
        holder.remainView.setText(right.remainTickets + "");
        // Only buttonShowStatus "1" shows the claim button. With remainTickets 0 the button is
        // disabled and labelled 已领完, and the remaining count takes 0xffc0c5c7; otherwise the
        // button is enabled with 领取, and the count takes 0xff282828. Every branch sets visibility,
        // enabled state, text and colour, because the views are recycled.
        if ("1".equals(right.buttonShowStatus)) {
            holder.getButton.setVisibility(View.VISIBLE);
            if (right.remainTickets == 0) {
                holder.getButton.setEnabled(false);
                holder.remainView.setTextColor(0xffc0c5c7);
                holder.getButton.setText("已领完");
            } else {
                holder.getButton.setEnabled(true);
                holder.remainView.setTextColor(0xff282828);
                holder.getButton.setText("领取");
            }
        } else {
            holder.getButton.setVisibility(View.GONE);
            // With the button hidden, the remaining count still takes one of the same two colours,
            // chosen by whether it is zero.
            holder.remainView.setTextColor(right.remainTickets == 0 ? 0xffc0c5c7 : 0xff282828);
        }
        // The used count follows the same rule: 0xffc0c5c7 at zero, 0xff282828 otherwise.
        if (right.useTickets == 0) {
            holder.useView.setTextColor(0xffc0c5c7);
        } else {
            holder.useView.setTextColor(0xff282828);
        }

        // Any code that holds only the button or the used-count view can reach the row's holder,
        // and its right, through getTag.
        holder.right = right;
        holder.getButton.setTag(holder);
        holder.useLayout.setTag(holder);

        // The listeners are replaced on each bind, so a recycled row acts on the right captured in
        // this call, not on the one it showed before.
        holder.getButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11769, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                activity.showLoading();
                // The captured right is sent whole along with the three ids, and the outcome
                // arrives in onDataBack or onNoData.
                new PolicyRightApi().consumePolicyRight(userId, policyNo, insuredId, right, new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int reqType, Object obj) {
                        if (PatchProxy.proxy(new Object[]{new Integer(reqType), obj}, this, changeQuickRedirect, false, 11770, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        activity.hideLoading();
                        // After a success the list holds only rsp.carRight; for example, three
                        // rows become one and getCount returns 1.
                        PolicyRightConsumeResponse rsp = (PolicyRightConsumeResponse) obj;
                        rights.clear();
                        rights.add(rsp.carRight);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onNoData(int reqType, ResponseBase tipMsg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(reqType), tipMsg}, this, changeQuickRedirect, false, 11771, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // hideLoading runs in both callbacks, so the loading state ends whichever
                        // way the request finishes.
                        activity.hideLoading();
                        ToastUtils.showToastWithFallback(tipMsg.returnMsg);
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        holder.useLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11772, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Nothing from the tapped row is sent; the request uses only the adapter's three
                // ids, so every row's used-count area issues the same query.
                activity.showLoading();
                // Re-queries with the same ids, and the result is read as the
                // PolicyRightListResponse that the list request answers.
                new PolicyRightApi().queryPolicyRightList(userId, policyNo, insuredId, new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int reqType, Object obj) {
                        if (PatchProxy.proxy(new Object[]{new Integer(reqType), obj}, this, changeQuickRedirect, false, 11773, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        activity.hideLoading();
                        PolicyRightListResponse rsp = (PolicyRightListResponse) obj;
                        // The list is replaced by the rights returned.
                        rights.clear();
                        // addAll refills the cleared list, so the list object shared with the
                        // caller stays the same one.
                        rights.addAll(rsp.rightList);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onNoData(int reqType, ResponseBase tipMsg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(reqType), tipMsg}, this, changeQuickRedirect, false, 11774, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        activity.hideLoading();
                        ToastUtils.showToastWithFallback(tipMsg.returnMsg);
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }

    /**
     * Caches one row's views and its current right; a single instance stays in each row's tag
     * while that row is recycled.
     */
    static class PolicyRightViewHolder {
        TextView nameView;
        TextView getButton;
        TextView remainView;
        TextView useView;
        ImageView useImage;
        View useLayout;
        PolicyRight right;
    }
}
