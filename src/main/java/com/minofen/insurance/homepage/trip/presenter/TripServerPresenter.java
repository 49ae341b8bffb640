/*
 * A FrameLayout that inflates trip_item_server and shows a horizontal list of TripCmsResourceBean
 * items through TripServersAdapter. The constructor inflates the layout, binds the views with
 * ButterKnife and builds the adapter, in that order. setData replaces the adapter's items and
 * shows the section, or hides the section for a null list. refresh only asks the adapter to redraw
 * the items it already holds.
 */
package com.minofen.insurance.homepage.trip.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.trip.adapter.TripServersAdapter;
import com.minofen.insurance.homepage.trip.data.TripCmsResourceBean;

import java.util.ArrayList;
import java.util.List;

public class TripServerPresenter extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.trip_insure_root)
    RelativeLayout mTripInsureRoot;
    @BindView(R.id.trip_insure_title)
    TextView mTripInsureTitle;
    @BindView(R.id.trip_insure_recycler)
    RecyclerView mRecycler;
    private Context context;
    /**
     * Built once in setupRecycler with an empty list; setData and refresh both work through this
     * one instance.
     */
    private TripServersAdapter adapter;

    public TripServerPresenter(@NonNull Context context) {
        this(context, null);
    }

    public TripServerPresenter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripServerPresenter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(getContext(), R.layout.trip_item_server, this);
        ButterKnife.bind(this);
        setupRecycler();
    }

    private void setupRecycler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4766, new Class[0], void.class).isSupported) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecycler.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off so the list does not join nested scrolling with a scrolling
        // parent, and it is not focusable in touch mode so a tap does not give it focus.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setFocusableInTouchMode(false);
        adapter = new TripServersAdapter(context, new ArrayList<>());
        mRecycler.setAdapter(adapter);
    }

    public void setData(List<TripCmsResourceBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 4767, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // A non-null but empty list still shows the section, with no rows; only null hides it.
        if (list != null) {
            adapter.replaceData(list);
            mTripInsureRoot.setVisibility(VISIBLE);
        } else {
            mTripInsureRoot.setVisibility(GONE);
        }
    }

    /**
     * Rebinds every row from the adapter's current items without replacing them; to change which
     * items are shown, call setData.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4768, new Class[0], void.class).isSupported) {
            return;
        }
        adapter.notifyDataSetChanged();
    }
}
