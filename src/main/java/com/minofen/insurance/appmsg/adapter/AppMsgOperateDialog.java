/*
 * Shows a centered dialog with up to four action rows (cancel-sub, top, cancel-top and delete) and
 * reports the one chosen to an OperateListener. The caller passes a set of type codes, and each
 * row is visible only when its code is in that set. Each row handles raw touches: pressing paints
 * a highlight, and releasing calls the matching listener method and dismisses the dialog. Apart
 * from the shared instance, the class keeps no state, so every show call inflates a fresh view and
 * builds a new dialog.
 */
package com.minofen.insurance.appmsg.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.DialogUtils;
import com.minofen.insurance.R;

import java.util.HashSet;

public class AppMsgOperateDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These codes are matched against the set given to show; each code controls one row's
     * visibility.
     */
    public static String TYPE_CANCEL_SUB = "1";
    public static String TYPE_TOP = "2";
    public static String TYPE_CANCEL_TOP = "3";
    public static String TYPE_DELETE = "4";

    private AppMsgOperateDialog() {
    }

    private static AppMsgOperateDialog instance;

    /**
     * Created on the first call and reused afterwards; the object has no fields, so it only serves
     * as a shared entry point for show.
     */
    public static AppMsgOperateDialog getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2005, new Class[0], AppMsgOperateDialog.class);
        if (result.isSupported) {
            return (AppMsgOperateDialog) result.result;
        }
        if (instance == null) {
            instance = new AppMsgOperateDialog();
        }
        return instance;
    }

    public void show(Context context, HashSet<String> under, OperateListener operateListener) {
        // A null or empty set returns before anything is inflated, so no dialog appears when there
        // is nothing to offer.
        if (PatchProxy.proxy(new Object[]{context, under, operateListener}, this, changeQuickRedirect, false, 2006, new Class[]{Context.class, HashSet.class, OperateListener.class}, Void.TYPE).isSupported || under == null) return;
        if (under.size() == 0) return;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_app_msg_operate, null, false);

        // The dialog is created here but shown only at the end, after every row's visibility and
        // touch handling is set.
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, rootView, Gravity.CENTER, true, true);

        final View cancel_sub = rootView.findViewById(R.id.cancel_sub);

        final View top = rootView.findViewById(R.id.top);

        final View cancel_top = rootView.findViewById(R.id.cancel_top);

        final View delete = rootView.findViewById(R.id.delete);

        // Rows whose code is absent are GONE, so the visible rows close up with no gaps between
        // them.
        cancel_sub.setVisibility(under.contains(TYPE_CANCEL_SUB) ? View.VISIBLE : View.GONE);
        top.setVisibility(under.contains(TYPE_TOP) ? View.VISIBLE : View.GONE);
        cancel_top.setVisibility(under.contains(TYPE_CANCEL_TOP) ? View.VISIBLE : View.GONE);
        delete.setVisibility(under.contains(TYPE_DELETE) ? View.VISIBLE : View.GONE);

        cancel_sub.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 2007, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if(result.isSupported){
                    return (Boolean) result.result;
                }
                // Other actions, such as ACTION_MOVE, change nothing; the highlight stays until
                // the dialog closes.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cancel_sub.setBackgroundColor(Color.parseColor("#F2F2F2"));
                        break;
                    case MotionEvent.ACTION_UP:
                        if (operateListener != null)
                            operateListener.onCancelSub();
                        // The dialog is dismissed after the callback, whether or not a listener
                        // was given.
                        dialog.dismiss();
                        break;
                }
                // Returning true for ACTION_DOWN is what lets this view receive the later
                // ACTION_UP; the other three rows follow the same pattern.
                return true;
            }
        });

        top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 2008, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if(result.isSupported){
                    return (Boolean) result.result;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        top.setBackgroundColor(Color.parseColor("#F2F2F2"));
                        break;
                    case MotionEvent.ACTION_UP:
                        if (operateListener != null)
                            operateListener.onTop();
                        dialog.dismiss();
                        break;
                }
                return true;
            }
        });

        cancel_top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 2009, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if(result.isSupported){
                    return (Boolean) result.result;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cancel_top.setBackgroundColor(Color.parseColor("#F2F2F2"));
                        break;
                    case MotionEvent.ACTION_UP:
                        if (operateListener != null)
                            operateListener.onCancelTop();
                        dialog.dismiss();
                        break;
                }
                return true;
            }
        });

        delete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 2010, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if(result.isSupported){
                    return (Boolean) result.result;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        delete.setBackgroundColor(Color.parseColor("#F2F2F2"));
                        break;
                    case MotionEvent.ACTION_UP:
                        if (operateListener != null)
                            operateListener.onDelete();
                        dialog.dismiss();
                        break;
                }
                return true;
            }
        });


        dialog.show();
    }

    /**
     * Each method matches one row and runs when the finger is lifted on that row.
     */
    public interface OperateListener {
        void onCancelSub();

        void onTop();

        void onCancelTop();

        void onDelete();
    }
}
