/*
 * A home-page card view that inflates its own layout, binds its child views through ButterKnife,
 * and renders the first entry of a CMS resource bean as one tappable education item. setData is
 * the only entry point and writes to the fields that the constructor's bind call fills. A null
 * bean hides the card, while a bean with no entries keeps it visible with whatever the views
 * already show.
 */
package com.minofen.insurance.homepage.baby.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.baby.data.CmsMyResourceBean;
import com.minofen.insurance.homepage.baby.ui.BabyFragment;
import com.minofen.user.cms.CmsItemNavigator;

import java.util.List;

public class BabyEducationPresenter extends FrameLayout {
    @BindView(R.id.baby_education_title)
    TextView mBabyEducationTitle;
    @BindView(R.id.baby_education_img)
    BaseDraweeView mBabyEducationImg;
    @BindView(R.id.baby_education_name)
    TextView mBabyEducationName;
    @BindView(R.id.baby_education_zx)
    TextView mBabyEducationZx;
    @BindView(R.id.baby_education_root)
    RelativeLayout mBabyEducationRoot;

    public BabyEducationPresenter(@NonNull Context context) {
        this(context, null);
    }

    public BabyEducationPresenter(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyEducationPresenter(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before ButterKnife.bind so the ids the binding looks up exist under
        // this view.
        inflate(getContext(), R.layout.baby_education_presenter, this);
        ButterKnife.bind(this);
    }

    public void setData(final CmsMyResourceBean babyEducation) {
        if (babyEducation != null) {
            List<CmsMyResourceBean.DataBean> data = babyEducation.getData();

            if (data != null && data.size() != 0) {
                // Only the first entry is shown; any further entries are ignored.
                final CmsMyResourceBean.DataBean item = data.get(0);
                // Each field is written only when non-empty, so a blank value keeps the text or
                // image from the layout or from an earlier call.
                if (!TextUtils.isEmpty(item.getTitle())) {
                    mBabyEducationName.setText(item.getTitle());
                }
                if (!TextUtils.isEmpty(item.getButtonInfo())) {
                    mBabyEducationZx.setText(item.getButtonInfo());
                }
                if (!TextUtils.isEmpty(item.getImageUrl())) {
                    ImageLoader.display(mBabyEducationImg, item.getImageUrl());
                }

                // With no goto URL no listener is set here, so one attached by an earlier call
                // stays in place.
                if (!TextUtils.isEmpty(item.getGotoUrl())) {
                    mBabyEducationRoot.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A null login flag is passed as an empty string, and the id is turned
                            // into text by concatenation.
                            CmsItemNavigator.getInstance()
                                .openGotoUrl(getContext(), item.getGotoUrl(),
                                    item.getIsNeedLogin() == null ? "" : item.getIsNeedLogin(),
                                    item.getId() + "");
                        }
                    });
                }
                // The section heading comes from the resource bean itself, not from the item.
                BabyFragment.setRegionName(babyEducation, mBabyEducationTitle);
            }
            mBabyEducationRoot.setVisibility(VISIBLE);
        } else {
            mBabyEducationRoot.setVisibility(GONE);
        }
    }
}
