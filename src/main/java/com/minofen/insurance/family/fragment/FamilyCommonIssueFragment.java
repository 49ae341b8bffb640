/*
 * Shows a scrolling list of question-and-answer pairs handed over by the hosting activity's intent
 * under "questionList", plus an action bar back icon that finishes the activity. onCreate reads
 * the list into the questions field, and onCreateView builds the RecyclerView with an
 * IssueAdapter. The adapter reads that field on every count and bind, so the list has to be in
 * place before the first layout pass. onActivityCreated then installs the action bar panel.
 */
package com.minofen.insurance.family.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

import gb.ClauseInfo;

import java.util.List;

/**
 * 常见问题
 */
public class FamilyCommonIssueFragment extends FragmentBaseAll {

    private RecyclerView issueRecycler;

    private IssueAdapter issueAdapter;

    /**
     * Read once in onCreate and never replaced; it is null when the intent carries no
     * "questionList" extra, which getItemCount turns into an empty list.
     */
    private List<ClauseInfo.QuestionItem> questions;

    ActionBarPanel.BasePanelAdapter actionBarPanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast of the serializable extra; an extra of another type fails here with a
        // ClassCastException.
        questions = (List<ClauseInfo.QuestionItem>) getActivity().getIntent().getSerializableExtra(
                "questionList");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_common_issue, container, false);
        setupRecyclerView(view);
        return view;
    }

    private void setupRecyclerView(View view) {
        issueRecycler = (RecyclerView) view.findViewById(R.id.issue_list);
        issueRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (issueRecycler.getAdapter() == null) {
            issueAdapter = new IssueAdapter();
            issueRecycler.setAdapter(issueAdapter);
        } else {
            issueAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
    }

    private void setupActionBar() {
        actionBarPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable leftDrawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarPanel.addPanel(leftDrawable, null);
        // Only a left-side back icon is added, and a tap on the left side finishes the whole
        // hosting activity, not just this fragment.
        setActionBarPanel(actionBarPanel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                    View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The item layout's root view is cast directly, so family_common_issue_item must have
            // a LinearLayout as its root, or holder creation throws.
            itemLayout = (LinearLayout) itemView;
        }
    }

    class IssueAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflate = LayoutInflater.from(parent.getContext());
            ItemViewHolder itemViewHolder = new ItemViewHolder(inflate.inflate(
                    R.layout.family_common_issue_item, parent, false));
            return itemViewHolder;
        }

        public void bindItem(final ItemViewHolder holder, int position) {
            TextView quesTxt = (TextView) holder.itemView.findViewById(R.id.questionTxt);
            TextView ansTxt = (TextView) holder.itemView.findViewById(R.id.answerTxt);

            // RecyclerView only asks for positions below getItemCount, so questions is non-null
            // here. A null item leaves the row showing whatever texts a recycled row held before.
            ClauseInfo.QuestionItem item = questions.get(position);
            if (item != null) {
                quesTxt.setText(item.question);

                // The answer is parsed as HTML markup. An empty or null answer clears the field so
                // that a recycled row does not keep a previous answer.
                if (!TextUtils.isEmpty(item.answer)) {
                    ansTxt.setText(Html.fromHtml(item.answer));
                } else {
                    ansTxt.setText("");
                }
            }
        }

        @Override
        public int getItemCount() {
            return questions == null ? 0 : questions.size();
        }
    }
}
