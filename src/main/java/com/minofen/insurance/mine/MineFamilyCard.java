/*
 * Binds a FamilyGroupInfo to a card that shows up to four member avatars with relationship labels,
 * plus a more icon when the group has more than four members. Above the avatars the card shows
 * either two tip lines or a banner naming a member with a pending invitation. The constructor
 * builds one FamilyViewHolder that caches every child view. bindData, the MineItemHolder entry
 * point, runs bindFamilyInfo and then attaches the click listener that routes to the family
 * screen. FamilyViewHolder.bindGroup calls back into bindData, so both paths share the same
 * binding code.
 */
package com.minofen.insurance.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.policy.newfamily.data.FamilyGroupInfo;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.helper.FamilyMemberHelper;
import com.minofen.user.pay.DrawableUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The inherited context and itemView are used directly. Each bind sets every slot's visibility
 * again, so a reused card never keeps avatars from earlier data.
 */
public class MineFamilyCard extends MineItemHolder {

    /**
     * Created once in the constructor and reused on every bind, so view lookups happen only once
     * per card.
     */
    FamilyViewHolder holder;

    public MineFamilyCard(Context context, ViewGroup parent, int resourceId) {
        super(context, parent, resourceId);
        holder = new FamilyViewHolder(itemView, this);
    }

    /**
     * Takes Object because bindData forwards its raw data. Anything that is not a FamilyGroupInfo
     * returns at once and leaves the views as they were.
     */
    void bindFamilyInfo(Object object) {
        if (!(object instanceof FamilyGroupInfo)) return;
        FamilyGroupInfo groupInfo = (FamilyGroupInfo) object;
        if (groupInfo == null) return;
        List<SingleFamilyMemberInfo> members = groupInfo.userContactsList;
        // A null or empty member list falls back to a single self slot with a fixed label and a
        // bundled avatar. The other three slots and the more icon are hidden.
        if (members == null || members.size() == 0) {
            holder.img1Layout.setVisibility(View.VISIBLE);
            holder.relation1.setVisibility(View.VISIBLE);
            holder.relation1.setText("本人");
            FrescoUtils.setImage(holder.headImg1, DrawableUtils.loadDrawable(context, R.drawable.myfamily_husband));
            // The fallback slot stands for no real member, so no bind tag is shown on it.
            holder.bindTag1.setVisibility(View.GONE);
            holder.img2Layout.setVisibility(View.GONE);
            holder.relation2.setVisibility(View.GONE);
            holder.img3Layout.setVisibility(View.GONE);
            holder.relation3.setVisibility(View.GONE);
            holder.img4Layout.setVisibility(View.GONE);
            holder.relation4.setVisibility(View.GONE);
            holder.moreIcon.setVisibility(View.GONE);
        } else {
            // Only the first member with the pending status is used. For example, with statuses
            // "1", "3", "3", the second member's name goes into the banner and the loop stops.
            Boolean hasUnhandledInvitation = false;
            String inviterName = "";
            Iterator<SingleFamilyMemberInfo> iterator = members.iterator();
            while (iterator.hasNext()) {
                SingleFamilyMemberInfo info = iterator.next();
                // mgmStatus "3": an invitation still waiting to be handled
                if ("3".equals(info.mgmStatus)) {
                    hasUnhandledInvitation = true;
                    inviterName = info.name;
                    break;
                }
            }

            // The banner and the two tip lines replace each other, so exactly one of them is
            // visible after this step.
            if (hasUnhandledInvitation) {
                holder.tips1.setVisibility(View.GONE);
                holder.tips2.setVisibility(View.GONE);
                holder.invitedTipsLayout.setVisibility(View.VISIBLE);
                holder.inviterName.setText(inviterName);
            } else {
                holder.tips1.setVisibility(View.VISIBLE);
                holder.tips2.setVisibility(View.VISIBLE);
                holder.invitedTipsLayout.setVisibility(View.GONE);
            }

            // Slot n is shown when there are at least n members. With 2 members, slots 1 and 2 are
            // visible, slots 3 and 4 are gone, and the more icon is hidden. With 6 members, all
            // four slots and the more icon are visible.
            int size = members.size();

            holder.img1Layout.setVisibility(size >= 1 ? View.VISIBLE : View.GONE);
            holder.relation1.setVisibility(size >= 1 ? View.VISIBLE : View.GONE);
            holder.img2Layout.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
            holder.relation2.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
            holder.img3Layout.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);
            holder.relation3.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);
            holder.img4Layout.setVisibility(size >= 4 ? View.VISIBLE : View.GONE);
            holder.relation4.setVisibility(size >= 4 ? View.VISIBLE : View.GONE);

            // Members past the fourth get no slot of their own. The more icon is the only sign
            // that they exist.
            holder.moreIcon.setVisibility(size > 4 ? View.VISIBLE : View.GONE);

