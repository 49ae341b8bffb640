/*
 * Shows a vertical list of recommended items and stays hidden until there is at least one item to
 * show. The constructor inflates the layout and sets up the adapter, then renders whatever
 * response was last cached in shared preferences. refreshData(false) fetches a fresh response over
 * the network, renders it and overwrites that cache. Both paths go through renderResponse, which
 * drops items whose material code repeats and hands the rest to the adapter. Each row is filled by
 * an anonymous holder: image, title, price or custom price, reason, rank badge, price-tag image
 * and tag chips. Tapping a row opens the item's resource.
 */
package com.minofen.insurance.homepage.all.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.insurance.R;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apmem.tools.layouts.FlowLayout;

public class HomeSincerityComponent extends LinearLayout {

    /**
     * Item model that extends the CMS data bean with four extra fields: a reason line, a text
     * shown when there is no price, a price-tag image URL, and a tag string whose entries are
     * separated by "/".
     */
    private static class HomeSincerityBean extends CmsResourceBean.DataBean implements Serializable {
        public String reason;
        public String customPrice;
        public String pricetag;
        public String tag;
    }

    /**
     * Response wrapper used both for the cached copy and for the network result; renderResponse
     * treats a null or empty data list as nothing to show.
     */
    private static class HomeSincerityResponse extends ResponseBase {
        List<HomeSincerityBean> data;

    }

    /**
     * Each method first asks PatchProxy whether a patch is registered through this redirect; when
     * isSupported is true, the patch's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.title)
    TextView titleText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    /**
     * Created in initView and shared with every row holder, which reads its item count to decide
     * whether a row is the last one.
     */
    private BaseRecyclerViewAdapter<HomeSincerityBean> adapter;

    public HomeSincerityComponent(Context context) {
        // Chains to the three-argument constructor, so every creation path runs initView and then
        // loadCachedData.
        this(context, null);
    }
    public HomeSincerityComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before loadCachedData, because renderResponse calls adapter.setItems and
     * the adapter only exists after initView.
     */
    public HomeSincerityComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

