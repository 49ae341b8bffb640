/*
 * Fills a recycler list of claim menu entries, each with an image and a name, and sends a tap to a
 * screen chosen by the entry's claim code. The base list adapter calls createHolder and
 * bindHolder, and these cast to MenuViewHolder and ClaimEntrance, so every data object given to
 * the base adapter must be a ClaimEntrance. Each tap first logs an action flag for its branch and
 * then navigates through a new Router. DividerDecoration is separate from the data flow and draws
 * a thin separator line over each child.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.UriUtil;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.ClaimEntrance;
import com.minofen.policy.family.adapter.BaseListAdapter;

public class ClaimMenuAdapter extends BaseListAdapter {

    public ClaimMenuAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return createMenuItemViewHolder(parent, viewType);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, final Object obj, int position) {
        // Any data object that is not a ClaimEntrance makes this cast throw ClassCastException.
        bindMenuItem((MenuViewHolder) holder, (ClaimEntrance) obj, position);
    }

    protected void bindMenuItem(MenuViewHolder viewHolder, final ClaimEntrance entrance, int position) {
        // A null entrance leaves the row as it is, so a recycled row keeps the image, title and
        // click listener set by its previous bind.
        if (entrance != null) {
            FrescoUtils.setImage(viewHolder.logo, entrance.imageUrl);
            viewHolder.title.setText(entrance.claimName);

            // The listener captures this bind's entrance, so a tap always acts on the entry that
            // was bound to the row when it was last bound.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router router = new Router();
                    //埋点
                    if ("tuhuClaim".equals(entrance.claimCode)) {
                        AppPackageUtil.logActionFlag("native_", "lipei_shenqinglipeiyemian_tuhulipei_1");
                        // When extraInfo is present, the query part of goToUrl is stripped and the
                        // car licence and order number travel in the Bundle instead.
                        if (entrance.extraInfo != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("carLicence", entrance.extraInfo.carLicence);
                            bundle.putString("orderNo", entrance.extraInfo.orderNo);
                            router.navigate(context, UriUtil.stripQuery(entrance.goToUrl), bundle);
                        } else {
                            // extraInfo is already null on this branch, so claimNum alone decides:
                            // any earlier claims go to goToUrl, and none opens the fixed procedure
                            // route with the bottom-button flag set.
                            if (entrance.extraInfo == null && entrance.claimNum > 0) {
                                router.navigate(context, entrance.goToUrl);
                            } else {
                                //没有 extraInfo 而且没有报案记录
                                Bundle bundle = new Bundle();
                                bundle.putString("KEY_SHOW_BOTTOM_BUTTON", "show");
                                router.navigate(context, "zaapp://zai.tiger.procedure", bundle);
                            }
                        }
                    } else if ("tuiyunClaim".equals(entrance.claimCode)) {
                        AppPackageUtil.logActionFlag("native_", "lipei_shenqinglipeiyemian_tuiyunxianlipei_1");
                        // A positive claimNum follows the entry's own goToUrl, and zero or a
                        // negative value opens the fixed procedure route.
                        if (entrance.claimNum > 0) {
                            router.navigate(context, entrance.goToUrl);
                        } else {
                            router.navigate(context, "zaapp://zai.tuiyun.procedure");
                        }

                    } else {
                        //埋点
                        AppPackageUtil.logActionFlag("native_", "lipei_shenqinglipeiyemian_chexianlipei_1");
                        // Every other code, including a null code, ends up here, and a null or
                        // empty goToUrl falls back to the fixed normal-claim route.
                        if (TextUtils.isEmpty(entrance.goToUrl)) {
                            router.navigate(context, "zaapp://zai.normal.claim");
                        } else {
                            router.navigate(context, entrance.goToUrl);
                        }
                    }
                }
            });
        }
    }

    protected MenuViewHolder createMenuItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row RecyclerView layout params without
        // attaching it, because RecyclerView attaches the row itself.
        return new MenuViewHolder(inflater.inflate(R.layout.claim_menu_item, parent, false));
    }

    public static class DividerDecoration extends RecyclerView.ItemDecoration {
        private Context context;
        private GradientDrawable divider;


        public DividerDecoration(Context context) {
            this.context = context;

            divider = new GradientDrawable();
            divider.setShape(GradientDrawable.RECTANGLE);
            // The leading FF is the alpha byte, so the divider is opaque.
            divider.setColor(0xFFDADADA);
        }

        // draws a 1px vertical line at the right edge of each child
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

            final int left = parent.getPaddingTop();
            final int right = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final int top = child.getRight();
                final int bottom = top + 1;
                divider.setBounds(top, left, bottom, right);
                divider.draw(c);
            }
        }
    }

    /**
     * The title and logo views are looked up once per holder, which saves a findViewById on every
     * bind. The title is the view with id insurance.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private SimpleDraweeView logo;

        public MenuViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.insurance);
            logo = (SimpleDraweeView) itemView.findViewById(R.id.logo);
        }
    }
}
