/*
 * Shows a bottom dialog, through a lazily created singleton, that lists subscribable categories
 * from a server response. On subscribe, it collects the codes of items marked with type 1, appends
 * the caller's extra category codes and sends them with the JPush registration id through
 * HomeNewsApi.subscribeAll. The outcome is reported to the optional SubscribeCallback. Trace
 * events are logged when the dialog is shown, skipped or used to subscribe.
 */
package com.minofen.insurance.headline.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.minofen.base.AppLogger;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.adapter.SubDialogAdapter;
import com.minofen.insurance.headline.data.HlSubscribeResponse;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.user.advert.ScreenUtils;

import java.util.ArrayList;

public class HlSubscribeDialog {

  /**
   * Holds no state besides itself, so every call builds a new dialog.
   */
  private static HlSubscribeDialog instance;

  private HlSubscribeDialog() {}

  /**
   * Returns the one shared instance, creating it on the first call.
   */
  public static HlSubscribeDialog getInstance() {
    if (instance == null) {
      instance = new HlSubscribeDialog();
    }
    return instance;
  }

  /**
   * Receives the result of the subscribe request. It is never called when the dialog is not shown
   * or nothing is selected.
   */
  public interface SubscribeCallback {
    void onSuccess();

    void onFailure();
  }

  public void showSubscribeDialog(
      final Activity activity,
      HlSubscribeResponse response,
      ArrayList<String> categoryCodes,
      final HomeNewsApi newsApi,
      final SubscribeCallback callback) {
    // A missing or finishing activity gets no dialog, since the dialog needs a live window.
    if (activity == null || activity.isFinishing()) {
      return;
    }
    // When there are no categories, the method returns without showing anything or calling the
    // callback.
    if (response == null || response.result == null || response.result.size() == 0) {
      return;
    }

    // The adapter is given this same list, and the subscribe click reads item.type from it at
    // click time.
    final ArrayList<HlSubscribeResponse.SubCategoryItem> list = response.result;
    LayoutInflater inflater = LayoutInflater.from(activity);
    View v = inflater.inflate(R.layout.dialog_hl_subscribe, null, false);
    View content = v.findViewById(R.id.content);
    // The content area is set to 70% of the screen height before the dialog is shown. For example,
    // a 2400 px screen gives (int) 1680.0 = 1680 px.
    content.getLayoutParams().height = (int) (ScreenUtils.getScreenHeight(activity) * 0.7f);
    final Dialog dialog = DialogUtils.showDialogWithAnimation(activity, v, Gravity.BOTTOM, true, true);

    View.OnClickListener skipClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        // 跳过 埋点
        AppLogger.getInstance().logTrace("AppToutiao_Subscribe_Popup_Skip_3.8.1");
      }
    };
    v.findViewById(R.id.tv_skip).setOnClickListener(skipClickListener);

    RecyclerView recycler = v.findViewById(R.id.recycler);
    recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    recycler.setAdapter(new SubDialogAdapter(activity, list));
    v.findViewById(R.id.img_sub).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ArrayList<String> subIds = new ArrayList<>();
        for (HlSubscribeResponse.SubCategoryItem item : list) {
          // 1 选中
          if (item.type == 1) {
            subIds.add(item.code);
          }
        }

        // Extra codes are appended after the selected ones and are not checked for duplicates. For
        // example, selected "A" plus extra ["A"] sends ["A", "A"].
        if (categoryCodes != null && categoryCodes.size() > 0) {
          subIds.addAll(categoryCodes);
        }

        // With nothing selected, only a toast is shown and the dialog stays open.
        if (subIds.size() == 0) {
          ToastUtils.showToastWithFallback("您未选择任何订阅");
          return;
        }

        // 订阅 埋点
        AppLogger.getInstance().logTrace("AppToutiao_Subscribe_Popup_Button_3.8.1");

        // The dialog is dismissed right after subscribeAll returns, without waiting for onDataBack
        // or onNoData.
        newsApi.subscribeAll(
            subIds,
            JPushInterface.getRegistrationID(activity),
            new DataCallback() {

              @Override
              public void onDataBack(int requestCode, Object data) {
                // A null callback is allowed, and the result is then dropped.
                if (callback != null) {
                  callback.onSuccess();
                }
              }

              @Override
              public void onNoData(int requestCode, ResponseBase responseBase) {
                if (callback != null) {
                  callback.onFailure();
                }
              }
            });
        dialog.dismiss();
      }
    });

    if (activity != null) {
      dialog.show();
    }
    // The show event is logged every time the dialog reaches this point.
    AppLogger.getInstance().logTrace("AppToutiao_Subscribe_Popup_3.8.1");
  }
}
