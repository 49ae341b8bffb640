/*
 * Supplies view types, holders and binding for the mixed news feed shown in a RecyclerView.
 * getItemType maps each element of items to a numeric code by its class, createViewHolder builds
 * the ZxListBaseDelegate subclass for that code, and bindViewHolder pushes channel code, divider
 * state, data and click callbacks into the holder. Taps come back from holders through the notify
 * methods to the ZxAdapterListener set by the host. While binding it also tracks exposures,
 * queuing each new article or video id once and sending them through HomeNewsApi in batches of
 * batchSize. Positions at or past the end of items map to the footer type.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.data.HlExposedBean;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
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
import com.minofen.insurance.homepage.zixun.data.ZXInsuranceClassroomResponse;
import com.minofen.insurance.homepage.zixun.data.ZXInsuranceExplainResponse;
import com.minofen.insurance.homepage.zixun.data.ZXInsuranceMustKnowResponse;
import com.minofen.insurance.homepage.zixun.data.ZXInsuredGuideResponse;
import com.minofen.insurance.homepage.zixun.data.ZXVideoDto;
import com.minofen.insurance.homepage.zixun.data.ZXZhuanTiDto;
import com.minofen.insurance.homepage.zixun.data.ZXwenZhangNeiRongDto;
import com.minofen.insurance.homepage.zixun.data.ZhuanTiList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 咨询资讯列表统一管理adapter
 * 由adapter的createHolder返回具体的ZXListBaseDelegate viewholder。bindHolder中调用ZXListBaseDelegate的bind方法。
 * 不同布局的具体实现，由ZXListBaseDelegate的集成实现对应的holder
 */
public class ZxNewsAdapter {
    /**
     * Static Robust hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;
    /**
     * The list is held by reference, not copied. Positions given to bindViewHolder and getItemType
     * index into it directly, so changes the caller makes show up on the next bind.
     */
    List<Object> items;
    ZxAdapterListener listener;
    /**
     * Points to the footer holder most recently built by createViewHolder, and stays null until a
     * footer type is created.
     */
    ZXFooterDelegate footerDelegate;
    /**
     * Handed to every created holder through setSource, where it prefixes click trace logs.
     */
    String source = "";
    /**
     * Passed to each in-range bound holder through setListener.
     */
    OnLoadMoreListener footerListener;
    public String channel = "";

    /**
     * Starts as "APP00" and is pushed to holders on each in-range bind; setChannelCode ignores
     * blank values.
     */
    private String channelCode = "APP00";

    HomeNewsApi articleComponent = new HomeNewsApi();

    /**
     * Article ids already queued for exposure. Nothing in this class removes entries, so an id is
     * queued at most once for the life of the adapter, even after its batch is sent.
     */
    HashSet<String> exposedIds = new HashSet<>();
    /**
     * Pending exposures not yet sent; this class clears it after each reportExposure call it
     * makes.
     */
    ArrayList<HlExposedBean> exposedBeans = new ArrayList<>();

    /**
     * Caps a batch in addExposure, and decides in bindViewHolder whether binding the last row
     * flushes the pending batch.
     */
    int batchSize = 5;

    /**
     * The channel code is not a constructor argument, so it stays "APP00" until setChannelCode is
     * called.
     */
    public ZxNewsAdapter(Context c, String channel, List<Object> items, OnLoadMoreListener l, String source) {
        this.context = c;
        this.items = items;
        this.channel = channel;
        this.footerListener = l;
        this.source = source;
    }

    /**
     * Replaces the list reference only. exposedIds and the pending batch are kept, so ids seen in
     * the earlier list are not queued again.
     */
    public void setItems(List<Object> items) {
        this.items = items;
    }

