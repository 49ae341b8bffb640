/*
 * Shows one offer banner with a background image, an icon, a title and a description. Tapping
 * anywhere on the component opens the offer's gotoUrl through UrlRouter. setOffer forwards to
 * bindOffer. A null DTO hides the component, which is the same visible result as hide, while any
 * non-null DTO makes it visible again.
 */
package com.minofen.policy.detail.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.policy.R;
import com.minofen.policy.detail.data.NewPolicyDetailOfferDto;

public class NewPolicyDetailOfferComponent extends PolicyDetailBaseComp<NewPolicyDetailOfferDto> {
    @BindView(R.id.policy_offer_image)
    SimpleDraweeView offerImage;

    @BindView(R.id.policy_offer_icon)
    SimpleDraweeView offerIcon;

    @BindView(R.id.policy_offer_title)
    TextView offerTitle;

    @BindView(R.id.policy_offer_desc)
    TextView offerDesc;

    public NewPolicyDetailOfferComponent(Context context) {
        super(context);
    }

    public NewPolicyDetailOfferComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPolicyDetailOfferComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void bindOffer(final NewPolicyDetailOfferDto offerDto) {
        if (offerDto == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // The listener is set on the component itself and captures offerDto. Each rebind replaces
        // it, so a tap always opens the newest DTO's URL.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new UrlRouter().open(context, offerDto.gotoUrl);
            }
        });

        // Both images go through ImageLoader with the DTO fields as given. The texts are then set
        // through the base class's bindText.
        ImageLoader.display(offerImage, (Object) offerDto.offerBackPic);
        ImageLoader.display(offerIcon, (Object) offerDto.offerIcon);

        bindText(offerTitle, offerDto.offerTitle);
        bindText(offerDesc, offerDto.offerDesc);
    }

    @Override
    void hide() {
        setVisibility(GONE);
    }

    public void setOffer(final NewPolicyDetailOfferDto offerDto) {
        this.bindOffer(offerDto);
    }

    @Override
    public ComponentCode getCode() {
        return ComponentCode.OFFER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_new_policydetail_offer;
    }
}
