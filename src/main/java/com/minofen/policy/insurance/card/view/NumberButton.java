/*
 * A quantity picker built from a count text between minus and plus buttons, inflated from
 * number_control_layout into this LinearLayout. Minus lowers the count to no less than 1. Plus
 * raises it up to the smaller of buyMax and inventory, and at that cap the OnLimitListener is told
 * which limit stopped it. The count is kept only in textCount's text: getNumber parses it on every
 * call and resets unreadable text to 1. Whether the count can be typed in is read once, from the
 * editable XML attribute, during construction.
 */
package com.minofen.policy.insurance.card.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.policy.R;

@NBSInstrumented
public class NumberButton extends LinearLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    // /////////////////////////////////////////////////////////////////////////
    // view
    // /////////////////////////////////////////////////////////////////////////

    private TextView textCount;

    // /////////////////////////////////////////////////////////////////////////
    // data
    // /////////////////////////////////////////////////////////////////////////

    /**
     * 库存
     */
    private int inventory = Integer.MAX_VALUE;

    /**
     * 限购数量
     */
    private int buyMax = Integer.MAX_VALUE;

    /**
     * 监听器
     */
    private OnLimitListener listener;

    // /////////////////////////////////////////////////////////////////////////
    // 添加控件
    // /////////////////////////////////////////////////////////////////////////

    public NumberButton(Context context) {
        // A null attribute set makes obtainStyledAttributes return defaults, so editable ends up
        // true.
        this(context, null);
    }

    public NumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 11237, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Attaches the layout's children directly to this view; it must run before the
        // findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.number_control_layout,this);

        TextView buttonAdd = (TextView) findViewById(R.id.button_add);
        buttonAdd.setOnClickListener(this);

        TextView buttonSub = (TextView) findViewById(R.id.button_sub);
        buttonSub.setOnClickListener(this);

        textCount = (TextView) findViewById(R.id.text_count);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberButton);
        boolean editable = a.getBoolean(R.styleable.NumberButton_editable, true);
        // The TypedArray is recycled only after its value has been read.
        a.recycle();

        // Must follow the textCount lookup, because setEditable dereferences textCount.
        setEditable(editable);
    }

    // /////////////////////////////////////////////////////////////////////////
    // logic
    // /////////////////////////////////////////////////////////////////////////

    /**
     * 获取输入框中的数目
     */
    public int getNumber() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11238, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        try {
            // Empty text, non-digits or a value past int range throw NumberFormatException; e.g.
            // "" becomes "1" and 1 is returned. Typed values such as 0 parse and are returned as
            // they are.
            return Integer.parseInt(textCount.getText().toString());
        } catch (NumberFormatException e) {
            textCount.setText("1");
            return 1;
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11239, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The enter and exit calls bracket the click handling; the PatchProxy early return above
        // skips both.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Read once before branching, so unreadable text is normalised to 1 before either button
        // acts on it.
        int number = getNumber();
        if (id == R.id.button_sub) {
            // At 1 the minus button does nothing and no listener is notified.
            if (number > 1) {
                textCount.setText((number - 1) + "");
            }
        } else {
            if (id == R.id.button_add) {
                // With buyMax 5 and inventory 3, a count of 2 becomes 3; at 3, inventory is the
                // smaller limit, so onInventoryLimit(3) fires. When the two limits are equal, the
                // buyMax callback is used.
                if (number < Math.min(buyMax, inventory)) {
                    textCount.setText((number + 1) + "");
                } else {
                    // 达到上限时通知较小的那个限制
                    if (inventory < buyMax) {
                        notifyInventoryReached();
                    } else {
                        notifyBuyMaxReached();
                    }
                }
            } else if (id == R.id.text_count) {
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // /////////////////////////////////////////////////////////////////////////
    // listener + notify
    // /////////////////////////////////////////////////////////////////////////

    private void notifyInventoryReached() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no listener set, reaching a limit is silent.
        if (listener != null) {
            listener.onInventoryLimit(inventory);
        }
    }

    private void notifyBuyMaxReached() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onBuyMaxLimit(buyMax);
        }
    }

    private void setEditable(boolean editable) {
        if (PatchProxy.proxy(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11243, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //如果能够编辑
        if (editable) {
            textCount.setFocusable(true);
            // DigitsKeyListener accepts only the digits 0 to 9, so no sign or decimal can be
            // typed. A typed count is not checked against buyMax or inventory until plus is
            // pressed.
            textCount.setKeyListener(new DigitsKeyListener());
        } else {
            textCount.setFocusable(false);
            // A null key listener stops keyboard input, so the count changes only through the
            // buttons.
            textCount.setKeyListener(null);
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // Getter & Setter
    // /////////////////////////////////////////////////////////////////////////

    public int getInventory() {
        return inventory;
    }

    public int getBuyMax() {
        return buyMax;
    }

    /**
     * The current count is not clamped to the new limit; the next plus press compares against it.
     * Returns this so calls can be chained.
     */
    public NumberButton setBuyMax(int buyMax) {
        this.buyMax = buyMax;
        return this;
    }

    public NumberButton setOnLimitListener(OnLimitListener l) {
        this.listener = l;
        return this;
    }

    /**
     * 库存限制监听器
     */
    public interface OnLimitListener {

        /**
         * Receives the inventory value that stopped the increment.
         */
        void onInventoryLimit(int inventory);

        /**
         * Receives the buyMax value that stopped the increment.
         */
        void onBuyMaxLimit(int buyMax);
    }
}
