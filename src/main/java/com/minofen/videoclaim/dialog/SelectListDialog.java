/*
 * Shows a list of strings in a CustomDialog, colours the entry equal to selectedStr, and hands a
 * tapped entry to an ItemSelectListener before it closes the dialog. show builds the dialog from
 * the bottom-list layout and binds a SelectItemAdapter. It stores the dialog, the title, the
 * selection and the listener in fields that the adapter's row handlers read. Each call to show
 * replaces those fields, so an instance serves one visible dialog at a time.
 */
package com.minofen.videoclaim.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.videoclaim.AndroidUtils;
import com.minofen.videoclaim.R;

import java.util.ArrayList;

public class SelectListDialog {

    TextView titleView;
    CustomDialog builtDialog;
    String title;
    String selectedItem;
    ItemSelectListener dialog;

    private ListView listView;

    /**
     * A null items list shows an empty list, and a null text appears as the title "null".
     */
    public void show(Context context, final ArrayList<String> items, String selectedStr, final String text,
                     CustomDialog.DialogRegistry registry, ItemSelectListener dialogListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, registry);
        builder.setContentLayout(R.layout.dialog_bottom_list_layout);
        final CustomDialog built = builder.create();
        this.dialog = dialogListener;

        listView = (ListView) builder.findViewById(R.id.recycle);
        titleView = (TextView) builder.findViewById(R.id.title);


        SelectItemAdapter adapter = new SelectItemAdapter(context, items);
        listView.setAdapter(adapter);

        builtDialog = built;
        titleView.setText("" + text);
        title = text;
        adapter.notifyDataSetChanged();

        selectedItem = selectedStr;

        // With four or more items the content area is fixed at 273 dp and aligned to the bottom,
        // so the list scrolls; with three or fewer it keeps its layout height.
        if (items != null && items.size() > 3) {
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , AndroidUtils.dip2px(context, 273));
            builder.findViewById(R.id.content).setLayoutParams(params);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        // Tapping this area closes the dialog without calling the listener.
        builder.findViewById(R.id.first_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                built.dismiss();
            }
        });
        built.show();
    }

    class SelectItemAdapter extends BaseAdapter {

        Context context;
        ArrayList<String> items;

        SelectItemAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is not reused.
            View v = LayoutInflater.from(context).inflate(R.layout.item_select_time, null);

            TextView time = v.findViewById(R.id.time);
            ImageView remove = v.findViewById(R.id.close);

            View content = v.findViewById(R.id.content);

            final String text = "" + items.get(position);
            // A row gets the highlight colour only when its text equals selectedItem exactly; a
            // null or empty selection leaves every row in the default colour.
            time.setTextColor(Color.parseColor((!TextUtils.isEmpty(selectedItem) && selectedItem.equals(text))
                    ? "#12C287"
                    : "#464646"));

            time.setText("" + items.get(position));

            // The close icon in the shared row layout is never shown here.
            remove.setVisibility(View.GONE);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the raw list element and runs before the dialog
                    // closes, so the dialog's registry entry is still present during the callback.
                    if (dialog != null) {
                        dialog.onItemSelected(items.get(position));
                    }

                    if (builtDialog != null) {
                        builtDialog.dismiss();
                    }
                }
            });
            return v;
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(String s);
    }
}
