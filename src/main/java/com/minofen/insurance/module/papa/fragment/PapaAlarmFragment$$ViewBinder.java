/*
 * Connects PapaAlarmFragment's public view fields to the views in its inflated layout and sends
 * clicks on bottom_btn to the fragment's onClick. ButterKnife.bind(this, view) in the fragment
 * calls bind with the root view as source. Each field is looked up by its layout id and cast to
 * the field's declared type; the quoted text names the field in the error ButterKnife raises when
 * an id is missing. unbind sets every field that bind filled back to null. Because this class
 * assigns the fields directly, they must not be private.
 */
package com.minofen.insurance.module.papa.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

/**
 * Typed on T so the same binder also serves subclasses of PapaAlarmFragment.
 */
public class PapaAlarmFragment$$ViewBinder<T extends PapaAlarmFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails immediately when an id is absent, so any layout missing one of these
   * ids cannot be bound, and fields after the missing one stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mRadioViewContainer is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.radio_container, "field 'mRadioViewContainer'");
    target.mRadioViewContainer = view;
    view = finder.findRequiredView(source, R.id.container_alarm_notice, "field 'mAlarmNoticeContainer'");
    target.mAlarmNoticeContainer = finder.castView(view, R.id.container_alarm_notice, "field 'mAlarmNoticeContainer'");
    view = finder.findRequiredView(source, R.id.circlereveal_container, "field 'mAlarmContainer'");
    target.mAlarmContainer = finder.castView(view, R.id.circlereveal_container, "field 'mAlarmContainer'");
    view = finder.findRequiredView(source, R.id.waver, "field 'mWaveView'");
    target.mWaveView = finder.castView(view, R.id.waver, "field 'mWaveView'");
    view = finder.findRequiredView(source, R.id.wave_text, "field 'mWaveText'");
    target.mWaveText = finder.castView(view, R.id.wave_text, "field 'mWaveText'");
    view = finder.findRequiredView(source, R.id.wave_container, "field 'mWaveContainer'");
    target.mWaveContainer = finder.castView(view, R.id.wave_container, "field 'mWaveContainer'");
    view = finder.findRequiredView(source, R.id.alarm_t0_container, "field 'mT0Container'");
    target.mT0Container = finder.castView(view, R.id.alarm_t0_container, "field 'mT0Container'");
    view = finder.findRequiredView(source, R.id.tv_counter, "field 'mTvCounter'");
    target.mTvCounter = finder.castView(view, R.id.tv_counter, "field 'mTvCounter'");
    view = finder.findRequiredView(source, R.id.complete_container, "field 'mCompleteView'");
    target.mCompleteView = finder.castView(view, R.id.complete_container, "field 'mCompleteView'");
    view = finder.findRequiredView(source, R.id.locationtext, "field 'mLocationText'");
    target.mLocationText = finder.castView(view, R.id.locationtext, "field 'mLocationText'");
    view = finder.findRequiredView(source, R.id.locationimg, "field 'mLocationImg'");
    target.mLocationImg = finder.castView(view, R.id.locationimg, "field 'mLocationImg'");
    view = finder.findRequiredView(source, R.id.top_progress_img, "field 'mProgressImg'");
    target.mProgressImg = finder.castView(view, R.id.top_progress_img, "field 'mProgressImg'");
    view = finder.findRequiredView(source, R.id.radio_notice_tv, "field 'mRadioNotice'");
    target.mRadioNotice = finder.castView(view, R.id.radio_notice_tv, "field 'mRadioNotice'");
    // The description names both the field and onClick because this one view supplies both.
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = finder.castView(view, R.id.bottom_btn, "field 'mConfirmBtn'");
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the main
    // thread has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields follow the same pattern: find the view by id, then cast it to the
    // declared field type.
    view = finder.findRequiredView(source, R.id.alarm_t1, "field 'mAlarmt1'");
    target.mAlarmt1 = finder.castView(view, R.id.alarm_t1, "field 'mAlarmt1'");
    view = finder.findRequiredView(source, R.id.alarm_t2, "field 'mAlarmt2'");
    target.mAlarmt2 = finder.castView(view, R.id.alarm_t2, "field 'mAlarmt2'");
    view = finder.findRequiredView(source, R.id.radioview_1, "field 'mRadioView1'");
    target.mRadioView1 = finder.castView(view, R.id.radioview_1, "field 'mRadioView1'");
    view = finder.findRequiredView(source, R.id.radioview_2, "field 'mRadioView2'");
    target.mRadioView2 = finder.castView(view, R.id.radioview_2, "field 'mRadioView2'");
    view = finder.findRequiredView(source, R.id.contact_tv, "field 'mContactTv'");
    target.mContactTv = finder.castView(view, R.id.contact_tv, "field 'mContactTv'");
    view = finder.findRequiredView(source, R.id.contact_img, "field 'mContactImg'");
    target.mContactImg = finder.castView(view, R.id.contact_img, "field 'mContactImg'");
    view = finder.findRequiredView(source, R.id.contact_progress, "field 'mContactProgress'");
    target.mContactProgress = finder.castView(view, R.id.contact_progress, "field 'mContactProgress'");
    view = finder.findRequiredView(source, R.id.location_progress, "field 'mLocationProgress'");
    target.mLocationProgress = finder.castView(view, R.id.location_progress, "field 'mLocationProgress'");
  }

  /**
   * Clears the same fields that bind set. It does not remove the click listener from bottom_btn.
   */
  @Override public void unbind(T target) {
    target.mRadioViewContainer = null;
    target.mAlarmNoticeContainer = null;
    target.mAlarmContainer = null;
    target.mWaveView = null;
    target.mWaveText = null;
    target.mWaveContainer = null;
    target.mT0Container = null;
    target.mTvCounter = null;
    target.mCompleteView = null;
    target.mLocationText = null;
    target.mLocationImg = null;
    target.mProgressImg = null;
    target.mRadioNotice = null;
    target.mConfirmBtn = null;
    target.mAlarmt1 = null;
    target.mAlarmt2 = null;
    target.mRadioView1 = null;
    target.mRadioView2 = null;
    target.mContactTv = null;
    target.mContactImg = null;
    target.mContactProgress = null;
    target.mLocationProgress = null;
  }
}
