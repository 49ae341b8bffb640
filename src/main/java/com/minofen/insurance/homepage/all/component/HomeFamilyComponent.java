/*
 * A home-page block with up to two cards: the first non-null HomeFamilyResponse bean fills
 * familyGuranteeLL and the second fills healthGoldLL. The component starts hidden. When a user is
 * logged in, the constructor binds the response cached under that account. loadData fetches from
 * HomeProvider while logged in and hides the block otherwise; a response is bound and then cached
 * per account. Tapping a card goes straight to CmsNavigator. When the bean needs auth and
 * real-name level is missing, the real-name flow opens first and navigation happens only if it
 * succeeds.
 */
package com.minofen.insurance.homepage.all.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeFamilyResponse;
import com.minofen.insurance.provider.HomeProvider;
import com.minofen.user.certification.cms.AuthRouter;
import com.minofen.user.certification.cms.CertificationCmsCache;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.manager.UserManager;

public class HomeFamilyComponent extends LinearLayout {

    /**
     * Always combined with the account id in SpHelper, so each account reads and writes its own
     * cached response.
     */
    private static final String HOME_FAMILY_CACHE_KEY = "Home_Family_Cache_Key";

    /**
     * Shown or hidden only through setBackGroundViewVisible.
     */
    @BindView(R.id.background_view)
    View backGroundView;
    @BindView(R.id.family_gurantee_ll)
    ViewGroup familyGuranteeLL;
    @BindView(R.id.health_gold_ll)
    ViewGroup healthGoldLL;

    public HomeFamilyComponent(Context context) {
        this(context, null, 0);
    }

    public HomeFamilyComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeFamilyComponent(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        loadCache();
    }

