/*
 * Drives a ViewPager of membership level cards followed by one trailing end card, or shows a login
 * card on each page when showLoginCard is set. instantiateItem inflates a page and calls bindCard,
 * which collects the card's views and hands them to bindBenefitClick, bindProgressAndText and
 * bindCardTheme, which fills the four benefit slots through bindBenefit. These methods share
 * levels, memberLevel, isSpecialMember and viewPager. endContainer is captured when the end page
 * is built. As page listener, the adapter fades the end card in while it is dragged into view and
 * snaps back to the last level card when scrolling stops on it.
 */
package com.minofen.insurance.adapter.findv3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.ListUtil;
import com.minofen.base.utils.CountdownUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindLevelResponse;
import com.minofen.insurance.ui.activity.findv3.FindRightsActivity;

import java.util.ArrayList;

public class FindCardAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private Context                            context;
    private ArrayList<FindLevelResponse.LevelInfo>         levels;
    private boolean                            showLoginCard;
    /**
     * Compared with each card's level: higher cards get dimmed benefits, and a card at or below
     * this level opens its rights with fitRights set.
     */
    private int                                memberLevel;
    /**
     * When set, the current card shows the trial and time tags and the remaining days instead of
     * jumping to its page, and every benefit opens with fitRights true.
     */
    private boolean                            isSpecialMember;
    /**
     * Null until the end page is instantiated; onPageScrolled checks for that.
     */
    private View                               endContainer;
    /**
     * Must be set before any scroll state callback arrives, since onPageScrollStateChanged reads
     * it without a null check. bindProgressAndText skips its jump while it is null.
     */
    private ViewPager                          viewPager;

    private void bindCard(final int position, View result) {
        // Position levels.size() is the end card added by getCount and has no level data. A null
        // list leaves the page unbound.
        if (levels == null || position == levels.size()) {
            // 末尾的卡片不需要绑定数据
            return;
        }

        final FindLevelResponse.LevelInfo levelInfo = levels.get(position);
        if (levelInfo == null) {
            return;
        }

        // A non-trial V1 card with exactly one benefit gets a second, non-clickable placeholder.
        // The list itself grows to two, so later binds of the same LevelInfo fail the size check
        // and the placeholder is added only once.
        if (levelInfo.level == 1 &&
                !levelInfo.trail &&
                ListUtil.size(levelInfo.benefitList) == 1) {
            FindLevelResponse.BenefitInfo info = new FindLevelResponse.BenefitInfo();
            info.benefitImg = ImageLoader.resourceUri(R.drawable.v1_defaulicon).toString();
            info.benefitTitle = "升级享更多特权";
            info.forbidClick = true;
            levelInfo.benefitList.add(info);
        }
        // 卡片容器
        View cardContainer  = result.findViewById(R.id.card_container);
        TextView tvMylevel  = (TextView) result.findViewById(R.id.tv_mylevel);

        View trailTag       = result.findViewById(R.id.trail_tag);
        View leftTimeTag    = result.findViewById(R.id.left_time_tag);
        TextView desc       = (TextView) result.findViewById(R.id.desc);
        TextView rightTv    = (TextView) result.findViewById(R.id.right_tv);
        // 分割线 背景色 通过代码修改
        View rightLine_1    = result.findViewById(R.id.right_line_1);
        View rightLine_2    = result.findViewById(R.id.right_line_2);

        View benefit_container_0 = result.findViewById(R.id.benefit_container_0);
        View benefit_container_1 = result.findViewById(R.id.benefit_container_1);
        View benefit_container   = result.findViewById(R.id.benefit_container);
        View benefit_container_2 = result.findViewById(R.id.benefit_container_2);
        View benefit_container_3 = result.findViewById(R.id.benefit_container_3);
        View benefit_container_4 = result.findViewById(R.id.benefit_container_4);

        SimpleDraweeView benefit_icon_1    = (SimpleDraweeView) result.findViewById(R.id.benefit_icon1);
        SimpleDraweeView benefit_icon_2    = (SimpleDraweeView) result.findViewById(R.id.benefit_icon2);
        SimpleDraweeView benefit_icon_3    = (SimpleDraweeView) result.findViewById(R.id.benefit_icon3);
        SimpleDraweeView benefit_icon_4    = (SimpleDraweeView) result.findViewById(R.id.benefit_icon4);

        TextView benefit_tv_1    = (TextView) result.findViewById(R.id.benefit_tv1);
        TextView benefit_tv_2    = (TextView) result.findViewById(R.id.benefit_tv2);
        TextView benefit_tv_3    = (TextView) result.findViewById(R.id.benefit_tv3);
        TextView benefit_tv_4    = (TextView) result.findViewById(R.id.benefit_tv4);

        TextView title_tv        = (TextView) result.findViewById(R.id.tv_level_title);

        // Progress and the my-level label show only on the current level card. The label uses
        // INVISIBLE so it keeps its space.
        result.findViewById(R.id.progress_container).setVisibility(levelInfo.currentLevel ? View.VISIBLE : View.GONE);

        tvMylevel.setVisibility(levelInfo.currentLevel ? View.VISIBLE : View.INVISIBLE);

        title_tv.setText("V" + levelInfo.level + "会员");

        // 点击事件
        bindBenefitClick(levelInfo,0,benefit_container_1);
        bindBenefitClick(levelInfo,1,benefit_container_2);
        bindBenefitClick(levelInfo,2,benefit_container_3);
        bindBenefitClick(levelInfo,3,benefit_container_4);
        // 卡片样式
        bindCardTheme(
                levelInfo,
                cardContainer,
                rightTv,
                rightLine_1,
                rightLine_2,
                benefit_container,
                benefit_container_2,
                benefit_container_3,
                benefit_container_4,
                benefit_icon_1,
                benefit_icon_2,
                benefit_icon_3,
                benefit_icon_4,
                benefit_tv_1,
                benefit_tv_2,
                benefit_tv_3,
                benefit_tv_4);

        bindProgressAndText(result,levelInfo,tvMylevel,trailTag,leftTimeTag,desc,benefit_container_0,title_tv); // 进度条 进度值设置

    }

    private void bindProgressAndText(View result,
                                     FindLevelResponse.LevelInfo levelInfo,
                                     TextView tvMylevel,
                                     View trailTag,
                                     View leftTimeTag,
                                     TextView desc,
                                     View benefit_container_0,
                                     TextView title_tv) { // 进度条 进度值设置

        // 是否当前等级
        if(!levelInfo.currentLevel){

            // Non-current cards show the level's experience range. For example, min 100 and max
            // 500 gives "100 - 500", while level 3 shows only the lower bound as open-ended.
            desc.setText(levelInfo.level == 3 ? "经验值：≥ " + levelInfo.minExperience :
                    "经验值：" + levelInfo.minExperience + " - " + levelInfo.maxExperience);
            // Cards above the member's own level show their benefits at half opacity.
            if(levelInfo.level > memberLevel){ // 半透明显示
                benefit_container_0.setAlpha(0.5f);
            }
            return;
        }

        ProgressBar ProgressBar = (ProgressBar)result.findViewById(R.id.find_progress);
        // Progress is the share of the level's range already earned. For example, min 100, max 500
        // and experience 300 give 100 / 400 * 200 = 50. A non-positive maxExperience shows a full
        // bar.
        if (levelInfo.maxExperience > 0) {
            ProgressBar.setProgress((int) (100f / (levelInfo.maxExperience - levelInfo.minExperience) * (levelInfo.experience - levelInfo.minExperience)));
        } else {
            ProgressBar.setProgress((int) (100f));
        }

        if (isSpecialMember) {
            leftTimeTag.setVisibility(View.VISIBLE);
            trailTag.setVisibility(View.VISIBLE);
            title_tv.setText("专属会员");
            tvMylevel.setText("剩余" + CountdownUtils.daysBetween(levelInfo.expireDate, System.currentTimeMillis()) + "天");
        } else {
            leftTimeTag.setVisibility(View.GONE);
            trailTag.setVisibility(View.GONE);

            // 自动跳转当前等级
            if(viewPager != null){
                // The page index is level - 1, so pages must be ordered with V1 at index 0.
                viewPager.setCurrentItem(levelInfo.level - 1);
            }

        }

        // A nextLevel of -1 marks the top level and gets a congratulation text. Otherwise the text
        // shows current experience, the points still needed and the next level.
        desc.setText(levelInfo.nextLevel == -1 ?
                "恭喜你，你已升级为最高等级会员" :
                "我的经验值" + levelInfo.experience + "，还差"
                        + levelInfo.nextSubPoint + "经验值升级V"
                        + levelInfo.nextLevel);
    }

    // 点击事件
    private void bindBenefitClick(final FindLevelResponse.LevelInfo levelInfo,final int index,View benefit_container){
        // Indexes past the benefit list get no listener; bindBenefit decides the slot's
        // visibility.
        if(ListUtil.size(levelInfo.benefitList) <= index){
            return;
        }
        if(levelInfo.benefitList.get(index).forbidClick){
            return;
        }
        // The tracking id is 1-based, so index 2 ends in _3.
        final String trackId = "faxianpindao_huiyuantixi_baoxianzhuanxiangjia_"+(index + 1);
        benefit_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppPackageUtil.logActionFlag("native_",trackId);

                Intent intent = new Intent(context, FindRightsActivity.class);
                intent.putExtra("level",levelInfo.level);
                intent.putExtra("selectItem",index);

                // fitRights is true for special members or when the member's level reaches the
                // card's level. For example, memberLevel 2 viewing V3 gives false.
                intent.putExtra("fitRights",isSpecialMember || (memberLevel >= levelInfo.level));
                context.startActivity(intent);
            }
        });
    }

    // 卡片样式
    private void bindCardTheme(FindLevelResponse.LevelInfo levelInfo,
                               View result,
                               TextView rightTv,
                               View rightLine_1,
                               View rightLine_2,
                               View benefit_container,
                               View benefit_container_2,
                               View benefit_container_3,
                               View benefit_container_4,
                               SimpleDraweeView benefit_icon_1,
                               SimpleDraweeView benefit_icon_2,
                               SimpleDraweeView benefit_icon_3,
                               SimpleDraweeView benefit_icon_4,
                               TextView benefit_tv_1,
                               TextView benefit_tv_2,
                               TextView benefit_tv_3,
                               TextView benefit_tv_4) {

        // Card colors and background follow the trial flag first, then levels 1 to 3, and any
        // other level leaves them as inflated. An empty benefit list hides the whole benefit row
        // and skips the four slots.
        int v1_color = Color.parseColor("#566678");
        int v2_color = Color.parseColor("#595D62");
        int v3_color = Color.parseColor("#907145");
        int channel_color = Color.parseColor("#636c85");

        if(levelInfo.trail){
            // 通道卡
            rightTv.setTextColor(channel_color);
            rightLine_1.setBackgroundColor(channel_color);
            rightLine_2.setBackgroundColor(channel_color);
            result.setBackground(context.getResources().getDrawable(R.drawable.channel_bg));

        }else if(levelInfo.level == 1){
            // V1
            rightTv.setTextColor(v1_color);
            rightLine_1.setBackgroundColor(v1_color);
            rightLine_2.setBackgroundColor(v1_color);
            result.setBackground(context.getResources().getDrawable(R.drawable.find_cardbg_v1));

        }else if(levelInfo.level == 2){
            // V2
            rightTv.setTextColor(v2_color);
            rightLine_1.setBackgroundColor(v2_color);
            rightLine_2.setBackgroundColor(v2_color);
            result.setBackground(context.getResources().getDrawable(R.drawable.find_cardbg_v2));


        }else if(levelInfo.level == 3){
            // V3
            rightTv.setTextColor(v3_color);
            rightLine_1.setBackgroundColor(v3_color);
            rightLine_2.setBackgroundColor(v3_color);
            result.setBackground(context.getResources().getDrawable(R.drawable.find_cardbg_v3));
        }


        if(ListUtil.isEmpty(levelInfo.benefitList)){
            benefit_container.setVisibility(View.GONE); // 隐藏特权
            return;
        }

        bindBenefit(levelInfo.benefitList,0,benefit_icon_1,benefit_tv_1);
        bindBenefit(levelInfo.benefitList,1,benefit_icon_2,benefit_tv_2);
        bindBenefit(levelInfo.benefitList,2,benefit_icon_3,benefit_tv_3);
        bindBenefit(levelInfo.benefitList,3,benefit_icon_4,benefit_tv_4);

    }


    // 绑定特权
    private void bindBenefit(ArrayList<FindLevelResponse.BenefitInfo> benefitInfos,
                             int index,
                             SimpleDraweeView benefit_icon,
                             TextView benefit_tv){

        // Each slot reads its own index. A list shorter than four throws IndexOutOfBoundsException
        // for the missing slots, which is caught to hide the icon's parent, so two benefits hide
        // slots 3 and 4.
        if(ListUtil.isEmpty(benefitInfos)){
            return;
        }
        try {
            FindLevelResponse.BenefitInfo levelInfo = benefitInfos.get(index);
            benefit_icon.setImageURI(levelInfo.benefitImg);
            benefit_tv.setText(levelInfo.benefitTitle);
            // Non-clickable benefits, such as the V1 placeholder, show their title at half
            // opacity.
            if(levelInfo.forbidClick){
                benefit_tv.setAlpha(0.5f);
            }else {
                benefit_tv.setAlpha(1f);
            }
        }catch (IndexOutOfBoundsException e){
            View benefit_iconp = (View)benefit_icon.getParent();
            benefit_iconp.setVisibility(View.GONE);
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added and returned as its key.
        container.removeView((View) object);
    }

    /**
     * There is one page more than there are levels, for the end card, so 3 levels give 4 pages. A
     * null list still gives the single end or login page.
     */
    @Override
    public int getCount() {
        // +1是给末尾的卡片预留出位置
        return levels != null ? levels.size() + 1 : 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View result;
        // The login card takes every page and opens the login route on tap. Otherwise the last
        // page inflates the end layout, whose container is kept for the fade, and bindCard leaves
        // it unbound.
        if (showLoginCard) {
            result = LayoutInflater.from(container.getContext()).inflate(R.layout.item_find_card_default, container, false);
            result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new UrlRouter().navigate(context, "zaapp://zai.login");
                }
            });
        } else {
            if (position == getCount() - 1) {
                result = LayoutInflater.from(context).inflate(R.layout.item_find_card_end, container, false);
                endContainer = result.findViewById(R.id.end_container);
            } else {
                result = LayoutInflater.from(container.getContext()).inflate(R.layout.item_find_card, container, false);
            }
            bindCard(position,result);
        }
        container.addView(result);
        return result;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view == object;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When scrolling settles on the end card it moves back one page, so with 3 levels,
        // settling on page 3 returns to page 2. The end card is only seen mid-drag.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (getCount() > 1 && viewPager.getCurrentItem() == getCount() - 1) {
                viewPager.setCurrentItem(getCount() - 2);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While dragging from the last level card toward the end card, the end container's alpha
        // follows positionOffset from 0 to 1. With 3 levels that is position 2. With fewer than 3
        // levels, position > 1 never holds on that page, so there is no fade.
        if (endContainer != null) {
            if (position > 1) {
                if (position == getCount() - 2) {
                    endContainer.setAlpha(positionOffset);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        //这里不做处理
    }

}
