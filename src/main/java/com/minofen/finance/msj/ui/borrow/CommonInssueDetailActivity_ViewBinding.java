/*
 * Binds the detail screen's answer and question text views from the inflated layout onto the
 * activity's fields. Unbinding only drops the reference to the activity.
 */
package com.minofen.finance.msj.ui.borrow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class CommonInssueDetailActivity_ViewBinding implements Unbinder {
  private CommonInssueDetailActivity target;

  public CommonInssueDetailActivity_ViewBinding(CommonInssueDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the id is absent
    // or the view is not a TextView.
    target.mAnswerTxt = Utils.findRequiredViewAsType(source, R.id.answerTxt, "field 'mAnswerTxt'", TextView.class);
    target.mQuestionTxt = Utils.findRequiredViewAsType(source, R.id.questionTxt, "field 'mQuestionTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
