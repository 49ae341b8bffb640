/*
 * Builds and fills a discover screen: a pull-to-refresh list whose header holds a banner block, a
 * question-and-answer section and a horizontal video strip, followed by news rows from
 * NewsListAdapter. initViews wires every view once. onResume and each pull-to-refresh call
 * requestData, which sends five requests tagged 10 to 14. Each response comes back through
 * onDataBack, which routes it by tag to its own bind method. The bind methods store the CMS items
 * and URLs that onClick later uses to navigate, so what a tap does depends on the latest response
 * for that section.
 */
package com.minofen.insurance.ui.fragment;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.views.recyclerview.BetterRecyclerView;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.NewsListAdapter;
import com.minofen.insurance.provider.FindProvider;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CMSProgramBean;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.search.api.SearchApi;
import com.minofen.user.search.data.FindAskInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the header views and as the DataCallback for every request. All
 * responses arrive on onDataBack, keyed by the integer tag passed when requesting.
 */
public class FindFragment extends FragmentBase implements View.OnClickListener, DataCallback {

    private LinearLayout listHeaderHead, askLayout1, askLayout2;
    private TextView horseTitle, horseDesc, horseSeeMore, askTitle, askDesc, askSeeMore, askEssence, askQuestionNum,
            askQuestion1, askQuestion2, askApplyNum1, askApplyNum2;
    private BetterRecyclerView horseList;
    private View headLine;
    private ViewGroup jifenMarket;
    private View headLine1, horseLine;
    /**
     * Targets filled by bindAskInfo and read by onClick. moreUrl is overwritten on every ask
     * response, while the other three keep earlier values when a response lacks the matching
     * entry.
     */
    private String moreUrl, essenceUrl1, essenceUrl2, stickyDetailUrl;
    public SimpleDraweeView topBanner;
    public SimpleDraweeView bannerLeft;
    public SimpleDraweeView bannerRight;
    public SimpleDraweeView freshUser;
    private SimpleDraweeView askBgImage;
    public ViewGroup freshUserLine;
    /**
     * Items behind the three banner slots, set by bindBanners and handed to CmsNavigator on click;
     * a null item makes its slot's tap do nothing.
     */
    private CMSItem topItem, leftItem, rightItem, freshUserItem;
    private MyPullDownRefreshLayout refresher;
    private LinearLayout horseLayout, askLayout, overHeader;
    private String deviceId;
    private ListView findList;
    /**
     * Drives the news rows of findList and is filled by the tag 14 response.
     */
    NewsListAdapter headerAdapter;

