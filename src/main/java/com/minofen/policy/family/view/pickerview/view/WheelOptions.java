package com.minofen.policy.family.view.pickerview.view;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import com.minofen.policy.family.view.pickerview.lib.WheelView;
import com.minofen.policy.family.view.pickerview.listener.OnItemSelectedListener;

import java.util.List;

/**
 * The picker's wheels, side by side in the given layout: the first lists options1, the second
 * the options2 list of the first's current item, the third the options3 list of both. A wheel
 * without options is hidden. Turning a wheel resets the ones after it to their first item.
 */
public class WheelOptions<T> {
    private final View view;
    private final WheelView wv1;
    private final WheelView wv2;
    private final WheelView wv3;

    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public WheelOptions(LinearLayout view, boolean isCenterText) {
        this.view = view;
        wv1 = addWheel(view, isCenterText);
        wv2 = addWheel(view, isCenterText);
        wv3 = addWheel(view, isCenterText);
    }

    private static WheelView addWheel(LinearLayout parent, boolean isCenterText) {
        WheelView wheel = new WheelView(parent.getContext());
        wheel.setGravityCenter(isCenterText);
        parent.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
        return wheel;
    }

    public View getView() {
        return view;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        wv1.setAdapterItems(items1);
        wv1.setCurrentItem(0);
        wv2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wv3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        showSecond(0);
        showThird(0, 0);
        wv1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                showSecond(index);
                showThird(index, 0);
            }
        });
        wv2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                showThird(wv1.getCurrentItem(), index);
            }
        });
    }

    private void showSecond(int first) {
        if (items2 != null && first < items2.size()) {
            wv2.setAdapterItems(items2.get(first));
            wv2.setCurrentItem(0);
        }
    }

    private void showThird(int first, int second) {
        if (items3 != null && first < items3.size() && second < items3.get(first).size()) {
            wv3.setAdapterItems(items3.get(first).get(second));
            wv3.setCurrentItem(0);
        }
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        wv1.setCurrentItem(option1);
        showSecond(wv1.getCurrentItem());
        wv2.setCurrentItem(option2);
        showThird(wv1.getCurrentItem(), wv2.getCurrentItem());
        wv3.setCurrentItem(option3);
    }

    /** The current index of each wheel; a hidden wheel counts 0. */
    public int[] getCurrentItems() {
        return new int[]{
                wv1.getCurrentItem(),
                items2 == null ? 0 : wv2.getCurrentItem(),
                items3 == null ? 0 : wv3.getCurrentItem()
        };
    }

    public void setContentTextSize(int textSize) {
        wv1.setTextSize(textSize);
        wv2.setTextSize(textSize);
        wv3.setTextSize(textSize);
    }

    /** Text sizes of 0 keep the content size. */
    public void setItemTextSize(int textSize) {
        if (textSize > 0) {
            setContentTextSize(textSize);
        }
    }

    /** The colour of the items at the centre line; 0 keeps the default. */
    public void setItemTextColor(int color) {
        if (color != 0) {
            wv1.setTextColorCenter(color);
            wv2.setTextColorCenter(color);
            wv3.setTextColorCenter(color);
        }
    }

    public void setLabels(String label1, String label2, String label3) {
        wv1.setLabel(label1);
        wv2.setLabel(label2);
        wv3.setLabel(label3);
    }

    /**
     * The number of items each wheel starts on is set by setCurrentItems; here the first items
     * shown are set the same way.
     */
    public void setLinkage(int linkage1, int linkage2, int linkage3) {
        if (items1 != null) {
            setCurrentItems(linkage1, linkage2, linkage3);
        }
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wv1.setCyclic(cyclic1);
        wv2.setCyclic(cyclic2);
        wv3.setCyclic(cyclic3);
    }

    public void setTypeface(Typeface font) {
        if (font != null) {
            wv1.setTypeface(font);
            wv2.setTypeface(font);
            wv3.setTypeface(font);
        }
    }

    /** A colour of 0 keeps the default. */
    public void setDividerColor(int color) {
        if (color != 0) {
            wv1.setDividerColor(color);
            wv2.setDividerColor(color);
            wv3.setDividerColor(color);
        }
    }

    public void setDividerType(WheelView.DividerType type) {
        wv1.setDividerType(type);
        wv2.setDividerType(type);
        wv3.setDividerType(type);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        wv1.setLineSpacingMultiplier(multiplier);
        wv2.setLineSpacingMultiplier(multiplier);
        wv3.setLineSpacingMultiplier(multiplier);
    }

    public void setCenterLabel(Boolean centerLabel) {
        boolean center = centerLabel == null || centerLabel;
        wv1.isCenterLabel(center);
        wv2.isCenterLabel(center);
        wv3.isCenterLabel(center);
    }
}
