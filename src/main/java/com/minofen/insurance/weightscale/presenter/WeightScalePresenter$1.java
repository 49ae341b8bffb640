/*
 * Receives the HTTP reply to a body-composition request made by WeightScalePresenter and turns it
 * into a BleDataDetail for the caller's DataCallback. The measured weight, height and age are
 * captured at construction. Weight, BMI, nutrition state and burn-fat range are computed from
 * them, and the other figures are copied from the parsed SenseSunResponseBean. Each outcome is
 * delivered on the main thread through ThreadUtils: a network failure gives onNoData(0, null), a
 * bad reply gives onDataBack(0, null) and success gives onDataBack(0, detail).
 */
package com.minofen.insurance.weightscale.presenter;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.insurance.weightscale.data.BleDataDetail;
import com.minofen.insurance.weightscale.data.BurnFat;
import com.minofen.insurance.weightscale.data.SenseSunResponseBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

@NBSInstrumented
public class WeightScalePresenter$1 implements Callback {
  public static ChangeQuickRedirect changeQuickRedirect;

  final WeightScalePresenter presenter;

  final DataCallback callback;

  final float weight;

  final float height;

  final int age;

  WeightScalePresenter$1(WeightScalePresenter this$0, DataCallback callback, float weight,
      float height, int age) {
    this.presenter = this$0;
    this.callback = callback;
    this.weight = weight;
    this.height = height;
    this.age = age;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    if(PatchProxy.proxy(new Object[]{call,e},this, changeQuickRedirect,false,8549,new Class[]{Call.class,IOException.class},Void.TYPE).isSupported) return;

    ThreadUtils.runOnMainThread(() ->  notifyNoData(callback));

  }

  private static void notifyNoData(DataCallback callback) {
    if(PatchProxy.proxy(new Object[]{callback},null, changeQuickRedirect,true,8553,new Class[]{DataCallback.class},Void.TYPE).isSupported) return;

    // Exceptions thrown by the listener are dropped here, as in the other two notify helpers, so
    // none escapes the main-thread runnable.
    try {
      callback.onNoData(0, null);
    } catch (Exception ingore) {
    }
  }

  @Override
  public void onResponse(Call call, Response response) {
    if(PatchProxy.proxy(new Object[]{call,response},this, changeQuickRedirect,false,8550,new Class[]{Call.class,Response.class},Void.TYPE).isSupported) return;

    try {
      if (!response.isSuccessful()) {
        // A non-2xx reply is turned into an exception so it takes the catch path and reaches
        // notifyFailure, not notifyNoData.
        throw new IOException("Unexpected HTTP status " + response.code());
      }
      String responseString = response.body().string();
      Gson gson = new Gson();
      SenseSunResponseBean senseSunResponseBean = NBSGsonInstrumentation.fromJson(gson,
          responseString, SenseSunResponseBean.class);
      BleDataDetail bleDataDetail = new BleDataDetail();
      bleDataDetail.weight = "" + weight;
      // BMI is weight divided by height squared, times 10000. For example, weight 70 and height
      // 175 give 70 / 30625 × 10000 ≈ 22.86.
      bleDataDetail.bmi = "" + weight * 1.0f / (height * height) * 10000;
      bleDataDetail.ratioOfFat = "" + senseSunResponseBean.fat;
      bleDataDetail.weightOfMuscle = "" + senseSunResponseBean.musclemass;
      bleDataDetail.ratioOfMuscle = "" + senseSunResponseBean.muscle;
      bleDataDetail.score = "" + senseSunResponseBean.bodyscore;
      bleDataDetail.ageOfBody = "" + (int) senseSunResponseBean.bodyage;
      bleDataDetail.bodyShape = (int) senseSunResponseBean.bodytype;
      bleDataDetail.bmr = "" + senseSunResponseBean.bmr;
      // Recomputed for banding: 22.86 lies in [18.5, 25) and gives state 4, under 18.5 gives 1,
      // and 25 or more gives 5. A height of 0 makes the value infinite, which gives state 5. NaN
      // (weight and height both 0) matches no band and leaves the field unchanged.
      float bmi = weight * 1.0f / (height * height) * 10000;
      if (bmi >= 0 && bmi < 18.5f) {
        bleDataDetail.stateOfNutrition = 1;
      } else if (bmi >= 18.5 && bmi < 25.0f) {
        bleDataDetail.stateOfNutrition = 4;
      } else if (bmi >= 25.0f) {
        bleDataDetail.stateOfNutrition = 5;
      }

      BurnFat burnFat = new BurnFat();
      // The range is 60–80% of 220 minus age, truncated to int. Age 30 gives 190, so max is 152
      // and min is 114.
      burnFat.max = (int) ((220 - age) * 0.8);
      burnFat.min = (int) ((220 - age) * 0.6);
      bleDataDetail.rateOfBurnFat = burnFat;
      bleDataDetail.ratioOfWater = "" + senseSunResponseBean.moisture;
      bleDataDetail.weightOfBone = "" + senseSunResponseBean.bonemass;
      bleDataDetail.ratioOfProtein = "" + senseSunResponseBean.protein;

      ThreadUtils.runOnMainThread(() ->  notifyDataBack(callback, bleDataDetail));
    } catch (Exception exception) {
      // Any exception in this block, such as an unreadable body or JSON that does not parse, ends
      // in notifyFailure.
      ThreadUtils.runOnMainThread(() ->  notifyFailure(callback));
    }
  }

  private static void notifyDataBack(DataCallback callback, BleDataDetail bleDataDetail) {
    if(PatchProxy.proxy(new Object[]{callback,bleDataDetail},null, changeQuickRedirect,true,8552,new Class[]{DataCallback.class,BleDataDetail.class},Void.TYPE).isSupported) return;

    try {
      callback.onDataBack(0, bleDataDetail);
    } catch (Exception ingore) {
    }
  }

  private static void notifyFailure(DataCallback callback) {
    if(PatchProxy.proxy(new Object[]{callback},null, changeQuickRedirect,true,8551,new Class[]{DataCallback.class},Void.TYPE).isSupported) return;

    try {
      callback.onDataBack(0, null);
    } catch (Exception ingore) {
    }
  }
}
