package com.minofen.insurance.homepage.floor.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.FloorComp;
import com.minofen.insurance.homepage.floor.HomeFloorPresenter;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.FloorCard;

/**
 * Base of the floor holders: inflates the floor's layout into the list, sets its views up once
 * (initViews) and binds a floor's data with its position and flag (bind).
 * The product/service floors fill their slots through the card holders below: each slot of the
 * floor's layout holds a card (floor_card_*), whose views a holder finds once and binds per floor.
 */
public abstract class FloorHolder<T> extends RecyclerView.ViewHolder {
    protected Context context;
    /** The home page's listener for a banner's colour; only the banner shown last keeps it. */
    protected HomeFloorPresenter.FloorListener colorListener;

    TextView floorTitle;
    TextView floorMore;
    /** The "more" link's label from the layout, shown when the link has no title of its own. */
    private CharSequence floorMoreDefault;

    public FloorHolder(Context context, int layoutId, ViewGroup parent) {
        // The list attaches the item view itself.
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.context = context;
        initViews(itemView);
    }

    abstract void initViews(View itemView);

    public abstract void bind(T data, int index, String flag);

    public void setListener(HomeFloorPresenter.FloorListener listener) {
        this.colorListener = listener;
    }

    /** Drops the listener, so a banner that is no longer the current one reports nothing. */
    public void release() {
        this.colorListener = null;
    }

    /** A product card: picture, title, summary (simple HTML, e.g. "<br>") and price. */
    public class ProductItemHolder {
        View view;
        SimpleDraweeView image;
        TextView title;
        TextView summary;
        TextView price;
    }

    /** The product card of the floors with one product. */
    public class ProductHolder extends ProductItemHolder {
    }

    /** A service card: icon, title and summary, and the started service's extra lines. */
    public class ServiceHolder {
        View view;
        SimpleDraweeView image;
        TextView title;
        TextView summary;
        TextView attach;
        TextView bottom;
        TextView number;

        /** The started service's own line (attachInfo) and its summary, in serviceView's card. */
        public void bindService(View serviceView, String attachInfo, String summaryText) {
            TextView attachView = (TextView) serviceView.findViewById(R.id.floor_card_attach);
            TextView summaryView = (TextView) serviceView.findViewById(R.id.floor_card_summary);
            if (attachView != null) {
                attachView.setText(attachInfo);
                attachView.setVisibility(TextUtils.isEmpty(attachInfo) ? View.GONE : View.VISIBLE);
            }
            if (summaryView != null) {
                summaryView.setText(summaryText);
            }
        }

        /** The started look: the bottom line and the number, the number marked when isWarning is "Y". */
        public void setStartServiceLayout(FloorCard card) {
            setTextOrHide(bottom, card.bottomInfo);
            setTextOrHide(number, card.numInfo);
            if (number != null) {
                number.setSelected("Y".equals(card.isWarning));
            }
        }
    }

    /** One of the service cards of the floors with several services. */
    public class PlainServiceHolder extends ServiceHolder {
    }

    /** The first service once started: its card (serviceView) and the holder that binds its lines. */
    public class StartedServiceHolder extends ServiceHolder {
        View serviceView;
        ServiceHolder serviceHolder;
    }

    // ---- the floor's header: its name and the "more" link ----

    protected void initFloorHeader(View itemView) {
        floorTitle = (TextView) itemView.findViewById(R.id.floor_title);
        floorMore = (TextView) itemView.findViewById(R.id.floor_more);
        floorMoreDefault = floorMore != null ? floorMore.getText() : null;
    }

    protected void initCommonViews(View itemView) {
        initFloorHeader(itemView);
    }

