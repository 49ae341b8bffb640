/*
 * Shows family members as rows in a chooser list and lets the user pick one. Each bind fills in
 * the name and avatar, and marks the row whose contactsId equals that of the member currently held
 * by BodyStandardHelper. A tap makes the tapped member current there, reports one of three button
 * states to the dialog's listener, and rebinds every row so the mark moves. The member who was
 * current at construction is kept so a re-pick of the same person can be told apart from a change.
 */
package com.minofen.insurance.weightscale.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.insurance.weightscale.view.ChooseMemberDialog;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.pay.DrawableUtils;

import java.util.List;

public class ChooseMemberAdapter extends RecyclerViewBaseAdapter<SingleFamilyMemberInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives 1, 2 or 3 after each tap; the click handler chooses the value.
     */
    private ChooseMemberDialog.ButtonStateListener listener;
    /**
     * A snapshot taken once in the constructor. Later taps change the helper's current member but
     * not this field.
     */
    private SingleFamilyMemberInfo selectedMember;

    public ChooseMemberAdapter(Context context, List<SingleFamilyMemberInfo> mData, ChooseMemberDialog.ButtonStateListener listener) {
        super(context, mData);
        this.listener = listener;
        selectedMember = BodyStandardHelper.getCurrentMember();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If a patch installed through changeQuickRedirect handles this call, its result replaces
        // the method body. The same check opens every method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8425, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return new VH(mInflater.inflate(R.layout.item_choose_member, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8426, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Skips empty data and positions past the end. For example, with 3 members, position 3
        // returns without binding.
        if (mData == null || mData.size() == 0 || position > mData.size() - 1) {
            return;
        }

        VH vh = (VH) holder;
        SingleFamilyMemberInfo singleFamilyMemberInfo = mData.get(position);
        vh.tv_name.setText(singleFamilyMemberInfo.name);
        // Only values containing "http" are loaded as a remote image. Blank or other values fall
        // back to a drawable chosen from the member's relation.
        if (!StringUtils.isBlank(singleFamilyMemberInfo.headPortrait) && singleFamilyMemberInfo.headPortrait.contains("http")) {
            ImageLoader.display(vh.img_head, (Object) singleFamilyMemberInfo.headPortrait);
        } else {
            ImageLoader.display(vh.img_head, FamilyMemberHelper.getRelationDrawable(mContext, singleFamilyMemberInfo));
        }

        // The mark reads the helper's current member on every bind, not selectedMember, so it
        // follows the latest tap.
        if (BodyStandardHelper.getCurrentMember() != null && singleFamilyMemberInfo != null && BodyStandardHelper.getCurrentMember().contactsId == singleFamilyMemberInfo.contactsId) {
            vh.img_select_status.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.ws_selected));
        } else {
            vh.img_select_status.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.icon_unselected));
        }
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8427, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Set before the state is chosen so the rebind below marks this row.
                BodyStandardHelper.setCurrentMember(singleFamilyMemberInfo);
                // The state is 1 when the tap returns to the member who was current when the
                // adapter was built. Otherwise it is 2 if isInfoComplete accepts the member's
                // data, else 3. For example, with original member A, tapping B whose info is
                // complete gives 2.
                if (selectedMember != null && singleFamilyMemberInfo.contactsId == selectedMember.contactsId) {
                    listener.onButtonState(1);
                } else if (BodyStandardHelper.getInstance().isInfoComplete(singleFamilyMemberInfo)) {
                    listener.onButtonState(2);
                } else {
                    listener.onButtonState(3);
                }
                // Rebinds all rows because the previously marked row, wherever it is, must switch
                // to the unselected icon.
                notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Holder whose three fields are filled by ChooseMemberAdapter$VH_ViewBinding.
     */
    public class VH extends BaseViewHolder {
        @BindView(R.id.img_head)
        SimpleDraweeView img_head;
        @BindView(R.id.img_select_status)
        ImageView img_select_status;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public VH(View itemView) {
            super(itemView);
        }
    }
}
