/*
 * Lists insurance clauses in a vertical RecyclerView, reading them from the "clauseList" extra of
 * the hosting activity's intent. Tapping a clause that has a non-empty URL opens that URL through
 * CmsItemNavigator. The list is read in onCreate, before onCreateView builds the adapter, so the
 * adapter receives it when it is constructed. The action bar gets a left back panel that finishes
 * the activity.
 */
package com.minofen.insurance.family.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.bububao.view.chart.BaseRecyclerAdapter;
import com.minofen.insurance.family.adapter.ItemSpaceDecoration;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

import familydata.ClauseInfo;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.List;

/**
 * 保险条款。
 * 
 */

public class FamilyInsuranceClauseFragment extends FragmentBaseAll {

    // View
    private RecyclerView recyclerView;

    // Data
    private List<ClauseInfo.ClauseItem> clauseList;
    ActionBarPanel.BasePanelAdapter panelAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, which hands this list to the adapter; if the extra is absent
        // the value is null and is passed on unchanged.
        clauseList = (List<ClauseInfo.ClauseItem>) getActivity().getIntent().getSerializableExtra("clauseList");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insurance_clause, container, false);

        initViews(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The action bar is set up here, after the fragment's view and the activity both exist.
        super.onActivityCreated(savedInstanceState);

        initActionBar();
    }

    private void initActionBar() {
        panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawableLeft = getResources().getDrawable(R.drawable.back_icon);
        panelAdapter.addPanel(drawableLeft, null);

        setActionBarPanel(panelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                @Override
                public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {

                    if (panelType == ActionBarPanel.PanelSide.LEFT) {
                        getActivity().finish();
                    }
                }
            });
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.content_recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds dim1 pixels of spacing between rows through ItemSpaceDecoration.
        recyclerView.addItemDecoration(new ItemSpaceDecoration(getContext(), getContext().getResources()
                .getDimensionPixelSize(R.dimen.dim1)));
        recyclerView.setAdapter(new ClauseAdapter(getContext(), clauseList));
    }

    /**
     * BaseRecyclerAdapter keeps the list as dataList and the context as context; onBindViewHolder
     * reads dataList by position.
     */
    class ClauseAdapter extends BaseRecyclerAdapter<ClauseInfo.ClauseItem> {

        public ClauseAdapter(Context context, List<ClauseInfo.ClauseItem> data) {
            super(context, data);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
            View view = LayoutInflater.from(FamilyInsuranceClauseFragment.this.getContext())
                    .inflate(R.layout.family_policy_clause_item, parent, false);
            return new ClauseItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ClauseInfo.ClauseItem item = dataList.get(position);

            ((ClauseItemViewHolder) holder).nameView.setText(item.itemName);

            // A new listener is set on every bind, so a recycled row always opens the item it
            // currently shows and not an earlier one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Items without a URL ignore taps; the URL is opened with the false flag.
                        if (!TextUtils.isEmpty(item.itemUrl)) {
                            CmsItemNavigator.with(ClauseAdapter.this.context).open((Object) item.itemUrl, false).start();
                        }
                    }
                });
        }
    }

    /**
     * Looks up the name TextView once for each row view, so binding does not have to search again.
     */
    class ClauseItemViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public ClauseItemViewHolder(View view) {
            super(view);

            nameView = (TextView) view.findViewById(R.id.name);

        }
    }
}
