/*
 * Feeds banner pages to an InfinitePagerAdapter, which asks getRealCount for the real number of
 * banners and getView for each page. getView indexes the banner list directly with the position it
 * is given, fills title, optional play time, cover image and a type badge, and makes the whole
 * page clickable. A click reports a view action, routes to the banner URL and logs a trace tag.
 * setBanners only replaces the list contents and does not refresh anything itself. getItemPosition
 * returns POSITION_NONE, so when the adapter is notified of a change, ViewPager drops and rebuilds
 * every page instead of reusing old ones.
 */
package com.minofen.insurance.homepage.zixun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.ZXBannerNew;
import com.minofen.insurance.homepage.zixun.data.ZXBannerNewList;
import com.minofen.insurance.homepage.zixun.data.ZXUserActionBizContent;

public class ZXBannerInfiniteAdapter extends InfinitePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * Starts as an empty list, so getRealCount gives 0 before setBanners is called.
     */
    private ZXBannerNewList banners = new ZXBannerNewList();

    public ZXBannerInfiniteAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getRealCount(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5008, new Class[0],
                Integer.TYPE);
        if(proxy.isSupported){
            return ((Integer)proxy.result).intValue();
        }
        // Null and empty both report 0 real pages.
        if(banners != null && !banners.isEmpty()){
            return banners.size();
        }else{
            return 0;
        }
    }

    /**
     * Copies the given banners into the owned list; the caller still has to notify the adapter for
     * the pager to redraw.
     */
    public void setBanners(ZXBannerNewList banners){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{banners}, this, changeQuickRedirect, false, 5009, new Class[]{ZXBannerNewList.class}, Void.TYPE);
        if(proxy.isSupported){
            return;
        }
        if(this.banners == null){
            this.banners = new ZXBannerNewList();
        }
        this.banners.clear();
        this.banners.addAll(banners);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 5010, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if(proxy.isSupported){
            return (View)proxy.result;
        }
        final ZXBannerNew banner = banners.get(position);
        // Passing the container with attachToRoot false gives the root its layout params without
        // adding it to the container here.
        View layout = inflater.inflate(R.layout.adapter_newslist_banner_item_layout, container, false);
        SimpleDraweeView imageView = layout.findViewById(R.id.cover_iv);

        TextView bannerTitle = layout.findViewById(R.id.banner_title);
        ImageView bannerType = layout.findViewById(R.id.banner_type_img);
        TextView bannerVideTime = layout.findViewById(R.id.banner_video_time);
        bannerTitle.setText(banner.name);
        // The play-time label is made visible only for banners with a play time; otherwise it
        // keeps its layout default visibility.
        if(!TextUtils.isEmpty(banner.playTime)){
            bannerVideTime.setText(banner.playTime);
            bannerVideTime.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(banner.coverImage)){
            ImageLoader.display(imageView, (Object) banner.coverImage);
        }
        // Codes "01" to "05" pick one badge each; a non-empty code outside that set leaves the
        // badge background untouched, while an empty code gets the same badge as "01".
        if(!TextUtils.isEmpty(banner.contentType)){
            switch(banner.contentType){
                case "01": //文章
                    bannerType.setBackground(context.getResources().getDrawable(R.drawable.banner_type_news));
                    break;
                case "02": // 视频
                    bannerType.setBackground(context.getResources().getDrawable(R.drawable.banner_type_video));
                    break;
                case "03": // 专题
                    bannerType.setBackground(context.getResources().getDrawable(R.drawable.banner_type_zt));
                    break;
                case "04": // pk
                    bannerType.setBackground(context.getResources().getDrawable(R.drawable.banner_type_pk));
                    break;
                case "05": // 行程单
                    bannerType.setBackground(context.getResources().getDrawable(R.drawable.banner_type_trip));
                    break;
            }
        }else{
            bannerType.setBackground(context.getResources().getDrawable(R.drawable.banner_type_news));
        }
        
        layout.setOnClickListener(new View.OnClickListener(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v){
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5012, new Class[]{View.class}, Void.TYPE);
                if(proxy.isSupported){
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // action - 视图
                reportArticleView("" + banner.dataId);
                AppRouter appRouter = new AppRouter();
                appRouter.navigate(context, banner.url);
                // bi埋点
                AppLogger.getInstance().logTrace("tag:Toutiao_home_banner");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return layout;
    }

    /**
     * Works like ZXBannerAdapter.reportArticleView (sign the id with the current time, post a view
     * action, ignore the reply) but logs a different trace tag.
     */
    public static void reportArticleView(String dataId){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataId}, null, changeQuickRedirect, true, 5011,
                new Class[]{String.class}, Void.TYPE);
        if(proxy.isSupported){
            return;
        }
        if(TextUtils.isEmpty(dataId)){
            return;
        }
        HomeNewsApi homeNewsApi = new HomeNewsApi();
        long ts = System.currentTimeMillis();
        String signStr = homeNewsApi.signArticleAction(dataId, ts);
        ZXUserActionBizContent body = new ZXUserActionBizContent();
        body.viewsAction = true;
        body.articleId = dataId;

        if(!TextUtils.isEmpty(dataId)){
            AppLogger.getInstance().logTrace("tag:Toutiao_list_hot_" + dataId);
        }
        new HomeNewsApi().postUserAction(0, ts, signStr, body, new DataCallback(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int which, Object data){
            }

            @Override
            public void onNoData(int which, ResponseBase responseBase){
            }
        });
    }

    @Override
    public int getItemPosition(Object object){
        // Makes the pager treat every page as gone on each data change, so new banners replace old
        // pages instead of reusing them.
        return POSITION_NONE;
    }
}
