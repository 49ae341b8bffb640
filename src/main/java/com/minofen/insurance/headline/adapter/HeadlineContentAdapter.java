/*
 * Feeds a staggered two-column list that mixes articles, videos and ads, with an optional header
 * and footer view around the data, and reports which items were shown. getItemViewType works out
 * whether a header or footer is present, stores that in layoutState and maps the position to a
 * type. onCreateViewHolder builds a holder for each type, and onBindViewHolder fetches its item
 * through getItemAt, which reads the layoutState left by the last getItemViewType call. While
 * binding, content ids go through recordExposure, which collects them without repeats and sends
 * them in batches of up to five through flushExposure, with a final send when the last data item
 * binds.
 */
package com.minofen.insurance.headline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.data.HlExposedBean;
import com.minofen.insurance.headline.holder.HLAdHolderH;
import com.minofen.insurance.headline.holder.HLAdHolderV;
import com.minofen.insurance.headline.holder.HLArticleHolderH;
import com.minofen.insurance.headline.holder.HLArticleHolderV;
import com.minofen.insurance.headline.holder.HLDefaultHolder;
import com.minofen.insurance.headline.holder.HLVideoHolderH;
import com.minofen.insurance.headline.holder.HLVideoHolderV;
import com.minofen.insurance.headline.holder.HeadlineBaseHolder;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.ZXAdvertDto;
import com.minofen.insurance.homepage.zixun.data.ZXVideoDto;
import com.minofen.insurance.homepage.zixun.data.ZXwenZhangNeiRongDto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HeadlineContentAdapter extends RecyclerViewBaseAdapter<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Header and footer use negative values so they never match the content types 1 to 7.
     */
    private final int headerType = -1;
    private final int footerType = -2;
    private final int articleHorizontalType = 1;
    private final int articleVerticalType = 2;
    private final int videoHorizontalType = 3;
    private final int videoVerticalType = 4;
    private final int adHorizontalType = 5;
    private final int adVerticalType = 6;
    private final int emptyType = 7;

    private View headerView;
    private View footerView;
    /**
     * Two characters, header flag then footer flag, written by getItemViewType and read by
     * getItemAt. While it is empty, getItemAt returns null.
     */
    private String layoutState = "";
    private String channelCode = "APP00"; //资讯频道编码

    /**
     * Passed to a content holder only when the holder is created, so a later change reaches only
     * holders created after it.
     */
    private String holderExtra = null; // 每个ViewHolder中持有一个

    public HeadlineContentAdapter(Context context, List<Object> items) {
        super(context, items);
    }

    private View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    private View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setHolderExtra(String holderExtra) {
        this.holderExtra = holderExtra;
    }

    public void setChannelCode(String channelCode) {
        if (PatchProxy.proxy(new Object[]{channelCode}, this, changeQuickRedirect, false, 2749, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A blank code is ignored and the previous code, initially APP00, is kept.
        if (StringUtils.isBlank(channelCode)) {
            return;
        }

        this.channelCode = channelCode;
    }

    public void replaceData(List<Object> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2750, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        mData = list;
        notifyDataSetChanged();
    }

    public void insertItems(List<Object> list, int positionStart, int itemCount) {
        if (PatchProxy.proxy(new Object[]{list, new Integer(positionStart), new Integer(itemCount)}, this, changeQuickRedirect, false, 2751, new Class[]{List.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mData = list;
        // The new list is swapped in first. Data indexes then shift by one past the header, e.g.
        // inserting 10 items at data index 20 with a header notifies positions 21 to 30.
        if (getHeaderView() != null) {
            positionStart++;
        }
        notifyItemRangeInserted(positionStart, itemCount);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{parent,new Integer(viewType)},this,changeQuickRedirect,false,2752,new Class[]{ViewGroup.class,Integer.TYPE},RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported){
            return(RecyclerView.ViewHolder) proxyResult.result;
        }
        BaseViewHolder viewHolder;
        // Each content type has its own holder and layout. The header and footer types wrap the
        // views set earlier, and emptyType or any unknown type gets the empty layout.
        if (viewType == articleVerticalType) {
            viewHolder = new HLArticleHolderV(mContext, R.layout.item_hl_vertical_article, parent);
        } else if (viewType == articleHorizontalType) {
            viewHolder = new HLArticleHolderH(mContext, R.layout.item_hl_horizontal_article, parent);
        } else if (viewType == videoHorizontalType) {
            viewHolder = new HLVideoHolderH(mContext, R.layout.item_hl_horizontal_video, parent);
        } else if (viewType == videoVerticalType) {
            viewHolder = new HLVideoHolderV(mContext, R.layout.item_hl_vertical_video, parent);
        } else if (viewType == adHorizontalType) {
            viewHolder = new HLAdHolderH(mContext, R.layout.item_hl_horizontal_ad, parent);
        } else if (viewType == adVerticalType) {
            viewHolder = new HLAdHolderV(mContext, R.layout.item_hl_vertical_ad, parent);
        } else if (viewType == headerType) {
            viewHolder = new HLDefaultHolder(getHeaderView());
        } else if (viewType == footerType) {
            viewHolder = new HLDefaultHolder(getFooterView());
        } else {
            viewHolder = new HLDefaultHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hl_empty, parent, false));
        }

        // Only content holders receive holderExtra, as their article tag.
        if (viewHolder instanceof HeadlineBaseHolder) {
            ((HeadlineBaseHolder) viewHolder).setArticleTag(holderExtra);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 2753, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Header, footer and empty cells span both columns. This needs the grid's layout params,
        // and null params are skipped.
        if (viewHolder instanceof HLDefaultHolder) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            if (params != null) {
                params.setFullSpan(true);
            }
        } else if (viewHolder instanceof HeadlineBaseHolder) {
            HeadlineBaseHolder baseViewHolder = (HeadlineBaseHolder) viewHolder;
            // The channel code is set on every bind, so a changed code also reaches recycled
            // holders.
            baseViewHolder.setChannelCode(getChannelCode());

            // getItemAt maps the position to data by undoing the header offset, and gives null for
            // a footer position.
            Object item = getItemAt(i);
            baseViewHolder.bindItem(item, i);

            // Exposure is recorded only when the holder kind and the item class agree. Videos go
            // as type 2 and articles as 1, while ads go as 4 and are keyed by their id field.
            if (baseViewHolder instanceof HLVideoHolderH || baseViewHolder instanceof HLVideoHolderV) {
                Object itemAt = getItemAt(i);
                if (itemAt instanceof ZXVideoDto) {
                    ZXVideoDto bean = (ZXVideoDto) itemAt;
                    recordExposure(bean.articleId, 2);
                }
            } else if (baseViewHolder instanceof HLArticleHolderH || baseViewHolder instanceof HLArticleHolderV) {

                Object itemAt = getItemAt(i);
                if (itemAt instanceof ZXwenZhangNeiRongDto) {
                    ZXwenZhangNeiRongDto bean = (ZXwenZhangNeiRongDto) itemAt;
                    recordExposure(bean.articleId, 1);
                }

            } else if (baseViewHolder instanceof HLAdHolderH || baseViewHolder instanceof HLAdHolderV) {

                Object itemAt = getItemAt(i);
                if (itemAt instanceof ZXAdvertDto) {
                    ZXAdvertDto bean = (ZXAdvertDto) itemAt;
                    recordExposure(bean.id, 4);
                }
            }

            // Example without a header: with 12 items, binding position 11 flushes the rest
            // because 12 % 5 = 2. With a header the last data item is at adapter position size. A
            // pending batch is sent here even when it is full, as recordExposure only sends full
            // batches on a later call.
            if (mData != null && mData.size() > 0 &&
                    !exposedBeans.isEmpty() &&
                    (getHeaderView() != null ? mData.size() == i : mData.size() - 1 == i)
            ) {
                //绑定到最后一条且数量不足整批时，上报剩余的曝光
                flushExposure();
                // The batch is emptied after sending, but exposedIds keeps the ids, so these items
                // are not recorded again.
                exposedBeans.clear();
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{new Integer(position)},this,changeQuickRedirect,false,2754,new Class[]{Integer.TYPE},Integer.TYPE);
        if (proxyResult.isSupported){
            return(int)proxyResult.result;
        }
        // Rebuilt on every call, so adding or removing the header or footer takes effect on the
        // next layout. getItemAt depends on this value.
        layoutState = (getHeaderView() == null ? "0" : "1") + (getFooterView() == null ? "0" : "1");
        int size = mData == null ? 0 : mData.size();
        // Example with a header, a footer and 3 items: the count is 5, position 0 is the header,
        // positions 1 to 3 map to data 0 to 2 through delta -1, and position 4 is the footer
        // because 4 ≥ 3 + 1.
        switch (layoutState) {
            case "00":
                //no header ,no footer
                return resolveItemType(position, 0);

            case "01":
                //no header, yes footer
                if (position >= size) {
                    return footerType;
                } else {
                    return resolveItemType(position, 0);
                }

            case "10":
                //yes header, no footer
                if (position == 0) {
                    return headerType;
                } else {
                    return resolveItemType(position, -1);
                }

            case "11":
                //yes header, yes footer
                if (position == 0) {
                    return headerType;
                } else if (position >= size + 1) {
                    return footerType;
                } else {
                    return resolveItemType(position, -1);
                }

            // The four cases cover every string the line above can build, so this fallback is not
            // reached through them.
            default:
                break;

        }
        return resolveItemType(position, 0);
    }

    /**
     * Picks a type from the item's class and cover size at data index position plus delta. A zero
     * width or height, or a cover at least as wide as it is tall, gives the horizontal type, and
     * only taller covers give vertical, e.g. 600 by 800 is vertical and 800 by 800 is horizontal.
     * Any other class gives emptyType.
     */
    private int resolveItemType(int position, int delta) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{new Integer(position),new Integer(delta)},this,changeQuickRedirect,false,2755,new Class[]{Integer.TYPE,Integer.TYPE},Integer.TYPE);
        if (proxyResult.isSupported){
            return(int)proxyResult.result;
        }
        int typeIndex = position + delta;
        if (mData.get(typeIndex) instanceof ZXwenZhangNeiRongDto) {
            ZXwenZhangNeiRongDto item = (ZXwenZhangNeiRongDto) mData.get(typeIndex);
            if (item.coverHeight == 0 || item.coverWidth == 0) {
                return articleHorizontalType;
            } else {
                if (item.coverWidth >= item.coverHeight) {
                    return articleHorizontalType;
                }
                return articleVerticalType;
            }
        } else if (mData.get(typeIndex) instanceof ZXVideoDto) {
            ZXVideoDto item = (ZXVideoDto) mData.get(typeIndex);
            if (item.coverWidth == 0 || item.coverHeight == 0) {
                return videoHorizontalType;
            } else {
                if (item.coverWidth >= item.coverHeight) {
                    return videoHorizontalType;
                }
                return videoVerticalType;
            }
        } else if (mData.get(typeIndex) instanceof ZXAdvertDto) {
            ZXAdvertDto item = (ZXAdvertDto) mData.get(typeIndex);
            if (item.coverWidth == 0 || item.coverHeight == 0) {
                return adHorizontalType;
            } else {
                if (item.coverWidth >= item.coverHeight) {
                    return adHorizontalType;
                }
                return adVerticalType;
            }

        } else { //unknown
            return emptyType;
        }
    }

    private Object getItemAt(int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2756, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Until the first getItemViewType call, layoutState is empty and the default branch
        // returns null. Header layouts subtract one for the header slot, and an index past the
        // data, such as a footer position, also gives null.
        int size = mData == null ? 0 : mData.size();
        switch (layoutState) {
            case "00":
                //no header, no footer
            case "01":
                //no header, yes footer
                if (i <= size - 1) {
                    return mData.get(i);
                } else {
                    return null;
                }

            case "10":
                //yes header, no footer
            case "11":
                //yes header, yes footer
                int index = i - 1;
                if (index <= size - 1) {
                    return mData.get(index);
                } else {
                    return null;
                }

            default:
                break;

        }
        return null;
    }

    /**
     * Exposure state lasts as long as the adapter. exposedIds holds every id recorded, and nothing
     * in this class clears it, so an id enters a batch at most once. exposedBeans holds the
     * pending batch.
     */
    HomeNewsApi exposureReporter = new HomeNewsApi();
    HashSet<String> exposedIds = new HashSet<>();
    ArrayList<HlExposedBean> exposedBeans = new ArrayList<>();
    /**
     * A batch is sent once it holds this many beans and one more exposure call arrives.
     */
    int exposureBatchSize = 5;

    void recordExposure(String articleId, int type) {
        if (PatchProxy.proxy(new Object[]{articleId, new Integer(type)}, this, changeQuickRedirect, false, 2757, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Blank ids are dropped before the duplicate check.
        if (StringUtils.isBlank(articleId)) {
            return;
        }

        // While the batch has room, an id is added if it is new. A full batch is sent and emptied
        // on the next call, even when that call's id is a repeat, and only then is the new id
        // added, e.g. after a to e are collected, binding f sends those five and starts a new
        // batch holding f.
        if (exposedBeans.size() < exposureBatchSize) {
            if (!exposedIds.contains(articleId)) {
                exposedIds.add(articleId);
                exposedBeans.add(new HlExposedBean(articleId, type));
            }
        } else {
            flushExposure();
            exposedBeans.clear();

            if (!exposedIds.contains(articleId)) {
                exposedIds.add(articleId);
                exposedBeans.add(new HlExposedBean(articleId, type));//4 广告
            }
        }
    }

    void flushExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sends the pending batch as it stands, with the current channel code. It does not empty
        // the list, and each caller empties it right after.
        exposureReporter.reportExposure(0, getChannelCode(), exposedBeans, null);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],this, changeQuickRedirect, false, 2759, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported){
            return(int) proxyResult.result;
        }
        // A null or empty list counts as 0, plus one each for a header and a footer.
        int i = (mData == null || mData.size() == 0) ? 0 : mData.size();
        if (getHeaderView() != null) {
            i++;
        }
        if (getFooterView() != null) {
            i++;
        }
        return i;
    }

}
