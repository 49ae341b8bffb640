/*
 * A full-width dialog anchored to the bottom that lets the user pick one string from a wheel, with
 * an optional text line, an optional custom title view and confirm and cancel buttons. The show
 * methods store the items and listener and build the dialog through the base show on first use;
 * later calls reuse the existing dialog. bindContent binds the views, sizes and animates the
 * window, styles the wheel, attaches the button handlers and re-adds any title view; onDialogShown
 * loads the items into the wheel and shows or hides the text line. Both buttons report through
 * OnWheelListener and use the wheel's value as an index into items.
 */
package com.minofen.base.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.R;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.StringUtils;

import java.util.ArrayList;

public class WheelDialog extends DialogBase<LinearLayout> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnWheelListener listener;
    private String useText;
    /**
     * Both buttons index this array with the wheel value, so it has to match what the wheel
     * currently shows.
     */
    private String[] items;

    @BindView(R.id.wheel_view)
    WheelView mWheel;
    @BindView(R.id.cancel)
    TextView mBtnCancel;
    @BindView(R.id.confirm)
    TextView mBtnConfirm;
    @BindView(R.id.wheel_dialog_use)
    TextView mTvUse;
    @BindView(R.id.line)
    View mLine;

    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    /**
     * Kept so bindContent can attach a title view that was set before the layout was bound.
     */
    private View titleView;

    public WheelDialog() {
    }

    /**
     * 增加title View
     */
    public void setTitleView(View titleView) {
        if (PatchProxy.proxy(new Object[]{titleView}, this, changeQuickRedirect, false, 1249, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // If the layout is already bound the view is added at once; otherwise it is only stored,
        // and bindContent adds it.
        if (titleLayout != null && titleView != null) {
            titleLayout.addView(titleView);
        }
        this.titleView = titleView;
    }

    /**
     * 设置当前的滚动位置
     */
    public void setCurrentIndex(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1250, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null dialog means the wheel is not bound yet, so the call is ignored.
        if (dialog != null) {
            mWheel.scrollToIndex(index);
        }
    }

    public void showWithList(Context context, ArrayList<String> strings, OnWheelListener listener) {
        if (PatchProxy.proxy(new Object[]{context, strings, listener}, this, changeQuickRedirect, false, 1251, new Class[]{Context.class, ArrayList.class, OnWheelListener.class}, Void.TYPE).isSupported) {
            return;
        }
        items = StringUtils.toStringArray(strings);
        this.listener = listener;
        // Only the first call builds the dialog; later calls store the new items and listener,
        // enable cancel on outside touch and show the existing dialog.
        if (dialog == null) {
            super.show(context, (LinearLayout) LayoutInflater.from(context).inflate(R.layout.wheel_dialog_layout, null));
        } else {
            if (null != dialog) {
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }
    }

    public void showWithArray(Context context, String[] strings, OnWheelListener listener) {
        if (PatchProxy.proxy(new Object[]{context, strings, listener}, this, changeQuickRedirect, false, 1252, new Class[]{Context.class, String[].class, OnWheelListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing null as the text makes onDialogShown hide the text line and its divider.
        showWithTitle(context, null, strings, listener);
    }

    public void showWithTitle(Context context, String useText, String[] strings, WheelDialog.OnWheelListener listener) {
        if (PatchProxy.proxy(new Object[]{context, useText, strings, listener}, this, changeQuickRedirect, false, 1253, new Class[]{Context.class, String.class, String[].class, WheelDialog.OnWheelListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The strings, text and listener are stored only when the dialog is first built; once it
        // exists, these arguments are ignored and the existing dialog is shown again.
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.wheel_dialog_layout, null);
            this.items = strings;
            this.useText = useText;
            this.listener = listener;


            super.show(context, (LinearLayout) view);
        }

        dialog.show();


    }

    @Override
    public void bindContent(View content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 1254, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ButterKnife.bind(this, content);

        // The window is set to the full screen width twice, once through its attributes and once
        // through setLayout with the display metrics, and setLayout keeps the height already in
        // the attributes.
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        wl.width = ScreenUtils.getScreenSize(context)[0];

        wl.windowAnimations = R.style.slide_in_out_from_bottom;
        mWindow.setAttributes(wl);


        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        dialog.getWindow().setLayout(displayMetrics.widthPixels, dialog.getWindow().getAttributes().height);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        wl.windowAnimations = R.style.slide_in_out_from_bottom;
        mWindow.setAttributes(wl);


        mWheel.setWrapSelectorWheel(false);
        mWheel.setDividerColor(context.getResources().getColor(R.color.divider_gray));
        mWheel.setSelectedTextColor(context.getResources().getColor(R.color.brand_green));
        mWheel.setNormalTextColor(context.getResources().getColor(R.color.text_gray));
        bindListeners();

        // removeAllViews comes first so the title view is not added twice if setTitleView already
        // added it after an earlier bind.
        if (titleLayout != null && titleView != null) {
            titleLayout.removeAllViews();
            titleLayout.addView(titleView);
        }
    }

    public void refreshData(ArrayList<String> titles) {
        if (PatchProxy.proxy(new Object[]{titles}, this, changeQuickRedirect, false, 1255, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtils.debug("jdoe refreshData ");
        // A null or empty list is ignored and the previous items stay; otherwise the array and the
        // wheel are replaced together so the button indexes stay in range.
        if (titles != null && titles.size() > 0) {
            items = StringUtils.toStringArray(titles);

            mWheel.setItems(items);

        }
    }


    @Override
    public void onDialogShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mWheel.setItems(items);
        // A null or empty text hides both the text view and the line under it.
        if (TextUtils.isEmpty(useText)) {
            mTvUse.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mTvUse.setText(useText);
            mTvUse.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);

        }
    }

    void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1260, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // The wheel value is used as the index into items; for example, with items {a,
                    // b, c} and the wheel on 2, the listener gets (2, "c"); the dialog stays open.
                    listener.onConfirm(mWheel.getValue(), items[mWheel.getValue()]);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1261, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // Reports the string at the wheel's current value when cancel is tapped, which
                    // can differ from the one selected when the dialog opened.
                    listener.onCancel(items[mWheel.getValue()]);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        dialog.dismiss();
    }

    public boolean isShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1259, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false before the dialog has been built for the first time.
        return dialog == null ? false : dialog.isShowing();
    }


    public interface OnWheelListener {
        void onConfirm(int position, String select);

        void onCancel(String origin);
    }
}
