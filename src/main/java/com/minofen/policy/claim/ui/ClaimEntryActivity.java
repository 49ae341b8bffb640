/*
 * Shows a list of claim entry points. Two built-in entries appear at once, then a presenter
 * request replaces them with the server's list when it returns data. One adapter is created on
 * first display; after that the activity only swaps the adapter's entries and refreshes it. A new
 * intent reruns the request.
 */
package com.minofen.policy.claim.ui;

import android.content.Intent;

import butterknife.BindView;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.claim.api.ClaimEntrancePresenter;
import com.minofen.policy.claim.adapter.ClaimEntryAdapter;
import com.minofen.policy.claim.data.ClaimEntrance;
import com.minofen.policy.claim.data.ClaimEntranceResponse;

public class ClaimEntryActivity extends ActivityBase implements DataCallback {

    public static final String ACTION_URI = "zaapp://zai.claimapplication.old";
    @BindView(R.id.entry_list)
    VerticalRecyclerView entryList;
    ClaimEntranceResponse response;
    ClaimEntrance entrances[];
    ClaimEntryAdapter adapter;

    /**
     * Builds the defaults and attaches an adapter only while entrances is null; later calls just
     * refresh the list. If a response carries a null entranceList, entrances becomes null again,
     * so this rebuilds the two defaults with a fresh adapter.
     */
    private void createContentView() {
        if (entrances == null) {
            buildEntrances();
            adapter = new ClaimEntryAdapter(this, entrances);
            entryList.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    private void buildEntrances() {
        entrances = new ClaimEntrance[2];

        entrances[0] = new ClaimEntrance();
        entrances[0].imageUrl = ImageLoader.resourceUri(R.drawable.icon_claim_normal).toString();
        entrances[0].claimName = getResources().getString(R.string.normal_claim);
        entrances[0].claimDesc = "";
        entrances[0].goToUrl = "zaapp://zai.normal.claim";

        entrances[1] = new ClaimEntrance();
        entrances[1].imageUrl = ImageLoader.resourceUri(R.drawable.icon_claim_tuiyun).toString();
        entrances[1].claimName = getResources().getString(R.string.tuiyun_claim);
        entrances[1].claimDesc = "";
        entrances[1].goToUrl = "zaapp://zai.tuiyun.claim";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_claim_entry;
    }

    @Override
    protected PresenterBase createPresenter() {
        return initialize();
    }

    @Override
    protected void initData() {
        showTitle("理赔申请");
    }

    @Override
    protected void loadData() {
        // The defaults are shown before the request starts, so the list is not empty while
        // loading. This call also creates the adapter that onDataBack later needs for setEntries.
        createContentView();
        showLoading();
        ((ClaimEntrancePresenter) presenter).loadClaimEntrance(this);
    }

    @Override
    public void onDataBack(int code, Object object) {
        hideLoading();
        // A null result keeps whatever entries are already shown.
        if (object == null) {
            return;
        }
        response = (ClaimEntranceResponse) object;
        entrances = response.entranceList;
        adapter.setEntries(entrances);
        createContentView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads into the existing adapter without rebuilding the defaults.
        showLoading();
        ((ClaimEntrancePresenter) presenter).loadClaimEntrance(this);
    }

    /**
     * The return type must stay ClaimEntrancePresenter, because loadData and onNewIntent cast
     * presenter to it.
     */
    protected ClaimEntrancePresenter initialize() {
        return new ClaimEntrancePresenter();
    }

    @Override
    public void onNoData(int code, ResponseBase response) {
        // Only the loading indicator is cleared; the current list stays as it was.
        hideLoading();
    }

}
