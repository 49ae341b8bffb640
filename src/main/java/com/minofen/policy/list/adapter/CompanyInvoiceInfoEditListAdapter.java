/*
 * Drives an editable company invoice form in a RecyclerView: each string in the data list is a row
 * title, and the row's position picks its hint from a fixed table. Binding sets the title and
 * hint, switches the input to digits for the phone and bank account rows, and rebuilds the
 * divider's layout so it sits below the title, with a larger gap under the address row. Row views
 * come from one layout and are looked up once in VH.
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;

import java.util.List;

public class CompanyInvoiceInfoEditListAdapter extends RecyclerViewBaseAdapter<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context viewContext;
    /**
     * Indexed by adapter position, so the data list must hold at most six titles; position six or
     * higher throws ArrayIndexOutOfBoundsException. The first two hints mark required fields and
     * the other four optional ones.
     */
    private String[] hintTexts = {
            "请输入公司名称，必填",
            "请输入公司税号，必填",
            "选填",
            "选填",
            "选填",
            "选填"
    };

    public CompanyInvoiceInfoEditListAdapter(Context context, List<String> data) {
        super(context, data);
        viewContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If PatchProxy reports a supported redirect for this method, its result is returned in
        // place of inflating a row.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 11775, new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View rootView = mInflater.inflate(R.layout.edit_company_invoice_info_item_view, parent, false);
        return new VH(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 11776,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        final VH vh = (VH) holder;
        final String title = mData.get(position);
        vh.titleView.setText(title);
        // The hint follows position, not title, so reordering the data list moves hints onto other
        // fields.
        vh.inputView.setHint(hintTexts[position]);
        // Only the titles "公司电话" and "银行账号" get a numeric keyboard; the text branch also turns off
        // single-line mode so the field can wrap.
        if ("公司电话".equals(title) || "银行账号".equals(title)) {
            vh.inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            vh.inputView.setInputType(InputType.TYPE_CLASS_TEXT);
            vh.inputView.setSingleLine(false);
        }
        // Copies the divider's current size into fresh params, so width and height are kept while
        // the BELOW rule and top margin are set anew.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(vh.dividerView.getLayoutParams());
        layoutParams.addRule(RelativeLayout.BELOW, R.id.edit_info_item);
        // The "公司地址" row gets 30dp above its divider and every other row gets 17dp, each converted
        // to pixels for this device.
        if (title.equals("公司地址")) {
            layoutParams.setMargins(0, DeviceUtils.dpToPx(viewContext, 30), 0, 0);
        } else {
            layoutParams.setMargins(0, DeviceUtils.dpToPx(viewContext, 17), 0, 0);
        }
        // Posted to the divider's message queue, so the new params are applied after this bind
        // returns rather than during it.
        vh.dividerView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11777, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                vh.dividerView.setLayoutParams(layoutParams);
            }
        });
    }


    class VH extends RecyclerView.ViewHolder {
        TextView titleView;
        EditText inputView;
        View dividerView;

        VH(View inflate) {
            super(inflate);
            titleView = (TextView) inflate.findViewById(R.id.edit_info_item);
            inputView = (EditText) inflate.findViewById(R.id.edit_info_edittext);
            dividerView = inflate.findViewById(R.id.company_invoice_edit_item_divider);
        }
    }
}
