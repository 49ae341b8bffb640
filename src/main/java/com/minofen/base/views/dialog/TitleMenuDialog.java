/*
 * A dialog that binds its recycler list with ButterKnife in initViews and immediately hands that
 * list to readyListener, so the listener can fill it.
 */
package com.minofen.base.views.dialog;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minofen.base.R2;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;

public class TitleMenuDialog extends BaseDialog {

  @BindView(R2.id.list)
  VerticalRecyclerView mRecyclerList;

  public interface RecyclerReadyListener {
    public void onRecyclerReady(VerticalRecyclerView v);
  }

  /**
   * Package-visible; if it is still null when initViews runs, no notification is sent and the list
   * is never handed out.
   */
  RecyclerReadyListener readyListener;

  @Override
  public void dismissDialog() {
    dialog.dismiss();
  }

  @Override
  public void initViews(View view) {

    ButterKnife.bind(this, view);
    // Called after binding, so the listener receives the bound list rather than null.
    notifyRecyclerReady();
  }

  @Override
  public void onShow() {

  }

  void notifyRecyclerReady() {
    if (readyListener != null) {
      readyListener.onRecyclerReady(mRecyclerList);
    }
  }

}
