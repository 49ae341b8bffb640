/*
 * Shows one row per family member in a RecyclerView and turns each row's state into navigation or
 * dialogs. onBindViewHolder fills a recycled VH by calling six bind helpers in turn on the member
 * at that position, then attaches a row click that opens the member-info route. The invite
 * button's label comes from mgmStatus and shareStatus, and its click handler reads that label back
 * to choose between inviting, answering an invite and authorizing policy viewing, so labels and
 * click branches must change together. Row clicks and invite clicks cast mContext to
 * MyFamilyMainActivity, so the adapter needs that activity as its context.
 */
package com.minofen.policy.newfamily.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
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
import com.minofen.policy.R;
import com.minofen.policy.newfamily.data.FamilyGroupInfo;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.ui.MyFamilyMainActivity;
import com.minofen.policy.newfamily.view.FamilyInviteDialogs;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;

import java.util.List;

public class MyFamilyListAdapter extends RecyclerViewBaseAdapter<SingleFamilyMemberInfo> {

    /**
     * Shared patch hook for the adapter's methods. Each method first calls PatchProxy.proxy with
     * its own integer key and returns early when the call is reported as supported. Each anonymous
     * listener has its own static field with the same role.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed to the invite-answer dialog when a member's button reads "接受邀请".
     */
    FamilyInviteDialogs.InviteAnswerListener inviteCallback;
    /**
     * Handed to the complete-self-info dialog when the user tries to invite while their family
     * info is incomplete.
     */
    FamilyInviteDialogs.SaveInfoCallback selfCallback;
    /**
     * Group id from the last updateFamilyGroup call, zero until then. It is written into a
     * member's familyId only when that member's row is clicked.
     */
    public long familyId;

