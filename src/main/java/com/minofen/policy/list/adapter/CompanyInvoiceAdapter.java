/*
 * Binds a list of label strings into rows for entering company invoice details, each with a label,
 * an edit box and a divider. onCreateViewHolder inflates each row, and InvoiceInfoViewHolder looks
 * up its three views. onBindViewHolder then sets the label text, picks a hint by position, chooses
 * text or number input from the label, and places the divider below the label with a top margin
 * that depends on the label.
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.policy.R;

import java.util.List;

public class CompanyInvoiceAdapter extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {

    /**
     * Indexed by adapter position, so the data list must hold at most six labels or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] hints = new String[]{"请输入公司名称，必填"
            , "请输入公司税号，必填", "选填", "选填", "选填", "选填"};
    private Context context;

    public CompanyInvoiceAdapter(Context context, List<String> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final InvoiceInfoViewHolder infoHolder = (InvoiceInfoViewHolder) holder;
        String label = mData.get(position);

        infoHolder.labelText.setText(label);
        infoHolder.inputEdit.setHint(hints[position]);

        // Only the phone and bank account labels get numeric input; every other label gets
        // multi-line text.
        if (!"公司电话".equals(label) && !"银行账号".equals(label)) {
            infoHolder.inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            infoHolder.inputEdit.setSingleLine(false);
        } else {
            infoHolder.inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // Copies the divider's current params and anchors it below the label; the address row gets
        // 30dp of top margin, all others 17dp.
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(infoHolder.dividerView.getLayoutParams());
        lp.addRule(RelativeLayout.BELOW, R.id.edit_info_item);
        if (label.equals("公司地址")) {
            lp.setMargins(0, DeviceUtils.dpToPx(context, 30), 0, 0);
        } else {
            lp.setMargins(0, DeviceUtils.dpToPx(context, 17), 0, 0);
        }

        // Posted so the new params are applied from the view's message queue rather than during
        // binding.
        infoHolder.dividerView.post(new Runnable() {
            @Override
            public void run() {
                infoHolder.dividerView.setLayoutParams(lp);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View contentView = mInflater.inflate(R.layout.edit_company_invoice_info_item_view, parent, false);
        return new InvoiceInfoViewHolder(contentView);
    }

    class InvoiceInfoViewHolder extends RecyclerView.ViewHolder {

        TextView labelText;
        EditText inputEdit;
        View dividerView;

        InvoiceInfoViewHolder(View itemView) {
            super(itemView);

            labelText = (TextView) itemView.findViewById(R.id.edit_info_item);
            inputEdit = (EditText) itemView.findViewById(R.id.edit_info_edittext);
            dividerView = itemView.findViewById(R.id.company_invoice_edit_item_divider);
        }

    }

}
