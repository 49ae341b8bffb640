/*
 * Shows two centered dialogs on the car home page: one with two buttons that each route to a URL,
 * and one informational dialog whose text and image depend on a type code. Each method inflates
 * its layout, builds the dialog through DialogUtils, wires click listeners that capture that
 * dialog, and only then calls show. The helper keeps no state of its own; one eagerly created
 * instance is shared through getInstance.
 */
package com.minofen.insurance.homepage.car.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DialogUtils;
import com.minofen.insurance.R;
import com.minofen.user.pay.DrawableUtils;

public class CarDialogHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static CarDialogHelper instance = new CarDialogHelper();

    public static CarDialogHelper getInstance() {
        return instance;
    }

    /**
     * Each button routes to its own URL through AppRouter and then closes the dialog; context and
     * both URLs are captured by the listeners.
     */
    public void showPolicyDialog(Context context, String cancelUrl, String addUrl) {
        if (PatchProxy.proxy(new Object[] { context, cancelUrl, addUrl }, this, changeQuickRedirect, false, 4031, new Class[] { Context.class, String.class, String.class }, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_car_to_2c_policy_dialog, null, false);
        Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, true);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvAdd = view.findViewById(R.id.tv_add);
        tvCancel.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 4034, new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                // The instrumentation enter and exit calls bracket the click body; a patched early
                // return skips both.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Navigation happens before dismiss and uses the context the dialog was opened
                // with; a new AppRouter is made on each click.
                new AppRouter().navigate(context, cancelUrl);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 4035, new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                new AppRouter().navigate(context, addUrl);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dialog.show();
    }

    /**
     * Type 1 shows the no-policy message with the car_has_no_policy image, type 2 the road-service
     * message with the car_had_no_road_service image; any other value keeps the layout's own text
     * and image.
     */
    public void showNoPolicyDialog(Context context, int type) {
        if (PatchProxy.proxy(new Object[] { context, new Integer(type) }, this, changeQuickRedirect, false, 4032, new Class[] { Context.class, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_has_no_policy_dialog, null, false);
        Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, true);
        TextView tvKnow = view.findViewById(R.id.tv_know);
        TextView tvDes = view.findViewById(R.id.tv_des);
        ImageView imageView = view.findViewById(R.id.img);

        if (type == 1) {
            tvDes.setText("您暂无有效保单\n无法进行理赔");
            imageView.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.car_has_no_policy));
        } else {
            if (type == 2) {
                tvDes.setText("该地区暂不支持\n在线使用道路救援服务");
                imageView.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.car_had_no_road_service));
            }
        }
        // The single button only closes the dialog; it routes nowhere.
        tvKnow.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 4036, new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Listeners and content are all set before the dialog is shown.
        dialog.show();
    }

}
