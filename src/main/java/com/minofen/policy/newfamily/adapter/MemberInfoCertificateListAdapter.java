/*
 * Read-only counterpart of CertificateListAdapter: rows show a certificate's type, name and masked
 * number, with no delete control and no method that changes the list. Holders are inflated from
 * member_info_certificate_info_list_item and filled from mData by position. Each overridden method
 * first lets a patch registered on changeQuickRedirect take over the call.
 */
package com.minofen.policy.newfamily.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.newfamily.data.CertificateInfo;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;

public class MemberInfoCertificateListAdapter extends RecyclerViewBaseAdapter<CertificateInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Protected, so only this package or subclasses can create it. Both context and list are
     * passed to the base constructor as null.
     */
    protected MemberInfoCertificateListAdapter() {
        super(null, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 12611, new Class[]{ViewGroup.class, Integer.TYPE},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        // The row is inflated without attaching to parent, and RecyclerView attaches it itself.
        View view = mInflater.inflate(R.layout.member_info_certificate_info_list_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect,
                false, 12612, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A null or empty mData, or a position past the end such as 5 with five items, leaves the
        // row unbound.
        if (null == mData || (null != mData && mData.size() == 0) || position > mData.size() - 1) {
            return;
        }

        VH vh = (VH) holder;
        CertificateInfo certificateInfo = mData.get(position);
        vh.tv_certificate_type.setText(FamilyMemberHelper.getCertificateTypeText(certificateInfo));
        vh.tv_certificate_name.setText(certificateInfo.certificatesName);
        // Only the masked form of the number, from maskValue with typeCardTwo, is put on screen.
        vh.tv_certificate_num.setText(FamilyMemberHelper.maskValue(FamilyMemberHelper.typeCardTwo,
                 certificateInfo.certificatesNumber));
    }

    /**
     * MemberInfoCertificateListAdapter$VH_ViewBinding sets these fields.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.tv_certificate_type)
        TextView tv_certificate_type;
        @BindView(R.id.tv_certificate_name)
        TextView tv_certificate_name;
        @BindView(R.id.tv_certificate_num)
        TextView tv_certificate_num;

        VH(View itemView) {
            super(itemView);
        }
    }
}
