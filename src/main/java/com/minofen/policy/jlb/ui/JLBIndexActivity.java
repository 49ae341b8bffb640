/*
 * Shows a titled list of exercise videos and opens a player for the tapped one. initData asks the
 * presenter built by createPresenter for the list and shows a loading indicator. The presenter
 * answers through onDataBack or onNoData, which hide the indicator and, on success, put the new
 * list into both the videoList field and the adapter. onItemClick hands the tapped position and
 * that same field to the router, so the field must stay the list the adapter shows. Every method
 * first offers the call to PatchProxy with its own id and skips its body when the result is
 * supported; the lifecycle overrides also wrap their super calls in NBS tracing hooks.
 */
package com.minofen.policy.jlb.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.jlb.adapter.ExerciseVideoAdapter;
import com.minofen.policy.jlb.data.ExerciseVideoInfo;
import com.minofen.policy.jlb.data.ExerciseVideoListResponse;
import com.minofen.policy.jlb.request.ExerciseVideoPresenter;

import java.util.ArrayList;

@NBSInstrumented
public class JLBIndexActivity extends ActivityBase implements AdapterView.OnItemClickListener,DataCallback{

    public static final String ACTION_URI = "zaapp://zai.exercise";
    /**
     * Passed to every PatchProxy.proxy call in this class, where it decides whether a method body
     * is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ExerciseVideoAdapter adapter;
    /**
     * Starts empty so the adapter has a list before any response arrives; onDataBack replaces it
     * rather than filling it, and openPlayer sends it to the player.
     */
    private ArrayList<ExerciseVideoInfo> videoList = new ArrayList<>();
    private ListView listView;

    @Override
    public BasePresenter createPresenter() {
        // fetchVideos casts presenter to ExerciseVideoPresenter, so this must keep returning
        // that type.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        //inflate the layout resource file.
        return R.layout.activity_jlb_index;
    }

    /**
     * Returns the presenter that createPresenter installs; a redirected result must also be an
     * ExerciseVideoPresenter, or the cast here and the one in fetchVideos fail.
     */
    public ExerciseVideoPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11693, new Class[0],
                ExerciseVideoPresenter.class);
        if (result.isSupported) {
            return (ExerciseVideoPresenter) result.result;
        }
        return new ExerciseVideoPresenter();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11694, new Class[0], void.class).isSupported) {
            return;
        }
        //initViews or operate views in this function
        showTitle("动动保");
        setupVideoList();
    }

    private void setupVideoList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11695, new Class[0], void.class).isSupported) {
            return;
        }
        // The adapter starts bound to the empty videoList, so the list shows nothing until
        // onDataBack supplies data.
        listView = (ListView) findViewById(R.id.jlb_video_list);
        adapter = new ExerciseVideoAdapter(this);
        adapter.setData(videoList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
    }


    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11696, new Class[0], void.class).isSupported) {
            return;
        }
        //initData
        checkContentNetwork(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                fetchVideos();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        fetchVideos();

    }

    private void fetchVideos() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11697, new Class[0], void.class).isSupported) {
            return;
        }
        ((ExerciseVideoPresenter) presenter).fetchExerciseVideos(1, this);
        // The request above passes code 1, the only code onDataBack acts on, so the two must stay
        // in step; the indicator shown here is hidden again in onDataBack or onNoData.
        showLoading();
    }

    @Override
    public void onDataBack(int reqCode, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(reqCode), data}, this, changeQuickRedirect, false, 11698,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        // Runs before the code check, so the indicator goes away whatever reqCode arrives.
        hideLoading();
        if (reqCode == 0) {
        } else if (reqCode == 1) {
            Gson gson = new Gson();
            // Logs the whole response as JSON through the NBS Gson wrapper before it is cast.
            LogUtils.debug("动动保视频：" + (!(gson instanceof Gson) ? gson.toJson(data) : NBSGsonInstrumentation.toJson((Gson) gson, data)));
            // For code 1 the data must be an ExerciseVideoListResponse, or this cast throws
            // ClassCastException.
            ExerciseVideoListResponse response = (ExerciseVideoListResponse) data;
            if (response != null) {
                // The field is reassigned as well as the adapter because openPlayer sends this
                // field to the player; with a null response the previous list and adapter contents
                // stay.
                videoList = response.videoList;
                adapter.setData(videoList);
            }
        }
    }

    @Override
    public void onNoData(int reqCode, ResponseBase data) {
        if (PatchProxy.proxy(new Object[]{new Integer(reqCode), data}, this, changeQuickRedirect, false, 11699,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        // Shows the server's returnMsg; data is dereferenced here, so it must not be null.
        ToastUtils.showToastWithFallback(data.returnMsg);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(i), new Long(l)}, this, changeQuickRedirect, false,
                11700, new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class).isSupported) {
            return;
        }
        // The NBS enter and exit hooks bracket the navigation so the tap is recorded as one
        // action.
        NBSActionInstrumentation.onItemClickEnter(view, i, this);

        openPlayer(i);

        NBSActionInstrumentation.onItemClickExit();
    }

    private void openPlayer(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11701,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        // The player receives the tapped index and the full list, so the index refers into the
        // list the adapter shows: tapping the third row sends position 2 with all videos.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // This compiles only because ExerciseVideoInfo implements Parcelable.
        bundle.putParcelableArrayList("videos", videoList);

        AppRouter router = new AppRouter();
        router.navigate(this, "zaapp://zai.exercise.player", bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11707, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and closes right after it, so the base class
        // creation falls inside the measured span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 11703, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            // A redirected result supplies the handled flag directly; otherwise the key goes to
            // the NBS hook and then to the base class, whose return value is passed back.
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11702, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }




    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11706, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11704, new Class[0], void.class).isSupported) {
            return;
        }
        // The app state monitor is told of the start before super runs; onStop below reports the
        // matching stop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11705, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
