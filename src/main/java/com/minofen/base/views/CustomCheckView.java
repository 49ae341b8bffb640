/*
 * Checkable row that inflates a layout holding a TextView and a RadioButton, and forwards all
 * check state to that RadioButton rather than keeping its own. The only constructor inflates
 * before calling bindViews(), so both child lookups find their views. setText, setChecked,
 * isChecked and toggle all depend on those lookups having run.
 */
package com.minofen.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.R;

/**
 * @ClassName: CustomCheckView
 * @Description: 自定义CheckView
 */

public class CustomCheckView extends RelativeLayout implements Checkable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private RadioButton checkBox;

    public CustomCheckView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_check_view, this);
        bindViews();
    }

    /**
     * Must run after inflation. Otherwise both fields stay null and every later call fails.
     */
    private void bindViews() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = findViewById(R.id.tv_option);
        checkBox = findViewById(R.id.rb_check);
    }

    public void setText(String title) {
        if(PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 980, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(title);
    }

    @Override
    public void setChecked(boolean checked) {
        if(PatchProxy.proxy(new Object[]{new Byte((byte)(checked?1:0))}, this, changeQuickRedirect, false, 981, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the inner RadioButton holds the state, so isChecked() reads it back from there.
        checkBox.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 982, new Class[0], Boolean.TYPE);
        return result.isSupported?(Boolean) result.result:checkBox.isChecked();
    }

    @Override
    public void toggle() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 983, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // RadioButton.toggle() only checks an unchecked button and never unchecks it, so toggling
        // a checked view leaves it checked.
        checkBox.toggle();
    }
}
