/*
 * Maps a mixed list of news items to RecyclerView row types, then creates and binds the matching
 * holders; an adapter delegates its view-type, creation and binding calls here. getItemViewType
 * picks a code from the item's class, and for articles from the number of cover images.
 * createViewHolder turns that code into a holder with its layout, and bindViewHolder gives
 * BaseZxHolder rows their source, divider state, data and listeners. The items list is shared with
 * the caller through the constructor and setItems, and positions at or past its end are treated as
 * the footer. Close, PK and interest events from holders are forwarded to the one ItemListener set
 * through setListener.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.data.InterestedLabelList;
import com.minofen.insurance.homepage.zixun.data.NewsAdvertEntity;
import com.minofen.insurance.homepage.zixun.data.PkZhuanTiEntity;
import com.minofen.insurance.homepage.zixun.data.VideoZhuanTiEntity;
import com.minofen.insurance.homepage.zixun.data.ZXBannerList;
import com.minofen.insurance.homepage.zixun.data.ZXZhuanTiDto;
import com.minofen.insurance.homepage.zixun.data.ZXwenZhangNeiRongDto;
import com.minofen.insurance.homepage.zixun.data.ZhuanTiList;

import java.util.List;

public class ZxHolderFactory {

    Context context;
    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show up
     * in types and bindings.
     */
    List<Object> items;
    /**
     * Null until setListener is called; events arriving before that are dropped.
     */
    ItemListener listener;
    public String source = "";


    public ZxHolderFactory(Context context, String source, List<Object> items) {
        this.context = context;
        this.items = items;
        this.source = source;
    }

    /**
     * A null list, or a position at or past the end, gives -5 (footer). For example, with 10
     * items, position 10 is the footer row. Articles get -1, -2 or -3 depending on their cover
     * images, and the remaining item classes get positive codes.
     */
    public int getItemViewType(int position) {
        int type = -5;
        if (items != null && position < items.size()) {
            Object item = items.get(position);
            if (item instanceof ZXwenZhangNeiRongDto) {
                type = getCoverLayoutType((ZXwenZhangNeiRongDto) item);
            } else if (item instanceof ZXZhuanTiDto) {
                // PK and video topics get 6 and 8 only inside the ZXZhuanTiDto branch; any other
                // topic gets 3.
                if (item instanceof PkZhuanTiEntity) {
                    type = 6;
                } else if (item instanceof VideoZhuanTiEntity) {
                    type = 8;
                } else {
                    type = 3;
                }
            } else if (item instanceof ZhuanTiList) {
                type = 1;
            } else if (item instanceof InterestedLabelList) {
                type = 5;
            } else if (item instanceof ZXBannerList) {
                type = 2;
            } else if (item instanceof NewsAdvertEntity) {
                type = 7;
            } else {
                // An unrecognised item class gets -1, the same code as an article without
                // pictures, so it is shown with the no-picture holder.
                type = -1;
            }
        } else {
            type = -5;
        }
        return type;
    }

    /**
     * No image list, or an empty one, gives -1. One or two images give -2 (single-picture layout),
     * and three or more give -3. For example, two covers map to -2.
     */
    private int getCoverLayoutType(ZXwenZhangNeiRongDto item) {
        int type;
        if (item == null || item.coverImageList == null || item.coverImageList.size() == 0) {
            type = -1;
        } else if (item.coverImageList.size() > 2) {
            type = -3;
        } else {
            type = -2;
        }
        return type;
    }

    public RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // Codes with no case, such as 4, and any exception while building a holder both return
        // null.
        RecyclerView.ViewHolder holder = null;
        try {
            switch (viewType) {
                case -1://无图文章
                    LogUtils.debug("--xx-- createHolder 无图文章");
                    holder = new ArticleNoPicHolder(context, R.layout.zx_list_nopic_item, parent);
                    break;
                case -2://单图文章
                    LogUtils.debug("--xx-- createHolder 单图文章");
                    holder = new OnePicArticleHolder(context, R.layout.zx_list_onepic_item, parent);
                    break;
                case -3://三图文章
                    LogUtils.debug("--xx-- createHolder 三图文章");
                    holder = new ThreePicArticleHolder(context, R.layout.zx_list_threepic_item, parent);
                    break;
                case -5://footer
                    LogUtils.debug("--xx-- createHolder footer");
                    holder = new ZXFooterDelegate(context, R.layout.zx_footer_layout, parent);
                    // Keeps the most recently created footer so that getFooter can return it.
                    footer = (ZXFooterDelegate) holder;
                    break;

                case 1: //专题列表
                    LogUtils.debug("--xx-- createHolder 专题2栏目下专题");
                    holder = new ZhuanTiListHolder(context, R.layout.zx_list_zhuanti_2_item, parent);
                    break;
                case 2: //banner
                    LogUtils.debug("--xx-- createHolder banner");
                    holder = new BannerHolder(context, R.layout.adapter_newslist_banner_layout, parent);
                    break;
                case 3: //非pk
                    LogUtils.debug("--xx-- createHolder 普通专题");
                    holder = new ZhuanTiTopicHolder(context, R.layout.zx_list_zhuanti_item, parent);
                    break;
                case 5: //interest
                    LogUtils.debug("--xx-- createHolder 兴趣标签");
                    holder = new InterestedLabelHolder(context, R.layout.zx_list_huati_item, parent);
                    break;
                case 6: //pk
                    LogUtils.debug("--xx-- createHolder pk");
                    holder = new ZhuanTiPkHolder(context, R.layout.adapter_newslist_pk_layout, parent);
                    break;
                case 7: //广告
                    LogUtils.debug("--xx-- createHolder 广告");
                    holder = new NewsAdvertHolder(context, R.layout.adapter_newslist_advert_layout, parent);
                    break;
                case 8://视频
                    LogUtils.debug("--xx-- createHolder 视频");
                    holder = new ZhuanTiVideoHolder(context, R.layout.adapter_newslist_hot_video_layout, parent);
                    break;
                default:
                    LogUtils.debug("--xx-- default NULL");
                    holder = null;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder = null;
        }
        LogUtils.debug("--xx-- reuturn " + holder);
        return holder;
    }

    ZXFooterDelegate footer;

    /**
     * Returns null until a footer row has been created.
     */
    public ZXFooterDelegate getFooter() {
        return footer;
    }

    /**
     * For a BaseZxHolder at a position inside the list, the steps run in this order: source,
     * divider, data, then listeners. At or past the end of the list, a BaseZxHolder has bindData
     * called with null. Other holder types are not touched here.
     */
    public void bindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            if (holder instanceof BaseZxHolder) {
                ((BaseZxHolder) holder).setSource(source);
            }
            // A divider shows when this item or the next one is wide. The last non-wide item
            // gets no divider. For example, an article followed by a banner gets a divider.
            if (holder instanceof BaseZxHolder && position < items.size()) {
                // A wide item always gets a divider, whatever comes after it.
                if (isWideItem(items.get(position))) {
                    ((BaseZxHolder) holder).setShowDivider(true);
                } else {
                    // The next item is read only when it exists.
                    if (position + 1 < items.size()) {
                        if (isWideItem(items.get(position + 1))) {
                            ((BaseZxHolder) holder).setShowDivider(true);
                        } else {
                            ((BaseZxHolder) holder).setShowDivider(false);
                        }
                    } else {
                        ((BaseZxHolder) holder).setShowDivider(false);
                    }
                }
                ((BaseZxHolder) holder).bindData(items.get(position), position);
                ((BaseZxHolder) holder).setCloseListener(new BaseZxHolder.CloseListener() {
                    @Override
                    public void onClosed(int itemPosition) {
                        // A new close listener is installed on every bind, replacing the one from
                        // the holder's previous item; the index it forwards comes from the holder.
                        if (listener != null) {
                            listener.onItemClosed(itemPosition);
                        }
                    }
                });

                // PK holders report a submitted vote as a topic click, passing the holder's own
                // position and topic.
                if (holder instanceof ZhuanTiPkHolder) {
                    ((ZhuanTiPkHolder) holder).setPkSubmitListener(new ZhuanTiPkHolder.PkSubmitListener() {
                        @Override
                        public void onPkSubmitted(int pkItemPosition, ZXZhuanTiDto zxZhuanTiDto) {
                            if (listener != null) {
                                listener.onTopicClicked(pkItemPosition, zxZhuanTiDto);
                            }
                        }
                    });
                }
                // The interest listener reports the position captured at this bind, not a position
                // supplied by the holder.
                if (holder instanceof InterestedLabelHolder) {
                    ((InterestedLabelHolder) holder).setLabelsListener(new InterestedLabelHolder.LabelsListener() {
                        @Override
                        public void onLabelsChanged(InterestedLabelList labelDto) {
                            if (listener != null) {
                                listener.onInterestClicked(labelDto, position);
                            }
                        }
                    });
                }

            } else if (holder instanceof BaseZxHolder) {
                ((BaseZxHolder) holder).bindData(null, position);
            }
        } catch (Exception e) {
            // An exception is logged and swallowed, so a row can be left partly bound, for example
            // with its divider set but no data.
            e.printStackTrace();
            LogUtils.error("error: " + e.toString());
        }
    }

    /**
     * Topic lists, interest rows, banners, and PK or video topics count as wide. Articles, adverts
     * and plain topics do not. For example, an advert before a banner gets a divider because the
     * next item is wide.
     */
    protected boolean isWideItem(Object item) {
        return item instanceof ZhuanTiList
                || item instanceof InterestedLabelList
                || item instanceof ZXBannerList
                || item instanceof ZXZhuanTiDto && (
                item instanceof PkZhuanTiEntity || item instanceof VideoZhuanTiEntity
        );
    }


    /**
     * 接受holder事件的回调
     */

    public interface ItemListener {
        /**
         * Receives the index that the closing holder was given for its close button.
         */
        public void onItemClosed(int closedIndex);

        public void onInterestClicked(InterestedLabelList labelDto, int position);

        public void onTopicClicked(int position, ZXZhuanTiDto zxZhuanTiDto);
    }

    public void setListener(ItemListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = listener;
    }


    public void setItems(List<Object> items2) {
        // Replaces the list used by every later type, creation and binding call; the new list is
        // not copied.
        this.items = items2;
    }

}