        loadCachedData();
    }

    void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts hidden; only renderResponse makes the component visible, and only when it has at
        // least one item.
        setVisibility(GONE);
        inflate(getContext(), R.layout.home_sincerity_component_layout, this);
        // Binding fills titleText and recyclerView from the just-inflated layout, so it must
        // follow inflate and precede any use of those fields.
        ButterKnife.bind(this);

        titleText.setText("星河诚意推荐");
        titleText.setVisibility(VISIBLE);
        final  LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerViewAdapter<>(getContext());

        // The font is loaded once here and captured by every holder, instead of being read from
        // assets on each bind.
        final Typeface face = Typeface.createFromAsset(getContext().getAssets(), "font/DIN-Black.otf");
        // Rank badges for the first five items
        final int[] icons = new int[]{R.drawable.sincerity_top_one, R.drawable.sincerity_top_two, R.drawable.sincerity_top_three, R.drawable.sincerity_top_four, R.drawable.sincerity_top_five};

        // Each holder created for HomeSincerityBean items comes from createItemViewHolder, sharing
        // the same font and badge array.
        adapter.registerHolder(HomeSincerityBean.class, viewGroup -> createItemViewHolder(face, icons, viewGroup));

        recyclerView.setAdapter(adapter);
    }

    /**
     * Inflates one row with attachToRoot false, because the RecyclerView attaches the row itself,
     * and returns a holder whose bind reads the adapter field of the enclosing component.
     */
    private BaseRecyclerViewHolder createItemViewHolder(final Typeface face, final int[] icons, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{face, icons, viewGroup}, this, changeQuickRedirect, false, 3831, new Class[]{Typeface.class, int[].class, ViewGroup.class}, BaseRecyclerViewHolder.class);
        if (result.isSupported) {
            return (BaseRecyclerViewHolder) result.result;
        }
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        final View view = layoutInflater.inflate(R.layout.home_sincerity_item_layout, viewGroup, false);

        return new BaseRecyclerViewHolder<HomeSincerityBean, View>(getContext(), view) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bind(final int position, HomeSincerityBean bean) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), bean}, this, changeQuickRedirect, false, 3832, new Class[]{int.class, HomeSincerityBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Read on every bind so the divider check below uses the current list size, not
                // the size when the holder was created.
                int count = adapter.getItemCount();
                ImageLoader.display((SimpleDraweeView) findViewCached(R.id.drawee), bean.getImageUrl());
                TextView titleText = (TextView) findViewCached(R.id.title);
                titleText.requestLayout();
                titleText.setText(bean.getMaterialName());
                ((TextView) findViewCached(R.id.subtitle)).setText(bean.getMaterialDesc());
                TextView priceText = (TextView) findViewCached(R.id.price_amount);
                priceText.setTypeface(face);
                TextView priceUnit = (TextView) findViewCached(R.id.price_unit);
                TextView customPrice = (TextView) findViewCached(R.id.price_custom);
                // An empty price shows only customPrice. Otherwise the amount and unit are shown
                // and customPrice is hidden; for example price "99" with unit "/year" shows both.
                // Every branch sets every view, since rows are recycled.
                if (TextUtils.isEmpty(bean.getPrice())) {
                    priceText.setVisibility(GONE);
                    priceUnit.setVisibility(GONE);
                    customPrice.setVisibility(VISIBLE);
                    customPrice.setText(bean.customPrice);
                } else {
                    priceText.setVisibility(VISIBLE);
                    priceUnit.setVisibility(VISIBLE);
                    customPrice.setVisibility(GONE);
                    priceText.setText(bean.getPrice());
                    priceUnit.setText(bean.getPriceUnit());
                }

                View reasonGroup = findViewCached(R.id.reason_ll);
                TextView reasonText = (TextView) findViewCached(R.id.reason_text);

                // With no reason the whole reason group is hidden rather than left with text from
                // an earlier row.
                if (TextUtils.isEmpty(bean.reason)) {
                    reasonGroup.setVisibility(GONE);
                } else {
                    reasonGroup.setVisibility(VISIBLE);
                    String reason = "推荐理由：" + bean.reason;


                    SpannableString ss = new SpannableString(reason);
                    // The bold span runs from 0 to the prefix length, so only the prefix is bold
                    // and bean.reason stays in normal weight.
                    ss.setSpan(new StyleSpan(Typeface.BOLD),0,"推荐理由：".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    reasonText.setText(ss);
                }

                SimpleDraweeView topMark = (SimpleDraweeView) findViewCached(R.id.top_mark);
                // Only positions 0 to 4 have badges, since icons holds five drawables; position 5
                // and beyond take the GONE branch, which also clears a badge left on a recycled
                // row.
                if (position < icons.length) {
                    topMark.setVisibility(VISIBLE);
                    ImageLoader.display(topMark, ImageLoader.resourceUri(icons[position]).toString());
                } else {
                    topMark.setVisibility(GONE);
                }


                final SimpleDraweeView priceTag = (SimpleDraweeView) findViewCached(R.id.drawee_extra);
                // An empty pricetag hides the view; otherwise the image URL is loaded and the
                // listener resizes the view to the image's shape.
                if (TextUtils.isEmpty(bean.pricetag)) {
                    priceTag.setVisibility(GONE);
                } else {
                    priceTag.setVisibility(VISIBLE);
                    ImageLoader.display(priceTag, bean.pricetag, false, new ImageLoader.ImageLoadListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onFinalImageSet(String tag, Object imageInfo, Animatable animatable) {
                            onImageSet(tag, (ImageInfo) imageInfo, animatable);
                        }

                        // Match the view's aspect ratio to the loaded price tag image
                        public void onImageSet(String tag, ImageInfo imageInfo, Animatable animatable) {
                            if (PatchProxy.proxy(new Object[]{tag, imageInfo, animatable}, this, changeQuickRedirect, false, 3834, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Without image info the view keeps whatever aspect ratio it already
                            // had.
                            if (imageInfo == null) {
                                return;
                            }
                            int width = imageInfo.getWidth();
                            int height = imageInfo.getHeight();

                            // Width over height in float, so an image 120 wide and 40 high gives
                            // 3.0, and the view's height follows its width at that ratio.
                            float aspectRatio = width * 1.0f / height;
                            priceTag.setAspectRatio(aspectRatio);
                        }
                    });
                }
                FlowLayout flowLayout = (FlowLayout) findViewCached(R.id.flow_ll);
                bindTags(flowLayout, bean.tag);

                View dividerLine = findViewCached(R.id.divider_line);
                // With 3 items, position 2 hides its divider. INVISIBLE keeps the divider's space,
                // so the last row keeps the same height as the others.
                if (position == count - 1) {
                    dividerLine.setVisibility(INVISIBLE);
                } else {
                    dividerLine.setVisibility(VISIBLE);
                }

                // The listener is replaced on each bind, so a recycled row navigates with the bean
                // it currently shows.
                getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(bean, v);
                    }
                });
            }

            private void onItemClick(HomeSincerityBean bean, View v) {
                if (PatchProxy.proxy(new Object[]{bean, v}, this, changeQuickRedirect, false, 3833, new Class[]{HomeSincerityBean.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Uses the component's context, not the holder's, to open the resource described
                // by the bean.
                CmsNavigator.getInstance().jumpResource(HomeSincerityComponent.this.getContext(), bean);
            }
        };
    }

    /**
     * Rebuilds the tag chips of one row: each "/"-separated piece of tags becomes a small rounded
     * TextView inside the flow layout.
     */
    private void bindTags(FlowLayout layout, String tags) {
        if (PatchProxy.proxy(new Object[]{layout, tags}, this, changeQuickRedirect, false, 3825, new Class[]{FlowLayout.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Existing chips are removed first; without this a recycled row would keep adding chips
        // from earlier items.
        layout.removeAllViews();
        if (TextUtils.isEmpty(tags)) {
            layout.setVisibility(GONE);
        } else {
            // For example "A/B" gives two chips, "A" and "B"; String.split drops trailing empty
            // pieces, so "A/B/" also gives two chips.
            String[] arrays = tags.split("/");
            // Sizes are converted from dp to pixels for the current screen density: 1 dp corner
            // radius, 4 dp side padding and end margin, and 17 dp chip height.
            int cornerRadius = DeviceUtils.dpToPxDensity(getContext(), 1.0F);
            int horizontalPadding = DeviceUtils.dpToPxDensity(getContext(), 4.0F);
            int height = DeviceUtils.dpToPxDensity(getContext(), 17.0F);

            // One background drawable is built per bind; each chip gets its own copy of it.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(cornerRadius);
            final int bgColor = Color.parseColor("#FFF8EB");
            drawable.setColor(bgColor);
            if (arrays.length > 0) {
                layout.setVisibility(VISIBLE);
                for (String tag : arrays) {
                    TextView textView = new TextView(getContext());
                    textView.setTextSize(11.0F);
                    textView.setTextColor(Color.parseColor("#DF913E"));
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);

                    textView.setBackground(drawable.getConstantState().newDrawable());
                    textView.setText(tag);
                    FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                    lp.setMarginEnd(horizontalPadding);
                    layout.addView(textView, lp);
                }
            }
        }
    }

    /**
     * Shared-preferences key under which the last network response is stored and from which the
     * constructor restores it.
     */
    private static final String CACHE_KEY = "Home_Sincerity_Cache_Key";

    private void loadCachedData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Whatever is stored under CACHE_KEY goes straight to renderResponse, which hides the
        // component if the result is null or has no items.
        HomeSincerityResponse response = SpHelper.getObject(CACHE_KEY, HomeSincerityResponse.class);
        renderResponse(response);
    }

    private  void requestSincerityData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3827, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CmsRequestService cmsRequestService = new CmsRequestService();
        // Queries the CMS resource "App_Main_Selected" with control key 0 and asks for the result
        // parsed as HomeSincerityResponse.
        cmsRequestService.queryResource(0, "App_Main_Selected", HomeSincerityResponse.class, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int ctrlKey, Object respData) {
                if (PatchProxy.proxy(new Object[]{ctrlKey, respData}, this, changeQuickRedirect, false, 3835, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The instanceof check also rejects a null response, so neither the view nor the
                // cache is touched in that case.
                if (respData instanceof HomeSincerityResponse) {
                    HomeSincerityResponse rsp = (HomeSincerityResponse) respData;
                    // Rendering runs before caching. Duplicates are removed in place from
                    // rsp.data, so the object cached next already holds the deduplicated list.
                    renderResponse(rsp);

                    SpHelper.putObject(CACHE_KEY, respData);
                }
            }

            @Override
            public void onNoData(int ctrlKey, ResponseBase resp) {

            }
        });
    }

    /**
     * A network request is made only when isFirst is false; with true the call does nothing, and
     * the component keeps what the constructor loaded from the cache.
     */
    public void refreshData(boolean isFirst) {
        // The boolean is passed to the patch proxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(isFirst ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3828, new Class[] { Boolean.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        if (!isFirst) {
            requestSincerityData();
        }
    }

    private void renderResponse(HomeSincerityResponse rsp) {
        if (PatchProxy.proxy(new Object[]{rsp}, this, changeQuickRedirect, false, 3829, new Class[]{HomeSincerityResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null response, a null list and an empty list all hide the component; the adapter's
        // items are left as they were.
        if (rsp == null || rsp.data == null || rsp.data.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            List<HomeSincerityBean> list = removeDuplicateMaterials(rsp.data);
            adapter.setItems(list);
        }
    }

    /**
     * Removes later items whose material code was already seen, keeping the first occurrence and
     * the original order. The removal happens in place through the iterator, so the list passed in
     * is changed and returned. For example codes A, B, A, "", "" become A, B, "", "". Empty or
     * null codes are never added to the set, so no item with such a code is ever removed.
     */
    private List<HomeSincerityBean> removeDuplicateMaterials(List<HomeSincerityBean> rsc) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rsc}, this, changeQuickRedirect, false, 3830, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }


        // A null or empty list is returned unchanged.
        if (rsc == null || rsc.size() == 0) {
            return rsc;
        }


        Set<String> materialMap = new HashSet<>();

        Iterator<HomeSincerityBean> it = rsc.iterator();
        while (it.hasNext()) {
            HomeSincerityBean model = it.next();
            if (materialMap.contains(model.getMaterialCode())) {
                it.remove();
            } else {
                if (!TextUtils.isEmpty(model.getMaterialCode())) {
                    materialMap.add(model.getMaterialCode());
                }
            }
        }

        return rsc;
}

}
