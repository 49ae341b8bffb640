/*
 * A FrameLayout that inflates trip_item_passport, binds its child views with ButterKnife and shows
 * a horizontal list fed from a TripCmsResourceResponse. The constructor chain ends in the
 * three-argument form, which inflates, binds and then sets up the RecyclerView, so the views and
 * the adapter exist before any setData call. setData gives the response's item list to the adapter
 * and shows the whole section. When the response's extra-info JSON has an adsUrl, setData also
 * shows the load-more text and wires it to onLoadMoreClick, which routes to that URL and logs a
 * trace event. A null response hides the section instead.
 */
package com.minofen.insurance.homepage.trip.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.trip.adapter.TripPassportAdapter;
import com.minofen.insurance.homepage.trip.data.TripCmsResourceResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class TripPassportPresenter extends FrameLayout {
    /**
     * Static hook read by each PatchProxy.proxy call in this class; a guarded method returns at
     * once, skipping its own body, when that call reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.trip_jisu_root)
    RelativeLayout mTripJisuRoot;
    @BindView(R.id.trip_jisu_title)
    TextView mTripJisuTitle;
    @BindView(R.id.trip_jisu_title_mid)
    View mTripJisuTitleMid;
    @BindView(R.id.trip_jisu_title_root)
    RelativeLayout mTripJisuTitleRoot;
    @BindView(R.id.trip_server_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.trip_server_loadmore)
    TextView mLoadMore;
    /**
     * Created once in setupRecycler with an empty list and then reused; setData replaces its
     * contents and never builds a new adapter.
     */
    private TripPassportAdapter adapter;
    private Context context;

    public TripPassportPresenter(@NonNull Context context) {
        this(context, null);
    }

    public TripPassportPresenter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripPassportPresenter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Order matters: ButterKnife.bind needs the inflated children to fill the @BindView
        // fields, and setupRecycler needs mRecycler already bound.
        inflate(getContext(), R.layout.trip_item_passport, this);
        ButterKnife.bind(this);
        setupRecycler();
    }

    private void setupRecycler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4755, new Class[0], void.class).isSupported) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecycler.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off so the list does not join nested scrolling with a scrolling
        // parent, and it is not focusable in touch mode so a tap does not give it focus.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setFocusableInTouchMode(false);
        adapter = new TripPassportAdapter(context, new ArrayList<>());
        mRecycler.setAdapter(adapter);
    }

    public void setData(TripCmsResourceResponse tripCmsResourceResponse) {
        if (PatchProxy.proxy(new Object[]{tripCmsResourceResponse}, this, changeQuickRedirect, false, 4756,
                new Class[]{TripCmsResourceResponse.class}, void.class).isSupported) {
            return;
        }
        if (tripCmsResourceResponse != null) {
            adapter.replaceData(tripCmsResourceResponse.getData());
            // Cleared before parsing so that, when the new extra info lacks adsUrl or fails to
            // parse, a tap no longer opens the URL from an earlier call.
            mLoadMore.setOnClickListener(null);
            try {
                // A JSONException from parsing the extra-info string or from getString is caught
                // and printed; the load-more text is then left without a listener, and the section
                // is still shown below.
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(tripCmsResourceResponse.getExtraInfo());
                if (jsonObject.has("adsUrl")) {
                    mLoadMore.setVisibility(VISIBLE);
                    String url = jsonObject.getString("adsUrl");
                    // The lambda captures this call's url, so each setData call binds the link
                    // from its own response.
                    mLoadMore.setOnClickListener(v -> onLoadMoreClick(url, v));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mTripJisuRoot.setVisibility(VISIBLE);
        } else {
            mTripJisuRoot.setVisibility(GONE);
        }
    }

    /**
     * Reached only through the load-more listener set in setData; it opens url through AppRouter
     * in this view's context, then logs the cx_qz_index trace event.
     */
    private void onLoadMoreClick(String url, View view) {
        if (PatchProxy.proxy(new Object[]{url, view}, this, changeQuickRedirect, false, 4757,
                new Class[]{String.class, View.class}, void.class).isSupported) {
            return;
        }
        AppRouter router = new AppRouter();
        router.navigate(getContext(), url);
        AppLogger.getInstance().logTrace("cx_qz_index");
    }
}