    protected void bindFloorHeader(final FloorComp floorComp) {
        if (floorTitle != null) {
            floorTitle.setText(floorComp.name);
        }
        if (floorMore != null) {
            final FloorCard more = floorComp.more;
            if (more != null && !TextUtils.isEmpty(more.adsUrl)) {
                floorMore.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(more.title)) {
                    floorMore.setText(more.title);
                } else {
                    floorMore.setText(floorMoreDefault);
                }
                bindItemView(floorMore, more);
            } else {
                floorMore.setVisibility(View.GONE);
                floorMore.setOnClickListener(null);
            }
        }
    }

    protected void bindTitle(FloorComp floorComp) {
        bindFloorHeader(floorComp);
    }

    // ---- the cards ----

    protected void initProductHolder(View view, ProductItemHolder holder) {
        holder.view = view;
        holder.image = (SimpleDraweeView) view.findViewById(R.id.floor_card_image);
        holder.title = (TextView) view.findViewById(R.id.floor_card_title);
        holder.summary = (TextView) view.findViewById(R.id.floor_card_summary);
        holder.price = (TextView) view.findViewById(R.id.floor_card_price);
    }

    protected void initServiceHolder(View view, ServiceHolder holder) {
        holder.view = view;
        holder.image = (SimpleDraweeView) view.findViewById(R.id.floor_card_image);
        holder.title = (TextView) view.findViewById(R.id.floor_card_title);
        holder.summary = (TextView) view.findViewById(R.id.floor_card_summary);
        holder.attach = (TextView) view.findViewById(R.id.floor_card_attach);
        holder.bottom = (TextView) view.findViewById(R.id.floor_card_bottom);
        holder.number = (TextView) view.findViewById(R.id.floor_card_number);
        if (holder instanceof StartedServiceHolder) {
            StartedServiceHolder started = (StartedServiceHolder) holder;
            started.serviceView = view;
            started.serviceHolder = started;
        }
    }

    protected void initHolderView(View view, ProductItemHolder holder) {
        initProductHolder(view, holder);
    }

    protected void initHolderView(View view, ServiceHolder holder) {
        initServiceHolder(view, holder);
    }

    /**
     * priceType "2" gives the price as written ("¥11.3/月"); any other gives the starting price in
     * yuan ("60" shows "¥60起"). No price hides the line.
     */
    protected void bindProduct(FloorCard card, ProductItemHolder holder) {
        holder.view.setVisibility(View.VISIBLE);
        setImage(holder.image, card.imageUrlOne);
        setTextOrHide(holder.title, card.title);
        setHtmlOrHide(holder.summary, card.summary);
        String price = card.startingPrice;
        if (!TextUtils.isEmpty(price) && !"2".equals(card.priceType)) {
            price = "¥" + price + "起";
        }
        setTextOrHide(holder.price, price);
    }

    protected void bindService(FloorCard card, ServiceHolder holder) {
        holder.view.setVisibility(View.VISIBLE);
        setImage(holder.image, card.imageUrlOne);
        setTextOrHide(holder.title, card.title);
        setHtmlOrHide(holder.summary, card.summary);
        // The started lines are the started layout's: a plain card shows none of them.
        setTextOrHide(holder.attach, null);
        setTextOrHide(holder.bottom, null);
        setTextOrHide(holder.number, null);
    }

    protected void bindItem(FloorCard card, ProductItemHolder holder) {
        bindProduct(card, holder);
    }

    protected void bindItem(FloorCard card, ServiceHolder holder) {
        bindService(card, holder);
    }

    /** A slot that this floor's data does not fill. */
    protected void hideHolder(ServiceHolder holder) {
        holder.view.setVisibility(View.GONE);
        holder.view.setOnClickListener(null);
    }

    /** A tap on the card opens its link, after the login when the card asks for it. */
    protected void bindItemView(View view, final FloorCard card) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CmsNavigator.getInstance().jumpToUrl(context, card.adsUrl, card.isLogin, null);
            }
        });
    }

    protected void setProductClick(View view, FloorCard card) {
        bindItemView(view, card);
    }

    protected void setServiceClick(View view, FloorCard card) {
        bindItemView(view, card);
    }

    private static void setImage(SimpleDraweeView image, String url) {
        if (image != null) {
            if (TextUtils.isEmpty(url)) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                FrescoUtils.setImage(image, url);
            }
        }
    }

    private static void setTextOrHide(TextView view, String text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    private static void setHtmlOrHide(TextView view, String html) {
        if (view != null) {
            view.setText(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html));
            view.setVisibility(TextUtils.isEmpty(html) ? View.GONE : View.VISIBLE);
        }
    }
}
