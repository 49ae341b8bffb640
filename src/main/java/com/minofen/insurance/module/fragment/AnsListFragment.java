/*
 * Shows a paged list of CMS entries fetched under one fixed code, with pull-down to reload and
 * push-up to load more through MyRefreshLayout and a footer-wrapping adapter. A cached first page
 * is bound when the views are built. Each reply comes back through eventCallback, which replaces
 * or appends the data, advances pageNo, caches the first page and decides whether the load-more
 * footer shows. pageNo names the next page to request, and noMoreData stops further push-up
 * requests and adds a footer row to the list. Tapping a row opens that entry through
 * CmsItemNavigator.
 */
package com.minofen.insurance.module.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.List;

@LogPageName(name = "AnsListFragment")
public class AnsListFragment extends FragmentBaseAll {

    private final static String NEW_COMER_QUESTION_CODE = "horse_new_comer_question";
    private RecyclerView answerList;
    private CMS cms;
    private AnswerAdapter answerAdapter;
    private RecyclerViewWrapAdapter loadMoreAdapter;
    private MyRefreshLayout refreshLayout;
    /**
     * Set when a later page comes back empty or when any request fails. It is cleared only by a
     * non-empty first page. AnswerAdapter reads it to add the footer row.
     */
    volatile boolean noMoreData = false;
    /**
     * 1-based number of the next page to request. It goes up by one after each non-empty reply.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    // list请求回调
    MyRefreshLayout.DataRequest dataRequest = new MyRefreshLayout.DataRequest() {

        @Override
        public void onPullDown() {
            reloadFirstAnswerPage();
        }

        @Override
        public void onPushUp() {
            loadNextAnswerPage();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_list, container, false);
        initViews(view);
        return view;
    }

    private void reloadFirstAnswerPage() {
        // refreshing is cleared again at the end of eventCallback.
        refreshLayout.refreshing = true;
        // Resetting to 1 makes the reply replace the list instead of appending to it. noMoreData
        // is cleared only once that reply arrives non-empty.
        pageNo = 1;
        getModuleDataServiceMgr().getMainCMS(NEW_COMER_QUESTION_CODE, "1", pageSize + "", pageNo + "");

    }

    private void loadNextAnswerPage() {
        // With no more data, the push-up spinner ends at once and no request is sent.
        if (noMoreData){
            refreshLayout.finishRefreshAfter(0);
        } else {
            getModuleDataServiceMgr().getMainCMS(NEW_COMER_QUESTION_CODE, "1", pageSize + "", pageNo + "");
        }


    }

    private void initViews(View view) {
        refreshLayout = (MyRefreshLayout) view.findViewById(R.id.my_refresh_layout);
        refreshLayout.mNoPushUp = false;
        refreshLayout.setDataRequestListener(dataRequest);
        answerList = (RecyclerView) refreshLayout.findViewById(R.id.answer_list);
        answerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        cms = new CMS();
        answerAdapter = new AnswerAdapter(getContext());
        loadMoreAdapter = new RecyclerViewWrapAdapter(answerAdapter, getContext(),dataRequest);
        answerAdapter.setContent(cms);
        answerList.setAdapter(loadMoreAdapter);
        // This runs while pageNo is still 1, so the cached page replaces cms. If nothing is
        // cached, bindContent gets null and the adapter keeps its empty state.
        CMS cachedStaticMap = (CMS) AppGlobals.dataCache.get("common_data", AppGlobals.CACHE_KEY_NEW_COMER_QUESTION);
        bindContent(cachedStaticMap);
    }

    ActionBarPanel.BasePanelAdapter rightPanelAdapter3, leftPanelAdapter3;

    private void setupActionBar() {

        leftPanelAdapter3 = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable icon = getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter3.addPanel(icon, null);
        setActionBarPanel(leftPanelAdapter3, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });

        setActionBarTitle("新手答疑");
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void showProgress(boolean show) {
        super.showProgress(show, true);
    }

    /**
     * Page 1 replaces the held CMS. Later pages are appended to its content list, and the adapter
     * shows them because setContent gives it that same list.
     */
    private void bindContent(CMS cms) {
        if (pageNo == 1) {
            this.cms = cms;
        } else {
            if (this.cms != null && this.cms.getContentList() != null) {
                this.cms.getContentList().addAll(cms.getContentList());
            }
        }
        answerAdapter.setContent(this.cms);
        answerAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Any non-zero result code shows the message and sets noMoreData, which hides the footer.
        if (resultCode==0) {
            if (eventID == 3029) {
                CMS cms = (CMS) data;
                if (cms != null && !StringUtils.isEmpty(cms.getCode())) {
                    // Replies for other codes change no data, but the cleanup below still runs.
                    if (cms.getCode().equals(NEW_COMER_QUESTION_CODE)) {
                        if (cms.getContentList() == null || cms.getContentList().size() == 0) {
                            // An empty first page leaves both noMoreData and pageNo unchanged.
                            if (pageNo > 1) {
                                noMoreData = true;
                            }
                        } else {
                            bindContent(cms);
                            if (pageNo == 1) {
                                noMoreData = false;
                                AppGlobals.dataCache.put("common_data", AppGlobals.CACHE_KEY_NEW_COMER_QUESTION, cms);
                            }
                            // For example, a reload gets 10 items and pageNo becomes 2. Push-up
                            // then requests "2", which appends and moves pageNo to 3, and an empty
                            // page 3 sets noMoreData.
                            pageNo++;
                        }

                    }
                }
            }

        } else {
            showResultInfo(resultMsg);
            noMoreData  = true;
        }
        // This cleanup runs for every callback, whatever the event ID.
        refreshLayout.finishRefresh();
        refreshLayout.refreshing = false;
        answerAdapter.notifyDataSetChanged();
        if(noMoreData){
            loadMoreAdapter.hideFooter();
        }else{
            loadMoreAdapter.showFooter();
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    class AnswerViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, descText;


        public AnswerViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.answer_title);
            descText = (TextView) itemView.findViewById(R.id.answer_des);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {

            super(itemView);
        }
    }


