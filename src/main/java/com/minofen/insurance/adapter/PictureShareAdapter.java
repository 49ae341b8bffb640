/*
 * Pages one image per Uri in a ViewPager. instantiateItem inflates picture_share_item as a
 * SimpleDraweeView, adds it to the container, starts loading the Uri into it and returns the view
 * itself as the page key; isViewFromObject matches keys by identity, and destroyItem removes that
 * same view. The count, instantiateItem and destroyItem first ask PatchProxy and return its result
 * when it reports support.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;

import java.util.ArrayList;

public class PictureShareAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    ArrayList<Uri> imageUris;

    public PictureShareAdapter(Context context, ArrayList<Uri> imageUris) {
        this.context = context;
        this.imageUris = imageUris;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,1870,new Class[]{}, int.class);
        if(result.isSupported){
            return (int) result.result;
        }
        // A null list gives zero pages, so no page is requested from instantiateItem.
        return imageUris != null ? imageUris.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container,new Integer(position)}, this, changeQuickRedirect,false,1871,new Class[]{ViewGroup.class,int.class}, Object.class);
        if(result.isSupported){
            return result.result;
        }
        // The layout root must be a SimpleDraweeView or the cast fails; it is inflated unattached
        // and then added explicitly, as PagerAdapter expects the adapter to do.
        SimpleDraweeView photoView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.picture_share_item, container, false);
        container.addView(photoView);
        ImageLoader.display(photoView, imageUris.get(position));
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container,new Integer(position),obj}, this, changeQuickRedirect,false,1872,new Class[]{ViewGroup.class,int.class,Object.class}, void.class);
        if(result.isSupported){
            return;
        }
        // obj is the view that instantiateItem returned for this position.
        container.removeView((View) obj);
    }
}
