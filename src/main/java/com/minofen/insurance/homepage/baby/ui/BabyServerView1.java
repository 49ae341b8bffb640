/*
 * Service item that uses the second item layout and adds a large image on top of the shared
 * fields.
 */
package com.minofen.insurance.homepage.baby.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.baby.data.CmsMyResourceBean;

public class BabyServerView1 extends BabyServerView {
    /**
     * Set by the base constructor's ButterKnife.bind(this), which picks the binding for the
     * runtime class, so this field is bound even though only the base class calls bind.
     */
    @BindView(R.id.baby_server_big_img)
    SimpleDraweeView mBabyServerBigImg;

    public BabyServerView1(@NonNull Context context) {
        this(context, null);
    }

    public BabyServerView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyServerView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutID() {
        return R.layout.baby_item_server2;
    }

    @Override
    public void setData(final CmsMyResourceBean.DataBean data) {
        super.setData(data);
        // Unlike the small image, the big image has no tag check, so it is loaded again on every
        // call with a non-empty URL; an empty URL leaves it as before.
        if (data != null && !TextUtils.isEmpty(data.getBigImageUrl())) {
            ImageLoader.display(mBabyServerBigImg, data.getBigImageUrl());
        }
    }
}
