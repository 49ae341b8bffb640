/*
 * Fills a share dialog's list with family members plus an optional trailing invite row, and turns
 * taps into actions. getItemViewType maps each position to the member or footer type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the name and avatar
 * and wires the clicks. A member tap posts a share notice for shareUrl through ShareFamilyApi, and
 * the footer tap routes to the invite page. Either tap calls the dismiss listener. updateMembers
 * swaps in new data along with the caller's gender, which the footer passes on.
 */
package com.minofen.user.webview.share.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapterWithFooter;
import com.minofen.user.R;
import com.minofen.user.pay.DrawableUtils;
import com.minofen.user.webview.share.api.ShareFamilyApi;
import com.minofen.user.webview.share.data.ShareSingleFamilyMemberInfo;

import java.util.List;

public class ShareToFamilyAdapter extends RecyclerViewBaseAdapterWithFooter<ShareSingleFamilyMemberInfo> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any other
     * value makes onCreateViewHolder throw.
     */
    int typeMember = 0;
    int typeFoot = 1;
    /**
     * Called with a null dialog after member and footer taps, so the listener must cope with a
     * null argument.
     */
    DialogInterface.OnDismissListener dismissListener;
    /**
     * May be passed as null; the member click then creates one on first use and keeps it for later
     * taps.
     */
    ShareFamilyApi shareApi;
    String shareUrl;
    /**
     * Set only by updateMembers; until then the footer puts a null selfGender into its bundle.
     */
    String selfGender;

    public ShareToFamilyAdapter(Context context, List<ShareSingleFamilyMemberInfo> mData, boolean showFooter, ShareFamilyApi shareApi, DialogInterface.OnDismissListener dismissListener, String shareUrl) {
        super(context, mData, showFooter);
        this.dismissListener = dismissListener;
        this.shareApi = shareApi;
        this.shareUrl = shareUrl;
    }

    /**
     * Keeps the given list reference itself, so later changes the caller makes to it appear on the
     * next bind; notifyDataSetChanged then rebinds every row.
     */
    public void updateMembers(List<ShareSingleFamilyMemberInfo> members, String gender) {
        this.mData = members;
        this.selfGender = gender;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeFoot) {
            View view = mInflater.inflate(R.layout.item_share_to_family_invite_member, parent, false);
            return new FootView(view);
        } else if (viewType == typeMember) {
            View view = mInflater.inflate(R.layout.item_share_to_family_member, parent, false);
            return new VH(view);
        } else {
            throw new IllegalArgumentException("unknown tab type");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VH) {
            // Skips binding when the position lies outside the member list: with 3 members, any
            // position of 3 or more leaves the holder untouched.
            if (mData == null || (mData != null && (mData.size() == 0 || position > mData.size() - 1))) {
                return;
            }
            VH vh = (VH) holder;
            // Captured as final so the click listener built below keeps this row's member and
            // name, even though the holder gets a new listener on each rebind.
            final ShareSingleFamilyMemberInfo member = mData.get(position);
            final String name = member.name;
            vh.tv_name.setText(name);

            // Without a portrait URL, the avatar falls back to a local drawable chosen by gender
            // and relationship.
            if (StringUtils.isBlank((CharSequence) mData.get(position).headPortrait)) {
                ImageLoader.display(vh.img_head, getHeadDrawable(mContext, member));
            } else {
                ImageLoader.display(vh.img_head, (Object) member.headPortrait);
            }

            vh.content_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareApi == null) {
                        shareApi = new ShareFamilyApi();
                    }

                    // The dialog is dismissed only when a callback fires, not at tap time, so it
                    // stays open while the request is pending.
                    shareApi.sendShareNotice(0, member.contactsId, shareUrl, new DataCallback() {
                        @Override
                        public void onDataBack(int requestCode, Object data) {
                            dismissListener.onDismiss(null);
                            ToastUtils.showToastWithFallback("已向" + name + "发送通知");
                        }

                        @Override
                        public void onNoData(int requestCode, ResponseBase responseBase) {
                            dismissListener.onDismiss(null);
                            // A null response still dismisses the dialog but shows no toast;
                            // return code 21003 gets its own message, and every other code gets
                            // the generic failure one.
                            if (responseBase != null) {
                                if (responseBase.returnCode == 21003) {
                                    ToastUtils.showToastWithFallback("请完善家人信息");
                                } else {
                                    ToastUtils.showToastWithFallback("分享失败");
                                }
                            }
                        }
                    });
                    // Logged right after the request starts and before any result, so it counts
                    // taps rather than successful shares.
                    AppLogger.getInstance().logTrace("tag:Share_Family");
                }
            });
        } else if (holder instanceof FootView) {
            FootView vh = (FootView) holder;
            vh.foot_parent_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The invite page receives an isShareInvite flag and the gender last given to
                    // updateMembers; the dialog is dismissed after navigation starts.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShareInvite", true);
                    bundle.putString("selfGender", selfGender);
                    new AppRouter().navigate(mContext, "zaapp://myfamily.invite.member", bundle, 1);
                    dismissListener.onDismiss(null);
                    AppLogger.getInstance().logTrace("tag:Share_InviteFami");
                }
            });
        }
    }

    /**
     * With the footer shown, the position equal to the member count is the invite row: for 3
     * members, positions 0 to 2 are members and 3 is the footer. A null list yields -1, which
     * matches neither type code.
     */
    @Override
    public int getItemViewType(int position) {
        if (mData == null) {
            return -1;
        }
        if (showFooter && position == mData.size()) {
            return typeFoot;
        } else {
            return typeMember;
        }
    }

    /**
     * Holder for a member row; ShareToFamilyAdapter$VH_ViewBinding writes and clears these fields.
     */
    public class VH extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.img_head)
        SimpleDraweeView img_head;

        @BindView(R.id.content_view)
        View content_view;

        public VH(View view) {
            super(view);
        }
    }

    /**
     * Holder for the invite row; ShareToFamilyAdapter$FootView_ViewBinding writes its single
     * field.
     */
    public class FootView extends BaseViewHolder {
        @BindView(R.id.foot_parent_view)
        View foot_parent_view;

        public FootView(View view) {
            super(view);
        }
    }

    /**
     * Starts from a gender default (husband unless gender is exactly F), then lets a listed
     * relationship code override it; unlisted codes keep the default. Inside the branches only an
     * exact M picks the male icon. So a null gender with relationship 1 gives the wife icon, while
     * a null gender with an unlisted code gives the husband icon. Codes 5 and 9 ignore gender.
     */
    public Drawable getHeadDrawable(Context mContext, ShareSingleFamilyMemberInfo member) {

        Drawable drawable = DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_husband);
        if ("F".equals(member.gender)) {
            drawable = DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_wife);
        }

        if ("1".equals(member.relationship)) {
            drawable = "M".equals(member.gender) ? DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_husband) : DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_wife);
        } else if ("2".equals(member.relationship)) {
            drawable = "M".equals(member.gender) ? DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_husband) : DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_wife);
        } else if ("3".equals(member.relationship)) { //子女
            drawable = "M".equals(member.gender) ? DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_son) : DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_daughter);
        } else if ("4".equals(member.relationship)) { //父母
            drawable = "M".equals(member.gender) ? DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_father) : DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_mother);
        } else if ("5".equals(member.relationship)) {
            drawable = DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_others);
        } else if ("7".equals(member.relationship)) { //公公/婆婆
            drawable = "M".equals(member.gender) ? DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_father_in_law_g)
                    : DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_mother_in_law_p);
        } else if ("8".equals(member.relationship)) { //岳父/岳母
            drawable = "M".equals(member.gender) ? DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_father_in_law_y)
                    : DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_mother_in_law_y);
        } else if ("9".equals(member.relationship)) {
            drawable = DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_others);
        } else if ("10".equals(member.relationship)) { //兄弟姐妹
            drawable = "M".equals(member.gender) ? DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_brother) : DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_sister);
        } else if ("11".equals(member.relationship)) { //女婿/儿媳
            drawable = "M".equals(member.gender) ? DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_son_in_law) : DrawableUtils.loadDrawable(mContext, R.drawable.myfamily_daughter_in_law);
        }
        return drawable;
    }
}
