/*
 * Shows a notice strip built from CMS items. A single item goes into a plain TextView, and several
 * items go into a LooperTextView that cycles through them. setItems fills whichever view fits and
 * wires its click to navigation, then updateVisibility shows that view and hides the other. Both
 * methods first ask PatchProxy whether a patch handles the call, and they return early if it does.
 */
package com.minofen.policy.insurance.travel.ui.delegate;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.LooperTextView;

import java.util.ArrayList;
import java.util.List;

public class TravelNoticeBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LooperTextView looperView;
    private Activity activity;
    private TextView textView;
    private View iconView;

    public TravelNoticeBar(Activity activity, LooperTextView looperView, TextView textView, ImageView iconView) {
        this.activity = activity;
        this.textView = textView;
        this.looperView = looperView;
        this.iconView = iconView;
    }

    public void setItems(final ArrayList<CMSItem> items, boolean animate) {
        if (PatchProxy.proxy(new Object[]{items, new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11678, new Class[]{ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The single text line is shown unless there are several items to loop through.
        boolean single = true;

        // A null or empty list leaves single true, so the text view is shown with whatever text it
        // already had.
        if (items != null && items.size() >= 1) {
            if (items.size() == 1) {
                textView.setText(items.get(0).getName());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11680, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view,this);
                        // A single item is opened through CmsNavigator with the whole item, while
                        // looped items are routed by their goToUrl.
                        CmsNavigator.getInstance().jump(activity, items.get(0));
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                looperView.setTipList(items);
                looperView.setOnClickPosition(new LooperTextView.OnPositionClickListener() {
                    @Override
                    public void onPositionClick(List<CMSItem> list, int position) {
                        if (PatchProxy.proxy(new Object[]{list, new Integer(position)}, this, changeQuickRedirect, false, 11681, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The position indexes the list handed back by the looper view, not the
                        // items captured here.
                        new AppRouter().navigate(activity, list.get(position).getGoToUrl());
                    }
                });
                single = false;
            }
        }

        updateVisibility(single);
    }


    private void updateVisibility(boolean single) {
        if (PatchProxy.proxy(new Object[]{new Byte(single ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11679, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The hidden view is made INVISIBLE rather than GONE, so it keeps its space and switching
        // views does not shift the layout.
        looperView.setVisibility(single ? View.INVISIBLE : View.VISIBLE);
        textView.setVisibility(single ? View.VISIBLE : View.INVISIBLE);
    }
}