    public void setListener(ZxAdapterListener listener) {
        this.listener = listener;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        if (PatchProxy.proxy(new Object[]{channelCode}, this, changeQuickRedirect, false, 5493, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        if (StringUtils.isBlank(channelCode)) return;
        this.channelCode = channelCode;
    }

    /**
     * For each in-range row the order is: channel code, divider, data, load-more listener and
     * click callbacks, then exposure tracking and the end-of-list flush.
     */
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 5494, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported)
            return;
        try {
            // Only positions inside items get the full treatment; the footer and any position at
            // or past items.size() fall to the else branch.
            if (viewHolder instanceof ZxListBaseDelegate && position < items.size()) {
                Object item = items.get(position);
                ((ZxListBaseDelegate) viewHolder).setChannelCode(getChannelCode());

                //专题、兴趣标签下面一个divider
                if (isTopicItem(item)) {
                    ((ZxListBaseDelegate) viewHolder).setDividerVisible(true);
                } else {
                    // A divider shows under topic items and under the row directly above one. The
                    // last row gets none.
                    if (position + 1 < items.size()) {
                        // Example: an article followed by a PK topic gets a divider, while the
                        // same article followed by another article gets none.
                        if (isTopicItem(items.get(position + 1))) {
                            ((ZxListBaseDelegate) viewHolder).setDividerVisible(true);
                        } else {
                            ((ZxListBaseDelegate) viewHolder).setDividerVisible(false);
                        }
                    } else {
                        ((ZxListBaseDelegate) viewHolder).setDividerVisible(false);
                    }
                }

                ((ZxListBaseDelegate) viewHolder).bind(items.get(position), position);
                ((ZxListBaseDelegate) viewHolder).setListener(footerListener);
                ((ZxListBaseDelegate) viewHolder).setCallback(this::notifyItemClick);
                // PK topic holders get a second callback carrying the topic entity, routed to
                // notifyTopicClick.
                if (viewHolder instanceof ZXZhuanTiPKHolder) {
                    ((ZXZhuanTiPKHolder) viewHolder).setCallback(this::notifyTopicClick);
                }
                if (viewHolder instanceof ZXTagDelegate) {
                    ((ZXTagDelegate) viewHolder).setCallback((InterestedLabelList s) -> {
                        // The lambda captures the position at bind time, so a label click reports
                        // the row's position as of its last bind.
                        notifyLabelClick(position, s);
                    });
                }
                // Video holders always show a divider, overriding the topic-based choice made
                // above.
                if (viewHolder instanceof ZXVideoHolder) {
                    ((ZXVideoHolder) viewHolder).setDividerVisible(true);
                }
                //只加入各种normal item
                if (viewHolder instanceof ZXNoPicDelegate || viewHolder instanceof ZXOnePicDelegate || viewHolder instanceof ZXThirdPicDelegate) {
                    // Only text articles in the no-, one- and three-picture holders count as type
                    // 1 exposures. Videos in ZXVideoHolder count as type 2, and other rows record
                    // nothing.
                    if (items.get(position) instanceof ZXwenZhangNeiRongDto) {
                        addExposure(((ZXwenZhangNeiRongDto) items.get(position)).articleId, 1);
                    }
                } else if (viewHolder instanceof ZXVideoHolder) {
                    if (items.get(position) instanceof ZXVideoDto) {
                        addExposure(((ZXVideoDto) items.get(position)).articleId, 2);
                    }
                }

                //到了页尾发起上报
                if (items != null && items.size() > 0) {
                    // The last row flushes the batch only when the list length is not a multiple
                    // of batchSize. With 12 items, binding position 11 reports the pending
                    // exposures since 12 % 5 is 2. With 10 items, the pending batch waits for the
                    // next addExposure call that finds it full.
                    if (items.size() - 1 == position && items.size() % batchSize != 0) {
                        reportExposure();
                        exposedBeans.clear();
                    }
                }
            } else if (viewHolder instanceof ZxListBaseDelegate) {
                ((ZxListBaseDelegate) viewHolder).bind(null, position);
            }

        } catch (Exception e) {
            // Any exception during binding is logged and swallowed, so one bad item leaves its row
            // partly bound instead of crashing the list.
            e.printStackTrace();
            LogUtils.error("error: " + e.toString());
        }

    }

