/*
 * Connects GoldComponent's eight annotated view fields to views found by id in the inflated layout
 * when the component calls ButterKnife.bind, and nulls them all on unbind. The fields are
 * package-private in GoldComponent, so this class, in the same package, assigns them directly.
 */
package com.minofen.insurance.homepage.health.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class GoldComponent_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null value marks the binding as
   * already released.
   */
  private GoldComponent target;

  @UiThread
  public GoldComponent_ViewBinding(GoldComponent target, View source) {
    this.target = target;
    // Each lookup throws, naming the field, if the id is absent or the view is not of the given
    // class. A layout change that drops or retypes one of these ids therefore fails at
    // construction.
    target.expireBubble =
        Utils.findRequiredViewAsType(source, R.id.gold_disappear, "field 'expireBubble'", AppCompatImageView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    target.suffixText = Utils.findRequiredViewAsType(source, R.id.suffix_text, "field 'suffixText'", TextView.class);
    target.prefixText = Utils.findRequiredViewAsType(source, R.id.prefix_text, "field 'prefixText'", TextView.class);
    target.taskBeforeText =
        Utils.findRequiredViewAsType(source, R.id.task_number_before, "field 'taskBeforeText'", TextView.class);
    target.taskNumberText = Utils.findRequiredViewAsType(source, R.id.task_number, "field 'taskNumberText'", TextView.class);
    target.taskAfterText =
        Utils.findRequiredViewAsType(source, R.id.task_number_after, "field 'taskAfterText'", TextView.class);
    target.butttonItem = Utils.findRequiredViewAsType(source, R.id.button_item, "field 'butttonItem'", TextView.class);
  }

  // Releases the bound views of the target
  @Override
  public void unbind() {
    GoldComponent target = this.target;
    // Repeated unbind calls return here without touching the component.
    if (target == null) {
      return;
    }
    this.target = null;
    target.expireBubble = null;
    target.moneyText = null;
    target.suffixText = null;
    target.prefixText = null;
    target.taskBeforeText = null;
    target.taskNumberText = null;
    target.taskAfterText = null;
    target.butttonItem = null;
  }
}
