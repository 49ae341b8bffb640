/*
 * Shows a wheel of weights from 30 to 250 kilograms and preselects the constructor's weight when
 * it falls in that range. The submit button hands the selected index and its unit-free number to
 * the callback.
 */
package com.minofen.insurance.running.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.minofen.base.utils.LogUtils;
import com.minofen.base.views.dialog.WheelView;
import com.minofen.insurance.R;
import com.minofen.insurance.running.picker.ResultCallback;

public class WeightChoiceView extends RelativeLayout {

    private WheelView wheelView;
    private View submitButton;
    private ResultCallback listener;

    int maxWeight = 250;
    int minWeight = 30;
    /**
     * Set at field initialisation from the limits above, giving 221 entries for 30 to 250
     * inclusive.
     */
    int itemCount = maxWeight - minWeight + 1;
    String[] items;
    int weight;

    public WeightChoiceView(Context context, int weight, ResultCallback listener) {
        super(context);
        this.weight = weight;
        this.listener = listener;
        initView();
    }

    public String[] getItems() {
        String tempItems[] = new String[itemCount];
        for (int i = 0; i < itemCount; i++) {
            // Index i holds minWeight plus i, so index 0 is "30kg" and index 220 is "250kg".
            tempItems[i] = ((minWeight + i) + "kg");
        }
        return tempItems;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layer_weight_choice_layout, this);
        wheelView = (WheelView) findViewById(R.id.weight_wheel_view);
        wheelView.setWrapSelectorWheel(false);
        submitButton = findViewById(R.id.weight_submit_btn);

        items = getItems();
        wheelView.setItems(items);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Strips the unit, so at index 40 the callback gets "70".
                    String value = items[wheelView.getValue()].replace("kg","");
                    listener.onFailure(wheelView.getValue(),value);
                }
            }
        });

        try {
            // Converts the weight to an index, so 70 becomes 40; any weight outside 30 to 250
            // skips the preselection.
            int item = weight - minWeight;
            if (item >= 0 && item < itemCount) {
                wheelView.setValue(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(e.toString());
        }
    }
}