    private class AnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<CMS.CMSItem> items;
        private LayoutInflater inflater;

        /**
         * A footer type is returned only for the extra row that is added once noMoreData is set.
         */
        private final int ITEM_TYPE_ANSWER = 0;
        private final int ITEM_TYPE_FOOTER = 1;

        public AnswerAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public void setContent(CMS content) {
            if (content != null && content.getContentList() != null) {
                this.items = content.getContentList();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case ITEM_TYPE_FOOTER:
                    holder = new FooterViewHolder(inflater.inflate(R.layout.footer_mypoint, parent, false));
                    break;
                case ITEM_TYPE_ANSWER:
                default:
                    holder = new AnswerViewHolder(inflater.inflate(R.layout.item_answer_info, parent, false));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AnsListFragment.AnswerViewHolder) {
                final AnsListFragment.AnswerViewHolder a = (AnsListFragment.AnswerViewHolder) holder;
                // The bounds check skips binding when the position is past the held items.
                if (items != null && position < items.size()) {
                    CMS.CMSItem item = items.get(position);
                    if (item != null) {
                        a.titleText.setText(item.getName());
                        if (item.getDesc() != null){
                            a.descText.setVisibility(View.VISIBLE);
                            a.descText.setText(item.getDesc());
                        }else{
                            a.descText.setVisibility(View.GONE);
                        }
                    }
                }

                // The position is read when the row is clicked, not when it is bound, so a shifted
                // row opens the right item. A row that is no longer in the adapter is ignored.
                a.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = a.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        CMS.CMSItem item = items.get(position);
                        if (item != null) {
                            CmsItemNavigator.with(getActivity()).from(AnsListFragment.this).open(item,false).start();
                        }

                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // For example, 12 items give a count of 12, or 13 once noMoreData adds the footer row.
            return items == null ? 0 : noMoreData ? items.size() + 1 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // With noMoreData set, only the position equal to items.size(), the row after the last
            // item, is the footer.
            return noMoreData ? (position == items.size() ? ITEM_TYPE_FOOTER : ITEM_TYPE_ANSWER) : ITEM_TYPE_ANSWER;
        }
    }
}
