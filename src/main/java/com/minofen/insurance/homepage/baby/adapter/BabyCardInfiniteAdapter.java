/*
 * Supplies baby card pages to an infinite-scrolling pager: setCards copies the given list into the
 * adapter's own list and refreshes, getRealCount reports its size, and getView binds the whole
 * list plus a position into a BabyCardView. Views released in destroyItem are queued, and getView
 * takes from the head of that queue before creating a new view. Because getItemPosition answers
 * POSITION_NONE, every page is rebuilt on each notifyDataSetChanged.
 */
package com.minofen.insurance.homepage.baby.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.insurance.homepage.baby.data.BabyCardBean;
import com.minofen.insurance.homepage.baby.ui.BabyCardView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BabyCardInfiniteAdapter extends InfinitePagerAdapter {
    /**
     * Card views taken out of the container, handed back to getView first in, first out.
     */
    private LinkedList<BabyCardView> recycledViews = new LinkedList<BabyCardView>();

    private List<BabyCardBean> cards;
    private Context context;
    /**
     * Set to the page the pager last reported as primary.
     */
    private View currentView;

    public BabyCardInfiniteAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getRealCount() {
        // The list stays null until the first setCards, so the count is 0 before then.
        if (cards == null || cards.isEmpty()) {
            return 0;
        }
        return cards.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        BabyCardView babyCardView;

        // Reuse a card view released in destroyItem when one is available
        if (recycledViews != null && recycledViews.size() > 0) {
            babyCardView = recycledViews.getFirst();
            recycledViews.removeFirst();
        } else {
            babyCardView = new BabyCardView(context);
        }
        // The whole list and the position are handed over, and bindData picks the item.
        babyCardView.bindData(cards, position);
        return babyCardView;
    }

    public void setCards(List<BabyCardBean> cards) {
        // The list is created once and refilled later, so the caller's list object is never held.
        if (this.cards == null) {
            this.cards = new ArrayList<>();
        }
        this.cards.clear();
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The view is detached before it is queued, so getView can add it to a parent again.
        container.removeView((View) object);
        if (object != null) {
            // The cast expects every page object to be a BabyCardView, which holds for views from
            // getView.
            recycledViews.addLast((BabyCardView) object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentView = (View) object;
    }
}
