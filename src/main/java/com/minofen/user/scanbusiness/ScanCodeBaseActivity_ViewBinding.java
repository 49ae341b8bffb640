/*
 * Butter Knife binding that fills ScanCodeBaseActivity's view fields by id from the source view.
 * It routes taps on the back and torch views to the activity's onClick through debounced
 * listeners. The constructor has to run before the activity reads those fields, and unbind
 * reverses it by nulling every field and detaching both listeners.
 */
package com.minofen.user.scanbusiness;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.user.R;

public class ScanCodeBaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private ScanCodeBaseActivity target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View iconBackView;
  private View lightToggleView;

  @UiThread
  public ScanCodeBaseActivity_ViewBinding(final ScanCodeBaseActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the layout lacks the id or the view has another type, so the
    // layout and these fields must stay in step.
    target.scanPreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'scanPreview'", SurfaceView.class);
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'scanContainer'", RelativeLayout.class);
    target.scanCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'scanCropView'", RelativeLayout.class);
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'backIcon' and method 'onClick'");
    target.backIcon = Utils.castView(view, R.id.icon_back, "field 'backIcon'", ImageView.class);
    iconBackView = view;
    // The debouncing listener drops further taps until the main thread re-enables it after the
    // current click, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {

        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);

        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_toggle, "field 'toggleImg' and method 'onClick'");
    target.toggleImg = Utils.castView(view, R.id.light_toggle, "field 'toggleImg'", ImageView.class);
    lightToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {

        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);

        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.toggleTx = Utils.findRequiredViewAsType(source, R.id.toggle_state_tv, "field 'toggleTx'", TextView.class);
    // Looked up only; its click listener is set by the activity in initViews.
    target.pictureSeleter = Utils.findRequiredViewAsType(source, R.id.picture_selecter, "field 'pictureSeleter'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanCodeBaseActivity target = this.target;
    // Calling unbind a second time is treated as a usage error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanPreview = null;
    target.scanContainer = null;
    target.scanCropView = null;
    target.scanLine = null;
    target.backIcon = null;
    target.toggleImg = null;
    target.toggleTx = null;
    target.pictureSeleter = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
    lightToggleView.setOnClickListener(null);
    lightToggleView = null;
  }
}
