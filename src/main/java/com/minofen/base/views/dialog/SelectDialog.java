/*
 * A centered dialog that shows a string array as a single-choice list and reports the checked
 * entry. show stores the items and listener before handing an inflated view to the base class, so
 * the overrides can read them. bindContent binds the views, sets the window style and choice mode,
 * and then bindListeners lets the listener fill the title and button texts; any of these left
 * empty is hidden. onDialogShown fills the list with CustomCheckView rows, and confirm passes the
 * checked position and its string to the listener.
 */
package com.minofen.base.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.R;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.CustomCheckView;

public class SelectDialog extends DialogBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.list_view)
    ListView mList;
    @BindView(R.id.horizontal_divider)
    View mHorizontalDivider;
    @BindView(R.id.cancel)
    TextView mBtnCancel;
    @BindView(R.id.vertical_divider)
    View mVerticalDivider;
    @BindView(R.id.confirm)
    TextView mBtnConfirm;

    private String[] items;
    private OnSelectListener listener;

    private ArrayAdapter<String> adapter;

    public SelectDialog() {
    }

    /**
     * Shows the items as a single choice; the listener fills the title and buttons and hears the pick.
     */
    public void show(Context context, String[] items, OnSelectListener listener) {
        // Assigned before the base show so that bindListeners and onDialogShown find them set.
        this.items = items;
        this.listener = listener;
        show(context, LayoutInflater.from(context).inflate(R.layout.item_check_view, null));
    }

    @Override
    public void bindContent(View content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 1243, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Must come first, because every @BindView field stays null until the binding runs.
        ButterKnife.bind(this, content);
        setWindowStyle(false, Gravity.CENTER, false);
        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        bindListeners();
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1244, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no listener, confirm gets no click handler and the texts keep their layout values;
        // the empty checks below still run.
        if (listener != null) {
            mBtnConfirm.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1246, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // getCheckedItemPosition is negative when nothing is checked, so a toast is
                    // shown instead; the instrumentation exit call is repeated before the early
                    // return so every enter still has its matching exit.
                    if (mList.getCheckedItemPosition() < 0) {
                        ToastUtils.showToastWithFallback("您还没有选择");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // The position indexes both the list and the items array; the dialog stays
                    // open, because this handler does not dismiss it.
                    listener.onSelect(mList.getCheckedItemPosition(), items[mList.getCheckedItemPosition()]);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The listener sets the texts here, and the empty checks below depend on what it
            // wrote.
            listener.bindTitle(mTitle);
            listener.bindConfirm(mBtnConfirm);
            listener.bindCancel(mBtnCancel);
        }
        if (TextUtils.isEmpty(mTitle.getText())) {
            mTitle.setVisibility(View.GONE);
        }
        // If either button is empty the vertical divider goes too; for example, an empty cancel
        // text hides both the cancel button and the divider, and leaves confirm shown.
        if (TextUtils.isEmpty(mBtnConfirm.getText())) {
            mBtnConfirm.setVisibility(View.GONE);
            mVerticalDivider.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mBtnCancel.getText())) {
            mBtnCancel.setVisibility(View.GONE);
            mVerticalDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDialogShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The row layout id is passed to the super constructor, but getView below builds each row
        // in code instead of inflating it.
        adapter = new ArrayAdapter<String>(context, R.layout.item_check_view, items) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @NonNull
            @Override
            public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 1247, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
                if (result.isSupported) {
                    return (View) result.result;
                }
                CustomCheckView v;
                // A recycled row is reused and cast back to CustomCheckView; only its text changes
                // per position.
                if (convertView == null) {
                    v = new CustomCheckView(context);
                } else {
                    v = (CustomCheckView) convertView;
                }

                v.setText(getItem(position));
                return v;
            }
        };
        mList.setAdapter(adapter);
    }

    /**
     * The three bind methods get the dialog's views so the caller can set their text; onSelect
     * gets the checked index and its string.
     */
    public interface OnSelectListener {
        void bindTitle(TextView title);

        void bindConfirm(TextView confirm);

        void bindCancel(TextView cancel);

        void onSelect(int position, String title);
    }

}
