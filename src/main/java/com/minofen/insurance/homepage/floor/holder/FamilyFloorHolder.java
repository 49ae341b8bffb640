/*
 * Fills a floor with an optional background image and a horizontal row of cards built from a
 * program's material items. The item that CMSProgram.getSpecifiedInfo returns for "background" is
 * drawn behind the row and left out of the cards, and every other item becomes a card. initViews
 * sets up the row's layout and spacing once. The HomeFamilyAdapter is made on the first bind that
 * has material and is reused afterwards by swapping its data.
 */
package com.minofen.insurance.homepage.floor.holder;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.views.recyclerview.BetterRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.HomeFamilyAdapter;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;

import java.util.ArrayList;

public class FamilyFloorHolder extends FloorHolder{
    SimpleDraweeView backgroundView;
    RecyclerView cardList;

    HomeFamilyAdapter cardAdapter;

    public FamilyFloorHolder(Context context, int viewType, ViewGroup parent) {
        super(context, viewType, parent);
    }

    protected void bindProgram(CMSProgram program, int position, String type) {
        CMSItem bgitem = CMSProgram.getSpecifiedInfo(program, "background");
        if (null != bgitem) {
            FrescoUtils.setImage(backgroundView, bgitem.getImgUrl());
            backgroundView.setVisibility(View.VISIBLE);
        } else {
            // GONE frees the background's space when the program has no background item.
            backgroundView.setVisibility(View.GONE);
        }

        // A null material list skips the rebuild, so the row keeps the previous bind's cards.
        if (program.getMaterialVOList() != null) {
            // every item except the background one becomes a card
            ArrayList<CMSItem> cmsItemList = new ArrayList<CMSItem>();
            for (CMSItem item : program.getMaterialVOList()) {
                // Compared by reference, so only the exact background object is skipped; an equal
                // but separate item still becomes a card.
                if (item != bgitem) {
                    cmsItemList.add(item);
                }
            }
            // Later binds assign a fresh list to mData instead of changing the old one in place,
            // then notifyDataSetChanged redraws every card.
            if (cardAdapter == null) {
                cardAdapter = new HomeFamilyAdapter(context, cmsItemList);
                cardList.setAdapter(cardAdapter);
            } else {
                cardAdapter.mData=cmsItemList;
                cardAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    void initViews(View itemView) {
        backgroundView = (SimpleDraweeView) this.itemView.findViewById(R.id.family_bg);
        cardList = (BetterRecyclerView) this.itemView.findViewById(R.id.card_list);
        // Horizontal layout that reports it cannot scroll vertically, so the row never takes
        // vertical scrolling for itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        cardList.setLayoutManager(linearLayoutManager);
        cardList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The last adapter position gets no offset. Every other card gets a right-hand gap
                // given in dp and converted to pixels with DensityUtils.dipToPx.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, DensityUtils.dipToPx(view.getContext(), 0.0F), 0);
                }
            }
        });
    }

    @Override
    public void bind(Object item, int position, String type) {
        bindProgram((CMSProgram) item, position, type);
    }
}
