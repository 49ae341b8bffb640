/*
 * Sorts each list object by its runtime class into a numeric view type, builds the matching
 * ZxListBaseDelegate holder and binds it, adding bottom spacing and routing topic and label
 * callbacks to one listener. getItemViewType answers -5 for positions at or past items.size(),
 * which yields the footer holder that getFooterDelegate later returns. Articles split into -1, -2
 * or -3 by cover image count. bindViewHolder chooses bottom spacing from the current item and the
 * one after it, binds data, then attaches callbacks. setItems swaps the list that all three
 * methods read.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.InterestedLabelList;
import com.minofen.insurance.homepage.zixun.data.NewsAdvertEntity;
import com.minofen.insurance.homepage.zixun.data.NewsReadTag;
import com.minofen.insurance.homepage.zixun.data.PkZhuanTiEntity;
import com.minofen.insurance.homepage.zixun.data.VideoZhuanTiEntity;
import com.minofen.insurance.homepage.zixun.data.ZXBannerList;
import com.minofen.insurance.homepage.zixun.data.ZXBannerNewList;
import com.minofen.insurance.homepage.zixun.data.ZXBannerNewList2;
import com.minofen.insurance.homepage.zixun.data.ZXCourseInfo;
import com.minofen.insurance.homepage.zixun.data.ZXCourseTypeList;
import com.minofen.insurance.homepage.zixun.data.ZXHotCourseInfo;
import com.minofen.insurance.homepage.zixun.data.ZXVideoDto;
import com.minofen.insurance.homepage.zixun.data.ZXZhuanTiDto;
import com.minofen.insurance.homepage.zixun.data.ZXwenZhangNeiRongDto;
import com.minofen.insurance.homepage.zixun.data.ZhuanTiList;

import java.util.List;

public class ZxMultiTypeAdapter {

    /**
     * onTopicClick is raised from PK holder submissions and onLabelClick from tag holder changes
     * in bindViewHolder.
     */
    public interface ZxItemListener {
        void onTopicClick(int position, ZXZhuanTiDto detail);
        void onLabelClick(InterestedLabelList labelList, int position);
    }

    /**
     * Passed to every bound delegate through setRefreshCallback.
     */
    public interface ZxRefreshCallback{
        void onRefresh();
    }


    ZxItemListener listener;

    Context context;

    List<Object> items;

    /**
     * Copied onto each delegate as it is created.
     */
    String statPrefix = "";

    public String channel = "";


    ZxRefreshCallback refreshCallback;

    /**
     * Latest footer holder built by createViewHolder; null until a -5 holder is made, and replaced
     * by any later one.
     */
    ZXFooterDelegate footerDelegate;

    public ZxMultiTypeAdapter(Context context, String channel, List<Object> list, ZxRefreshCallback refreshCallback, String statPrefix) {
        this.context = context;
        this.items = list;
        this.channel = channel;
        this.refreshCallback = refreshCallback;
        this.statPrefix = statPrefix;
    }


    /**
     * Worked values: a null article, null list or empty list gives -1 (no-picture layout); one or
     * two images give -2 (single-picture layout); three or more give -3 (three-picture layout).
     */
    private int getArticleLayout(ZXwenZhangNeiRongDto articleDto) {
        if (articleDto == null || articleDto.coverImageList == null) {
            return -1;
        } else if (articleDto.coverImageList.size() == 0) {
            return -1;
        } else if (articleDto.coverImageList.size() > 2) {
            return -3;
        } else {
            return -2;
        }
    }

    public int getItemViewType(int position) {


        // A null list or any position past the last item maps to the footer type.
        if (items == null || position >= items.size()) {
            return -5;
        }

        Object obj = items.get(position);

        if (obj instanceof ZXwenZhangNeiRongDto) {
            return getArticleLayout((ZXwenZhangNeiRongDto) obj);
        } else if (obj instanceof ZXZhuanTiDto) {

            // These two checks sit inside the ZXZhuanTiDto branch, so they match only objects that
            // are also ZXZhuanTiDto; any other topic gets 3.
            if (obj instanceof PkZhuanTiEntity) {
                return 6;
            } else if (obj instanceof VideoZhuanTiEntity) {
                return 8;
            } else {
                return 3;
            }

        } else if (obj instanceof ZhuanTiList) {
            return 1;
        } else if (obj instanceof InterestedLabelList) {
            return 5;
        } else if (obj instanceof ZXBannerList) {
            return 2;
        } else if (obj instanceof NewsAdvertEntity) {
            return 7;
        } else if (obj instanceof ZXHotCourseInfo){
            return 15;
        } else if (obj instanceof ZXCourseInfo){
            return 16;
        } else if (obj instanceof ZXCourseTypeList){
            return 17;
        } else if (obj instanceof ZXVideoDto) {
            return 9;
        } else if (obj instanceof ZXBannerNewList) {
            return 10;
        } else if (obj instanceof ZXBannerNewList2) {
            return 13;
        } else if (obj instanceof NewsReadTag) {
            return 14;
        } else {
            return -1;
        }
    }

    /**
     * Each case mirrors a value returned by getItemViewType; an exception from a holder
     * constructor is caught and printed, leaving delegate as it was.
     */
    public RecyclerView.ViewHolder createViewHolder(int itemType, ViewGroup parent) {

        ZxListBaseDelegate delegate = null;

        try {
        switch (itemType) {
            case 1:
                LogUtils.debug("--xx-- createHolder 专题2栏目下专题");
                delegate = new ZXZhuanTiType2Holder(context, R.layout.zx_list_zhuanti_2_item, parent);
                break;
            case 3:
                LogUtils.debug("--xx-- createHolder 普通专题");
                delegate = new ZXZhuanTiDelegate(context, R.layout.zx_list_zhuanti_item, parent);
                break;
            case 5:
                LogUtils.debug("--xx-- createHolder 兴趣标签");
                delegate = new ZXTagDelegate(context, R.layout.zx_list_huati_item, parent);
                break;
            case 6:
                LogUtils.debug("--xx-- createHolder pk");
                delegate = new ZXZhuanTiPKHolder(context, R.layout.adapter_newslist_pk_layout, parent);
                break;
            case 7:
                LogUtils.debug("--xx-- createHolder 广告");
                delegate = new NewsAdvertHolder(context, R.layout.adapter_newslist_advert_layout, parent);
                break;
            case 8:
                LogUtils.debug("--xx-- createHolder 视频");
                delegate = new ZXZhuanTiVideoHolder(context,R.layout.adapter_newslist_hot_video_layout,parent);
                break;
            case 9:
                LogUtils.debug("--xx-- createHolder 头条三期视频");
                delegate = new ZXVideoHolder(context,R.layout.adapter_newslist_video_layout,parent);
                break;
            case 10:
                LogUtils.debug("--xx-- createHolder banner");
                delegate = new ZXBannerHolder(context, R.layout.adapter_newslist_banner_layout, parent);
                break;
            case 13:
                LogUtils.debug("--xx-- createHolder small banner");
                delegate = new ZXSmallBannerHolder(context, R.layout.adapter_newslist_banner_small_layout, parent);
                break;
            case 14:
                delegate = new NewsReadHisHolder(context, R.layout.item_news_his_tag, parent);
                break;
            case 15:
                LogUtils.debug("--xx-- createHolder 热门课程");
                delegate = new ZXHotCourseHolder(context, R.layout.zx_list_hot_course, parent);
                break;
            case 16:
                LogUtils.debug("--xx-- createHolder 课程");
                delegate = new ZXCourseHolder(context, R.layout.adapter_course_item, parent);
                break;
            case 17:
                LogUtils.debug("--xx-- createHolder 课程类型");
                delegate = new ZXCourseTypeHolder(context, R.layout.zx_list_course_type, parent);
                break;
            case -1:
                LogUtils.debug("--xx-- createHolder 无图文章");
                delegate = new ZXNoPicDelegate(context, R.layout.zx_list_nopic_item, parent);
                break;
            case -2:
                LogUtils.debug("--xx-- createHolder 单图文章");
                delegate = new ZXOnePicDelegate(context, R.layout.zx_list_onepic_item, parent);
                break;
            case -3:
                LogUtils.debug("--xx-- createHolder 三图文章");
                delegate = new ZXThirdPicDelegate(context, R.layout.zx_list_threepic_item, parent);
                break;
            case -5:
                LogUtils.debug("--xx-- createHolder footer");
                delegate = new ZXFooterDelegate(context, R.layout.zx_footer_layout, parent);
                // Kept so getFooterDelegate can reach the footer after creation.
                footerDelegate = (ZXFooterDelegate) delegate;
                break;
            default:
                LogUtils.debug("--xx-- default NULL");
                break;
        }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Every created delegate receives statPrefix.
        delegate.setStatPrefix(statPrefix);
        LogUtils.debug("--xx-- reuturn "+delegate);
        return delegate;
    }


    public ZXFooterDelegate getFooterDelegate(){
        return footerDelegate;
    }

    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        try {
        // Positions at or past the list end skip this branch and are bound with null data below.
        if (holder instanceof ZxListBaseDelegate && position<items.size()) {

            // Spacing shows when this item or the next one needs it. Example: for [article,
            // ZhuanTiList], position 0 gets it because of its neighbour and position 1 gets it for
            // itself; a last item that needs none gets false.
            if (needsBottomSpace(items.get(position))) {
                ZxListBaseDelegate delegate = (ZxListBaseDelegate) holder;
                delegate.setBottomSpaceVisible(true);
            } else if (position + 1 < items.size()) {
                if (needsBottomSpace(items.get(position + 1))) {
                    ZxListBaseDelegate delegate = (ZxListBaseDelegate) holder;
                    delegate.setBottomSpaceVisible(true);
                } else {
                    ((ZxListBaseDelegate) holder).setBottomSpaceVisible(false);
                }

            } else {
                ((ZxListBaseDelegate) holder).setBottomSpaceVisible(false);
            }

            ((ZxListBaseDelegate) holder).bindData(items.get(position), position);
            ((ZxListBaseDelegate) holder).setRefreshCallback(refreshCallback);
            ((ZxListBaseDelegate) holder).setCallback(new ZxListBaseDelegate.ZxDelegateMarker() {
            });
            // PK submissions become onTopicClick calls; the listener is checked when the event
            // fires, so a null listener just drops it.
            if (holder instanceof ZXZhuanTiPKHolder) {
                ((ZXZhuanTiPKHolder) holder).setCallback(new ZXZhuanTiPKHolder.ResultListener() {

                    @Override
                    public void onSubmitResult(int position, ZXZhuanTiDto item) {
                        if (listener != null) {
                            listener.onTopicClick(position, item);
                        }
                    }
                });
            }
            if (holder instanceof ZXTagDelegate) {
                ((ZXTagDelegate) holder).setCallback(new ZXTagDelegate.OnTagsChangedListener() {

                    // position is the one captured at bind time, not the holder's current
                    // position.
                    @Override
                    public void onTagsChanged(InterestedLabelList item) {
                        if(listener!=null){
                            listener.onLabelClick(item,position);
                        }
                    }
                });
            }

                // Video holders always get spacing, overriding the choice made above.
                if (holder instanceof ZXVideoHolder) {
                    ((ZXVideoHolder) holder).setBottomSpaceVisible(true);
                }
            } else {
                // Gives the footer slot a bind call with null data.
                if (holder instanceof ZxListBaseDelegate) {
                    ((ZxListBaseDelegate) holder).bindData(null, position);
                }
            }
        }catch (Exception e){
            // Any failure during binding is printed and logged rather than rethrown.
            e.printStackTrace();
            LogUtils.error("error: "+e.toString());
        }



    }


    public void setListener(ZxItemListener l) {
        this.listener = l;
    }

    public void setItems(List<Object> list) {
        this.items = list;
    }


    /**
     * True for ZhuanTiList, InterestedLabelList, ZXBannerList, and PK or video topics; plain
     * topics and all other objects give false.
     */
    protected boolean needsBottomSpace(Object obj) {
        if (obj instanceof ZhuanTiList) {
            return true;
        } else if (obj instanceof InterestedLabelList) {
            return true;
        } else if (obj instanceof ZXBannerList) {
            return true;
        } else if (obj instanceof ZXZhuanTiDto) {
            if (obj instanceof PkZhuanTiEntity) {
                return true;
            } else if (obj instanceof VideoZhuanTiEntity) {
                return true;
            }
        }
        return false;
    }


}
