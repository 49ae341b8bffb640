/*
 * Shows family members as rows of a RecyclerView. setMembers() swaps in the list, remembers the
 * member that FamilyMemberHelper.isSelf() picks and refreshes the rows. onBindViewHolder() then
 * fills each VH from its member and hands relationship, age/gender and click wiring to private
 * helpers. The self member remembered by setMembers() is what the invite button checks later, so
 * invites depend on a list containing that member having been set. Each adapter method and click
 * handler first asks PatchProxy whether a redirect is registered, and returns early if so.
 */
package com.minofen.insurance.weightscale.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyInviteDialogs;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;

import java.util.List;

public class WsMemberListAdapter extends RecyclerViewBaseAdapter<SingleFamilyMemberInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Initialized after the superclass constructor returns, so it reads mContext as that
     * constructor left it. The font is loaded once per adapter and shared by the height and weight
     * cells of all rows.
     */
    Typeface dinTypeface = Typeface.createFromAsset(mContext.getAssets(), "font/DINPro-CondBold.otf");

    /**
     * The first member in the last list given to setMembers() for which isSelf() holds. It stays
     * null until one is found, and a later list without such a member leaves the previous value in
     * place.
     */
    SingleFamilyMemberInfo selfMember;

    public WsMemberListAdapter(Context context, List<SingleFamilyMemberInfo> tplDatas) {
        super(context, tplDatas);
    }

    public void setMembers(List<SingleFamilyMemberInfo> members) {
        if (PatchProxy.proxy(new Object[]{members}, this, changeQuickRedirect, false, 8452, new Class[]{List.class}, Void.TYPE).isSupported)
            return;

        // The caller's list becomes the adapter's data directly; no copy is made.
        this.mData = members;

        for (SingleFamilyMemberInfo member : members) {
            if (FamilyMemberHelper.isSelf(member)) {
                selfMember = member;
                // FamilyMemberHelper.enabled is static, so this sets it for every user of the
                // helper. It becomes true only when the self member's gender is exactly "M", and
                // it is left unchanged if the list has no self member.
                FamilyMemberHelper.enabled = "M".equals(selfMember.gender);
                break;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8453, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported)
            return (RecyclerView.ViewHolder) proxyResult.result;

        return new VH(mInflater.inflate(R.layout.item_member_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8454, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // Skips binding when there is no data or the position is past the end, for example
        // position 3 in a list of 3. The row then keeps whatever a recycled holder last showed.
        if (mData == null || (mData != null && (mData.size() == 0 || position > mData.size() - 1)))
            return;

        VH itemVH = (VH) holder;
        SingleFamilyMemberInfo member = mData.get(position);

        //set head image
        if (StringUtils.isBlank(member.headPortrait)) {
            // Without a portrait URL, the avatar shows a drawable that FamilyMemberHelper picks
            // for this member.
            ImageLoader.display(itemVH.headImg, FamilyMemberHelper.getRelationDrawable(mContext, member));
        } else {
            ImageLoader.display(itemVH.headImg, member.headPortrait);
        }

        //set state
        if (BodyStandardHelper.getCurrentMember() == null) {
            // While no current member is chosen, the first row is marked as current. INVISIBLE
            // rather than GONE keeps every row's layout the same size.
            itemVH.layout_current_member.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            // Otherwise only rows whose contactsId matches the current member's contactsId are
            // marked.
            itemVH.layout_current_member.setVisibility(BodyStandardHelper.getCurrentMember().contactsId == member.contactsId ? View.VISIBLE : View.INVISIBLE);
        }
        itemVH.btn_invite.setVisibility("1".equals(member.mgmStatus) || "2".equals(member.mgmStatus) ? View.VISIBLE : View.INVISIBLE);

        //relationship "1" never shows the invite button
        if ("1".equals(member.relationship)) {
            // This has to run after the mgmStatus check so that it overrides it: a relationship of
            // "1" hides the button even when mgmStatus is "1" or "2".
            itemVH.btn_invite.setVisibility(View.INVISIBLE);
        }

        //set name
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemVH.name.getLayoutParams();
        // A blank name, or one of up to 5 characters, wraps its content. A 6-character name
        // gets a fixed 75dp width instead.
        if (StringUtils.isBlank(member.name) || (!StringUtils.isBlank(member.name) && member.name.length() <= 5)) {
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = DeviceUtils.dpToPxDensity(mContext, 75);
        }
        // Every branch writes a width, which matters because holders are recycled: a row that
        // showed a long name must shrink back for a short one. A 9-character name, like any name
        // over 5 characters, gets 75dp.
        itemVH.name.setLayoutParams(lp);
        itemVH.name.setText(StringUtils.isBlank(member.name) ? "" : member.name);

        //set relationship
        bindRelation(itemVH, member);

        //set age/gender
        bindAgeGender(itemVH, member);

        //set height / weight
        itemVH.height.setTypeface(dinTypeface);
        itemVH.weight.setTypeface(dinTypeface);
        // A blank height or weight shows "--" in the DIN font.
        itemVH.height.setText(StringUtils.isBlank(member.height) ? "--" : member.height);
        itemVH.weight.setText(StringUtils.isBlank(member.weight) ? "--" : member.weight);

        //set onclicklisteners
        bindClickListeners(itemVH, member);
    }

    /**
     * The relation box is 50dp wide only for the label 其他亲友 and 30dp for every other label. The
     * width is set on each bind so recycled rows reset.
     */
    private void bindRelation(VH viewHolder, SingleFamilyMemberInfo member) {
        if (PatchProxy.proxy(new Object[]{viewHolder, member}, this, changeQuickRedirect, false, 8455, new Class[]{VH.class, SingleFamilyMemberInfo.class}, Void.TYPE).isSupported)
            return;
        String relationText = FamilyMemberHelper.getRelationshipText(member);

        //set width of relation box
        LinearLayout.LayoutParams layoutparam = (LinearLayout.LayoutParams) viewHolder.relation.getLayoutParams();
        if ("其他亲友".equals(relationText)) {
            layoutparam.width = DeviceUtils.dpToPxDensity(mContext, 50);
        } else {
            layoutparam.width = DeviceUtils.dpToPxDensity(mContext, 30);
        }
        viewHolder.relation.setLayoutParams(layoutparam);

        viewHolder.relation.setText(relationText);
    }

    private void bindAgeGender(VH viewholder, SingleFamilyMemberInfo member) {
        if (PatchProxy.proxy(new Object[]{viewholder, member}, this, changeQuickRedirect, false, 8456, new Class[]{VH.class, SingleFamilyMemberInfo.class}, Void.TYPE).isSupported)
            return;

        // A birthday takes precedence and is turned into an age by FamilyMemberHelper; the stored
        // age string is used only when there is no birthday. With both blank, the text starts with
        // a space followed by the gender text.
        String ageText;
        if (!StringUtils.isBlank(member.birthday)) {
            ageText = FamilyMemberHelper.calculateAge(member.birthday);
        } else {
            ageText = StringUtils.isBlank(member.age) ? "" : member.age;
        }
        String genderText = FamilyMemberHelper.getGenderText(member);
        viewholder.age_gender.setText(ageText + " " + genderText);
    }

    /**
     * Listeners are replaced on every bind, so a recycled row's clicks act on the member it now
     * shows, captured as memberInfo.
     */
    private void bindClickListeners(VH itemVH, final SingleFamilyMemberInfo memberInfo) {
        if (PatchProxy.proxy(new Object[]{itemVH, memberInfo}, this, changeQuickRedirect, false, 8457, new Class[]{VH.class, SingleFamilyMemberInfo.class}, Void.TYPE).isSupported)
            return;

        itemVH.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8458, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                // The enter and exit calls bracket the handler body for the NBS instrumentation
                // agent; the early PatchProxy return skips both.
                NBSActionInstrumentation.onClickEventEnter(v, this);

                if (memberInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("memberInfo", memberInfo);
                    bundle.putInt("pageType", 3);
                    // Opens the ws.add.member route with this member under "memberInfo" and
                    // pageType 3.
                    new AppRouter().navigate(mContext, "zaapp://ws.add.member", bundle, 2);
                }
                NBSActionInstrumentation.onClickEventExit();

            }
        });

        itemVH.btn_invite.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8459, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // Invites need a complete self profile. When the check fails, a dialog asks the
                // user to complete it, but if setMembers() never found a self member the click
                // does nothing.
                if (!FamilyMemberHelper.isProfileComplete(selfMember)) {
                    if (selfMember != null) {
                        FamilyInviteDialogs.showCompleteSelfInfoDialog(mContext, selfMember, null);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("memberInfo", memberInfo);
                    // The invited member and inviteChannel "19" are passed to the invite route.
                    bundle.putString("inviteChannel", "19");
                    new AppRouter().navigate(mContext, "zaapp://myfamily.invite.member", bundle, 2);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    class VH extends BaseViewHolder {
        @BindView(R.id.age_gender)
        TextView age_gender;

        @BindView(R.id.headImg)
        BaseDraweeView headImg;

        @BindView(R.id.height)
        TextView height;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.relation)
        TextView relation;

        @BindView(R.id.btn_invite)
        Button btn_invite;

        @BindView(R.id.weight)
        TextView weight;

        @BindView(R.id.layout_current_member)
        View layout_current_member;

        VH(View view) {
            super(view);
        }
    }
}
