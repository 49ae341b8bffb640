/*
 * Lists express company names fetched by queryTuiyunExpressList and lets the user pick one with a
 * radio row, returning the choice to the calling activity on leaving. onCreate sends the request.
 * The reply in eventCallback fills mData and refreshes the adapter, and getView checks the radio
 * at mSelectedPosition. Both the action-bar back arrow and the activity's back key, through the
 * registered delegate, end in onBackPressed. That method puts the chosen name under
 * key_express_default as a RESULT_OK result and finishes the activity.
 */
package com.minofen.insurance.module.version200.fragment;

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
import com.minofen.insurance.module.version102.fragment.FragmentBaseVersion102;
import com.minofen.insurance.ui.activity.ExpressCompanyActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;

import java.util.ArrayList;

@LogPageName(name = "ExpressCompanyFragment")
public class ExpressCompanyFragment extends FragmentBaseVersion102 implements ZAActivityBase.OnBackPressDelegate {

    public static final String TAG = ExpressCompanyFragment.class.getSimpleName();

    ListView mList;
    ExpressCompanyActivity mActivity;
    ArrayList<String> mData = new ArrayList<>();
    ExpressListInfo mExpressData;

    /**
     * Index into mData of the chosen row, where -1 means none yet. It starts at 0, so without an
     * activity default the first row is checked and returned.
     */
    int mSelectedPosition;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = (ExpressCompanyActivity)getActivity();
        ActionBarPanel.BasePanelAdapter panelLeft  = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable moreDraw = getResources().getDrawable(R.drawable.back_icon);
        panelLeft.addPanel(moreDraw, null);
        setActionBarPanel(panelLeft, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                ExpressCompanyFragment.this.onBackPressed();
            }
        });
        setActionBarTitle(getString(R.string.select_express_company));
        if(!TextUtils.isEmpty(mActivity.expressDefault)) {
            // Setting -1 lets getView preselect the row whose name equals the activity default
            // once rows are bound.
            mSelectedPosition = -1;
        }
        // Routes the activity's back key into onBackPressedInActivity.
        mActivity.setBackPressDelegate(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request goes out before the view exists; the reply only fills mData and notifies the
        // adapter, so the order is safe.
        requestData();
        showActionBar(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_express_company, null);
        initViews(view);
        return view;
    }

    void initViews(View root) {
        mList = (ListView) root.findViewById(R.id.express_list);
        mList.setAdapter(mAdapter);
    }

    BaseAdapter mAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_express_entry, null);
            TextView tv = (TextView) itemView.findViewById(R.id.express_name);
            tv.setText(mData.get(position));
            RadioButton radio = (RadioButton) itemView.findViewById(R.id.checkbox);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picking a row rebinds every row, so only the new position keeps its radio
                    // checked.
                    mSelectedPosition = position;
                    notifyDataSetChanged();
                }
            });
            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectedPosition = position;
                    notifyDataSetChanged();
                }
            });
            // Preselect the activity's default express company until the user picks one
            if(mData.get(position).equals(mActivity.expressDefault) && mSelectedPosition == -1) {
                // The -1 check makes this happen only once; after any pick the default no longer
                // overrides it. If no name matches the default, the position stays -1 and leaving
                // returns no result.
                mSelectedPosition = position;
            }
            radio.setChecked(mSelectedPosition == position);
            return itemView;
        }
    };

    void requestData() {
        getModuleDataServiceMgrVersion200().queryTuiyunExpressList();
    }

    @Override
    protected void onBackPressed() {
        // A result is set only when there are rows and a valid selection; otherwise the activity
        // finishes without setting one here.
        if(mData != null && mData.size()> 0 && mSelectedPosition >= 0) {
            Intent data = new Intent();
            data.putExtra("key_express_default", mData.get(mSelectedPosition));
            getActivity().setResult(Activity.RESULT_OK, data);
        }
        getActivity().finish();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        boolean isHandled = false;
        // Event 3028 carries the API method name as the first element of a String[] tag.
        if(eventID == 3028 && eventTag instanceof String[])
        {
            String apiMethodName = ((String[])eventTag)[0];
            if(!"queryTuiyunExpressList".equals(apiMethodName))
            {
                // Replies for other methods return false at once and never reach the base class.
                return isHandled;
            }
            // Progress is hidden on success and failure alike; a failed reply leaves the current
            // list unchanged.
            showProgress(false);
            if(resultCode == 0) {
                mExpressData = (ExpressListInfo) data;
                if(mExpressData != null) {
                    // The list is rebuilt from scratch, so a repeated reply never duplicates
                    // names; rows follow the order of expressCompanys.
                    mData.clear();
                    for (int i=0; i<mExpressData.expressCompanys.size(); i++) {
                        mData.add(mExpressData.expressCompanys.get(i).companyName);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        isHandled = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);

        return isHandled;
    }

    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        // Returning true after finishing reports the back key as handled by this fragment.
        return true;
    }
}
