/*
 * Lays out one service item. A subclass picks the layout, and the constructor inflates it into
 * this FrameLayout and binds the fields. setData then fills the title, the description marks or
 * subtitle, the button text and the image from a DataBean, and makes the whole root open the
 * item's goto URL.
 */
package com.minofen.insurance.homepage.baby.ui;


import com.minofen.insurance.R;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.homepage.baby.data.CmsMyResourceBean;
import com.minofen.user.cms.CmsItemNavigator;

public abstract class BabyServerView extends FrameLayout {

    @BindView(R.id.baby_server_title)
    TextView mBabyServerTitle;
    @BindView(R.id.baby_server_subtitle)
    TextView mBabyServerSubtitle;
    @BindView(R.id.baby_server_zx)
    TextView mBabyServerZx;
    @BindView(R.id.baby_server_mark1)
    TextView mBabyServerMark1;
    @BindView(R.id.baby_server_mark2)
    TextView mBabyServerMark2;
    @BindView(R.id.baby_server_img)
    SimpleDraweeView mBabyServerImg;
    @BindView(R.id.baby_server_root)
    RelativeLayout mBabyServerRoot;

    public BabyServerView(@NonNull Context context) {
        this(context, null);
    }

    public BabyServerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here; the layout is inflated before binding because the bind
     * step looks the views up inside this view.
     */
    public BabyServerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLayout();
        ButterKnife.bind(this);
    }

    private void initLayout() {
        View.inflate(getContext(), getLayoutID(), this);
    }

    /**
     * Called from the constructor before subclass fields are initialised, so implementations
     * should return a constant layout id.
     */
    abstract int getLayoutID();

    public void setData(final CmsMyResourceBean.DataBean data) {
        // A null item leaves the view unchanged, including its click listener.
        if (data != null) {
            mBabyServerTitle.setText(data.getMaterialName());
            // An empty description leaves the marks and the subtitle with whatever visibility they
            // had.
            if (!TextUtils.isEmpty(data.getMaterialDesc())) {
                String desc = data.getMaterialDesc();

                if (desc.contains("、")) {
                    // Example: "A、B、C" splits into three parts, so mark1 shows A, mark2 shows B,
                    // and C is not shown. "A、" splits into one part, because split drops the
                    // trailing empty string, so only mark1 shows A.
                    String[] split = desc.split("、");

                    if (split.length > 1) {
                        mBabyServerMark1.setVisibility(View.VISIBLE);
                        mBabyServerMark2.setVisibility(View.VISIBLE);
                        mBabyServerSubtitle.setVisibility(View.GONE);

                        mBabyServerMark1.setText(split[0]);
                        mBabyServerMark2.setText(split[1]);
                    }

                    if (split.length == 1) {
                        mBabyServerMark1.setVisibility(View.VISIBLE);
                        mBabyServerMark2.setVisibility(View.GONE);
                        mBabyServerSubtitle.setVisibility(View.GONE);

                        mBabyServerMark1.setText(split[0]);
                    }
                } else {
                    mBabyServerMark1.setVisibility(View.GONE);
                    mBabyServerMark2.setVisibility(View.GONE);
                    mBabyServerSubtitle.setVisibility(View.VISIBLE);
                    mBabyServerSubtitle.setText(desc);
                }
            }

            mBabyServerZx.setText(data.getButtonInfo());

            // With an empty URL, the image and its tag are left as before.
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                // The image loads only when the URL differs from the tag, so the same URL is not
                // loaded again.
                if (!data.getImageUrl().equals(mBabyServerImg.getTag())) {
                    ImageLoader.display(mBabyServerImg, data.getImageUrl());
                }
                mBabyServerImg.setTag(data.getImageUrl());
            }

            // The listener captures this item, and each setData call replaces it.
            mBabyServerRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A null login flag is passed as an empty string, and the id is passed as
                    // text.
                    CmsItemNavigator.getInstance().openGotoUrl(getContext(), data.getGotoUrl(),
                            data.getIsNeedLogin() == null ? "" : data.getIsNeedLogin(), data.getId() + "");
                }
            });
        }
    }
}
