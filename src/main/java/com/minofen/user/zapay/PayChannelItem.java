/*
 * A row showing a payment channel's icon and title beside a check mark. It redraws all three
 * whenever the config or the checked state changes. refreshViews reads both fields, so either
 * setter keeps the row consistent with the other's last value. A null config blanks the icon and
 * title.
 */
package com.minofen.user.zapay;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PayChannelItem extends RelativeLayout {
  private ImageView checkView;
  private ImageView iconView;
  private TextView titleView;
  private PayChannelConfig config;
  /**
   * False until setChecked is called, so refreshViews shows the unchecked drawable.
   */
  private boolean checked;

  private Drawable checkedIcon;
  private Drawable uncheckedIcon;

  /**
   * The title and icon come from config, and the check mark comes from checked.
   */
  private void refreshViews() {
    if (config != null) {
      titleView.setText(config.title);
      iconView.setImageDrawable(config.icon);
    } else {
      iconView.setImageDrawable(null);
      titleView.setText("");
    }
    if (checked) {
      checkView.setImageDrawable(checkedIcon);
    } else {
      checkView.setImageDrawable(uncheckedIcon);
    }
  }

  public PayChannelConfig getConfig() {
    return config;
  }

  public void setChecked(boolean isChecked) {
    checked = isChecked;
    refreshViews();
  }

  public void setConfig(PayChannelConfig config) {
    this.config = config;
    refreshViews();
  }

  protected PayChannelItem() {
    super(null);
  }

  public static class PayChannelConfig {
    public Drawable icon;
    public String title;
    public String description;

    public PayChannelConfig(String title, Drawable icon, String description) {
      this.title = title;
      this.icon = icon;
      this.description = description;
    }
  }

}
