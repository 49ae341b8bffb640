/*
 * A LinearLayout that inflates a family guarantee recommendation card and fills it from the
 * MineFamilyGuaranteeRecommendDto passed to setRecommend. It uses a single-product layout when
 * products holds one entry and a two-product layout when it holds two or more. Both paths share
 * setGuaranteeProgress and setTextIfNotEmpty, style each product card from optional color strings,
 * and wire taps to AppRouter navigation by URL. setContactHead stores the member's name and
 * avatar, and the name is read again when the reason dialog opens through the callback given to
 * setShowRecommendDiaog. Most methods first hand their call to PatchProxy.proxy and run their own
 * body only when the returned result is not marked supported.
 */
package com.minofen.insurance.minev3.floor.components.family;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFamilyGuaranteeProductDto;
import com.minofen.insurance.minev3.data.MineFamilyGuaranteeRecommendDto;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;

import java.util.ArrayList;

public class MineProductComponent extends LinearLayout {

    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class. Each anonymous
     * click listener declares its own field of the same name, which shadows this one inside its
     * onClick.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only in init, which every constructor calls. It is reused for AppRouter navigation,
     * drawable lookup in getProductIcon and every ScreenUtils.dpToPx conversion.
     */
    Context context;

    /**
     * Receives the reason dialog request from the single-product layout. While it is null, tapping
     * the top area with a reason detail does nothing beyond the instrumentation calls.
     */
    FamilyGuaranteeComponent.DialogCallback recommendDialog;

    @BindView(R.id.first_layout_top)
    View firstLayoutTop;

    @BindView(R.id.play_pic)
    SimpleDraweeView playPic;

