/*
 * Binds one test item: it loads the cover from coverImageList, sets the title, and routes a tap on
 * the item content to testDetailUrl through AppRouter.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.MyTestInfo;

public class MyTestDelegate  extends ZxListBaseDelegate<MyTestInfo> {
    View itemContentView;

    TextView titleText;

    BaseDraweeView coverImage;

    public MyTestDelegate(Context context, int layoutId, ViewGroup viewGroup) {
        super(context, layoutId, viewGroup);
    }

    @Override
    void initView(View view) {
        itemContentView = view.findViewById(R.id.layout_item_content);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        coverImage = (BaseDraweeView) view.findViewById(R.id.img_cover);
    }

    @Override
    void bind(final MyTestInfo info, int position) {
        // The cast to Object selects ImageLoader's Object overload, which receives the whole list
        // rather than a single URL.
        ImageLoader.display((SimpleDraweeView) coverImage, (Object) info.coverImageList);
        titleText.setText(info.title);
        itemContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL comes from the info captured by this bind call, so each rebind installs
                // a listener for the new item.
                new AppRouter().navigate(context, info.testDetailUrl);
            }
        });
    }

    /**
     * This row type ignores divider requests, so the body is empty.
     */
    @Override
    void setDividerVisible(boolean shown) {

    }
}
