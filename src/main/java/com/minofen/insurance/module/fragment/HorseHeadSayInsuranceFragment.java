/*
 * Shows a screen made of one list: a header holding a single banner image, a horizontal strip of
 * newcomer answers and a talent section title, followed by paged talent items. When the view is
 * created it sends three CMS requests, for the banner, newcomer and talent tags, and counts the
 * outstanding ones in requestCount. eventCallback picks the section to update from each successful
 * result's CMS code and either replaces or appends talent pages. It decrements the counter only
 * for those three tags, and once the counter reaches zero it stops refreshing and shows or hides
 * the list footer according to talentListEmpty. Pull-down reloads all three sections from page one
 * and push-up asks for the next talent page; neither sends anything while a request is
 * outstanding, and cached data fills the screen before replies arrive.
 */
package com.minofen.insurance.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter.onItemClickListener;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.CMS.CMSItem;
import com.minofen.insurance.ui.activity.NewcomerAnsListActivity;
import com.minofen.insurance.ui.view.BetterRecyclerView;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;
import com.minofen.insurance.ui.view.MyRefreshLayout;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@LogPageName(name = "HorseHeadSayInsuranceFragment")
public class HorseHeadSayInsuranceFragment extends FragmentBaseAll implements OnClickListener {
    /**
     * Vertical talent list; its adapter is wrapperAdapter, which wraps talentAdapter and receives
     * the same dataRequest listener as refreshLayout.
     */
    private RecyclerView talentList;
    private SimpleDraweeView topBanner;
    /**
     * These header views are assigned only in the HeaderHolder constructor, so they stay null
     * until the list creates its position-0 header; showTalentData null-checks talentListLayout
     * before touching it.
     */
    private ViewGroup topLayout, ansListLayout, ansHeaderLayout, talentListLayout;
    private TextView ansHeaderName, talentTitle;
    private BetterRecyclerView ansRecyclerView;
    private MyRefreshLayout refreshLayout;
    private NewcomerAnswerAdapter newcomerAdapter;
    private TalentAdapter talentAdapter;
    /** 顶部广告 **/
    private CMSItem bannerItem;
    /**
     * Holds the CMS last loaded as page one; later pages are appended to talentAdapter.items
     * instead of to this object.
     */
    private CMS talentData;
    /** 新手问答的标题显示 **/
    private CMS newcomerCms;
    /**
     * Inflated on the first showNetworkError call and added beside refreshLayout; later calls only
     * make it visible again, and showContent hides it.
     */
    View networkErrorView;
    private ActionBarPanel.BasePanelAdapter actionBarAdapter;
    /**
     * Cached talent CMS read in initView; HeaderHolder uses whether it is non-null to choose the
     * talent section's first visibility.
     */
    private CMS talentCache;
    private RecyclerViewWrapAdapter wrapperAdapter;
    private LayoutInflater inflater;
    /**
     * Number of outstanding requests for the three tags: incremented after each getMainCMS call
     * and decremented in eventCallback for tracked tags. Refresh, paging and retry send nothing
     * unless it is zero.
     */
    private AtomicInteger requestCount = new AtomicInteger(0);

    /**
     * Set when a talent page comes back empty or an error message is shown; it gives TalentAdapter
     * an extra footer slot, hides the wrapper footer and stops paging.
     */
    volatile boolean talentListEmpty = false;

    private static final String RISK_BANNER_TAG = "horse_risk_banner";
    private static final String INSURANCE_TALENT_TAG = "horse_insurance_talent";
    private static final String NEWCOMER_QUESTION_TAG = "horse_new_comer_question";
    /**
     * The tags whose replies change requestCount; filled once in onCreate, so replies with any
     * other tag leave the counter alone.
     */
    private HashSet<String> pendingTags = new HashSet<String>();
    private void initRequestTags() {
        pendingTags.add(RISK_BANNER_TAG);
        pendingTags.add(NEWCOMER_QUESTION_TAG);
        pendingTags.add(INSURANCE_TALENT_TAG);
    }

    boolean isRequestTag(String tag) {
        return pendingTags != null? pendingTags.contains(tag) : false;
    }

