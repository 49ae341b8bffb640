/*
 * Shows family members as avatar cells. Each item is a relation string that becomes the label text
 * and also selects the icon through FamilyPlanCalculator.relationIcon.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyPlanCalculator;

/**
 * 成员头像adapter
 */
public class MemberAvatarAdapter extends BaseListAdapter {

    /**
     * Static holder that keeps the avatar image and the label of one cell.
     */
    public static class AvatarHolder extends RecyclerView.ViewHolder{

        SimpleDraweeView avatar;

        TextView label;

        public AvatarHolder(View itemView) {
            super(itemView);

            this.avatar = (SimpleDraweeView) itemView.findViewById(R.id.img);
            this.label = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    public MemberAvatarAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int index) {
        // Items must be Strings; any other type fails this cast.
        bindText((AvatarHolder)holder,(String)item,index);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int type) {
        return newHolder(parent,type);
    }

    public void bindText(AvatarHolder holder, String text, int index) {
        holder.label.setText(text);


        int res = FamilyPlanCalculator.relationIcon(text);

        FrescoUtils.setImage(holder.avatar,res);

    }

    public AvatarHolder newHolder(ViewGroup parent, int type) {
        // Uses the inflater from the base list adapter and inflates without attaching to the
        // parent.
        View view = inflater.inflate(R.layout.family_member_item,parent,false);
        return new AvatarHolder(view);
    }
}
