/*
 * Shows a tip asking the user to turn on notifications. It has a gradient button that opens the
 * system notification settings and logs a trace, and a close icon that hides the tip. Whether the
 * tip appears is decided in initViews, from the current notification state and a closed flag held
 * in CheckUtils. Because that flag is shared, closing the tip also keeps later instances hidden
 * while the flag stays set.
 */
package com.minofen.policy.detail.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.minofen.base.AppLogger;
import com.minofen.base.utils.CheckUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.policy.R;

public class NewPolicyDetailMessageSwitchComponent extends PolicyDetailBaseComp{
    public NewPolicyDetailMessageSwitchComponent(Context context) {
        super(context);
    }

    public NewPolicyDetailMessageSwitchComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPolicyDetailMessageSwitchComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindView(R.id.message_close_icon) View messageCloseIcon;
    @BindView(R.id.message_button_layout) View messageButtonLL;
    @BindView(R.id.message_open_button) View messageOpenButton;

    @Override
    public int getLayoutId() {
        return R.layout.layout_new_policydetail_msg_switch;
    }

    @Override
    void initViews() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // A two-color linear gradient with rounded corners; the 13 dp radius is converted to
        // pixels for the screen density.
        drawable.setColors(new int[] {Color.parseColor("#00DD8C"), Color.parseColor("#00C3DD")});
        drawable.setCornerRadius(DeviceUtils.dpToPxDensity(context, 13.0F));
        messageOpenButton.setBackground(drawable);

        messageCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the shared flag makes refreshVisibility hide the tip in any component
                // built later.
                CheckUtils.notificationTipClosed = true;
                // getContent is the component itself unless overridden, so this hides the whole
                // tip.
                getContent().setVisibility(GONE);
            }
        });

        messageButtonLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckUtils.openNotificationSettings(getContext());
                AppLogger.getInstance().logTrace("PolicyDetails_MessageTips");
            }
        });

        // Visibility is set here during construction; refreshVisibility has no other caller in
        // this class.
        refreshVisibility();
    }

    // The tip is shown only while notifications are off and the user has not closed it.
    private void refreshVisibility() {
        // When notifications are already on, the tip is hidden whatever the closed flag says; the
        // flag is checked only when they are off.
        if(CheckUtils.isNotificationEnabled(getContext())) {
            getContent().setVisibility(GONE);
        } else if (CheckUtils.notificationTipClosed) {
            getContent().setVisibility(GONE);
        } else {
            getContent().setVisibility(VISIBLE);
        }
    }

    @Override
    public ComponentCode getCode() {
        return ComponentCode.MESSAGE;
    }
}
