/*
 * Shows a list of third-party SDKs: initData asks CmsRequestService for the "sdklist" resource,
 * and its callback passes the response to showTitle and showList. The first entry supplies the
 * page title and description, and the remaining entries go to SDKListAdapter, which fills one VH
 * row per entry with name, collected data, scene and company. initViews must run before the
 * callback, because it builds the adapter that showList feeds. Methods that call PatchProxy run
 * their own body only when no redirect has handled the call, and the lifecycle overrides report to
 * tracing instrumentation around the base calls.
 */
package com.minofen.insurance.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.SDKListResponse;
import com.minofen.user.cms.CmsRequestService;

import java.util.List;

@NBSInstrumented
public class SDKListActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.sdk.service.list";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in initViews with no data; showList replaces its list once a response arrives.
     */
    SDKListAdapter adapter;
    @BindView(R.id.layout_title)
    View            layout_title;
    @BindView(R.id.title)
    TextView        title;
    @BindView(R.id.des)
    TextView        des;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    public void initViews() {
        // PatchProxy.proxy sets isSupported when a redirect has already handled the call, and only
        // otherwise does the body below run; the other guarded methods here follow the same
        // pattern.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7834, new Class[0], Void.TYPE).isSupported) {
            setTitle("SDK服务列表");
            // The header row uses the same four ids as a list row, so here it becomes a grey row
            // with bold 16dp fixed column labels above the list.
            layout_title.setBackgroundColor(Color.parseColor("#f2f2f2"));
            TextView titleHeader = layout_title.findViewById(R.id.title);
            TextView dataHeader = layout_title.findViewById(R.id.data);
            TextView sceneHeader = layout_title.findViewById(R.id.scene);
            TextView companyHeader = layout_title.findViewById(R.id.company);
            titleHeader.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            dataHeader.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            sceneHeader.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            companyHeader.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            titleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            dataHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            sceneHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            companyHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleHeader.setText("SDK名称");
            dataHeader.setText("采集数据");
            sceneHeader.setText("应用场景");
            companyHeader.setText("所属公司");
            recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recycler.setFocusableInTouchMode(false);
            // Starts with a null list; onBindViewHolder tolerates that until setData supplies
            // entries.
            adapter = new SDKListAdapter(context, null);
            recycler.setAdapter(adapter);
        }
    }

    @Override
    public void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7835, new Class[0], Void.TYPE).isSupported) {
            CmsRequestService service = new CmsRequestService();
            // The response is requested as SDKListResponse, and both show methods still check it
            // with instanceof, hiding their views for any other payload.
            service.queryResource(0, "sdklist", SDKListResponse.class, new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Both show methods read the same response independently: entry 0 for the header,
                // entries from index 1 on for the list.
                @Override public void onDataBack(int requestId, Object dataObject) {
                    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(requestId), dataObject}, this, changeQuickRedirect, false, 7844, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                        showTitle(dataObject);
                        showList(dataObject);
                    }
                }

                // Nothing is hidden or shown here, so on no data the views keep whatever
                // visibility the layout gives them.
                @Override public void onNoData(int requestId, ResponseBase responseBase) {
                }
            });
        }
    }

    /**
     * Shows entry 0's materialName as the page title and its materialDesc as the description; for
     * a null, empty or non-SDKListResponse payload both views are hidden instead.
     */
    void showTitle(Object data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7836, new Class[]{Object.class}, Void.TYPE).isSupported) {
            if (data instanceof SDKListResponse) {
                SDKListResponse response = (SDKListResponse) data;
                if (response.data != null && response.data.size() != 0) {
                    title.setVisibility(View.VISIBLE);
                    des.setVisibility(View.VISIBLE);
                    SDKListResponse.SDKBean sdkBean = response.data.get(0);
                    title.setText(sdkBean.materialName);
                    // A blank description leaves des visible with whatever text it already had.
                    if (!StringUtils.isBlank(sdkBean.materialDesc)) {
                        // Turns each literal backslash-then-n pair in the text into a real line
                        // break, so a description holding a, backslash, n, b shows as two lines a
                        // and b.
                        String desString = sdkBean.materialDesc.replace("\\n", "\n");
                        des.setText(desString);
                    }
                    return;
                }
            }
            title.setVisibility(View.GONE);
            des.setVisibility(View.GONE);
        }
    }

    /**
     * Needs at least two entries, since entry 0 belongs to showTitle: with 4 entries the adapter
     * gets entries 1 to 3, three rows; with 0 or 1 entries, a null list or another payload type,
     * the recycler is hidden.
     */
    void showList(Object data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7837, new Class[]{Object.class}, Void.TYPE).isSupported) {
            if (data instanceof SDKListResponse) {
                SDKListResponse response = (SDKListResponse) data;
                if (response.data != null && response.data.size() > 1) {
                    recycler.setVisibility(View.VISIBLE);
                    // subList is a view backed by response.data, not a copy.
                    adapter.setData(response.data.subList(1, response.data.size()));
                    return;
                }
            }
            recycler.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_sdk_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * The start and end tracing calls bracket super.onCreate, so its time is recorded between
     * them; onRestart, onStart and onResume bracket their base calls the same way.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7843, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSTraceEngine.startTracing(getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    @Override
    public void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7838, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a redirect handles the call, its Boolean result is returned in place of the base
        // key handling.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 7839, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7840, new Class[0], Void.TYPE).isSupported) {
            NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public void onStop() {
        // Reports the stop before super.onStop, with no closing call afterwards as onStart has.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7841, new Class[0], Void.TYPE).isSupported) {
            NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
            super.onStop();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7842, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    /**
     * Holds the SDK rows after entry 0; mData and mInflater come from RecyclerViewBaseAdapter.
     */
    public class SDKListAdapter extends RecyclerViewBaseAdapter<SDKListResponse.SDKBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SDKListAdapter(Context context, List<SDKListResponse.SDKBean> data) {
            super(context, data);
        }

        /**
         * Replaces the whole list instead of merging, and notifyDataSetChanged redraws every row;
         * a null list makes binding skip every row.
         */
        public void setData(List<SDKListResponse.SDKBean> data) {
            if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7845, new Class[]{List.class}, Void.TYPE).isSupported) {
                mData = data;
                notifyDataSetChanged();
            }
        }

        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 7846, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            } else {
                // Inflates item_sdk_des without attaching it, since RecyclerView attaches rows
                // itself.
                return new VH(mInflater.inflate(R.layout.item_sdk_des, parent, false));
            }
        }

        @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 7847, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Skips binding when there is no list or the position is past its end, for example
            // position 3 with a 3-entry list.
            if (mData == null || position > mData.size() - 1) {
                return;
            }
            SDKListResponse.SDKBean bean = mData.get(position);
            VH vh = (VH) holder;
            vh.title.setText(bean.materialName);
            vh.data.setText(bean.dataDes);
            // materialDesc fills the scene column here, while showTitle uses the same field of
            // entry 0 as the page description.
            vh.scene.setText(bean.materialDesc);
            vh.company.setText(bean.companyDes);
        }
    }

    /**
     * Row holder whose four fields SDKListActivity$VH_ViewBinding assigns; they stay
     * package-private so that class can set them.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.data)
        TextView data;
        @BindView(R.id.scene)
        TextView scene;
        @BindView(R.id.company)
        TextView company;
        VH(View convertView) {
            super(convertView);
        }
    }
}
