/*
 * Holds back page work until setUserVisibleHint reports the page as shown. It inflates and binds
 * its view once per instance. dispatchVisibilityChange then compares the current hint with the
 * previous one to call a first-shown hook (dispatchOnPause), a became-visible hook
 * (dispatchOnStop) and a became-hidden hook (dispatchOnDestroy). Each resume after the first runs
 * onResumeWhenVisible at once if the page is visible, or queues it for the next showing. These
 * hooks are new public methods and never reach FragmentBase's private listener dispatchers of the
 * same names.
 */
package com.minofen.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public abstract class LazyLoadFragment<P extends BasePresenter> extends FragmentBase<P> {
  /**
   * Once true, later onCreateView calls return the same rootLayout without inflating or running
   * the init hooks again.
   */
  private boolean viewInitialized = false;
  private boolean lazyLoaded;
  private boolean firstResumed = false;
  /**
   * Set by a resume that happens while hidden; served on a later visible pass once lazyLoaded is
   * true.
   */
  private boolean pendingResumeLoad = false;
  private boolean previouslyVisible = false;
  private boolean userVisibleFlag = false;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    NBSTraceEngine.startTracingInFragment(this.getClass().getName());
    super.onCreate(savedInstanceState);
    NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.minofen.base.mvp.LazyLoadFragment", container);
    // The init order matches FragmentBase.onCreateView, which this method replaces rather than
    // calls.
    if (!viewInitialized) {
      viewInitialized = true;
      inflateRootLayout();
      ButterKnife.bind(this, rootLayout);
      initViews();
      initView();
      initData();
      bindData();
    }
    // Applies a hint that arrived before the view existed: a true hint with no view yet does
    // nothing until this point.
    dispatchVisibilityChange();
    FrameLayout root = rootLayout;
    NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.minofen.base.mvp.LazyLoadFragment");
    return root;
  }

  @Override
  public void onResume() {
    NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.minofen.base.mvp.LazyLoadFragment");
    super.onResume();
    // The first resume only sets the flag, since the first-shown hook covers the initial display.
    if (firstResumed) {
      if (getUserVisibleHint()) {
        pendingResumeLoad = false;
        onResumeWhenVisible();
      } else {
        pendingResumeLoad = true;
      }
    } else {
      firstResumed = true;
    }
    NBSFragmentSession.fragmentSessionResumeEnd("com.minofen.base.mvp.LazyLoadFragment");
  }

  public boolean isVisibleToUser() {
    return getUserVisibleHint();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    userVisibleFlag = isVisibleToUser;
    dispatchVisibilityChange();
  }

  private void dispatchVisibilityChange() {
    boolean userVisible = userVisibleFlag;
    // Example: hint true before the view is made, then onCreateView runs dispatchOnStop and
    // dispatchOnPause and stores true; hint false then runs dispatchOnDestroy; a hidden resume
    // queues, and the next true hint runs dispatchOnStop and onResumeWhenVisible.
    if (viewInitialized) {
      if (userVisible) {
        if (!previouslyVisible) {
          dispatchOnStop();
        }
        // On the first visible pass only the lazy hook runs, and any queued resume stays queued.
        if (!lazyLoaded) {
          lazyLoaded = true;
          dispatchOnPause();
        } else if (pendingResumeLoad) {
          onResumeWhenVisible();
          pendingResumeLoad = false;
        }
      } else if (previouslyVisible) {
        dispatchOnDestroy();
      }
      // Updated only once the view exists, so hints before that count as never shown.
      previouslyVisible = userVisibleFlag;
    }
  }

  /**
   * 视图创建后首次对用户可见时回调，用于懒加载
   */
  public abstract void dispatchOnPause();

  /**
   * 由不可见变为可见时回调
   */
  public void dispatchOnStop() {

  }

  /**
   * 由可见变为不可见时回调
   */
  public void dispatchOnDestroy() {

  }

  /**
   * 再次恢复时若对用户可见则回调，否则推迟到下次可见时回调
   */
  public void onResumeWhenVisible() {
    dispatchOnResume();
  }

  public void dispatchOnResume() {
  }

  @Override
  public void onPause() {
    NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
    super.onPause();
  }

  @Override
  public void onStart() {
    NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.minofen.base.mvp.LazyLoadFragment");
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.minofen.base.mvp.LazyLoadFragment");
  }

  /**
   * The load calls that FragmentBase makes from onActivityCreated and onResume end here unless a
   * subclass overrides this again.
   */
  @Override
  public void loadData() {

  }
}
