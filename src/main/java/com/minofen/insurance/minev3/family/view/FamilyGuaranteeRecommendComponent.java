/*
 * A LinearLayout that inflates the family guarantee detail layout and hands it to a
 * MineFamilyGuaranteeFloor presenter. It answers the presenter's four click callbacks by logging a
 * trace tag and routing to invite, share or edit pages with the current member in a Bundle.
 * updateData stores the member and a self flag and first shows floor data: the passed data for
 * self, or a cached copy for another member. It then requests fresh floor data, binds the response
 * and saves it under the same member-derived key. memberInfo is state shared by the callbacks, the
 * request and the cache key.
 */
package com.minofen.insurance.minev3.family.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineCache;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.data.MineFloorServiceInfo;
import com.minofen.insurance.minev3.family.floor.MineFamilyGuaranteeFloor;
import com.minofen.insurance.provider.MineDataProvider;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyInviteDialogs;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;

/**
 * 推荐保
 */
public class FamilyGuaranteeRecommendComponent extends LinearLayout {
    /**
     * Context captured at bind time, used for the answer dialog and for every navigation.
     */
    Context hostContext;
    MineFamilyGuaranteeFloor infoPresenter;
    public SingleFamilyMemberInfo memberInfo;
    MineDataProvider dataProvider;
    /**
     * Stored by updateData, and read only by onShare to choose which trace tag to log.
     */
    private boolean selfInvite;

    public FamilyGuaranteeRecommendComponent(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_family_guarantee_detail, this);
        bindView(view, context);
    }

    /**
     * Called from the constructor with the just-inflated layout. Calling it again replaces the
     * presenter, its listener and the data provider.
     */
    public void bindView(View view, Context context) {
        hostContext = context;
        infoPresenter = new MineFamilyGuaranteeFloor(context);
        infoPresenter.onViewClick(view);
        dataProvider = new MineDataProvider();

        infoPresenter.setCallback(new ActionListener() {
            @Override
            public void onInviteMessage() {
                // Without a member there is no invitation to answer, so the dialog is not shown.
                if (memberInfo == null) {
                    return;
                }
                AppLogger.getInstance().logTrace("tag:My_MyFamily_InviteMessage");
                FamilyInviteDialogs.showInviteAnswerDialog(hostContext, memberInfo, new FamilyInviteDialogs.InviteAnswerListener() {
                    @Override
                    public void onInviteAnswerResult(boolean success) {
                        // Reloads whatever the answer result was, so the floor reflects the
                        // member's new state.
                        loadRecommendInfo();
                    }
                });
            }

            @Override
            public void onInviteMember() {
                AppLogger.getInstance().logTrace("tag:My_MyFamily_FamiInviteTips");
                // The invite page always receives a member parcelable. This empty member is stored
                // in the field, so later loads and the cache key also use it.
                if (memberInfo == null) {
                    memberInfo = new SingleFamilyMemberInfo();
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("memberInfo", memberInfo);
                new AppRouter().navigate(hostContext, "zaapp://myfamily.invite.member", bundle, 2);
            }

            @Override
            public void onShare(String url) {
                final String tag = !selfInvite?"My_MyFamily_FamiShareTips":"My_MyFamily_SelfInviteTips";
                AppLogger.getInstance().logTrace("tag:"+tag);
                // Policy-share links first go through a certification check and navigate only from
                // its completion callback. Other URLs navigate at once with the same Bundle.
                if (url != null && url.contains("zaapp://myfamily.share/policy")) {
                    FamilyMemberHelper.verifyCertification(hostContext, new FamilyMemberHelper.OnCompleteCallback() {
                        @Override
                        public void onComplete() {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("memberInfo", memberInfo);
                            new AppRouter().navigate(hostContext, url, bundle);
                        }
                    });
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("memberInfo", memberInfo);
                    new AppRouter().navigate(hostContext, url, bundle);
                }
            }

            @Override
            public void onEditMember() {
                Bundle bundle = new Bundle();
                AppLogger.getInstance().logTrace("tag:My_MyFamily_EditFami");
                bundle.putParcelable("memberInfo", memberInfo);
                // The listener only calls the base onSuccess, so nothing here reacts to the edit
                // page's result.
                new AppRouter().navigate(hostContext, "zaapp://myfamily.add.member", bundle, 2, new JumperListener() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                    }
                });
            }
        });
    }

    public interface ActionListener {
        void onInviteMessage();

        void onShare(String url);

        void onInviteMember();

        void onEditMember();
    }

    private void setMemberInfo(SingleFamilyMemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * The member and the self flag are stored even when dataDto is null, but nothing is bound or
     * loaded in that case. For another member the passed dataDto is never bound. Only a cached
     * copy, if one exists, is shown until the network reply arrives.
     */
    public void updateData(MineFloorDataDto dataDto, SingleFamilyMemberInfo memberInfo, boolean self) {
        selfInvite = self;
        setMemberInfo(memberInfo);
        if (dataDto != null && infoPresenter != null) {
            if (self) {
                infoPresenter.bindFloorData(dataDto);
            } else {
                // The key comes from the member just set, and is null when no member is set.
                String key = getCashKey();
                if (!TextUtils.isEmpty(key)) {
                    MineFloorDataDto dto = MineCache.getInstance().getFamilyCell(key);
                    if (dto != null) {
                        infoPresenter.bindFloorData(dto);
                    }
                }
            }
            //网络数据
            loadRecommendInfo();
        }
    }

    /**
     * Refetches for the current member without touching the cache-first display.
     */
    public void refresh() {
        loadRecommendInfo();
    }

    /**
     * Replaces the member without rebinding; call refresh to load that member's data.
     */
    public void applyMemberInfo(SingleFamilyMemberInfo info) {
        this.memberInfo = info;
    }

    public void loadRecommendInfo() {
        if (memberInfo != null) {
            // The id is captured as a string when the request is sent, so the reply can be matched
            // against the member current at that point.
            final String requestedId = "" + memberInfo.contactsId;
            dataProvider.loadMineFloorService(0, "", "app_my_qrqm_family", requestedId, "true", new DataCallback() {

                @Override
                public void onDataBack(int requestId, Object response) {
                    // Drops stale replies. If a request went out for contactsId 12 and the member
                    // then switched to 34, the reply for 12 is ignored rather than shown for 34.
                    if (memberInfo == null || !requestedId.equals("" + memberInfo.contactsId)) {
                        return;
                    }
                    MineFloorServiceInfo info = (MineFloorServiceInfo) response;
                    if (info != null && info.data != null && infoPresenter != null) {
                        infoPresenter.bindFloorData(info.data);
                    }
                    // Only replies with data are cached. The key is recomputed from the current
                    // member, which the check above has matched to the requested one.
                    if (info != null && info.data != null && !TextUtils.isEmpty(getCashKey())) {
                        MineCache.getInstance().saveFamilyCell(info.data, getCashKey());
                    }
                }

                @Override
                public void onNoData(int requestId, ResponseBase response) {
                }

            });
        }
    }

    /**
     * The key is the md5 of "app_my_qrqm_family", then the first certificate entry's contactsId,
     * or 0 when that list is null or empty, then the relationship. With an empty list the hashed
     * text starts with "app_my_qrqm_family0".
     */
    private String getCashKey() {
        if (memberInfo != null) {
            return StringUtils.md5("app_my_qrqm_family" + (memberInfo.contactsCertiMapList != null && memberInfo.contactsCertiMapList.size() > 0 ? memberInfo.contactsCertiMapList.get(0).contactsId : 0L) + (memberInfo != null ? memberInfo.relationship : ""));
        }
        return null;
    }


}