    /**
     * Limits the error message to the first failure after each view creation; onViewCreated resets
     * it.
     */
    private boolean errorShown = false;
    /**
     * Stays true until the user first pulls or pushes; only during that first load can repeated
     * failures bring up the network error view.
     */
    private boolean initialLoad = true;
    /**
     * Counts failed callbacks; only the network-error retry resets it. On the first load, the
     * third failure (for example all three requests failing) shows the error view.
     */
    private int errorCount = 0;
    /**
     * Next talent page to request. It starts at 1 and grows by one after each non-empty talent
     * page, so after page one loads a push-up requests page "2".
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Left panel with a single back icon; clicking it finishes the host activity.
        BasePanelAdapter leftAdapter = new BasePanelAdapter(getActivity(), PanelSide.LEFT);
        leftAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

        setActionBarPanel(leftAdapter, null, new onItemClickListener() {

            @Override
            public void onItemClick(PanelSide panelType, BasePanelAdapter parent,
                                    View view, int position) {
                getActivity().finish();
            }
        });

        setActionBarTitle("马头说");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRequestTags();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_horsehead_say_insurance, container, false);
        this.inflater = LayoutInflater.from(getContext());
        // Reset so that a recreated view asks for talent page one again, and showTalentData
        // replaces rather than appends.
        pageIndex = 1;
        initView(v);
        return v;
    }

    private void initView(View v) {
        refreshLayout = (MyRefreshLayout) v.findViewById(R.id.my_refresh_layout);
        refreshLayout.mNoPushUp = false;
        refreshLayout.setDataRequestListener(dataRequest);
        talentList = (RecyclerView) refreshLayout.findViewById(R.id.insurance_talent_list);
        talentList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts the adapter with an empty CMS; if its content list is null, setData leaves items
        // unset and getItemCount counts only the header slot.
        talentData = new CMS();

        talentAdapter = new TalentAdapter(getContext());
        talentAdapter.setData(talentData);

        wrapperAdapter = new RecyclerViewWrapAdapter(talentAdapter, getContext(), dataRequest);

        talentList.setAdapter(wrapperAdapter);
        // 马头说优先从缓存获取
        talentCache = (CMS) AppGlobals.dataCache.get(AppGlobals.CMS_CACHE, AppGlobals.KEY_HORSE_TALENT);
        // pageIndex is 1 here, so the cached CMS replaces the adapter data; a null cache leaves
        // the adapter's previous items in place.
        showTalentData(talentCache);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        errorShown = false;
        initialLoad = true;

        // Three requests are sent and the counter is raised after each. The talent request passes
        // "1", pageSize and pageIndex as strings, and the banner request passes empty strings.
        getModuleDataServiceMgr().getMainCMS(INSURANCE_TALENT_TAG, "1", "" + pageSize, "" + pageIndex);
        requestCount.incrementAndGet();

        getModuleDataServiceMgr().getMainCMS(RISK_BANNER_TAG, "", "", "");
        requestCount.incrementAndGet();
        getModuleDataServiceMgr().getMainCMS(NEWCOMER_QUESTION_TAG, "1", "" + pageSize, "1");
        requestCount.incrementAndGet();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // Opens the banner item stored by showBanner, which is the first item of the last banner
        // reply.
        if (v.getId()==R.id.horse_top_banner) {
            CmsItemNavigator.with(getActivity()).from(this).open(bannerItem, false).start();
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
                                 String resultMsg, Object data) {

        // Progress is hidden on every callback, including event ids this method otherwise ignores.
        showProgress(false);

        if (resultCode == 0) {
            // Only successful results with event id 3029 are parsed; the CMS code inside the data,
            // not eventTag, decides which section is updated.
            if (eventID == 3029) {
                showContent();
                if (data != null) {
                    CMS cms = (CMS) data;
                    if (cms != null) {
                        if (!StringUtils.isEmpty((CharSequence) cms.getCode()) && cms.getCode().equals(RISK_BANNER_TAG)) {
                            if (cms.getContentList() != null && cms.getContentList().size() > 0) {
                                showBanner(cms.getContentList());
                            }
                        } else if (!StringUtils.isEmpty((CharSequence) cms.getCode())
                                && cms.getCode().equals(NEWCOMER_QUESTION_TAG)) {
                            // With no cached newcomer data oldCms stays empty, so the first reply
                            // is drawn unless its string form is also empty.
                            String oldCms = "";
                            if (newcomerCms != null) {
                                oldCms = newcomerCms.toString();
                            }
                            if (!oldCms.equals(cms.toString())) {
                                showNewcomerAnswers(cms);
                            }
                        } else if (!StringUtils.isEmpty((CharSequence) cms.getCode())
                                && cms.getCode().equals(INSURANCE_TALENT_TAG)) {
                            // A non-empty page is drawn and advances pageIndex, and page one is
                            // also cached and clears the empty flag. Example: page 1 with 10 items
                            // is cached and pageIndex becomes 2; page 2 with 3 items is appended
                            // and pageIndex becomes 3.
                            if (cms.getContentList() != null && cms.getContentList().size() != 0) {
                                if (!TextUtils.isEmpty(cms.getTitle()) && null != talentTitle) {
                                    talentTitle.setText(cms.getTitle());
                                }
                                showTalentData(cms);
                                if (pageIndex == 1) {
                                    talentListEmpty = false;
                                    AppGlobals.dataCache.put(AppGlobals.CMS_CACHE, AppGlobals.KEY_HORSE_TALENT, cms);
                                }
                                pageIndex++;
                            } else {
                                // An empty first page replaces the list with the empty result; an
                                // empty later page keeps the loaded items. Both hide the footer,
                                // and the flag stops further push-ups.
                                if (pageIndex == 1) {
                                    talentListEmpty = true;
                                    showTalentData(cms);
                                    wrapperAdapter.hideFooter();
                                }
                                if (pageIndex > 1) {
                                    talentListEmpty = true;
                                    talentAdapter.notifyDataSetChanged();
                                    wrapperAdapter.hideFooter();
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // After a pull or push initialLoad is false, so failures there never bring up the
            // network error view, whatever errorCount reaches.
            errorCount++;
            if (initialLoad && errorCount == 3) {
                showNetworkError();
            }
            // Result codes 2 and 8 show no message. Any other failure shows one message per view
            // creation and marks the talent list empty, which hides the footer.
            if (!errorShown && resultCode != 2
                && resultCode != 8) {
                errorShown = true;
                showResultInfo(resultMsg);
                talentListEmpty = true;
            }
        }

        // The counter falls only for replies tagged with one of the three request tags.
        if (eventTag instanceof String && isRequestTag((String)eventTag)) {
            requestCount.decrementAndGet();
        }

        refreshLayout.finishRefresh();
        AppLog.d("ZAHorseFragment", "mRequestCount: " + requestCount.intValue());
        // The counter is clamped at zero. When nothing is pending, refreshing ends and the footer
        // follows talentListEmpty; otherwise refreshing stays set.
        if (requestCount.intValue() <= 0) {
            requestCount.set(0);
            refreshLayout.refreshing = false;

            if (talentListEmpty) {
                wrapperAdapter.hideFooter();
            } else {
                wrapperAdapter.showFooter();
            }
        } else {
            refreshLayout.refreshing = true;
        }

        // The base class still receives every event after this handling.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    /**
     * Reverses showNetworkError: hides the error view if it exists and shows the refresh layout
     * again.
     */
    private void showContent() {
        if (null != networkErrorView) {
            networkErrorView.setVisibility(View.GONE);
        }
        if (null != refreshLayout) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showTalentData(CMS cms) {
       AppLog.log("HorseFragment");
        if (cms != null && cms.getContentList() != null) {
            AppLog.log("HorseFragment" + "setTalentData" + cms.getContentList().size());
        } else {
            AppLog.log("HorseFragment" + "setTalentData" + "null");
        }
        if (null != talentListLayout) {
            // The talent section is visible when the data has items or the list is marked empty,
            // and hidden otherwise.
            if (cms != null && cms.getContentList() != null && cms.getContentList().size() > 0) {
                talentListLayout.setVisibility(View.VISIBLE);
            } else if (talentListEmpty) {
                talentListLayout.setVisibility(View.VISIBLE);
            } else {
                talentListLayout.setVisibility(View.GONE);
            }
        }
        // Page one replaces both talentData and the adapter's copy. Later pages are appended to
        // the adapter's items only while talentData and its list are non-null; otherwise that page
        // is not added.
        if (pageIndex == 1) {
            talentData = cms;
            talentAdapter.setData(talentData);
        } else {
            if (talentData != null && talentData.getContentList() != null) {
                talentAdapter.items.addAll(cms.getContentList());
            }
        }
        talentAdapter.notifyDataSetChanged();
    }

    /**
     * eventCallback passes only non-empty lists here; only the first item is shown and kept for
     * clicks.
     */
    private void showBanner(List<CMSItem> items) {
        if (items.size() > 0) {
            topLayout.setVisibility(View.VISIBLE);
            bannerItem = items.get(0);
            if (bannerItem != null && !TextUtils.isEmpty(bannerItem.getImgUrl())) {
                topBanner.setImageURI(Uri.parse(bannerItem.getImgUrl()));
            }
        } else {
            topLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both branches write the reply to the cache, even an empty one, and the strip is shown only
     * when the reply has items. setData ignores a null CMS, so the previous items stay.
     */
    private void showNewcomerAnswers(CMS cms) {
        if (cms != null && cms.getContentList() != null && cms.getContentList().size() != 0) {
            ansListLayout.setVisibility(View.VISIBLE);
            // The title is set only when it is non-empty.
            if (!TextUtils.isEmpty(cms.getTitle())) {
                ansHeaderName.setText(cms.getTitle());
            }
            newcomerAdapter.setData(cms);
            newcomerAdapter.notifyDataSetChanged();
            ansHeaderLayout.setVisibility(View.VISIBLE);
            AppGlobals.dataCache.put(AppGlobals.CMS_CACHE, AppGlobals.KEY_NEWCOMER_QUESTION, cms);
        } else {
            newcomerAdapter.setData(cms);
            newcomerAdapter.notifyDataSetChanged();
            ansListLayout.setVisibility(View.GONE);
            AppGlobals.dataCache.put(AppGlobals.CMS_CACHE, AppGlobals.KEY_NEWCOMER_QUESTION, cms);
        }
    }

    /**
     * One listener shared by refreshLayout and wrapperAdapter: pull-down reloads everything and
     * push-up loads the next talent page.
     */
    MyRefreshLayout.DataRequest dataRequest = new MyRefreshLayout.DataRequest() {
        @Override
        public void onPullDown() {
            reloadAllSections();
        }

        @Override
        public void onPushUp() {
            loadNextTalentPage();
        }
    };


    /**
     * Does nothing while requests are pending. When idle with the list marked empty it just ends
     * the refresh at once; otherwise it requests talent page pageIndex.
     */
    void loadNextTalentPage() {
        initialLoad = false;
        if (talentListEmpty && requestCount.intValue() == 0) {
            refreshLayout.finishRefreshAfter(0);
        } else if (requestCount.intValue() == 0) {
            refreshLayout.mNoPushUp = false;
           getModuleDataServiceMgr().getMainCMS(INSURANCE_TALENT_TAG, "1", "" + pageSize, "" + pageIndex);
            requestCount.incrementAndGet();
        }
    }

    /**
     * Sends nothing unless idle; resetting pageIndex to 1 makes the talent reply replace the list
     * instead of appending to it.
     */
    void reloadAllSections() {
        initialLoad = false;

        if (requestCount.intValue() == 0) {
            refreshLayout.refreshing = true;
            pageIndex = 1;
            getModuleDataServiceMgr().getMainCMS(INSURANCE_TALENT_TAG, "1", "" + pageSize, "" + pageIndex);
            requestCount.incrementAndGet();

            getModuleDataServiceMgr().getMainCMS(RISK_BANNER_TAG, "", "", "");
            requestCount.incrementAndGet();
            getModuleDataServiceMgr().getMainCMS(NEWCOMER_QUESTION_TAG, "1", "" + pageSize, "1");
            requestCount.incrementAndGet();
        }
    }


    /**
     * On the first call it hides refreshLayout and adds the error view to the layout's parent.
     * Tapping that view while idle resets pageIndex and errorCount, shows progress and sends all
     * three requests again.
     */
    void showNetworkError() {
        if (null != networkErrorView) {
            networkErrorView.setVisibility(View.VISIBLE);
        } else {
            networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
            networkErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (requestCount.intValue()<=0) {
                        showProgress(true);
                        pageIndex = 1;
                        errorCount = 0;
                        getModuleDataServiceMgr().getMainCMS(INSURANCE_TALENT_TAG, "1", "" + pageSize, "" + pageIndex);
                        requestCount.incrementAndGet();

                        getModuleDataServiceMgr().getMainCMS(RISK_BANNER_TAG, "", "", "");
                        requestCount.incrementAndGet();
                        getModuleDataServiceMgr().getMainCMS(NEWCOMER_QUESTION_TAG, "1", "" + pageSize, "1");
                        requestCount.incrementAndGet();
                    }
                }
            });
            if (null != refreshLayout) {
                refreshLayout.setVisibility(View.GONE);

                if (null != refreshLayout.getParent()) {
                    ((ViewGroup) refreshLayout.getParent()).addView(networkErrorView);
                }
            }
        }
    }

