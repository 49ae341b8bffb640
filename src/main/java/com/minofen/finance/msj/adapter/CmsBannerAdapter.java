/*
 * Supplies the pages of an endlessly looping banner from the material list of one CMS program.
 * getRealCount reports the list size, or 0 if the CMS, its program or its list is null. getView
 * builds a new image page per position and loads the image with Fresco. Pages whose item has an
 * image URL open the item's go-to URL through Router when tapped. setCms replaces the data.
 * Because getItemPosition returns POSITION_NONE, every page is rebuilt after setCms.
 */
package com.minofen.finance.msj.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;

public class CmsBannerAdapter  extends InfinitePagerAdapter {
    private CMS cms;

    private Context context;
    
    public CmsBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getRealCount() {
        // Each link of the chain is null-checked, so a partly filled CMS gives an empty banner
        // instead of throwing.
        return null != cms && cms.cmsProgram != null && cms.cmsProgram.getMaterialVOList() != null ?  cms.cmsProgram.getMaterialVOList().size() : 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        BaseDraweeView draweeView = new BaseDraweeView(container.getContext());
        
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        draweeView.setLayoutParams(params);
        draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Each list element is cast to CMSItem; every element must be of that type.
        final CMSItem item = (CMSItem) cms.cmsProgram.getMaterialVOList().get(position);
        // An item without an image URL gets a blank, untappable page.
        if(!TextUtils.isEmpty(item.getImgUrl())) {
            DebugLog.log(" image url  alex "+item.getImgUrl());
            FrescoUtils.setImage(draweeView, Uri.parse(item.getImgUrl()));
            draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The extra arguments are passed exactly as written.
                    new Router().navigate(context,item.getGoToUrl(),null,-1,null);
                    
                }
            });
        }
        return draweeView;
        
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    
    /**
     * Calling this before the pager asks for pages avoids getView reading a null CMS.
     */
    public void setCms(CMS cms) {
        this.cms = cms;
        notifyDataSetChanged();
    }
    
}
