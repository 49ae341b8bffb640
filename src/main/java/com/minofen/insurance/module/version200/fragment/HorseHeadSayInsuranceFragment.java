/*
 * Shows one screen built from three CMS parts: a top banner, a strip of newcomer answers and a
 * paged talent list. They sit inside a pull-to-refresh RecyclerView whose first row is a header
 * holding the banner and the answers. Requests go out through getMainCMS, and every reply returns
 * through eventCallback, which routes it by CMS code to initBanner, initAC or setTalentData.
 * mRequestCount tracks requests in flight, so reloads and paging start only when idle, and
 * pull-down and footers are restored once all replies arrive. Cached talent and answer data show
 * first; three failures on the initial load swap in a retry view.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.ui.activity.NewcomerAnsListActivity;
import com.minofen.insurance.ui.view.BetterRecyclerView;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * bannerGroup, ansGroup, talentGroup and the other header views are fields of the fragment, but
 * they are assigned only inside the HeaderView constructor. They stay null until the RecyclerView
 * creates its header row.
 */
@LogPageName(name = "HorseHeadSayInsuranceFragment")
public class HorseHeadSayInsuranceFragment extends FragmentBaseVersion200 implements View.OnClickListener {

    private LayoutInflater layoutInflater;
    private ActionBarPanel.BasePanelAdapter left_panel;
    private MyAdapter mTalentAdapter;
    private RecyclerView talentList;
    /**
     * First banner item, set by initBanner; a banner click in onClick jumps to it.
     */
    private CMS.CMSItem freshData;
    /**
     * Talent data backing MyAdapter: setTalentData replaces it on page 1 and appends to it on
     * later pages.
     */
    private CMS infoData;
    private RecyclerViewWrapAdapter mWrapAdapter;
    private ViewGroup ansHead;
    private TextView ansTitle;
    private TextView talentTitle;
    private ViewGroup talentGroup;
    private BetterRecyclerView newcomerAns;
    private AnsAdapter ansAdapter;
    private ViewGroup ansGroup;
    /**
     * Answer data read from the cache when the header is built. eventCallback compares a new
     * answer CMS's toString with it to skip redundant UI updates.
     */
    private CMS questionData;
    private ViewGroup bannerGroup;
    private SimpleDraweeView hoserBannerTop;
    private MyRefreshLayout pullToRefreshListView;
    /**
     * Number of getMainCMS requests still in flight. It goes up after each request and down in
     * eventCallback for tagged replies, and is reset to 0 once it reaches zero or below. New loads
     * start only when it is 0.
     */
    private AtomicInteger mRequestCount = new AtomicInteger(0);
    /**
     * When true, MyAdapter adds its own footer row after the talent items and the wrapper's footer
     * is hidden. It is set when the talent list has no more items or a failure shows a toast, and
     * cleared when page 1 returns items.
     */
    volatile boolean mNeedShowFooter = false;
    private static final String PART_BANNER = "horse_risk_banner";
    private static final String PART_QUESTION = "horse_new_comer_question";
    private static final String PART_TALENT = "horse_insurance_talent";

