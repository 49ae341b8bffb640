/*
 * A composite layout that pairs a row of equally weighted tab titles with a ViewPager and a cursor
 * strip that slides under the selected title. setData hands the items to setItems, which builds
 * the pager adapter and one clickable TextView per item. It then applies the title and cursor
 * styling and colors the titles for page 0. Both style methods return early unless items is
 * non-empty, so setItems has to run before them. Page changes reach the view through the listener
 * registered in setCursorStyle, which moves the cursor and recolors the titles using the
 * normalColor and selectedColor that setTitleStyle stored.
 */
package com.minofen.insurance.module.mashanghua.customviews.cursorpagerview;


import com.minofen.finance.msh.component.cursorpagerview.CursorStyle;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;

import java.util.ArrayList;
import java.util.List;

import com.minofen.base.utils.ScreenUtils;

/**
 * the cursor pagerview
 */
public class CursorPagerView extends RelativeLayout {

    /**
     * Kept from the constructor because setItems creates title TextViews with it and the style
     * methods need it for dp-to-pixel and screen-width lookups.
     */
    private Context context;
    private LinearLayout titleLayout;
    private RelativeLayout cursorContainer;
    private ViewPager viewPager;
    /**
     * Set by setItems; its size fixes the number of titles and the width of each cursor slot, and
     * both style methods check it before doing anything.
     */
    private List<PagerItem> items; //pager fragment数据
    private View cursorLine;
    private LinearLayout cursorLayout;
    private ImageView cursorImage;
    /**
     * Color strings that updateTitleColors parses with Color.parseColor; setTitleStyle replaces
     * them only with non-empty values.
     */
    private String normalColor = "";
    private String selectedColor = "";

    /**
     * Each constructor calls initView, so the child views exist whether this view is built in code
     * or inflated from XML.
     */
    public CursorPagerView(Context context) {
        super(context);
        initView(context);
    }

    public CursorPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CursorPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化视图
     * @param context context
     */
    private void initView(Context context) {
        // Inflating with this as the root attaches the layout as children of this view; the casts
        // that follow assume each id refers to a view of that type in the layout.
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.bm_cursor_pager_view, this);

