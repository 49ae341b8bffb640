/*
 * Binds PapaAlarmActivity's views from a root view, wires the bottom button's click, and removes
 * that wiring in unbind. Each id goes through a required lookup and is cast to the field's
 * declared type, so a missing or mistyped view fails during binding rather than later. The bottom
 * button is kept here so unbind can detach its listener. unbind also drops the target, so the
 * binding is not meant to be reused afterwards.
 */
package com.minofen.policy.insurance.papa.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.widget.circlereveal.RadioAnimView;
import com.minofen.policy.insurance.papa.widget.circlereveal.WaveView;

public class PapaAlarmActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Activity being bound; cleared in unbind.
   */
  private PapaAlarmActivity target;

  @UiThread
  public PapaAlarmActivity_ViewBinding(PapaAlarmActivity target, View source) {
    this.target = target;

    // mRadioViewContainer is declared as a plain View, so it needs no type cast.
    target.mRadioViewContainer =
        Utils.findRequiredView(source, R.id.radio_container, "field 'mRadioViewContainer'");
    target.mAlarmNoticeContainer =
        Utils.findRequiredViewAsType(source, R.id.container_alarm_notice, "field 'mAlarmNoticeContainer'", ViewGroup.class);
    target.mAlarmContainer =
        Utils.findRequiredViewAsType(source, R.id.circlereveal_container, "field 'mAlarmContainer'", ViewGroup.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.waver, "field 'mWaveView'", WaveView.class);
    target.mWaveText = Utils.findRequiredViewAsType(source, R.id.wave_text, "field 'mWaveText'", TextView.class);
    target.mWaveContainer = Utils.findRequiredViewAsType(source, R.id.wave_container, "field 'mWaveContainer'", ViewGroup.class);
    target.mT0Container = Utils.findRequiredViewAsType(source, R.id.alarm_t0_container, "field 'mT0Container'", ViewGroup.class);
    target.mTvCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'mTvCounter'", TextView.class);
    target.mCompleteView = Utils.findRequiredViewAsType(source, R.id.complete_container, "field 'mCompleteView'", ViewGroup.class);
    target.mLocationText = Utils.findRequiredViewAsType(source, R.id.locationtext, "field 'mLocationText'", TextView.class);
    target.mLocationImg = Utils.findRequiredViewAsType(source, R.id.locationimg, "field 'mLocationImg'", ImageView.class);
    target.mProgressImg = Utils.findRequiredViewAsType(source, R.id.top_progress_img, "field 'mProgressImg'", ImageView.class);
    target.mRadioNotice = Utils.findRequiredViewAsType(source, R.id.radio_notice_tv, "field 'mRadioNotice'", TextView.class);
    // The button is looked up once and used for both the field and the click listener; the
    // description names both uses, so a lookup error points at either.
    View view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.bottom_btn, "field 'mConfirmBtn'", TextView.class);
    // Kept so unbind can remove the listener.
    bottomButtonView = view;
    // The debouncing listener filters rapid repeat clicks before doClick, and each accepted click
    // runs target.onClick between the click hooks.
    bottomButtonView.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[] {
            v
        }, this, changeQuickRedirect, false, 11318, new Class[] {
            View.class
        }, Void.TYPE).isSupported)
          return;
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // target here is the constructor parameter, not the field, so clearing the field in unbind
        // does not stop this call; only removing the listener does.
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mAlarmt1 = Utils.findRequiredViewAsType(source, R.id.alarm_t1, "field 'mAlarmt1'", TextView.class);
    target.mAlarmt2 = Utils.findRequiredViewAsType(source, R.id.alarm_t2, "field 'mAlarmt2'", TextView.class);
    target.mRadioView1 = Utils.findRequiredViewAsType(source, R.id.radioview_1, "field 'mRadioView1'", RadioAnimView.class);
    target.mRadioView2 = Utils.findRequiredViewAsType(source, R.id.radioview_2, "field 'mRadioView2'", RadioAnimView.class);
    target.mContactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'mContactTv'", TextView.class);
    target.mContactImg = Utils.findRequiredViewAsType(source, R.id.contact_img, "field 'mContactImg'", ImageView.class);
    target.mContactProgress = Utils.findRequiredViewAsType(source, R.id.contact_progress, "field 'mContactProgress'", ImageView.class);
    target.mLocationProgress = Utils.findRequiredViewAsType(source, R.id.location_progress, "field 'mLocationProgress'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The null check makes a second unbind a no-op for the listener.
    if (bottomButtonView != null) {
      bottomButtonView.setOnClickListener(null);
      bottomButtonView = null;
    }
    target = null;
  }

  private View bottomButtonView;
}