    private void initViews(View contentView) {
        refresher = (MyPullDownRefreshLayout) contentView.findViewById(R.id.refresher);
        refresher.isautoHeader = false;
        refresher.isautoFooter = true;
        // Pull gestures call back into PullRefreshHandler, which reloads every section.
        refresher.setDataRequestListener(new PullRefreshHandler());
        // The head2 view inside over_header and the head2 view inside the inflated list header are
        // both handed to NewsListAdapter below.
        overHeader = (LinearLayout) ((ViewGroup) contentView.findViewById(R.id.over_header)).
                findViewById(R.id.head2);
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.find_footer_layout, null, false);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_find_header, null, false);
        View listHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.item_travel_listheader, null, false);
        listHeaderHead = (LinearLayout) listHeaderView.findViewById(R.id.head2);
        findList = (ListView) contentView.findViewById(R.id.find_list);
        // Headers appear in the order added, so the banner, ask and video header sits above the
        // list header, both scroll with the news rows, and the footer follows the last row.
        findList.addHeaderView(headerView);
        findList.addHeaderView(listHeaderView);
        findList.addFooterView(footer);
        // Built after the headers and footer are attached to the ListView it receives; init is
        // called once here.
        headerAdapter = new NewsListAdapter(findList, getContext(), listHeaderHead, overHeader);
        headerAdapter.init();
        //积分商城
        jifenMarket = (ViewGroup) headerView.findViewById(R.id.ll_jifen_market);
        topBanner = (SimpleDraweeView) headerView.findViewById(R.id.find_top_banner);
        bannerLeft = (SimpleDraweeView) headerView.findViewById(R.id.find_banner_left);
        bannerRight = (SimpleDraweeView) headerView.findViewById(R.id.find_banner_right);
        topBanner.setOnClickListener(this);
        bannerLeft.setOnClickListener(this);
        bannerRight.setOnClickListener(this);
        freshUserLine = (ViewGroup) headerView.findViewById(R.id.find_fresh_user_line);
        freshUser = (SimpleDraweeView) headerView.findViewById(R.id.find_fresh_user);
        headLine = headerView.findViewById(R.id.head_line);
        freshUser.setOnClickListener(this);
        askLayout = (LinearLayout) headerView.findViewById(R.id.ask_layout);
        askTitle = (TextView) headerView.findViewById(R.id.ask_title);
        askDesc = (TextView) headerView.findViewById(R.id.ask_desc);
        askSeeMore = (TextView) headerView.findViewById(R.id.ask_see_more);
        askSeeMore.setOnClickListener(this);
        View jingHuaLayout = headerView.findViewById(R.id.jinghua_layout);
        jingHuaLayout.setOnClickListener(this);
        askBgImage = (SimpleDraweeView) headerView.findViewById(R.id.ask_bg_image);
        askEssence = (TextView) headerView.findViewById(R.id.ask_jingxuan);
        askQuestionNum = (TextView) headerView.findViewById(R.id.ask_questionNum);
        askLayout1 = (LinearLayout) headerView.findViewById(R.id.ask_question_layout1);
        askLayout1.setOnClickListener(this);
        askQuestion1 = (TextView) headerView.findViewById(R.id.ask_question1);
        askApplyNum1 = (TextView) headerView.findViewById(R.id.ask_apply_num1);
        askLayout2 = (LinearLayout) headerView.findViewById(R.id.ask_question_layout2);
        askLayout2.setOnClickListener(this);
        askQuestion2 = (TextView) headerView.findViewById(R.id.ask_question2);
        askApplyNum2 = (TextView) headerView.findViewById(R.id.ask_apply_num2);
        headLine1 = headerView.findViewById(R.id.head_line1);
        horseLayout = (LinearLayout) headerView.findViewById(R.id.horse_layout);
        horseLine = headerView.findViewById(R.id.head_line2);
        horseTitle = (TextView) headerView.findViewById(R.id.horse_title);
        horseDesc = (TextView) headerView.findViewById(R.id.horse_desc);
        horseSeeMore = (TextView) headerView.findViewById(R.id.horse_see_more);
        horseSeeMore.setOnClickListener(this);
        View pagerContainer = headerView.findViewById(R.id.pagerContainer);
        horseList = (BetterRecyclerView) headerView.findViewById(R.id.horseList);
        horseList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Touches on the container around the strip are forwarded to the RecyclerView, so a swipe
        // that starts beside the visible cards still scrolls it; the list's return value decides
        // whether the event counts as consumed.
        pagerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return horseList.onTouchEvent(event);
            }
        });
        // The adapter starts with no items and reports a count of zero until bindHorseProgram
        // supplies them.
        horseAdapter = new HorseVideoAdapter();
        horseList.setAdapter(horseAdapter);
        deviceId = AppPackageUtil.getChannel();
        // Placeholder descriptions stay visible until the tag 12 and tag 11 responses overwrite
        // them through bindHorseProgram and bindProgram.
        horseDesc.setText("专业的马头给你讲保险知识");
        askDesc.setText("保险有疑问，快来马上问");
    }

    /**
     * Fills the ask section's title and description from the tag 11 program; a null program leaves
     * the current text, including the placeholder set in initViews.
     */
    private void bindProgram(CMSProgram program) {
        if (program != null) {
            askTitle.setText(program.title);
            askDesc.setText(program.seoDesc);
        }
    }

    private void bindAskInfo(FindAskInfoResponse findAskInfoResponse) {
        if (findAskInfoResponse != null) {
            // The section and its divider are hidden only when both the sticky and essence lists
            // are null or empty; one non-empty list is enough to show them.
            if ((findAskInfoResponse.essenceAsk == null || findAskInfoResponse.essenceAsk.size() == 0)
                    && (findAskInfoResponse.stickyAsk == null || findAskInfoResponse.stickyAsk.size() == 0)) {
                askLayout.setVisibility(View.GONE);
                headLine1.setVisibility(View.GONE);
            } else {
                askLayout.setVisibility(View.VISIBLE);
                headLine1.setVisibility(View.VISIBLE);
            }
            moreUrl = findAskInfoResponse.showMoreUrl;
            // The more-questions URL is saved in preferences under a fixed key as well as kept in
            // moreUrl, and both are overwritten even when the response carries null.
            PrefsUtil.putString("mashangwen_url", moreUrl);
            if (findAskInfoResponse.stickyAsk != null && findAskInfoResponse.stickyAsk.size() > 0) {
                // Only the first sticky question is shown. Its background image is replaced only
                // when a non-empty URL is supplied, so an empty one keeps the last image.
                FindAskInfoResponse.StickyAsk stickyAsk = findAskInfoResponse.stickyAsk.get(0);
                if (stickyAsk != null) {
                    if (!StringUtil.isEmpty(stickyAsk.backgroundImageUrl)) {
                        askBgImage.setImageURI(Uri.parse(stickyAsk.backgroundImageUrl));
                    }
                    stickyDetailUrl = stickyAsk.detailUrl;
                    askEssence.setText(stickyAsk.title);
                    // The answer count is concatenated with a fixed suffix, so 5 feedbacks show as
                    // 5个回答.
                    askQuestionNum.setText(stickyAsk.feedbacks + "个回答");
                }
            }
            if (findAskInfoResponse.essenceAsk != null && findAskInfoResponse.essenceAsk.size() > 0) {
                // With one essence question the second row becomes INVISIBLE rather than GONE, so
                // it keeps its space; with two or more, only the first two are shown.
                if (findAskInfoResponse.essenceAsk.size() == 1) {
                    askLayout2.setVisibility(View.INVISIBLE);
                    if (findAskInfoResponse.essenceAsk.get(0) != null) {
                        essenceUrl1 = findAskInfoResponse.essenceAsk.get(0).detailUrl;
                        askQuestion1.setText("#" + findAskInfoResponse.essenceAsk.get(0).title);
                        askApplyNum1.setText(findAskInfoResponse.essenceAsk.get(0).feedbacks + "个回答");
                    }
                } else if (findAskInfoResponse.essenceAsk.size() >= 2) {
                    askLayout2.setVisibility(View.VISIBLE);
                    // Both of the first two entries must be non-null. If either is null, neither
                    // row is updated and the previous texts and URLs remain.
                    if (findAskInfoResponse.essenceAsk.get(0) != null && findAskInfoResponse.essenceAsk.get(1) != null) {
                        essenceUrl1 = findAskInfoResponse.essenceAsk.get(0).detailUrl;
                        essenceUrl2 = findAskInfoResponse.essenceAsk.get(1).detailUrl;
                        askQuestion1.setText("#" + findAskInfoResponse.essenceAsk.get(0).title);
                        askApplyNum1.setText(findAskInfoResponse.essenceAsk.get(0).feedbacks + "个回答");
                        askQuestion2.setText("#" + findAskInfoResponse.essenceAsk.get(1).title);
                        askApplyNum2.setText(findAskInfoResponse.essenceAsk.get(1).feedbacks + "个回答");
                    }
                }
            }
        }
    }

    /**
     * Created once in initViews and refilled by bindHorseProgram on each tag 12 response.
     */
    private HorseVideoAdapter horseAdapter;

    /**
     * Binds the tag 12 result to the horizontal video strip. Anything other than a CMSProgram,
     * including null, hides the strip and its divider line, and a program with an empty or null
     * material list does the same.
     */
    private void bindHorseProgram(Object result) {
        if (result instanceof CMSProgram) {
            CMSProgram program = (CMSProgram) result;
            horseTitle.setText(program.title);
            horseDesc.setText(program.seoDesc);
            if (program.getMaterialVOList() != null && program.getMaterialVOList().size() > 0) {
                horseLayout.setVisibility(View.VISIBLE);
                horseLine.setVisibility(View.VISIBLE);
                List<CMSItem> items = program.getMaterialVOList();
                // Pad the list to at least three entries by repeating the first one
                while (items.size() < 3) {
                    items.add(items.get(0));
                }
                // After padding, the list holds at least three entries, and with more than four
                // only the first four are kept, so the strip shows three or four cards. For
                // example, [A] becomes [A, A, A], [A, B] becomes [A, B, A], and six items become
                // their first four.
                if (items.size() > 4) {
                    ArrayList<CMSItem> newItems = new ArrayList<>();
                    newItems.add(items.get(0));
                    newItems.add(items.get(1));
                    newItems.add(items.get(2));
                    newItems.add(items.get(3));
                    items = newItems;
                }

                // items cannot be null here because the size check above passed, so setItems
                // always takes the new list.
                horseAdapter.setItems(items);
            } else {
                horseLayout.setVisibility(View.GONE);
                horseLine.setVisibility(View.GONE);
            }
        } else {
            horseLayout.setVisibility(View.GONE);
            horseLine.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定顶部banner
     */
    private void bindBanners(List<CMSItem> rstBanners) {
        // Fills up to three banner slots from the tag 10 list: the first item goes to the top
        // banner, the second to the left and the third to the right. Entries past the third are
        // ignored, and a null list changes nothing.
        if (rstBanners != null) {
            if (rstBanners.size() == 0) {
                // An empty list hides the whole banner block, while the item fields keep their
                // earlier values.
                jifenMarket.setVisibility(View.GONE);
            } else if (rstBanners.size() == 1) {
                headLine.setVisibility(View.VISIBLE);
                jifenMarket.setVisibility(View.VISIBLE);
                topItem = rstBanners.get(0);
                // Unused slots have their items cleared, so tapping them does nothing.
                leftItem = null;
                rightItem = null;
                if (topItem != null && !TextUtils.isEmpty(topItem.getImgUrl())) {
                    // When the URL contains the buffer_img:: marker, the image is set from the
                    // local resource id bufferImageID and the URL is not loaded.
                    if (topItem.getImgUrl().contains("buffer_img::")) {
                        topBanner.setImageResource(topItem.bufferImageID);
                    } else {
                        topBanner.setImageURI(Uri.parse(topItem.getImgUrl()));
                    }
                    // The side images are cleared only inside this check, so a top item with no
                    // image URL leaves whatever the side slots showed before.
                    bannerLeft.setImageBitmap(null);
                    bannerRight.setImageBitmap(null);
                }
            } else if (rstBanners.size() == 2) {
                headLine.setVisibility(View.VISIBLE);
                jifenMarket.setVisibility(View.VISIBLE);
                topItem = rstBanners.get(0);
                leftItem = rstBanners.get(1);
                rightItem = null;
                if (topItem != null && !TextUtils.isEmpty(topItem.getImgUrl())) {
                    if (topItem.getImgUrl().contains("buffer_img::")) {
                        topBanner.setImageResource(topItem.bufferImageID);
                    } else {
                        topBanner.setImageURI(Uri.parse(topItem.getImgUrl()));
                    }
                }
                if (leftItem != null && !TextUtils.isEmpty(leftItem.getImgUrl())) {
                    if (leftItem.getImgUrl().contains("buffer_img::")) {
                        bannerLeft.setImageResource(leftItem.bufferImageID);
                    } else {
                        bannerLeft.setImageURI(Uri.parse(leftItem.getImgUrl()));
                    }
                }
                // The right slot is cleared here whatever the top and left items hold, unlike the
                // one-item case.
                bannerRight.setImageBitmap(null);
            } else {
                if (rstBanners != null && rstBanners.size() > 2) {
                    if (headLine != null) {
                        headLine.setVisibility(View.VISIBLE);
                    }
                    jifenMarket.setVisibility(View.VISIBLE);
                    topItem = rstBanners.get(0);
                    leftItem = rstBanners.get(1);
                    rightItem = rstBanners.get(2);
                    if (topItem != null && !TextUtils.isEmpty(topItem.getImgUrl())) {
                        if (topItem.getImgUrl().contains("buffer_img::")) {
                            topBanner.setImageResource(topItem.bufferImageID);
                        } else {
                            topBanner.setImageURI(Uri.parse(topItem.getImgUrl()));
                        }
                    }
                    if (leftItem != null && !TextUtils.isEmpty(leftItem.getImgUrl())) {
                        if (leftItem.getImgUrl().contains("buffer_img::")) {
                            bannerLeft.setImageResource(leftItem.bufferImageID);
                        } else {
                            bannerLeft.setImageURI(Uri.parse(leftItem.getImgUrl()));
                        }
                    }
                    if (rightItem != null && !TextUtils.isEmpty(rightItem.getImgUrl())) {
                        if (rightItem.getImgUrl().contains("buffer_img::")) {
                            bannerRight.setImageResource(rightItem.bufferImageID);
                        } else {
                            bannerRight.setImageURI(Uri.parse(rightItem.getImgUrl()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Bridges the refresh layout to refreshData; cancelling a pull does nothing.
     */
    class PullRefreshHandler implements MyPullDownRefreshLayout.PullDownListener {
        @Override
        public void onRefresh() {
            refreshData();
        }

        @Override
        public void onCancelRefresh() {
        }
    }

    /**
     * Wraps the inflated row, whose root must be a LinearLayout for the cast to succeed.
     */
    class HorseVideoHolder extends RecyclerView.ViewHolder {
        LinearLayout itemContainer;

        public HorseVideoHolder(View itemView) {
            super(itemView);
            itemContainer = (LinearLayout) itemView;
        }
    }

    /**
     * Adapter for the horizontal video strip; setItems replaces its list wholesale and rebinds
     * with notifyDataSetChanged.
     */
    class HorseVideoAdapter extends RecyclerView.Adapter<HorseVideoHolder> {

        public List<CMSItem> items;

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(HorseVideoHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public HorseVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public HorseVideoHolder createHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View root = inflater.inflate(R.layout.item_horse_video_v2, parent, false);
            HorseVideoHolder holder = new HorseVideoHolder(root);
            return holder;
        }

        /**
         * Looks up the title and image views on every bind instead of caching them in the holder.
         * A null item leaves the recycled row showing whatever it was last bound to, including its
         * click listener.
         */
        public void bindHolder(HorseVideoHolder holder, int position) {
            TextView titleLabel = (TextView) holder.itemView.findViewById(R.id.text);
            final SimpleDraweeView photo = (SimpleDraweeView) holder.itemView.findViewById(R.id.img);

            final CMSItem item = items.get(position);
            if (item != null) {
                titleLabel.setText(item.getName());
                photo.setImageURI(Uri.parse(item.getImgUrl()));
                photo.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The item is captured at bind time, so each card navigates to its own
                       // goToUrl through Router.
                       new Router().navigate(getContext(), item.getGoToUrl());
                   }
               });
            }
        }

        /**
         * A null list is ignored and the previous items stay displayed.
         */
        public void setItems(List<CMSItem> items) {
            if (items != null) {
                this.items = items;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Starts all five loads; the numeric tag passed to each is what onDataBack switches on, so a
     * tag changed here must change there too. Tag 13 goes through SearchApi instead of the
     * presenter, and each bind method touches only its own section.
     */
    private void requestData() {
        ((FindProvider) presenter).findHorseVideo(12, this);
        ((FindProvider) presenter).findMashangwenBanner(11, this);
        new SearchApi().requestFindAsk(13, this);
        ((FindProvider) presenter).findFxBanner(10, this);
        ((FindProvider) presenter).findToutiaoList(14, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_findv2;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createProvider so a subclass can supply another FindProvider; requestData
        // casts presenter back to FindProvider, so whatever is returned must be one.
        return createProvider();
    }

    @Override
    protected void initView() {
        // Wires all views once through initViews.
        initViews(contentView);
    }

    /**
     * Nothing loads here; data is requested from onResume and on pull-to-refresh instead.
     */
    @Override
    protected void initData() {

    }

    protected FindProvider createProvider() {
        return new FindProvider();
    }

    /**
     * The refresh indicator is finished before the requests are sent, so it does not wait for any
     * response.
     */
    void refreshData() {
        refresher.finishRefresh();
        requestData();
    }

    @Override
    public void onClick(View v) {
        // Routes taps by view id. Banner slots pass their stored CMSItem to CmsNavigator, while
        // the ask rows and see-more links navigate through Router to the URLs saved by
        // bindAskInfo.
        int id = v.getId();
        if (id == R.id.find_fresh_user) {
            if (freshUserItem != null) {
                CmsNavigator.getInstance().jump(getContext(), freshUserItem);
            }
        } else if (id == R.id.find_top_banner) {
            if (topItem != null) {
                CmsNavigator.getInstance().jump(getContext(), topItem);
            }
        } else if (id == R.id.find_banner_left) {
            if (leftItem != null) {
                CmsNavigator.getInstance().jump(getContext(), leftItem);
            }
        } else if (id == R.id.find_banner_right) {
            if (rightItem != null) {
                CmsNavigator.getInstance().jump(getContext(), rightItem);
            }
        } else if (id == R.id.ask_see_more) {
            new Router().navigate(getContext(), moreUrl);
        } else if (id == R.id.horse_see_more) {
            String baseUrl = "";
            // The switch is on a fixed literal, so only the prd branch runs, and the page path
            // below is always appended to that base URL.
            switch ("prd") {
                case "uat":
                    baseUrl = "https://appuat.insurer.example/portal/";
                    break;
                case "prd":
                    baseUrl = "https://app.insurer.example/portal/";
                    break;
                case "test":
                    baseUrl = "http://app.itest1.insurer.example/portal/";
                    break;
                default:
                    baseUrl = "";
                    break;
            }

            new Router().navigate(getContext(), baseUrl + "web/h5/cms/zaHeadVedio.html");
        } else if (id == R.id.ask_question_layout1) {
            new Router().navigate(getContext(), essenceUrl1);
        } else if (id == R.id.ask_question_layout2) {
            new Router().navigate(getContext(), essenceUrl2);
        } else if (id == R.id.jinghua_layout) {
            new Router().navigate(getContext(), stickyDetailUrl);
        }
    }

    @Override
    public void onDataBack(int callerTag, Object result) {
        switch (callerTag) {
            case 10:
                if (result instanceof CMS) {
                    CMS rstCms = (CMS) result;
                    if (rstCms.cmsProgram != null) {
                        bindBanners(rstCms.cmsProgram.getMaterialVOList());
                    }
                }
                break;
            case 12:
                bindHorseProgram(result);
                break;
            case 13:
                if (result instanceof FindAskInfoResponse) {
                    bindAskInfo((FindAskInfoResponse) result);
                }
                break;
            case 11:
                if (result instanceof CMS) {
                    CMS rstCms = (CMS) result;
                    bindProgram(rstCms.cmsProgram);
                }
                break;
            case 14:
                if (result instanceof CMSProgramBean) {
                    CMSProgramBean cmsProgram = (CMSProgramBean) result;
                    if (cmsProgram.getCmsProgram() != null && cmsProgram.getCmsProgram().size() > 0) {
                        if (cmsProgram.getCmsProgram().get(0) != null) {
                            // Only the first top-level program is used; its child program list
                            // becomes the news adapter's data, passed along with true.
                            headerAdapter.setData((ArrayList) ((CMSProgram) cmsProgram.getCmsProgram().get(0)).getChildProgramList(),
                                    true);
                        }
                    }
                }
                break;

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onNoData(int callerTag, ResponseBase result) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every section each time the fragment resumes, including the first time it is
        // shown.
        requestData();
    }
}
