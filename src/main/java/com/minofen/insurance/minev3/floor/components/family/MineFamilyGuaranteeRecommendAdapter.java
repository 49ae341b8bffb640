/*
 * Binds a list of service cells into recommendation cards inside a RecyclerView. Each bind fills
 * the texts, hides the button when it has no label, and restores the default colors saved in the
 * holder before applying the cell's optional tint. It then loads the background image, logs a show
 * trace, and loads a portrait from the cell's JSON extra info. Last, it sets a click handler that
 * logs a click trace and routes to the cell's URL. setItems swaps in a new list and rebinds every
 * visible row.
 */
package com.minofen.insurance.minev3.floor.components.family;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorServiceCellDto;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class MineFamilyGuaranteeRecommendAdapter extends RecyclerView.Adapter {

    /**
     * Caches the card's child views, plus the text colors and button background as they were at
     * inflation, so each rebind of a recycled row can start from the layout defaults.
     */
    class VH extends RecyclerView.ViewHolder {
        View familyService;
        SimpleDraweeView backgroundDrawee;
        SimpleDraweeView portraitDrawee;
        TextView titleText;
        TextView productTitle;
        TextView productDetail;
        TextView buttonText;
        ColorStateList defaultTitleColors;
        ColorStateList defaultDetailColors;
        Drawable defaultButtonBackground;

        VH(View itemView) {
            super(itemView);
            familyService = itemView.findViewById(R.id.mine_family_service);
            backgroundDrawee = itemView.findViewById(R.id.background_drawee);
            portraitDrawee = itemView.findViewById(R.id.portrait_drawee);
            titleText = itemView.findViewById(R.id.title_text);
            productTitle = itemView.findViewById(R.id.product_title);
            productDetail = itemView.findViewById(R.id.product_detail);
            buttonText = itemView.findViewById(R.id.button_text);
            // Captured once from the freshly inflated layout, before any bind has run. Restoring
            // these on every bind keeps a tint from an earlier item out of a recycled row that has
            // no color of its own.
            defaultTitleColors = productTitle.getTextColors();
            defaultDetailColors = productDetail.getTextColors();
            defaultButtonBackground = buttonText.getBackground();
        }
    }

    private Context context;
    private List<MineFloorServiceCellDto> items;

    MineFamilyGuaranteeRecommendAdapter(Context context, List<MineFloorServiceCellDto> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only the reference is swapped. notifyDataSetChanged makes RecyclerView rebind every visible
     * row from the new list.
     */
    public void setItems(List<MineFloorServiceCellDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.mine_page_family_guarantee_tuijian_product_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VH) {
            // Position comes from RecyclerView and stays below getItemCount. A null entry binds
            // nothing, so the row keeps whatever it showed last.
            final MineFloorServiceCellDto dto = items.get(position);
            VH vh = (VH) holder;
            if (dto != null) {
                vh.titleText.setText(dto.summary);

                vh.productTitle.setText(dto.title);

                vh.productDetail.setText(dto.summaryAppend);

                // A null or empty label hides the button with GONE, so it also takes no space in
                // the card.
                if (TextUtils.isEmpty(dto.buttonInfo)) {
                    vh.buttonText.setVisibility(View.GONE);
                } else {
                    vh.buttonText.setText(dto.buttonInfo);
                    vh.buttonText.setVisibility(View.VISIBLE);
                }

                // One color string tints the title, the detail and the button background. With no
                // color, these keep the layout's defaults.
                vh.productTitle.setTextColor(vh.defaultTitleColors);
                vh.productDetail.setTextColor(vh.defaultDetailColors);
                vh.buttonText.setBackground(vh.defaultButtonBackground);
                if (!TextUtils.isEmpty(dto.color)) {
                    // The drawable is built before parsing. If parseColor throws on a bad string,
                    // the title and detail keep their restored defaults, and the button still gets
                    // this rounded drawable with no fill color.
                    GradientDrawable drawable = new GradientDrawable();
                    try {
                        int color = Color.parseColor(dto.color);
                        vh.productTitle.setTextColor(color);
                        vh.productDetail.setTextColor(color);
                        drawable.setColor(color);
                    } catch (Exception e) {
                    }
                    // A corner radius of 14 is converted through DeviceUtils for this context, so
                    // the rounding scales with the screen.
                    drawable.setCornerRadius(DeviceUtils.dpToPxDensity(context, 14.0F));
                    vh.buttonText.setBackground(drawable);

                }

                ImageLoader.display(vh.backgroundDrawee, dto.serviceImg);

                // The show trace fires on every bind, so a row that scrolls back into view logs
                // again.
                AppLogger.getInstance().logTrace("tag:My_show" + dto.pointCode);

                loadPortrait(vh.portraitDrawee, dto);

                // The lambda captures this bind's final dto, and each rebind replaces the
                // listener. A click therefore always acts on the item the row currently shows.
                vh.itemView.setOnClickListener(view -> onItemClick(dto, view));
            }
        }
    }

    /**
     * Logs the click trace with the same pointCode as the show trace, then routes to adsUrl
     * through a new AppRouter on each click.
     */
    private void onItemClick(MineFloorServiceCellDto dto, View view) {
        AppLogger.getInstance().logTrace("tag:My_" + dto.pointCode);
        AppRouter appRouter = new AppRouter();
        appRouter.navigate(context, dto.adsUrl);
    }

    /**
     * The portrait comes from the JSON in familyExtroInfo, with keys gender, relationship and
     * headPortrait. If that string is empty or not valid JSON, the portrait is cleared.
     */
    private void loadPortrait(SimpleDraweeView drawee, MineFloorServiceCellDto dto) {
        if (dto != null) {
            String extroInfo = dto.familyExtroInfo;
            if (TextUtils.isEmpty(extroInfo)) {
                drawee.setImageURI((String) null);
                return;
            }
            String gender = null;
            String relation = null;
            JSONObject jsonObject = null;
            try {
                // getString throws when a key is missing. In that case the catch leaves gender,
                // relation or both null, but jsonObject stays set once parsing has succeeded. A
                // JSON object with missing keys still reaches the image branch.
                jsonObject = new JSONObject(extroInfo);
                gender = jsonObject.getString("gender");
                relation = jsonObject.getString("relationship");
            } catch (JSONException e) {
            }
            if (jsonObject != null) {
                String headImg = null;
                try {
                    // headPortrait is read in its own try block, so a missing key leaves headImg
                    // null and leads to the drawable fallback.
                    headImg = jsonObject.getString("headPortrait");
                } catch (JSONException e) {
                }
                if (TextUtils.isEmpty(headImg)) {
                    // Without a head image, a local drawable is chosen from gender and relation,
                    // which may be null. It is loaded as a resource URI through the same loader.
                    int rid = FamilyMemberHelper.getRelationDrawableRes(gender, relation);
                    ImageLoader.display(drawee, ImageLoader.resourceUri(rid).toString());
                } else {
                    ImageLoader.display(drawee, headImg);
                }
            } else {
                // Reached only when the string did not parse as a JSON object.
                drawee.setImageURI((String) null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows.
        if (items == null) return 0;
        return items.size();
    }
}
