/*
 * Shows a list of CertificateInfo entries as rows with type, name and masked number, and lets the
 * user delete rows that carry no image. onCreateViewHolder inflates the rows and onBindViewHolder
 * fills them from mData. replaceData swaps the whole list and removeItem deletes one entry, and
 * both end with notifyDataSetChanged so every visible row is bound again. The delete click calls
 * removeItem, which also asks the hosting AddFamilyMemberActivity, when the context is one, to
 * show its add-certificate layout. Each method first lets a patch registered on
 * changeQuickRedirect handle the call and skips its own body when it does.
 */
package com.minofen.policy.newfamily.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.newfamily.data.CertificateInfo;
import com.minofen.policy.newfamily.ui.AddFamilyMemberActivity;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;

import java.util.List;

public class CertificateListAdapter extends RecyclerViewBaseAdapter<CertificateInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CertificateListAdapter(Context activity, List<CertificateInfo> list) {
        super(activity, list);
        // mContext is kept because removeItem checks whether it is an AddFamilyMemberActivity.
        mContext = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When a patch handles the call, its result is returned as the holder and nothing is
        // inflated here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 12605, new Class[]{ViewGroup.class, Integer.TYPE},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        // attachToRoot is false, so RecyclerView, not the inflater, adds the row to parent, while
        // the parent still supplies the layout params.
        View view = mInflater.inflate(R.layout.certificate_info_list_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect,
                false, 12606, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Bounds guard: with three items, position 3 fails 3 > 2 and the row is left as it was. A
        // null or empty list also leaves it untouched.
        if (null == mData || (null != mData && mData.size() == 0) || position > mData.size() - 1) {
            return;
        }

        VH vh = (VH) holder;
        CertificateInfo certificateInfo = mData.get(position);
        vh.tv_certificate_type.setText(FamilyMemberHelper.getCertificateTypeText(certificateInfo));
        vh.tv_certificate_name.setText(certificateInfo.certificatesName);
        // The number reaches the screen only through maskValue with the typeCardTwo mode, never
        // raw.
        vh.tv_certificate_num.setText(FamilyMemberHelper.maskValue(FamilyMemberHelper.typeCardTwo,
                certificateInfo.certificatesNumber));

        // 有图片的证件不显示删除按钮
        if (!TextUtils.isEmpty(certificateInfo.imageUrl)) {
            vh.img_delete_this_item.setVisibility(View.GONE);
        } else {
            vh.img_delete_this_item.setVisibility(View.VISIBLE);
            // The listener captures the position of this bind. Because removal rebinds every row,
            // the captured positions are refreshed: with rows 0 to 2, removing row 1 rebinds the
            // former row 2 as position 1.
            vh.img_delete_this_item.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                            12609, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The removal runs between the instrumentation enter and exit calls for this
                    // click.
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    removeItem(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public void replaceData(List<CertificateInfo> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect,
                false, 12607, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The caller's list object itself becomes mData, so a later removeItem removes entries
        // from that same list.
        mData = data;
        notifyDataSetChanged();
    }

    // 删除数据
    private void removeItem(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 12608, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Same guard as in binding: an index past the last item, or a null or empty list, removes
        // nothing and does not touch the activity.
        if (null == mData || (null != mData && mData.size() == 0) || mData.size() - 1 < position) {
            return;
        }
        // The activity is told to show its add-certificate layout before the entry is removed. For
        // any other context, only the entry is removed.
        if (mContext instanceof AddFamilyMemberActivity) {
            (((AddFamilyMemberActivity) mContext)).showAddCertificateLayout();
        }
        mData.remove(position);
        notifyDataSetChanged();

    }

    /**
     * Holder for one certificate row. CertificateListAdapter$VH_ViewBinding assigns these four
     * fields from the row's views.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.tv_certificate_type)
        TextView tv_certificate_type;
        @BindView(R.id.tv_certificate_name)
        TextView tv_certificate_name;
        @BindView(R.id.tv_certificate_num)
        TextView tv_certificate_num;
        @BindView(R.id.img_delete_this_item)
        ImageView img_delete_this_item;

        VH(View itemView) {
            super(itemView);
        }
    }
}
