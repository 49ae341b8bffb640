/*
 * Lets the user pick an express company from a list fetched in onCreate and return it to the
 * caller. The reply arrives in eventCallback as event 3028 tagged with the action name; it
 * replaces expressNames and refreshes the adapter. Each row shows a radio button checked when its
 * position equals selectedIndex. Tapping a row or its button moves selectedIndex and redraws.
 * Back, from the action bar or the host activity, sets the chosen name as the result under
 * "key_express_default" and finishes.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.ExpressListInfo;
import com.minofen.insurance.ui.activity.ExpressCompanyActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;

import java.util.ArrayList;

@LogPageName(name = "ExpressCompanyFragment")
public class ExpressCompanyFragment extends FragmentBaseAll implements ZAActivityBase.OnBackPressDelegate {
    public static final String TAG = ExpressCompanyFragment.class.getSimpleName();

    ListView listView;
    ExpressListInfo expressListInfo;
    ArrayList<String> expressNames = new ArrayList<String>();
    /**
     * Starts at 0, so with no default from the activity the first row is preselected. It is set to
     * -1 in onActivityCreated when a default exists, and getView then assigns the first row whose
     * name equals that default.
     */
    int selectedIndex;

    ExpressCompanyActivity activity;
    BaseAdapter expressAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return expressNames == null ? 0 : expressNames.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call; convertView is not reused.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_express_entry, null);
            TextView nameView = (TextView) v.findViewById(R.id.express_name);
            nameView.setText(expressNames.get(position));
            RadioButton checkbox = (RadioButton) v.findViewById(R.id.checkbox);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            });
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            });

            // preselect the company passed in by the activity until the user picks one
            if (expressNames.get(position).equals(activity.expressDefault)) {
                if (selectedIndex == -1) {
                    selectedIndex = position;
                }
            }

            checkbox.setChecked(selectedIndex == position);
            return v;
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (ExpressCompanyActivity) getActivity();

        Drawable backIcon = getResources().getDrawable(R.drawable.back_icon);

        ActionBarPanel.BasePanelAdapter panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        panelAdapter.addPanel(backIcon, null);
        ActionBarPanel.BasePanelAdapter.onItemClickListener l = new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                                    View view, int position) {
                // Any panel click, regardless of side, runs the same back flow that returns the
                // selection.
                onBackPressed();
            }
        };
        setActionBarPanel(panelAdapter, null, l);
        setActionBarTitle(getString(R.string.select_express_company));

        // Only a non-empty default switches to "no selection yet"; otherwise the first row stays
        // selected.
        if (!TextUtils.isEmpty(activity.expressDefault)) {
            selectedIndex = -1;
        }

        activity.setBackPressDelegate(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request is sent in onCreate, after onAttach has obtained the data manager in the
        // base class.
        requestExpressCompanyList();
        showActionBar(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_express_company, null);
        initListView(v);
        return v;
    }

    void initListView(View v) {
        listView = (ListView) v.findViewById(R.id.express_list);
        listView.setAdapter(expressAdapter);
    }

    void requestExpressCompanyList() {
        getModuleDataServiceMgrVersion200().queryTuiyunExpressList();
    }

    @Override
    protected void onBackPressed() {
        // No result is set if the list is empty or nothing matched the default (index -1). The
        // activity finishes in every case.
        if (expressNames != null && expressNames.size() > 0 && selectedIndex >= 0) {
            Intent intent = new Intent();
            intent.putExtra("key_express_default", expressNames.get(selectedIndex));
            getActivity().setResult(Activity.RESULT_OK, intent);
        }

        getActivity().finish();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Tags that are not String[] fall through to the base class. A String[] tag with a
        // different action name returns false without reaching it.
        if (eventID == 3028 && eventTag instanceof String[]) {
            String[] extra = (String[]) eventTag;
            String actionName = extra[0];

            if ("queryTuiyunExpressList".equals(actionName)) {
                showProgress(false);
                if (resultCode == 0) {
                    expressListInfo = (ExpressListInfo) data;
                    if (expressListInfo != null) {
                        expressNames.clear();
                        // The list is rebuilt from scratch, in reply order, using only each
                        // company's name.
                        for (int i = 0; i < expressListInfo.expressCompanys.size(); i++) {
                            expressNames.add(expressListInfo.expressCompanys.get(i).companyName);
                        }
                        expressAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                return false;
            }

        }

        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        // Returns true after finishing, since onBackPressed already closed the activity.
        return true;
    }
}
