/*
 * Lists the questions of one catalog in a ListView, and tapping a row opens QuestionDetailActivity
 * with that row's Question. The list first shows whatever AppGlobals.dataCache holds under
 * questionListKey plus the catalog, then is refreshed by getQuestionList. Replies arrive in
 * eventCallback with a String[] tag of request name and catalog, so several instances for
 * different catalogs can share the event stream while each acts only on its own. A refresh also
 * runs when the login state has changed since the last check, when the detail screen returns
 * RESULT_OK, and when the error view is tapped.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.widget.HeaderScrollHelper;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.Question;
import com.minofen.insurance.ui.activity.CarHomeActivity;
import com.minofen.insurance.ui.activity.QuestionDetailActivity;

@LogPageName(name = "QuestionFragment")
public class QuestionFragment extends FragmentBaseAll implements View.OnClickListener, HeaderScrollHelper.ScrollableContainer {

    public static String QUESITON_CATALOG = "KEY_CATALOG";
    public static final String QUESTiON_LOG = "QuestionFragment";
    ListView listView;
    TextView emptyMessageView;
    View errorView;
    View emptyView;
    Button actionButton;
    Question.QuestionResponse questionResponse;
    BaseAdapter adapter;
    /**
     * Used in the cache key, the request and the reply matching; eventCallback calls
     * catalog.equals, so it must be non-null by then.
     */
    String catalog;
    /**
     * Login state at the last fetch; onResume compares against it to decide whether to refetch.
     */
    boolean loggedIn;

    ActionBarPanel.BasePanelAdapter leftPanel, rightPanel;
    /**
     * Supplies the list to HeaderScrollHelper so it can follow the list's scroll position.
     */
    @Override
    public View getScrollableView() {
        return listView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each lifecycle log line is prefixed with the catalog so instances for different catalogs
        // can be told apart.
        Log.d(QUESTiON_LOG, catalog + "Fragment:onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(QUESTiON_LOG, catalog + "Fragment:onDetach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(QUESTiON_LOG, catalog + "Fragment:onCreateView");
        View view = inflater.inflate(R.layout.fragement_question, container, false);
        errorView = view.findViewById(R.id.newWorkErrorView);
        emptyView = view.findViewById(R.id.nodataView);
        emptyMessageView = (TextView) emptyView.findViewById(R.id.msgTxt);
        emptyMessageView.setText("还没有任何问题信息");
        actionButton = (Button) emptyView.findViewById(R.id.actionBt);
        actionButton.setVisibility(View.GONE);
        errorView.setOnClickListener(this);

        listView = (ListView) view.findViewById(R.id.listView);
        // The ListView shows emptyView by itself whenever getCount returns 0.
        listView.setEmptyView(emptyView);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when the response or any nested link is null, so getView is never
                // asked for rows without data.
                return questionResponse == null || questionResponse.questionProgram == null || questionResponse.questionProgram.questionList == null ? 0 : questionResponse.questionProgram.questionList.length;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                // The holder and click listener are set once per new row view. getView reassigns
                // holder.question on every bind, so a recycled row opens the question it currently
                // shows.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
                    convertView.setTag(holder);
                    holder.titleView = (TextView) convertView.findViewById(R.id.quesitonTxt);
                    convertView.setOnClickListener(QuestionFragment.this);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.question = questionResponse.questionProgram.questionList[position];
                holder.titleView.setText(holder.question.question);
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        return view;
    }

    private void setUpActionBarPanels() {
        leftPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable d = getResources().getDrawable(R.drawable.back_icon);
        leftPanel.addPanel(d, null);

        rightPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        rightPanel.addPanel(null, "违章信息");


        setActionBarPanel(leftPanel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View v, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    Intent intent = new Intent(getContext(), CarHomeActivity.class);
                    startLoginTransferActivity(intent);
                }
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(QUESTiON_LOG, catalog + "Fragment:onActivityCreated");
        setUpActionBarPanels();
        // The cached list is shown before the network reply, so the screen is filled at once on
        // later visits.
        questionResponse = (Question.QuestionResponse) AppGlobals.dataCache.get("", AppGlobals.questionListKey + catalog);
        loggedIn = getServiceDataMgr().isUserLogined();
        // Needs the adapter built in onCreateView, which Android runs before this method.
        refreshQuestionList();
        showProgress(true);
        getModuleDataServiceMgr().getQuestionList(catalog);
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.d(QUESTiON_LOG, catalog + "Fragment:onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(QUESTiON_LOG, catalog + "Fragment:onResume");
        boolean logged = getServiceDataMgr().isUserLogined();
        // Refetches only when the login state differs from the last fetch, for example after
        // logging in from the detail screen.
        if (logged != loggedIn) {
            loggedIn = logged;
            showProgress(true);
            getModuleDataServiceMgr().getQuestionList(catalog);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d(QUESTiON_LOG, catalog + "Fragment:onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.d(QUESTiON_LOG, catalog + "Fragment:onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(QUESTiON_LOG, catalog + "Fragment:onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d(QUESTiON_LOG, catalog + "Fragment:onDestroyView");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.d(QUESTiON_LOG, catalog + "Fragment:setUserVisibleHint");
    }

    /**
     * Notifies the adapter only when data is present; otherwise getCount already returns 0.
     */
    void refreshQuestionList() {
        if (questionResponse != null && questionResponse.questionProgram != null && questionResponse.questionProgram.questionList != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        String tag = "";
        String orginalTag = "";
        // The tag is expected to be a request name and a catalog. A non-array tag or a shorter
        // array leaves both empty, so no branch matches. For example, {"getQuestionList", "3"} is
        // handled only by the instance whose catalog is "3".
        if (eventTag instanceof String[]) {
            String[] array = (String[]) eventTag;
            if (array != null && array.length > 1) {
                tag = array[0];
                orginalTag = array[1];
            }
        }

        if ("getQuestionList".equals(tag) && catalog.equals(orginalTag) && eventID == 3028) {
            showProgress(false);
            if (resultCode == 0) {
                Question.QuestionResponse res = (Question.QuestionResponse) data;
                // Only a non-empty list is cached and kept; otherwise the current list stays and
                // notifyDataSetChanged lets the ListView check its empty view again.
                if (res != null && res.questionProgram != null && res.questionProgram.questionList != null && res.questionProgram.questionList.length > 0) {
                    AppGlobals.dataCache.put("", AppGlobals.questionListKey + catalog, res);
                    questionResponse = res;
                    errorView.setVisibility(View.GONE);
                    refreshQuestionList();
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // The error view appears only when nothing has been loaded; a failed refresh
                // leaves a shown list in place.
                if (questionResponse == null) {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.newWorkErrorView) {
            // Both placeholder views are hidden so only the progress indicator shows during the
            // retry.
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            showProgress(true);
            getModuleDataServiceMgr().getQuestionList(catalog);
        } else {
            Object tag = v.getTag();
            if (tag instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) tag;
                Intent intent = new Intent(getContext(), QuestionDetailActivity.class);
                intent.putExtra(QuestionDetailFragment.QUESITON_ITEM, holder.question);
                // Request code 1 is the one onActivityResult checks. The detail screen returns
                // RESULT_OK after feedback, which triggers a list reload.
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == getActivity().RESULT_OK) {
            showProgress(true);
            getModuleDataServiceMgr().getQuestionList(catalog);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void showProgress(boolean show) {
        super.showProgress(show, true);
    }

    /**
     * Attached to each row view as its tag; onClick recognises row taps by this type and takes the
     * Question from it.
     */
    static class ViewHolder {
        TextView titleView;
        Question question;
    }

}
