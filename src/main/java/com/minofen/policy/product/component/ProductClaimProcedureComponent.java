/*
 * Builds a claim-procedure section from a ProductDetailGroup. setData stores the group and, when
 * it is a different object, populateViews rebuilds the whole view tree from a fresh layout. The
 * group's description goes into a ProductWebViewComponent. Each section becomes both a tab
 * (setupTabs) and a page (ProcedurePagerAdapter inside the ViewPager made by setupPager). The tab
 * listener moves the pager and the pager's TabLayoutOnPageChangeListener moves the tab, so the two
 * stay in step. When a code is present, claimDetail opens it through AppRouter.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.ProductDetailGroup;

import java.util.List;

public class ProductClaimProcedureComponent extends LinearLayout {
    /**
     * Patch slot read by every PatchProxy.proxy call in this class; when a patch reports
     * isSupported, the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.component_title)
    TextView componentTitle;
    @BindView(R.id.content_view)
    LinearLayout contentLayout;
    @BindView(R.id.procedure_descrption)
    TextView descText;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.page_container)
    LinearLayout pageContainer;
    @BindView(R.id.claim_detail)
    TextView claimDetail;
    @BindView(R.id.claim_container)
    LinearLayout claimContainer;
    @BindView(R.id.divider_line)
    View divider;
    @BindView(R.id.web_fragment)
    LinearLayout webFragment;

    /**
     * Last group passed to setData, null until one is set; populateViews, setupPager and setupTabs
     * read it from here rather than taking it as a parameter.
     */
    ProductDetailGroup procedureInfo;

    /**
     * Replaced by setupPager on each rebuild that has a group; it stays null before the first such
     * rebuild, which is why the tab listener checks it.
     */
    ViewPager viewPager;

    public ProductClaimProcedureComponent(Context context) {
        this(context, null);
    }

    public ProductClaimProcedureComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(ProductDetailGroup procedureInfo) {
        if (PatchProxy.proxy(new Object[]{procedureInfo}, this, changeQuickRedirect, false, 13533,
                new Class[]{ProductDetailGroup.class}, void.class).isSupported) {
            return;
        }
        // Reference comparison: passing the same object again skips the rebuild even if its
        // contents changed, and a first call with null does nothing, so no layout is inflated at
        // all.
        if (this.procedureInfo != procedureInfo) {
            this.procedureInfo = procedureInfo;
            populateViews();
        }
    }

    void populateViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13534, new Class[0], void.class).isSupported) {
            return;
        }
        // Clears the previous inflation so that repeated rebuilds do not stack copies of the
        // layout inside this view.
        removeAllViews();

        inflate(getContext(), R.layout.product_detail_cliam_procedure_layout, this);
        // Must follow inflate so that the bound fields point at the views just inflated; before
        // the first inflate the required views would not be found.
        ButterKnife.bind(this);

        final String description = procedureInfo != null ? procedureInfo.getDescription() : null;
        if (!TextUtils.isEmpty(description)) {
            ProductWebViewComponent fragment = new ProductWebViewComponent(getContext(), description);
            webFragment.addView(fragment);
        }

        // The pager is built before the tabs, so viewPager is already set when adding the first
        // tab selects it and the listener calls setCurrentItem.
        setupPager();
        setupTabs();

        // With a null group, only the bare layout and an empty tab bar remain, and the title, name
        // and claimDetail keep their layout defaults.
        if (procedureInfo != null) {
            componentTitle.setText("理赔说明");
            descText.setText(procedureInfo.getName());

            // Held in a final local so the click listener can use it after populateViews returns;
            // an empty or null code hides claimDetail instead.
            final String code = procedureInfo.getCode();
            if (TextUtils.isEmpty(code)) {
                claimDetail.setVisibility(View.GONE);
            } else {
                claimDetail.setVisibility(View.VISIBLE);

                claimDetail.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13537,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Each click creates a new AppRouter and navigates with the captured code;
                        // the NBSActionInstrumentation enter and exit calls bracket that
                        // navigation.
                        AppRouter appRouter = new AppRouter();
                        appRouter.navigate(getContext(), code);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * Styles the tab bar, installs the selection listener, then adds one custom tab per section;
     * tab order matches page order because both come from the same getSections list.
     */
    void setupTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13535, new Class[0], void.class).isSupported) {
            return;
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // A zero indicator height hides the underline, so selection is shown only by the colors
        // and background that the listener sets.
        tabLayout.setSelectedTabIndicatorHeight(0);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 13538,
                        new Class[]{TabLayout.Tab.class}, void.class).isSupported) {
                    return;
                }
                // Every tab added below has a custom view inflated with title_text and
                // description_text, and these lookups depend on that layout.
                View view = tab.getCustomView();
                TextView title = (TextView)view.findViewById(R.id.title_text);
                title.setTextColor(Color.parseColor("#12c287"));

                TextView description = (TextView)view.findViewById(R.id.description_text);
                description.setTextColor(Color.parseColor("#12c287"));

                view.setBackgroundColor(Color.parseColor("#f7fbf9"));

                // The second argument animates the scroll; when the selection came from a swipe,
                // the pager is already on this position.
                if (viewPager != null) {
                    viewPager.setCurrentItem(tab.getPosition(), true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 13539,
                        new Class[]{TabLayout.Tab.class}, void.class).isSupported) {
                    return;
                }
                // Restores the unselected colors and the plain background, undoing what
                // onTabSelected applied.
                View view = tab.getCustomView();
                TextView title = (TextView)view.findViewById(R.id.title_text);
                title.setTextColor(Color.parseColor("#464646"));

                TextView description = (TextView)view.findViewById(R.id.description_text);
                description.setTextColor(Color.parseColor("#464646"));

                view.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if (procedureInfo != null) {
            final List<ProductDetailGroup.ProductDetailSection> sections = procedureInfo.getSections();
            // Null or empty sections add no tabs, and the pager built over the same list then has
            // no pages.
            if (sections != null && sections.size() > 0) {
                for (ProductDetailGroup.ProductDetailSection section : sections) {
                    View tab = LayoutInflater.from(getContext()).inflate(R.layout.product_cliam_proceture_tab_layout, tabLayout, false);

                    TextView title = (TextView)tab.findViewById(R.id.title_text);
                    TextView description = (TextView)tab.findViewById(R.id.description_text);

                    title.setText(section.getTitle());
                    description.setText(section.getContent());

                    TabLayout.Tab tabItem = tabLayout.newTab();
                    tabItem.setCustomView(tab);

                    tabLayout.addTab(tabItem);
                }
            }

            // A single section needs no tab bar
            if (sections != null && sections.size() == 1) {
                tabLayout.setVisibility(GONE);
                divider.setVisibility(GONE);

                // A plain white fill replaces the framed shape drawable, which is used only when
                // the tab bar is shown.
                claimContainer.setBackground(new ColorDrawable(Color.WHITE));
            } else {
                // Taken for null, empty or two-or-more sections, so an empty list still shows an
                // empty tab bar and the divider.
                tabLayout.setVisibility(VISIBLE);
                divider.setVisibility(VISIBLE);

                claimContainer.setBackground(getResources().getDrawable(R.drawable.product_claim_procedure_bg_shape));
            }
        }
    }

    /**
     * Builds a ViewPager over the same section list and appends it to pageContainer; with a null
     * group it does nothing and viewPager keeps whatever value it had.
     */
    void setupPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13536, new Class[0], void.class).isSupported) {
            return;
        }
        if (procedureInfo != null) {
            List<ProductDetailGroup.ProductDetailSection> pages = procedureInfo.getSections();

            // A null section list is accepted, because getCount then reports zero pages.
            PagerAdapter pagerAdapter = new ProcedurePagerAdapter(pages);

            viewPager = new ViewPager(getContext()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Sizes the pager to the height of its tallest page
                @Override
                public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)},
                            this, changeQuickRedirect, false, 13540, new Class[]{int.class, int.class},
                            void.class).isSupported) {
                        return;
                    }
                    // The first call lets ViewPager measure itself and its current children; the
                    // loop then re-measures each child with an unbounded height to get its natural
                    // height.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                    int maxHeight = 0;

                    // Only pages the pager currently holds as children are counted; with no
                    // children, maxHeight stays 0.
                    for(int i = 0; i < getChildCount(); i++) {
                        View view = getChildAt(i);
                        view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        int h = view.getMeasuredHeight();

                        if (h > maxHeight) {
                            maxHeight = h;
                        }
                    }

                    // Example: pages measuring 320 px and 540 px give an exact height of 540 px,
                    // so the pager is as tall as its tallest held page.
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
                }
            };

            // A swipe selects the matching tab, and that selection runs the tab listener, which
            // recolors the tabs.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            viewPager.setAdapter(pagerAdapter);

            // pageContainer comes from the layout inflated in this rebuild, so it holds only this
            // pager.
            pageContainer.addView(viewPager);
        }
    }

    /**
     * Each page is a vertical LinearLayout with one row per ProductDetailItem of its section; that
     * layout is also the key object returned to the pager.
     */
    class ProcedurePagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        List<ProductDetailGroup.ProductDetailSection> items;

        public  ProcedurePagerAdapter(List<ProductDetailGroup.ProductDetailSection> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13541,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // A null list reports zero pages, so instantiateItem is never asked for a position.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this,
                    changeQuickRedirect, false, 13542, new Class[]{ViewGroup.class, int.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            final LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(VERTICAL);

            // position is below getCount, so items is non-null here; a null section produces an
            // empty page.
            ProductDetailGroup.ProductDetailSection section = items.get(position);

            if (section != null) {
                List<ProductDetailGroup.ProductDetailItem> subItems = section.getItems();

                if (subItems != null && subItems.size() > 0) {
                    for(ProductDetailGroup.ProductDetailItem productDetailItem : subItems) {
                        View item = LayoutInflater.from(getContext()).inflate(R.layout.product_detail_cliam_procedure_item_layout, layout, false);

                        TextView title = (TextView)item.findViewById(R.id.title_text);
                        TextView description = (TextView)item.findViewById(R.id.description_text);

                        View dot = item.findViewById(R.id.dot_view);

                        // Each row gets its own GradientDrawable filled with a fixed color and a
                        // corner radius of 4 dp converted to pixels.
                        GradientDrawable shape = new GradientDrawable();
                        shape.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 4));
                        shape.setColor(Color.parseColor("#88E0C3"));

                        dot.setBackground(shape);

                        title.setText(productDetailItem.getName());

                        // The value is parsed as HTML; an empty or null value leaves
                        // description_text with its layout default.
                        if (!TextUtils.isEmpty(productDetailItem.getValue())) {
                            description.setText(Html.fromHtml(productDetailItem.getValue()));
                        }

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // A 20 dp bottom margin, converted to pixels, separates consecutive rows.
                        params.setMargins(0, 0, 0, DeviceUtils.dpToPxDensity(getContext(), 20));

                        item.setLayoutParams(params);

                        layout.addView(item);
                    }
                }
            }

            // Under the PagerAdapter contract the adapter adds its own page to the container;
            // destroyItem removes that same object.
            container.addView(layout);

            return layout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect,
                    false, 13543, new Class[]{ViewGroup.class, int.class, Object.class}, void.class).isSupported) {
                return;
            }
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity check, since instantiateItem returns the page view itself as its key.
            return view == object;
        }
    }
}