    /**
     * Tags that count against mRequestCount; filled in onCreate, so replies carrying any other tag
     * leave the counter alone.
     */
    private HashSet<String> mTagSet = new HashSet<>();
    /**
     * Limits error toasts to one per view creation; reset in onViewCreated.
     */
    private boolean controlToast = false;
    /**
     * True until the user pulls down or pushes up, so only failures on the initial load can bring
     * up the no-network view.
     */
    private boolean isFirst = true;
    /**
     * Failed replies counted since creation or the last retry; on the initial load the third
     * failure shows the no-network view.
     */
    private int mRequestFailedCount = 0;
    View mNoNetworkView;
    /**
     * Talent CMS from the local cache, shown before network data arrives; HeaderView also uses it
     * to decide whether the talent group starts visible.
     */
    private CMS mTalentCache;
    /**
     * Next talent page to request, starting at 1. It advances only when a page returns items and
     * is reset to 1 on pull-down or retry.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    private void addValidTagToSet() {
        mTagSet.add(PART_BANNER);
        mTagSet.add(PART_QUESTION);
        mTagSet.add(PART_TALENT);
    }

    /**
     * Returns false for any tag outside the three part codes.
     */
    boolean isValidTag(String tag) {
        return mTagSet != null ? mTagSet.contains(tag) : false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back icon on the left of the action bar; tapping it finishes the hosting activity.
        ActionBarPanel.BasePanelAdapter left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        left_panel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                getActivity().finish();
            }
        });
        setActionBarTitle("马头说保险");

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addValidTagToSet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_horsehead_say_insurance, container, false);
        layoutInflater = LayoutInflater.from(getContext());
        initView(v);
        return v;
    }

    private void initView(View v) {
        pullToRefreshListView = (MyRefreshLayout) v.findViewById(R.id.my_refresh_layout);
        // Push-up loading starts disabled. Pull-down is then toggled through mNoPullDown by
        // eventCallback and refreshDataWhenPullDown.
        pullToRefreshListView.mNoPushUp = true;
        pullToRefreshListView.setDataRequestListener(mRefreshListener);
        talentList = (RecyclerView) pullToRefreshListView.findViewById(R.id.insurance_talent_list);
        talentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        infoData = new CMS();
        mTalentAdapter = new MyAdapter(getContext());
        mTalentAdapter.setData(infoData);
        // The talent adapter is wrapped so the wrapper can show or hide its own footer.
        // mRefreshListener goes to both the wrapper and the refresh layout.
        mWrapAdapter = new RecyclerViewWrapAdapter(mTalentAdapter, getContext(), mRefreshListener);
        talentList.setAdapter(mWrapAdapter);
        // Cached talent data is shown at once; since currentPage is still 1, setTalentData makes
        // it the whole list.
        mTalentCache = (CMS)ZaDataCache.instance.getCacheData("common_data",ZaDataCache.HORSE_TALENT_INFO);
        setTalentData(mTalentCache);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        controlToast = false;
        isFirst = true;
        // Fires the three initial requests: talent page currentPage with pageSize items, the
        // banner with no paging, and answers page 1. Each call is followed by an increment, so
        // mRequestCount reads 3 until replies arrive.
        getModuleDataServiceMgr().getMainCMS(PART_TALENT,"1",pageSize +"",currentPage + "");
        mRequestCount.incrementAndGet();
        getModuleDataServiceMgr().getMainCMS(PART_BANNER, "", "", "");
        mRequestCount.incrementAndGet();
        getModuleDataServiceMgr().getMainCMS(PART_QUESTION, "1", pageSize + "", "1");
        mRequestCount.incrementAndGet();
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
        switch (v.getId()) {
            case R.id.horse_top_banner:
                // Jumps to the first banner item stored by initBanner.
                JumpManager.getInstance(getActivity()).setFragment(this).jump(freshData).commit();
                break;
            default:
                break;
        }
    }

    //Handle network callback event

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resultData) {
        // Runs for every reply, success or failure, so the progress indicator shown by a retry is
        // hidden here.
        showProgress(false);
        if (resultCode == 0) {
            // Only event 3029 is handled as a main CMS reply. Replies with other IDs still update
            // the counter and refresh state below.
            if (eventID == 3029) {
                /**
                 * Check the result of getting the main CMS
                 */
                showListView();

                // By now any successful 3029 reply has hidden the no-network view and shown the
                // list; the reply is then routed by its code.
                CMS cms = (CMS) resultData;

                if (cms != null) {
                    if (!Utils.isEmpty(cms.getCode()) && cms.getCode().equals(PART_BANNER)) {
                        /**
                         * @desc set cms of banner
                         */

                        if (cms.getContentList() != null && cms.getContentList().size() > 0) {
                            // Only non-empty banner lists reach initBanner, so an empty reply
                            // leaves the previous banner in place.
                            initBanner(cms.getContentList());
                        }

                    } else if (!Utils.isEmpty(cms.getCode()) && cms.getCode().equals(PART_QUESTION)) {
                        /**
                         * @desc set cms of answers , get the data then check for updating UI
                         */

                        String oldJson = questionData != null ? questionData.toString() : "";
                        //avoid update page when data is not changed
                        if (!oldJson.equals(cms.toString())) {
                            // Compared by toString against questionData, so an unchanged answer
                            // list causes no adapter reset.
                            initAC(cms);
                        }

                    } else if (!Utils.isEmpty(cms.getCode()) && cms.getCode().equals(PART_TALENT)) {
                        /**
                         * @desc set cms of talent
                         */

                        if (cms.getContentList() == null || cms.getContentList().size() == 0) {
                            // An empty first page means there are no talent items at all.
                            // setTalentData runs with mNeedShowFooter already true, which keeps
                            // the talent group visible with just the adapter's footer.
                            if (currentPage == 1) {
                                mNeedShowFooter = true;
                                setTalentData(cms);
                                mWrapAdapter.hideFooter();
                            }
                            // An empty later page marks the end of the list. Nothing is appended
                            // and currentPage stays put, so the next push-up ends at once in
                            // refreshDataWhenPushUp.
                            if (currentPage > 1) {
                                mNeedShowFooter = true;
                                mTalentAdapter.notifyDataSetChanged();
                                mWrapAdapter.hideFooter();
                            }

                        } else {
                            if (!TextUtils.isEmpty(cms.getTitle()) && talentTitle != null) {
                                talentTitle.setText(cms.getTitle());
                            }
                            // Replaces the list on page 1 and appends to it on later pages.
                            setTalentData(cms);
                            // Only page 1 is cached. It also clears the end-of-list flag so the
                            // wrapper footer returns for further paging.
                            if (currentPage == 1){
                                mNeedShowFooter = false;
                                ZaDataCache.instance.saveCacheData("common_data", ZaDataCache.HORSE_TALENT_INFO, cms);
                            }
                            // Advances only after items arrive; e.g. after page 1 returns 10
                            // items, the next push-up asks for page 2.
                            currentPage++;
                        }
                    }
                }
            }
        } else {
            // Failures of any of the three requests count toward the no-network threshold.
            mRequestFailedCount++;
            if (isFirst) {
                if (mRequestFailedCount == 3) {
                    showNoNetworkView();
                }
            }

            if (!controlToast){
                // Result codes 2 and 8 never produce a toast. Any other first failure shows its
                // message once and switches to the end-of-list footer.
                if (resultCode != 2 && resultCode != 8) {
                    controlToast = true;
                    showResultInfo(resultMsg);
                    mNeedShowFooter = true;
                }
            }

        }
        if (eventTag instanceof String) {
            String tag = (String) eventTag;

            // Only tagged replies for the three parts lower the counter.
            if (isValidTag(tag)) {
                mRequestCount.decrementAndGet();
            }

        }
        // Ends any refresh animation on every reply, even while other requests are pending.
        pullToRefreshListView.finishRefresh();
        ZALog.d("ZAHorseFragment", "mRequestCount: " + mRequestCount.intValue());
        // All requests are answered: a negative count is cleared, pull-down is allowed again and a
        // footer is chosen. E.g. after the initial three requests, the third reply takes the count
        // from 1 to 0 and runs this branch.
        if (mRequestCount.intValue() <= 0) {
            mRequestCount.set(0);
            pullToRefreshListView.mNoPullDown = false;
            if (mNeedShowFooter) {
                mWrapAdapter.hideFooter();
            }else{
                mWrapAdapter.showFooter();
            }
        } else {
            // While requests remain, pull-down stays blocked so a second batch cannot start.
            pullToRefreshListView.mNoPullDown = true;
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resultData);
    }

    private void showListView() {
        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(View.GONE);
        }
        if (pullToRefreshListView != null) {
            pullToRefreshListView.setVisibility(View.VISIBLE);
        }
    }

		/*
		 * @desc add talent data
		 */

    private void setTalentData(CMS cms) {
        ZALog.d("HorseFragment");
        if (cms != null && cms.getContentList() != null) {
            ZALog.d("HorseFragment" + "setTalentData" + cms.getContentList().size());
        } else {
            ZALog.d("HorseFragment" + "setTalentDatanull");
        }
        // talentGroup exists only after the header row is created; before that the visibility step
        // is skipped.
        if (
                talentGroup != null) {
            if (cms != null && cms.getContentList() != null && cms.getContentList().size() > 0) {

                talentGroup.setVisibility(View.VISIBLE);

            } else {
                // An empty or null list hides the talent section unless mNeedShowFooter is set.
                if (mNeedShowFooter) {
                    talentGroup.setVisibility(View.VISIBLE);
                } else {
                    talentGroup.setVisibility(View.GONE);
                }
            }
        }
        // Page 1 replaces infoData outright, even with null. Later pages append the new items to
        // infoData's list, and the adapter is then pointed at infoData again.
        if (currentPage == 1) {
            infoData = cms;
        } else {
            if (infoData != null && infoData.getContentList() != null) {
                infoData.getContentList().addAll(cms.getContentList());
            }
        }

        // MyAdapter.setData ignores a null CMS or null list, so the rows already shown stay in
        // that case.
        mTalentAdapter.setData(infoData);
        mTalentAdapter.notifyDataSetChanged();

    }
		/**
		 * @desc add banner data
		 */
    private void initBanner(List<CMS.CMSItem> contentList) {
        // Relies on the header row already existing, since bannerGroup and hoserBannerTop are
        // assigned in HeaderView.
        if (contentList.size() > 0) {
            bannerGroup.setVisibility(View.VISIBLE);
            // Only the first item is used as the banner; its image loads only when it has a URL.
            freshData = contentList.get(0);
            if (freshData != null) {
                if (!TextUtils.isEmpty(freshData.getImgUrl())) {
                    hoserBannerTop.setImageURI(Uri.parse(freshData.getImgUrl()));
                }
            }
        } else {
            bannerGroup.setVisibility(View.GONE);
        }
    }
		/*
		 * @desc add answer data
		 */

    private void initAC(CMS cms) {
        // A null or empty answer CMS hides the answer section. The adapter ignores a null or
        // list-less CMS, so only an empty list clears its rows; the reply is cached either way.
        if (cms == null || cms.getContentList() == null || cms.getContentList().size() == 0) {
            ansAdapter.setData(cms);
            ansAdapter.notifyDataSetChanged();
            ansGroup.setVisibility(View.GONE);
            ZaDataCache.instance.saveCacheData("common_data", ZaDataCache.HORSE_QUESTION, cms);
            return;
        }


        ansGroup.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(cms.getTitle())) {
            ansTitle.setText(cms.getTitle());
        }

        ansAdapter.setData(cms);
        ansAdapter.notifyDataSetChanged();
        ansHead.setVisibility(View.VISIBLE);
        ZaDataCache.instance.saveCacheData("common_data", ZaDataCache.HORSE_QUESTION, cms);
    }
    /**
     * Header row of the talent list. Its constructor binds the fragment's banner, answer and
     * talent views, sets up the horizontal answer strip and fills it from the cached answers. All
     * of this runs whenever RecyclerView creates the header holder.
     */
    class HeaderView extends RecyclerView.ViewHolder {
        public HeaderView(View itemView) {
            super(itemView);
            bannerGroup = (ViewGroup) itemView.findViewById(R.id.ll_horse_top);
            hoserBannerTop = (SimpleDraweeView) itemView.findViewById(R.id.horse_top_banner);
            ansGroup = (ViewGroup) itemView.findViewById(R.id.ll_ans_list);
            ansHead = (ViewGroup) itemView.findViewById(R.id.newcomer_ans_header);
            ansTitle = (TextView) itemView.findViewById(R.id.answer_header_name);
            newcomerAns = (BetterRecyclerView) itemView.findViewById(R.id.newcomer_ans);
            newcomerAns.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            talentGroup = (ViewGroup) itemView.findViewById(R.id.ll_talent_list);
            talentTitle = (TextView) itemView.findViewById(R.id.talent_title);
            //有缓存时显示
            if (mTalentCache != null){
                talentGroup.setVisibility(View.VISIBLE);
            }else {
                talentGroup.setVisibility(View.GONE);
            }

            ansAdapter = new AnsAdapter(getActivity());
            newcomerAns.setAdapter(ansAdapter);

            questionData = (CMS)ZaDataCache.instance.getCacheData("common_data",ZaDataCache.HORSE_QUESTION);

            initAC(questionData);
        }
    }

    class TalentViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView img;

        public TalentViewHolder(View itemView) {
            super(itemView);
            img = (SimpleDraweeView) itemView.findViewById(R.id.insurance_talent_image);
        }
    }

    class AnsHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imageView;

        public AnsHolder(View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.newcomer_ans_image);
        }
    }
    class FooterView extends RecyclerView.ViewHolder {
        public FooterView(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adapter for the talent list. Position 0 is the header and positions 1..n are talent items;
     * when mNeedShowFooter is set, one footer row follows at n+1.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_NORMAL_LAYOUT = 0;
        private final int TYPE_HEADER = 1;
        private final int TYPE_FOOTER = 2;
        private List<CMS.CMSItem> data;
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * Keeps the previous list when given a null CMS or a null content list.
         */
        public void setData(CMS cms) {
            if (cms != null && cms.getContentList() != null) {
                data = cms.getContentList();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_HEADER:
                    holder = new HeaderView(mInflater.inflate(R.layout.fragment_horsesay_head, parent, false));
                    break;
                case TYPE_FOOTER:
                    holder = new FooterView(mInflater.inflate(R.layout.footer_mypoint, parent, false));
                    break;
                default:
                    holder = new TalentViewHolder(mInflater.inflate(R.layout.item_insurance_talent, parent, false));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof TalentViewHolder) {
                // Offset by one because position 0 is the header row.
                final CMS.CMSItem item = data.get(position - 1);
                TalentViewHolder itemHolder = (TalentViewHolder) holder;
                if (item != null) {
                    // Item URLs containing the buffer_img:: marker use the item's local resource
                    // ID. Others show a placeholder first, then load the URL if there is one.
                    if (!Utils.isEmpty(item.getImgUrl()) && item.getImgUrl().contains("buffer_img::")) {
                        itemHolder.img.setImageResource(item.bufferImageID);
                    } else {
                        itemHolder.img.setImageResource(R.drawable.default_net_img);
                        if (!TextUtils.isEmpty(item.getImgUrl())) {
                            itemHolder.img.setImageURI(Uri.parse(item.getImgUrl()));
                        }
                    }
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpManager.getInstance(getActivity()).setFragment(HorseHeadSayInsuranceFragment.this).jump(item).commit();
                    }
                });

            } else if (holder instanceof HeaderView) {
                // The banner click is attached when the header is bound, using the fragment's
                // onClick.
                hoserBannerTop.setOnClickListener(HorseHeadSayInsuranceFragment.this);
            } else if (holder instanceof FooterView) {
            }

        }

        @Override
        public int getItemCount() {
            // E.g. with 5 items there are 6 rows without the footer (header plus items) and 7 with
            // it; with no data there are 1 or 2.
            return !mNeedShowFooter ? (data == null ? 1 : data.size() + 1) : (data == null ? 2 : data.size() + 2);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (mNeedShowFooter && position == (data == null ? 0 : data.size()) + 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_NORMAL_LAYOUT;
            }
        }
    }

    /**
     * Horizontal answer strip inside the header: answer rows followed by an optional more row.
     */
    class AnsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int TYPE_ANS = 0;
        private final int TYPE_MORE = 1;
        private final LayoutInflater mInflater;
        private List<CMS.CMSItem> mdata = new ArrayList<>();
        volatile boolean isHasMore = false;

        public AnsAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public void setData(CMS data) {
            if (data != null && data.getContentList() != null) {
                mdata.clear();
                // At most four answers are shown. Any more adds a trailing "more" row at position
                // 4, which opens NewcomerAnsListActivity. With four or fewer, mdata holds a copy
                // of the whole content list.
                if (data.getContentList().size() > 4) {
                    isHasMore = true;
                    for (int i = 0; i < 4; i++) {
                        mdata.add(data.getContentList().get(i));
                    }
                } else {
                    isHasMore = false;
                    mdata.addAll(data.getContentList());
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_MORE:
                    holder = new FooterView(mInflater.inflate(R.layout.footer_has_more, parent, false));
                    break;
                default:
                    holder = new AnsHolder(mInflater.inflate(R.layout.item_newcomer_answer, parent, false));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if(holder instanceof AnsHolder){
                AnsHolder itemHolder = (AnsHolder)holder;
                // The bounds check skips binding for positions past the stored answers.
                if (mdata != null && position < mdata.size()) {
                    CMS.CMSItem item = mdata.get(position);
                    if (item != null) {
                        String imageUrl  = item.getImgUrl();
                        // Empty URLs or URLs without the buffer_img:: marker are loaded as URIs,
                        // with an empty string for null. Marked URLs use the item's local resource
                        // ID.
                        if (Utils.isEmpty(imageUrl) || !imageUrl.contains("buffer_img::")) {
                            itemHolder.imageView.setImageURI(Uri.parse(imageUrl == null ? "" : imageUrl));
                        } else {
                            itemHolder.imageView.setImageResource(item.bufferImageID);
                        }
                    }
                }

                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time to find the clicked answer.
                        CMS.CMSItem clickedItem = mdata.get(position);
                        if (clickedItem != null) {
                            JumpManager.getInstance(getActivity()).setFragment(HorseHeadSayInsuranceFragment.this).jump(clickedItem).commit();
                        }
                    }
                });
            }else if(holder instanceof FooterView){
                // The more row reuses FooterView and opens the full answer list activity.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), NewcomerAnsListActivity.class);
                        startActivity(intent);
                    }
                });
            }



        }

        @Override
        public int getItemCount() {
            // E.g. with six answers, mdata keeps four and isHasMore adds one, giving five rows.
            return mdata == null ? 0 : (isHasMore ? (mdata.size() + 1) : mdata.size());
        }

        @Override
        public int getItemViewType(int position) {
            // The more row comes right after the last kept answer, at position 4 when four are
            // kept.
            if (isHasMore && position == mdata.size()) {
                return TYPE_MORE;
            } else {
                return TYPE_ANS;
            }
        }


    }

    /**
     * Pull-down reloads all three parts; push-up loads the next talent page.
     */
    MyRefreshLayout.DataRequest mRefreshListener = new MyRefreshLayout.DataRequest() {
        @Override
        public void onPullDown() {
            refreshDataWhenPullDown();
        }

        @Override
        public void onPushUp() {
            refreshDataWhenPushUp();
        }
    };

    void refreshDataWhenPushUp(){
        isFirst = false;
        // If the end of the list was reached and nothing is pending, the push-up just ends.
        // Otherwise, when idle, it blocks further push-ups and requests page currentPage.
        if (mNeedShowFooter && mRequestCount.intValue() == 0) {
            pullToRefreshListView.finishRefreshAfter(0);
        }else if( mRequestCount.intValue() == 0){
            //正在拉取数据
            pullToRefreshListView.mNoPushUp = true;
            getModuleDataServiceMgr().getMainCMS(PART_TALENT,"1",pageSize +"",currentPage + "");
            mRequestCount.incrementAndGet();
        }
    }
    /**
     * Ignored while any request is pending. Otherwise it blocks pull-down until eventCallback sees
     * the count reach zero, resets to page 1 and reloads all three parts.
     */
    void refreshDataWhenPullDown(){
        isFirst = false;
        //正在拉取数据
        if (mRequestCount.intValue() == 0) {
            //禁止PullDown状态
            pullToRefreshListView.mNoPullDown = true;
            currentPage = 1;
            getModuleDataServiceMgr().getMainCMS(PART_TALENT,"1",pageSize +"",currentPage + "");
            mRequestCount.incrementAndGet();
            getModuleDataServiceMgr().getMainCMS(PART_BANNER, "", "", "");
            mRequestCount.incrementAndGet();
            getModuleDataServiceMgr().getMainCMS(PART_QUESTION, "1", pageSize + "", "1");
            mRequestCount.incrementAndGet();

        }
    }
    /**
     * The first call inflates the error view, gives it a retry listener, hides the refresh layout
     * and adds the view to that layout's parent. Later calls only make it visible again.
     */
    void showNoNetworkView() {
            if (mNoNetworkView != null) {
                mNoNetworkView.setVisibility(View.VISIBLE);
            } else {
                mNoNetworkView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
                mNoNetworkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //正在拉取数据
                        if (mRequestCount.intValue() <= 0) {
                            // Retry runs only when no request is pending. It resets paging and the
                            // failure count and reissues all three requests, bringing
                            // mRequestCount back to 3.
                            showProgress(true);
                            currentPage = 1;
                            mRequestFailedCount = 0;
                            getModuleDataServiceMgr().getMainCMS(PART_TALENT,"1",pageSize +"",currentPage + "");
                            mRequestCount.incrementAndGet();
                            getModuleDataServiceMgr().getMainCMS(PART_BANNER, "", "", "");
                            mRequestCount.incrementAndGet();
                            getModuleDataServiceMgr().getMainCMS(PART_QUESTION, "1", pageSize + "", "1");
                            mRequestCount.incrementAndGet();
                        }
                    }
                });
                if (pullToRefreshListView != null) {
                    pullToRefreshListView.setVisibility(View.GONE);
                    if (pullToRefreshListView.getParent() != null) {
                        ((ViewGroup) pullToRefreshListView.getParent()).addView(mNoNetworkView);
                    }
                }
            }



    }


}