    /**
     * Position 0 is the header, then the items, then one footer slot only while talentListEmpty.
     * Example: 3 items give a count of 4; with the flag set the count is 5 and position 4 is the
     * footer.
     */
    class TalentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_ITEM = 0;
        private final int TYPE_HEADER = 1;
        private final int TYPE_FOOTER = 2;

        private List<CMSItem> items;

        private LayoutInflater inflater;

        public TalentAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Copies the content list into a new ArrayList, so pages appended in showTalentData go
         * into the copy and not into the CMS's own list; a null CMS or null list keeps the old
         * items.
         */
        public void setData(CMS cms) {
            if (cms != null && cms.getContentList() != null) {
                items = new ArrayList<CMSItem>(cms.getContentList());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_HEADER:
                    holder = new HeaderHolder(
                            inflater.inflate(R.layout.fragment_horsesay_head, parent, false));
                    break;
                case TYPE_FOOTER:
                    holder = new FooterHolder(
                            inflater.inflate(R.layout.footer_mypoint, parent, false));
                    break;
                case TYPE_ITEM:
                default:
                    holder = new TalentHolder(inflater.inflate(R.layout.item_insurance_talent,
                            parent, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof TalentHolder) {
                // position 0 is the header
                final CMSItem item = items.get(position - 1);
                TalentHolder talentHolder = (TalentHolder) holder;
                if (item != null) {
                    // URLs containing the "buffer_img::" marker show the item's local
                    // bufferImageID resource; any other URL shows the default image first and then
                    // loads from the URL.
                    if (! StringUtils.isEmpty((CharSequence) item.getImgUrl()) && item.getImgUrl().contains("buffer_img::") ) {
                        talentHolder.image.setImageResource(item.bufferImageID);
                    } else {
                        talentHolder.image.setImageResource(R.drawable.default_net_img);
                        if (!TextUtils.isEmpty(item.getImgUrl())) {
                            talentHolder.image.setImageURI(Uri.parse(item.getImgUrl()));
                        }
                    }
                }
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CmsItemNavigator.with(getActivity()).from(HorseHeadSayInsuranceFragment.this).open(item, false).start();
                    }
                });
            } else if (holder instanceof HeaderHolder) {
                // topBanner is set in HeaderHolder, so binding the header routes banner clicks to
                // the fragment's onClick.
                topBanner.setOnClickListener(HorseHeadSayInsuranceFragment.this);
            } else if (holder instanceof FooterHolder) {

            }
        }

        @Override
        public int getItemCount() {
            if (talentListEmpty) {
                return items == null ? 2 : items.size() + 2;
            }
            return items == null ? 1 : items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The footer type applies only when the flag is set and the position is one past the
            // last item; every other non-zero position is an item.
            return position == 0 ? TYPE_HEADER
                : talentListEmpty && position == items.size() + 1 ? TYPE_FOOTER : TYPE_ITEM;
        }
    }

    /**
     * Constructing the header fills the fragment's header fields, gives the newcomer strip a
     * horizontal layout, creates newcomerAdapter and draws the cached newcomer data.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);

            topLayout = (ViewGroup) itemView.findViewById(R.id.ll_horse_top);
            topBanner = (SimpleDraweeView) itemView.findViewById(R.id.horse_top_banner);

            ansListLayout = (ViewGroup) itemView.findViewById(R.id.ll_ans_list);
            ansHeaderLayout = (ViewGroup) itemView.findViewById(R.id.newcomer_ans_header);
            ansHeaderName = (TextView) itemView.findViewById(R.id.answer_header_name);
            ansRecyclerView = (BetterRecyclerView) itemView.findViewById(R.id.newcomer_ans);
            ansRecyclerView.setLayoutManager(
                    new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            talentListLayout = (ViewGroup) itemView.findViewById(R.id.ll_talent_list);
            /**马头说**/
            talentTitle = (TextView)itemView.findViewById(R.id.talent_title);
            if (talentCache != null){
                talentListLayout.setVisibility(View.VISIBLE);
            } else {
                talentListLayout.setVisibility(View.GONE);
            }
            newcomerAdapter = new NewcomerAnswerAdapter(getActivity());
            ansRecyclerView.setAdapter(newcomerAdapter);

            newcomerCms = (CMS) AppGlobals.dataCache.get(AppGlobals.CMS_CACHE, AppGlobals.KEY_NEWCOMER_QUESTION);
            showNewcomerAnswers(newcomerCms);
        }
    }

    class TalentHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;

        public TalentHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.insurance_talent_image);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Horizontal strip that shows at most four newcomer items, with a "more" footer when the reply
     * held more than four.
     */
    class NewcomerAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_ITEM = 0;
        private final int TYPE_FOOTER = 1;
        /** 数据项 **/
        private List<CMSItem> items = new ArrayList<CMSItem>();
        private LayoutInflater inflater;
        volatile boolean  hasMore = false;

        public NewcomerAnswerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setData(CMS cms) {
            if (cms != null && cms.getContentList() != null) {
                items.clear();
                // show at most 4 entries, plus a "more" footer
                if (cms.getContentList().size() > 4) {
                    // Example: 6 entries keep items 0 to 3 and set hasMore, so getItemCount
                    // returns 5 and position 4 is the footer.
                    hasMore = true;
                    for (int i = 0; i < 4; i++) {
                        items.add(cms.getContentList().get(i));
                    }
                } else {
                    hasMore = false;
                    items.addAll(cms.getContentList());
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_FOOTER:
                    holder = new FooterHolder(inflater
                            .inflate(R.layout.footer_has_more, parent, false));
                    break;
                case TYPE_ITEM:
                default:
                    holder = new NewcomerAnswerHolder(inflater
                            .inflate(R.layout.item_newcomer_answer, parent, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NewcomerAnswerHolder) {
                final NewcomerAnswerHolder newcomerHolder = (NewcomerAnswerHolder) holder;
                if (items != null && position < items.size()) {
                    final CMSItem item = items.get(position);
                    if (item != null) {
                        String imgUrl = item.getImgUrl();
                        if (!StringUtils.isEmpty((CharSequence) imgUrl) && imgUrl.contains("buffer_img::")) {
                            newcomerHolder.image.setImageResource(item.bufferImageID);
                        } else {
                            newcomerHolder.image.setImageURI(TextUtils.isEmpty(imgUrl) ? null : Uri.parse(imgUrl));
                        }
                    }
                }
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's position when the click happens, so the opened item
                        // matches the row's current position rather than the one it had when
                        // bound.
                        int curPos = newcomerHolder.getAdapterPosition();
                        final CMSItem item = items.get(curPos);
                        if (item != null) {
                            CmsItemNavigator.with(getActivity()).from(HorseHeadSayInsuranceFragment.this).open(item, false).start();
                        }
                    }
                });
            } else if (holder instanceof FooterHolder) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "more" footer opens the full newcomer answer list.
                        Intent ansListIntent = new Intent(HorseHeadSayInsuranceFragment.this.getActivity(), NewcomerAnsListActivity.class);
                        startActivity(ansListIntent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The count is the item count, plus one for the footer when hasMore is set.
            return items == null ? 0 : hasMore ? items.size() + 1 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return (hasMore && position == items.size()) ? TYPE_FOOTER : TYPE_ITEM;
        }
    }

    class NewcomerAnswerHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;

        public NewcomerAnswerHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.newcomer_ans_image);
        }
    }
}
