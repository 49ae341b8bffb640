/*
 * Base activity that inflates the subclass's layout and runs setup in a fixed order:
 * beforeSetContentView, setContentView, initView, presenter creation and wiring, then initData.
 * Subclasses depend on this order: initView sees the inflated tree, and initData runs once views
 * and presenter exist.
 */
package com.minofen.videoclaim.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.minofen.videoclaim.mvp.presenter.BasePresenter;
import com.minofen.videoclaim.mvp.view.BaseView;

public abstract class VcBaseActivity<P extends BasePresenter, V extends BaseView> extends AppCompatActivity implements ViewHost<V> {

  public P presenter;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    int layoutId = getLayoutId();

    View view = LayoutInflater.from(this).inflate(layoutId, null);

    beforeSetContentView();

    setContentView(view);

    initView(view);

    presenter = createPresenter();

    // A null presenter, as TestActivity returns, skips view and model wiring and leaves the field
    // null.
    if (presenter!=null){
      presenter.setView(getView());
      presenter.model = presenter.getModel();
    }

    initData();

  }

  public abstract int getLayoutId();
  public void beforeSetContentView(){};
  public abstract void initData();
  public abstract void initView(View view);

  public abstract P createPresenter();
}
