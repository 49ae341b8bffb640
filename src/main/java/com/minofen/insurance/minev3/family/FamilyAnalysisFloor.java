/*
 * Renders a family protection summary together with a bar chart of insurance types, both driven by
 * the static FamilyActivity.showPingce flag. bind stores the DTO, hands it to
 * FamilyProtectionHolder and rebuilds the chart. Tapping the ice view flips the flag, swaps its
 * icon, refreshes the holder with the stored DTO and rebuilds the chart from it. The flag is
 * static, so its value carries over to every instance and to later holders, and initView reads it
 * to pick the starting icon.
 */
package com.minofen.insurance.minev3.family;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFamilyKeyVauleDto;
import com.minofen.insurance.minev3.data.MineFamilyProtectionDto;
import com.minofen.insurance.minev3.floor.FloorViewHolder;

import java.util.ArrayList;

public class FamilyAnalysisFloor extends FloorViewHolder<MineFamilyProtectionDto> {
  View iceView;
  ImageView iceImage;
  View insuranceLayout;
  ColumnView columnView;

  /**
   * Last DTO accepted by bind; the ice click handler redraws from it, so it stays null until the
   * first non-null bind.
   */
  MineFamilyProtectionDto protectionDto;

  FamilyProtectionHolder protectionHolder;

  public FamilyAnalysisFloor(Context context, int layoutResId, ViewGroup parent) {
    super(context, layoutResId, parent);
  }

  /**
   * Builds two parallel lists with one entry per insurance type, so index i in titleList and
   * countList describes the same type. With the flag on, real values are charted. With it off,
   * every present value becomes "1000" against a fixed maximum of 2000, so real amounts never
   * reach the chart. Example: values "3" and "7" give counts 3, 7 and max 7 when on, and counts
   * 1000, 1000 and max 2000 when off.
   */
  private void refreshColumns() {
    if (protectionDto != null && protectionDto.insuranceTypes != null && protectionDto.insuranceTypes.size() > 0) {

      ArrayList<String> countList = new ArrayList<>();
      ArrayList<String> titleList = new ArrayList<>();

      for (MineFamilyKeyVauleDto item : protectionDto.insuranceTypes) {
        if (item != null && item.name != null) {
          titleList.add(item.name);
        } else {
          // A blank title keeps titleList the same length as countList.
          titleList.add(" ");
        }


        if (FamilyActivity.showPingce) {
          if (item != null && item.value != null) {
            countList.add(item.value);
          } else {
            // A missing item or value is charted as zero in both modes.
            countList.add("0");
          }
        } else {
          if (item != null && item.value != null) {
            countList.add("1000");
          } else {
            countList.add("0");
          }
        }
      }

      // The tallest bar, unscaled: ColumnView compresses the maximum and each bar alike. A
      // non-numeric value throws NumberFormatException.
      float max = Float.valueOf(countList.get(0));

      // Scans every count, starting from the first. Example: "3", "7", "5" raises max from 3 to 7.
      if (FamilyActivity.showPingce) {
        for (String num : countList) {
          float item = Float.valueOf(num);
          max = item > max ? item : max;
        }
      } else {
        max = 2000;
      }

      columnView.setMaxCount(max);
      columnView.setTitleList(titleList);
      // Counts and maximum go to the chart unscaled, and it scales both the same way.
      columnView.setCountList(countList);
    }
    // Runs even when there is no DTO or no types, so count visibility follows the flag after every
    // toggle.
    columnView.setShowCount(FamilyActivity.showPingce);
  }

  @Override
  protected void initView(View rootView) {
    this.iceView = rootView.findViewById(R.id.family_ice);
    this.iceView = rootView.findViewById(R.id.family_ice);
    this.iceImage = (ImageView) rootView.findViewById(R.id.ice_image);
    this.insuranceLayout = rootView.findViewById(R.id.baozang_layout);
    this.columnView = (ColumnView) rootView.findViewById(R.id.columnview);
    // The icon follows the flag's current value, which may already have been flipped on an earlier
    // holder.
    if (!FamilyActivity.showPingce) {
      this.iceImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_colse));
    } else {
      this.iceImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.mine_car_hourse_ice_open));
    }
    // setEnabled(true) reaches FamilyProtectionViewModel.setMasked(true).
    this.protectionHolder = new FamilyProtectionHolder(this.insuranceLayout, this.context);
    this.protectionHolder.setEnabled(true);

    this.iceView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          // The flag is flipped first so that the icon, the holder refresh and refreshColumns all
          // read the new value.
          FamilyActivity.showPingce = !FamilyActivity.showPingce;

          if (!FamilyActivity.showPingce) {
            FamilyAnalysisFloor.this.iceImage.setImageDrawable(FamilyAnalysisFloor.this.context.getResources()
                .getDrawable(R.drawable.mine_car_hourse_ice_colse));
          } else {
            FamilyAnalysisFloor.this.iceImage.setImageDrawable(FamilyAnalysisFloor.this.context.getResources()
                .getDrawable(R.drawable.mine_car_hourse_ice_open));
          }

          FamilyAnalysisFloor.this.protectionHolder.update(FamilyAnalysisFloor.this.protectionDto);
          //设置柱状图数据
          refreshColumns();
        } catch (Exception ex) {

        }
      }
    });
    rootView.findViewById(R.id.youxiao_baodan).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new Router().navigate(FamilyAnalysisFloor.this.context, "zaapp://zai.policy");
      }
    });
  }

  @Override
  public void bind(MineFamilyProtectionDto data, int position, String lastKey) {
    // A null DTO is ignored and the previous one stays in place. Nothing is bound until initView
    // has created protectionHolder.
    if (data != null && this.protectionHolder != null) {

      this.protectionDto = data;

      LogUtils.debug("onBinderViewHolder  family" + JsonUtils.toJson(data));
      //绑定数据
      this.protectionHolder.bind(this.protectionDto);
      //设置柱状图数据
      refreshColumns();
    }
  }
}
