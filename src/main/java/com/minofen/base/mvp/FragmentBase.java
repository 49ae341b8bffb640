/*
 * Builds a shared frame layout around a subclass layout, creates the presenter and passes
 * lifecycle events on to registered LifecycleListener objects. onCreate notifies listeners and
 * then calls createPresenter. onCreateView inflates the frame, puts the getLayoutId layout inside
 * it, binds ButterKnife and runs the init hooks in a fixed order. onActivityCreated copies the
 * host's intent and calls loadData, or leaves the load to the first onResume when deferLoad is
 * set. Loading calls go to the host activity, and the network error overlay is drawn over
 * rootLayout.
 */
package com.minofen.base.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;
import com.za.analytics.AnalyticsManager;
import com.minofen.base.LifecycleListener;
import com.minofen.base.R;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.base.views.overlay.NetworkErrorView;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

@NBSInstrumented
public abstract class FragmentBase<P extends BasePresenter> extends Fragment {
  /**
   * Null until onCreate, so listeners that get onHostCreate see no presenter yet.
   */
  public P presenter;
  public FrameLayout rootLayout;
  /**
   * Read in onActivityCreated, so it must be set before that callback to move the load to
   * onResume.
   */
  public boolean deferLoad = false;
  /**
   * 是否已在onActivityCreated中加载过数据
   */
  private boolean dataLoaded = false;
  /**
   * Holds what inflate returns with a non-null root, which is rootLayout itself and not the
   * inflated child.
   */
  protected View contentView;
  /**
   * Copy-on-write, so a listener added while a dispatch loop is running does not break the
   * iteration.
   */
  private final CopyOnWriteArrayList<LifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();
  public NetworkErrorView networkErrorView;
  /**
   * Stays null unless the host is an ActivityBase.
   */
  public Intent intent;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    NBSTraceEngine.startTracingInFragment(this.getClass().getName());
    super.onCreate(savedInstanceState);
    // Only listeners added before this call receive onHostCreate.
    dispatchOnCreate();
    presenter = createPresenter();
    NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
  }

  protected abstract P createPresenter();

  /**
   * Null listeners are dropped; the same listener added twice is called twice per event.
   */
  public final void addLifecycleListener(LifecycleListener listener) {
    if (listener != null) {
      lifecycleListeners.add(listener);
    }
  }

  @Override
  public void onStart() {
    NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.minofen.base.mvp.FragmentBase");
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.minofen.base.mvp.FragmentBase");
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.minofen.base.mvp.FragmentBase", container);
    inflateRootLayout();
    // Binding must follow inflateRootLayout because it looks up views inside rootLayout.
    ButterKnife.bind(this, rootLayout);
    initViews();
    // Fragments written with initView/initData/bindData: views first, then their data.
    initView();
    initData();
    bindData();
    FrameLayout root = rootLayout;
    NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.minofen.base.mvp.FragmentBase");
    return root;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Any Throwable here is swallowed, including the null failure from
    // initIntentFromActivity. dataLoaded is set only if loadData returns normally.
    try {
      initIntentFromActivity();
      // With deferLoad false, a loadData that throws leaves dataLoaded false, and onResume will
      // not retry because its branch also requires deferLoad.
      if (!deferLoad) {
        loadData();
        dataLoaded = true;
      }
      AnalyticsManager.getInstance().hookFragment(this);
    } catch (Throwable ignore) {
    }
  }


  @Override
  public void onResume() {
    NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.minofen.base.mvp.FragmentBase");
    super.onResume();
    dispatchOnResume();
    try {
      // With deferLoad true, data loads on the first resume only.
      if (deferLoad && !dataLoaded) {
        // If this throws, dataLoaded stays false and the next resume tries again.
        loadData();
        dataLoaded = true;
      }
      MobclickAgent.onResume(getContext());
      AnalyticsManager.getInstance().onPageStart(this);
    } catch (Throwable ignore) {
    }
    NBSFragmentSession.fragmentSessionResumeEnd("com.minofen.base.mvp.FragmentBase");
  }

  /**
   * Each dispatcher walks the list in the order the listeners were added.
   */
  private void dispatchOnCreate() {
    for (LifecycleListener listener : lifecycleListeners) {
      if (listener != null) {
        listener.onHostCreate();
      }
    }
  }

  private void dispatchOnPause() {
    for (LifecycleListener listener : lifecycleListeners) {
      if (listener != null) {
        listener.onHostPause();
      }
    }
  }

  private void dispatchOnStop() {
    for (LifecycleListener listener : lifecycleListeners) {
      if (listener != null) {
        listener.onHostStop();
      }
    }
  }

  private void dispatchOnDestroy() {
    for (LifecycleListener listener : lifecycleListeners) {
      if (listener != null) {
        listener.onHostDestroy();
      }
    }
  }

  private void dispatchOnResume() {
    for (LifecycleListener listener : lifecycleListeners) {
      if (listener != null) {
        listener.onHostResume();
      }
    }
  }

  /**
   * Public so callers can signal view-ready and load at their own moment; this class's own
   * callbacks raise neither event.
   */
  public void dispatchOnViewReady() {
    for (LifecycleListener listener : lifecycleListeners) {
      if (listener != null) {
        listener.onHostViewReady();
      }
    }
  }

  public void dispatchOnLoad() {
    for (LifecycleListener listener : lifecycleListeners) {
      if (listener != null) {
        listener.onHostLoad();
      }
    }
  }

  @Override
  public void onPause() {
    NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
    super.onPause();
    try {
      MobclickAgent.onPause(getContext());
      AnalyticsManager.getInstance().onPageEnd(this);
    } catch (Throwable ignore) {
    }
    // Listeners hear the pause only after the analytics calls, whose failures are ignored.
    dispatchOnPause();
  }

  @Override
  public void onStop() {
    super.onStop();
    dispatchOnStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    dispatchOnDestroy();
  }

  public void initIntentFromActivity() {
    // Takes the intent only from an ActivityBase host. A detached fragment throws here, and the
    // caller's catch absorbs it.
    Object host = Objects.requireNonNull(getActivity());
    // With any other host the intent field keeps its previous value.
    if (host instanceof ActivityBase) {
      intent = ((ActivityBase) host).intent;
    }
  }

  public View inflateRootLayout() {
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    // A null parent means the frame gets no layout params from a container; it is returned from
    // onCreateView and attached by the fragment manager.
    rootLayout = (FrameLayout) inflater.inflate(R.layout.fragment_base, null);
    // With a non-null root this attaches the subclass layout to rootLayout and returns rootLayout.
    contentView = inflater.inflate(getLayoutId(), rootLayout);
    return rootLayout;
  }

  protected abstract int getLayoutId();

  protected void initViews() {
  }

  protected void initView() {
  }

  protected void initData() {
  }

  protected void bindData() {
  }

  /**
   * 子类需重写此方法，处理页面初始数据加载
   */
  protected void loadData() {
  }

  /**
   * Does nothing while detached. The host is an ActivityBase or a BaseActivity.
   */
  public void showLoading() {
    // A non-null host that is neither BaseActivity nor ActivityBase fails the ActivityBase cast
    // and throws.
    if (getActivity() instanceof BaseActivity) {
      // the other base activity (the finance screens) shows the same progress as showProgress
      ((BaseActivity) getActivity()).showProgress();
    } else if (getActivity() != null) {
      ((ActivityBase) getActivity()).showLoading();
    }
  }

  public void hideLoading() {
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).hideProgress();
    } else if (getActivity() != null) {
      ((ActivityBase) getActivity()).hideLoading();
    }
  }

  public void showNetworkError(View.OnClickListener clickListener) {
    // The overlay shows only when there is no connection; otherwise any overlay already shown is
    // removed.
    if (!NetworkUtils.isNetworkConnected()) {
      showNetworkErrorView(new ActivityBase.ReloadListener() {
        @Override
        public void onReloadData() {
          showLoading();
          // The spinner hides after 1000 ms whatever the reload does, so it is only a brief cue.
          rootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
              hideLoading();
            }
          }, 1000);
          // The reload callback receives the overlay view as the clicked view.
          if (clickListener != null) {
            clickListener.onClick(networkErrorView);
          }
        }
      });
    } else {
      hideNetworkError();
    }
  }

  public void showNetworkErrorView(final ActivityBase.ReloadListener reloadListener) {
    // Returns while detached, so no overlay is built without a context.
    if (getContext() == null) {
      return;
    }
    // Reused until hideNetworkError clears it; it needs rootLayout, so call this only after
    // onCreateView.
    if (networkErrorView == null) {
      networkErrorView = new NetworkErrorView(getContext());
      networkErrorView.setParent(rootLayout);
    }
    networkErrorView.show();
    // Each call replaces the click handler, so only the latest reload listener runs.
    networkErrorView.setOnClickListener(v -> onReloadClicked(reloadListener, v));
  }

  /**
   * Static, and it ignores the clicked view.
   */
  private static void onReloadClicked(ActivityBase.ReloadListener reloadListener, View view) {
    if (reloadListener != null) {
      reloadListener.onReloadData();
    }
  }

  public void hideNetworkError() {
    if (networkErrorView != null) {
      networkErrorView.detachFromParent();
      // Cleared so the next showNetworkErrorView builds and attaches a new overlay.
      networkErrorView = null;
    }
  }


}
