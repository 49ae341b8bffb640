/*
 * Fades in the title bar background as the NestedScrollView scrolls, and switches the bar between
 * a white and a dark look once that background is fully opaque. attach creates a helper that
 * registers itself as the scroll view's OnScrollChangeListener, so the scroll view alone keeps it
 * alive and any listener set earlier is replaced. Each scroll event sets bgview's alpha to scrollY
 * divided by the gap between anchorView's bottom and root's bottom. scrolledDown records which
 * look is showing, so colours and drawables change only when alpha crosses 1.
 */
package com.minofen.policy.insurance.insuranceservice;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.policy.R;

/**
 * 保险服务界面标题栏的颜色渐变管理器
 */
public class TitleGradientHelper implements NestedScrollView.OnScrollChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final View rootView;
    private final View anchorView;
    private final TextView titleView;
    private final ImageView serviceCallIcon;
    private final ImageView backIcon;
    private final Context context;
    private final View headerDivider;


    /**
     * Starts true, matching the white look, so scroll events below full opacity change nothing
     * until the first switch to the dark look.
     */
    private boolean scrolledDown = true;

    public TitleGradientHelper(View root, View anchorView, NestedScrollView rootScrollView) {
        // The listener is registered before the fields below are set; this is safe only because
        // events arrive later, from scrolling.
        rootScrollView.setOnScrollChangeListener(this);
        this.rootView = root;
        this.anchorView = anchorView;
        // The title and icon views are found once in root, while bgview is looked up again on
        // every scroll event.
        titleView = root.findViewById(R.id.title);
        serviceCallIcon = root.findViewById(R.id.service_call);
        backIcon = root.findViewById(R.id.arrow_back);
        headerDivider=root.findViewById(R.id.header_divider);
        context = root.getContext();
    }

    public static void attach(View root, View anchorView, NestedScrollView scrollView) {
        if (!PatchProxy.proxy(new Object[]{root, anchorView, scrollView}, null, changeQuickRedirect, true, 11285, new Class[]{View.class, View.class, NestedScrollView.class}, Void.TYPE).isSupported) {
            new TitleGradientHelper(root, anchorView, scrollView);
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!PatchProxy.proxy(new Object[]{v, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY)}, this, changeQuickRedirect, false, 11286, new Class[]{NestedScrollView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // With anchor bottom 600 and root bottom 200, the gap is 400, so scrollY 100 gives
            // 0.25 and scrollY 400 or more gives 1 or above.
            float alpha = ((float) scrollY) / (anchorView.getBottom() - rootView.getBottom());
            rootView.findViewById(R.id.bgview).setAlpha(alpha);
            if (alpha < 1f) {
                // Only a switch back from the dark look resets the colours; further scrolling
                // below full opacity leaves them as they are.
                if (!scrolledDown) {
                    scrolledDown = true;
                    titleView.setTextColor(Color.WHITE);

                    serviceCallIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.insurance_service_title_right));
                    backIcon.setBackground(context.getResources().getDrawable(R.drawable.arrow_whit_left));
                    headerDivider.setVisibility(View.GONE);

                }
            } else {
                // Only the first event at or above full opacity applies the dark text, dark icons
                // and divider; later ones change nothing.
                if (scrolledDown) {
                    headerDivider.setVisibility(View.VISIBLE);
                    scrolledDown = false;
                    titleView.setTextColor(Color.parseColor("#464646"));
                    backIcon.setBackground(context.getResources().getDrawable(R.drawable.back_icon));
                    serviceCallIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.service_icon));
                }
            }
        }
    }
}
