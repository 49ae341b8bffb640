/*
 * Lists family members so the user can choose who a single policy is shared with. Each bind draws
 * a member's avatar, name, relation label and phone, and sets the select control from shareStatus,
 * where "2" means selected. A click on the control flips it and writes "2" or "1" straight into
 * that member object, so the chosen state lives in the data list rather than in the adapter.
 * refreshMembers swaps in a new list and redraws.
 */
package com.minofen.policy.newfamily.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.policy.newfamily.view.ShareSinglePolicySelectView;

import java.util.List;

public class ShareSinglePolicyFamilyInfoListAdapter extends RecyclerViewBaseAdapter<SingleFamilyMemberInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareSinglePolicyFamilyInfoListAdapter(Context mContext, List<SingleFamilyMemberInfo> mData) {
        super(mContext, mData);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 12640, new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = mInflater.inflate(R.layout.share_single_policy_family_info_list_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 12641,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }

        if (mData == null) {
            return;
        }

        // Skips any position past the last index, e.g. position 2 when the list has 2 members.
        if (mData.size() == 0 || position > mData.size() - 1) {
            return;
        }

        final SingleFamilyMemberInfo memberInfo = mData.get(position);
        final VH viewHolder = (VH) holder;

        // With a blank portrait value the avatar falls back to a drawable chosen from the member's
        // relation. Otherwise the portrait value is passed to the image loader.
        if (StringUtils.isBlank(memberInfo.headPortrait)) {
            ImageLoader.display(viewHolder.headImg, FamilyMemberHelper.getRelationDrawable(mContext, memberInfo));
        } else {
            ImageLoader.display((SimpleDraweeView) viewHolder.headImg, (Object) memberInfo.headPortrait);
        }

        viewHolder.tv_name.setText(memberInfo.name);
        String relationText = FamilyMemberHelper.getRelationshipText(memberInfo);
        // The cast assumes tv_relation sits inside a LinearLayout in the row layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.tv_relation.getLayoutParams();
        // the longer relation label needs a wider view
        if ("其他亲友".equals(relationText)) {
            layoutParams.width = DeviceUtils.dpToPxDensity(mContext, 60.0F);
        } else {
            layoutParams.width = DeviceUtils.dpToPxDensity(mContext, 40.0F);
        }

        // Setting the params back applies the width chosen above. The width is reset on each bind
        // because rows are recycled.
        viewHolder.tv_relation.setLayoutParams(layoutParams);
        viewHolder.tv_relation.setText(relationText);

        viewHolder.tv_description.setText(memberInfo.mobilePhone);

        // The control is reset from the data on every bind, so a recycled row never keeps another
        // member's state. Any status other than "2" shows as unselected.
        if ("2".equals(memberInfo.shareStatus)) {
            viewHolder.selectView.select();
        } else {
            viewHolder.selectView.unselect();
        }

        viewHolder.selectView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12643,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The toggle follows the control's own state, not shareStatus, and then writes the
                // matching status, e.g. an unselected control becomes selected and sets "2".
                if (!viewHolder.selectView.getSelectStatus()) {
                    viewHolder.selectView.select();
                    memberInfo.shareStatus = "2";
                } else {
                    viewHolder.selectView.unselect();
                    // Unselecting writes "1", so a member that started with any other status ends
                    // as "1" after a select and an unselect.
                    memberInfo.shareStatus = "1";
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Swaps in the given list as is and redraws all rows. Clicks then write into the objects of
     * that list.
     */
    public void refreshMembers(List<SingleFamilyMemberInfo> members) {
        if (PatchProxy.proxy(new Object[]{members}, this, changeQuickRedirect, false, 12642, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        mData = members;
        notifyDataSetChanged();
    }

    /**
     * Row holder whose fields are filled by the matching ViewBinding class when it is created.
     */
    class VH extends BaseViewHolder {

        @BindView(R.id.layout_content)
        View layout_content;

        @BindView(R.id.img_select_flag)
        ImageView img_select;

        @BindView(R.id.headImg)
        BaseDraweeView headImg;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_relation)
        TextView tv_relation;

        @BindView(R.id.tv_description)
        TextView tv_description;

        @BindView(R.id.btn_share_policy)
        Button btn_share_policy;

        @BindView(R.id.tv_cancel_share_policy)
        TextView tv_cancel_share_policy;

        @BindView(R.id.selectView)
        ShareSinglePolicySelectView selectView;

        VH(View itemView) {
            super(itemView);
        }
    }
}
