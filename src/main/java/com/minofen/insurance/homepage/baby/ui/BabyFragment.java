/*
 * Drives the baby tab of the home page. The tab has a strip of cards, one per family member, and
 * four content sections: server, mall, recommend and education. Each load first paints what
 * CacheUtils holds, then asks the BabyApi presenter for fresh data, and the replies arrive in
 * onDataBack keyed by the request constants. Cards load in rounds: a family reply clears cards,
 * bumps cardRound and sends one loadCardByContact per member, and onCardLoaded counts the answers
 * until the pager can show every card. A single card goes to the standalone BabyCardView instead
 * of the pager.
 */
package com.minofen.insurance.homepage.baby.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.za.tracking.StatsManager;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.HomeTopTabBaseFragment;
import com.minofen.insurance.homepage.baby.adapter.BabyCardInfiniteAdapter;
import com.minofen.insurance.homepage.baby.data.BabyCardBean;
import com.minofen.insurance.homepage.baby.data.BabyFamilyResponse;
import com.minofen.insurance.homepage.baby.data.BabyVaccineCacheKeys;
import com.minofen.insurance.homepage.baby.data.BabyVaccineResult;
import com.minofen.insurance.homepage.baby.data.CmsMyResourceBean;
import com.minofen.insurance.homepage.baby.presenter.BabyEducationPresenter;
import com.minofen.insurance.homepage.baby.presenter.BabyMallPresenter;
import com.minofen.insurance.homepage.baby.presenter.BabyRecommandPresenter;
import com.minofen.insurance.homepage.baby.presenter.BabyServerPresenter;
import com.minofen.insurance.homepage.baby.request.BabyApi;
import com.minofen.insurance.homepage.property.component.FamilyPropertyPageindicator;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BabyFragment extends HomeTopTabBaseFragment implements DataCallback {
    /**
     * Request type codes passed to the BabyApi calls and matched in onDataBack; requestCard tags
     * the fallback single-card load.
     */
    public static int requestFamily = 0;
    public static int requestCard = 1;
    public static int requestServer = 2;
    public static int requestMall = 3;
    public static int requestRecommand = 4;
    public static int requestEducation = 5;
    /**
     * Card loads answered in the current round; reset to 0 once it reaches cards.size() or a new
     * round starts.
     */
    int pendingCount = 0;
    /**
     * Current card load round; callbacks from an earlier round are ignored.
     */
    private int cardRound = 0;
    /**
     * Member count of the last multi-card answer. When a new answer's member count differs, the
     * pager goes back to the first page, so a changed family starts at card 0 while a repeat
     * refresh of the same family keeps the current page.
     */
    public int lastLoadedCount;
    @BindView(R.id.baby_card_viewpager)
    InfiniteViewPager mBabyCardViewpager;
    @BindView(R.id.baby_card_indicator)
    FamilyPropertyPageindicator mBabyCardIndicator;
    @BindView(R.id.baby_refresh_layout_wrapper)
    MyPullDownRefreshLayout mBabyRefreshLayoutWrapper;
    @BindView(R.id.baby_recommand)
    BabyRecommandPresenter mBabyRecommand;
    @BindView(R.id.baby_server)
    BabyServerPresenter mBabyServer;
    @BindView(R.id.baby_education)
    BabyEducationPresenter mBabyEducation;
    @BindView(R.id.baby_mall)
    BabyMallPresenter mBabyMall;
    @BindView(R.id.baby_card_single)
    BabyCardView mBabyCradView;
    /**
     * Cards shown in the pager or the single view. A family reply rebuilds this list in place, and
     * showCachedVaccine swaps it for the cached list.
     */
    private List<BabyCardBean> cards;
    private BabyCardInfiniteAdapter cardAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.baby_fragment_layout;
    }

    @Override
    protected PresenterBase createPresenter() {
        // The presenter is cast to BabyApi throughout, so getTab must keep returning a BabyApi.
        return getTab();
    }

    @Override
    protected void initView() {

        // Runs before cards exists; setupEmptyClick only reads the cache and registers the error
        // view.
        setupEmptyClick();
        setupRefresh();
        cards = new ArrayList<>();
        cardAdapter = new BabyCardInfiniteAdapter(getContext());
        mBabyCardViewpager.setAdapter(cardAdapter);
        // The indicator is attached before any cards are set; it learns of new pages later through
        // notifyDataSetChanged.
        mBabyCardIndicator.setViewPager(mBabyCardViewpager);
        mBabyCardIndicator.setColors("#FF4F7B", "#E6E6E6");

    }

    @Override
    public void onDataBack(final int type, Object data) {

        // A null reply is ignored for every type, so whatever the cache painted stays on screen.
        if (data != null) {
            if (type == requestFamily) {
                BabyFamilyResponse response = (BabyFamilyResponse) data;

                // Starts a new round: clearing cards, zeroing the counter and incrementing
                // cardRound make any callback still pending from the previous round return early,
                // because its captured round no longer matches.
                cards.clear();
                pendingCount = 0;
                final int round = ++cardRound;
                // Each member gets a card before any request goes out, so the indices line up and
                // replies can fill body by index in any order. Example with three members: each
                // answer calls onCardLoaded(1), pendingCount goes 1, 2, 3, and at 3 the pager
                // shows all cards and the counter resets.
                if (response != null && response.body != null && response.body.size() != 0) {
                    List<SingleFamilyMemberInfo> members = response.body;
                    for (SingleFamilyMemberInfo info : members) {
                        BabyCardBean bean = new BabyCardBean();
                        bean.memberInfos.add(info);
                        cards.add(bean);
                    }

                    for (int i = 0; i < members.size(); i++) {
                        final SingleFamilyMemberInfo info = members.get(i);

                        // Copied into a final local so the callback writes to this member's card.
                        final int index = i;

                        ((BabyApi) presenter).loadCardByContact(i, info.contactsId, new DataCallback() {
                            @Override
                            public void onDataBack(int type, Object object) {

                                if (round != cardRound) {
                                    return;
                                }
                                if (object != null) {
                                    BabyCardBean member = (BabyCardBean) object;
                                    cards.get(index).body = member.body;

                                    // With one member, the card is bound straight into the single
                                    // view on its own answer, without the counter.
                                    if (cards.size() == 1) {
                                        mBabyCardViewpager.setVisibility(View.GONE);
                                        mBabyCardIndicator.setVisibility(View.GONE);
                                        mBabyCradView.setVisibility(View.VISIBLE);
                                        mBabyCradView.bindData(cards, 0);
                                    } else {
                                        onCardLoaded(1);
                                        // On the first answer of a round, lastLoadedCount still
                                        // holds the previous family size; if it differs, the pager
                                        // jumps to page 0. The field is then updated, so later
                                        // answers in the same round do not jump again.
                                        if (lastLoadedCount != members.size()) {
                                            mBabyCardViewpager.setCurrentItem(0);
                                        }
                                        lastLoadedCount = members.size();
                                    }

                                    // The cache is rewritten with the whole list on each
                                    // successful answer, so it can hold cards whose body has not
                                    // arrived yet; showCachedVaccine reads it on the next refresh.
                                    BabyVaccineResult vaccineResult = new BabyVaccineResult();
                                    vaccineResult.listData = cards;
                                    CacheUtils.putObject(BabyVaccineCacheKeys.cacheKey(), vaccineResult);
                                    LogUtils.debug("getYiMiaoInfo onDataBack");
                                } else if (cards.size() != 1) {
                                    onCardLoaded(1);
                                }
                            }

                            @Override
                            public void onNoData(int type, ResponseBase object) {
                                if (round != cardRound) {
                                    return;
                                }
                                // A failed card request counts the same way; for a single member
                                // the card is bound without its body.
                                if (cards.size() == 1) {
                                    mBabyCardViewpager.setVisibility(View.GONE);
                                    mBabyCardIndicator.setVisibility(View.GONE);
                                    mBabyCradView.setVisibility(View.VISIBLE);
                                    mBabyCradView.bindData(cards, 0);
                                } else {
                                    onCardLoaded(1);
                                }
                            }
                        });
                    }
                } else {
                    // With no family members, the fallback card is fetched in the current round,
                    // and the cached cards are cleared so the next refresh starts from the empty
                    // card.
                    loadSingleCard();
                    CacheUtils.putObject(BabyVaccineCacheKeys.cacheKey(), null);
                }

            }
            // Section replies are bound and cached under the same keys their load methods read at
            // the next refresh.
            if (type == requestServer) {
                CmsMyResourceBean bean = (CmsMyResourceBean) data;

                bindServer(bean);
                CacheUtils.putObject("KeyBabyChildServerInfo", bean);
            }
            if (type == requestMall) {
                CmsMyResourceBean bean = (CmsMyResourceBean) data;

                bindMall(bean);
                CacheUtils.putObject("KeyBabyChildMallInfo", bean);
            }
            if (type == requestRecommand) {
                CmsMyResourceBean bean = (CmsMyResourceBean) data;

                CacheUtils.putObject("KeyBabyChildRecommandInfo", bean);
                bindRecommand(bean);
            }
            if (type == requestEducation) {
                CmsMyResourceBean bean = (CmsMyResourceBean) data;

                CacheUtils.putObject("KeyBabyChildEducation", bean);
                bindEducation(bean);
            }
        }
    }

    @Override
    public void onNoData(final int type, ResponseBase base) {
    }

    @Override
    protected void loadData2() {
        refreshData(true);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Sends a stats event each time the tab becomes visible.
        StatsManager.getInstance().uploadCustomEvent("AppMain_Point_Children");
    }

    @Override
    protected void refreshData() {
        // Refreshes only the cards; the sections keep what they show.
        super.refreshData();

        refreshData(false);
    }

    /**
     * When logged in, cached cards paint first and the family request replaces them; when logged
     * out, only the empty card shows and no card request is made. When data is true, the four
     * sections also paint from cache and request fresh content.
     */
    private void refreshData(boolean data) {
        if (UserManager.getInstance().isLoggedIn()) {
            showCachedVaccine();
            ((BabyApi) presenter).loadFamilyInfo(requestFamily, this);
        } else {
            showEmptyCard();
        }

        if (data) {
            loadServer();
            loadMall();
            loadRecommand();
            loadEducation();
        }
    }

    protected BabyApi getTab() {
        return new BabyApi();
    }

    private void showEmptyCard() {
        mBabyCardViewpager.setVisibility(View.GONE);
        mBabyCardIndicator.setVisibility(View.GONE);
        mBabyCradView.setVisibility(View.VISIBLE);
        mBabyCradView.bindData(null, 0);
    }

    private void showCachedVaccine() {
        final BabyVaccineResult vaccineResult = CacheUtils.getObject(BabyVaccineCacheKeys.cacheKey(), BabyVaccineResult.class);
        if (vaccineResult == null) {
            showEmptyCard();
        } else {
            // The cached list becomes the working list; the next family reply clears this same
            // list in place.
            cards = vaccineResult.listData;
            // Posted to the pager's message queue, so the views update after the current pass;
            // cards is read from the field when the runnable runs, not when it is posted.
            mBabyCardViewpager.post(new Runnable() {
                @Override
                public void run() {

                    if (cards.size() == 1) {
                        mBabyCardViewpager.setVisibility(View.GONE);
                        mBabyCardIndicator.setVisibility(View.GONE);
                        mBabyCradView.setVisibility(View.VISIBLE);
                        mBabyCradView.bindData(cards, 0);
                    } else {
                        cardAdapter.setCards(cards);
                        mBabyCardIndicator.notifyDataSetChanged();
                        mBabyCradView.setVisibility(View.GONE);
                        mBabyCardIndicator.setVisibility(View.VISIBLE);
                        mBabyCardViewpager.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Reads regionName from the bean's extra-info JSON and sets it on the given view. A missing
     * key leaves the text unchanged, and malformed JSON only prints a stack trace.
     */
    public static void setRegionName(CmsMyResourceBean bean, TextView mBabyRegionName) {
        try {
            JSONObject jsonObject = new JSONObject(bean.getExtraInfo());
            if (jsonObject.has("regionName")) {
                String regionName = jsonObject.getString("regionName");
                mBabyRegionName.setText(regionName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindServer(CmsMyResourceBean bean) {

        // A null bean, a null list or an empty list all pass null, so each section receives either
        // null or a bean with at least one item; the three bind methods below follow the same
        // rule.
        if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
            mBabyServer.setData(null);
        } else {
            mBabyServer.setData(bean);
        }
    }

    private void bindEducation(CmsMyResourceBean bean) {

        if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
            mBabyEducation.setData(null);
        } else {
            mBabyEducation.setData(bean);
        }
    }

    private void bindMall(CmsMyResourceBean bean) {
        if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
            mBabyMall.setData(null);
        } else {
            mBabyMall.setData(bean);
        }
    }

    private void bindRecommand(CmsMyResourceBean bean) {
        if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
            mBabyRecommand.setData(null);
        } else {

            bean.getData();
            mBabyRecommand.setData(bean);
        }
    }

    private void onCardLoaded(int count) {
        // Adds answered cards to the round's tally. Once the tally equals cards.size(), the
        // adapter gets the full list, the pager and indicator replace the single view, and the
        // tally goes back to 0. A lower tally leaves the views as they were.
        pendingCount += count;
        if (cards.size() == pendingCount) {
            cardAdapter.setCards(cards);
            mBabyCardIndicator.notifyDataSetChanged();
            mBabyCradView.setVisibility(View.GONE);
            mBabyCardIndicator.setVisibility(View.VISIBLE);
            mBabyCardViewpager.setVisibility(View.VISIBLE);
            pendingCount = 0;
        }
    }

    private void loadSingleCard() {
        // Captures the current round, so if a later family reply bumps cardRound, this answer is
        // dropped.
        final int round = cardRound;
        ((BabyApi) presenter).loadBabyCard(requestCard, new DataCallback() {
            @Override
            public void onDataBack(int type, Object data) {
                if (data != null && round == cardRound) {

                    BabyCardBean bean = (BabyCardBean) data;
                    // Appended to the list the family reply cleared, so it is normally the only
                    // card.
                    cards.add(bean);

                    mBabyCardViewpager.setVisibility(View.GONE);
                    mBabyCardIndicator.setVisibility(View.GONE);
                    mBabyCradView.setVisibility(View.VISIBLE);
                    mBabyCradView.bindData(cards, 0);
                }
            }

            @Override
            public void onNoData(int type, ResponseBase object) {
                // A failure only logs the message; the view keeps its state.
                LogUtils.error(object.returnMsg);
            }
        });
    }

    private void setupRefresh() {
        // On pull, everything reloads and the refresh indicator closes at once, without waiting
        // for the replies.
        mBabyRefreshLayoutWrapper.refreshEnabled = true;
        mBabyRefreshLayoutWrapper.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            @Override
            public void onRefresh() {
                refreshData(true);
                mBabyRefreshLayoutWrapper.finishRefresh();
            }

            @Override
            public void onCancelRefresh() {
            }
        });
    }

    private void loadMall() {
        // The cached section is bound first so it is not blank while the request is in flight; the
        // reply replaces it through onDataBack. The other three load methods follow the same
        // pattern.
        CmsMyResourceBean mallBean = CacheUtils.getObject("KeyBabyChildMallInfo", CmsMyResourceBean.class);
        bindMall(mallBean);
        ((BabyApi) presenter).loadChoiceResources(requestMall, this);
    }

    private void loadRecommand() {
        CmsMyResourceBean mallBean = CacheUtils.getObject("KeyBabyChildRecommandInfo", CmsMyResourceBean.class);
        bindRecommand(mallBean);
        ((BabyApi) presenter).loadPolicyResources(requestRecommand, this);
    }

    private void loadEducation() {
        CmsMyResourceBean mallBean = CacheUtils.getObject("KeyBabyChildEducation", CmsMyResourceBean.class);
        bindEducation(mallBean);
        ((BabyApi) presenter).loadEducationResources(requestEducation, this);
    }

    private void loadServer() {
        CmsMyResourceBean serverBean = CacheUtils.getObject("KeyBabyChildServerInfo", CmsMyResourceBean.class);
        bindServer(serverBean);
        ((BabyApi) presenter).loadServiceResources(requestServer, this);
    }

    void setupEmptyClick() {
        // The error view appears only when no server section has ever been cached. Its click
        // reloads everything and removes the error view only if a network is connected; otherwise
        // the click does nothing.
        CmsMyResourceBean cmsMyResourceBean = CacheUtils.getObject("KeyBabyChildServerInfo", CmsMyResourceBean.class);
        if (cmsMyResourceBean == null) {
            showErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkConnected()) {
                        refreshData(true);
                        removeErrorView();
                    }
                }
            });
        }
    }
}