    /**
     * Forwards row taps to the adapter listener; taps are dropped while no listener is set.
     */
    private void notifyItemClick(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5502, new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    private void notifyTopicClick(int position, ZXZhuanTiDto item) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 5501, new Class[]{int.class, ZXZhuanTiDto.class}, Void.TYPE).isSupported)
            return;
        if (listener != null) {
            listener.onTopicClick(position, item);
        }
    }

    /**
     * The listener receives the label first and the position second, the reverse of this method's
     * order.
     */
    private void notifyLabelClick(int position, InterestedLabelList item) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 5500, new Class[]{int.class, InterestedLabelList.class}, Void.TYPE).isSupported)
            return;
        if (listener != null) {
            listener.onLabelClick(item, position);
        }
    }

    /**
     * Example: a PkZhuanTiEntity or VideoZhuanTiEntity is a topic item, but a plain ZXZhuanTiDto
     * of neither subtype is not.
     */
    public boolean isTopicItem(Object item) {
        if (item instanceof ZhuanTiList) return true;
        if (item instanceof InterestedLabelList) return true;
        if (item instanceof ZXBannerList) return true;
        if (item instanceof ZXZhuanTiDto) {
            if (item instanceof PkZhuanTiEntity) {
                return true;
            }
            return item instanceof VideoZhuanTiEntity;
        }
        return false;
    }

    /**
     * viewType is a code produced by getItemType. Articles use -1, -2 and -3 for zero, one to two,
     * and three or more cover images, and -5 is the footer.
     */
    public RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewType), parent}, this, changeQuickRedirect, false, 5495, new Class[]{int.class, ViewGroup.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported)
            return (RecyclerView.ViewHolder) result.result;
        // TODO: NPE
        ZxListBaseDelegate vh = null;
        try {
            switch (viewType) {
                case -1:
                    LogUtils.debug("--xx-- createHolder 无图文章");
                    vh = new ZXNoPicDelegate(context, R.layout.zx_list_nopic_item, parent);
                    break;
                case -2:
                    LogUtils.debug("--xx-- createHolder 单图文章");
                    vh = new ZXOnePicDelegate(context, R.layout.zx_list_onepic_item, parent);
                    break;
                case -3:
                    LogUtils.debug("--xx-- createHolder 三图文章");
                    vh = new ZXThirdPicDelegate(context, R.layout.zx_list_threepic_item, parent);
                    break;
                case 3:
                    LogUtils.debug("--xx-- createHolder 普通专题");
                    vh = new ZXZhuanTiDelegate(context, R.layout.zx_list_zhuanti_item, parent);
                    break;
                case 1:
                    LogUtils.debug("--xx-- createHolder 专题2栏目下专题");
                    vh = new ZXZhuanTiType2Holder(context, R.layout.zx_list_zhuanti_2_item, parent);
                    break;
                case -5:
                    LogUtils.debug("--xx-- createHolder footer");
                    vh = new ZXFooterDelegate(context, R.layout.zx_footer_layout, parent);
                    // The footer holder is also kept so getFooterDelegate can return it; a later
                    // footer replaces the earlier reference.
                    footerDelegate = (ZXFooterDelegate) vh;
                    break;
                case 6:
                    LogUtils.debug("--xx-- createHolder pk");
                    vh = new ZXZhuanTiPKHolder(context, R.layout.adapter_newslist_pk_layout, parent);
                    break;
                case 5:
                    LogUtils.debug("--xx-- createHolder 兴趣标签");
                    vh = new ZXTagDelegate(context, R.layout.zx_list_huati_item, parent);
                    break;
                case 10:
                    LogUtils.debug("--xx-- createHolder banner");
                    vh = new ZXBannerHolder(context, R.layout.adapter_newslist_banner_layout, parent);
                    break;
                case 7:
                    LogUtils.debug("--xx-- createHolder 广告");
                    vh = new NewsAdvertHolder(context, R.layout.adapter_newslist_advert_layout, parent);
                    break;
                case 8:
                    LogUtils.debug("--xx-- createHolder 视频");
                    vh = new ZXZhuanTiVideoHolder(context, R.layout.adapter_newslist_hot_video_layout, parent);
                    break;
                case 9:
                    LogUtils.debug("--xx-- createHolder 头条三期视频");
                    vh = new ZXVideoHolder(context, R.layout.adapter_newslist_video_layout, parent);
                    break;
                case 13:
                    LogUtils.debug("--xx-- createHolder small banner");
                    vh = new ZXSmallBannerHolder(context, R.layout.adapter_newslist_banner_small_layout, parent);
                    break;
                case 15:
                    LogUtils.debug("--xx-- createHolder 热门课程");
                    vh = new ZXHotCourseHolder(context, R.layout.zx_list_hot_course, parent);
                    break;
                case 16:
                    LogUtils.debug("--xx-- createHolder 课程");
                    vh = new ZXCourseHolder(context, R.layout.adapter_course_item, parent);
                    break;
                case 17:
                    LogUtils.debug("--xx-- createHolder 课程类型");
                    vh = new ZXCourseTypeHolder(context, R.layout.zx_list_course_type, parent);
                    break;
                case 14:
                    LogUtils.debug("--xx-- createHolder his tag");
                    vh = new NewsReadHisHolder(context, R.layout.item_news_his_tag, parent);
                    break;
                case 18:
                    LogUtils.debug("--xx-- createHolder insurance must know");
                    vh = new ZXInsuranceMustKnowHolder(context, R.layout.item_news_insurance_must_know, parent);
                    break;
                case 19:
                    LogUtils.debug("--xx-- createHolder insured guide");
                    vh = new ZXInsuredGuideHolder(context, R.layout.item_news_insured_guide, parent);
                    break;
                case 20:
                    LogUtils.debug("--xx-- createHolder insurance classroom");
                    vh = new ZXInsuranceClassroomHolder(context, R.layout.item_news_za_insurance_classroom, parent);
                    break;
                case 21:
                    LogUtils.debug("--xx-- createHolder insurance explain");
                    vh = new ZXInsuranceExplainHolder(context, R.layout.item_news_insurance_explain, parent);
                    break;
                default:
                    LogUtils.debug("--xx-- default NULL");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every holder created here gets the adapter's source for its trace logs.
        vh.setSource(source);
        LogUtils.debug("--xx-- reuturn " + vh);
        return vh;
    }

    /**
     * Example: three or more cover images give -3, and one or two give -2. An empty or null list,
     * or a null entity, gives -1.
     */
    private int getArticleLayoutType(ZXwenZhangNeiRongDto entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 5496, new Class[]{ZXwenZhangNeiRongDto.class}, Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        int model = -1;
        if (entity == null) return model;
        if (entity.coverImageList == null) return model;
        if (entity.coverImageList.size() == 0) {
            model = -1;
        } else if (entity.coverImageList.size() > 2) {
            model = -3;
        } else {
            model = -2;
        }
        return model;
    }

    public int getItemType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5497, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        // A null list or a position past the end yields -5, the footer type.
        if (items == null || position >= items.size()) {
            return -5;
        }
        Object object = items.get(position);
        if (object instanceof ZXwenZhangNeiRongDto) {
            return getArticleLayoutType((ZXwenZhangNeiRongDto) object);
        } else if (object instanceof ZXZhuanTiDto) {
            // PK and video subclasses are tested inside the ZXZhuanTiDto branch, so they map to 6
            // and 8, while any other topic maps to 3.
            if (object instanceof PkZhuanTiEntity) {
                return 6;
            } else if (object instanceof VideoZhuanTiEntity) {
                return 8;
            }
            return 3;
        } else if (object instanceof ZhuanTiList) {
            return 1;
        } else if (object instanceof InterestedLabelList) {
            return 5;
        } else if (object instanceof ZXBannerList) {
            return 2;
        } else if (object instanceof NewsAdvertEntity) {
            return 7;
        } else if (object instanceof ZXHotCourseInfo) {//热门课程
            return 15;
        } else if (object instanceof ZXCourseInfo) {//课程
            return 16;
        } else if (object instanceof ZXCourseTypeList) {//课程类型
            return 17;
        } else if (object instanceof ZXVideoDto) {//头条三期视频
            return 9;
        } else if (object instanceof ZXBannerNewList) {//banner
            return 10;
        } else if (object instanceof ZXBannerNewList2) { //小的banner
            return 13;
        } else if (object instanceof NewsReadTag) {//最近阅读
            return 14;
        } else if (object instanceof ZXInsuranceMustKnowResponse) {//保险必知必答
            return 18;
        } else if (object instanceof ZXInsuredGuideResponse) {
            return 19;
        } else if (object instanceof ZXInsuranceClassroomResponse) {//保险教室
            return 20;
        } else if (object instanceof ZXInsuranceExplainResponse) {//保险说明书
            return 21;
        }

        // Any unrecognized class falls back to -1, the no-picture article type.
        return -1;
    }

    public ZXFooterDelegate getFooterDelegate() {
        return footerDelegate;
    }

    /**
     * Queues one exposure of the given type, where bindViewHolder passes 1 for articles and 2 for
     * videos. Blank or already-seen ids are skipped.
     */
    void addExposure(String articleId, int type) {
        if (PatchProxy.proxy(new Object[]{articleId, new Integer(type)}, this, changeQuickRedirect, false, 5498, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        if (StringUtils.isBlank(articleId)) return;

        // Example with batchSize 5: the first five new ids fill the batch. The sixth call finds it
        // full, reports and clears those five, then queues the sixth id.
        if (exposedBeans.size() < batchSize) {
            if (!exposedIds.contains(articleId)) {
                exposedIds.add(articleId);
                exposedBeans.add(new HlExposedBean(articleId, type));
            }
        } else {
            reportExposure();
            exposedBeans.clear();
            if (!exposedIds.contains(articleId)) {
                exposedIds.add(articleId);
                exposedBeans.add(new HlExposedBean(articleId, type));
            }
        }
    }

    void reportExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5499, new Class[0], Void.TYPE).isSupported)
            return;
        // Sends the pending batch with the current channel code; the null callback means the
        // outcome is not observed.
        articleComponent.reportExposure(0, getChannelCode(), exposedBeans, null);
    }

    /**
     * Supplied by the host through the constructor and handed to each in-range bound holder
     * through setListener.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Implemented by the host to receive the row, topic and label clicks forwarded by the notify
     * methods.
     */
    public interface ZxAdapterListener {
        void onItemClick(int position);

        void onTopicClick(int position, ZXZhuanTiDto item);

        void onLabelClick(InterestedLabelList item, int position);

    }
}
