/*
 * Prompts the user to rate the app. The close icon dismisses the dialog, and the button dismisses
 * it and then opens a market chooser if the activity still exists. The activity is held weakly and
 * checked before showing or opening the market. The layout is inflated once in the constructor and
 * handed to DialogBase on each show.
 */
package com.minofen.base.views.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.minofen.base.R;
import com.minofen.base.utils.MarketUtils;

import java.lang.ref.WeakReference;

public class MarketScoreDialog extends DialogBase<View> {

  /**
   * Weak so a dialog that outlives its activity does not keep that activity in memory.
   */
  WeakReference<Activity> activityRef;

  public MarketScoreDialog(Activity activity) {
    this.activityRef = new WeakReference<>(activity);
    contentView2 = LayoutInflater.from(activity).inflate(R.layout.dialog_marketscore_alert, null);
  }

  @Override public void bindContent(View contentView) {
    contentView.findViewById(R.id.icon_cancel).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });

    contentView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
        Activity activity = activityRef.get();
        if (activity != null) {
          MarketUtils.openMarketChooser(activity);
        }
      }
    });
  }

  @Override public void onDialogShown() {

  }

  private final View contentView2;

  /**
   * Does nothing if the activity is gone. Each call runs DialogBase.show, which creates and shows a new
   * AlertDialog.
   */
  public void show() {
    Activity activity = activityRef.get();
    if (activity != null) {
      super.show(activity, contentView2);
      dialog.show();
    }
  }
}