            // Reads the visibility that was just set, so members.get(n) runs only when the list is
            // long enough. Each visible slot gets its relationship label and the remote
            // headPortrait image. When headPortrait is empty, the helper's avatar is used instead.
            // The helper then decides the avatar background and the bind tag.
            if (holder.img1Layout.getVisibility() == View.VISIBLE) {
                SingleFamilyMemberInfo memberInfo = members.get(0);
                holder.relation1.setText(FamilyMemberHelper.getRelationshipName(memberInfo));
                if (StringUtil.isEmpty(memberInfo.headPortrait)) {
                    FrescoUtils.setImage(holder.headImg1, FamilyMemberHelper.getMemberAvatar(context, memberInfo));
                } else {
                    FrescoUtils.setImage(holder.headImg1, memberInfo.headPortrait);
                }
                FamilyMemberHelper.setAvatarBackground(context, memberInfo, holder.headImg1, holder.bindTag1);
            }
            if (holder.img2Layout.getVisibility() == View.VISIBLE) {
                SingleFamilyMemberInfo memberInfo = members.get(1);
                holder.relation2.setText(FamilyMemberHelper.getRelationshipName(memberInfo));
                if (StringUtil.isEmpty(memberInfo.headPortrait)) {
                    FrescoUtils.setImage(holder.headImg2, FamilyMemberHelper.getMemberAvatar(context, memberInfo));
                } else {
                    FrescoUtils.setImage(holder.headImg2, memberInfo.headPortrait);
                }
                FamilyMemberHelper.setAvatarBackground(context, memberInfo, holder.headImg2, holder.bindTag2);
            }
            if (holder.img3Layout.getVisibility() == View.VISIBLE) {
                SingleFamilyMemberInfo memberInfo = members.get(2);
                holder.relation3.setText(FamilyMemberHelper.getRelationshipName(memberInfo));
                if (StringUtil.isEmpty(memberInfo.headPortrait)) {
                    FrescoUtils.setImage(holder.headImg3, FamilyMemberHelper.getMemberAvatar(context, memberInfo));
                } else {
                    FrescoUtils.setImage(holder.headImg3, memberInfo.headPortrait);
                }
                FamilyMemberHelper.setAvatarBackground(context, memberInfo, holder.headImg3, holder.bindTag3);
            }
            if (holder.img4Layout.getVisibility() == View.VISIBLE) {
                SingleFamilyMemberInfo memberInfo = members.get(3);
                holder.relation4.setText(FamilyMemberHelper.getRelationshipName(memberInfo));
                if (StringUtil.isEmpty(memberInfo.headPortrait)) {
                    FrescoUtils.setImage(holder.headImg4, FamilyMemberHelper.getMemberAvatar(context, memberInfo));
                } else {
                    FrescoUtils.setImage(holder.headImg4, memberInfo.headPortrait);
                }
                FamilyMemberHelper.setAvatarBackground(context, memberInfo, holder.headImg4, holder.bindTag4);
            }
        }
    }

    /**
     * Holds view references for a single card layout. It is not attached to an adapter here, but
     * only wraps the card's itemView.
     */
    class FamilyViewHolder extends RecyclerView.ViewHolder {
        View newFamilyLayout;

        View invitedTipsLayout;
        TextView inviterName;
        TextView tips1;
        TextView tips2;

        ImageView moreIcon;

        View img1Layout;
        BaseDraweeView headImg1;
        ImageView bindTag1;
        TextView relation1;

        View img2Layout;
        BaseDraweeView headImg2;
        ImageView bindTag2;
        TextView relation2;

        View img3Layout;
        BaseDraweeView headImg3;
        ImageView bindTag3;
        TextView relation3;

        View img4Layout;
        BaseDraweeView headImg4;
        ImageView bindTag4;
        TextView relation4;

        /**
         * Back reference that bindGroup uses to reach the card's bindData.
         */
        MineFamilyCard owner;

        FamilyViewHolder(View itemView, MineFamilyCard owner) {
            super(itemView);
            this.owner = owner;
            newFamilyLayout = itemView.findViewById(R.id.layout_new_my_family);
            invitedTipsLayout = itemView.findViewById(R.id.layout_invited_tips);
            inviterName = (TextView) itemView.findViewById(R.id.tv_inviter_name);
            tips1 = (TextView) itemView.findViewById(R.id.tv_tips1);
            tips2 = (TextView) itemView.findViewById(R.id.tv_tips2);
            moreIcon = (ImageView) itemView.findViewById(R.id.img_more);
            img1Layout = itemView.findViewById(R.id.layout_img1);
            headImg1 = (BaseDraweeView) itemView.findViewById(R.id.headImg1);
            bindTag1 = (ImageView) itemView.findViewById(R.id.img_bind_tag1);
            relation1 = (TextView) itemView.findViewById(R.id.tv_relation1);
            img2Layout = itemView.findViewById(R.id.layout_img2);
            headImg2 = (BaseDraweeView) itemView.findViewById(R.id.headImg2);
            bindTag2 = (ImageView) itemView.findViewById(R.id.img_bind_tag2);
            relation2 = (TextView) itemView.findViewById(R.id.tv_relation2);
            img3Layout = itemView.findViewById(R.id.layout_img3);
            headImg3 = (BaseDraweeView) itemView.findViewById(R.id.headImg3);
            bindTag3 = (ImageView) itemView.findViewById(R.id.img_bind_tag3);
            relation3 = (TextView) itemView.findViewById(R.id.tv_relation3);
            img4Layout = itemView.findViewById(R.id.layout_img4);
            headImg4 = (BaseDraweeView) itemView.findViewById(R.id.headImg4);
            bindTag4 = (ImageView) itemView.findViewById(R.id.img_bind_tag4);
            relation4 = (TextView) itemView.findViewById(R.id.tv_relation4);
        }

        /**
         * Passes an empty item list because the family binding ignores items. Exceptions are only
         * logged, by their message.
         */
        public void bindGroup(FamilyGroupInfo group) {
            try {
                owner.bindData(group, new ArrayList<>());
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
        }
    }

    /**
     * Any failure inside bindFamilyInfo is printed and swallowed. The click listener below is
     * attached whatever the result.
     */
    @Override
    protected void bindData(Object data, List<Object> items) {
        try {
            bindFamilyInfo(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new listener is set on every bind and replaces the previous one. It opens the family
        // main route through Router with the card's context.
        holder.newFamilyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Router().navigate(context, "zaapp://new.my.family.main");
            }
        });
    }
}
