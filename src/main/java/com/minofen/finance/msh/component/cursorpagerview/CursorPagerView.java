/*
 * Hosts a tab header, a sliding cursor strip and a ViewPager in one RelativeLayout. It fills the
 * pager with fragments and adds one clickable title per item. setItems, or setupPager, which calls
 * it first, must run before setTitleStyle and setCursorStyle, because both return early while
 * items is null or empty and the cursor slot width is divided by the item count. Tapping a title
 * selects its page. Selecting a page slides the cursor container to the new slot and recolors the
 * titles through highlightTab. Colors arrive as strings parsed when used, and a parse failure is
 * printed and that color is skipped.
 */
package com.minofen.finance.msh.component.cursorpagerview;

import android.content.Context;
import android.graphics.Color;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.utils.DensityUtils;
import com.minofen.finance.R;

import java.util.ArrayList;
import java.util.List;

public class CursorPagerView extends RelativeLayout{

    private Context context;
    private LinearLayout titleLayout;
    private LinearLayout cursorLayout;
    private ImageView cursorImage;
    private ViewPager viewPager;
    private View cursorLine;
    /**
     * Title colors that highlightTab reads; they stay at these defaults until setTitleStyle is
     * given non-empty replacements.
     */
    private String normalColor = "#464646";
    private String selectedColor = "#12C286";
    private RelativeLayout cursorContainer;
    /**
     * Set by setItems even when null or empty; a null or empty list makes both style setters do
     * nothing, and its size sets the number of cursor slots.
     */
    private List<PagerItem> items;

    public CursorPagerView(Context context) {
        super(context);
        initViews(context);
    }

