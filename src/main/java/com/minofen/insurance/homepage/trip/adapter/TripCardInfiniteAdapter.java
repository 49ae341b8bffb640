/*
 * Supplies trip card pages to an infinite-scrolling pager. setCards copies the given beans into
 * the adapter's own list and notifies the pager, and getRealCount reports how many cards exist.
 * getView builds or reuses a TripCardView and fills it with the card at the given position.
 * Because getItemPosition always answers POSITION_NONE, each data change marks every page as
 * stale, so the pages are rebuilt rather than kept.
 */
package com.minofen.insurance.homepage.trip.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.insurance.homepage.trip.data.TripCardResultBean;
import com.minofen.insurance.homepage.trip.ui.TripCardView;

import java.util.ArrayList;

public class TripCardInfiniteAdapter extends InfinitePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private ArrayList<TripCardResultBean> cards;

    public TripCardInfiniteAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View view,
                  ViewGroup container) {
        // When a Robust patch is active for this method, PatchProxy supplies the view and the body
        // below is skipped. The other methods here start with the same check.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), view, container}, this, changeQuickRedirect, false, 4719, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // A recycled view must be a TripCardView, otherwise this cast throws.
        TripCardView cardView = (TripCardView) view;
        if (view == null) {
            cardView = new TripCardView(context);
        }
        // With no cards, the view is returned without any data set on it.
        if (cards != null && cards.size() != 0) {
            cardView.setDatas(cards.get(position));
        }
        return cardView;
    }

    public void setCards(ArrayList<TripCardResultBean> cards) {
        if (PatchProxy.proxy(new Object[]{cards}, this, changeQuickRedirect, false, 4720, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is created lazily and then refilled in place, so later edits to the caller's
        // list don't reach the adapter. The argument must not be null, or addAll throws.
        if (this.cards == null) {
            this.cards = new ArrayList<>();
        }
        this.cards.clear();
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    @Override
    public int getRealCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4721, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // For example, three cards give 3, and a null or empty list gives 0.
        if (cards == null || cards.isEmpty()) {
            return 0;
        }

        return cards.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
