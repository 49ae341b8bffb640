/*
 * Shows a capped row of family member portraits in a RecyclerView. Each bind styles one member's
 * portrait in a fixed order: it clears the padding for relationship "1", chooses a background from
 * setPortraitBackground, loads headPortrait through ImageLoader, and then applies any relation
 * drawable.
 */
package com.minofen.insurance.minev3.family;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;

import java.util.List;

public class MineFamilyHeadPortraitAdapter extends RecyclerView.Adapter {

    /**
     * Cap on the item count. Members past this index are never bound.
     */
    private static final int DEFAULT_SHOW_MEMBER_NUM = 6;

    Context context;
    List<SingleFamilyMemberInfo> memberList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.mine_family_contact_heard_image_layout,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH movieHolder = (VH) holder;

        // The list element may be null, so each use of info below is null-guarded, and
        // setPortraitBackground clears the background for null.
        SingleFamilyMemberInfo info = memberList.get(position);
        Drawable drawable = FamilyMemberHelper.getRelationDrawable(context, info);
        FamilyMemberHelper.getRelationshipText(info);

        if (info != null && "1".equals(info.relationship)) {
            movieHolder.portrait.setPadding(0, 0, 0, 0);
        }
        setPortraitBackground(context, info, movieHolder.portrait);
        if (info != null) {
            ImageLoader.display(movieHolder.portrait, (Object) info.headPortrait);
        }
        // This runs after ImageLoader.display, so a non-null relation drawable is applied last on
        // the portrait.
        if (drawable != null) {
            movieHolder.portrait.setImageDrawable(drawable);
        }
    }

    @Override
    public int getItemCount() {
        if (memberList == null) {
            return 0;
        }
        // Returns the list size up to the cap. For example, 9 members give 6 items, 4 members give
        // 4 items, and a null list gives 0.
        return memberList.size() <= DEFAULT_SHOW_MEMBER_NUM ? memberList.size() : DEFAULT_SHOW_MEMBER_NUM;
    }

    class VH extends RecyclerView.ViewHolder {
        SimpleDraweeView portrait;

        public VH(View itemView) {
            super(itemView);
            portrait = (SimpleDraweeView) itemView.findViewById(R.id.image);
        }
    }

    /**
     * A null member or the user's own entry gets no background. Any other member gets the green
     * circle when mgmStatus is "4" and the gray circle otherwise.
     */
    public void setPortraitBackground(Context context, SingleFamilyMemberInfo info, SimpleDraweeView portrait) {
        if (info == null) {
            portrait.setBackground(null);
            return;
        }
        if (FamilyMemberHelper.isSelf(info)) {
            portrait.setBackground(null);
        } else {
            if ("4".equals(info.mgmStatus)) {
                portrait.setBackground(context.getResources().getDrawable(R.drawable.image_circle_green_bg));
            } else {
                portrait.setBackground(context.getResources().getDrawable(R.drawable.image_circle_gray_bg));
            }
        }
    }
}