    @BindView(R.id.video_layout)
    View videoLayout;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.des_title)
    TextView desTitle;

    @BindView(R.id.icon_simpleDraweeView)
    SimpleDraweeView icon;

    @BindView(R.id.first_icon)
    TextView firstIcon;

    @BindView(R.id.sec_icon)
    TextView secIcon;

    @BindView(R.id.guarantee_progress_one)
    TextView guaranteeProgressOne;

    @BindView(R.id.guarantee_progress_two)
    TextView guaranteeProgressTwo;

    @BindView(R.id.des)
    TextView des;

    @BindView(R.id.pop_dialog)
    TextView popDialog;

    @BindView(R.id.first_product_layout)
    View firstProduct;

    @BindView(R.id.detail_layout)
    View detailLayout;

    @BindView(R.id.lottie_image)
    LottieAnimationView lottieAnimationView;

    @BindView(R.id.product_title)
    TextView productTitle;

    @BindView(R.id.tv_product_des)
    TextView productDes;

    @BindView(R.id.fist_pro_icon)
    SimpleDraweeView firProIcon;

    @BindView(R.id.goto_detail)
    TextView gotoDetail;

    @BindView(R.id.sec_title)
    TextView secTitle;

    @BindView(R.id.head_pic)
    SimpleDraweeView headPic;

    @BindView(R.id.sec_head)
    SimpleDraweeView secHead;

    @BindView(R.id.sec_layout)
    View secLayout;

    @BindView(R.id.sec_layout_first_product_title)
    TextView secLayoutFirstProTitle;

    @BindView(R.id.sec_layout_first_product_des)
    TextView secLayoutFirstProDes;

    @BindView(R.id.sec_pro_fir_icon)
    SimpleDraweeView secProFirIcon;

    @BindView(R.id.sec_layout_sec_product_goto_detail)
    TextView secLayoutSecProDetail;

    @BindView(R.id.sec_layout_first_product)
    View secLayoutFirstPro;

    @BindView(R.id.sec_layout_sec_product_des)
    TextView secLayoutSecProDes;

    @BindView(R.id.sec_layout_sec_product_title)
    TextView secLayoutSecProTitle;

    @BindView(R.id.sec_pro_sec_icon)
    SimpleDraweeView secProSecIcon;

    @BindView(R.id.sec_layout_first_product_goto_detail)
    TextView secLayoutFirstProDetail;

    @BindView(R.id.sec_layout_sec_product)
    View secLayoutSecPro;

    @BindView(R.id.product_icon)
    TextView productIcon;

    /**
     * Driven only by startCutDown, setProgress and stopCutDown; none of the layout setup methods
     * touch it.
     */
    @BindView(R.id.progress)
    MineFamilyProductCutDownProgress cutDownProgress;

    /**
     * Name from the last setContactHead call. It is read when the reason dialog is tapped, not
     * when the layout is built, so it may be set before or after setRecommend; an empty string is
     * used when it was never set.
     */
    private String contactName;

    /**
     * Every constructor ends in init, so the inflated layout and bound views exist whichever
     * constructor the framework or calling code uses.
     */
    public MineProductComponent(Context context) {
        super(context);
        init(context);
    }

    public MineProductComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MineProductComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MineProductComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context) {
        if (!PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 6326, new Class[] { Context.class }, Void.TYPE).isSupported) {
            this.context = context;
            // Inflating with this as the root attaches the layout's views as children.
            // ButterKnife.bind must come after, because it looks the annotated ids up among those
            // children and would find none before inflation.
            LayoutInflater
                    .from(context).inflate(R.layout.layout_mine_family_product, this);
            ButterKnife.bind(this);
            initViews();
        }
    }

    /**
     * Called last in init, after binding, so every bound field is already set when it runs; its
     * body is empty.
     */
    public void initViews() {
    }

    private void setGuaranteeProgress(MineFamilyGuaranteeRecommendDto dto) {
        if (!PatchProxy.proxy(new Object[] { dto }, this, changeQuickRedirect, false, 6327, new Class[] { MineFamilyGuaranteeRecommendDto.class }, Void.TYPE).isSupported) {
            if (dto == null) {
                return;
            }
            // Each type label only replaces the text when it is non-empty, so a blank type keeps
            // whatever the layout or an earlier call left in the view.
            setTextIfNotEmpty(guaranteeProgressTwo, dto.secondRecProductType);
            setTextIfNotEmpty(guaranteeProgressOne, dto.firstRecProductType);

            // The sort numbers are turned into text by string concatenation; for example, a
            // firstRecProductSortNum of 2 shows as "2".
            firstIcon.setText("" + dto.firstRecProductSortNum);
            secIcon.setText("" + dto.secondRecProductSortNum);

            // When isFirstRecExist is true, the second step is emphasised: alpha 1.0 and the first
            // color string, while the first step drops to alpha 0.4 with the second string. When
            // it is false, the roles swap.
            if (dto.isFirstRecExist) {
                secIcon.setAlpha(1.0f);
                firstIcon.setAlpha(0.4f);
                guaranteeProgressTwo.setTextColor(Color.parseColor("#ffec9131"));
                guaranteeProgressOne.setTextColor(Color.parseColor("#99ec9131"));
            } else {
                firstIcon.setAlpha(1.0f);
                secIcon.setAlpha(0.4f);
                guaranteeProgressOne.setTextColor(Color.parseColor("#ffec9131"));
                guaranteeProgressTwo.setTextColor(Color.parseColor("#99ec9131"));
            }
        }
    }

    /**
     * Fills the two product cards of the multi-product layout from the first two entries of dtos;
     * entries after index 1 are never shown. setSecLayout is the only caller, and it is reached
     * only with two or more products, so both blocks below run together in practice.
     */
    private void setSecLayoutProduct(ArrayList<MineFamilyGuaranteeProductDto> dtos) {
        if (!PatchProxy.proxy(new Object[] { dtos }, this, changeQuickRedirect, false, 6328, new Class[] { ArrayList.class }, Void.TYPE).isSupported) {
            if (dtos == null) {
                return;
            }

            if (dtos.size() > 1) {
                // product is final so the listener captures this entry and reads its url only when
                // the card is tapped.
                final MineFamilyGuaranteeProductDto product = dtos.get(0);
                setTextIfNotEmpty(secLayoutFirstProTitle, product.title);
                setTextIfNotEmpty(secLayoutFirstProDes, product.summary);
                secLayoutFirstPro.setOnClickListener(new View.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 6339, new Class[] { View.class }, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            AppRouter appRouter = new AppRouter();
                            appRouter.navigate(context, product.url);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }
                });
                // Color.parseColor throws on a malformed color string. Any failure ends this
                // block, so later styling is skipped for this product while the title and summary
                // already set stay.
                try {
                    if (!TextUtils.isEmpty(product.mainColor)) {
                        secLayoutFirstProTitle.setTextColor(Color.parseColor(product.mainColor));
                    }
                    if (!TextUtils.isEmpty(product.subColor)) {
                        secLayoutFirstProDes.setTextColor(Color.parseColor(product.subColor));
                    }
                    if (!TextUtils.isEmpty(product.backgroundColor)) {
                        // The card gets a rectangle with 6dp corners filled with backgroundColor,
                        // and the detail button a rectangle with 14dp corners. Both are built only
                        // when backgroundColor is present, so a product without it keeps the
                        // layout's default backgrounds for the card and the button.
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setShape(GradientDrawable.RECTANGLE);
                        drawable.setCornerRadius(ScreenUtils.dpToPx(context, 6.0f));
                        drawable.setColor(Color.parseColor(product.backgroundColor));
                        secLayoutFirstPro.setBackground(drawable);

                        GradientDrawable drawable2 = new GradientDrawable();
                        drawable2.setShape(GradientDrawable.RECTANGLE);
                        drawable2.setCornerRadius(ScreenUtils.dpToPx(context, 14.0f));
                        // The detail button takes mainColor only when it is present.
                        if (!TextUtils.isEmpty(product.mainColor)) {
                            drawable2.setColor(Color.parseColor(product.mainColor));
                            secLayoutFirstProDetail.setBackground(drawable2);
                        }
                    }
                } catch (Exception e) { }
                // Runs after the try block, so the shade image loads even when a color string
                // fails to parse.
                ImageLoader.display(secProFirIcon, product.shadeImage);
            }

            // Styles the second card with the same rules as the first, using index 1 and the
            // sec-prefixed views.
            if (dtos.size() >= 2) {
                final MineFamilyGuaranteeProductDto product = dtos.get(1);
                setTextIfNotEmpty(secLayoutSecProTitle, product.title);
                setTextIfNotEmpty(secLayoutSecProDes, product.summary);
                secLayoutSecPro.setOnClickListener(new View.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 6340, new Class[] { View.class }, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            AppRouter appRouter = new AppRouter();
                            appRouter.navigate(context, product.url);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }
                });
                // A parse failure here is swallowed in the same way and leaves only this second
                // card partly styled; the first card's styling is already complete.
                try {
                    if (!TextUtils.isEmpty(product.mainColor)) {
                        secLayoutSecProTitle.setTextColor(Color.parseColor(product.mainColor));
                    }
                    if (!TextUtils.isEmpty(product.subColor)) {
                        secLayoutSecProDes.setTextColor(Color.parseColor(product.subColor));
                    }
                    if (!TextUtils.isEmpty(product.backgroundColor)) {
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setShape(GradientDrawable.RECTANGLE);
                        drawable.setCornerRadius(ScreenUtils.dpToPx(context, 6.0f));
                        drawable.setColor(Color.parseColor(product.backgroundColor));
                        secLayoutSecPro.setBackground(drawable);

                        GradientDrawable drawable2 = new GradientDrawable();
                        drawable2.setShape(GradientDrawable.RECTANGLE);
                        drawable2.setCornerRadius(ScreenUtils.dpToPx(context, 14.0f));
                        if (!TextUtils.isEmpty(product.mainColor)) {
                            drawable2.setColor(Color.parseColor(product.mainColor));
                            secLayoutSecProDetail.setBackground(drawable2);
                        }
                    }
                } catch (Exception e) { }
                ImageLoader.display(secProSecIcon, product.shadeImage);
            }
        }
    }

    // Maps a product type code to its icon; unknown codes and "other" have none
    private Drawable getProductIcon(String productTypeCode) {
        // Holds an intermediate index, not a resource id; the second switch below turns it into a
        // drawable.
        int iconResId = -1;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { productTypeCode }, this,
                changeQuickRedirect, false, 6329, new Class[] { String.class }, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        // This early return matters because a switch on a null String throws NullPointerException.
        if (productTypeCode == null) {
            return null;
        }
        // Turns the code into an index from 0 to 7; a code outside these eight cases leaves the
        // index at -1.
        switch (productTypeCode) {
            case "medical":
                iconResId = 0;
                break;
            case "illness":
                iconResId = 1;
                break;
            case "accident":
                iconResId = 2;
                break;
            case  "travel":
                iconResId = 3;
                break;
            case "vehicle":
                iconResId = 4;
                break;
            case  "property":
                iconResId = 5;
                break;
            case  "cancer":
                iconResId = 6;
                break;
            case  "other":
                iconResId = 7;
                break;
        }

        // Only indexes 0 to 6 pick a drawable. For example, "illness" becomes 1 and then
        // mine_product_zhongji_icon, while "other" becomes 7, matches no case, keeps drawLeft at
        // -1 and returns null.
        int drawLeft = -1;
        switch (iconResId) {
            case 0:
                drawLeft = R.drawable.mine_product_yiliao_icon;
                break;
            case 1:
                drawLeft = R.drawable.mine_product_zhongji_icon;
                break;
            case 2:
                drawLeft = R.drawable.mine_product_yiwai_icon;
                break;
            case 3:
                drawLeft = R.drawable.mine_product_lvxing_icon;
                break;
            case 4:
                drawLeft = R.drawable.mine_product_chexian_icon;
                break;
            case 5:
                drawLeft = R.drawable.mine_product_caichan_icon;
                break;
            case 6:
                drawLeft = R.drawable.mine_product_fangaai_icon;
                break;
        }
        if (drawLeft != -1) {
            return context.getDrawable(drawLeft);
        }
        return null;
    }

    /**
     * Styles the single product card. product must be non-null, because its title is read before
     * any check; setFirstLayout passes the only entry of products.
     */
    private void setFirstProductLayout(final MineFamilyGuaranteeProductDto product) {
        if (!PatchProxy.proxy(new Object[] { product }, this, changeQuickRedirect, false, 6330, new Class[]{MineFamilyGuaranteeProductDto.class}, Void.TYPE).isSupported) {
            setTextIfNotEmpty(productTitle, product.title);
            setTextIfNotEmpty(productDes, product.summary);

            // Colors are applied by the same rules as the two-card layout: text colors first, then
            // the card and detail backgrounds. A malformed color string ends the block early, and
            // the steps after it are skipped.
            try {
                if (!TextUtils.isEmpty(product.mainColor)) {
                    productTitle.setTextColor(Color.parseColor(product.mainColor));
                }

                if (!TextUtils.isEmpty(product.subColor)) {
                    productDes.setTextColor(Color.parseColor(product.subColor));
                }

                if (!TextUtils.isEmpty(product.backgroundColor)) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    drawable.setCornerRadius(ScreenUtils.dpToPx(context, 6.0f));
                    drawable.setColor(Color.parseColor(product.backgroundColor));
                    firstProduct.setBackground(drawable);

                    GradientDrawable drawable2 = new GradientDrawable();
                    drawable2.setShape(GradientDrawable.RECTANGLE);
                    drawable2.setCornerRadius(ScreenUtils.dpToPx(context, 14.0f));
                    if (!TextUtils.isEmpty(product.mainColor)) {
                        drawable2.setColor(Color.parseColor(product.mainColor));
                        gotoDetail.setBackground(drawable2);
                    }
                }
            } catch (Exception e) { }
            ImageLoader.display(firProIcon, product.shadeImage);

            // The icon background is set only when getProductIcon returns a drawable, so an
            // unknown or "other" type keeps the view's previous background.
            Drawable productIconDrawable = getProductIcon(product.productTypeCode);
            if (productIconDrawable != null) {
                productIcon.setBackground(productIconDrawable);
            }

            // Tapping the card navigates to the product url and then logs the "My_Suggestion"
            // trace.
            firstProduct.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 6341, new Class[] { View.class }, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        AppRouter appRouter = new AppRouter();
                        appRouter.navigate(context, product.url);
                        AppLogger.getInstance().logTrace("My_Suggestion");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            });
        }
    }

    /**
     * Shows the single-product layout by hiding the two-product block and showing the top area and
     * the product card. This switch happens on every call, so rebinding with a different product
     * count moves between layouts.
     */
    private void setFirstLayout(final MineFamilyGuaranteeRecommendDto dto) {
        if (!PatchProxy.proxy(new Object[]{dto}, this, changeQuickRedirect, false, 6331, new Class[]{MineFamilyGuaranteeRecommendDto.class}, Void.TYPE).isSupported) {
            secLayout.setVisibility(View.GONE);
            firstLayoutTop.setVisibility(View.VISIBLE);
            firstProduct.setVisibility(View.VISIBLE);

            ImageLoader.display(playPic, dto.goodsVideoImage);
            setTextIfNotEmpty(title, dto.title);

            setGuaranteeProgress(dto);

            setTextIfNotEmpty(des, dto.recReason);

            // With no goodsVideoImage, the preview and video container are hidden. Otherwise they
            // are shown, a "My_ShowGoodsVideo" trace is logged, and the Lottie asset is loaded,
            // played and set to loop.
            if (TextUtils.isEmpty(dto.goodsVideoImage)) {
                playPic.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
            } else {
                ImageLoader.display(playPic, dto.goodsVideoImage);
                playPic.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.VISIBLE);
                AppLogger.getInstance().logTrace("My_ShowGoodsVideo");
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.setAnimation("mine_family_video_icon.json");
                lottieAnimationView.playAnimation();
                lottieAnimationView.loop(true);
            }

            // This listener opens goodsVideoUrl. It stays in place only when detailLayout ends up
            // hidden, because a later setOnClickListener on the same view replaces it.
            firstLayoutTop.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 6342, new Class[] { View.class }, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        AppRouter appRouter = new AppRouter();
                        appRouter.navigate(context, dto.goodsVideoUrl);
                        AppLogger.getInstance().logTrace("My_GoodsVideo");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
            });

            // setRecommend only calls this method with exactly one product, so on that path the
            // condition holds and the card is filled.
            if (dto != null && dto.products != null && dto.products.size() == 1) {
                setFirstProductLayout(dto.products.get(0));
            }

            // The detail row is shown only when recReasonDetail is non-empty and goodsVideoUrl is
            // empty. For example, a detail text with an empty URL makes it visible, while the same
            // detail with a video URL hides it.
            if (TextUtils.isEmpty(dto.recReasonDetail)) {
                detailLayout.setVisibility(View.GONE);
            } else {
                detailLayout.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(dto.goodsVideoUrl)) {
                detailLayout.setVisibility(View.GONE);
            }

            // When the reason detail is shown, tapping the top opens the reason dialog instead of the video
            if (detailLayout.getVisibility() == View.VISIBLE) {
                // Built only after the visibility decision above, so when the detail row is shown
                // this listener replaces the video listener on the top area.
                firstLayoutTop.setOnClickListener(new View.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 6343, new Class[] { View.class }, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (dto != null) {
                                if (recommendDialog != null) {
                                    // Measures where the product card sits in the window to
                                    // position the dialog. For example, if the card's top is at
                                    // y=900 and dpToPx returns 405 for 135dp, showDialog receives
                                    // 495.
                                    int[] loc = new int[2];
                                    firstProduct.getLocationInWindow(loc);
                                    int topY = loc[1];
                                    String productName = "";
                                    // The product type of the single product becomes part of the
                                    // dialog title. It stays empty when products does not hold
                                    // exactly one non-null entry.
                                    if (dto != null && dto.products != null && dto.products.size() == 1 && dto.products.get(0) != null) {
                                        productName = dto.products.get(0).productType;
                                    }
                                    String contactNameStr = (contactName == null ? "" : contactName);
                                    // The title joins a fixed phrase with contactNameStr and
                                    // productName, and the dialog body is recReasonDetail.
                                    recommendDialog.showDialog("为什么" + contactNameStr + "需要配置" + productName, dto.recReasonDetail, topY - ScreenUtils.dpToPx(context, 135.0f));
                                    AppLogger.getInstance().logTrace("My_SuggestionReasonDetails");
                                }
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }
                });
            }
        }
    }

    /**
     * Only stores the callback. The tap listener reads the field when clicked, so it may be set
     * before or after setRecommend.
     */
    public void setShowRecommendDiaog(FamilyGuaranteeComponent.DialogCallback dialogCallback) {
        this.recommendDialog = dialogCallback;
    }

    /**
     * Shows the two-product layout by hiding the top area and the single product card, then fills
     * the title, progress, reason and both product cards.
     */
    private void setSecLayout(MineFamilyGuaranteeRecommendDto dto) {
        if (!PatchProxy.proxy(new Object[]{dto}, this, changeQuickRedirect, false, 6332, new Class[]{MineFamilyGuaranteeRecommendDto.class}, Void.TYPE).isSupported) {
            secLayout.setVisibility(View.VISIBLE);
            firstLayoutTop.setVisibility(View.GONE);
            firstProduct.setVisibility(View.GONE);

            ImageLoader.display(playPic, dto.goodsVideoImage);
            setTextIfNotEmpty(secTitle, dto.title);

            setGuaranteeProgress(dto);

            setTextIfNotEmpty(des, dto.recReason);

            setSecLayoutProduct(dto.products);
        }
    }

    /**
     * Entry point that routes by product count: one product uses setFirstLayout, two or more use
     * setSecLayout. A null dto, null products or an empty list leave the view exactly as it was.
     */
    public void setRecommend(MineFamilyGuaranteeRecommendDto dto) {
        if (!PatchProxy.proxy(new Object[]{dto}, this, changeQuickRedirect, false, 6333, new Class[]{MineFamilyGuaranteeRecommendDto.class}, Void.TYPE).isSupported) {
            if (dto == null) {
                return;
            }
            if (dto == null) {
                return;
            }

            if (dto.products != null) {
                if (dto.products.size() == 1) {
                    setFirstLayout(dto);
                } else if (dto.products.size() >= 2) {
                    setSecLayout(dto);
                }
            }
        }
    }

    /**
     * contactName is stored before any image work, so the dialog title can use it even when no
     * avatar is found.
     */
    public void setContactHead(SingleFamilyMemberInfo info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 6334, new Class[]{SingleFamilyMemberInfo.class}, Void.TYPE).isSupported) {
            if (info == null) {
                return;
            }
            contactName = info.name;
            // The relation drawable is set on both head views first, so they show something when
            // headPortrait is empty. When headPortrait is present, ImageLoader.display is then
            // called on both views with it.
            Drawable drawable = FamilyMemberHelper.getRelationDrawable(context, info);
            if (drawable != null) {
                headPic.setImageDrawable(drawable);
                secHead.setImageDrawable(drawable);
            }
            if (!TextUtils.isEmpty(info.headPortrait)) {
                ImageLoader.display(headPic, (Object) info.headPortrait);
                ImageLoader.display(secHead, (Object) info.headPortrait);
            }
        }
    }

    /**
     * A null view is ignored. Null or empty text leaves the previous text, so fields missing on a
     * later setRecommend keep their earlier values.
     */
    private void setTextIfNotEmpty(TextView textView, String text) {
        if (!PatchProxy.proxy(new Object[] { textView, text }, this, changeQuickRedirect, false, 6335, new Class[] { TextView.class, String.class }, Void.TYPE).isSupported) {
            if (textView == null) {
                return;
            }
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            }
        }
    }

    public void startCutDown() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6336, new Class[0], Void.TYPE).isSupported) {
            // Starting the countdown calls reset on the progress view.
            cutDownProgress.reset();
        }
    }

    public void setProgress(int progress) {
        if (!PatchProxy.proxy(new Object[] { new Integer(progress) }, this, changeQuickRedirect, false, 6337,
                new Class[] { int.class }, Void.TYPE).isSupported) {
            // Passes the value through with an empty string as the second argument.
            cutDownProgress.setProgress(progress, "");
        }
    }

    public void stopCutDown() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6338, new Class[0], Void.TYPE).isSupported) {
            // Stopping the countdown calls refresh on the progress view.
            cutDownProgress.refresh();
        }
    }
}