    public MyFamilyListAdapter(Context context, List<SingleFamilyMemberInfo> familyinfoList,
                               FamilyInviteDialogs.InviteAnswerListener listener, FamilyInviteDialogs.SaveInfoCallback selfListener) {
        super(context, familyinfoList);
        mContext = context;
        this.inviteCallback = listener;
        this.selfCallback = selfListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 12615, new Class[]{ViewGroup.class, Integer.TYPE},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.my_family_info_list_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this,
                changeQuickRedirect, false, 12616, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // Skips binding when the list is null or empty, or when the position is out of range. For
        // example, with three members, position 3 fails because 3 > 2.
        if (mData == null || (mData != null && mData.size() == 0) ||
                (mData != null && (position > mData.size() - 1))) {
            return;
        }
        VH viewHolder = (VH) holder;
        final SingleFamilyMemberInfo info = mData.get(position);
        bindHeadImage(viewHolder, position, info);
        bindName(viewHolder, position, info);
        bindRelation(viewHolder, position, info);
        bindDescription(viewHolder, position, info);
        bindInviteStatus(viewHolder, position, info);
        bindInviteButton(viewHolder, position, info);
        // The listener is replaced on every bind. Because it captures the final info, a recycled
        // holder's click always targets the member it was last bound to.
        viewHolder.itemContentView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12624,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The enter/exit pair brackets the handler for click instrumentation. The early
                // patch return skips both calls.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (info != null) {
                    Bundle bundle = new Bundle();
                    // Stamps the current group id onto the member object itself before it is
                    // parcelled, so the member-info page receives it. The change stays in mData
                    // afterwards.
                    info.familyId = familyId;
                    bundle.putParcelable("memberInfo", info);
                    // Self info is attached only while the family info is incomplete.
                    if (!((MyFamilyMainActivity) mContext).isFamilyInfoComplete()) {
                        bundle.putParcelable("selfInfo",
                                ((MyFamilyMainActivity) mContext).getSelfInfo());
                    }
                    new AppRouter().navigate(mContext, "zaapp://myfamily.member.info", bundle);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void bindHeadImage(VH viewHolder, int position, SingleFamilyMemberInfo familyinfo) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position), familyinfo}, this,
                changeQuickRedirect, false, 12617,
                new Class[]{VH.class, Integer.TYPE, SingleFamilyMemberInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-blank headPortrait is loaded as the avatar. Otherwise a drawable chosen from the
        // member's relation is shown.
        if (!StringUtils.isBlank(familyinfo.headPortrait)) {
            ImageLoader.display((SimpleDraweeView) viewHolder.headImg, (Object) familyinfo.headPortrait);
        } else {
            ImageLoader.display(viewHolder.headImg,
                    FamilyMemberHelper.getRelationDrawable(mContext, familyinfo));
        }
        // Runs after either branch, so the avatar status and the bind tag refresh on every bind.
        FamilyMemberHelper.updateStatusViews(mContext, familyinfo, viewHolder.headImg, viewHolder.img_bind_tag);
    }

    private void bindName(VH viewHolder, int position, SingleFamilyMemberInfo familyinfo) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position), familyinfo}, this,
                changeQuickRedirect, false, 12618,
                new Class[]{VH.class, Integer.TYPE, SingleFamilyMemberInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.name.getLayoutParams();
        // Blank names, and names of five characters or fewer, wrap their content. Longer names are
        // fixed at 75dp, so a six-character name gets exactly 75dp. The cast requires the name
        // view's parent to be a LinearLayout.
        if (StringUtils.isBlank(familyinfo.name) || familyinfo.name.length() <= 5) {
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = DeviceUtils.dpToPxDensity(mContext, 75.0f);
        }
        viewHolder.name.setLayoutParams(layoutParams);
        viewHolder.name.setText(StringUtils.isBlank(familyinfo.name) ? "" : familyinfo.name);
    }

    private void bindRelation(VH viewHolder, int position, SingleFamilyMemberInfo familyinfo) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position), familyinfo}, this,
                changeQuickRedirect, false, 12619,
                new Class[]{VH.class, Integer.TYPE, SingleFamilyMemberInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        String relation = FamilyMemberHelper.getRelationshipText(familyinfo);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.relation.getLayoutParams();
        // Only the relation text "其他亲友" gets the wider 50dp slot. Every other relation text gets
        // 30dp.
        if ("其他亲友".equals(relation)) {
            layoutParams.width = DeviceUtils.dpToPxDensity(mContext, 50.0f);
        } else {
            layoutParams.width = DeviceUtils.dpToPxDensity(mContext, 30.0f);
        }
        viewHolder.relation.setLayoutParams(layoutParams);
        viewHolder.relation.setText(relation);
    }

    private void bindDescription(VH viewHolder, int position, SingleFamilyMemberInfo familyinfo) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position), familyinfo}, this,
                changeQuickRedirect, false, 12620,
                new Class[]{VH.class, Integer.TYPE, SingleFamilyMemberInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any isPerfect value other than "Y", including null, yields "信息待完善". For a completed
        // member, the self row shows gender text plus age, so age "30" gives gender + " 30岁". When
        // age is blank, it shows gender alone. Other members show their mobile number masked with
        // typeCardZero.
        String description = "Y".equals(familyinfo.isPerfect) ?
                (FamilyMemberHelper.isSelf(familyinfo) ? (StringUtils.isBlank(familyinfo.age) ?
                        FamilyMemberHelper.getGenderText(familyinfo) : FamilyMemberHelper.getGenderText(familyinfo) + " " + familyinfo.age +
                        "岁") : FamilyMemberHelper.maskValue(FamilyMemberHelper.typeCardZero, familyinfo.mobilePhone)) : "信息待完善";
        viewHolder.description.setText(description);
    }

    private void bindInviteStatus(VH viewHolder, int position, SingleFamilyMemberInfo familyinfo) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position), familyinfo}, this,
                changeQuickRedirect, false, 12621,
                new Class[]{VH.class, Integer.TYPE, SingleFamilyMemberInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shown only for non-self members whose mgmStatus is "2". Otherwise INVISIBLE keeps its
        // space, so the row layout does not shift.
        if ("2".equals(familyinfo.mgmStatus) && !FamilyMemberHelper.isSelf(familyinfo)) {
            viewHolder.inviteStatus.setVisibility(View.VISIBLE);
            viewHolder.inviteStatus.setText("待确认");
        } else {
            viewHolder.inviteStatus.setVisibility(View.INVISIBLE);
        }
    }

    private void bindInviteButton(final VH viewHolder, int position, final SingleFamilyMemberInfo familyinfo) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position), familyinfo}, this,
                changeQuickRedirect, false, 12622,
                new Class[]{VH.class, Integer.TYPE, SingleFamilyMemberInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The self row never gets an action button, and the button and its shadow are hidden
        // together.
        if (FamilyMemberHelper.isSelf(familyinfo)) {
            viewHolder.inviteThisOneBtn.setVisibility(View.INVISIBLE);
            viewHolder.img_shadow.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.inviteThisOneBtn.setVisibility(View.VISIBLE);
            viewHolder.img_shadow.setVisibility(View.VISIBLE);
            String mgmStatus = familyinfo.mgmStatus;
            String shareStatus = familyinfo.shareStatus;
            // mgmStatus maps to labels as follows: "3" gives accept, "1" gives invite and "2"
            // gives re-invite. "4" gives authorize policy viewing, unless shareStatus is "2", in
            // which case the button is hidden.
            if ("3".equals(mgmStatus)) {
                viewHolder.inviteThisOneBtn.setText("接受邀请");
            } else if ("1".equals(mgmStatus) || "2".equals(mgmStatus)) {
                viewHolder.inviteThisOneBtn.setText("邀请");
                // isSelf is already false inside this branch, so only mgmStatus chooses between
                // "再次邀请" and "邀请".
                if ("2".equals(mgmStatus) && !FamilyMemberHelper.isSelf(familyinfo)) { // 重新发送邀请
                    viewHolder.inviteThisOneBtn.setText("再次邀请");
                } else {
                    viewHolder.inviteThisOneBtn.setText("邀请");
                }

            } else if ("4".equals(mgmStatus)) {
                if ("2".equals(shareStatus)) {
                    viewHolder.inviteThisOneBtn.setVisibility(View.INVISIBLE);
                    viewHolder.img_shadow.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.inviteThisOneBtn.setVisibility(View.VISIBLE);
                    viewHolder.img_shadow.setVisibility(View.VISIBLE);
                    viewHolder.inviteThisOneBtn.setText("授权查看保单");
                }
            }
        }
        // Widths follow the label just set: 100dp for "授权查看保单" and 80dp for the other three
        // labels. Both views get the same width so the shadow matches the button. Both parents
        // must be RelativeLayouts for the casts to succeed.
        if (viewHolder.inviteThisOneBtn.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams inviteLayout = (RelativeLayout.LayoutParams) viewHolder.inviteThisOneBtn.getLayoutParams();
            RelativeLayout.LayoutParams shadowLayout = (RelativeLayout.LayoutParams) viewHolder.img_shadow.getLayoutParams();
            if ("授权查看保单".equals(viewHolder.inviteThisOneBtn.getText().toString())) {
                inviteLayout.width = DeviceUtils.dpToPxDensity(mContext, 100.0f);
                shadowLayout.width = DeviceUtils.dpToPxDensity(mContext, 100.0f);
            } else if ("接受邀请".equals(viewHolder.inviteThisOneBtn.getText().toString())) {
                inviteLayout.width = DeviceUtils.dpToPxDensity(mContext, 80.0f);
                shadowLayout.width = DeviceUtils.dpToPxDensity(mContext, 80.0f);
            } else if ("邀请".equals(viewHolder.inviteThisOneBtn.getText().toString()) ||
                    "再次邀请".equals(viewHolder.inviteThisOneBtn.getText().toString())) {
                inviteLayout.width = DeviceUtils.dpToPxDensity(mContext, 80.0f);
                shadowLayout.width = DeviceUtils.dpToPxDensity(mContext, 80.0f);
            }
            viewHolder.inviteThisOneBtn.setLayoutParams(inviteLayout);
            viewHolder.img_shadow.setLayoutParams(shadowLayout);
        }

        // The action is chosen from the button text at click time, not from mgmStatus, so it
        // follows whatever label this method last set.
        viewHolder.inviteThisOneBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12625,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                String btnText = viewHolder.inviteThisOneBtn.getText().toString();
                if ("邀请".equals(btnText) || "再次邀请".equals(btnText)) {
                    // Inviting requires the user's own info to be complete; otherwise the
                    // complete-info dialog opens instead. Nothing happens when getSelfInfo returns
                    // null.
                    if (!((MyFamilyMainActivity) mContext).isFamilyInfoComplete()) {
                        SingleFamilyMemberInfo info = ((MyFamilyMainActivity) mContext).getSelfInfo();
                        if (info != null) {
                            FamilyInviteDialogs.showCompleteSelfInfoDialog(mContext, info, selfCallback);
                        }
                    } else {//跳转到邀请成员页面
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("memberInfo", familyinfo);
                        // Unlike the other routes in this adapter, this navigate call passes the
                        // extra argument 2.
                        new AppRouter().navigate(mContext, "zaapp://myfamily.invite.member", bundle, 2);
                    }
                } else if ("接受邀请".equals(btnText)) {
                    FamilyInviteDialogs.showInviteAnswerDialog(mContext, familyinfo, inviteCallback);
                } else if ("授权查看保单".equals(btnText)) {
                    // The share-policy page opens only after verifyCertification calls onComplete.
                    FamilyMemberHelper.verifyCertification(mContext, new FamilyMemberHelper.OnCompleteCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onComplete() {
                            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                                    12626, new Class[]{}, Void.TYPE).isSupported) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("memberInfo", familyinfo);
                            new AppRouter().navigate(mContext, "zaapp://myfamily.share/policy", bundle);
                        }
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * group must be non-null. The method stores the group's member list reference as mData, takes
     * its familyId and redraws every row.
     */
    public void updateFamilyGroup(FamilyGroupInfo group) {
        if (PatchProxy.proxy(new Object[]{group}, this,
                changeQuickRedirect, false, 12623, new Class[]{FamilyGroupInfo.class},
                Void.TYPE).isSupported) {
            return;
        }
        mData = group.userContactsList;
        this.familyId = group.familyId;
        this.notifyDataSetChanged();
    }

    /**
     * Its annotated fields are filled by MyFamilyListAdapter$VH_ViewBinding, and the bind helpers
     * assume all nine are non-null.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.family_list_item_content)
        View itemContentView;
        @BindView(R.id.headImg)
        BaseDraweeView headImg;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.relation)
        TextView relation;
        @BindView(R.id.invite_status)
        TextView inviteStatus;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.invite_this_one_btn)
        Button inviteThisOneBtn;
        @BindView(R.id.img_shadow)
        ImageView img_shadow;
        @BindView(R.id.img_bind_tag)
        ImageView img_bind_tag;

        VH(View v) {
            super(v);
        }
    }
}
