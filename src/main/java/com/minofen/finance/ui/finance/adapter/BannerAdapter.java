/*
 * Supplies the pages of an image carousel backed by a list of models. It fakes an endless loop by
 * reporting a huge page count and mapping each page number back onto the list with a modulo. Each
 * page is a new image view that loads its model's image and opens the model's URL when tapped.
 * Pages are added to and removed from the pager container directly.
 */
package com.minofen.finance.ui.finance.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minofen.finance.model.BaseModel;
import com.minofen.finance.util.ImageLoader;
import com.minofen.finance.util.UrlRouter;
import com.minofen.finance.widget.FinanceImageView;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private List<BaseModel> models;
    private Context context;

    public BannerAdapter(Context context,List<BaseModel> models) {
        this.models = models;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A single model gets exactly one page, so it cannot be swiped. Otherwise the count is
        // effectively unbounded and positions wrap: with 3 models, page 7 shows model 1.
        return models.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        //对ViewPager页号求模取出View列表中要显示的项
        int modelIndex = position % models.size();
        // Lifts a negative remainder back into the range 0..size-1.
        if (modelIndex < 0) {
            modelIndex = modelIndex + models.size();
        }
        FinanceImageView imageView = new FinanceImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setTag(models.get(modelIndex).getMaterialId());
        ImageLoader.display(context, models.get(modelIndex).getImage(), imageView);

        //如果View已经在之前添加到了一个父组件则必须先remove,否则会有异常
        if (imageView.getParent() != null) {
            ViewGroup parent = (ViewGroup) imageView.getParent();
            parent.removeView(imageView);
        }
        container.addView(imageView);
        //添加页面点击事件

        final int index = modelIndex;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.open(context,models.get(index).getUrl());
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