    private void initViews() {
        setVisibility(View.GONE);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.home_family_component_layout, this);
        ButterKnife.bind(this);
    }


    private void loadCache() {
        // When logged out the cache is skipped and the component stays GONE from initViews.
        if (UserManager.getInstance().isLogin()) {
            HomeFamilyResponse data =
                    SpHelper.getObject(UserManager.getInstance().getAccountId(), HOME_FAMILY_CACHE_KEY, HomeFamilyResponse.class);
            bindData(data);
        }
    }

    private void fetchData() {
        HomeProvider homeProvider = new HomeProvider();
        homeProvider.getHomeFamily(new DataCallback() {
            @Override
            public void onNoData(int requestType, ResponseBase errorResponse) {
            }

            @Override
            public void onDataBack(int requestType, Object response) {
                if (response instanceof HomeFamilyResponse) {
                    bindData((HomeFamilyResponse) response);
                    // The account id is read when the response arrives, not when the request was
                    // sent.
                    SpHelper.putObject(UserManager.getInstance().getAccountId(), HOME_FAMILY_CACHE_KEY, response);
                }
            }
        });
    }

    private void bindData(HomeFamilyResponse response) {
        if (response == null || response.result == null || response.result.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            // Only non-null beans are counted. For result [null, A, B, C], A fills the first card,
            // B the second, C is ignored, and count ends at 3.
            int count = 0;
            for (HomeFamilyResponse.HomeFamilyBean bean : response.result) {
                if (bean == null) {
                    continue;
                }
                if (count == 0) {
                    bindItem(familyGuranteeLL, bean);
                } else if (count == 1) {
                    bindItem(healthGoldLL, bean);
                }
                count++;
            }
            // With count 1 the second card is hidden. If every bean is null, count stays 0 and
            // both cards hide while the component itself stays VISIBLE.
            familyGuranteeLL.setVisibility(count > 0 ? VISIBLE : GONE);
            healthGoldLL.setVisibility(count > 1 ? VISIBLE : GONE);
        }
    }

    /**
     * The container must hold all seven ids looked up below; findViewById returns null for a
     * missing one, and the setters would then throw.
     */
    private void bindItem(View container, HomeFamilyResponse.HomeFamilyBean bean) {
        if (bean != null) {
            TextView itemTitle = container.findViewById(R.id.item_title);
            TextView itemNumber = container.findViewById(R.id.item_number);
            TextView itemDesc = container.findViewById(R.id.item_desc);
            TextView itemBtn = container.findViewById(R.id.item_btn);
            SimpleDraweeView bottomDrawee = container.findViewById(R.id.bottom_drawee);
            SimpleDraweeView markDrawee = container.findViewById(R.id.mark_drawee);
            SimpleDraweeView itemDrawee = container.findViewById(R.id.item_drawee);

            // The title is set even when empty, while the other fields go through the
            // hide-if-empty helpers.
            itemTitle.setText(bean.getTitle());
            setTextOrHide(itemNumber, bean.getMoney());
            setTextOrHide(itemDesc, bean.getMaterialDesc());
            setTextOrHide(itemBtn, bean.getBtnText());
            // As mapped here, itemDrawee shows the mark icon, bottomDrawee the image URL and
            // markDrawee the button icon.
            setImageOrHide(itemDrawee, bean.getMarkIcon());
            setImageOrHide(bottomDrawee, bean.getImageUrl());
            setImageOrHide(markDrawee, bean.getBtnIconImg());


            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 22f));
            // Fallback colour. Color.parseColor throws on a null or malformed string, the catch
            // swallows it, and the default is kept.
            int btnColor = Color.parseColor("#12C287");
            try {
                btnColor = Color.parseColor(bean.getBtnColor());
            } catch (Throwable throwable) {
            }
            // Produces a 22dp-radius outline with a 0.5dp stroke; the button text uses the same
            // colour.
            drawable.setStroke(DeviceUtils.dpToPxDensity(getContext(), 0.5f), btnColor);
            itemBtn.setBackground(drawable);
            itemBtn.setTextColor(btnColor);

            // The listener is reassigned on every bind, so a click always uses the latest bean.
            container.setOnClickListener(v -> onItemClick(bean, v));
        }
    }

    private void onItemClick(HomeFamilyResponse.HomeFamilyBean bean, View v) {
        // The auth branch needs both conditions: the bean asks for auth and the user lacks the
        // real-name level for the homePage scene.
        if (bean.needAuth() && !CertificationCmsCache.getInstance().hasRealnameLevel(CertificationCmsCache.homePage)) {
            AuthRouter authRouter = new AuthRouter(getContext());
            String mSchema = CertificationCmsCache.getInstance().buildAuthParams(CertificationCmsCache.homePage, "2", "");
            authRouter.openRealNameAuth(new Bundle(), "?params=" + mSchema, new JumperListener() {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                    // Navigation happens only after auth succeeds; cancelling the auth flow just
                    // calls the base handler.
                    CmsNavigator.getInstance().jumpToUrl(HomeFamilyComponent.this.getContext(), bean.getGotoUrl(), bean.getIsNeedLogin(), "" + bean.getId());
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
            // The trace is logged when the auth flow opens, not when it finishes.
            AppLogger.getInstance().logTrace("Home_OldfriendRealname");
        } else {
            CmsNavigator.getInstance().jumpToUrl(getContext(), bean.getGotoUrl(), bean.getIsNeedLogin(), "" + bean.getId());
        }
        // This runs after either branch; a case-insensitive match on the service code logs the
        // bean's follow id.
        if ("HealthGold".equalsIgnoreCase(bean.getServiceCode())) {
            AppLogger.getInstance().logTrace(bean.getFollowId());
        }
    }

    /**
     * Null or empty text hides the view, and later non-empty text makes it visible again.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    private void setImageOrHide(SimpleDraweeView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            ImageLoader.display(imageView, url);
        }
    }

    /**
     * isLoginStatusChanged is never read; every call while logged in starts a new fetch.
     */
    public void loadData(boolean isLoginStatusChanged) {
        if (UserManager.getInstance().isLogin()) {
            fetchData();
        } else {
            setVisibility(GONE);
        }
    }

    public void setBackGroundViewVisible(boolean b) {
        if (b) {
            backGroundView.setVisibility(VISIBLE);
        } else {
            backGroundView.setVisibility(GONE);
        }
    }
}
