/*
 * Binds a list of car headlines to horizontal RecyclerView rows, each with a rounded picture, four
 * text fields and a button. setHeadlines swaps in the list and redraws every row, and getItemCount
 * treats a missing list as empty. Each bind takes the entry at its position, fills the holder's
 * cached views, and wires the button to build a CMS resource from the headline's id and link and
 * hand it to CmsNavigator. The holder looks up its five child views once, so a bind only sets
 * values on them.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.car.data.CarHeadLinesTopInfo;
import com.minofen.insurance.homepage.health.util.HealthUtils;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsResourceBean;

import java.util.List;

public class CarInsuranceTweetsAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows and to build the drawee hierarchy from resources; the click handler
     * also passes it to CmsNavigator.
     */
    Context context;

    public CarInsuranceTweetsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stored by reference as given, and null until setHeadlines is first called.
     */
    List<CarHeadLinesTopInfo.CarHeadLinesTopBean> headlines;

    public void setHeadlines(List<CarHeadLinesTopInfo.CarHeadLinesTopBean> headlines) {
        this.headlines = headlines;
        // Full refresh with no diffing, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_car_headlines_hor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof Holder) {
            Holder holder = (Holder) viewHolder;
            final CarHeadLinesTopInfo.CarHeadLinesTopBean headline = headlines.get(position);
            // A null entry clears the image, text and click listener before returning, so the
            // recycled holder shows nothing from an earlier headline.
            if (headline == null) {
                holder.picView.setImageURI((String) null);
                setTextOrEmpty(holder.titleView, null);
                setTextOrEmpty(holder.contentView, null);
                setTextOrEmpty(holder.descriptionView, null);
                setTextOrEmpty(holder.buttonView, null);
                holder.buttonView.setOnClickListener(null);
                return;
            }
            // The 4 dp corner radius, turned into pixels by ScreenUtils.dpToPx on each bind.
            int radius = ScreenUtils.dpToPx(context, 4.0f);
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadius(radius);
            // A new hierarchy carrying the rounding is built and set on every bind, so a recycled
            // view gets the rounded corners whatever it showed before.
            GenericDraweeHierarchy hierarchy1 =
                    new GenericDraweeHierarchyBuilder(context.getResources()).build();
            hierarchy1.setRoundingParams(roundingParams);
            holder.picView.setHierarchy(hierarchy1);

            ImageLoader.display(holder.picView, headline.baseMap);
            setTextOrEmpty(holder.titleView, headline.materialName);
            setTextOrEmpty(holder.contentView, headline.materialDesc);
            setTextOrEmpty(holder.descriptionView, headline.subheading);
            setTextOrEmpty(holder.buttonView, headline.buttonWords);
            holder.buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CmsResourceBean.DataBean bean = new CmsResourceBean.DataBean();
                    bean.setId(headline.id);
                    // The link handed on is the headline's gotoUrl with a channelCode query added
                    // by HealthUtils.appendQuery; headline is final, so the listener reads the
                    // entry from this bind.
                    bean.setGotoUrl(HealthUtils.appendQuery(headline.gotoUrl, "channelCode", "APP12"));
                    AppLogger.getInstance().logTrace("tag:NlAZ");
                    // The trace call comes first, so it is logged before the jump is requested.
                    CmsNavigator.getInstance().jumpResource(context, bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null before setHeadlines runs, or after it is passed null, and reported as zero rows.
        if (headlines == null) {
            return 0;
        }
        return headlines.size();
    }

    /**
     * Null and empty text both become an empty string, so a recycled view never keeps text from
     * its last binding.
     */
    private void setTextOrEmpty(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setText("");
        } else {
            view.setText(text);
        }
    }

    class Holder extends RecyclerView.ViewHolder {

        SimpleDraweeView picView;
        TextView titleView;
        TextView contentView;
        TextView descriptionView;
        TextView buttonView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.pic);
            titleView = itemView.findViewById(R.id.title);
            contentView = itemView.findViewById(R.id.content);
            descriptionView = itemView.findViewById(R.id.des);
            buttonView = itemView.findViewById(R.id.button);
        }
    }
}
