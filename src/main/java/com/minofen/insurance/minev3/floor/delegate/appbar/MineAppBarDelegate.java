/*
 * Binds the app bar at the top of the mine page: avatar, nickname, member level badge, points
 * count and sign-in entry. It also wires taps on these views to routed pages and tracking events.
 * initView must run before bindData or clear, because both use the views it looks up. bindData
 * skips a repeat bind when the data's md5 matches the one stored last time. clear drops that
 * stored md5 and blanks the views, so the next bind always renders.
 */
package com.minofen.insurance.minev3.floor.delegate.appbar;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.insurance.R;
import com.minofen.insurance.data.MineUserInfoBeanDTO;
import com.minofen.insurance.minev3.data.MineAppBarData;
import com.minofen.insurance.minev3.floor.delegate.FloorDelegate;

/**
 * The only state kept from one bind to the next is avatarMd5; everything else is view references
 * set by initView.
 */
public class MineAppBarDelegate extends FloorDelegate<MineAppBarData> {

    SimpleDraweeView avatar;
    TextView nickName;
    SimpleDraweeView levelIcon;
    View signLayout;
    View jifenContainer;
    TextView jifenText;
    View jifenClickArea;
    View avatarLayout;
    /**
     * Md5 of the last data that was rendered; null means nothing has been bound yet or clear ran,
     * and either case forces the next bindData to render.
     */
    String avatarMd5;

    public MineAppBarDelegate(Context context, View root){
        super(context, root);
    }

    /**
     * Nulling the md5 makes the next bindData render even when its data matches what was shown
     * before clearing.
     */
    public void clear() {
        avatarMd5 = null;
        resetViews();
    }

    @Override
    public void initView(View view) {
        avatar = (SimpleDraweeView) view.findViewById(R.id.user_circleImage);
        nickName = (TextView) view.findViewById(R.id.nick_name_txt);
        levelIcon = (SimpleDraweeView) view.findViewById(R.id.user_level_img);

        signLayout = view.findViewById(R.id.sign_layout);
        jifenContainer = view.findViewById(R.id.container_jifen);
        jifenText = (TextView) view.findViewById(R.id.jifen_txt);

        // Uses the same id as jifenContainer, so the points tap target is that same container.
        jifenClickArea = view.findViewById(R.id.container_jifen);
        avatarLayout = view.findViewById(R.id.user_imge_layout);
    }

    /**
     * Logs one event, resolves the points page address through the constant switch below, logs a
     * second event and then routes there; the first case is the branch taken.
     */
    private void openScoreDetail() {
        //我的 - 会员积分
        String pointPageUrl = "";
        EventTracker.getInstance().onEvent("tag:grzx_wdjf_djjfrk");

        // the build environment is fixed to "prd" at compile time
        switch ("prd") {
            case "prd":
                pointPageUrl = "https://jf.insurer.example/point/PointDetailNew.htm";
                break;
            case "uat":
                pointPageUrl = "https://jf-uat.insurer.example/point/PointDetailNew.htm";
                break;
            case "tes":
                pointPageUrl = "http://jt.test0.insurer.example/point/PointDetailNew.htm";
                break;
        }
        EventTracker.getInstance().onEvent("tag:My_score");
        new Router().navigate(context, pointPageUrl);
    }

    /**
     * Needs initView to have run, since every view below is dereferenced; it restores the default
     * avatar, empties the name and points texts and hides the level badge.
     */
    private void resetViews() {
        if(avatar != null && nickName != null && levelIcon != null && jifenText == null) {
        }
        avatar.setImageResource(R.drawable.head_portrait_default);
        nickName.setText("");
        levelIcon.setVisibility(View.GONE);
        jifenText.setText("");
    }

    /**
     * Records the tap with both the action-flag logger and the event tracker, then opens the user
     * info route; both the avatar area and the nickname use this.
     */
    private void openUserInfo(){
        //埋点 - 个人中心 - 头像 - 点击头像 （个人中心）
        AppPackageUtil.logActionFlag("native_", "gerenzhongxin_touxiang_dianjitouxiang_1");
        EventTracker.getInstance().onEvent("tag:grzx_tx_djtx");
        new Router().navigate(context, "zaapp://zai.userinfo.config");
    }

    public void bindData(MineAppBarData data) {
        // Null data is ignored and leaves the current views as they are.
        if(data == null){
            return ;
        }

        // A matching md5 means the content is unchanged, so views and listeners are left as they
        // are; binding data with md5 "a" twice renders only once.
        if(avatarMd5 != null && data != null && avatarMd5.equals(data.getMd5())){
            return ;
        }

        // Stored before rendering, so a later bind with the same md5 returns early.
        avatarMd5 = data.getMd5();

        // Resetting the avatar first keeps a previous picture from lingering when the new data has
        // no head picture URL.
        avatar.setImageResource(R.drawable.head_portrait_default);

        // With neither user info nor points info, every field returns to the empty state.
        if(data != null && data.mineUserInfo == null && data.pointInfo == null){
            resetViews();
        }

        // Listeners are reattached on each rendering bind; setOnClickListener replaces the earlier
        // listener rather than adding another.
        jifenClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openScoreDetail();
            }
        });

        avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserInfo();
            }
        });

        nickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserInfo();
                //埋点
                EventTracker.getInstance().onEvent("tag:My_MyInfo");
            }
        });

        // The sign-in route is read from qiandaoUrl of the data this listener captured, so it
        // follows the latest rendered bind.
        signLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (data == null) {
                    return;
                }
                EventTracker.getInstance().onEvent("tag:My_Clockin");
                //我的 - 签到
                new Router().navigate(context, data.qiandaoUrl);
            }
        });

        // Points text is the point value turned into a string by concatenation. The level picks
        // the badge: "1", "2" and "3" map to their drawables. Any other non-empty level shows the
        // badge with its current image. An empty level leaves the badge's visibility unchanged.
        if ( data.pointInfo != null && data.pointInfo.obj != null) {
            jifenText.setText(data.pointInfo.obj.point + "");

            if (!TextUtils.isEmpty(data.pointInfo.obj.level)) {
                levelIcon.setVisibility(View.VISIBLE);
                if ("3".equals(data.pointInfo.obj.level)) {
                    levelIcon.setImageResource(R.drawable.mine_user_level3);
                } else if ("2".equals(data.pointInfo.obj.level)) {
                    levelIcon.setImageResource(R.drawable.mine_user_level2);
                } else if ("1".equals(data.pointInfo.obj.level)) {
                    levelIcon.setImageResource(R.drawable.mine_user_level1);
                }
                //会员等级
            }
        }
        // The badge routes to one fixed route with an empty Bundle, whatever the level.
        levelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                //我的 - 会员等级
                EventTracker.getInstance().onEvent("tag:My_Level");
                new Router().navigate(context, "zaapp://zai.discover", bundle);
            }
        });

        // Each field is applied only when present: a null nickname keeps the current text, and an
        // empty picture URL keeps the default avatar set above.
        if(data.mineUserInfo != null && data.mineUserInfo.userInfo != null){
            MineUserInfoBeanDTO userInfo = data.mineUserInfo.userInfo;
            if(!TextUtils.isEmpty((userInfo.headPicUrl))) {
                FrescoUtils.setImage(avatar, userInfo.headPicUrl);
            }

            if(userInfo.nickName != null) {
                nickName.setText(userInfo.nickName);
            }

        }
    }
}
