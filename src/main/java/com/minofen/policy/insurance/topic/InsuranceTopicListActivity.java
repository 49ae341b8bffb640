/*
 * Shows the insurance topic list from a CMS program kept in the program field: initViews fills it
 * from SpHelper and draws it, and each CmsRequestService query may replace it. initData, a
 * pull-down on the refresh layout and the error view's reload button all start the query through
 * queryTopicPrograms. showTopicItems is the one place that turns program into rows, filtering its
 * material list before handing it to TopicAdapter. Each method first calls PatchProxy.proxy and
 * returns early with its result when it reports isSupported. The lifecycle overrides wrap their
 * super calls with NBS tracing calls.
 */
package com.minofen.policy.insurance.topic;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;
import com.minofen.policy.insurance.topic.adapter.TopicAdapter;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CMSProgramBean;
import com.minofen.user.cms.CmsRequestService;

import java.util.ArrayList;
import java.util.Map;

/**
 * Lists the items of the "app_seminar" CMS program. initViews shows a cached copy at once. The
 * query in queryTopicPrograms replaces that copy when the result differs from it.
 */
@NBSInstrumented
public class InsuranceTopicListActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://zai.insurance.topic";
    /**
     * Passed into each PatchProxy.proxy call of the activity; each anonymous listener declares its
     * own field of this name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Program currently drawn; null until the cache or a query supplies one. onDataBack compares
     * new results against it, and showTopicItems reads it.
     */
    private CMSProgram program;
    /**
     * Created in initViews; showTopicItems dereferences it, so that method must not run before
     * initViews.
     */
    private TopicAdapter adapter;
    /**
     * Assigned by InsuranceTopicListActivity_ViewBinding from R.id.list_topic; left non-private so
     * the binding class can set it.
     */
    @BindView(R.id.list_topic)
    VerticalRecyclerView mTopicList;

    @BindView(R.id.my_refresh_layout)
    MyPullDownRefreshLayout mRefreshLayout;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_insurance_topic_list;
    }

    /**
     * Builds the presenter. If PatchProxy supplies an object instead, it must still be a
     * CmsRequestService, or the cast in queryTopicPrograms fails.
     */
    public CmsRequestService initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11587, new Class[0], CmsRequestService.class);
        if (result.isSupported) {
            return (CmsRequestService) result.result;
        }
        return new CmsRequestService();
    }

    @Override
    public void initViews() {
        // When PatchProxy handles the call, none of the setup below runs, so the adapter stays
        // null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11588, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        showTitle("保险专题");

        // A pull-down runs the same query as initData but without showing the loading view.
        mRefreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11598, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                queryTopicPrograms();
            }

            @Override
            public void onCancelRefresh() {

            }
        });

        // The adapter must exist before showTopicItems below, because that method passes the
        // filtered items to it.
        adapter = new TopicAdapter(this);
        mTopicList.setAdapter(adapter);

        // This is null when nothing is cached yet. showTopicItems then leaves the list empty
        // until the query returns.
        program = SpHelper.getObject("app_seminar", CMSProgram.class);
        showTopicItems();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11589, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading view is shown before the query starts; both callbacks hide it.
        showLoading();
        queryTopicPrograms();
    }

    /**
     * Starts one query, and its results arrive through the DataCallback below. Both callbacks
     * first end the refresh, clear mNoPullDown and hide the loading view.
     */
    public void queryTopicPrograms() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11590, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The flag is set for the duration of the query and onDataBack or onNoData clears it. The
        // cast below holds because createPresenter returns the CmsRequestService built in initialize.
        mRefreshLayout.mNoPullDown = true;
        ((CmsRequestService) presenter).queryPrograms(0, "app_seminar", "0", "1", "1", "100", "1", new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int flag, Object obj) {
                if (PatchProxy.proxy(new Object[]{new Integer(flag), obj}, this, changeQuickRedirect, false, 11599, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                // These resets come before the type check, so a result that is not a
                // CMSProgramBean still ends the refresh and hides the loading and error views but
                // changes nothing else.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.mNoPullDown = false;
                hideLoading();
                hideNetworkErrorView();
                if (!(obj instanceof CMSProgramBean)) {
                    return;
                }
                CMSProgramBean programBean = (CMSProgramBean) obj;
                // Only the first program of the response is used. A null or empty list leaves the
                // field, the cache and the shown rows as they were.
                if (programBean.getCmsProgram() != null && programBean.getCmsProgram().size() != 0) {
                    CMSProgram newProgram = programBean.getCmsProgram().get(0);

                    // The comparison is on toString text. If the cached and new programs print the
                    // same text, nothing is written or redrawn, and any difference triggers both.
                    String localProgram = "";
                    if (program != null) {
                        localProgram = program.toString();
                    }

                    // Only cache and redraw when the program differs from the cached one
                    if (localProgram == null || !localProgram.equals(newProgram.toString())) {
                        // The cache is written before program is replaced, so the next initViews
                        // starts from this version.
                        SpHelper.putObject("app_seminar", newProgram);
                        program = newProgram;
                        showTopicItems();
                    }
                }
            }

            @Override
            public void onNoData(int flag, ResponseBase response) {
                if (PatchProxy.proxy(new Object[]{new Integer(flag), response}, this, changeQuickRedirect, false, 11600, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Unlike onDataBack, the cached program and the shown rows are kept. The error
                // view appears over them, and its reload button starts the same query again.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.mNoPullDown = false;
                hideLoading();
                showNetworkErrorView(new ReloadListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onReloadData() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11601, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        queryTopicPrograms();
                    }
                });
            }
        });
    }

    /**
     * Builds a fresh filtered list from program's material list and hands it to the adapter. If
     * program or its list is null, the adapter is not called and keeps what it already shows.
     */
    private void showTopicItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11591, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (program != null && program.getMaterialVOList() != null) {
            ArrayList<CMSItem> list = new ArrayList<>();

            for (CMSItem item : program.getMaterialVOList()) {
                if (item == null) {
                    continue;
                }
                // The add sits inside the try, so an item whose extroInfo fails to parse is
                // dropped instead of shown. Example: item A with productExtra "more", B with
                // malformed JSON and C with a JSON object lacking productExtra give a list holding
                // only C.
                try {
                    Gson gson = JsonUtils.gson;
                    String extroInfo = item.getExtroInfo();
                    Map map = (Map) (!(gson instanceof Gson) ? gson.fromJson(extroInfo, Map.class)
                            : NBSGsonInstrumentation.fromJson((Gson) gson, extroInfo, Map.class));
                    // Entries flagged as "more" are not shown in the topic list
                    if (map != null && "more".equals(map.get("productExtra"))) {
                        continue;
                    }
                    list.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Replaces the adapter's whole list, even when every item was filtered out.
            adapter.setItems(list);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If PatchProxy handles the call, super.onCreate is skipped too. Otherwise tracing starts
        // before super.onCreate, so the creation falls inside the trace, and activityCreateEndIns
        // marks its end.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11597, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        } else {
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 11593, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Records the key press, then returns whatever the base class decides.
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11592, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
            return;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11596, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // The begin and end calls bracket super.onResume, as they bracket super.onRestart
            // above.
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11594, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // The state monitor is told before super runs. onStop follows the same order but makes
            // no end call after super.
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            return;
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11595, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
            return;
        }
    }
}
