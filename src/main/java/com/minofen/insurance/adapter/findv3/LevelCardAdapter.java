/*
 * Shows membership level cards in a ViewPager: one page per level, plus a trailing end page that
 * the pager never lets the user rest on. The constructor registers the adapter as the pager's own
 * page-change listener. It also derives the member's current level and the exclusive (trial) flag
 * from the list. Those two values then steer card styling, the progress text, the dimming of
 * higher levels and the "fitRights" extra passed when a benefit is opened. When login is needed,
 * every page is a default card that routes to the login screen instead of showing level data.
 */
package com.minofen.insurance.adapter.findv3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.DateTimeUtil;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.ListUtil;
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindLevelResponse.BenefitInfo;
import com.minofen.insurance.data.findv3.FindLevelResponse.LevelInfo;
import com.minofen.insurance.ui.activity.findv3.FindRightsActivity;

import java.util.ArrayList;

public class LevelCardAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Pager this adapter feeds; it is used to jump to the current level's card and to snap back
     * from the end page.
     */
    private ViewPager viewPager;

    private final Context context;
    /**
     * When true, instantiateItem shows only the default login card for every page and never binds
     * level data.
     */
    private boolean needLogin = true;
    /**
     * Level list shared with the caller; bindCard may append a placeholder benefit to a level's
     * benefitList in place.
     */
    private ArrayList<LevelInfo> levels;
    /**
     * Set when any level is a trial; currentLevel is then forced to 1.
     */
    private boolean exclusive;
    /**
     * Level number of the member, not a list index; it stays 0 if no level is flagged current and
     * none is a trial.
     */
    private int currentLevel;
    /**
     * End-page view captured when that page is inflated; it is null until then and stays null
     * while needLogin is true.
     */
    private View endContainer;
    /**
     * Guards the one-time jump to the current card, so pages re-created during paging do not pull
     * the pager back.
     */
    private boolean jumpedToLevel;

    public LevelCardAdapter(Context context, ViewPager viewPager, ArrayList<LevelInfo>
            levels, boolean needLogin) {
        this.context = context;
        this.needLogin = needLogin;
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        this.levels = levels;
        // The loop keeps the last level flagged current, but the first trial level ends it, so a
        // trial overrides any current level seen before or after it.
        if (levels != null) {
            for (LevelInfo level : levels) {
                if (level.currentLevel) {
                    currentLevel = level.level;
                }
                // a trial level marks an exclusive membership, treated as level 1
                if (level.trail) {
                    currentLevel = 1;
                    exclusive = true;
                    break;
                }
            }
        }
    }

    @Override
    public int getCount() {
        // one extra page at the end
        return levels == null ? 1 : levels.size() + 1;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (!needLogin) {
            // The last position gets the end layout; bindCard is still called for it but does
            // nothing, because that position equals levels.size().
            if (position == getCount() - 1) {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_find_card_end, container, false);
                endContainer = view.findViewById(R.id.end_container);
            } else {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout
                        .item_find_card, container, false);
            }
            bindCard(position, view);
        } else {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout
                    .item_find_card_default, container, false);
            // Every page, including the last, is the same default card, and tapping it opens the
            // login route.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Router().navigate(context, "zaapp://zai.login");
                }
            });
        }
        // ViewPager needs the view added here and returned as the page key; isViewFromObject then
        // matches it by identity.
        container.addView(view);
        return view;
    }

    private void bindCard(int position, View view) {
        if (levels != null && position != levels.size()) {
            LevelInfo level = levels.get(position);
            if (level != null) {
                // A non-trial V1 card with a single benefit gets a second, non-clickable
                // placeholder benefit appended to the shared list. Once the list holds two entries
                // the size check fails, so re-binding the page later does not append again.
                if (level.level == 1 && !level.trail
                        && ListUtil.size(level.benefitList) == 1) {
                    BenefitInfo objectBenefitInfo = new BenefitInfo();
                    objectBenefitInfo.benefitImg = FrescoUtils.resourceToUri(R.drawable.v1_defaulicon)
                            .toString();
                    objectBenefitInfo.benefitTitle = "升级享更多特权";
                    objectBenefitInfo.forbidClick = true;
                    level.benefitList.add(objectBenefitInfo);
                }
                final View cardContainer = view.findViewById(R.id.card_container);
                final TextView myLevelText = (TextView) view.findViewById(R.id.tv_mylevel);
                final View trailTag = view.findViewById(R.id.trail_tag);
                final View leftTimeTag = view.findViewById(R.id.left_time_tag);
                final TextView descText = (TextView) view.findViewById(R.id.desc);
                final TextView rightText = (TextView) view.findViewById(R.id.right_tv);
                final View rightLine1 = view.findViewById(R.id.right_line_1);
                final View rightLine2 = view.findViewById(R.id.right_line_2);
                final View benefitContainer0 = view.findViewById(R.id.benefit_container_0);

                final View benefitContainer1 = view.findViewById(R.id.benefit_container_1);
                final View benefitContainer = view.findViewById(R.id.benefit_container);
                final View benefitContainer2 = view.findViewById(R.id.benefit_container_2);
                final View benefitContainer3 = view.findViewById(R.id.benefit_container_3);
                final View benefitContainer4 = view.findViewById(R.id.benefit_container_4);
                final SimpleDraweeView benefitIcon1 = (SimpleDraweeView) view.findViewById(R.id
                        .benefit_icon1);
                final SimpleDraweeView benefitIcon2 = (SimpleDraweeView) view.findViewById(R.id
                        .benefit_icon2);
                final SimpleDraweeView benefitIcon3 = (SimpleDraweeView) view.findViewById(R.id
                        .benefit_icon3);
                final SimpleDraweeView benefitIcon4 = (SimpleDraweeView) view.findViewById(R.id
                        .benefit_icon4);
                final TextView benefitTv1 = (TextView) view.findViewById(R.id.benefit_tv1);
                final TextView benefitTv2 = (TextView) view.findViewById(R.id.benefit_tv2);
                final TextView benefitTv3 = (TextView) view.findViewById(R.id.benefit_tv3);
                final TextView benefitTv4 = (TextView) view.findViewById(R.id.benefit_tv4);

                TextView levelTitle = (TextView) view.findViewById(R.id.tv_level_title);
                View progressContainer = view.findViewById(R.id.progress_container);
                // Only the member's own card shows the progress area; the my-level text uses
                // INVISIBLE rather than GONE so the card layout keeps its space.
                progressContainer.setVisibility(level.currentLevel ? View.VISIBLE : View.GONE);
                myLevelText.setVisibility(level.currentLevel ? View.VISIBLE : View.INVISIBLE);
                levelTitle.setText("V" + level.level + "会员");
                // Slots 0 to 3 map to the four benefit containers; benefits beyond the fourth are
                // never shown or made clickable.
                bindBenefitClick(level, 0, benefitContainer1);
                bindBenefitClick(level, 1, benefitContainer2);
                bindBenefitClick(level, 2, benefitContainer3);
                bindBenefitClick(level, 3, benefitContainer4);

                bindCardStyle(level, cardContainer, rightText, rightLine1, rightLine2,
                        benefitContainer, benefitContainer2, benefitContainer3, benefitContainer4,
                        benefitIcon1, benefitIcon2, benefitIcon3, benefitIcon4, benefitTv1,
                        benefitTv2, benefitTv3, benefitTv4);

                bindProgress(view, level, myLevelText, trailTag, leftTimeTag, descText,
                        benefitContainer0, levelTitle);
            }
        }
    }

    private void bindProgress(View view, LevelInfo level, TextView myLevelText, View trailTag, View
            leftTimeTag, TextView descText, View benefitContainer0, TextView levelTitle) {
        if (level.currentLevel) {
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.find_progress);
            // Progress is the percentage of the way from minExperience to maxExperience. For
            // example, min 100, max 300 and experience 200 give 100 / 200 * 100 = 50. A
            // maxExperience of 0 or less shows a full bar.
            progressBar.setProgress((int) (level.maxExperience > 0 ? 100f / (level.maxExperience -
                    level.minExperience) * (level.experience - level.minExperience) : 100));
            // Trial members see the trial tags, a replaced title and the days left until
            // expireDate, rounded up by daysCeil.
            if (exclusive) {
                leftTimeTag.setVisibility(View.VISIBLE);
                trailTag.setVisibility(View.VISIBLE);
                levelTitle.setText("专属会员");
                myLevelText.setText("剩余" + DateTimeUtil.daysCeil(level.expireDate, System
                        .currentTimeMillis()) + "天");
            } else {
                leftTimeTag.setVisibility(View.GONE);
                trailTag.setVisibility(View.GONE);
                // Jumps once to position level - 1, so level 2 opens page 1; this lines up with
                // the member's card only when level n sits at index n - 1 in the list.
                if (viewPager != null && !jumpedToLevel) {
                    jumpedToLevel = true;
                    viewPager.setCurrentItem(level.level - 1);
                }
            }
            // A nextLevel of -1 marks the top level, so the upgrade message replaces the
            // experience-gap text.
            if (level.nextLevel == -1) {
                descText.setText("恭喜你，你已升级为最高等级会员");
            } else {
                descText.setText("我的经验值" + level.experience + "，还差" + level.nextSubPoint + "经验值升级V" +
                        level.nextLevel);
            }
        } else {
            // Level 3 shows only its minimum with no upper bound; other levels show their
            // min-to-max range.
            if (level.level == 3) {
                descText.setText("经验值：≥ " + level.minExperience);
            } else {
                descText.setText("经验值：" + level.minExperience + " - " + level.maxExperience);
            }
            // Cards above the member's level are dimmed to half opacity; with a trial,
            // currentLevel is 1, so every level above 1 is dimmed.
            if (level.level > currentLevel) {
                benefitContainer0.setAlpha(0.5f);
            }
        }
    }

    private void bindBenefitClick(final LevelInfo level, final int position, View benefitContainer1) {
        // A listener is set only for slots that hold a clickable benefit, so the forbidClick
        // placeholder added in bindCard never opens the rights screen.
        if (ListUtil.size(level.benefitList) > position && !level.benefitList.get(position)
                .forbidClick) {
            // The log key suffix is the 1-based slot, so the first benefit logs with 1 and the
            // fourth with 4.
            final String logKey = "faxianpindao_huiyuantixi_baoxianzhuanxiangjia_" + (position + 1);
            benefitContainer1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppPackageUtil.logActionFlag("native_", logKey);
                    Intent intent = new Intent(context, FindRightsActivity.class);
                    intent.putExtra("level", level.level);
                    intent.putExtra("selectItem", position);
                    // Tells the rights screen whether the benefit applies: true on a trial or when
                    // the member is at or above this card's level. For example, currentLevel 2
                    // viewing V3 passes false, while viewing V1 passes true.
                    intent.putExtra("fitRights", exclusive || currentLevel >= level.level);
                    context.startActivity(intent);
                }
            });
        }
    }

    private void bindCardStyle(LevelInfo level, View cardContainer, TextView rightText, View
            rightLine1, View rightLine2, View benefitContainer, View benefitContainer2, View
                                       benefitContainer3,
                               View benefitContainer4, SimpleDraweeView benefitIcon1,
                               SimpleDraweeView benefitIcon2,
                               SimpleDraweeView benefitIcon3, SimpleDraweeView benefitIcon4,
                               TextView benefitTv1, TextView benefitTv2, TextView benefitTv3,
                               TextView benefitTv4) {
        int v1Color = Color.parseColor("#566678");
        int v2Color = Color.parseColor("#595D62");
        int v3Color = Color.parseColor("#907145");
        // Trial cards use one trial color and background whatever their level number; other cards
        // pick by level 1 to 3, and any other level keeps the layout's default look.
        if (level.trail) {
            int trailFontColor = Color.parseColor("#636c85");
            rightText.setTextColor(trailFontColor);
            rightLine1.setBackgroundColor(trailFontColor);
            rightLine2.setBackgroundColor(trailFontColor);
            cardContainer.setBackground(context.getResources().getDrawable(R.drawable
                    .channel_bg));
            // A null or empty benefit list hides the whole benefit area instead of leaving four
            // empty slots; the non-trial branch does the same.
            if (ListUtil.isEmpty(level.benefitList)) {
                benefitContainer.setVisibility(View.GONE);
            } else {
                bindBenefit(level.benefitList, 0, benefitIcon1, benefitTv1);
                bindBenefit(level.benefitList, 1, benefitIcon2, benefitTv2);
                bindBenefit(level.benefitList, 2, benefitIcon3, benefitTv3);
                bindBenefit(level.benefitList, 3, benefitIcon4, benefitTv4);
            }
        } else {
            switch (level.level) {
                case 1:
                    rightText.setTextColor(v1Color);
                    rightLine1.setBackgroundColor(v1Color);
                    rightLine2.setBackgroundColor(v1Color);
                    cardContainer.setBackground(context.getResources().getDrawable(R.drawable
                            .find_cardbg_v1));
                    break;
                case 2:
                    rightText.setTextColor(v2Color);
                    rightLine1.setBackgroundColor(v2Color);
                    rightLine2.setBackgroundColor(v2Color);
                    cardContainer.setBackground(context.getResources().getDrawable(R.drawable
                            .find_cardbg_v2));
                    break;
                case 3:
                    rightText.setTextColor(v3Color);
                    rightLine1.setBackgroundColor(v3Color);
                    rightLine2.setBackgroundColor(v3Color);
                    cardContainer.setBackground(context.getResources().getDrawable(R.drawable
                            .find_cardbg_v3));
                    break;
                default:
                    break;
            }
            if (ListUtil.isEmpty(level.benefitList)) {
                benefitContainer.setVisibility(View.GONE);
            } else {
                bindBenefit(level.benefitList, 0, benefitIcon1, benefitTv1);
                bindBenefit(level.benefitList, 1, benefitIcon2, benefitTv2);
                bindBenefit(level.benefitList, 2, benefitIcon3, benefitTv3);
                bindBenefit(level.benefitList, 3, benefitIcon4, benefitTv4);
            }
        }
    }

    private void bindBenefit(ArrayList<BenefitInfo> benefitList, int i, SimpleDraweeView
            benefitIcon, TextView benefitTv) {
        // Each slot is probed with get(i), and the catch below hides slots past the list's end;
        // for example, two benefits fill slots 0 and 1 and hide 2 and 3.
        if (!ListUtil.isEmpty(benefitList)) {
            try {
                BenefitInfo benefitInfo = benefitList.get(i);
                benefitIcon.setImageURI(benefitInfo.benefitImg);
                benefitTv.setText(benefitInfo.benefitTitle);
                // Non-clickable benefits, such as the V1 placeholder, show their title at half
                // opacity.
                if (benefitInfo.forbidClick) {
                    benefitTv.setAlpha(0.5f);
                } else {
                    benefitTv.setAlpha(1.0f);
                }
            } catch (IndexOutOfBoundsException e) {
                // fewer benefits than slots: hide the unused slot
                ((View) benefitIcon.getParent()).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the exact view returned by instantiateItem; if the page comes back,
        // instantiateItem inflates and binds it again.
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // While dragging from the last card toward the end page, positionOffset runs from 0 to 1
        // and fades the end content in, so halfway gives alpha 0.5. The position > 1 test limits
        // this to lists of at least three levels.
        if (endContainer != null && position > 1 && position == getCount() - 2) {
            endContainer.setAlpha(positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // the end page cannot stay selected: snap back to the last card
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // The getCount() > 1 check avoids a move to position -1 when the list is null and the
            // end page is the only page.
            if (getCount() > 1 && viewPager.getCurrentItem() == getCount() - 1) {
                viewPager.setCurrentItem(getCount() - 2);
            }
        }
    }
}
