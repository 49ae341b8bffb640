/*
 * Lists the user's weight-scale history page by page and lets records be deleted. setUpHistoryList
 * gives a ComplexListView a request listener that calls getHistoryData with the page, the page
 * size and a cursor taken from the creation time of the last record received. Page 1 replaces the
 * shared records list and later pages extend it. hasMore, true when a page came back full, drives
 * the footer and the list refresh after loads, edit toggles and deletes. A title-bar button
 * toggles the adapter's edit mode, using its own label as the state, and deleteRecord drops a
 * record locally only after the server call succeeds.
 */
package com.minofen.insurance.weightscale.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.adapter.WsHistoryDataAdapter;
import com.minofen.insurance.weightscale.data.HistoryDataResponse;
import com.minofen.insurance.weightscale.data.SingleHistoryData;
import com.minofen.insurance.weightscale.api.WeightScaleApi;

import java.util.ArrayList;

@NBSInstrumented
public class WsHistoryDataActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://ws.history.data";
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.recycler)
    ComplexListView recycler;

    /**
     * Created once in setUpHistoryList; every load, toggle and delete calls setShowFooter on it
     * before the list redraws.
     */
    WsHistoryDataAdapter adapter;

    // paging cursor: creation time of the last loaded record
    long lastCursor = 0;

    /**
     * Assigned only in setUpHistoryList. Loads and deletes change it in place and then ask the list
     * view to redraw.
     */
    ArrayList<SingleHistoryData> records;

    /**
     * True only when the last page response held exactly pageSize records; a null response sets it
     * false, and a failed request leaves it unchanged.
     */
    boolean hasMore;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    /**
     * Returns the patch result when isSupported is set, otherwise a new WeightScaleApi; the
     * requests below cast presenter to this type.
     */
    public WeightScaleApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 8694, new Class[0], WeightScaleApi.class);
        return (WeightScaleApi) (result.isSupported ? result.result
                : new WeightScaleApi());
    }

    @Override
    public void initViews() {
        // A handled patch result skips all of the screen setup below, including the title button
        // and the list.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8695, new Class[0],
                void.class).isSupported) {
            return;
        }

        showTitle("历史数据");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(this, Color.WHITE);
            StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.DARK);
        }

        // The button is added before the list exists; its handler treats a null records list like
        // an empty one, so a tap before setup changes nothing.
        addEditToggleButton();
        setUpHistoryList();
    }

    void addEditToggleButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8696,
                new Class[0], void.class).isSupported) {
            return;
        }

        addTitleText("编辑", new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[] { view }, this,
                        changeQuickRedirect, false, 8705, new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The handler reads its own label as the first child of the title menu area; with
                // no child there, or with a child that is not a TextView, it does nothing.
                if (getTitlebar().menuArea.getChildCount() < 1) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                View childAt = getTitlebar().menuArea.getChildAt(0);
                if (childAt == null || !(childAt instanceof TextView)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                TextView child = (TextView) childAt;
                // With no records the button never enters edit mode; a leftover "完成" label is only
                // reset to "编辑".
                if (records == null || records.size() == 0) {
                    if ("完成".equals(child.getText())) {
                        child.setText("编辑");
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The label is the only edit state kept here: "编辑" switches the adapter into edit
                // mode and shows "完成", and any other label switches back. Both branches reapply
                // the footer and call updateData so the rows redraw in the new mode.
                if ("编辑".equals(child.getText())) {
                    child.setText("完成");
                    adapter.setEditMode(true);
                    adapter.setShowFooter(hasMore);
                    recycler.updateData(hasMore);
                } else {
                    child.setText("编辑");
                    adapter.setEditMode(false);
                    adapter.setShowFooter(hasMore);
                    recycler.updateData(hasMore);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    void setUpHistoryList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8697,
                new Class[0], void.class).isSupported) {
            return;
        }

        // Hidden only in the request callbacks, on success or failure.
        showLoading();
        records = new ArrayList<>();
        adapter = new WsHistoryDataAdapter(context, records, false);
        recycler.setAdapter(adapter, new ComplexListView.RequestListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void request(int page, int pageSize) {
                if (PatchProxy
                        .proxy(new Object[] { new Integer(page), new Integer(pageSize) }, this,
                                changeQuickRedirect, false, 8706, new Class[] { int.class, int.class },
                                void.class)
                        .isSupported) {
                    return;
                }
                // Page 1 is a fresh load, so the cursor from an earlier pass is dropped before the
                // request.
                if (page == 1) {
                    lastCursor = 0;
                }
                ((WeightScaleApi) presenter).getHistoryData(0, page, pageSize, lastCursor, new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int requestId, Object obj) {
                        if (PatchProxy
                                .proxy(new Object[] { new Integer(requestId), obj }, this, changeQuickRedirect, false,
                                        8707, new Class[] { int.class, Object.class }, void.class)
                                .isSupported) {
                            return;
                        }
                        hideLoading();
                        HistoryDataResponse historyDataResponse = (HistoryDataResponse) obj;
                        // A missing response, result or record list ends paging: hasMore turns
                        // false and the current records stay as they are.
                        if (historyDataResponse == null || historyDataResponse.result == null
                                || historyDataResponse.result.records == null) {
                            hasMore = false;
                        } else {
                            ArrayList<SingleHistoryData> pageRecords = historyDataResponse.result.records;
                            int size = pageRecords.size();
                            // With pageSize 20, a page 1 of 20 records clears the list, sets
                            // lastCursor to the 20th record's gmtCreated and sets hasMore true. A
                            // next page of 7 appends them, moves the cursor to the 7th record's
                            // gmtCreated and sets hasMore false.
                            if (page == 1) {
                                records.clear();
                                if (size > 0) {
                                    lastCursor = pageRecords.get(size - 1).gmtCreated;
                                } else {
                                    lastCursor = 0;
                                }
                            } else {
                                // An empty later page keeps the previous cursor.
                                if (size > 0) {
                                    lastCursor = pageRecords.get(size - 1).gmtCreated;
                                }
                            }
                            // A full page is taken to mean more may follow, and a short or empty
                            // one stops paging.
                            hasMore = size == pageSize;
                            records.addAll(historyDataResponse.result.records);
                        }

                        // Runs on both branches, so a null response also hides the footer and
                        // refreshes the list.
                        adapter.setShowFooter(hasMore);
                        recycler.updateData(hasMore);
                    }

                    @Override
                    public void onNoData(int requestId, ResponseBase failResponse) {
                        if (PatchProxy
                                .proxy(new Object[] { new Integer(requestId), failResponse }, this,
                                        changeQuickRedirect, false, 8708,
                                        new Class[] { int.class, ResponseBase.class }, void.class)
                                .isSupported) {
                            return;
                        }
                        hideLoading();
                        // Failure only hides the spinner and shows the server message; records,
                        // cursor and hasMore keep their values.
                        ToastUtils.showToastWithFallback(failResponse.returnMsg);
                    }
                });
            }
        });
    }

    /**
     * The guard catches a missing list and positions past the end; the request sends the bodyId of
     * the record at that position.
     */
    public void deleteRecord(final int position) {
        if (PatchProxy.proxy(new Object[] { new Integer(position) }, this,
                changeQuickRedirect, false, 8698, new Class[] { int.class }, void.class).isSupported
                || records == null || position > records.size() - 1) {
            return;
        }

        showLoading();

        ((WeightScaleApi) presenter).deleteBodyData(0, records.get(position).bodyId, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestId, Object obj) {
                if (PatchProxy
                        .proxy(new Object[] { new Integer(requestId), obj },
                                this, changeQuickRedirect, false, 8709, new Class[] { int.class, Object.class },
                                void.class)
                        .isSupported) {
                    return;
                }
                hideLoading();
                // position is the index captured when deleteRecord was called; the record leaves
                // the list only after this success callback.
                records.remove(position);
                // hasMore is reused unchanged, so a delete does not change the footer state.
                adapter.setShowFooter(hasMore);
                recycler.updateData(hasMore);
            }

            @Override
            public void onNoData(int requestId, ResponseBase failResponse) {
                if (PatchProxy
                        .proxy(new Object[] { new Integer(requestId), failResponse }, this, changeQuickRedirect,
                                false, 8710, new Class[] { int.class, ResponseBase.class }, void.class)
                        .isSupported) {
                    return;
                }
                // On failure the record stays in the list and no message is shown.
                hideLoading();
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_history_data;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // startTracing runs before super.onCreate and activityCreateEndIns after it; a handled
        // patch result skips all three.
        if (!PatchProxy.proxy(new Object[] { savedInstanceState }, this,
                changeQuickRedirect, false, 8704, new Class[] { Bundle.class }, void.class).isSupported) {
            NBSTraceEngine.startTracing(getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // A handled patch result supplies the boolean directly; otherwise the key is recorded
        // before the base handler decides.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[] { new Integer(keyCode), keyEvent }, this, changeQuickRedirect, false, 8700,
                new Class[] { int.class, KeyEvent.class }, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8699, new Class[0],
                void.class).isSupported) {
            NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8703, new Class[0],
                void.class).isSupported) {
            NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8701, new Class[0],
                void.class).isSupported) {
            NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8702, new Class[0],
                void.class).isSupported) {
            NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
            super.onStop();
        }
    }
}