        titleLayout = (LinearLayout) findViewById(R.id.ll_titles);
        cursorLayout = (LinearLayout) findViewById(R.id.ll_cursor);
        cursorContainer = (RelativeLayout) findViewById(R.id.rl_cursor);
        cursorLine = findViewById(R.id.cursorLine);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        cursorImage = (ImageView) findViewById(R.id.cursor);
    }

    /**
     * @param fm 父Activity Fragment容器
     * @param pagerItems title,fragment数据
     * @param pagerConfig title，顶部导航条和cursor样式配置
     */
    public void setData(FragmentManager fm, List<PagerItem> pagerItems, CursorStyle pagerConfig) {
        // 数据
        setItems(fm, pagerItems);

        // Without a config no styling is applied and setData registers no page listener, so
        // swiping moves neither the cursor nor the title colors, though the titles are still
        // colored for page 0 just below.
        if (pagerConfig != null) {
            // 标题样式
            setTitleStyle(pagerConfig.getTitleHeight(), pagerConfig.getTitleBackgroundColor(),
                    pagerConfig.getTitleNormalColor(), pagerConfig.getTitleSelectedColor());

            setCursorStyle(pagerConfig.getCursorWidth(), pagerConfig.getCursorHeight(), pagerConfig.getCursorColor(),
                    pagerConfig.getContainerColor(), pagerConfig.getLineColor(), pagerConfig.getLineHeight());
        }

        // 设置标题颜色
        updateTitleColors(0);
    }

    /**
     * 设置数据
     * @param fm 父Activity Fragment容器
     * @param items 数据
     */
    public void setItems(FragmentManager fm, List<PagerItem> items) {
        // Stored before the empty check, so that a later style call sees the same null or empty
        // list and returns early.
        this.items = items;

        if (items == null || items.size() == 0) {
            return;
        }

        // Fragments and titles are gathered in parallel lists, so page i of the adapter always
        // matches title i.
        List<Fragment> listFragment = new ArrayList<Fragment>();
        List<String> listTitle = new ArrayList<String>();

        for (PagerItem item : items) {
            listFragment.add(item.getFragment());
            listTitle.add(item.getTitle());
        }
        CursorPagerAdapter adapter = new CursorPagerAdapter(fm, listFragment);
        viewPager.setAdapter(adapter);

        if (listFragment.size() > 0) {
            // A weight sum equal to the title count, with weight 1 on each title, gives every
            // title an equal share; with two titles, each takes half the row.
            titleLayout.setWeightSum(listTitle.size());
            for (int i = 0; i < listTitle.size(); i++) {
                String title = listTitle.get(i);
                TextView tv = new TextView(context);
                // The loop index is copied into a final local so each anonymous listener keeps its
                // own index; tapping title i selects page i, which in turn fires onPageSelected.
                final int position = i;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(position);
                    }
                });
                tv.setText(title);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(layoutParams);
                titleLayout.addView(tv);
            }
        }
    }

    /**
     * 配置滚动条
     */
    public void setCursorStyle(int cursorWidth, int cursorHeight, String cursorColor,
                               String cursorContainerColor, String cursorLineColor, int lineHeight) {
        // This guard also protects the divisions by items.size() further down from a zero count.
        if (items == null || items.size() == 0) {
            AppLog.warn("");
            return;
        }

        // The casts assume cursorLine and cursorContainer sit inside LinearLayouts; the
        // unqualified LayoutParams used for cursorImage resolves to RelativeLayout.LayoutParams
        // because this class extends RelativeLayout.
        LinearLayout.LayoutParams paramsCusorLine = (LinearLayout.LayoutParams) cursorLine.getLayoutParams();
        paramsCusorLine.height = ScreenUtils.dpToPx(context, lineHeight);
        cursorLine.setLayoutParams(paramsCusorLine);
        // If the color string cannot be parsed, the stack trace is printed and the line keeps its
        // previous color; the height change above is already applied.
        try {
            cursorLine.setBackgroundColor(Color.parseColor(cursorLineColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout.LayoutParams paramsContainer = (LinearLayout.LayoutParams) cursorContainer.getLayoutParams();
        // One slot per item: on a 1080 px wide screen with two items, the container is 540 px
        // wide, and the cursor image, sized in dp, sits inside it.
        paramsContainer.width = ScreenUtils.getScreenWidth(context) / items.size();
        cursorContainer.setLayoutParams(paramsContainer);


        LayoutParams cursorParam =  (LayoutParams) cursorImage.getLayoutParams();
        cursorParam.width = ScreenUtils.dpToPx(context, cursorWidth);
        cursorParam.height = ScreenUtils.dpToPx(context, cursorHeight);
        cursorImage.setLayoutParams(cursorParam);
        try {
            cursorImage.setBackgroundColor(Color.parseColor(cursorColor));
            // Both colors share one try block, so if cursorColor fails to parse, the container
            // color is skipped as well.
            if (!TextUtils.isEmpty(cursorContainerColor)) {
                cursorLayout.setBackgroundColor(Color.parseColor(cursorContainerColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the same slot width as the container, so each slide moves the cursor exactly one
        // title per page.
        final int itemWidth = ScreenUtils.getScreenWidth(context) / items.size();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Held inside the listener and starting at 0 to match the initial page; it becomes the
            // start point of the next animation.
            int lastPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With itemWidth 540, moving from page 0 to page 1 slides X from 0 to 540 px over
                // 300 ms. setFillAfter leaves the container at the end offset, because the
                // animation never changes its real layout position. The next slide starts from
                // lastPosition times itemWidth, so it continues from where the last one stopped.
                TranslateAnimation translateAnimation = new TranslateAnimation(itemWidth * lastPosition, itemWidth * position, 0, 0);
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(300);
                cursorContainer.startAnimation(translateAnimation);
                lastPosition = position;
                updateTitleColors(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 设置标题颜色
     */
    private void updateTitleColors(int position) {
        //设置标题颜色
        for (int i = 0; i < titleLayout.getChildCount(); i++) {
            // Only TextView children are recolored; the try sits inside the loop, so a color that
            // fails to parse skips that child and the loop goes on.
            View view = titleLayout.getChildAt(i);
            boolean isTextView = (view instanceof TextView);
            try {
                if (isTextView) {
                    if (i == position) {
                        ((TextView) view).setTextColor(Color.parseColor(selectedColor));
                    } else {
                        ((TextView) view).setTextColor(Color.parseColor(normalColor));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Stores the title colors for later updateTitleColors calls but does not recolor existing
     * titles itself; setData recolors them right after. The height is converted from dp, and a
     * background color that fails to parse is printed and ignored.
     */
    public void setTitleStyle(int titleHeight, String titleBackgroundColor,
                              String normalTitleColor,String selectedTitleColor) {

        if (items == null || items.size() == 0) {
            AppLog.warn("");
            return;
        }

        if (!TextUtils.isEmpty(normalTitleColor)) {
            this.normalColor = normalTitleColor;
        }
        if (!TextUtils.isEmpty(selectedTitleColor)) {
            this.selectedColor = selectedTitleColor;
        }

        LinearLayout.LayoutParams paramsTitleLayout = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        paramsTitleLayout.height = ScreenUtils.dpToPx(context, titleHeight);
        titleLayout.setLayoutParams(paramsTitleLayout);

        try {
            titleLayout.setBackgroundColor(Color.parseColor(titleBackgroundColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
