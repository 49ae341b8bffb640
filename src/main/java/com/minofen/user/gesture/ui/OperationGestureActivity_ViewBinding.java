/*
 * Binds OperationGestureActivity's four annotated view fields by id from a source view, and sets
 * them back to null on unbind.
 */
package com.minofen.user.gesture.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;
import com.minofen.user.ui.custom.ZASwitchButton;

public class OperationGestureActivity_ViewBinding implements Unbinder {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Held only between construction and unbind.
   */
  private OperationGestureActivity activity;

  @UiThread
  public OperationGestureActivity_ViewBinding(OperationGestureActivity activity, View source) {
    this.activity = activity;
    // Each lookup requires a view with this id and type in source; the quoted text names the field
    // in the error when that view is missing.
    activity.gestureOnGroup = Utils.findRequiredViewAsType(source, R.id.gesture_group2, "field 'gestureOnGroup'", ViewGroup.class);
    activity.switchGesture = Utils.findRequiredViewAsType(source, R.id.gesture_login_checkbox, "field 'switchGesture'", ZASwitchButton.class);
    activity.strokeGesture = Utils.findRequiredViewAsType(source, R.id.gesture_stroke_hide_checkbox, "field 'strokeGesture'", ZASwitchButton.class);
    activity.modifyGesture = Utils.findRequiredViewAsType(source, R.id.gesture_password_modify_group, "field 'modifyGesture'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    OperationGestureActivity target = activity;
    // The reference is copied and then cleared, so a second unbind reads null and fails on the
    // field writes.
    activity = null;
    target.gestureOnGroup = null;
    target.switchGesture = null;
    target.strokeGesture = null;
    target.modifyGesture = null;
  }
}
