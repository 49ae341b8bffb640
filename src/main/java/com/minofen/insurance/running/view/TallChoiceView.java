/*
 * Shows a wheel of heights from 140 to 220 centimetres and preselects the constructor's height
 * when it lies in that range. The submit button passes the chosen index and its bare number to the
 * callback.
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

public class TallChoiceView extends RelativeLayout {

    private WheelView wheelView;
    private View submitButton;

    private ResultCallback listener;
    private int height = 0;

    int maxHeight = 220;
    int minHeight = 140;
    /**
     * Computed during field initialisation from the two limits above, giving 81 entries for 140 to
     * 220 inclusive.
     */
    int itemCount = maxHeight - minHeight + 1;
    String[] items;

    public TallChoiceView(Context context,int height,ResultCallback listener) {
        super(context);
        this.height = height;
        this.listener = listener;
        initView();
    }

    public String[] getItems() {
        String tempItems[] = new String[itemCount];
        for (int i = 0; i < itemCount; i++) {
            // Index i maps to minHeight plus i, so index 0 is "140cm" and index 80 is "220cm".
            tempItems[i] = ((minHeight + i) + "cm");
        }
        return tempItems;
    }

    private void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.layer_tall_choice_layout, this);
        wheelView = (WheelView) findViewById(R.id.tall_wheel_view);
        wheelView.setWrapSelectorWheel(false);

        submitButton = findViewById(R.id.tall_submit_btn);


        items = getItems();
        wheelView.setItems(items);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Removes the unit so the callback receives digits only, for example "175" at
                    // index 35.
                    String value = items[wheelView.getValue()].replace("cm","");
                    listener.onFailure(wheelView.getValue(), value);
                }
            }
        });


        try {
            // Turns the height into a wheel index, so 175 gives 35; heights outside 140 to 220
            // leave the wheel at its initial position.
            int item = height - minHeight;
            if (item >= 0 && item < itemCount) {
                wheelView.setValue(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(e.toString());
        }
    }
}
