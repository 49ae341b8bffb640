/*
 * Finds the text views of the protection summary, sets a DIN font on its four numeric fields and
 * hands itself to a FamilyProtectionViewModel, which gets the public view fields. Its three
 * methods forward directly: bind goes to bindData, update goes to refresh, and setEnabled goes to
 * setMasked.
 */
package com.minofen.insurance.minev3.family;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFamilyProtectionDto;
import com.minofen.insurance.minev3.floor.viewmodle.FamilyProtectionViewModel;

public class FamilyProtectionHolder {
  public TextView amountView;
  public TextView centsView;
  public FamilyProtectionViewModel presenter;
  public TextView coverageView;
  public TextView policyCountView;
  public TextView premiumView;
  public TextView tenThousandView;
  public TextView tensView;
  public TextView yuanView;

  public FamilyProtectionHolder(View rootView, Context context) {
    this.policyCountView = (TextView) rootView.findViewById(R.id.baodan);
    this.coverageView = (TextView) rootView.findViewById(R.id.baozhang_num);
    this.premiumView = (TextView) rootView.findViewById(R.id.baofei);
    this.amountView = (TextView) rootView.findViewById(R.id.baoe);

    // The view model is created before the fonts are applied and before the four unit views are
    // looked up, so those four fields are still null while its constructor runs.
    this.presenter = new FamilyProtectionViewModel(context, this);
    // Loads the font from the app's assets on every construction. Typeface.createFromAsset throws
    // a RuntimeException if the asset is missing.
    Typeface face = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");
    this.policyCountView.setTypeface(face);
    this.coverageView.setTypeface(face);
    this.premiumView.setTypeface(face);
    this.amountView.setTypeface(face);

    this.centsView = (TextView) rootView.findViewById(R.id.fen);
    this.tensView = (TextView) rootView.findViewById(R.id.wei);
    this.yuanView = (TextView) rootView.findViewById(R.id.yuan);
    this.tenThousandView = (TextView) rootView.findViewById(R.id.wanyuan);
  }

  public void bind(MineFamilyProtectionDto dto) {
    this.presenter.bindData(dto);
  }

  /**
   * The enabled argument is passed on as the view model's masked state.
   */
  public void setEnabled(boolean enabled) {
    this.presenter.setMasked(enabled);
  }

  public void update(MineFamilyProtectionDto dto) {
    this.presenter.refresh(dto);
  }
}
