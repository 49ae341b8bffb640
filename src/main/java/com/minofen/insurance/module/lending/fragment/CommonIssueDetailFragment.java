/*
 * Shows one FAQ entry: the question and answer are read from the hosting activity's intent, as a
 * serializable Question stored under COMMONISSUE, and placed into two text views. The action bar
 * has a single back icon that finishes the activity.
 */
package com.minofen.insurance.module.lending.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.Question;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

public class CommonIssueDetailFragment extends FragmentBaseAll  {
    TextView questionView;
    TextView answerView;
    /**
     * Intent extra key under which the caller stores the Question to display.
     */
    public static final String COMMONISSUE = "COMMONISSUE";
    Question question;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_issue_detail, container, false);

        questionView = (TextView) view.findViewById(R.id.questionTxt);
        answerView = (TextView) view.findViewById(R.id.answerTxt);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already bound both text views by this point, so the texts can be set
        // here.
        applyDefaultActionBar();

        Intent intent = getActivity().getIntent();
        if(intent != null){
            // With no extra under COMMONISSUE this yields null, and both views keep their layout
            // text.
            question = (Question) intent.getSerializableExtra(COMMONISSUE);
        }
        if (question != null) {
            questionView.setText(question.question);
            answerView.setText(question.answer);
        }
    }

    void applyDefaultActionBar(){

        BasePanelAdapter leftBasePanelAdapter = new BasePanelAdapter(getActivity(), PanelSide.LEFT);
        Drawable leftDrawDable = getResources().getDrawable(R.drawable.back_icon);
        leftBasePanelAdapter.addPanel(leftDrawDable, null);

        // There is no right panel, so every click in the action bar is the back icon and finishes
        // the activity.
        setActionBarPanel(leftBasePanelAdapter, null, new BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(PanelSide panelType, BasePanelAdapter parent, View view, int position) {
                getActivity().finish();
            }
        });
    }
}
