/*
 * Binds the face-certification activity's views into its fields and puts one click listener on
 * each of eight views. Every listener forwards to the activity's single onClick, so that method
 * must tell the buttons apart by view id. All lookups happen once, in the constructor, against the
 * supplied root view. unbind nulls the activity fields, then removes the listeners, and it can run
 * only once because it clears target first. The result ids bound here (close, modify info, next,
 * ID photo, bank card, service help) are the same ids FaceCertificationResultActivity looks up in
 * its own layout.
 */
package com.minofen.user.certification.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.user.R;

public class FaceCertificationActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private FaceCertificationActivity target;

  /**
   * There is one private reference per clickable view, matching the eight listeners set below.
   * unbind uses these references because by that point it has already nulled the activity fields.
   */
  private View viewBtnNext;

  private View viewTryAutoDetect;

  private View viewFaceResultClose;

  private View viewFaceCertifyModifyInfo;

  private View viewFaceCertifyNextBtn;

  private View viewFaceResultIdPhotoCertify;

  private View viewFaceResultBankcardCertify;

  private View viewFaceResultServiceHelp;

  @UiThread
  public FaceCertificationActivity_ViewBinding(final FaceCertificationActivity target, View source) {
    this.target = target;

    View view;
    target.mUserInfoName = Utils.findRequiredViewAsType(source, R.id.et_user_info_name, "field 'mUserInfoName'", EditText.class);
    // The field is bound as an EditText. The type check in findRequiredViewAsType throws at bind
    // time if the view under this id has another type.
    target.mIdentifyNum = Utils.findRequiredViewAsType(source, R.id.tv_identify_num, "field 'mIdentifyNum'", EditText.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.face_loading, "field 'mLoading'", TextView.class);
    // Some views are both a field and a click target. For these, the untyped view is fetched once,
    // castView checks its type for the field, and the raw View receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View v) {
          // When PatchProxy reports this call as supported, the patched code replaces the click,
          // and neither the NBS bracketing nor target.onClick runs. The listeners pass the
          // constants 16693 to 16700 in the order they are set.
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16693,
                new Class[]{View.class}, void.class).isSupported) {
            return;
          }

        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
        }
    });
    target.mFaceInputGroup = Utils.findRequiredViewAsType(source, R.id.face_input_group, "field 'mFaceInputGroup'", LinearLayout.class);
    // The chained assignment stores the same View in the activity field and in the local variable.
    // The field is typed View, so no cast is needed.
    target.tryAutoDetect = view = Utils.findRequiredView(source, R.id.try_auto_detect, "field 'tryAutoDetect' and method 'onClick'");
    viewTryAutoDetect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16694,
                new Class[]{View.class}, void.class).isSupported) {
            return;
          }

        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
        }
    });
    // These two containers get no listener, so unbind only has to null their fields.
    target.faceContainer = Utils.findRequiredView(source, R.id.face_container, "field 'faceContainer'");
    target.faceResultContainer = Utils.findRequiredView(source, R.id.face_rs_container, "field 'faceResultContainer'");
    target.faceResultExit = view = Utils.findRequiredView(source, R.id.face_result_close, "field 'faceResultExit' and method 'onClick'");
    viewFaceResultClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16695,
                new Class[]{View.class}, void.class).isSupported) {
            return;
          }

        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
        }
    });
    target.faceResult = Utils.findRequiredViewAsType(source, R.id.face_certify_result, "field 'faceResult'", TextView.class);
    target.faceTips = Utils.findRequiredViewAsType(source, R.id.face_certify_tips, "field 'faceTips'", TextView.class);
    target.faceResultModifyInfo = view = Utils.findRequiredView(source, R.id.face_certify_modify_info, "field 'faceResultModifyInfo' and method 'onClick'");
    viewFaceCertifyModifyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16696,
                new Class[]{View.class}, void.class).isSupported) {
            return;
          }

        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
        }
    });
    target.faceResultNextStep = view = Utils.findRequiredView(source, R.id.face_certify_next_btn, "field 'faceResultNextStep' and method 'onClick'");
    viewFaceCertifyNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16697,
                new Class[]{View.class}, void.class).isSupported) {
            return;
          }

        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
        }
    });
    // The remaining three clickable views are cast to TextView for their fields. As with the
    // others, a type mismatch throws before the listener is attached.
    view = Utils.findRequiredView(source, R.id.face_result_id_photo_certify, "field 'faceResultPhoto' and method 'onClick'");
    target.faceResultPhoto = Utils.castView(view, R.id.face_result_id_photo_certify, "field 'faceResultPhoto'", TextView.class);
    viewFaceResultIdPhotoCertify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16698,
                new Class[]{View.class}, void.class).isSupported) {
            return;
          }

        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
        }
    });
    view = Utils.findRequiredView(source, R.id.face_result_bankcard_certify, "field 'faceResultBankCard' and method 'onClick'");
    target.faceResultBankCard = Utils.castView(view, R.id.face_result_bankcard_certify, "field 'faceResultBankCard'", TextView.class);
    viewFaceResultBankcardCertify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16699,
                new Class[]{View.class}, void.class).isSupported) {
            return;
          }

        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
        }
    });
    view = Utils.findRequiredView(source, R.id.face_result_service_help, "field 'faceResultService' and method 'onClick'");
    target.faceResultService = Utils.castView(view, R.id.face_result_service_help, "field 'faceResultService'", TextView.class);
    viewFaceResultServiceHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16700,
                new Class[]{View.class}, void.class).isSupported) {
            return;
          }

        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
        }
    });
    // This view is bound last and has no listener. If its id is missing, the lookup throws after
    // all eight listeners have already been set.
    target.inputTips = Utils.findRequiredViewAsType(source, R.id.input_tips, "field 'inputTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceCertificationActivity target = this.target;
    // Only the first unbind succeeds. Later calls throw because target is already null, so the
    // listener fields below are never dereferenced after they were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserInfoName = null;
    target.mIdentifyNum = null;
    target.mLoading = null;
    target.mBtnNext = null;
    target.mFaceInputGroup = null;
    target.tryAutoDetect = null;
    target.faceContainer = null;
    target.faceResultContainer = null;
    target.faceResultExit = null;
    target.faceResult = null;
    target.faceTips = null;
    target.faceResultModifyInfo = null;
    target.faceResultNextStep = null;
    target.faceResultPhoto = null;
    target.faceResultBankCard = null;
    target.faceResultService = null;
    target.inputTips = null;

    // Removing each listener drops the anonymous classes, so the views no longer reach the
    // activity through them.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTryAutoDetect.setOnClickListener(null);
    viewTryAutoDetect = null;
    viewFaceResultClose.setOnClickListener(null);
    viewFaceResultClose = null;
    viewFaceCertifyModifyInfo.setOnClickListener(null);
    viewFaceCertifyModifyInfo = null;
    viewFaceCertifyNextBtn.setOnClickListener(null);
    viewFaceCertifyNextBtn = null;
    viewFaceResultIdPhotoCertify.setOnClickListener(null);
    viewFaceResultIdPhotoCertify = null;
    viewFaceResultBankcardCertify.setOnClickListener(null);
    viewFaceResultBankcardCertify = null;
    viewFaceResultServiceHelp.setOnClickListener(null);
    viewFaceResultServiceHelp = null;
  }
}
