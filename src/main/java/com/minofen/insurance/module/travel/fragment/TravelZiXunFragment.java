/*
 * Shows the full travel news list. onCreateView binds the layout, sends one CMS request for the
 * news key, then builds the refresh delegate and the list adapter. The reply arrives in
 * eventCallback, which hides the progress indicator and shows the error view on a non-zero result
 * code. It then passes the parsed entries to the list adapter.
 */
package com.minofen.insurance.module.travel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.travel.compnoent.IFragment;
import com.minofen.insurance.module.travel.compnoent.TravelDataConverter;
import com.minofen.insurance.module.travel.compnoent.TravelRefreshDelegate;
import com.minofen.insurance.module.travel.compnoent.zixun.TravelZiXunListDelegate;
import com.minofen.insurance.ui.view.MyPullDownRefreshLayout;

public class TravelZiXunFragment extends FragmentBaseAll implements IFragment {

    /**
     * This is the same key the main travel fragment uses for its news strip. eventCallback only
     * handles replies tagged with it.
     */
    private static String moduleKey = "knowledgeBanner";
    @Bind(R.id.refresher) MyPullDownRefreshLayout mRefresher;
    @Bind(R.id.newWorkErrorView) View mNetErrorView;
    @Bind(R.id.rl_action_bar) View mNetErrorTitle;
    @Bind(R.id.title) TextView mNetErrorTitleText;
    @Bind(R.id.zixun_list) ListView mZixunList;

    private TravelDataConverter dataConverter;
    private TravelRefreshDelegate refreshDelegate;
    private TravelZiXunListDelegate listDelegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_travel_zixun, null);
        ButterKnife.bind(this, rootView);
        requestZiXunData();
        setupRefreshAndList();
        return rootView;
    }


    private void requestZiXunData() {
        // The converter is created before the request goes out, so it exists before any reply can
        // arrive.
        dataConverter = new TravelDataConverter(getContext());
        getData();
    }

    @Override
    public void getData() {
        // Uses the same five-slot array as the main fragment's news request: the key, three nulls
        // and "travel".
        getModuleDataServiceMgr().requestCmsData(new String[]{moduleKey, null, null, null, "travel"});
        showProgress(true);
    }

    private void setupRefreshAndList() {
        setupRefresh();
        setupList();
    }

    private void setupRefresh() {
        refreshDelegate = new TravelRefreshDelegate(mRefresher, this, mNetErrorView, mNetErrorTitle, mNetErrorTitleText)
                .setTitle("旅行资讯");
    }


    private void setupList() {
        listDelegate = new TravelZiXunListDelegate(mZixunList, getContext()).attachToList();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {

        // Replies with another tag, or whose data is not a CMS root, are left unhandled. Null data
        // also fails the instanceof check.
        if (!moduleKey.equals(eventTag) || !(data instanceof CMS.CMSRoot)) {
            return false;
        }

        // A non-zero result code shows the error view but does not stop the list update below.
        if (resultCode != 0) {
            refreshDelegate.showError(true);
        }
        showProgress(false);
        // setItems ignores a null result, leaving earlier entries in place.
        listDelegate.setItems(dataConverter.parseZiXun(data));

        return true;
    }
}
