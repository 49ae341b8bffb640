/*
 * Shows a list of common questions fetched from the data service under PART_CODE, and opens a
 * detail screen for the tapped question. onResume calls requestQuestionList, which sends the
 * request and shows progress. The answer arrives later through eventCallback, which stores it in
 * questionResponse, the one field QuestionAdapter reads from, and then attaches or refreshes the
 * adapter. A non-zero result code hides the content and shows an error view, and tapping that view
 * sends the request again.
 */
package com.minofen.insurance.module.lending.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.Question;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.CommonIssueDetailActivity;
import com.minofen.policy.list.ui.detail.ZAListView;

public class CommonIssueFragment extends FragmentBaseAll {
    ZAListView listView;

    QuestionAdapter adapter;

    /**
     * Shared by eventCallback, which replaces it, and QuestionAdapter, which reads it on every
     * call; it stays null until the first successful answer.
     */
    Question.QuestionResponse questionResponse;

    ViewGroup contentLayout;

    /**
     * Null until the first network error; showNetworkError creates it then and reuses it
     * afterwards.
     */
    View errorView;

    /**
     * Sent as the request key and checked again in eventCallback, so only answers to this request
     * update the list.
     */
    private static final String PART_CODE = "msj_commonquestion";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_common_issue, container, false);
		listView = (ZAListView) view.findViewById(R.id.lv_common_issue);
		contentLayout = (ViewGroup) view.findViewById(R.id.sv_main_layout);
		// Created here but attached to the list only in eventCallback, so the list stays empty
		// until data arrives.
		adapter = new QuestionAdapter();
		return view;
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUpBackActionBar adds a left back icon whose click finishes the hosting activity.
        setUpBackActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the detail screen fetches the list again.
        requestQuestionList();
    }

    void requestQuestionList() {
        // Only starts the request; the result comes back asynchronously through eventCallback,
        // which hides the progress again.
        getModuleDataServiceMgrVersion200().getQuestionList(PART_CODE);
        showProgress(true);
    }

    void setUpBackActionBar() {
        ActionBarPanel.BasePanelAdapter panel = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        panel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

        setActionBarPanel(panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                                    View view, int position) {
                getActivity().finish();
            }
        });
    }

    @Override
    public boolean eventCallback(final int eventID, final Object eventTag, final int resultCode,
                                 final String resultMsg, final Object result) {
        String tag = "";
        String method = "";
        // eventTag is read as a String array with the method name at index 0 and the tag at index
        // 1. Shorter arrays or other types leave both strings empty, so the check below fails and
        // the event only reaches the superclass.
        if (eventTag instanceof String[] && null != eventTag) {
            String[] paramValues = (String[]) eventTag;
            if (null != paramValues && paramValues.length > 1) {
                method = paramValues[0];
                tag = paramValues[1]; // tag
            }
        }

        // Handles only event 3028 for getQuestionList with this part code; every other event goes
        // straight to the superclass.
        if ("getQuestionList".equals(method) && PART_CODE.equals(tag) && eventID == 3028) {
            showProgress(false);
            if (resultCode == 0) {
                // A success whose result is not a QuestionResponse changes nothing on screen.
                if (result instanceof Question.QuestionResponse) {
                    questionResponse = (Question.QuestionResponse) result;
                    showContent();
                    // The first answer attaches the adapter. Later answers, for example after a
                    // resume or a retry, only notify it, because it already reads the new
                    // questionResponse.
                    if (listView.getAdapter() == null) {
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                showNetworkError();
            }
        }

        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, result);
    }

    class QuestionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while questionResponse, questionProgram or questionList is null, so a
            // missing answer yields an empty list; otherwise returns the array length.
            return questionResponse != null && questionResponse.questionProgram != null && questionResponse.questionProgram.questionList != null ? questionResponse.questionProgram.questionList.length
                    : 0;
        }

        @Override
        public Object getItem(int position) {
            // Uses the same null chain as getCount, returning null instead of indexing when there
            // is no data.
            return questionResponse != null && questionResponse.questionProgram != null && questionResponse.questionProgram.questionList != null ? questionResponse.questionProgram.questionList[position]
                    : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled: a row is inflated only when convertView is null, and its
            // ViewHolder is kept in the tag so the recycled path skips findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.common_issue_item, null);
                holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (questionResponse != null && questionResponse.questionProgram != null
                    && questionResponse.questionProgram.questionList != null) {
                final Question question = questionResponse.questionProgram.questionList[position];
                // A null entry leaves the text untouched; the click listener below is set either
                // way.
                if (question != null) {
                    holder.descText.setText(question.question);
                }
                // The listener is replaced on every bind, so a recycled row opens the question now
                // at its position, passed as the COMMONISSUE extra.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CommonIssueDetailActivity.class);
                        intent.putExtra("COMMONISSUE", question);
                        startActivity(intent);
                    }
                });
            }

            return convertView;
        }
    }

    void showContent() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        contentLayout.setVisibility(View.VISIBLE);
    }

    void showNetworkError() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            // Inflated only on the first failure and reused after that. Tapping it calls
            // requestQuestionList, which fetches the list again.
            errorView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestQuestionList();
                }
            });

            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
                // The error view is added to contentLayout's parent, so it takes the hidden
                // content's place in the same container. If contentLayout has no parent, the view
                // is created but never attached.
                if (contentLayout.getParent() != null) {
                    ((ViewGroup) contentLayout.getParent()).addView(errorView);
                }
            }
        }
    }

    private static class ViewHolder {
        TextView descText;
    }
}
