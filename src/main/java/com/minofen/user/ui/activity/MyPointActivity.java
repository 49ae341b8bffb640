/*
 * Shows a points figure in a list header and pages through point-detail records beneath it.
 * initViews wires a ComplexListView whose request callback goes to requestPoints, which asks the
 * PointDetailsPresenter for one page. The presenter's callback hands the result to onPointsLoaded,
 * which updates the figure, the points list and hasMore, and then switches between the list and
 * the empty view. initData sends a user who is not logged in to a login route. Nearly every method
 * first offers its call to PatchProxy and returns early when a patch handles it, and the lifecycle
 * overrides wrap their super calls in monitoring-agent hooks.
 */
package com.minofen.user.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.ComplexListView;
import com.minofen.user.R;
import com.minofen.user.request.PointDetailsPresenter;
import com.minofen.user.data.PointDetail;
import com.minofen.user.data.PointDetails;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.ui.adapter.MyPointAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyPointActivity extends ActivityBase {
    /**
     * Patch hook that every PatchProxy.proxy call in this class is given, to decide whether a
     * patch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String ACTION_URI = "zaapp://zai.scorelist";

    @BindView(R.id.pointList)
    ComplexListView pointList;

    @BindView(R.id.no_point_data)
    View mNoDataView;

    MyPointAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        // Delegating to initialize makes the presenter a PointDetailsPresenter, the type
        // requestPoints casts it to.
        return initialize();
    }

    private TextView pointTextView;

    int page = 1;
    /**
     * Every request uses this size, since the list callback passes this field rather than its own
     * size argument.
     */
    int pageSize = 30;
    int currentPoint = 0;
    /**
     * This list is handed to the adapter and is the one onPointsLoaded clears and fills.
     */
    List<PointDetail> points = new ArrayList<PointDetail>();

    /**
     * Set by onPointsLoaded and passed to pointList.updateData after each successful load.
     */
    boolean hasMore = true;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_point;
    }

    public PointDetailsPresenter initialize() {
        // When a patch handles this method, its result is returned instead of a new presenter.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19323, new Class[]{}, PointDetailsPresenter.class);
        if (proxyResult.isSupported) {
            return (PointDetailsPresenter) proxyResult.result;
        }
        return new PointDetailsPresenter();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19324, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        showTitle("我的积分");

        View mHeader = LayoutInflater.from(this).inflate(R.layout.header_mypoint, null);
        pointList.setHeaderView(mHeader);
        // The header must be set on the list first, because the text view is looked up through
        // getHeaderView.
        pointTextView = (TextView) pointList.getHeaderView().findViewById(R.id.pointTxt);
        UserData userData = UserManager.getInstance().getUserData();
        // With no user data, no account info or a blank pointCount, currentPoint keeps its
        // starting value of 0.
        if (userData != null && userData.accountInfo != null
                && !StringUtils.isBlank(userData.accountInfo.pointCount)) {
            // A pointCount of "1500" gives 1500, while text that is not a plain integer makes
            // parseInt throw NumberFormatException.
            currentPoint = Integer.parseInt(userData.accountInfo.pointCount);
        }

        adapter = new MyPointAdapter(this, points, hasMore);
        pointList.setAdapter(adapter, new ComplexListView.RequestListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void request(final int page, final int size) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(page), Integer.valueOf(size)}, this, changeQuickRedirect, false, 19337, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                // Only the first page shows the loading indicator; later pages load without it.
                if (page == 1) {
                    showLoading();
                }
                requestPoints(page, pageSize);
            }
        });
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19325, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            UserManager.getInstance().getUserData().getPhoneNo();
        } else {
            AppRouter router = new AppRouter();
            // A user who is not logged in is routed to the login URI with no extras and request
            // code -1.
            router.navigate(this, "zaapp://zai.otplogin", null, -1, null);
        }

    }

    void requestPoints(final int page, final int pageSize) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(page), Integer.valueOf(pageSize)}, this, changeQuickRedirect, false, 19326, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The click listener passed here repeats the same request, using the page and size
        // captured as final parameters.
        checkContentNetwork(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19338, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                requestPoints(page, pageSize);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ((PointDetailsPresenter) presenter).queryPointDetails("" + page, "" + pageSize, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(final int request, final Object result) {
                if (PatchProxy.proxy(new Object[]{request, result}, this, changeQuickRedirect, false, 19339, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The result is cast to PointDetails, and onPointsLoaded copes with a null.
                onPointsLoaded(page, (PointDetails) result);
                hideLoading();
                // This runs after onPointsLoaded, so the list sees the hasMore value set by this
                // page.
                pointList.updateData(hasMore);
                // The empty view appears only when no rows have been loaded on any page so far.
                if (points.size() == 0) {
                    showEmptyPointView();
                } else {
                    showPointList();
                }
            }

            @Override
            public void onNoData(final int request, ResponseBase responseData) {
                if (PatchProxy.proxy(new Object[]{request, responseData}, this, changeQuickRedirect, false, 19340, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A no-data reply stops further paging but keeps any rows already shown, and falls
                // back to the empty view only when there are none.
                pointList.updateData(false);
                hideLoading();
                if (points.size() == 0) {
                    showEmptyPointView();
                }
            }
        });
    }
    /**
     * Shows the list and hides the empty view, the reverse of showEmptyPointView.
     */
    private void showPointList(){
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19327, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        pointList.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);
    }

    void onPointsLoaded(final int page, final PointDetails points) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(page), points}, this, changeQuickRedirect, false, 19329, new Class[]{Integer.TYPE, PointDetails.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null response, a null list or an empty page ends paging and leaves both the stored
        // rows and the header text unchanged.
        if (points == null || points.pointDetails == null || points.pointDetails.size() == 0) {
            hasMore = false;
        } else {
            hasMore = true;
            // The header takes the server's currPoint, replacing the value parsed from account
            // info in initViews.
            currentPoint = points.currPoint;
            // With grouping and a forced sign, 1234 shows as "+1,234" and -50 as "-50"; the
            // grouping character follows the default locale.
            pointTextView.setText(String.format("%,+d", currentPoint));

            // Page 1 replaces the rows and later pages append: 30 rows on page 1 and then 12 on
            // page 2 leave 42 rows. A page below 1 adds nothing.
            if (page == 1) {
                this.points.clear();
                if (points.pointDetails != null) {
                    this.points.addAll(points.pointDetails);
                }
            } else if (page > 1 && points.pointDetails != null) {
                this.points.addAll(points.pointDetails);
            }
        }
        adapter.setFooterHidden(hasMore);
    }

    void showEmptyPointView() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19330, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        pointList.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19336, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
    	// Tracing starts before super.onCreate, so the agent's measurement covers the base class's
    	// setup.
    	NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
    	NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 19332, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
    	
        // The key press is reported to the agent before normal handling, which decides the return
        // value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
    	if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19331, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
    	NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
    	NBSAppInstrumentation.activityRestartEndIns();
    }
    
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19335, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
    	NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
    	super.onResume();
    	NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
    	if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19333, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The start is reported before super.onStart and the end hook runs after it, so the
        // agent's window spans the whole call.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();    
    	NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19334, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
    	// The stop is reported before the base class handles onStop.
    	NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
