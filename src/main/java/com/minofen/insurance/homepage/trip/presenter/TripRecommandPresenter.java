/*
 * A FrameLayout that shows a vertical list of recommended items split across three radio tabs,
 * together with a load-more link. setData sorts the response's items into three lists by their tab
 * key and labels each radio button with the tabDesc of its items. It then loads the list for the
 * tab stored in selectedTab into the adapter, and wires the link and the three tab listeners. The
 * tab listeners swap the adapter between the same list objects and update selectedTab, so a later
 * setData refills those lists and keeps showing the tab last picked. A null response hides the
 * whole section.
 */
package com.minofen.insurance.homepage.trip.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.trip.adapter.TripRecommandAdapter;
import com.minofen.insurance.homepage.trip.data.TripCmsResourceBean;
import com.minofen.insurance.homepage.trip.data.TripCmsResourceResponse;
import com.minofen.user.cms.CmsResourceBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class TripRecommandPresenter extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three lists are created once and never reassigned; setData clears and refills them in
     * place. The loop in setData adds TripCmsResourceBean values to them, so those values are
     * assignable to CmsResourceBean.DataBean.
     */
    ArrayList<CmsResourceBean.DataBean> overseasItems = new ArrayList<>();
    ArrayList<CmsResourceBean.DataBean> domesticItems = new ArrayList<>();
    ArrayList<CmsResourceBean.DataBean> flyingItems = new ArrayList<>();
    /**
     * Index of the tab whose list is in the adapter: 0 is overseas, 1 is domestic and 2 is flying,
     * per the tab listeners. It starts at 0, matching the first button checked in setupRecycler,
     * and only the tab listeners change it.
     */
    private int selectedTab;
    @BindView(R.id.trip_recomd_rg)
    RadioGroup mTripRecomdRg;
    @BindView(R.id.trip_recomd_item1)
    RadioButton mTripRecomdItem1;
    @BindView(R.id.trip_recomd_item2)
    RadioButton mTripRecomdItem2;
    @BindView(R.id.trip_recomd_item3)
    RadioButton mTripRecomdItem3;
    @BindView(R.id.trip_recomd_title)
    TextView mTripRecomdTitle;
    @BindView(R.id.trip_recomd_root)
    RelativeLayout mTripRecomdRoot;
    @BindView(R.id.trip_recomd_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.trip_recomd_loadmore)
    TextView mTripRecomdLoadmore;

    private Context context;

    private TripRecommandAdapter adapter;

    public TripRecommandPresenter(@NonNull Context context) {
        this(context, null);
    }

    public TripRecommandPresenter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripRecommandPresenter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflate, bind, then setupRecycler: the recycler and the radio buttons must be bound
        // before setupRecycler touches them.
        inflate(getContext(), R.layout.trip_item_recommand, this);
        ButterKnife.bind(this);
        setupRecycler();
    }

    private void setupRecycler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4759, new Class[0], void.class).isSupported) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setFocusableInTouchMode(false);
        adapter = new TripRecommandAdapter(context, new ArrayList<>());
        mRecycler.setAdapter(adapter);
        // Checks the first tab so the buttons match selectedTab's initial 0; setChecked does not
        // fire the click listeners that setData attaches later.
        mTripRecomdItem1.setChecked(true);
    }

    public void setData(TripCmsResourceResponse tripCmsResourceResponse) {
        if (PatchProxy.proxy(new Object[]{tripCmsResourceResponse}, this, changeQuickRedirect, false, 4760,
                new Class[]{TripCmsResourceResponse.class}, void.class).isSupported) {
            return;
        }
        if (tripCmsResourceResponse != null) {
            // Clearing first means repeated setData calls replace the items instead of appending
            // to them. A tab that gets no items from the new response ends up empty, not holding
            // the old items.
            if (overseasItems != null) {
                overseasItems.clear();
            }
            if (domesticItems != null) {
                domesticItems.clear();
            }
            if (flyingItems != null) {
                flyingItems.clear();
            }

            // Each item goes to the list named by its tab key, and keys other than the three
            // literals are dropped. Each matching item also sets its button's text, so the last
            // item for a key wins: two domesticTrip items with tabDesc A and then B leave item2
            // reading B. A tab with no items keeps its earlier text.
            for (TripCmsResourceBean tripCmsResourceBean : tripCmsResourceResponse.getData()) {
                if ("overseasTirp".equals(tripCmsResourceBean.getTab())) {
                    overseasItems.add(tripCmsResourceBean);
                    mTripRecomdItem1.setText(tripCmsResourceBean.getTabDesc());
                } else if ("domesticTrip".equals(tripCmsResourceBean.getTab())) {
                    domesticItems.add(tripCmsResourceBean);
                    mTripRecomdItem2.setText(tripCmsResourceBean.getTabDesc());
                } else if ("flyingMan".equals(tripCmsResourceBean.getTab())) {
                    flyingItems.add(tripCmsResourceBean);
                    mTripRecomdItem3.setText(tripCmsResourceBean.getTabDesc());
                }
            }

            // Shows the refilled list of the tab last picked; on the first load selectedTab is 0,
            // so the overseas list is shown.
            if (selectedTab == 0) {
                adapter.replaceData(overseasItems);
            } else if (selectedTab == 1) {
                adapter.replaceData(domesticItems);
            } else if (selectedTab == 2) {
                adapter.replaceData(flyingItems);
            }

            // Cleared before parsing so a response without adsUrl, or with extra info that fails
            // to parse, keeps no listener from an earlier call.
            mTripRecomdLoadmore.setOnClickListener(null);
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(tripCmsResourceResponse.getExtraInfo());
                if (jsonObject.has("adsUrl")) {
                    mTripRecomdLoadmore.setVisibility(VISIBLE);
                    String url = jsonObject.getString("adsUrl");
                    // The anonymous listener captures this call's url. It routes to the URL
                    // through AppRouter in this view's context and logs cx_baoxian_more.
                    mTripRecomdLoadmore.setOnClickListener(new OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4761,
                                    new Class[]{View.class}, void.class).isSupported) {
                                return;
                            }
                            // The enter and exit calls bracket the handler's work; the early
                            // PatchProxy return skips both.
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            AppRouter router = new AppRouter();
                            router.navigate(getContext(), url);
                            AppLogger.getInstance().logTrace("cx_baoxian_more");
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The tab listeners are attached only here, on each non-null setData. Until the first
            // such call, tapping a tab checks its radio button but leaves the list unchanged.
            mTripRecomdItem1.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4762,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    AppLogger.getInstance().logTrace("cx_overseasTirp_tab");
                    adapter.replaceData(overseasItems);
                    // Recorded after the swap so the next setData shows this tab's refilled list.
                    selectedTab = 0;
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            mTripRecomdItem2.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4763,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    AppLogger.getInstance().logTrace("cx_domesticTrip_tab");
                    adapter.replaceData(domesticItems);
                    selectedTab = 1;
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            mTripRecomdItem3.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4764,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    AppLogger.getInstance().logTrace("cx_flyingMan_tab");
                    adapter.replaceData(flyingItems);
                    selectedTab = 2;
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The section is made visible only after the lists, the link and the listeners are in
            // place.
            mTripRecomdRoot.setVisibility(VISIBLE);
        } else {
            mTripRecomdRoot.setVisibility(GONE);
        }
    }
}
