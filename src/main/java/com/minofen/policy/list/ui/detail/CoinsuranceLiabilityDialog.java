/*
 * Shows a centered popup with rounded corners that lists co-insurers and their percentage shares.
 * The outer dialog only holds the item list. show() builds a new Dialog, inflates the list layout
 * into it, sets up a RecyclerView with a vertical layout manager and a one-type adapter, and wires
 * the close button. It then sizes the window after showing it. Every method first offers the call
 * to PatchProxy.proxy; when the result reports isSupported, the patch has handled it and the
 * original body is skipped.
 */
package com.minofen.policy.list.ui.detail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.policy.R;
import com.minofen.policy.list.data.PolicyCoinsuranceItem;

import java.util.List;

public class CoinsuranceLiabilityDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the constructor and read only when show() builds the adapter.
     */
    private List<PolicyCoinsuranceItem> coinsuranceItems;

    // Builds and shows a separate dialog listing each co-insurer with its share.
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12458, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A fresh Dialog is created on each call and super.show() is not called, so the popup seen
        // on screen is this inner dialog. It is final so the close listener can capture it.
        final Dialog dialog = new Dialog(getContext());
        // Inflated with no parent, so the root's XML layout params are dropped; setContentView
        // below gives it the window's own params.
        View dialogLayout =  LayoutInflater.from(getContext()).inflate(R.layout.coinsuranc_liability_list_dialog, null, false);
        RecyclerView recyclerView = (RecyclerView)dialogLayout.findViewById(R.id.recycle_view);
        // The anonymous subclass only forwards onMeasure to super, which gives the patch hook a
        // point to intercept measuring.
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                if (!PatchProxy.proxy(new Object[]{recycler, state, new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, 12459, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        };
        // Auto-measure lets the RecyclerView measure to the height of its laid-out rows instead of
        // taking the full available height.
        linearLayout.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayout);
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(getContext(), coinsuranceItems);
        // Each PolicyCoinsuranceItem in the list is drawn by a holder from this creator, and each
        // get call inflates a new row for its holder.
        adapter.registerHolder(PolicyCoinsuranceItem.class, new ViewHolderCreator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public BaseRecyclerViewHolder get(ViewGroup parent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 12460, new Class[]{ViewGroup.class}, BaseRecyclerViewHolder.class);
                if (result.isSupported) {
                    return (BaseRecyclerViewHolder)result.result;
                } else {
                    // Inflated without a parent, so the row's root layout params from XML are
                    // ignored and the RecyclerView assigns default ones.
                    final View itemView = LayoutInflater.from(CoinsuranceLiabilityDialog.this.getContext()).inflate(R.layout.coinsuranc_liability_list_item, null);
                    return new BaseRecyclerViewHolder<PolicyCoinsuranceItem, View>(CoinsuranceLiabilityDialog.this.getContext(), itemView) {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void bind(int position, PolicyCoinsuranceItem item) {
                            if (!PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 12461, new Class[]{Integer.TYPE, PolicyCoinsuranceItem.class}, Void.TYPE).isSupported) {
                                TextView contentText = (TextView)this.findViewCached(R.id.content_text);
                                TextView ratioText = (TextView)this.findViewCached(R.id.ratio_text);
                                contentText.setText(item.coinsuranceName);
                                // String concatenation appends the sign, so a portion of 30 is
                                // shown as 30%.
                                ratioText.setText(item.coinsurancePortion + "%");
                            }
                        }
                    };
                }
            }
        });
        recyclerView.setAdapter(adapter);
        dialogLayout.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12462, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // The enter and exit calls bracket dismiss, so the click is reported around
                    // the action.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    dialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            }
        });
        // A white fill with rounded corners for the content view; the radius passes 8.0 through
        // DeviceUtils.dpToPxDensity.
        GradientDrawable black_layout = new GradientDrawable();
        black_layout.setColor(Color.WHITE);
        black_layout.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 8.0F));
        dialogLayout.findViewById(R.id.content).setBackground(black_layout);
        // Taps outside do not close the popup, but the back key still can, because setCancelable
        // keeps its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogLayout);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is element 0 of ScreenUtils.getScreenSize times 0.9, truncated by the int cast:
        // 1080 gives 972.0, then 972.
        lp.width = (int)((double)(ScreenUtils.getScreenSize(getContext())[0]) * 0.9D);
        // A transparent decor background, so only the rounded white content shows instead of the
        // default dialog frame.
        window.getDecorView().setBackground(new ColorDrawable(0));
        // Changes to lp take effect only once they are written back through setAttributes.
        window.setAttributes(lp);
    }

    /**
     * Protected, so only this package or subclasses can build it; the list is stored for show() to
     * read.
     */
    protected CoinsuranceLiabilityDialog(Context context, List<PolicyCoinsuranceItem> coinsuranceItems) {
        super(context);
        this.coinsuranceItems = coinsuranceItems;
    }
}
