/*
 * Shows the user's task rewards, first from a cache and then from the network. When views are
 * bound it reads a FindRewardResponse saved under "key_myreward" and shows it at once; then each
 * resume asks MemberFindProvider for fresh rewards. A successful reply is written back to the same
 * cache key before it is shown, so the next launch starts from the latest data. showData alone
 * decides between the empty-state view and the adapter's rows, and it handles both the cached and
 * the fresh response. A cache hit also suppresses the loading indicator for later requests. Each
 * method first defers to a loaded patch through PatchProxy.
 */
package com.minofen.insurance.ui.activity.findv3;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ListUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.findv3.FindRewardAdapter;
import com.minofen.insurance.data.findv3.FindRewardResponse;
import com.minofen.insurance.provider.MemberFindProvider;
import com.minofen.user.data.CacheManager;

@NBSInstrumented
public class FindRewardActivity extends ActivityBase implements DataCallback {
    public static final String ACTION_URI = "zaapp://zai.alltasks.reward";
    // Robust hotfix redirect; when a patch is loaded, proxied methods are replaced by it
    public static ChangeQuickRedirect changeQuickRedirect;
    private FindRewardAdapter adapter;
    /**
     * Empty-state view, toggled only by showData.
     */
    private View defaultView;
    // Set when a cached response was shown, so the loading indicator is skipped
    private boolean hasCachedData=false;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8006, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Each resume requests rewards again, so the list refreshes whenever the screen returns to
        // the foreground.
        initData();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public MemberFindProvider initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8007, new Class[0],
                MemberFindProvider.class);
        if (result.isSupported) {
            return (MemberFindProvider) result.result;
        }
        return new MemberFindProvider();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8008, new Class[0], void.class).isSupported) {
            return;
        }
        bindViews(contentContainer);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8009, new Class[0], void.class).isSupported) {
            return;
        }
        // When a cached response is already on screen the spinner is skipped, but the request
        // still runs and refreshes the list quietly. hasCachedData is only ever set to true, so
        // after a cache hit no later resume shows loading.
        if(!hasCachedData) {
            showLoading();
        }
        ((MemberFindProvider) presenter).requestRewards(1, this);
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8010, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        showTitle("我的任务奖励");
        // Kept local, since only the adapter needs to be reachable after binding.
        RecyclerView recyclerView = view.findViewById(R.id.reward_list);
        defaultView = view.findViewById(R.id.default_view);
        adapter = new FindRewardAdapter(this);

        recyclerView.setAdapter(adapter);

        // Read after the adapter is attached so showData can pass the cached rows to it
        // immediately. A null result means nothing is cached under this key.
        FindRewardResponse cacheResponse = CacheManager.getUserValue("key_myreward", FindRewardResponse.class);
        if(cacheResponse!=null){
            hasCachedData=true;
        }
        // Called even when the cache is empty, so the default view stays visible until a reply
        // arrives.
        showData(cacheResponse);
    }

    private void showData(FindRewardResponse response){
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8011,
                new Class[]{FindRewardResponse.class}, void.class).isSupported) {
            return;
        }
        // A null response only shows the default view and leaves the adapter unchanged, so any
        // rows already displayed stay in it.
        if(response==null){
            defaultView.setVisibility(View.VISIBLE);
            return;
        }
        // For example, a response with 2 rows hides the default view and hands both rows to the
        // adapter. A response with no rows shows the default view, and its rows are still passed
        // to the adapter.
        if (ListUtils.isEmpty(response.rows)) {
            defaultView.setVisibility(View.VISIBLE);
        } else {
            defaultView.setVisibility(View.GONE);
        }
        adapter.setData(response.rows);
    }

    @Override
    public void onDataBack(int requestCode, Object object) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), object}, this, changeQuickRedirect, false, 8012,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        // Hidden before the type check so the indicator clears whatever object comes back.
        hideLoading();
        if (object instanceof FindRewardResponse) {
            FindRewardResponse response = (FindRewardResponse) object;
            // Saved before display so the cache always holds the latest successful reply, which
            // bindViews reads on the next launch.
            CacheManager.saveUserValue("key_myreward", response);
            showData(response);
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), responseBase}, this, changeQuickRedirect, false, 8013,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        // Only the indicator is cleared. The cached or earlier rows and the default view's state
        // stay as they were, and no message is shown.
        hideLoading();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_find_reward;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // When a patch handles the key event, its Object result is unboxed to the boolean return
        // value.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), keyEvent}, this, changeQuickRedirect,
                false, 8015, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8014, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8018, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8016, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8017, new Class[0], void.class).isSupported) {
            return;
        }
        // Only the state monitor is notified; no end marker is recorded after super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
