/*
 * Binds one family guarantee recommendation into a page of an auto-scrolling pager by passing the
 * data to the MineProductComponent under R.id.component and then starting its countdown.
 */
package com.minofen.insurance.minev3.floor.components.family;

import android.view.View;

import androidx.annotation.NonNull;

import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFamilyGuaranteeRecommendDto;
import com.minofen.insurance.minev3.floor.components.viewpager.AutoScrollViewBaseViewHolder;

public class MineFamilyAutoViewPagerHolder extends AutoScrollViewBaseViewHolder<MineFamilyGuaranteeRecommendDto> {

    public MineProductComponent productComponent;

    public MineFamilyAutoViewPagerHolder(@NonNull View titleView) {
        super(titleView);
        productComponent = (MineProductComponent) findView(R.id.component);
    }

    public void bind(MineFamilyGuaranteeRecommendDto data, int screenWidth, int spaceWidth) {
        // The component is looked up again on every bind, not taken from the field set in the
        // constructor.
        productComponent = (MineProductComponent) findView(R.id.component);
        productComponent.setRecommend(data);
        productComponent.startCutDown();
    }
}
