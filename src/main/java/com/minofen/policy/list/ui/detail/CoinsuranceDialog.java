/*
 * Shows a list of coinsurance entries in a centred popup, each entry as a name and a percentage
 * share. The constructor only stores the list. show() builds a fresh Dialog, inflates the layout,
 * binds the list through a RecyclerView adapter, styles the card and then sizes the window. The
 * dialog that is displayed and later dismissed is that inner one, not this instance.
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

import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.policy.R;
import com.minofen.policy.list.data.PolicyCoinsuranceItem;

import java.util.List;

public class CoinsuranceDialog extends Dialog {

    /**
     * Set once by the constructor and read only in show() when the adapter is built.
     */
    private List<PolicyCoinsuranceItem> items;

    public CoinsuranceDialog(Context context, List<PolicyCoinsuranceItem> items) {
        super(context);
        this.items = items;
    }

    @Override
    public void show() {
        // Each call builds a new Dialog. The close button and all window settings below act on it,
        // not on this instance.
        final Dialog dialog = new Dialog(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.coinsuranc_liability_list_dialog, null, false);

        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        };
        // Auto-measure lets the list size itself to its rows inside the dialog layout.
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter<>(getContext(), items);
        // Rows whose item class is PolicyCoinsuranceItem are created by this creator, and the row
        // view is inflated without a parent.
        adapter.registerHolder(PolicyCoinsuranceItem.class, new ViewHolderCreator() {
            @Override
            public BaseRecyclerViewHolder get(ViewGroup parent) {
                View v = LayoutInflater.from(CoinsuranceDialog.this.getContext()).inflate(R.layout.coinsuranc_liability_list_item, null);
                return new BaseRecyclerViewHolder<PolicyCoinsuranceItem, View>(CoinsuranceDialog.this.getContext(), v) {
                    @Override
                    public void bind(int position, PolicyCoinsuranceItem item) {
                        TextView titleText = (TextView) findViewCached(R.id.content_text);
                        TextView ratioText = (TextView) findViewCached(R.id.ratio_text);

                        titleText.setText(item.coinsuranceName);
                        // The portion is shown with a percent sign appended, so a portion of 30
                        // reads "30%".
                        ratioText.setText(item.coinsurancePortion + "%");
                    }
                };
            }
        });
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // White card with rounded corners, with the radius taken from DensityUtils2.b applied to
        // 8.0F. It is drawn on the content view so it pairs with the transparent window background
        // set below.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtils2.b(getContext(), 8.0F));
        view.findViewById(R.id.content).setBackground(bg);

        // Tapping outside does nothing, so the close button or back key ends the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();

        // Window settings are applied after show(). The width is 90 percent of the first value
        // from DensityUtils.a, so 1080 gives 972.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (DensityUtils.a(getContext())[0] * 0.9);
        // A transparent decor background leaves only the rounded white card visible.
        dialogWindow.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lp);
    }
}
