/*
 * A compound view that inflates an edit field, an underline view and an eye image into this
 * LinearLayout. Clicking the image switches the field between plain and masked text. The mode is
 * tracked in isEyeSwitch: each click sets the input type and icon for the current value and then
 * flips the flag, so the first click makes the text visible. getEditText exposes the inner field
 * so callers can read it or add listeners.
 */
package com.minofen.user.ui.custom;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.user.R;

@NBSInstrumented
public class ZaEditView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private EditText editText;
    private View editLine;
    private ImageView closeImage;
    /**
     * true means the next click shows the text in plain form.
     */
    boolean isEyeSwitch = true;

    public ZaEditView(Context context) {
        super(context);
        // Every constructor ends in initView, so views are bound whichever way the view is
        // created.
        initView(context);
    }

    public ZaEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZaEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19822, new Class[]{Context.class}, Void.TYPE).isSupported) {
            this.context = context;
            // Attaching to this layout places the inflated children inside it; the view returned
            // is this layout, so the lookups below search those children.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_za_editview, this, true);
            this.editText = view.findViewById(R.id.editview);
            this.editLine = view.findViewById(R.id.edit_line);
            this.closeImage = view.findViewById(R.id.colose_img);
            closeImage.setOnClickListener(this);
            // Initial icon before any click.
            closeImage.setBackground(this.context.getResources().getDrawable(R.drawable.login_password_show_icon));
        }
    }

    /**
     * Replaces the field's current text with the given string. null leaves the text unchanged.
     */
    public void setHintText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 19823, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (text != null) {
                editText.setText(text);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19824, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the image toggles the mode; clicks from any other view using this listener are
        // ignored.
        if (v.getId() == R.id.colose_img) {
            changePwdSwitch();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void changePwdSwitch() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19825, new Class[0], Void.TYPE).isSupported) {
            // Trace: flag true gives the visible-password type and show icon, then the flag
            // becomes false. The next click gives the password type and conceal icon, and the flag
            // becomes true.
            if (isEyeSwitch) {
                closeImage.setBackground(context.getResources().getDrawable(R.drawable.login_password_show_icon));
                //密码可见
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                closeImage.setBackground(context.getResources().getDrawable(R.drawable.login_password_conceal_icon));
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            // The flip comes after the change is applied, so the next click goes the other way.
            isEyeSwitch = !isEyeSwitch;
        }
    }

    public EditText getEditText() {
        return editText;
    }
}