    public CursorPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CursorPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Gives the TextView at child index position the selected color and every other TextView child
     * the normal color, skipping other view types; position is compared with the child index,
     * which follows page order because setItems adds titles in item order.
     */
    private void highlightTab(int position) {
        for (int i = 0; i < titleLayout.getChildCount(); i++) {
            View view = titleLayout.getChildAt(i);
            boolean isTextView = view instanceof TextView;
            // A color string that fails to parse is printed and leaves that title's color
            // unchanged; the loop still goes on to the remaining children.
            try {
                if (isTextView) {
                    //title
                    if (i == position) {
                        ((TextView)view).setTextColor(Color.parseColor(selectedColor));
                    } else {
                        ((TextView)view).setTextColor(Color.parseColor(normalColor));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflating with this as the parent attaches the layout's views as children, then the
     * references every other method uses are cached; each constructor calls it so the fields are
     * set however the view is created.
     */
    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_cursor_pager_view, this);
        titleLayout = (LinearLayout) findViewById(R.id.ll_titles);
        cursorLayout = (LinearLayout) findViewById(R.id.ll_cursor);
        cursorContainer = (RelativeLayout) findViewById(R.id.rl_cursor);
        cursorLine = findViewById(R.id.cursorLine);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        cursorImage = (ImageView) findViewById(R.id.cursor);

    }

    /**
     * Sizes are in dp and colors are strings; every call registers another page-change listener
     * with its own currentPage starting at 0.
     */
    public void setCursorStyle(int cursorWidth, int cursorHeight, String cursorColor, String containerColor, String lineColor, int lineHeight) {

        if (items == null || items.size() == 0) return;

        // cursor line
        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) cursorLine.getLayoutParams();
        lineParams.height = DensityUtils.dpToPx(context, lineHeight);
        cursorLine.setLayoutParams(lineParams);
        try {
            cursorLine.setBackgroundColor(Color.parseColor(lineColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //container
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) cursorContainer.getLayoutParams();
        // Splits the screen width evenly into one slot per item, e.g. 1080 px over 4 items gives
        // 270 px, so the container covers exactly one tab.
        containerParams.width = DensityUtils.getScreenWidth(context) / items.size();
        cursorContainer.setLayoutParams(containerParams);

        // cursor
        RelativeLayout.LayoutParams cursorParams = (RelativeLayout.LayoutParams) cursorImage.getLayoutParams();
        cursorParams.width = DensityUtils.dpToPx(context, cursorWidth);
        cursorParams.height = DensityUtils.dpToPx(context, cursorHeight);
        cursorImage.setLayoutParams(cursorParams);

        try {
            cursorImage.setBackgroundColor(Color.parseColor(cursorColor));
            // An empty containerColor leaves the strip background as it was; if cursorColor fails
            // to parse, the exception skips this step too.
            if (!TextUtils.isEmpty(containerColor)) {
                cursorLayout.setBackgroundColor(Color.parseColor(containerColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same slot width as the container, used as the step per page for the cursor translation.
        final int itemWidth = DensityUtils.getScreenWidth(context) / items.size();
        // when view pager page changed
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Page the cursor was last moved to; it starts at 0 to match the first tab that
            // setupPager highlights.
            int currentPage = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //start moving cursor
                Animation transition = new TranslateAnimation(currentPage * itemWidth, position * itemWidth,0, 0);
                transition.setFillAfter(true);
                transition.setDuration(300);
                cursorContainer.startAnimation(transition);
                // Stored so the next animation starts where this one ended.
                currentPage = position;
                //title color
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Empty normalColor or selectedColor keeps the current value; new title colors only appear at
     * the next highlightTab call, such as setupPager's highlightTab(0) or a page change, while
     * titleHeight is converted from dp.
     */
    public void setTitleStyle(int titleHeight, String titleBackgroundColor, String normalColor, String selectedColor) {

        if (items == null || items.size() == 0) return;

        if (!TextUtils.isEmpty(normalColor)) {
            this.normalColor = normalColor;
        }

        if (!TextUtils.isEmpty(selectedColor)) {
            this.selectedColor = selectedColor;
        }

        //titlelayout height
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        params.height = DensityUtils.dpToPx(context, titleHeight);
        titleLayout.setLayoutParams(params);
        try {
            titleLayout.setBackgroundColor(Color.parseColor(titleBackgroundColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the adapter from the items' fragments and one title per item, each with weight 1
     * inside a weightSum equal to the title count so they share the row width evenly.
     */
    public void setItems(FragmentManager fragmentManager, List<PagerItem> items) {
        this.items = items;
        if (items == null || items.size() == 0) return;

        List<Fragment> fragmentList = new ArrayList<>();
        final List<String> titleList = new ArrayList<>();
        for (PagerItem item : items) {
            fragmentList.add(item.getFragment());
            titleList.add(item.getTitle());
        }

        TabPagerAdapter adapter = new TabPagerAdapter(fragmentManager, fragmentList);
        viewPager.setAdapter(adapter);

        if (fragmentList.size() > 0) {
            titleLayout.setWeightSum(titleList.size());
            for (int i = 0; i < titleList.size(); i++) {
                final String title = titleList.get(i);
                TextView textView = new TextView(context);
                // Final copy of the loop index for the click listener, so each title selects its
                // own page.
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                textView.setText(title);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(params);
                titleLayout.addView(textView);
            }
        }
    }

    /**
     * Calls run in order: items first so the style setters see a non-empty list, then title and
     * cursor styles, then highlightTab(0) to color the first title, since no page-selected event
     * fires for the initial page; a null cursorStyle still gets that highlight.
     */
    public void setupPager(FragmentManager fragmentManager, List<PagerItem> items, CursorStyle cursorStyle) {
        setItems(fragmentManager, items);
        if (cursorStyle != null) {
            setTitleStyle(cursorStyle.getTitleHeight(), cursorStyle.getTitleBackgroundColor(), cursorStyle.getTitleNormalColor(), cursorStyle.getTitleSelectedColor());
            setCursorStyle(cursorStyle.getCursorWidth(), cursorStyle.getCursorHeight(), cursorStyle.getCursorColor(), cursorStyle.getContainerColor(), cursorStyle.getLineColor(), cursorStyle.getLineHeight());
        }
        highlightTab(0);

    }

}
